package com.zentadex.plan;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.SelectionMode;

import java.util.Date;
import java.util.List;

public class MultipleDateSelectorDialog extends DialogFragment {
	
	public interface MultipleDateSelectListener {
		public void onDateSelected(List<Date> dateList);
		public void onCancel();
	}
	/**
	 * Static, so a newer newInstance call replaces the listener and mode for every instance. A
	 * fragment rebuilt by the system takes its hosting activity as the listener and gets the mode
	 * set last.
	 */
	private static MultipleDateSelectListener mListner;
	private CalendarPickerView dialogView;
	private long starDate ;
	private long endDate;
	private static SelectionMode mSelectionMode = SelectionMode.RANGE;

	/**
	 * start and end are epoch milliseconds and survive recreation in the arguments; listener and
	 * mode do not, so the hosting activity must be the listener.
	 */
	public static MultipleDateSelectorDialog newInstance(MultipleDateSelectListener listner, long start, long end,
			SelectionMode selectionMode) {
		MultipleDateSelectorDialog frag = new MultipleDateSelectorDialog();
		Bundle args = new Bundle();
		args.putLong("start", start);
		args.putLong("end", end);
		frag.setArguments(args);
		mListner = listner;
		mSelectionMode = selectionMode;
		return frag;
	}
	public MultipleDateSelectorDialog() {
		starDate = 0;
		endDate = 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the values saved by newInstance; a fragment made without arguments throws here.
		starDate = getArguments().getLong("start");
		endDate = getArguments().getLong("end");
		if (savedInstanceState != null) mListner = (MultipleDateSelectListener) getActivity();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		final View dialogLayout = getActivity().getLayoutInflater().inflate(
				R.layout.layout_dialog_choose_multiple_date, null);
		
		dialogView = (CalendarPickerView) dialogLayout
				.findViewById(R.id.calendar_view);

		Button noButton = (Button) dialogLayout.findViewById(R.id.noButton);
		noButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MultipleDateSelectorDialog.this.dismiss();
				if (mListner != null) {
					mListner.onCancel();
				}
			}
		});

		Button yesButton = (Button) dialogLayout.findViewById(R.id.yesButton);
		yesButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses first, then reports; a null selection list sends no callback at all.
				MultipleDateSelectorDialog.this.dismiss();
				if (mListner != null) {
					List<Date> mDates = dialogView.getSelectedDates();
					if (mDates != null)
						mListner.onDateSelected(mDates);
				}
			}
		});

		// init must come before inMode; the calendar covers the range from start to end.
		dialogView.init(new Date(starDate), new Date(endDate)).inMode(
				mSelectionMode);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setTitle("Select Date").setView(dialogLayout);

		final AlertDialog dlg = builder.create();

		dlg.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				try {
					// Re-measures the calendar once the dialog is shown and has real dimensions;
					// any failure is ignored so the dialog still opens.
					dialogView.fixDialogDimens();
					dialogLayout.refreshDrawableState();
				} catch (Exception e) {
				}

			}
		});

		return dlg;

	}


}
