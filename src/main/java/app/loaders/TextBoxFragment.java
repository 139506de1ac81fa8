/*
 * Fills text box loader data with text from a loaded result and shows it in the text box view.
 * Subclasses give the text, and may give a hint or mark the box read-only.
 */
package app.loaders;

import app.ui.controllers.BaseFragment;

import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.TextBoxLoaderData;

import java.io.Serializable;

public abstract class TextBoxFragment<D extends java.io.Serializable>
        extends BaseController {

    @Override
    protected final LoaderData createData() {
        return new TextBoxLoaderData();
    }

    @Override
    protected final BaseFragment createView() {
        // Fully qualified because the simple name TextBoxFragment here means this loader class,
        // not the view.
        return new app.ui.controllers.TextBoxFragment();
    }

    protected abstract String getText(D result);

    public CharSequence getHint() {
        return null;
    }

    public boolean isEditable() {
        return true;
    }

    @Override
    final protected void fillData(LoaderData data, Serializable result, String error) {

        TextBoxLoaderData textData = (TextBoxLoaderData) data;

        // Handle error
        if ((result == null) && (error != null)) {
            // The error is stored only when there is no result and an error is given; with both
            // null, the code falls through and getText receives null.
            textData.setError(error);
            return;
        }

        // Handle result
        textData.setText(getText((D) result));
    }

    @Override
    final protected void fillDefaults(LoaderData data) {
        ((TextBoxLoaderData) data).setText(getText(null));
    }
}
