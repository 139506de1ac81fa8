/*
 * Handles the send button of MessagePromptDialog. Null or whitespace-only input gets a red
 * mandatory hint and leaves the dialog open. Otherwise the untrimmed text is stored on the owner
 * and the parent is notified.
 */
package dialogs;

import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

final class MessageSendClickListener implements
		View.OnClickListener
{
	final MessageShowListener listener;

	MessageSendClickListener(MessageShowListener listener_)
	{
		this.listener = listener_;
	}

	@Override
	public final void onClick(View view)
	{
		MessageShowListener listener = this.listener;
		MessagePromptDialog owner =
				listener.owner;
		EditText text = listener.text;

		// Example: "   " trims to length 0 and is rejected, while " hi " passes and is kept with
		// its spaces.
		if (text.getText() == null
				|| text.getText()
						.toString().trim()
						.length() == 0)
		{
			text.setHint(
					R.string
							.MessageIsMandatory);
			text.setHintTextColor(0xffff0000);
		}
		else
		{
			owner.message =
					text.getText()
							.toString();
			owner.notifyParent();
		}
	}
}
