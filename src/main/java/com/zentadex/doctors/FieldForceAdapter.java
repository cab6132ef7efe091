/*
 * Backs a ListView with key-value pairs, showing each pair's value in the first text view of the
 * item layout and hiding the second text view.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.utils.KeyValuePair;

import java.util.List;

public class FieldForceAdapter extends BaseAdapter {

    private List<KeyValuePair<String, String>> fieldForceList;
    LayoutInflater mInflater;

    public FieldForceAdapter(Context context,List<KeyValuePair<String, String>> fieldForceList) {
        super();
        this.fieldForceList = fieldForceList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fieldForceList.size();
    }

    @Override
    public KeyValuePair<String, String> getItem(int position) {
        return fieldForceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row, so no view state carries over between positions.
        View itemView = mInflater.inflate(R.layout.medicine_item_list, null);
        TextView tv = (TextView) itemView.findViewById(R.id.text1);
        tv.setText(fieldForceList.get(position).getValue());
        // INVISIBLE rather than GONE keeps the second view's space in the row.
        itemView.findViewById(androidx.media.R.id.text2).setVisibility(View.INVISIBLE);
        return itemView;
    }


}
