/*
 * Binds each product to a row with its name, code and a checkbox, and keeps the checkbox in step
 * with a list of selected products that it shares with the code that built the adapter. Binding
 * reads that list to set the box. User toggles add or remove the product there by product id and
 * are also passed to the outer listener. A flag held for each row stops the checks made during
 * binding from being treated as user toggles.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.ProductQuantityBean;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class MedicineItemAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ProductBean> productList;
    private OnMedicineItemCheckedListener listener;
    /**
     * One entry per selected product id. The four-argument constructor keeps the caller's list
     * itself, so changes made here are seen by the caller and by any later adapter given the same
     * list.
     */
    private List<ProductQuantityBean> selectedMedicineList;

    public MedicineItemAdapter(Context context, List<ProductBean> productList) {
        this.productList = productList;
        mInflater = LayoutInflater.from(context);
    }
    public MedicineItemAdapter(Context context, List<ProductBean> productList, OnMedicineItemCheckedListener listener, List<ProductQuantityBean> selectedMedicineList) {
        this.productList = productList;
        mInflater = LayoutInflater.from(context);
        this.listener = listener;
        if(selectedMedicineList != null){
            this.selectedMedicineList = selectedMedicineList;
        }
        else{
            this.selectedMedicineList = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public ProductBean getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it refers to a different product once the list is
        // filtered.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, so each row gets its own checkbox and a listener
        // bound to this position.
        convertView = mInflater.inflate(R.layout.layout_medicine_list_item, null);

        // Now lookup fields for populating the data.
        TextView text1 = (TextView) convertView.findViewById(R.id.text1);
        TextView text2 = (TextView) convertView.findViewById(androidx.media.R.id.text2);
        text1.setText(productList.get(position).getName());
        text2.setText(productList.get(position).getCode());
        CheckBox cbSelectMedicine = (CheckBox) convertView.findViewById(R.id.cb_select_medicine);
        // A one-element array lets the anonymous listener read a flag that getView changes later.
        // It stays true while the row is being bound, so the setChecked calls below do not touch
        // the selection list.
        final boolean[] binding = {true};
        ((CheckBox) convertView.findViewById(R.id.cb_select_medicine)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(binding[0]){
                    return;
                }
                if(listener != null){
                    // The outer listener is told about every change made after the row is
                    // bound; the change made while a row is bound is not reported.
                    listener.onMedicineItemSelected(position, isChecked);
                }
                // Checking adds an entry only when no entry already has this product id, so
                // ticking the same product again never adds a second entry for it.
                if(isChecked){
                    //check if it has already been selected
                    if(selectedMedicineList != null && selectedMedicineList.size() > 0){
                        for(ProductQuantityBean productQuantityBean: selectedMedicineList){
                            if(productQuantityBean.getProductId().equals(productList.get(position).getProductId())){
                                //if found, return without adding it
                                return;
                            }
                        }
                    }
                    //add it to list
                    ProductQuantityBean productQuantityBean = new ProductQuantityBean();
                    productQuantityBean.setProductId(productList.get(position).getProductId());
                    productQuantityBean.setProductName(productList.get(position).getName());
                    selectedMedicineList.add(productQuantityBean);
                }
                else{
                    //check if it has already been selected and remove from list
                    if(selectedMedicineList != null && selectedMedicineList.size() > 0){
                        // The entry with this product's id is removed.
                        for (java.util.Iterator<ProductQuantityBean> it = selectedMedicineList.iterator(); it.hasNext(); ) {
                            // Removal goes through the iterator because removing from the list
                            // during a for-each would throw ConcurrentModificationException. Every
                            // entry with this id is dropped, not only the first.
                            if (it.next().getProductId().equals(productList.get(position).getProductId())) it.remove();
                        }
                    }
                }
            }
        });

        //set check box value
        cbSelectMedicine.setChecked(false);
        // The box has just been reset and is checked only if the product id is found. For example,
        // with an entry for product 7 in the list, the row for product 7 shows checked and every
        // other row shows unchecked.
        if(selectedMedicineList != null && selectedMedicineList.size() > 0){
            for(ProductQuantityBean productQuantityBean: selectedMedicineList){
                if(productQuantityBean.getProductId().equals(productList.get(position).getProductId())){
                    cbSelectMedicine.setChecked(true);
                    break;
                }
            }
        }

        // From here on, changes to the box come from the user and go through the handler above.
        binding[0] = false;
        return convertView;
    }

    /**
     * Implemented by the owner to hear about user toggles. The position is a row in this adapter's
     * list, so it must be resolved against this same adapter.
     */
    public interface OnMedicineItemCheckedListener{
        public void onMedicineItemSelected(int position, boolean isChecked);
    }
}
