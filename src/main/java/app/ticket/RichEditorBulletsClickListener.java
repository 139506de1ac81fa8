package app.ticket;

import android.view.View;

import com.prilatix.mvvm.features.ticket.RichEditorPanel;

/**
 * Toolbar click handler that calls the static RichEditorPanel.onBulletsClicked with the panel
 * given at construction, once per click, ignoring the view.
 */
public final class RichEditorBulletsClickListener implements View.OnClickListener {
    public final RichEditorPanel panel;

    public RichEditorBulletsClickListener(RichEditorPanel richEditorPanel) {
        this.panel = richEditorPanel;
    }

    @Override
    public final void onClick(View view) {
        RichEditorPanel.onBulletsClicked(this.panel);
    }
}
