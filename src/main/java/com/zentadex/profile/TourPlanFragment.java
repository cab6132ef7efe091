/*
 * Builds a tour-plan table on screen entirely in code. onCreateView inflates the fragment layout
 * and keeps references to its main and header containers. onViewCreated then calls populateUI,
 * which empties the main container, puts the header back first and appends two generated rows.
 * Each row is a horizontal line of fixed-width text cells separated by 1 dp black vertical lines,
 * with a 1 dp black horizontal rule under it. All sizes pass through convertingDipToPx so they
 * scale with screen density.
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

public class TourPlanFragment extends Fragment {

    /**
     * Vertical container that receives the header and every generated row; it is assigned in
     * onCreateView and must be set before populateUI runs.
     */
    private LinearLayout mainLayout;
    /**
     * Header row from the inflated layout, re-added as the first child of mainLayout on each
     * populateUI call.
     */
    private LinearLayout headerLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so mainLayout and headerLayout are already
        // assigned when populateUI uses them.
        populateUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_plan, container, false);
        mainLayout = (LinearLayout) view.findViewById(R.id.main_ll);
        headerLayout = (LinearLayout) view.findViewById(R.id.header_ll);
        return view;
    }

    private void populateUI() {
        // Clearing first means a repeated call replaces the rows instead of appending more. The
        // header is detached too, hence the re-add below; addView needs headerLayout to have no
        // parent, which holds when it sits inside main_ll and was just removed.
        mainLayout.removeAllViews();

        mainLayout.addView(headerLayout);
        // Two calls append two rows, each built with the same fixed text and each followed by its
        // own horizontal rule.
        getRowLayout();
        getRowLayout();
    }

    private void getRowLayout() {
        LinearLayout columnParentLl = new LinearLayout(getActivity());
        columnParentLl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        columnParentLl.setOrientation(LinearLayout.VERTICAL);
        columnParentLl.setGravity(Gravity.CENTER);

        LinearLayout rowLl = new LinearLayout(getActivity());
        rowLl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rowLl.setOrientation(LinearLayout.HORIZONTAL);
        rowLl.setGravity(Gravity.CENTER_VERTICAL);

        TextView slTv = new TextView(getActivity());
        // First cell, 52 dp wide. setPadding takes pixels, so the 10 on each side does not scale
        // with density.
        slTv.setLayoutParams(new LinearLayout.LayoutParams(convertingDipToPx(52), LinearLayout.LayoutParams.WRAP_CONTENT));
        slTv.setPadding(10, 10, 10, 10);
        slTv.setGravity(Gravity.CENTER);
        slTv.setText("1");
        rowLl.addView(slTv);

        rowLl.addView(getVerticalView());
        TextView fromTv = getTextView(198, "Shahrashti");
        rowLl.addView(fromTv);

        rowLl.addView(getVerticalView());
        TextView fromDoctorTv = getTextView(203, "Mr. Karim Uddin");
        rowLl.addView(fromDoctorTv);

        rowLl.addView(getVerticalView());
        TextView fromTimeTv = getTextView(198, "9:00");
        rowLl.addView(fromTimeTv);

        rowLl.addView(getVerticalView());
        TextView toTv = getTextView(198, "Shahrashti");
        rowLl.addView(toTv);

        rowLl.addView(getVerticalView());
        TextView toDoctorTv = getTextView(200, "Mr. Karim Uddin");
        rowLl.addView(toDoctorTv);

        rowLl.addView(getVerticalView());
        TextView toTimeTv = getTextView(200, "4:00");
        rowLl.addView(toTimeTv);

        rowLl.addView(getVerticalView());
        TextView locationTv = getTextView(120, "Ex.HQ");
        rowLl.addView(locationTv);
        // A divider goes before each of the 7 later cells and one more closes the row, 8 in all.
        // The 8 cell widths add up to 52+198+203+198+198+200+200+120 = 1369 dp, plus 8 dp of
        // lines, for 1377 dp in total.
        rowLl.addView(getVerticalView());

        // The row is wrapped in its own vertical container, and a 1 dp rule is added after it so
        // stacked rows each get a line underneath.
        columnParentLl.addView(rowLl);

        mainLayout.addView(columnParentLl);
        mainLayout.addView(getHorizontalView());
    }

    private TextView getTextView(int padding, String text) {
        TextView typeTv = new TextView(getActivity());
        // The padding argument is used as the cell width in dp, converted to pixels; inner padding
        // is a fixed 10 px per side.
        typeTv.setLayoutParams(new LinearLayout.LayoutParams(convertingDipToPx(padding), LinearLayout.LayoutParams.WRAP_CONTENT));
        typeTv.setPadding(10, 10, 10, 10);
        typeTv.setGravity(Gravity.CENTER);
        typeTv.setText(text);
        return typeTv;
    }

    private View getVerticalView() {
        View view = new View(getActivity());
        // 1 dp wide and MATCH_PARENT high, so it stretches to the height of the row, which its
        // text cells set.
        view.setLayoutParams(new LinearLayout.LayoutParams(convertingDipToPx(1), LinearLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    private View getHorizontalView() {
        View view = new View(getActivity());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1)));
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    /**
     * applyDimension multiplies dp by the display density before rounding. For example, 52 dp at
     * density 2.0 gives 104 px, and 1 dp at density 1.5 gives 1.5, which rounds to 2 px.
     */
    private int convertingDipToPx(float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics()));
    }
}
