package com.google.android.gms.maps;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Google Maps' map fragment (the play-services-maps AAR and its map renderer are not
 * served here): the called members only. It draws nothing; its map is handed to the callback at
 * once.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
