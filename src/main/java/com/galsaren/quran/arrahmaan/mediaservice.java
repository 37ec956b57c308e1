package com.galsaren.quran.arrahmaan;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Service module of the app: plays the range of ayahs that main has set in the process globals below,
 * pass after pass, while main may be paused, and tells main when all passes are played.
 */
public class mediaservice extends Service {
	/**
	 * Created once per process in onCreate and reused by later creations of the service, so it
	 * keeps the subs loaded there.
	 */
	public static BA processBA;

	@Override
	public void onCreate() {
		super.onCreate();
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.galsaren.quran.arrahmaan", "mediaservice");
			// Registers every static method whose name starts with an underscore, so raiseEvent
			// below finds service_create and the others.
			processBA.loadHtSubs(this.getClass());
		}
		main.initializeProcessGlobals();
		Common.Log("** Service (mediaservice) Create **");
		processBA.raiseEvent(null, "service_create");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Common.Log("** Service (mediaservice) Start **");
		processBA.raiseEvent(null, "service_start");
		// Android does not restart this service on its own after killing the process; main has to
		// start it again.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Common.Log("** Service (mediaservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	public static Class<?> getObject() {
		return mediaservice.class;
	}
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mediaplayer1 = null;
public static int _currentaya = 0;
public static int _currentrepeat = 0;
public static String _startaya = "";
public static String _endaya = "";
public static String _repeat = "";
public static String _sura = "";
public static String _filename = "";
public static int _jobstatus = 0;
public static int _status_working = 0;
public static int _status_done = 0;
public static String  _mediaplayer1_complete() throws Exception{
// The aya is advanced before the range check, so one past the end ends the pass.
_currentaya = _currentaya+1;
// Steps through the ayas from start to end, then starts another pass until the repeat count is
// used up; main then asks what comes next.
if (_currentaya<=Double.parseDouble(_endaya)) { 
_playfile();
 }else {
// With start 2, end 4 and repeat 2, the ayas play as 2, 3, 4, 2, 3, 4.
_currentrepeat = _currentrepeat+1;
if (_currentrepeat<=Double.parseDouble(_repeat)) { 
_currentaya = (int) (Double.parseDouble(_startaya));
_playfile();
 }else {
_jobstatus = _status_done;
// A paused main finds the finished job on its next resume.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
main._servicefinish();
 };
 };
 };
return "";
}
public static String  _playfile() throws Exception{
// Scrolls main's list first, so the aya that is playing is on screen.
main._currentaya = _currentaya;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
main._moveto();
 };
_setfilename(_currentaya);
anywheresoftware.b4a.keywords.Common.Log(_filename);
// The event name ties the end of each file to _mediaplayer1_complete above.
_mediaplayer1.Initialize2(processBA,"MediaPlayer1");
_mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
_mediaplayer1.Play();
return "";
}
public static String  _process_globals() throws Exception{
_mediaplayer1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_currentaya = 0;
_currentrepeat = 0;
_startaya = "";
_endaya = "";
_repeat = "";
_sura = "";
_filename = "";
_jobstatus = 0;
// 0 means no job, which is also what service_destroy sets.
_status_working = 1;
_status_done = 2;
return "";
}
public static String  _service_create() throws Exception{
_mediaplayer1.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
_mediaplayer1.Stop();
// Clears a finished status, so a main that resumes later does not take the job as finished.
_jobstatus = 0;
return "";
}
public static String  _service_start() throws Exception{
// Main has set the range, the first aya and the first pass before it started the service.
_jobstatus = _status_working;
_playfile();
return "";
}
public static String  _setfilename(int _aya) throws Exception{
String _num = "";
// zero-pad the aya number to three digits
if (_aya<10) { 
_num = "00"+BA.NumberToString(_aya);
 }else 
{ if (_aya<100) { 
_num = "0"+BA.NumberToString(_aya);
 }}
;
// With sura "055", aya 7 gives "055007.mp3" and aya 42 gives "055042.mp3".
_filename = _sura+_num+".mp3";
return "";
}
}
