/*
 * Shows a list of SurveyInfo records. Each row shows the doctor name, then a campaign label or
 * "Normal", then the created date converted from the server date format to the client format. The
 * adapter keeps two list references. fullSurveyInfoList is what the filter searches, and
 * surveyInfoList is what getCount, getItem and getView read. Calling getFilter().filter(text)
 * matches doctor names by case-insensitive substring and then swaps surveyInfoList for the
 * matches. Both references start as the same list given to the constructor.
 */
package com.zentadex.prescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.data.SurveyInfo;
import com.zentadex.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrescriptionListAdapter extends ArrayAdapter<SurveyInfo> implements
        Filterable {

    /**
     * Holds the three row TextViews in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvDegree;
        TextView tvDate;
    }

    private List<SurveyInfo> surveyInfoList = new ArrayList<SurveyInfo>();
    private List<SurveyInfo> fullSurveyInfoList = new ArrayList<SurveyInfo>();
    private LayoutInflater inflater;
    private ViewHolder holder;
    private Context context;
    private PrescriptionListFilter prescriptionlistFilter;

    public PrescriptionListAdapter(Context context,
                                   List<SurveyInfo> campaignList) {
        super(context, R.layout.prescription_list, campaignList);
        // Both fields point at the caller's list, so the filter starts from the full set and the
        // shown list starts unfiltered.
        this.fullSurveyInfoList = campaignList;
        this.surveyInfoList = campaignList;
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return this.surveyInfoList.size();
    }

    @Override
    public SurveyInfo getItem(int i) {
        return this.surveyInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id refers to a place in the currently filtered
        // list, not to a fixed record.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = inflater.inflate(R.layout.prescription_list, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.name_tv);
            holder.tvDegree = (TextView) view.findViewById(R.id.degree_tv);
            holder.tvDate = (TextView) view.findViewById(R.id.date_tv);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvName.setText(this.surveyInfoList.get(i).getDoctorName());
        System.out.println("camapian text: "
                + this.surveyInfoList.get(i).getCampaignDisplayText());
        System.out.println(""
                + this.surveyInfoList.get(i).getChamberId());
        // A campaign id counts only when it is non-null and positive; a null, zero or negative id
        // falls back to "Normal".
        if (this.surveyInfoList.get(i).getCampaignId()!=null && this.surveyInfoList.get(i).getCampaignId()>0) {
            holder.tvDegree.setText(this.surveyInfoList.get(i)
                    .getCampaignDisplayText());
        }else {
            holder.tvDegree.setText("Normal");
        }

        try {
            // Parses with SERVER_DATE_FORMAT and then formats with CLIENT_DATE_FORMAT. On a
            // ParseException the date text is not set, so a recycled row keeps the previous row's
            // date.
            Date date = Constants.SERVER_DATE_FORMAT.parse(this.surveyInfoList
                    .get(i).getCreatedDate());

            String dateStr = Constants.CLIENT_DATE_FORMAT.format(date);

            holder.tvDate.setText(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public Filter getFilter() {

        // Created on first request and then reused, so every call returns the same filter
        // instance.
        if (prescriptionlistFilter == null)
            prescriptionlistFilter = new PrescriptionListFilter();

        return prescriptionlistFilter;
    }

    public class PrescriptionListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();

            // Null or empty text restores the full list rather than matching nothing.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = fullSurveyInfoList;
                filterResults.count = fullSurveyInfoList.size();

            } else {

                List<SurveyInfo> tempList = new ArrayList<SurveyInfo>();
                for (SurveyInfo surveyInfo : fullSurveyInfoList) {
                    // Both sides are upper-cased and the match may fall anywhere in the name, so
                    // "smi" matches "Dr. Smith".
                    if (surveyInfo.getDoctorName().toUpperCase()
                            .contains(constraint.toString().toUpperCase()))
                        tempList.add(surveyInfo);
                }

                filterResults.values = tempList;
                filterResults.count = tempList.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence prefix,
                                      FilterResults results) {

            // Android runs this on the UI thread after performFiltering. Replacing the list alone
            // does not redraw the view, so notifyDataSetChanged must follow.
            surveyInfoList = (List<SurveyInfo>) results.values;
            notifyDataSetChanged();

        }

    }


}
