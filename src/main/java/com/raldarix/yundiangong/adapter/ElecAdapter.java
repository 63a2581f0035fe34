/*
 * Lists electricians by name and main flag, with an arrow that points up on the one selected row
 * and down on every other row. The same list is handed to DataAdapter and also kept here. getView
 * reads rows from its own copy of the reference. setSelectedPosition only stores an index, and the
 * arrows change when the rows are next bound.
 */
package com.raldarix.yundiangong.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.yundiangong.entity.ElectricianService;
import com.raldarix.yundiangong.lib.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class ElecAdapter extends DataAdapter<ElectricianService> {
    /**
     * The index of the selected position.
     */
    int selectedPosition = -1;
    Activity activity;
    /**
     * Refers to the same list that was passed to the superclass, so both see the same contents.
     */
    ArrayList<ElectricianService> electricians;
    /**
     * Reset and reassigned on each getView call, so it only ever refers to the holder of the row
     * most recently bound.
     */
    ViewHolder holder = null;

    public ElecAdapter(Activity activity, ArrayList<ElectricianService> electricians) {
        super(activity, electricians);
        this.activity = activity;
        this.electricians = electricians;
    }

    /**
     * Sets the selected position.
     *
     * @param selectedPosition the new selected position
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only the field changes here. Rows already on screen keep their old arrows until the list
        // redraws them.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflate_elec_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are read from electricians by index, not from getItem. The position must therefore
        // be within that list's size.
        holder.tvName.setText(electricians.get(position).getName());
        holder.tvPosition.setText(electricians.get(position).getMainFlag());
        // Exactly one row can match, because positions are unique. With the -1 default, none does.
        if (position == selectedPosition) {
            holder.imgArr.setBackgroundResource(R.drawable.arrow_up_gray);
        } else {
            holder.imgArr.setBackgroundResource(R.drawable.arrow_down_gray);
        }


        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPosition)
        TextView tvPosition;
        @BindView(R.id.imgArr)
        ImageView imgArr;
        @BindView(R.id.llChoice)
        AutoLinearLayout llChoice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
