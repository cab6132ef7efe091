/*
 * Provides the screen for recording one doctor call. It takes a DoctorAppoinmentDetails from the
 * launching intent and shows the doctor, the dates, the comment, the requirement, the
 * prescriptions-seen count and five editable lists: promoted products, gifts, samples,
 * prescription products and accompanying staff. That one object is the state every handler reads
 * and writes. Add buttons open selection dialogs, and their callbacks change one list and then
 * rebuild only that list's rows; long-pressing a row removes its entry after confirmation. Save
 * stores the call locally, and Submit sends it as a CreateDoctorAppointmentRequest whose reply
 * returns through serverResponse. For a call with id -1, both Save and Submit first need a
 * location update from the Google API client and a last known location with nonzero coordinates.
 */
package com.zentadex.doctors;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.database.dao.AccompanyDao;
import com.zentadex.database.dao.AppointmentsDao;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.database.dao.PromotionalProductsDao;
import com.zentadex.database.dao.SampleProductsDao;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.request.CreateDoctorAppointmentRequest;
import com.zentadex.requesttask.CreateDoctorAppointmentTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreateDoctorAppointmentResponse;
import com.zentadex.response.beans.BriefProductInfo;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitDetailsProductBean;
import com.zentadex.response.beans.DoctorVisitProductBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.ProductQuantityBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for view clicks, the selection dialogs, the appointment-creation task,
 * Google API client connection events and fused location updates, so every callback works on the
 * same appointmentDetails object and the views built from it.
 */
public class AppointmentDetailsActivity extends BizMotionActionBarActivity implements View.OnClickListener, MedicineItemSelectionListener, ItemSelectionListener, ServerResponseListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Request code for the location-settings resolution dialog; onActivityResult matches it and
     * closes the screen when the user cancels.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    private ImageView itemAddButton;
    private ImageView giftItemAddButton;
    private ImageView prescriptionAddButton;
    private ImageView accopanyAddButton;
    private ImageView sampleAddButton;
    /**
     * The call being edited, read from the launching intent. An id of -1 marks a call not yet
     * inserted into the local store: Save inserts it, the discard row is hidden, and both Save and
     * Submit require a location fix first.
     */
    private DoctorAppoinmentDetails appointmentDetails;

    /**
     * Containers that the make...UI methods clear and refill with one row per list entry.
     */
    private LinearLayout itemLayout;
    private LinearLayout visitorLayout;
    private LinearLayout promotinalLayout;
    private LinearLayout sampleLayout;
    private LinearLayout prescriptionLayout;

    /**
     * Request for the continuous update stream, built in onConnected each time the client
     * connects.
     */
    LocationRequest locationRequest;
    /**
     * Connected in onStart and disconnected in onStop; the settings check, the last-location reads
     * and the update request all go through it.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Set only from getLastLocation when Save or Submit runs for a new call, not by
     * onLocationChanged; its coordinates are copied into appointmentDetails.
     */
    Location currentLocation;
    /**
     * locSettingShowed stops settingsrequest from starting a second check while one is pending.
     * locationUpdateRecieved turns true on the first update and gates Save and Submit for new
     * calls.
     */
    Boolean locSettingShowed = false, locationUpdateRecieved=false;

    /**
     * Tags naming the list a dialog, row or callback refers to; they are passed to the dialogs and
     * come back in medicineSelected, medicineUnselected and itemSelected to pick the list and the
     * row builder.
     */
    private static final int TYPE_GIFT = 100;
    private static final int TYPE_SAMPLE = 101;
    private static final int TYPE_FIELD_FORCE = 102;
    private static final int TYPE_BRIEF = 103;
    private static final int TYPE_RX = 104;
    
    
    
    /**
     * Reassigned by ProgressDialog.show each time the location gate blocks Save or Submit;
     * onLocationChanged hides whichever instance the field holds at that moment.
     */
    ProgressDialog progressDialog;
   

    /**
     * Request code for picking a doctor from DoctorListActivity; only onActivityResult compares
     * it.
     */
    private int DOCTOR_SELECTION_REQ = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; if it throws, the exception is
        // only logged and the layout still loads.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(com.zentadex.beacon.R.layout.activity_appointment_details);

        // getExtras() and the APPOINTMENT_DETAILS entry are used without checks, so the launching
        // intent must carry a serializable DoctorAppoinmentDetails under that key.
        appointmentDetails = (DoctorAppoinmentDetails) getIntent().getExtras().getSerializable("APPOINTMENT_DETAILS");
        itemAddButton = (ImageView) findViewById(com.zentadex.beacon.R.id.item_add_iv);
        itemAddButton.setOnClickListener(this);
        
        giftItemAddButton = (ImageView) findViewById(com.zentadex.beacon.R.id.gift_item_add_iv);
        giftItemAddButton.setOnClickListener(this);
        
        accopanyAddButton = (ImageView) findViewById(com.zentadex.beacon.R.id.accompany_add_iv);
        accopanyAddButton.setOnClickListener(this);
        
        sampleAddButton = (ImageView) findViewById(com.zentadex.beacon.R.id.sample_add_iv);
        sampleAddButton.setOnClickListener(this);
        
        prescriptionAddButton = (ImageView) findViewById(com.zentadex.beacon.R.id.rx_add_iv);
        prescriptionAddButton.setOnClickListener(this);

        itemLayout = (LinearLayout) findViewById(com.zentadex.beacon.R.id.item_add_ll);
        visitorLayout = (LinearLayout) findViewById(com.zentadex.beacon.R.id.accompany_add_ll);
        promotinalLayout = (LinearLayout) findViewById(com.zentadex.beacon.R.id.gift_add_ll);
        sampleLayout = (LinearLayout)findViewById(com.zentadex.beacon.R.id.sample_add_ll);
        prescriptionLayout = (LinearLayout) findViewById(com.zentadex.beacon.R.id.rx_add_ll);

        // Created here, unshown, so the field is not null when onLocationChanged calls hide before
        // any gate has shown a dialog.
        progressDialog = new ProgressDialog(this);

        // Submit, Save, Discard and the doctor row each delegate to a handle... method;
        // handleBackButton also reuses handleSaveButton for new calls.
        findViewById(com.zentadex.beacon.R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButton();
            }
        });
        
        findViewById(com.zentadex.beacon.R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSaveButton();
            }
        });
        setTitle("DCR");

        findViewById(com.zentadex.beacon.R.id.discard_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDiscardButton();
            }
        });

        findViewById(com.zentadex.beacon.R.id.doctor_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoctorAddButton();
            }
        });
        // Only a new call (id -1) gets a created date, while the modified date is refreshed every
        // time the screen opens. Both use SERVER_DATE_FORMAT, which populateUI converts for
        // display.
        Calendar calendar = Calendar.getInstance();
        String currentDate  = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
        if(appointmentDetails.getId() == -1) {
            appointmentDetails.setCreatedDate(currentDate);
            appointmentDetails.setModifiedDate(currentDate);
        } else {
            appointmentDetails.setModifiedDate(currentDate);
        }
        // Built here and connected in onStart; onConnected then requests location updates through
        // it.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // Fills every view from appointmentDetails. Later changes rebuild only the affected list,
        // except a doctor pick, which repeats this full refresh.
        populateUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting leads to onConnected, which starts the location update stream.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // Pairs with the connect in onStart; onConnected requests updates again after each
        // reconnect.
        mGoogleApiClient.disconnect();
        super.onStop();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back after a settings resolution dialog closes, so the pending flag is
        // cleared and a new check may start.
        if(hasFocus && locSettingShowed) {
            locSettingShowed = false;
        }

        // For a new call the settings check is attempted on every focus change, such as the first
        // display and after each dialog closes; settingsrequest itself returns early while a check
        // is pending.
        if(appointmentDetails.getId() == -1)
            settingsrequest();
    }

    /**
     * Asks Play services whether the device settings can serve a high-accuracy request and, when
     * they can be fixed, shows the system dialog to change them. The flag set at the start is
     * cleared on success or when focus returns.
     */
    public void settingsrequest() {
        // Guard: a call made while the flag is set returns at once; otherwise the flag is set
        // before the asynchronous check starts.
        if (locSettingShowed) {
            return;
        }
        else {
            if(!locSettingShowed)
                locSettingShowed=true;
        }
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // A 30 s interval and a 5 s fastest interval; these values only feed the settings check,
        // while the update stream uses locationRequest from onConnected.
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi
                        .checkLocationSettings(
                                mGoogleApiClient,
                                builder.build()
                        );
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    // Settings already satisfy the request, so the flag is cleared at once and a
                    // later focus change may check again.
                    case LocationSettingsStatusCodes.SUCCESS:
                        locSettingShowed = false;
                        break;
                    // Shows the system dialog, whose outcome arrives in onActivityResult under
                    // REQUEST_CHECK_SETTINGS. A SendIntentException is swallowed, and the flag
                    // stays set until focus returns.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(
                                    AppointmentDetailsActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {

                        }
                        break;
                    // Settings cannot be changed from here; the flag stays set until a focus gain
                    // clears it.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }

    private void handleDoctorAddButton() {
        // ONLY_SELECTED is passed to DoctorListActivity, and the chosen doctor comes back in
        // onActivityResult under DOCTOR_DETAILS.
        Intent intent = new Intent();
        intent.putExtra("ONLY_SELECTED", true);
        intent.setClass(this, DoctorListActivity.class);
        startActivityForResult(intent, DOCTOR_SELECTION_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Doctor pick: only the id, name and degree are copied into the call, then the whole
        // screen is refreshed so the header shows the new doctor. A result other than RESULT_OK
        // leaves everything unchanged.
        if(requestCode == DOCTOR_SELECTION_REQ) {
            if(resultCode == RESULT_OK) {
                DoctorSmallBean doctorSmallBean = (DoctorSmallBean) data.getExtras().getSerializable("DOCTOR_DETAILS");
                appointmentDetails.setDoctorId(doctorSmallBean.getDoctorId());
                appointmentDetails.setDoctorName(doctorSmallBean.getName());
                appointmentDetails.setDoctorDegree(doctorSmallBean.getDegree());
                populateUI();
            }
        } else if(requestCode == REQUEST_CHECK_SETTINGS){
            if(resultCode == RESULT_CANCELED) {
                finish();
            }
        }
       
    }

    private void populateUI() {
        TextView doctorNameView = (TextView) findViewById(com.zentadex.beacon.R.id.doctor_name_tv);
        doctorNameView.setText(appointmentDetails.getDoctorName());

        TextView desingationView = (TextView) findViewById(com.zentadex.beacon.R.id.designation_tv);
        desingationView.setText(appointmentDetails.getDoctorDegree());
        
        TextView rxSeenView = (TextView) findViewById(com.zentadex.beacon.R.id.number_of_rx_seen);
        rxSeenView.setText(appointmentDetails.getNumberOfPrescriptionSeen()+"");
        
        TextView commentView = (TextView) findViewById(com.zentadex.beacon.R.id.commet_et);
        // A null or empty comment and requirement are shown as empty text.
        commentView.setText(TextUtils.isEmpty(appointmentDetails.getComment()) ? "" : appointmentDetails.getComment());
        
        TextView requirementView = (TextView) findViewById(com.zentadex.beacon.R.id.requirement_et);
        requirementView.setText(!TextUtils.isEmpty(appointmentDetails.getDoctorRequirement()) ? appointmentDetails.getDoctorRequirement() : "");

        try {
            // createdDate is stored in SERVER_DATE_FORMAT and shown in CLIENT_DATE_FORMAT. A parse
            // failure is only logged, and the date view keeps its layout text.
            Date resultDate  = Constants.SERVER_DATE_FORMAT.parse(appointmentDetails.getCreatedDate());
            String clientDate = Constants.CLIENT_DATE_FORMAT.format(resultDate);
            TextView createdDateView = (TextView) findViewById(com.zentadex.beacon.R.id.appointment_date_tv);
            createdDateView.setText(clientDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A call not yet stored has nothing to discard, so the discard row is removed from the
        // layout.
        if(appointmentDetails.getId() == -1) {
            findViewById(com.zentadex.beacon.R.id.discard_ll).setVisibility(View.GONE);
        }

        // Each builder iterates its list directly, so every list getter on appointmentDetails must
        // return a non-null list here.
        makeItemUI();
        makePromotionalProductUI();
        makeSampleProductUI();
        makeVisitorUI();
        makePrescriptionProductUI();


    }

    /**
     * Copies the edited text fields into appointmentDetails and stores it. A new call is inserted
     * once a location is available, any other call is updated, and then a success dialog closes
     * the screen.
     */
    private void handleSaveButton()
    {

        TextView rxSeenView = (TextView) findViewById(com.zentadex.beacon.R.id.number_of_rx_seen);
        String rxSeenStr = rxSeenView.getText().toString();
        int rxSeen = 0;
        try {
        	// Empty or non-numeric text is stored as 0; for example, "" or "abc" gives 0 and "12"
        	// gives 12.
        	rxSeen = Integer.parseInt(rxSeenStr);

        } catch (Exception ex) { }
        appointmentDetails.setNumberOfPrescriptionSeen(rxSeen);
        
        TextView commentView = (TextView) findViewById(com.zentadex.beacon.R.id.commet_et);
        appointmentDetails.setComment(commentView.getText().toString());
        
        TextView requirementView = (TextView) findViewById(com.zentadex.beacon.R.id.requirement_et);
        appointmentDetails.setDoctorRequirement(requirementView.getText().toString());

        // An id of -1 inserts the call together with its coordinates; any other id updates the
        // stored row and leaves the coordinates as they are.
        AppointmentsDao appointmentsDao = new AppointmentsDao(this);
        if(appointmentDetails.getId() == -1) {
        	// The last known location is read only when fine or coarse permission is granted;
        	// without either, currentLocation keeps its earlier value, which may be null.
        	if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
			  PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					currentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
			  }
			  // Until onLocationChanged has fired once, a cancelable progress dialog is shown and
			  // the save stops. The user has to press Save again after the dialog is hidden.
			  if ( !locationUpdateRecieved) {
					progressDialog = ProgressDialog.show(this,null,"Getting Location",true,true);
					
					return;
				}
			  // A missing fix, or a latitude or longitude of exactly 0.0, counts as no location;
			  // for example, (23.8, 0.0) is rejected as well, and the same dialog is shown.
			  if(currentLocation == null || (currentLocation.getLatitude() == 0.0) || (currentLocation.getLongitude() == 0.0)) {
					progressDialog = ProgressDialog.show(this,null,"Getting Location",true,true);
					return;
				}
			  appointmentDetails.setLatitude(currentLocation.getLatitude());
			  appointmentDetails.setLongitude(currentLocation.getLongitude());
        	appointmentsDao.insert(appointmentDetails);
        } else {
        	appointmentsDao.updateAppointment(appointmentDetails);
        }
        
        // The dialog is not cancelable, so the only way out is Ok, which finishes the activity.
        new AlertDialog.Builder(this).setTitle("Success")
		.setCancelable(false)
		.setMessage("Doctor Call has been saved successfully.")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).create().show();
    }
    
    
    /**
     * Builds a CreateDoctorAppointmentRequest from appointmentDetails and the text fields and runs
     * CreateDoctorAppointmentTask. The local record is deleted only later, in serverResponse,
     * after the server reports status code 0.
     */
    private void handleSubmitButton() {
        
        Calendar calendar = Calendar.getInstance();
        String currentDate  = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
        // New calls pass the same location gate as Save and get their coordinates set on
        // appointmentDetails; other calls send whatever coordinates appointmentDetails already
        // holds.
        if(appointmentDetails.getId() == -1) {
            	if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
    			  PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
    					currentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
    			  }
				  if ( !locationUpdateRecieved) {
						progressDialog = ProgressDialog.show(this,null,"Getting Location",true,true);
						
						return;
					}
				  if(currentLocation == null || (currentLocation.getLatitude() == 0.0) || (currentLocation.getLongitude() == 0.0)) {
						progressDialog = ProgressDialog.show(this,null,"Getting Location",true,true);
						return;
					}
				  appointmentDetails.setLatitude(currentLocation.getLatitude());
				  appointmentDetails.setLongitude(currentLocation.getLongitude());
        }

        // The comment and requirement are written into appointmentDetails and then into the
        // request; the prescriptions-seen count goes only into the request.
        TextView commentView = (TextView) findViewById(com.zentadex.beacon.R.id.commet_et);
        appointmentDetails.setComment(commentView.getText().toString());
        TextView requirementView = (TextView) findViewById(com.zentadex.beacon.R.id.requirement_et);
        appointmentDetails.setDoctorRequirement(requirementView.getText().toString());
        
        CreateDoctorAppointmentRequest appointmentRequest = new CreateDoctorAppointmentRequest();
        appointmentRequest.setDoctorId(appointmentDetails.getDoctorId());
        appointmentRequest.setLongitude(appointmentDetails.getLongitude());
        appointmentRequest.setLatitude(appointmentDetails.getLatitude());
        // The visit date sent is the call's created date, not the time of submission.
        appointmentRequest.setVisitedDate(appointmentDetails.getCreatedDate());
        
        List<DoctorVisitProductBean> productList = new ArrayList<DoctorVisitProductBean>();
        // Promoted products and gifts have no quantity picker and are always sent with quantity 1;
        // samples and prescription products carry the quantities from their pickers.
        for(BriefProductInfo briefProductInfo : appointmentDetails.getProductList()) {
        	DoctorVisitProductBean visitProductBean = new DoctorVisitProductBean();
        	visitProductBean.setProductId(briefProductInfo.getProductId());
        	visitProductBean.setQuantity(1);
        	productList.add(visitProductBean);
        }
        
        appointmentRequest.setPromotedProducts(productList);
        
        List<DoctorVisitProductBean> sampleProductList = new ArrayList<DoctorVisitProductBean>();
        // Sample quantities come from the row pickers, which keep them within 1..999 and set 1
        // when a row is built without a quantity.
        for(DoctorVisitDetailsProductBean briefProductInfo : appointmentDetails.getSampleProductList()) {
        	DoctorVisitProductBean visitProductBean = new DoctorVisitProductBean();
        	visitProductBean.setProductId(briefProductInfo.getProductId());
        	visitProductBean.setQuantity(briefProductInfo.getQuantity());
        	sampleProductList.add(visitProductBean);
        }
        appointmentRequest.setSampleProducts(sampleProductList);
        
        List<DoctorVisitProductBean> promotionalProductList = new ArrayList<DoctorVisitProductBean>();
        for(BriefProductInfo briefProductInfo : appointmentDetails.getPromotionalProductList()) {
        	DoctorVisitProductBean visitProductBean = new DoctorVisitProductBean();
        	visitProductBean.setProductId(briefProductInfo.getProductId());
        	visitProductBean.setQuantity(1);
        	promotionalProductList.add(visitProductBean);
        }
        appointmentRequest.setGiftedProducts(promotionalProductList);
        
        List<String> visitorList = new ArrayList<String>();
        // Only the visitor keys are sent, while the rows show the values; each key is cast to
        // String.
        for(KeyValuePair visitorBean : appointmentDetails.getVisitorList()) {
        	visitorList.add((String) visitorBean.getKey());
        }
        appointmentRequest.setAccompanies(visitorList);
        
        // Parsed as in handleSaveButton, so invalid text becomes 0.
        TextView rxSeenView = (TextView) findViewById(com.zentadex.beacon.R.id.number_of_rx_seen);
        String rxSeenStr = rxSeenView.getText().toString();
        int rxSeen = 0;
        try {
        	rxSeen = Integer.parseInt(rxSeenStr);
        	
        } catch (Exception ex) { }
        appointmentRequest.setRxSeen(rxSeen);
        
        List<DoctorVisitProductBean> prescriptionProductList = new ArrayList<DoctorVisitProductBean>();
        for(DoctorVisitDetailsProductBean briefProductInfo : appointmentDetails.getPrescriptionProductList()) {
        	DoctorVisitProductBean visitProductBean = new DoctorVisitProductBean();
        	visitProductBean.setProductId(briefProductInfo.getProductId());
        	visitProductBean.setQuantity(briefProductInfo.getQuantity());
        	prescriptionProductList.add(visitProductBean);
        }
        appointmentRequest.setPrescriptionProducts(prescriptionProductList);
        
        appointmentRequest.setComments(appointmentDetails.getComment());
        appointmentRequest.setDoctorRequirement(appointmentDetails.getDoctorRequirement());
        
        // The battery level is read outside the try but set inside it, so an exception from the
        // cell lookup also leaves the battery charge unset; the request is still sent.
        double batteryStatus = DeviceInfo.getBatteryStatus(this);
        try {
	        CellIdProvider provider = new CellIdProvider();
	        CellIdProvider.CellIdInfo info = provider.getCellIdInfo(this);
	        appointmentRequest.setMCC(info.getMCC());
	        appointmentRequest.setMNC(info.getMNC());
	        appointmentRequest.setLAC(info.getLAC());
	        appointmentRequest.setCellId(info.getCellId());
	        appointmentRequest.setBatteryCharge(batteryStatus);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // Runs asynchronously, and the reply is handled in serverResponse.
        new CreateDoctorAppointmentTask(this, this, appointmentRequest).execute();
        
    }

    /**
     * Routes the five add buttons by identity. Each opens a selection dialog tagged with a TYPE_*
     * value so that the resulting callbacks know which list to change.
     */
    @Override
    public void onClick(View v) {
        if(v == itemAddButton) {
        	// The ids of the current promoted products are passed as preselected entries; a null
        	// list passes null.
        	List<ProductQuantityBean> selectedProductList = null;
            List<BriefProductInfo> productsList = appointmentDetails.getProductList();
            if(productsList != null) {
            	selectedProductList = new ArrayList<ProductQuantityBean>();
            	for(BriefProductInfo briefProductInfo : productsList) {
            		ProductQuantityBean medicineBean = new ProductQuantityBean();
            		medicineBean.setProductId(briefProductInfo.getProductId());
            		selectedProductList.add(medicineBean);
            	}
            }
            ProductsDao productsDao = new ProductsDao(this);
            // Promoted products are chosen from the ProductsDao catalogue.
            MedicineItemDialog medicineItemDialog = new MedicineItemDialog(this, false, productsDao.getProductsList(), selectedProductList, TYPE_BRIEF);
            medicineItemDialog.show(getFragmentManager(), "");
        } else if(v == giftItemAddButton) {
        	// Gift choices come from PromotionalProductsDao and are converted to ProductBean,
        	// copying the id, name, code and pack; a null or empty catalogue gives an empty list.
        	PromotionalProductsDao dao = new PromotionalProductsDao(this);
        	List<BriefProductInfo> productsList = dao.getProductsList();
        	
        	List<ProductBean> productList = new ArrayList<ProductBean>();
        	if(productsList != null && productsList.size() > 0) {
        		for(BriefProductInfo productInfo : productsList) {
        			ProductBean productBean = new ProductBean();
        			productBean.setProductId(productInfo.getProductId());
        			productBean.setName(productInfo.getName());
        			productBean.setCode(productInfo.getCode());
        			productBean.setPack(productInfo.getPack());
        			productList.add(productBean);
        		}
        	}
        	
        	List<BriefProductInfo> productListTemp = appointmentDetails.getPromotionalProductList();
        	// Gift preselections carry the name as well as the id, and an empty selection gives an
        	// empty list rather than null.
        	List<ProductQuantityBean> medicineBeans = new ArrayList<ProductQuantityBean>();
            if(productListTemp != null && productListTemp.size() > 0) {
            	for(BriefProductInfo briefProductInfo : productListTemp) {
            		ProductQuantityBean medicineBean = new ProductQuantityBean();
            		medicineBean.setProductId( briefProductInfo.getProductId());
            		medicineBean.setProductName(briefProductInfo.getName());
            		medicineBeans.add(medicineBean);
            	}
            }
            MedicineItemDialog medicineItemDialog = new MedicineItemDialog(this, false, productList, medicineBeans, TYPE_GIFT);
            medicineItemDialog.show(getFragmentManager(),"");
        } else if(v == accopanyAddButton) {
        	// The accompanying-staff dialog gets the AccompanyDao list and no current selection;
        	// picks are handled in itemSelected under TYPE_FIELD_FORCE.
        	AccompanyDao dao = new AccompanyDao(this);
            FieldForceDialog medicineItemDialog = new FieldForceDialog(this,dao.getAccompanyList(),TYPE_FIELD_FORCE);
            medicineItemDialog.show(getFragmentManager(),"");
        } else if(v ==sampleAddButton ) {
        	// Sample choices come from SampleProductsDao and are converted the same way as gifts.
        	SampleProductsDao dao = new SampleProductsDao(this);
        	List<BriefProductInfo> productsList = dao.getProductsList();
        	List<ProductBean> productList = new ArrayList<ProductBean>();
        	if(productsList != null && productsList.size() > 0) {
        		for(BriefProductInfo productInfo : productsList) {
        			ProductBean productBean = new ProductBean();
        			productBean.setProductId(productInfo.getProductId());
        			productBean.setName(productInfo.getName());
        			productBean.setCode(productInfo.getCode());
        			productBean.setPack(productInfo.getPack());
        			productList.add(productBean);
        		}
        	}
        	List<DoctorVisitDetailsProductBean> productListTemp = appointmentDetails.getSampleProductList();
            List<ProductQuantityBean> selectedProductList = null;
            if(productListTemp != null) {
            	selectedProductList = new ArrayList<ProductQuantityBean>();
            	for(DoctorVisitDetailsProductBean briefProductInfo : productListTemp) {
            		ProductQuantityBean medicineBean = new ProductQuantityBean();
            		medicineBean.setProductId(briefProductInfo.getProductId());
            		selectedProductList.add(medicineBean);
            	}
            }
            MedicineItemDialog medicineItemDialog = new MedicineItemDialog(this, false, productList, selectedProductList, TYPE_SAMPLE);
            medicineItemDialog.show(getFragmentManager(),"");
        } else if(v == prescriptionAddButton) {
        	// Prescription products use the same ProductsDao catalogue as promoted products but a
        	// separate list and tag, so one product can appear in both.
        	List<ProductQuantityBean> selectedProductList = null;
            List<DoctorVisitDetailsProductBean> productList = appointmentDetails.getPrescriptionProductList();
            if(productList != null) {
            	selectedProductList = new ArrayList<ProductQuantityBean>();
            	for(DoctorVisitDetailsProductBean briefProductInfo : productList) {
            		ProductQuantityBean medicineBean = new ProductQuantityBean();
            		medicineBean.setProductId(briefProductInfo.getProductId());
            		selectedProductList.add(medicineBean);
            	}
            }
            ProductsDao productsDao = new ProductsDao(this);
            MedicineItemDialog medicineItemDialog = new MedicineItemDialog(this, false, productsDao.getProductsList(), selectedProductList, TYPE_RX);
            medicineItemDialog.show(getFragmentManager(),"");
        }
    }

    /**
     * Rebuilds the promoted-product rows: one horizontal row per non-null entry showing its name,
     * with a long press that offers to delete that entry.
     */
    public void makeItemUI() {
        // Clearing first keeps the rows in step with the list after any add or removal.
        itemLayout.removeAllViews();
        int counter = 0;
        for(BriefProductInfo item : appointmentDetails.getProductList()) {
        	if(item== null)
        		continue;
            LinearLayout parent = new LinearLayout(this);

            // To set same size of every row to be measure we use the following measurement.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
            layoutParams.setMargins(10, 10, 20, 10);
            // Captured for this row and passed to showDeleteAlert, which removes that index and
            // rebuilds the rows, so the indices are renumbered after each removal.
            final int position = counter;
            parent.setLayoutParams(layoutParams);
            parent.setOrientation(LinearLayout.HORIZONTAL);
            parent.setGravity(Gravity.CENTER_VERTICAL);
            final String name = item.getName();
            parent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteAlert(name, position, TYPE_BRIEF);
                    return true;
                }
            });
            LinearLayout.LayoutParams textParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textParams.weight = 1F;
            TextView itemNameView = new TextView(this);
            itemNameView.setLayoutParams(textParams);
            // The params object is already attached to the view, so margins and gravity set
            // afterwards still apply at layout.
            textParams.setMargins(10, 10, 10, 10);
            textParams.gravity = Gravity.CENTER_VERTICAL;
            itemNameView.setText("" + item.getName());
            parent.addView(itemNameView);
            itemLayout.addView(parent);
            counter++;
        }
    }

    /**
     * Works like makeItemUI for the sample list, but each row also gets an inflated number picker
     * bound to the entry's quantity.
     */
    public void makeSampleProductUI() {
        sampleLayout.removeAllViews();
        int counter = 0;
        for(final DoctorVisitDetailsProductBean item : appointmentDetails.getSampleProductList()) {
        	if(item== null)
        		continue;
            LinearLayout parent = new LinearLayout(this);

            // To set same size of every row to be measure we use the following measurement.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
            layoutParams.setMargins(10, 10, 20, 10);
            final int position = counter;

            parent.setLayoutParams(layoutParams);
            parent.setOrientation(LinearLayout.HORIZONTAL);
            parent.setGravity(Gravity.CENTER_VERTICAL);
            final String name = item.getProductName();
            parent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteAlert(name, position, TYPE_SAMPLE);
                    return true;
                }
            });
            
            LinearLayout.LayoutParams textParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textParams.weight = 1F;
            TextView itemNameView = new TextView(this);
            itemNameView.setLayoutParams(textParams);
            textParams.setMargins(10, 10, 10, 10);
            textParams.gravity = Gravity.CENTER_VERTICAL;
            itemNameView.setText("" + item.getProductName());
            parent.addView(itemNameView);

            // number picker
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = li.inflate(com.zentadex.beacon.R.layout.small_number_picker, null);
            
            final Button btnDec = (Button) view.findViewById(com.zentadex.beacon.R.id.btn_dec);
            final Button btnInc = (Button) view.findViewById(com.zentadex.beacon.R.id.btn_inc);
            final EditText et_number = (EditText)view.findViewById(com.zentadex.beacon.R.id.et_number);

            //Buttons text
            btnDec.setText("-");
            btnInc.setText("+");

            btnDec.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String qN = et_number.getText().toString();
                    // Empty text counts as 0, so - on an empty field gives -1 and + gives 1; the
                    // text watcher then clamps the result, turning -1 or 0 into 1.
                    int quantityNumber=Integer.valueOf(qN.length()==0?"0":qN)-1;
                    String q=String.valueOf(quantityNumber);
                    et_number.setText(q);
                }
            });

            btnInc.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String qN = et_number.getText().toString();
                    int quantityNumber=Integer.valueOf(qN.length()==0?"0":qN)+1;
                    String q=String.valueOf(quantityNumber);
                    et_number.setText(q);
                }
            });

            // The watcher and the focus listener write straight into this list entry, so the
            // quantities set here are what Save and Submit read.
            final DoctorVisitDetailsProductBean productBean = item;
            
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text is left alone while typing so the field can be cleared; the focus
                    // listener fills it with 1 later.
                    if(et_number.getText().toString().equals(""))
                        return;

                    // Clamps to 1..999: typing 0 sets 1 and 1500 sets 999. The setText call fires
                    // this watcher again with the clamped text, that nested pass stores it, and
                    // this pass then stores the same value.
                    if (Integer.valueOf(et_number.getText().toString())<=0)
                        et_number.setText("1");
                    else if(Integer.valueOf(et_number.getText().toString())>999)
                        et_number.setText("999");
                    productBean.setQuantity(Integer.valueOf(et_number.getText().toString()));

                }
    		});
            
            // Runs on both gaining and losing focus. Unlike the watcher, it turns empty text into
            // 1, so a cleared field ends with quantity 1.
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean f) {
                    if(et_number.getText().toString().equals(""))
                        et_number.setText("1");

                    else if (Integer.valueOf(et_number.getText().toString())<=0)
                        et_number.setText("1");
                    else if(Integer.valueOf(et_number.getText().toString())>999)
                        et_number.setText("999");

                    productBean.setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });
            
            // The watcher is attached before this setText, so it runs for the initial value and
            // clamps a stored 0 to 1 or 1000 to 999. A missing quantity becomes 1 and is written
            // back into the entry.
            if(item.getQuantity() != null) {
            	et_number.setText(item.getQuantity() + "");
            } else {
            	item.setQuantity(1);
            	et_number.setText("1");
            }

            parent.addView(view);

            
            sampleLayout.addView(parent);
            counter++;
        }
    }
    
    
    /**
     * The same row builder as makeSampleProductUI, bound to the prescription product list and
     * tagged TYPE_RX for deletion.
     */
    public void makePrescriptionProductUI() {
        prescriptionLayout.removeAllViews();
        int counter = 0;
        for(final DoctorVisitDetailsProductBean item : appointmentDetails.getPrescriptionProductList()) {
        	if(item== null)
        		continue;
            LinearLayout parent = new LinearLayout(this);

            // To set same size of every row to be measure we use the following measurement.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
            layoutParams.setMargins(10, 10, 20, 10);
            final int position = counter;
            parent.setLayoutParams(layoutParams);
            parent.setOrientation(LinearLayout.HORIZONTAL);
            parent.setGravity(Gravity.CENTER_VERTICAL);
            final String name = item.getProductName();
            parent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteAlert(name, position, TYPE_RX);
                    return true;
                }
            });
            
            LinearLayout.LayoutParams textParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textParams.weight = 1F;
            TextView itemNameView = new TextView(this);
            itemNameView.setLayoutParams(textParams);
            textParams.setMargins(10, 10, 10, 10);
            textParams.gravity = Gravity.CENTER_VERTICAL;
            itemNameView.setText("" + item.getProductName());
            parent.addView(itemNameView);

            // number picker
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = li.inflate(com.zentadex.beacon.R.layout.small_number_picker, null);
            
            final Button btnDec = (Button) view.findViewById(com.zentadex.beacon.R.id.btn_dec);
            final Button btnInc = (Button) view.findViewById(com.zentadex.beacon.R.id.btn_inc);
            final EditText et_number = (EditText)view.findViewById(com.zentadex.beacon.R.id.et_number);

            //Buttons text
            btnDec.setText("-");
            btnInc.setText("+");

            btnDec.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String qN = et_number.getText().toString();
                    int quantityNumber=Integer.valueOf(qN.length()==0?"0":qN)-1;
                    String q=String.valueOf(quantityNumber);
                    et_number.setText(q);
                }
            });

            btnInc.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String qN = et_number.getText().toString();
                    int quantityNumber=Integer.valueOf(qN.length()==0?"0":qN)+1;
                    String q=String.valueOf(quantityNumber);
                    et_number.setText(q);
                }
            });

            final DoctorVisitDetailsProductBean productBean = item;
            
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if(et_number.getText().toString().equals(""))
                        return;

                    if (Integer.valueOf(et_number.getText().toString())<=0)
                        et_number.setText("1");
                    else if(Integer.valueOf(et_number.getText().toString())>999)
                        et_number.setText("999");
                    productBean.setQuantity(Integer.valueOf(et_number.getText().toString()));

                }
    		});
            
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean f) {
                    if(et_number.getText().toString().equals(""))
                        et_number.setText("1");

                    else if (Integer.valueOf(et_number.getText().toString())<=0)
                        et_number.setText("1");
                    else if(Integer.valueOf(et_number.getText().toString())>999)
                        et_number.setText("999");

                    productBean.setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });
            
            if(item.getQuantity() != null) {
            	et_number.setText(item.getQuantity() + "");
            } else {
            	item.setQuantity(1);
            	et_number.setText("1");
            }

            parent.addView(view);

            
            prescriptionLayout.addView(parent);
            counter++;
        }
    }

    /**
     * The same as makeItemUI, for the gift list; its rows show names only.
     */
    public void makePromotionalProductUI() {
        promotinalLayout.removeAllViews();
        int counter = 0;
        for(BriefProductInfo item : appointmentDetails.getPromotionalProductList()) {
        	if(item== null)
        		continue;
            LinearLayout parent = new LinearLayout(this);

            // To set same size of every row to be measure we use the following measurement.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
            layoutParams.setMargins(10, 10, 20, 10);
            final int position = counter;
            parent.setLayoutParams(layoutParams);
            parent.setOrientation(LinearLayout.HORIZONTAL);
            parent.setGravity(Gravity.CENTER_VERTICAL);
            final String name = item.getName();
            parent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteAlert(name, position, TYPE_GIFT);
                    return true;
                }
            });
            
            LinearLayout.LayoutParams textParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textParams.weight = 1F;
            TextView itemNameView = new TextView(this);
            itemNameView.setLayoutParams(textParams);
            textParams.setMargins(10, 10, 10, 10);
            textParams.gravity = Gravity.CENTER_VERTICAL;
            itemNameView.setText("" + item.getName());
            parent.addView(itemNameView);
            promotinalLayout.addView(parent);
            counter++;
        }
    }


    /**
     * Rows show each visitor's value, while handleSubmitButton sends the keys.
     */
    public void makeVisitorUI() {
        visitorLayout.removeAllViews();
        int counter = 0;
        for(KeyValuePair item : appointmentDetails.getVisitorList()) {
            LinearLayout parent = new LinearLayout(this);

            // To set same size of every row to be measure we use the following measurement.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
            layoutParams.setMargins(10, 10, 20, 10);
            final int position = counter;
            parent.setLayoutParams(layoutParams);
            parent.setOrientation(LinearLayout.HORIZONTAL);
            parent.setGravity(Gravity.CENTER_VERTICAL);
            // The value is cast to String for the delete prompt.
            final String name = (String) item.getValue();
            parent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteAlert(name, position, TYPE_FIELD_FORCE);
                    return true;
                }
            });

            LinearLayout.LayoutParams textParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textParams.weight = 1F;
            TextView itemNameView = new TextView(this);
            itemNameView.setLayoutParams(textParams);
            textParams.setMargins(10, 10, 10, 10);
            textParams.gravity = Gravity.CENTER_VERTICAL;
            itemNameView.setText("" + item.getValue());
            parent.addView(itemNameView);
            visitorLayout.addView(parent);
            counter++;
        }
    }
    
    /**
     * Asks for confirmation; on Yes it removes the entry at position from the list chosen by type
     * and rebuilds only that list's rows, and on No it just closes the dialog.
     */
    private void showDeleteAlert(String productName, final int position, final int type) {
        new AlertDialog.Builder(this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Are you sure want to delete [" + productName + "]?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
                // remove(int) removes by index; for example, position 2 drops the third entry.
                // Every list change in this class rebuilds the rows, so the captured positions
                // match the current list.
                if(type == TYPE_BRIEF) {
                    appointmentDetails.getProductList().remove(position);
                    makeItemUI();
                } else if(type == TYPE_GIFT) {
                    appointmentDetails.getPromotionalProductList().remove(position);
                    makePromotionalProductUI();
                } else if(type == TYPE_FIELD_FORCE) {
                    appointmentDetails.getVisitorList().remove(position);
                    makeVisitorUI();
                } else if(type == TYPE_SAMPLE){
                    appointmentDetails.getSampleProductList().remove(position);
                    makeSampleProductUI();
                } else if(type == TYPE_RX) {
                    appointmentDetails.getPrescriptionProductList().remove(position);
                    makePrescriptionProductUI();
                }
			}
		}).
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create().show();
    }
    

    /**
     * Callback from the product dialogs. It adds a new entry built from the chosen ProductBean to
     * the list named by type, unless an entry with the same product id is already there, and then
     * rebuilds that list.
     */
    @Override
    public void medicineSelected(ProductBean medicineBean, int position, int type) {
    	if(type == TYPE_SAMPLE) {
        	if(appointmentDetails.getSampleProductList() != null && appointmentDetails.getSampleProductList().size() > 0) {
            	for(DoctorVisitDetailsProductBean item : appointmentDetails.getSampleProductList()) {
            		// The duplicate check compares product ids with equals; selecting a product
            		// that is already listed returns without any change.
            		if(item.getProductId().equals(medicineBean.getProductId())) {
            			return;
            		}
            	}
            }
        	
        	// Sample and prescription entries start without a quantity; the row builder then sets
        	// 1.
        	DoctorVisitDetailsProductBean item = new DoctorVisitDetailsProductBean();
        	item.setProductId(medicineBean.getProductId());
        	item.setProductName(medicineBean.getName());
        	appointmentDetails.getSampleProductList().add(item);
        	makeSampleProductUI();
    	} else if(type == TYPE_BRIEF) {
        	if(appointmentDetails.getProductList() != null && appointmentDetails.getProductList().size() > 0) {
            	for(BriefProductInfo item : appointmentDetails.getProductList()) {
            		if(item.getProductId().equals(medicineBean.getProductId())) {
            			return;
            		}
            	}
            }
        	BriefProductInfo item = new BriefProductInfo();
        	item.setProductId(medicineBean.getProductId());
        	item.setName(medicineBean.getName());
        	appointmentDetails.getProductList().add(item);
        	makeItemUI();
    	
    	} else if(type == TYPE_GIFT) {
        	if(appointmentDetails.getPromotionalProductList() != null && appointmentDetails.getPromotionalProductList().size() > 0) {
            	for(BriefProductInfo item : appointmentDetails.getPromotionalProductList()) {
            		if(item.getProductId().equals(medicineBean.getProductId())) {
            			return;
            		}
            	}
            }
        	BriefProductInfo item = new BriefProductInfo();
        	item.setProductId(medicineBean.getProductId());
        	item.setName(medicineBean.getName());
        	appointmentDetails.getPromotionalProductList().add(item);
        	makePromotionalProductUI();
    	} else if(type == TYPE_RX) {
    		if(appointmentDetails.getPrescriptionProductList() != null && appointmentDetails.getPrescriptionProductList().size() > 0) {
            	for(DoctorVisitDetailsProductBean item : appointmentDetails.getPrescriptionProductList()) {
            		if(item.getProductId().equals(medicineBean.getProductId())) {
            			return;
            		}
            	}
            }
        	DoctorVisitDetailsProductBean item = new DoctorVisitDetailsProductBean();
        	item.setProductId(medicineBean.getProductId());
        	item.setProductName(medicineBean.getName());
        	appointmentDetails.getPrescriptionProductList().add(item);
        	makePrescriptionProductUI();
    	}
    }

    /**
     * Removes the first entry whose product id equals the unselected one from the list named by
     * type, then rebuilds that list. The break after one removal keeps the shifting indices from
     * being skipped over.
     */
    @Override
    public void medicineUnselected(ProductBean medicineBean, int position, int type) {
    	if(type == TYPE_SAMPLE) {
    		List<DoctorVisitDetailsProductBean> listTemp = appointmentDetails.getSampleProductList();
            if(listTemp != null && listTemp.size() > 0) {
	    		for(int i=0; i<listTemp.size(); i++) {
	            	if(medicineBean.getProductId().equals(listTemp.get(i).getProductId())) {
	            		listTemp.remove(i);
	            		break;
	            	}
	            }
        	}
        	makeSampleProductUI();
	    } else if(type == TYPE_BRIEF) {
	    	List<BriefProductInfo> listTemp = appointmentDetails.getProductList();
	        if(listTemp != null && listTemp.size() > 0) {
	    		for(int i=0; i<listTemp.size(); i++) {
	            	if(medicineBean.getProductId().equals(listTemp.get(i).getProductId())) {
	            		listTemp.remove(i);
	            		break;
	            	}
	            }
	    	}
	    	makeItemUI();
	    } else if(type == TYPE_GIFT) {
	    	List<BriefProductInfo> listTemp = appointmentDetails.getPromotionalProductList();
	        if(listTemp != null && listTemp.size() > 0) {
	    		for(int i=0; i<listTemp.size(); i++) {
	            	if(medicineBean.getProductId().equals(listTemp.get(i).getProductId())) {
	            		listTemp.remove(i);
	            		break;
	            	}
	            }
	    	}
	    	makePromotionalProductUI();
	    } else if(type == TYPE_RX) {
	    	List<DoctorVisitDetailsProductBean> listTemp = appointmentDetails.getPrescriptionProductList();
	        if(listTemp != null && listTemp.size() > 0) {
	    		for(int i=0; i<listTemp.size(); i++) {
	            	if(medicineBean.getProductId().equals(listTemp.get(i).getProductId())) {
	            		listTemp.remove(i);
	            		break;
	            	}
	            }
	    	}
	    	makePrescriptionProductUI();
	    }
    }

    /**
     * Another add path that takes the entry object itself rather than a ProductBean. Both the type
     * tag and the runtime class must match, or the call is ignored, and a matching object is added
     * by reference.
     */
    @Override
    public void itemSelected(Object item, int type) {
    	if(type == TYPE_BRIEF && item instanceof BriefProductInfo) {
    		boolean isAlreadyExist = false;
            for(int i=0; i<appointmentDetails.getProductList().size(); i++) {
                // Ids are compared by longValue, so two distinct Long objects holding the same
                // number count as a duplicate.
                if(appointmentDetails.getProductList().get(i).getProductId().longValue() == ((BriefProductInfo)item).getProductId().longValue()) {
                    isAlreadyExist = true;
                    break;
                }
            }
            if(!isAlreadyExist) {
                appointmentDetails.getProductList().add((BriefProductInfo) item);
                makeItemUI();
            }
        } else if(type == TYPE_GIFT && item instanceof BriefProductInfo) {
        	boolean isAlreadyExist = false;
            for(int i=0; i<appointmentDetails.getPromotionalProductList().size(); i++) {
                if(appointmentDetails.getPromotionalProductList().get(i).getProductId().longValue() == ((BriefProductInfo)item).getProductId().longValue()) {
                    isAlreadyExist = true;
                    break;
                }
            }
            if(!isAlreadyExist) {
                appointmentDetails.getPromotionalProductList().add((BriefProductInfo) item);
                makePromotionalProductUI();
            }
            
        } else if(type == TYPE_SAMPLE && item instanceof DoctorVisitDetailsProductBean) {
        	boolean isAlreadyExist = false;
            for(int i=0; i<appointmentDetails.getSampleProductList().size(); i++) {
                if(appointmentDetails.getSampleProductList().get(i).getProductId().longValue() == ((DoctorVisitDetailsProductBean)item).getProductId().longValue()) {
                    isAlreadyExist = true;
                    break;
                }
            }
            
        	if(!isAlreadyExist) {
                appointmentDetails.getSampleProductList().add((DoctorVisitDetailsProductBean)item);
                makeSampleProductUI();
            }
            
        } else if(type == TYPE_FIELD_FORCE && item instanceof KeyValuePair) {
        	boolean isAlreadyExist = false;
            for(int i=0; i<appointmentDetails.getVisitorList().size(); i++) {
                // Visitors are deduplicated by key using equals.
                if(appointmentDetails.getVisitorList().get(i).getKey().equals(((KeyValuePair)item).getKey())) {
                    isAlreadyExist = true;
                    break;
                }
            }
            if(!isAlreadyExist) {
                appointmentDetails.getVisitorList().add((KeyValuePair) item);
                makeVisitorUI();
            }
        }
    }
    
    /**
     * Confirms, then deletes the local record by id and closes the screen. The discard row is
     * hidden for new calls, so this runs only for calls whose id is not -1.
     */
    private void handleDiscardButton() {
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("Confirm");
    	builder.setMessage("Are you want to discard this DCR?");
    	builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AppointmentsDao appointmentsDao = new AppointmentsDao(AppointmentDetailsActivity.this);
				appointmentsDao.deleteOrder(appointmentDetails.getId());
				finish();
			}
		});
    	builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
    	
    	builder.create().show();
    }
    
    
    /**
     * Asks whether to save before leaving. Yes copies the text fields and saves or updates, No
     * leaves without saving, and dismissing the dialog keeps the screen open.
     */
    private void handleBackButton() {
    	new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Do you want to save this DCR?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppointmentsDao appointmentsDao = new AppointmentsDao(AppointmentDetailsActivity.this);
				appointmentDetails.setComment(((TextView) findViewById(com.zentadex.beacon.R.id.commet_et)).getText().toString());
				appointmentDetails.setDoctorRequirement(((TextView) findViewById(com.zentadex.beacon.R.id.requirement_et)).getText().toString());
				// For a stored call, an unparsable count keeps the previous value; for a new call,
				// handleSaveButton parses it again and stores 0.
				try { appointmentDetails.setNumberOfPrescriptionSeen(Integer.parseInt(((TextView) findViewById(com.zentadex.beacon.R.id.number_of_rx_seen)).getText().toString())); } catch (Exception ex) { }
		        // A new call saved on back goes through the same location gate as the save button.
		        if(appointmentDetails.getId() == -1) {
		        	handleSaveButton();
		        	return;
		        } else {
		        	// A stored call is updated and the screen closes at once, with no success
		        	// dialog.
		        	appointmentsDao.updateAppointment(appointmentDetails);
		        }
				finish();
			}
		}).
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Leaves without writing anything, so edits made since the last save are lost.
				finish();
			}
		}).create().show();
    }
    
    
    @Override
    public void onBackPressed() {
    	// Back never closes the screen directly; the save prompt decides.
    	handleBackButton();
    }

	/**
	 * Handles the task reply: when isErrorOccurred reports an error for the validator's result
	 * nothing else runs, and after that only the create-appointment request is handled.
	 */
	@Override
	public void serverResponse(ResponseObject response) {
		ResponseValidator responseValidator = new ResponseValidator();
        if(isErrorOccurred(responseValidator.validateResponse(response))) {
            return;
        }
        
        if(response.getRequestID() == CreateDoctorAppointmentTask.CREATE_DOC_APPOINTMENT_REQUEST) {
        	// A false status returns silently and leaves the screen open.
        	if(!response.getStatus()) {	
            	return;
            }
            
            CreateDoctorAppointmentResponse appointmentResponse = (CreateDoctorAppointmentResponse) response.getData();
            // Status code 0 means success: after Ok the local record is deleted by id and the
            // screen closes. Any other code shows the server's message and keeps the screen open
            // so the user can submit again.
            if(appointmentResponse.getStatusCode() == 0) {
            	new AlertDialog.Builder(this).setTitle("Info")
		        .setCancelable(false)
		        .setMessage("DCR has been submitted successfully.")
		        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					
							@Override
							public void onClick(DialogInterface dialog, int which) {
								AppointmentsDao appointmentsDao = new AppointmentsDao(AppointmentDetailsActivity.this);
						        appointmentsDao.deleteOrder(appointmentDetails.getId());
								finish();
							}
						}).create().show();
                return;
            } else {
            	showAlertMessage(Messages.ALERT_TITLE_WARNING, appointmentResponse.getStatusMsg(), false);
            }
            
        }
	}

    /**
     * Competitor product selections are ignored on this screen; the override has an empty body.
     */
    @Override
	public void medicineSelected(CompetitorProductBean medicineBean) {
	}



    /**
     * Starts the update stream that sets locationUpdateRecieved; it is requested again after each
     * reconnect from onStart.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        locationRequest = LocationRequest.create();
        // 4 * 1111 gives an interval of 4444 ms at balanced power accuracy, separate from the
        // high-accuracy request used only for the settings check.
        locationRequest.setInterval(4 * 1111);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        
        // Without fine or coarse permission no updates are requested, so locationUpdateRecieved
        // stays false and Save or Submit for a new call stops at the progress dialog each time.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
				  PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
				    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
				  }

    }

   

    /**
     * Suspension and connection failure have empty handlers; while no updates arrive, the location
     * gate in Save and Submit keeps waiting.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Only records that a fix has arrived; the location is not kept here, because Save and
        // Submit read getLastLocation instead.
        locationUpdateRecieved = true;

        // Hides the progress dialog that the location gate last assigned to the field, so the user
        // can press Save or Submit again.
        progressDialog.hide();
    }
 
}
