/*
 * Shows a map with a marker at an approximate location. The map arrives asynchronously in
 * onMapReady, and the location arrives through setLocation, in either order. Whichever arrives
 * second calls updateMarker, so the marker appears once both are present.
 */
package com.prilatix.ui.activity;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prilatix.R;

public class LocationActivity extends FirebaseLoggingBaseActivity implements OnMapReadyCallback {
    private GoogleMap map;
    private LatLng location;

    /**
     * Needs both the map and the location to be non-null. Each call adds another marker without
     * removing earlier ones, then centres the camera at zoom 5.
     */
    private void updateMarker() {
        final MarkerOptions options = new MarkerOptions()
                .position(location)
                .title(getString(R.string.ApproxLoc));
        map.addMarker(options);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 5.0f));
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (location != null) {
            updateMarker();
        }
    }

    /**
     * The float coordinates are widened to double for LatLng. Before the map is ready, the
     * location is only stored.
     */
    public final void setLocation(float lat, float lng) {
        location = new LatLng(lat, lng);
        if (map != null) {
            updateMarker();
        }
    }
}
