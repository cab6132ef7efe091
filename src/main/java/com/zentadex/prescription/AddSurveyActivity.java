/*
 * Lets a user build a survey for one doctor. The SurveyInfo passed in the intent is shown and
 * edited: competitor products are added through the selection callback and removed by
 * long-pressing their row, and a survey type is picked from a spinner. Save writes the SurveyInfo
 * to the local SurveyDao, inserting when its id is -1 and updating otherwise. Submit builds a
 * CreateSurveyBean and runs CreateSurveyTask, whose result arrives in serverResponse. The product
 * list inside surveyInfo is the shared state: medicineSelected and the delete dialog change it,
 * and makeProductSectionUI redraws the rows from it after each change.
 */
package com.zentadex.prescription;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.bizmotion.UserSessionInfo;
import com.zentadex.data.SurveyInfo;
import com.zentadex.database.DBDataManager;
import com.zentadex.database.dao.InstitutesDao;
import com.zentadex.database.dao.SurveyDao;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.request.CreateSurveyRequest;
import com.zentadex.requesttask.CreateSurveyTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreateSurveyResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.CreatePrescriptionProductBean;
import com.zentadex.response.beans.CreateSurveyBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.PrescriptionType;
import com.zentadex.validation.ResponseValidator;

import java.util.Date;
import java.util.List;

public class AddSurveyActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener, ServerResponseListener {

	/**
	 * Record being edited. An id of -1 marks a survey not yet stored locally; that decides insert
	 * versus update on save, and whether onCreate sets the dates and location.
	 */
	private SurveyInfo surveyInfo;

	private LinearLayout productHolderLayout;
	/**
	 * Spinner labels. Index 0 is a placeholder that save and submit reject. Indexes 1 to 3 are
	 * saved as the survey type string and matched back to a selection in populateUI.
	 */
	private String[] surveyTypeArray = {"---","PRESENCE", "ABSENCE","CLUSTER"};
	private Spinner surveyTypeSpinner;
	private Spinner instituteSpinner;
	private InstituteSpinnerAdapter instituteSpinnerAdapter;

	long lastPressed = 0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch(Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_survey);

		// The launching intent must carry a SurveyInfo under this key; every later step reads and
		// edits this object.
		surveyInfo = (SurveyInfo) getIntent().getExtras().getSerializable("SURVEY_INFO");

		findViewById(R.id.medicine_add_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSurveyDialog();
			}
		});

		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleSubmitButton();
			}
		});

		findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleSaveButton();
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddSurveyActivity.this.finish();
			}
		});

		surveyTypeSpinner = (Spinner) findViewById(R.id.survey_type_spiner);
		ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, surveyTypeArray);
		spAdapter.setDropDownViewResource
		(android.R.layout.simple_spinner_dropdown_item);
		surveyTypeSpinner.setAdapter(spAdapter);

		surveyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 3 is CLUSTER, the only type that needs a cluster name, so its input row
				// is shown only then.
				if (position == 3) {

					findViewById(R.id.cluster_name_ll).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.cluster_name_ll).setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		InstitutesDao institutesDao = new InstitutesDao(this);
		// With no institutes stored, both institute rows are hidden and instituteSpinnerAdapter
		// stays null, which handleSubmitButton checks before reading an institute id.
		if(institutesDao.getInstituList() != null && institutesDao.getInstituList().size() != 0) {
			instituteSpinnerAdapter = new InstituteSpinnerAdapter(this, institutesDao.getInstituList());
			instituteSpinner = (Spinner) findViewById(R.id.institute_spiner);
			instituteSpinner.setAdapter(instituteSpinnerAdapter);
			instituteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		} else {
			findViewById(R.id.institute_ll).setVisibility(View.GONE);
			findViewById(R.id.institute_spinner_ll).setVisibility(View.GONE);
		}

		productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);


		// A new survey gets both dates set to now, plus the session's current location when one is
		// known. An existing survey keeps its creation date and location; only its modified date
		// is refreshed.
		if(surveyInfo.getId() == -1) {
			surveyInfo.setCreatedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
			surveyInfo.setModifiedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));

			if(UserSessionInfo.getInstance().getCurrentLocation() != null) {
				surveyInfo.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				surveyInfo.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			}
		} else {
			surveyInfo.setModifiedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
		}

		// populateUI relies on surveyTypeSpinner already having its adapter, since it sets the
		// selection from the stored type.
		populateUI();
		makeProductSectionUI();
	}

	/**
	 * Fills the header from surveyInfo and converts the stored creation date from server to client
	 * format; a parse failure only prints the trace and leaves the date view unset. It then
	 * restores the type by comparing the stored string with surveyTypeArray, so an unmatched or
	 * empty type leaves the placeholder selected.
	 */
	private void populateUI() {
		((TextView) findViewById(R.id.doctor_name_tv)).setText(surveyInfo.getDoctorName());
		((TextView) findViewById(R.id.designation_tv)).setText(surveyInfo.getDoctorDegree());

		try {
			Date date = Constants.SERVER_DATE_FORMAT
					.parse(surveyInfo.getCreatedDate());
			String formattedDate = Constants.CLIENT_DATE_FORMAT.format(date);

			((TextView) findViewById(R.id.servey_date_tv)).setText(formattedDate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (surveyTypeArray[1].equals(surveyInfo.getSurveyType())) {
			surveyTypeSpinner.setSelection(1);
		} else if (surveyTypeArray[2].equals(surveyInfo.getSurveyType())) {
			surveyTypeSpinner.setSelection(2);
		} else if (surveyTypeArray[3].equals(surveyInfo.getSurveyType())) {
			surveyTypeSpinner.setSelection(3);
			((EditText) findViewById(R.id.cluster_name_et)).setText(surveyInfo.getClusterName());
		}
	}

	/**
	 * Rebuilds one row per product in list order, so each row's captured index matches its
	 * position in the product list until the next change. Clearing the holder first keeps rows
	 * from piling up on every redraw.
	 */
	private void makeProductSectionUI() {
		productHolderLayout.removeAllViews();

		int i = 0;
		for (final CreatePrescriptionProductBean dosage : surveyInfo.getProductBeanList()) {
			LinearLayout ll = new LinearLayout(this);
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams
					(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
			ll.setLayoutParams(lParams);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setGravity(Gravity.CENTER);

			final String name = dosage.getProductName();
			final int position = i;
			ll.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// The captured index, not the name, picks the item that will be removed.
					showDeleteAlert(name, position);
					return true;
				}
			});
			ll.addView(getTextView(dosage.getProductName(), Gravity.CENTER));
			productHolderLayout.addView(ll);

			i++;
		}

	}

	/**
	 * On Yes, removes the item at position from the product list and redraws. No only closes the
	 * dialog.
	 */
	private void showDeleteAlert(String name, final int position) {
		new AlertDialog.Builder(this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Are you sure want to delete ["+name+"]?")
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int which) {
				surveyInfo.getProductBeanList().remove(position);
				// The redraw lets the remaining rows capture their shifted indexes. For example,
				// after index 0 of three items is removed, the former index 2 becomes 1.
				makeProductSectionUI();
			}
				})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
					}
						})
						.create().show();
	}

	private TextView getTextView(String value, int gravity) {
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		tv.setPadding(10, 10, 10, 10);
		tv.setLayoutParams(param1);
		tv.setGravity(gravity);
		tv.setText(value);
		tv.setTextColor(Color.BLACK);
		return tv;
	}

	/**
	 * Opens a product picker over all competitor products from DBDataManager, passing this
	 * activity as its first argument.
	 */
	private void showSurveyDialog() {
		List<CompetitorProductBean> allProductList = DBDataManager
				.getInstance().getCompetitorProductList(this);
		CompetitorProductDialog dialog = new CompetitorProductDialog(this,
				allProductList, "All Products");
		dialog.show(getFragmentManager(), "");
	}

	/**
	 * Maps spinner position 1 to PRESENCE, 2 to ABSENCE and any other non-zero position to
	 * CLUSTER, and copies the cluster name only for CLUSTER. It then builds the request from
	 * surveyInfo and starts CreateSurveyTask with this activity as listener; the reply is handled
	 * in serverResponse.
	 */
	private void handleSubmitButton() {

		PrescriptionType surveyType = null;
		if (surveyTypeSpinner.getSelectedItemPosition() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,
					"Please select Survey type.", true);
			return ;
		} else if (surveyTypeSpinner.getSelectedItemPosition() == 1) {
			surveyType = PrescriptionType.PRESENCE;
		} else if (surveyTypeSpinner.getSelectedItemPosition() == 2) {
			surveyType = PrescriptionType.ABSENCE;
		} else {
			surveyType = PrescriptionType.CLUSTER;
		}

		if (surveyType == PrescriptionType.CLUSTER) {
			String name = ((EditText) findViewById(R.id.cluster_name_et)).getText().toString();
			surveyInfo.setClusterName(name);
		}

		CreateSurveyBean request = new CreateSurveyBean();
		// A doctor id of -1 is sent as null rather than as a number.
		request.setDoctorId(surveyInfo.getDoctorId() == -1 ? null : surveyInfo.getDoctorId());
		request.setPrescriptionDate(surveyInfo.getCreatedDate());
		request.setProducts(surveyInfo.getProductBeanList());
		if(instituteSpinnerAdapter != null) {
			// Reads the institute at the spinner's current position. This is only reached when
			// onCreate set up the adapter, and with it the spinner.
			request.setInstituteId(instituteSpinnerAdapter.getItem(instituteSpinner.getSelectedItemPosition()).getInstituteId());
		}
		request.setSurveyType(surveyType);
		request.setLatitude(surveyInfo.getLatitude());
		request.setLongitude(surveyInfo.getLongitude());
		request.setClusterName(surveyInfo.getClusterName());
		CreateSurveyRequest surveyRequest = new CreateSurveyRequest();
		surveyRequest.setPrescription(request);
		new CreateSurveyTask(this, this, surveyRequest).execute();
	}

	/**
	 * Requires a chosen type and at least one product. It stores the selected label (position 2
	 * saves "ABSENCE") and, for CLUSTER, the typed cluster name, then inserts or updates locally.
	 * The activity finishes only after the user confirms the success dialog.
	 */
	private void handleSaveButton() {
		if (surveyTypeSpinner.getSelectedItemPosition() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,
					"Please select Survey type.", true);
			return ;
		}

		if (surveyInfo.getProductBeanList().size() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,
					Messages.ALERT_MSG_NO_ITEM, true);
			return ;
		}

		surveyInfo.setSurveyType(surveyTypeArray[surveyTypeSpinner
				.getSelectedItemPosition()]);
		if (surveyTypeSpinner.getSelectedItemPosition() == 3) surveyInfo.setClusterName(((EditText) findViewById(R.id.cluster_name_et)).getText().toString());

		SurveyDao dao = new SurveyDao(this);
		boolean saved;
		if (surveyInfo.getId() == -1) {
			saved = dao.insertSurvey(surveyInfo);
		} else {
			saved = dao.updateSurvey(surveyInfo);
		}
		if (!saved) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,
					Messages.ALERT_MSG_SURVEY_NOT_SAVED, true);
			return ;
		}

		new AlertDialog.Builder(this).setTitle("Info").setCancelable(false)
		.setMessage("Survey has been saved successfully.")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AddSurveyActivity.this.finish();
			}
		}).create().show();

	}

	/**
	 * Returns at once when isErrorOccurred reports the validator's result as an error. Otherwise
	 * it acts only on a successful create-survey reply: status code 0 shows a success dialog, and
	 * any other code shows the server's message.
	 */
	@Override
	public void serverResponse(ResponseObject response) {
		ResponseValidator validator = new ResponseValidator();
		if (isErrorOccurred(validator.validateResponse(response))) {
			return;
		}

		if (response.getRequestID() == CreateSurveyTask.CREATE_SURVEY_REQUEST && response.getStatus()) {
			CreateSurveyResponse responseBean = (CreateSurveyResponse) response
					.getData();
			if (responseBean.getStatusCode() == 0) {
				new AlertDialog.Builder(this).setTitle("Info").setCancelable(false)
				.setMessage("Survey has been submitted successfully.")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The local copy is deleted only after a successful submit and the user's
						// Ok, and then the screen closes.
						deleteSurvey();
						AddSurveyActivity.this.finish();
					}
				}).create().show();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						responseBean.getStatusMsg(), false);
			}
		}
	}

	/**
	 * Removes the local record with surveyInfo's id through SurveyDao.deleteOrder.
	 */
	private void deleteSurvey() {
		SurveyDao dao = new SurveyDao(this);
		dao.deleteOrder(surveyInfo.getId());
	}

	/**
	 * This callback and the next one, which take a product with length and dosage, are left empty
	 * for this screen.
	 */
	@Override
	public void medicineUnselected(ProductBean medicineBean, int length,
			int doasge) {

	}

	@Override
	public void medicineSelected(ProductBean medicineBean, int length, int doasge) {

	}

	/**
	 * Turns the picked competitor product into a prescription product bean, using its pharmacy id
	 * as the competitor id. It appends the bean unless an item with the same product id is already
	 * listed, and the rows are redrawn either way.
	 */
	@Override
	public void medicineSelected(CompetitorProductBean selectedProducts) {
		CreatePrescriptionProductBean bean = new CreatePrescriptionProductBean();
		bean.setCompetitorId(selectedProducts.getPharmacyId());
		bean.setProductId(selectedProducts.getProductId());
		bean.setProductName(selectedProducts.getProductName());


		boolean alreadyExist = false;
		for (int i = 0; i < surveyInfo.getProductBeanList().size(); i++) {
			CreatePrescriptionProductBean item = surveyInfo.getProductBeanList().get(i);
			if (item.getProductId() == selectedProducts.getProductId()) {
				alreadyExist = true;
				break;
			}
		}

		if (!alreadyExist) {
			surveyInfo.getProductBeanList().add(bean);
		}

		makeProductSectionUI();

	}

}
