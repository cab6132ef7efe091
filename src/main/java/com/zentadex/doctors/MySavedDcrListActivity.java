package com.zentadex.doctors;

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
import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.database.dao.AppointmentsDao;

/**
 * The DCRs saved on this device and not yet sent, with a name filter; a tap opens one to edit or
 * submit.
 */
public class MySavedDcrListActivity extends BizMotionActionBarActivity {

  private ListView list;
  private MySavedDcrListAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
    setContentView(R.layout.activity_doctor_call_list_new);
    list = (ListView) findViewById(R.id.list);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startAppointmentActivity(adapter.getItem(position));
      }
    });

    ((EditText) findViewById(R.id.editTxt)).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence string, int start, int before, int count) {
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

    findViewById(R.id.history_list_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(MySavedDcrListActivity.this, DoctorCallHistoryListActivity.class));
      }
    });
  }

  private void startAppointmentActivity(DoctorAppoinmentDetails appointmentDetails) {
    Intent intent = new Intent();
    intent.putExtra("APPOINTMENT_DETAILS", appointmentDetails);
    intent.setClass(this, AppointmentDetailsActivity.class);
    startActivity(intent);
  }

  /** Rebuilt from the database on every resume, so DCRs saved, sent or discarded meanwhile show. */
  @Override
  protected void onResume() {
    super.onResume();
    adapter = new MySavedDcrListAdapter(this, new AppointmentsDao(this).getAppointmentList());
    list.setAdapter(adapter);
  }
}
