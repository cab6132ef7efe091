/*
 * Shows a map centred on the user's current location with a marker, and returns RESULT_OK when the
 * update button is pressed. onCreate reads the location from UserSessionInfo and asks the map
 * fragment for its map. The fragment later calls onMapReady, which moves the camera and places the
 * marker. The back icon closes the screen without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.zentadex.bizmotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.w3c.dom.Document;

public class UpdateLocationMapActivity extends BizMotionActionBarActivity implements
        OnMapReadyCallback {

    private GoogleMap mMap;
    /**
     * Read once in onCreate. The camera and marker use this saved value, not a live location.
     */
    private LatLng start;
    Document mDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_update_location_map);


        setTitle("Select Location");
        start = UserSessionInfo.getInstance().getCurrentLocation();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later on the main thread, once the map has loaded.
        mapFragment.getMapAsync(this);

        findViewById(R.id.update_location_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                // The returned Intent carries no extras; it only tells the caller that the user
                // confirmed.
                setResult(RESULT_OK, i);
                finish();
            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Zoom level 17 shows street-level detail. moveCamera jumps to the position without
        // animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 17));
        mMap.addMarker(new MarkerOptions().position(start));
    }

}
