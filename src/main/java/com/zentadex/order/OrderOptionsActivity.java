/*
 * A menu screen with three buttons that each open a different order list screen. The row holding
 * the third button is shown or hidden depending on the user role stored in shared preferences.
 * Role handling runs once, in onCreate, after the click listeners are attached.
 */
package com.zentadex.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.utils.UserRole;

public class OrderOptionsActivity extends BizMotionActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// Wrapped so that a failure to drop the title bar is only printed and setup still
			// reaches setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}catch(Exception e){
			e.printStackTrace();
		}
		setContentView(R.layout.activity_order_options);
		
		setTitle("Orders");
		
		findViewById(R.id.my_save_order_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startOrderListActivity();
			}

		});
		
		findViewById(R.id.my_order_history_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startMyOrderHistoryListActivity();
			}
		});
		
		findViewById(R.id.mpo_order_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startMPOOrderHistoryListActivity();
			}
		});
		
		// Must run after setContentView, because it looks up the MPO button row by id.
		populateUI();
	}
	
	private void startOrderListActivity(){
		Intent intent = new Intent();
		intent.setClass(OrderOptionsActivity.this, OrderListActivity.class);
		startActivity(intent);
	}

	private void startMPOOrderHistoryListActivity(){
		Intent intent = new Intent();
		intent.setClass(OrderOptionsActivity.this, MpoOrderListActivity.class);
		startActivity(intent);
	}
	
	private void startMyOrderHistoryListActivity(){
		Intent intent = new Intent();
		intent.setClass(OrderOptionsActivity.this, OrderHistoryListActivity.class);
		startActivity(intent);
	}
	
	private void populateUI() {
		String sUserRoll = SharedPrefManager.getInstance().getUserRoll(OrderOptionsActivity.this);
		// The constant is on the left, so a null stored role counts as a non-MPO role and the row
		// is made visible.
		if(UserRole.MPO.getName().equals(sUserRoll)){
			LinearLayout buttonLayout = ((LinearLayout) findViewById(R.id.mpo_order_button_ll));
			buttonLayout.setVisibility(View.GONE);
		}else{
			LinearLayout buttonLayout = ((LinearLayout) findViewById(R.id.mpo_order_button_ll));
			buttonLayout.setVisibility(View.VISIBLE);
		}
	}
}
