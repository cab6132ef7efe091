/*
 * A screen lists the current month's tour plans, fetched from the server, and filters them through
 * the adapter's Filter as the user types. Tapping a plan requests that plan's month detail and
 * then opens AMTourPlanActivity with it. A RESULT_OK from that screen reloads the list. Both
 * server requests report to serverResponse, which dispatches on the request id.
 * selectedMothlyTourPlanBean holds the tapped plan from the tap until its detail arrives.
 */
package com.zentadex.plan;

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

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.CurrentTourPlanTask;
import com.zentadex.requesttask.GetMonthWiseTourPlansTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.response.GetMonthWiseTourPlansResponse;
import com.zentadex.response.beans.MonthlyFFTourPlanBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TourPlanListActivity extends BizMotionActionBarActivity implements ServerResponseListener{
	
	/**
	 * Request code for AMTourPlanActivity. Only this code with RESULT_OK triggers a reload.
	 */
	public static final int APPROVED_DONE = 100;
	
	private TourPlanListAdapter adapter;
	
	private ListView list;
	
	/**
	 * Set when a plan is tapped and read back when the detail response arrives. A second tap
	 * before the first response replaces it.
	 */
	private MonthlyFFTourPlanBean selectedMothlyTourPlanBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView. Any exception it throws is printed, and the screen
		// carries on.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_tour_plan_list);
		
		list =(ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is resolved through the adapter, so in a filtered list the plan
				// shown at that row is sent. The list has no adapter until the first response
				// arrives.
				sendTourPlanDetails(adapter.getItem(position));
			}
		});
		
		((EditText)findViewById(R.id.editTxt)).addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.print("Text ["+s+"]");
				// The adapter is null before the first load, so text typed earlier filters
				// nothing. makeUI does not apply it to the new adapter either.
				if(adapter!=null) {
					adapter.getFilter().filter(s.toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.add_iv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startTourPlanActivity();
			}
		});
		// The first load always asks for the current calendar month.
		sendTourPlan();
	}
	
	/**
	 * Each load builds a new adapter, and the search filter then applies to this adapter's list.
	 */
	private void makeUI(List<MonthlyFFTourPlanBean> monthlyFFTourList) {
		adapter = new TourPlanListAdapter(this, monthlyFFTourList);
		list.setAdapter(adapter);
	}
	
	/**
	 * Started without asking for a result, so coming back from it does not reload the list.
	 */
	private void startTourPlanActivity() {
		Intent i = new Intent(this,MPOTourPlanActivity.class);
		startActivity(i);
	}
	
	private void sendTourPlan(){
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		Logger.print("Month: " + currentMonth + "Year: "+currentYear);
		// Calendar months count from 0, so in March MONTH is 2 and the request sends 3.
		GetMonthWiseTourPlansTask mGetMonthWiseTourPlansTask = new GetMonthWiseTourPlansTask(this, this, currentMonth+1, currentYear); // currentMonth+1 is done coz from calendar currentMonth index is 0 based
		mGetMonthWiseTourPlansTask.execute();
	}
	
	/**
	 * The plan's date string is parsed with the server date format to get its month and year. If
	 * parsing or the request fails, the error is printed and the tap does nothing.
	 */
	private void sendTourPlanDetails(MonthlyFFTourPlanBean monthlyTourPlan){
		try {
			Date date = Constants.SERVER_DATE_FORMAT.parse(monthlyTourPlan.getTourPlanForDate());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int currentYear = calendar.get(Calendar.YEAR);
			int currentMonth = calendar.get(Calendar.MONTH);
			selectedMothlyTourPlanBean = monthlyTourPlan;
			CurrentTourPlanTask mCurrentTourPlanTask = new CurrentTourPlanTask(this, this, 
					monthlyTourPlan.getFieldForceId(), currentMonth+1, currentYear); // currentMonth+1 is done coz from calendar currentMonth index is 0 based
			
			mCurrentTourPlanTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Both the fetched detail and the tapped plan travel as extras under fixed keys, and the
	 * result comes back to onActivityResult under APPROVED_DONE.
	 */
	private void startAMTourPlanActivity(CurrentTourPlanResponse tourPlan){
		Intent intent = new Intent();
		intent.putExtra("TOUR_PLAN_DETAILS", tourPlan);
		intent.putExtra("MONTHLY_TOUR_PLAN", selectedMothlyTourPlanBean);
		intent.setClass(this, AMTourPlanActivity.class);
		startActivityForResult(intent, APPROVED_DONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==APPROVED_DONE && resultCode == RESULT_OK) {
			sendTourPlan();
		}
	}
	
	/**
	 * When the validator's result counts as an error, handling stops here. Otherwise the request
	 * id decides which branch runs. A false status is dropped silently, a status code of 0 counts
	 * as success, and any other code shows the server's message as a warning.
	 */
	@Override
	public void serverResponse(ResponseObject status) {
		ResponseValidator responseValidator = new ResponseValidator();
		if (isErrorOccurred(responseValidator.validateResponse(status))) {
			return;
		}
		if(status.getRequestID() == GetMonthWiseTourPlansTask.GET_MONTH_WISE_TOUR_PLANS_REQUEST) {
			if(status.getStatus() == true){
				GetMonthWiseTourPlansResponse monthwiseTourPlans = null;
				monthwiseTourPlans = (GetMonthWiseTourPlansResponse)status.getData();
				// Only a zero status code replaces the list; any other code leaves the old list on
				// screen.
				if(monthwiseTourPlans.getStatusCode()== 0){
					makeUI(monthwiseTourPlans.getMonthlyFFTourPlans());
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, monthwiseTourPlans.getStatusMsg(), false);
				}
			}
		}else if(status.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST) {
			if(status.getStatus() == true){
				CurrentTourPlanResponse currentTourPlanResponse = null;
				currentTourPlanResponse = (CurrentTourPlanResponse)status.getData();
				// On success the detail screen opens using the plan saved when the row was tapped.
				if(currentTourPlanResponse.getStatusCode()== 0){
					startAMTourPlanActivity(currentTourPlanResponse);
				}else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, currentTourPlanResponse.getStatusMsg(), false);
				}
			}
		}
	}
}
