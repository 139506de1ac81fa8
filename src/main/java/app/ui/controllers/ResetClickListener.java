/*
 * On click, only calls CommandFragment's static hideKeyboard for the owner fragment given at
 * construction.
 */
package app.ui.controllers;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
        final CommandFragment owner;

        ResetClickListener(CommandFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(View v) {
            CommandFragment commandFragment = this.owner;
            CommandFragment.hideKeyboard(commandFragment);
        }
    }
