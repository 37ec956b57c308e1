// Stand-in for outside code: the anywheresoftware.b4a runtime's media player, on Android's MediaPlayer; it
// plays files from the assets and raises <event>_Complete at the end of each.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper {
	private MediaPlayer player;

	public void Initialize() {
		if (player != null)
			player.release();
		player = new MediaPlayer();
	}

	public void Initialize2(BA ba, String eventName) {
		Initialize();
		String event = eventName.toLowerCase(BA.cul) + "_complete";
		player.setOnCompletionListener(mp -> ba.raiseEvent(this, event));
	}

	/** Loads a file of the assets folder, the only folder that the apps play from. */
	public void Load(String dir, String fileName) throws IOException {
		player.reset();
		// Dir is ignored in this stub; B4A loads from the given folder.
		try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		}
		player.prepare();
	}

	public void Play() {
		player.start();
	}

	public void Stop() {
		if (player.isPlaying())
			player.stop();
	}
}
