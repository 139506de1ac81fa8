/*
 * A controller whose view is a MapFragment and whose data holder is a MapLoaderData. It turns a
 * result into coordinates and marks the map as centred once loaded.
 */
package app.loaders;

import app.ui.controllers.MapFragment;

import com.prilatix.ui.load.MapLoaderData;

import java.io.Serializable;

public abstract class MapController<D extends Serializable> extends BaseController<MapLoaderData, D, MapFragment> {
    @Override
    protected final MapLoaderData createData() {
        return new MapLoaderData();
    }

    @Override
    protected final MapFragment createView() {
        return new MapFragment();
    }

    @Override
    public void onDestroy() {
        // The map view is told when the controller is destroyed.
        view.onDestroy();
    }

    @Override
    protected final void fillDefaults(MapLoaderData data) {
        data.setCentered(false);
    }

    @Override
    protected final void fillData(MapLoaderData model, D data, String errorMessage) {
        // The coordinates are built even when an error is present, and the error itself is not
        // stored in the holder.
        model.setLatitude(buildLatitude(data));
        model.setLongitude(buildLongitude(data));
        model.setCentered(true);
    }

    protected abstract float buildLatitude(D data);

    protected abstract float buildLongitude(D data);
}
