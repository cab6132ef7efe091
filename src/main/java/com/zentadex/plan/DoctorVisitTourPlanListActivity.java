/*
 * Shows a list of monthly doctor-visit tour plans, one row per field-force member, and opens the
 * detail of a chosen plan. On start it requests the current month's plans, and serverResponse
 * builds the adapter from the reply. Typing in the search box filters the adapter. Tapping a row
 * stores that row's bean and requests its visit plan, and the reply opens DoctorVisitPlanActivity
 * for a result. A RESULT_OK under APPROVED_DONE repeats the month request, so the list shows the
 * new state.
 */
package com.zentadex.plan;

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
import com.zentadex.requesttask.GetDoctorVisitPlanTask;
import com.zentadex.requesttask.GetMonthWiseDoctorVisitTourPlansTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.response.GetMonthWiseDoctorVisitPlansResponse;
import com.zentadex.response.beans.MonthlyFFDoctorVisitPlanBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;
import java.util.List;

public class DoctorVisitTourPlanListActivity extends
		BizMotionActionBarActivity implements ServerResponseListener {

	private ListView list;
	/**
	 * Request code for the detail screen; onActivityResult reloads only when a result comes back
	 * under this code with RESULT_OK.
	 */
	public static final int APPROVED_DONE = 100;
	/**
	 * Null until the first successful month reply calls makeUI, so the search watcher checks it
	 * before filtering.
	 */
	private DoctorVisitTourPlanListAdapter adapter;
	/**
	 * Row chosen by the last tap, set before the detail request so the reply handler can read its
	 * month, year and field-force id.
	 */
	private MonthlyFFDoctorVisitPlanBean selectedMothlyTourPlanBean;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Must run before setContentView; any exception is only logged, so the screen still
			// opens.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_doctor_visit_tour_plan_list);

		list = (ListView) findViewById(R.id.list);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// getItem reads the adapter's filtered list, so the position matches the row
				// actually shown while a search is active.
				sendTourPlanDetails(adapter.getItem(position));
			}

		});

		EditText edittext = (EditText) findViewById(R.id.editTxt);

		edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Logger.print("Text [" + s + "]");

				if (adapter != null) {
					// Filtering runs asynchronously and replaces the adapter's visible rows; an
					// empty string restores the full list.
					adapter.getFilter().filter(s.toString());
				}
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});

		findViewById(R.id.add_iv).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startTourPlanActivity();

					}
				});

		sendTourPlan();
	}

	private void makeUI(List<MonthlyFFDoctorVisitPlanBean> list) {
		adapter = new DoctorVisitTourPlanListAdapter(this, list);
		this.list.setAdapter(adapter);
	}

	private void startTourPlanActivity() {
		Intent intent = new Intent(this, DoctorVisitPlanOptionsActivity.class);
		startActivity(intent);
	}

	/**
	 * Calendar.MONTH is zero-based (January = 0); the server takes 1 to 12.
	 */
	private void sendTourPlan() {
		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);

		Logger.print("Month: " + month + "Year: " + year);

		// For example, in March Calendar.MONTH is 2, so 3 is sent with the current year.
		GetMonthWiseDoctorVisitTourPlansTask task = new GetMonthWiseDoctorVisitTourPlansTask(
				this, this, month + 1, year);
		task.execute();

	}

	private void sendTourPlanDetails(MonthlyFFDoctorVisitPlanBean bean) {
		try {
			// Kept in a field because startDoctorVisitPlanActivity runs later, from the response
			// callback, and does not receive the bean.
			selectedMothlyTourPlanBean = bean;
			GetDoctorVisitPlanTask task = new GetDoctorVisitPlanTask(this,
					this, bean.getScheduledForMonth(),
					bean.getScheduledForYear(), bean.getFieldForceId());
			task.execute();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other request code or result leaves the list as it is.
		if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) {

			sendTourPlan();
		}
	}

	private void startDoctorVisitPlanActivity(GetDoctorVisitPlansResponse bean) {
		Intent intent = new Intent(this, DoctorVisitPlanActivity.class);
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO", bean);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO",
				selectedMothlyTourPlanBean.getScheduledForMonth());
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO",
				selectedMothlyTourPlanBean.getScheduledForYear());
		// Always true from this screen, sent with the chosen row's month, year and field-force id.
		intent.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", true);
		intent.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", selectedMothlyTourPlanBean.getFieldForceId());
		// Started for a result, so a RESULT_OK under APPROVED_DONE triggers a reload.
		startActivityForResult(intent, APPROVED_DONE);

	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// Both tasks report to this one listener. A failed validation is handled by
		// isErrorOccurred and nothing else runs; otherwise the request ID picks the branch.
		ResponseValidator responseValidator = new ResponseValidator();
		if (isErrorOccurred(responseValidator
				.validateResponse(responseObject))) {
			return;
		}

		if (responseObject.getRequestID() == GetMonthWiseDoctorVisitTourPlansTask.GET_MONTH_WISE_TOUR_PLANS_REQUEST) {
			// A false status shows nothing. A status code of 0 means success, and any other code
			// shows the server's message as a warning.
			if (responseObject.getStatus()) {
				GetMonthWiseDoctorVisitPlansResponse response = (GetMonthWiseDoctorVisitPlansResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					makeUI(response.getMonthlyFFDoctorVisitPlans());
					return;
				}
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						response.getStatusMsg(), false);
			}
		} else if (responseObject.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
			if (responseObject.getStatus()) {
				GetDoctorVisitPlansResponse response = (GetDoctorVisitPlansResponse) responseObject
						.getData();
				if (response.getStatusCode() == 0) {
					startDoctorVisitPlanActivity(response);
					return;
				}
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						response.getStatusMsg(), false);
			}

		}
	}
}
