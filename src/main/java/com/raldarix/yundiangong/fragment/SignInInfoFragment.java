/*
 * Shows the sign-in records of one repair order in a swipe-to-refresh list, or a "nothing" label
 * when there are none. The order travels in the fragment arguments under "data" and is read back
 * in onCreateView. That method then binds views, builds the adapter and starts the first request.
 * Each response clears the shared signInList, flags each record whose sign-in point lies over 1000
 * m from the order's location, refills the list and notifies the adapter. Tapping a row opens an
 * image preview of that record's photo.
 */
package com.raldarix.yundiangong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.activity.ImagePreviewActivity;
import com.raldarix.yundiangong.adapter.SignInInfoAdapter;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.entity.SignInInfoEntity;
import com.raldarix.yundiangong.listener.AbnormalListener;
import com.raldarix.yundiangong.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到信息
 */
@SuppressLint("ValidFragment")
public class SignInInfoFragment extends BaseFragment {
    @BindView(R.id.sign_record_fragment_listview)
    ListView listview;
    @BindView(R.id.sign_record_fragment_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private SignInInfoAdapter adapter;
    /**
     * Owned by this fragment and handed to the adapter, so it is changed in place rather than
     * replaced.
     */
    ArrayList<SignInInfoEntity> signInList = new ArrayList<>();
    private View rootView;
    @BindView(R.id.tvNothing)
    TextView tvNothing;
    RepairOrder repairOrder;

    /**
     * Stores the order in the arguments as well as the field, so a copy rebuilt through the
     * no-argument constructor can recover it in onCreateView.
     */
    public SignInInfoFragment(RepairOrder repairOrder) {
        this();
        this.repairOrder = repairOrder;
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", repairOrder);
        setArguments(arguments);
    }

    /** Used when the system recreates the fragment; the order comes back from its arguments. */
    public SignInInfoFragment() {
        super(R.layout.fragment_sign_in_info);
    }

    @Override
    protected void refreshData() {

    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void loadSignInInfo() {
        // The observer is untyped: onNext casts the response, and both success and error stop the
        // refresh spinner.
        new WorkOrderApi().loadSignInInfo(repairOrder.getOrderId(), new BaseObserver() {
            @Override
            public void onSuccess() {
                stopRefreshing();
            }

            public void handleResponse(BaseResponse<List<SignInInfoEntity>> response) {
                List<SignInInfoEntity> list = response.getDataList();
                // Cleared before the size check, so old rows are dropped even when the new result
                // is empty.
                signInList.clear();
                if (list.size() != 0) {
                    tvNothing.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            // The location is read as "latitude,longitude", matching the
                            // LatLng(lat, lng) order used for the order's own point.
                            String[] locations = list.get(i).getSignInLocation().split(",");
                            LatLng start = new LatLng(Double.valueOf(repairOrder.getLatitude()), Double.valueOf(repairOrder.getLongitude()));
                            LatLng endPoint = new LatLng(Double.valueOf(locations[0]), Double.valueOf(locations[1]));
                            double distance = DistanceUtil.getDistance(start, endPoint);
                            SignInInfoEntity signInInfoList = list.get(i);
                            // Distance is in meters: 1500 flags the record with 1, while 1000 or
                            // less, say 800, gives 0.
                            if (distance > 1000) {
                                signInInfoList.setDistance(1);
                            } else {
                                signInInfoList.setDistance(0);
                            }
                            list.set(i, signInInfoList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    signInList.addAll(list);
                    // The adapter reads signInList directly, so this redraw shows the rows just
                    // added.
                    adapter.notifyDataSetChanged();
                } else {
                    tvNothing.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                stopRefreshing();
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Must run before the first load, because the response handler calls
     * adapter.notifyDataSetChanged().
     */
    private void initViews() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSignInInfo();
            }
        });
        adapter = new SignInInfoAdapter(getActivity(), signInList);
        adapter.setClickListener(new AbnormalListener() {
            @Override
            public void onItemClick(int position) {
                // Only the tapped record's single photo is sent, so the preview always starts at
                // index 0.
                ArrayList<String> imgPaths = new ArrayList<>();
                String pic = signInList.get(position).getPhoto();
                imgPaths.add(pic);
                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                intent.putStringArrayListExtra("imgDatas", imgPaths);
                intent.putExtra("index", 0);
                getActivity().startActivity(intent);
            }
        });
        listview.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the order from the arguments rather than trusting the field, which holds nothing
        // after the no-argument constructor.
        repairOrder = (RepairOrder) getArguments().getSerializable("data");
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initViews();
        loadSignInInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
