/*
 * Lists the surveys stored in SurveyDao, filters them as the user types, opens a tapped survey in
 * AddSurveyActivity and opens AddQuickSurveyActivity from the Capture menu item. The footer button
 * sends the stored surveys one by one: the first goes out through CreateSurveyTask, and each
 * accepted response deletes that survey and its image file, rebuilds the list and sends the new
 * first survey. The fields surveyInfo and imageBitmap carry the survey being sent from
 * submitSurvey to serverResponse, so they describe one submission at a time. The list is reloaded
 * from the database in onCreate and again on every onResume.
 */
package com.zentadex.prescription;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.request.CreateSurveyRequest;
import com.zentadex.requesttask.CreateSurveyTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreateSurveyResponse;
import com.zentadex.response.beans.CreateSurveyBean;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.utils.PrescriptionType;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class SurveyListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	private ListView list;
	private PrescriptionListAdapter adapter;
	/**
	 * Survey being submitted. It must be set before submitSurvey runs, and serverResponse reads it
	 * to delete the matching row and image file.
	 */
	private SurveyInfo surveyInfo;
	/**
	 * Decoded image of the survey being sent. It is kept so serverResponse can recycle it after
	 * success, and it is reset to null at the start of each submitSurvey.
	 */
	private Bitmap imageBitmap;
	/**
	 * Footer that holds the submit-all button. It is inflated once and attached to the list only
	 * while the list has items.
	 */
	private View footerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requesting a window feature can throw at runtime, so any failure is only logged and the
		// layout is still set.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_survey_list);
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startPrescriptionActivity(position);
			}
		});
		EditText editTxt = (EditText) findViewById(R.id.editTxt);

		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.print("Text [" + s + "]");

				// The adapter stays null until makeList runs at the end of onCreate, so filtering
				// is skipped before then.
				if(adapter == null) {
					return;
				}

				adapter.getFilter().filter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		setTitle("Survey List");

		// Create new ListView footer
		LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// It is inflated with a null parent so the ListView can attach and detach it later;
		// because of that, layout params from the XML root are not applied.
		footerView = layoutInflater.inflate(R.layout.list_footer_layout, null);

		View submitAllButton = footerView.findViewById(R.id.submit_button);
		submitAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handleSubmitAllButton();
			}
		});
		makeList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item is added with id Menu.NONE (0), which is the id onOptionsItemSelected matches.
		MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Capture").setIcon(R.drawable.cam_white_40), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the Capture item is added here, so a match on Menu.NONE opens the quick-add screen,
		// and any other id goes to the base class.
		if (item.getItemId() == Menu.NONE) {
			startAddSurveyActivity();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * This is called on every resume, so the list reflects surveys added elsewhere.
	 */
	private void makeList() {
		SurveyDao dao = new SurveyDao(SurveyListActivity.this);
		reMakeList(dao.getSurveyList());
	}

	private void reMakeList(List<SurveyInfo> surveyInfoList) {
		// A new adapter is built on every call, and it starts unfiltered whatever text is in the
		// search box.
		adapter = new PrescriptionListAdapter(SurveyListActivity.this, surveyInfoList);
		list.setAdapter(adapter);
		if(surveyInfoList.size() > 0) {
			// The footer is removed first so repeated calls never add it twice. It is then added
			// as a non-selectable footer, and for an empty list it stays removed, which hides the
			// submit button.
			list.removeFooterView(footerView);
			list.addFooterView(footerView, null, false);
		} else {
			list.removeFooterView(footerView);
		}
	}

	private void startPrescriptionActivity(int position) {
		Intent intent = new Intent();
		SurveyInfo surveyInfo = adapter.getItem(position);
		// The survey object is passed as an extra under the key SURVEY_INFO, so SurveyInfo must be
		// Parcelable or Serializable for this overload.
		intent.putExtra("SURVEY_INFO", surveyInfo);
		intent.setClass(this, AddSurveyActivity.class);
		startActivity(intent);
	}

	private void startDoctorListActivity() {
		Intent intent = new Intent();
		intent.setClass(this, DoctorListActivity.class);
		startActivity(intent);
	}

	private void startAddSurveyActivity() {
		Intent intent = new Intent();
		intent.setClass(this, AddQuickSurveyActivity.class);
		startActivity(intent);
	}
	private void handleSubmitAllButton() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SurveyListActivity.this);
		builder.setTitle("Confirm");
		builder.setMessage("You are going to submit all survey. Do you want to proceed?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				SurveyDao surveyDao = new SurveyDao(SurveyListActivity.this);
				// The list is read fresh from the database rather than from the adapter, so the
				// order sent is the DAO's order and ignores any filter. Only the first survey is
				// sent here; the rest follow one by one from serverResponse. An empty list sends
				// nothing.
				List<SurveyInfo> surveyList = surveyDao.getSurveyList();

				if(surveyList.size() > 0) {
					surveyInfo = surveyList.get(0);
					submitSurvey();
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void submitSurvey() {

		// The payload is built entirely from the surveyInfo field, which the caller sets first.
		CreateSurveyBean createPrescriptionBean = new CreateSurveyBean();

		// A doctor id of -1 marks a survey without a doctor
		if(surveyInfo.getDoctorId() == -1L) {
			createPrescriptionBean.setDoctorId(null);
		} else {
			createPrescriptionBean.setDoctorId(surveyInfo.getDoctorId());
		}
		createPrescriptionBean.setPrescriptionDate(surveyInfo.getCreatedDate());

		createPrescriptionBean.setProducts(surveyInfo.getProductBeanList());
		createPrescriptionBean.setLatitude(surveyInfo.getLatitude());
		createPrescriptionBean.setLongitude(surveyInfo.getLongitude());

		// The bitmap is reset before decoding so an earlier survey's image is never attached.
		// decodeFile returns null for a missing or undecodable file, and in that case no image
		// fields are set.
		imageBitmap = null;
		if (surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().isEmpty()) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			imageBitmap = BitmapFactory.decodeFile(surveyInfo.getImageUrl(), opt);
		}

		if (imageBitmap != null) {
			createPrescriptionBean.setImageData(getImageString());
			createPrescriptionBean.setImageExt("JPEG");
		}

		// Enum valueOf throws IllegalArgumentException unless the stored survey type string
		// exactly matches a constant name.
		createPrescriptionBean.setSurveyType(PrescriptionType.valueOf(surveyInfo.getSurveyType()));
		createPrescriptionBean.setClusterName(surveyInfo.getClusterName());

		double batteryCharge = DeviceInfo.getBatteryStatus(SurveyListActivity.this);

		CreateSurveyRequest createPrescriptionRequest = new CreateSurveyRequest();

		// Cell details are optional. Any exception leaves MCC, MNC, LAC and cell id unset, and the
		// request is still sent.
		try {
			CellIdProvider cellIdProvider = new CellIdProvider();
			CellIdProvider.CellIdInfo cellIdInfo = cellIdProvider.getCellIdInfo(SurveyListActivity.this);
			createPrescriptionRequest.setMCC(cellIdInfo.getMCC());
			createPrescriptionRequest.setMNC(cellIdInfo.getMNC());
			createPrescriptionRequest.setLAC(cellIdInfo.getLAC());
			createPrescriptionRequest.setCellId(cellIdInfo.getCellId());
		} catch (Exception e){
			e.printStackTrace();
		}

		createPrescriptionRequest.setBatteryCharge(batteryCharge);
		createPrescriptionRequest.setPrescription(createPrescriptionBean);
		// The request runs through CreateSurveyTask, and serverResponse handles the reply that
		// carries the request id CREATE_SURVEY_REQUEST.
		new CreateSurveyTask(this, SurveyListActivity.this, createPrescriptionRequest).execute();
	}

	/**
	 * Compresses imageBitmap as JPEG at quality 50 and Base64-encodes it with DEFAULT flags, which
	 * wrap the output into lines. Any exception gives an empty string, and imageBitmap must be
	 * non-null, which submitSurvey checks before calling.
	 */
	private String getImageString() {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String encphoto = "";
		try {
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			byte[] photo = baos.toByteArray();
			encphoto = Base64.encodeToString(photo, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return encphoto;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here shows surveys that were added or edited in other screens.
		makeList();
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator validator = new ResponseValidator();
		ValidateState isResponseValid = validator.validateResponse(responseObject);

		// If validation fails, the base class reports the error and the submission chain stops,
		// leaving the remaining surveys stored.
		if(isErrorOccurred(isResponseValid)) {
			return;
		}

		if (responseObject.getRequestID() == CreateSurveyTask.CREATE_SURVEY_REQUEST) {

			// When the status is false, nothing is shown and the chain stops.
			if (responseObject.getStatus()) {
				CreateSurveyResponse createPrescriptionResponse = (CreateSurveyResponse) responseObject.getData();

				// A status code of 0 means the survey was accepted. Any other code shows the
				// server's message and stops the chain.
				if (createPrescriptionResponse.getStatusCode() == 0) {

					if(surveyInfo != null && surveyInfo.getImageUrl() != null) {
						try {
							File file = new File(surveyInfo.getImageUrl());
							// The image file is deleted only after the server accepts the survey;
							// the result of delete is ignored.
							file.delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					SurveyDao surveyDao = new SurveyDao(SurveyListActivity.this);
					// Removing the submitted row makes the next getSurveyList start with the
					// following survey.
					surveyDao.deleteOrder(surveyInfo.getId());

					try {
						if (imageBitmap != null) {
							// The bitmap is recycled to free its pixel memory, then set to null so
							// it is not used again.
							imageBitmap.recycle();
							imageBitmap = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					List<SurveyInfo> surveyInfoList = surveyDao.getSurveyList();
					reMakeList(surveyInfoList);
					// Continues the chain. For example, with three stored surveys, three requests
					// go out in turn, the list shrinks from 3 to 2 to 1 to 0, and at 0 the footer
					// is removed and sending ends.
					if(surveyInfoList.size() > 0) {
						surveyInfo = surveyInfoList.get(0);
						submitSurvey();
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, createPrescriptionResponse.getStatusMsg(), false);
				}
			}
		}
	}
}
