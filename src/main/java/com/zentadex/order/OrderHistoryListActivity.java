/*
 * Lists order summaries fetched from the server for a date range and opens the full details of a
 * tapped order. onCreate sets the range to the last seven days and requests the list, and the date
 * dialog replaces the range and requests again. Every request answers through serverResponse,
 * which rebuilds the adapter for list replies or, for a detail reply, opens OrderDetailsActivity
 * for a result. The range is kept in two fields so onActivityResult can repeat the same query
 * after an order is approved or cancelled.
 */
package com.zentadex.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.GetOrderDetailsTask;
import com.zentadex.requesttask.GetOrderListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetOrderDetailsResponse;
import com.zentadex.response.GetOrderListResponse;
import com.zentadex.response.beans.OrderBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderHistoryListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private ListView list;
	private GetOrderListAdapter adapter;
	/**
	 * Current query range as server-format strings; set in onCreate and overwritten by the date
	 * dialog.
	 */
	private String selectedStartDate, selectedEndDate;
	/**
	 * Request code for the details screen; onActivityResult matches it to decide whether to
	 * refresh.
	 */
	public static final int APPROVED_DONE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setContentView(R.layout.activity_order_history_list_new);
		setTitle("Order History");
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap first fetches the full order by id; serverResponse opens the details
				// screen only when that reply arrives.
				getOrderDetails(adapter.getItem(position).getOrderId());
			}
		});

		final EditText editText = (EditText) findViewById(R.id.editTxt);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				// When user changed the Text
				if (adapter != null) {
					// The adapter is null until the first list reply, so typing before then
					// filters nothing.
					adapter.getFilter().filter(cs.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		findViewById(R.id.order_filter_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showFilterDialog();
			}
		});

		// End is the current time and start is seven days earlier, both formatted with
		// Constants.SERVER_DATE_FORMAT.
		Calendar calendar = Calendar.getInstance();
		selectedEndDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
		calendar.add(Calendar.DATE, -7);
		selectedStartDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
		getOrderList(selectedStartDate, selectedEndDate);
	}

	/**
	 * A fresh adapter is built on every reply; a null list becomes an empty one so the view is
	 * cleared instead of keeping old rows.
	 */
	private void makeList(List<OrderSummaryBean> orderBeanList) {
		if (orderBeanList == null) {
			orderBeanList = new ArrayList<OrderSummaryBean>();
		}
		adapter = new GetOrderListAdapter(this, orderBeanList);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void getOrderList(String startDate, String endDate) {
		new GetOrderListTask(this, this, startDate, endDate, false).execute();
	}
	
	private void getOrderDetails(long orderId) {
		new GetOrderDetailsTask(this, this, orderId).execute();
	}
	
	/**
	 * Built from dialog_date_chooser; "Done" reads both pickers, stores the range and reloads,
	 * while "Cancel" only dismisses and keeps the old range.
	 */
	private void showFilterDialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		final View view = factory.inflate(R.layout.dialog_date_chooser, null);
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view);
		
		final DatePicker startDatePicker = (DatePicker) view.findViewById(R.id.start_date_picker);
		final DatePicker endDatePicker = (DatePicker) view.findViewById(R.id.end_date_picker);
		
		view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int dayOfMonth = startDatePicker.getDayOfMonth();
				int monthOfYear = startDatePicker.getMonth();
				int year = startDatePicker.getYear();
				// Produces month:day:year:00:00 with month and day zero-padded; DatePicker months
				// start at 0, so month index 8 and day 7 give "09:07:" then the year and ":00:00".
				selectedStartDate = (((monthOfYear+1) > 9 ? (monthOfYear+1)+"" : "0"+(monthOfYear+1)) + ":" + (dayOfMonth > 9 ? dayOfMonth+"" : "0"+dayOfMonth) + ":" + year) + ":00" + ":00";
				Logger.print(selectedStartDate);
				
				dayOfMonth = endDatePicker.getDayOfMonth();
				monthOfYear = endDatePicker.getMonth();
				year = endDatePicker.getYear();
				selectedEndDate = (((monthOfYear+1) > 9 ? (monthOfYear+1)+"" : "0"+(monthOfYear+1)) + ":" + (dayOfMonth > 9 ? dayOfMonth+"" : "0"+dayOfMonth) + ":" + year) + ":00" + ":00";
				Logger.print(selectedEndDate);
				
				dialog.dismiss();
				
				getOrderList(selectedStartDate, selectedEndDate);
			}
		});
		
		view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK from the details screen reloads, using the range currently held; backing
		// out leaves the list as it is.
		if (requestCode == APPROVED_DONE) {
			if(resultCode == RESULT_OK) {
				getOrderList(selectedStartDate, selectedEndDate);
			}
		}
	}
	
	@Override
	public void serverResponse(ResponseObject responseObj) {

		ResponseValidator validator = new ResponseValidator();
		if (isErrorOccurred(validator.validateResponse(responseObj))) {
			return;
		}
		if (responseObj.getRequestID() == GetOrderListTask.GET_ORDER_LIST_REQUEST) {
			if (responseObj.getStatus()) {
				GetOrderListResponse response = (GetOrderListResponse) responseObj.getData();
				// Code 0 means success: the list is rebuilt even when empty, and a null list also
				// brings up a "No data found." alert.
				if (response.getStatusCode() == 0) {
					makeList(response.getOrderList());
					if (response.getOrderList() == null) {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		}
		else if (responseObj.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST) {
			if (responseObj.getStatus()) {
				GetOrderDetailsResponse response = (GetOrderDetailsResponse) responseObj.getData();
				if (response.getStatusCode() == 0) {
					startOrderDetailsActivity(response.getOrder());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		}
	}
	
	/**
	 * Puts the order under the key OrderDetailsActivity reads, sets FF_ORDER_DETAILS to true, and
	 * waits for the result under APPROVED_DONE.
	 */
	private void startOrderDetailsActivity(OrderBean orderBean) {
		Intent intent = new Intent();
		intent.putExtra("ORDER_DETAILS_INFO", orderBean);
		intent.putExtra("FF_ORDER_DETAILS", true);
		intent.setClass(OrderHistoryListActivity.this, OrderDetailsActivity.class);
		startActivityForResult(intent, APPROVED_DONE);
	}
}
