/*
 * On click, posts a ScrollToEndTask for the stored ScrollView and TextView, so it runs later from
 * the view's message queue. The owner fragment passed to the constructor is not kept.
 */
package app.ui.controllers;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

final class ScrollToEndClickListener implements View.OnClickListener {
        final ScrollView scrollView;
        final TextView textView;

        ScrollToEndClickListener(ScrollView scrollView, TextView textView, CommandFragment owner) {
            this.scrollView = scrollView;
            this.textView = textView;
        }

        @Override
        public final void onClick(View v) {
            ScrollView scrollView = this.scrollView;
            TextView tv = this.textView;
            scrollView.post(new ScrollToEndTask(scrollView, tv));
        }
    }
