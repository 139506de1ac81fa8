/*
 * Receives each details load, casts it to DetailsRecyclerLoaderData and hands it, together with
 * the owning BackupFileBrowserController, to that class's static updateDetails method.
 */
package app.ui.controllers;

import com.prilatix.ui.load.DetailsRecyclerLoaderData;
import com.prilatix.ui.load.LoaderData;

import app.loaders.LoadListener;

final class DetailsUpdater implements LoadListener<DetailsRecyclerLoaderData>
{
    final BackupFileBrowserController owner;

    DetailsUpdater(BackupFileBrowserController backupFileBrowserController)
    {
        this.owner = backupFileBrowserController;
    }

    @Override
    public final void onLoaded(LoaderData data)
    {
        DetailsRecyclerLoaderData dLoaderData = (DetailsRecyclerLoaderData) data;
        BackupFileBrowserController.updateDetails(owner, dLoaderData);
    }
}
