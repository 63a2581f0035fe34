/*
 * Loads data for the running screen. Each query shows the view's refresh indicator, subscribes to
 * an EnergyApi request through a BaseObserver and, on success, hides the indicator and passes the
 * response map to the view. On failure it also hides the indicator but reports differently: a
 * toast for realtime data, a view message for trend data.
 */
package com.raldarix.cloudenergy.ui.main.running;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.cloudenergy.api.EnergyApi;

import java.util.Map;

public class RunningPresenter extends RunningContract.RunningPresenterBase {
  private RunningContract.RunningView view;
  private EnergyApi dataManager;

  private RunningPresenter(RunningContract.RunningView view) {
    this.view = view;
    dataManager = EnergyApi.getInstance();
  }

  /**
   * The constructor is private, so outside this class this factory is the only way to build one.
   * Each presenter fetches the API instance once.
   */
  public static RunningPresenter create(RunningContract.RunningView view) {
    return new RunningPresenter(view);
  }

  @Override
  public void start() {

  }

  /**
   * 实时数据
   */
  @Override
  void queryRealtime(String stationId, String collector) {
    view.showRefreshing();
    dataManager.getLastData(stationId, collector).subscribe(new BaseObserver<Map>() {
      @Override
      public void onSuccess(Map data) {
        view.hideRefreshing();
        view.showRealtimeData(data);
      }

      @Override
      public void onError(Throwable e) {
        // Runs the base observer's error handling first, then this screen's cleanup.
        super.onError(e);
        view.hideRefreshing();
        ToastUtil.show(view.getContext(), "实时数据查询失败");
      }
    });
  }

  /**
   * 加载走势
   */
  @Override
  void loadMetrics(String collector, String stationId, String dateTime, String date,
                   int pageIndex, int pageSize, String timeType, String category, String unit) {
    view.showRefreshing();
    // The loading text is replaced by the failure message if the request errors.
    view.showMessage("数据加载中....");
    dataManager.getLineData(collector, stationId, dateTime, date, pageIndex, pageSize,
        timeType, category, unit)
        .subscribe(new BaseObserver<Map>() {
          @Override
          public void onSuccess(Map data) {
            view.hideRefreshing();
            view.showData(data);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            view.hideRefreshing();
            view.showMessage("暂无数据");
          }
        });
  }
}
