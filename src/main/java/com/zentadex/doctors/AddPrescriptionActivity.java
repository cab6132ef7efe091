/*
 * Edits one prescription record passed in as a SurveyInfo extra: the user attaches a doctor,
 * competitor products, one photo (camera or gallery), a paper type and a list of prescription
 * sources. The record can then be saved to the local database through SurveyDao, submitted to the
 * server through CreatePrescriptionTask, or discarded. The handlers all share the surveyInfo
 * object, the in-memory imageBitmap and the isDataChanged flag. Each sub-screen is started with
 * startActivityForResult, and onActivityResult tells them apart by request code. The camera flow
 * depends on createImageFile having set mCurrentPhotoPath before the camera result comes back.
 */
package com.zentadex.doctors;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.CompetitorProductsDao;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.prescription.CompetitorProductDialog;
import com.zentadex.prescription.PrescriptionImageActivity;
import com.zentadex.request.CreatePrescriptionRequest;
import com.zentadex.requesttask.CreatePrescriptionTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreatePrescriptionResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.CreatePrescriptionBean;
import com.zentadex.response.beans.CreatePrescriptionProductBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.utils.PrescriptionFrom;
import com.zentadex.utils.PrescriptionType;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own listener twice over: product picks come back through medicineSelected,
 * and the submit request's reply comes back through serverResponse.
 */
public class AddPrescriptionActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener, ServerResponseListener
{  
	/**
	 * Paper-type picker; its selected text is sent as the prescription paper type on submit.
	 */
	private Spinner spinner_prescription;
	/**
	 * The record being edited. Every handler reads and writes this one object, and save and
	 * discard act on it.
	 */
	private SurveyInfo surveyInfo;
	/**
	 * Container for the product rows; makeProductSectionUI empties it and fills it again on each
	 * change.
	 */
	private LinearLayout productHolderLayout;
	/**
	 * The result is a new bitmap sized to the rotated bounds, so an 800x600 source turned 90
	 * degrees becomes 600x800; the last argument turns on filtering while rotating.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle)
	{
	      Matrix matrix = new Matrix();
	      matrix.postRotate(angle);
	      return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	/**
	 * Shows one text row per entry in selectedPrescriptionFromList.
	 */
	private LinearLayout prescriptionFromLinearLayout;
	/**
	 * Source names the user picked, with no duplicates ignoring case. The list is kept only here
	 * and never copied into surveyInfo, and only handleSubmitButton reads it.
	 */
	private List<String> selectedPrescriptionFromList;
	
	/**
	 * Only competitor products are offered on this screen, so the ProductBean callbacks do
	 * nothing.
	 */
	@Override
	public void medicineSelected(ProductBean item, int availQuantity, int allocatedQuantity) {}
	/**
	 * Turns the picked competitor product into a prescription line and appends it unless a line
	 * with the same productId is already there, then redraws every row.
	 */
	@Override
	public void medicineSelected(CompetitorProductBean productBean) 
	{
		CreatePrescriptionProductBean prescriptionProduct = new CreatePrescriptionProductBean();
		// The competitor id is taken from the bean's pharmacy id.
		prescriptionProduct.setCompetitorId((productBean.getPharmacyId()));
		prescriptionProduct.setProductId(productBean.getProductId());
		prescriptionProduct.setProductName(productBean.getProductName());
		
		// The flag is set even when the pick turns out to be a duplicate, so back will still ask
		// whether to save.
		isDataChanged = true;
		boolean isAdded = false;
		for (int i = 0; i<surveyInfo.getProductBeanList().size(); i++) 
		{
			// The ids are boxed Long values, so they are compared with longValue(). Using == on
			// the objects would compare references, and that fails for values outside the small
			// cached range.
			if(surveyInfo.getProductBeanList().get(i).getProductId().longValue() == productBean.getProductId().longValue())
			{
				isAdded = true;
				break;
			}
		}
		if(!isAdded)
		{
			surveyInfo.getProductBeanList().add(prescriptionProduct);
		}
		makeProductSectionUI();
	}
	@Override
	public void medicineUnselected(ProductBean item, int availQuantity, int allocatedQuantity) {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature throws once the window content exists, so a failure is logged and
		// the screen still loads.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_add_prescription);
		
		spinner_prescription = (Spinner) findViewById(R.id.spinner_prescription);
		// The first entry, SLIP, is the default selection. The exact strings end up in the
		// request, so changing them changes what the server receives.
		List<String> prescription_spinner=new ArrayList<String>();
		prescription_spinner.add("SLIP");
		prescription_spinner.add("PAD");
		prescription_spinner.add("INDOOR");
		prescription_spinner.add("DISCHARGE");
		ArrayAdapter<String> spinner_adapter=new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,prescription_spinner);
		spinner_adapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_prescription.setAdapter(spinner_adapter);
		
		
		Bundle bundle = getIntent().getExtras();
		// The extra is required. If the intent has no extras, getExtras returns null and the next
		// line throws.
		surveyInfo = (SurveyInfo) bundle.getSerializable("SURVEY_INFO");
		
		findViewById(R.id.medicine_add_iv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showSurveyDialog();
			}
		});
		
		findViewById(R.id.picture_add_iv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dispatchTakePictureIntent();
			}
		});
		findViewById(R.id.browse_add_iv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				browseImage();
			}
		});
		
		findViewById(R.id.submit_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				handleSubmitButton();
			}
		});
		findViewById(R.id.save_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				handleSaveButton();
			}
		});

		findViewById(R.id.doctor_add_iv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDoctorAddButton();
			}
		});
		findViewById(R.id.doctor_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDoctorAddButton();
			}
		});
		
		findViewById(R.id.btn_doctor_delete).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDoctorDeleteButton();
			}
		});
		findViewById(R.id.discard_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				handleDiscardButton();
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				handleBackButton();
			}
		});
		findViewById(R.id.picture_iv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// The full-size viewer opens only when a stored image path exists; a tap without a
				// picture does nothing.
				if(surveyInfo.getImageUrl() != null && surveyInfo.getImageUrl().length() > 0)
				{
					Intent intent = new Intent();
					intent.putExtra("IMAGE_URL", surveyInfo.getImageUrl());
					intent.setClass(AddPrescriptionActivity.this, PrescriptionImageActivity.class);
					startActivity(intent);
				}
			}
		});
		
		selectedPrescriptionFromList = new ArrayList<String>();
		// One entry per PrescriptionFrom constant, with the enum name used as both key and value.
		List<KeyValuePair<String,String>> prescriptionFromItems = new ArrayList<KeyValuePair<String,String>>();
		for ( PrescriptionFrom from : PrescriptionFrom.values()) {
			KeyValuePair<String,String> item = new KeyValuePair<String,String>();
			item.setKey(from.name());
			item.setValue(from.name());
			prescriptionFromItems.add(item);
		}
		findViewById(R.id.iv_prescription_from).setOnClickListener(v -> {
			// The selected key is added only if no stored name matches it ignoring case. The
			// section is redrawn even when the pick is not a KeyValuePair.
			FieldForceDialog fragment = new FieldForceDialog((itemSelected, position) -> {
				if(itemSelected instanceof KeyValuePair){
					KeyValuePair selectedFrom = (KeyValuePair) itemSelected;

					boolean isAdded = false;
					for (String string : selectedPrescriptionFromList) {
						if(((String) selectedFrom.getKey()).equalsIgnoreCase(string)){
							isAdded = true;
						}
					}
					if(!isAdded){
						selectedPrescriptionFromList.add((String) selectedFrom.getKey());
					}
				}
				populatePrescriptionFromSectionUi();
			}, prescriptionFromItems, 0);
			fragment.show(getFragmentManager(), "");
		});
		
		Calendar calendar = Calendar.getInstance();
		String serverDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
		// An id of -1 marks a record that has never been stored. It gets creation and modification
		// dates, the FIELD_FORCE type and, when a location is known, its coordinates. A stored
		// record only gets a new modification date.
		if (surveyInfo.getId() == -1) 
		{
			surveyInfo.setCreatedDate(serverDate);
			surveyInfo.setModifiedDate(serverDate);
			surveyInfo.setSurveyType(PrescriptionType.FIELD_FORCE.name());
			if(UserSessionInfo.getInstance().getCurrentLocation() != null)
			{
				surveyInfo.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				surveyInfo.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			}
		} 
		else 
		{
			surveyInfo.setModifiedDate(serverDate);
		}
		productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);
		prescriptionFromLinearLayout = (LinearLayout) findViewById(R.id.ll_prescription_from);
		populateUI();
	}

	/**
	 * Request code for the doctor picker; it differs from the photo codes 1 and 2, so
	 * onActivityResult can tell the results apart.
	 */
	private int DOCTOR_SELECTION_REQ = 100;
	/**
	 * The ONLY_SELECTED extra asks the doctor list for a single pick. The chosen doctor comes back
	 * in onActivityResult under DOCTOR_DETAILS.
	 */
	private void handleDoctorAddButton()
	{
		Intent intent = new Intent();
		intent.putExtra("ONLY_SELECTED", true);			
		intent.setClass(this, DoctorListActivity.class);
		startActivityForResult(intent, DOCTOR_SELECTION_REQ);
	}
	
	private void handleDoctorDeleteButton()
	{	
		// The record goes back to the -1 sentinel, which populateUI reads as no doctor and
		// handleSubmitButton turns into a null doctor id.
		surveyInfo.setDoctorId(-1L);
		surveyInfo.setDoctorName(null);
		surveyInfo.setDoctorDegree(null);
		findViewById(R.id.doctor_layout).setVisibility(View.GONE);
		findViewById(R.id.doctor_add_ll).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Copies surveyInfo onto the screen. It runs at creation and again after a doctor is chosen,
	 * and it rebuilds both dynamic sections each time.
	 */
	private void populateUI()
	{
		// Only one of the two panels is shown at a time: the doctor card when a doctor is set, the
		// add prompt when the id is -1.
		if(surveyInfo.getDoctorId() == -1)
		{
			findViewById(R.id.doctor_layout).setVisibility(View.GONE);
			findViewById(R.id.doctor_add_ll).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.doctor_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.doctor_add_ll).setVisibility(View.GONE);
		}				
		((TextView)findViewById(R.id.doctor_name_tv)).setText(surveyInfo.getDoctorName());
		((TextView)findViewById(R.id.designation_tv)).setText(surveyInfo.getDoctorDegree());
		
		try
		{
			// The stored date is converted from the server format to the display format. If it
			// fails to parse, the date label is left unchanged.
			Date date = Constants.SERVER_DATE_FORMAT.parse(surveyInfo.getCreatedDate());
			String strDate = Constants.CLIENT_DATE_FORMAT.format(date);
			((TextView)findViewById(R.id.servey_date_tv)).setText(strDate);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		// Reloads an image saved earlier from its file path. decodeFile returns null for an
		// unreadable file, and imageBitmap is what submit checks before attaching an image.
		if(surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().isEmpty())
		{
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			imageBitmap = BitmapFactory.decodeFile(surveyInfo.getImageUrl(), bmOptions);
			((ImageView)findViewById(R.id.picture_iv)).setImageBitmap(imageBitmap);
			findViewById(R.id.picture_iv).setVisibility(View.VISIBLE);
		}
		
		makeProductSectionUI();
		populatePrescriptionFromSectionUi();
	}
	private void makeProductSectionUI()
	{
		// Every row is rebuilt from the list, so each row's captured position always matches its
		// index in getProductBeanList at the moment it was drawn.
		productHolderLayout.removeAllViews();
		int i = 0;
		for (CreatePrescriptionProductBean product : surveyInfo.getProductBeanList()) 
		{
			LinearLayout linearLayout = new LinearLayout(this);
			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.0f);
			linearLayout.setLayoutParams(layoutParams);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER);
			final String name = product.getProductName();
			final int position = i;
			// A long press offers to delete the row. position is copied into a final local so each
			// listener keeps its own index.
			linearLayout.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) 
				{
					showDeleteAlert(name, position);
					return true;
				}
			});
			
			linearLayout.addView(getTextView(product.getProductName(), Gravity.CENTER));

			productHolderLayout.addView(linearLayout);
			i++;
		}
	}
	/**
	 * On Yes, the line at the captured index is removed and the rows are rebuilt, so the positions
	 * of the later rows shift down by one.
	 */
	private void showDeleteAlert(final String productName, final int position) 
	{
		new AlertDialog.Builder(this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Are you sure want to delete ["+ productName +"]?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				surveyInfo.getProductBeanList().remove(position);
				makeProductSectionUI();
				isDataChanged = true;
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{

			}
		}).create().show();
	}

	/**
	 * Builds the plain text cell used by both the product rows and the source rows.
	 */
	private TextView getTextView(String value, int gravity)
	{
		TextView textView = new TextView(this);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
		textView.setPadding(10, 10, 10, 10);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(gravity);
		textView.setText(value);
		textView.setTextColor(Color.BLACK);
		return textView;
	}

	/**
	 * Redraws one line per selected source; with an empty list the section is left blank.
	 */
	private void populatePrescriptionFromSectionUi(){
		prescriptionFromLinearLayout.removeAllViews();

		if(selectedPrescriptionFromList != null){
			for(String prescriptionLoop : selectedPrescriptionFromList){
				prescriptionFromLinearLayout.addView(getTextView(prescriptionLoop, Gravity.CENTER_HORIZONTAL));
			}
		}

	}

	/**
	 * Loads every competitor product from the local database and shows them in a picker titled
	 * "All Products", passing this activity in as the listener.
	 */
	private void showSurveyDialog()
	{
		CompetitorProductsDao productsDao = new CompetitorProductsDao(this);
		List<CompetitorProductBean> productsList = productsDao.getProductsList();
		CompetitorProductDialog dialog = new CompetitorProductDialog(this, productsList, "All Products");
		dialog.show(getFragmentManager(), "");
	}
	
	/**
	 * Builds the upload from surveyInfo and the on-screen choices, then starts the request.
	 */
	private void handleSubmitButton()
	{
		// A record needs at least one product or a stored image path. For example, zero products
		// with an image path of "" shows the no-item warning and sends nothing.
		if(surveyInfo.getProductBeanList().size() == 0 &&  (surveyInfo.getImageUrl() == null || surveyInfo.getImageUrl().isEmpty()))
		{
			showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_NO_ITEM, true);
			return;
		}
		
		CreatePrescriptionBean createPrescription = new CreatePrescriptionBean();

		// The -1 sentinel is sent as a null doctor id.
		if(surveyInfo.getDoctorId() == -1)
		{
			createPrescription.setDoctorId(null);
		}
		else{
			createPrescription.setDoctorId(surveyInfo.getDoctorId());
		}
		createPrescription.setPrescriptionDate(surveyInfo.getCreatedDate());
		createPrescription.setProducts(surveyInfo.getProductBeanList());
		createPrescription.setLatitude(surveyInfo.getLatitude());
		createPrescription.setLongitude(surveyInfo.getLongitude());
		// Campaign fields are sent only for a positive campaign id.
		if(surveyInfo.getCampaignId() != null && surveyInfo.getCampaignId() > 0)
		{
			createPrescription.setCampaignId(surveyInfo.getCampaignId());
			createPrescription.setCampaignDisplayText(surveyInfo.getCampaignDisplayText());
		}
		// The image is attached only while a decoded bitmap is in memory. It is sent as a Base64
		// JPEG produced by getImageString.
		if(imageBitmap != null) 
		{ 
			createPrescription.setImageData(getImageString()); 
			createPrescription.setImageExt("JPEG"); 
		}
		createPrescription.setPrescriptionPaperType(spinner_prescription.getSelectedItem().toString());
		// With no sources picked, the field is left unset instead of being sent as an empty list.
		if(!selectedPrescriptionFromList.isEmpty()){
			createPrescription.setPrescriptionFrom(selectedPrescriptionFromList);
		}

		double batteryLevel = DeviceInfo.getBatteryStatus(this);
		CreatePrescriptionRequest request = new CreatePrescriptionRequest();
		// Cell details are optional. If reading them fails, the error is logged and the request
		// still goes out without them.
		try {
			CellIdProvider.CellIdInfo cellIdInfo = new CellIdProvider().getCellIdInfo(this);
			request.setMCC(cellIdInfo.getMCC());
			request.setMNC(cellIdInfo.getMNC());
			request.setLAC(cellIdInfo.getLAC());
			request.setCellId(cellIdInfo.getCellId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setBatteryCharge(batteryLevel);
		request.setPrescription(createPrescription);
		// The request runs as a background task. The activity, which implements
		// ServerResponseListener, is passed in, and serverResponse handles the reply.
		new CreatePrescriptionTask(this, this, request).execute(new String[0]);
	}
	/**
	 * Stores the record with an insert when its id is -1 and with an update otherwise. On failure
	 * the screen stays open behind a warning; on success a dialog that cannot be dismissed by
	 * tapping outside it closes the screen.
	 */
	private void handleSaveButton()
	{
		SurveyDao surveyDao = new SurveyDao(this);
		boolean saved;
		if(surveyInfo.getId() == -1)
		{
			saved = surveyDao.insertSurvey(surveyInfo);
		}
		else
		{
			saved = surveyDao.updateSurvey(surveyInfo);
		}
		if(!saved)
		{
			showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_SURVEY_NOT_SAVED, true);
			return;
		}
		new AlertDialog.Builder(this)
		.setTitle("Info")
		.setCancelable(false)
		.setMessage("Survey has been saved successfully.")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				AddPrescriptionActivity.this.finish();
				try 
				{
					// The bitmap is recycled after finish so its pixel memory is freed without
					// waiting for garbage collection.
					if (null != imageBitmap) {
						imageBitmap.recycle();
						imageBitmap =null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).create().show();
	}
	
	
	/**
	 * After confirmation, removes the image file and the record's database row, frees the bitmap
	 * and closes the screen.
	 */
	private void handleDiscardButton() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm");
		builder.setMessage("Are you want to discard this prescription?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
				// A file that cannot be deleted is logged and skipped, so the row is still deleted
				// afterwards.
				if(surveyInfo != null && surveyInfo.getImageUrl() != null)
				{
					try
					{
						File file = new File(surveyInfo.getImageUrl());
						file.delete();
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
				SurveyDao dao = new SurveyDao(AddPrescriptionActivity.this);
				dao.deleteOrder(surveyInfo.getId());	
				try 
				{
					if (null != imageBitmap) {
						imageBitmap.recycle();
						imageBitmap =null;
					}
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
				finish();
			}
		});
		
		
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	private long lastPressed = 0;
	/**
	 * Set by product, photo and doctor changes, and by deleting a product. It decides whether
	 * leaving the screen asks to save.
	 */
	private boolean isDataChanged = false;
	/**
	 * With no changes, leaves at once. Otherwise YES saves using the same insert-or-update rule as
	 * the save button, and NO leaves without saving.
	 */
	private void handleBackButton()
	{
		if (!isDataChanged) {
			this.finish();
		} 
		else 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Confirm");
			builder.setMessage("Are you want to save the changes?");
			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
					SurveyDao dao = new SurveyDao(AddPrescriptionActivity.this);
					boolean saved;
					if(surveyInfo.getId() == -1)
					{
						saved = dao.insertSurvey(surveyInfo);
					}
					else
					{
						saved = dao.updateSurvey(surveyInfo);
					}
					// If the save fails, the warning is shown and the screen stays open so nothing
					// is lost.
					if(!saved)
					{
						showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_SURVEY_NOT_SAVED, true);
						return;
					}
					AddPrescriptionActivity.this.finish();
				}
			});
			
			
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
					// The image file is deleted only for a record that was never stored (id -1),
					// so a stored record keeps the file its row points to.
					if(surveyInfo != null && surveyInfo.getId() == -1 && surveyInfo.getImageUrl() != null)
					{
						try
						{
							File file = new File(surveyInfo.getImageUrl());
							file.delete();
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
					try 
					{
						if (null != imageBitmap) {
							imageBitmap.recycle();
							imageBitmap =null;
						}
					} catch (Exception e) 
					{
						e.printStackTrace();
					}
					AddPrescriptionActivity.this.finish();
				}
			});
			builder.create().show();
		}
	}

	/**
	 * The system back key goes through the same save prompt as the on-screen back icon.
	 */
	@Override
	public void onBackPressed() 
	{
		handleBackButton();
	}
	
	/**
	 * The picture currently shown. It is set by populateUI and by both photo results, encoded by
	 * getImageString, and recycled on every exit path.
	 */
	private Bitmap imageBitmap;
	/**
	 * Compresses imageBitmap to JPEG at quality 50 and Base64-encodes it. With Base64.DEFAULT the
	 * output has line breaks. If encoding fails, the result stays "".
	 */
	private String getImageString()
	{	
		String imageString = "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			byte[] imageBytes = baos.toByteArray();
			imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try 
			{
				baos.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		return imageString;
	}
	
	
	/**
	 * Request codes for the camera and the gallery picker. mCurrentPhotoPath holds the file most
	 * recently made by createImageFile.
	 */
	static final int REQUEST_TAKE_PHOTO = 1;
	static final int REQUEST_BROWSE_PHOTO = 2;
	String mCurrentPhotoPath = "";
	
	
	/**
	 * Handles three results: a camera photo, a gallery pick and a doctor pick. Each photo branch
	 * decodes, resizes, shows and rewrites the image, then stores its path on the record.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_TAKE_PHOTO) 
		{
			if (resultCode == RESULT_OK) 
			{
				try 
				{
					Logger.print("Picture taken.... " + mCurrentPhotoPath);
					BitmapFactory.Options bmOptions = new BitmapFactory.Options();
					bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
					// A sample size of 4 decodes every fourth pixel in each direction, so a
					// 4000x3000 photo loads as 1000x750. Scaling to width 800 then gives a ratio
					// of 0.8 and a height of 600.
					bmOptions.inSampleSize = 4;
					imageBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
					double ratio = 800.0/imageBitmap.getWidth();
					imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 800, (int)(imageBitmap.getHeight()*ratio), true);
					// EXIF data is read from the camera's file before that file is overwritten
					// below, because the re-encoded JPEG will not carry the tag.
					ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
					int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					// EXIF orientation 6 means rotate 90 degrees and 3 means rotate 180; any other
					// value leaves the image unrotated.
					if (orientation == 6) {   
			        	imageBitmap = rotateBitmap(imageBitmap, 90);
					}
					else if (orientation == 3) 
					{
			        	imageBitmap = rotateBitmap(imageBitmap, 180);
					}
					((ImageView)findViewById(R.id.picture_iv)).setImageBitmap(imageBitmap);
					findViewById(R.id.picture_iv).setVisibility(View.VISIBLE);
					isDataChanged = true;
					// The scaled and rotated image is re-encoded at quality 90 and written over
					// the camera's file, so the stored photo is the smaller, upright copy.
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
					File destinationFile = new File(mCurrentPhotoPath);
					if(!destinationFile.exists())
					{
						try 
						{
							destinationFile.createNewFile();
						} 
						catch (IOException e) 
						{
							e.printStackTrace();
						}
					}
					FileOutputStream fileOutputStream = null;
					try 
					{
						fileOutputStream = new FileOutputStream(destinationFile);
						fileOutputStream.write(byteArrayOutputStream.toByteArray());
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					finally 
					{
						try 
						{
							fileOutputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Any earlier image file is deleted before the record is pointed at the new
					// one, so replacing a photo does not leave the old file behind.
					if(surveyInfo.getImageUrl() != null)
					{
						try 
						{
							new File(surveyInfo.getImageUrl()).delete();
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
					surveyInfo.setImageUrl(mCurrentPhotoPath);
					SurveyDao surveyDao = new SurveyDao(this);
					// The new path is written through SurveyDao at once, without waiting for save.
					surveyDao.updateSurvey(surveyInfo);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			else
			{
				// On cancel, the empty file that createImageFile made for the camera is removed.
				try
				{
					File file = new File(mCurrentPhotoPath);
					file.delete();
				}
				catch(Exception ex){}
			}
		}
		
		if (requestCode == REQUEST_BROWSE_PHOTO) 
		{
			if (resultCode == RESULT_OK && null != data) 
			{
				try 
				{
					// Resolves the picked content Uri to a filesystem path through the MediaStore
					// DATA column, so decodeFile can read it.
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String imagePath =  cursor.getString(columnIndex);
					cursor.close();
					
					Logger.print("Picture taken.... " + imagePath);
					BitmapFactory.Options bmOptions = new BitmapFactory.Options();
					bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
					bmOptions.inSampleSize = 4;
					imageBitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
					// The gallery image is scaled the same way but gets no EXIF rotation.
					double ratio = 800.0/imageBitmap.getWidth();
					imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 800, (int)(imageBitmap.getHeight()*ratio), true);
					((ImageView)findViewById(R.id.picture_iv)).setImageBitmap(imageBitmap);
					findViewById(R.id.picture_iv).setVisibility(View.VISIBLE);
					isDataChanged = true;
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
					
					// A new file is made in app storage for the copy, so the picked gallery file
					// is never overwritten. An IOException here skips the rest of this branch
					// through the outer catch.
					createImageFile();
					File destinationFile = new File(mCurrentPhotoPath);
					if(!destinationFile.exists())
					{
						try 
						{
							destinationFile.createNewFile();
						} 
						catch (IOException e) 
						{
							e.printStackTrace();
						}
					}
					FileOutputStream fileOutputStream = null;
					try 
					{
						fileOutputStream = new FileOutputStream(destinationFile);
						fileOutputStream.write(byteArrayOutputStream.toByteArray());
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					finally 
					{
						try 
						{
							fileOutputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if(surveyInfo.getImageUrl() != null)
					{
						try 
						{
							new File(surveyInfo.getImageUrl()).delete();
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
					surveyInfo.setImageUrl(mCurrentPhotoPath);
					SurveyDao surveyDao = new SurveyDao(this);
					surveyDao.updateSurvey(surveyInfo);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
		// Copies the picked doctor's id, name and degree into the record and redraws the screen.
		if(requestCode == DOCTOR_SELECTION_REQ && resultCode == RESULT_OK)
		{
			Bundle bundle = data.getExtras();
			DoctorSmallBean doctor = (DoctorSmallBean) bundle.getSerializable("DOCTOR_DETAILS");
			surveyInfo.setDoctorId(doctor.getDoctorId());
			surveyInfo.setDoctorName(doctor.getName());
			surveyInfo.setDoctorDegree(doctor.getDegree());
			isDataChanged = true;
			populateUI();
		}
	}
	
	/**
	 * Starts the camera only if some app can handle the capture intent. The target file is created
	 * first, which sets mCurrentPhotoPath for onActivityResult.
	 */
	private void dispatchTakePictureIntent() 
	{
	    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    if(takePictureIntent.resolveActivity(getPackageManager()) != null)
	    {
	    	File photoFile = null;
		    try 
		    {
		        // If the file cannot be created, photoFile stays null and the camera is not
		        // launched.
		        photoFile = createImageFile();
		    } 
		    catch (IOException ex) 
		    {
		        // Error occurred while creating the File
		    }
		    if (photoFile != null) 
		    {
		        Uri photoURI;
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		        {
		        	photoURI = FileProvider.getUriForFile(this, "com.zentadex.beacon.provider", photoFile);
		        } 
		        else
		        {
		        	photoURI = Uri.fromFile(photoFile);
		        }
		        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
		        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
		    }
	    }
	}
    
    /**
     * Writable only when the storage state is MEDIA_MOUNTED.
     */
    public boolean isExternalStorageWritable() 
    {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) 
        {
            return true;
        }
        return false;
    }
    /**
     * Readable when mounted either read-write or read-only.
     */
    public boolean isExternalStorageReadable() 
    {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
            Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }
	/**
	 * Creates an empty .jpg named from the current time and records its absolute path in
	 * mCurrentPhotoPath, which both photo branches then write to.
	 */
	private File createImageFile() throws IOException 
    {
        // Create an image file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	    String imageFileName = "JPEG_" + timeStamp + "_";
	    File file = null;
	    // Uses the app-specific external directory when storage is mounted, and internal files
	    // otherwise.
	    if(isExternalStorageWritable())
	    {
	    	file = getExternalFilesDir(null);
	    }
	    else
	    {
	    	file = getFilesDir();
	    }
	    // createTempFile adds a random part after the prefix, so two files made in the same second
	    // do not clash.
	    File image = File.createTempFile(imageFileName, ".jpg", file);
	    mCurrentPhotoPath = image.getAbsolutePath();
	    return image;
    }
	
	/**
	 * The picked image comes back to onActivityResult under REQUEST_BROWSE_PHOTO.
	 */
	private void browseImage()
	{
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(photoPickerIntent, REQUEST_BROWSE_PHOTO);
	}
	
	/**
	 * Validates the reply first; if isErrorOccurred reports a problem, the method returns at once.
	 */
	@Override
	public void serverResponse(ResponseObject object) 
	{
		ResponseValidator validator = new ResponseValidator();
		ValidateState isError = validator.validateResponse(object);
		if(isErrorOccurred(isError))
		{
			return;
		}
		// Only the create-prescription reply is handled. A status code of 0 means success and
		// anything else shows the server's message.
		if(object.getRequestID() == CreatePrescriptionTask.CREATE_PRESCRIPTION_REQUEST)
		{
			if(object.getStatus())
			{
				CreatePrescriptionResponse response = (CreatePrescriptionResponse) object.getData();
				if(response.getStatusCode() == 0)
				{
					new AlertDialog.Builder(this)
					.setTitle("Info")
					.setCancelable(false)
					.setMessage("Survey has been submitted successfully.")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							// After a successful upload, the local draft is no longer needed: its
							// image file and database row are removed, the bitmap is freed and the
							// screen closes.
							if(surveyInfo != null && surveyInfo.getImageUrl() != null)
							{
								try
								{
									File file = new File(surveyInfo.getImageUrl());
									file.delete();
								}
								catch(Exception ex)
								{
									ex.printStackTrace();
								}
							}
							SurveyDao dao = new SurveyDao(AddPrescriptionActivity.this);
							dao.deleteOrder(surveyInfo.getId());	
							try 
							{
								if (null != imageBitmap) {
									imageBitmap.recycle();
									imageBitmap =null;
								}
							} catch (Exception e) 
							{
								e.printStackTrace();
							}
							AddPrescriptionActivity.this.finish();
						}
					}).create().show();
				}
				else
				{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
				}
			}
		}
	}

}
