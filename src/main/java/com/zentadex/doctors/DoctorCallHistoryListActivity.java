/*
 * Lists the doctor visit history fetched from the server for a date range, seven days back from
 * now by default, and lets the user narrow it by doctor name or pick a new range in a dialog. Both
 * requests run as tasks that report back through serverResponse, which tells them apart by request
 * ID. A list reply rebuilds the adapter, and a details reply opens DoctorVisitDetailsActivity with
 * the tapped row. When that screen returns RESULT_OK, the list is fetched again for the last
 * chosen range.
 */
package com.zentadex.doctors;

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

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.requesttask.GetDoctorVisitDetailsTask;
import com.zentadex.requesttask.GetDoctorVisitListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorVisitDetailsResponse;
import com.zentadex.response.GetDoctorVisitListResponse;
import com.zentadex.response.beans.DoctorVisitBeanMobile;
import com.zentadex.response.beans.DoctorVisitDetailsBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DoctorCallHistoryListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

  private ListView list;
  private DoctorCallHistoryListAdapter adapter;
  /**
   * Request code for the details screen; an OK result with this code triggers a reload.
   */
  public static final int APPROVED_DONE = 100;
  /**
   * The range last requested, kept so that a reload after the details screen repeats it.
   */
  private String selectedStartDate;
  private String selectedEndDate;
  /**
   * The row tapped most recently, held until its details arrive so that both can be sent on
   * together.
   */
  private DoctorVisitBeanMobile selectedDoctorVisitBean;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    setContentView(R.layout.activity_doctor_history_list_new);
    list = findViewById(R.id.list);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {
        // The position indexes the adapter's current, possibly filtered, list, so the tapped row
        // is the one shown.
        getDoctorVisitDetails(adapter.getItem(position));
      }
    });
    
    EditText editTxt = findViewById(R.id.editTxt);
    editTxt.addTextChangedListener(new TextWatcher() {
      
      @Override
      public void onTextChanged(CharSequence string, int start, int before, int count) {
        // The adapter is null until the first list reply arrives; typing before then does nothing.
        if(adapter!=null){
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

    findViewById(R.id.filter_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showFilterDialog();
      }
    });
    
    // Default range: the last seven days
    Calendar cal = Calendar.getInstance();
    // Both bounds use the server date format; the end is now and the start is the same time seven
    // days earlier.
    selectedEndDate= Constants.SERVER_DATE_FORMAT.format(cal.getTime());
    cal.add(Calendar.DATE, -7);
    selectedStartDate= Constants.SERVER_DATE_FORMAT.format(cal.getTime());
    getDoctorVisitList(selectedStartDate, selectedEndDate);
  }
  
  private void makeList(List<DoctorVisitBeanMobile> list) {
    // A null list from the server becomes an empty one, so the adapter always has a list to show.
    if(list==null){
      list = new ArrayList<DoctorVisitBeanMobile>(); 
    }
    // Each reply builds a fresh adapter, so its rows start unfiltered.
    this.adapter = new DoctorCallHistoryListAdapter(this, list);
    this.list.setAdapter(adapter);
    this.adapter.notifyDataSetChanged();
  }
  
  private void getDoctorVisitList(String startDate, String endDate) {
    new GetDoctorVisitListTask(this, this, startDate, endDate).execute();
  }
  
  private void getDoctorVisitDetails(DoctorVisitBeanMobile doctorVisitBean) {
    this.selectedDoctorVisitBean = doctorVisitBean;
    new GetDoctorVisitDetailsTask(this, this, doctorVisitBean.getDoctorVisitId()).execute();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if(requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
      getDoctorVisitList(selectedStartDate, selectedEndDate);
    }
  }
  
  /**
   * Both pickers are read only when Done is pressed; Cancel closes the dialog and keeps the
   * previous range.
   */
  private void showFilterDialog(){
    View v = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);
    final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    alertDialog.setView(v);
    final DatePicker startDatePicker = (DatePicker) v.findViewById(R.id.start_date_picker);
    final DatePicker endDatePicker = (DatePicker) v.findViewById(R.id.end_date_picker);
    v.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int day = startDatePicker.getDayOfMonth();
        int month = startDatePicker.getMonth();
        int year = startDatePicker.getYear();
        // DatePicker months count from zero, hence the +1; month and day are padded to two digits,
        // so month index 2 and day 5 in year Y give 03:05:Y:00:00.
        selectedStartDate = (month+1>9?month+1:"0"+(month+1))+":"+(day>9?day:"0"+day)+":"+year+":00:00";
        Logger.print(selectedStartDate);
        
        int endDay = endDatePicker.getDayOfMonth();
        int endMonth = endDatePicker.getMonth();
        int endYear = endDatePicker.getYear();
        selectedEndDate = (endMonth+1>9?endMonth+1:"0"+(endMonth+1))+":"+(endDay>9?endDay:"0"+endDay)+":"+endYear+":00:00";
        Logger.print(selectedEndDate);
        alertDialog.dismiss();
        getDoctorVisitList(selectedStartDate, selectedEndDate);
      }
    });
    v.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        alertDialog.dismiss();
      }
    });
    alertDialog.show();
  }

  @Override
  public void serverResponse(ResponseObject responseObj) {
    // Validation runs first; if isErrorOccurred reports an error, the reply is dropped here.
    if(isErrorOccurred(new ResponseValidator().validateResponse(responseObj))){
      return;
    }
    if (responseObj.getRequestID() == GetDoctorVisitListTask.GET_DOCTOR_VISIT_LIST_REQUEST) {
      // A false status is ignored silently; a nonzero status code shows the server's message.
      if (responseObj.getStatus()) {
        GetDoctorVisitListResponse getDoctorVisitListResponse = (GetDoctorVisitListResponse) responseObj.getData();
        if (getDoctorVisitListResponse.getStatusCode() == 0) {
          makeList(getDoctorVisitListResponse.getDoctorVisitList());
          // A null list has already been given an empty adapter above and then gets this warning.
          if(getDoctorVisitListResponse.getDoctorVisitList()==null){
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
          }
        } else {
          showAlertMessage(Messages.ALERT_TITLE_WARNING, getDoctorVisitListResponse.getStatusMsg(), true);
        } 
      } 
    } else if(responseObj.getRequestID() == GetDoctorVisitDetailsTask.GET_DOC_VISIT_DETAILS_REQUEST) {
      if (responseObj.getStatus()) {
        GetDoctorVisitDetailsResponse getDocVisitDetailsRes = (GetDoctorVisitDetailsResponse) responseObj.getData();
        if (getDocVisitDetailsRes.getStatusCode() == 0) {
          startDoctorVisitDetailsActivity(getDocVisitDetailsRes.getDoctorVisitDetails());
        } else {
          showAlertMessage(Messages.ALERT_TITLE_WARNING, getDocVisitDetailsRes.getStatusMsg(), true);
        } 
      }
    }
  }
  
  private void startDoctorVisitDetailsActivity(DoctorVisitDetailsBean docVisitDetails) {
    Intent intent = new Intent();
    intent.putExtra("APPOINTMENT_DETAILS", docVisitDetails);
    // The tapped row travels with its details so that the next screen has both.
    intent.putExtra("DOCTOR_VISIT_BEAN", selectedDoctorVisitBean);
    intent.setClass(this, DoctorVisitDetailsActivity.class);
    startActivityForResult(intent,APPROVED_DONE);
  }
}
