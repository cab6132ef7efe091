/*
 * Edits one chemist order held in an OrderDetailsInfo that arrives as an intent extra: products
 * are merged in from the medicine picker, amounts are typed into per-row boxes and the total price
 * is recomputed on each change. The order can be stored locally (insert when its id is -1,
 * otherwise update), discarded, or sent to the server. Sending first checks the delivery date,
 * shift and product amounts, then builds a CreateOrderRequest with location, cell and battery
 * data. The server reply comes back through serverResponse, and on success the local copy is
 * deleted and the screen closes.
 */
package com.zentadex.order;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.data.DCRShift;
import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.data.ProductInfo;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.doctors.MedicineOrderDialog;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.gps.GPSTracker;
import com.zentadex.request.CreateOrderRequest;
import com.zentadex.requesttask.CreateOrderTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreateOrderResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.CreateOrderBean;
import com.zentadex.response.beans.CreateOrderProductBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddOrderActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener, ServerResponseListener {

	/**
	 * The order being edited, shared by every handler; an id of -1 marks an order not yet stored
	 * in OrdersDao, and its product list drives the rows, the total and the request.
	 */
	private OrderDetailsInfo orderDetails;
	private LinearLayout itemHolderLayout;
	DatePickerDialog datePickerDialog;
	Button btn_addorder_selectdate;
	/**
	 * Server-format delivery date; it stays empty until the user picks a date, and
	 * createOrderRequest refuses to send while it is empty.
	 */
	String dateString = "";
	Spinner spinner_addorder_shift;
	/**
	 * Spinner entries: index 0 is a placeholder, and the chosen index is read back from this same
	 * list to get the shift name that is sent.
	 */
	List<String> shiftNameList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// requestWindowFeature must run before setContentView, and it can throw, so failures
			// are only logged.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_add_order);

		btn_addorder_selectdate = (Button) findViewById(R.id.btn_addorder_selectdate);

		// Assumes the starting intent carries extras with an OrderDetailsInfo under this key;
		// without them this line throws.
		orderDetails = (OrderDetailsInfo) getIntent().getExtras().getSerializable("ORDER_DETAILS_INFO");

		findViewById(R.id.add_item_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				startMedicineItem();
			}
		});

		findViewById(R.id.submit_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				createOrderVarification();
			}
		});

		findViewById(R.id.save_order_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				saveOrder();
			}
		});

		findViewById(R.id.discard_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				discardOrder();
			}
		});

		setTitle("Add Order");

		itemHolderLayout = (LinearLayout) findViewById(R.id.item_holder_layout);

		// A new order gets its creation date and the session's last known location; an existing
		// one only has its modified date refreshed.
		if(orderDetails.getId() == -1) {
			orderDetails.setCreatedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));

			if (UserSessionInfo.getInstance().getCurrentLocation() != null) {
				orderDetails.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				orderDetails.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			}

		} else {
			orderDetails.setModifiedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
		}

		final Calendar calendar = Calendar.getInstance();
		// The picker opens on today's date, and the minimum set below keeps earlier days from
		// being chosen.
		datePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// Calendar months and DatePicker months are both zero-based, so
						// monthOfYear is set as is; the time of day stays at the current time.
						Calendar newDate = Calendar.getInstance();
						newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						newDate.set(Calendar.MONTH, monthOfYear);
						newDate.set(Calendar.YEAR, year);
						dateString = Constants.SERVER_DATE_FORMAT.format(newDate.getTime());
						btn_addorder_selectdate.setText(Constants.CLIENT_DATE_FORMAT.format(newDate.getTime()));
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

		btn_addorder_selectdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				datePickerDialog.show();
			}
		});

		spinner_addorder_shift = (Spinner) findViewById(R.id.spinner_addorder_shift);
		shiftNameList = new ArrayList<>();
		shiftNameList.add("---SELECT---");
		shiftNameList.add(DCRShift.MORNING.name());
		shiftNameList.add(DCRShift.EVENING.name());

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
				shiftNameList);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_addorder_shift.setAdapter(dataAdapter);

		populateUI();
	}

	/**
	 * Fills the shop header and payment choice from the order, then builds the product rows.
	 * getPaymentType must be non-null; "cash" in any letter case checks the cash button, and any
	 * other value checks credit.
	 */
	private void populateUI() {

		((TextView) findViewById(R.id.shop_name_tv)).setText(orderDetails.getChemistName());
		((TextView) findViewById(R.id.shop_address_tv)).setText(orderDetails.getChemistAddress());
		((TextView) findViewById(R.id.shop_code_tv)).setText("Shop Code: "+orderDetails.getChemistCode());

		((RadioButton) findViewById(R.id.cash_radiobutton)).setChecked(orderDetails.getPaymentType().equalsIgnoreCase("CASH"));
		((RadioButton) findViewById(R.id.credit_radiobutton)).setChecked(!orderDetails.getPaymentType().equalsIgnoreCase("CASH"));

		// The discard row is shown only for an order already stored, since a new one has nothing
		// to delete.
		if(orderDetails.getId() == -1) {
			findViewById(R.id.discard_ll).setVisibility(View.GONE);
		} else {
			findViewById(R.id.discard_ll).setVisibility(View.VISIBLE);
		}
		makeOrderSectionUI();
	}

	/**
	 * Rebuilds every product row from scratch and recomputes the total, so each row's captured
	 * position always matches its index in the product list. For example, 3 units at 12.5 plus 2
	 * units at 40 gives 37.5 + 80 = 117.5, shown as 117.50.
	 */
	private void makeOrderSectionUI() {
		itemHolderLayout.removeAllViews();

		double totalPrice = 0;
		int position = 0;
		for(ProductInfo productInfo : orderDetails.getProductList()) {

			LinearLayout linearLayout = new LinearLayout(AddOrderActivity.this);
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 3));
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER);
			// Row index captured for the long-press delete and the amount box; it stays valid
			// because any change to the list rebuilds all rows.
			final int finalPosition = position;
			final String message = productInfo.getProduct().getName();
			// Always false here, so the delete dialog always removes the row.
			final boolean isInstallment = false;
			linearLayout.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(isInstallment, finalPosition, message);
					return true;
				}
			});

			linearLayout.addView(getTextView(productInfo.getProduct().getName(), Gravity.CENTER));
			// The amount box is tied to the same index, so edits write straight into that product
			// in the list.
			linearLayout.addView(getEditTextView(""+productInfo.getAmount(), Gravity.CENTER, position));
			linearLayout.addView(getTextView("\u09f3" + productInfo.getProduct().getTP(), Gravity.CENTER));

			itemHolderLayout.addView(linearLayout);

			totalPrice += (productInfo.getAmount() * productInfo.getProduct().getTP());
			position++;
		}

		orderDetails.setTotalPrice(totalPrice);
		((TextView) findViewById(R.id.total_price_tv)).setText(String.format("\u09f3%.2f", totalPrice));
	}

	private TextView getTextView(String string, int gravity) {
		TextView textView = new TextView(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		textView.setPadding(10, 10, 10, 10);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(gravity);
		textView.setText(string);
		textView.setTextColor(Color.BLACK);
		return textView;
	}

	/**
	 * Builds a numeric amount box whose edits update the product at the given index and the shown
	 * total. The length filter caps the entry at four characters, so at most 9999.
	 */
	private EditText getEditTextView(String string, int gravity, final int position) {
		final EditText editText = new EditText(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		editText.setPadding(10, 10, 10, 10);
		editText.setLayoutParams(layoutParams);
		editText.setGravity(gravity);
		editText.setText(string);
		editText.setSingleLine();
		editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		editText.setTextColor(Color.BLACK);
		editText.setBackgroundColor(Color.WHITE);
		editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String string = editText.getText().toString();
				// Empty text leaves the previous amount unchanged. Text that parseInt rejects,
				// such as "1.5" (which the decimal input type allows), throws, is caught and
				// logged, and also leaves the amount as it was.
				if(string != null && string.trim().length() > 0) {
					try {
						orderDetails.getProductList().get(position).setAmount(Integer.parseInt(string));
						calculateTotalAmount();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		return editText;
	}

	/**
	 * Same sum as makeOrderSectionUI, but without rebuilding the rows, so the amount box being
	 * typed into is not replaced while the user edits it.
	 */
	private void calculateTotalAmount() {
		double totalPrice = 0;

		for (ProductInfo productInfo : orderDetails.getProductList()) {
			totalPrice += (productInfo.getAmount() * productInfo.getProduct().getTP());
		}
		orderDetails.setTotalPrice(totalPrice);
		((TextView) findViewById(R.id.total_price_tv)).setText(String.format("\u09f3%.2f", totalPrice));
	}

	@Override
	public void onBackPressed() {
		handleBackButton();
	}

	/**
	 * With no products, back just closes the screen. Otherwise the user is asked to save: "Yes"
	 * runs saveOrder, which closes the screen once the order is stored, and "No" closes without
	 * storing.
	 */
	private void handleBackButton() {
		if(orderDetails.getProductList().size() == 0) {
			finish();
			return;
		}
		new AlertDialog.Builder(AddOrderActivity.this)
				.setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage("Do you want to save this order?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						saveOrder();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				finish();
			}
		}).create().show();
	}

	/**
	 * Opens the medicine picker for this chemist's type; picked products come back through the
	 * MedicineItemSelectionListener methods this activity implements.
	 */
	private void startMedicineItem() {
		new MedicineOrderDialog(this, true, orderDetails.getChemistType()).show(getFragmentManager(), "");
	}

	/**
	 * Merges a picked product into the order by product id: an existing entry with 5 units and a
	 * pick of 3 becomes 8. A new id is appended. Then the modified date is stamped and the rows
	 * are rebuilt.
	 */
	@Override
	public void medicineSelected(ProductBean product, int amount, int orderType) {
		boolean isFound = false;
		for (int i = 0; i < orderDetails.getProductList().size(); i++) {
			if(orderDetails.getProductList().get(i).getProduct().getProductId().longValue() == product.getProductId().longValue()) {
				orderDetails.getProductList().get(i).setAmount(orderDetails.getProductList().get(i).getAmount() + amount);
				isFound = true;
				break;
			}
		}
		if(!isFound) {
			orderDetails.getProductList().add(new ProductInfo(product, amount));
		}
		orderDetails.setModifiedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
		makeOrderSectionUI();
	}

	@Override
	public void medicineUnselected(ProductBean product, int orderType, int orderType2) {

	}

	@Override
	public void medicineSelected(CompetitorProductBean competitorProductBean) {

	}

	/**
	 * Stores the order locally with the payment type taken from the radio buttons. An empty order
	 * is not stored and a warning is shown instead; otherwise the screen closes after the insert
	 * or update.
	 */
	private void saveOrder() {
		boolean isCashSelected = ((RadioButton) findViewById(R.id.cash_radiobutton)).isChecked();
		orderDetails.setPaymentType(isCashSelected ? "CASH" : "CREDIT");
		if(orderDetails.getProductList().size() > 0) {
			OrdersDao ordersDao = new OrdersDao(this);
			Logger.print("Order ID :" + orderDetails.getId());
			if(orderDetails.getId() == -1) {
				ordersDao.insertOrder(orderDetails);
			} else {
				ordersDao.updateOrder(orderDetails);
			}
			finish();
		} else {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_NO_ITEM, true);
		}
	}

	/**
	 * Sends the order at once if it has products; an empty order is sent only after the user
	 * confirms it.
	 */
	private void createOrderVarification() {
		if(orderDetails.getProductList().size() == 0) {
			new AlertDialog.Builder(AddOrderActivity.this)
					.setTitle(Messages.ALERT_TITLE_WARNING)
					.setCancelable(true)
					.setMessage("Are you sure want to send empty order?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							createOrderRequest();
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					// Do nothing.
				}
			}).create().show();
		} else {
			createOrderRequest();
		}
	}

	/**
	 * Checks the delivery inputs, builds the request bean and starts the upload. Each failed check
	 * shows an alert and returns before anything is sent.
	 */
	private void createOrderRequest() {
		CreateOrderBean createOrderBean = new CreateOrderBean();

		createOrderBean.setChemistId(orderDetails.getChemistId());
		createOrderBean.setFieldForceId(UserSessionInfo.getInstance().getPersonId(this));

		// Starts from the location stored on the order; the GPS reading below overwrites it when a
		// fix can be obtained.
		createOrderBean.setLatitude(orderDetails.getLatitude());
		createOrderBean.setLongitude(orderDetails.getLongitude());
			if (dateString.equalsIgnoreCase("")) {
				showAlertMessage("Error", "Please Select Delivery Date.", true);
				return;
			}
		createOrderBean.setDeliveryDate(dateString);

		// Position 0 is the placeholder entry, so a real shift must be chosen.
		if (spinner_addorder_shift.getSelectedItemPosition() == 0) {
			showAlertMessage("Error", "Please Select Delivery Shift.", true);
			return;
		}
		createOrderBean.setDeliveryShift(shiftNameList.get(spinner_addorder_shift.getSelectedItemPosition()));

		GPSTracker gpsTracker = new GPSTracker(this);
		if (gpsTracker.canGetLocation()) {
			try {
				// Each coordinate is read in its own try, so a failure on one still lets the other
				// be set.
				createOrderBean.setLatitude(new GPSTracker(this).getLatitude());
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				createOrderBean.setLongitude(new GPSTracker(this).getLongitude());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		createOrderBean.setPaymentType(((RadioButton) findViewById(R.id.cash_radiobutton)).isChecked() ? "CASH" : "CREDIT");

		List<CreateOrderProductBean> createOrderProductBeen = new ArrayList<>();

		for (ProductInfo productInfo : orderDetails.getProductList()) {
			CreateOrderProductBean createOrderProductBean = new CreateOrderProductBean();
			createOrderProductBean.setProductId(productInfo.getProduct().getProductId());
			createOrderProductBean.setAmount(productInfo.getAmount());
			createOrderProductBeen.add(createOrderProductBean);
			// Checks happen per product, in list order: the first product with zero amount stops
			// the send with a warning naming it.
			if(productInfo.getAmount() == 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						"Please add quantity for product "+productInfo.getProduct().getName(), true);
				return;
			}
		}

		createOrderBean.setProductList(createOrderProductBeen);

		final double batteryStatus = DeviceInfo.getBatteryStatus(this);

		CreateOrderRequest createOrderRequest = new CreateOrderRequest();
		// Cell tower data is optional; any failure is logged and the request goes out without
		// those fields.
		try {
			CellIdProvider cellIdProvider = new CellIdProvider();
			CellIdProvider.CellIdInfo cellIdInfo = cellIdProvider.getCellIdInfo(this);
			createOrderRequest.setMCC(cellIdInfo.getMCC());
			createOrderRequest.setMNC(cellIdInfo.getMNC());
			createOrderRequest.setLAC(cellIdInfo.getLAC());
			createOrderRequest.setCellId(cellIdInfo.getCellId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		createOrderRequest.setBatteryCharge(batteryStatus);
		createOrderRequest.setOrder(createOrderBean);

		// Runs the upload with a progress dialog; its result is delivered to serverResponse on
		// this activity.
		CreateOrderTask createOrderTask = new CreateOrderTask(this, this, createOrderRequest);
		createOrderTask.setDialogShow(true);
		createOrderTask.execute();
	}

	/**
	 * Handles the create-order reply after the shared validation. Only a CREATE_ORDER_REQUEST
	 * reply with a true status is acted on, and status code 0 counts as success.
	 */
	@Override
	public void serverResponse(ResponseObject response) {
		ResponseValidator responseValidator = new ResponseValidator();
		if (isErrorOccurred(responseValidator.validateResponse(response))) {
			return;
		}
		if(response.getRequestID() == CreateOrderTask.CREATE_ORDER_REQUEST) {
			if(response.getStatus()) {
				final CreateOrderResponse createOrderResponse = (CreateOrderResponse) response.getData();
				if(createOrderResponse.getStatusCode() == 0) {
					// Not cancellable, so the only way out is "Ok", which deletes the local copy
					// and closes the screen.
					new AlertDialog.Builder(AddOrderActivity.this)
							.setTitle("Info")
							.setCancelable(false)
							.setMessage("Order has been submitted successfully.")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									deleteOrder();
									finish();
								}
							}).create().show();
				} else {
					// Any non-zero status code shows the server's message as a warning and leaves
					// the order on screen for another try.
					showAlertMessage(Messages.ALERT_TITLE_WARNING, createOrderResponse.getStatusMsg(), false);
				}
			}
		}
	}

	/**
	 * Removes the stored copy by the order's id.
	 */
	private void deleteOrder() {
		OrdersDao ordersDao = new OrdersDao(this);
		ordersDao.deleteOrder(orderDetails.getId());
	}

	/**
	 * After confirmation, deletes the stored order and closes; "No" leaves everything as it is.
	 */
	private void discardOrder() {
		new AlertDialog.Builder(AddOrderActivity.this)
				.setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage("Are you sure want to discard this order?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						deleteOrder();
						finish();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Do nothing.
			}
		}).create().show();
	}

	/**
	 * Asks before removing the product at the given index, then rebuilds the rows so the remaining
	 * indexes and the total are recomputed.
	 */
	private void showDeleteAlert(final boolean isInstallment, final int position, String message) {
		new AlertDialog.Builder(AddOrderActivity.this)
				.setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage("Are you sure want to delete [ "+message+" ] ?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						if(!isInstallment) {
							orderDetails.getProductList().remove(position);
							makeOrderSectionUI();
						}
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Do nothing.
			}
		}).create().show();
	}
}
