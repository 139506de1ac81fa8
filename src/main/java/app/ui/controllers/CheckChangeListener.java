/*
 * Passes each new checked state of a compound button straight to the target
 * BackupFileBrowserFragment's setSelectAll, so that method receives true on checking and false on
 * unchecking.
 */
package app.ui.controllers;

import android.widget.CompoundButton;

import app.cloudbackup.BackupFileBrowserFragment;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final BackupFileBrowserFragment target;

    CheckChangeListener(BackupFileBrowserFragment backupFileBrowserFragment)
    {
        this.target = backupFileBrowserFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        target.setSelectAll(isChecked);
    }
}
