/*
 * Shows the repair result records for one repair order in a pull-to-refresh list. onCreateView
 * restores the order from the fragment arguments, binds the views and calls initViews, which wires
 * the refresh gesture, the adapter and the image-tap handler. It then calls loadRepairRecords,
 * which fetches results for the order id. The callback refills the list the adapter shares and
 * switches between the list and the "nothing" text. Either outcome stops the refresh spinner.
 */
package com.raldarix.yundiangong.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.activity.ImagePreviewActivity;
import com.raldarix.yundiangong.adapter.RepairRecordAdapter;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.entity.Resultt;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.lib.R2;
import com.raldarix.yundiangong.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class RepairRecordFragment extends BaseFragment {

    @BindView(R2.id.repair_record_fragment_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.repair_record_fragment_listview)
    ListView listview;
    @BindView(R2.id.tvNothing)
    TextView tvNothing;

    /**
     * The adapter is built on this exact list object, so it is only changed in place (clear,
     * addAll) and never reassigned.
     */
    private ArrayList<Resultt> resultList = new ArrayList<>();
    private RepairRecordAdapter repairRecordAdapter;
    RepairOrder repairOrder;
    private View rootView;

    /**
     * The order goes into the arguments under "data" as well as the field, because onCreateView
     * reads it back from the arguments.
     */
    public RepairRecordFragment(RepairOrder repairOrder) {
        this();
        this.repairOrder = repairOrder ;
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", repairOrder);
        setArguments(arguments);
    }

    /** Used when the system recreates the fragment; the order comes back from its arguments. */
    public RepairRecordFragment() {
        super(R.layout.fragment_repair_record);
    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void loadRepairRecords() {
        // repairOrder must be set before this runs, since its order id keys the request.
        new WorkOrderApi().loadResults(repairOrder.getOrderId(), new BaseObserver() {
            @Override
            public void onSuccess() {
                stopRefreshing();
            }

            @Override
            public void onNext(Object data) {
                // The cast assumes the response for loadResults carries a list of Resultt.
                BaseResponse<List<Resultt>> res = (BaseResponse<List<Resultt>>) data ;
                List<Resultt> resultList = res.getDataList() ;
                // The list is cleared before the size check, so an empty response also removes
                // rows from an earlier load.
                RepairRecordFragment.this.resultList.clear();
                if (resultList.size() != 0) {
                    tvNothing.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    RepairRecordFragment.this.resultList.addAll(resultList);
                } else {
                    tvNothing.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
                // Called in both branches, so the adapter redraws even when the list was just
                // emptied.
                repairRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                stopRefreshing();
            }
        });
    }

    /**
     * Data loading here runs from onCreateView and the refresh listener instead of this hook.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void refreshData() {
    }

    private void initViews() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRepairRecords();
            }
        });
        // 列表适配器
        repairRecordAdapter = new RepairRecordAdapter(getActivity(), resultList);
        repairRecordAdapter.setImageClickListener(new RepairRecordAdapter.ImageClickListener() {
            @Override
            public void onImageClick(int position, int index) {
               // The row's image field holds comma-separated URLs, so "a.jpg,b.jpg" becomes two
               // entries and index picks which one the preview opens first.
               String strs[] = resultList.get(position).getImgUrl().split(",");
               ArrayList<String> imgDatas = new ArrayList<>() ;
               for(int i = 0; i < strs.length; i++) {
                  imgDatas.add(strs[i]) ;
               }
                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                intent.putStringArrayListExtra("imgDatas", imgDatas);
                intent.putExtra("index", index);
                getActivity().startActivity(intent);
            }
        });
        listview.setAdapter(repairRecordAdapter);
        // 设置item可以选中
        repairRecordAdapter.getCheckedStates().put(0, true);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item taps are only logged.
                LogUtils.info("listview: " + position);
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
        // This requires arguments holding "data", which the one-argument constructor supplies.
        repairOrder = (RepairOrder) getArguments().getSerializable("data");
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initViews, which uses the bound views. initViews must run
        // before loadRepairRecords, whose callback notifies the adapter that initViews creates.
        ButterKnife.bind(this, rootView);
        initViews();
        loadRepairRecords();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
