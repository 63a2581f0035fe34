package com.raldarix.yundiangong.api;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.transform.RetryingCheckTransformer;
import com.raldarix.yundiangong.entity.ProjectRecord;

import java.util.List;

/**
 * Project-record requests. Each is sent through RetryingCheckTransformer and subscribed to the
 * given observer.
 */
public class ProjectRecordApi {

  private RepairApi api;

  public ProjectRecordApi() {
    api = ServiceFactory.getApi();
  }

  public void saveProjectRecord(String result, int status,
      String powerClientId, String powerClientName, String electricianId,
      String electricianName, String serviceCompanyId, BaseObserver observer) {
    // status is a primitive int, so it is always sent. The string fields may be null.
    api.saveProjectRecord(result, status, powerClientId, powerClientName, electricianId,
        electricianName,serviceCompanyId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadProjectRecord(String recordId,
      BaseObserver<BaseResponse<List<ProjectRecord>>> observer) {
    api.getProjectRecord(recordId)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadProjectRecordsFiltered(String name,
      String companyId,
      int status,
      Integer pageIndex, Integer pageSize,
      Long startTime, Long endTime,
      BaseObserver<BaseResponse<List<ProjectRecord>>> observer) {
    // status is always sent. startTime and endTime are boxed and may be null. pageIndex and
    // pageSize precede them in the service call.
    api.getProjectRecordList(name, companyId, status, pageIndex, pageSize, startTime, endTime)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void updateProjectRecord(String recordId, String result, int status, String electricianId,
      String electricianName, BaseObserver observer) {
    api.updateProjectRecord(recordId, result, status, electricianId, electricianName)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }
}
