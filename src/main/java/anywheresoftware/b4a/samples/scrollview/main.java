/*
 * Shows a scrolling list of images loaded from the assets, each with a caption parsed from an XML
 * asset, and plays per-aya audio files in a loop you can repeat, with settings kept in a
 * preference screen. The lifecycle callbacks build one process-wide BA, wait for the first layout,
 * and then raise named events such as activity_create and activity_resume, which match the
 * underscore-prefixed static methods. Those methods share static state: the bitmap and text lists,
 * the media player, the preference manager and the current aya and repeat counters. Playback
 * chains itself: the toggle starts _playfile, and each completion event moves the counters on and
 * calls _playfile again until the range and repeat count are used up.
 */
package anywheresoftware.b4a.samples.scrollview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.preferenceactivity;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance that last ran onCreate or onResume; onPause sets it to null, so static event
	 * code that reaches through it needs a live, unpaused activity.
	 */
	static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, so stale posted runnables stop polling.
	 */
	static boolean afterFirstLayout;
    /**
     * True until the first afterFirstLayout finishes; it decides whether processBA is created and
     * is passed to activity_create as its first-time flag.
     */
    static boolean isFirst = true;
	/**
	 * Keeps _process_globals to one run per process, even though activities are created again.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = false;
	private static final boolean includeTitle = true;
    /**
     * The paused, not-finishing instance, held weakly so a later onCreate can finish it without
     * keeping it alive.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first creation in the process builds processBA and the device scale; later creations
        // reuse both and only close a leftover earlier instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "anywheresoftware.b4a.samples.scrollview", "main");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
        mostCurrent = this;
        processBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The activity BA needs the real layout size, so setup is put off until the layout has
		// been measured; WaitForLayout polls every 5 ms.
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * The order matters: the activity BA and wrapper must exist before globals are set up, and
	 * globals must exist before activity_create runs. isFirst is cleared only after the create
	 * event, so the handler sees true exactly once per process.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "anywheresoftware.b4a.samples.scrollview", "main");
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or dialogs; if this instance is no longer
		// current, resume is not raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        

	}
	
    @Override
    public void addMenuItem(B4AMenuItem item) {
		// Menu items collect lazily; the list stays null when none are added, and
		// onCreateOptionsMenu then returns false so no menu is shown.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // The event name is lowercased with BA.cul, so the click listener raises
            // "<name>_click" in lowercase.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	} 

	public static Class<?> getObject() {
		return main.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Whether the handler exists is looked up once and kept in the Boolean, so later key
        // presses skip the lookup.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false,
                   "activity_keypress", false, keyCode);
			// A null or true result consumes the key; only an explicit false lets the platform
			// handle it, for example Back closing the activity.
			if (res == null || res == true)
                return true;
        }
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false,
                   "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		// Replaces the stored intent, so later getIntent calls see the newest one.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is only set in afterFirstLayout; if the activity pauses before its first
        // layout, no pause event is raised.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a pause that is not finishing is remembered; the next onCreate finishes this
        // instance if it is still alive.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is still null on first creation; in that case activity_resume comes from
        // afterFirstLayout, not from here.
        if (activityBA != null) { //will skip on the first time
			BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
	
	
		@Override
	protected void onActivityResult(int requestCode, int resultCode, 
      Intent data) {
              processBA.onActivityResult(requestCode, resultCode, data); 
        }
	/**
	 * Raises the "globals" event, which resets the per-activity fields in _globals on each
	 * creation.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static Timer _timer1 = null;
public static MediaPlayerWrapper _mediaplayer1 = null;
public static preferenceactivity.PreferenceManager _manager = null;
public static preferenceactivity.PreferenceScreenWrapper _screen = null;
public static String _startaya = "";
public static String _endaya = "";
public static String _repeat = "";
public static String _sura = "";
public static String _suraname = "";
public static String _filename = "";
public static int _currentaya = 0;
public static int _currentrepeat = 0;
public static String _appname = "";
public static String _appurl = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.collections.List _bitmaps = null;
public static anywheresoftware.b4a.objects.collections.List _texts = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.SaxParser _parser = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _togglebutton1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _preferencebutton = null;
/**
 * The assets are loaded, the player is initialised and the preference screen is built only on the
 * first creation, because those objects are static and last for the whole process. Defaults are
 * written whenever the manager holds no values. The panel height is 200 dip per bitmap: at density
 * 1.5 with 10 images it is 3000 pixels.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _tv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
if (_firsttime) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Loading ayah");
_loadimages();
_loadtexts();
_mediaplayer1.Initialize();
_createpreferencescreen();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// An empty preference store means no settings were ever saved, so startAya, endAya and repeat get
// their starting values before anything reads them.
if (_manager.GetAll().getSize()==0) { 
_setdefaults();};
mostCurrent._togglebutton1.Initialize(mostCurrent.activityBA,"ToggleButton1");
mostCurrent._preferencebutton.Initialize(mostCurrent.activityBA,"PreferenceButton");
mostCurrent._preferencebutton.setText("Settings");
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
mostCurrent._scrollview1.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(200)*_bitmaps.getSize());
// one 200dip row per image: the image on top, its text 40dip below
for (int i = 0; i < _bitmaps.getSize(); i++) {
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tv = new anywheresoftware.b4a.objects.LabelWrapper();
_tv.Initialize(mostCurrent.activityBA,"");
// Rows are numbered from 1, and caption i goes with bitmap i, both in load order.
_tv.setText(BA.NumberToString((i+1))+". "+_texts.Get(i));
_tv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_iv.Initialize(mostCurrent.activityBA,"");
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize3((android.graphics.Bitmap)(_bitmaps.Get(i)));
_iv.setBitmap(_b.getObject());
mostCurrent._scrollview1.getPanel().AddView(_iv.getObject(),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(200)*i+anywheresoftware.b4a.keywords.Common.DipToCurrent(0),mostCurrent._scrollview1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(10),40);
mostCurrent._scrollview1.getPanel().AddView(_tv.getObject(),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(200)*i+anywheresoftware.b4a.keywords.Common.DipToCurrent(40),mostCurrent._scrollview1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(20),100);
 }
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Settings are read again on each resume, so changes made in the preference screen take effect
 * when the user returns.
 */
public static String  _activity_resume() throws Exception{
_handlesettings();
return "";
}
public static String  _createpreferencescreen() throws Exception{
preferenceactivity.PreferenceCategoryWrapper _category = null;
preferenceactivity.PreferenceCategoryWrapper _c2 = null;
// The keys given here (startAya, endAya, repeat, background) are the ones _handlesettings and
// _setdefaults read and write.
_screen.Initialize("Settings","");
_category = new preferenceactivity.PreferenceCategoryWrapper();
_c2 = new preferenceactivity.PreferenceCategoryWrapper();
_category.Initialize("Memorization Settings");
_category.AddEditText("startAya","Start Aya No","Start memorization from Aya No:","1");
_category.AddEditText("endAya","End Aya No","End memorization to Aya No:","5");
_category.AddEditText("repeat","Repeat","Repeat memorization times:","2");
_c2.Initialize("Global Settings");
_c2.AddList("background","Background","Select Application Background","",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Black","Red","Green","Blue"}));
_screen.AddPreferenceCategory(_category);
_screen.AddPreferenceCategory(_c2);
return "";
}
/**
 * Any exception from _process_globals is wrapped in an unchecked RuntimeException, so this method
 * declares no checked exception.
 */
public static void initializeProcessGlobals() {
	if (!processGlobalsRun) {
		processGlobalsRun = true;
		try {
			_process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
/**
 * These fields are assigned through mostCurrent, so this must run after mostCurrent is set in
 * onCreate. The sura code here forms the start of each audio file name.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._parser = new anywheresoftware.b4a.objects.SaxParser();
mostCurrent._togglebutton1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._preferencebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._startaya = "";
mostCurrent._endaya = "";
mostCurrent._repeat = "";
mostCurrent._filename = "";
_currentaya = 0;
_currentrepeat = 0;
mostCurrent._sura = "055";
mostCurrent._suraname = "Ar-Rahmaan";
mostCurrent._appname = "Let's Memorize Ar-Rahmaan on Android";
mostCurrent._appurl = "http://market.android.com/details?id=com.example.quran.arrahmaan";
return "";
}
public static String  _handlesettings() throws Exception{
// switchObjectToInt gives the position of the stored value among the four colour names; any other
// result matches no case and leaves the colour unchanged.
switch (BA.switchObjectToInt(_manager.GetString("background"),"Black","Red","Green","Blue")) {
case 0:
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 break;
case 1:
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 break;
case 2:
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 break;
case 3:
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 break;
}
;
mostCurrent._startaya = _manager.GetString("startAya");
mostCurrent._endaya = _manager.GetString("endAya");
mostCurrent._repeat = _manager.GetString("repeat");
anywheresoftware.b4a.keywords.Common.Log("start aya:"+mostCurrent._startaya);
anywheresoftware.b4a.keywords.Common.Log("end aya:"+mostCurrent._endaya);
anywheresoftware.b4a.keywords.Common.Log("repeat:"+mostCurrent._repeat);
return "";
}
/**
 * Only .gif files in the assets count, matched case-insensitively, in the order ListFiles returns
 * them. Each is sampled toward 200x200 dip. The loop stops once the list holds more than 300, so
 * at most 301 are kept. DoEvents in each pass lets the progress dialog keep updating.
 */
public static String  _loadimages() throws Exception{
String _dir = "";
anywheresoftware.b4a.objects.collections.List _files = null;
String _fn = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_bitmaps.Initialize();
_dir = anywheresoftware.b4a.keywords.Common.File.getDirAssets();
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir);
for (int i = 0; i < _files.getSize(); i++) {
anywheresoftware.b4a.keywords.Common.DoEvents();
_fn = String.valueOf(_files.Get(i));
if (_fn.toLowerCase().endsWith(".gif")) { 
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeSample(_dir,_fn,anywheresoftware.b4a.keywords.Common.DipToCurrent(200),anywheresoftware.b4a.keywords.Common.DipToCurrent(200));
_bitmaps.Add(_b.getObject());
if (_bitmaps.getSize()>300) { 
break;
 };
 };
 }
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Found "+BA.NumberToString(_bitmaps.getSize())+" ayah",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The parse is synchronous; _texts is filled by _parser_startelement during the Parse call, before
 * the stream is closed.
 */
public static String  _loadtexts() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inp = null;
mostCurrent._parser.Initialize(processBA);
_texts.Initialize();
_inp = anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alhilali_english_055.xml");
mostCurrent._parser.Parse(_inp.getObject(),"Parser");
_inp.Close();
return "";
}
/**
 * Runs after each file ends. It moves to the next aya until endAya, then starts the range again
 * while the repeat counter allows. With start 1, end 5 and repeat 2 it plays ayas 1 to 5 twice,
 * and on the third pass it turns the toggle off and asks whether to repeat. The settings are
 * parsed with Double.parseDouble, so non-numeric text throws.
 */
public static String  _mediaplayer1_complete() throws Exception{
int _result = 0;
int _shareresult = 0;
_currentaya = _currentaya+1;
if (_currentaya<=Double.parseDouble(mostCurrent._endaya)) { 
_playfile();
 }else {
_currentrepeat = _currentrepeat+1;
if (_currentrepeat<=Double.parseDouble(mostCurrent._repeat)) { 
_currentaya = (int) (Double.parseDouble(mostCurrent._startaya));
_playfile();
 }else {
mostCurrent._togglebutton1.setChecked(anywheresoftware.b4a.keywords.Common.False);
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("Repeat Memorization","Repeat","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The counter is reset to 1, so a confirmed repeat runs the full repeat count again.
_currentrepeat = 1;
_currentaya = (int) (Double.parseDouble(mostCurrent._startaya));
_playfile();
 }else {
_shareresult = anywheresoftware.b4a.keywords.Common.Msgbox2("Share to friends?","Share","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_shareresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sharedialog();
 };
 };
 };
 };
return "";
}
public static String  _moveto() throws Exception{
// The row is 200dip per aya, less 30dip; at density 1.5 aya 3 scrolls to 555.
mostCurrent._scrollview1.setScrollPosition(anywheresoftware.b4a.keywords.Common.DipToCurrent(200)*(_currentaya-1)-anywheresoftware.b4a.keywords.Common.DipToCurrent(30));
return "";
}
/**
 * Each "aya" element adds the value of its attribute at index 1, in document order, so caption i
 * lines up with image row i.
 */
public static String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
String _text = "";
if ((_name).equals("aya")) { 
_text = _attributes.GetValue(1);
_texts.Add(_text);
 };
return "";
}
/**
 * The list scrolls to the aya before its file name is built and played. Initialize2 runs on each
 * call with the "MediaPlayer1" prefix, which ties playback end to _mediaplayer1_complete.
 */
public static String  _playfile() throws Exception{
_moveto();
_setfilename(_currentaya);
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._filename);
_mediaplayer1.Initialize2(processBA,"MediaPlayer1");
_mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._filename);
_mediaplayer1.Play();
return "";
}
public static String  _preferencebutton_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_screen.CreateIntent());
return "";
}
public static String  _process_globals() throws Exception{
// These objects live for the whole process; activity_create and the event methods assume they
// already exist.
_bitmaps = new anywheresoftware.b4a.objects.collections.List();
_texts = new anywheresoftware.b4a.objects.collections.List();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_mediaplayer1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_manager = new preferenceactivity.PreferenceManager();
_screen = new preferenceactivity.PreferenceScreenWrapper();
return "";
}
public static String  _setdefaults() throws Exception{
_manager.SetString("startAya","1");
_manager.SetString("endAya","5");
_manager.SetString("repeat","2");
return "";
}
/**
 * Combines the sura code with the padded number: with sura "055", aya 7 gives "055007.mp3" and aya
 * 42 gives "055042.mp3".
 */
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
mostCurrent._filename = mostCurrent._sura+_num+".mp3";
return "";
}
public static String  _sharedialog() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog = null;
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_inputdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// plain text input
_inputdialog.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
// The starting text is built from the current settings and the app fields; the user can edit it
// before sharing.
_inputdialog.setInput("has memorized aya "+mostCurrent._startaya+" to "+mostCurrent._endaya+" of Sura "+mostCurrent._suraname+" using "+mostCurrent._appname+". <a href='"+mostCurrent._appurl+"'>Click here to download it free </a>");
_result = _inputdialog.Show("Share to your friends","Share","Share","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// A plain-text SEND intent carrying the edited text, wrapped in a chooser so the user picks the
// app that receives it.
_i.Initialize("android.intent.action.SEND","");
_i.SetType("text/plain");
_i.PutExtra("android.intent.extra.TEXT",_inputdialog.getInput());
_i.WrapAsIntentChooser("title");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_i.getObject());
 };
return "";
}
public static String  _togglebutton1_click() throws Exception{
// Turning the toggle on resets the repeat counter to 1 and starts from startAya; turning it off
// only stops the player, so the counters keep their values.
if (mostCurrent._togglebutton1.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Log("check");
anywheresoftware.b4a.keywords.Common.Log("start aya:"+mostCurrent._startaya);
anywheresoftware.b4a.keywords.Common.Log("end aya:"+mostCurrent._endaya);
anywheresoftware.b4a.keywords.Common.Log("repeat:"+mostCurrent._repeat);
_currentrepeat = 1;
_currentaya = (int) (Double.parseDouble(mostCurrent._startaya));
_playfile();
 }else {
anywheresoftware.b4a.keywords.Common.Log("off");
_mediaplayer1.Stop();
 };
return "";
}

private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		// The menu item's title is passed as the event sender.
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
/**
 * Polls on the main handler until the layout has a non-zero width, then fixes the current size in
 * the layout params and runs afterFirstLayout once.
 */
private static class WaitForLayout implements Runnable {
     public void run() {
         if (afterFirstLayout)
             return;
         if (mostCurrent.layout.getWidth() == 0) {
             BA.handler.postDelayed(this, 5);
         }
         else {
             mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
             mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			 afterFirstLayout = true;
             mostCurrent.afterFirstLayout();
         }
     }
	
}
/**
 * A resume posted by onResume runs only if the same instance is still current when the message is
 * handled; otherwise it is dropped.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		if (mostCurrent == null || mostCurrent != activity.get())
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
	}
}
}
