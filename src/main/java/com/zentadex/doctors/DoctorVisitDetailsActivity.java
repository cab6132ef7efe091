/*
 * Shows one doctor visit, titled DCR Details, built from two serializable intent extras, and lets
 * an AM approve or cancel it. onCreate binds the section containers, wires both buttons and calls
 * populateUI, which fills the header text and rebuilds each product, accompany and prescription
 * list from the details bean. Both buttons end in sendApproveRequest, which starts the approve
 * task with this activity as listener. serverResponse then shows a success dialog that closes the
 * screen with RESULT_OK. The visit bean's approval Boolean works as three states: null for
 * unprocessed, true for approved and false for cancelled.
 */
package com.zentadex.doctors;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.requesttask.ApproveDoctorAppointmentsTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ApproveDoctorAppointmentsResponse;
import com.zentadex.response.beans.DoctorVisitBeanMobile;
import com.zentadex.response.beans.DoctorVisitDetailsBean;
import com.zentadex.response.beans.DoctorVisitDetailsProductBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorVisitDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Summary bean from the DOCTOR_VISIT_BEAN extra; it supplies the visit id, doctor and field
     * force names and ids, visit status, date and approval state.
     */
    private DoctorVisitBeanMobile doctorVisit;
    /**
     * Details bean from the APPOINTMENT_DETAILS extra; it supplies the product lists, accompanies,
     * comments, requirements and the Rx count.
     */
    private DoctorVisitDetailsBean visitDetails;
    /**
     * Containers that the make*UI methods clear and refill; onCreate binds each one, so they must
     * be set before populateUI runs.
     */
    private LinearLayout itemLayout;
    private LinearLayout visitorLayout;
    private LinearLayout promotinalLayout;
    private LinearLayout sampleLayout;
    private TextView prescriptionTitle;
    private LinearLayout prescriptionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // requestWindowFeature must run before setContentView, because Android throws if it is
            // called afterwards. Any failure is only logged, so the screen still opens.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_doctor_visit_details);

        // Both extras must be present and of these types; a null extras bundle or a mismatched
        // type throws here and the activity fails to start.
        visitDetails = (DoctorVisitDetailsBean) getIntent().getExtras().getSerializable("APPOINTMENT_DETAILS");
        doctorVisit = (DoctorVisitBeanMobile) getIntent().getExtras().getSerializable("DOCTOR_VISIT_BEAN");
        itemLayout = (LinearLayout) findViewById(R.id.item_add_ll);
        visitorLayout =(LinearLayout) findViewById(R.id.accompany_add_ll);
        promotinalLayout =(LinearLayout) findViewById(R.id.gift_add_ll);
        sampleLayout =(LinearLayout) findViewById(R.id.sample_add_ll);
        prescriptionTitle = (TextView) findViewById(R.id.rx_title);
        prescriptionLayout = (LinearLayout) findViewById(R.id.rx_add_ll);

        this.setTitle("DCR Details");
        // Approve sends at once, while disapprove first goes through a confirmation dialog.
        findViewById(R.id.approve_dcr_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApproveRequest(true);
            }
        });

        findViewById(R.id.disapprove_dcr_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDCR();
            }
        });

        // Must follow the findViewById calls above, since populateUI and the list builders read
        // those fields.
        populateUI();

    }

    /**
     * Asks for confirmation before sending a cancel (isApproved=false). Choosing "No" closes only
     * the dialog.
     */
    private void cancelDCR() {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Do you want to cancel this DCR?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendApproveRequest(false);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void sendApproveRequest(boolean isApproved) {
        // Wraps the single visit id in a list, so visit 42 becomes [42], because the task
        // constructor takes a list of ids. isApproved true approves and false cancels.
        List<Long> idList = new ArrayList<>();
        idList.add(doctorVisit.getDoctorVisitId());
        // This activity is passed as both context and response listener, so the reply arrives in
        // serverResponse; the empty String array supplies no arguments.
        new ApproveDoctorAppointmentsTask(this,this,idList,isApproved).execute(new String[0]);
    }

    private void populateUI() {
        TextView tvDoctorName = (TextView) findViewById(R.id.doctor_name_tv);
        tvDoctorName.setText(doctorVisit.getDoctorName());
        ((TextView) findViewById(R.id.doctor_code_tv)).setText("Doctor Code: "+Long.toString(doctorVisit.getDoctorId()));
        ((TextView) findViewById(R.id.visit_status_tv)).setText("Status: "+doctorVisit.getVisitStatus());
        // getIsApproved is a Boolean read as three states: null shows "Not process yet", true
        // shows "Approved" and false shows "Cancelled", each in its own colour resource.
        if(doctorVisit.getIsApproved()!=null) {
            String status = "Cancelled";
            if(doctorVisit.getIsApproved()){
                status = "Approved";
            }

            ((TextView) findViewById(R.id.approve_status_tv)).setText(status);
            ((TextView) findViewById(R.id.approve_status_tv)).setTextColor(doctorVisit.getIsApproved()?getResources().getColor(R.color.approve_color):getResources().getColor(R.color.cancel_color));
        }else {
            ((TextView) findViewById(R.id.approve_status_tv)).setText("Not process yet");
            ((TextView) findViewById(R.id.approve_status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));
        }
        ((TextView) findViewById(R.id.visitor_name_tv)).setText(doctorVisit.getFieldForceName());
        ((TextView) findViewById(R.id.visitor_code_tv)).setText(Long.toString(doctorVisit.getFieldForceId()));
        
        try {
            // Converts the server date string to the client display format; if parsing fails, the
            // exception is logged and the date view keeps whatever text the layout gave it.
            Date dt = Constants.SERVER_DATE_FORMAT.parse(doctorVisit.getVisitDate());
            String tempDate = Constants.CLIENT_DATE_FORMAT.format(dt);
            ((TextView) findViewById(R.id.appointment_date_tv)).setText(tempDate);

        }catch (Exception e){
            e.printStackTrace();
        }
        // Each builder clears its container first, so populateUI can run again without duplicating
        // rows.
        makeItemUI();
        makePromotionalProductUI();
        makeSampleProductUI();
        makeVisitorUI();
        makePrescriptionProductUI();
        ((TextView)findViewById(R.id.commetn_tv)).setText(visitDetails.getComments());
        ((TextView)findViewById(R.id.requirement_tv)).setText(visitDetails.getDoctorRequirements());
        // For example, an AM viewing a visit whose approval is null keeps both buttons, while any
        // other role, or any visit already approved or cancelled, hides them.
        String roll = SharedPrefManager.getInstance().getUserRoll(this);
        // Only an AM can approve or cancel, and only while the DCR is unprocessed
        if(!UserRole.AM.getName().equals(roll) || doctorVisit.getIsApproved()!=null){
            findViewById(R.id.Approve_DCR_ll).setVisibility(View.GONE);
            findViewById(R.id.Disapprove_DCR_ll).setVisibility(View.GONE);

        }
    }

    public void makeItemUI(){
        // Clearing first stops rows from piling up on repeated calls; a null promoted list leaves
        // the section empty.
        itemLayout.removeAllViews();
        if(visitDetails.getPromotedProducts() == null){
            return;
        }
        for(DoctorVisitDetailsProductBean item:visitDetails.getPromotedProducts()){

            // This local shadows the field of the same name, so the container field is reached as
            // this.itemLayout when the row is added.
            LinearLayout itemLayout = new LinearLayout(this);
            LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            itemLayoutParam.setMargins(10,10,20,10);
            itemLayout.setLayoutParams(itemLayoutParam);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.MATCH_PARENT);
            itemParams.weight = 1;
            TextView name  = new TextView(this);
            name.setLayoutParams(itemParams);
            // The TextView holds this same params object, so margins and gravity set after
            // setLayoutParams still reach it.
            itemParams.setMargins(10,10,10,10);
            itemParams.gravity = Gravity.CENTER_VERTICAL;
            name.setText(""+item.getProductName());

            itemLayout.addView(name);
            this.itemLayout.addView(itemLayout);
        }
    }

    public void makeSampleProductUI(){
        // Same row construction as makeItemUI, applied to the sample products.
        sampleLayout.removeAllViews();
        if(visitDetails.getSampleProducts() == null){
            return;
        }
        for(DoctorVisitDetailsProductBean item:visitDetails.getSampleProducts()){

            LinearLayout itemLayout = new LinearLayout(this);
            LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            itemLayoutParam.setMargins(10,10,20,10);
            itemLayout.setLayoutParams(itemLayoutParam);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.MATCH_PARENT);
            itemParams.weight = 1;
            TextView name  = new TextView(this);
            name.setLayoutParams(itemParams);
            itemParams.setMargins(10,10,10,10);
            itemParams.gravity = Gravity.CENTER_VERTICAL;
            String productName = item.getProductName();
            // Quantity is appended only when present: product A with quantity 10 reads "A(10)",
            // and with a null quantity just "A".
            if(item.getQuantity() != null){
                productName += "("+item.getQuantity()+")";
            }
            name.setText(productName);

            itemLayout.addView(name);
            this.sampleLayout.addView(itemLayout);
        }
    }

    public void makePromotionalProductUI(){
        // Builds rows for the gifted products into the promotional container; a null list leaves
        // it empty.
        promotinalLayout.removeAllViews();
        if(visitDetails.getGiftedProducts() == null){
            return;
        }
        for(DoctorVisitDetailsProductBean item:visitDetails.getGiftedProducts()){

            LinearLayout itemLayout = new LinearLayout(this);
            LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            itemLayoutParam.setMargins(10,10,20,10);
            itemLayout.setLayoutParams(itemLayoutParam);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.MATCH_PARENT);
            itemParams.weight = 1;
            TextView name  = new TextView(this);
            name.setLayoutParams(itemParams);
            itemParams.setMargins(10,10,10,10);
            itemParams.gravity = Gravity.CENTER_VERTICAL;
            name.setText(""+item.getProductName());

            itemLayout.addView(name);
            this.promotinalLayout.addView(itemLayout);
        }
    }

    public void makePrescriptionProductUI(){
        // The title is set before the null check, so the Rx count shows even with no prescription
        // products; for example, rxSeen 3 gives "RX(3)".
        prescriptionTitle.setText("RX("+visitDetails.getRxSeen()+")");
        prescriptionLayout.removeAllViews();
        if(visitDetails.getPrescriptionProducts() == null){
            return;
        }
        for(DoctorVisitDetailsProductBean item:visitDetails.getPrescriptionProducts()){

            LinearLayout itemLayout = new LinearLayout(this);
            LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            itemLayoutParam.setMargins(10,10,20,10);
            itemLayout.setLayoutParams(itemLayoutParam);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.MATCH_PARENT);
            itemParams.weight = 1;
            TextView name  = new TextView(this);
            name.setLayoutParams(itemParams);
            itemParams.setMargins(10,10,10,10);
            itemParams.gravity = Gravity.CENTER_VERTICAL;
            // Unlike the samples, quantity is always appended here, so product A with quantity 5
            // reads "A(5)".
            name.setText(""+item.getProductName()+"("+item.getQuantity()+")");

            itemLayout.addView(name);
            this.prescriptionLayout.addView(itemLayout);
        }
    }

    public void makeVisitorUI(){
        // Each accompany pair adds only its key to the row text; a null list leaves the section
        // empty.
        visitorLayout.removeAllViews();
        if(visitDetails.getAccompanies() == null){
            return;
        }
        for(KeyValuePair<String, String> item:visitDetails.getAccompanies()){

            LinearLayout itemLayout = new LinearLayout(this);
            LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            itemLayoutParam.setMargins(10,10,20,10);
            itemLayout.setLayoutParams(itemLayoutParam);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.MATCH_PARENT);
            itemParams.weight = 1;
            TextView name  = new TextView(this);
            name.setLayoutParams(itemParams);
            itemParams.setMargins(10,10,10,10);
            itemParams.gravity = Gravity.CENTER_VERTICAL;
            name.setText(""+item.getKey());

            itemLayout.addView(name);
            this.visitorLayout.addView(itemLayout);
        }
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {

        // The validator checks the generic response first; when isErrorOccurred returns true,
        // processing stops here.
        ResponseValidator validator = new ResponseValidator();
        if(isErrorOccurred(validator.validateResponse(responseObject))){
            return;
        }

        // Only the approve request is handled; a false status or a non-zero status code shows
        // nothing.
        if(responseObject.getRequestID() == ApproveDoctorAppointmentsTask.APPROVE_DOCTOR_APPOINTMENTS_REQUEST){
            if(responseObject.getStatus()){
                ApproveDoctorAppointmentsResponse response = (ApproveDoctorAppointmentsResponse) responseObject.getData();
                // Status code 0 counts as success.
                if(response.getStatusCode() == 0){
                    // The dialog cannot be cancelled, so the user must press Ok. That returns
                    // RESULT_OK with an empty intent to a caller waiting for a result and finishes
                    // the activity.
                    new AlertDialog.Builder(this).setTitle("Info").setCancelable(false)
                            .setMessage("Request has been submited successfully.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent returnIntent = new Intent();
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                            }).create().show();
                }
            }
        }

    }
}
