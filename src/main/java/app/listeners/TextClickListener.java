/*
 * Forwards a click to ListItem.performTextClick, using the owner, text view, view and callback
 * fixed at construction.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import app.callbacks.Callback;

public final class TextClickListener implements View.OnClickListener {

    public final ListItem owner;

    public final TextView textView;

    public final View view;

    public final Callback data;

    public TextClickListener(ListItem owner, TextView textView, View view, Callback data) {
        this.owner = owner;
        this.textView = textView;
        this.view = view;
        this.data = data;
    }

    /**
     * The view passed to onClick is ignored; the stored view is forwarded instead.
     */
    @Override
    public void onClick(View view) {
        ListItem.performTextClick(this.owner, this.textView, this.view, this.data);
    }
}
