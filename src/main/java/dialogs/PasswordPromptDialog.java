/*
 * Asks for a new password and exposes it through getPassword. The layout's password field is
 * handed to PasswordShowListener, which wires the reset button on show so blank input keeps the
 * dialog open. Cancelling by button or by backing out sets password to null.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

public class PasswordPromptDialog extends ParentAwareDialogFragment
{
	/**
	 * Package-visible so PasswordSaveClickListener can write the entered value before the parent
	 * is notified.
	 */
	String password;

	public final String getPassword()
	{
		return this.password;
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.pwd_prompt, null);

		final EditText textBox = (EditText)view.findViewById(com.prilatix.R.id.pwd);

		final AlertDialog dialog = new AlertDialog.Builder(this.getActivity())
			.setView(view)
			.setIcon(null)
			.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
			{
				@Override
				public final void onClick(DialogInterface dialog, int which)
				{
					password = null;
				}
			})
			.setNeutralButton(R.string.reset, new PasswordNeutralClickListener())
			.setTitle(R.string.EnterNewPassword)
			.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public final void onCancel(DialogInterface dialog)
				{
					password = null;
				}
			}).create();

		dialog.setOnShowListener(new PasswordShowListener(this, dialog, textBox));

		return dialog;
	}
}
