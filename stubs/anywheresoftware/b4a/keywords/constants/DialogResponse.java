// Stand-in for outside code: the anywheresoftware.b4a runtime's dialog answers, Android's button values.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
	public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
}
