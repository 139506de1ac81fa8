/*
 * Applies a text-box load to TextBoxFragment's views: an error hides the edit field and shows the
 * error view, and no error does the reverse. Both views receive the load's text and error either
 * way, so the hidden one still holds the latest value.
 */
package app.ui.controllers;

import android.view.View;

import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.TextBoxLoaderData;

import app.loaders.LoadListener;

final class ErrorTextUpdater implements LoadListener<TextBoxLoaderData>
{
    final TextBoxFragment owner;

    ErrorTextUpdater(TextBoxFragment textBoxFragment)
    {
        this.owner = textBoxFragment;
    }

    @Override
    public final void onLoaded(LoaderData data)
    {
        TextBoxLoaderData textBoxLoaderData = (TextBoxLoaderData) data;
        boolean hasError = textBoxLoaderData.getError() != null;

        owner.searchEdit.setVisibility(hasError ? View.GONE : View.VISIBLE);
        owner.errorView.setVisibility(hasError ? View.VISIBLE : View.GONE);

        owner.searchEdit.setText(textBoxLoaderData.getText());
        owner.errorView.setText(textBoxLoaderData.getError());
    }
}
