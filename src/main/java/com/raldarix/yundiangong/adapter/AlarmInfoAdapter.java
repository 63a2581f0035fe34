/*
 * Fills a ListView with alarm records. Each row shows a colour-coded severity badge, the company,
 * device and alarm names, the content and the time it occurred. getView reuses row views through a
 * tagged ViewHolder and rebinds every field for the current position. The Ignore and Distribute
 * labels report clicks to an OnItemActionListener. The action bar under a row is shown only when
 * the logged-in user's position matches one fixed value.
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
import com.raldarix.yundiangong.manager.ElectricianSession;

import java.util.ArrayList;

public class AlarmInfoAdapter extends BaseAdapter {

    private Context context;
    private int itemLayoutId;
    /**
     * The caller's list is stored by reference, so the row count and contents follow whatever that
     * list holds when the adapter is next asked.
     */
    private ArrayList<alarmInfoEntity> alarmList;

    public AlarmInfoAdapter(Context context, int itemLayoutId, ArrayList<alarmInfoEntity> alarmList) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.alarmList = alarmList;
    }

    /**
     * Null until setListener is called, and it is read only when a row's Ignore or Distribute
     * label is clicked. It must therefore be set before rows become clickable.
     */
    private OnItemActionListener listener;

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return alarmList.size();
    }

    @Override
    public Object getItem(int position) {
        return alarmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when the ListView has no view to recycle, and the holder is
        // stored as the tag so later calls can skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Level "1", "2" and "3" map to blue, yellow and pink badges. A level with any other value
        // changes neither the badge background nor its text.
        if (alarmList.get(position).getLevel().equals("1")) {
            holder.tvDegree.setBackgroundResource(R.drawable.shape_blue_100);
            holder.tvDegree.setText("预警");
        } else if (alarmList.get(position).getLevel().equals("2")) {
            holder.tvDegree.setBackgroundResource(R.drawable.shape_yellow_100);
            holder.tvDegree.setText("一般");
        } else if (alarmList.get(position).getLevel().equals("3")) {
            holder.tvDegree.setBackgroundResource(R.drawable.shape_pink_100);
            holder.tvDegree.setText("严重");
        }
        holder.tvCompanyName.setText(alarmList.get(position).getCompanyName());
        // occur time is in seconds; append "000" to get milliseconds
        holder.tvTime.setText(DateUtil.format(Long.parseLong(alarmList.get(position).getOccurTime() + "000"), "yyyy-MM-dd HH:mm:ss"));
        holder.tvDeviceName.setText(alarmList.get(position).getDeviceName());
        holder.tvWarningName.setText(alarmList.get(position).getWarningName());
        holder.tvStatus.setText(alarmList.get(position).getContent());

        // This is an exact string match on the session user's position, so the bar is shown only
        // for that one position and hidden for all others.
        if (ElectricianSession.getInstance().getUserModel().getPosition().equals("系统管理岗")) {
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.GONE);
        }

        // Click handlers are attached on every bind, not only when the row is created. On a
        // recycled row this replaces the old handler, so the captured position is always the row's
        // current one.
        holder.tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onIgnore(position, alarmList.get(position));
            }
        });

        holder.tvDistribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDistribute(position, alarmList.get(position));
            }
        });

        return convertView;
    }

    /**
     * Holds the looked-up views of one row. It is filled by the generated ViewBinding class, which
     * is why its fields are package-visible.
     */
    class ViewHolder {

        @BindView(R.id.warninginfo_item_company_name_textview)
        TextView tvCompanyName;

        @BindView(R.id.warninginfo_item_degree_textview)
        TextView tvDegree;

        @BindView(R.id.warninginfo_item_time_textview)
        TextView tvTime;

        @BindView(R.id.warninginfo_item_imageview)
        ImageView imageview;

        @BindView(R.id.warninginfo_item_device_name_textview)
        TextView tvDeviceName;

        @BindView(R.id.warninginfo_item_warning_name_textview)
        TextView tvWarningName;

        @BindView(R.id.warninginfo_item_status_textview)
        TextView tvStatus;

        @BindView(R.id.warninginfo_item_ignore_textview)
        TextView tvIgnore;

        @BindView(R.id.warninginfo_item_distribute_textview)
        TextView tvDistribute;

        @BindView(R.id.warninginfo_item_bottom)
        View bottomView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the row position and its alarm record when the Ignore or Distribute label is
     * tapped.
     */
    public interface OnItemActionListener {
        void onIgnore(int position, alarmInfoEntity entity);

        void onDistribute(int position, alarmInfoEntity entity);
    }
}
