/*
 * Shows the capacitor groups of the current station as a vertical list with pull-to-refresh, and
 * switches to an empty view when the server returns nothing. onCreateView lets the superclass
 * produce rootView and only then calls initView, which needs the bound views and so must come
 * second. initView reads the station id from DataRepository, wires the refresh header and fires
 * the first load. Every load goes through loadCapacitorGroups, whether it comes from setup, a
 * pull-down or a TextEvent carrying a new station id, and each load ends the refresh animation.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.event.TextEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.CapacitorGroupModel;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CapacitanceInfomationFragment extends AppBaseFragment {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.twinklingRefreshLayout) TwinklingRefreshLayout twinklingRefreshLayout;
  @BindView(R.id.emptyView) View emptyView;
  /**
   * Set to 1 on pull-down and raised by onLoadMore; the group request itself takes no page.
   */
  private int page = 1;
  /**
   * Station whose groups are shown. A TextEvent replaces it, so a later pull-down queries the
   * newly chosen station rather than the one read at setup.
   */
  private String stationId;
  private CapacitanceInfoAdapter adapter;

  public static CapacitanceInfomationFragment newInstance() {
    CapacitanceInfomationFragment capacitanceInfomationFragment = new CapacitanceInfomationFragment();
    Bundle args = new Bundle();
    capacitanceInfomationFragment.setArguments(args);
    return capacitanceInfomationFragment;
  }

  public CapacitanceInfomationFragment() {
    super(R.layout.fragment_captatince_infomation);
  }

  @Override protected String getPageName() {
    return null;
  }

  @Override protected void refreshData() {

  }

  @Override protected void loadData() {

  }

  private void initView() {
    stationId = DataRepository.getInstance().getStation().getStationId();
    adapter = new CapacitanceInfoAdapter(getContext());
    final ProgressLayout headerView = new ProgressLayout(getContext());
    twinklingRefreshLayout.setHeaderView(headerView);
    // With load-more off, pull-down is the only gesture that triggers a reload.
    twinklingRefreshLayout.setEnableLoadmore(false);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        ++page;
      }

      @Override public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        loadCapacitorGroups(stationId);
      }
    });
    loadCapacitorGroups(stationId);
  }

  /**
   * Fetches all groups of stationId in one request. Both outcomes call finishRefreshing, so the
   * header never stays spinning after a failure.
   */
  private void loadCapacitorGroups(String stationId) {
    EnergyApi.getInstance()
        .queryCapacitorGroups(stationId)
        .subscribe(new BaseObserver<List<CapacitorGroupModel>>() {
          @Override public void onError(Throwable e) {
            super.onError(e);
            twinklingRefreshLayout.finishRefreshing();
          }

          @Override public void onNext(List<CapacitorGroupModel> groups) {
            super.onNext(groups);
            twinklingRefreshLayout.finishRefreshing();
            // A null or empty list hides the list and shows emptyView without clearing the
            // adapter, so the groups of a previous station stay in it, only hidden.
            if (groups != null && groups.size() > 0) {
              recyclerView.setVisibility(View.VISIBLE);
              emptyView.setVisibility(View.GONE);
              adapter.setGroups(groups);
            } else {
              recyclerView.setVisibility(View.GONE);
              emptyView.setVisibility(View.VISIBLE);
            }
          }
        });
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    initView();
    return rootView;
  }

  /**
   * Runs on the main thread because it can touch views through loadCapacitorGroups. A null event
   * or empty text is ignored, and the current station is kept.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TextEvent textEvent) {
    if (textEvent != null) {
      if (!TextUtils.isEmpty(textEvent.getText())) {
        stationId = textEvent.getText();
        loadCapacitorGroups(textEvent.getText());
      }
    }
  }
}
