/*
 * Reads the doctor and an optional chamber from the intent, wires the back, photo and update
 * buttons, and then waits for a tap on update. A camera result stores a thumbnail in the photo
 * field, and sendLocation later reads it and attaches it to the doctor request. sendLocation takes
 * the session's current position and starts one of two server tasks, both with this screen as
 * listener. serverResponse tells the answers apart by request id and closes the screen only when
 * the status code is 0; any other code leaves it open and shows the server's message.
 */
package com.zentadex.doctors;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.request.UpdateDoctorLocationRequest;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.UpdateDoctorLocationTask;
import com.zentadex.requesttask.UpdateLocationTask;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.UpdateDoctorLocationResponse;
import com.zentadex.response.beans.ChamberBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.utils.LocationEntityType;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.io.ByteArrayOutputStream;

/**
 * Sets a doctor's location to where the user stands now, optionally with a photo of the place.
 * Started with the doctor as DOCTOR_DETAILS; on success the doctor is updated in the local table
 * and the screen finishes with RESULT_OK. With a CHAMBER extra it sets that chamber's location
 * instead (no photo).
 */
public class DoctorLocationUpdateActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Request code that onActivityResult matches to know the result came from the camera.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private DoctorSmallBean doctorDetails;
    private ChamberBean chamber;
    private Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; the try keeps a refusal from
        // stopping the screen.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_doctor_location_update);
        // The DOCTOR_DETAILS extra is required on both paths, since its name is shown at once.
        doctorDetails = (DoctorSmallBean) getIntent().getSerializableExtra("DOCTOR_DETAILS");
        ((TextView) findViewById(R.id.doctor_name_tv)).setText(doctorDetails.getName());
        chamber = (ChamberBean) getIntent().getSerializableExtra("CHAMBER");
        // With a chamber the label adds the chamber's address and the photo button is hidden, so
        // no photo can be attached on this path.
        if (chamber != null) {
            ((TextView) findViewById(R.id.doctor_name_tv)).setText(doctorDetails.getName() + "\n" + chamber.getAddress());
            findViewById(R.id.take_photo_button).setVisibility(View.GONE);
        }

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.take_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Starts the camera only when some app can handle the capture intent; otherwise
                // the tap does nothing.
                if (takePicture.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(takePicture, REQUEST_IMAGE_CAPTURE);
                }
            }
        });
        findViewById(R.id.update_location_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLocation();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result with extras is used; a cancelled capture keeps any
        // earlier photo.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // The "data" extra holds a small bitmap, which also replaces the preview; a second
            // photo overwrites the first.
            photo = (Bitmap) data.getExtras().get("data");
            ((ImageView) findViewById(R.id.photo_iv)).setImageBitmap(photo);
        }
    }

    private void sendLocation() {
        LatLng location = UserSessionInfo.getInstance().getCurrentLocation();
        // A zero latitude or longitude is treated like no fix at all, and nothing is sent.
        if (location == null || location.latitude == 0.0 || location.longitude == 0.0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Current location is not found yet. Please try again.", true);
            return;
        }
        // The chamber path sends only coordinates and the chamber id, tagged as a chamber entity,
        // and ignores any photo.
        if (chamber != null) {
            new UpdateLocationTask(this, this, location.latitude, location.longitude, chamber.getChamberId(), LocationEntityType.CHAMBER).execute();
            return;
        }
        UpdateDoctorLocationRequest request = new UpdateDoctorLocationRequest();
        request.setDoctorId(doctorDetails.getDoctorId());
        request.setSubMarketId(doctorDetails.getSubMarketId());
        request.setLatitude(location.latitude);
        request.setLongitude(location.longitude);
        if (photo != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The photo travels as Base64 text of a JPEG at quality 90, with its extension named
            // separately.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            request.setImageData(Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
            request.setImageExt("JPEG");
        }
        new UpdateDoctorLocationTask(this, this, request).execute();
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        // Invalid or failed responses are handled by the base class and go no further.
        if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
            return;
        }
        if (responseObject.getRequestID() == UpdateLocationTask.UPDATE_CUR_LOC_REQUEST) {
            BaseResponse response = (BaseResponse) responseObject.getData();
            // On the chamber path success returns RESULT_OK with no data, and nothing is written
            // locally.
            if (response.getStatusCode() == 0) {
                setResult(RESULT_OK);
                finish();
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
            }
        } else if (responseObject.getRequestID() == UpdateDoctorLocationTask.UPDATE_DOCTOR_LOCATION_REQUEST) {
            UpdateDoctorLocationResponse response = (UpdateDoctorLocationResponse) responseObject.getData();
            if (response.getStatusCode() == 0) {
                // The stored coordinates are read from the session again at response time,
                // together with the image URL the server returns.
                LatLng location = UserSessionInfo.getInstance().getCurrentLocation();
                doctorDetails.setLatitude(location.latitude);
                doctorDetails.setLongitude(location.longitude);
                doctorDetails.setImageURL(response.getImageURL());
                // The local doctors table is updated first, then the changed doctor goes back to
                // the caller under DOCTOR_DETAILS.
                new DoctorsDao(this).updateDoctorLocation(doctorDetails);
                setResult(RESULT_OK, new Intent().putExtra("DOCTOR_DETAILS", doctorDetails));
                finish();
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
            }
        }
    }
}
