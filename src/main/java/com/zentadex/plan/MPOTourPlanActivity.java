/*
 * Shows the user's current tour plan as a table built in code and offers buttons to create or edit
 * a plan. onCreate wires the buttons and sends one CurrentTourPlanTask. serverResponse stores the
 * returned plan and shows the current-month button only when the server allows it. It then
 * rebuilds mainLayout with a header and one row per day, listing that day's morning (MQ) and
 * evening (EQ) sub-markets between dividers. Both create buttons open UpdateTourPlanActivity with
 * the stored plan and differ only in the IS_CURRENT_TOUR_PLAN flag.
 */
package com.zentadex.plan;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.CurrentTourPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.response.beans.TourPlanDetailsBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.TourPlanQuarterType;
import com.zentadex.validation.ResponseValidator;

import java.util.List;

public class MPOTourPlanActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {


	/**
	 * Days of the plan from the last successful reply; they are passed on to
	 * UpdateTourPlanActivity.
	 */
	private List<TourPlanBean> currentTourPlan;
	/**
	 * Container that serverResponse clears and refills with the table.
	 */
	private LinearLayout mainLayout;
	/**
	 * Holds the current-month button; hidden unless the reply enables the current month.
	 */
	private LinearLayout currentButtonLayout;
	private LinearLayout buttonLayout;
	/**
	 * Whether the current month's plan may still be edited; set from the server's reply.
	 */
	private boolean isCurrentMonthEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_mpotour_plan);
		
		mainLayout = (LinearLayout) findViewById(R.id.main_ll);		
		currentButtonLayout = (LinearLayout) findViewById(R.id.create_current_button_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
		
		findViewById(R.id.create_current_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes true as IS_CURRENT_TOUR_PLAN; the other button passes false.
				startUpdateTourPlanActivity(true);
				
			}
		});
		
		findViewById(R.id.create_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startUpdateTourPlanActivity(false);
				
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		sendCurrentTourPlanRequest();
	}

	private void startUpdateTourPlanActivity(boolean isCurrentTourplan) {
		// Wraps the stored days in a fresh response object so they travel as one intent extra.
		CurrentTourPlanResponse bean = new CurrentTourPlanResponse();
		// currentTourPlan is the current month's plan from the server's reply (null until it arrives).
		bean.setTourPlans(currentTourPlan);
		Intent intent = new Intent(this, UpdateTourPlanActivity.class);	
		intent.putExtra("TOUR_PLAN_BEAN", bean);
		intent.putExtra("IS_CURRENT_TOUR_PLAN", isCurrentTourplan);
		startActivity(intent);
	}


	private void sendCurrentTourPlanRequest() {		
		CurrentTourPlanTask task = new CurrentTourPlanTask(this,this);
		task.execute();
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// A failed validation is handled by isErrorOccurred and stops here.
		if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
			return;
		}
		// Other request IDs or a false status leave the screen unchanged.
		if (responseObject.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST && responseObject.getStatus()) {
			CurrentTourPlanResponse response = (CurrentTourPlanResponse) responseObject.getData();
			if (response.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
				return;
			}
			currentTourPlan = response.getTourPlans();
			// Boolean.TRUE.equals treats a null flag as false, so the button stays hidden when the
			// server omits it.
			isCurrentMonthEnabled = Boolean.TRUE.equals(response.getCurrentMonthEnabled());
			currentButtonLayout.setVisibility(isCurrentMonthEnabled ? View.VISIBLE : View.GONE);
			// One row per day: date | morning (MQ) sub-markets | evening (EQ) sub-markets.
			mainLayout.removeAllViews();
			// The table is cleared just before this, so a second reply replaces the previous table
			// instead of adding below it.
			mainLayout.addView(getHeaderLayout());
			mainLayout.addView(getHorizontalView());
			// A null plan still yields the header and its divider, with no day rows.
			for (int i = 0; currentTourPlan != null && i < currentTourPlan.size(); i++) {
				TourPlanBean day = currentTourPlan.get(i);
				String date = day.getTourDate(), morning = "", evening = "";
				try {
					// Converts the server date format to the display format; if parsing fails, the
					// raw server string is shown.
					date = Constants.CLIENT_DATE_FORMAT.format(Constants.SERVER_DATE_FORMAT.parse(date));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Joins names with newlines, e.g. MQ details for two sub-markets give two lines in
				// the morning cell. Details of any other quarter type are skipped.
				for (int j = 0; day.getTourPlanDetails() != null && j < day.getTourPlanDetails().size(); j++) {
					TourPlanDetailsBean detail = day.getTourPlanDetails().get(j);
					if (TourPlanQuarterType.MQ.equals(detail.getTourPlanQuarterType())) {
						morning += (morning.length() > 0 ? "\n" : "") + detail.getSubMarketName();
					} else if (TourPlanQuarterType.EQ.equals(detail.getTourPlanQuarterType())) {
						evening += (evening.length() > 0 ? "\n" : "") + detail.getSubMarketName();
					}
				}
				// Cells are date, morning and evening with vertical dividers between them,
				// matching the header's column order.
				LinearLayout rowLayout = new LinearLayout(this);
				rowLayout.setGravity(Gravity.CENTER);
				rowLayout.addView(getTextView(date));
				rowLayout.addView(getVerticalView());
				rowLayout.addView(getTextView(morning, true));
				rowLayout.addView(getVerticalView());
				rowLayout.addView(getTextView(evening, false));
				mainLayout.addView(rowLayout);
				mainLayout.addView(getHorizontalView());
			}
		}
	}
	
	private LinearLayout getHeaderLayout(){
		LinearLayout headerLayout = new LinearLayout(this);
		// Full width, with the same three columns as each day row.
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		headerLayout.setGravity(Gravity.CENTER);
		headerLayout.setBackgroundColor(0xff6cadde);
		headerLayout.addView(getTextView("DATE"));
		headerLayout.addView(getVerticalView());
		headerLayout.addView(getTextView("MORNING"));
		headerLayout.addView(getVerticalView());
		headerLayout.addView(getTextView("EVENING"));		
		
		return headerLayout;
	}
	
	private TextView getTextView(String text) {
		TextView textView = new TextView(this);
		// Each cell takes weight 0.33, so the three columns share the row width about equally.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.33f);
		int padding = convertingDipToPx(10);
		textView.setPadding(padding, padding, padding, padding);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		
		return textView;
	}
	
	/**
	 * A null isMorning keeps the default text colour; true and false pick the morning and evening
	 * colours used in the day cells.
	 */
	private TextView getTextView(String text, Boolean isMorning) {
		TextView textView = new TextView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.33f);
		int padding = convertingDipToPx(10);
		textView.setPadding(padding, padding, padding, padding);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		if(isMorning!=null)
		textView.setTextColor(isMorning?0xff4f953b:0xffec1c24);
		
		return textView;
	}
	
	private View getVerticalView() {
		View view = new View(this);
		// One dp wide and as tall as its row, giving a column divider.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(convertingDipToPx(1), LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(lp);
		view.setBackgroundColor(0xff000000);
		return view;
	};
	
	private View getHorizontalView(){
		View view = new View(this);
		// Full width and one dp tall, separating rows.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1));
		view.setLayoutParams(lp);
		view.setBackgroundColor(0xff000000);
		return view;
	}
	
	private int convertingDipToPx(float dip) {
	    // Scales by screen density, e.g. 10 dp at density 2.0 gives 20 px; Math.round takes the
	    // nearest whole pixel.
	    return Math.round(
	            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics()));
	}
}
