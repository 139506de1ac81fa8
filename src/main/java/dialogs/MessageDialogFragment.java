/*
 * Shows a title and message in an AlertDialog with a single dismiss button. Both strings travel in
 * the arguments bundle, so they survive recreation. The neutral button and cancel only close the
 * dialog, because their listeners do nothing.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.prilatix.R;

public class MessageDialogFragment extends ParentAwareDialogFragment
{
	private String title;
	private String message;

	public static MessageDialogFragment newInstance(String title, String message)
	{
		MessageDialogFragment df = new MessageDialogFragment();

		Bundle args = new Bundle();
		args.putString("arg-title", title);
		args.putString("arg-message", message);

		df.setArguments(args);

		return df;
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// With no arguments, title and message keep their null defaults.
		if (getArguments() != null)
		{
			title = getArguments().getString("arg-title");
			message = getArguments().getString("arg-message");
		}

		return new AlertDialog.Builder(getActivity()).setTitle(title)
			.setMessage(message).setNeutralButton(R.string.dismiss, new NoOpClickListener())
			.setOnCancelListener(new NoOpCancelListener())
			.create();
	}

	static final class NoOpClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public final void onClick(DialogInterface dialog, int which)
		{
			// NoOp
		}
	}

	static final class NoOpCancelListener implements DialogInterface.OnCancelListener
	{
		@Override
		public final void onCancel(DialogInterface dialog)
		{
			// NoOp
		}
	}
}
