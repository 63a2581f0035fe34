/*
 * Pairs a view and a presenter for the running screen: the presenter starts realtime and trend
 * queries, and the view gets the replies as untyped maps plus refresh and message signals.
 */
package com.raldarix.cloudenergy.ui.main.running;

import com.raldarix.baselibrary.BaseView;
import com.raldarix.cloudenergy.ui.AppBaseView;

import java.util.Map;

public interface RunningContract {

  interface RunningView extends BaseView<RunningPresenterBase> {
    void showMessage(String msg);

    void showData(Map data);

    void showRealtimeData(Map data);

    void showRefreshing();

    void hideRefreshing();
  }

  abstract class RunningPresenterBase extends AppBaseView {
    abstract void queryRealtime(String stationId, String collector);

    /**
     * The presenter implementation names these parameters differently, so match arguments by
     * position.
     */
    abstract void loadMetrics(String collector, String stationId, String dateType, String currentDate, int pageIndex, int pageSize, String timeType,
                              String codes, String categories);
  }
}
