/*
 * Backs a searchable list of field force members; each row shows the full name, the total order
 * count and the order money. Two list references are kept: the full list, which every filter pass
 * starts from, and the visible list, which getCount, getItem and getView read. Both start as the
 * list given to the constructor. FieldForceListFilter builds a new list of matches, and
 * publishResults swaps it in as the visible list and notifies the view; the filter never removes
 * items from the full list.
 */
package com.zentadex.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.FieldForceSummaryBean;

import java.util.ArrayList;
import java.util.List;

public class SalesForcesAdapter extends ArrayAdapter<FieldForceSummaryBean>
		implements Filterable {
	private LayoutInflater inflater;
	private FieldForceListFilter fieldForcelistFilter;
	private List<FieldForceSummaryBean> fieldForceListInfo = new ArrayList<FieldForceSummaryBean>();
	private List<FieldForceSummaryBean> fullFieldForceListInfo = new ArrayList<FieldForceSummaryBean>();
	/**
	 * Reassigned on every getView call and used only within that call.
	 */
	private ViewHolder holder;
	private Context context;

	static class ViewHolder {
		TextView tvName;
		TextView tvCount;
		ImageView ivPhoto;
	}

	public SalesForcesAdapter(Context context,
			List<FieldForceSummaryBean> fieldForceListInfo) {
		super(context, R.layout.fieldforce_list, fieldForceListInfo);
		this.fullFieldForceListInfo = fieldForceListInfo;
		this.fieldForceListInfo = fieldForceListInfo;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The position doubles as the id, so an item's id changes whenever filtering moves it to
	 * another position.
	 */
	@Override
	public long getItemId(int ix) {
		return ix;
	}

	@Override
	public FieldForceSummaryBean getItem(int ix) {
		return fieldForceListInfo.get(ix);
	}

	@Override
	public int getCount() {
		return fieldForceListInfo.size();
	}

	public View getView(int ix, View cv, ViewGroup vg) {
		// A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only when a
		// new row is inflated.
		if (cv == null) {
			cv = inflater.inflate(R.layout.fieldforce_list, null);
			/*
			 * Using the ViewHolder pattern to prevent multiple calls to
			 * findViewById() during scrolling
			 */
			holder = new ViewHolder();
			holder.tvName = (TextView) cv.findViewById(R.id.name_tv);
			holder.tvCount = (TextView) cv.findViewById(R.id.count_tv);
			holder.ivPhoto = (ImageView) cv.findViewById(R.id.image_iv);
			cv.setTag(holder);
		} else {
			holder = (ViewHolder) cv.getTag();
		}

		holder.tvName.setText(fieldForceListInfo.get(ix).getFullName());
		// For example, 12 orders worth 3456.789 show as "12 / " followed by the symbol in the
		// format string and 3456.79, since %.2f rounds to two places.
		holder.tvCount.setText(fieldForceListInfo.get(ix).getTotalOrderCount()
				+ " / "
				+ String.format("\u09f3%.2f", fieldForceListInfo.get(ix)
						.getTotalOrderMoney()));

		return cv;
	}

	@Override
	public Filter getFilter() {
		if (fieldForcelistFilter == null) {
			fieldForcelistFilter = new FieldForceListFilter();
		}
		return fieldForcelistFilter;
	}

	public class FieldForceListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// A null or empty constraint returns the full list, which clears any earlier filter.
			if (constraint != null && constraint.length() != 0) {
				List<FieldForceSummaryBean> filteredValues = new ArrayList<FieldForceSummaryBean>();
				for (FieldForceSummaryBean item : fullFieldForceListInfo) {
					// The match is a case-insensitive substring test on the full name, so the text
					// "ab" matches a name containing "xAbY".
					if (item.getFullName().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {
						filteredValues.add(item);
					}
				}
				results.values = filteredValues;
				results.count = filteredValues.size();
			} else {
				results.values = fullFieldForceListInfo;
				results.count = fullFieldForceListInfo.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Only the visible list reference is replaced; the next search still starts from the
			// full list, so widening the search brings hidden items back.
			fieldForceListInfo = (List<FieldForceSummaryBean>) results.values;
			notifyDataSetChanged();
		}
	}
}
