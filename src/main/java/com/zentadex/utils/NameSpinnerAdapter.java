package com.zentadex.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter that shows each item of the caller's list by name, in the platform's one-line layout.
 */
public abstract class NameSpinnerAdapter<T> extends BaseAdapter {

	private final List<T> itemList;
	private final Context context;

	protected NameSpinnerAdapter(Context context, List<T> itemList) {
		this.context = context;
		// The caller's list is held, not copied; changes show after notifyDataSetChanged.
		this.itemList = itemList;
	}

	/** The text a row shows for the item. */
	protected abstract String getName(T item);

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public T getItem(int position) {

		// An out-of-range position returns null instead of throwing, so callers must check for
		// null.
		try {
			return itemList.get(position);
		} catch (Exception e) {
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift when items move.
		return position;
	}

	/**
	 * Recycles convertView when one is given.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so layout params from the layout root are dropped.
			convertView = inflater.inflate(
					android.R.layout.simple_list_item_1, null);
		}

		TextView text = (TextView) convertView.findViewById(android.R.id.text1);

		// Unlike getItem, an out-of-range position throws here.
		text.setText(getName(itemList.get(position)));

		return convertView;

	}

}
