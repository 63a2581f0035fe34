package com.raldarix.yundiangong.api;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.transform.RetryingCheckTransformer;
import com.raldarix.yundiangong.entity.WatchPlan;

import java.util.List;

public class WatchPlanApi {

  private RepairApi api;

  public WatchPlanApi() {
    api = ServiceFactory.getApi();
  }

  public void loadWatchPlans(String user, boolean type,
      Integer pageIndex, Integer pageSize,
      BaseObserver<BaseResponse<List<WatchPlan>>> observer) {
    // type is a primitive boolean and always sent. pageIndex and pageSize are boxed and may be null.
    api.getWatchPlan(user, type, pageIndex, pageSize)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadWatchPlansByRange(String user, boolean type,
      Long startTime, Long endTime,
      Integer pageIndex, Integer pageSize,
      BaseObserver<BaseResponse<List<WatchPlan>>> observer) {
    // startTime and endTime are boxed Longs, so either end of the range may be null.
    api.getHistoryWatchPlan(user, type, startTime, endTime, pageIndex, pageSize)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }
}
