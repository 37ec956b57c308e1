// Stand-in for outside code: the anywheresoftware.b4a runtime's two-state buttons. They raise CheckedChange
// when the state changes, and Click after a click has changed it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

public abstract class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	protected void listen() {
		super.listen();
		view.setOnCheckedChangeListener((button, checked) -> raise("checkedchange", checked));
	}

	public boolean getChecked() {
		return view.isChecked();
	}

	public void setChecked(boolean checked) {
		view.setChecked(checked);
	}

	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
		@Override
		protected ToggleButton create(Context context) {
			return new ToggleButton(context);
		}
	}
}
