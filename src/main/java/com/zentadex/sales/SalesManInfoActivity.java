/*
 * Shows one field-force member's activity for a single day. onCreate reads the member from the
 * intent and requests today's summary, and picking a date in the date picker requests that day
 * instead. Each request goes through GetSalesManInfoTask, and its reply comes back to
 * serverResponse. serverResponse empties the earlier views with clearViews, then fills the ID,
 * designation, order rows, DCR rows and prescription counts through populateUI. The fetched
 * summary is kept in fieldForcesSummary, and the target summary button passes it on to
 * FieldForceTargetAndSummaryActivity only after a reply has been stored.
 */
package com.zentadex.sales;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.GetSalesManInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetFieldForceActivitySummaryResponse;
import com.zentadex.response.beans.DoctorVisitSmallBean;
import com.zentadex.response.beans.FieldForceSummaryBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class SalesManInfoActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	/**
	 * Epoch milliseconds of the day last requested; the date picker opens on it, so reopening the
	 * picker shows the current choice.
	 */
	private long calendarTime;
	private Long fieldForceId;
	/**
	 * Null until a reply with a true status arrives. It is stored before the status code is
	 * checked, so a reply with a non-zero code still lets the target summary button go ahead.
	 */
	private GetFieldForceActivitySummaryResponse fieldForcesSummary;
	private String fieldForceName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_man_info);
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
		
		// The extra must be present and must hold a FieldForceSummaryBean; the list screen puts
		// the tapped member under this key.
		FieldForceSummaryBean bean = (FieldForceSummaryBean) getIntent().getExtras().getSerializable("SALES_MAN_INFO");
		fieldForceId = bean.getFieldForceId();
		fieldForceName = bean.getFullName();
		((TextView) findViewById(R.id.sales_man_name_tv)).setText(bean.getFullName());
        
		final Calendar c = Calendar.getInstance();
		String currentDate = Constants.CLIENT_DATE_FORMAT.format(c.getTime());
		// The from and to bounds are the same formatted day, so the request covers only the chosen
		// day, for example today for both.
		String fromCurrentDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
        String toCurrentDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
        // Seeds the picker with today, so its first opening matches the button text.
        calendarTime = c.getTimeInMillis();
        
        Button button = (Button) findViewById(R.id.calendar_button);
        button.setText(currentDate);
        
        sendSalesForcesInfoRequest(fieldForceId, fromCurrentDate, toCurrentDate);
	}
	
	public void onClickCalendarButton(View v) {
        final Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based like the picker's, so the fields pass straight through
        // without adjustment.
        cal.setTime(new Date(calendarTime));
        new DatePickerDialog(this,
                dateSetListener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)).show();
    }
	
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                int monthOfYear, int dayOfMonth) {
            // Starts from the current moment and replaces only the year, month and day, so the
            // time of day stays the current one, and calendarTime then holds that instant.
            final Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendarTime = c.getTimeInMillis();
            
            String __client_formated_date = Constants.CLIENT_DATE_FORMAT.format(c.getTime());
            Button button= (Button) findViewById(R.id.calendar_button);
            button.setText(__client_formated_date);
            
            // As in onCreate, the chosen day is sent as both bounds, so the reply covers only that
            // day.
            String fromCurrentDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
            String toCurrentDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
            
            sendSalesForcesInfoRequest(fieldForceId, fromCurrentDate, toCurrentDate);
        }
    };
    
	public void onClickTargetSummaryButton(View v) {
		// Until a reply has been stored there is nothing to pass on, so the tap is ignored.
		if (fieldForcesSummary == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("FIELD_FORCE_ID_KEY", fieldForceId);
		intent.putExtra("SALES_MAN_INFO", fieldForcesSummary);
		intent.putExtra("FIELD_FORCE_NAME_KEY", fieldForceName);
		intent.setClass(this, FieldForceTargetAndSummaryActivity.class);
		startActivity(intent);
	}
	
	private void populateUI() {
		if (fieldForcesSummary != null) {
            ((TextView) findViewById(R.id.sales_man_id)).setText(fieldForcesSummary.getPersonCode());   
            String designation = fieldForcesSummary.getDesignation();
            // The role's name is compared against the reported designation. Anything other than
            // MPO or SURVEYOR, including a null designation, is shown as AM.
            if(UserRole.MPO.getName().equals(designation)) {
                ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.MPO.getDisplayName());   
            } else if(UserRole.SURVEYOR.getName().equals(designation)){
                ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.SURVEYOR.getDisplayName());  
            } else {
                ((TextView) findViewById(R.id.designation_tv)).setText(UserRole.AM.getDisplayName());
            }   
            
            // These add rows to order_ll and dcr_ll, so they rely on clearViews having emptied
            // those containers first.
            makeOrderList();
            makeDCRList();
            showPrescriptionInfo();
                   
		}
	}
	
	private void showPrescriptionInfo() {
		// Sums only the counts that are present; an absent count leaves its text at the "0" set by
		// clearViews. For example, approved 3, rejected 1 and pending absent give a total of 4 and
		// the header "Prescription Information   (4)".
		int total = 0;
		if (fieldForcesSummary.getPrescriptionCount().getApprovedCount() != null) {
			((TextView) findViewById(R.id.approvedPresTV)).setText("" + fieldForcesSummary.getPrescriptionCount().getApprovedCount());
			total += fieldForcesSummary.getPrescriptionCount().getApprovedCount();
		} 
		if (fieldForcesSummary.getPrescriptionCount().getRejectedCount() != null) {
			((TextView) findViewById(R.id.rejectedPresTV)).setText("" + fieldForcesSummary.getPrescriptionCount().getRejectedCount());
			total += fieldForcesSummary.getPrescriptionCount().getRejectedCount();
		}
		if (fieldForcesSummary.getPrescriptionCount().getPendingCount() != null) {
			((TextView) findViewById(R.id.pendingPresTV)).setText("" + fieldForcesSummary.getPrescriptionCount().getPendingCount());
			total += fieldForcesSummary.getPrescriptionCount().getPendingCount();
		}
		
		// With a total of zero, the header keeps the plain text set by clearViews.
		if (total > 0) {
			((TextView) findViewById(R.id.prescription_info_header_tv)).setText("Prescription Information   (" + total + ")");
		}
	}

	private void makeDCRList() {
		// When the visit list is absent or empty, the table header is hidden and a single "DCR
		// list is empty" line is added to dcr_ll instead of rows.
		if (fieldForcesSummary.getDoctorVisitList() == null || fieldForcesSummary.getDoctorVisitList().size() <= 0) {
			findViewById(R.id.dcrTable).setVisibility(View.GONE);
			((TextView) findViewById(R.id.dcr_header_tv)).setText("DCR Summary");
			LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            lp.setMargins(8, 3, 8, 3);
            TextView emptyListTV = new TextView(this);
            emptyListTV.setLayoutParams(lp);
            emptyListTV.setText("DCR list is empty");
            emptyListTV.setGravity(Gravity.LEFT);
            emptyListTV.setTextColor(Color.BLACK);
            emptyListTV.setTextSize(13.0f);
            emptyListTV.setBackgroundResource(R.drawable.divider);
            ((LinearLayout) findViewById(R.id.dcr_ll)).addView(emptyListTV);
            return;
			
		} else {
			findViewById(R.id.dcrTable).setVisibility(View.VISIBLE);
		}
		
		// Each visit becomes one horizontal row of two columns, doctor name and visit date, split
		// by a 1-pixel dark gray divider. After the loop the header shows the visit count, so
		// three visits give "DCR Summary  (3 )".
		for(final DoctorVisitSmallBean bean : fieldForcesSummary.getDoctorVisitList()) {
			final LinearLayout visitRowLL = new LinearLayout(this);
			LayoutParams mainLLLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1f);
			visitRowLL.setLayoutParams(mainLLLP);
			visitRowLL.setBackgroundResource(R.drawable.divider);
			visitRowLL.setOrientation(LinearLayout.HORIZONTAL);
			visitRowLL.setGravity(Gravity.CENTER);
			visitRowLL.setPadding(5, 5, 5, 5);
			
			// Tapping a row only writes a log line.
			visitRowLL.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
                    Log.e("Test", "DCR Details activity");
				}
			});
			

			// One params object is shared by both text columns, and a weight of 0.5 each gives
			// them equal width.
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			lp.weight = 0.5f;
			lp.setMargins(3, 3, 3, 3);
			TextView doctorNameTV = new TextView(this);
			doctorNameTV.setLayoutParams(lp);
			doctorNameTV.setText(bean.getDoctorName());
			doctorNameTV.setGravity(Gravity.CENTER);
			doctorNameTV.setTextColor(0xFF63BEF2);
			visitRowLL.addView(doctorNameTV);
			
			View shortDivider = new View(this);
			shortDivider.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
			shortDivider.setBackgroundColor(Color.DKGRAY);
			visitRowLL.addView(shortDivider);

			TextView visitDateTV = new TextView(this);
			visitDateTV.setLayoutParams(lp);
			// The visit time arrives in server format and is shown in client format. If it cannot
			// be parsed, the date cell stays blank and the row is still added.
			try {
				Date visitDate = Constants.SERVER_DATE_FORMAT.parse(bean.getDCRTime());
				visitDateTV.setText(Constants.CLIENT_DATE_FORMAT.format(visitDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			visitDateTV.setGravity(Gravity.CENTER);
			visitDateTV.setTextColor(0xFF63BEF2);
			visitRowLL.addView(visitDateTV);

			
			((LinearLayout) findViewById(R.id.dcr_ll)).addView(visitRowLL);	
		}
		((TextView) findViewById(R.id.dcr_header_tv)).setText("DCR Summary  (" + fieldForcesSummary.getDoctorVisitList().size() + " )");	
		
	}

	private void makeOrderList() {
		// Handles an absent or empty order list the same way as the DCR table, hiding the order
		// table and adding an "Order list is empty" line to order_ll.
		if (fieldForcesSummary.getOrderList() == null || fieldForcesSummary.getOrderList().size() <= 0) {
			findViewById(R.id.orderTable).setVisibility(View.GONE);
			((TextView) findViewById(R.id.order_header_tv)).setText("Order Summary");
			LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            lp.setMargins(8, 8, 8, 8);
            TextView emptyListTV = new TextView(this);
            emptyListTV.setLayoutParams(lp);
            emptyListTV.setText("Order list is empty");
            emptyListTV.setGravity(Gravity.LEFT);
            emptyListTV.setTextColor(Color.BLACK);
            emptyListTV.setTextSize(13.0f);
            emptyListTV.setBackgroundResource(R.drawable.divider);
            ((LinearLayout) findViewById(R.id.order_ll)).addView(emptyListTV);
            return;
			
		} else {
			findViewById(R.id.orderTable).setVisibility(View.VISIBLE);
		}
		
		// Running sum of the order amounts, shown in the header after the loop: orders of 150.0
		// and 250.5 give "Order Summary   (400.5 ) ".
		double total = 0;
		for(final OrderSummaryBean order : fieldForcesSummary.getOrderList()) {
			// Captured as final so that the click listener can log it.
			final Long orderNo = order.getOrderId();
			LinearLayout orderRowLL = new LinearLayout(this);
			LayoutParams mainLLLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1f);
			orderRowLL.setLayoutParams(mainLLLP);
			orderRowLL.setBackgroundResource(R.drawable.divider);
			orderRowLL.setOrientation(LinearLayout.HORIZONTAL);
			orderRowLL.setGravity(Gravity.CENTER);
			orderRowLL.setPadding(5, 5, 5, 5);
			
			orderRowLL.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
                    Log.e("Test", "Order Details activity : " + orderNo);
				}
			});
			
			// One params object is shared by the three text columns, and a weight of 0.33 each
			// splits the row into roughly equal thirds around the two 1-pixel dividers.
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			lp.weight = 0.33f;
			lp.setMargins(3, 3, 3, 3);
			TextView orderNoTV = new TextView(this);
			orderNoTV.setLayoutParams(lp);
			orderNoTV.setText(order.getOrderId().toString());
			orderNoTV.setGravity(Gravity.CENTER);
			orderNoTV.setTextColor(0xFF63BEF2);
			orderRowLL.addView(orderNoTV);
			
			View shortDivider = new View(this);
			shortDivider.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
			shortDivider.setBackgroundColor(Color.DKGRAY);
			orderRowLL.addView(shortDivider);

			// This column shows the chemist name, not an address.
			TextView deliveryAddressTV = new TextView(this);
			deliveryAddressTV.setLayoutParams(lp);
			deliveryAddressTV.setText(order.getChemistName());
			deliveryAddressTV.setGravity(Gravity.CENTER);
			deliveryAddressTV.setTextColor(0xFF63BEF2);
			orderRowLL.addView(deliveryAddressTV);
			
			View shortDivider1 = new View(this);
			shortDivider1.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
			shortDivider1.setBackgroundColor(Color.DKGRAY);
			orderRowLL.addView(shortDivider1);

			TextView orderAmountTV = new TextView(this);
			orderAmountTV.setLayoutParams(lp);
			orderAmountTV.setText(""+order.getTotalAmount());
			orderAmountTV.setGravity(Gravity.CENTER);
			orderAmountTV.setTextColor(0xFF63BEF2);
			orderRowLL.addView(orderAmountTV);
			
			total += order.getTotalAmount();
			
			((LinearLayout) findViewById(R.id.order_ll)).addView(orderRowLL);	
		}
		((TextView) findViewById(R.id.order_header_tv)).setText("Order Summary   (" + total + " ) ");	
	}
	
	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator responseValidator = new ResponseValidator();

		// Stops when the base class reports the validated response as an error. Nothing is cleared
		// in that case, so the earlier day's data stays on screen.
		if (isErrorOccurred(responseValidator.validateResponse(responseObject))) 
			return ;

		if (responseObject.getRequestID() == GetSalesManInfoTask.GET_SALES_MAN_INFO_REQUEST) {
			// Runs for any reply to this request, so a reply with a false status leaves the screen
			// emptied rather than still showing the previous day.
			clearViews();
			if (responseObject.getStatus()) {
				fieldForcesSummary = (GetFieldForceActivitySummaryResponse) responseObject.getData();
				// A status code of 0 means the summary is filled in. Any other code shows the
				// reply's message as a warning over the cleared screen.
				if (fieldForcesSummary.getStatusCode() == 0) {
					populateUI();

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, fieldForcesSummary.getStatusMsg(), false);
				}   
			}
		}
	}
	
	private void sendSalesForcesInfoRequest(Long fieldForceId, String fromDate , String toDate) {
		// The activity is both the context and the listener, so the reply arrives in
		// serverResponse.
		GetSalesManInfoTask task = new GetSalesManInfoTask(this, this, fieldForceId, fromDate, toDate);
		task.execute();
	}
	
	/**
	 * Resets every section populateUI fills except the ID and designation texts, which the next
	 * populated reply overwrites.
	 */
	private void clearViews() {
		((LinearLayout) findViewById(R.id.order_ll)).removeAllViews();
		((LinearLayout) findViewById(R.id.dcr_ll)).removeAllViews();
		((TextView) findViewById(R.id.approvedPresTV)).setText("0");
		((TextView) findViewById(R.id.rejectedPresTV)).setText("0");
		((TextView) findViewById(R.id.pendingPresTV)).setText("0");
		((TextView) findViewById(R.id.order_header_tv)).setText("Order Summary");
		((TextView) findViewById(R.id.dcr_header_tv)).setText("DCR Summary");
		((TextView) findViewById(R.id.prescription_info_header_tv)).setText("Prescription Information");
	}
}
