/*
 * Plots each field-force member that has coordinates as a marker on a map and fits the camera
 * around them. onCreate takes the member list from the "nearby" extra and asks the map fragment
 * for the map. onMapReady then adds the markers before setting the camera, and both steps read
 * markerList.
 */
package com.zentadex.sales;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.response.GetFieldForcesInfoResponse;
import com.zentadex.response.beans.FieldForceSummaryBean;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SalesManMapActivity extends BizMotionActionBarActivity implements OnMapReadyCallback {

	private GoogleMap mMap;
	/**
	 * Starts empty so that, when the extra holds no response, both loops run over nothing and the
	 * map keeps its default view.
	 */
	List<FieldForceSummaryBean> markerList = new ArrayList<FieldForceSummaryBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * To remove activity title bar 
		 */
		try {
			requestWindowFeature( Window.FEATURE_NO_TITLE );
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_sales_man_map);

		// getExtras must be non-null; the list screen puts this key even when its value is null.
		GetFieldForcesInfoResponse fieldForceRes = (GetFieldForcesInfoResponse) getIntent().getExtras().getSerializable("nearby");

		if (fieldForceRes != null ) {
			markerList = fieldForceRes.getFieldForces(); 
		}
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called once the map is ready, which can be after onCreate has returned.
        mapFragment.getMapAsync(this);
        
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}

	@Override
	public void onMapReady(GoogleMap map) {
		mMap = map;
		addSalesManMarker();
		setMapCamera();
	}

	private void setMapCamera() {
		boolean tagFound = false;
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (FieldForceSummaryBean bean : markerList) {
			// Members missing either coordinate are left out of the bounds, just as they get no
			// marker.
			if (bean.getLatitude() != null && bean.getLongitude() != null)  {
				tagFound = true;
				builder.include(new LatLng(bean.getLatitude(), bean.getLongitude()));
			}
		}
		// Bounds cannot be built without at least one included point
		if (tagFound) {
			LatLngBounds bounds = builder.build();
			// The 10 is padding in pixels around the bounds. newLatLngBounds needs the map to be
			// laid out, so the camera is moved once the map has loaded.
			final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 10);
			mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
				@Override
				public void onMapLoaded() {
					mMap.moveCamera(cu);
					mMap.animateCamera(cu);
				}
			});
		}
	}

	private void addSalesManMarker() {
		// Removes any markers from an earlier call before the current ones are added.
		mMap.clear();
		BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);

		for (final FieldForceSummaryBean bean : markerList) {
			// Each member with both coordinates gets a marker titled with the full name, using the
			// sales drawable as its icon.
			if (bean.getLatitude() != null && bean.getLongitude() != null)  {
				mMap.addMarker(new MarkerOptions()
				.position(new LatLng(bean.getLatitude(), bean.getLongitude()))
				.title(bean.getFullName())
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.sales))
				);
			}
		}
	}
}
