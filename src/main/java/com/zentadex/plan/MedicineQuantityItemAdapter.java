/*
 * Adapter for a medicine picker in which each row has a checkbox and a quantity field with minus
 * and plus buttons. The selected list handed in is changed in place: checking a row adds its
 * product, unchecking removes it, and quantity edits write back to the entry with the same product
 * id. Every quantity change passes through updateQuantityUI, which keeps the value between 1 and
 * 999. Null lists from the caller are replaced with empty ones.
 */
package com.zentadex.plan;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class MedicineQuantityItemAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ProductBean> productList;
	/**
	 * Matched to products by getProductId, so a selected entry may be a different object from the
	 * row's product.
	 */
	private List<ProductBean> selectedMedicineList;

	public MedicineQuantityItemAdapter(Context context,List<ProductBean> productList,  List<ProductBean> selectedMedicineList) {
		this.productList = productList;
		this.selectedMedicineList = selectedMedicineList;
		
		if(productList == null){
			this.productList = new ArrayList<ProductBean>();
		}
		if(selectedMedicineList == null){
			this.selectedMedicineList = new ArrayList<ProductBean>();
		}
		
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return productList.size();
	}

	public ProductBean getItem(int position) {
		return productList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call, so each row gets its own listeners bound to its
		// own product.
		View holder = mInflater.inflate(R.layout.layout_listitem_medicine_quantity, null);

		final ProductBean product = productList.get(position);


		TextView text1 = ((TextView)holder.findViewById(R.id.text1));
		text1.setText(product.getName());
		
		TextView text2 = ((TextView)holder.findViewById(R.id.text2));
		text2.setText(product.getCode());

		final CheckBox cb_select_medicine = (CheckBox)holder.findViewById(R.id.cb_select_medicine);
		
		// The checkbox state is set before its listener is attached, so restoring a selection does
		// not run the add or remove logic.
		cb_select_medicine.setChecked(false);
		
		final LinearLayout ll_number_picker = (LinearLayout) holder.findViewById(R.id.ll_number_picker);
		ll_number_picker.setVisibility(View.GONE);
		
		final Button btn_dec = (Button) holder.findViewById(R.id.btn_dec);
		final Button btn_inc = (Button) holder.findViewById(R.id.btn_inc);
		final EditText et_number = (EditText) holder.findViewById(R.id.et_number);
		
		
		if(selectedMedicineList != null && selectedMedicineList.size()>0){
			for (ProductBean p : selectedMedicineList) {
				if(p.getProductId().equals(product.getProductId())){
					cb_select_medicine.setChecked(true);
					ll_number_picker.setVisibility(View.VISIBLE);
					
					// A selected product with no quantity is given 1, on both the row's product
					// and the selected entry.
					if(p.getQuantity() != null ){
						et_number.setText(""+p.getQuantity());
					}else{
						et_number.setText("1");
						product.setQuantity(1);
						p.setQuantity(1);
					}
					
					break;
				}
			}
		}
		
		cb_select_medicine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {

					// Initialize
					if (selectedMedicineList == null) {
						selectedMedicineList = new ArrayList<ProductBean>();
					}
					
					// A newly checked row starts at quantity 1.
					product.setQuantity(1);
					
					// Already selected: only update the quantity
					for (ProductBean bean : selectedMedicineList) {
						// Matching by id keeps one entry per product. An existing entry gets
						// quantity 1, and the method returns before the picker is shown.
						if (bean.getProductId().equals(product.getProductId())) {
							bean.setQuantity(product.getQuantity());
							return;
						}
					}
					
					// Add to selected list
					selectedMedicineList.add(product);
					
					 ll_number_picker.setVisibility(View.VISIBLE);
					 et_number.setText(""+product.getQuantity());

				} else {

					if (selectedMedicineList != null	&& selectedMedicineList.size() > 0) {
						
						// Keeps the last index whose id matches and removes only that one entry.
						int removePosition = -1;
						
						for (int i = 0; i < selectedMedicineList.size(); i++) {
							if (selectedMedicineList.get(i).getProductId()	.equals(product.getProductId())) {
								removePosition = i;
							}
						}

						//Remove from selected list
						if (removePosition != -1) {
							selectedMedicineList.remove(removePosition);
						}
					}

					 ll_number_picker.setVisibility(View.GONE);
				}
				
			}
		});
		
			
		btn_dec.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String input = et_number.getText().toString();
				
				// An empty field counts as 0. The new text then goes through the watcher, which
				// clamps it: 1 minus 1 gives 0, reset to 1, and 999 plus 1 gives 1000, set back to
				// 999.
				if(input.length()==0){
					input = "0";
				}
				
				int value = Integer.valueOf(input);
				value--;				
				input = String.valueOf(value);
				
				et_number.setText(input);
			}
		});
		
		btn_inc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String input = et_number.getText().toString();
				
				if(input.length()==0){
					input = "0";
				}
				
				int value = Integer.valueOf(input);
				value++;				
				input = String.valueOf(value);
				
				et_number.setText(input);
			}
		});
		
		
		et_number.addTextChangedListener(new TextWatcher(){
			
		    @Override
			public void afterTextChanged(Editable s) {
		    	// Setting text inside updateQuantityUI re-enters this watcher once; the second
		    	// pass sees a value in range and stops.
		    	updateQuantityUI(et_number, product);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}
	    });
		
		
		et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Runs both when the field gains focus and when it loses it, so a cleared field is
				// refilled with 1.
				updateQuantityUI(et_number, product);
				
			}
		});
		
		return holder;
	}
	
	private void updateQuantityUI(EditText en, ProductBean bean) {

		// Empty or below 1 becomes 1 and above 999 becomes 999; any other number is kept.
		if (en.getText().toString().equals("")) {
			en.setText("1");
		} else if (Integer.valueOf(en.getText().toString()) <= 0) {
			en.setText("1");
		} else if (Integer.valueOf(en.getText().toString()) > 999) {
			en.setText("999");
		}
		
		// The clamped value is written to the row's product first, then to the selected entry with
		// the same id, if there is one.
		bean.setQuantity(Integer.valueOf(en.getText().toString()));
		
		// UPDATE SELECTED LIST
		if (selectedMedicineList != null && selectedMedicineList.size() > 0) {
			for (ProductBean p : selectedMedicineList) {
				if (p.getProductId().equals(bean.getProductId())) {
					p.setQuantity(bean.getQuantity());					
					break;
				}
			}
		}
		
	}

}
