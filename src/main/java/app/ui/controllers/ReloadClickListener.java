/*
 * Click handler for FabListFragment's floating button. Each click calls buildRefreshList on the
 * AutoRefreshListController it was built with.
 */
package app.ui.controllers;

import android.view.View;

import app.loaders.AutoRefreshListController;

final class ReloadClickListener implements View.OnClickListener {
        final AutoRefreshListController owner;

        ReloadClickListener(AutoRefreshListController controller) {
            this.owner = controller;
        }

        @Override
        public final void onClick(View v) {
            this.owner.buildRefreshList();
        }
    }
