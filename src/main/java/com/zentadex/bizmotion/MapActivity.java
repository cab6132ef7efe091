/*
 * Shows one point on a map: the LatLng passed in the "position" extra is read in onCreate, and
 * onMapReady centres the camera on it at zoom 15 and drops a marker there.
 */
package com.zentadex.bizmotion;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows the place given in the extra "position" on a map, with a marker.
 */
public class MapActivity extends BizMotionActionBarActivity implements OnMapReadyCallback {

    private LatLng position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setTitle("Location");
        // Read before getMapAsync, so the value is in place when onMapReady runs.
        position = getIntent().getParcelableExtra("position");
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Zoom 15 shows the area at about street level.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
        googleMap.addMarker(new MarkerOptions().position(position));
    }
}
