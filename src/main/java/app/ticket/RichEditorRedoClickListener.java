package app.ticket;

import android.view.View;

import com.prilatix.mvvm.features.ticket.RichEditorPanel;

/**
 * Toolbar click handler that calls the static RichEditorPanel.onRedoClicked with the panel given
 * at construction, once per click, ignoring the view.
 */
public final class RichEditorRedoClickListener implements View.OnClickListener {
    public final RichEditorPanel panel;

    public RichEditorRedoClickListener(RichEditorPanel richEditorPanel) {
        this.panel = richEditorPanel;
    }

    @Override
    public final void onClick(View view) {
        RichEditorPanel.onRedoClicked(this.panel);
    }
}
