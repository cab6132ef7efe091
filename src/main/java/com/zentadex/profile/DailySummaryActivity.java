/*
 * Shows one day's field activity summary for the signed-in person: the name, a role label, then
 * order rows and doctor visit rows fetched through GetSalesManInfoTask. onCreate requests today's
 * data, and choosing a date in the picker requests that date, passing the same day as both the
 * from and to dates. Each response with the matching request id first clears the order and visit
 * containers and the totals, then stores the result in fieldForcesSummary. When the status code is
 * 0, it builds the rows in code, orders first and visits after.
 */
package com.zentadex.profile;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.requesttask.GetSalesManInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetFieldForceActivitySummaryResponse;
import com.zentadex.response.beans.DoctorVisitSmallBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DailySummaryActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	/**
	 * Latest summary received. serverResponse sets it before populateUI reads its order and visit
	 * lists.
	 */
	private GetFieldForceActivitySummaryResponse fieldForcesSummary;

	/**
	 * DatePicker months start at 0, the same as Calendar.MONTH, so picking March 5 gives month 2
	 * and is passed on unchanged. Only the date fields are replaced; the time of day stays at the
	 * current time.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			Calendar dateTime = Calendar.getInstance();
			dateTime.set(Calendar.YEAR, year);
			dateTime.set(Calendar.MONTH, month);
			dateTime.set(Calendar.DATE, day);

			// The client format is used for the button label, and the server format is used for
			// the request.
			String showingDate = Constants.CLIENT_DATE_FORMAT.format(dateTime.getTime());
			Button calendarButton = (Button) findViewById(R.id.calendar_button);
			calendarButton.setText(showingDate);

			String selectedDate = Constants.SERVER_DATE_FORMAT.format(dateTime.getTime());
			// Both ends of the range are the same day, so the request covers a single date.
			String selectedDate2 = Constants.SERVER_DATE_FORMAT.format(dateTime.getTime());

			// The person id from the session is sent as the sales force id.
			Long salesForceId = UserSessionInfo.getInstance().getPersonId(getApplicationContext());
			sendSalesForcesInfoRequest(salesForceId, selectedDate, selectedDate2);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_summary);

		View backView = findViewById(R.id.back_iv);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		TextView fullName = (TextView) findViewById(R.id.user_name_tv);
		fullName.setText(UserSessionInfo.getInstance().getUserFullName(getApplicationContext()));

		SharedPrefManager prefManager = SharedPrefManager.getInstance();
		String userRole = prefManager.getUserRoll(DailySummaryActivity.this);

		// Any role string that matches neither the MPO nor the SURVEYOR name, including a null
		// one, falls back to the AM display name.
		if(UserRole.MPO.getName().equals(userRole)) {
			((TextView) findViewById(R.id.user_designation_tv)).setText(UserRole.MPO.getDisplayName());
		} else if(UserRole.SURVEYOR.getName().equals(userRole)) {
			((TextView) findViewById(R.id.user_designation_tv)).setText(UserRole.SURVEYOR.getDisplayName());
		} else {
			((TextView) findViewById(R.id.user_designation_tv)).setText(UserRole.AM.getDisplayName());
		}

		// The screen opens on today's date.
		Calendar dateTime = Calendar.getInstance();
		String showingDate = Constants.CLIENT_DATE_FORMAT.format(dateTime.getTime());
		String selectedDate = Constants.SERVER_DATE_FORMAT.format(dateTime.getTime());
		String selectedDate2 = Constants.SERVER_DATE_FORMAT.format(dateTime.getTime());
		Button calendarButton = (Button) findViewById(R.id.calendar_button);
		calendarButton.setText(showingDate);

		Long salesForceId = UserSessionInfo.getInstance().getPersonId(getApplicationContext());
		sendSalesForcesInfoRequest(salesForceId , selectedDate, selectedDate2);
	}

	/**
	 * Public with a single View parameter, which is the form Android needs for a method named in a
	 * layout's onClick attribute. The picker opens on today's date each time, not on the last date
	 * chosen.
	 */
	public void onClickCalendarButton(View view) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);

		new DatePickerDialog(DailySummaryActivity.this, dateSetListener, year, month, day).show();
	}

	/**
	 * Both builders append to containers that clearViews has just emptied, orders first.
	 */
	private void populateUI() {
		makeOrderList();
		makeDCRList();
	}

	private void makeDCRList() {
		// The visit list must be non-null; an empty list adds no rows.
		for(DoctorVisitSmallBean bean : fieldForcesSummary.getDoctorVisitList()) {

			// Top layout configuration
			LinearLayout topLayout = new LinearLayout(this);
			LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
			topLayout.setLayoutParams(topLayoutParams);
			topLayout.setBackgroundResource(R.drawable.divider);
			topLayout.setOrientation(LinearLayout.HORIZONTAL);
			topLayout.setGravity(Gravity.CENTER);
			topLayout.setPadding(5, 5, 5, 5);
			topLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("Test", "DCR Details activity");
				}
			});

			// Column layout configuration
			LinearLayout.LayoutParams columnLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// One LayoutParams object is shared by the three columns of a row. Their equal 0.33
			// weights give them equal widths, with 1px dark grey lines between them.
			columnLayoutParams.weight = 0.33f;
			columnLayoutParams.setMargins(3, 3, 3, 3);

			// Column I (DCR Id)
			TextView columnI = new TextView(this);
			columnI.setLayoutParams(columnLayoutParams);
			// The DCR id is a boxed value, so it must be non-null for toString to work.
			columnI.setText(bean.getDCRId().toString());
			columnI.setGravity(Gravity.CENTER);
			columnI.setTextColor(0xFF63BEF2);
			topLayout.addView(columnI);

			// Divider I
			View dividerI = new View(this);
			dividerI.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
			dividerI.setBackgroundColor(Color.DKGRAY);
			topLayout.addView(dividerI);

			// Column II (Doctor Name)
			TextView columnII = new TextView(this);
			columnII.setLayoutParams(columnLayoutParams);
			columnII.setText(bean.getDoctorName());
			columnII.setGravity(Gravity.CENTER);
			columnII.setTextColor(0xFF63BEF2);
			topLayout.addView(columnII);

			// Divider II
			View dividerII = new View(this);
			dividerII.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
			dividerII.setBackgroundColor(Color.DKGRAY);
			topLayout.addView(dividerII);

			// Column III (DCR Date)
			TextView columnIII = new TextView(this);
			columnIII.setLayoutParams(columnLayoutParams);

			// The visit time is parsed with the server format and shown in the client format. On a
			// ParseException, the column stays empty and the error is only logged.
			try {
				Date date = Constants.SERVER_DATE_FORMAT.parse(bean.getDCRTime());
				String dateStr = Constants.CLIENT_DATE_FORMAT.format(date);
				columnIII.setText(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			columnIII.setGravity(Gravity.CENTER);
			columnIII.setTextColor(0xFF63BEF2);
			topLayout.addView(columnIII);

			// Adding top table layout
			((LinearLayout) findViewById(R.id.dcr_ll)).addView(topLayout);
		}
	}

	private void makeOrderList() {
		// The count adds one per order and the total adds each order's amount. For example, orders
		// of 150.0 and 49.5 give a count of 2 and a total of 199.5, and the double is shown as
		// "199.5".
		int totalOrder = 0;
		double totalAmount = 0;
		for(OrderSummaryBean orderSummaryBean : fieldForcesSummary.getOrderList()) {
			totalOrder++;
			final Long orderId = orderSummaryBean.getOrderId();

			// Top layout configuration
			LinearLayout topLayout = new LinearLayout(this);
			LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
			topLayout.setLayoutParams(topLayoutParams);
			topLayout.setBackgroundResource(R.drawable.divider);
			topLayout.setOrientation(LinearLayout.HORIZONTAL);
			topLayout.setGravity(Gravity.CENTER);
			topLayout.setPadding(5, 5, 5, 5);
			topLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("Test", "Order Details activity : " + String.valueOf(orderId));
				}
			});

			// Column layout configuration
			LinearLayout.LayoutParams columnLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			columnLayoutParams.weight = 0.33f;
			columnLayoutParams.setMargins(3, 3, 3, 3);

			// Column I (Order Id)
			TextView columnI = new TextView(this);
			columnI.setLayoutParams(columnLayoutParams);
			columnI.setText(orderSummaryBean.getOrderId().toString());
			columnI.setGravity(Gravity.CENTER);
			columnI.setTextColor(0xFF63BEF2);
			topLayout.addView(columnI);

			// Divider I
			View dividerI = new View(this);
			dividerI.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
			dividerI.setBackgroundColor(Color.DKGRAY);
			topLayout.addView(dividerI);

			// Column II (Chemist Name)
			TextView columnII = new TextView(this);
			columnII.setLayoutParams(columnLayoutParams);
			columnII.setText(orderSummaryBean.getChemistName());
			columnII.setGravity(Gravity.CENTER);
			columnII.setTextColor(0xFF63BEF2);
			topLayout.addView(columnII);

			// Divider II
			View dividerII = new View(this);
			dividerII.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
			dividerII.setBackgroundColor(Color.DKGRAY);
			topLayout.addView(dividerII);

			// Column III (Order Amount)
			TextView columnIII = new TextView(this);
			columnIII.setLayoutParams(columnLayoutParams);
			// The amount is shown through String.valueOf, so a double prints with its decimal
			// part, for example "150.0".
			columnIII.setText(String.valueOf(orderSummaryBean.getTotalAmount()));
			columnIII.setGravity(Gravity.CENTER);
			columnIII.setTextColor(0xFF63BEF2);
			topLayout.addView(columnIII);

			// Adding top table layout
			((LinearLayout) findViewById(R.id.order_ll)).addView(topLayout);

			// The running sum is kept in a double, matching the per-row amounts.
			totalAmount = totalAmount +orderSummaryBean.getTotalAmount();
		}

		((TextView) findViewById(R.id.chemistCount)).setText(totalOrder + "");
		((TextView) findViewById(R.id.amountTotal)).setText(totalAmount + "");
	}

	@Override
	public void serverResponse(ResponseObject responseObj) {
		ResponseValidator validator = new ResponseValidator();

		// If validation fails, the error is reported by the base class and the views are not
		// cleared, so the previous summary stays on screen.
		if(isErrorOccurred(validator.validateResponse(responseObj))) {
			return;
		}

		if(responseObj.getRequestID() == GetSalesManInfoTask.GET_SALES_MAN_INFO_REQUEST) {
			// Clearing happens before the status check, so a failed status or a non-zero status
			// code leaves the lists and totals empty.
			clearViews();

			if(responseObj.getStatus()) {
				GetFieldForceActivitySummaryResponse response = (GetFieldForceActivitySummaryResponse) responseObj.getData();
				fieldForcesSummary = response;

				// A status code of 0 means success. Any other code shows the server's message over
				// the cleared screen.
				if(fieldForcesSummary.getStatusCode() == 0) {
					populateUI();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, fieldForcesSummary.getStatusMsg(), false);
				}
			}
		}
	}

	/**
	 * fromDate and toDate are strings in the server date format. Each call starts a new task, and
	 * its reply arrives in serverResponse.
	 */
	private void sendSalesForcesInfoRequest(Long salesForcesId, String fromDate, String toDate) {
		GetSalesManInfoTask getSalesManInfoTask = new GetSalesManInfoTask(DailySummaryActivity.this, DailySummaryActivity.this, salesForcesId, fromDate, toDate);
		getSalesManInfoTask.execute();
	}

	/**
	 * Empties both containers and both totals so a new response never appends rows to the previous
	 * day's rows.
	 */
	private void clearViews() {
		((LinearLayout) findViewById(R.id.order_ll)).removeAllViews();
		((LinearLayout) findViewById(R.id.dcr_ll)).removeAllViews();
		((TextView) findViewById(R.id.chemistCount)).setText("");
		((TextView) findViewById(R.id.amountTotal)).setText("");
	}
}
