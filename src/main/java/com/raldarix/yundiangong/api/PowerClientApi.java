/*
 * Sends power-client, alarm, order and favorite requests through one RepairApi instance fetched in
 * the constructor. Methods either return the service Observable for the caller to subscribe, or
 * subscribe a BaseObserver straight away, which starts the request. mergeAlarmData combines four
 * requests into one stream for a single observer. observePowerClient, loadPowerClient and
 * loadPowerClientManager add the ElectricianSession account id to their requests.
 */
package com.raldarix.yundiangong.api;

import com.raldarix.baselibrary.model.PowerClientModel;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.StatusResponse;
import com.raldarix.baselibrary.net.transform.RetryingCheckTransformer;
import com.raldarix.yundiangong.entity.AlarmMonthStatByEventLevelAndMonth;
import com.raldarix.yundiangong.entity.AlarmRecord;
import com.raldarix.yundiangong.entity.UntreatedAlarmCount;
import com.raldarix.yundiangong.manager.ElectricianSession;

import java.util.List;

import io.reactivex.Observable;

/**
 * Power-client and alarm requests. The three observe...Clients methods return the service Observable
 * as is. Every other call goes through RetryingCheckTransformer.
 */
public class PowerClientApi {

  /**
   * Obtained once per instance from ServiceFactory and used by every method.
   */
  private RepairApi api;

  public PowerClientApi() {
    api = ServiceFactory.getApi();
  }

  public Observable<BaseResponse<PowerClientModel>> observePowerClient(
      String powerClientId) {
    // The account id is read at call time, not at subscription, so the session must hold a user
    // model when this method runs, even if subscribing happens later.
    return api.queryPowerClientById(powerClientId, ElectricianSession.getInstance().getUserModel().getAccountId())
        .compose(new RetryingCheckTransformer<>());
  }

  /**
   * Results are typed StatusResponse rather than BaseResponse, and pageIndex and pageSize are
   * primitive ints, so they are always sent.
   */
  public Observable<StatusResponse<List<PowerClientModel>>> observeFavorClients(String user,
      int pageIndex, int pageSize, String keywords) {
    return api.getFavorPowerClients(user, pageIndex, pageSize, keywords);
  }

  public Observable<StatusResponse<List<PowerClientModel>>> observeClientsByRegion(
      String companyId,
      String user, String role,
      Object areaId, int pageIndex, int pageSize) {
    // Also returned untransformed. areaId is passed through as an Object.
    return api.getPowerClientByUserId(companyId, user, role, areaId, pageIndex, pageSize);
  }

  /**
   * Takes no paging arguments, unlike observeClientsByRegion, and keywords is the first argument
   * of the search call.
   */
  public Observable<StatusResponse<List<PowerClientModel>>> observeClientsFiltered(String keywords,
      String companyId,
      String user,
      String role,
      Object areaId) {
    return api.searchPowerClients(keywords, companyId, user, role, areaId);
  }

  /**
   * areaId is an Object passed through unchanged, so whatever type the caller supplies reaches the
   * service call.
   */
  public void loadTimeoutOrders(String companyId,
      String user,
      String role,
      Object areaId,
      int pageIndex, int pageSize,
      BaseObserver<BaseResponse<List<RepairOrder>>> observer) {
    api.getTimeoutOrders(companyId, user, role, areaId, pageIndex, pageSize)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * Same service call as the second source in mergeAlarmData, but delivered alone to a typed
   * observer.
   */
  public void loadUntreatedAlarmCounts(String companyId,
      String user,
      String role,
      Object areaId,
      BaseObserver<BaseResponse<List<UntreatedAlarmCount>>> observer) {
    api.getUntreatedAlarmCount(companyId, user, role, areaId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadUntreatedAlarms(String companyId,
      String user, String role,
      Object areaId,
      String alarmLevel, int pageIndex, int pageSize,
      BaseObserver<BaseResponse<List<AlarmRecord>>> observer) {
    // alarmLevel is a String and is sent along with the int pageIndex and pageSize.
    api.getUntreatedAlarmList(companyId, user, role, areaId, alarmLevel, pageIndex, pageSize)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadAlarmRecordsFiltered(String companyId,
      String user,
      String role,
      Object areaId,
      String startDate,
      String endDate,
      int pageIndex, int pageSize,
      String powerClientIds,
      BaseObserver<BaseResponse<List<AlarmRecord>>> observer) {
    // Here the String powerClientIds comes after pageIndex and pageSize, while loadUntreatedAlarms
    // puts its String alarmLevel before them.
    api.getHistoryAlarmList(companyId, user, role, areaId, startDate, endDate,
        pageIndex, pageSize, powerClientIds)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * pageIndex and pageSize are used only by the timeout-order request, and startTime, endTime and
   * eventLevel only by the month statistics request.
   */
  public void mergeAlarmData(String companyId, String user, String role,
      Object areaId,
      String startTime, String endTime, String eventLevel, int pageIndex, int pageSize,
      BaseObserver<Object> observer) {

    // Observable.merge subscribes all four sources at once and forwards their items in arrival
    // order. The observer therefore gets responses of four different types in no fixed sequence
    // and must check each item's type, which is why it is typed BaseObserver<Object>. The merged
    // stream completes only after all four complete, and an error from any one ends it and
    // disposes the rest. For example, if getTimeoutOrders answers first, its response reaches
    // onNext before the overview.
    Observable.merge(
        api.getServiceOverview(companyId, user, role, areaId)
            .compose(new RetryingCheckTransformer<>()),
        api.getUntreatedAlarmCount(companyId, user, role, areaId)
            .compose(new RetryingCheckTransformer<>()),
        api.getAlarmMonthStat(companyId, user, role, areaId, startTime, endTime,
            eventLevel).compose(new RetryingCheckTransformer<>()),
        api.getTimeoutOrders(companyId, user, role, areaId, pageIndex, pageSize)
            .compose(new RetryingCheckTransformer<>())
    ).subscribe(observer);
  }


    public void loadAlarmMonthStats(String companyId,
                                    String user,
                                    String role,
                                    Object  areaId,
                                    String startTime,
                                    String endTime,
                                    String eventLevel,
                                    BaseObserver<BaseResponse<List<AlarmMonthStatByEventLevelAndMonth>>>
                                            observer) {
        // Same getAlarmMonthStat call as the third source of mergeAlarmData, here received alone
        // as a list of month statistics.
        api.getAlarmMonthStat(companyId, user, role, areaId, startTime,
                endTime, eventLevel)
                .compose(new RetryingCheckTransformer<>())
                .subscribe(observer);
    }


    public void addOrder(String operator, String powerClientId,
      String powerClientManager, String managerPhone,
      String faultSource, String faultDevice,
      String faultDesc, String faultLevel,
      String areaElectrician, String voltageLevel,
      String companyId, String alarmId,
      BaseObserver observer) {
    // All twelve strings are forwarded in declaration order. Because every parameter has the same
    // type, swapping two arguments at a call site still compiles without error.
    api.addOrder(operator, powerClientId,
        powerClientManager, managerPhone,
        faultSource, faultDevice,
        faultDesc, faultLevel,
        areaElectrician, voltageLevel,
        companyId, alarmId
    )
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void addFavorClient(String user, String powerClientId, String runCapacity,
      BaseObserver observer) {
    // runCapacity is sent as a string along with the user and the power client id when adding a
    // favorite.
    api.addFavorPowerClient(user, powerClientId, runCapacity)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void cancelFavorClient(String user, String powerClientId,
      BaseObserver observer) {
    // Cancelling is keyed by user and power client id.
    api.cancelFavorPowerClient(user, powerClientId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadPowerClient(String powerClientId,
      BaseObserver<BaseResponse<PowerClientModel>> observer) {
    // Same request as observePowerClient, but subscribed here, and the account id is likewise read
    // before subscribing.
    api.queryPowerClientById(powerClientId, ElectricianSession.getInstance().getUserModel().getAccountId())
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadPowerClientManager(String customerId,BaseObserver<BaseResponse<UserModel>> observer){
    // The session account id is sent with the customer id, so the session must hold a user
    // model.
    api.getPowerClientManager(customerId, ElectricianSession.getInstance().getUserModel().getAccountId())
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadOrderIdsByAlarmId(String alarmId, BaseObserver<BaseResponse<List<Object>>> observer) {
    // Looks up by alarmId. The list elements are untyped, so the observer must cast them.
    api.getOrderIdByAlarmId(alarmId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }
}
