/*
 * Binds AlarmModel items from the base adapter's list into recycled alarm_item rows, caching a
 * ViewHolder in each row's tag. The showDealStatus flag is fixed at construction and controls two
 * things: which timestamp a row shows (happen time when true, last happen time when false) and
 * whether the status label appears. Each row has an arrow that expands or collapses a rule
 * section. That state lives only in the row's views, so a recycled row is reset to collapsed
 * before new data is bound.
 */
package com.raldarix.cloudenergy.ui.alarm;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldarix.baselibrary.BaseActivity;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.cloudenergy.adapter.BaseItemAdapter;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.AlarmModel;

import java.util.ArrayList;
import java.util.List;

public class AlarmListAdapter extends BaseItemAdapter {

    /**
     * Set by the caller. When true, rows show the happen time and a visible status label parsed
     * from getDealStatus. When false, they show the last happen time and hide the label.
     */
    private boolean showDealStatus = false;

    public AlarmListAdapter(BaseActivity activity, List list, boolean showDealStatus) {
        // The list is cast to ArrayList for the base constructor, so a List of any other
        // implementation fails here with a ClassCastException.
        super(activity, (ArrayList) list);
        this.showDealStatus = showDealStatus;
    }

    /**
     * Maps the four known category codes to labels. Any other code yields an empty string, so the
     * row shows only the prefix.
     */
    private String getAlarmTypeText(int type) {
        String text = "";
        if (type == 102001) {
            text = "预警";
        } else if (type == 102002) {
            text = "告警";
        } else if (type == 102003) {
            text = "事件";
        } else if (type == 102004) {
            text = "故障";
        }
        return text;
    }

    /**
     * Only 0, 1 and 2 have labels; any other status gives an empty string.
     */
    private String getDealStatusText(int status) {
        String text = "";
        if (status == 0) {
            text = "未处理";
        } else if (status == 1) {
            text = "已处理";
        } else if (status == 2) {
            text = "已忽略";
        }
        return text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            // Views are looked up and the click listener attached only for a fresh row; recycled
            // rows reuse both through the tag.
            convertView = inflater.inflate(R.layout.alarm_item, null);
            viewHolder.tvAlarmDevice = (TextView) convertView.findViewById(R.id.tv_alarmDevice);
            viewHolder.tvAlarmTime = (TextView) convertView.findViewById(R.id.tv_alarmTime);
            viewHolder.tvAlarmState = (TextView) convertView.findViewById(R.id.tv_alarmState);
            viewHolder.tvAlarmType = (TextView) convertView.findViewById(R.id.tv_alarmType);
            viewHolder.tvAlarmContent = (TextView) convertView.findViewById(R.id.tv_alarmContent);
            viewHolder.tvAlarmLevel = (TextView) convertView.findViewById(R.id.tv_alarmLevel);
            viewHolder.tvAlarmRule = (TextView) convertView.findViewById(R.id.tv_alarmRule);
            viewHolder.tvAlarmArrow = (CheckedTextView) convertView.findViewById(R.id.tv_alarmArrow);
            viewHolder.tvAlarmDivider = (TextView) convertView.findViewById(R.id.tv_alarmDivider);
            viewHolder.llAlarmRule = (LinearLayout) convertView.findViewById(R.id.ll_alarmRule);

            // the arrow expands or collapses the rule section
            final ViewHolder viewHolder2 = viewHolder;
            // The listener captures this row's own holder, which stays with the row view for its
            // whole life, so it keeps toggling the right row after recycling.
            viewHolder.tvAlarmArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checked state is the only record of expansion. Checked shows the rule
                    // section with an up arrow; unchecked hides it with a down arrow.
                    viewHolder2.tvAlarmArrow.setChecked(!viewHolder2.tvAlarmArrow.isChecked());

                    if(viewHolder2.tvAlarmArrow.isChecked()){
                        viewHolder2.llAlarmRule.setVisibility(View.VISIBLE);
                        viewHolder2.tvAlarmArrow.setText(R.string.ic_arrow_up);
                    } else {
                        viewHolder2.llAlarmRule.setVisibility(View.GONE);
                        viewHolder2.tvAlarmArrow.setText(R.string.ic_arrow_down);
                    }
                }
            });

            convertView.setTag(viewHolder);
        } else {
            // A recycled row may have been expanded for another item, so the arrow, section and
            // icon are put back to collapsed. Expansion is therefore lost when a row scrolls away
            // and returns.
            viewHolder = (AlarmListAdapter.ViewHolder) convertView.getTag();
            viewHolder.tvAlarmArrow.setChecked(false);
            viewHolder.llAlarmRule.setVisibility(View.GONE);
            viewHolder.tvAlarmArrow.setText(R.string.ic_arrow_down);
        }

        // The item is cast straight to AlarmModel, so every element of the list must be one.
        AlarmModel model = (AlarmModel) getItem(position);
        // 规则名称:XXXX
        if (!TextUtils.isEmpty(model.getAlarmRuleName())) {
            viewHolder.tvAlarmType.setText("规则名称:" + model.getAlarmRuleName());
        } else {
            viewHolder.tvAlarmType.setText("规则名称:");
        }

        // XXXX监测对象
        if (!TextUtils.isEmpty(model.getMonitoredObjectName())) {
            viewHolder.tvAlarmDevice.setText(model.getMonitoredObjectName());
        } else {
            viewHolder.tvAlarmDevice.setText("");
        }

        // XXXX时间
        if (showDealStatus) {
            viewHolder.tvAlarmTime.setText(DateUtil.format(model.getHappenTime(), "yyyy-MM-dd HH:mm"));
        } else {
            viewHolder.tvAlarmTime.setText(DateUtil.format(model.getLastHappenTime(), "yyyy-MM-dd HH:mm"));
        }

        // 规则名称:XXXX
        if (!TextUtils.isEmpty(model.getAlarmRuleName())) {
            viewHolder.tvAlarmType.setText("规则名称:" + model.getAlarmRuleName());
        } else {
            viewHolder.tvAlarmType.setText("规则名称:");
        }
        // 告警内容
        if (!TextUtils.isEmpty(model.getFirstValueDesc())) {
            viewHolder.tvAlarmContent.setText(model.getFirstValueDesc());
        } else {
            viewHolder.tvAlarmContent.setText("");
        }

        // 异常类型:告警/预警/事件/故障
        viewHolder.tvAlarmLevel.setText("异常类型:" + getAlarmTypeText(model.getInfoCategory()));

        // 判断标准
        if (!TextUtils.isEmpty(model.getRuleContent())) {
            viewHolder.tvAlarmRule.setText("判断标准:" + model.getRuleContent());
        } else {
            viewHolder.tvAlarmRule.setText("判断标准:");
        }

        // 告警状态:未处理/已处理/已忽略
        if (!showDealStatus) {
            viewHolder.tvAlarmState.setVisibility(View.GONE);
        } else {
            viewHolder.tvAlarmState.setVisibility(View.VISIBLE);
            // The status arrives as a string and is parsed as an int, e.g. "1" gives the second
            // label. Null or non-numeric text throws NumberFormatException here.
            viewHolder.tvAlarmState.setText(getDealStatusText(Integer.parseInt(model.getDealStatus())));
        }

        // The divider is hidden only under the last row; with 5 items, position 4 has none.
        if (position == (getCount() - 1)) {
            viewHolder.tvAlarmDivider.setVisibility(View.GONE);
        } else {
            viewHolder.tvAlarmDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        LinearLayout llAlarmRule;
        TextView tvAlarmDevice, tvAlarmTime, tvAlarmState, tvAlarmType, tvAlarmContent, tvAlarmLevel, tvAlarmRule, tvAlarmDivider;
        CheckedTextView tvAlarmArrow;
    }
}
