/*
 * Shows the user's name, a role label and a month's sales targets against achievements for orders,
 * prescriptions and chemists. onCreate labels the date button with today's date and requests the
 * current month's figures. Picking a date clears the figures, relabels the button and requests the
 * month of the picked date. serverResponse keeps the reply in salesTargetInfo, and populateUI
 * copies it into the text views. The summary handler opens DailySummaryActivity.
 */
package com.zentadex.bizmotion;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zentadex.profile.DailySummaryActivity;
import com.zentadex.requesttask.GetSalesTargetInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetSalesTargetInfoResponse;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

import java.util.Calendar;

public class TargetAndSummaryActivity extends BizMotionActionBarActivity implements
        ServerResponseListener {

    /**
     * The last reply that came with a true status. It is replaced on each such reply, even when
     * its status code is not 0.
     */
    private GetSalesTargetInfoResponse salesTargetInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_summary);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.user_name_tv)).setText(UserSessionInfo.getInstance().getUserFullName(getApplicationContext()));
        String role = SharedPrefManager.getInstance().getUserRoll(this);

        // The constant is on the left, so a null role can't throw. Any role other than MPO or
        // SURVEYOR, including null, shows the AM label.
        if (UserRole.MPO.getName().equals(role)) {
            ((TextView) findViewById(R.id.user_designtion_tv)).setText(UserRole.MPO.getDisplayName());
        } else if (UserRole.SURVEYOR.getName().equals(role)) {
            ((TextView) findViewById(R.id.user_designtion_tv)).setText(UserRole.SURVEYOR.getDisplayName());
        } else {
            ((TextView) findViewById(R.id.user_designtion_tv)).setText(UserRole.AM.getDisplayName());
        }

        Calendar calendar = Calendar.getInstance();
        // January:0, February:1, March:2, April:3, May:4, June:5, July:6,
        // August:7, September:8, October:9, November:10, December:11
        String formattedDate = Constants.CLIENT_DATE_FORMAT.format(calendar
                .getTime());
        ((Button) findViewById(R.id.calendar_button)).setText(formattedDate);

        // The month is zero-based, so March gives 2 and 2 + 1 = 3 is sent. The task takes year
        // before month.
        sendSalesTargetInfoRequest(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);

    }

    /**
     * The picker always opens at today's date, because a new Calendar is created on each click.
     */
    public void onClickCalendarButton(View v) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    /**
     * monthOfYear from DatePicker is zero-based like Calendar.MONTH, so it is stored as is and
     * only incremented for the request. The day changes the button label only, not the request.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // Blanks the old figures so they aren't shown while the new month's request is
            // pending.
            clearViews();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String formattedDate = Constants.CLIENT_DATE_FORMAT.format(calendar.getTime());
            ((Button) findViewById(R.id.calendar_button))
                    .setText(formattedDate);
            sendSalesTargetInfoRequest(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
    };

    public void onClickSummaryButton(View view) {
        Intent intent = new Intent();
        intent.setClass(this, DailySummaryActivity.class);
        startActivity(intent);
    }

    @Override
    public void serverResponse(ResponseObject response) {
        ResponseValidator validator = new ResponseValidator();
        if (isErrorOccurred(validator.validateResponse(response))) {
            return;
        }

        if (response.getRequestID() == GetSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
            // The views are blanked before the status is checked. A false status or a non-zero
            // code therefore leaves every figure empty.
            clearViews();
            if (response.getStatus()) {
                salesTargetInfo = (GetSalesTargetInfoResponse) response.getData();
                if (salesTargetInfo.getStatusCode() == 0) {
                    populateUI();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING,
                            salesTargetInfo.getStatusMsg(), false);
                }

            }
        }
    }

    /**
     * "" + value turns each number into text instead of calling setText(int), which expects a
     * resource ID. The prescription percentage is hidden rather than filled in.
     */
    private void populateUI() {
        if (salesTargetInfo == null) {
            return;
        }

        ((TextView) findViewById(R.id.target_amount_tv))
                .setText("" + salesTargetInfo.getSalesTargetInfo().getOrderTargetAmount());
        ((TextView) findViewById(R.id.achieved_amount_tv))
                .setText("" + salesTargetInfo.getSalesTargetInfo().getOrderAchievedAmount());
        ((TextView) findViewById(R.id.percentage_tv))
                .setText("" + salesTargetInfo.getSalesTargetInfo().getOrderPercentage());

        ((TextView) findViewById(R.id.rxp_target_amount_tv))
                .setText("" + salesTargetInfo.getSalesTargetInfo().getRxTarget());
        ((TextView) findViewById(R.id.rxp_achieved_amount_tv))
                .setText("" + salesTargetInfo.getSalesTargetInfo().getRxAchievement());
        // clearViews never changes this view's visibility, so it stays hidden after the first
        // successful reply.
        findViewById(R.id.rxp_percentage_tv).setVisibility(View.INVISIBLE);

        ((TextView) findViewById(R.id.total_chemist_count_tv))
                .setText("" + salesTargetInfo.getSalesTargetInfo().getChemistTarget());
        ((TextView) findViewById(R.id.business_chemist_tv))
                .setText("" + salesTargetInfo.getSalesTargetInfo().getChemistAttended());
        ((TextView) findViewById(R.id.business_chemist_percent_tv))
                .setText("" + salesTargetInfo.getSalesTargetInfo().getChemistPercentage());
    }

    /**
     * Blanks the order, prescription and chemist fields.
     */
    private void clearViews() {
        ((TextView) findViewById(R.id.target_amount_tv))
                .setText("");
        ((TextView) findViewById(R.id.achieved_amount_tv))
                .setText("");
        ((TextView) findViewById(R.id.percentage_tv))
                .setText("");
        ((TextView) findViewById(R.id.rxp_target_amount_tv)).setText("");
        ((TextView) findViewById(R.id.rxp_achieved_amount_tv)).setText("");
        ((TextView) findViewById(R.id.total_chemist_count_tv)).setText("");
        ((TextView) findViewById(R.id.business_chemist_tv)).setText("");
        ((TextView) findViewById(R.id.business_chemist_percent_tv)).setText("");
    }

    /**
     * Each call starts a new task without cancelling earlier ones. The argument order is year then
     * month, the reverse of GetSampleProductAllocationListTask.
     */
    private void sendSalesTargetInfoRequest(int year, int month) {
        new GetSalesTargetInfoTask(this, this, year, month).execute();
    }
}
