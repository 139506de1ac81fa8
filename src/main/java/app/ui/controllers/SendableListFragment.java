/*
 * Binds a NewDataListController to a list with an input row. InputTextWatcher tracks typing, and
 * sending goes through SendClickListener or SendOnEnterListener to the controller. Load results
 * return through NewDataListener to updateFromLoader, which refreshes the list and turns the input
 * on or off.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prilatix.R;
import com.prilatix.ui.load.NewDataListLoaderData;

import app.lock.ControllerFragment;
import app.layout.LayoutFactory;
import app.loaders.BaseController;
import app.loaders.NewDataListController;
import app.util3.Alignment;
import app.util3.ViewInsetsHelper;

/**
 * Fragment showing a list with a text input for sending new entries.
 */
public final class SendableListFragment extends ListFragment {

    EditText input;
    Button sendButton;

    @Override
    protected final View buildView(ControllerFragment cf, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_with_send, null);
    }

    @Override
    protected final void bindData(View view, ControllerFragment cf, BaseController baseController) {
        NewDataListController controller = (NewDataListController) baseController;
        setupList(view, cf, controller);
        // The list gets horizontal inset padding, and the input row below it gets horizontal and
        // bottom margins.
        ViewInsetsHelper listInsets = LayoutFactory.from(this.listView);
        listInsets.addPaddingSides(Alignment.HORIZONTAL);
        listInsets.captureInitialInsets();

        ViewInsetsHelper inputLayoutInsets = LayoutFactory.from((LinearLayout) view.findViewById(R.id.inputLayout));
        inputLayoutInsets.addMarginSides(Alignment.HORIZONTAL, Alignment.BOTTOM);
        inputLayoutInsets.captureInitialInsets();

        this.input = (EditText) view.findViewById(R.id.input);
        this.sendButton = (Button) view.findViewById(R.id.btnSend);
        this.input.setOnEditorActionListener(new SendOnEnterListener(this, controller));

        // When the controller reports shouldRefresh, the input and button are hidden, though their
        // listeners are still attached below.
        if (controller.shouldRefresh()) {
            this.input.setVisibility(View.GONE);
            this.sendButton.setVisibility(View.GONE);
        }

        this.input.addTextChangedListener(new InputTextWatcher(this));
        // Starts disabled; InputTextWatcher enables it once the field holds text.
        this.sendButton.setEnabled(false);

        this.sendButton.setOnClickListener(new SendClickListener(this, controller));
        controller.setLoadListener(new NewDataListener(this));
    }

    /**
     * The loader's new-data indicator gates input. False disables both the field and the button.
     * True enables the field, and enables the button only if text is already there, so leftover
     * "hi" makes it clickable again. With true and an empty field, the button keeps its current
     * state.
     */
    protected final void updateFromLoader(NewDataListLoaderData loaderData) {
        updateList(loaderData);
        this.input.setEnabled(loaderData.getShowNewDataIndicator());
        if (!loaderData.getShowNewDataIndicator()) {
            this.sendButton.setEnabled(false);
        } else if (this.input.getText() != null && this.input.getText().toString().length() > 0) {
            this.sendButton.setEnabled(true);
        }
    }
}
