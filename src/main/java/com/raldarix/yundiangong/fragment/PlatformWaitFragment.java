/*
 * Shows the current user's pending repair orders as a paged, pull-to-refresh list and opens the
 * matching screen for each row action. onCreateView binds the views and runs initData to create
 * the order list, callbacks, refresh listener, adapter and EventBus registration. It then loads
 * the first page with a progress dialog. The order list, adapter and selected row are static so
 * the nested Receiver can update or remove the row last acted on. Page one is reloaded by
 * pull-to-refresh, by a RESULT_OK return for request 1000, and by a RefreshOrdersEvent.
 */
package com.raldarix.yundiangong.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.StatusResponse;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.yundiangong.activity.BackActivity;
import com.raldarix.yundiangong.activity.DistributeMapActivity;
import com.raldarix.yundiangong.activity.EnterActivity;
import com.raldarix.yundiangong.activity.IgnoreActivity;
import com.raldarix.yundiangong.activity.OrderDetailActivity;
import com.raldarix.yundiangong.activity.OrderDistributeActivity;
import com.raldarix.yundiangong.activity.SignInActivity;
import com.raldarix.yundiangong.activity.TelBookActivity;
import com.raldarix.yundiangong.adapter.PlatformWaitAdapter;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.event.OrderRefreshEvent;
import com.raldarix.yundiangong.event.RefreshOrdersEvent;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.listener.OnCancelListener;
import com.raldarix.yundiangong.listener.OnItemSelectListener;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.utils.UiUtils;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.yundiangong.view.EmptyView;
import com.raldarix.yundiangong.view.TelDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class PlatformWaitFragment extends BaseFragment {


    /**
     * Static and shared with Receiver. Each initData replaces it with a new list before the
     * adapter is created over it.
     */
    public static ArrayList<RepairOrder> orders;
    public static PlatformWaitAdapter adapter;
    /**
     * Row of the last item action, or -1 when none. Receiver edits the order at this index, and a
     * refresh resets it because the rows are replaced.
     */
    public static int selectedPosition = -1;
    @BindView(R.id.warninginfo_fragment_pullrefresh)
    PullToRefreshLayout warninginfoFragmentPullrefresh;
    @BindView(R.id.lvWait)
    ListView lvWait;

    @BindView(R.id.tvListCount)
    TextView tvListCount;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    TelDialog telDialog;
    /**
     * True when the next response should replace the list instead of being appended to it.
     */
    private boolean isRefresh;
    private ResultCallback<StatusResponse<List<RepairOrder>>> requestCallback;
    private ResultCallback distributeCallback;

    OnItemSelectListener itemClickListener = new OnItemSelectListener() {


        // Each action code first records the row in selectedPosition, then mostly starts an
        // activity with that row's order under the "data" extra. Codes outside "0" to "10" only
        // update selectedPosition.
        @Override
        public void onItemClick(String info, final int position) {

            selectedPosition = position;
            switch (info) {
                case "0": //派单

                    Intent intent = new Intent(getActivity(), OrderDistributeActivity.class);
                    intent.putExtra("data", orders.get(position));
                    getActivity().startActivity(intent);
                    break;
                case "1"://接单

                    // Accepting goes through a confirmation dialog. The confirm button sends
                    // receiveOrder with the session's electrician id and the row's distribution
                    // and order ids. The result goes to distributeCallback, which dismisses this
                    // dialog on success.
                    telDialog = new TelDialog(getActivity(), R.style.CustomDialog, "确认接单?", "确定", "取消", new OnCancelListener() {
                        @Override
                        public void onClick() {

                            WorkOrderApi workOrderApi = new WorkOrderApi();

                            ElectricianSession session = ElectricianSession.getInstance();
                            workOrderApi.receiveOrder(
                                    session.getElectrician().getElectricianId(),
                                    orders.get(position).getDistributionId(),
                                    orders.get(position).getOrderId(),
                                    new ProgressSubscriber(distributeCallback, getActivity()));


                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onClick() {
                            telDialog.dismiss();
                        }
                    });
                    telDialog.show();


                    break;
                case "2": //签到


                    Intent intent2 = new Intent(getActivity(), SignInActivity.class);
                    intent2.putExtra("data", orders.get(position));
                    getActivity().startActivity(intent2);

                    break;
                case "3"://进场


                    Intent intent3 = new Intent(getActivity(), EnterActivity.class);
                    intent3.putExtra("data", orders.get(position));
                    getActivity().startActivity(intent3);

                    break;
                case "4"://退场

                    Intent intent4 = new Intent(getActivity(), BackActivity.class);
                    intent4.putExtra("data", orders.get(position));
                    getActivity().startActivity(intent4);

                    break;
                case "5"://实地导航


                    Intent intent5 = new Intent(getActivity(), DistributeMapActivity.class);
                    intent5.putExtra("data", orders.get(position));
                    getActivity().startActivity(intent5);

                    break;
                case "6"://忽略

                    // Started for a result with request code 1000, which onActivityResult checks.
                    // Code "8" opens the same activity without a result.
                    IgnoreActivity.start(PlatformWaitFragment.this,orders.get(position),  1000);
                    break;
                case "7": //查看电话

                    Intent intent7 = new Intent(getActivity(), TelBookActivity.class);
                    intent7.putExtra("data", orders.get(position));
                    getActivity().startActivity(intent7);

                    break;
                case "8": //退单

                    Intent intent8 = new Intent(getActivity(), IgnoreActivity.class);
                    intent8.putExtra("data", orders.get(position));
                    getActivity().startActivity(intent8);

                    break;

                case "9": //转移

                    Intent intent9 = new Intent(getActivity(), OrderDistributeActivity.class);
                    intent9.putExtra("data", orders.get(position));
                    getActivity().startActivity(intent9);

                    break;
                case "10"://查看详情
                    startActivity(OrderDetailActivity.class, orders.get(position));
                    break;
            }

        }
    };
    /**
     * Page to request next, starting at 1. It advances after every response, so load-more asks for
     * the following page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    public PlatformWaitFragment() {
        super(R.layout.fragment_platform_wait);
    }

    private void initCallbacks() {
        requestCallback = new ResultCallback<StatusResponse<List<RepairOrder>>>() {
            @Override
            public void onError() {
                finishRefreshing();
            }

            @Override
            public void onNext(StatusResponse<List<RepairOrder>> response) {

                // The empty view is shown only for an empty first page; an empty later page hides
                // it.
                if (pageIndex == 1 && response != null && response.getDataList() != null && response.getDataList().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                // Example with pageSize 10: the first load requests page 1 and moves to 2.
                // Load-more then requests page 2 and moves to 3, and a pull-to-refresh sets it
                // back to 1.
                pageIndex++;

                // On a refresh, the old rows are cleared when the response arrives, not when it is
                // requested, so they stay visible until new data replaces them. The selection is
                // cleared with them.
                if (isRefresh) {
                    isRefresh = false;
                    orders.clear();
                    selectedPosition = -1;
                }
                if (response.getDataList() != null) {
                    orders.addAll(response.getDataList());
                }
                // The total shown comes from the response's status field, not from the size of the
                // list.
                tvListCount.setText("共" + response.getStatus() + "条");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                finishRefreshing();
            }
        };

        // Handles the result of accepting an order. On success it shows a toast, closes the
        // confirmation dialog and sends a broadcast carrying "1".
        distributeCallback = new ResultCallback() {
            @Override
            public void onError() {
                finishRefreshing();
            }

            @Override
            public void onNext(Object o) {

                ToastUtil.show(getActivity(), "接单成功");
                telDialog.dismiss();
                UiUtils.sendBroadcastWithExtra(getActivity(), "1");

            }

            @Override
            public void onComplete() {
                finishRefreshing();
            }
        };

    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {

    }

    private void setupRefresh() {
        warninginfoFragmentPullrefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                isRefresh = true;
                pageIndex = 1;
                loadOrders(false);

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // pageIndex stays as the last response advanced it, so this requests the next page
                // and appends it.
                isRefresh = false;
                loadOrders(false);
            }
        });

    }

    private void setupAdapter() {
        adapter = new PlatformWaitAdapter(getActivity(), orders);
        adapter.setListener(itemClickListener);
        lvWait.setAdapter(adapter);
    }

    /**
     * Acts only while the pull layout is bound. It ends both the refresh and the load-more
     * indicators, since either may be running.
     */
    private void finishRefreshing() {
        if (warninginfoFragmentPullrefresh != null) {
            warninginfoFragmentPullrefresh.finishRefresh(0);
            warninginfoFragmentPullrefresh.finishLoad(0);
        }
    }

    /**
     * Requests page pageIndex of pageSize orders for the current user's customer and position and
     * the session's electrician. requestCallback must already exist, so initData has to run first.
     * Only the first load passes true to show a progress dialog.
     */
    public void loadOrders(boolean enableProgress) {
        UserModel user = getNowUser();
        WorkOrderApi api = new WorkOrderApi();

        ElectricianSession session = ElectricianSession.getInstance();

        api.loadTodoOrders(user.getCustomerId(), session.getElectrician().getElectricianId(), user.getPosition(), pageIndex, pageSize, new ProgressSubscriber(requestCallback, getActivity()).setShowProgress(enableProgress));

    }

    public void initData() {
        orders = new ArrayList<>();
        selectedPosition = -1;
        initCallbacks();
        setupRefresh();
        setupAdapter();
        // EventBus rejects registering the same subscriber twice, so registration is skipped when
        // initData runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the one passed to IgnoreActivity.start. On success the first page
        // is reloaded and an OrderRefreshEvent is posted for other subscribers.
        if(resultCode == Activity.RESULT_OK && requestCode == 1000){

            pageIndex = 1;
            isRefresh = true;
            loadOrders(false);
            EventBus.getDefault().post( new OrderRefreshEvent());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initData();

        loadOrders(true);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshOrdersEvent event) {
        if (null != event) {
            pageIndex = 1;
            isRefresh = true;
            loadOrders(false);
        }

    }

    /**
     * Static, so it holds no fragment reference and works only on the static orders, adapter and
     * selectedPosition. It does nothing unless a row was selected and that index still exists in
     * the list.
     */
    public static class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int selectedId = -1;
            String key = intent.getExtras().getString("key");
            LogUtils.debug(key);

            if (selectedPosition != -1 && selectedPosition < orders.size()) {
                RepairOrder order = orders.get(selectedPosition);
                // Keys "3", "4" and "5" remove the selected order and clear the selection. Any
                // other key keeps the order and edits it in place.
                if (key.equals("3") || key.equals("4") || key.equals("5")) {
                    orders.remove(order);
                    selectedPosition = -1;
                } else {

                    switch (key) {
                        case "0":
                            selectedId = 0;
                            break;
                        case "1":
                            selectedId = 1;
                            break;
                        case "2":
                            selectedId = 2;
                            break;
                    }
                    // Keys "0" to "2" map to selectedId 0 to 2 and set the field shown. Any other
                    // key leaves selectedId at -1, so only the timestamps below change.
                    switch (selectedId) {

                        case 0:
                            order.setOrderStatus("010102");
                            order.setSendBack(false);
                            break;

                        case 1:
                            order.setDistributionStatus("010203");
                            break;
                        case 2:
                            order.setDistributionStatus("010204");
                            break;
                    }


                    // Every in-place update sets both the creation time and the last-modified time
                    // to now.
                    order.setCreateTime(System.currentTimeMillis());
                    order.setSysLastModifiedTime(System.currentTimeMillis());
                    orders.set(selectedPosition, order);
                }
                adapter.notifyDataSetChanged();
            }


        }
    }

}
