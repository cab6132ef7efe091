/*
 * Downloads reference lists from the server one at a time, starting each request only from the
 * callback of the one before it, and shows one progress label per list. onCreate reads whether it
 * came from login, starts the label blink loop, calls DBDataManager's resetData and sends the
 * product request. serverResponse then matches the request ID and, when the status is true and the
 * status code is 0, writes the count into the current label and starts the next request. For
 * surveyors the order is products, competitors, competitor products, institutes, depots, samples,
 * promotional products, institute departments and doctors; other roles add chemists after products
 * and take accompany plus prescription campaigns in place of departments. The doctor step closes
 * the screen, opening the dashboard first when it came from login.
 */
package com.zentadex.bizmotion;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.database.DBDataManager;
import com.zentadex.requesttask.GetAccompanyListTask;
import com.zentadex.requesttask.GetChemistListTask;
import com.zentadex.requesttask.GetCompetitorProductsTask;
import com.zentadex.requesttask.GetCompetitorsTask;
import com.zentadex.requesttask.GetDepotListTask;
import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.requesttask.GetInstituteDepartmentsTask;
import com.zentadex.requesttask.GetInstituteListTask;
import com.zentadex.requesttask.GetPrescriptionCampaignListTask;
import com.zentadex.requesttask.GetProductListTask;
import com.zentadex.requesttask.GetPromotionalProductListTask;
import com.zentadex.requesttask.GetSampleProductListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetAccompanyListResponse;
import com.zentadex.response.GetChemistListResponse;
import com.zentadex.response.GetCompetitorProductsResponse;
import com.zentadex.response.GetCompetitorsResponse;
import com.zentadex.response.GetDepotListResponse;
import com.zentadex.response.GetDoctorListResponse;
import com.zentadex.response.GetInstituteDepartmentsResponse;
import com.zentadex.response.GetInstituteListResponse;
import com.zentadex.response.GetPrescriptionCampaignListResponse;
import com.zentadex.response.GetProductListResponse;
import com.zentadex.response.GetPromotionalProductListResponse;
import com.zentadex.response.GetSampleProductListResponse;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

public class PartialSyncDataActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {

	private LinearLayout mainLayout;
	/**
	 * Label of the request in flight; each send method replaces it before starting its task, and
	 * serverResponse writes that request's result count into it.
	 */
	private TextView currentText;
	/**
	 * Set when the user confirms cancelling on back; from then on serverResponse drops every
	 * response, so no further request starts.
	 */
	private boolean isCanceled = false;
	/**
	 * True only when started with the IS_FROM_LOGIN extra set; decides whether the dashboard opens
	 * after the last step or after a cancel.
	 */
	private boolean isFromLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requesting to turn the title OFF
		try {
			// Must come before setContentView; an exception here is only printed, so the screen
			// still loads.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_initialization);

		// Retrieving if this activity has called from login activity
		if (getIntent().getExtras() != null) {
			// A missing extra leaves the default of false.
			isFromLogin = getIntent().getExtras().getBoolean("IS_FROM_LOGIN",
					false);
		}

		mainLayout = (LinearLayout) findViewById(R.id.status_ll);

		blink();
		
		DBDataManager.getInstance().resetData();

		// Only the first request is started here; every later one is started from serverResponse.
		sendProductRequest();

	}

	private void sendProductRequest() {
		// The label is added before the task starts, so currentText already points at it when the
		// response arrives.
		currentText = getTextView("Downloading product list.");
		mainLayout.addView(currentText);
		// Passes the last sync date stored under this list's own key; every list request except
		// the department and campaign ones does the same with a different key.
		GetProductListTask task = new GetProductListTask(this, this,
				SharedPrefManager.getInstance().getLastSyncDate(this,
						"LAST_SYNC_DATE_RPODUCT"));
		// The task's own dialog is turned off; progress is shown only by the labels in mainLayout.
		task.setDialogShow(false);
		task.execute();
	}

	private void sendChemistsRequest() {
		currentText = getTextView("Downloading chemist list.");
		mainLayout.addView(currentText);
		GetChemistListTask task = new GetChemistListTask(this, this,
				SharedPrefManager.getInstance().getLastSyncDate(this,
						"LAST_SYNC_DATE_CHEMIST"));
		task.setDialogShow(false);
		task.execute();
	}

	private void sendDoctorList() {
		currentText = getTextView("Downloading doctor list.");
		mainLayout.addView(currentText);
		GetDoctorListTask task = new GetDoctorListTask(this, this,
				SharedPrefManager.getInstance().getLastSyncDate(this,
						"LAST_SYNC_DATE_DOCTOR"));
		task.setDialogShow(false);
		task.execute();
	}

	private void sendCompetitorsList() {
		currentText = getTextView("Downloading competitors list.");
		mainLayout.addView(currentText);
		GetCompetitorsTask task = new GetCompetitorsTask(this, this,
				SharedPrefManager.getInstance().getLastSyncDate(this,
						"LAST_SYNC_DATE_COMPETITORS"));
		task.setDialogShow(false);
		task.execute();

	}

	private void sendCompetitorProductsList() {
		currentText = getTextView("Downloading competitor products list.");
		mainLayout.addView(currentText);
		GetCompetitorProductsTask task = new GetCompetitorProductsTask(this,
				this, SharedPrefManager.getInstance().getLastSyncDate(this,
						"LAST_SYNC_DATE_COMPETITOR_RPODUCT"));
		task.setDialogShow(false);
		task.execute();

	}

	private void sendInstitudeListRequest() {
		currentText = getTextView("Downloading institute list.");
		mainLayout.addView(currentText);
		GetInstituteListTask task = new GetInstituteListTask(this, this,
				SharedPrefManager.getInstance().getLastSyncDate(this,
						"LAST_SYNC_DATE_INSTITUTE"));
		task.setDialogShow(false);
		task.execute();

	}

	private void sendDepotListRequest() {
		currentText = getTextView("Downloading depot list.");
		mainLayout.addView(currentText);
		GetDepotListTask task = new GetDepotListTask(this, this,
				SharedPrefManager.getInstance().getLastSyncDate(this,
						"LAST_SYNC_DATE_DEPOT"));
		task.setDialogShow(false);
		task.execute();

	}

	private void sendSampleProductListRequest() {
		currentText = getTextView("Downloading sample product.");
		mainLayout.addView(currentText);
		GetSampleProductListTask task = new GetSampleProductListTask(this, this,
				SharedPrefManager.getInstance().getLastSyncDate(this,
						"LAST_SYNC_DATE_SAMPLE_RPODUCT"));
		task.setDialogShow(false);
		task.execute();

	}

	private void sendPromotionalProductListRequest() {
		currentText = getTextView("Downloading promotional product.");
		mainLayout.addView(currentText);
		GetPromotionalProductListTask task = new GetPromotionalProductListTask(this,
				this, SharedPrefManager.getInstance().getLastSyncDate(this,
						"LAST_SYNC_DATE_PROMOTIONAL_RPODUCT"));
		task.setDialogShow(false);
		task.execute();

	}

	private void sendAccompanyListRequest() {
		currentText = getTextView("Downloading accompany.");
		mainLayout.addView(currentText);
		GetAccompanyListTask task = new GetAccompanyListTask(this, this,
				SharedPrefManager.getInstance().getLastSyncDate(this,
						"LAST_SYNC_DATE_ACCOMPANY"));
		task.setDialogShow(false);
		task.execute();
	}

	private void sendInstituteDeptRequest(){
		currentText = getTextView("Downloading institute department.");
		mainLayout.addView(currentText);
		// Unlike the other list requests, no last sync date is passed here.
		GetInstituteDepartmentsTask task = new GetInstituteDepartmentsTask(this, this, null);
		task.setDialogShow(false);
		task.execute();
	}




	private void sendCampaignRequest(){
		currentText = getTextView("Downloading prescription campaign list.");
		mainLayout.addView(currentText);
		// This request takes no sync date argument at all.
		GetPrescriptionCampaignListTask task = new GetPrescriptionCampaignListTask(this, this);
		task.setDialogShow(false);
		task.execute();
	}
	/**
	 * Builds a bold black status line; the caller adds it to mainLayout and keeps it as
	 * currentText.
	 */
	private TextView getTextView(String text) {
		TextView textView = new TextView(this);
		textView.setText(text);
		textView.setTextColor(Color.BLACK);
		textView.setTypeface(Typeface.DEFAULT_BOLD);

		return textView;
	}

	/**
	 * Callers also call finish, so the sync screen does not stay behind the dashboard.
	 */
	private void startDashboardActivity() {
		Intent intent = new Intent(this, DashboardActivity.class);
		startActivity(intent);
		return;
	}

	@Override
	public void serverResponse(ResponseObject response) {

		// After a confirmed cancel the activity is finishing; returning here keeps a late response
		// from starting the next request.
		if (isCanceled) {
			return;
		}
		// A failed request or an expired token is shown; status codes are handled per step below.
		ValidateState state = new ResponseValidator().validateResponse(response);
		// Only client errors and expired tokens go to isErrorOccurred, and the method returns only
		// when that reports true; any other state falls through to the request-ID checks, where
		// getStatus and the status code decide.
		if ((state.isClientOccurred() || state.isTokenExpired()) && isErrorOccurred(state)) {
			return;
		}
		
		// One counter is reused for whichever list this response carries; a null list counts as 0.
		int productCount = 0;
		// Each branch handles one request ID; a response whose ID matches none of them is ignored.
		if (response.getRequestID() == GetProductListTask.GET_PRODUCTS_REQUEST) {
			// When getStatus is false nothing is shown and no next request is sent.
			if (response.getStatus()) {
				GetProductListResponse getProductListResponse = (GetProductListResponse) response
						.getData();
				// Status code 0 is success; any other code shows the server message and sends no
				// next request, so the chain stops at this step.
				if (getProductListResponse.getStatusCode() == 0) {

					productCount = getProductListResponse.getProducts() != null ? getProductListResponse
							.getProducts().size() : 0;
					// For example, 12 products give "12 Products have been downloaded."
					currentText.setText(productCount
							+ " Products have been downloaded.");

					String userRole = SharedPrefManager.getInstance()
							.getUserRoll(this);
					
					// Surveyors skip the chemist list and go straight to competitors; every other
					// role, including a missing role, downloads chemists first.
					if (UserRole.SURVEYOR.getName().equals(userRole)) {
						sendCompetitorsList();
					}else{
						sendChemistsRequest();
					}

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							getProductListResponse.getStatusMsg(), true);
				}
			}
		
		} else if (response.getRequestID() == GetChemistListTask.GET_CHEMISTS_REQUEST) {

			if (response.getStatus()) {
				GetChemistListResponse getChemistListResponse = (GetChemistListResponse) response
						.getData();
				if (getChemistListResponse.getStatusCode() == 0) {
					productCount = getChemistListResponse.getChemists() != null ? getChemistListResponse
							.getChemists().size() : 0;
					currentText.setText(productCount
							+ " Chemists have been downloaded.");

					// Chemists always lead to competitors, where the two role paths meet.
					sendCompetitorsList();

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							getChemistListResponse.getStatusMsg(), true);
				}
			}
		}  else if (response.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST) {

			if (response.getStatus()) {
				GetDoctorListResponse getDoctorListResponse = (GetDoctorListResponse) response
						.getData();
				if (getDoctorListResponse.getStatusCode() == 0) {
					productCount = getDoctorListResponse.getDoctors() != null ? getDoctorListResponse
							.getDoctors().size() : 0;
					currentText.setText(productCount
							+ " Doctor have been downloaded.");

					// Doctors are the last step of every path, so the screen closes here; when
					// opened from login the dashboard is started in its place.
					if (isFromLogin) {
						finish();
						startDashboardActivity();
					}else{
						finish();
					}
				
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							getDoctorListResponse.getStatusMsg(), true);
				}
			}
		}

		else if (response.getRequestID() == GetCompetitorsTask.GET_COMPETITORS_REQUEST) {

			if (response.getStatus()) {
				GetCompetitorsResponse getCompetitorsResponse = (GetCompetitorsResponse) response
						.getData();
				if (getCompetitorsResponse.getStatusCode() == 0) {
					productCount = getCompetitorsResponse.getCompetitors() != null ? getCompetitorsResponse
							.getCompetitors().size() : 0;
					currentText.setText(productCount
							+ " Competitors have been downloaded.");

					sendCompetitorProductsList();

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							getCompetitorsResponse.getStatusMsg(), true);
				}
			}
		} else if (response.getRequestID() == GetCompetitorProductsTask.GET_COMPETITOR_PRODUCTS_REQUEST) {

			if (response.getStatus()) {
				GetCompetitorProductsResponse getCompetitorProductsResponse = (GetCompetitorProductsResponse) response
						.getData();
				if (getCompetitorProductsResponse.getStatusCode() == 0) {
					productCount = getCompetitorProductsResponse
							.getCompetitorProducts() != null ? getCompetitorProductsResponse
							.getCompetitorProducts().size() : 0;
					currentText.setText(productCount
							+ " Competitor products have been downloaded.");

					// From here the fixed steps run in order: institutes, depots, sample products,
					// then promotional products.
					sendInstitudeListRequest();

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							getCompetitorProductsResponse.getStatusMsg(), true);
				}
			}
		} else if (response.getRequestID() == GetInstituteListTask.GET_INSTITUDE_LIST_REQUEST) {

			if (response.getStatus()) {
				GetInstituteListResponse getInstituteListResponse = (GetInstituteListResponse) response
						.getData();

				if (getInstituteListResponse.getStatusCode() == 0) {
					// A null institute list is shown as 0, the same as an empty one.
					if (getInstituteListResponse.getInstituteList() == null) {
						currentText.setText("0 Institute have been downloaded.");
					} else {
						currentText
								.setText(getInstituteListResponse
										.getInstituteList().size()
										 + " Institute have been downloaded.");
					}
					
					sendDepotListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							getInstituteListResponse.getStatusMsg(), true);
					return;
				}
			}
		}else  if (response.getRequestID() == GetDepotListTask.GET_DEPOT_LIST_REQUEST) {

			if (response.getStatus()) {
				GetDepotListResponse getDepotListResponse = (GetDepotListResponse) response
						.getData();
				if (getDepotListResponse.getStatusCode() == 0) {
					productCount = getDepotListResponse
							.getDepotList() != null ? getDepotListResponse
							.getDepotList().size() : 0;
					currentText.setText(productCount
							+ " Depot have been downloaded.");

					sendSampleProductListRequest();

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							getDepotListResponse.getStatusMsg(), true);
				}
			}
		}else   if (response.getRequestID() == GetSampleProductListTask.GET_SAMPLE_PRODUCT_LIST_REQUEST) {

			if (response.getStatus()) {
				GetSampleProductListResponse getSampleProductListResponse = (GetSampleProductListResponse) response
						.getData();

				if (getSampleProductListResponse.getStatusCode() == 0) {
					if (getSampleProductListResponse.getSampleProducts() == null) {
						currentText.setText("0 Sample product have been downloaded.");
					} else {
						currentText
								.setText(getSampleProductListResponse
										.getSampleProducts().size()
										 + " Sample product have been downloaded.");
					}

					sendPromotionalProductListRequest();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							getSampleProductListResponse.getStatusMsg(), true);
					return;
				}
			}
		}else  if (response.getRequestID() == GetPromotionalProductListTask.GET_PROMOTIONAL_PRODUCT_LIST_REQUEST) {

			if (response.getStatus()) {
				GetPromotionalProductListResponse getPromotionalProductListResponse = (GetPromotionalProductListResponse) response
						.getData();
				if (getPromotionalProductListResponse.getStatusCode() == 0) {
					productCount = getPromotionalProductListResponse
							.getPromotionalProducts() != null ? getPromotionalProductListResponse
							.getPromotionalProducts().size() : 0;
					currentText.setText(productCount
							+ " Promotional product have been downloaded.");

					String userRole = SharedPrefManager.getInstance().getUserRoll(this);

					// Second role split: surveyors fetch institute departments, every other role
					// fetches accompany and then prescription campaigns; both paths end at the
					// doctor list.
					if (UserRole.SURVEYOR.getName().equals(userRole)) {
						sendInstituteDeptRequest();
					}else{
						sendAccompanyListRequest();
					}

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							getPromotionalProductListResponse.getStatusMsg(), true);
				}
			}
		} else  if (response.getRequestID() == GetAccompanyListTask.GET_ACCOMPANY_LIST_REQUEST) {

			if (response.getStatus()) {
				GetAccompanyListResponse getAccompanyListResponse = (GetAccompanyListResponse) response
						.getData();
				if (getAccompanyListResponse.getStatusCode() == 0) {
					productCount = getAccompanyListResponse.getAccompanyList() != null ? getAccompanyListResponse
							.getAccompanyList().size() : 0;
					currentText.setText(productCount
							+ " Accompany have been downloaded.");
				}
			}
			// Unlike the earlier steps, this runs whatever the status code, so an
			// accompany failure does not stop the chain.
			sendCampaignRequest();
		} else  if (response.getRequestID() == GetPrescriptionCampaignListTask.GET_PRES_CAPAIGN_LIST_REQUEST) {

			if (response.getStatus()) {
				GetPrescriptionCampaignListResponse getCampaignListResponse = (GetPrescriptionCampaignListResponse) response
						.getData();
				if (getCampaignListResponse.getStatusCode() == 0) {
					productCount = getCampaignListResponse.getPrescriptionCampaignList() != null ? getCampaignListResponse
							.getPrescriptionCampaignList().size() : 0;
					currentText.setText(productCount
							+ " Prescription campaign have been downloaded.");
				}
			}

			// The doctor request is sent whatever the campaign outcome, even when getStatus is
			// false or the status code is not 0.
			sendDoctorList();
		} else if (response.getRequestID() == GetInstituteDepartmentsTask.GET_INSTITUDE_DEPT_REQUEST) {
			if (response.getStatus()) {
				GetInstituteDepartmentsResponse getInstituteDepartmentsResponse = (GetInstituteDepartmentsResponse) response
						.getData();


				if (getInstituteDepartmentsResponse.getStatusCode() == 0) {
					productCount = getInstituteDepartmentsResponse.getInstituteDepartments() != null ? getInstituteDepartmentsResponse
							.getInstituteDepartments().size() : 0;
					currentText.setText(productCount
							+ " Institute department have been downloaded.");
				}

			}

			// As with campaigns, the doctor list follows whether or not the department download
			// succeeded.
			sendDoctorList();
		}
		
	}

	/**
	 * Toggles the visibility of the downloading label once a second until the activity is
	 * destroyed: each posted toggle starts a new one-second sleep thread.
	 */
	private void blink() {
		// The Handler binds to the thread calling blink, which is the main thread both from
		// onCreate and from the posted runnable, so the view toggle runs on the UI thread while
		// only the sleep runs on the worker.
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The sleeping thread can outlive the activity; this check ends the loop
						// instead of touching a destroyed view.
						if (isDestroyed()) {
							return;
						}
						TextView tv = (TextView) findViewById(R.id.downloading_tv);
						if (tv.getVisibility() == View.VISIBLE) {
							tv.setVisibility(View.INVISIBLE);
						} else {
							tv.setVisibility(View.VISIBLE);
						}
						blink();
					}
				});
			}
		}).start();
	}

	@Override
	public void onBackPressed() {
		// Back never leaves directly; it asks for confirmation first, and the sync keeps running
		// while the dialog shows.
		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);

		dlgAlert.setTitle("Confirm");
		dlgAlert.setMessage("Are you want to cancel synchronization?");

		dlgAlert.setPositiveButton("YES", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Set before finish, so any response still in flight is ignored by serverResponse.
				isCanceled  = true;
				arg0.dismiss();
				finish();
				// From login the user goes to the dashboard even though the sync did not complete;
				// otherwise the screen just closes.
				if (isFromLogin) {
					startDashboardActivity();
				}
			}
		});
		dlgAlert.setNegativeButton("NO", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Declining only dismisses the dialog; the current request and the chain carry on.
				arg0.dismiss();
				
			}
		});
		dlgAlert.create().show();

	}
}
