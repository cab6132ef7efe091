/*
 * Shows a doctor's position on a map together with the doctor's image. onCreate reads the bean
 * from "DOCTOR_DETAILS", builds a LatLng from its latitude and longitude and requests the map
 * asynchronously. onMapReady then centres the camera there, adds a marker and loads the bean's
 * image URL into an image view. location must be set in onCreate before the map callback uses it.
 */
package com.zentadex.doctors;

import android.os.Bundle;
import android.widget.ImageView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.response.beans.DoctorSmallBean;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

public class DoctorDetailsLocationActivity extends BizMotionActionBarActivity
		implements OnMapReadyCallback {

	private GoogleMap mMap;
	DoctorSmallBean doctorSmallBean;
	private LatLng location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_details_location);
		setTitle("Doctor Location");

		/* Getting doctor object of serializable */
		doctorSmallBean = (DoctorSmallBean) getIntent().getSerializableExtra(
				"DOCTOR_DETAILS");

		/* Getting specific latitude and longitude */
		location = new LatLng(doctorSmallBean.getLatitude(),
				doctorSmallBean.getLongitude());

		/* Loads map */
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.frag_doctordetailslocation_map);
		// The callback target is this activity, so onMapReady receives the map once it is ready.
		mapFragment.getMapAsync(this);

	}

	/* Creates a marker on the map */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.mMap = googleMap;
		// The camera moves without animation at zoom level 15, centred on the doctor's
		// coordinates.
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
		mMap.addMarker(new MarkerOptions().position(location));

		Picasso.with(getApplicationContext())
				.load(doctorSmallBean.getImageURL())
				.into((ImageView) findViewById(R.id.iv_doctordetailslocation_loacation));
	}
}
