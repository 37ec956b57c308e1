// Stand-in for outside code: the anywheresoftware.b4a runtime's files, here the app's assets folder, the only
// folder that the apps read.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class File {
	public String getDirAssets() {
		return "AssetsDir";
	}

	/** The names in the folder, in name order. */
	public List ListFiles(String dir) throws IOException {
		String[] names = BA.applicationContext.getAssets().list("");
		Arrays.sort(names);
		List list = new List();
		list.Initialize();
		for (String name : names)
			list.Add(name);
		return list;
	}

	/**
	 * Dir is ignored here; B4A opens the file in the given folder.
	 */
	public InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper wrapper = new InputStreamWrapper();
		wrapper.stream = BA.applicationContext.getAssets().open(fileName);
		return wrapper;
	}

	public static class InputStreamWrapper {
		private InputStream stream;

		public InputStream getObject() {
			return stream;
		}

		public void Close() throws IOException {
			stream.close();
		}
	}
}
