// Stand-in for outside code: the anywheresoftware.b4a runtime's panel, a BALayout.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	@Override
	protected BALayout create(Context context) {
		return new BALayout(context);
	}

	public void AddView(View child, int left, int top, int width, int height) {
		view.addView(child, new BALayout.LayoutParams(left, top, width, height));
	}
}
