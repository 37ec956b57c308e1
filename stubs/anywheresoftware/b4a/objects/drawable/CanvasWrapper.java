// Stand-in for outside code: the anywheresoftware.b4a runtime's bitmap, nested in its canvas as there.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	public static class BitmapWrapper {
		private Bitmap bitmap;

		public void Initialize3(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		/** Decodes the file sampled down, as far as it stays at least as large as the given size. */
		public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = Common.File.OpenInput(dir, fileName).getObject()) {
				BitmapFactory.decodeStream(in, null, options);
			}
			options.inSampleSize = Math.max(1, Math.min(options.outWidth / maxWidth, options.outHeight / maxHeight));
			options.inJustDecodeBounds = false;
			try (InputStream in = Common.File.OpenInput(dir, fileName).getObject()) {
				bitmap = BitmapFactory.decodeStream(in, null, options);
			}
		}

		public Bitmap getObject() {
			return bitmap;
		}

		public int getHeight() {
			return bitmap.getHeight();
		}
	}
}
