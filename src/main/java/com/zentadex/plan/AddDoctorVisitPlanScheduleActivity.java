/*
 * Reads the doctor, the plan's month and year, the plan and an optional schedule with its sequence
 * from the intent; without a schedule it starts an empty one for that month. The date and product
 * buttons edit that schedule in place, and each change redraws the labels through populateUI. The
 * product dialog reports back through onDialogDoneButtonClicked with a list, which replaces the
 * schedule's products. On done the schedule must have a day, products and a day no other schedule
 * uses before it is returned; cancel finishes without a result.
 */
package com.zentadex.plan;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.DoctorVisitPlanScheduleBean;
import com.zentadex.response.beans.DoctorVisitProductBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.Messages;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One visit day of a doctor's monthly plan: the day of the plan's month and the promoted products
 * with quantities. Returns the schedule and its sequence (-1 = new) to AddDoctorVisitPlanActivity.
 */
public class AddDoctorVisitPlanScheduleActivity extends BizMotionActionBarActivity implements MedicineDialogListener {

	/**
	 * The plan whose other schedules are checked for a clashing day; it may be null.
	 */
	private DoctorVisitPlanBean doctorVisitInfo;
	private DoctorVisitPlanScheduleBean schedule;
	/**
	 * Index of the edited schedule in the plan's list, or -1 for a new one.
	 */
	private int sequence;
	/** Zero-based, as AddDoctorVisitPlanActivity passes and stores it. */
	private int month;
	private int year;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_doctor_visit_plan_schedule);

		Bundle bundle = getIntent().getExtras();
		DoctorSmallBean doctor = (DoctorSmallBean) bundle.getSerializable("DOCTOR_DETAILS");
		month = bundle.getInt("DOCTOR_VISIT_PLAN_MONTH_INFO");
		year = bundle.getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
		doctorVisitInfo = (DoctorVisitPlanBean) bundle.getSerializable("DOCTOR_VISIT_PLAN_INFO");
		schedule = (DoctorVisitPlanScheduleBean) bundle.getSerializable("DOCTOR_VISIT_PLAN_SCHEDULE_KEY");
		// With no sequence passed, -1 marks a new schedule, which then matches no index in the
		// clash check.
		sequence = bundle.getInt("DOCTOR_VISIT_PLAN_SCHEDULE_SEQUENCE_KEY", -1);
		if (schedule == null) {
			schedule = new DoctorVisitPlanScheduleBean();
			schedule.setScheduledMonth(month);
			schedule.setScheduledYear(year);
			schedule.setPromotedProductList(new ArrayList<DoctorVisitProductBean>());
		}
		if (doctor != null) {
			((TextView) findViewById(R.id.doctor_name_tv)).setText(doctor.getName());
		}

		findViewById(R.id.date_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePicker();
			}
		});
		findViewById(R.id.products_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMedicineQuantityDialog();
			}
		});
		findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDoneButton();
			}
		});
		findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		populateUI();
	}

	private void showDatePicker() {
		Calendar calendar = Calendar.getInstance();
		// Opens on the chosen day, or on day 1 when none is set; null and 0 both mean no day. The
		// zero-based month goes in as stored, so month 3 and day 1 is 1 April.
		calendar.set(year, month, schedule.getScheduledDate() != null && schedule.getScheduledDate() != 0 ? schedule.getScheduledDate() : 1);
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int y, int monthOfYear, int dayOfMonth) {
				// Only the day is kept; the year and month come from the plan.
				schedule.setScheduledDate(dayOfMonth);
				populateUI();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// Only days of the plan's month can be picked.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The same calendar is moved to the first and then the last day of the month after the
		// dialog is built; for zero-based month 3 the last day is 30.
		dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
		dialog.show();
	}

	private void showMedicineQuantityDialog() {
		List<ProductBean> selected = new ArrayList<ProductBean>();
		for (DoctorVisitProductBean product : schedule.getPromotedProductList()) {
			ProductBean bean = new ProductBean();
			bean.setProductId(product.getProductId());
			bean.setName(product.getProductName());
			bean.setQuantity(product.getQuantity());
			selected.add(bean);
		}
		// The dialog gets every product from the local table, along with the current picks and
		// their quantities converted to ProductBeans.
		new MedicineQuantityItemDialog(this, new ProductsDao(this).getProductsList(), selected)
				.show(getFragmentManager(), "");
	}

	private void populateUI() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, 1);
		// "%tB" with Locale.US gives the English month name, so zero-based 0 gives "January"; the
		// label then reads "January" plus the year, or "5 January" plus the year once a day is
		// set.
		String monthName = String.format(Locale.US, "%tB", calendar);
		((TextView) findViewById(R.id.date_tv)).setText(schedule.getScheduledDate() == null || schedule.getScheduledDate() == 0 ? monthName + " " + year
				: schedule.getScheduledDate() + " " + monthName + " " + year);
		String products = "";
		for (DoctorVisitProductBean product : schedule.getPromotedProductList()) {
			// Entries are joined with a comma and a line break, so two products read "A (2)," and
			// then "B (5)" on the next line.
			products += (products.length() > 0 ? ", \n" : "") + product.getProductName() + " (" + product.getQuantity() + ")";
		}
		((TextView) findViewById(R.id.products_tv)).setText(products);
	}

	private void handleDoneButton() {
		// 0 counts as no day, as in the picker.
		if (schedule.getScheduledDate() == null || schedule.getScheduledDate() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select a date", false);
			return;
		}
		if (schedule.getPromotedProductList().isEmpty()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select products", false);
			return;
		}
		// One schedule per day: another schedule of the plan on the same day is refused.
		List<DoctorVisitPlanScheduleBean> schedules = doctorVisitInfo == null ? null : doctorVisitInfo.getScheduleList();
		if (schedules != null) {
			for (int i = 0; i < schedules.size(); i++) {
				// Skipping i == sequence lets an edited schedule keep its own day: editing index 2
				// on day 5 passes, while day 5 at index 0 is refused. For a new schedule (-1),
				// every entry is compared.
				if (i != sequence && schedule.getScheduledDate().equals(schedules.get(i).getScheduledDate())) {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, "A schedule exists for this date.", false);
					return;
				}
			}
		}
		Intent intent = new Intent();
		intent.putExtra("DOCTOR_VISIT_PLAN_SCHEDULE_KEY", schedule);
		// The sequence goes back unchanged so a new schedule (-1) can be told from an edited one
		// at that index.
		intent.putExtra("DOCTOR_VISIT_PLAN_SCHEDULE_SEQUENCE_KEY", sequence);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onDialogDoneButtonClicked(List<ProductBean> productBeanList) {
		// Builds a fresh list that replaces the old products entirely; a null list leaves the
		// schedule with none, which done then refuses.
		List<DoctorVisitProductBean> visitProductList = new ArrayList<DoctorVisitProductBean>();
		if (productBeanList != null) {
			for (ProductBean productBean : productBeanList) {
				DoctorVisitProductBean doctorVisitProduct = new DoctorVisitProductBean();
				doctorVisitProduct.setProductId(productBean.getProductId());
				doctorVisitProduct.setProductName(productBean.getName());
				doctorVisitProduct.setQuantity(productBean.getQuantity());
				visitProductList.add(doctorVisitProduct);
			}
		}
		schedule.setPromotedProductList(visitProductList);
		populateUI();
	}

	/**
	 * The single-product and cancel callbacks leave the schedule as it was.
	 */
	@Override
	public void onDialogDoneButtonClicked(ProductBean bean) {
	}

	@Override
	public void onDialogCancelButtonClicked() {
	}
}
