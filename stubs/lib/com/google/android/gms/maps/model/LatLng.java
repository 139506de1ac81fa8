package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' coordinates (see SupportMapFragment): a latitude and a longitude. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
