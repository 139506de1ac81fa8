/*
 * Reacts to map loads: a centered load passes its latitude and longitude to the LocationActivity
 * currently hosted by MapFragment's activity manager, and any other load is ignored.
 */
package app.ui.controllers;

import com.prilatix.ui.activity.LocationActivity;
import com.prilatix.ui.load.LoaderData;
import com.prilatix.ui.load.MapLoaderData;

import app.loaders.LoadListener;

final class MapLoadHandler implements LoadListener<MapLoaderData>
{
    final MapFragment parent;

    MapLoadHandler(MapFragment parentFragment)
    {
        this.parent = parentFragment;
    }

    @Override
    public final void onLoaded(LoaderData data)
    {
        MapLoaderData d = (MapLoaderData) data;
        if (d.isCentered())
        {
            ((LocationActivity) parent.activityManager.getCurrentActivity()).setLocation(d.getLatitude(), d.getLongitude());
        }
    }
}
