/*
 * Holds the password dialog, its text field and its owner. On show, it replaces the neutral
 * button's click handling with PasswordSaveClickListener, which reads these fields. The button can
 * be fetched only after the dialog is shown.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

final class PasswordShowListener implements DialogInterface.OnShowListener
{
	final AlertDialog dialog;
	final EditText text;
	final PasswordPromptDialog owner;

	PasswordShowListener(PasswordPromptDialog ref, final AlertDialog dialog_, final EditText text_)
	{
		dialog = dialog_;
		text = text_;
		owner = ref;
	}

	@Override
	public final void onShow(DialogInterface iface)
	{
		AlertDialog d = this.dialog;
		Button b = d.getButton(AlertDialog.BUTTON_NEUTRAL);
		b.setOnClickListener(new PasswordSaveClickListener(this));
	}
}
