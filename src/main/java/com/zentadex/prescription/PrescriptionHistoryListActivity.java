/*
 * Shows a searchable list of prescription counts in one of three modes, chosen by the
 * "PRESCRIPTION_HISTORY_FILTER_TYPE" intent extra: the user's own history, MPO pending
 * prescriptions, or MPO prescription history. onCreate sets the title for the mode, wires row
 * taps, the search box and the filter button, then requests the counts with
 * GetPrescriptionCountTask. serverResponse handles replies by request id: a count reply rebuilds
 * the adapter through makeList, and a prescription-list reply, started by tapping a row, opens
 * GridViewActivity. selectedPrescriptionCountBean carries the tapped row across that asynchronous
 * request so it can be passed on.
 */
package com.zentadex.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.requesttask.GetPrescriptionCountTask;
import com.zentadex.requesttask.GetTodaysPrescriptionListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetPrescriptionCountResponse;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.response.beans.PrescriptionCountBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import info.androidhive.imageslider.GridViewActivity;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionHistoryListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    private ListView list;
    /**
     * Null until the first successful count reply, and replaced by a new instance on each reply
     * after that.
     */
    private PrescriptionHistoryListAdapter adapter;
    /**
     * Mode values 0 to 2 decide the title, which task constructor is used, and the value passed on
     * to GridViewActivity.
     */
    public static final int MY_PRESCRIPTION_HISTORY = 0;//Own Prescription History List

    public static final int MPO_PENDING_PRESCRIPTION = 1;
    public static final int MPO_PRESCRIPTION_HISTORY = 2;

    /**
     * Defaults to the user's own history when the intent has no extras or lacks the key.
     */
    private int prescriptionDatatype = MY_PRESCRIPTION_HISTORY;

    /**
     * Written when a row is tapped and read when the matching list reply arrives, so a second tap
     * before that reply replaces it.
     */
    PrescriptionCountBean selectedPrescriptionCountBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; any exception is printed and the
        // layout is still set.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_prescription_history_list_new);
        setTitle("Prescription History List");

        if(getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            prescriptionDatatype = bundle.getInt("PRESCRIPTION_HISTORY_FILTER_TYPE", MY_PRESCRIPTION_HISTORY);
        }

        // The first check is a separate if, but the mode values differ, so at most one branch sets
        // the title; an unknown mode leaves it unchanged.
        if (prescriptionDatatype == MY_PRESCRIPTION_HISTORY){
            TextView listTitle = (TextView) findViewById(R.id.list_title_tv);
            listTitle.setText("My Prescription History");
        }
        if (prescriptionDatatype == MPO_PENDING_PRESCRIPTION){
            TextView listTitle = (TextView) findViewById(R.id.list_title_tv);
            listTitle.setText("MPO Pending Prescription");
        }
        else if (prescriptionDatatype == MPO_PRESCRIPTION_HISTORY){
            TextView listTitle = (TextView) findViewById(R.id.list_title_tv);
            listTitle.setText("MPO Prescription History");
        }

        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is non-null here, because rows exist only after makeList has set it.
                PrescriptionCountBean prescriptionCountBean = adapter.getItem(position);
                getPrescriptionDetails(prescriptionCountBean);

            }
        });

        EditText editTxt = (EditText) findViewById(R.id.editTxt);
        editTxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Typing before the first count reply arrives has no effect, since there is no
                // adapter to filter yet.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        findViewById(R.id.order_filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });

        getPrescriptionList();

    }

    private void makeList(List<PrescriptionCountBean> prescriptionCountBeanList) {
        // A null list is replaced by an empty one, so the adapter is still set and shows no rows.
        if (prescriptionCountBeanList == null)
            prescriptionCountBeanList = new ArrayList<PrescriptionCountBean>();

        // A new adapter starts unfiltered, so text already in the search box is not applied again
        // until it changes.
        adapter = new PrescriptionHistoryListAdapter(PrescriptionHistoryListActivity.this, prescriptionCountBeanList);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getPrescriptionList() {
        GetPrescriptionCountTask getPrescriptionCountTask = null;
        // Own history sends the session's person id; both MPO modes send null plus two flags,
        // where the last flag is true for pending and false for history.
        if(prescriptionDatatype == MY_PRESCRIPTION_HISTORY) {
            Long personId = UserSessionInfo.getInstance().getPersonId(PrescriptionHistoryListActivity.this);
            getPrescriptionCountTask = new GetPrescriptionCountTask(PrescriptionHistoryListActivity.this, PrescriptionHistoryListActivity.this, personId);
        }else if(prescriptionDatatype == MPO_PENDING_PRESCRIPTION){
            getPrescriptionCountTask = new GetPrescriptionCountTask(PrescriptionHistoryListActivity.this, PrescriptionHistoryListActivity.this, null, true, true);
        }else if(prescriptionDatatype == MPO_PRESCRIPTION_HISTORY){
            getPrescriptionCountTask = new GetPrescriptionCountTask(PrescriptionHistoryListActivity.this, PrescriptionHistoryListActivity.this, null, true, false);
        }

        // The task is null only when the mode matches none of the three constants, and then
        // nothing is requested.
        if (getPrescriptionCountTask != null){
            getPrescriptionCountTask.setCancelableDialog(true);
            getPrescriptionCountTask.execute();
        }
    }


    private void getPrescriptionDetails(PrescriptionCountBean prescriptionCountBean) {
        selectedPrescriptionCountBean = prescriptionCountBean;
        GetTodaysPrescriptionListTask gettodayPrescription = null;
        try {
            if(prescriptionDatatype == MY_PRESCRIPTION_HISTORY) {
                // Every mode uses the tapped row's person id; the MPO modes add a flag that is
                // true for pending and false for history, matching the count request.
                gettodayPrescription = new GetTodaysPrescriptionListTask(PrescriptionHistoryListActivity.this, PrescriptionHistoryListActivity.this, prescriptionCountBean.getPersonId());
            }else if(prescriptionDatatype == MPO_PENDING_PRESCRIPTION) {
                gettodayPrescription = new GetTodaysPrescriptionListTask(PrescriptionHistoryListActivity.this, PrescriptionHistoryListActivity.this, prescriptionCountBean.getPersonId(), true);
            }else if(prescriptionDatatype == MPO_PRESCRIPTION_HISTORY) {
                gettodayPrescription = new GetTodaysPrescriptionListTask(PrescriptionHistoryListActivity.this, PrescriptionHistoryListActivity.this, prescriptionCountBean.getPersonId(), false);
            }

            if (gettodayPrescription != null) {
                gettodayPrescription.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFilterDialog() {
        View dialogView = LayoutInflater.from(PrescriptionHistoryListActivity.this).inflate(R.layout.dialog_date_chooser, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(PrescriptionHistoryListActivity.this).create();
        alertDialog.setView(dialogView);

        final DatePicker startDatePicker = dialogView.findViewById(R.id.start_date_picker);
        final DatePicker endDatePicker = dialogView.findViewById(R.id.end_date_picker);

        dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Months from DatePicker are zero-based, so 1 is added and one-digit parts get a
                // leading zero: month index 2 and day 5 give "03:05:" followed by the year and
                // ":00:00".
                int day = startDatePicker.getDayOfMonth();
                int month = startDatePicker.getMonth();
                int year = startDatePicker.getYear();

                String selectedStartDate = new StringBuilder()
                        .append(month + 1 > 9 ? (month + 1) + "" : ("0" + (month + 1))).append(":")
                        .append(day > 9 ? day + "" : "0" + day).append(":")
                        .append(year).append(":")
                        .append("00:00")
                        .toString();
                Logger.print(selectedStartDate);

                day = endDatePicker.getDayOfMonth();
                month = endDatePicker.getMonth();
                year = endDatePicker.getYear();

                String selectedEndDate = new StringBuilder()
                        .append(month + 1 > 9 ? (month + 1) + "" : ("0" + (month + 1))).append(":")
                        .append(day > 9 ? day + "" : "0" + day).append(":")
                        .append(year).append(":")
                        .append("00:00")
                        .toString();
                Logger.print(selectedEndDate);

                // Done closes the dialog and reloads the list with getPrescriptionList for the
                // current mode.
                alertDialog.dismiss();
                getPrescriptionList();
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

    public static final int APPROVED_DONE = 100;

    @Override
    public void serverResponse(ResponseObject responseObject) {

        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState validateState = responseValidator.validateResponse(responseObject);

        if (isErrorOccurred(validateState))
            return;

        // Replies are told apart by request id, and a false status is ignored without any message.
        if (responseObject.getRequestID() == GetPrescriptionCountTask.GET_PRESCRIPTION_COUNT_REQUEST) {
            if (responseObject.getStatus()) {
                GetPrescriptionCountResponse getPrescriptionCountResponse = (GetPrescriptionCountResponse) responseObject.getData();

                // A status code of 0 passes the list to makeList; any other code shows the
                // server's message as a warning.
                if (getPrescriptionCountResponse.getStatusCode() == 0) {
                    List<PrescriptionCountBean> prescriptionCountBeanList = getPrescriptionCountResponse.getPrescriptionCountList();
                    makeList(prescriptionCountBeanList);
                } else {
                    String message;
                    message = getPrescriptionCountResponse.getStatusMsg();
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, message, true);
                }
            }
        } else if (responseObject.getRequestID() == GetTodaysPrescriptionListTask.TODAYS_PRESCRIPTON_LIST_REQUEST) {
            if (responseObject.getStatus()) {
                GetTodaysPrescriptionListResponse getTodaysPrescriptionListResponse = (GetTodaysPrescriptionListResponse) responseObject.getData();

                // On success the response goes to startPrescriptionDetailsActivity, which checks
                // that the list is not empty before opening the next screen.
                if (getTodaysPrescriptionListResponse.getStatusCode() == 0) {
                    startPrescriptionDetailsActivity(getTodaysPrescriptionListResponse);
                } else {
                    String message;
                    message = getTodaysPrescriptionListResponse.getStatusMsg();
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, message, true);
                }
            }
        }
    }

    private void startPrescriptionDetailsActivity(GetTodaysPrescriptionListResponse getTodaysPrescriptionListResponse) {

        // A null or empty prescription list shows a warning and does not open GridViewActivity.
        if (getTodaysPrescriptionListResponse.getPrescriptionList() == null
                || getTodaysPrescriptionListResponse.getPrescriptionList().size() == 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "No Prescription found.", true);
            return;
        }

        Intent intent = new Intent();
        // GridViewActivity receives the mode, the whole list response under "SURVEY_INFO", and the
        // row that was tapped.
        intent.putExtra("PRESCRIPTION_HISTORY_FILTER_TYPE", prescriptionDatatype);
        intent.putExtra("SURVEY_INFO", getTodaysPrescriptionListResponse);
        intent.putExtra("PRESCRIPTION_COUNT_BEAN", selectedPrescriptionCountBean);
        intent.setClass(PrescriptionHistoryListActivity.this, GridViewActivity.class);
        startActivity(intent);
    }
}
