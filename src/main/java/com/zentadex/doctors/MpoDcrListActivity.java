/*
 * Loads the pending visits at start and shows them through a DoctorCallHistoryListAdapter, which
 * reports check box changes back through dcrItemSelected. The search box filters that adapter once
 * it exists. Three server tasks share serverResponse and are told apart by request id: the list
 * load rebuilds the adapter, the details load opens the visit screen for a result, and the batch
 * decision reloads the list. A decision made on the visit screen and a batch decision both end in
 * the same list reload.
 */
package com.zentadex.doctors;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.ApproveDisapproveDCRTask;
import com.zentadex.requesttask.GetDoctorVisitDetailsTask;
import com.zentadex.requesttask.GetDoctorVisitListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.ApproveDoctorAppointmentsResponse;
import com.zentadex.response.GetDoctorVisitDetailsResponse;
import com.zentadex.response.GetDoctorVisitListResponse;
import com.zentadex.response.beans.DoctorVisitBeanMobile;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * A manager's list of the team's DCRs still waiting for approval. A tap opens the visit, where it
 * is approved or cancelled; the list reloads when that screen reports a decision. The ticked rows
 * are approved or cancelled together with the buttons below the list, which then reloads.
 */
public class MpoDcrListActivity extends BizMotionActionBarActivity implements ServerResponseListener, DcrItemSelectedListener {

  /**
   * Request code for the visit screen; only RESULT_OK under this code triggers a reload.
   */
  private static final int APPROVED_DONE = 100;
  private ListView list;
  private DoctorCallHistoryListAdapter adapter;
  /**
   * Set on tap, before the details request, so the details response can pass the same row on to
   * the visit screen.
   */
  private DoctorVisitBeanMobile selectedDoctorVisitBean;
  /**
   * Starts empty, so a batch decision before the first load finds nothing ticked.
   */
  private List<DoctorVisitBeanMobile> pendingVisits = new ArrayList<DoctorVisitBeanMobile>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    setContentView(R.layout.activity_doctor_history_list_new);
    // The shared layout's filter button has no use on this screen.
    findViewById(R.id.filter_button).setVisibility(View.GONE);
    list = (ListView) findViewById(R.id.list);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedDoctorVisitBean = adapter.getItem(position);
        new GetDoctorVisitDetailsTask(MpoDcrListActivity.this, MpoDcrListActivity.this,
            selectedDoctorVisitBean.getDoctorVisitId()).execute();
      }
    });
    ((EditText) findViewById(R.id.editTxt)).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence string, int start, int before, int count) {
        // The adapter exists only after the first list response, so typing before that is ignored.
        if (adapter != null) {
          adapter.getFilter().filter(string.toString());
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // The shared layout's batch row is made visible; approving needs no confirmation, cancelling
    // asks first.
    findViewById(R.id.approve_selected_ll).setVisibility(View.VISIBLE);
    findViewById(R.id.approve_selected_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        decideSelected(true);
      }
    });
    findViewById(R.id.cancel_selected_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new AlertDialog.Builder(MpoDcrListActivity.this).setTitle(Messages.ALERT_TITLE_WARNING)
            .setMessage("Do you want to cancel the selected DCRs?")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                decideSelected(false);
              }
            }).setNegativeButton("No", null).show();
      }
    });
    getPendingDoctorVisitList();
  }

  @Override
  public void dcrItemSelected(int position, boolean isSelected) {
    // The tick is stored on the visit bean itself, which decideSelected later reads.
    adapter.getItem(position).setSelected(isSelected);
  }

  /** Posts the ids of the ticked visits, approved or cancelled together. */
  private void decideSelected(boolean isApproved) {
    // Collects the ids of ticked visits in list order; for example, ticked first and third rows
    // give two ids.
    List<Long> ids = new ArrayList<Long>();
    for (DoctorVisitBeanMobile visit : pendingVisits) {
      if (visit.isSelected()) {
        ids.add(visit.getDoctorVisitId());
      }
    }
    new ApproveDisapproveDCRTask(this, this, ids, isApproved).execute();
  }

  private void getPendingDoctorVisitList() {
    // Each response builds a new, unfiltered adapter, so the rows shown no longer follow the
    // search text.
    new GetDoctorVisitListTask(this, this, null, null, true).execute();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
      getPendingDoctorVisitList();
    }
  }

  @Override
  public void serverResponse(ResponseObject responseObj) {
    // Failed or invalid responses are handled by the base class and go no further.
    if (isErrorOccurred(new ResponseValidator().validateResponse(responseObj))) {
      return;
    }
    if (responseObj.getRequestID() == GetDoctorVisitListTask.GET_DOCTOR_VISIT_LIST_REQUEST) {
      GetDoctorVisitListResponse response = (GetDoctorVisitListResponse) responseObj.getData();
      if (response.getStatusCode() == 0) {
        List<DoctorVisitBeanMobile> visits = response.getDoctorVisitList();
        // A null list becomes an empty one so the adapter and decideSelected can iterate it.
        pendingVisits = visits == null ? new ArrayList<DoctorVisitBeanMobile>() : visits;
        adapter = new DoctorCallHistoryListAdapter(this, pendingVisits, this);
        list.setAdapter(adapter);
        // The message comes after the new adapter is set, so old rows are already cleared when
        // nothing is pending.
        if (visits == null || visits.isEmpty()) {
          showAlertMessage(Messages.ALERT_TITLE_WARNING, "No pending DCR found.", false);
        }
      } else {
        showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
      }
    } else if (responseObj.getRequestID() == GetDoctorVisitDetailsTask.GET_DOC_VISIT_DETAILS_REQUEST) {
      GetDoctorVisitDetailsResponse response = (GetDoctorVisitDetailsResponse) responseObj.getData();
      if (response.getStatusCode() == 0) {
        Intent intent = new Intent(this, DoctorVisitDetailsActivity.class);
        intent.putExtra("APPOINTMENT_DETAILS", response.getDoctorVisitDetails());
        intent.putExtra("DOCTOR_VISIT_BEAN", selectedDoctorVisitBean);
        // Started for a result under APPROVED_DONE so that a decision made there reloads this
        // list.
        startActivityForResult(intent, APPROVED_DONE);
      } else {
        showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
      }
    } else if (responseObj.getRequestID() == ApproveDisapproveDCRTask.APPROVE_DCR_REQUEST) {
      ApproveDoctorAppointmentsResponse response = (ApproveDoctorAppointmentsResponse) responseObj.getData();
      if (response.getStatusCode() == 0) {
        // After a successful batch decision the pending list is fetched again.
        getPendingDoctorVisitList();
      } else {
        showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
      }
    }
  }
}
