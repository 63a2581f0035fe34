/*
 * Lists a staff member's watch plans in a pull-to-refresh list with load-more paging, for either
 * current or history plans as chosen by planType. onCreateView binds views, builds the two
 * response callbacks, sends the first request with a progress dialog, then attaches the adapter
 * and pull listeners. Both callbacks share planList, the adapter and the empty view. Each keeps
 * its own page counter and refresh flag: pull-down resets these so the next response replaces the
 * list, and load-more leaves them so it appends.
 */
package com.raldarix.yundiangong.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.adapter.DutyAdapter;
import com.raldarix.yundiangong.api.WatchPlanApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.entity.WatchPlan;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.yundiangong.utils.pullableview.PullableListView;
import com.raldarix.yundiangong.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 运维人员当前历史轮岗计划
 */
public class WatchPlanFragment extends BaseFragment {

    @BindView(R.id.duty_fragment_listview)
    PullableListView dutyFragmentListView;
    @BindView(R.id.warninginfo_fragment_pullrefresh)
    PullToRefreshLayout watchPlanFragmentPullToRefresh;
    @BindView(R.id.emptyView)
    EmptyView emptyView;


    private DutyAdapter dutyAdapter;

    /**
     * Created in initCallbacks, which must run before any call to loadPlans hands them to a
     * subscriber.
     */
    ResultCallback<BaseResponse<List<WatchPlan>>> currentPlanCallback;
    ResultCallback<BaseResponse<List<WatchPlan>>> historyPlanCallback;

    /**
     * Pages start at 1 and hold 10 plans; current and history plans keep separate counters.
     */
    private int pageSize = 10;
    private int currentPage = 1;
    private int historyPage = 1;
    private ArrayList<WatchPlan> planList = new ArrayList<>();

    /**
     * Set on pull-down so the next response clears planList before adding rows; each callback
     * consumes only its own flag.
     */
    private boolean refreshingCurrent;
    private boolean refreshingHistory;

    // 查询哪种计划标识,  当前计划:0,  历史计划：1
    private int planType;
    private View rootView;

    /**
     * Leaves planType at 0, so this instance shows current plans.
     */
    public WatchPlanFragment() {
        super(R.layout.fragment_duty);
    }

    @SuppressLint("ValidFragment")
    public WatchPlanFragment(int planType) {
        super(R.layout.fragment_duty);
        this.planType = planType;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
    }

    /**
     * Only planType 0 or 1 sends a request; any other value does nothing, so no callback runs and
     * the spinner is not stopped. showDialog sets whether a progress dialog appears.
     */
    private void loadPlans(boolean showDialog) {
        UserModel user = getNowUser();
        switch (planType) {
            case 0:
                new WatchPlanApi().loadWatchPlans(user.getEmployeeId(), true, currentPage, pageSize, new ProgressSubscriber<BaseResponse<List<WatchPlan>>>(currentPlanCallback, getActivity()).setShowProgress(showDialog));
                break;
            case 1:
                // History plans are queried with both range bounds null and their own page
                // counter.
                new WatchPlanApi().loadWatchPlansByRange(user.getEmployeeId(), true, null, null, historyPage, pageSize, new ProgressSubscriber<BaseResponse<List<WatchPlan>>>(historyPlanCallback, getActivity()).setShowProgress(showDialog));
                break;
        }
    }

    /**
     * The null check avoids a crash when the view fields have been cleared by unbind before a
     * callback arrives.
     */
    private void stopRefresh() {
        if (watchPlanFragmentPullToRefresh != null) {
            watchPlanFragmentPullToRefresh.finishRefresh(0);
            watchPlanFragmentPullToRefresh.finishLoad(0);
        }
    }

    private void initCallbacks() {
        currentPlanCallback = new ResultCallback<BaseResponse<List<WatchPlan>>>() {
            @Override
            public void onError() {
                stopRefresh();
            }

            @Override
            public void onNext(BaseResponse<List<WatchPlan>> response) {
                // This local list shadows the field, so the shared list is reached through
                // WatchPlanFragment.this.
                List<WatchPlan> planList = response.getDataList();
                if (refreshingCurrent) {
                    refreshingCurrent = false;
                    WatchPlanFragment.this.planList.clear();
                    dutyAdapter.notifyDataSetChanged();
                }
                if (planList != null && planList.size() > 0) {
                    WatchPlanFragment.this.planList.addAll(planList);
                    dutyAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                } else {
                    // The empty message appears only for an empty first page; an empty later page
                    // just ends load-more with the existing rows kept.
                    if (currentPage == 1) {
                        emptyView.setEmptyValue("\u6682\u65e0\u503c\u73ed\u8ba1\u5212\uff01");
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // The counter advances after every response, even an empty one: once pages 1 and 2
                // have loaded it reads 3, so the next load-more asks for page 3.
                currentPage++;
            }

            @Override
            public void onComplete() {
                stopRefresh();
            }
        };
        historyPlanCallback = new ResultCallback<BaseResponse<List<WatchPlan>>>() {
            @Override
            public void onError() {
                stopRefresh();
            }

            @Override
            public void onNext(BaseResponse<List<WatchPlan>> response) {
                List<WatchPlan> planList = response.getDataList();
                if (refreshingHistory) {
                    refreshingHistory = false;
                    WatchPlanFragment.this.planList.clear();
                    dutyAdapter.notifyDataSetChanged();
                }
                if (planList != null && planList.size() > 0) {
                    WatchPlanFragment.this.planList.addAll(planList);
                    dutyAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                } else {
                    if (historyPage == 1) {
                        emptyView.setEmptyValue("\u6682\u65e0\u5386\u53f2\u503c\u73ed\u8bb0\u5f55\uff01");
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                historyPage++;
            }

            @Override
            public void onComplete() {
                stopRefresh();
            }
        };
    }

    private void initListView() {
        dutyAdapter = new DutyAdapter(getContext(), planList);
        dutyFragmentListView.setAdapter(dutyAdapter);
        watchPlanFragmentPullToRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Both types are reset whatever planType is; the other type's flag stays true
                // until a load-more clears it.
                refreshingCurrent = true;
                refreshingHistory = true;
                currentPage = 1;
                historyPage = 1;
                loadPlans(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page counters already point at the next page, so this request appends that
                // page.
                refreshingCurrent = false;
                refreshingHistory = false;
                loadPlans(false);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initCallbacks();
        // The first load shows a progress dialog, while refresh and load-more do not.
        loadPlans(true);
        initListView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
