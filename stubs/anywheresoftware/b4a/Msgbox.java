// Stand-in for outside code: the anywheresoftware.b4a runtime's modal dialogs. A dialog is shown and the main
// looper's due messages are run until it closes; an idle queue can press no button, so the dialog then counts
// as cancelled.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog current;
	private static int result;
	private static final DialogInterface.OnClickListener pressed = (dialog, which) -> result = which;
	private static Method next;

	/** Adds the buttons that have a text. */
	public static AlertDialog.Builder buttons(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		if (!positive.isEmpty())
			builder.setPositiveButton(positive, pressed);
		if (!cancel.isEmpty())
			builder.setNeutralButton(cancel, pressed);
		if (!negative.isEmpty())
			builder.setNegativeButton(negative, pressed);
		return builder;
	}

	/** Shows the dialog until it closes; returns the DialogInterface value of the button pressed. */
	public static int showModal(AlertDialog dialog) {
		result = DialogInterface.BUTTON_NEUTRAL;
		current = dialog;
		dialog.show();
		while (dialog.isShowing() && runNext()) {
		}
		dialog.dismiss();
		current = null;
		return result;
	}

	/** Runs the next message that is due on the main looper; false when none is. */
	public static boolean runNext() {
		MessageQueue queue = Looper.getMainLooper().getQueue();
		if (queue.isIdle())
			return false;
		try {
			if (next == null) {
				next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
			}
			Message message = (Message) next.invoke(queue);
			message.getTarget().dispatchMessage(message);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return true;
	}

	/** Closes the open modal dialog, as when its activity pauses. */
	public static void dismiss(boolean paused) {
		isDismissing = true;
		if (current != null)
			current.dismiss();
	}
}
