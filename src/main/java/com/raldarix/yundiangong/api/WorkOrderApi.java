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
  public Observable<BaseResponse<List<TelBook>>> observeTelBooks(String electricianId) {
    return api.getContacts(electricianId)
        .compose(new RetryingCheckTransformer<>());
  }

  public void loadTelBooks(String electricianId,
      BaseObserver<BaseResponse<List<TelBook>>> observer) {
    api.getContacts(electricianId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 工单列表
   */
  public void loadRepairOrders(String electricianId,
      Object pageName,
      String startTime,//	开始时间
      Integer rows, Integer page,// 每页条数, 页码
      BaseObserver<StatusResponse<List<RepairOrder>>> observer) {
    // Results arrive as StatusResponse, not BaseResponse. rows (page size) goes before page,
    // matching the service call.
    api.getTodoListByUserId(electricianId, pageName, startTime, rows, page)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 历史工单
   */

  public void loadRepairOrdersFiltered(String id,
      Object pageName,
      String state,
      String patrolCycle,      //	巡检周期
      Integer electricianState,
      String orderNo,          //  工单号
      String terminalNo,       //	终端号
      Long bTime,              //	开始时间
      Long eTime,              //	结束时间
      Integer rows, Integer page,//	每页条数, 页码
      BaseObserver<StatusResponse<List<RepairOrder>>> observer) {
    // bTime and eTime are boxed Longs and may be null. rows and page stay last in the service
    // call.
    api.getHistoryOrders(id, pageName, state, patrolCycle, electricianState, orderNo, terminalNo,
        bTime, eTime,rows,page)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 接受工单
   */
  public void submitOrder(String orderNo, String terminalNo, String remark,
      BaseObserver observer) {
    // Accepting is keyed by both order number and terminal number. The remark is forwarded as
    // given.
    api.receiveOrder(orderNo, terminalNo, remark)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 拒绝工单
   */
  public void submitWorkReport(String orderNo, String terminalNo, String remark,
      String opinions,
      BaseObserver observer) {
    // Rejecting goes to refuseOrder and sends opinions along with the remark.
    api.refuseOrder(orderNo, terminalNo, remark, opinions)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 提交巡检信息
   */
  public void submitInspection(
      String orderNo,
      String realPlace,//	现场地址
      String contacts,//	客户联系人
      String contactsPhone,//	客户联系电话
      String problems,String userSignphoto,//客户签名
      BaseObserver observer) {
    // userSignphoto carries the customer signature. problems is sent as a single string.
    api.signInOrder(orderNo, realPlace, contacts, contactsPhone, problems,userSignphoto)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 提交维修报告
   */
  public void submitRepairRecord(
      String remark,
      String realPlace,//	现场地址
      String contacts,//	客户联系人
      String contactsPhone,//	客户联系电话
      String repairs,String userSignPhoto,String tmnloterminalNo, int diagnosis,String diagnosisRemark,
      BaseObserver observer) {
    // No order number is passed here. tmnloterminalNo is the only identifier sent. diagnosis is a
    // primitive int, so a value is always sent.
    api.completeOrder(remark, realPlace, contacts, contactsPhone, repairs,userSignPhoto,tmnloterminalNo,diagnosis,diagnosisRemark)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  /**
   * 更新工单信息
   */
  public void updateStatus(String id, String state, boolean flag, Long bTime,String episodeNo, String trouble,
      BaseObserver observer) {
    // flag is primitive and always sent, while bTime may be null.
    api.sendOrder(id, state, flag, bTime,episodeNo, trouble)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadSignInInfo(String orderNo, BaseObserver<BaseResponse<List<SignInInfoEntity>>> observer) {
    api.getSignInInfo(orderNo)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void submitAssignment(String id, String oldelectricianno, String newelectricianno, BaseObserver observer) {
    // Reassignment goes through ignoreOrder with the current electrician number first, then the
    // new one.
    api.ignoreOrder(id, oldelectricianno, newelectricianno)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void submitChecklist(String terminalNo, String patrolCycle,
      String problemNum, String inspectionNum, String sameProblemNum,
      String timeoutNum, String orderNo, int num, String informTime,
      BaseObserver observer) {
    // The counts travel as strings. num is a primitive int and always sent.
    api.delayOrder(terminalNo, patrolCycle, problemNum, inspectionNum,
        sameProblemNum, timeoutNum, orderNo, num, informTime)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadOrderInfo(String orderId, BaseObserver<BaseResponse<List<OrderInfoEntity>>> observer) {
    api.getBaseInfo(orderId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadResults(String orderNo,BaseObserver<BaseResponse<List<Resultt>>> observer){
    api.getResults(orderNo)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadEvaluation(String orderNo,BaseObserver<BaseResponse<OrderEvaluation>> observer){
    api.getEvaluation(orderNo)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }
}
