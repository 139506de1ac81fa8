/*
 * Applies a table load result to the owning QueryFragment. When the fragment has a query box, it
 * first hides progress and unlocks the input and Run button, except once after a resume during a
 * running query. It then shows either the error text or the table.
 */
package app.ui.controllers;

import android.view.View;

import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.TableLoaderData;

import app.loaders.LoadListener;

final class LoadedDataListener implements LoadListener<TableLoaderData> {
        final boolean showProgress;
        final QueryFragment owner;

        LoadedDataListener(QueryFragment owner, boolean showProgress) {
            this.showProgress = showProgress;
            this.owner = owner;
        }

        @Override
        public final void onLoaded(LoaderData data) {
            TableLoaderData loaderData = (TableLoaderData) data;
            if (this.showProgress) {
                QueryFragment qf = this.owner;
                // This consumes the one-shot flag set in onResume. Progress and the locked
                // controls stay as they are, and a later result unlocks them.
                if (qf.detached) {
                    qf.detached = false;
                } else {
                    qf.running = false;
                    qf.progressView.setVisibility(View.GONE);
                    qf.queryText.setEnabled(true);
                    qf.queryButton.setEnabled(true);
                }
            }
            // A missing header or row set means no table. If there is no error either, the visible
            // views are left unchanged.
            if (loaderData.getHeaders() == null || loaderData.getRows() == null) {
                // data was not loaded or is not a table
                if (loaderData.getError() != null) {
                    QueryFragment qf = this.owner;
                    qf.errorView.setVisibility(View.VISIBLE);
                    qf.mainView.setVisibility(View.GONE);
                    qf.errorView.setText(loaderData.getError());
                }
            } else {
                // data was loaded and is a table
                QueryFragment qf = this.owner;
                qf.errorView.setVisibility(View.GONE);
                qf.mainView.setVisibility(View.VISIBLE);
                qf.table.setData(loaderData.getHeaders(), loaderData.getRows());
            }
        }
    }
