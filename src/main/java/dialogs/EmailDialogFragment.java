/*
 * Asks for an email address in an AlertDialog and passes a non-blank entry to the parent through
 * notifyParent. A value preset with setEmail fills the text field when the dialog is built. Once
 * the dialog is shown, EmailDialogShowListener puts EmailValidateClickListener on the neutral
 * button. A blank entry then leaves the dialog open with a red hint instead of closing it. Cancel
 * and the negative button set email to null.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prilatix.R;

public class EmailDialogFragment extends ParentAwareDialogFragment
{
	/**
	 * Package-private so the nested validate listener can write it. It is null after cancel.
	 */
	String email;

	/**
	 * A static nested class, so it holds the fragment, dialog and field in explicit fields rather
	 * than through an outer instance.
	 */
	static final class EmailDialogShowListener implements DialogInterface.OnShowListener
	{
		final EditText text;
		final EmailDialogFragment owner;
		final AlertDialog dialog;

		EmailDialogShowListener(EmailDialogFragment parent, AlertDialog dialog, EditText text)
		{
			this.dialog = dialog;
			this.text = text;
			owner = parent;
		}

		@Override
		public final void onShow(DialogInterface dlgIface)
		{
			Button saveButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
			saveButton.setOnClickListener(new EmailValidateClickListener(this));
		}

		static final class EmailValidateClickListener implements View.OnClickListener
		{
			final EmailDialogShowListener showListener;

			EmailValidateClickListener(EmailDialogShowListener showListener)
			{
				this.showListener = showListener;
			}

			@Override
			public final void onClick(View view)
			{
				EmailDialogFragment owner = showListener.owner;
				EditText text = showListener.text;
				// Whitespace-only input counts as empty: three spaces trim to length 0 and are
				// rejected.
				if ((text.getText() == null) || (text.getText().toString().trim().length() == 0))
				{
					text.setHint(R.string.EmailIsMandatory);
					// Opaque red in ARGB. The hint shows only while the field is empty.
					text.setHintTextColor(0xffff0000);
				}
				else
				{
					// Stores the untrimmed text, so surrounding spaces reach the parent.
					owner.email = text.getText().toString();
					owner.notifyParent();
				}
			}
		}
	}

	public final String getEmail()
	{
		return email;
	}

	public final void setEmail(String email)
	{
		this.email = email;
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		View promptsView = layoutInflater.inflate(R.layout.email_prompt_dialog, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

		final EditText text = (EditText)promptsView.findViewById(R.id.email);
		if (this.email != null)
		{
			text.setText(email);
		}

		final AlertDialog alertDialog = alertDialogBuilder.setView(promptsView)
			.setIcon(null).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public final void onClick(DialogInterface dialog, int which)
				{
					email = null;
				}
			}).setNeutralButton(R.string.send, new NoOpClickListener())
			.setTitle(R.string.EnterEmailAddress).setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public final void onCancel(DialogInterface dialog)
				{
					email = null;
				}
			})
			.create();

		alertDialog.setOnShowListener(new EmailDialogShowListener(this, alertDialog, text));

		return alertDialog;
	}

	static final class NoOpClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public final void onClick(DialogInterface dialog, int which)
		{
			// NoOp
		}
	}
}
