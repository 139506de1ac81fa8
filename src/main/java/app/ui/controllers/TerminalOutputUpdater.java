/*
 * Writes each terminal load into the output view, using the output text or, when that is null, the
 * error text, and then asks for a scroll to the end.
 */
package app.ui.controllers;

import android.widget.ScrollView;
import android.widget.TextView;

import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.TerminalLoaderData;

import app.loaders.LoadListener;

final class TerminalOutputUpdater implements LoadListener<TerminalLoaderData>
{
    final TextView output;
    final ScrollView scrollView;

    TerminalOutputUpdater(ScrollView scrollView, TextView output, CommandFragment commandFragment)
    {
        this.output = output;
        this.scrollView = scrollView;
    }

    @Override
    public final void onLoaded(LoaderData data)
    {
        TerminalLoaderData terminalLoaderData = (TerminalLoaderData) data;
        String newText;
        if (terminalLoaderData.getOutput() != null)
        {
            newText = terminalLoaderData.getOutput();
        }
        else
        {
            newText = terminalLoaderData.getError();
        }

        // Text is replaced and a ScrollToEndTask posted only when equals reports a difference; the
        // task skips scrolling while the output has no layout.
        if (!newText.equals(output.getText()))
        {
            output.setText(newText);
            scrollView.post(new ScrollToEndTask(scrollView, output));
        }
    }
}
