// Stand-in for outside code: the anywheresoftware.b4a runtime's module context. Event subs are the static
// _name methods of a module's class, raised by their lower-case name; a missing sub is no error.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	/** The application of the latest module context: files, preferences and toasts use it. */
	public static Context applicationContext;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public WeakReference<BA> activityBA;
	private final HashMap<String, Method> htSubs;
	private boolean paused;

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA == null ? this : processBA;
		this.htSubs = processBA == null ? new HashMap<String, Method>() : processBA.htSubs;
		applicationContext = context.getApplicationContext();
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1), m);
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean value) {
		processBA.paused = value;
	}

	public boolean isActivityPaused() {
		return processBA.paused;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Raises the sub, unless it is missing or the activity is paused and the event not allowed then. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		Method sub = htSubs.get(event.toLowerCase(cul));
		// throwErrorIfMissingSub is ignored here, so a missing sub always gives null, unlike the
		// B4A runtime, which throws when that flag is set.
		if (sub == null || (processBA.paused && !allowDuringPause))
			return null;
		try {
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** No module here starts an activity for a result, so no result is handed on. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** Whole numbers print without a fraction: 6.0 gives "6". */
	public static String NumberToString(double value) {
		return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	/** The index of the first value equal to test, or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}
}
