/*
 * Feeds training beans to a ListView, one row per bean showing its title. It keeps the same list
 * reference it passes to ArrayAdapter and counts a null list as empty. This lets TrainingActivity
 * pass a missing server list straight in.
 */
package com.zentadex.training;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zentadex.beacon.R;
import com.zentadex.response.beans.TrainingContentBean;

import java.util.ArrayList;
import java.util.List;

public class TrainingListAdapter extends ArrayAdapter<TrainingContentBean> {

    /**
     * The initial empty list is replaced by the constructor argument, which may be null.
     */
    private List<TrainingContentBean> trainingContentBeans = new ArrayList<TrainingContentBean>();
    private Context context;
    /**
     * Reassigned on every getView call, so it refers to the current row's holder only during that
     * call.
     */
    private ViewHolder holder;

    private LayoutInflater inflater;

    public TrainingListAdapter ( Context context,
            List<TrainingContentBean> objects ) {
        super( context, R.layout.layout_training_list_item, objects );
        this.trainingContentBeans = objects;
        this.context = context;
        this.inflater = ( LayoutInflater ) context
                .getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public int getCount () {
        // The server may send no list at all when there is no training
        return trainingContentBeans == null ? 0 : trainingContentBeans.size();
    }

    @Override
    public TrainingContentBean getItem ( int position ) {
        return trainingContentBeans.get( position );
    }

    @Override
    public long getItemId ( int position ) {
        // Row ids are simply positions; the beans supply no id here.
        return position;
    }

    @Override
    public View getView ( int position, View convertView, ViewGroup parent ) {
        View view = null;
        // Rows are inflated once and then recycled. The ViewHolder stored as the view's tag avoids
        // a findViewById on every bind.
        if ( convertView == null ) {
            view = inflater.inflate( R.layout.layout_training_list_item, null );

            holder = new ViewHolder();
            holder.training_title_tv = ( TextView ) view
                    .findViewById( R.id.training_title_tv );

            view.setTag( holder );

        } else {
            view = convertView;
            holder = ( ViewHolder ) view.getTag();
        }

        // A null title sets an empty string, so a recycled row never keeps the previous item's
        // title.
        if ( trainingContentBeans.get( position ).getContentTitle() != null ) {
            holder.training_title_tv.setText( trainingContentBeans
                    .get( position ).getContentTitle() );
        } else {
            holder.training_title_tv.setText( "" );
        }

        return view;
    }

    static class ViewHolder {
        TextView training_title_tv;
    }

}
