/*
 * Scrolls a ScrollView down by the full height of a TextView's laid-out text;
 * TerminalOutputUpdater posts it after replacing terminal output.
 */
package app.ui.controllers;

import android.widget.ScrollView;
import android.widget.TextView;

final class ScrollToEndTask implements Runnable
{
    final ScrollView scrollView;
    final TextView textView;

    ScrollToEndTask(ScrollView scrollView, TextView textView)
    {
        this.scrollView = scrollView;
        this.textView = textView;
    }

    @Override
    public final void run()
    {
        // Before layout, getLayout returns null and the scroll is skipped.
        if (scrollView != null && textView != null && textView.getLayout() != null)
        {
            scrollView.scrollTo(1, textView.getLayout()
                    .getHeight());
        }
    }
}
