/*
 * Shows one field-force member's monthly tour plan as a grid, with a date column, a morning column
 * of MQ sub-markets and an evening column of EQ sub-markets. The user can pick another month,
 * which requests that plan from the server, or approve the month shown. The plan list, month, year
 * and approval flag are first filled from the launch extras, then replaced by each successful
 * current-plan response. populateUI rebuilds the whole grid from those fields. Both server tasks
 * report back through serverResponse, which branches on the request id.
 */
package com.zentadex.plan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.ApproveTourPlanTask;
import com.zentadex.requesttask.CurrentTourPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ApproveTourPlansResponse;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.response.beans.MonthlyFFTourPlanBean;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.response.beans.TourPlanDetailsBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.TourPlanQuarterType;
import com.zentadex.validation.ResponseValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AMTourPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Supplies the field-force id sent by both tasks and the date string used for the month label.
	 */
	private MonthlyFFTourPlanBean monthlyTourPlanBean;
	private List<TourPlanBean> currentTourPlan;
	private Boolean isApproved = false;
	private TextView selectedMonthTV;
	private Integer iMonth, iYear;
	private LinearLayout mainLayout, buttonLayout;
	/**
	 * The date the picker opens on, in milliseconds. It starts at the current time and changes
	 * with every picked date, even if that month's request later fails.
	 */
	long calendarTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Tour Plan");

		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_amtour_plan);
		// Both extras are required. A missing bundle or a missing TOUR_PLAN_DETAILS entry makes
		// onCreate throw a NullPointerException at the getTourPlans call.
		Bundle bundle = getIntent().getExtras();
		CurrentTourPlanResponse tourPlanResponse = (CurrentTourPlanResponse) bundle
				.getSerializable("TOUR_PLAN_DETAILS");
		currentTourPlan = tourPlanResponse.getTourPlans();
		iMonth = tourPlanResponse.getPlanForMonth();
		iYear = tourPlanResponse.getPlanForYear();
		isApproved = tourPlanResponse.getIsApproved();
		monthlyTourPlanBean = (MonthlyFFTourPlanBean) getIntent().getExtras().getSerializable("MONTHLY_TOUR_PLAN");

		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
		
		findViewById(R.id.aprrove_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendApproveTourPlan();
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		selectedMonthTV = (TextView) findViewById(R.id.selected_month_tv);

		calendarTime = Calendar.getInstance().getTimeInMillis();
		populateUI();
	}

	/**
	 * Opens a date picker preset to calendarTime. The chosen date is handled by dateSetListener.
	 */
	public void onClickSelectMonthButton(View v) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(calendarTime));
		DatePickerDialog datePickerDialog = new DatePickerDialog(AMTourPlanActivity.this, dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			// Only the year and month go to the server. The day is kept so the picker reopens on
			// the same day next time.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			calendarTime = calendar.getTimeInMillis();
			int requestId = CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST;
			long fieldForceId = monthlyTourPlanBean.getFieldForceId();
			// monthOfYear is zero-based, so picking March gives 2 and the request carries 3. The
			// reply arrives in serverResponse as CURRENT_TOUR_PLAN_REQUEST.
			CurrentTourPlanTask currentTourPlanTask = new CurrentTourPlanTask(AMTourPlanActivity.this, AMTourPlanActivity.this, fieldForceId, monthOfYear + 1, year);
			
			currentTourPlanTask.execute();
		}
	};

	private void sendApproveTourPlan() {
		try {
			// Approves the month currently displayed. iMonth and iYear change only after a
			// successful current-plan response, so a failed month change still approves the
			// earlier month.
			ApproveTourPlanTask approveTourPlanTask = new ApproveTourPlanTask(AMTourPlanActivity.this, AMTourPlanActivity.this, monthlyTourPlanBean.getFieldForceId(), iMonth, iYear);
			approveTourPlanTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void startTourPlanActivity() {
		Intent intent = new Intent(AMTourPlanActivity.this, MPOTourPlanActivity.class);
		startActivity(intent);
	}

	/**
	 * Clears mainLayout and rebuilds it from the current fields in this order: header, separator,
	 * one row per plan with a separator after each, then the approve button row.
	 */
	private void populateUI() {
		mainLayout.removeAllViews();
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());

		if (currentTourPlan == null || currentTourPlan.size() == 0) {
			mainLayout.addView(getTextView("No Tour Plan for this month."));
		} else {
			for (int i = 0; i < currentTourPlan.size(); i++) {
				LinearLayout rowLayout = new LinearLayout(this);
				rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setGravity(Gravity.CENTER);

				try {

					// If the server date fails to parse, the row gets no date cell and its
					// remaining columns shift left.
					Date date = Constants.SERVER_DATE_FORMAT.parse(currentTourPlan.get(i).getTourDate());
					rowLayout.addView(getTextView(Constants.CLIENT_DATE_FORMAT.format(date)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				rowLayout.addView(getVerticalView());

				LinearLayout mqLayout = new LinearLayout(this);
				mqLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, .33f));
				mqLayout.setOrientation(LinearLayout.VERTICAL);
				mqLayout.setGravity(Gravity.CENTER);

				try {
					// Each plan's details are scanned twice, once for MQ here and once for EQ
					// below. A null details list or a null quarter type throws, and that column
					// keeps only the entries added before the failure.
					for (int j = 0; j < currentTourPlan.get(i).getTourPlanDetails().size(); j++) {

						if (currentTourPlan.get(i).getTourPlanDetails().get(j).getTourPlanQuarterType()
								.equals(TourPlanQuarterType.MQ)) {
							mqLayout.addView(getTextView(currentTourPlan.get(i).getTourPlanDetails().get(j)
									.getSubMarketName()));
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				rowLayout.addView(mqLayout);
				rowLayout.addView(getVerticalView());

				LinearLayout eqLayout = new LinearLayout(this);
				eqLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, .33f));
				eqLayout.setOrientation(LinearLayout.VERTICAL);
				eqLayout.setGravity(Gravity.CENTER);

				try {

					for (int j = 0; j < currentTourPlan.get(i).getTourPlanDetails().size(); j++) {

						if (currentTourPlan.get(i).getTourPlanDetails().get(j).getTourPlanQuarterType()
								.equals(TourPlanQuarterType.EQ)) {
							eqLayout.addView(getTextView(currentTourPlan.get(i).getTourPlanDetails().get(j)
									.getSubMarketName()));
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				rowLayout.addView(eqLayout);

				mainLayout.addView(rowLayout);
				mainLayout.addView(getHorizontalView());

			}
		}
		// An empty but non-null plan list still shows the approve row, while a null list hides it.
		// A null isApproved counts as not approved.
		if ((currentTourPlan != null) && (isApproved == null || !isApproved)) {
			mainLayout.addView(buttonLayout);
		}

		try {
			// This label is overwritten by the block below when iMonth and iYear are set. It stays
			// only if that block throws.
			Date todayDate = Constants.SERVER_DATE_FORMAT.parse(monthlyTourPlanBean.getTourPlanForDate());
			SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMMM, yyyy");
			String date = monthDateFormat.format(todayDate);
			selectedMonthTV.setText(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			Calendar calendar = Calendar.getInstance();
			// iMonth is 1-12 and Calendar is zero-based, so 5 sets June-index 4, i.e. May; a null
			// iMonth or iYear throws and is caught. Day 1 first, so a 31st cannot roll the month over.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.MONTH, iMonth - 1);
			calendar.set(Calendar.YEAR, iYear);

			// Formats the month with the US locale, so the label reads as an English month name
			// followed by the year, for example "May" plus the year. The label above instead uses
			// the device's default locale.
			String month_name = String.format(Locale.US, "%tB", calendar);
			((TextView) findViewById(R.id.selected_month_tv)).setText(month_name + " " + iYear);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same 0.33 cell weights as the data rows so the header columns line up with them.
	 */
	private LinearLayout getHeaderLayout() {

		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundColor(0xFF6CADDE);
		layout.addView(getTextView("DATE"));
		layout.addView(getVerticalView());
		layout.addView(getTextView("MORNING"));
		layout.addView(getVerticalView());
		layout.addView(getTextView("EVENING"));

		return layout;
	}

	/**
	 * Every cell gets a 0.33 weight and 10dp padding on all sides, so the three columns share a
	 * row's width about equally.
	 */
	private TextView getTextView(String text) {
		TextView textView = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, .33f);
		int padding = convertingDipToPx(10);
		textView.setPadding(padding, padding, padding, padding);
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);

		return textView;
	}

	/**
	 * Each separator is 1dp wide and fills the row's height.
	 */
	private View getVerticalView() {
		View view = new View(this);
		view.setLayoutParams(new LinearLayout.LayoutParams(convertingDipToPx(1),
				LinearLayout.LayoutParams.MATCH_PARENT));
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	private View getHorizontalView() {
		View view = new View(this);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1)));
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	/**
	 * Converts dp to pixels and rounds. For example, 10dp at density 2.0 gives 20px, and 1dp at
	 * density 1.5 gives 1.5, which rounds to 2px.
	 */
	private int convertingDipToPx(float value) {

		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources()
				.getDisplayMetrics()));
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {

		ResponseValidator responseValidator = new ResponseValidator();
			// Any response that fails validation stops here, before the request id is checked.
			boolean bError = isErrorOccurred(responseValidator.validateResponse(responseObject));
			if (bError) {
				return;
		}
		
		if (responseObject.getRequestID() == ApproveTourPlanTask.GET_APPROVE_TOUR_PLAN_REQUEST) {
			// A false status from either request is ignored, with no message shown.
			boolean success = responseObject.getStatus();
			if (success) {
				ApproveTourPlansResponse approveTourPlansResponse = (ApproveTourPlansResponse) responseObject
						.getData();
				// A status code of 0 means approved. The dialog can't be cancelled, and its OK
				// button returns RESULT_OK and closes the screen.
				if (approveTourPlansResponse.getStatusCode() == 0) {

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle("Success")
							.setCancelable(false).setMessage("Tour Plan Approved successfully")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent();
									setResult(Activity.RESULT_OK, intent);
									finish();

								}

							});

					alertDialog.create().show();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, approveTourPlansResponse.getStatusMsg(), false);
				}

			}
		} else if (responseObject.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST) {
				boolean success = responseObject.getStatus();
				if (success) {
					// On status code 0, all four plan fields are replaced and the grid is rebuilt.
					// monthlyTourPlanBean is not replaced, so the field-force id stays the same.
					CurrentTourPlanResponse response = (CurrentTourPlanResponse) responseObject.getData();
					if (response.getStatusCode() == 0) {
						isApproved = response.getIsApproved();
						iMonth = response.getPlanForMonth();
						iYear = response.getPlanForYear();
						currentTourPlan = response.getTourPlans();
						populateUI();
					} else {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
					}
				}
		}
	}
}
