/*
 * Fills terminal loader data with text from each loaded result and shows it in a command view.
 * Subclasses turn a result into output text and handle a selected item value; this class decides
 * when output and error are set.
 */
package app.loaders;

import app.ui.controllers.BaseFragment;
import app.ui.controllers.CommandFragment;

import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.TerminalLoaderData;

import java.io.Serializable;

public abstract class TerminalFragment<D extends Serializable>
        extends BaseController {

    @Override
    protected final LoaderData createData() {
        return new TerminalLoaderData();
    }

    @Override
    protected final BaseFragment createView() {
        return new CommandFragment();
    }

    protected abstract String getItemText(D result);

    public abstract void onItemSelected(String itemValue);

    @Override
    protected final void fillData(LoaderData data, Serializable result, String error) {

        // The cast holds because createData always creates a TerminalLoaderData.
        TerminalLoaderData terminalData = (TerminalLoaderData) data;

        // Handle result
        if (result != null)
            terminalData.setOutput(getItemText((D) result));

        // The error is set even when a result was loaded, so a null error clears any error from an
        // earlier load while the output is kept.
        terminalData.setError(error);
    }

    @Override
    final protected void fillDefaults(LoaderData data) {
        ((TerminalLoaderData) data).setOutput(getItemText(null));
    }
}
