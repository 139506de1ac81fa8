/*
 * Sends the input text when the keyboard's Send action fires. Non-empty text goes to
 * onNewDataMessage, then the field is cleared and the action consumed.
 */
package app.ui.controllers;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.loaders.NewDataListController;

final class SendOnEnterListener implements TextView.OnEditorActionListener {
        final NewDataListController sender;
        final SendableListFragment owner;

        SendOnEnterListener(SendableListFragment owner, NewDataListController sender) {
            this.sender = sender;
            this.owner = owner;
        }

        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            SendableListFragment fragment = this.owner;
            // Both a Send action and at least one character are needed. For example, Send on an
            // empty field returns false and sends nothing, while whitespace-only text counts as
            // non-empty.
            if (actionId == EditorInfo.IME_ACTION_SEND &&
                fragment.input.getText() != null && fragment.input.getText().toString().length() > 0) {

                Editable text = fragment.input.getText();
                String message = text.toString();
                this.sender.onNewDataMessage(message);
                fragment.input.setText(null);
                return true;
            }
            // Other actions, such as Done or Next, return false and get default handling.
            return false;
        }
    }
