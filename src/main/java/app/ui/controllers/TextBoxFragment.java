/*
 * Shows a text box driven by the app.loaders.TextBoxFragment controller: bindData applies the
 * controller's hint and editable flag, pads the layout for horizontal insets and registers
 * ErrorTextUpdater, which fills the box or shows an error on each load. getText and clearText use
 * the edit field, so they need bindData to have run.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilatix.R;

import app.layout.LayoutFactory;
import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.util3.Alignment;
import app.util3.ViewInsetsHelper;

public final class TextBoxFragment extends BaseFragment
{
    EditText searchEdit;

    TextView errorView;

    @Override
    protected final View buildView(ControllerFragment h, LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.textbox, null);
    }

    @Override
    protected final void bindData(View view, ControllerFragment h, BaseController data)
    {
        // The fully qualified name tells the app.loaders class apart from this one, which shares
        // its simple name.
        app.loaders.TextBoxFragment textBoxFragment = (app.loaders.TextBoxFragment) data;

        View layout = view.findViewById(R.id.layout);
        ViewInsetsHelper insetsHelper = LayoutFactory.createInsetsHelper(layout);
        Alignment[] alignments = {Alignment.HORIZONTAL};
        insetsHelper.addPaddingSides(alignments);
        insetsHelper.captureInitialInsets();

        searchEdit = view.findViewById(R.id.searchEditText);
        searchEdit.setHint(textBoxFragment.getHint());
        searchEdit.setEnabled(textBoxFragment.isEditable());

        // errorView and searchEdit are package-visible so ErrorTextUpdater can switch and fill
        // them.
        errorView = view.findViewById(R.id.error);

        textBoxFragment.setLoadListener(new ErrorTextUpdater(this));
    }

    public final String getText()
    {
        return searchEdit.getText().toString();
    }

    public final void clearText()
    {
        searchEdit.setText(null);
    }
}
