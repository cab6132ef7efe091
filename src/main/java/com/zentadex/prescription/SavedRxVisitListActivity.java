/*
 * Lists saved Rx visits read from the local database and opens the details screen for the visit
 * tapped. The list is loaded in onCreate and loaded again into a fresh adapter in onResume, which
 * also runs on returning from the details screen, so the rows follow the current database
 * contents. Each edit in the search box goes to the adapter's filter, and a tap looks up the visit
 * by its position among the rows now shown.
 */
package com.zentadex.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.data.RxVisitDetails;
import com.zentadex.database.dao.RxVisitDao;
import com.zentadex.utils.Logger;

import java.util.List;

public class SavedRxVisitListActivity extends BizMotionActionBarActivity {

	private ListView list;
	private SavedRxVisitListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_rx_visit_list);

		list = (ListView) findViewById(R.id.list);

		RxVisitDao dao = new RxVisitDao(this);
		List<RxVisitDetails> rxList = dao.getRxSeenList();

		adapter = new SavedRxVisitListAdapter(this, rxList);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position refers to the filtered rows, so this returns the visit actually
				// shown in the tapped row.
				RxVisitDetails rxVisitDetails = adapter.getItem(position);
				startRxSeenActivity(rxVisitDetails);
			}
		});

		EditText editText = (EditText) findViewById(R.id.editTxt);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Logger.print("Text [" + s + "]");
				// The adapter field is read at each keystroke, so typing after onResume filters
				// the adapter created there.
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

	}

	private void startRxSeenActivity(RxVisitDetails rxVisitDetails) {
		Intent intent = new Intent();
		// The whole visit travels in the Intent under this key, so the receiving screen must read
		// it with the same key.
		intent.putExtra("RX_VISIT_DETAILS_KEY", rxVisitDetails);
		intent.setClass(this, RxVisitDetailsActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		RxVisitDao dao = new RxVisitDao(this);
		List<RxVisitDetails> rxList = dao.getRxSeenList();

		adapter = new SavedRxVisitListAdapter(this, rxList);
		list.setAdapter(adapter);


	}
}
