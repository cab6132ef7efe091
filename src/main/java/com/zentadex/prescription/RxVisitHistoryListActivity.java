/*
 * Shows a list of prescription visits over a date range and opens the details of a tapped visit.
 * onCreate reads an optional field force id from the launching intent and requests the last seven
 * days; later requests come from the date filter dialog, and each list response rebuilds the
 * adapter through makeList. A tap sends a details request, and serverResponse, the single callback
 * for both task types, tells the responses apart by request id before starting the view-only
 * details screen. The search box only narrows the adapter already shown and sends no new request.
 */
package com.zentadex.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.request.GetRxVisitDetailsRequest;
import com.zentadex.requesttask.GetRxVisitDetailsTask;
import com.zentadex.requesttask.GetRxVisitListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetRxVisitDetailsResponse;
import com.zentadex.response.GetRxVisitListResponse;
import com.zentadex.response.beans.RxVisitBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RxVisitHistoryListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Replaced by a new instance on each successful list response, so it is null until the first
     * response arrives, which is why the search listener checks it.
     */
    private RxVisitHistoryListAdapter adapter;
    private ListView list;
    /**
     * Range of the last request, in the string form the list task is given; onCreate sets a
     * seven-day default and the filter dialog overwrites both.
     */
    private String selectedStartDate, selectedEndDate;
    private RxVisitBean selectedRxVisitBean;

    /**
     * Null when the screen is opened without the FIELD_FORCE_ID_KEY extra, as it is from the
     * options screen; it is passed on to every list request as it is.
     */
    private Long fieldForceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rx_visit_history_list);

        Bundle bundle = getIntent().getExtras();
        fieldForceId = null;
        if (bundle != null) {
            // The extra must be stored as a Long, as the sales force list stores it, or this cast
            // fails.
            fieldForceId = (Long) bundle.get("FIELD_FORCE_ID_KEY");
        }

        list = findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the adapter's current, possibly filtered, list, so the position
                // maps to the row actually shown.
                getRxVisitDetails(adapter.getItem(position));
            }
        });

        final EditText searchInputBox = findViewById(R.id.editTxt);
        searchInputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the first response does nothing, since there is no adapter to
                // filter yet.
                if (adapter != null)
                    adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });

        // The end is the current moment; the same calendar is then moved back seven days for the
        // start, so the default range is the week ending now.
        Calendar calendar = Calendar.getInstance();
        selectedEndDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
        calendar.add(Calendar.DATE, -7);
        selectedStartDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
        // The field force id is kept for the ranges chosen later in the filter dialog too.
        getRxVisitList(fieldForceId, selectedStartDate, selectedEndDate);

    }

    /**
     * A null list from the server becomes an empty one, so the adapter and its filter never hold
     * null; the new adapter starts unfiltered, whatever the search box holds.
     */
    private void makeList(List<RxVisitBean> rxVisitList) {
        if (rxVisitList == null) {
            rxVisitList = new ArrayList<>();
        }

        adapter = new RxVisitHistoryListAdapter(this, rxVisitList);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getRxVisitList(String fromDate, String toDate) {
        new GetRxVisitListTask(this,
                this,
                fromDate,
                toDate).execute();
    }

    private void getRxVisitList(Long fieldForceId, String fromDate, String toDate) {
        new GetRxVisitListTask(this,
                this,
                fieldForceId,
                fromDate,
                toDate).execute();
    }

    /**
     * Stores the tapped visit and asks the server for its full details by visit id; the answer
     * arrives in serverResponse under the details request id.
     */
    private void getRxVisitDetails(RxVisitBean selectedRxVisitBean) {
        this.selectedRxVisitBean = selectedRxVisitBean;
        GetRxVisitDetailsRequest getRxVisitDetailsRequest = new GetRxVisitDetailsRequest();
        getRxVisitDetailsRequest.setRxVisitId(this.selectedRxVisitBean.getRxVisitId());

        new GetRxVisitDetailsTask(this,
                this,
                getRxVisitDetailsRequest).execute();
    }

    private void showFilterDialog() {
        // Inflated without a parent because the AlertDialog attaches the view through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);

        final DatePicker startDatePicker = view.findViewById(R.id.start_date_picker),
                endDatePicker = view.findViewById(R.id.end_date_picker);

        view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int day = startDatePicker.getDayOfMonth();
                int month = startDatePicker.getMonth();
                int year = startDatePicker.getYear();
                // DatePicker months run from 0, hence month+1, and day and month are zero-padded
                // to two digits. Example: month index 2 and day 5 give "03:05:", then the year and
                // ":00:00" for the start of that day.
                selectedStartDate = (month+1 > 9?(month+1)+"":"0"+(month+1))+":"+(day > 9?day+"":"0"+day)+":"+year+":00:00";
                Logger.print(selectedStartDate);

                day = endDatePicker.getDayOfMonth();
                month = endDatePicker.getMonth();
                year = endDatePicker.getYear();
                // The end of the range gets ":23:59", so it runs to the last minute of the chosen
                // end day.
                selectedEndDate = (month+1 > 9?(month+1)+"":"0"+(month+1))+":"+(day > 9?day+"":"0"+day)+":"+year+":23:59";
                Logger.print(selectedEndDate);

                dialog.dismiss();
                // The dialog closes first, then the new range is requested for the same field
                // force id the screen was opened with.
                getRxVisitList(fieldForceId, selectedStartDate, selectedEndDate);
            }
        });

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void serverResponse(ResponseObject response) {
        // Validation runs before any cast; when isErrorOccurred reports an error the response is
        // dropped here.
        ResponseValidator validator = new ResponseValidator();
        boolean isError = isErrorOccurred(validator.validateResponse(response));
        if (isError) {
            return;
        }

        // One listener serves both tasks, so the request id decides how getData is cast; a
        // response with a false status is ignored without a message.
        if (response.getRequestID() == GetRxVisitListTask
                .GET_RX_VISIT_LIST_REQUEST) {
            if (response.getStatus()) {
                GetRxVisitListResponse getRxVisitListResponse = (GetRxVisitListResponse) response
                        .getData();
                // Status code 0 means success; any other code shows the server's message as a
                // warning and leaves the current list untouched.
                if (getRxVisitListResponse.getStatusCode() == 0) {
                    makeList(getRxVisitListResponse.getRxVisitList());
                    // A null list has already been turned into an empty one, so the old rows are
                    // gone before the warning appears; an empty but non-null list shows no
                    // warning.
                    if (getRxVisitListResponse.getRxVisitList() == null) {
                        showAlertMessage(
                                Messages.ALERT_TITLE_WARNING,
                                "No data found.",
                                true);
                    }
                } else {
                    showAlertMessage(
                            Messages.ALERT_TITLE_WARNING,
                            getRxVisitListResponse.getStatusMsg(),
                            true);
                }
            }
        } else if (response.getRequestID() == GetRxVisitDetailsTask
                .GET_RX_VISIT_DETAILS_REQUEST) {
            if (response.getStatus()) {
                GetRxVisitDetailsResponse getRxVisitDetailsResponse = (GetRxVisitDetailsResponse) response
                        .getData();
                if (getRxVisitDetailsResponse.getStatusCode() == 0) {
                    // Only status code 0 opens the details; otherwise the list stays as it is and
                    // the server message is shown.
                    startRxVisitDetailsActivity(getRxVisitDetailsResponse.getRxVisitDetails());
                } else {
                    showAlertMessage(
                            Messages.ALERT_TITLE_WARNING,
                            getRxVisitDetailsResponse.getStatusMsg(),
                            true);
                }
            }
        }
    }

    private void startRxVisitDetailsActivity(RxVisitBean rxVisitBean) {
        Intent intent = new Intent();
        intent.setClass(this, RxVisitDetailsViewOnlyActivity.class);
        // putExtra only takes a Serializable or Parcelable bean here, so RxVisitBean must stay one
        // for the details screen to receive it under this key.
        intent.putExtra("RX_VISIT_DETAILS_KEY", rxVisitBean);
        startActivity(intent);
    }
}
