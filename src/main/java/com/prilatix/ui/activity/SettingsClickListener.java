/*
 * Dialog click listener for SettingsActivity. On any button it is attached to, it shows the
 * activity's dialog with id 10 and then runs a SignOutTask for that activity through TaskExecutor
 * with no arguments.
 */
package com.prilatix.ui.activity;

import android.content.DialogInterface;

import app.remote.TaskExecutor;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
  public final SettingsActivity activity;

  public SettingsClickListener(SettingsActivity settingsActivity) {
    this.activity = settingsActivity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    boolean resumed = SettingsActivity.resumed;
    SettingsActivity settingsActivity = this.activity;
    settingsActivity.showDialog(10);
    TaskExecutor.execute(new SettingsActivity.SignOutTask(settingsActivity), new Void[0]);
  }
}
