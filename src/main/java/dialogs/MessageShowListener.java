/*
 * Keeps the message dialog, its text field and its owner for MessageSendClickListener. On show, it
 * attaches that listener to the neutral button, which exists only after showing. A view listener
 * set this way runs instead of the builder's one, so the dialog is not dismissed automatically.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

final class MessageShowListener implements
		DialogInterface.OnShowListener
{
	final AlertDialog dialog;
	final EditText text;
	final MessagePromptDialog owner;

	MessageShowListener(MessagePromptDialog ref, AlertDialog _dialog,
			EditText _text)
	{
		this.dialog = _dialog;
		this.text = _text;
		this.owner = ref;
	}

	@Override
	public final void onShow(DialogInterface
			dialog)
	{
		AlertDialog alertDialog =
				this.dialog;
		Button button = alertDialog.getButton(
				AlertDialog.BUTTON_NEUTRAL);
		button.setOnClickListener(
				new MessageSendClickListener(this));
	}
}
