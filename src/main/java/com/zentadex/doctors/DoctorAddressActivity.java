/*
 * Displays a doctor's office address, a list of chambers and any special notes, all read from the
 * doctor bean passed in the launching intent. Each camera button opens
 * DoctorLocationUpdateActivity for a result. The office button sends the doctor alone, and each
 * chamber button sends the doctor and that chamber, with request codes that tell the two cases
 * apart.
 */
package com.zentadex.doctors;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.response.beans.ChamberBean;
import com.zentadex.response.beans.DoctorSmallBean;

public class DoctorAddressActivity extends BizMotionActionBarActivity {

    private DoctorSmallBean doctorDetails;
    LinearLayout chamber_ll;
    /**
     * Request codes for the location update screen: 12 for the office address and 13 for a
     * chamber.
     */
    private final int UPDATE_DOCTOR_ADDRESS_LOCATION = 12;
    private final int UPDATE_CHAMBER_ADDRESS_LOCATION = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Doctor Address");
        setContentView(R.layout.activity_doctor_address);
        // The intent must carry extras holding a DoctorSmallBean under DOCTOR_DETAILS; without
        // extras this line throws, and without the bean the first access in builtUi throws.
        doctorDetails = (DoctorSmallBean) getIntent().getExtras().getSerializable("DOCTOR_DETAILS");
        chamber_ll = findViewById(R.id.chamber_ll);
        builtUi();
    }

    private void builtUi() {
        // A null or empty office address shows the placeholder text instead.
        if (doctorDetails.getOfficeAddress() != null && doctorDetails.getOfficeAddress().length() != 0) {
            ((TextView) findViewById(R.id.doctor_address_tv)).setText(doctorDetails.getOfficeAddress());
        } else {
            ((TextView) findViewById(R.id.doctor_address_tv)).setText("No Address");
        }
        // A null chamber list counts as zero, which hides the chamber section instead of failing.
        int numOfChamber = 0;
        if (doctorDetails.getChambers() != null) {
            numOfChamber = doctorDetails.getChambers().size();
        }
        if (numOfChamber > 0) {
            findViewById(R.id.chamber_container_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.chamber_count_tv)).setText("Chambers(" + numOfChamber + ")");
            // One row is inflated per chamber and appended to chamber_ll, so three chambers give
            // three rows under a header reading Chambers(3).
            for (int i = 0; i < doctorDetails.getChambers().size(); i++) {
                ChamberBean bean = doctorDetails.getChambers().get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.layout_chamber_item, null);
                ((TextView) view.findViewById(R.id.chamber_address_tv)).setText(bean.getAddress());
                // Each chamber button passes the doctor and the chamber clicked.
                view.findViewById(R.id.camera_btn).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(DoctorAddressActivity.this, DoctorLocationUpdateActivity.class);
                        intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                        // The bean is captured separately on each loop pass, so each row's button
                        // sends its own chamber.
                        intent.putExtra("CHAMBER", bean);
                        startActivityForResult(intent, UPDATE_CHAMBER_ADDRESS_LOCATION);
                    }
                });
                chamber_ll.addView(view);
            }
        } else {
            findViewById(R.id.chamber_container_layout).setVisibility(View.GONE);
        }


        // The notes section is shown only for non-empty text.
        if (doctorDetails.getSpecialNotes() == null || doctorDetails.getSpecialNotes().length() == 0) {
            findViewById(R.id.special_note_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.special_note_container).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.special_note_tv)).setText(doctorDetails.getSpecialNotes());
        }

        findViewById(R.id.doctor_address_camera_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DoctorAddressActivity.this, DoctorLocationUpdateActivity.class);
                intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                startActivityForResult(intent, UPDATE_DOCTOR_ADDRESS_LOCATION);
            }
        });
    }

}
