/*
 * Runs the single screen of an ayah memorization app on the BA event runtime. Android lifecycle,
 * key and menu callbacks become named events raised through the process-wide processBA, which
 * dispatches them to the static underscore-prefixed handlers further down. Creation waits until
 * the root layout has a measured size; then globals are set up and the create and resume events
 * fire. The handlers fill a scroll view with one row per loaded image and its translation, keep
 * three seek bars in step with stored preferences, and copy the chosen range into mediaservice
 * fields before starting or stopping it. State is shared through static fields and mostCurrent.
 */
package com.galsaren.quran.arrahmaan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance the static handlers act on. It is set in onCreate and onResume and cleared to
	 * null in onPause.
	 */
	static main mostCurrent;
	/**
	 * Lets WaitForLayout finish setup only once per onCreate, which resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first afterFirstLayout of the process completes. It decides whether
	 * processBA is created and is passed as the FirstTime argument of activity_create.
	 */
	static boolean isFirst = true;
    /**
     * Makes the process globals of this class and of mediaservice initialize only once per
     * process.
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
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
     * it is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			// Created only on the first onCreate of the process; later instances reuse this
			// processBA, so it must exist before processBA.activityBA is cleared below.
			processBA = new BA(this.getApplicationContext(), null, null, "com.galsaren.quran.arrahmaan", "main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps the new instance from finishing itself.
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
        mostCurrent = this;
		// Stays null until afterFirstLayout wraps the new activity BA.
		processBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Polls every 5 ms, because the layout has no size until Android has measured it.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	// Polls until the root layout has been measured, then finishes the activity setup.
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            
			// A width of 0 means the layout is not measured yet, so the check is rescheduled
			// instead of blocking the UI thread.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured pixel size before any handler reads the
			// activity size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			// Runs on mostCurrent, which may be a newer instance than the one that posted the
			// first poll.
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// The activity BA takes processBA as its parent, and processBA keeps only a weak reference
		// to it.
		activityBA = new BA(this, layout, processBA, "com.galsaren.quran.arrahmaan", "main");
        processBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals must exist before initializeGlobals and activity_create use _bitmaps,
        // _texts and _manager; the view wrappers are recreated on every create.
        initializeProcessGlobals();		
        initializeGlobals();
        // Restarts view id numbering for each new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // FirstTime is true only on the first create of the process, so images and texts load once
        // and are reused on later creates.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during create, this one raises no resume event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        
        
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily on the first item added.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Returning false shows no options menu when no items were added.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// The click event name is the item's lowercased event name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	} 
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The menu item's title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Whether the handler exists is looked up once per instance and cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; only an explicit false lets the system
			// handle it.
			if (res == null || res)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		// Only stores the intent, so getIntent returns the latest one. No event is raised.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so no pause event is raised for a
        // create that was never raised.
        if (_activity == null)
            return;
		// Open dialogs are dismissed before the pause event reaches the handlers.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A finishing instance is not remembered, so the next onCreate does not try to finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly; ResumeMessage checks again that this
        	// instance is still current.
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Results are forwarded to processBA, which routes them to whatever started the request.
        processBA.onActivityResult(requestCode, resultCode, data);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the message if the activity paused or was replaced before it ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		// Raises "globals", which reaches _globals below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static void initializeProcessGlobals() {
            // The flag is set before the calls, so a failure inside them does not cause a rerun
            // later in the same process.
            if (processGlobalsRun == false) {
	            processGlobalsRun = true;
		        try {
                    _process_globals();
                    com.galsaren.quran.arrahmaan.mediaservice._process_globals();
		
                } catch (Exception e) {
			// Checked exceptions from the global initializers are rethrown unchecked.
			throw new RuntimeException(e);
		}
            }
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.SaxParser _parser = null;
/**
 * Static, so the list outlives activity recreation. Index i of _bitmaps and of _texts both belong
 * to ayah i+1.
 */
public static anywheresoftware.b4a.objects.collections.List _bitmaps = null;
public static anywheresoftware.b4a.objects.collections.List _texts = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _togglebutton1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _preferencebutton = null;
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _manager = null;
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper _screen = null;
/**
 * 1-based ayah number; _moveto scrolls to it, and it is copied to mediaservice.
 */
public static int _currentaya = 0;
/**
 * Activity width and height, recorded at the last _setscrollwidth.
 */
public static int _ax = 0;
public static int _ay = 0;
/**
 * Start, end and repeat are kept as preference strings and parsed with Double.parseDouble wherever
 * a number is needed.
 */
public static String _startaya = "";
public static String _endaya = "";
public static String _repeat = "";
public static String _sura = "";
public static String _suraname = "";
public static int _currentrepeat = 0;
public static String _appname = "";
public static String _appurl = "";
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar2 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
/**
 * The range and counter fields of this service are written before each StartService call.
 */
public com.galsaren.quran.arrahmaan.mediaservice _mediaservice = null;
/**
 * The seek bars and toggle button are initialized with event prefixes, so their changes arrive at
 * the seekbar1/2/3_valuechanged and togglebutton1_checkedchange handlers.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _picture = null;
anywheresoftware.b4a.objects.LabelWrapper _txt = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
mostCurrent._activity.LoadLayout("splash",mostCurrent.activityBA);
mostCurrent._seekbar1.Initialize(mostCurrent.activityBA,"SeekBar1");
mostCurrent._seekbar2.Initialize(mostCurrent.activityBA,"SeekBar2");
mostCurrent._seekbar3.Initialize(mostCurrent.activityBA,"SeekBar3");
mostCurrent._togglebutton1.Initialize(mostCurrent.activityBA,"ToggleButton1");
// Loading runs only on the first create and is shown under a progress dialog.
if (_firsttime==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Loading ayah");
_loadimages();
_loadtexts();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// The start and end bars range up to the number of loaded images, and the repeat bar up to 10.
mostCurrent._seekbar1.setMax(_bitmaps.getSize());
mostCurrent._seekbar2.setMax(_bitmaps.getSize());
mostCurrent._seekbar3.setMax(10);
// After this second layout loads, _setscrollwidth sizes its views to the activity.
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
_setscrollwidth();
// An empty preference store seeds the three keys that _handlesettings later parses.
if (_manager.GetAll().getSize()==0) { 
_setdefaults();
 };
// Every ayah gets a 200 px band. For example, 10 images give a scroll panel 2000 px tall.
mostCurrent._scrollview1.getPanel().setHeight(_bitmaps.getSize()*200);
// One 200px row per ayah: the image on top, its numbered translation below.
for (int _i = 0; _i < _bitmaps.getSize(); _i++) {
_picture = new anywheresoftware.b4a.objects.ImageViewWrapper();
_txt = new anywheresoftware.b4a.objects.LabelWrapper();
_txt.Initialize(mostCurrent.activityBA,"");
_txt.setText(BA.NumberToString(_i+1)+". "+BA.ObjectToString(_texts.Get(_i)));
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_picture.Initialize(mostCurrent.activityBA,"");
_picture.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize3((android.graphics.Bitmap)(_bitmaps.Get(_i)));
_picture.setBitmap(_b.getObject());
// The image starts at i*200, and its label sits right below it at i*200 + image height + 40. For
// example, i=2 with a 60 px image puts the image at 400 and the label at 500.
mostCurrent._scrollview1.getPanel().AddView(_picture.getObject(),0,_i*200+0,mostCurrent._scrollview1.getWidth()-10,_b.getHeight()+40);
mostCurrent._scrollview1.getPanel().AddView(_txt.getObject(),0,_b.getHeight()+40+_i*200,mostCurrent._scrollview1.getWidth()-20,100);
 }
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * On every resume the layout is resized and the settings reread. If the service reports that its
 * job is done, the user is asked whether to repeat.
 */
public static String  _activity_resume() throws Exception{
_setscrollwidth();
_handlesettings();
if (mostCurrent._mediaservice._jobstatus==mostCurrent._mediaservice._status_done) { 
_servicefinish();
 };
return "";
}
/**
 * Builds a preference screen whose keys match those read by _handlesettings. Its defaults are 1,
 * 10 and 4, while _setdefaults stores 1, 5 and 2.
 */
public static String  _createpreferencescreen() throws Exception{
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _c1 = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _c2 = null;
_screen.Initialize("Settings","");
_c1 = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_c2 = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_c1.Initialize("Memorization Settings");
_c1.AddEditText("startAya","Start Aya No","Start memorization from Aya No:","1");
_c1.AddEditText("endAya","End Aya No","End memorization to Aya No:","10");
_c1.AddEditText("repeat","Repeat","Repeat memorization times:","4");
_c2.Initialize("Global Settings");
_c2.AddList("background","Background","Select Application Background","",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Black","Red","Green","Blue"}));
_screen.AddPreferenceCategory(_c1);
_screen.AddPreferenceCategory(_c2);
return "";
}
/**
 * Runs on every create and replaces each view wrapper with a fresh one for the new activity. _sura
 * is later copied to the service.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._parser = new anywheresoftware.b4a.objects.SaxParser();
mostCurrent._togglebutton1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._preferencebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbar2 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbar3 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
_ax = 0;
_ay = 0;
mostCurrent._startaya = "";
mostCurrent._endaya = "";
mostCurrent._repeat = "";
_currentrepeat = 0;
mostCurrent._sura = "055";
mostCurrent._suraname = "Ar-Rahmaan";
mostCurrent._appname = "Let's Memorize Ar-Rahmaan on Android";
mostCurrent._appurl = "http://market.android.com/details?id=com.galsaren.quran.arrahmaan";
return "";
}
/**
 * Reads the three stored strings, then parses and truncates each to set its seek bar. For example,
 * "3" gives 3. The labels show the stored strings unchanged.
 */
public static String  _handlesettings() throws Exception{
mostCurrent._startaya = _manager.GetString("startAya");
mostCurrent._endaya = _manager.GetString("endAya");
mostCurrent._repeat = _manager.GetString("repeat");
mostCurrent._seekbar1.setValue((int)(Double.parseDouble(mostCurrent._startaya)));
mostCurrent._seekbar2.setValue((int)(Double.parseDouble(mostCurrent._endaya)));
mostCurrent._seekbar3.setValue((int)(Double.parseDouble(mostCurrent._repeat)));
mostCurrent._label1.setText("Start  "+mostCurrent._startaya);
mostCurrent._label2.setText("End    "+mostCurrent._endaya);
mostCurrent._label3.setText("Repeat "+mostCurrent._repeat);
return "";
}
/**
 * Pairs each image with a translation by position, so file order from ListFiles sets the ayah
 * order.
 */
public static String  _loadimages() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
String _dir = "";
String _filename = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_bitmaps.Initialize();
_dir = anywheresoftware.b4a.keywords.Common.File.getDirAssets();
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir);
// Loads every .gif asset as an ayah image, stopping once more than 300 are loaded.
for (int _i = 0; _i < _files.getSize(); _i++) {
// DoEvents keeps the progress dialog responsive during the long loop.
anywheresoftware.b4a.keywords.Common.DoEvents();
_filename = BA.ObjectToString(_files.Get(_i));
if (_filename.toLowerCase().endsWith(".gif")) { 
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Each image is decoded with sampling toward 500x200 to keep memory down.
_b.InitializeSample(_dir,_filename,500,200);
_bitmaps.Add(_b.getObject());
if (_bitmaps.getSize()>300) { 
break;
 };
 };
 }
anywheresoftware.b4a.keywords.Common.ToastMessageShow("In the Name of Allâh, the Most Beneficent, the Most Merciful.",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Parsing is synchronous. Each start element raises Parser_StartElement through the "Parser"
 * prefix, which fills _texts before the stream closes.
 */
public static String  _loadtexts() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in1 = null;
mostCurrent._parser.Initialize(processBA);
_texts.Initialize();
_in1 = anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alhilali_english_055.xml");
mostCurrent._parser.Parse(_in1.getObject(),"Parser");
_in1.Close();
return "";
}
/**
 * Scrolls so the ayah's 200 px band starts 30 px below the top edge. For example, ayah 3 gives
 * 400-30 = 370.
 */
public static String  _moveto() throws Exception{
mostCurrent._scrollview1.setScrollPosition((_currentaya-1)*200-30);
return "";
}
public static String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
String _text = "";
// The translation text is the second attribute of each <aya> element.
if ((_name).equals("aya")) { 
_text = _attributes.GetValue(1);
_texts.Add(_text);
};
return "";
}
/**
 * Creates the shared lists, the preference manager and the screen once per process.
 */
public static String  _process_globals() throws Exception{
_bitmaps = new anywheresoftware.b4a.objects.collections.List();
_texts = new anywheresoftware.b4a.objects.collections.List();
_manager = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
_screen = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper();
_currentaya = 0;
return "";
}
/**
 * The label shows the raw value, while the bar is clamped to no more than the end bar and at least
 * 1. For example, with the end at 5, dragging to 8 resets the bar to 5 and stores "5".
 */
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._label1.setText("Start  "+BA.NumberToString(_value));
if (_value>mostCurrent._seekbar2.getValue()) { 
mostCurrent._seekbar1.setValue(mostCurrent._seekbar2.getValue());
 };
if (_value==0) { 
mostCurrent._seekbar1.setValue(1);
 };
// Saves the clamped seek bar value, not the raw _value.
_manager.SetString("startAya",BA.NumberToString(mostCurrent._seekbar1.getValue()));
return "";
}
/**
 * Mirrors SeekBar1: the end bar is kept at or above the start bar and at least 1, and the clamped
 * value is stored.
 */
public static String  _seekbar2_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._label2.setText("End    "+BA.NumberToString(_value));
if (_value<mostCurrent._seekbar1.getValue()) { 
mostCurrent._seekbar2.setValue(mostCurrent._seekbar1.getValue());
 };
if (_value==0) { 
mostCurrent._seekbar2.setValue(1);
 };
_manager.SetString("endAya",BA.NumberToString(mostCurrent._seekbar2.getValue()));
return "";
}
/**
 * The repeat count is stored exactly as chosen, from 0 to 10.
 */
public static String  _seekbar3_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._label3.setText("Repeat "+BA.NumberToString(_value));
_manager.SetString("repeat",BA.NumberToString(_value));
return "";
}
/**
 * Yes replays the same range from startaya with the repeat counter reset to 1. Any other answer
 * may offer sharing and then moves on to the next range.
 */
public static String  _servicefinish() throws Exception{
int _result = 0;
int _delta = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("Repeat Memorization","Repeat","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (_result) {
// These are the same field copies the toggle handler makes, so the service starts with an
// identical range.
case DialogResponse.POSITIVE: {
_currentrepeat = 1;
_currentaya = (int) (Double.parseDouble(mostCurrent._startaya));
mostCurrent._mediaservice._currentrepeat = _currentrepeat;
mostCurrent._mediaservice._currentaya = _currentaya;
mostCurrent._mediaservice._startaya = mostCurrent._startaya;
mostCurrent._mediaservice._endaya = mostCurrent._endaya;
mostCurrent._mediaservice._repeat = mostCurrent._repeat;
mostCurrent._mediaservice._sura = mostCurrent._sura;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,mostCurrent._mediaservice.getObject());
 break; }
default: {
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("Share to friends?","Share","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (_result) {
case DialogResponse.POSITIVE: {
_sharedialog();
 break; }
}
;
// Advance to the next block of ayahs with the same length, clamped to the last ayah.
// The new range keeps the old span, e.g. 1..5 has delta 4, so the next range is 6..10.
_delta = (int) (Double.parseDouble(mostCurrent._endaya)-Double.parseDouble(mostCurrent._startaya));
mostCurrent._togglebutton1.setChecked(anywheresoftware.b4a.keywords.Common.False);
// For example, with 20 images and a range of 18..20, start becomes 21, which is at least 20, so it
// falls back to 20. End is then 22, which is clamped to 20.
mostCurrent._startaya = BA.NumberToString(Double.parseDouble(mostCurrent._endaya)+1);
if (Double.parseDouble(mostCurrent._startaya)>=_bitmaps.getSize()) { 
mostCurrent._startaya = mostCurrent._endaya;
 };
_manager.SetString("startAya",mostCurrent._startaya);
mostCurrent._endaya = BA.NumberToString(Double.parseDouble(mostCurrent._startaya)+_delta);
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._endaya);
if (Double.parseDouble(mostCurrent._endaya)>=_bitmaps.getSize()) { 
mostCurrent._endaya = BA.NumberToString(_bitmaps.getSize());
 };
_manager.SetString("endAya",mostCurrent._endaya);
// The service is stopped before _handlesettings reloads the seek bars from the updated
// preferences.
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,mostCurrent._mediaservice.getObject());
_handlesettings();
 break; }
}
;
return "";
}
/**
 * Called only when the preference store is empty, so the user's values are not overwritten.
 */
public static String  _setdefaults() throws Exception{
_manager.SetString("startAya","1");
_manager.SetString("endAya","5");
_manager.SetString("repeat","2");
return "";
}
/**
 * Keeps a 150 px control panel at the bottom and gives the scroll view the remaining height. The
 * seek bars sit in rows at 0, 50 and 100, each 240 px narrower than the panel, with its label
 * starting at its right edge. For example, a 480 px wide activity gives 240 px bars.
 */
public static String  _setscrollwidth() throws Exception{
_ax = mostCurrent._activity.getWidth();
_ay = mostCurrent._activity.getHeight();
mostCurrent._scrollview1.setWidth(_ax);
mostCurrent._scrollview1.setHeight(_ay-150);
mostCurrent._panel1.setTop(_ay-150);
mostCurrent._panel1.setWidth(_ax);
mostCurrent._panel1.setHeight(150);
mostCurrent._togglebutton1.setTop(5);
mostCurrent._togglebutton1.setHeight(140);
mostCurrent._seekbar1.setWidth(mostCurrent._panel1.getWidth()-240);
mostCurrent._seekbar2.setWidth(mostCurrent._panel1.getWidth()-240);
mostCurrent._seekbar3.setWidth(mostCurrent._panel1.getWidth()-240);
mostCurrent._seekbar1.setTop(0);
mostCurrent._seekbar2.setTop(50);
mostCurrent._seekbar3.setTop(100);
mostCurrent._label1.setTop(0);
mostCurrent._label2.setTop(50);
mostCurrent._label3.setTop(100);
mostCurrent._label1.setLeft(mostCurrent._seekbar1.getLeft()+mostCurrent._seekbar1.getWidth());
mostCurrent._label2.setLeft(mostCurrent._seekbar2.getLeft()+mostCurrent._seekbar2.getWidth());
mostCurrent._label3.setLeft(mostCurrent._seekbar3.getLeft()+mostCurrent._seekbar3.getWidth());
return "";
}
public static String  _sharedialog() throws Exception{
String _message = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// The shared text counts ayah 1 through the current end ayah as memorized.
_message = "has memorized aya 1 to "+mostCurrent._endaya+" of Sura "+mostCurrent._suraname+" using "+mostCurrent._appname+". "+mostCurrent._appurl;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// A plain text send intent is wrapped in a chooser, so the user picks the target app.
_in.Initialize(_in.ACTION_SEND,"");
_in.SetType("text/*");
_in.PutExtra("android.intent.extra.TEXT",_message);
_in.WrapAsIntentChooser("Choose");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_in.getObject());
return "";
}
/**
 * Checking the toggle rereads the settings, resets the counter and copies the range into the
 * service before starting it. Unchecking stops the service.
 */
public static String  _togglebutton1_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_handlesettings();
anywheresoftware.b4a.keywords.Common.Log("start aya:"+mostCurrent._startaya);
anywheresoftware.b4a.keywords.Common.Log("end aya:"+mostCurrent._endaya);
anywheresoftware.b4a.keywords.Common.Log("repeat:"+mostCurrent._repeat);
anywheresoftware.b4a.keywords.Common.Log("start service");
_currentrepeat = 1;
_currentaya = (int) (Double.parseDouble(mostCurrent._startaya));
mostCurrent._mediaservice._currentaya = _currentaya;
mostCurrent._mediaservice._currentrepeat = _currentrepeat;
mostCurrent._mediaservice._startaya = mostCurrent._startaya;
mostCurrent._mediaservice._endaya = mostCurrent._endaya;
mostCurrent._mediaservice._repeat = mostCurrent._repeat;
mostCurrent._mediaservice._sura = mostCurrent._sura;
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,mostCurrent._mediaservice.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.Log("stop service");
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,mostCurrent._mediaservice.getObject());
 };
return "";
}
}
