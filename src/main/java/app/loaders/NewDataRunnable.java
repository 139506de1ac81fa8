package app.loaders;

import app.ui.controllers.SendableListFragment;

/**
 * Hides the panel when a selection existed before the load and is now gone. It does nothing
 * when the fragment has no activity.
 */
final class NewDataRunnable implements Runnable {
    final boolean hasSelection;
    final NewDataListController controller;

    NewDataRunnable(NewDataListController controller, boolean hasSelection) {
        this.hasSelection = hasSelection;
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (hasSelection && !((SendableListFragment) controller.view).hasSelection()
                && controller.fragment.getBaseActivity() != null) {
            controller.fragment.getBaseActivity().onPanelHidden();
        }
    }
}
