/*
 * Posted by AutoRefreshListController after a load. It calls onPanelHidden when a selection
 * existed before the load, none exists after it, and the fragment still has an activity.
 */
package app.loaders;

import app.ui.controllers.FabListFragment;

final class ReloadRunnable implements Runnable {
    final boolean hasSelection;
    final AutoRefreshListController controller;

    ReloadRunnable(AutoRefreshListController controller, boolean hasSelection) {
        this.hasSelection = hasSelection;
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (hasSelection && !((FabListFragment) controller.view).hasSelection() && controller.fragment.getBaseActivity() != null) {
            controller.fragment.getBaseActivity().onPanelHidden();
        }
    }
}
