// Stand-in for outside code: the anywheresoftware.b4a runtime's options menu item, as the mains read it.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public CharSequence title;
	public Drawable drawable;
	public String eventName;
}
