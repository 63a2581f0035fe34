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

  public void loadWatchPlans(String accoutNo, boolean sort,
      Integer rows, Integer page,
      BaseObserver<BaseResponse<List<WatchPlan>>> observer) {
    // sort is a primitive boolean and always sent. rows and page are boxed and may be null.
    api.getWatchPlan(accoutNo, sort, rows, page)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadWatchPlansByRange(String accoutNo, boolean sort,
      Long startDate, Long planEndTime,
      Integer rows, Integer page,
      BaseObserver<BaseResponse<List<WatchPlan>>> observer) {
    // startDate and planEndTime are boxed Longs, so either end of the range may be null.
    api.getHistoryWatchPlan(accoutNo, sort, startDate, planEndTime, rows, page)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }
}
