/*
 * Shows monitored power clients as list rows, using the inflater, getItem and listener that it
 * inherits from DataAdapter. Each row shows the entity's image, the client's name and address, a
 * red or grey heart from the client's favour flag, and five numeric values. Each number is passed
 * through Double.valueOf and then to StringUtils.formatNumber with 0. Tapping the heart reports
 * the heart view and the row position to the listener, if one is set.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.yundiangong.entity.MonitorEntity;
import com.raldarix.yundiangong.lib.R;

import java.util.ArrayList;

public class MonitorAdapter extends DataAdapter<MonitorEntity> {

    public MonitorAdapter(Context context, ArrayList<MonitorEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated with the inflater inherited from DataAdapter and keep their holder
            // in the view tag for reuse.
            convertView = inflater.inflate(R.layout.inflate_monitor_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem returns Object, so the cast restores the entity type.
        MonitorEntity monitorEntity = (MonitorEntity) getItem(position);

        holder.imageview.setImageResource(monitorEntity.getImage());
        holder.tvCompanyName.setText(monitorEntity.getPowerClient().getPowerClientName());
        holder.tvAddress.setText(monitorEntity.getPowerClient().getAddress());
        // Both branches set an image, so a recycled row never shows the previous client's heart.
        if (monitorEntity.getPowerClient().isFavor()) {
            holder.ivFollow.setImageResource(R.drawable.heart_red);
        } else
            holder.ivFollow.setImageResource(R.drawable.heart_gray);
        // All five numeric values go through the same Double.valueOf and formatNumber call with 0,
        // so they display in one consistent format.
        holder.tvTotalCapacity.setText(StringUtils.formatNumber(Double.valueOf(monitorEntity.getPowerClient().getRunCapacity()), 0));
        holder.tvTimeHolder.setText(StringUtils.formatNumber(Double.valueOf(monitorEntity.getTimeHolder()), 0));
        holder.tvTodayElectric.setText(StringUtils.formatNumber(Double.valueOf(monitorEntity.getTodayElectric()), 0));
        holder.tvMonthElectric.setText(StringUtils.formatNumber(Double.valueOf(monitorEntity.getMonthElectric()), 0));
        holder.tvMonthMaxNeed.setText(StringUtils.formatNumber(Double.valueOf(monitorEntity.getMonthMaxNeed()), 0));

        // A new handler is attached on every bind. The holder is final so the handler can reach
        // it, and the handler captures this row's position.
        holder.ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemView(holder.ivFollow, position);
            }
        });

        return convertView;
    }

    /**
     * Its fields are filled by the binding class when ButterKnife.bind runs in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.monitor_item_imageview)
        ImageView imageview;
        @BindView(R.id.monitor_item_company_name_textview)
        TextView tvCompanyName;
        @BindView(R.id.monitor_item_address_textview)
        TextView tvAddress;
        @BindView(R.id.monitor_item_follow_imageview)
        ImageView ivFollow;
        @BindView(R.id.monitor_item_total_capacity_textview)
        TextView tvTotalCapacity;
        @BindView(R.id.monitor_item_time_holder_textview)
        TextView tvTimeHolder;
        @BindView(R.id.monitor_item_today_electric_textview)
        TextView tvTodayElectric;
        @BindView(R.id.monitor_item_month_electric_textview)
        TextView tvMonthElectric;
        @BindView(R.id.monitor_item_month_max_need_textview)
        TextView tvMonthMaxNeed;

        ViewHolder(View view) {
            // The returned Unbinder is not kept, so the bindings stay for the life of the row
            // view.
            ButterKnife.bind(this, view);
        }
    }
}
