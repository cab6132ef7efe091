/*
 * Shows one doctor's profile, received as a serializable bean under "DOCTOR_DETAILS", and launches
 * activities for appointments, prescriptions, surveys, address, location update, location view and
 * 4P records. onCreate reads the bean and wires the buttons, then populateUI fills the text and
 * image, builds one row per chamber and hides buttons by the stored user role. Assigning a 4P code
 * runs in order: show4PCodeInput collects the code, sendAssign4PCodeRequest stores it and runs
 * Assign4PCodeTask with this activity as listener, and serverResponse, on status code 0, shows the
 * stored code and saves it to the bean and the local database.
 */
package com.zentadex.doctors;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.MapActivity;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.prescription.AddSurveyActivity;
import com.zentadex.requesttask.Assign4PCodeTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.beans.ChamberBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.utils.CircleTransform;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

/**
 * Doctor details activity show information about requested doctors
 * 
 * 
 */
public class DoctorDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Read once in onCreate and shared by every click handler; several handlers pass this same
     * bean on to the next activity under "DOCTOR_DETAILS".
     */
    private DoctorSmallBean doctorDetails;
    /**
     * Holds the last code sent to the server, because serverResponse displays and persists this
     * stored value rather than reading a code from the response.
     */
    private String doctorFourPCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Requesting a window feature has to happen before setContentView. Any exception is
            // caught and printed so the screen still loads.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_doctor_details_new);

		/* Getting self doctor detail object */
        doctorDetails = (DoctorSmallBean) getIntent().getExtras().getSerializable("DOCTOR_DETAILS");

		/* Setting the listener for start adding appointment */
        findViewById(R.id.add_appointment_button)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        startAppointmentDetailsActivity();
                    }
                });

		/* Setting the listener for start adding prescription */
        findViewById(R.id.add_prescription_button)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        startAddPrescriptionActivity();
                    }
                });

		/* Setting the listener for start adding survey */
        findViewById(R.id.survey_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        startSurveyActivity();
                    }
                });

        // The title is set after the content view exists.
        setTitle("Doctor Details");
		/* Setting event listener on assign 4P code button */
        findViewById(R.id.assign_4pcode_button) .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's message is the doctor's name, and its title names the action.
                show4PCodeInput(doctorDetails.getName());
            }
        });
		/* Setting event listener on Update button*/
        findViewById(R.id.btn_doctor_details_update_location)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(DoctorDetailsActivity.this,
                                DoctorLocationUpdateActivity.class);
                        intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                        startActivity(intent);
                    }
                });
		/* Setting event listner on show location button */

        if (doctorDetails.getLatitude() != null
                && !doctorDetails.getLatitude().equals("")) {
            // The show-location button is made visible and wired only when the latitude is
            // non-null and not an empty string; otherwise it is hidden with GONE.
            findViewById(R.id.btn_doctor_details_show_location).setVisibility(
                    View.VISIBLE);
            findViewById(R.id.btn_doctor_details_show_location)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(
                                    DoctorDetailsActivity.this,
                                    DoctorDetailsLocationActivity.class);
                            intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                            startActivity(intent);
                        }

                    });
        } else {
            findViewById(R.id.btn_doctor_details_show_location).setVisibility(
                    View.GONE);
        }
		/* Show doctor's info */
        findViewById(R.id.btnInfo).setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                startDoctorAddressActivity();
            }
        });

		/* populate the UI view of UI */
        populateUI();

    }

    /**
     * start appointment details activity when user add appointment button is
     * clicked
     */
    private void startAppointmentDetailsActivity() {
		/* Passing bean value to the next activity */
        DoctorAppoinmentDetails details = new DoctorAppoinmentDetails();
        // Only name, id and degree are copied into a fresh appointment bean; its other fields keep
        // their defaults.
        details.setDoctorName(doctorDetails.getName());
        details.setDoctorId(doctorDetails.getDoctorId());
        details.setDoctorDegree(doctorDetails.getDegree());
        Intent intent = new Intent();
        intent.putExtra("APPOINTMENT_DETAILS", details);
        intent.setClass(this, AppointmentDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * start add prescription activity when user add prescription button is clicked
     */
    private void startAddPrescriptionActivity() {
		/* Passing bean value to the next activity */
        SurveyInfo surveyInfo = new SurveyInfo();
        // The prescription and survey launchers build the same SurveyInfo from name, degree and id
        // and differ only in the target activity.
        surveyInfo.setDoctorName(doctorDetails.getName());
        surveyInfo.setDoctorDegree(doctorDetails.getDegree());
        surveyInfo.setDoctorId(doctorDetails.getDoctorId());
        Intent intent = new Intent();
        intent.putExtra("SURVEY_INFO", surveyInfo);
        intent.setClass(this, AddPrescriptionActivity.class);
        startActivity(intent);
    }

    /**
     * start survey activity when user click on the survey button
     * 
     */
    private void startSurveyActivity() {
		/* Passing bean value to the next activity */
        SurveyInfo surveyInfo = new SurveyInfo();
        surveyInfo.setDoctorName(doctorDetails.getName());
        surveyInfo.setDoctorDegree(doctorDetails.getDegree());
        surveyInfo.setDoctorId(doctorDetails.getDoctorId());
        Intent intent = new Intent();
        intent.putExtra("SURVEY_INFO", surveyInfo);
        intent.setClass(this, AddSurveyActivity.class);
        startActivity(intent);

    }

    /**
     * start doctor address activity when user click on the info button
     * 
     */
    private void startDoctorAddressActivity() {
        Intent intent = new Intent();
        intent.setClass(this, DoctorAddressActivity.class);
        intent.putExtra("DOCTOR_DETAILS", doctorDetails);
        startActivity(intent);
    }

    /**
     * @param fourPCode
     */
    private void sendAssign4PCodeRequest(String fourPCode) {
        // The code is stored before the task starts so that it is available when the asynchronous
        // response arrives.
        this.doctorFourPCode = fourPCode;
        // The activity is passed both as context and as ServerResponseListener, so the result
        // comes back through serverResponse.
        Assign4PCodeTask assign4PCodeTask = new Assign4PCodeTask(
                DoctorDetailsActivity.this, DoctorDetailsActivity.this,
                doctorDetails.getDoctorId(), fourPCode);
        assign4PCodeTask.execute();
    }

    /**
     * @param message dialog message
     * 
     */
    private void show4PCodeInput(String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                DoctorDetailsActivity.this);
        final EditText input = new EditText(DoctorDetailsActivity.this);

		// Setting Dialog Message
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setTitle("Assign 4P code ");
        alertDialogBuilder.setView(input);

		// Setting Positive "Yes" Button

        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // This local variable shadows the field; the field is set inside
                        // sendAssign4PCodeRequest. The text is sent as typed, including when it is
                        // empty.
                        String doctorFourPCode = input.getText().toString();
                        sendAssign4PCodeRequest(doctorFourPCode);

                    }
                });

		// Setting Negative "Cancel" Button
        alertDialogBuilder.setNegativeButton("Cancel ",
                new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog; no request is sent.
                    public void onClick(DialogInterface dialog, int which) {
                        // Do Nothing
                    }
                });

		// Showing Alert Message
        alertDialogBuilder.show();

    }

    /**
     * populate the UI view of the activity
     */
    private void populateUI() {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText(doctorDetails
                .getName());
        ((TextView) findViewById(R.id.department_tv)).setText(doctorDetails
                .getSpeciality());
        ((TextView) findViewById(R.id.degree_tv)).setText(doctorDetails
                .getDegree());
        ((TextView) findViewById(R.id.contact_tv)).setText("Contact No: "
                + doctorDetails.getMobileNumber());
        // The doctor icon is shown while the image loads and if the load fails, and the result is
        // drawn through CircleTransform.
        Picasso.with(this)
                .load(doctorDetails.getProfileImageUrl())
                .placeholder(getResources().getDrawable(R.drawable.doctor_icon))
                .error(getResources().getDrawable(R.drawable.doctor_icon))
                .transform(new CircleTransform())
                .into((ImageView) findViewById(R.id.doctor_image_iv));

        // The 4P label is made visible only for a non-null, non-empty code; otherwise its
        // visibility stays as the layout sets it.
        if (doctorDetails.getFourPCode() != null
                && doctorDetails.getFourPCode().length() > 0) {
            findViewById(R.id.doctor_4p_code).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.doctor_4p_code)).setText("4P Code: "
                    + doctorDetails.getFourPCode());
        }

        // creating chamber UI

        makeChamberUI();

		/* set special note text for doctor */
        ((TextView) findViewById(R.id.special_note_tv))
                .setText(doctorDetails.getSpecialNotes());

        // The role is read from shared preferences. MPO and AM hide the survey button, SURVEYOR
        // hides the appointment section and the prescription button, and any other role keeps all
        // of them visible.
        String role = SharedPrefManager.getInstance().getUserRoll(this);

        if (UserRole.MPO.getName().equals(role)) {

            findViewById(R.id.survey_button).setVisibility(View.GONE);

        } else if (UserRole.SURVEYOR.getName().equals(role)) {

            findViewById(R.id.appointment_ll).setVisibility(View.GONE);
            findViewById(R.id.add_prescription_button).setVisibility(
                    View.GONE);

        } else if (UserRole.AM.getName().equals(role)) {

            findViewById(R.id.survey_button).setVisibility(View.GONE);

        }

    }

    /**
     * Wraps the coordinates in a LatLng extra under "position" for MapActivity.
     */
    private void startMapActivity(double latitude, double longitude) {
        Intent intent = new Intent();
        intent.putExtra("position", new LatLng(latitude, longitude));
        intent.setClass(this, MapActivity.class);
        startActivity(intent);
    }

    /**
     * Adds one row per chamber showing its name, address and mobile number
     */
    private void makeChamberUI() {

        // With a null chamber list the label reads "Chambers(0)"; for example, three chambers give
        // "Chambers(3)".
        int chamberCount = 0;
        if (doctorDetails.getChambers() != null) {
            chamberCount = doctorDetails.getChambers().size();
        }
        ((TextView) findViewById(R.id.chamber_count_tv)).setText("Chambers("
                + chamberCount + ")");
        // No chamber rows are added when chambers is null.
        if (doctorDetails.getChambers() == null) {
            // Returns after the count label is set, so the label is always written even when no
            // rows are added.
            return;
        }
        // Each chamber becomes one horizontal row with name, address and mobile columns separated
        // by dividers, and the row is appended to chamber_ll.
        for (final ChamberBean chamber : doctorDetails.getChambers()) {
            LinearLayout chamberView = new LinearLayout(DoctorDetailsActivity.this);
            chamberView.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
            chamberView.setBackgroundResource(R.drawable.divider);
            chamberView.setOrientation(LinearLayout.HORIZONTAL);
            chamberView.setGravity(Gravity.CENTER);
            chamberView.setPadding(5, 5, 5, 5);
            double latitude = chamber.getLatitude();
            double longitude = chamber.getLongitude();

            chamberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // This single params object is shared by all three text columns. The 0.33 weight on
            // each splits the row's width about evenly around the two 1-pixel dividers.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.weight = 0.33f;
            params.setMargins(3, 3, 3, 3);
            TextView chamberInput = new TextView(DoctorDetailsActivity.this);
            chamberInput.setLayoutParams(params);
            chamberInput.setText(chamber.getName());
            chamberInput.setGravity(Gravity.CENTER);
            chamberInput.setTextColor(0xFF63BEF2);
            chamberView.addView(chamberInput);

            // divider view in between two chamber info
            View divider1 = new View(DoctorDetailsActivity.this);
            // A width of 1 makes the divider a thin vertical line the full height of the row.
            divider1.setLayoutParams(new LinearLayout.LayoutParams(1,
                    LayoutParams.MATCH_PARENT));
            divider1.setBackgroundColor(Color.DKGRAY);
            chamberView.addView(divider1);

            chamberInput = new TextView(DoctorDetailsActivity.this);
            chamberInput.setLayoutParams(params);
            chamberInput.setText(chamber.getAddress());
            chamberInput.setGravity(Gravity.CENTER);
            chamberInput.setTextColor(0xFF63BEF2);
            chamberView.addView(chamberInput);

            // divider view in between two chamber info
            View divider2 = new View(DoctorDetailsActivity.this);
            divider2.setLayoutParams(new LinearLayout.LayoutParams(1,
                    LayoutParams.MATCH_PARENT));
            divider2.setBackgroundColor(Color.DKGRAY);
            chamberView.addView(divider2);

            chamberInput = new TextView(DoctorDetailsActivity.this);
            chamberInput.setLayoutParams(params);
            chamberInput.setText(chamber.getMobile());
            chamberInput.setGravity(Gravity.CENTER);
            chamberInput.setTextColor(0xFF63BEF2);
            chamberView.addView(chamberInput);
            (((LinearLayout) findViewById(R.id.chamber_ll)))
                    .addView(chamberView);
        }

        // creating chamber UI end

    }

    @Override
    public void serverResponse(ResponseObject result) {
        // The response is validated first; if the base class reports an error, nothing else runs.
        ResponseValidator validator = new ResponseValidator();
        // validate the response
        if (isErrorOccurred(validator.validateResponse(result))) {
            return;
        }
        // if valid response received
        else if (result.getRequestID() == Assign4PCodeTask.GET_ASSIGN_4P_CODE_REQUEST) {
            // When the status is false, the response is ignored.
            if (result.getStatus()) {
                BaseResponse response = (BaseResponse) result.getData();
                // Status code 0 is success. The label shows the stored code, the bean is updated,
                // DoctorsDao persists it and the assign_doctor_code view is hidden. Any other code
                // shows the server's message in a warning alert.
                if (response.getStatusCode() == 0) {
                    Toast.makeText(this,"" + doctorDetails.getName() + " 4P code Updated.", Toast.LENGTH_SHORT).show();
                    ((TextView) findViewById(R.id.doctor_4p_code))
                            .setText("4P Code: " + doctorFourPCode);
                    findViewById(R.id.doctor_4p_code).setVisibility(View.VISIBLE);
                    doctorDetails.setFourPCode(doctorFourPCode);
                    DoctorsDao doctorDao = new DoctorsDao(
                            DoctorDetailsActivity.this);
                    doctorDao.updateFourPCode(doctorDetails);
                    findViewById(R.id.assign_doctor_code).setVisibility(
                            View.GONE);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING,
                            response.getStatusMsg(), false);
                }
            }
        }
    }

    /**
     * The View argument is not used; the records activity gets the same doctor bean.
     */
    public void onClickShow4PRecords(View v) {
        Intent intent = new Intent(this, ShowDoctors4PRecordsActivity.class);
        intent.putExtra("DOCTOR_DETAILS", doctorDetails);
        startActivity(intent);
    }
}
