/*
 * Sends the owner's inputField through CommandFragment.sendCommand when the Enter key is released,
 * and consumes that event. The TextView constructor argument is not stored.
 */
package app.ui.controllers;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.lock.ControllerFragment;
import app.loaders.TerminalFragment;

final class SubmitKeyListener implements View.OnKeyListener {
        final TerminalFragment sender;
        final ControllerFragment fragment;
        final CommandFragment owner;

        SubmitKeyListener(CommandFragment owner, TerminalFragment sender, ControllerFragment fragment, TextView view) {
            this.sender = sender;
            this.fragment = fragment;
            this.owner = owner;
        }

        @Override
        public final boolean onKey(View v, int keyCodeInt, KeyEvent event) {
            // Only ACTION_UP triggers a send, so one press sends once. The matching ACTION_DOWN
            // returns false and passes through, as do all other keys.
            if (keyCodeInt == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                this.fragment.getActivity();
                CommandFragment commandFragment = this.owner;
                CommandFragment.sendCommand(commandFragment, this.sender, commandFragment.inputField);
                return true;
            }
            return false;
        }
    }
