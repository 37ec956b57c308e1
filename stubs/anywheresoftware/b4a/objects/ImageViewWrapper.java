// Stand-in for outside code: the anywheresoftware.b4a runtime's image view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView create(Context context) {
		return new ImageView(context);
	}

	public void setBitmap(Bitmap bitmap) {
		view.setImageBitmap(bitmap);
	}

	/** RIGHT puts the image at the view's right end; anything else centres it. */
	public void setGravity(int gravity) {
		boolean right = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
		view.setScaleType(right ? ImageView.ScaleType.FIT_END : ImageView.ScaleType.FIT_CENTER);
	}
}
