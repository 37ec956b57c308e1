// Stand-in for outside code: the anywheresoftware.b4a runtime's text members, shared by labels and buttons.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public abstract class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public void setText(CharSequence text) {
		view.setText(text);
	}

	public void setGravity(int gravity) {
		view.setGravity(gravity);
	}
}
