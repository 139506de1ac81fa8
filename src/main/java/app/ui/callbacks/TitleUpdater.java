/*
 * Runnable that sets the stored toolbar's title to a fixed text each time it runs.
 */
package app.ui.callbacks;

import androidx.appcompat.widget.Toolbar;

public final class TitleUpdater implements Runnable {
    public final Toolbar toolbar;

    public TitleUpdater(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        this.toolbar.setTitle("IT Documentation");
    }
}
