/*
 * Lists the field force fetched from the server, lets the user narrow the list by typing, and
 * opens either one member's detail screen or a map of all members. onCreate sends
 * GetFieldForcesInfoTask. serverResponse stores a successful reply in fieldForceRes and builds a
 * new SalesForcesAdapter from it. The search box filters that adapter, and the item listener reads
 * from it.
 */
package com.zentadex.sales;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.GetFieldForcesInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetFieldForcesInfoResponse;
import com.zentadex.response.beans.FieldForceSummaryBean;
import com.zentadex.utils.Logger;
import com.zentadex.validation.ResponseValidator;

public class SalesManListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	private ListView list;
	private SalesForcesAdapter adapter;
	/**
	 * Null until a reply with status code 0 arrives. The map button passes it on as it stands, so
	 * tapping before then sends null.
	 */
	GetFieldForcesInfoResponse fieldForceRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * To remove activity title bar 
		 */
		try {
			// Requested before setContentView, because a window feature must be requested before
			// content is added. A failure is logged and the screen still loads.
			requestWindowFeature( Window.FEATURE_NO_TITLE );
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_sales_man_list_new);
		findViewById(R.id.map_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSalesManMapActivity();
			}
		});
		
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(mOnClickSalesForcesItem);
		EditText searchBox = (EditText) findViewById(R.id.editTxt);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public  void  afterTextChanged(Editable s) {}
            @Override
            public  void  beforeTextChanged(CharSequence s,  int  start, 
                  int  count,  int  after) {
            }
            @Override
            public  void  onTextChanged(CharSequence s,  int  start,  int  before, 
                  int  count)
            {
                String text = s.toString();     
                  
                Logger.print("Text ["+s+"]");
                // The adapter exists only after the first successful reply, so text typed before
                // then filters nothing.
                if(adapter != null) {
                    adapter.getFilter().filter(text);
                }
            }
        });
        
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
		sendFieldForcesInfo();
	}
	
	private void makeList() {
		// Each successful reply replaces the adapter, so any filter applied to the previous
		// adapter no longer shows.
		adapter = new SalesForcesAdapter(this, fieldForceRes.getFieldForces());
        list.setAdapter(adapter);
	}
	
	private void startSalesManMapActivity() {
		Intent intent = new Intent(this, SalesManMapActivity.class);
		intent.putExtra("nearby", fieldForceRes);
		startActivity(intent);
	}
	
	private void sendFieldForcesInfo() {
		GetFieldForcesInfoTask task = new GetFieldForcesInfoTask(this, this);
		task.setApplicationContext(this);
		task.execute();
	}

	AdapterView.OnItemClickListener mOnClickSalesForcesItem = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The position is looked up in the adapter's rows, which the search filter may have
			// narrowed, so the tap opens the person the row shows.
			if (fieldForceRes != null && fieldForceRes.getFieldForces() != null && fieldForceRes.getFieldForces().size() > position) {
				FieldForceSummaryBean bean = adapter.getItem(position);
				startSalesManInfoActivity(bean);
			}
		}
	};
	
	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator responseValidator = new ResponseValidator();

		if (isErrorOccurred(responseValidator.validateResponse(responseObject))) 
			return ;

		if (responseObject.getRequestID() == GetFieldForcesInfoTask.GET_FIELD_FORCES_INFO_REQUEST) {
			if (responseObject.getStatus()) {
				GetFieldForcesInfoResponse data = (GetFieldForcesInfoResponse) responseObject.getData();
				// A non-zero status code leaves the previous list and fieldForceRes in place.
				if (data.getStatusCode() == 0) {
					fieldForceRes = data;
                    makeList();
				}
			}
		}
	}
	
	private void startSalesManInfoActivity(FieldForceSummaryBean bean) {
		if( bean == null) {
			return ;
		}

		Intent intent = new Intent();
		intent.setClass(this, SalesManInfoActivity.class);
		// The bean goes under the key that SalesManInfoActivity reads in onCreate.
		intent.putExtra("SALES_MAN_INFO", bean);
		startActivity(intent);
	}
}
