/*
 * Posted to the query field so that it takes focus and opens the soft keyboard for it; it uses the
 * owner's already-bound views.
 */
package app.ui.controllers;

final class FocusInputRunnable implements Runnable {
        final QueryFragment owner;

        FocusInputRunnable(QueryFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            QueryFragment qf = this.owner;
            qf.queryText.requestFocus();
            qf.inputMethodManager.showSoftInput(qf.queryText, 0);
        }
    }
