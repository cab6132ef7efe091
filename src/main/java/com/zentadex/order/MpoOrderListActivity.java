/*
 * Loads the user's order list when the screen opens and after changes. Every task reports to
 * serverResponse, which sorts replies by request id: a list reply replaces the orders and adapter,
 * a details reply opens the details screen under the request code APPROVED_DONE, and a successful
 * approve or cancel reloads the list. The orders field is shared between makeList, which replaces
 * it, and decideSelected, which reads the selection flag of each bean in it.
 */
package com.zentadex.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.ApproveDisapproveOrderTask;
import com.zentadex.requesttask.GetOrderDetailsTask;
import com.zentadex.requesttask.GetOrderListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ApproveDoctorAppointmentsResponse;
import com.zentadex.response.GetOrderDetailsResponse;
import com.zentadex.response.GetOrderListResponse;
import com.zentadex.response.beans.OrderBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's orders from the server with a text filter. Tapping an order fetches its details
 * and opens OrderDetailsActivity. The ticked pending orders are approved or cancelled together with
 * the buttons below the list, which then reloads.
 */
public class MpoOrderListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	
	private ListView list;
	/**
	 * Null until the first list reply arrives, which is why the filter watcher checks it before
	 * use.
	 */
	private GetOrderListAdapter adapter;
	/**
	 * Replaced as a whole by makeList on each reload, never null after that call.
	 */
	private List<OrderSummaryBean> orders = new ArrayList<OrderSummaryBean>();
	/**
	 * Request code for the details screen; only a RESULT_OK under this code triggers a reload.
	 */
	public static final int APPROVED_DONE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_get_order_list);
		
		list = (ListView) findViewById(R.id.list);
		
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				getOrderDetails(adapter.getItem(position).getOrderId());
			}
		});
		
		((EditText) findViewById(R.id.editTxt)).addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each keystroke refilters the current adapter; text typed before any list has
				// loaded is not applied.
				if(adapter != null)
					adapter.getFilter().filter(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.approve_selected_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				decideSelected(true);
			}
		});

		findViewById(R.id.cancel_selected_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(MpoOrderListActivity.this).setTitle(Messages.ALERT_TITLE_WARNING)
						.setMessage("Do you want to cancel the selected orders?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								decideSelected(false);
							}
						}).setNegativeButton("No", null).show();
			}
		});
		// First fetch of the list; the rows appear only once its reply reaches serverResponse.
		getOrderList();
	}

	/** Posts the ids of the ticked orders, approved or cancelled together. */
	private void decideSelected(boolean isApproved) {
		// Collects ids across every loaded order, not only the rows visible under the current
		// filter. If nothing is ticked, an empty id list is still posted.
		List<Long> ids = new ArrayList<Long>();
		for (OrderSummaryBean order : orders) {
			if (order.isSelected()) {
				ids.add(order.getOrderId());
			}
		}
		new ApproveDisapproveOrderTask(this, this, ids, isApproved).execute();
	}
	
	/**
	 * A null list from the server is turned into an empty one, and a fresh adapter replaces the
	 * old one, so any ticks made before the reload are dropped.
	 */
	private void makeList(List<OrderSummaryBean> orderListBeen) {
		orders = orderListBeen == null ? new ArrayList<OrderSummaryBean>() : orderListBeen;
		adapter = new GetOrderListAdapter(this, orders, true);
		list.setAdapter(adapter);
	}
	
	private void getOrderList() {
		GetOrderListTask getOrderListTask = new GetOrderListTask(this, this);

		getOrderListTask.execute();
	}
	
	private void getOrderDetails(long orderId) {
		GetOrderDetailsTask getOrderDetailsTask = new GetOrderDetailsTask(this, this, orderId);
		
		getOrderDetailsTask.execute();
	}

	/**
	 * Reloads when the details screen reports RESULT_OK, so any status change made there shows up
	 * in the list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == APPROVED_DONE && resultCode == Activity.RESULT_OK) {
			getOrderList();
		}
	}

	@Override
	public void serverResponse(ResponseObject response) {
		ResponseValidator responseValidator = new ResponseValidator();
		if (isErrorOccurred(responseValidator.validateResponse(response))) {
			return;
		}

		// All three tasks report to this listener, so the request id decides which response this is.
		// Non-zero status codes are shown as warnings.
		if(response.getRequestID() == GetOrderListTask.GET_ORDER_LIST_REQUEST) {
			if(response.getStatus()) {
				GetOrderListResponse getOrderListResponse = (GetOrderListResponse) response.getData();
				if(getOrderListResponse.getStatusCode() == 0) {
					makeList(getOrderListResponse.getOrderList());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							getOrderListResponse.getStatusMsg(), true);
				}
			}
		} else if(response.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST) {
			if(response.getStatus()) {
				GetOrderDetailsResponse getOrderDetailsResponse = (GetOrderDetailsResponse) response.getData();
				if(getOrderDetailsResponse.getStatusCode() == 0) {
					startOrderDetailsActivity(getOrderDetailsResponse.getOrder());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							getOrderDetailsResponse.getStatusMsg(), true);
				}
			}
		} else if(response.getRequestID() == ApproveDisapproveOrderTask.APPROVE_ORDER_REQUEST) {
			// This branch reads the data without checking getStatus. Status code 0 reloads the
			// list so the new order statuses show; anything else shows the server's message.
			ApproveDoctorAppointmentsResponse approveResponse = (ApproveDoctorAppointmentsResponse) response.getData();
			if(approveResponse.getStatusCode() == 0) {
				getOrderList();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, approveResponse.getStatusMsg(), true);
			}
		}
	}
	
	/**
	 * Opens the details screen with the fetched order and waits for its result under
	 * APPROVED_DONE.
	 */
	private void startOrderDetailsActivity(OrderBean orderDetailsBean) {
		Intent intent = new Intent();
		intent.putExtra("ORDER_DETAILS_INFO", orderDetailsBean);
		intent.setClass(this, OrderDetailsActivity.class);
		startActivityForResult(intent, APPROVED_DONE);
	}
}
