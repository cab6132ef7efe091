/*
 * Lists doctors stored in the local database with live text search, and lets the user refresh the
 * list from the server by zone, area, market and sub-market. With the "ONLY_SELECTED" extra,
 * tapping a doctor returns it to the caller as the activity result; otherwise the tap opens the
 * details screen. The filter screen's result leads through sendDoctorList and GetDoctorListTask to
 * serverResponse. On success, serverResponse reloads from the local database, not from the
 * response's list, and rebuilds the adapter.
 */
package com.zentadex.doctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorListResponse;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.utils.Messages;

import java.util.List;

public class DoctorListActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {

	private ListView list;
	
	private DoctorsListAdapter dla;

	/**
	 * Request code 100 tags the filter screen, so onActivityResult can tell its result apart from
	 * others.
	 */
	private final int SEARCH_FILTER_REQUEST = 100;
	/**
	 * Stays false when the intent has no extras. It is also passed to the adapter.
	 */
	private boolean isOnlySelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_doctor_list_new);

		if (getIntent().getExtras() != null) {
			isOnlySelected = getIntent().getExtras().getBoolean("ONLY_SELECTED");
		}

		/* Creating view element */
		
		list = (ListView) findViewById(R.id.list);

		/* Getting list of doctors */
		DoctorsDao dd = new DoctorsDao(DoctorListActivity.this);
		List<DoctorSmallBean> doctors = dd.getDoctorsList();

		makeList(doctors);

		/* Listener of actions on list item */
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter,
					View view, int listItemIndex, long id) {

				if(isOnlySelected){
					Intent intent = new Intent();
					// The adapter resolves the tapped position, so with a search applied it
					// returns the doctor shown at that row.
					intent.putExtra("DOCTOR_DETAILS", dla.getItem(listItemIndex));
					setResult(Activity.RESULT_OK, intent);
					finish();
				}else{
					startDoctorDetailsActivity(listItemIndex);
				}
				
			}
		});

		/* Listener of actions on type to doctor list */
		EditText editTxt = (EditText) findViewById(R.id.editTxt);

		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (dla != null) {
					// Every text change re-runs the adapter's filter with the whole current text.
					// The null check covers changes before makeList has set the adapter.
					dla.getFilter().filter(s.toString());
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

		/* Listener of actions on filter search button */
		ImageView filterButton = (ImageView) findViewById(R.id.filter_button);
		filterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startDoctorSearchFilterActivity();
			}
		});

		/* Listener of actions on back button */
		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});

	}

	/**
	 * start doctor profile activity when user click on a doctor from the list
	 * 
	 * @param listIndex
	 */
	private void startDoctorDetailsActivity(int listIndex) {
		Intent intent = new Intent();
		intent.putExtra("DOCTOR_DETAILS",
				dla.getItem(listIndex));
		intent.setClass(DoctorListActivity.this, DoctorDetailsActivity.class);
		startActivity(intent);
	}

	private void startDoctorSearchFilterActivity() {
		Intent intent = new Intent();
		intent.setClass(DoctorListActivity.this,
				DoctorSearchFilterActivity.class);
		startActivityForResult(intent, SEARCH_FILTER_REQUEST);
	}

	/**
	 * Create list for list of doctors
	 * 
	 * @param doctors
	 */
	private void makeList(List<DoctorSmallBean> doctors) {

		
		// Each call replaces the previous adapter with a new one built from the given list.
		dla = new DoctorsListAdapter(DoctorListActivity.this, doctors, isOnlySelected);

		list.setAdapter(dla);
		dla.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		if (requestCode == SEARCH_FILTER_REQUEST) {
			if (resultCode == RESULT_OK) { // Activity.RESULT_OK
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// Bundle.getLong returns 0 for a missing key, and zero is then mapped to null.
					// For example, a zone of 5 with nothing else set becomes (5, null, null,
					// null).
					Long zoneId = bundle.getLong("ZONE_ID_KEY");
					Long areaId = bundle.getLong("AREA_ID_KEY");
					Long marketId = bundle.getLong("MARKET_ID_KEY");
					Long subMarketId = bundle.getLong("SUB_MARKET_ID_KEY");

					zoneId = zoneId == 0 ? null : zoneId;
					areaId = areaId == 0 ? null : areaId;
					marketId = marketId == 0 ? null : marketId;
					subMarketId = subMarketId == 0 ? null : subMarketId;

					sendDoctorList(zoneId, areaId, marketId, subMarketId);
				}
			}
		}
	}

	/**
	 * Send request to server for updated doctor list
	 * 
	 * @param zoneId
	 * @param areaId
	 * @param marketId
	 * @param subMarketId
	 */

	private void sendDoctorList(Long zoneId, Long areaId, Long marketId,
			Long subMarketId) {
		// The activity is both context and listener, so the result arrives in serverResponse.
		GetDoctorListTask getListTask = new GetDoctorListTask(
				DoctorListActivity.this, DoctorListActivity.this, zoneId,
				areaId, marketId, subMarketId, "JSON");
		getListTask.execute();
	}

	@Override
	public void serverResponse(ResponseObject result) {
		if (result.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST) {
			if (result.getStatus()) {
				GetDoctorListResponse response = (GetDoctorListResponse) result
						.getData();
				// On status code 0 the list is rebuilt from the local database. Any other code
				// shows the server's status message.
				if (response.getStatusCode() == 0) {
					DoctorsDao dd = new DoctorsDao(DoctorListActivity.this);
					List<DoctorSmallBean> doctors = dd.getDoctorsList();
					makeList(doctors);
					// A null doctor list in the response still rebuilds the list from the
					// database, then warns that no data was found.
					if(response.getDoctors() == null){
						showAlertMessage(Messages.ALERT_TITLE_WARNING,
								"No doctors data found.", true);
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							response.getStatusMsg(), true);
				}
			}
		}
	}
}
