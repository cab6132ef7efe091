/*
 * Fills a grid with one cell per prescription: a square image loaded by Picasso and a status text
 * coloured from the bean's rejected flag. The list lives in a static field that each constructor
 * call replaces and that the full-screen pager adapter also reads, so the last adapter built
 * decides what both show. A tap packs the whole list into a response object and starts the
 * full-screen activity for a result with request code 100.
 */
package info.androidhive.imageslider.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zentadex.beacon.R;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.response.beans.PrescriptionTodayBean;

import info.androidhive.imageslider.FullScreenViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of prescription images with their approval status; a tap opens the full-screen pager
 * at that image. The shown list is kept in _filePaths, which the pager reads and updates.
 */
public class GridViewImageAdapter extends BaseAdapter {

    /**
     * This field is shared by all instances. The constructor makes it point at the caller's list
     * object, and FullScreenImageAdapter reads the same reference.
     */
    public static List<PrescriptionTodayBean> _filePaths = new ArrayList<>();

    private final Activity _activity;
    private final int imageWidth;
    /**
     * Passed on unchanged as the PRESCRIPTION_HISTORY_FILTER_TYPE extra when a cell is tapped.
     */
    private final int prescriptionDatatype;

    public GridViewImageAdapter(Activity activity, List<PrescriptionTodayBean> filePaths, int imageWidth, int prescriptionDatatype) {
        this._activity = activity;
        _filePaths = filePaths;
        this.imageWidth = imageWidth;
        this.prescriptionDatatype = prescriptionDatatype;
    }

    @Override
    public int getCount() {
        return _filePaths.size();
    }

    @Override
    public PrescriptionTodayBean getItem(int position) {
        return _filePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a prescription only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when no recycled view is given. The outer width is set once per
        // inflated cell, while everything below is rebound on each call because a recycled cell
        // still shows its old prescription.
        if (convertView == null) {
            convertView = LayoutInflater.from(_activity).inflate(R.layout.grid_item_prescription, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(imageWidth, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        PrescriptionTodayBean prescription = _filePaths.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_iv);
        // Picasso resizes to the same square with centerInside, so the whole picture fits inside
        // the imageWidth by imageWidth cell.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
        // Tagging each request with the activity lets recycleBitmaps cancel all of them with one
        // call.
        Picasso.with(_activity).load(prescription.getImageUrl())
                .placeholder(R.drawable.image_not_found2).error(R.drawable.image_not_found2)
                .tag(_activity).resize(imageWidth, imageWidth).centerInside().into(imageView);

        TextView statusView = (TextView) convertView.findViewById(R.id.status_tv);
        // isRejected gives a Boolean with three cases. Null shows "Not process yet"; otherwise
        // true shows "Rejected" in the cancel colour and false shows "Approved" in the approve
        // colour.
        if (prescription.isRejected() == null) {
            statusView.setText("Not process yet");
            statusView.setTextColor(_activity.getResources().getColor(R.color.notprocess_color));
        } else {
            statusView.setText(prescription.isRejected() ? "Rejected" : "Approved");
            statusView.setTextColor(_activity.getResources().getColor(prescription.isRejected() ? R.color.cancel_color : R.color.approve_color));
        }

        // A new listener is set on every bind and captures this call's position, so a recycled
        // cell opens the image it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wrapping the list in a response object lets the whole list travel as one intent
                // extra, while "position" picks the page to open.
                GetTodaysPrescriptionListResponse list = new GetTodaysPrescriptionListResponse();
                list.setPrescriptionList(_filePaths);
                Intent intent = new Intent(_activity, FullScreenViewActivity.class);
                intent.putExtra("SURVEY_INFO", list);
                intent.putExtra("position", position);
                intent.putExtra("PRESCRIPTION_HISTORY_FILTER_TYPE", prescriptionDatatype);
                _activity.startActivityForResult(intent, 100);
            }
        });
        return convertView;
    }

    /** Drops the images Picasso holds for the cells' views. */
    public void recycleBitmaps() {
        // Relies on the activity tag set in getView: cancelTag stops every pending load started
        // for these cells.
        Picasso.with(_activity).cancelTag(_activity);
    }
}
