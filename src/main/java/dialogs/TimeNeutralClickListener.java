/*
 * No-op handler for the time dialog's save button; onShow in TimePromptDialog installs the real
 * one.
 */
package dialogs;

import android.content.DialogInterface;

final class TimeNeutralClickListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}

	public TimeNeutralClickListener()
	{
	}
}
