/*
 * Shows the prescription list from the intent as a two-column grid, with a name and designation
 * from a count bean shown above it. onCreate sizes the columns from the screen width before
 * building the adapter. onResume redraws the grid so item changes made elsewhere appear, and
 * onActivityResult removes one item by position and rebuilds the adapter.
 */
package info.androidhive.imageslider;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentadex.beacon.R;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.response.beans.PrescriptionCountBean;
import com.zentadex.response.beans.PrescriptionTodayBean;

import info.androidhive.imageslider.adapter.GridViewImageAdapter;
import info.androidhive.imageslider.helper.Utils;

import java.util.ArrayList;
import java.util.List;

public class GridViewActivity extends AppCompatActivity {

    private Utils utils;
    private List<PrescriptionTodayBean> imagePaths = new ArrayList<>();
    private GridViewImageAdapter adapter;
    private GridView gridView;
    private int columnWidth;
    /**
     * Filter type from the intent, passed unchanged to every adapter built here; 0 when the extra
     * is absent.
     */
    private int prescriptionDatatype = 0;
    private PrescriptionCountBean prescriptionCountBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_grid_view);

        // The intent must carry extras, and both serializable extras read here are dereferenced
        // later, so they must be present too.
        prescriptionDatatype = getIntent().getExtras().getInt("PRESCRIPTION_HISTORY_FILTER_TYPE", 0);
        GetTodaysPrescriptionListResponse gridViewTOserializableExtra = (GetTodaysPrescriptionListResponse) getIntent().getExtras().getSerializable("SURVEY_INFO");
        prescriptionCountBean = (PrescriptionCountBean) getIntent().getExtras().getSerializable("PRESCRIPTION_COUNT_BEAN");

        gridView = (GridView) findViewById(R.id.grid_view);

        // Utils must exist before InitilizeGridLayout reads the screen width from it, and
        // columnWidth must be set before the adapter is built.
        utils = new Utils(this);

        // Initilizing Grid View
        InitilizeGridLayout();

        // loading the prescription list passed in the intent
        imagePaths = gridViewTOserializableExtra.getPrescriptionList();

        // Gridview adapter
        adapter = new GridViewImageAdapter(this, imagePaths, columnWidth, prescriptionDatatype);

        // setting grid view adapter
        gridView.setAdapter(adapter);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.doctor_name_tv)).setText(prescriptionCountBean.getName());
        ((TextView) findViewById(R.id.designation_tv)).setText(prescriptionCountBean.getDesignation());
    }

    private void InitilizeGridLayout() {
        Resources r = getResources();
        // The padding is used three times across a row: the left edge, the gap between the columns
        // and the right edge. At a density of 2 it is 16px, so on a 1080px screen columnWidth is
        // (1080 - 48) / 2 = 516.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8.0F, r.getDisplayMetrics());

        // two columns with padding on both sides and between them
        columnWidth = (int) ((utils.getScreenWidth() - (3.0F * padding)) / 2.0F);

        gridView.setNumColumns(2);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps each column at exactly the computed width instead of spreading it over
        // leftover space.
        gridView.setStretchMode(GridView.NO_STRETCH);
        // Casting to int drops the fractional pixel, so actual padding can be slightly under the
        // value used for the width.
        gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    /*
     * Release the adapter's bitmaps before leaving
     */
    @Override
    public void onBackPressed() {
        // Runs only on the system back press; the back_iv button calls finish() directly and does
        // not reach this.
        adapter.recycleBitmaps();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every time the screen returns to the foreground, picking up item changes made
        // while it was hidden.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled. A missing intent or an out-of-range
        // IMAGE_POSITION throws, and the catch only logs it, leaving the list unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                int position = data.getExtras().getInt("IMAGE_POSITION");
                imagePaths.remove(position);
                // A fresh adapter over the shortened list keeps the same column width and filter
                // type.
                adapter = new GridViewImageAdapter(this, imagePaths, columnWidth, prescriptionDatatype);
                // setting grid view adapter
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
