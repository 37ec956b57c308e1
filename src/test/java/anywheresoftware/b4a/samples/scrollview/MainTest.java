/*
 * Tests the scrollview app's main under Robolectric, each test on a main started with the range 3
 * to 5, twice, already in its preferences. Tests act through the Ui helpers, which click, advance
 * the main looper's clock and answer dialogs. They then check what main leaves behind: files named
 * in the B4A log, the scroll offset, the background colour and process globals. Started activities
 * are only recorded, so the settings test builds the settings screen from the recorded intent and
 * then restarts main so it reads what was saved.
 */
package anywheresoftware.b4a.samples.scrollview;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.widget.EditText;

import anywheresoftware.b4a.objects.preferenceactivity;

import apps.AppRunner;
import apps.Ui;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings, play, finish and life cycle, each on a new main of the same process, with ayahs 3 to 5 twice stored before it starts. */
@RunWith(AppRunner.class)
@Config(qualifiers = "hdpi")
public class MainTest {
	private SharedPreferences preferences;
	private ActivityController<main> controller;
	private main m;

	@Before
	public void start() {
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit writes synchronously, so main's first read already sees start 3, end 5 and repeat
		// 2.
		preferences.edit().putString("startAya", "3").putString("endAya", "5").putString("repeat", "2").commit();
		controller = Ui.start(main.class);
		// mostCurrent is the instance the runtime treats as current; the tests reach its views
		// through it.
		m = main.mostCurrent;
	}

	private int colour() {
		return ((ColorDrawable) m.layout.getBackground()).getColor();
	}

	@Test
	public void settingsScreenSavesWhatMainReads() {
		m._preferencebutton.getObject().performClick();
		Ui.idle(10);
		Intent settings = shadowOf(m).getNextStartedActivity();
		// Paused and stopped as when the settings screen covers it, so the later restart goes
		// through main's resume.
		controller.pause().stop();
		preferenceactivity screen = Robolectric.buildActivity(preferenceactivity.class, settings).setup().get();
		PreferenceCategory memorization = (PreferenceCategory) screen.getPreferenceScreen().getPreference(0);
		assertEquals("Memorization Settings", memorization.getTitle());
		assertEquals("End Aya No", memorization.getPreference(1).getTitle());
		assertEquals("End memorization to Aya No:", memorization.getPreference(1).getSummary());
		PreferenceCategory global = (PreferenceCategory) screen.getPreferenceScreen().getPreference(1);
		assertEquals("Global Settings", global.getTitle());
		ListPreference background = (ListPreference) global.getPreference(0);
		assertArrayEquals(new String[] { "Black", "Red", "Green", "Blue" }, background.getEntries());

		((EditTextPreference) screen.findPreference("endAya")).setText("7");
		// Both setters store to the default preferences that main reads on resume.
		background.setValue("Blue");
		screen.finish();
		// Main applies the saved colour and end on resume, and logs the end it read.
		controller.restart().resume();
		Ui.idle(10);
		assertEquals(Color.BLUE, colour());
		assertEquals("7", main._endaya);
		assertTrue(Ui.log().contains("end aya:7"));
	}

	@Test
	public void backgroundNamesTheColour() throws Exception {
		String[] names = { "Black", "Red", "Green", "Blue" };
		int[] colours = { Color.BLACK, Color.RED, Color.GREEN, Color.BLUE };
		for (int i = 0; i < names.length; i++) {
			preferences.edit().putString("background", names[i]).commit();
			// Called straight, it applies the stored background with no lifecycle step.
			main._handlesettings();
			assertEquals(names[i], colours[i], colour());
		}
		// The loop ended on Blue; a removed key or an unknown name leaves the background blue.
		preferences.edit().remove("background").commit();
		main._handlesettings();
		assertEquals(Color.BLUE, colour());
		preferences.edit().putString("background", "Purple").commit();
		main._handlesettings();
		assertEquals(Color.BLUE, colour());
	}

	@Test
	public void togglePlaysTheRangeTwiceAndStops() {
		m._togglebutton1.getObject().performClick();
		// Files start every 1000 ms: 3, 4 and 5 of the first pass, then 3 at 3000 and 4 at 4000,
		// and the last check is at 4500.
		int[] ayas = { 3, 4, 5, 3, 4 };
		for (int i = 0; i < ayas.length; i++) {
			// Half way through each file
			Ui.idle(i == 0 ? 500 : 1000);
			assertEquals("05500" + ayas[i] + ".mp3", Ui.played().get(i));
			// At density 1.5 a 200dip row is 300 px
			assertEquals((ayas[i] - 1) * 300 - 45, m._scrollview1.getObject().getScrollY());
		}
		// Switched off at 4500 ms, during aya 4, so the 5 due at 5000 never starts.
		m._togglebutton1.getObject().performClick();
		Ui.idle(10000);
		assertEquals(5, Ui.played().size());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void finishUnchecksAndRepeatsOnYes() {
		m._togglebutton1.getObject().performClick();
		Ui.idle(10);
		Ui.answer(Ui.press(BUTTON_POSITIVE));
		// Two passes of three one-second files end at 6000 ms; Yes then replays from aya 3, which
		// becomes the seventh file.
		Ui.idle(6500);
		assertEquals(Arrays.asList("Repeat Memorization"), Ui.asked);
		// The toggle is off after the finish even though Yes plays again.
		assertFalse(m._togglebutton1.getChecked());
		assertEquals(7, Ui.played().size());
		assertEquals("055003.mp3", Ui.played().get(6));
	}

	@Test
	public void shareSendsTheEditedText() {
		// One-slot array, so the lambda can hand the dialog's text out.
		String[] input = new String[1];
		m._togglebutton1.getObject().performClick();
		Ui.idle(10);
		// No to repeating, Yes to sharing, then in the edit dialog the prefilled text is kept,
		// replaced and sent with OK.
		Ui.answer(Ui.press(BUTTON_NEGATIVE), Ui.press(BUTTON_POSITIVE), dialog -> {
			EditText edit = (EditText) shadowOf(dialog).getView();
			input[0] = edit.getText().toString();
			edit.setText("has memorized aya 3 to 5");
			dialog.getButton(BUTTON_POSITIVE).performClick();
		});
		Ui.idle(6500);
		assertEquals(Arrays.asList("Repeat Memorization", "Share to friends?", "Share to your friends"), Ui.asked);
		assertTrue(input[0], input[0].startsWith("has memorized aya 3 to 5 of Sura Ar-Rahmaan"));
		Intent chooser = shadowOf(m).getNextStartedActivity();
		// The share goes through a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("has memorized aya 3 to 5", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareCancelSendsNothing() {
		m._togglebutton1.getObject().performClick();
		Ui.idle(10);
		// The neutral button on the edit dialog cancels the share.
		Ui.answer(Ui.press(BUTTON_NEGATIVE), Ui.press(BUTTON_POSITIVE), Ui.press(BUTTON_NEUTRAL));
		Ui.idle(6500);
		assertEquals(3, Ui.asked.size());
		assertNull(shadowOf(m).getNextStartedActivity());
		// Six files are the two passes only; the No answer started no replay.
		assertEquals(6, Ui.played().size());
	}

	@Test
	public void lifeCycle() {
		controller.pause();
		// Pausing the controller sets the paused flag that the process BA holds.
		assertTrue(main.processBA.isActivityPaused());
		preferences.edit().putString("endAya", "8").commit();
		controller.resume();
		Ui.idle(10);
		assertEquals("8", main._endaya);
		assertTrue(Ui.log().contains("** Activity (main) Pause, UserClosed = false **"));
		Ui.checkInstances(controller, main.class);
	}
}
