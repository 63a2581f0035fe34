/*
 * Shows the records fetched for one RepairOrder in a list with pull-to-refresh. The order arrives
 * through the constructor and is stored in the fragment arguments. onCreateView reads it back,
 * binds the views, builds the adapter in setupViews and then fetches in loadOrders, which a swipe
 * also triggers. Each fetched record has its "manager" contact moved last and then its contacts
 * reversed, and the record list itself is reversed before the adapter is told to redraw. When the
 * user's position is "运维电工" and the order's distribution status is "010202", only one record is
 * kept.
 */
package com.raldarix.yundiangong.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.adapter.OrderInfoAdapter;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.entity.Contacts;
import com.raldarix.yundiangong.entity.OrderInfoEntity;
import com.raldarix.yundiangong.lib.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 工单信息
 */
@SuppressLint("ValidFragment")
public class OrderInfoFragment extends BaseFragment {


    Activity activity;

    private OrderInfoAdapter adapter;
    @BindView(R.id.order_record_fragment_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.order_record_fragment_listview)
    ListView listview;
    RepairOrder repairOrder;
    private View rootView;
    /**
     * Handed to the adapter in setupViews. loadOrders refills it in place with clear and add
     * rather than assigning a new list, so the field keeps referring to the instance the adapter
     * was given.
     */
    private ArrayList<OrderInfoEntity> orderList = new ArrayList();

    /**
     * The order is supplied through this constructor and kept in the arguments. setupViews and
     * loadOrders both read it, so it must not be null.
     */
    public OrderInfoFragment(RepairOrder order) {
        this();
        repairOrder = order;
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", order);
        setArguments(arguments);
    }

    /** Used when the system recreates the fragment; the order comes back from its arguments. */
    public OrderInfoFragment() {
        super(R.layout.fragment_order_info);
    }


    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {

    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void setupViews() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders();
            }
        });


        //Cut the list to one if the position is "运维电工" and the distribution status is 010202.

        String distributionStatus = repairOrder.getDistributionStatus();
        if (isSamePosition("运维电工") && "010202".equals(distributionStatus)) {
            if (orderList.size() > 1) {

                // Keeps only the first entry: records [E1, E2, E3] become [E1]. A new list is
                // assigned here, so the adapter built below receives that new instance.
                OrderInfoEntity orderInfoEntity = orderList.get(0);
                orderList = new ArrayList<>();

                orderList.add(orderInfoEntity);

            }
        }

        adapter = new OrderInfoAdapter(getActivity(), orderList);

        /**
         * 设置adapter显示状态
         */
        adapter.setStatusFilter(repairOrder.getDistributionStatus());
        // After loadOrders reverses the records, row 0, which is expanded by default below, holds
        // the last record the server returned.
        listview.setAdapter(adapter);

        //expand the first item by default
        adapter.getExpandedStates().put(0, true);
    }


    private void loadOrders() {
        WorkOrderApi api = new WorkOrderApi();

        // onNext casts each emission to BaseResponse and passes it to the typed onSuccess
        // overload. The no-argument onSuccess and onError only stop the swipe spinner.
        api.loadOrderInfo(repairOrder.getOrderId(), new BaseObserver() {

            @Override
            public void onSuccess() {
                stopRefreshing();
            }

            public void onSuccess(BaseResponse<List<OrderInfoEntity>> response) {

                List<OrderInfoEntity> dataList = response.getDataList();
                orderList.clear();
                for (int i = 0; i < dataList.size(); i++) {

//                  move the "调度员" (manager) contact to the end of the contacts of the current orderInfo.

                    List<Contacts> contacts = dataList.get(i).getContacts();
                    List<Contacts> contactsNew = new ArrayList<>();

                    Contacts manager = null;

                    // Copies the contacts in order, except those of type "manager". If several
                    // have that type, only the last one is kept, and it is appended at the end.
                    // Example: [A, M, B] becomes [A, B, M], and the reversal further down turns it
                    // into [M, B, A].
                    for (int j = 0; j < contacts.size(); j++) {

                        if (contacts.get(j).getType().equals("manager")) { //调度员
                            manager = contacts.get(j);
                            continue;
                        }
                        contactsNew.add(contacts.get(j));

                    }
                    if (manager != null) {
                        contactsNew.add(manager);
                    }


                    OrderInfoEntity entity = dataList.get(i);
                    entity.setContacts(contactsNew);

                    orderList.add(entity);
                    //Cut the list to one if the position is "运维电工" and the distribution status is 010202.
                    if (isSamePosition("运维电工") && "010202".equals(repairOrder.getDistributionStatus())) {
                        // The same position and status test as in setupViews stops the loop after
                        // the first record, so at most one record is shown.
                        break;
                    }

                }
                // A response [E1, E2, E3] is displayed as [E3, E2, E1].
                Collections.reverse(orderList);

                OrderInfoEntity[] orderInfoEntities = new OrderInfoEntity[orderList.size()];
                // Reverses each record's contacts through an Observable over an array copy of the
                // list. The adapter is notified only in this observer's onSuccess; its onError
                // leaves the list untouched.
                Observable.fromArray(orderList.toArray(orderInfoEntities)).subscribe(new BaseObserver() {

                    @Override
                    public void onNext(Object o) {

                        OrderInfoEntity entity = (OrderInfoEntity) o;
                        reverseContacts(entity);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess() {

                        adapter.notifyDataSetChanged();
                    }

                    private void reverseContacts(OrderInfoEntity result) {

                        Collections.reverse(result.getContacts());
                    }
                });


            }


            @Override
            public void onError(Throwable e) {
                stopRefreshing();
            }

            @Override
            public void onNext(Object o) {
                onSuccess((BaseResponse) o);
            }
        });

    }


    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reading the order from the arguments means a fragment recreated through the no-argument
        // constructor still has it before setupViews dereferences it.
        repairOrder = (RepairOrder) getArguments().getSerializable("data");
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must precede setupViews, which uses swipeRefreshLayout and listview. setupViews
        // must precede loadOrders so the adapter exists when the response calls
        // notifyDataSetChanged.
        ButterKnife.bind(this, rootView);

        activity = getActivity();
        setupViews();
        loadOrders();
        return rootView;
    }


}
