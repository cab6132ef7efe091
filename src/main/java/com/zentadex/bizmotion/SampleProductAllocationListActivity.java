/*
 * Shows this month's sample product allocations as a table. onCreate starts
 * GetSampleProductAllocationListTask for the current month and year, and the task reports back
 * through serverResponse. serverResponse validates the reply, checks the request ID, status and
 * status code, and then adds a blue header row. populateUi then sorts the allocations by product
 * name and appends one row per allocation to ll_sampleList. A non-zero status code shows the
 * server's message in a warning instead.
 */
package com.zentadex.bizmotion;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.requesttask.GetSampleProductAllocationListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetSampleProductAllocationListResponse;
import com.zentadex.response.beans.SampleProductAllocationBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SampleProductAllocationListActivity extends BizMotionActionBarActivity implements
        ServerResponseListener {
    /**
     * Holds the header row and one inflated row per allocation. Nothing in this class removes
     * rows, so each successful response adds to what is already shown.
     */
    LinearLayout ll_sampleList;
    /**
     * Filled from today's date in onCreate. Only month and year go into the request.
     */
    private int year, month, day;
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_product_allocation_list);
        ll_sampleList = (LinearLayout) findViewById(R.id.ll_sampleList);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        setTitle("Sample Product Allocation");
        // Calendar.MONTH is zero-based (January is 0), so 1 is added as TargetAndSummaryActivity
        // does; the order is month then year.
        new GetSampleProductAllocationListTask(this, this, month + 1, year).execute();
    }

    /**
     * Sorts the caller's list in place, so the list from the response object is reordered too. It
     * then inflates one row per bean and fills in its code, name and quantity.
     */
    private void populateUi(List<SampleProductAllocationBean> sampleListBeans) {
        Collections.sort(sampleListBeans, new Comparator<SampleProductAllocationBean>() {
            @Override
            public int compare(final SampleProductAllocationBean object1, final SampleProductAllocationBean object2) {
                // String.compareTo is case-sensitive and compares UTF-16 code units, so uppercase
                // names sort first. For example, "Zinc" comes before "amoxicillin".
                return object1.getProductName().compareTo(object2.getProductName());
            }
        });

        for (int i = 0; i < sampleListBeans.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.row_sample_product_allocation, null);
            TextView tv_sampleProductAllocattion_id = (TextView) rowView.findViewById(R.id.tv_sampleProductAllocation_id);
            tv_sampleProductAllocattion_id.setText(sampleListBeans.get(i).getProductCode());
            TextView tv_sampleProductAllocattion_name = (TextView) rowView.findViewById(R.id.tv_sampleProductAllocation_name);
            tv_sampleProductAllocattion_name.setText(sampleListBeans.get(i).getProductName());
            TextView tv_sampleProductAllocattion_quantity = (TextView) rowView.findViewById(R.id.tv_sampleProductAllocation_quantity);
            // String.valueOf makes the quantity a String. For an int value this avoids
            // TextView.setText(int), which would treat the number as a string resource ID.
            tv_sampleProductAllocattion_quantity.setText(String.valueOf(sampleListBeans.get(i).getQuantity()));

            ll_sampleList.addView(rowView);
        }
    }

    @Override
    public void serverResponse(ResponseObject response) {
        ResponseValidator validator = new ResponseValidator();
        // The method stops here, before the response data is read, when the inherited check
        // reports the validator's result as an error.
        if (isErrorOccurred(validator.validateResponse(response))) {
            return;
        }

        // Only the allocation-list request is handled. Replies with any other request ID, or with
        // a false status, are dropped without any message.
        if (response.getRequestID() == GetSampleProductAllocationListTask.APPROVE_REQUEST) {
            if (response.getStatus()) {
                GetSampleProductAllocationListResponse sampleProductDetailsListResponse = (GetSampleProductAllocationListResponse) response.getData();
                // Status code 0 means success. Any other code skips the table and shows
                // getStatusMsg in a warning dialog.
                if (sampleProductDetailsListResponse.getStatusCode() == 0) {
                    List<SampleProductAllocationBean> sampleListBeans = sampleProductDetailsListResponse.getSampleProductAllocationList();

                    // The header uses the same row layout as the data rows so the three columns
                    // line up, and blue text sets it apart.
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowView = inflater.inflate(R.layout.row_sample_product_allocation, null);

                    TextView tv_sampleProductAllocattion_id = (TextView) rowView.findViewById(R.id.tv_sampleProductAllocation_id);
                    tv_sampleProductAllocattion_id.setTextColor(Color.BLUE);
                    tv_sampleProductAllocattion_id.setText("CODE");
                    TextView tv_sampleProductAllocattion_name = (TextView) rowView.findViewById(R.id.tv_sampleProductAllocation_name);
                    tv_sampleProductAllocattion_name.setTextColor(Color.BLUE);
                    tv_sampleProductAllocattion_name.setText("PRODUCT NAME");
                    TextView tv_sampleProductAllocattion_quantity = (TextView) rowView.findViewById(R.id.tv_sampleProductAllocation_quantity);
                    tv_sampleProductAllocattion_quantity.setTextColor(Color.BLUE);
                    tv_sampleProductAllocattion_quantity.setText("QUANTITY");

                    // The header is added before populateUi runs, so it stays above the data. It
                    // is added even when the list is null or empty, so in that case only the
                    // header shows.
                    ll_sampleList.addView(rowView);

                    if (sampleListBeans != null) {
                        populateUi(sampleListBeans);
                    }
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING,
                            sampleProductDetailsListResponse.getStatusMsg(), false);
                }
            }
        }
    }
}
