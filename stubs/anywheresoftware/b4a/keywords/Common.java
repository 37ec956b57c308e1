// Stand-in for outside code: the anywheresoftware.b4a runtime's keywords, with the members that the two apps
// call, on Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Only the keyword members that the apps call are here, so Gravity and Colors each hold just a few
 * of the constants that the runtime's keywords offer.
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final File File = new File();
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	private static ProgressDialog progressDialog;

	public static class Gravity {
		public static final int RIGHT = android.view.Gravity.RIGHT;
	}

	public static class Colors {
		public static final int Black = Color.BLACK;
		public static final int Red = Color.RED;
		public static final int Green = Color.GREEN;
		public static final int Blue = Color.BLUE;
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BALayout.getDeviceScale());
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.Initialize();
		for (Object item : array)
			list.Add(item);
		return list;
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, String text) {
		progressDialog = ProgressDialog.show(ba.context, "", text);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	/** Runs the messages that are due on the main looper. */
	public static void DoEvents() {
		while (Msgbox.runNext()) {
		}
	}

	/** Modal: returns the DialogResponse value of the button pressed. Buttons without a text are left out. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		// The icon argument is ignored in this stub, while the runtime's Msgbox2 shows it on the
		// dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
		return Msgbox.showModal(Msgbox.buttons(builder, positive, cancel, negative).create());
	}

	/** A module's class, or an Intent. */
	private static Intent intent(BA ba, Object component) {
		return component instanceof Intent ? (Intent) component : new Intent(ba.context, (Class<?>) component);
	}

	public static void StartActivity(BA ba, Object activity) {
		ba.context.startActivity(intent(ba, activity));
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(intent(ba, service));
	}

	public static void StopService(BA ba, Object service) {
		ba.context.stopService(intent(ba, service));
	}

	/** True while the activity module has no activity showing. */
	public static boolean IsPaused(BA ba, Object activity) throws ReflectiveOperationException {
		BA target = (BA) ((Class<?>) activity).getField("processBA").get(null);
		return target == null || target.isActivityPaused();
	}
}
