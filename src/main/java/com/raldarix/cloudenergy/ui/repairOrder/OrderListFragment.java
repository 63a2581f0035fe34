/*
 * Shows one power client's repair orders as a paged list, either as open to-do tasks or as history
 * filtered by a date range. newInstance stores the client id and mode as arguments, onCreate reads
 * them, and onCreateView binds the views, runs initView and loads the first page. pageIndex is
 * shared state: pull-to-refresh, a picked date range, an activity result or the event handler set
 * it to 0, and load-more raises it. The response handler then replaces or extends the orders list.
 * In history mode, tvSelectDate's "start~end" text is both what the user sees and where the query
 * takes its dates from.
 */
package com.raldarix.cloudenergy.ui.repairOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DateRangePicker;
import cn.qqtheme.framework.util.ScreenUtils;

import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.common.OrderStatusMapper;
import com.raldarix.cloudenergy.event.LogoutEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.ui.repairOrder.addOrder.AddOrderActivity;
import com.raldarix.cloudenergy.ui.repairOrder.evaluate.EvaluateActivity;
import com.raldarix.cloudenergy.widgets.EmptyRecyclerView;
import com.raldarix.cloudenergy.widgets.EvaluateStarView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 故障单列表
 */

public class OrderListFragment extends AppBaseFragment implements View.OnClickListener {

    /**
     * Built anew on each showDatePicker call, so every time it opens it starts from the current
     * text.
     */
    private DateRangePicker datePicker;

    @BindView(R2.id.tvSelectDate)
    TextView tvSelectDate;
    @BindView(R2.id.ll_selectDate)
    LinearLayout llSelectDate;
    @BindView(R2.id.rvOrderList)
    EmptyRecyclerView recyclerView;
    @BindView(R2.id.emptyView)
    View emptyView;
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R2.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * Zero-based page number sent with a fixed page size of 10. Page 0 replaces the list and any
     * other page appends to it.
     */
    private int pageIndex = 0; //分页
    /**
     * The adapter holds this same list object, so rows appended here appear after
     * notifyDataSetChanged without a new adapter.
     */
    private List<RepairOrder> orders = new ArrayList<>();
    private boolean isLoading = false;
    /**
     * Fixed by the arguments.
     */
    private boolean isHistory; //是否为历史记录
    private String powerClientId; //企业ID
    private boolean isFirstLoad = true; //是否第一次加载

    public OrderListFragment() {
        super(R.layout.fragment_order_list);
    }

    /**
     * Holds the views of one fragment_order_list_item row so each bind skips the lookups.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView orderNoText;
        TextView powerClientNameText;
        TextView deviceText;
        TextView voltageLevelText;
        TextView descriptionText;
        TextView orderStatusText;
        TextView timeoutText;
        TextView contactsText;
        TextView positionText;
        TextView orderDetailText;
        TextView evaluateText;
        EvaluateStarView evaluateStarView;
        TextView urgencyLevelText; //紧急程度
        public OrderViewHolder(View itemView) {
            super(itemView);

            orderNoText = (TextView) itemView.findViewById(R.id.tvOrderNo);
            powerClientNameText = (TextView) itemView.findViewById(R.id.tvPowerClientName);
            deviceText = (TextView) itemView.findViewById(R.id.tvDevice);
            voltageLevelText = (TextView) itemView.findViewById(R.id.tvVoltageLevel);
            descriptionText = (TextView) itemView.findViewById(R.id.tvDescription);
            orderStatusText = (TextView) itemView.findViewById(R.id.tvOrderStatus);
            timeoutText = (TextView) itemView.findViewById(R.id.tvTimeout);
            contactsText = (TextView) itemView.findViewById(R.id.tvContacts);
            positionText = (TextView) itemView.findViewById(R.id.tvPosition);
            orderDetailText =  (TextView) itemView.findViewById(R.id.tvOrderDetail);
            evaluateText = (TextView) itemView.findViewById(R.id.tvEvaluate);
            evaluateStarView = (EvaluateStarView) itemView.findViewById(R.id.esvEvaluate);

            urgencyLevelText = (TextView) itemView.findViewById(R.id.tvUrgencyLevel);
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void refreshData() {
    }

    /**
     * Binds rows straight from orderList, a live reference, so getItemCount follows later
     * additions. Each action view keeps its row's order as a tag, and its clicks go to the
     * fragment's onClick.
     */
    private RecyclerView.Adapter<OrderViewHolder> createAdapter(final List<RepairOrder> orderList) {
        return new RecyclerView.Adapter<OrderViewHolder>() {

            @Override
            public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_list_item, parent, false));
            }

            @Override
            public void onBindViewHolder(OrderViewHolder holder, int position) {
                RepairOrder order = orderList.get(position);
                holder.orderNoText.setText("编号 "+order.getOrderNo());
                holder.powerClientNameText.setText("企业名称："+order.getPowerClientName());
                // TextUtils.isEmpty covers both null and "", so a missing device shows only the
                // label.
                if(!TextUtils.isEmpty(order.getFaultDevice())){
                    holder.deviceText.setText("故障设备："+order.getFaultDevice());
                }else{
                    holder.deviceText.setText("故障设备：");
                }

                holder.descriptionText.setText(order.getFaultDesc());
                holder.orderStatusText.setText(OrderStatusMapper.getInstance().getStatusText(order.getOrderStatus()));
                // timeoutText shows the operator time formatted by DateUtil.formatDate.
                holder.timeoutText.setText(DateUtil.formatDate(order.getOperatorTime()));
                holder.urgencyLevelText.setText(order.getFaultLevel());
                // "紧急" and "严重" set their own background. Any other text gets the "一般" one, the
                // layout's default.
                if(holder.urgencyLevelText.getText().equals("紧急")){
                    holder.urgencyLevelText.setBackgroundResource(R.drawable.ellipse_f27171);
                }else if(holder.urgencyLevelText.getText().equals("严重")){
                    holder.urgencyLevelText.setBackgroundResource(R.drawable.ellipse_f9ad52);
                }else{
                    holder.urgencyLevelText.setBackgroundResource(R.drawable.ellipse_19b7f2);
                }

                // Holders are recycled, so the tags are set again on every bind to point at the
                // current row's order.
                holder.positionText.setTag(order);
                holder.contactsText.setTag(order);
                holder.evaluateText.setTag(order);
                holder.orderDetailText.setTag(order);

                holder.positionText.setOnClickListener(OrderListFragment.this);
                holder.contactsText.setOnClickListener(OrderListFragment.this);
                holder.evaluateText.setOnClickListener(OrderListFragment.this);
                holder.orderDetailText.setOnClickListener(OrderListFragment.this);

                // isHistory does not change for the fragment's lifetime, so every holder takes the
                // same branch. That is why the to-do path never sets these views back to visible.
                if(isHistory) {
                    holder.evaluateStarView.setVisibility(View.VISIBLE);
                    holder.evaluateStarView.setReadOnly(true);
                    holder.evaluateStarView.setScore(order.getTotal());

                    holder.positionText.setVisibility(View.GONE);
                    holder.contactsText.setVisibility(View.GONE);
                    holder.evaluateText.setVisibility(View.GONE);
                    holder.timeoutText.setVisibility(View.GONE);
                }

                // This runs after the history block, so a status "4" order shows the evaluate
                // button even in history mode. For example, a history row with status "4" hides
                // evaluateText above and then makes it visible here.
                if(order.getOrderStatus().equals("4")) {
                    holder.evaluateText.setVisibility(View.VISIBLE);
                } else {
                    holder.evaluateText.setVisibility(View.GONE);
                }


            }

            @Override
            public int getItemCount() {
                return orderList.size();
            }
        };

    }

    /**
     * onCreate reads these two argument keys back. A fragment built without them acts as a to-do
     * list with a null client id.
     */
    public static OrderListFragment newInstance(String powerClientId, boolean isHistory){
        OrderListFragment f = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("KEY_POWERCLIENT_ID", powerClientId);
        args.putBoolean("KEY_IS_HISTORY", isHistory);
        f.setArguments(args);
        return f;
    }

    // The target activities live in the app module, so they are resolved by name.
    private void openOrderDetail(RepairOrder order) {
        try {
            Class orderDetailActivity = Class.forName("com.raldarix.yundiangong.activity.OrderDetailActivity");
            Intent orderDetailIntent = new Intent(getActivity(), orderDetailActivity);
            // The order goes to the started activity under the extra key "data".
            orderDetailIntent.putExtra("data", order);
            getActivity().startActivity(orderDetailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openContacts(RepairOrder order) {
        try {
            Class telBookActivity = Class.forName("com.raldarix.yundiangong.activity.TelBookActivity");
            Intent iTelBook = new Intent(getActivity(), telBookActivity);
            iTelBook.putExtra("data", order);
            getActivity().startActivity(iTelBook);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openPositionMap(RepairOrder order) {
        try {
            Class distributeMapActivity = Class.forName("com.raldarix.yundiangong.activity.DistributeMapActivity");
            Intent iDistributeMap = new Intent(getActivity(), distributeMapActivity);
            iDistributeMap.putExtra("data", order);
            getActivity().startActivity(iDistributeMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * In history mode the date row is shown and opens the picker, and the submit button is hidden.
     * In to-do mode the date row is hidden and submit opens the add-order screen.
     */
    private void initView() {

        if(isHistory) {
            llSelectDate.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setEmptyView(emptyView);

        if(isHistory) {
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setOnClickListener(this);
        }

        if(isHistory) {
            llSelectDate.setVisibility(View.VISIBLE);
            tvSelectDate.setOnClickListener(this);
        } else {
            llSelectDate.setVisibility(View.GONE);
        }
        // The default range is the last seven days up to today. Calendar.add moves back across
        // month and year boundaries. Both ends use DateUtil.formatDate, the format that loadData
        // and showDatePicker parse after splitting on "~".
        Calendar calendar = Calendar.getInstance();
        final String endDate = DateUtil.formatDate(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        final String startDate = DateUtil.formatDate(calendar.getTime());
        tvSelectDate.setText(startDate+"~" + endDate);

        ProgressLayout headerView = new ProgressLayout(getContext());
        twinklingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getContext());
        twinklingRefreshLayout.setBottomView(loadingView);

        // Refresh asks for page 0 and load-more for the next page. loadData's callbacks end
        // whichever animation is running.
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageIndex ++;
                loadData();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageIndex=0;
                loadData();
            }

        });

    }

    /**
     * The picker takes 1-based months, while Calendar.MONTH is 0-based. Hence the +1: January
     * gives Calendar.MONTH 0 and is passed as 1. The end of the range is today.
     */
    private void showDatePicker(){
        datePicker = new DateRangePicker(getActivity(), DateRangePicker.YEAR_MONTH_DAY);
        datePicker.setButtonTextSize((int) ScreenUtils.dp2px(getContext(), 4));
        datePicker.setTextSize((int) ScreenUtils.dp2px(getContext(), 6));
        datePicker.setRangeStart(2016, 9, 1);
        Calendar calendar = Calendar.getInstance();
        datePicker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
        // Preselects the picker from the two halves of the current range text.
        String[] ds = tvSelectDate.getText().toString().split("~");
        Date d = DateUtil.parseDate(ds[0]);
        calendar.setTime(d);
        datePicker.setSelectedStartItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        d = DateUtil.parseDate(ds[1]);
        calendar.setTime(d);
        datePicker.setSelectedEndItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        d = DateUtil.parseDate(ds[0]);
        calendar.setTime(d);
        datePicker.setSelectedStartItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        datePicker
                .setOnDatePickListener(new DateRangePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String startYear, String startMonth, String startDay ,String  endYear, String endMonth, String endDay) {
                        // Writes the new range into the text that loadData reads, then goes back
                        // to page 0 so the list is replaced, not extended.
                        tvSelectDate.setText(""+startYear+"-"+startMonth+"-"+startDay+"~"+endYear+"-"+endMonth+"-"+endDay);
                        pageIndex = 0;
                        loadData();

                        AnalyticsUtils.logEvent(getContext(), "order_changeDate");
                    }
                });
        datePicker.show();
    }

    /**
     * History mode widens the range to whole days, from 00:00 on the start day to 23:59 on the end
     * day, parsed as yyyy-MM-dd HH:mm. The to-do query sends no dates. Both queries request 10
     * orders per page.
     */
    @Override
    protected void loadData() {

        Observable<List<RepairOrder>> oRequest = null;

        if(isHistory){
            String[] dates = tvSelectDate.getText().toString().split("~");
            String startDate = dates[0] + " 00:00";
            String endDate = dates[1] +" 23:59";
            oRequest = EnergyApi.getInstance().queryHistoryTasks(powerClientId, pageIndex, 10, DateUtil.parseDateTime(startDate, "yyyy-MM-dd HH:mm"), DateUtil.parseDateTime(endDate,"yyyy-MM-dd HH:mm"));

        } else {
            oRequest = EnergyApi.getInstance().queryTodoTasks(powerClientId, pageIndex, 10);

        }

        oRequest.subscribe(new BaseObserver<List<RepairOrder>>() {

            public void handleOrders(List<RepairOrder> orderList){
                // The first page swaps in a new adapter over the cleared list. Later pages append
                // and notify the adapter already set.
                if(pageIndex == 0) {
                    orders.clear();
                    orders.addAll(orderList);
                    recyclerView.setAdapter(createAdapter(orders));
                    twinklingRefreshLayout.finishRefreshing();
                } else {
                    orders.addAll(orderList);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    twinklingRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                try {
                    // A failed load-more steps pageIndex back so the next load-more asks for the
                    // same page again. For example, if page 2 fails, pageIndex drops to 1 and the
                    // next load-more requests 2 again.
                    if(pageIndex == 0){
                        twinklingRefreshLayout.finishRefreshing();
                    } else {
                        pageIndex --;
                        twinklingRefreshLayout.finishLoadmore();
                    }
                } catch (Exception ie) {
                    ie.printStackTrace();
                }
            }

            @Override
            public void onNext(List<RepairOrder> workOrderList) {
                handleOrders(workOrderList);
            }
        });

    }

    /**
     * Both codes refresh only on RESULT_OK. 1000 comes from the add-order screen and 1001 from the
     * evaluate screen. A rating also posts LogoutEvent, so history fragments reload too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1000) {
                pageIndex = 0;
                loadData();
            } else if(requestCode == 1001) {

                pageIndex = 0;
                loadData();
                EventBus.getDefault().post(new LogoutEvent());
            }
        }

    }

    /**
     * Row actions get their order back from the view tag set in onBindViewHolder. Submit and date
     * selection are fragment-level views.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tvPosition) { //地图按钮
            openPositionMap((RepairOrder) view.getTag());

        } else if (id == R.id.tvContacts) { //联系人
            openContacts((RepairOrder) view.getTag());

        } else if (id == R.id.tvOrderDetail) { //故障单详情
            openOrderDetail((RepairOrder) view.getTag());

        } else if (id == R.id.tvSubmit) {
            AddOrderActivity.start(this, 1000);

        } else if (id == R.id.tvEvaluate) {
            RepairOrder order = (RepairOrder) view.getTag();
            EvaluateActivity.start(this, order.getOrderId(), order.getOrderNo(), order.getFaultDevice(), order.getVoltageLevel(), order.getFaultLevel(), 1001);

        } else if (id == R.id.tvSelectDate) {
            showDatePicker();

        }
    }

    /**
     * With no arguments, isHistory stays false and powerClientId stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args != null) {
            isHistory = args.getBoolean("KEY_IS_HISTORY");
            powerClientId = args.getString("KEY_POWERCLIENT_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        loadData();
        return view;
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    /**
     * Posted after a rating: the history list reloads its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event){

        // Only history fragments reload. To-do fragments ignore the event.
        if(event != null && isHistory) {
            pageIndex = 0;
            loadData();
        }
    }
}
