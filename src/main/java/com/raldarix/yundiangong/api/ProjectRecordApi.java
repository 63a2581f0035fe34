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

  public void submitProjectRecord(String tmnloterminalNo, int payType,
      String contactPerson, String contactPhone, String jobContent,
      String jobImage, String timeBucket, BaseObserver observer) {
    // payType is a primitive int, so it is always sent. The string fields may be null.
    api.saveProjectRecord(tmnloterminalNo, payType, contactPerson, contactPhone, jobContent,
        jobImage,timeBucket)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadProjectRecords(String tmnloterminalNo,
      BaseObserver<BaseResponse<List<ProjectRecord>>> observer) {
    api.getProjectRecord(tmnloterminalNo)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void loadProjectRecordsFiltered(String phone,
      String jobContent,
      int jobState,
      Integer rows, Integer page,
      Long bTime, Long eTime,
      BaseObserver<BaseResponse<List<ProjectRecord>>> observer) {
    // jobState is always sent. bTime and eTime are boxed and may be null. rows and page precede
    // them in the service call.
    api.getProjectRecordList(phone, jobContent, jobState, rows, page, bTime, eTime)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }

  public void submitProjectUpdate(String id, String workstate, int diagnosis, String exDescription,
      String exImage, BaseObserver observer) {
    api.updateProjectRecord(id, workstate, diagnosis, exDescription, exImage)
        .compose(new RetryingCheckTransformer<>())
        .subscribe(observer);
  }
}
