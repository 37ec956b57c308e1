package apps;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test on one of the two apps, as aapt packaged it: the app given by -Dapp, else the app whose package
 * holds the test.
 */
public class AppRunner extends RobolectricTestRunner {
	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected Properties getBuildSystemApiProperties() {
		String app = System.getProperty("app", "");
		// Without -Dapp, tests under com.galsaren run arrahmaan and all others run scrollview.
		if (app.isEmpty())
			app = getTestClass().getJavaClass().getName().startsWith("com.galsaren") ? "arrahmaan" : "scrollview";
		Properties properties = new Properties();
		// Paths are relative to the working directory; target/<app>.apk must already be built.
		properties.setProperty("android_merged_manifest", "src/" + app + "/AndroidManifest.xml");
		properties.setProperty("android_merged_assets", "src/" + app + "/assets");
		properties.setProperty("android_resource_apk", "target/" + app + ".apk");
		// Sets the package of the app's R class.
		properties.setProperty("android_custom_package",
				app.equals("arrahmaan") ? "com.galsaren.quran.arrahmaan" : "anywheresoftware.b4a.samples.scrollview");
		return properties;
	}
}
