/*
 * Builds the named main from a launcher intent and lets the main looper run for a second. It then
 * walks the decor view depth first, printing leaf views only. The picture comes from drawing the
 * decor view into a bitmap, which the NATIVE graphics mode fills with real pixels, and compressing
 * it as PNG.
 */
package apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the main activity of the app that -Dapp names, as the launcher would, lets its first layout happen,
 * then prints the views on screen, the log and the toast, and writes a picture of the window to
 * target/<app>.png. Not part of the test run: see the README.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		String app = System.getProperty("app");
		// Needs -Dapp: unlike AppRunner, this has no fallback from the test's package.
		String main = app.equals("arrahmaan") ? "com.galsaren.quran.arrahmaan.main" : "anywheresoftware.b4a.samples.scrollview.main";
		// The package is the class name up to its last dot, for example
		// com.galsaren.quran.arrahmaan for the Ar-Rahmaan main.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(main.substring(0, main.lastIndexOf('.')), main);
		Activity activity = Robolectric.buildActivity(Class.forName(main).asSubclass(Activity.class), launch).setup().get();
		// The idle lets posted work, such as the first layout and the toast, run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		View window = activity.getWindow().getDecorView();
		System.out.println("Views on screen (type, text, left,top width x height):");
		print(window);
		System.out.println("Log:");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			System.out.println("  " + item.msg);
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// The bitmap has the decor view's size, so the picture covers the whole window.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/" + app + ".png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window picture: target/" + app + ".png");
	}

	private static void print(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// A view counts when it is shown and its vertical span overlaps the root: one at y -50
		// with height 40 ends at -10 and is left out.
		boolean onScreen = view.isShown() && at[1] + view.getHeight() > 0 && at[1] < view.getRootView().getHeight();
		if (onScreen && !(view instanceof ViewGroup))
			System.out.println("  " + view.getClass().getSimpleName()
					+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "") + " " + at[0] + ","
					+ at[1] + " " + view.getWidth() + " x " + view.getHeight());
		// Groups are never printed but always searched, so visible children of an off-screen group
		// still print.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
