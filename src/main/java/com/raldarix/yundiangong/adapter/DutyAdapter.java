/*
 * Shows WatchPlan entries as rows of labelled text: area, leader, start and end time, and the
 * people on duty. Inflation and item lookup come from DataAdapter, and rows are reused through a
 * tagged ViewHolder. Each bind overwrites all five fields, so a recycled row keeps nothing from
 * its previous item.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.yundiangong.entity.WatchPlan;
import com.raldarix.yundiangong.lib.R;

import java.util.ArrayList;

public class DutyAdapter extends DataAdapter<WatchPlan> {


    public DutyAdapter(Context context, ArrayList<WatchPlan> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflate_duty_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem returns Object, so the WatchPlan cast relies on this adapter having been built
        // with a WatchPlan list.
        WatchPlan item = (WatchPlan) getItem(position);

        // Each value is prefixed with a fixed Chinese label in the same string. A null getter
        // result shows as the text "null" after the label.
        holder.tvArea.setText("值班区域: " + item.getAreaName());
        holder.tvHead.setText("负责人: " + item.getWatchLeader());
        // The start and end times use the pattern "MM-dd HH:mm", which has no year, so plans in
        // different years with the same day and time display alike.
        holder.tvStartTime.setText("开始时间: " + DateUtil.format(item.getStartTime(), "MM-dd HH:mm"));
        holder.tvCompleteTime.setText("结束时间: " + DateUtil.format(item.getEndTime(), "MM-dd HH:mm"));
        holder.tvDutyPerson.setText("值班人员: " + item.getWatcher());

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.duty_item_area)
        TextView tvArea;

        @BindView(R.id.duty_item_head)
        TextView tvHead;

        @BindView(R.id.duty_item_start_time)
        TextView tvStartTime;

        @BindView(R.id.duty_item_complete_time)
        TextView tvCompleteTime;

        @BindView(R.id.duty_item_duty_person)
        TextView tvDutyPerson;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
