/*
 * No-op handler for the number dialog's save button; the real handler is set when the dialog
 * shows.
 */
package dialogs;

import android.content.DialogInterface;

final class NumberNeutralClickListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}

	public NumberNeutralClickListener()
	{
	}
}
