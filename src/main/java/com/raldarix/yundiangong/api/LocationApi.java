/*
 * Reads and uploads user locations through RepairApi. observeLocations returns the transformed
 * Observable for the caller to subscribe, while loadLocations and uploadLocation subscribe the
 * given observer at once, which starts the request.
 */
package com.raldarix.yundiangong.api;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.transform.RetryingCheckTransformer;
import com.raldarix.yundiangong.entity.Location;

import java.util.List;

import io.reactivex.Observable;

public class LocationApi {

  private RepairApi api;

  public LocationApi() {
    api = ServiceFactory.getApi();
  }

  /**
   * workNos is one string passed as is, and no request runs until the returned Observable is
   * subscribed.
   */
  public Observable<BaseResponse<List<Location>>> observeLocations(String workNos) {
    return api.getUserLocations(workNos)
        .compose(new RetryingCheckTransformer<>());
  }

  public void loadLocations(String workNos,
      BaseObserver<BaseResponse<List<Location>>> observer) {
    api.getUserLocations(workNos)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void uploadLocation(String user,
      String location,
      BaseObserver observer) {
    // Sends location to setUserLocation for this user. The observer is raw, so the response type
    // is not checked at compile time.
    api.setUserLocation(user, location)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

}
