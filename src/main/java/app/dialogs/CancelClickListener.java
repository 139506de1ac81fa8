/*
 * Dialog button handler that cancels the dialog whichever button was pressed.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener
{
	@Override public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
