package com.google.android.gms.maps;

/** Stand-in for Google Maps' map settings (see SupportMapFragment): the called members only. */
public class UiSettings {
    private boolean mapToolbarEnabled = true;

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
