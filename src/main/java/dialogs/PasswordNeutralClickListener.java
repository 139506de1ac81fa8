/*
 * No-op click handler for the password dialog's reset button; PasswordShowListener attaches the
 * real one on show.
 */
package dialogs;

import android.content.DialogInterface;

final class PasswordNeutralClickListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which) {}

	public PasswordNeutralClickListener() {}
}
