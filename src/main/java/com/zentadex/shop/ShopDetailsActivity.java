/*
 * Shows one chemist's details, passed in as a serialized ChemistBean under "SHOP_DETAILS", and
 * offers three actions: opening an order, viewing the stored location on a map, and replacing that
 * location. The location update is a round trip. UpdateLocationMapActivity is started for a
 * result, and the new coordinates are read from the UserSessionInfo session location. They are
 * copied into the bean and sent to the server with UpdateLocationTask. serverResponse then handles
 * the reply and, on success, writes the changed bean to the local chemist table, so the bean is
 * the state shared across all these steps.
 */
package com.zentadex.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.MapActivity;
import com.zentadex.bizmotion.SharedPrefManager;
import com.zentadex.bizmotion.UpdateLocationMapActivity;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.order.AddOrderActivity;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.UpdateLocationTask;
import com.zentadex.response.UpdateLocationResponse;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.utils.LocationEntityType;
import com.zentadex.utils.MapImageLoader;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.norraria.imageutil.ImageLoader;
import com.google.android.gms.maps.model.LatLng;

public class ShopDetailsActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {

	/**
	 * Chemist shown on screen; read from the intent in onCreate, used by every action, and given
	 * new coordinates in onActivityResult before they are saved.
	 */
	private ChemistBean shopDetails;
	
	/**
	 * Request code that matches the result from UpdateLocationMapActivity in onActivityResult.
	 */
	private int UPDATE_LOCATION_REQ = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature throws once content has been added, so the call comes before
		// setContentView and any failure is only logged.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_shop_details);
		// populateUI and every click handler read this bean, so the starting intent must carry it
		// under this key, as ShopListActivity does.
		shopDetails = (ChemistBean) getIntent().getExtras().getSerializable(
				"SHOP_DETAILS");
		Button addOrderBtn = (Button) findViewById(R.id.add_order_button);
		addOrderBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startAddOrderActivity();
			}
		});
		
		View locationLayout = findViewById(R.id.location_ll);
		locationLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startMapActivity(shopDetails.getLatitude(), shopDetails.getLongitude());
			}
		});
		
		View updateCurLocation = findViewById(R.id.update_location_button);
		updateCurLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateLocationMapActivity();
			}
		});
		
		setTitle("Chemist Details");

		// Runs after shopDetails is set, since every field it fills comes from that bean.
		populateUI();

	}

	private void populateUI() {
		TextView shopOwnerName = (TextView) findViewById(R.id.shop_owner_name_tv);
		// The owner name label is cleared rather than filled from the bean.
		shopOwnerName.setText("");
		TextView tvshopName = (TextView) findViewById(R.id.shop_name_tv);
		tvshopName.setText(shopDetails.getName());
		
		TextView tv_shopdetails_type= (TextView) findViewById(R.id.tv_shopdetails_type);
		tv_shopdetails_type.setText("Type: "+shopDetails.getType());
		
		TextView tv_shopdetails_address =(TextView) findViewById(R.id.tv_shopdetails_address);
		tv_shopdetails_address.setText("Address: "+shopDetails.getAddressText());
		
		TextView tv_shopdetails_code =(TextView) findViewById(R.id.tv_shopdetails_code);
		tv_shopdetails_code.setText("Code: "+shopDetails.getDisplayCode());

		ImageView shopOwnerImage = (ImageView) findViewById(R.id.shop_owner_profile_iv);
		// Owner photo is loaded from its URL at 150 by 150, with the same default drawable passed
		// for both drawable arguments.
		ImageLoader.start(shopDetails.getOwnerImageUrl(), shopOwnerImage,
				getResources().getDrawable(R.drawable.sales_default), getResources()
				.getDrawable(R.drawable.sales_default), 150, 150);
		TextView mobile = (TextView) findViewById(R.id.mobile_tv);
		mobile.setText(shopDetails.getMobileNumber());

		TextView phone = (TextView) findViewById(R.id.phone_tv);
		phone.setText(shopDetails.getPhoneNumber());

		TextView email = (TextView) findViewById(R.id.email_tv);
		email.setText(shopDetails.getEmailAddress());

		ImageView locationImageView = (ImageView) findViewById(R.id.location_iv);
		// A map image for the stored coordinates is loaded into the location view by running
		// MapImageLoader with execute.
		new MapImageLoader(shopDetails.getLatitude(),
				shopDetails.getLongitude()).execute(locationImageView);

		TextView addressView = (TextView) findViewById(R.id.address_tv);
		addressView.setText(shopDetails.getAddressText());
		
		SharedPrefManager prefManager = SharedPrefManager.getInstance();
		String role = prefManager.getUserRoll(this);
		// The role stored in shared preferences decides what the screen offers; only the surveyor
		// branch changes anything, while MPO, AM and unknown roles keep the full layout.
		if(UserRole.MPO.getName().equals(role)) {
			
		}else if(UserRole.SURVEYOR.getName().equals(role)) {
			// Surveyors cannot place orders
			Button addOrderBtn = (Button) findViewById(R.id.add_order_button);
			addOrderBtn.setVisibility(View.GONE);
			
		}else if(UserRole.AM.getName().equals(role)) {
			
		}

	}

	private void startAddOrderActivity() {
		OrdersDao orderDao = new OrdersDao(this);
		// If the orders DAO returns an order for this chemist id, it is passed on as is; only when
		// it returns null is a fresh order built from the bean's fields.
		OrderDetailsInfo newOrder = orderDao.getOrder(shopDetails.getChemistId());
		if (newOrder == null) {
			newOrder = new OrderDetailsInfo();
			newOrder.setChemistId(shopDetails.getChemistId());
			newOrder.setChemistName(shopDetails.getName());
			newOrder.setChemistAddress(shopDetails.getAddressText());
			newOrder.setChemistType(shopDetails.getType());
			// Concatenating with an empty string turns the code into a String, so a code of 42
			// becomes "42".
			newOrder.setChemistCode(shopDetails.getCode()+"");
		}
		Intent chemist = new Intent();
		chemist.putExtra("ORDER_DETAILS_INFO", newOrder);
		chemist.setClass(this, AddOrderActivity.class);
		startActivity(chemist);
	}
	
	private void startMapActivity(double latitude, double longitude) {
		Intent chemist = new Intent();
		// Coordinates travel as a single parcelable LatLng extra under the key "position".
		LatLng position = new LatLng(latitude, longitude);
		chemist.putExtra("position", position);
		chemist.setClass(this, MapActivity.class);
		startActivity(chemist);
	}
	
	private void updateLocationMapActivity() {
		Intent chemist = new Intent();
		chemist.setClass(this, UpdateLocationMapActivity.class);
		// Started for a result so onActivityResult runs when that activity finishes; the code
		// there reads the location from UserSessionInfo and does not use the returned intent.
		startActivityForResult(chemist, UPDATE_LOCATION_REQ);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == UPDATE_LOCATION_REQ && resultCode == Activity.RESULT_OK) {
			// A latitude or longitude of exactly 0.0 counts as no valid location, so a session
			// location of (23.8, 0.0) is rejected with a warning and nothing is sent.
			if(UserSessionInfo.getInstance().getCurrentLocation().latitude != 0.0 && 
					UserSessionInfo.getInstance().getCurrentLocation().longitude != 0.0) {
				// The bean gets the new coordinates before the request, so serverResponse can save
				// the bean as it stands once the server accepts it.
				shopDetails.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				shopDetails.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
				// The activity is passed twice; it implements ServerResponseListener, and its
				// serverResponse handles this task's request id.
				UpdateLocationTask updateLocationTask = new UpdateLocationTask(this, this, 
						UserSessionInfo.getInstance().getCurrentLocation().latitude, 
						UserSessionInfo.getInstance().getCurrentLocation().longitude, shopDetails.getChemistId(), LocationEntityType.CHEMIST);
				updateLocationTask.execute();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, "Valid Location not found yet.", true);
			}
		}
	}
	
	@Override
	public void serverResponse(ResponseObject response) {
		// Every reply is first checked by ResponseValidator; when isErrorOccurred reports an
		// error, nothing else runs.
		if (isErrorOccurred(new ResponseValidator().validateResponse(response))) {
			return;
		}

		if (response.getRequestID() == UpdateLocationTask.UPDATE_CUR_LOC_REQUEST)
		{
			// A reply whose status is false falls through with no message and no local save.
			if(response.getStatus()) {
				UpdateLocationResponse updateLocationResponse = (UpdateLocationResponse) response.getData();
				// Only status code 0 counts as success, and only then is the bean written to the
				// local chemist table; any other code shows the server's status message as a
				// warning.
				if(updateLocationResponse.getStatusCode() == 0) {
					ChemistsDao dao = new ChemistsDao(this);
					dao.updateChemist(shopDetails);
					showAlertMessage("Success", "Location has been updated successfully.", true);
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, updateLocationResponse.getStatusMsg(), true);
				}
			}
		}

	}

}
