/*
 * Runnable that shows its stored picture load by calling PictureZoomController.showPicture with
 * the controller owning the updater that created it.
 */
package app.ui.controllers;

import com.prilatix.ui.load.PictureLoaderData;

final class PictureDisplayTask implements Runnable
{
    final PictureLoaderData data;
    final PictureUpdater owner;

    PictureDisplayTask(PictureUpdater pictureUpdater, PictureLoaderData pictureLoaderData)
    {
        this.data = pictureLoaderData;
        this.owner = pictureUpdater;
    }

    @Override
    public final void run()
    {
        PictureZoomController.showPicture(owner.owner, data);
    }
}
