/*
 * Fills a list row for each OrderInfoEntity from its order, power-off and contacts parts, and
 * gives each row a section that can be expanded or collapsed. getView reuses a row's ViewHolder
 * through the view tag and then writes the entity's values into the bound views. Expansion is kept
 * in expandedStates, keyed by position. A click on llSpread flips that position's flag and calls
 * notifyDataSetChanged, so getView redraws the row with the new arrow and visibility. statusFilter
 * is set from outside through setStatusFilter. Together with the session user's position, it
 * decides whether the contact lines are rebuilt.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.yundiangong.entity.Contacts;
import com.raldarix.yundiangong.entity.OrderInfoEntity;
import com.raldarix.yundiangong.entity.PowerOff;
import com.raldarix.yundiangong.entity.PowerOrder;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.UiUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoAdapter extends DataAdapter<OrderInfoEntity> {
    Context mContext;
    /**
     * Holds the same list reference the constructor received. getView reads rows directly from it,
     * not through getItem.
     */
    ArrayList<OrderInfoEntity> entities;
   /**
    * Maps a row position to its expanded flag. SparseBooleanArray.get returns false for absent
    * keys, so every row starts collapsed.
    */
   private  SparseBooleanArray expandedStates;
    String statusFilter;
    private int pendingIndex = 0;

    public OrderInfoAdapter(Context context, ArrayList<OrderInfoEntity> list) {
        super(context, list);
        mContext = context;
        entities=list;
        expandedStates=new SparseBooleanArray();
    }

    /**
     * Returns the live map rather than a copy, so a caller can set or clear expansion, and the
     * change shows on the next redraw.
     */
    public SparseBooleanArray getExpandedStates(){
        return expandedStates;
    }
//设置当前状态，运维电工在"010202"状态下不显示人员信息
    public void setStatusFilter(String statusFilter) {
        // A null filter is allowed: "010202".equals(null) is false, so the contact section is then
        // rebuilt for every user.
        this.statusFilter = statusFilter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //创建容器
        OrderInfoAdapter.ViewHolder holder;


        // A null convertView means no row to recycle. The layout is inflated once and its holder
        // is stored in the tag, so later binds skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflate_order_info_item, null);
           holder=new OrderInfoAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderInfoAdapter.ViewHolder) convertView.getTag();
        }

        //获取当前数据对象
        OrderInfoEntity entity = entities.get(position);
        PowerOrder order=entity.getOrder();
      PowerOff powerOff=entity.getPowerOff();
        List<Contacts> contacts=entity.getContacts();
        // With a null order, none of the order fields, power-off views or contact lines are
        // touched, and only the expand section below runs.
        if (order!=null){
            holder.tvSN.setText(entity.getOrder().getOrderNo());
          // Formats the creation time with the given pattern. For example, a time of 9:05:30 in
          // the morning gives text shaped like 2020-01-02 09:05:30.
          holder.tvOrderName.setText(DateUtil.format(entity.getOrder().getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
            if (entity.getOrder().getPowerClientName()!=null){
                holder.tvName.setText(entity.getOrder().getPowerClientName());
            }
            if (entity.getOrder().getAddress()!=null){
                holder.tvAddress.setText(entity.getOrder().getAddress());
            }
            if (entity.getOrder().getFaultDevice()!=null){
                holder.tvDevice.setText(entity.getOrder().getFaultDevice());
            }
            if (entity.getOrder().getFaultDesc()!=null){
                holder.tvTroubleInfo.setText(entity.getOrder().getFaultDesc());
            }
            if (entity.getOrder().getVoltageLevel()!=null){

                    holder.tvGride.setText(entity.getOrder().getVoltageLevel());

            }


            if (entity.getOrder().getFaultLevel()!=null){
                // Only the three fault-level codes listed set a label. For any other code,
                // tvDegree's text is left as it was.
                switch (entity.getOrder().getFaultLevel()){
                    case "0301":
                        holder.tvDegree.setText("紧急");
                        break;
                    case "0302": holder.tvDegree.setText("严重");break;
                    case "0303":holder.tvDegree.setText("一般");break;
                }

            }
            // Power-off handling: not needed shows "否" and llStop but hides llStopTime. Needed
            // shows "是", both rows and the formatted time. A null powerOff hides both rows. The
            // else-if tests the negation of the first test, so one of the two branches always
            // runs.
            if (powerOff!=null){
                if (!entity.getPowerOff().isNeed_powerOff()){
                    holder.tvElectric.setText("否");
                    holder.llStop.setVisibility(View.VISIBLE);
                    holder.llStopTime.setVisibility(View.GONE);
                }else if (entity.getPowerOff().isNeed_powerOff()){
                    holder.tvElectric.setText("是");
                    holder.llStop.setVisibility(View.VISIBLE);
                    holder.llStopTime.setVisibility(View.VISIBLE);
                    holder.tvElectricTime.setText(DateUtil.format(entity.getPowerOff().getPowerOff_time(),"yyyy-MM-dd HH:mm:ss"));
                }
            }else {
                holder.llStop.setVisibility(View.GONE);
                holder.llStopTime.setVisibility(View.GONE);
            }



            // The contact section is rebuilt unless the user's position is "运维电工" and statusFilter
            // is "010202". For example, the position "运维电工" with filter "010201" makes the second
            // test true, so the section is rebuilt. When the section is skipped, nothing here
            // touches llMember. getUser().getPosition() must be non-null.
            if (!SessionStore.getInstance(context).getUser().getPosition().equals("运维电工")||!"010202".equals(statusFilter)){
                // Cleared first because the row may be recycled; without it the contacts and
                // ignore reasons of earlier binds would pile up.
                holder.llMember.removeAllViews();
                if (contacts!=null){

                    for (int i = 0; i < entity.getContacts().size(); i++) {
                        // status starts empty, so a distribution code not listed ends the line
                        // with a blank status. Switching on a null String throws
                        // NullPointerException, so getDistributionStatus and getType must be
                        // non-null for each contact.
                        String status = "";
                        switch (entity.getContacts().get(i).getDistributionStatus()) {
                            case "010101":
                                status = "待派发";
                                break;

                            case "010102":
                                status = "待接单";
                                break;

                            case "010103":
                                status = "待签到";
                                break;

                            case "010104":
                                status = "待完成";
                                break;

                            case "010105":
                                status = "待评价";
                                break;

                            case "010106":
                                status = "已忽略";
                                break;

                            case "010107":
                                status = "已评价";
                                break;

                            case "010201":
                                status = "待接单";
                                break;

                            case "010202":
                                status = "已退回";
                                break;

                            case "010203":
                                status = "待签到";
                                break;

                            case "010204":
                                status = "待完成";
                                break;

                            case "010205":
                                status = "已完成";
                                break;

                            case "010206":
                                status = "已延期";
                                break;
                        }
                        // The contact type picks the label prefix, and each line reads name, phone
                        // and status separated by spaces. A type outside the five cases adds no
                        // line.
                        switch (entity.getContacts().get(i).getType()) {


                            case "inputter":
                                // An inputter with a null name gets a fixed deleted-person text,
                                // without phone or status.
                                if (entity.getContacts().get(i).getName() == null) {
                                    holder.llMember.addView(UiUtils.createTextView(mContext, "工单受理人: " + "此人已被删除"));
                                } else {
                                    holder.llMember.addView(UiUtils.createTextView(mContext, "工单受理人: " + entity.getContacts().get(i).getName() + " " + entity.getContacts().get(i).getPhone() + " " + status));

                                }
                                break;


                            case "sender":

                                holder.llMember.addView(UiUtils.createTextView(mContext, "工单派发人: " +  entity.getContacts().get(i).getName() + " " + entity.getContacts().get(i).getPhone() + " " + status));
                                // A sender whose status label is "已忽略" gets a second line with the
                                // remark, but only when the remark is non-null and non-empty.
                                if (status.equals("已忽略")) {
                                    if (entity.getContacts().get(i).getRemark() != null&&!entity.getContacts().get(i).getRemark().equals("")) {
                                        holder.llMember.addView(UiUtils.createTextView(mContext, "忽略原因: " + entity.getContacts().get(i).getRemark()));
                                    }
                                }
                                break;

                            case "manager":
                                holder.llMember.addView(UiUtils.createTextView(mContext, "用户负责人: " +  entity.getContacts().get(i).getName() + " " + entity.getContacts().get(i).getPhone() + " " + status));
                                break;


                            case "responser":
                                holder.llMember.addView(UiUtils.createTextView(mContext, "抢修负责人: " +  entity.getContacts().get(i).getName() + " " + entity.getContacts().get(i).getPhone() + " " + status));
                                // For responser and cooperator, the return reason is added only
                                // when the mapped status is "已退回" and the remark has text.
                                if (status.equals("已退回")) {
                                    if (entity.getContacts().get(i).getRemark() != null&&!entity.getContacts().get(i).getRemark().equals("")) {
                                        holder.llMember.addView(UiUtils.createTextView(mContext, "退回原因: " + entity.getContacts().get(i).getRemark()));
                                    }
                                }
                                break;


                            case "cooperator":
                                holder.llMember.addView(UiUtils.createTextView(mContext, "抢修配合人: " + entity.getContacts().get(i).getName() + " " + entity.getContacts().get(i).getPhone() + " " + status));
                                if (status.equals("已退回")) {

                                    if (entity.getContacts().get(i).getRemark() != null&&!entity.getContacts().get(i).getRemark().equals("")) {
                                        holder.llMember.addView(UiUtils.createTextView(mContext, "退回原因: " + entity.getContacts().get(i).getRemark()));
                                    }
                                }

                                break;

                        }
                    }
                }


                        // Added after all contact lines, even when contacts is null, whenever the
                        // order status is "010106". getOrderStatus must be non-null here.
                        if (entity.getOrder().getOrderStatus().equals("010106")) {
                            holder.llMember.addView(UiUtils.createTextView(mContext, "忽略原因: " + entity.getOrder().getIgnoreReason()));
                        }
            }

        }
        // The arrow resource and the visibility of llSpreadInfo both follow this flag: down arrow
        // with the section hidden, up arrow with it shown.
        boolean isExpanded=expandedStates.get(position);
        final int resID=isExpanded ? R.drawable.arrow_up_gray:R.drawable.arrow_down_gray;
        if (resID==R.drawable.arrow_down_gray){
            holder.llSpreadInfo.setVisibility(View.GONE);
        }else {
            holder.llSpreadInfo.setVisibility(View.VISIBLE);
        }
        holder.ivSpread.setImageResource(resID);
        // Setting a new listener on each bind replaces the previous one, so a recycled row's click
        // always uses this call's position and flag. For example, a click on collapsed row 3 puts
        // true at 3, and the redraw shows the up arrow with the info visible.
        holder.llSpread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags are keyed by position rather than by entity, so after the list changes
                // order a flag stays with the position, not with the order.
                expandedStates.put(position,!isExpanded);
              notifyDataSetChanged();
            }
        });

        return convertView;

    }
    /**
     * Each field's annotation gives the layout id that ButterKnife.bind uses to fill it from the
     * row view.
     */
    class ViewHolder{
        @BindView(R.id.order_info_item_sn_textview)TextView tvSN;
        @BindView(R.id.order_info_item_order_time_textview)TextView tvOrderName;
        @BindView(R.id.order_info_item_name_textview)TextView tvName;
        @BindView(R.id.order_info_item_address_textview) TextView tvAddress;
        @BindView(R.id.order_info_item_device_textview)TextView tvDevice;
        @BindView(R.id.order_info_item_electric_textview)TextView tvElectric;
        @BindView(R.id.order_info_item_electric_time_textview)TextView tvElectricTime;
        @BindView(R.id.order_info_item_trouble_info_textview)TextView tvTroubleInfo;
        @BindView(R.id.order_info_item_degree_textview)TextView tvDegree;
        @BindView(R.id.tvGride) TextView tvGride;
        @BindView(R.id.order_info_item_spread_ll)LinearLayout llSpread;
        @BindView(R.id.order_info_item_spread_imageview)ImageView ivSpread;
        @BindView(R.id.order_info_item_spread_info_ll)LinearLayout llSpreadInfo;
        @BindView(R.id.ll_stop)AutoLinearLayout llStop;
        @BindView(R.id.ll_stop_time)AutoLinearLayout llStopTime;
        @BindView(R.id.ll_member)LinearLayout llMember;
        ViewHolder(View view) {
          ButterKnife.bind(this, view);
      }
    }

}
