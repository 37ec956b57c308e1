// Stand-in for outside code: the anywheresoftware.b4a runtime's vertical scroll view, holding one panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * The inner panel starts zero pixels tall until its Height is set.
 */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private final PanelWrapper panel = new PanelWrapper();

	@Override
	protected ScrollView create(Context context) {
		ScrollView scrollView = new ScrollView(context);
		panel.Initialize(ba, "");
		scrollView.addView(panel.getObject(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
		return scrollView;
	}

	public PanelWrapper getPanel() {
		return panel;
	}

	public void setScrollPosition(int y) {
		view.scrollTo(0, y);
	}
}
