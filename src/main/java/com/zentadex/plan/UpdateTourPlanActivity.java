/*
 * Edits the tour plan of the current or the next month. onCreate fixes the month's first instant,
 * seeds the days from the handed plan only for the current month, and wires the buttons. The date
 * picker fills selectedDates. A sub-market picked in the morning or evening dialog then comes back
 * through itemSelected, which adds it to each selected date's day. Days are found or created by
 * getDay, matched on their calendar day. populateUI redraws the selected-dates label and one row
 * per day that has sub-markets, and a long press on a row can clear that day. Submit sends every
 * day with the month start to ManageTourPlansTask, and serverResponse either confirms and closes
 * or shows the server's message.
 */
package com.zentadex.plan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.timessquare.CalendarPickerView.SelectionMode;
import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.database.dao.SubmarketDao;
import com.zentadex.doctors.ItemSelectionListener;
import com.zentadex.request.ManageTourPlansRequest;
import com.zentadex.requesttask.ManageTourPlansTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CurrentTourPlanResponse;
import com.zentadex.response.ManageTourPlansResponse;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.response.beans.TourPlanDetailsBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.TourPlanQuarterType;
import com.zentadex.validation.ResponseValidator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The MPO's tour plan of the current or the next month: pick dates, then add morning (MQ) and
 * evening (EQ) sub-markets to them, and submit the days.
 */
public class UpdateTourPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener,
		MultipleDateSelectorDialog.MultipleDateSelectListener, ItemSelectionListener {

	/**
	 * Keys a date by calendar day alone, so a picked Date at any time of day and a server date
	 * string for the same day compare equal.
	 */
	private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyyMMdd");

	/** The days being edited; a day whose details were cleared is sent empty, which removes it. */
	private List<TourPlanBean> tourPlans = new ArrayList<TourPlanBean>();
	/**
	 * The dates that sub-market picks apply to; each picker result replaces the whole list.
	 */
	private List<Date> selectedDates = new ArrayList<Date>();
	/** First day of the month being edited. */
	private Calendar month;
	private LinearLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; if it throws, the error is only logged and the screen
		// goes on with its default window.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_update_tour_plan);

		CurrentTourPlanResponse bean = (CurrentTourPlanResponse) getIntent().getSerializableExtra("TOUR_PLAN_BEAN");
		boolean isCurrent = getIntent().getBooleanExtra("IS_CURRENT_TOUR_PLAN", false);
		// Month start at midnight serves as the picker's lower bound and as the request's
		// scheduled date. For example, on 17 March it becomes 1 March 00:00, or 1 April for the
		// next month; Calendar.add carries December into January of the next year.
		month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.set(Calendar.HOUR_OF_DAY, 0);
		month.set(Calendar.MINUTE, 0);
		month.set(Calendar.SECOND, 0);
		month.set(Calendar.MILLISECOND, 0);
		if (!isCurrent) {
			month.add(Calendar.MONTH, 1);
		}
		// The plan handed over is the current month's, so it only seeds the current month.
		if (isCurrent && bean != null && bean.getTourPlans() != null) {
			tourPlans.addAll(bean.getTourPlans());
		}
		((TextView) findViewById(R.id.month_tv)).setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));
		mainLayout = (LinearLayout) findViewById(R.id.main_ll);

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.select_dates_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first instant of the following month, passed as the picker range's upper
				// end.
				Calendar end = (Calendar) month.clone();
				end.add(Calendar.MONTH, 1);
				MultipleDateSelectorDialog.newInstance(UpdateTourPlanActivity.this, month.getTimeInMillis(),
						end.getTimeInMillis(), SelectionMode.MULTIPLE).show(getFragmentManager(), "");
			}
		});
		findViewById(R.id.morning_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSubMarketDialog(TourPlanQuarterType.MQ);
			}
		});
		findViewById(R.id.evening_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSubMarketDialog(TourPlanQuarterType.EQ);
			}
		});
		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendTourPlans();
			}
		});
		populateUI();
	}

	private void showSubMarketDialog(TourPlanQuarterType type) {
		// Sub-markets have no day to land on without selected dates, so the dialog is not opened.
		if (selectedDates.isEmpty()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select dates first.", true);
			return;
		}
		// The quarter type is passed as its ordinal and turned back with values()[type] in
		// itemSelected, so the enum's constant order is what links the two.
		new SubMarketListDialog(this, new SubmarketDao(this).getDataList(), type.ordinal()).show(getFragmentManager(), "");
	}

	@Override
	public void onDateSelected(List<Date> dateList) {
		// Copied, so later changes to the dialog's own list do not change the selection.
		selectedDates = new ArrayList<Date>(dateList);
		populateUI();
	}

	/**
	 * Cancelling the picker keeps the earlier selection.
	 */
	@Override
	public void onCancel() {
	}

	/**
	 * Adds the picked sub-market, as morning or evening by type, to every selected date.
	 */
	@Override
	public void itemSelected(Object o, int type) {
		// The sub-market dialog hands back a SubMarketBean.
		SubMarketBean subMarket = (SubMarketBean) o;
		TourPlanQuarterType quarterType = TourPlanQuarterType.values()[type];
		for (Date date : selectedDates) {
			TourPlanBean day = getDay(date);
			// A day skips a sub-market it already has in the same quarter. The same sub-market can
			// still sit once in the morning and once in the evening of one day.
			boolean present = false;
			for (TourPlanDetailsBean detail : day.getTourPlanDetails()) {
				present |= quarterType.equals(detail.getTourPlanQuarterType())
						&& subMarket.getSubMarketId().equals(detail.getSubMarketId());
			}
			if (!present) {
				TourPlanDetailsBean detail = new TourPlanDetailsBean();
				detail.setSubMarketId(subMarket.getSubMarketId());
				detail.setSubMarketName(subMarket.getSubMarketName());
				detail.setTourPlanQuarterType(quarterType);
				day.getTourPlanDetails().add(detail);
			}
		}
		populateUI();
	}

	/** The plan day of a date, added to the plan when it has none. */
	private TourPlanBean getDay(Date date) {
		// Linear search by day key. A day whose stored date does not parse keys as "" and never
		// matches, so a new day is added for that date instead.
		for (TourPlanBean day : tourPlans) {
			if (DAY_FORMAT.format(date).equals(dayKey(day))) {
				// Days seeded from the handed plan may carry null details; an empty list is set so
				// callers can add to it.
				if (day.getTourPlanDetails() == null) {
					day.setTourPlanDetails(new ArrayList<TourPlanDetailsBean>());
				}
				return day;
			}
		}
		// A new day takes the server date format and goes to the end, so rows appear in the order
		// days were created rather than by date.
		TourPlanBean day = new TourPlanBean();
		day.setTourDate(Constants.SERVER_DATE_FORMAT.format(date));
		day.setTourPlanDetails(new ArrayList<TourPlanDetailsBean>());
		tourPlans.add(day);
		return day;
	}

	private static String dayKey(TourPlanBean day) {
		try {
			return DAY_FORMAT.format(Constants.SERVER_DATE_FORMAT.parse(day.getTourDate()));
		} catch (Exception e) {
			return "";
		}
	}

	private void populateUI() {
		StringBuilder dates = new StringBuilder();
		for (Date date : selectedDates) {
			// Shows day-of-month numbers in the picker's order, e.g. "3, 15, 22".
			dates.append(dates.length() > 0 ? ", " : "").append(new SimpleDateFormat("d").format(date));
		}
		((TextView) findViewById(R.id.selected_dates_tv)).setText(dates);

		// The table is rebuilt from scratch on every call.
		mainLayout.removeAllViews();
		for (final TourPlanBean day : tourPlans) {
			// A day with no sub-markets, such as a cleared one, is hidden here but stays in
			// tourPlans.
			if (day.getTourPlanDetails() == null || day.getTourPlanDetails().isEmpty()) {
				continue;
			}
			String morning = "", evening = "";
			for (TourPlanDetailsBean detail : day.getTourPlanDetails()) {
				// Any detail whose quarter is not MQ, a null quarter included, lands in the
				// evening column.
				if (TourPlanQuarterType.MQ.equals(detail.getTourPlanQuarterType())) {
					morning += (morning.length() > 0 ? "\n" : "") + detail.getSubMarketName();
				} else {
					evening += (evening.length() > 0 ? "\n" : "") + detail.getSubMarketName();
				}
			}
			String date = day.getTourDate();
			try {
				// If the server date does not parse, the row shows the raw stored string.
				date = Constants.CLIENT_DATE_FORMAT.format(Constants.SERVER_DATE_FORMAT.parse(day.getTourDate()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			LinearLayout row = new LinearLayout(this);
			row.addView(getCell(date));
			row.addView(getCell(morning));
			row.addView(getCell(evening));
			// Copied into a final local so the long-click listener can use it.
			final String label = date;
			row.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showClearDayAlert(label, day);
					return true;
				}
			});
			mainLayout.addView(row);
		}
	}

	private TextView getCell(String text) {
		TextView tv = new TextView(this);
		// Zero width with weight 1 splits the row into three equal columns.
		tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		tv.setPadding(8, 8, 8, 8);
		tv.setText(text);
		return tv;
	}

	private void showClearDayAlert(String label, final TourPlanBean day) {
		new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING)
				.setMessage("Are you sure want to delete tour plan of " + label + "?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Details are cleared in place, so the day object stays in tourPlans.
						day.getTourPlanDetails().clear();
						populateUI();
					}
				}).setNegativeButton("No", null).create().show();
	}

	private void sendTourPlans() {
		// Only checks that some day exists; a plan whose days were all cleared still passes and is
		// sent.
		if (tourPlans.isEmpty()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add tour plan.", true);
			return;
		}
		ManageTourPlansRequest request = new ManageTourPlansRequest();
		// The request is dated to the first day of the edited month in server format.
		request.setScheduledFor(Constants.SERVER_DATE_FORMAT.format(month.getTime()));
		request.setTourPlans(tourPlans);
		new ManageTourPlansTask(this, this, request).execute();
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// When the validator reports an error, it has already been handled, so nothing else is
		// done.
		if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
			return;
		}
		// Replies to other request ids, or with a false status, are ignored.
		if (responseObject.getRequestID() == ManageTourPlansTask.MANAGE_TOUR_PLANS_REQUEST && responseObject.getStatus()) {
			ManageTourPlansResponse response = (ManageTourPlansResponse) responseObject.getData();
			// Status code 0 means success; any other code shows the server's message and keeps the
			// screen open.
			if (response.getStatusCode() == 0) {
				// Not cancelable, so only Ok can dismiss it, and that closes the screen.
				new AlertDialog.Builder(this).setTitle("Success").setCancelable(false)
						.setMessage("Tour Plan has been submitted successfully.")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).create().show();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
			}
		}
	}
}
