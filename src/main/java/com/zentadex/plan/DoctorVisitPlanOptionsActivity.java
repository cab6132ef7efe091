/*
 * Wires four buttons: three open other screens, and the first asks the server for the user's plan
 * of the current month. The month and year are stored when that request is made and read back in
 * serverResponse, so the plan screen gets the same month the server was asked for. Only a
 * successful plan response opens DoctorVisitPlanActivity; otherwise the status message is shown.
 */
package com.zentadex.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.requesttask.GetDoctorVisitPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;

/**
 * Menu of the plans: the user's own doctor visit plan of this month and tour plan; an AM also
 * reviews the team's doctor visit plans and tour plans.
 */
public class DoctorVisitPlanOptionsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Written by sendDoctorVisitPlanRequest and read by serverResponse; ranges from 1 to 12.
	 */
	private int month;
	private int year;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_visit_plan_options);

		findViewById(R.id.btn_my_doctor_visit_plan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendDoctorVisitPlanRequest();
			}
		});
		findViewById(R.id.btn_my_tour_plan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DoctorVisitPlanOptionsActivity.this, MPOTourPlanActivity.class));
			}
		});
		findViewById(R.id.btn_team_doctor_visit_plans).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DoctorVisitPlanOptionsActivity.this, DoctorVisitTourPlanListActivity.class));
			}
		});
		findViewById(R.id.btn_team_tour_plans).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DoctorVisitPlanOptionsActivity.this, TourPlanListActivity.class));
			}
		});

		// The team's plans are offered to an AM only.
		int teamVisibility = UserRole.AM.getName().equals(SharedPrefManager.getInstance().getUserRoll(this))
				? View.VISIBLE : View.GONE;
		// Both team buttons share one visibility, so any role other than AM hides both.
		findViewById(R.id.btn_team_doctor_visit_plans).setVisibility(teamVisibility);
		findViewById(R.id.btn_team_tour_plans).setVisibility(teamVisibility);
	}

	private void sendDoctorVisitPlanRequest() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, the request and DoctorVisitPlanActivity take 1 to 12.
		month = calendar.get(Calendar.MONTH) + 1;
		year = calendar.get(Calendar.YEAR);
		// The session's person id picks whose plan is fetched.
		new GetDoctorVisitPlanTask(this, this, month, year, UserSessionInfo.getInstance().getPersonId(this)).execute();
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
			return;
		}
		if (responseObject.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST
				&& responseObject.getStatus()) {
			GetDoctorVisitPlansResponse response = (GetDoctorVisitPlansResponse) responseObject.getData();
			if (response.getStatusCode() == 0) {
				Intent intent = new Intent(this, DoctorVisitPlanActivity.class);
				// The whole response travels as the plan info, together with the month and year
				// used in the request.
				intent.putExtra("DOCTOR_VISIT_PLAN_INFO", response);
				intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
				intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
				// False under the AM key, since this button opens the user's own plan.
				intent.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
				startActivity(intent);
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
			}
		}
	}
}
