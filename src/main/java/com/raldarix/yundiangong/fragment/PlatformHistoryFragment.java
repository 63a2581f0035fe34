/*
 * Shows a paged list of history repair orders, with a filter popup for power client and date
 * range. onCreateView binds the views, starts fetching the power-client choices, builds the popup
 * and listeners, creates the order callback, requests page one and attaches the adapter. Every
 * order request reads its filters and page from the fragment's fields. The callback appends
 * results to repairOrders, which the adapter shares, clears it first when the refreshing flag is
 * set, and advances pageNo. Pull-down refresh and an OrderRefreshEvent both reset the filters and
 * reload from page one, while pull-up loads the next page.
 */
package com.raldarix.yundiangong.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.model.PowerClientModel;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.StatusResponse;
import com.raldarix.yundiangong.activity.OrderDetailActivity;
import com.raldarix.yundiangong.adapter.DataAdapter;
import com.raldarix.yundiangong.api.PowerClientRepository;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.dialog.PickerDialogHelper;
import com.raldarix.yundiangong.event.OrderRefreshEvent;
import com.raldarix.yundiangong.listener.OnCancelListener;
import com.raldarix.yundiangong.listener.OnItemSelectListener;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.yundiangong.utils.pullableview.PullableListView;
import com.raldarix.yundiangong.view.DateRangeDialog;
import com.raldarix.yundiangong.view.EmptyView;
import com.raldarix.yundiangong.view.RatingBar;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint suppression covers the non-default constructor that takes a layout id; the no-argument
 * constructor supplies the default layout.
 */
@SuppressLint("ValidFragment")
public class PlatformHistoryFragment extends BaseFragment {
    @BindView(R.id.warninginfo_fragment_pullrefresh)
    PullToRefreshLayout warninginfoFragmentPullrefresh;
    @BindView(R.id.lvWait)
    PullableListView lvWait;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    /**
     * Created in initCallbacks and handed to every order request, so it must exist before the
     * first loadOrders call.
     */
    ResultCallback<StatusResponse<List<RepairOrder>>> repairOrderCallback;
    ResultCallback<BaseResponse<List<PowerClientModel>>> powerClientCallback;
    MyAdapter adapter;
    Activity activity;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Null means no bound on that side. Both hold epoch milliseconds set by the date pickers and
     * are cleared on refresh.
     */
    Long beginTime = null, endTime = null;
    int pointIndex = -1;//供电单位选择
    PopupWindow popupWindow;
    /**
     * Display names in the same order as powerClients, so a picker position can index powerClients
     * directly in loadOrders.
     */
    List<String> pointNames;
    List<PowerClientModel> powerClients;
    /**
     * The same list instance the adapter holds as its orders, so changing it and notifying the
     * adapter updates the list view.
     */
    ArrayList<RepairOrder> repairOrders;
    View popupView;
    ViewHolder popupHolder;
    /**
     * When true, the next successful response replaces repairOrders instead of appending to it.
     * pageNo is the next page to request and starts at 1.
     */
    private boolean refreshing;
    private int pageNo = 1, pageSize = 10;

    public PlatformHistoryFragment(int layoutId) {
        super(layoutId);
    }

    public PlatformHistoryFragment() {
        super(R.layout.fragment_platform_history);
    }

    /**
     * showProgress only decides whether a progress indicator is shown. Every filter is read from the fields
     * at call time, so they must be set before calling.
     */
    private void loadOrders(boolean showProgress) {
        // A pointIndex of -1 means no power client was chosen, so the request carries a null id
        // and is not limited by client. Otherwise the index picked in the popup selects the client
        // from powerClients.
        String powerClientId = null;
        if (pointIndex != -1) {
            powerClientId = powerClients.get(pointIndex).getPowerClientId();
        }
        UserModel user = getNowUser();
        WorkOrderApi apiService = new WorkOrderApi();
        // The three null arguments are left unset. The pageNo read here is the one the previous
        // response advanced, which is how load-more reaches the next page.
        apiService.loadHistoryOrders(user.getCustomerId(), ElectricianSession.getInstance().getElectrician().getElectricianId(), null, null, null, user.getPosition(), powerClientId, beginTime, endTime, pageNo, pageSize,
                new ProgressSubscriber(repairOrderCallback, getActivity()).setShowProgress(showProgress));

    }

    private void initAdapter() {
        // The adapter wraps repairOrders itself, so later clear and addAll calls in the callback
        // show up after notifyDataSetChanged.
        adapter = new MyAdapter(activity, repairOrders);
        adapter.notifyDataSetChanged();
        lvWait.setAdapter(adapter);
    }

    private void initCallbacks() {
        pointNames = new ArrayList<>();
        repairOrders = new ArrayList<>();
        // Runs when an order page arrives. onNext must find adapter, emptyView and tvCount set, so
        // view binding and initAdapter have to happen before the response is delivered.
        repairOrderCallback = new ResultCallback<StatusResponse<List<RepairOrder>>>() {
            @Override
            public void onError() {
                finishRefresh();
            }

            @Override
            public void onNext(StatusResponse<List<RepairOrder>> response) {
                LogUtils.debug(new Gson().toJson(response));
                // The empty view shows only for an empty first page. pageNo 1 with zero orders
                // shows it, while an empty page 2 hides it and leaves the earlier rows in place; a
                // null list also hides it.
                if (PlatformHistoryFragment.this.pageNo == 1 && response.getDataList() != null && response.getDataList().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // pageNo advances after every delivered response, even an empty one, so the next
                // load-more asks for the following page.
                PlatformHistoryFragment.this.pageNo++;
                // The flag is consumed here, so only the first response after a refresh or a
                // search clears the old rows; the clear still happens before the new rows are
                // added.
                if (PlatformHistoryFragment.this.refreshing) {
                    PlatformHistoryFragment.this.refreshing = false;
                    repairOrders.clear();
                }
                if (response.getDataList() != null) {
                    repairOrders.addAll(response.getDataList());
                }
                // The total shown in the count label is response.getStatus(), not the size of the
                // list held.
                tvCount.setText("共" + response.getStatus() + "条");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                finishRefresh();
            }
        };
    }

    /**
     * Stops both the pull-down and the pull-up indicators, since one callback serves both
     * gestures. The null check covers a call made while the layout field is not bound.
     */
    private void finishRefresh() {
        if (warninginfoFragmentPullrefresh != null) {
            warninginfoFragmentPullrefresh.finishRefresh(0);
            warninginfoFragmentPullrefresh.finishLoad(0);
        }
    }

    /**
     * Requests the power clients that fill the popup's picker. The request uses a fixed position
     * string rather than the user's position, plus the current electrician's area.
     */
    private void loadPowerClients() {
        powerClients = new ArrayList<>();
        powerClientCallback = new ResultCallback<BaseResponse<List<PowerClientModel>>>() {
            @Override
            public void onError() {
                LogUtils.debug("onError");
            }

            @Override
            public void onNext(BaseResponse<List<PowerClientModel>> response) {
                // Each response appends to powerClients and then adds the name of every client in
                // powerClients to pointNames, so after one response pointNames lines up with
                // powerClients.
                List<PowerClientModel> data = response.getDataList();
                if (data != null) {
                    powerClients.addAll(data);
                }
                for (int i = 0; i < powerClients.size(); i++) {
                    pointNames.add(powerClients.get(i).getPowerClientName());
                }
            }

            @Override
            public void onComplete() {

            }
        };
        UserModel user = getNowUser();
        PowerClientRepository powerClientRepository = new PowerClientRepository();
        powerClientRepository.searchPowerClients("", user.getCustomerId(), user.getEmployeeId(), "系统管理岗"
                , ElectricianSession.getInstance().getElectrician().getAreaId(), new ProgressSubscriber(powerClientCallback, activity));
    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected void loadData() {

    }

    /**
     * Wires row taps and the two pull gestures. The refresh handler writes into popupHolder, so
     * initPopup must run first.
     */
    private void initListeners() {
        lvWait.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is used as the index into repairOrders, the same list the
                // adapter draws, and that order is handed to the detail screen.
                startActivity(OrderDetailActivity.class, repairOrders.get(position));
            }
        });
        warninginfoFragmentPullrefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down drops every filter, both the shown text and the fields. It then sets
                // refreshing and page 1 and reloads without a progress indicator, so the list
                // returns to the unfiltered first page.
                popupHolder.tvEnd.setText("");
                popupHolder.tvBegin.setText("");
                popupHolder.tvPoint.setText("");
                PlatformHistoryFragment.this.beginTime = null;
                PlatformHistoryFragment.this.endTime = null;
                PlatformHistoryFragment.this.pointIndex = -1;
                PlatformHistoryFragment.this.refreshing = true;
                PlatformHistoryFragment.this.pageNo = 1;
                PlatformHistoryFragment.this.loadOrders(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more keeps the current filters and page number and clears refreshing, so
                // the response is appended.
                PlatformHistoryFragment.this.refreshing = false;
                PlatformHistoryFragment.this.loadOrders(false);
            }
        });
    }

    /**
     * Draws one row per RepairOrder; orders is the fragment's repairOrders list, passed in at
     * construction.
     */
    class MyAdapter extends DataAdapter<RepairOrder> {
        Context context;
        ArrayList<RepairOrder> orders;

        public MyAdapter(Context context, ArrayList<RepairOrder> mData) {
            super(context, mData);
            this.context = context;
            orders = mData;
        }

        class ViewHolder {
            @BindView(R.id.tvRes)
            TextView tvRes;
            @BindView(R.id.tvStatus)
            TextView tvStatus;
            @BindView(R.id.vLine)
            View vLine;
            @BindView(R.id.llPingjia)
            AutoLinearLayout llPingjia;
            @BindView(R.id.tvOrderNo)
            TextView tvOrderNo;
            @BindView(R.id.tvCustomer)
            TextView tvCustomer;
            @BindView(R.id.tvAddress)
            TextView tvAddress;
            @BindView(R.id.tvRemarks)
            TextView tvRemarks;
            @BindView(R.id.rb)
            RatingBar rb;
            @BindView(R.id.tvTotal)
            TextView tvTotal;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row is inflated and its holder stored as the tag, while a
            // reused row gets its holder back from the tag.
            MyAdapter.ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.inflate_platform_history, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            RepairOrder order = orders.get(position);
            if (order.getOrderNo().equals("2017031600008")) {
                LogUtils.debug(orders.get(position).toString());
            }
            viewHolder.tvOrderNo.setText(orders.get(position).getOrderNo());
            // tvRes and llPingjia are reset for every row because a recycled view keeps the
            // previous row's state; only some status cases set them again.
            viewHolder.tvRes.setText("");
            viewHolder.tvCustomer.setText(orders.get(position).getPowerClientName());
            viewHolder.tvAddress.setText(orders.get(position).getAddress());
            viewHolder.tvRemarks.setText(orders.get(position).getFaultDevice());
            viewHolder.llPingjia.setVisibility(View.GONE);

            // The same total drives the star bar and the text beside it; concatenating with ""
            // turns the number into its string form.
            viewHolder.rb.setStar(orders.get(position).getTotal());
            viewHolder.llPingjia.setClickable(false);
            viewHolder.tvTotal.setText("" +orders.get(position).getTotal());

            // The label rules depend on the signed-in user's position; a position matching neither
            // case leaves status empty.
            String position1 = PlatformHistoryFragment.this.getNowUser().getPosition();
            String status = "";
            int which = -1;
            switch (position1) {
                case "系统管理岗":

                    // The order status code is first turned into an index from 0 to 8, and the
                    // index into a label. A code outside the nine listed keeps which at -1, so no
                    // case matches and the status text stays empty.
                    switch (orders.get(position).getOrderStatus()) {
                        case "010101":
                            which = 0;
                            break;
                        case "010102":
                            which = 1;
                            break;
                        case "010103":
                            which = 2;
                            break;
                        case "010104":
                            which = 3;
                            break;
                        case "010105":
                            which = 4;
                            break;
                        case "010106":
                            which = 5;
                            break;
                        case "010107":
                            which = 6;
                            break;
                        case "010108":
                            which = 7;
                            break;
                        case "010109":
                            which = 8;
                            break;
                    }
                    switch (which) {
                        case 0:
                            status = "待派发";
                            break;
                        case 1:
                            status = "待接单";
                            break;
                        case 2:
                            status = "待签到";
                            break;
                        case 3:
                            status = "待完成";
                            break;
                        // Index 4, from code "010105", also fills tvRes with the primary name when
                        // it is not null.
                        case 4:
                            status = "待评价";
                            if (orders.get(position).getPrimaryName() != null) {
                                viewHolder.tvRes.setText("抢修负责人:" +orders.get(position).getPrimaryName());
                                status = "待评价";
                            }

                            break;
                        case 5:
                            status = "已忽略";
                            break;
                        // Index 6, from code "010107", is the only branch for this position that
                        // makes the rating row visible.
                        case 6:
                            status = "已评价";
                            viewHolder.llPingjia.setVisibility(View.VISIBLE);
                            if (orders.get(position).getPrimaryName() != null) {
                                viewHolder.tvRes.setText("抢修负责人:" +orders.get(position).getPrimaryName());
                                status = "已评价" ;
                            }
                            break;
                        case 7:
                            status = "请延期";
                            break;
                        case 8:
                            status = "已退回";
                            break;
                    }
                    break;
                case "运维电工":
                    // This position maps the distribution status code straight to a label; an
                    // unlisted code leaves the status empty.
                    switch (orders.get(position).getDistributionStatus()) {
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
                        // For code "010205" the label depends on the total. A total of 0 gives the
                        // first label and keeps the rating row hidden; any other total gives the
                        // second label and shows the row.
                        case "010205":
                            if (orders.get(position).getPrimaryName() != null) {
                                viewHolder.tvRes.setText("抢修负责人:" +orders.get(position).getPrimaryName());
                            }
                            if (orders.get(position).getTotal() == 0) {
                                status = "待评价";
                            } else {
                                status = "已评价";
                                viewHolder.llPingjia.setVisibility(View.VISIBLE);
                            }

                            break;
                        case "010206":
                            status = "已延期";
                            break;
                    }
                    break;
            }

            viewHolder.tvStatus.setText(status);
            return convertView;
        }
    }


    /**
     * Builds the filter popup. The view is inflated once and its holder kept as the tag, so later
     * calls reuse the same views and text. Each call resets the arrows to the down state, sets the
     * click handlers again and creates a new PopupWindow.
     */
    public void initPopup() {
        popupHolder = null;
        if (popupView == null) {
            popupView = LayoutInflater.from(activity).inflate(R.layout.pop_select, null);
            popupHolder = new ViewHolder(popupView);
            popupView.setTag(popupHolder);
        } else {
            popupHolder = (ViewHolder)popupView.getTag();
        }
        popupHolder.imgPoint.setBackgroundResource(R.drawable.arrow_down_gray);
        popupHolder.imgBegin.setBackgroundResource(R.drawable.arrow_down_gray);
        popupHolder.imgEnd.setBackgroundResource(R.drawable.arrow_down_gray);
        popupHolder.llSelectPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow points up while a picker is open and returns down on either a
                // selection or a cancel.
                popupHolder.imgPoint.setBackgroundResource(R.drawable.arrow_up_gray);
                PickerDialogHelper.showWheelPicker(activity, pointNames, new OnItemSelectListener() {
                    @Override
                    public void onItemClick(String id, int position) {
                        popupHolder.tvPoint.setText(id);
                        // The picker position is stored rather than the name, so loadOrders can
                        // look the client up in powerClients. It stays in effect until a refresh
                        // resets it to -1.
                        pointIndex = position;
                        popupHolder.imgPoint.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                }, new OnItemSelectListener() {
                    @Override
                    public void onItemClick(String id, int position) {
                        popupHolder.imgPoint.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                });
            }
        });
        popupHolder.llSelectBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHolder.imgBegin.setBackgroundResource(R.drawable.arrow_up_gray);
                PickerDialogHelper.showDatePicker(activity, new DateRangeDialog.DateRangeListener() {
                    @Override
                    public void onDateRangeSet(DatePicker view1, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker view2, int endYear, int endMonthOfYear, int endDayOfMonth) {
                        // DatePicker months count from 0, hence the +1: month index 2 becomes 3 in
                        // the text. The begin time is then parsed from that text at the start of
                        // the day.
                        popupHolder.tvBegin.setText(String.format("%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth));
                        beginTime = DateUtil.toMillis(popupHolder.tvBegin.getText() + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                        popupHolder.imgBegin.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onClick() {
                        popupHolder.imgBegin.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                });
            }
        });
        popupHolder.llSelectEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHolder.imgEnd.setBackgroundResource(R.drawable.arrow_up_gray);
                PickerDialogHelper.showDatePicker(activity, new DateRangeDialog.DateRangeListener() {
                    @Override
                    public void onDateRangeSet(DatePicker view1, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker view2, int endYear, int endMonthOfYear, int endDayOfMonth) {
                        // The end selector opens the same range dialog but takes its end fields,
                        // and the end time is parsed from the text with the time part 24:00:00.
                        popupHolder.tvEnd.setText(String.format("%d-%d-%d", endYear, endMonthOfYear + 1, endDayOfMonth));
                        endTime = DateUtil.toMillis(popupHolder.tvEnd.getText() + " 24:00:00", "yyyy-MM-dd HH:mm:ss");
                        popupHolder.imgEnd.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onClick() {
                        popupHolder.imgEnd.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                });
            }
        });
        popupHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order check runs only when both dates are set; with either one missing, the
                // search proceeds with just the bound that exists.
                if (endTime != null && beginTime != null && endTime < beginTime) {
                    ToastUtil.show(getContext(), "结束时间不得早于开始时间");
                } else {
                    // A valid search closes the popup and restarts from page 1 with refreshing
                    // set, so the response replaces the current rows. This request shows a
                    // progress indicator.
                    popupWindow.dismiss();
                    PlatformHistoryFragment.this.pageNo = 1;
                    PlatformHistoryFragment.this.refreshing = true;
                    loadOrders(true);
                }

            }
        });
        // Full width and wrapped height. Focusable so the text fields can take input and the back
        // key can close the popup.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black));
    }


    /**
     * Opens the popup below the search bar and dims the list to 30% opacity. The dismiss listener
     * puts the opacity back to 1 however the popup closes.
     */
    @OnClick(R.id.llSearch)
    public void onClick() {
        lvWait.setAlpha((float) 0.3);
        popupWindow.showAsDropDown(llSearch, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lvWait.setAlpha(1);
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the fragment receives
        // OrderRefreshEvent for its whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps run in a fixed order. Views are bound before any field is used, and activity
        // is set before the power-client request and the popup that use it. The popup exists
        // before the listeners that touch popupHolder, and the callback exists before loadOrders
        // passes it to the subscriber.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        activity = getActivity();
        loadPowerClients();
        initPopup();
        initListeners();
        initCallbacks();
        loadOrders(true);
        initAdapter();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Handled on the main thread because it changes views; it does the same reset and reload as a
     * pull-down refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderRefreshEvent event) {
        if (event != null) {
            popupHolder.tvEnd.setText("");
            popupHolder.tvBegin.setText("");
            popupHolder.tvPoint.setText("");
            PlatformHistoryFragment.this.beginTime = null;
            PlatformHistoryFragment.this.endTime = null;
            PlatformHistoryFragment.this.pointIndex = -1;
            PlatformHistoryFragment.this.refreshing = true;
            PlatformHistoryFragment.this.pageNo = 1;
            PlatformHistoryFragment.this.loadOrders(false);
        }
    }

    /**
     * Holds the popup's selector rows, confirm button, text fields and arrow icons; it is bound
     * once per inflated popup view and kept as that view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.llSelectPoint)
        LinearLayout llSelectPoint;
        @BindView(R.id.llSelectBegin)
        LinearLayout llSelectBegin;
        @BindView(R.id.llSelectEnd)
        LinearLayout llSelectEnd;
        @BindView(R.id.tvSure)
        TextView tvSure;
        @BindView(R.id.tvPoint)
        EditText tvPoint;
        @BindView(R.id.imgPoint)
        ImageView imgPoint;
        @BindView(R.id.tvBegin)
        EditText tvBegin;
        @BindView(R.id.imgBegin)
        ImageView imgBegin;
        @BindView(R.id.tvEnd)
        EditText tvEnd;
        @BindView(R.id.imgEnd)
        ImageView imgEnd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
