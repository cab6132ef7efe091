/*
 * Shows the sample stock list. onCreate starts a GetSampleStockListTask with this activity as its
 * listener and then draws the screen at once. serverResponse later stores a successful result in
 * the response field and draws again. populateUI switches between a data panel, filled with one
 * inflated row per stock item, and a no-data panel. A response that fails validation or carries a
 * nonzero status code leaves the stored response unchanged.
 */
package com.zentadex.bizmotion.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.R;
import com.zentadex.request.GetSampleStockListRequest;
import com.zentadex.requesttask.GetSampleStockListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetSampleStockListResponse;
import com.zentadex.response.beans.SampleStockBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

public class SampleStockListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Null until a response with status code 0 arrives; populateUI treats null as an empty list.
     */
    GetSampleStockListResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_stock_list);
        requestGetSampleStockList();
        // Runs before any reply has been stored unless the callback arrived during execute, so the
        // first draw normally shows the no-data panel.
        populateUI();
    }

    private void populateUI() {
        LinearLayout llSampleStockListData = (LinearLayout)findViewById(R.id.ll_sample_stock_list_data);
        LinearLayout llSampleStockListNoData = (LinearLayout)findViewById(R.id.ll_sample_stock_list_no_data);


        List<SampleStockBean> sampleStockList = new ArrayList<>();
        if(response != null){
            sampleStockList = response.getSampleStockList();
        }

        if(sampleStockList != null && sampleStockList.size() > 0){
            llSampleStockListNoData.setVisibility(View.GONE);
            llSampleStockListData.setVisibility(View.VISIBLE);
            // Clears the rows from an earlier draw so a repeated populateUI does not append
            // duplicates.
            llSampleStockListData.removeAllViews();
            for(SampleStockBean data : sampleStockList){
                View v = getRowView(data);
                llSampleStockListData.addView(v);
            }
        }else{
            llSampleStockListNoData.setVisibility(View.VISIBLE);
            llSampleStockListData.setVisibility(View.GONE);
        }

    }

    private View getRowView(SampleStockBean data) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.listitem_stock, null);

        TextView tvProductName = (TextView)v.findViewById(R.id.tv_product_name);
        TextView tvQuantity = (TextView)v.findViewById(R.id.tv_allocated_quantity);


        tvProductName.setText(data.getProductName());
        // Appending to a string turns the quantity into text; a bare int passed to setText would
        // be read as a string resource id.
        tvQuantity.setText(data.getQuantity()+"");

        return  v;
    }

    private void requestGetSampleStockList() {
        GetSampleStockListRequest request = new GetSampleStockListRequest();
        GetSampleStockListTask task = new GetSampleStockListTask(this, this, request);
        task.execute();
    }

    @Override
    public void serverResponse(ResponseObject response) {
        ResponseValidator validator = new ResponseValidator();
        if(isErrorOccurred(validator.validateResponse(response))){
            return;
        }

        // Only responses tagged with this task's id are handled, and a false status is dropped
        // without any message.
        if(response.getRequestID() == GetSampleStockListTask.TASK_ID){
            if(response.getStatus()){
                GetSampleStockListResponse serverResponse = (GetSampleStockListResponse) response.getData();
                // Status code 0 counts as success; any other code shows the server's status
                // message in an error alert.
                if(serverResponse.getStatusCode() == 0){
                    this.response = serverResponse;
                    populateUI();
                }else{
                    showAlertMessage(Messages.ALERT_TITLE_ERROR, serverResponse.getStatusMsg(), true);
                }
            }
        }
    }
}
