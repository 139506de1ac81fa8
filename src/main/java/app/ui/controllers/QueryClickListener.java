/*
 * Starts a query when Run is pressed. For non-blank text it hides results and errors, shows
 * progress, locks the input and button, marks the fragment running and hands the text to the
 * controller.
 */
package app.ui.controllers;

import android.text.Editable;
import android.view.View;

import app.loaders.TableFragment;

final class QueryClickListener implements View.OnClickListener {
        final TableFragment query;
        final QueryFragment owner;

        QueryClickListener(QueryFragment owner, TableFragment query) {
            this.query = query;
            this.owner = owner;
        }

        @Override
        public final void onClick(View v) {
            QueryFragment qf = this.owner;
            Editable q = qf.queryText.getText();
            // Blank or whitespace-only input does nothing. Other text is sent untrimmed, so "  x "
            // goes as it is.
            if (q != null && q.toString().trim().length() != 0) {
                qf.mainView.setVisibility(View.GONE);
                qf.errorView.setVisibility(View.GONE);
                qf.progressView.setVisibility(View.VISIBLE);

                qf.queryText.setEnabled(false);
                qf.queryButton.setEnabled(false);
                // running is saved across recreation and makes bindData redraw this locked state.
                qf.running = true;

                this.query.setQuery(q.toString());
            }
        }
    }
