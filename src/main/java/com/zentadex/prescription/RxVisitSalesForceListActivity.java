/*
 * Lists field force members with their prescription visit counts and opens the visit history of
 * the tapped member. onCreate sets the click and search listeners and starts the count request;
 * serverResponse stores the response and builds the adapter only on a successful status. A tap
 * passes the member's field force id under FIELD_FORCE_ID_KEY to the history list, which then
 * requests visits for that id.
 */
package com.zentadex.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.GetFieldForceRxVisitCountTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetFieldForceRxVisitCountResponse;
import com.zentadex.response.beans.FieldForceRxVisitCountBean;
import com.zentadex.utils.Logger;
import com.zentadex.validation.ResponseValidator;

public class RxVisitSalesForceListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    private ListView list;
    private RxVisitSalesForceListAdapter adapter;
    /**
     * Stays null until a successful response, which is what the click listener checks before
     * reading the adapter.
     */
    GetFieldForceRxVisitCountResponse fieldForceRxVisitCountRes;

    AdapterView.OnItemClickListener mOnClickSalesForcesItem = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            // Positions are read from the adapter, so they match the filtered list on screen.
            if (fieldForceRxVisitCountRes != null && fieldForceRxVisitCountRes.getCounts() != null) {
                FieldForceRxVisitCountBean targetItem = adapter.getItem(position);
                startRxSeenHistoryListActivity(targetItem.getFieldForceId());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rx_visit_sales_force_list);

        list = findViewById(R.id.list);
        list.setOnItemClickListener(mOnClickSalesForcesItem);

        final EditText searchInputBox = findViewById(R.id.editTxt);
        searchInputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.print("Text [" + s + "]");
                // Before the first response there is no adapter, so typing is ignored.
                if (adapter != null)
                    adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getFieldForcesRxVisitInfo();
    }

    private void makeList() {
        // Needs fieldForceRxVisitCountRes to be set, which serverResponse does just before calling
        // this; each successful response replaces the adapter.
        adapter = new RxVisitSalesForceListAdapter(this, fieldForceRxVisitCountRes.getCounts());
        list.setAdapter(adapter);
    }

    private void getFieldForcesRxVisitInfo() {

        GetFieldForceRxVisitCountTask task = new GetFieldForceRxVisitCountTask(this, this);
        task.setApplicationContext(this);
        task.execute();
    }

    @Override
    public void serverResponse(ResponseObject response) {
        ResponseValidator validator = new ResponseValidator();
        // Failed validation stops here, before the data is cast.
        boolean isError = isErrorOccurred(validator.validateResponse(response));
        if (isError) {
            return;
        }

        if (response.getRequestID() == GetFieldForceRxVisitCountTask
                .GET_FIELD_FORCE_RX_VISIT_COUNT_REQUEST) {
            if (response.getStatus()) {
                GetFieldForceRxVisitCountResponse getFieldForceRxVisitCountResponse = (GetFieldForceRxVisitCountResponse) response
                        .getData();
                // A non-zero status code or a false status leaves the screen unchanged, with no
                // message.
                if (getFieldForceRxVisitCountResponse.getStatusCode() == 0) {
                    fieldForceRxVisitCountRes = getFieldForceRxVisitCountResponse;
                    makeList();
                }
            }
        }
    }

    private void startRxSeenHistoryListActivity(Long fieldForceId) {
        // A member without an id opens nothing.
        if (fieldForceId == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, RxVisitHistoryListActivity.class);
        // The key and the Long type must match what RxVisitHistoryListActivity reads and casts in
        // onCreate.
        intent.putExtra("FIELD_FORCE_ID_KEY", fieldForceId);
        startActivity(intent);
    }
}
