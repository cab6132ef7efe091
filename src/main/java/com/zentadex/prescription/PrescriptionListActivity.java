/*
 * Lists prescriptions stored locally by SurveyDao, filters them as text is typed, opens a record
 * for editing on tap, and offers a footer button that submits them all. Submission runs one record
 * at a time: the first stored record is sent with CreatePrescriptionTask, and on a successful
 * reply serverResponse deletes its image file and database row, rebuilds the list and sends the
 * new first record, until none remain. The fields surveyInfo and imageBitmap carry the record in
 * flight between submitPrescription and serverResponse. The list is rebuilt from the database in
 * onResume as well as in onCreate.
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
import com.zentadex.doctors.AddPrescriptionActivity;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.request.CreatePrescriptionRequest;
import com.zentadex.requesttask.CreatePrescriptionTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreatePrescriptionResponse;
import com.zentadex.response.beans.CreatePrescriptionBean;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class PrescriptionListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	
	private ListView list;
	/**
	 * Replaced on every list rebuild, so any active text filter is dropped with it.
	 */
	private PrescriptionListAdapter adapter;
	private View footerView;	
	
	/**
	 * Decoded image of the record being sent; it is recycled after that record succeeds.
	 */
	private Bitmap imageBitmap;
	
	/**
	 * Record currently being submitted; serverResponse deletes this one on success.
	 */
	private SurveyInfo surveyInfo;
	
	/* (non-Javadoc)
	 * @see com.zentadex.bizmotion.BizMotionActionBarActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		    requestWindowFeature(Window.FEATURE_NO_TITLE); //Hide Title text
		}  
		catch (Exception e) {
		    e.printStackTrace();
		}
		setContentView(R.layout.activity_prescription_list_new);
		
		setTitle("Prescriptions");
		
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startPrescriptionActivity(position);
			}
		});
		
		EditText editText = (EditText) findViewById(R.id.editTxt);
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.print("Text [" + s + "]");
				if (adapter != null) {
					// Each keystroke passes the whole text to the adapter's filter; the null check
					// covers text events before a list has been built.
					adapter.getFilter().filter(s.toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});	
		
		findViewById(R.id.history_list_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPrescriptionHistoryListActivity();
			}
		});
		
		LayoutInflater inflater = (LayoutInflater)getSystemService( 
			      Context.LAYOUT_INFLATER_SERVICE );
		// Footer is inflated once and then moved in and out of the list by reMakeList.
		footerView = inflater.inflate(R.layout.list_footer_layout, null);
		View submitButton = footerView.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				handleSubmitAllButton();
			}
		});		
		
		makeList();
	}	

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 opens AddQuickPrescriptionActivity in onOptionsItemSelected.
		MenuItem takePhotoItem = menu.add(0, 0, 0, "Select Date");
		takePhotoItem.setIcon(android.R.drawable.ic_menu_camera);
		MenuItemCompat.setShowAsAction(takePhotoItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch(itemId) {
		case 0:
			startAddPrescriptionActivity();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	

	private void makeList() {
		SurveyDao dao = new SurveyDao(this);
		List<SurveyInfo> list = dao.getPrescriptionList();
		reMakeList(list);
	}
	
	
	private void reMakeList(List<SurveyInfo> list) {
		// A fresh adapter over the given list, so the view starts unfiltered.
		adapter = new PrescriptionListAdapter(this, list);
		this.list.setAdapter(adapter);
		if (list.size() > 0) {
			// Removing first keeps the footer from being added twice; it is added as not
			// selectable, and an empty list has no footer and so no submit button.
			this.list.removeFooterView(footerView);
			this.list.addFooterView(footerView, null, false);
		} else {
			this.list.removeFooterView(footerView);
		}
	}
	
	
	private void startPrescriptionHistoryListActivity() {
		Intent intent = new Intent();
		intent.setClass(this, PrescriptionHistoryListActivity.class);
		startActivity(intent);
	}
	
	
	private void startPrescriptionActivity(int pos) {
		Intent intent = new Intent();
		// The record is passed whole as an intent extra, which requires SurveyInfo to be
		// Serializable or Parcelable.
		intent.putExtra("SURVEY_INFO", adapter.getItem(pos));
 		intent.setClass(this, AddPrescriptionActivity.class);
 		startActivity(intent);
	}
	
	
	private void startAddPrescriptionActivity() {
		Intent intent = new Intent();
		intent.setClass(this, AddQuickPrescriptionActivity.class);
 		startActivity(intent);
	}
	

	private void handleSubmitAllButton() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm");
		builder.setMessage("You are going to submit all prescription. Do you want to proceed?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				SurveyDao dao = new SurveyDao(PrescriptionListActivity.this);
				List<SurveyInfo> list = dao.getPrescriptionList();
				// Only the first record is sent here; serverResponse sends each following record
				// after the previous one succeeds.
				if (list.size() > 0) {
					surveyInfo = list.get(0);
					submitPrescription();
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.create().show();		
	}
	
	
	private void submitPrescription() {
		CreatePrescriptionBean createPrescriptionBean = new CreatePrescriptionBean();
		// A doctor id of -1 means no doctor and is sent as null.
		if (surveyInfo.getDoctorId() == -1) {
			createPrescriptionBean.setDoctorId(null);
		} else {
			createPrescriptionBean.setDoctorId(surveyInfo.getDoctorId());	
		}
		createPrescriptionBean.setPrescriptionDate(surveyInfo.getCreatedDate());
		createPrescriptionBean.setProducts(surveyInfo.getProductBeanList());	
		createPrescriptionBean.setLatitude(surveyInfo.getLatitude());
		createPrescriptionBean.setLongitude(surveyInfo.getLongitude());
		
		// The campaign fields are sent only when the campaign id is positive.
		if (surveyInfo.getCampaignId() != null && surveyInfo.getCampaignId() > 0) {
			createPrescriptionBean.setCampaignId(surveyInfo.getCampaignId());
			createPrescriptionBean.setCampaignDisplayText(surveyInfo.getCampaignDisplayText());
		}
		
		// Reset for each record so no earlier record's image carries over when this one has no
		// image or fails to decode.
		imageBitmap = null;
		if (surveyInfo.getImageUrl()!= null && !surveyInfo.getImageUrl().isEmpty()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			imageBitmap = BitmapFactory.decodeFile(surveyInfo.getImageUrl(), options);
		}
		// imageBitmap is cleared above for each record, so only this record's image is attached.
		if (imageBitmap != null) {
			createPrescriptionBean.setImageData(getImageString());
			// The extension matches the JPEG format used in getImageString.
			createPrescriptionBean.setImageExt("JPEG");
		}
		
		// get DeviceInfo
		double batteryStatus = DeviceInfo.getBatteryStatus(this);
		// added to request object
		CreatePrescriptionRequest request = new CreatePrescriptionRequest();
		try {
			CellIdProvider cellIdProvider = new CellIdProvider();
			// If cell info cannot be read, the error is logged and the request is sent without the
			// cell fields.
			CellIdProvider.CellIdInfo cellIdInfo = cellIdProvider.getCellIdInfo(this);
			request.setMCC(cellIdInfo.getMCC());
			request.setMNC(cellIdInfo.getMNC());
			request.setLAC(cellIdInfo.getLAC());
			request.setCellId(cellIdInfo.getCellId());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		request.setBatteryCharge(batteryStatus);
		//added prescription to request object
		request.setPrescription(createPrescriptionBean);
		// call task
		new CreatePrescriptionTask(this, this, request).execute();
	}
	

	private String getImageString() {
		String encodeImage = "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// JPEG at quality 50; Base64.DEFAULT inserts line breaks in the output, and any
			// failure returns the empty string.
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			byte[] imageBytes = baos.toByteArray();
			encodeImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return encodeImage;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from the database whenever the screen returns, for example after adding or
		// editing a prescription.
		makeList();
	}

	/* (non-Javadoc)
	 * @see com.zentadex.requesttask.ServerResponseListener#serverResponse(com.zentadex.requesttask.ResponseObject)
	 */
	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator validator = new ResponseValidator();
		ValidateState isError = validator.validateResponse(responseObject);
		if (isErrorOccurred(isError)) {
			return;
		}
		if (responseObject.getRequestID() == CreatePrescriptionTask.CREATE_PRESCRIPTION_REQUEST) {
			if (responseObject.getStatus()) {
				CreatePrescriptionResponse response = (CreatePrescriptionResponse) responseObject.getData();
				if (response.getStatusCode() == 0) {
					// need to delete record and reMakeList
					
					if (surveyInfo != null && surveyInfo.getImageUrl() != null) {
						// The image file is removed before the database row, while surveyInfo
						// still holds its path.
						try{							
							File file = new File(surveyInfo.getImageUrl());
							file.delete();
						}catch(Exception ex){
							ex.printStackTrace();
						}
					}
					
					SurveyDao dao = new SurveyDao(this);
					// Deletes the record whose submission just succeeded.
					dao.deleteOrder(surveyInfo.getId());
					
					try {
						if (imageBitmap != null) {
							imageBitmap.recycle();
							imageBitmap = null;
						}						
					} catch (Exception e) {
						e.printStackTrace();
					}
					 
					// The rebuilt list drives the next step: a non-empty list sends its first
					// record, and an empty list ends the chain; a failed reply sends nothing
					// further.
					List<SurveyInfo> list = dao.getPrescriptionList();
					reMakeList(list);
					if (list.size() > 0) {
						surveyInfo = list.get(0);
						submitPrescription();
					}
				} else {
					// need to show message
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
				}
			}
		}	
	}

}
