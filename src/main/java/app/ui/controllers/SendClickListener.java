/*
 * On a send click, passes the input text to the controller's onNewDataMessage and then clears the
 * field, which lets InputTextWatcher disable the button again. It makes no emptiness check, since
 * the button is only enabled while text is present.
 */
package app.ui.controllers;

import android.text.Editable;
import android.view.View;

import app.loaders.NewDataListController;

    final class SendClickListener implements View.OnClickListener {
        final NewDataListController sender;
        final SendableListFragment owner;

        SendClickListener(SendableListFragment owner, NewDataListController sender) {
            this.sender = sender;
            this.owner = owner;
        }

        @Override
        public final void onClick(View v) {
            SendableListFragment fragment = this.owner;
            Editable text = fragment.input.getText();
            String message = text.toString();
            this.sender.onNewDataMessage(message);
            fragment.input.setText(null);
        }
    }
