/*
 * Backs an autocomplete of competitor companies. The constructor's list serves as both the full
 * source and the shown list. The filter keeps names that start with the typed text, ignoring case,
 * and swaps the shown list. getCount, getItem and getView all read the shown list.
 * convertResultToString makes a chosen suggestion fill the text box with the company name.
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

import com.zentadex.response.beans.CompetitorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Competitor company adapter for autocomplete; matches on the start of the company name, ignoring
 * case.
 */
public class CompetitorsAdapter extends ArrayAdapter<CompetitorBean> implements Filterable {

    /**
     * Suggestions currently shown; replaced on each filter publish.
     */
    private List<CompetitorBean> competitorList = new ArrayList<CompetitorBean>();
    /**
     * The source every filter pass scans.
     */
    private List<CompetitorBean> allCompetitorList = new ArrayList<CompetitorBean>();

    private CompetitorFilter filter;

    public CompetitorsAdapter(Context context, List<CompetitorBean> competitorList) {
        // The platform one-line layout and its text1 id, the same pair getView uses below.
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, competitorList);
        this.competitorList = competitorList;
        this.allCompetitorList = competitorList;
    }

    @Override
    public int getCount() {
        // Counts the filtered suggestions, not the full list.
        return this.competitorList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is given.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    android.R.layout.simple_list_item_1, null);
        }

        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(competitorList.get(position).getCompetitorName());
        return convertView;
    }

    @Override
    public CompetitorBean getItem(int position) {
        return this.competitorList.get(position);
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new CompetitorFilter();
        return filter;
    }

    private class CompetitorFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<CompetitorBean> tempList = new ArrayList<CompetitorBean>();
            for (CompetitorBean competitorBean : allCompetitorList) {
                // A null constraint keeps every company. An empty one does too, since every name
                // starts with "". For example "ab" keeps "ABC Labs" but not "Lab".
                if (constraint == null || competitorBean.getCompetitorName().toUpperCase().startsWith(constraint.toString().toUpperCase()))
                    tempList.add(competitorBean);
            }
            filterResults.values = tempList;
            filterResults.count = tempList.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // The new list replaces the shown one, and the view is told to refresh.
            competitorList = (List<CompetitorBean>) filterResults.values;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Puts the company name, not the object's string form, into the text box when a
            // suggestion is picked.
            return ((CompetitorBean) resultValue).getCompetitorName();
        }
    }
}
