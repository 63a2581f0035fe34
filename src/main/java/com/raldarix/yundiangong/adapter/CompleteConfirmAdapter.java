/*
 * Lists ProjectRecord rows as a running number, the power client's name and an optional save time.
 * Row inflation and getItem come from DataAdapter. getView only reuses a tagged ViewHolder and
 * rebinds it. The setShowTime flag decides whether the time column is visible.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.yundiangong.entity.ProjectRecord;
import com.raldarix.yundiangong.lib.R;

import java.util.ArrayList;

public class CompleteConfirmAdapter extends DataAdapter<ProjectRecord>{


    public CompleteConfirmAdapter(Context context, ArrayList<ProjectRecord> mList) {
        super(context, mList);
    }

    /**
     * Read on every getView call. Changing it affects only rows bound after the change.
     */
    private boolean showTime = false;

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflate_complete_comfirm_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // The item comes from DataAdapter's getItem, which returns Object, hence the cast.
        ProjectRecord item = (ProjectRecord)getItem(position);

        // The number is one-based: position 0 shows "1" and position 4 shows "5".
        holder.tvNumber.setText(position + 1 + "");
        holder.tvCompanyName.setText(item.getPowerClientName());
        if (showTime) {
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the time column's space, so company names stay aligned whether or
            // not times are shown.
            holder.tvTime.setVisibility(View.INVISIBLE);
        }
        // The time text is set even while hidden, so toggling showTime needs no separate rebind of
        // the text.
        holder.tvTime.setText(DateUtil.format(item.getSaveTime(), "yyyy-MM-dd HH:mm"));

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.complete_comfirm_item_number_textview)
        TextView tvNumber;

        @BindView(R.id.complete_comfirm_item_company_name_textview)
        TextView tvCompanyName;

        @BindView(R.id.complete_comfirm_item_time_textview)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
