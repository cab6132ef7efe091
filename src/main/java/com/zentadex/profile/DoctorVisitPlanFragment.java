/*
 * Builds a visit plan table in code. onCreateView inflates the layout and keeps the main container
 * and the header row, and onViewCreated then rebuilds the container as the header followed by two
 * identical rows of fixed text. Each row is a horizontal strip of fixed-width cells sized in dp,
 * separated by 1dp black vertical lines and followed by a 1dp black horizontal line.
 */
package com.zentadex.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentadex.beacon.R;

public class DoctorVisitPlanFragment extends Fragment {
	/**
	 * Both containers are set in onCreateView. populateUI relies on them, and it runs from
	 * onViewCreated, which the fragment lifecycle calls after onCreateView.
	 */
	private LinearLayout mainLayout;
	private LinearLayout headerLayout;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		populateUI();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_doctor_visit_plan, container, false);

		mainLayout = (LinearLayout) view.findViewById(R.id.main_ll);
		headerLayout = (LinearLayout) view.findViewById(R.id.header_ll);

		return view;
	}

	private void populateUI() {
		// Clearing first makes a repeated call rebuild the table rather than append to it.
		// headerLayout is then added again as the first child, which needs it to have no other
		// parent at this point, because addView throws otherwise.
		mainLayout.removeAllViews();
		mainLayout.addView(headerLayout);

		getRowLayout();
		getRowLayout();
	}

	private void getRowLayout() {
		// Container for table column layout
		LinearLayout linearLayout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(linearLayoutParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);

		// Table column layout start
		LinearLayout firstSubLayout = new LinearLayout(getActivity());
		firstSubLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		firstSubLayout.setOrientation(LinearLayout.HORIZONTAL);
		firstSubLayout.setGravity(Gravity.CENTER_VERTICAL);

		// 1. Serial number column
		TextView columnViewI = new TextView(getActivity());
		// The serial cell is 40dp wide. Padding is given in raw pixels, not dp, so it does not
		// scale with screen density.
		LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(convertingDipToPx(40), LinearLayout.LayoutParams.WRAP_CONTENT);
		columnViewI.setPadding(10, 10, 10, 10);
		columnViewI.setLayoutParams(columnParams);
		columnViewI.setGravity(Gravity.CENTER);
		columnViewI.setText("1");
		firstSubLayout.addView(columnViewI);

		// Vertical line
		firstSubLayout.addView(getVerticalView());

		// 2. Doctor Name Column
		firstSubLayout.addView(getTextView(130, "DR. Sample Person"));

		// Vertical line
		firstSubLayout.addView(getVerticalView());

		// 3. Degree column
		firstSubLayout.addView(getTextView(65, "MBBS, DO"));

		// Vertical line
		firstSubLayout.addView(getVerticalView());

		// 4. Address column
		firstSubLayout.addView(getTextView(150, "SAMPLE HEALTH CENTRE, EXAMPLE STREET, SAMPLETOWN, SAMPLETOWN"));

		// Vertical line
		firstSubLayout.addView(getVerticalView());

		// 5. Doctor category column
		firstSubLayout.addView(getTextView(65, "NEW 4P DR"));

		// Vertical line
		firstSubLayout.addView(getVerticalView());

		// 6. Product column
		firstSubLayout.addView(getTextView(79, "POWERSOL INJ"));

		// Vertical line
		firstSubLayout.addView(getVerticalView());

		// 7. Product column
		firstSubLayout.addView(getTextView(80, "ASTAGEN"));

		// Vertical line
		firstSubLayout.addView(getVerticalView());

		// 8. Product column
		firstSubLayout.addView(getTextView(79, "KIDIFER"));

		// Vertical line
		firstSubLayout.addView(getVerticalView());

		// 9. Product column
		firstSubLayout.addView(getTextView(79, "METHIPRED"));

		// Vertical line
		firstSubLayout.addView(getVerticalView());

		// 10. Product column
		firstSubLayout.addView(getTextView(78, "LIPITIN"));

		// Vertical line
		firstSubLayout.addView(getVerticalView());

		// The cell widths add up to 845dp, and with ten 1dp lines each row needs 855dp. The row is
		// wrapped in a vertical container and then followed by a horizontal line.
		linearLayout.addView(firstSubLayout);
		mainLayout.addView(linearLayout);
		mainLayout.addView(getHorizontalView());
	}

	private TextView getTextView(int width, String text) {
		TextView columnView = new TextView(getActivity());
		// The width is given in dp and converted to pixels; the height wraps the text.
		LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(convertingDipToPx(width), LinearLayout.LayoutParams.WRAP_CONTENT);
		columnView.setPadding(10, 10, 10, 10);
		columnView.setLayoutParams(columnParams);
		columnView.setGravity(Gravity.CENTER);
		columnView.setText(text);

		return columnView;
	}

	private View getVerticalView() {
		View view = new View(getActivity());
		// A 1dp line rounds to 2px at density 1.5 and to 1px at density 0.75.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(convertingDipToPx(1f), LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	private View getHorizontalView() {
		View view = new View(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1f));
		view.setLayoutParams(params);
		view.setBackgroundColor(Color.BLACK);
		return view;
	}

	private int convertingDipToPx(float value) {
		// applyDimension multiplies the value by the screen density, and Math.round rounds to the
		// nearest pixel, so 130dp is 260px at density 2.0 and 195px at density 1.5. getResources
		// needs the fragment to be attached to a context.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
	}
}
