/*
 * Shows one month's doctor visit plans as a table with one row per plan: the doctor, the number of
 * schedules that promote products, and the distinct product names. When isForAM is false the user
 * can add, edit or delete plans locally and submit them. When isForAM is true the user can pick
 * another month to load, or approve the plans shown. Plans arrive in the launching intent's extras
 * and are edited in AddDoctorVisitPlanActivity through startActivityForResult. All of them live in
 * the shared doctorVisitPlanDetails object, and every change ends with populateUI rebuilding the
 * table from it. Server tasks report back through serverResponse, which dispatches on request ID.
 */
package com.zentadex.plan;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.request.CreateDoctorVisitPlanRequest;
import com.zentadex.requesttask.ApproveDoctorVisitTourPlanTask;
import com.zentadex.requesttask.CreateDoctorVisitPlanTask;
import com.zentadex.requesttask.GetDoctorVisitPlanTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.CreateDoctorVisitPlanResponse;
import com.zentadex.response.GetDoctorVisitPlansResponse;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.DoctorVisitPlanRequestBean;
import com.zentadex.response.beans.DoctorVisitPlanScheduleBean;
import com.zentadex.response.beans.DoctorVisitPlanScheduleRequestBean;
import com.zentadex.response.beans.DoctorVisitProductBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements ServerResponseListener so the create, approve and get tasks it starts can pass their
 * results to serverResponse on this instance.
 */
public class DoctorVisitPlanActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {

	/**
	 * Holds the plan list with its month, year and approval flag. It starts as an empty response
	 * so populateUI can read it even without intent extras, and a fetched response replaces it
	 * whole.
	 */
	private GetDoctorVisitPlansResponse doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
	private LinearLayout mainLayout;
	/**
	 * These three layouts are found once in onCreate. populateUI detaches them with removeAllViews
	 * and adds them back to mainLayout on every rebuild.
	 */
	private LinearLayout buttonLayout;
	private LinearLayout titleLayout;
	private LinearLayout approveLayout;
	/**
	 * A 1-based month: populateUI subtracts 1 before handing it to Calendar, and the date picker
	 * listener adds 1 to the picker's 0-based month.
	 */
	private int month;
	private int year;
	/**
	 * When true, the add icon, the menu item and row edit or delete are all off, the month picker
	 * works, and the approve button replaces submit.
	 */
	private boolean isForAM = false;
	/**
	 * Identifies whose plans are fetched and approved. It comes from the intent, unlike new plans,
	 * which take the session user's person ID.
	 */
	private long fieldForceId;
	/**
	 * Request code that onActivityResult matches to recognise results coming back from
	 * AddDoctorVisitPlanActivity.
	 */
	private int DOCTOR_VISIT_PLAN_REQ = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_visit_plan);
		// Without extras the fields keep their defaults: an empty response, month and year 0, and
		// isForAM false.
		if (getIntent().getExtras() != null) {
			doctorVisitPlanDetails = (GetDoctorVisitPlansResponse) getIntent()
					.getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
			month = getIntent().getExtras().getInt(
					"DOCTOR_VISIT_PLAN_MONTH_INFO");
			year = getIntent().getExtras()
					.getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
			isForAM = getIntent().getExtras().getBoolean(
					"DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
			this.fieldForceId = getIntent().getExtras().getLong(
					"DOCTOR_VISIT_PLAN_FIELD_FORCE");
			// getSerializable yields null when the key is absent, so an empty response is put in
			// its place and later getPlans calls still have an object.
			if (doctorVisitPlanDetails == null) {
				doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
			}

		}

		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
		titleLayout = (LinearLayout) findViewById(R.id.title_ll);
		approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);

		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An index of -1 marks the bean as new, so onActivityResult appends it to the list
				// rather than replacing an existing entry.
				DoctorVisitPlanBean info = new DoctorVisitPlanBean();
				info.setScheduleList(new ArrayList<DoctorVisitPlanScheduleBean>());
				info.setIndex(-1);
				info.setScheduledForMonth(month);
				info.setScheduledForYear(year);
				info.setFieldForceId(UserSessionInfo.getInstance()
						.getPersonId(DoctorVisitPlanActivity.this));
				startDoctorVisitPlanDetails(info);
			}
		});
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		findViewById(R.id.submit_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						sendDoctorVisitPlan();

					}
				});
		findViewById(R.id.approve_dv_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						sendApproveRequest();

					}
				});
		// Must run after the layout fields above are assigned, since populateUI adds them back
		// into mainLayout.
		populateUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ID 0 is the one onOptionsItemSelected matches. When isForAM is true, no item is
		// added.
		if (!isForAM) {
			MenuItem mi = menu.add(0, 0, 0, "Add New");
			mi.setIcon(android.R.drawable.ic_menu_add);
			MenuItemCompat.setShowAsAction(mi,
					MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
			return true;
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// Builds a new plan bean exactly as the add icon's listener in onCreate does, with index
		// -1 and the current month and year.
		case 0:
			DoctorVisitPlanBean info = new DoctorVisitPlanBean();
			info.setScheduleList(new ArrayList<DoctorVisitPlanScheduleBean>());
			info.setIndex(-1);
			info.setScheduledForMonth(month);
			info.setScheduledForYear(year);
			info.setFieldForceId(UserSessionInfo.getInstance().getPersonId(
					DoctorVisitPlanActivity.this));
			startDoctorVisitPlanDetails(info);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void startDoctorVisitPlanDetails(DoctorVisitPlanBean info) {
		Intent in = new Intent();
		in.putExtra("DOCTOR_VISIT_PLAN_INFO", info);
		in.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		in.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
		// Sends the whole current plan set along with the single plan being created or edited.
		in.putExtra("DOCTOR_VISIT_PLAN_DETAILS_KEY", doctorVisitPlanDetails);
		in.setClass(this, AddDoctorVisitPlanActivity.class);
		startActivityForResult(in, DOCTOR_VISIT_PLAN_REQ);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == DOCTOR_VISIT_PLAN_REQ && resultCode == RESULT_OK) {
			DoctorVisitPlanBean info = (DoctorVisitPlanBean) data.getExtras()
					.getSerializable("DOCTOR_VISIT_PLAN_INFO");
			// Index -1 means a newly created plan. Any other index was written by populateUI as
			// the row position, so the returned bean replaces that entry. For example, editing the
			// third row carries index 2 and replaces element 2.
			if (info.getIndex() == -1) {
				if (doctorVisitPlanDetails.getPlans() == null) {
					doctorVisitPlanDetails
							.setPlans(new ArrayList<DoctorVisitPlanBean>());
				}
				doctorVisitPlanDetails.getPlans().add(info);
			} else {
				doctorVisitPlanDetails.getPlans().set(info.getIndex(), info);
			}
			populateUI();
		}
	}

	private void populateUI() {
		// Clearing everything and adding the title, header and divider first keeps row order equal
		// to list positions, which edit and delete rely on.
		mainLayout.removeAllViews();
		mainLayout.addView(titleLayout);
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());
		if (doctorVisitPlanDetails != null
				&& doctorVisitPlanDetails.getPlans() != null) {

			for (int i = 0; i < doctorVisitPlanDetails.getPlans().size(); i++) {

				DoctorVisitPlanBean docVisitInfo = doctorVisitPlanDetails
						.getPlans().get(i);
				// Counts only schedules with at least one promoted product. For example, schedules
				// with products [A,B], [] and [B,C] give a count of 2 and the products text "A,
				// \nB, \nC".
				int count = 0;
				String products = "";
				// Deduplicates by product ID across all schedules of this plan, so each name is
				// listed once, in first-seen order.
				Set<Long> productIdSet = new HashSet<Long>();
				if (docVisitInfo.getScheduleList() != null
						&& docVisitInfo.getScheduleList().size() > 0) {
					for (DoctorVisitPlanScheduleBean bean : docVisitInfo
							.getScheduleList()) {
						List<DoctorVisitProductBean> promotedProductList = bean
								.getPromotedProductList();
						if (promotedProductList != null
								&& promotedProductList.size() > 0) {
							count++;
							for (int j = 0; j < promotedProductList.size(); j++) {
								if (!productIdSet
										.contains(promotedProductList.get(j)
												.getProductId())) {
									if (products.length() > 0) {
										products += ", \n";
									}
									products += promotedProductList.get(j)
											.getProductName();
									productIdSet.add(promotedProductList.get(j)
											.getProductId());
								}
							}
						}
					}
				}
				LinearLayout ll = new LinearLayout(this);
				ll.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				ll.setOrientation(LinearLayout.HORIZONTAL);
				ll.setGravity(Gravity.CENTER);
				final String name = docVisitInfo.getDoctorName();
				// A final copy of the loop index for the long-click listener to capture.
				final int position = i;
				// The long click is always consumed, but the delete prompt appears only when
				// isForAM is false.
				ll.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						if (!isForAM) {
							showDeleteAlert(name, position);
						}
						return true;
					}
				});
				if (!isForAM) {
					// Stores the row position in the bean so the edited copy returned by
					// AddDoctorVisitPlanActivity goes back into the same index.
					docVisitInfo.setIndex(i);
					ll.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							startDoctorVisitPlanDetails(docVisitInfo);

						}
					});
				}
				ll.addView(getTextView(docVisitInfo.getDoctorName()));
				ll.addView(getVerticalView());
				ll.addView(getTextView("" + count));
				ll.addView(getVerticalView());
				// Weight 2 matches the "Medicine" header column, so the row's columns line up with
				// the header's 1, 1, 2 split.
				ll.addView(getTextView(products, 2));
				mainLayout.addView(ll);
				mainLayout.addView(getHorizontalView());

			}
			
		}
		try {
			
			// A fetched response may carry its own month and year. They overwrite the fields, so
			// the title, new plans and approval all use the month being shown.
			if (doctorVisitPlanDetails.getPlanForMonth() != null) {
				month = doctorVisitPlanDetails.getPlanForMonth();
			}
			if (doctorVisitPlanDetails.getPlanForYear() != null) {
				year = doctorVisitPlanDetails.getPlanForYear();
			}
			Calendar cal = Calendar.getInstance();
			
			// Day 1 keeps the computed date inside the chosen month; otherwise today's day could
			// roll over, for example the 31st into a 30-day month.
			cal.set(cal.DAY_OF_MONTH, 1);
			cal.set(Calendar.MONTH, (month-1));
			cal.set(Calendar.YEAR, year);
			// With Locale.US, "%tB" gives the full English month name, so month 3 produces "March"
			// followed by the year.
			String month_name = String.format(Locale.US, "%tB", cal);
			((TextView)findViewById(R.id.month_year_tv)).setText(month_name+" "+year);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The add icon and the month edit icon are shown in opposite modes.
		findViewById(R.id.add_iv).setVisibility(isForAM ? View.GONE : View.VISIBLE);
		findViewById(R.id.month_year_edit_iv).setVisibility(isForAM ? View.VISIBLE : View.GONE);
		
		// The action layout is appended at the bottom only while the plan is not approved: approve
		// when isForAM is true, submit otherwise.
		if(!doctorVisitPlanDetails.getApproved()){
			mainLayout.addView(isForAM ? approveLayout : buttonLayout);
		}
	}
	
	/**
	 * Has the public View-parameter signature Android uses for click handlers named in layout XML.
	 * It returns at once unless isForAM is true.
	 */
	public void onClickSelectMonthButton(View v)
	{   
		
		if(!isForAM)
		{
			return;
		}
		
 	   Calendar cal = Calendar.getInstance();
 	   
		// month is 1-based, Calendar months are 0-based
		cal.set(year,month - 1,1);
		new DatePickerDialog(this, dateSetListener,cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH)).show();	
	}
	
	/**
	 * Only the picked year and month are used. monthOfYear is 0-based, so adding 1 gives the
	 * 1-based month the task takes with fieldForceId. The result arrives in serverResponse and
	 * replaces the displayed plans.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
	    public void onDateSet(DatePicker view, int yr, int monthOfYear,
	            int dayOfMonth) {
	    	
	        Calendar cal = Calendar.getInstance();
	        cal.set(Calendar.YEAR, yr);
	        cal.set(Calendar.MONTH, monthOfYear);
	        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	        int taskRequest = GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST;
	        GetDoctorVisitPlanTask task = new GetDoctorVisitPlanTask(DoctorVisitPlanActivity.this,DoctorVisitPlanActivity.this,monthOfYear+1,yr,fieldForceId);
			task.execute();
	        
	    }
	};
	/**
	 * Header columns use weights 1, 1 and 2, separated by 1dp vertical lines, in the same order as
	 * each plan row.
	 */
	private LinearLayout getHeaderLayout() {
		LinearLayout ll = new LinearLayout(this);
		ll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER);
		// An ARGB value with full alpha, used as the header's background colour.
		ll.setBackgroundColor(0xff6cadde);
		ll.addView(getTextView("Doctor"));
		ll.addView(getVerticalView());
		ll.addView(getTextView("Visit Count"));
		ll.addView(getVerticalView());
		ll.addView(getTextView("Medicine", 2));
		return ll;
	}

	/**
	 * A width of 0 with weight 1 lets the row share its width between cells by weight rather than
	 * by text length.
	 */
	private TextView getTextView(String text) {
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		int p = convertingDipToPx(10);
		tv.setPadding(p, p, p, p);
		tv.setLayoutParams(params);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		return tv;
	}

	private TextView getTextView(String text, int weight) {
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, weight);
		int p = convertingDipToPx(10);
		tv.setPadding(p, p, p, p);
		tv.setLayoutParams(params);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		return tv;
	}

	/**
	 * A 1dp-wide black line that fills the row height, used between columns.
	 */
	private View getVerticalView() {
		View view = new View(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				convertingDipToPx(1), LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	/**
	 * A 1dp-high black line at full width, used between rows.
	 */
	private View getHorizontalView() {
		View view = new View(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1));
		view.setLayoutParams(params);
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	/**
	 * At a display density of 2.0, 10dp becomes 20 px after rounding.
	 */
	private int convertingDipToPx(float dp) {
		// Convert the dps to pixels using the screen's display metrics
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics()));
	}

	private void showDeleteAlert(String name, final int position) {
		new AlertDialog.Builder(this)
				.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true)
				.setMessage("Are you sure want to delete visit plan of " + name + "?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// position is the row index captured when rows were built. The immediate
						// rebuild gives the remaining rows fresh indexes.
						doctorVisitPlanDetails.getPlans().remove(position);
						populateUI();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();

	}

	private void sendDoctorVisitPlan() {
		// With no plans, only a warning is shown and no request is sent.
		if (doctorVisitPlanDetails.getPlans() == null
				|| doctorVisitPlanDetails.getPlans().size() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,
					"Please add visit plan.", true);
		}else {
			CreateDoctorVisitPlanRequest request = new CreateDoctorVisitPlanRequest();
			List<DoctorVisitPlanRequestBean> list = new ArrayList<DoctorVisitPlanRequestBean>();
			for(int i = 0; i < doctorVisitPlanDetails.getPlans().size(); i++){
				DoctorVisitPlanBean bean = doctorVisitPlanDetails.getPlans().get(i);
				// Each plan becomes one request bean carrying its ID, doctor, field force, month
				// and year.
				DoctorVisitPlanRequestBean requestBean = new DoctorVisitPlanRequestBean();
				requestBean.setDoctorId(bean.getDoctorId());
				requestBean.setDoctorVisitPlanId(bean.getId());
				requestBean.setFieldForceId(bean.getFieldForceId());
				requestBean.setMonth(bean.getScheduledForMonth());
				requestBean.setYear(bean.getScheduledForYear());
				List<DoctorVisitPlanScheduleRequestBean> schedules = new ArrayList<DoctorVisitPlanScheduleRequestBean>();
				if(bean.getScheduleList() != null){
					// Each schedule carries its date and its promoted product list into the
					// request unchanged.
					for(DoctorVisitPlanScheduleBean scheduleBean : bean.getScheduleList()){
						DoctorVisitPlanScheduleRequestBean prequest = new DoctorVisitPlanScheduleRequestBean();
						prequest.setScheduledVisitDay(scheduleBean.getScheduledDate());
						prequest.setPromotedProducts(scheduleBean.getPromotedProductList());
						schedules.add(prequest);
					}
				}
				requestBean.setSchedules(schedules);
				list.add(requestBean);
			}

			request.setDoctorVisitPlans(list);
			CreateDoctorVisitPlanTask task = new CreateDoctorVisitPlanTask(this, this, request);
			task.execute();
		}
	}

	private void sendApproveRequest(){
		// Uses the intent's fieldForceId with the current month and year, which populateUI may
		// have replaced with those of a fetched response.
		ApproveDoctorVisitTourPlanTask task = new ApproveDoctorVisitTourPlanTask(this, this, fieldForceId, month, year);
		task.execute();
	}

	@Override
	public void serverResponse(ResponseObject data) {
		// Responses that fail validation stop here. Otherwise each branch acts only when status is
		// true and statusCode is 0, and shows the server's status message for any other code.
		if (!isErrorOccurred(new ResponseValidator()
				.validateResponse(data))) {

			if (data.getRequestID() == CreateDoctorVisitPlanTask.CREATE_DOCTOR_VISIT_PLAN_REQUEST) {
				if (data.getStatus()) {
					CreateDoctorVisitPlanResponse response = (CreateDoctorVisitPlanResponse) data.getData();
					if(response.getStatusCode() == 0){
						new AlertDialog.Builder(this)
								.setTitle("Success!")
								.setMessage("Doctor Visit Tour Plan has been submitted successfully.")
								.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Closes the screen once the user acknowledges the
										// successful submit.
										finish();
									}
								}).create().show();
					}else{
						showAlertMessage(Messages.ALERT_TITLE_WARNING,response.getStatusMsg(),false);
					}
				}
			}
			else if (data.getRequestID() == ApproveDoctorVisitTourPlanTask.APPROVE_DOCTOR_VISIT_PLAN_REQUEST){
				if (data.getStatus()) {
					BaseResponse response = (BaseResponse) data.getData();
					if(response.getStatusCode() == 0){
						new AlertDialog.Builder(this)
								.setTitle("Success").setCancelable(false)
								.setMessage("Doctor Visit Plan Approved successfully")
								.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent data =new Intent();
										// RESULT_OK tells the launching screen that the approval
										// went through.
										setResult(RESULT_OK,data);
										finish();
									}
								}).create().show();
					}else{
						showAlertMessage(Messages.ALERT_TITLE_WARNING,response.getStatusMsg(),false);
					}
				}
			} else if (data.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
				if (data.getStatus()) {
					GetDoctorVisitPlansResponse response = (GetDoctorVisitPlansResponse) data.getData();
					if(response.getStatusCode() == 0){
						// Replaces the whole state, including month, year and approval flag.
						// populateUI then rebuilds the table and buttons from it.
						doctorVisitPlanDetails = response;
						populateUI();
					}else{
						showAlertMessage(Messages.ALERT_TITLE_WARNING,response.getStatusMsg(),false);
					}
				}
			}
		}
	}
}
