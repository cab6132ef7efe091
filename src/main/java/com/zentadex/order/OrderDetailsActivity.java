/*
 * Shows one order passed in as a serialized extra and, for an area-manager user, lets it be
 * approved or cancelled on the server. onCreate reads the order, wires the buttons and calls
 * populateUI, which fills the header, status and product rows from that same order object. Approve
 * and cancel both go through approveOrder, which records the chosen action in isApprovedRequest
 * and starts ApproveOrderTask with this activity as listener. serverResponse reads that flag to
 * word its message, and a successful reply ends the screen with RESULT_OK so the caller can
 * reload.
 */
package com.zentadex.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.requesttask.ApproveOrderTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ApproveOrderResponse;
import com.zentadex.response.beans.OrderBean;
import com.zentadex.response.beans.OrderDetailsBean;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

public class OrderDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener{

	private LinearLayout itemHolderLayout;
	/**
	 * Order shown by the screen; set once in onCreate from the "ORDER_DETAILS_INFO" extra and read
	 * by every later method.
	 */
	private OrderBean orderDetails;
	private boolean isFFOrderDetails = false;
	/**
	 * Last action sent to the server, true for approve and false for cancel; serverResponse reads
	 * it to choose "approved" or "cancel" in the success text.
	 */
	private boolean isApprovedRequest = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setContentView(R.layout.activity_order_details);
		// Needs an extras bundle holding an OrderBean under this key; OrderHistoryListActivity
		// puts both when it opens this screen.
		orderDetails = (OrderBean) getIntent().getExtras().getSerializable("ORDER_DETAILS_INFO");
		
		if(getIntent().getExtras() != null) {
			isFFOrderDetails = getIntent().getExtras().getBoolean("FF_ORDER_DETAILS");
		}
		
		findViewById(R.id.approve_order_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				approveOrder(true);
			}
		});
		
		findViewById(R.id.cancel_order_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		itemHolderLayout = (LinearLayout) findViewById(R.id.item_holder_layout);
		
		populateUI();
	}
	
	/**
	 * The flag is stored before the request starts so the reply handler knows which action it
	 * answers; the task shows a progress dialog and replies through serverResponse.
	 */
	private void approveOrder(boolean isApprovedRequest) {
		this.isApprovedRequest = isApprovedRequest;
		ApproveOrderTask task = new ApproveOrderTask(this, this, orderDetails.getOrderId(), isApprovedRequest);
		task.setDialogShow(true);
		task.execute();
	}
	
	/**
	 * Asks for confirmation first: "Yes" sends the cancel as approveOrder(false), while "No"
	 * closes the whole screen without any request.
	 */
	private void cancelOrder() {
		new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Do you want to cancel this order?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				approveOrder(false);
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).create().show();
	}

	private void populateUI() {
		((TextView) findViewById(R.id.shop_name_tv)).setText(orderDetails.getChemistName());
		((TextView) findViewById(R.id.ff_name_tv)).setText(orderDetails.getFieldForceName());
		((TextView) findViewById(R.id.created_on_tv)).setText("Created On " + orderDetails.getCreatedOn());
		((TextView) findViewById(R.id.payment_method_tv)).setText("Payment Type: " + orderDetails.getPaymentType());
		
		// getApproved is a three-state Boolean: null means still unprocessed, true approved, false
		// cancelled; either non-null case hides the buttons and shows who processed the order and
		// when.
		if(orderDetails.getApproved() != null) {
			((TextView) findViewById(R.id.status_tv)).setText(orderDetails.getApproved() ? "Approved" : "Cancelled");
			((TextView) findViewById(R.id.status_tv)).setTextColor(orderDetails.getApproved() ? getResources().getColor(R.color.approve_color) : getResources().getColor(R.color.cancel_color));
			
			((TextView) findViewById(R.id.approved_by_tv)).setText("Approved By " + orderDetails.getApprovedByName());
			((TextView) findViewById(R.id.approved_on_tv)).setText("Approved On " + orderDetails.getApprovedOn());
			
			findViewById(R.id.approve_order_button).setVisibility(View.GONE);
			findViewById(R.id.cancel_order_button).setVisibility(View.GONE);
		}
		else {
			((TextView) findViewById(R.id.status_tv)).setText("Not process yet");
			((TextView) findViewById(R.id.status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));
			
			findViewById(R.id.approved_by_tv).setVisibility(View.GONE);
			findViewById(R.id.approved_on_tv).setVisibility(View.GONE);
		}
		
		// Buttons stay visible only when the stored role equals the AM role name and the order is
		// unprocessed; for example, an AM viewing an order whose getApproved() is false sees no
		// buttons.
		String userRole = SharedPrefManager.getInstance().getUserRoll(this);
		
		if(!UserRole.AM.getName().equals(userRole) || orderDetails.getApproved() != null) {
			findViewById(R.id.approve_order_button).setVisibility(View.GONE);
			findViewById(R.id.cancel_order_button).setVisibility(View.GONE);
		}
		
		makeOrderSectionUI();
	}
	
	private void makeOrderSectionUI() {
		// Clearing first keeps a repeated call from appending a second copy of every row.
		itemHolderLayout.removeAllViews();
		
		if(orderDetails.getProducts() != null) {
			for(OrderDetailsBean bean : orderDetails.getProducts()) {
				LinearLayout layout = new LinearLayout(this);
				// Each of the three cells has weight 1, so the row splits into equal columns for
				// product name, total units and unit price.
				LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 3);
				layout.setLayoutParams(params);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER);
				
				layout.addView(getTextView(bean.getProductName(), Gravity.CENTER));
				layout.addView(getTextView(bean.getTotalUnit()+"", Gravity.CENTER));
				// Two decimals after the taka sign, so a unit price of 12.5 shows as "৳12.50".
				layout.addView(getTextView(String.format("৳%.2f", bean.getUnitPrice()), Gravity.CENTER));
				
				itemHolderLayout.addView(layout);
			}
		}
		
		((TextView) findViewById(R.id.total_price_tv)).setText(String.format("৳%.2f", orderDetails.getTotalAmount()));
	}
	
	/**
	 * Builds one equally weighted table cell with 10px padding on every side and black text.
	 */
	private TextView getTextView(String text, int gravity) {
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		tv.setPadding(10, 10, 10, 10);
		tv.setLayoutParams(params);
		tv.setGravity(gravity);
		tv.setText(text);
		tv.setTextColor(Color.BLACK);
		return tv;
	}

	@Override
	public void serverResponse(ResponseObject responseObj) {
		ResponseValidator validator = new ResponseValidator();
		// Any failure the validator reports is handled by isErrorOccurred, and processing stops
		// here.
		if (isErrorOccurred(validator.validateResponse(responseObj))) {
			return;
		}
		// Only the approve/cancel reply is handled; a reply whose status is false shows nothing.
		if (responseObj.getRequestID() == ApproveOrderTask.GET_APPROVE_ORDER_REQUEST) {
			if (responseObj.getStatus()) {
				ApproveOrderResponse response = (ApproveOrderResponse) responseObj.getData();
				// Status code 0 means success; any other code shows the server's own message and
				// leaves the screen open.
				if (response.getStatusCode() == 0) {
					new AlertDialog.Builder(this).setTitle("Success").setCancelable(false)
					.setMessage("Order has been " + (isApprovedRequest ? "approved" : "cancel") + " successfully")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							// RESULT_OK lets OrderHistoryListActivity reload its list once this
							// screen closes.
							setResult(RESULT_OK, intent);
							finish();
						}
					})
					.create().show();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		}
	}
}
