// Stand-in for outside code: the anywheresoftware.b4a runtime's seek bar; it raises ValueChanged(value,
// userChanged) when its value changes (Android's listener hears a new maximum too).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.SeekBar;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	private int lastValue;

	@Override
	protected SeekBar create(Context context) {
		return new SeekBar(context);
	}

	@Override
	protected void listen() {
		view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int value, boolean userChanged) {
				if (value != lastValue)
					raise("valuechanged", value, userChanged);
				lastValue = value;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	public void setMax(int max) {
		view.setMax(max);
	}

	public int getValue() {
		return view.getProgress();
	}

	public void setValue(int value) {
		view.setProgress(value);
	}
}
