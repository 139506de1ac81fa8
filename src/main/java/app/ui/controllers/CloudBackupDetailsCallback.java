/*
 * Relays a finished details load to CloudBackupJobDetailsController, which fills its header and
 * list from it.
 */
package app.ui.controllers;

import app.loaders.LoadListener;

import com.prilatix.ui.load.CloudBackupJobDetailsListLoaderData;
import com.prilatix.ui.load.LoaderData;

final class CloudBackupDetailsCallback implements LoadListener<CloudBackupJobDetailsListLoaderData> {

    final CloudBackupJobDetailsController controller;

    CloudBackupDetailsCallback(CloudBackupJobDetailsController cloudBackupJobDetailsController) {
        this.controller = cloudBackupJobDetailsController;
    }

    /**
     * The cast throws ClassCastException if any other LoaderData subtype arrives.
     */
    @Override
    public final void onLoaded(LoaderData data) {
        this.controller.showDetails((CloudBackupJobDetailsListLoaderData) data);
    }
}
