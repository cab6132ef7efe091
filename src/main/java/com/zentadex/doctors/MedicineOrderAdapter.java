/*
 * Shows products as rows holding the name with its sales type, the code, the ordered quantity and
 * the stock. Row views are reused through a holder kept in the view's tag, so findViewById runs
 * only when a row is first inflated. The beans are read at draw time, so a change to a bean
 * followed by notifyDataSetChanged shows on screen.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.ProductBean;

import java.util.List;

public class MedicineOrderAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ProductBean> productList;
    /**
     * A scratch reference that each getView call reassigns at its start; each row's own holder
     * lives in that row's tag.
     */
    private ViewHolder holder;

    public MedicineOrderAdapter(Context context, List<ProductBean> productList) {
        this.productList = productList;
        mInflater = LayoutInflater.from(context);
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
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.medicine_order_item_list, null);

              // Creates a ViewHolder and store references to the children views
              // we want to bind data to.
              holder = new ViewHolder();
              holder.tvProductName = (TextView) convertView.findViewById(R.id.text1);
              holder.tvProductCode = (TextView) convertView.findViewById(androidx.media.R.id.text2);
              holder.tvQuantity = (TextView) convertView.findViewById(R.id.quantity);
              holder.tvStock = (TextView) convertView.findViewById(R.id.stock);
              convertView.setTag(holder);
        }
        else
        {
              // Get the ViewHolder back to get fast access to the TextViews.
              holder = (ViewHolder) convertView.getTag();
        }
        // Name and sales type are joined as "name (type)".
        holder.tvProductName.setText(productList.get(position).getName() + " ("+productList.get(position).getSalesType()+")");
        holder.tvProductCode.setText(productList.get(position).getCode());
        // A quantity of 0 is shown as " --" rather than "0"; a quantity of 3 is shown as "3".
        if(productList.get(position).getQuantity()!=0) {
            holder.tvQuantity.setText(productList.get(position).getQuantity() + "");
        }
        else
        {
            holder.tvQuantity.setText(" --");
        }
        // A missing stock shows "(---)", and a stock of 12 shows "(12)".
        if(productList.get(position).getStock() == null) {
            holder.tvStock.setText("(---)");
        }
        else {
            holder.tvStock.setText("("+productList.get(position).getStock()+")");
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvProductName;
        TextView tvProductCode;
        TextView tvQuantity;
        TextView tvStock;
    }
}
