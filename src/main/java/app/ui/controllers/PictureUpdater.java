/*
 * Receives picture loads and posts a PictureDisplayTask to the controller's image view, so
 * showPicture runs later on that view's UI thread queue instead of inside the load callback.
 */
package app.ui.controllers;

import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.PictureLoaderData;

import app.loaders.LoadListener;

final class PictureUpdater implements LoadListener<PictureLoaderData>
{
    final PictureZoomController owner;

    PictureUpdater(PictureZoomController pictureZoomController)
    {
        this.owner = pictureZoomController;
    }

    @Override
    public final void onLoaded(LoaderData data)
    {
        PictureLoaderData pictureLoaderData = (PictureLoaderData) data;
        owner.imageView.post(new PictureDisplayTask(this, pictureLoaderData));
    }
}
