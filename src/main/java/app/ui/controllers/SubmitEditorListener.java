/*
 * Sends the owner's inputField through CommandFragment.sendCommand when the keyboard reports a
 * Send action, and consumes that action. Any other action returns false for default handling. The
 * TextView argument is not stored.
 */
package app.ui.controllers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.lock.ControllerFragment;
import app.loaders.TerminalFragment;

final class SubmitEditorListener implements TextView.OnEditorActionListener {
        final TerminalFragment sender;
        final ControllerFragment fragment;
        final CommandFragment owner;

        SubmitEditorListener(CommandFragment owner, TerminalFragment sender, ControllerFragment fragment, TextView view) {
            this.sender = sender;
            this.fragment = fragment;
            this.owner = owner;
        }

        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // No emptiness check is made here, so an empty field is passed to sendCommand as it
            // is.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                this.fragment.getActivity();
                CommandFragment commandFragment = this.owner;
                CommandFragment.sendCommand(commandFragment, this.sender, commandFragment.inputField);
                return true;
            }
            return false;
        }
    }
