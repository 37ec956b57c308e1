// Stand-in for outside code: the anywheresoftware.b4a runtime's absolute layout. Each child sits at the
// left, top, width and height of its LayoutParams, in pixels.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	private static float deviceScale = 1;

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		deviceScale = scale;
	}

	public static float getDeviceScale() {
		return deviceScale;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(size(widthMeasureSpec, getLayoutParams().width),
				size(heightMeasureSpec, getLayoutParams().height));
	}

	// A parent that leaves the size open (a ScrollView) gets the size that this layout was given.
	private static int size(int measureSpec, int wanted) {
		if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED && wanted >= 0)
			return wanted;
		return MeasureSpec.getSize(measureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left;
		public int top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}
}
