/*
 * Shows an alert with a title and message read from the fragment arguments and a single dismiss
 * button, and forwards dismissal to an optional listener.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prilatix.R;

import app.sybefen.DismissListener;

public class MessageDialogFragment extends DialogFragment
{
	/**
	 * Held only as a plain field, so a fragment the system recreates comes back without a
	 * listener.
	 */
	private DismissListener dismissListener;
	
	public final void setDismissListener(DismissListener dismissListener)
	{
		this.dismissListener = dismissListener;
	}
	
	@Override public final void onDismiss(DialogInterface dialog)
	{
		super.onDismiss (dialog);
		
		if (dismissListener != null)
		{
			dismissListener.onDismiss(dialog);
		}
	}
	
	@Override public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// getArguments must be non-null, so callers set a bundle before showing the dialog; a
		// missing key gives null text.
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");

		return new AlertDialog.Builder(getActivity())
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(R.string.dismiss, null)
			.create();
	}

}
