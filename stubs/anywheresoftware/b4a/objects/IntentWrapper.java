// Stand-in for outside code: the anywheresoftware.b4a runtime's intent builder.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

/**
 * Holds one Intent that Initialize creates and WrapAsIntentChooser replaces with a chooser.
 */
public class IntentWrapper {
	public static final String ACTION_SEND = Intent.ACTION_SEND;
	private Intent intent;

	public void Initialize(String action, String uri) {
		intent = new Intent(action);
		if (!uri.isEmpty())
			intent.setData(Uri.parse(uri));
	}

	public void SetType(String type) {
		intent.setType(type);
	}

	public void PutExtra(String name, Object value) {
		intent.putExtra(name, String.valueOf(value));
	}

	public void WrapAsIntentChooser(String title) {
		intent = Intent.createChooser(intent, title);
	}

	public Intent getObject() {
		return intent;
	}
}
