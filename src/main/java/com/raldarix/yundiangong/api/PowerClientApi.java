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
 * Power-client and alarm requests. The three observeClients methods return the service Observable
 * as is. Every other call goes through RetryingCheckTransformer.
 */
public class PowerClientApi {

  private RepairApi api;

  public PowerClientApi() {
    api = ServiceFactory.getApi();
  }

  public Observable<BaseResponse<PowerClientModel>> observePowerClient(
      String powerClientId) {
    // Needs a user model in ElectricianSession. A null one throws NullPointerException before the
    // request is built.
    return api.queryPowerClientById(powerClientId, ElectricianSession.getInstance().getUserModel().getAccountId())
        .compose(new RetryingCheckTransformer<>());
  }

  public Observable<StatusResponse<List<PowerClientModel>>> observeClients(String accountId,
      int pageNumber, int pageSize, String areaNo) {
    // Returned without RetryingCheckTransformer, unlike the other calls. The caller subscribes and
    // handles the StatusResponse itself.
    return api.getFavorPowerClients(accountId, pageNumber, pageSize, areaNo);
  }

  public Observable<StatusResponse<List<PowerClientModel>>> observeClientsByRegion(
      String accountId,
      String lng, String lat,
      Object region, int pageNumber, int pageSize) {
    // Also returned untransformed. region is passed through as an Object.
    return api.getPowerClientByUserId(accountId, lng, lat, region, pageNumber, pageSize);
  }

  public Observable<StatusResponse<List<PowerClientModel>>> observeClientsFiltered(String accountId,
      String typeStatus,
      String areaNo,
      String clientName,
      Object aa) {
    return api.searchPowerClients(accountId, typeStatus, areaNo, clientName, aa);
  }

  public void loadRepairOrdersForClient(String state,
      String tmnloterminalNo,
      String pageName,
      Object region,
      int rows, int page,
      BaseObserver<BaseResponse<List<RepairOrder>>> observer) {
    api.getTimeoutOrders(state, tmnloterminalNo, pageName, region, rows, page)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadUntreatedAlarmCounts(String accountId,
      String dateDimension,
      String tmnloterminalNo,
      Object region,
      BaseObserver<BaseResponse<List<UntreatedAlarmCount>>> observer) {
    api.getUntreatedAlarmCount(accountId, dateDimension, tmnloterminalNo, region)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadAlarmRecords(String accountId,
      String pageName, String orderNo,
      Object region,
      String pageSize, int rows, int page,
      BaseObserver<BaseResponse<List<AlarmRecord>>> observer) {
    // pageSize is a String and is sent along with the int rows and page.
    api.getUntreatedAlarmList(accountId, pageName, orderNo, region, pageSize, rows, page)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadAlarmRecordsFiltered(String accountId,
      String dateDimension,
      String pageName,
      Object region,
      String alarmType,
      String dateTime,
      int rows, int page,
      String pageSize,
      BaseObserver<BaseResponse<List<AlarmRecord>>> observer) {
    // Here rows and page come before pageSize, the reverse of loadAlarmRecords.
    api.getHistoryAlarmList(accountId, dateDimension, pageName, region, alarmType, dateTime,
        rows, page, pageSize)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void mergeAlarmData(String pageName, String dateDimension, String alarmType,
      Object aa,
      String enodebId, String endTime, String monitorNo, int rows, int page,
      BaseObserver<Object> observer) {

    // merge subscribes to all four requests at once. Responses reach the observer in arrival
    // order, not call order, so it receives mixed response types as Object. An error from any one
    // ends the merged stream. onComplete fires only after all four complete. The same first four
    // arguments are reused for every call.
    Observable.merge(
        api.getServiceOverview(pageName, dateDimension, alarmType, aa)
            .compose(new RetryingCheckTransformer<>()),
        api.getUntreatedAlarmCount(pageName, dateDimension, alarmType, aa)
            .compose(new RetryingCheckTransformer<>()),
        api.getAlarmMonthStat(pageName, dateDimension, alarmType, aa, enodebId, endTime,
            monitorNo).compose(new RetryingCheckTransformer<>()),
        api.getTimeoutOrders(pageName, dateDimension, alarmType, aa, rows, page)
            .compose(new RetryingCheckTransformer<>())
    ).subscribe(observer);
  }


    public void loadAlarmMonthStats(String pageName,
                                    String dateDimension,
                                    String alarmType,
                                    Object  aa,
                                    String enodebId,
                                    String endTime,
                                    String monitorNo,
                                    BaseObserver<BaseResponse<List<AlarmMonthStatByEventLevelAndMonth>>>
                                            observer) {
        api.getAlarmMonthStat(pageName, dateDimension, alarmType, aa, enodebId,
                endTime, monitorNo)
                .compose(new RetryingCheckTransformer<>())
                .subscribe(observer);
    }


    public void submitClientProfile(String tmnloOrderId, String baseno,
      String provinceno, String proviceName,
      String cityno, String cityName,
      String areaNo, String areaName,
      String addressInfo, String position,
      String terminalNo, String terminalName,
      BaseObserver observer) {
    api.addOrder(tmnloOrderId, baseno,
        provinceno, proviceName,
        cityno, cityName,
        areaNo, areaName,
        addressInfo, position,
        terminalNo, terminalName
    )
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void submitClientStatus(String accountId, String areaNo, String powerNo,
      BaseObserver observer) {
    api.addFavorPowerClient(accountId, areaNo, powerNo)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void submitClientName(String powerClientId, String areaNo,
      BaseObserver observer) {
    // Cancelling is keyed by power client id and area. No account id is sent.
    api.cancelFavorPowerClient(powerClientId, areaNo)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadPowerClient(String powerClientId,
      BaseObserver<BaseResponse<PowerClientModel>> observer) {
    api.queryPowerClientById(powerClientId, ElectricianSession.getInstance().getUserModel().getAccountId())
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadUserModel(String electricianNo,BaseObserver<BaseResponse<UserModel>> observer){
    // The session account id is sent with the electrician number, so the session must hold a user
    // model.
    api.getPowerClientManager(electricianNo, ElectricianSession.getInstance().getUserModel().getAccountId())
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadTasks(String monitorNo, BaseObserver<BaseResponse<List<Object>>> observer) {
    // Looks up by monitorNo. The list elements are untyped, so the observer must cast them.
    api.getOrderIdByAlarmId(monitorNo)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }
}
