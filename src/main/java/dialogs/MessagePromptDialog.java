/*
 * Shows a text prompt with cancel and send buttons and makes the entered message available to the
 * parent. onCreateDialog reads an optional title from the arguments and inflates the layout. It
 * wires both the cancel button and backing out to clear the message. Send is rewired on show by
 * MessageShowListener, so empty input keeps the dialog open. After a cancel, message is null;
 * after a valid send, it holds the text.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prilatix.R;

public class MessagePromptDialog extends ParentAwareDialogFragment
{
	/**
	 * Package-visible so MessageSendClickListener can store the sent text here before it notifies
	 * the parent.
	 */
	String message;
	private String title;

	public final String getMessage()
	{
		return message;
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Without arguments, title keeps its previous value, which is null on first creation.
		if (this.getArguments() != null)
		{
			this.title = this.getArguments().getString("title");
		}

		View view = this.getActivity().getLayoutInflater().inflate(R.layout.message_prompt_dialog, null);

		final EditText textBox = (EditText)view.findViewById(com.prilatix.R.id.text);

		AlertDialog dialog = new AlertDialog.Builder(this.getActivity())
			.setView(view)
			.setIcon(null)
			.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
			{
				@Override
				public final void onClick(DialogInterface dialog, int which)
				{
					message = null;
				}
			})
			.setNeutralButton(R.string.send, new MessageNeutralClickListener())
			.setTitle(title)
			.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public final void onCancel(DialogInterface dialog)
				{
					message = null;
				}
			}).create();

		dialog.setOnShowListener(new MessageShowListener(this, dialog, textBox));

		return dialog;
	}
}
