/*
 * Backs a searchable list of competitor products, one product name per single-line row. The
 * adapter holds the full list for the filter and a current list that getCount, getItem and getView
 * read. Filtering keeps products whose name starts with the typed text, ignoring case, and swaps
 * the result into the current list. convertResultToString turns a chosen product back into its
 * name.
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

import com.zentadex.response.beans.CompetitorProductBean;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends ArrayAdapter<CompetitorProductBean> implements Filterable {


    private List<CompetitorProductBean>productList = new ArrayList<CompetitorProductBean>();
    private List<CompetitorProductBean>allProductList = new ArrayList<CompetitorProductBean>();

    private CompetitorFilter filter;


    public ProductsAdapter(Context context, List<CompetitorProductBean> productList) {
        super(context, android.R.layout.simple_list_item_1,android.R.id.text1,productList);
        // Both fields share the caller's list until the first published filter result replaces
        // productList.
        this.productList = productList;
        this.allProductList = productList;
        
    }

    @Override
    public int getCount() {
        return this.productList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row view is inflated; recycled rows are reused, and the name is written
        // on every call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    android.R.layout.simple_list_item_1, null);
        }

        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(productList.get(position).getProductName());
        return convertView;
    }

    @Override
    public CompetitorProductBean getItem(int position) {
        return this.productList.get(position);
    }

    @Override
    public Filter getFilter() {

        if (filter == null)
            filter = new CompetitorFilter();

        return filter;
    }


    private class CompetitorFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            // An empty query resets to all products.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = allProductList;
                filterResults.count = allProductList.size();

            } else {

                List<CompetitorProductBean> tempList = new ArrayList<CompetitorProductBean>();
                for (CompetitorProductBean competitorProductBean : allProductList) {
                    // A case-insensitive prefix match: "par" matches "Paracetamol" but not "Napa
                    // Paracetamol".
                    if (competitorProductBean.getProductName().toUpperCase().startsWith(constraint.toString().toUpperCase()))
                        tempList.add(competitorProductBean);
                }

                filterResults.values = tempList;
                filterResults.count = tempList.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // Swaps the shown list and notifies observers, so the list redraws with the new count.
            productList = (List<CompetitorProductBean>) filterResults.values;
            notifyDataSetChanged();

        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The Filter uses this to turn a picked item into text, for example in an
            // AutoCompleteTextView, so the product name is shown instead of the bean's toString.
            return ((CompetitorProductBean) resultValue).getProductName();
        }
    }
    
    
}
