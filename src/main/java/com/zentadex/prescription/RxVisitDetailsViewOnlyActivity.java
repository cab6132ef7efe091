/*
 * Displays an Rx visit in read-only form: the doctor's name and code when a doctor is attached,
 * the number of prescriptions seen, and one row per product with its quantity. Everything comes
 * from the RxVisitBean passed in the intent, or from an empty bean when none is passed. Nothing
 * here can be edited or sent back.
 */
package com.zentadex.prescription;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.response.beans.ProductQuantityBean;
import com.zentadex.response.beans.RxVisitBean;

public class RxVisitDetailsViewOnlyActivity extends BizMotionActionBarActivity {

    private LinearLayout prescriptionLayout;
    private RxVisitBean rxVisitBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rx_visit_details_view_only);

        // get intent value
        Bundle extras = getIntent().getExtras();

        if(extras!=null){
            // Uses the same key as the editable screen, but here the value must be an RxVisitBean.
            rxVisitBean = (RxVisitBean) extras.getSerializable("RX_VISIT_DETAILS_KEY");
        }

        if(rxVisitBean == null){
            rxVisitBean = new RxVisitBean();
        }

        // get references of UIs
        prescriptionLayout = (LinearLayout) findViewById(R.id.rx_add_ll);

        populateUI();
    }

    private void populateUI(){
        // A null doctor id means no doctor and hides the whole card; the editable screen uses -1
        // for the same case.
        if(rxVisitBean.getDoctorId() == null){
            // no doctor attached
            findViewById(R.id.doctor_layout).setVisibility(View.GONE);
        }else {
            findViewById(R.id.doctor_layout).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.doctor_name_tv)).setText(rxVisitBean.getDoctorName());
            ((TextView) findViewById(R.id.doctor_code_tv)).setText(rxVisitBean.getDoctorCode());
        }
        ((TextView) findViewById(R.id.number_of_rx_seen)).setText("Number of Rx seen: "+ rxVisitBean.getRxSeen());

        makePrescriptionProductUI();
    }

    public void makePrescriptionProductUI() {

        prescriptionLayout.removeAllViews();
        // Rows are rebuilt from scratch on every call, so calling it again never duplicates them.
        for(ProductQuantityBean product: rxVisitBean.getProducts()){

            LinearLayout linearLayout = new LinearLayout(this);

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            linearLayoutParams.setMargins(10, 10, 20, 10);

            linearLayout.setLayoutParams(linearLayoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);




            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

            // Weight 1 makes the name fill the row so the quantity sits at the right edge.
            textViewParams.weight = 1;
            TextView nameTV = new TextView(this);
            nameTV.setLayoutParams(textViewParams);
            textViewParams.setMargins(10, 10, 10, 10);
            textViewParams.gravity = Gravity.CENTER_VERTICAL;

            // name
            nameTV.setText(""+product.getProductName());
            linearLayout.addView(nameTV);

            // quantity
            TextView quantityTV = new TextView(this);
            // A missing quantity is shown as 1, the same default the editable screen gives new
            // products.
            if(product.getQuantity()!=null){
                quantityTV.setText(product.getQuantity().toString());
            }else {
                quantityTV.setText("1");
            }
            linearLayout.addView(quantityTV);


            prescriptionLayout.addView(linearLayout);



        }
    }


}
