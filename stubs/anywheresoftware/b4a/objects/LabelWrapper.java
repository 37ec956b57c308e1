// Stand-in for outside code: the anywheresoftware.b4a runtime's label.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected TextView create(Context context) {
		return new TextView(context);
	}
}
