/*
 * Keeps the owner's send button enabled only while the input holds at least one character.
 * afterTextChanged rechecks the length after each edit, so clearing the field after a send
 * disables the button again.
 */
package app.ui.controllers;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {
        final SendableListFragment owner;

        @Override
        public final void afterTextChanged(Editable s) {
            this.owner.sendButton.setEnabled(s.length() > 0);
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        InputTextWatcher(SendableListFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
