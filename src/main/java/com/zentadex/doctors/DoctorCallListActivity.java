/*
 * Shows the locally stored DCR appointments from AppointmentsDao in a list that can be searched
 * through the adapter's filter. Tapping a row opens its details, the history button opens the
 * server-side visit history, and the action bar item opens the doctor list. The list is read again
 * in onResume, so returning from another screen shows the current stored data.
 */
package com.zentadex.doctors;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.view.MenuItemCompat;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.database.dao.AppointmentsDao;
import com.zentadex.utils.Logger;

public class DoctorCallListActivity extends BizMotionActionBarActivity {

  private ListView list;
  private DoctorCallListAdapter adapter;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    setContentView(R.layout.activity_doctor_call_list_new);
    setTitle("DCR List");
    list = (ListView) findViewById(R.id.list);
    
    // onResume, which runs after onCreate, reads the list again and replaces this adapter, so on
    // first start the data is loaded twice.
    AppointmentsDao dao = new AppointmentsDao(this);
    this.adapter = new DoctorCallListAdapter(this, dao.getAppointmentList());
    this.list.setAdapter(adapter);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {
        // Items come from the adapter that is current when the row is clicked, since the listener
        // reads the field rather than a captured adapter.
        startAppointmentActivity(adapter.getItem(position));
      }
    });
    
    EditText editTxt = (EditText) findViewById(R.id.editTxt);
    editTxt.addTextChangedListener(new TextWatcher() {
      
      @Override
      public void onTextChanged(CharSequence string, int start, int before, int count) {
        Logger.print("Text ["+string+"]");
        // Filtering acts on whichever adapter is set at the time; one set in onResume starts
        // unfiltered.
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

    findViewById(R.id.history_list_button).setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        startDoctorVisitHistoryListActivity();
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Adds one action bar item with ID 0, always shown as an icon; onOptionsItemSelected matches
    // that ID.
    MenuItemCompat.setShowAsAction(
        menu.add(Menu.NONE, 0, Menu.NONE, "Select Date").setIcon(
            R.drawable.plus_icon_white), MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case 0:
      startDoctorListActivity();
      return true;

    default:
      // Any other ID falls through to the superclass handling.
      return super.onOptionsItemSelected(item);
    }
  }

  private void startAppointmentActivity(DoctorAppoinmentDetails appointmentDetails) {
    Intent intent = new Intent();
    intent.putExtra("APPOINTMENT_DETAILS", appointmentDetails);
    intent.setClass(this, AppointmentDetailsActivity.class);
    startActivity(intent);
  }

  private void startDoctorListActivity() {
    Intent intent = new Intent();
    intent.setClass(this, DoctorListActivity.class);
    startActivity(intent);
  }
  
  private void startDoctorVisitHistoryListActivity() {
    Intent intent = new Intent();
    intent.setClass(this, DoctorCallHistoryListActivity.class);
    startActivity(intent);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    AppointmentsDao dao = new AppointmentsDao(this);
    // A fresh adapter over the newly read list replaces the old one, so records added while this
    // screen was in the background appear.
    this.adapter = new DoctorCallListAdapter(this, dao.getAppointmentList());
    this.list.setAdapter(adapter);
  }
}
