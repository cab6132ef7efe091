/*
 * Shows orders kept in the local database and leads to the add, edit and history screens. The list
 * is loaded through OrdersDao in onCreate and again in every onResume, so orders saved on other
 * screens appear when the user comes back. Tapping a row opens AddOrderActivity with that order,
 * the "Add Order" menu item opens ShopListActivity, and the history button opens
 * OrderHistoryListActivity.
 */
package com.zentadex.order;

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
import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.shop.ShopListActivity;
import com.zentadex.utils.Logger;

import java.util.List;

public class OrderListActivity extends BizMotionActionBarActivity {
	private ListView list;
	private OrderListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setContentView(R.layout.activity_order_list_new);
		
		list = (ListView) findViewById(R.id.list);
		
		// onResume repeats this load right after onCreate, so the first display reads the database
		// twice.
		OrdersDao ordersDao = new OrdersDao(this);
		List<OrderDetailsInfo> orderListInfo = ordersDao.getOrdersList();
		adapter = new OrderListAdapter(this, orderListInfo);
		list.setAdapter(adapter);
		list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The adapter field is read at click time, so positions map into whichever
						// adapter onResume set most recently.
						OrderDetailsInfo info = adapter.getItem(position);
						startAddOrderActivity(info);

					}
				});

		final EditText editText = (EditText) findViewById(R.id.editTxt);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// When user changed the Text
				Logger.print("Text [" + cs + "]");
				// Filters whichever adapter is current, matching by chemist name.
				if (adapter != null)
					adapter.getFilter().filter(cs.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		setTitle("Order List");
		findViewById(R.id.order_list_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startOrderHistoryListActivity();
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one action-bar item with id 0, always shown, which onOptionsItemSelected matches.
		MenuItemCompat.setShowAsAction(
				menu.add(0, 0, 0, "Add Order").setIcon(R.drawable.plus_icon_white),
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Id 0 is the "Add Order" item; any other id goes to the superclass.
		case 0:
			startChemistListActivity();
			return true;
		default:
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	private void startAddOrderActivity(OrderDetailsInfo orderDetails) {
		Intent intent = new Intent();
		// Same key name that OrderDetailsActivity reads, but here the value is an OrderDetailsInfo
		// meant for AddOrderActivity.
		intent.putExtra("ORDER_DETAILS_INFO", orderDetails);
		intent.setClass(OrderListActivity.this, AddOrderActivity.class);
		startActivity(intent);
	}
	
	private void startChemistListActivity() {
		Intent intent = new Intent();
		intent.setClass(OrderListActivity.this, ShopListActivity.class);
		startActivity(intent);
	}
	
	private void startOrderHistoryListActivity() {
		Intent intent = new Intent();
		intent.setClass(OrderListActivity.this, OrderHistoryListActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the adapter from the database each time the screen returns to the foreground.
		OrdersDao ordersDao = new OrdersDao(this);
		List<OrderDetailsInfo> orderListInfo = ordersDao.getOrdersList();
		adapter = new OrderListAdapter(this, orderListInfo);
		list.setAdapter(adapter);
	}

}
