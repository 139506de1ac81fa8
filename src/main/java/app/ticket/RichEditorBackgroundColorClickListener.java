/*
 * Toolbar click handler that passes its stored color array, RichEditorPanel and Context to the
 * static RichEditorPanel.pickBackgroundColor on each click.
 */
package app.ticket;

import android.content.Context;
import android.view.View;

import com.prilatix.mvvm.features.ticket.RichEditorPanel;

public final class RichEditorBackgroundColorClickListener implements View.OnClickListener {
    public final Context context;
    /**
     * The constructor keeps the caller's array itself rather than a copy, so any change the caller
     * makes to it later is seen on the next click.
     */
    public final int[] colors;
    public final RichEditorPanel panel;

    public RichEditorBackgroundColorClickListener(int[] colors, RichEditorPanel richEditorPanel, Context context) {
        this.colors = colors;
        this.panel = richEditorPanel;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int[] colors = this.colors;
        RichEditorPanel richEditorPanel = this.panel;
        Context context = this.context;
        RichEditorPanel.pickBackgroundColor(colors, richEditorPanel, context);
    }
}
