/*
 * Shows one field force member's order, Rx and chemist targets and achievements for a chosen
 * month. onCreate reads the member's summary, id and name from the intent extras, fills the name
 * and designation labels, puts today's date on the calendar button and requests the current
 * month's figures. Picking a date clears the figures, relabels the button and requests that date's
 * month. Every request goes through sendSalesTargetInfoRequest with the member id read in
 * onCreate. Replies reach serverResponse, which clears the fields again and fills them through
 * populateUI only when both the response status and the server status code report success.
 */
package com.zentadex.sales;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.GetSalesTargetInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetFieldForceActivitySummaryResponse;
import com.zentadex.response.GetSalesTargetInfoResponse;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;

public class FieldForceTargetAndSummaryActivity extends
		BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Read from the intent only for its designation, which selects the role label.
	 */
	private GetFieldForceActivitySummaryResponse fieldForcesSummary;
	private GetSalesTargetInfoResponse salesTargetInfo;
	/**
	 * Set once in onCreate and sent with every sales target request; Bundle.getLong gives 0 when
	 * the key is absent.
	 */
	private Long fieldForceId;
	private String fieldForceName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_field_force_target_summary);

		// getExtras() is used without a null check, so the caller must start this activity with
		// extras that include the summary.
		fieldForcesSummary = (GetFieldForceActivitySummaryResponse) getIntent()
				.getExtras().getSerializable("SALES_MAN_INFO");
		fieldForceId = getIntent().getExtras().getLong(
				"FIELD_FORCE_ID_KEY");
		fieldForceName = getIntent().getExtras().getString(
				"FIELD_FORCE_NAME_KEY");

		// set action bar listeners
		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FieldForceTargetAndSummaryActivity.this.finish();
					}
				});

		// populate UI fields with existing user information
		((TextView) findViewById(R.id.user_name_tv)).setText(fieldForceName);

		// Any designation other than MPO or SURVEYOR, including null, falls through to the AM
		// label.
		if (UserRole.MPO.getName().equals(fieldForcesSummary.getDesignation())) {
			((TextView) findViewById(R.id.user_designtion_tv))
					.setText(UserRole.MPO.getDisplayName());
		} else if (UserRole.SURVEYOR.getName().equals(
				fieldForcesSummary.getDesignation()))
			((TextView) findViewById(R.id.user_designtion_tv))
					.setText(UserRole.SURVEYOR.getDisplayName());
		else {
			((TextView) findViewById(R.id.user_designtion_tv))
					.setText(UserRole.AM.getDisplayName());
		}

		// set dashboard info with current date
		Calendar calendar = Calendar.getInstance();
		String dateText = Constants.CLIENT_DATE_FORMAT.format(calendar
				.getTime());
		Button btn = (Button) findViewById(R.id.calendar_button);
		btn.setText(dateText);
		// Calendar.MONTH is zero-based while the request takes a month from 1 to 12, so March is
		// read as 2 and sent as 3.
		sendSalesTargetInfoRequest(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1);
	}

	public void onClickCalendarButton(View view) {
		final Calendar calendar = Calendar.getInstance();
		// The picker is seeded from a fresh Calendar, so it always opens on today's date rather
		// than on the date last chosen.
		DatePickerDialog datePickerDialog = new DatePickerDialog(FieldForceTargetAndSummaryActivity.this,
				dateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		datePickerDialog.show();
	}

	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		// The dialog reports the month zero-based, the same as Calendar, so it is set without
		// adjustment and the +1 is added only when the request is built.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Clearing first keeps the previous month's figures from showing while the new request
			// is pending.
			clearViews();
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DATE, dayOfMonth);
			String dateText = Constants.CLIENT_DATE_FORMAT.format(calendar
					.getTime());
			Button btn = (Button) findViewById(R.id.calendar_button);
			btn.setText(dateText);
			// Only year and month are sent, so any day in the same month gives the same figures;
			// the day appears only on the button label.
			sendSalesTargetInfoRequest(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1);
		}
	};

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// validate response
		if (isErrorOccurred(new ResponseValidator()
				.validateResponse(responseObject)))
			return;

		// Only replies to the sales target request are handled; any other request ID is ignored.
		if (responseObject.getRequestID() == GetSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
			// process response
			// since response is received, remove all fields first
			clearViews();

			// A false status leaves the fields empty with no message; a true status with a nonzero
			// status code shows the server's message as a warning instead of figures.
			if (responseObject.getStatus()) {
				salesTargetInfo = (GetSalesTargetInfoResponse) responseObject
						.getData();
				if (salesTargetInfo.getStatusCode() == 0)
					populateUI();
				else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							salesTargetInfo.getStatusMsg(), false);
				}
			}
		}
	}

	private void populateUI() {
		// The guard covers a call made before any successful reply has been stored.
		if (null == salesTargetInfo)
			return;

		((TextView) findViewById(R.id.target_amount_tv))
				.setText(salesTargetInfo.getSalesTargetInfo()
						.getOrderTargetAmount() + "");
		((TextView) findViewById(R.id.achieved_amount_tv))
				.setText(salesTargetInfo.getSalesTargetInfo()
						.getOrderAchievedAmount() + "");
		((TextView) findViewById(R.id.percentage_tv))
				.setText(salesTargetInfo.getSalesTargetInfo()
						.getOrderPercentage() + "");

		((TextView) findViewById(R.id.rxp_target_amount_tv))
				.setText(salesTargetInfo.getSalesTargetInfo().getRxTarget()
						+ "");
		((TextView) findViewById(R.id.rxp_achieved_amount_tv))
				.setText(salesTargetInfo.getSalesTargetInfo().getRxAchievement()
						+ "");
		// The Rx percentage label is hidden instead of filled, and clearViews does not touch it,
		// so it stays hidden once this runs.
		findViewById(R.id.rxp_percentage_tv).setVisibility(View.INVISIBLE);

		((TextView) findViewById(R.id.total_chemist_count_tv))
				.setText(salesTargetInfo.getSalesTargetInfo().getChemistTarget()
						+ "");
		((TextView) findViewById(R.id.business_chemist_tv))
				.setText(salesTargetInfo.getSalesTargetInfo()
						.getChemistAttended() + "");
		((TextView) findViewById(R.id.business_chemist_percent_tv))
				.setText(salesTargetInfo.getSalesTargetInfo()
						.getChemistPercentage() + "");
	}

	/**
	 * The order, Rx and chemist fields are cleared.
	 */
	private void clearViews() {
		((TextView) findViewById(R.id.target_amount_tv)).setText("");
		((TextView) findViewById(R.id.achieved_amount_tv)).setText("");
		((TextView) findViewById(R.id.percentage_tv)).setText("");
		((TextView) findViewById(R.id.rxp_target_amount_tv)).setText("");
		((TextView) findViewById(R.id.rxp_achieved_amount_tv)).setText("");
		((TextView) findViewById(R.id.total_chemist_count_tv)).setText("");
		((TextView) findViewById(R.id.business_chemist_tv)).setText("");
		((TextView) findViewById(R.id.business_chemist_percent_tv)).setText("");
	}

	/**
	 * The activity is passed as both of the first two arguments; it implements
	 * ServerResponseListener, and its serverResponse handles replies carrying
	 * GET_SALES_TARGET_INFO_REQUEST.
	 */
	private void sendSalesTargetInfoRequest(int year, int month) {
		GetSalesTargetInfoTask task = new GetSalesTargetInfoTask(this, this,
				year, month, fieldForceId);
		task.execute(new String[0]);
	}
}
