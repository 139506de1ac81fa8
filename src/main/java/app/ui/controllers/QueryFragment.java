/*
 * Binds a TableFragment controller to a scrolling table. When the controller requires a query, it
 * also binds a query box, Run button and progress view. QueryClickListener starts a query and
 * locks the UI, and LoadedDataListener unlocks it and shows the table or the error. The running
 * flag links the two; it is saved to the bundle and read back in buildView, so a rebuilt view
 * comes back locked.
 */
package app.ui.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prilatix.R;
import com.prilatix.ui.widgets.ScrollingTable;

import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.loaders.TableFragment;

/**
 * Fragment showing a table, optionally with a query input.
 */
public final class QueryFragment extends BaseFragment {

    ScrollingTable table;
    /**
     * True from a Run click until a result unlocks the UI; persisted under the key "running".
     */
    boolean running;

    /**
     * Like queryText and queryButton, this stays null when the controller needs no query.
     */
    InputMethodManager inputMethodManager;

    EditText queryText;
    Button queryButton;

    /**
     * Set on resume while a query runs, so the next table result (the held one, shown again first)
     * skips resetting the progress UI once.
     */
    boolean detached;

    View progressView;
    TextView errorView;

    View mainView;

    @Override
    protected final View buildView(ControllerFragment cf, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing bundle or key leaves running false.
        if (savedInstanceState != null) {
            this.running = savedInstanceState.getBoolean("running", false);
        }
        return inflater.inflate(R.layout.table, null);
    }

    @Override
    protected final void bindData(View view, ControllerFragment cf, BaseController baseController) {
        TableFragment controller = (TableFragment) baseController;
        // requiresQuery decides the layout: with false the query row is hidden and the input
        // fields stay null.
        boolean showProgress = controller.requiresQuery();
        view.findViewById(R.id.query).setVisibility(showProgress ? View.VISIBLE : View.GONE);
        this.progressView = view.findViewById(R.id.progress);
        this.errorView = (TextView) view.findViewById(R.id.error);
        this.mainView = view.findViewById(R.id.main);
        if (showProgress) {
            // With a query box the results area starts visible; otherwise its visibility comes
            // from the layout.
            this.mainView.setVisibility(View.VISIBLE);
        }
        this.table = (ScrollingTable) view.findViewById(R.id.table);
        if (showProgress) {
            this.inputMethodManager = (InputMethodManager) cf.getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);

            this.queryText = (EditText) view.findViewById(R.id.querytext);

            this.queryButton = (Button) view.findViewById(R.id.queryrun);
            this.queryButton.setOnClickListener(new QueryClickListener(this, controller));

            // A query was still running when the view was rebuilt, so the progress state is
            // redrawn instead of focusing the input.
            if (this.running) {
                this.mainView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.GONE);
                this.progressView.setVisibility(View.VISIBLE);

                this.queryText.setEnabled(false);
                this.queryButton.setEnabled(false);
            } else {
                // Posted rather than called directly, so that focus and the keyboard are requested
                // from the view's message queue once it is attached.
                this.queryText.post(new FocusInputRunnable(this));
            }
        }

        // Set last, after every view the listener touches has been assigned.
        controller.setLoadListener(new LoadedDataListener(this, showProgress));
    }

    /**
     * Does not call super. While a query runs, marks the fragment so LoadedDataListener skips one
     * progress reset; otherwise the next result enables the input and Run again.
     */
    @Override
    public final void onResume() {
        this.detached = this.running;
    }

    @Override
    public final void onLoadState(Bundle bundle) {
        // buildView reads this back when the fragment is recreated.
        bundle.putBoolean("running", this.running);
    }

    /**
     * Needs a query box; queryText is null otherwise, and the same holds for setQuery.
     */
    public final String getQuery() {
        return this.queryText.getText().toString();
    }

    public final void setQuery(String query) {
        this.queryText.setText(query);
    }
}
