// Stand-in for outside code: the anywheresoftware.b4a runtime's view wrapper. Places and sizes are the view's
// BALayout layout params, in pixels; events are raised under the view's event name, posted on the main looper
// after the change that caused them.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> {
	public static int lastId;
	protected T view;
	protected BA ba;
	protected String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		view = create(ba.context);
		listen();
	}

	protected abstract T create(Context context);

	/** Binds the listeners of the view's events; a view raises Click when its sub exists. */
	protected void listen() {
		if (ba.subExists(eventName + "_click"))
			view.setOnClickListener(v -> raise("click"));
	}

	protected void raise(String event, Object... params) {
		BA.handler.post(() -> ba.raiseEvent(view, eventName + "_" + event, params));
	}

	public T getObject() {
		return view;
	}

	private BALayout.LayoutParams place() {
		return (BALayout.LayoutParams) view.getLayoutParams();
	}

	public int getLeft() {
		return place().left;
	}

	public void setLeft(int left) {
		place().left = left;
		view.requestLayout();
	}

	public void setTop(int top) {
		place().top = top;
		view.requestLayout();
	}

	public int getWidth() {
		return view.getLayoutParams().width;
	}

	public void setWidth(int width) {
		view.getLayoutParams().width = width;
		view.requestLayout();
	}

	public int getHeight() {
		return view.getLayoutParams().height;
	}

	public void setHeight(int height) {
		view.getLayoutParams().height = height;
		view.requestLayout();
	}
}
