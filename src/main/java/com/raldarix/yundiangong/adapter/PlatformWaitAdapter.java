/*
 * Fills list rows for repair orders. For each row it sets the fault-level label and its
 * background, an elapsed-time clock, the status text, and the action panels that are visible,
 * based on the order's codes and the logged-in user's position. getView reuses a ViewHolder kept
 * in the row view's tag. It hides every action panel first, then shows only the panels that the
 * current status allows. Every tap goes to one OnItemSelectListener as an action code string plus
 * the row position, so setListener must be called before rows can be tapped.
 */
package com.raldarix.yundiangong.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.yundiangong.listener.OnItemSelectListener;
import com.raldarix.yundiangong.lib.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PlatformWaitAdapter extends DataAdapter<RepairOrder> {

    Context adapterContext;
    OnItemSelectListener listener;
    /**
     * Kept by reference from the constructor, and getView reads each row from it by position, so
     * changes to the data must be made to this same list object.
     */
    ArrayList<RepairOrder> orders;

    public PlatformWaitAdapter(Context context, ArrayList<RepairOrder> orders) {
        super(context, orders);
        this.adapterContext = context;
        this.orders = orders;
    }

    /**
     * The click handlers call this listener directly without checking it, so it must be set before
     * the user can tap a row.
     */
    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row view gets its holder bound once and stored as the tag. A recycled view gets
        // the stored holder back, which skips the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.inflate_platform_wait, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The label stays empty for any fault-level code other than the three handled cases.
        String level = "";
        switch (orders.get(position).getFaultLevel()) {
            case "0301":
                level = "紧急";
                viewHolder.tvLevel.setBackgroundResource(R.drawable.shape_pink_100);
                break;
            case "0302":
                level = "严重";
                viewHolder.tvLevel.setBackgroundResource(R.drawable.shape_yanzhong_100);
                break;
            case "0303":
                level = "一般";
                viewHolder.tvLevel.setBackgroundResource(R.drawable.shape_yiban_100);
                break;
        }
        viewHolder.tvLevel.setText(level);
        viewHolder.tvOrderNo.setText(orders.get(position).getOrderNo());
        viewHolder.tvRemarks.setText(orders.get(position).getFaultDevice());
        viewHolder.tvCustomer.setText(orders.get(position).getPowerClientName());
        viewHolder.tvAddress.setText(orders.get(position).getAddress());


        // getOperatorTime is treated as milliseconds. For example, 3725000 gives 3725 seconds,
        // which prints as 01:02:05. Hours are not capped, so 360000 seconds prints as 100:00:00.
        long second = orders.get(position).getOperatorTime() / 1000L;
        // The "00" pattern pads each part to at least two digits, so 5 prints as "05".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String hourTime = decimalFormat.format(second / 3600L);
        String minuteTime = decimalFormat.format((second % 3600L) / 60L);
        String secondTime = decimalFormat.format(second % 60L);
        String totalTime = hourTime + ":" + minuteTime + ":" + secondTime;
        viewHolder.tvTimer.setText(totalTime);


        String orderStatus = "";
        // Views are recycled and keep the visibility they had for the previous order, so every
        // panel is hidden here before the status switch shows the right ones.
        viewHolder.llPaifa.setVisibility(View.GONE);
        viewHolder.llJiedan.setVisibility(View.GONE);
        viewHolder.llQiandao.setVisibility(View.GONE);
        viewHolder.llTuihui.setVisibility(View.GONE);
        viewHolder.llWancheng.setVisibility(View.GONE);
        viewHolder.llYanqi.setVisibility(View.GONE);
        viewHolder.tvShowBack.setVisibility(View.GONE);

        // The current user is read from SessionStore on every getView call, so a change of user
        // shows up the next time rows are redrawn.
        UserModel userModel = SessionStore.getInstance(context).getUser();

        // Only two position strings are handled. For any other position, every panel stays hidden
        // and the status text is empty.
        switch (userModel.getPosition()) {
            case "运维电工":
                // This position's branch switches on getDistributionStatus, while the other branch
                // uses getOrderStatus.
                switch (orders.get(position).getDistributionStatus()) {
                    case "010201":
                        orderStatus = "待接单";
                        viewHolder.llJiedan.setVisibility(View.VISIBLE);
                        break;
                    case "010202":
                        orderStatus = "已退回";
                        break;
                    case "010203":
                        orderStatus = "待签到";
                        viewHolder.llQiandao.setVisibility(View.VISIBLE);
                        break;
                    case "010204":
                        orderStatus = "待完成";
                        Log.d("aaa", orders.get(position).isPrimary() + "");
                        // The completion panel appears only when the order's isPrimary flag is
                        // set, so other orders in this status show no action panel.
                        if (orders.get(position).isPrimary()) {
                            viewHolder.llWancheng.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "010205":
                        orderStatus = "已完成";
                        break;
                    case "010206":
                        orderStatus = "已延期";
                        break;
                }

                break;
            case "系统管理岗":
                switch (orders.get(position).getOrderStatus()) {
                    case "010101":
                        orderStatus = "待派发";
                        viewHolder.llPaifa.setVisibility(View.VISIBLE);
                        break;
                    case "010102":
                        orderStatus = "待接单";
                        Log.d("aaa", orders.get(position).isSendBack() + "");
                        // In the send-back statuses, the send-back marker and the llTuihui panel
                        // appear only when isSendBack is true.
                        if (orders.get(position).isSendBack() && userModel.getPosition().equals("系统管理岗")) {
                            viewHolder.tvShowBack.setVisibility(View.VISIBLE);
                            viewHolder.llTuihui.setVisibility(View.VISIBLE);
                            orderStatus = "待接单";
                        }
                        break;
                    case "010103":
                        orderStatus = "待签到";
                        if (orders.get(position).isSendBack() && userModel.getPosition().equals("系统管理岗")) {
                            viewHolder.tvShowBack.setVisibility(View.VISIBLE);
                            viewHolder.llTuihui.setVisibility(View.VISIBLE);

                            orderStatus = "待签到";
                        }
                        break;
                    case "010104":
                        orderStatus = "待完成";
                        if (orders.get(position).isSendBack() && userModel.getPosition().equals("系统管理岗")) {
                            viewHolder.tvShowBack.setVisibility(View.VISIBLE);
                            viewHolder.llTuihui.setVisibility(View.VISIBLE);

                            orderStatus = "待完成";
                        }
                        break;
                    case "010105":
                        orderStatus = "待评价";
                        break;
                    case "010106":
                        orderStatus = "已忽略";
                        break;
                    case "010107":
                        orderStatus = "已评价";
                        break;
                    case "010108":
                        orderStatus = "请延期";
                        viewHolder.llYanqi.setVisibility(View.VISIBLE);
                        break;
                    case "010109":
                        orderStatus = "已退回";
                        // In this status the dispatch panel is shown again, and the send-back
                        // marker shows when isSendBack is true, but llTuihui stays hidden.
                        viewHolder.llPaifa.setVisibility(View.VISIBLE);
                        if (orders.get(position).isSendBack()) {
                            viewHolder.tvShowBack.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
        }
        // Shows an empty string when no case matched, so a recycled row never keeps an earlier
        // order's status text.
        viewHolder.tvStatus.setText(orderStatus);


        // Handlers are set again on every bind so that each one captures the position of the order
        // now shown in the row. The listener receives "10" for a tap on the whole row and "0" to
        // "9" for the individual controls.
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("10", position);
            }
        });
        viewHolder.tvDistribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("0", position);
            }
        });
        viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("1", position);
            }
        });
        viewHolder.tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("2", position);
            }
        });
        viewHolder.tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("3", position);
            }
        });
        viewHolder.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("4", position);
            }
        });
        viewHolder.imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("5", position);
            }
        });
        viewHolder.tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("6", position);
            }
        });
        viewHolder.imgTelBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("7", position);
            }
        });
        // This sends "0", the same code as tvDistribute, so the listener cannot tell these two
        // controls apart and handles them the same way.
        viewHolder.tvThDistribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("0", position);
            }
        });
        viewHolder.tvYqIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("8", position);
            }
        });
        viewHolder.tvYqDistribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("9", position);
            }
        });
        return convertView;
    }

    /**
     * Holds the views of one row so that a recycled row does not need to look them up again. The
     * fields are package-private because ButterKnife assigns them from outside the class.
     */
    class ViewHolder {
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.tvLevel)
        TextView tvLevel;
        @BindView(R.id.tvRemarks)
        TextView tvRemarks;
        @BindView(R.id.tvCustomer)
        TextView tvCustomer;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.imgTelBook)
        ImageView imgTelBook;
        @BindView(R.id.imgMap)
        ImageView imgMap;
        @BindView(R.id.tvIgnore)
        TextView tvIgnore;
        @BindView(R.id.tvDistribute)
        TextView tvDistribute;
        @BindView(R.id.tvReceive)
        TextView tvReceive;
        @BindView(R.id.tvBack)
        TextView tvBack;
        @BindView(R.id.tvShowBack)
        TextView tvShowBack;
        @BindView(R.id.tvThDistribute)
        TextView tvThDistribute;
        @BindView(R.id.tvSign)
        TextView tvSign;
        @BindView(R.id.tvEnter)
        TextView tvEnter;
        @BindView(R.id.tvYqIgnore)
        TextView tvYqIgnore;
        @BindView(R.id.tvYqDistribute)
        TextView tvYqDistribute;
        @BindView(R.id.tvTimer)
        TextView tvTimer;
        @BindView(R.id.llPaifa)
        AutoLinearLayout llPaifa;
        @BindView(R.id.llJiedan)
        AutoLinearLayout llJiedan;
        @BindView(R.id.llQiandao)
        AutoLinearLayout llQiandao;
        @BindView(R.id.llWancheng)
        AutoLinearLayout llWancheng;
        @BindView(R.id.llYanqi)
        AutoLinearLayout llYanqi;
        @BindView(R.id.llTuihui)
        AutoLinearLayout llTuihui;
        @BindView(R.id.ll_item)
        AutoLinearLayout llItem;

        /**
         * ButterKnife.bind runs the binding class's constructor, which fills every annotated field
         * from the given row view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
