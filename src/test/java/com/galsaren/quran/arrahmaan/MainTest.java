/*
 * Tests the Ar-Rahmaan main and mediaservice together, each test on a fresh main in the same
 * process. Starting a service is only recorded, so play stores a range through the manager,
 * switches the toggle on and builds the service from the recorded intent. From there each file
 * lasts 1000 ms and the service's completion step starts the next. Ui.answer replies to the
 * finish, share and next-range dialogs, and the checks read the log, the scroll offset, the stored
 * range and the service's static job status.
 */
package com.galsaren.quran.arrahmaan;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import apps.AppRunner;
import apps.Ui;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Range, play, finish and life cycle, each on a new main of the same process. */
@RunWith(AppRunner.class)
public class MainTest {
	private ActivityController<main> controller;
	private main m;
	private ServiceController<mediaservice> service;

	@Before
	public void start() {
		controller = Ui.start(main.class);
		m = main.mostCurrent;
	}

	private String label(anywheresoftware.b4a.objects.LabelWrapper label) {
		return label.getObject().getText().toString();
	}

	/**
	 * The stored range as start-end xrepeat, for example "2-4 x2".
	 */
	private String range() {
		return main._manager.GetString("startAya") + "-" + main._manager.GetString("endAya") + " x"
				+ main._manager.GetString("repeat");
	}

	/** Stores the range, then switches the toggle on and starts the service as Android would. */
	private void play(String start, String end, String repeat) {
		main._manager.SetString("startAya", start);
		main._manager.SetString("endAya", end);
		main._manager.SetString("repeat", repeat);
		m._togglebutton1.getObject().performClick();
		Ui.idle(10);
		// Main asks for the service; the shadow records the intent without creating the service.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(mediaservice.class.getName(), started.getComponent().getClassName());
		// create raises service_create, and startCommand raises service_start, which marks the job
		// working and plays the first aya.
		service = Robolectric.buildService(mediaservice.class, started).create().startCommand(0, 1);
	}

	/** Android destroys a service that was stopped; a finished one would keep its status for the next test. */
	@After
	public void stop() {
		if (service != null)
			service.destroy();
	}

	@Test
	public void seekBarsSetTheRange() throws Exception {
		// Start can't pass the end: progress 7 with the stored end 5 shows start 5.
		m._seekbar1.getObject().setProgress(7);
		Ui.idle(10);
		assertEquals("Start  5", label(m._label1));
		// End can't drop below the start: progress 0 with start 5 shows and keeps 5.
		m._seekbar2.getObject().setProgress(0);
		Ui.idle(10);
		assertEquals("End    5", label(m._label2));
		assertEquals(5, m._seekbar2.getValue());
		// The user's move below start, raised as the runtime does, stores the end that its handler clamped
		m._seekbar2.getObject().setProgress(3);
		main._seekbar2_valuechanged(3, true);
		// Three is below start 5, so 5 is what gets stored.
		assertEquals("5", main._manager.GetString("endAya"));
		Ui.idle(10);
		m._seekbar3.getObject().setProgress(3);
		Ui.idle(10);
		assertEquals("Repeat 3", label(m._label3));
		assertEquals("5-5 x3", range());
		// Start may go down freely; the end stays at 5.
		m._seekbar1.getObject().setProgress(0);
		Ui.idle(10);
		assertEquals("Start  1", label(m._label1));
		assertEquals("1-5 x3", range());
	}

	@Test
	public void filledStoreKeepsItsValues() {
		controller.pause();
		main._manager.SetString("endAya", "9");
		// A store that already holds values is read on resume, not reset to the defaults.
		controller.resume();
		Ui.idle(10);
		assertEquals("End    9", label(m._label2));
		assertEquals(9, m._seekbar2.getValue());
		assertEquals("1-9 x2", range());
	}

	@Test
	public void togglePlaysEachAyahOfEachPassAndScrollsToIt() {
		// Range 2 to 4 twice gives six one-second files, checked mid-file at 500, 1500 and so on
		// up to 5500 ms.
		play("2", "4", "2");
		int[] ayas = { 2, 3, 4, 2, 3, 4 };
		for (int i = 0; i < ayas.length; i++) {
			// Half way through each file
			Ui.idle(i == 0 ? 500 : 1000);
			int aya = ayas[i];
			assertEquals("05500" + aya + ".mp3", Ui.played().get(i));
			// Rows are 200 px here: aya 3 scrolls to 2 × 200 − 30 = 370.
			assertEquals((aya - 1) * 200 - 30, m._scrollview1.getObject().getScrollY());
		}
		m._togglebutton1.getObject().performClick();
		Ui.idle(10);
		assertEquals(mediaservice.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStoppedService().getComponent().getClassName());
		// Destroying stops the player and resets the job status; the field is cleared so @After
		// skips it.
		service.destroy();
		service = null;
		Ui.idle(10000);
		assertEquals(6, Ui.played().size());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void repeatYesPlaysTheRangeAgain() {
		play("2", "3", "1");
		Ui.answer(Ui.press(BUTTON_POSITIVE));
		// Two files end at 2000 ms, and the finish dialog is then answered Yes.
		Ui.idle(3000);
		assertEquals(Arrays.asList("Repeat Memorization"), Ui.asked);
		assertEquals(mediaservice._status_done, mediaservice._jobstatus);
		// Yes asks for the service again, so the test replays the start command, which plays aya 2
		// at once.
		service.startCommand(0, 2);
		assertEquals(Arrays.asList("055002.mp3", "055003.mp3", "055002.mp3"), Ui.played());
		assertEquals("2-3 x1", range());
	}

	@Test
	public void repeatNoSharesAndMovesToTheNextRange() {
		play("2", "4", "1");
		Ui.answer(Ui.press(BUTTON_NEGATIVE), Ui.press(BUTTON_POSITIVE));
		// Three files end at 3000 ms; the answers are No to repeating, then Yes to sharing.
		Ui.idle(4000);
		assertEquals(Arrays.asList("Repeat Memorization", "Share to friends?"), Ui.asked);
		Intent chooser = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("has memorized aya 1 to 4 of Sura Ar-Rahmaan using Let's Memorize Ar-Rahmaan on Android. "
				+ "http://market.android.com/details?id=com.galsaren.quran.arrahmaan",
				share.getStringExtra(Intent.EXTRA_TEXT));
		Ui.idle(10);
		assertFalse(m._togglebutton1.getChecked());
		// After a No, the next range starts after the old end: 2 to 4 becomes 5 to 7, with labels
		// and seekbars updated and the service stopped.
		assertEquals("5-7 x1", range());
		assertEquals("Start  5", label(m._label1));
		assertEquals("End    7", label(m._label2));
		assertEquals(7, m._seekbar2.getValue());
		assertEquals(mediaservice.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void nextRangeStaysWithinTheAyahs() {
		play("11", "12", "1");
		// No to repeating and No to sharing, so nothing is started.
		Ui.answer(Ui.press(BUTTON_NEGATIVE), Ui.press(BUTTON_NEGATIVE));
		Ui.idle(3000);
		assertEquals(2, Ui.asked.size());
		assertNull(shadowOf(m).getNextStartedActivity());
		Ui.idle(10);
		// 11 to 12 moves on to 12 to 12; the end seekbar goes no higher than 12.
		assertEquals("12-12 x1", range());
	}

	@Test
	public void pausedMainAsksOnItsResume() {
		play("2", "2", "1");
		// Paused before the one-second file ends, so the service marks the job done without
		// calling main.
		controller.pause();
		Ui.idle(3000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(mediaservice._status_done, mediaservice._jobstatus);
		// On resume main finds the finished job and asks; Yes starts the service again.
		controller.resume();
		Ui.answer(Ui.press(BUTTON_POSITIVE));
		Ui.idle(10);
		assertEquals(Arrays.asList("Repeat Memorization"), Ui.asked);
		assertEquals(mediaservice.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void lifeCycle() {
		controller.pause();
		assertTrue(main.processBA.isActivityPaused());
		main._manager.SetString("repeat", "4");
		controller.resume();
		Ui.idle(10);
		assertEquals("Repeat 4", label(m._label3));
		List<String> log = Ui.log();
		// Pause and resume are the last two lines: main logged nothing else on the way back.
		assertEquals("** Activity (main) Pause, UserClosed = false **", log.get(log.size() - 2));
		assertEquals("** Activity (main) Resume **", log.get(log.size() - 1));

		Ui.checkInstances(controller, main.class);
	}

	@Test
	public void fileNamesArePaddedToThreeDigits() throws Exception {
		// _setfilename reads only the static sura and writes the static _filename.
		mediaservice._sura = "055";
		mediaservice._setfilename(7);
		// 7 is below 10, so two zeros go before it; 42 is below 100 and gets one.
		assertEquals("055007.mp3", mediaservice._filename);
		mediaservice._setfilename(42);
		assertEquals("055042.mp3", mediaservice._filename);
	}
}
