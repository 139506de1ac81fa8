package com.prilatix.ui.load;

/**
 * A map screen: the position to show, and whether the map is centred on it.
 */
public class MapLoaderData extends LoaderData {
    private float latitude;
    private float longitude;
    private boolean centered;

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public boolean isCentered() {
        return centered;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }
}
