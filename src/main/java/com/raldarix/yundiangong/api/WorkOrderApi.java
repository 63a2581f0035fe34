package com.raldarix.yundiangong.api;

import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.StatusResponse;
import com.raldarix.baselibrary.net.transform.RetryingCheckTransformer;
import com.raldarix.yundiangong.entity.OrderEvaluation;
import com.raldarix.yundiangong.entity.OrderInfoEntity;
import com.raldarix.yundiangong.entity.Resultt;
import com.raldarix.yundiangong.entity.SignInInfoEntity;
import com.raldarix.yundiangong.entity.TelBook;

import java.util.List;

import io.reactivex.Observable;

/**
 * Work-order requests. Each method sends one RepairApi call through RetryingCheckTransformer.
 * Every method except observeTelBooks subscribes the given observer directly.
 */
public class WorkOrderApi {

  private RepairApi api;

  public WorkOrderApi() {
    api = ServiceFactory.getApi();
  }

  /**
   * 电话簿
   */
  public Observable<BaseResponse<List<TelBook>>> observeTelBooks(String orderId) {
    return api.getContacts(orderId)
        .compose(new RetryingCheckTransformer<>());
  }

  public void loadTelBooks(String orderId,
      BaseObserver<BaseResponse<List<TelBook>>> observer) {
    api.getContacts(orderId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 工单列表
   */
  public void loadTodoOrders(String companyId,
      Object user,
      String role,
      Integer pageIndex, Integer pageSize,// 页码, 每页条数
      BaseObserver<StatusResponse<List<RepairOrder>>> observer) {
    // Results arrive as StatusResponse, not BaseResponse. pageIndex goes before pageSize,
    // matching the service call.
    api.getTodoListByUserId(companyId, user, role, pageIndex, pageSize)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 历史工单
   */

  public void loadHistoryOrders(String companyId,
      Object user,
      String type,
      String keywords,
      Integer rankFlag,
      String role,
      String powerClientId,
      Long startTime,          //	开始时间
      Long endTime,            //	结束时间
      Integer pageIndex, Integer pageSize,//	页码, 每页条数
      BaseObserver<StatusResponse<List<RepairOrder>>> observer) {
    // startTime and endTime are boxed Longs and may be null. pageIndex and pageSize stay last in
    // the service call.
    api.getHistoryOrders(companyId, user, type, keywords, rankFlag, role, powerClientId,
        startTime, endTime,pageIndex,pageSize)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 接受工单
   */
  public void receiveOrder(String user, String distributionId, String orderId,
      BaseObserver observer) {
    // Accepting is keyed by both distributionId and orderId, sent for the given user.
    api.receiveOrder(user, distributionId, orderId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 拒绝工单
   */
  public void refuseOrder(String user, String distributionId, String orderId,
      String remark,
      BaseObserver observer) {
    // Rejecting goes to refuseOrder and sends the remark along with the assignment keys.
    api.refuseOrder(user, distributionId, orderId, remark)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 电工签到
   */
  public void signInOrder(
      String user,
      String distributionId,
      String orderId,
      String signInLocation,//	签到位置
      String signInAddress,String signInImg,//签到照片
      BaseObserver observer) {
    // signInImg carries the sign-in photo. signInLocation is sent as a single string.
    api.signInOrder(user, distributionId, orderId, signInLocation, signInAddress,signInImg)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 故障维修
   */
  public void completeOrder(
      String user,
      String taskId,
      String orderId,
      String faultReason,
      String faultDevice,String deviceChange,String record, int isRestorePower,String imgUrl,
      BaseObserver observer) {
    // The order is identified by taskId and orderId. isRestorePower is a
    // primitive int, so a value is always sent.
    api.completeOrder(user, taskId, orderId, faultReason, faultDevice,deviceChange,record,isRestorePower,imgUrl)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 派单
   */
  public void sendOrder(String orderId, String operator, boolean needPowerOff, Long powerOffTime,String primaryElectrician, String cooperateElectrician,
      BaseObserver observer) {
    // needPowerOff is primitive and always sent, while powerOffTime may be null.
    api.sendOrder(orderId, operator, needPowerOff, powerOffTime,primaryElectrician, cooperateElectrician)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadSignInInfo(String orderId, BaseObserver<BaseResponse<List<SignInInfoEntity>>> observer) {
    api.getSignInInfo(orderId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void ignoreOrder(String orderId, String operator, String remark, BaseObserver observer) {
    // Ignoring goes through ignoreOrder with the operator first, then the
    // remark.
    api.ignoreOrder(orderId, operator, remark)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void delayOrder(String user, String taskId,
      String orderId, String faultReason, String faultDevice,
      String deviceChange, String record, int isRestorePower, String imgUrl,
      BaseObserver observer) {
    // The texts travel as strings. isRestorePower is a primitive int and always sent.
    api.delayOrder(user, taskId, orderId, faultReason,
        faultDevice, deviceChange, record, isRestorePower, imgUrl)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadOrderInfo(String orderId, BaseObserver<BaseResponse<List<OrderInfoEntity>>> observer) {
    api.getBaseInfo(orderId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadResults(String orderId,BaseObserver<BaseResponse<List<Resultt>>> observer){
    api.getResults(orderId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadEvaluation(String orderId,BaseObserver<BaseResponse<OrderEvaluation>> observer){
    api.getEvaluation(orderId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }
}
