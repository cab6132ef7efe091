/*
 * Shows one prescription campaign's report as a table built from server data for a date range.
 * onCreate reads the campaign id from the intent, sets the range to the last seven days ending
 * now, and starts GetCampaignReportTask with this activity as its listener. The filter icon and
 * the action-bar item both open a date dialog, which replaces both stored dates and sends a fresh
 * request. serverResponse validates each reply, clears the table and rebuilds it: one bold gray
 * header row from the column names, then one bordered row per report bean.
 */
package com.zentadex.prescription;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.GetCampaignReportTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetCampaignReportResponse;
import com.zentadex.response.beans.CampaignReportBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.Calendar;
import java.util.List;

public class PrescriptionCampaignDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Cleared and refilled on every successful report response, so it always shows only the latest
     * range's data.
     */
    private TableLayout tableReportData;
    /**
     * Stays 0 when the launching intent carries no "PrescriptionCampaignId" extra, because that is
     * the default passed to getLongExtra.
     */
    private Long prescriptionCampaignId;

    /**
     * The start and end dates are shared by onCreate and the dialog's Done handler, and each
     * request sends whichever pair was stored last.
     */
    private String selectedStartDate;
    private String selectedEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_campaign_details);

        tableReportData = findViewById(R.id.report_data);

        // The extra key must match the one PrescriptionCampaignListActivity puts on its intent.
        prescriptionCampaignId = getIntent().getLongExtra("PrescriptionCampaignId", 0);

        findViewById(R.id.filter_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });

        Calendar calendar = Calendar.getInstance();

        selectedEndDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
        // The end date is taken first, then the same Calendar is moved back seven days for the
        // start; Calendar.add rolls across month and year bounds, so day 3 minus 7 lands in the
        // previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        selectedStartDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());

        GetCampaignReportTask getCampaignReportTask = new GetCampaignReportTask(this, this, selectedStartDate, selectedEndDate, prescriptionCampaignId);
        getCampaignReportTask.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the value onOptionsItemSelected checks, so the two must change together.
        MenuItem filterItem = menu.add(Menu.NONE, 0, Menu.NONE, "Filter");
        filterItem.setIcon(R.drawable.ic_filter_list_white_48dp);
        MenuItemCompat.setShowAsAction(filterItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == 0) {
            // Opens the same dialog as the filter_iv icon wired in onCreate.
            showFilterDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showFilterDialog() {
        View dialogView = LayoutInflater.from(PrescriptionCampaignDetailsActivity.this).inflate(R.layout.dialog_date_chooser, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(PrescriptionCampaignDetailsActivity.this).create();
        alertDialog.setView(dialogView);

        final DatePicker startDatePicker = dialogView.findViewById(R.id.start_date_picker);
        final DatePicker endDatePicker = dialogView.findViewById(R.id.end_date_picker);

        dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based, so 1 is added and one-digit values get a
                // leading zero: month index 2 and day 5 give "03:05:" followed by the year.
                int day = startDatePicker.getDayOfMonth();
                int month = startDatePicker.getMonth();
                int year = startDatePicker.getYear();

                // Start strings end in "00:00" and end strings in "23:59", so the range covers
                // both chosen days in full.
                selectedStartDate = new StringBuilder()
                        .append(month + 1 > 9 ? (month + 1) + "" : ("0" + (month + 1))).append(":")
                        .append(day > 9 ? day + "" : "0" + day).append(":")
                        .append(year).append(":")
                        .append("00:00")
                        .toString();
                Logger.print(selectedStartDate);

                day = endDatePicker.getDayOfMonth();
                month = endDatePicker.getMonth();
                year = endDatePicker.getYear();

                selectedEndDate = new StringBuilder()
                        .append(month + 1 > 9 ? (month + 1) + "" : ("0" + (month + 1))).append(":")
                        .append(day > 9 ? day + "" : "0" + day).append(":")
                        .append(year).append(":")
                        .append("23:59")
                        .toString();
                Logger.print(selectedEndDate);

                // The dialog is closed before the new request starts, and the request reads the
                // fields just updated.
                alertDialog.dismiss();
                GetCampaignReportTask getCampaignReportTask = new GetCampaignReportTask(PrescriptionCampaignDetailsActivity.this, PrescriptionCampaignDetailsActivity.this, selectedStartDate, selectedEndDate, prescriptionCampaignId);
                getCampaignReportTask.execute();
            }
        });

        dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState validateState = responseValidator.validateResponse(responseObject);

        if (isErrorOccurred(validateState)) return;

        // Replies with any other request id, or with a false status, leave the table unchanged.
        if (responseObject.getRequestID() == GetCampaignReportTask.APPROVE_REQUEST) {
            if (responseObject.getStatus()) {
                GetCampaignReportResponse getCampaignReportResponse = (GetCampaignReportResponse) responseObject.getData();

                // A status code of 0 means the data can be drawn; any other code shows the
                // server's message as a warning.
                if (getCampaignReportResponse.getStatusCode() == 0) {
                    // Without this, each new filter would append rows under the previous report.
                    tableReportData.removeAllViews();

                    List<String> columnList = getCampaignReportResponse.getColumnList();
                    List<CampaignReportBean> reportDataList = getCampaignReportResponse.getReportData();

                    // One drawable instance is set as the background of every header cell, and a
                    // second one serves all body cells.
                    GradientDrawable cellBackgroundStyle = new GradientDrawable();
                    cellBackgroundStyle.setColor(Color.GRAY);
                    cellBackgroundStyle.setStroke(1, Color.BLACK);

                    GradientDrawable cellBorderStyle;

                    // The header row is added only when there are column names, so a reply with no
                    // columns but with data shows body rows alone.
                    if(columnList != null && columnList.size() > 0){
                        TableRow tableRow = new TableRow(PrescriptionCampaignDetailsActivity.this);
                        for(String columnName : columnList){
                            TextView textView = new TextView(PrescriptionCampaignDetailsActivity.this);
                            textView.setBackgroundDrawable(cellBackgroundStyle);
                            textView.setTextColor(Color.WHITE);
                            textView.setPadding(3,3,3,3);
                            textView.setText(columnName);
                            textView.setTypeface(null, Typeface.BOLD);

                            tableRow.addView(textView);
                        }
                        tableReportData.addView(tableRow);
                    }

                    if(reportDataList != null && reportDataList.size() > 0){
                        cellBorderStyle = new GradientDrawable();
                        cellBorderStyle.setStroke(1, Color.BLACK);

                        for(CampaignReportBean campaignReportBean : reportDataList){
                            TableRow tableRow = new TableRow(PrescriptionCampaignDetailsActivity.this);
                            // Each body row gets as many cells as its bean returns, with no check
                            // against the number of header columns.
                            for(String cellData : campaignReportBean.getCampaignReport()){
                                TextView textView = new TextView(PrescriptionCampaignDetailsActivity.this);
                                textView.setBackgroundDrawable(cellBorderStyle);
                                textView.setPadding(3,3,3,3);
                                textView.setText(cellData);

                                tableRow.addView(textView);
                            }
                            tableReportData.addView(tableRow);
                        }
                    }
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, getCampaignReportResponse.getStatusMsg(), false);
                }
            }
        }
    }
}
