/*
 * Shows one row per RepairOrder for overdue work: order number, client name, fault description,
 * elapsed time as a value and a unit, and a status text ending in "超时". The ViewHolder is reused
 * through the row's tag. The status word depends on the session user's position. For "系统管理岗" it
 * comes from the order status, for "运维电工" from the distribution status, and any other position
 * gets only the suffix.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.TimeUtils;

import java.util.ArrayList;

public class OverTimeAdapter extends DataAdapter<RepairOrder> {

    public OverTimeAdapter(Context context, ArrayList<RepairOrder> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a new row only when none is offered for reuse. Otherwise the holder stored in
        // the tag is used.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflate_overtime_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OverTimeAdapter.ViewHolder) convertView.getTag();
        }

        // getItem returns Object, so the row is cast to RepairOrder, and the list must hold only
        // that type.
        RepairOrder overTimeOrder = (RepairOrder) getItem(position);
        holder.tvSn.setText(overTimeOrder.getOrderNo());
        holder.tvName.setText(overTimeOrder.getPowerClientName());
        holder.tvContent.setText(overTimeOrder.getFaultDesc());
        // Value and unit come from two separate calls on the same operator time, shown in tvTime
        // and tvTimeName side by side.
        holder.tvTime.setText(String.valueOf(TimeUtils.elapsedValue(overTimeOrder.getOperatorTime())));
        holder.tvTimeName.setText(TimeUtils.elapsedUnit(overTimeOrder.getOperatorTime()));

        // The empty default means an unlisted code, or a position other than the two cases, gives
        // just "超时". For example, position "运维电工" with distribution status "010205" gives "完成超时".
        // Codes 010204 and 010205 both give "完成", and 010105 and 010107 both give "评价".
        String overTimeStatus = "";
        // Switching on a null String throws NullPointerException, so the position, and the status
        // read in the chosen branch, must be non-null.
        switch (SessionStore.getInstance(context).getUser().getPosition()){
            case "系统管理岗":
                switch (overTimeOrder.getOrderStatus()){
                    case "010101":
                        overTimeStatus = "派发";
                        break;

                    case "010102":
                        overTimeStatus = "接单";
                        break;

                    case "010103":
                        overTimeStatus = "签到";
                        break;

                    case "010104":
                        overTimeStatus = "完成";
                        break;

                    case "010105":
                        overTimeStatus = "评价";
                        break;

                    case "010106":
                        overTimeStatus = "忽略";
                        break;

                    case "010107":
                        overTimeStatus = "评价";
                        break;
                    case "010108":
                        overTimeStatus = "延期";
                        break;

                    case "010109":
                        overTimeStatus = "退回";
                        break;
                }
                break;

            case "运维电工":
                switch (overTimeOrder.getDistributionStatus()){
                    case "010201":
                        overTimeStatus = "接单";
                        break;

                    case "010203":
                        overTimeStatus = "签到";
                        break;

                    case "010204":
                        overTimeStatus = "完成";
                        break;

                    case "010205":
                        overTimeStatus = "完成";
                        break;

                    case "010202":
                        overTimeStatus = "退回";
                        break;

                    case "010206":
                        overTimeStatus = "延期";
                        break;
                }
                break;
        }
        holder.tvInfo.setText(overTimeStatus+"超时");
        return convertView;
    }

    /**
     * Each annotation names the layout id that ButterKnife.bind uses to fill the field from the
     * row view passed to the constructor.
     */
    class  ViewHolder{
        @BindView(R.id.overtime_item_sn_textview) TextView tvSn;
        @BindView(R.id.overtime_item_name_textview) TextView tvName;
        @BindView(R.id.overtime_item_content_textview) TextView tvContent;
        @BindView(R.id.overtime_item_time_textview) TextView tvTime;
        @BindView(R.id.overtime_item_timename_textview) TextView tvTimeName;
        @BindView(R.id.overtime_item_info_textview) TextView tvInfo;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
