/*
 * On a click, sends the owner's inputField through CommandFragment's static sendCommand to the
 * TerminalFragment. The constructor's TextView argument is not stored, and the getActivity result
 * is discarded.
 */
package app.ui.controllers;

import android.view.View;
import android.widget.TextView;

import app.lock.ControllerFragment;
import app.loaders.TerminalFragment;

final class SubmitClickListener implements View.OnClickListener {
        final TerminalFragment sender;
        final ControllerFragment fragment;
        final CommandFragment owner;

        SubmitClickListener(CommandFragment owner, TerminalFragment sender, ControllerFragment fragment, TextView view) {
            this.sender = sender;
            this.fragment = fragment;
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.getActivity();
            CommandFragment commandFragment = this.owner;
            CommandFragment.sendCommand(commandFragment, this.sender, commandFragment.inputField);
        }
    }
