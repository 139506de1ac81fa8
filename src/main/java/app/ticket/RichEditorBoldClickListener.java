package app.ticket;

import android.view.View;

import com.prilatix.mvvm.features.ticket.RichEditorPanel;

/**
 * Toolbar click handler that calls the static RichEditorPanel.onBoldClicked with the panel given
 * at construction, once per click, ignoring the view.
 */
public final class RichEditorBoldClickListener implements View.OnClickListener {
    public final RichEditorPanel panel;

    public RichEditorBoldClickListener(RichEditorPanel richEditorPanel) {
        this.panel = richEditorPanel;
    }

    @Override
    public final void onClick(View view) {
        RichEditorPanel.onBoldClicked(this.panel);
    }
}
