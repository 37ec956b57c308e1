// Stand-in for outside code: anywheresoftware.b4a.agraham.dialogs' text input dialog. Show is modal: it shows
// the message and an edit field holding Input, and returns the button pressed; Input then holds the edited text.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private int inputType = InputType.TYPE_CLASS_TEXT;
	private String input = "";

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public String getInput() {
		return input;
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = new EditText(ba.context);
		edit.setInputType(inputType);
		edit.setText(input);
		// The icon is ignored here; the library shows it by the title.
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(edit);
		int result = Msgbox.showModal(Msgbox.buttons(builder, positive, cancel, negative).create());
		input = edit.getText().toString();
		return result;
	}
}
