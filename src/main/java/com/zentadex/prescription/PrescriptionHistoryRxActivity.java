/*
 * Shows the approved-prescription counts for one month, one row per date, under a total. onCreate
 * requests the current month. The action-bar item opens a date picker whose listener stores the
 * chosen year, month and day and requests again. serverResponse checks the reply, writes the
 * total, clears the table, adds a "Date/Accepted" header row, then appends a row per report entry.
 * The year, month and day fields are shared by the picker, the dialog factory and the request, so
 * the picker always opens on the last chosen date.
 */
package com.zentadex.prescription;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.GetMonthlyPrescriptionCountTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetMonthlyPrescriptionCountResponse;
import com.zentadex.response.beans.MonthlyPrescriptionCountBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.Calendar;
import java.util.List;

public class PrescriptionHistoryRxActivity extends BizMotionActionBarActivity implements ServerResponseListener{

	private LinearLayout llDynamicView;
	
	private Calendar calendar;
	/**
	 * Selected date; month follows Calendar and is zero-based, and only month and year are sent to
	 * the server.
	 */
	private int year, month, day;
	
	/**
	 * Dialog id that links setDate's showDialog call to onCreateDialog.
	 */
	private static int DATE_PICKER = 1000;

	/* (non-Javadoc)
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/* (non-Javadoc)
	 * @see com.zentadex.bizmotion.BizMotionActionBarActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prescription_history_rx);
		
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0): the date picker takes it as is, the task
		// gets it plus one.
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		
		setTitle("Prescription");
		
		llDynamicView = (LinearLayout) findViewById(R.id.llPrescriptionHistoryRx);
		// First load uses today's month.
		requestGetMonthlyPrescriptionCount();
	}
	
	
	private void requestGetMonthlyPrescriptionCount(){
		// Converts to a 1-based month; for example, picking March gives month 2, so the task
		// receives 3.
		GetMonthlyPrescriptionCountTask getMonthlyPrescriptionCountTask = new GetMonthlyPrescriptionCountTask(this,
				this, month + 1, year);
		getMonthlyPrescriptionCountTask.execute();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the case handled in onOptionsItemSelected.
		MenuItem dateMenu = menu.add(0, 0, 0, "Date Picker");
		dateMenu.setIcon(R.drawable.ic_filter_list_white_48dp);
		
		MenuItemCompat.setShowAsAction(dateMenu, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	
	/*
	 * On selecting action bar icons
	 * */
	
	@Override
	   public boolean onOptionsItemSelected(MenuItem item) {
	      int itemId = item.getItemId();
	      switch(itemId){
	      
	      case 0:
	    	  	// Opens on the last chosen date, because the listener writes the selection back
	    	  	// into these fields.
	    	  	DatePickerDialog datePickerDialog = new DatePickerDialog(this, myDateListener, year, month, day);
	    	  	datePickerDialog.show();
	         return true;
	      }
	      // Any other item is left to the base class.
	      return super.onOptionsItemSelected(item);
	   }
	
	
	public void setDate() {
		// This goes through the activity's managed-dialog path and reaches onCreateDialog with
		// DATE_PICKER.
		showDialog(DATE_PICKER);
		Logger.print("Testing Date Setting");
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DATE_PICKER) {
			// date picker dialog preset to the selected date
			return new DatePickerDialog(this, myDateListener, year, month, day);
		}
		// Ids other than DATE_PICKER produce no dialog.
		return null;
	}
	
	private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
		// called when a date is set in the dialog
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) { 
			// Day is stored only so the picker can reopen on it; the request uses month and year.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			
			// Each confirmed date sends a new request; serverResponse clears the previous table
			// before drawing the new one.
			requestGetMonthlyPrescriptionCount();
		} 
	};
	
	@SuppressLint("InflateParams")
	private void populateUi(List<MonthlyPrescriptionCountBean> list){
		for (int i = 0; i < list.size(); i++) {
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.row_prescription_history_rx, null);
			
			View viewTopGray = rowView.findViewById(R.id.viewTopGray);
			// Data rows hide the top divider; the header row built in serverResponse leaves it
			// visible.
			viewTopGray.setVisibility(View.GONE);
			
			TextView txtSerial = (TextView)rowView.findViewById(R.id.txtSerial);
			TextView txtAccepted = (TextView)rowView.findViewById(R.id.txtAccepted);
			
			txtSerial.setText(list.get(i).getPrescriptionDate());
			// Concatenating with an empty string makes a String, so setText takes it as text
			// rather than as a resource id.
			txtAccepted.setText(list.get(i).getApprovedPrescriptionCount() + "");
			
			llDynamicView.addView(rowView);
		}	
	}

	/* (non-Javadoc)
	 * @see com.zentadex.requesttask.ServerResponseListener#serverResponse(com.zentadex.requesttask.ResponseObject)
	 */
	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator validator = new ResponseValidator();
		ValidateState isError = validator.validateResponse(responseObject);
		// Stops here when the validation state is treated as an error.
		if (isErrorOccurred(isError)) {
			return;
		}
		// Only the monthly-count request is handled; replies to other request ids are ignored.
		if (responseObject.getRequestID() == GetMonthlyPrescriptionCountTask.APPROVE_REQUEST) {
			if (responseObject.getStatus()) {
				GetMonthlyPrescriptionCountResponse response = (GetMonthlyPrescriptionCountResponse) responseObject.getData();
				// Status code 0 is success; any other code shows the server's message and leaves
				// the old table in place.
				if (response.getStatusCode() == 0) {
					((TextView)findViewById(R.id.tv_total_count)).setText("Total Count: " + response.getTotalPrescriptionCount());
					// Clears the previous month's rows so repeated picks do not stack tables.
					llDynamicView.removeAllViews();
					
					List<MonthlyPrescriptionCountBean> monthlyPrescriptionCountReports = response.getReportData();
					LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					// The header row uses the same row layout as the data rows, with fixed labels
					// in place of values.
					View rowView = inflater.inflate(R.layout.row_prescription_history_rx, null);
					
					rowView.findViewById(R.id.viewTopGray);
					
					TextView txtSerial = (TextView)rowView.findViewById(R.id.txtSerial);
					TextView txtAccepted = (TextView)rowView.findViewById(R.id.txtAccepted);
					
					txtSerial.setText("Date");
					txtAccepted.setText("Accepted");
					
					llDynamicView.addView(rowView);
					
					// Null report data leaves only the header under the total.
					if (monthlyPrescriptionCountReports != null) {
						populateUi(monthlyPrescriptionCountReports);	
					}
					
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
				}
			}
		}
	}
	
	
	
}
