package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for Google Maps' map (no renderer here, see SupportMapFragment): the called members
 * only. It keeps the markers and the camera update that it is given, and draws nothing.
 */
public class GoogleMap {
    private final java.util.List<MarkerOptions> markers = new java.util.ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraUpdate camera;

    public void clear() {
        markers.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }
}
