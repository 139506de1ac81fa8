package app.ticket;

import android.view.View;

import com.prilatix.mvvm.features.ticket.RichEditorPanel;

/**
 * Click handler that calls the static RichEditorPanel.onCloseClicked with the panel given at
 * construction, once per click, ignoring the view.
 */
public final class RichEditorCloseClickListener implements View.OnClickListener {
    public final RichEditorPanel panel;

    public RichEditorCloseClickListener(RichEditorPanel richEditorPanel) {
        this.panel = richEditorPanel;
    }

    @Override
    public final void onClick(View view) {
        RichEditorPanel.onCloseClicked(this.panel);
    }
}
