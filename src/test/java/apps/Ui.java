package apps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Plays the user's and the device's part for the tests. */
public final class Ui {
	/** The messages of the dialogs answered, in order. */
	public static final List<String> asked = new ArrayList<>();

	/** Starts the activity as the launcher would, on a device whose sound files last a second each. */
	public static <T extends Activity> ActivityController<T> start(Class<T> activity) {
		// Every source lasts 1000 ms and prepares with no delay, so each file completes after one
		// second of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<T> controller = Robolectric.buildActivity(activity).setup();
		// Lets the work posted at startup run, such as the first layout and the toast.
		idle(100);
		return controller;
	}

	/** A second start finishes the older, paused instance; Back closes the activity. */
	public static <T extends Activity> void checkInstances(ActivityController<T> first, Class<T> activity) {
		// Paused first, as Android pauses the old instance before the new one starts.
		first.pause();
		T newer = start(activity).get();
		assertTrue(first.get().isFinishing());
		assertTrue(log().contains("Killing previous instance (main)."));
		assertFalse(newer.isFinishing());
		// Both down and up are sent because Back acts on the key's release.
		newer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		newer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(newer.isFinishing());
	}

	public static void idle(long millis) {
		// Runs the main looper tasks that fall due in this time and moves its clock forward by it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The runtime's log. */
	public static List<String> log() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			lines.add(item.msg);
		return lines;
	}

	public static List<String> played() {
		List<String> files = new ArrayList<>();
		for (String line : log())
			if (line.endsWith(".mp3"))
				files.add(line);
		return files;
	}

	public static Consumer<AlertDialog> press(int button) {
		return dialog -> dialog.getButton(button).performClick();
	}

	/** Answers the dialogs to come, one step each, in order, as each shows. */
	@SafeVarargs
	public static void answer(Consumer<AlertDialog>... steps) {
		// The list is static and shared by all tests, so each answer call starts it anew.
		asked.clear();
		follow(steps, 0, null);
	}

	// Runs just after the next message that is due, so it sees a dialog that the message opens.
	private static void follow(Consumer<AlertDialog>[] steps, int step, AlertDialog answered) {
		Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
		// Stops once the steps are used up or nothing is scheduled; a dialog that opens after that
		// goes unanswered.
		if (step == steps.length || next.isZero())
			return;
		// Posted for the same time as the next task, so it runs right after that task.
		new Handler(Looper.getMainLooper()).postAtTime(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Either no dialog yet, or still the one just answered: wait for the next message.
			if (dialog == null || dialog == answered || !dialog.isShowing()) {
				follow(steps, step, answered);
				return;
			}
			asked.add(String.valueOf(shadowOf(dialog).getMessage()));
			steps[step].accept(dialog);
			follow(steps, step + 1, dialog);
		}, next.toMillis());
	}
}
