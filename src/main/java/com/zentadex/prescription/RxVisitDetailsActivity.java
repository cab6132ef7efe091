/*
 * Lets the user build an Rx visit: choose a doctor, enter how many prescriptions were seen, and
 * add prescription products with quantities. The user can then save the visit locally, discard it,
 * or submit it to the server. All state lives in one RxVisitDetails object, read from the
 * launching intent or created empty. Every doctor or product change writes into that object and
 * then calls populateUI or makePrescriptionProductUI, which rebuild the screen from it. An id of
 * -1 marks a record not yet stored, so saving inserts it, while a stored record is updated.
 * Submitting copies the record into a ManageRxVisitRequest and sends it only after
 * validateRequestData passes. A success reply in serverResponse deletes the local copy and closes
 * the screen.
 */
package com.zentadex.prescription;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.data.RxVisitDetails;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.database.dao.RxVisitDao;
import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.doctors.ItemSelectionListener;
import com.zentadex.doctors.MedicineItemDialog;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.request.ManageRxVisitRequest;
import com.zentadex.requesttask.ManageRxVisitTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ManageRxVisitResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitDetailsProductBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.ProductQuantityBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RxVisitDetailsActivity extends BizMotionActionBarActivity
        implements View.OnClickListener,MedicineItemSelectionListener, ItemSelectionListener, ServerResponseListener{

    /**
     * Plus icon that opens the product picker; the shared onClick tells it apart by comparing the
     * clicked view with this reference.
     */
    private ImageView prescriptionAddButton;
    /**
     * Container that makePrescriptionProductUI empties and refills with one row per prescription
     * product.
     */
    private LinearLayout prescriptionLayout;
    /**
     * Holds everything the screen shows and saves; it is non-null from onCreate onward.
     */
    private RxVisitDetails rxVisitDetails;
    ProgressDialog progressDialog;

    /**
     * Request code for the doctor picker, matched again in onActivityResult.
     */
    private int DOCTOR_SELECTION_REQ = 100;
    /**
     * Tag handed to the product dialog, which returns it in the pos argument of medicineSelected
     * and medicineUnselected; showDeleteAlert checks it too, so only callbacks carrying it touch
     * the prescription list.
     */
    private static final int TYPE_RX = 104;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rx_visit_details);

        Bundle extras = getIntent().getExtras();

        if(extras!=null){
            // A missing extras bundle or key leaves the field null, and the next check falls back
            // to a new record.
            rxVisitDetails = (RxVisitDetails) extras.getSerializable("RX_VISIT_DETAILS_KEY");
        }

        if(rxVisitDetails==null){
            // Later branches treat an id of -1 as a record not yet stored in the local database.
            rxVisitDetails = new RxVisitDetails();
        }

        // init UI
        prescriptionAddButton = (ImageView) findViewById(R.id.rx_add_iv);
        prescriptionAddButton.setOnClickListener(this);

        prescriptionLayout = (LinearLayout) findViewById(R.id.rx_add_ll);
        progressDialog = new ProgressDialog(this);

        // submit button
        View submitButton = findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButton();
            }
        });

        // save button
        View saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSaveButton();
            }
        });

        View discardButton = findViewById(R.id.discard_button);
        discardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDiscardButton();
            }
        });

        View addDoctorLayout = findViewById(R.id.doctor_layout);
        addDoctorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddDoctorButton();
            }
        });


        View addDoctorButton = findViewById(R.id.doctor_add_iv);
        addDoctorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAddDoctorButton();
            }
        });

        View deleteDoctorButton = findViewById(R.id.btn_doctor_delete);
        deleteDoctorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDeleteDoctorButton();
            }
        });

        Calendar calendar = Calendar.getInstance();
        String dateStr = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());

        // A new record gets both dates set to today in the server date format, while an existing
        // one keeps its creation date and only moves the modification date.
        if(rxVisitDetails.getId()==-1){
            rxVisitDetails.setCreatedDate(dateStr);
            rxVisitDetails.setModifiedDate(dateStr);
        }else {
            rxVisitDetails.setModifiedDate(dateStr);
        }

        populateUI();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);



    }

    /**
     * Opens the doctor list with ONLY_SELECTED set; the chosen doctor comes back through
     * onActivityResult under DOCTOR_SELECTION_REQ.
     */
    private void handleAddDoctorButton(){
        Intent intent = new Intent();
        intent.setClass(this, DoctorListActivity.class);
        intent.putExtra("ONLY_SELECTED",true);
        startActivityForResult(intent, DOCTOR_SELECTION_REQ);
    }

    private void handleDeleteDoctorButton(){
        // -1 is the no-doctor marker that populateUI and handleSubmitButton test for.
        rxVisitDetails.setDoctorId((long) -1);
        rxVisitDetails.setDoctorName(null);
        rxVisitDetails.setDoctorDegree(null);

        // populateUI rewrites the Rx seen field from the record, so the typed value is copied in
        // first or it would be lost; blank or non-numeric text is ignored and the record's
        // previous count reappears.
        try { rxVisitDetails.setNumberOfPrescriptionSeen(Integer.parseInt(((TextView) findViewById(R.id.number_of_rx_seen)).getText().toString())); } catch (Exception e) { }
        populateUI();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks leave the record unchanged.
        if(requestCode==DOCTOR_SELECTION_REQ){
            if(resultCode==Activity.RESULT_OK){
                Bundle extras = data.getExtras();
                // The picker returns the chosen doctor as a serialized DoctorSmallBean under
                // DOCTOR_DETAILS.
                DoctorSmallBean doctorSmallBean = (DoctorSmallBean) extras.getSerializable("DOCTOR_DETAILS");

                rxVisitDetails.setDoctorId(doctorSmallBean.getDoctorId());
                rxVisitDetails.setDoctorName(doctorSmallBean.getName());
                rxVisitDetails.setDoctorDegree(doctorSmallBean.getDegree());

                // Same reason as in handleDeleteDoctorButton: keep the typed count before
                // populateUI overwrites the field.
                try { rxVisitDetails.setNumberOfPrescriptionSeen(Integer.parseInt(((TextView) findViewById(R.id.number_of_rx_seen)).getText().toString())); } catch (Exception e) { }
                populateUI();
            }
        }
    }

    /**
     * Shows the add-doctor prompt when doctorId is -1 and the doctor card otherwise, fills the
     * text fields from the record, and then rebuilds the product rows.
     */
    private void populateUI(){

        if(rxVisitDetails.getDoctorId()==-1){
            findViewById(R.id.doctor_add_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.doctor_layout).setVisibility(View.GONE);

        }else {
            findViewById(R.id.doctor_add_ll).setVisibility(View.GONE);
            findViewById(R.id.doctor_layout).setVisibility(View.VISIBLE);

        }
        ((TextView) findViewById(R.id.doctor_name_tv)).setText(rxVisitDetails.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText(rxVisitDetails.getDoctorDegree());
        ((EditText) findViewById(R.id.number_of_rx_seen)).setText(rxVisitDetails.getNumberOfPrescriptionSeen()+"");

        // An unstored record has nothing to discard, so the discard row is hidden; this method
        // never makes it visible again.
        if(rxVisitDetails.getId()==-1){
            findViewById(R.id.discard_ll).setVisibility(View.GONE);
        }

        makePrescriptionProductUI();

    }

    private void handleSaveButton(){

        // Saving skips validation: blank or non-numeric text stores 0, where the back-button save
        // would keep the previous count.
        int numberOfRxSeen = 0;
        TextView numberOfRxSeenEditText = (TextView)findViewById(R.id.number_of_rx_seen);
        String numberOfRxSeenStr = numberOfRxSeenEditText.getText().toString();

        try {
            numberOfRxSeen = Integer.parseInt(numberOfRxSeenStr);
        }catch (Exception e){}

        rxVisitDetails.setNumberOfPrescriptionSeen(numberOfRxSeen);

        RxVisitDao rxVisitDao = new RxVisitDao(this);
        // New records (id -1) are inserted and stored ones updated, so saving twice from one
        // screen updates the second time only if the insert gives the record an id.
        if(rxVisitDetails.getId()==-1){
            rxVisitDao.insert(rxVisitDetails);
        }else {
            rxVisitDao.updateRxSeen(rxVisitDetails);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the screen closes only through Ok.
        builder.setTitle("Success")
                .setCancelable(false)
                .setMessage("Rx Visit has been saved successfully.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void handleSubmitButton(){
        Calendar calendar = Calendar.getInstance();
        String dateStr = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());

        ManageRxVisitRequest manageRxVisitRequest = new ManageRxVisitRequest();

        // The request uses null instead of -1 for no doctor, so a visit can be submitted without
        // one.
        if(rxVisitDetails.getDoctorId()==-1){
            manageRxVisitRequest.setDoctorId(null);
        }else {
            manageRxVisitRequest.setDoctorId(rxVisitDetails.getDoctorId());
        }


        // The count is read from the field rather than the record, so edits not yet saved are
        // still submitted.
        int numberOfRxSeen = 0;
        TextView numberOfRxSeenEditText = (TextView) findViewById(R.id.number_of_rx_seen);
        String numberOfRxSeenStr = numberOfRxSeenEditText.getText().toString();

        try {
            numberOfRxSeen = Integer.parseInt(numberOfRxSeenStr);
        } catch (Exception e) {
        }

        manageRxVisitRequest.setRxSeen(numberOfRxSeen);

        List<ProductQuantityBean> productQuantityBeanList = new ArrayList<>();

        // Only product id and quantity are sent; the quantity is whatever the row's picker last
        // wrote into the bean, which is 1 for a newly added product.
        for(DoctorVisitDetailsProductBean product: rxVisitDetails.getPrescriptionProductList()){
            ProductQuantityBean bean = new ProductQuantityBean();
            bean.setProductId(product.getProductId());
            bean.setQuantity(product.getQuantity());

            productQuantityBeanList.add(bean);
        }

        manageRxVisitRequest.setProducts(productQuantityBeanList);

        // The request is built first, but nothing is sent unless validation passes.
        if(validateRequestData()) {
            // This activity is both context and listener, so the reply arrives in serverResponse.
            ManageRxVisitTask task = new ManageRxVisitTask(this,this, manageRxVisitRequest);
            task.execute();
        }
    }

    /**
     * Re-parses the field, where unparseable text counts as 0 and fails the range. Passes only
     * when the count is 1 to 1000 and at least one product is chosen. Each failing rule opens its
     * own warning, so "abc" with no products shows two dialogs. "1001" fails the range; "5" with
     * two products passes.
     */
    private boolean validateRequestData(){
        int numberOfRxSeen = 0;
        TextView numberOfRxSeenEditText = (TextView)findViewById(R.id.number_of_rx_seen);
        String numberOfRxSeenStr = numberOfRxSeenEditText.getText().toString();

        try {
            numberOfRxSeen = Integer.parseInt(numberOfRxSeenStr);
        }catch (Exception e){}

        if(numberOfRxSeen<=0 || numberOfRxSeen>1000
                || rxVisitDetails.getPrescriptionProductList().size()<=0){

            if(numberOfRxSeen<1 || numberOfRxSeen>1000){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(Messages.ALERT_TITLE_WARNING)
                        .setMessage("Number of Rx Seen should be in range of 1 and 1000")
                        .setPositiveButton("Ok", null);

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            if(rxVisitDetails.getPrescriptionProductList().size()<1){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(Messages.ALERT_TITLE_WARNING)
                        .setMessage("Should choose at least one Rx product")
                        .setPositiveButton("Ok", null);

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }



            return false;
        }else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        if(v==prescriptionAddButton){
            // Passes the ids of already chosen products so the dialog can show them as selected;
            // quantities are not carried over.
            List<ProductQuantityBean> selectedProductList = null;
            List<DoctorVisitDetailsProductBean> currentlySelectedList = rxVisitDetails.getPrescriptionProductList();

            if(currentlySelectedList!=null){
                selectedProductList = new ArrayList<>();
                for(DoctorVisitDetailsProductBean selectedBean : currentlySelectedList){
                    ProductQuantityBean bean = new ProductQuantityBean();
                    bean.setProductId(selectedBean.getProductId());
                    selectedProductList.add(bean);
                }
            }
            ProductsDao productsDao = new ProductsDao(this);

            // Offers every product from the local products table; TYPE_RX comes back as pos in the
            // selection callbacks.
            MedicineItemDialog medicineItemDialog = new MedicineItemDialog(this, false, productsDao.getProductsList(),selectedProductList,TYPE_RX);
            medicineItemDialog.show(getFragmentManager(), "");
        }

    }
    /**
     * Rebuilds every row from scratch. Each row's listeners capture its own product bean, so
     * quantity edits write straight into the record with no separate save step. The row index is
     * captured for deletion, and it stays correct because every add or removal calls this method
     * again.
     */
    public void makePrescriptionProductUI() {

        prescriptionLayout.removeAllViews();
        int i = 0;
        for(final DoctorVisitDetailsProductBean product: rxVisitDetails.getPrescriptionProductList()){

            LinearLayout linearLayout = new LinearLayout(this);

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            linearLayoutParams.setMargins(10, 10, 20, 10);

            linearLayout.setLayoutParams(linearLayoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);

            final String name = product.getProductName();
            // Index at build time; valid only until the list changes, which always triggers a
            // rebuild here.
            final int position = i;
            // A long press on the row, not a dedicated button, is how a product is removed.
            linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteAlert(name, position, TYPE_RX);
                    return true;
                }
            });


            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);

            // Weight 1 lets the name take the width left over after the number picker.
            textViewParams.weight = 1;
            TextView nameTV = new TextView(this);
            nameTV.setLayoutParams(textViewParams);
            textViewParams.setMargins(10, 10, 10, 10);
            textViewParams.gravity = Gravity.CENTER_VERTICAL;

            nameTV.setText(""+product.getProductName());
            linearLayout.addView(nameTV);

            LayoutInflater inflater = (LayoutInflater)   getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each row inflates its own picker, so its buttons and text field belong to this
            // product only.
            View numberPickerView = inflater.inflate(R.layout.small_number_picker, null);

            Button btn_dec =(Button )numberPickerView.findViewById(R.id.btn_dec);
            Button btn_inc =(Button )numberPickerView.findViewById(R.id.btn_inc);
            final EditText et_number =(EditText )numberPickerView.findViewById(R.id.et_number);
            btn_dec.setText("-");
            btn_inc.setText("+");
            btn_dec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String  dText = et_number.getText().toString();
                    // An empty field counts as 0, so minus on empty gives -1, which the text
                    // watcher then clamps to 1.
                    if (dText.length()==0) dText = "0";
                    int n = Integer.valueOf(dText)-1;
                    dText = String.valueOf(n);
                    et_number.setText(dText);
                }
            });
            btn_inc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String  dText = et_number.getText().toString();
                    if (dText.length()==0) dText = "0";
                    // Plus on "999" gives 1000, which the text watcher clamps back to 999.
                    int n = Integer.valueOf(dText)+1;
                    dText = String.valueOf(n);
                    et_number.setText(dText);

                }
            });
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // A blank field is allowed while typing and leaves the stored quantity
                    // unchanged until focus changes.
                    if (et_number.getText().toString().equals("") ) return;

                    // Out-of-range values are clamped to 1–999. The setText call re-enters this
                    // watcher with the clamped text, which then passes and is stored; typing "0"
                    // becomes "1" and a quantity of 1.
                    if (Integer.valueOf(et_number.getText().toString())<=0) et_number.setText("1");
                    else if (Integer.valueOf(et_number.getText().toString())>999) et_number.setText("999");

                    product.setQuantity(Integer.valueOf(et_number.getText().toString()));

                }
            });
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // This runs when focus is gained or lost, and it turns a blank field into 1 so
                    // a blank is never stored.
                    if (et_number.getText().toString().equals("") ) et_number.setText("1");
                    else if (Integer.valueOf(et_number.getText().toString())<=0) et_number.setText("1");
                    else if (Integer.valueOf(et_number.getText().toString())>999) et_number.setText("999");

                    product.setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });

            // A newly picked product has no quantity yet and gets 1 in both bean and field. The
            // watcher is already attached, so this setText also writes the value back through it.
            if (product.getQuantity()!=null) et_number.setText(product.getQuantity().toString());
            else {
                product.setQuantity(1); et_number.setText("1");
            }
            linearLayout.addView(numberPickerView);
            prescriptionLayout.addView(linearLayout);

            i++;
        }



    }

    /**
     * The type argument decides which list loses the item; only TYPE_RX is handled.
     */
    private void showDeleteAlert(String name, final int position, final int type){
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete ["+ name +"]?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(type == TYPE_RX){
                            // Removes by index and then rebuilds the rows, so the indices captured
                            // by the remaining rows are renewed.
                            rxVisitDetails.getPrescriptionProductList().remove(position);
                            makePrescriptionProductUI();
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }




    /**
     * Left empty: this screen reacts only to ProductBean selections.
     */
    @Override
    public void itemSelected(Object object, int type) {

    }

    /**
     * Left empty: competitor products are not collected on this screen.
     */
    @Override
    public void medicineSelected(CompetitorProductBean competitorProductBean) {

    }


    @Override
    public void medicineSelected(ProductBean bean, int type, int pos) {

        // The dialog's tag arrives in pos, not type.
        if(pos==TYPE_RX) {
            // checking for existing product
            if(rxVisitDetails.getPrescriptionProductList()!=null && rxVisitDetails.getPrescriptionProductList().size()>0){
                for(DoctorVisitDetailsProductBean bean1 : rxVisitDetails.getPrescriptionProductList()){
                    // A product already in the list is ignored, so picking it again adds no
                    // duplicate.
                    if(bean1.getProductId().equals(bean.getProductId())){
                        return;
                    }
                }
            }


            // The new entry has no quantity; makePrescriptionProductUI sets it to 1 when it builds
            // the row.
            DoctorVisitDetailsProductBean product = new DoctorVisitDetailsProductBean();
            product.setProductId(bean.getProductId());
            product.setProductName(bean.getName());
            rxVisitDetails.getPrescriptionProductList().add(product);

            makePrescriptionProductUI();
        }

    }

    @Override
    public void medicineUnselected(ProductBean bean, int type, int pos) {
        if(pos==TYPE_RX) {

            List<DoctorVisitDetailsProductBean> selectedList = rxVisitDetails.getPrescriptionProductList();

            if(selectedList!=null && selectedList.size()>0){
                // Removes only the first entry with a matching id; the rows are rebuilt even when
                // nothing matched.
                for(int i=0;i<selectedList.size();i++){
                    if(bean.getProductId().equals(selectedList.get(i).getProductId())){
                        selectedList.remove(i);
                        break;
                    }
                }
            }

            makePrescriptionProductUI();
        }

    }


    /**
     * After confirmation, deletes the stored record by id and closes the screen; choosing NO just
     * dismisses the dialog.
     */
    private void handleDiscardButton(){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RxVisitDetailsActivity.this);
        dialogBuilder.setTitle("Confirm");
        dialogBuilder.setMessage("Are you want to discard this Rx Visit?");
        dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                RxVisitDao dao = new RxVisitDao(RxVisitDetailsActivity.this);
                dao.deleteRxSeen(rxVisitDetails.getId());

                finish();

            }
        });
        dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * On Yes, saves like the save button and closes; on No, closes without saving; cancelling the
     * dialog keeps the screen open.
     */
    private void handleBackButton(){
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Do you want to save this Rx Visit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        RxVisitDao rxVisitDao = new RxVisitDao(RxVisitDetailsActivity.this);
                        // Unlike handleSaveButton, an unparseable count keeps the record's
                        // previous value instead of 0.
                        try { rxVisitDetails.setNumberOfPrescriptionSeen(Integer.parseInt(((TextView) findViewById(R.id.number_of_rx_seen)).getText().toString())); } catch (Exception e) { }
                        if(rxVisitDetails.getId()==-1){
                            rxVisitDao.insert(rxVisitDetails);

                        }else {
                            rxVisitDao.updateRxSeen(rxVisitDetails);
                        }

                        finish();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        }).create().show();
    }

    /**
     * Back no longer closes the screen directly; it always goes through the save prompt.
     */
    @Override
    public void onBackPressed() {
        handleBackButton();
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        // When the generic validator reports a problem and isErrorOccurred returns true, nothing
        // below runs.
        if(isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) return;

        int requestId = responseObject.getRequestID();
        boolean status = responseObject.getStatus();

        // Only successful replies to the Rx visit request are handled; any other request id or a
        // false status is ignored.
        if(requestId==ManageRxVisitTask.MANAGE_RX_VISIT_REQUEST && status){
            ManageRxVisitResponse manageRxVisitResponse = (ManageRxVisitResponse) responseObject.getData();
            // A status code of 0 means the server accepted the visit; any other code shows the
            // server's message and keeps the screen open for another attempt.
            if(manageRxVisitResponse.getStatusCode()==0){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Info")
                        .setCancelable(false)
                        .setMessage("Rx Visit has been submitted successfully.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RxVisitDao rxVisitDao = new RxVisitDao(RxVisitDetailsActivity.this);
                                // The local copy is removed only after the user taps Ok, since the
                                // server now holds the visit.
                                rxVisitDao.deleteRxSeen(rxVisitDetails.getId());

                                finish();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, manageRxVisitResponse.getStatusMsg(), false);
            }
        }
    }
}
