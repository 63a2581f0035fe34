/*
 * Shows a list of alarm entities as list rows, one per entity, and reuses row views through a
 * holder kept in each view's tag. getView fills a row from the entity at its position: the level
 * code picks the badge colour and label, and the status code picks the handling text and whether
 * the detail link shows. The occurrence time gets "000" appended before parsing, which multiplies
 * it by 1000 (1500000000 becomes 1500000000000); the deal time is parsed unchanged. Tapping the
 * detail link passes the position and entity to the listener given to setListener.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.yundiangong.entity.alarmInfoEntity;
import com.raldarix.yundiangong.lib.R;

import java.util.ArrayList;

public class HistoricAlarmAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list held by reference; getCount, getItem and every row read it directly, so edits
     * to it appear on the next redraw.
     */
    private ArrayList<alarmInfoEntity> alarms;
    private int type;

    public HistoricAlarmAdapter(Context context, int type, ArrayList<alarmInfoEntity> alarms) {
        this.context = context;
        this.type = type;
        this.alarms = alarms;
    }

    /**
     * Receives the row position and its entity when that row's detail link is tapped.
     */
    public interface DispatchListener {
        void dispatch(int pos, alarmInfoEntity item);
    }

    private DispatchListener listener;

    public void setListener(DispatchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return alarms.size();
    }

    @Override
    public Object getItem(int position) {
        return alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entity when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row: inflate it and store a new holder in its tag. A
        // recycled row reuses the holder from its tag, so the child views are not looked up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.inflate_historic_warninginfo_item, null);
            // The holder constructor binds all ten child views of the freshly inflated row.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 公司名字
        holder.tvCompanyName.setText(alarms.get(position).getCompanyName());
        // 告警级别
        if (alarms.get(position).getLevel().equals("1")) {
            // Level "1" gives blue with 预警, "2" yellow with 一般, and "3" pink with 严重. Any other
            // level leaves the badge exactly as the recycled row last had it.
            holder.tvDegree.setBackgroundResource(R.drawable.shape_blue_100);
            holder.tvDegree.setText("预警");
        } else if (alarms.get(position).getLevel().equals("2")) {
            holder.tvDegree.setBackgroundResource(R.drawable.shape_yellow_100);
            holder.tvDegree.setText("一般");
        } else if (alarms.get(position).getLevel().equals("3")) {
            holder.tvDegree.setBackgroundResource(R.drawable.shape_pink_100);
            holder.tvDegree.setText("严重");
        }
        // 告警时间
        holder.tvTime.setText(DateUtil.formatDate(
                Long.parseLong(alarms.get(position).getOccurTime() + "000"),
                "yyyy-MM-dd HH:mm:ss"));

        // 设备名称
        holder.tvDeviceName.setText(alarms.get(position).getDeviceName());
        // 告警名称
        holder.tvWarningName.setText(alarms.get(position).getWarningName());
        // 状态
        holder.tvStatus.setText(alarms.get(position).getContent());
        // Status "2" gives the 忽略 handling text and hides the detail link. Every other status
        // gives 派发, shows the link and attaches a click handler.
        if (alarms.get(position).getStatus().equals("2")) {
            // 处理方式
            holder.tvHandleMode.setText("处理方式：忽略");
            // 详情
            holder.tvDetail.setVisibility(View.GONE);
        } else {
            // 处理方式
            holder.tvHandleMode.setText("处理方式：派发");
            // 详情
            holder.tvDetail.setVisibility(View.VISIBLE);
            // A fresh handler is set on each bind, replacing the one left from the row's previous
            // position, so a tap always uses the current position.
            holder.tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is read from the list at tap time, using the position captured
                    // when the row was bound.
                    listener.dispatch(position,alarms.get(position));
                }
            });
        }
        // 处理时间
        holder.tvHandleTime.setText("完成时间：" + DateUtil.formatDate(
                Long.parseLong(alarms.get(position).getDealTime()),
                "yyyy-MM-dd HH:mm:ss"));

        return convertView;
    }

    /**
     * Its fields are filled by the binding class through ButterKnife.bind in the constructor; the
     * annotations give the ids used for the lookups.
     */
    class ViewHolder {
        @BindView(R.id.historic_warninginfo_item_company_name_textview)
        TextView tvCompanyName;
        @BindView(R.id.historic_warninginfo_item_degree_textview)
        TextView tvDegree;
        @BindView(R.id.historic_warninginfo_item_time_textview)
        TextView tvTime;
        @BindView(R.id.historic_warninginfo_item_imageview)
        ImageView imageview;
        @BindView(R.id.historic_warninginfo_item_device_name_textview)
        TextView tvDeviceName;
        @BindView(R.id.historic_warninginfo_item_warning_name_textview)
        TextView tvWarningName;
        @BindView(R.id.historic_warninginfo_item_status_textview)
        TextView tvStatus;
        @BindView(R.id.historic_warninginfo_handle_mode_textview)
        TextView tvHandleMode;
        @BindView(R.id.historic_warninginfo_handle_time_textview)
        TextView tvHandleTime;
        @BindView(R.id.historic_warninginfo_detail_textview)
        TextView tvDetail;


        ViewHolder(View view) {
            // The Unbinder returned here is discarded, so the holder keeps its view references for
            // as long as the row exists.
            ButterKnife.bind(this, view);
        }
    }
}
