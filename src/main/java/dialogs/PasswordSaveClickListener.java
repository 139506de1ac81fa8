/*
 * Validates a press of the password dialog's reset button. Null or whitespace-only text gets a red
 * mandatory hint, and the dialog stays open. Otherwise the untrimmed text is stored on the owner
 * and the parent is notified.
 */
package dialogs;

import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

final class PasswordSaveClickListener implements View.OnClickListener
{
	final PasswordShowListener listener;

	PasswordSaveClickListener(PasswordShowListener listener_)
	{
		listener = listener_;
	}

	@Override
	public final void onClick(View view)
	{
		final PasswordShowListener listener = this.listener;
		final PasswordPromptDialog owner = listener.owner;
		final EditText text = listener.text;

		boolean valid = text.getText() != null && text.getText().toString().trim().length() != 0;

		if (!valid)
		{
			text.setHint(R.string.PasswordIsMandatory);
			// Opaque red, so the empty field visibly shows why nothing happened.
			text.setHintTextColor(0xffff0000);
		}
		else
		{
			owner.password = text.getText().toString();
			owner.notifyParent();
		}
	}
}
