// Stand-in for outside code: the anywheresoftware.b4a runtime's button; it raises Click.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button create(Context context) {
		return new Button(context);
	}
}
