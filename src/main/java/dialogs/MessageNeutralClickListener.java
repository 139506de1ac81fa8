/*
 * Does nothing when the neutral button is pressed; MessageShowListener replaces the button's click
 * handling once the dialog is shown.
 */
package dialogs;

import android.content.DialogInterface;

final class MessageNeutralClickListener implements
		android.content.DialogInterface.OnClickListener 
{

	@Override
	public final void onClick(DialogInterface
			dialog, int which)
	{
	}

	public MessageNeutralClickListener()
	{
	}
}
