/*
 * Lists products by name, with each product's code on a second line, reading directly from the
 * list it was given. That list is kept by reference, so ProductDialog builds a new adapter
 * whenever the shown list changes.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.BriefProductInfo;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
	private List<BriefProductInfo>productList;
	LayoutInflater mInflater;
	public ProductAdapter(Context context,List<BriefProductInfo> productList) {
		this.productList = productList;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public BriefProductInfo getItem(int index) {
		return productList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		
		
		// A new row is inflated on every call, and the recycled view argument is replaced rather
		// than reused.
		view = mInflater.inflate(R.layout.medicine_item_list, null);

		TextView text = (TextView) view.findViewById(R.id.text1);
		text.setText(productList.get(index).getName());		
		
		TextView company = (TextView) view.findViewById(androidx.media.R.id.text2);		
		// Appending "" turns the code into a String before it is passed to setText.
		company.setText(productList.get(index).getCode()+"");
		
		
		return view;
	}

}
