package com.raldarix.yundiangong.api;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.transform.RetryingCheckTransformer;
import com.raldarix.baselibrary.util.ListUtils;
import com.raldarix.yundiangong.manager.ElectricianSession;

import java.util.List;

public class MeterApi {

    private RepairApi api;

    public MeterApi() {
        this.api = ServiceFactory.getApi();
    }


    public void updateAlarmStatus(List<Long> occurTimes, List<String> alarmIds,String status,
        BaseObserver observer) {
        // ListUtils.listToString joins alarmIds into one string. The account id is read from the
        // session, which must hold a user model.
        api.updateAlarmStatus(ListUtils.listToString(alarmIds),status, ElectricianSession.getInstance().getUserModel().getAccountId())
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }


}
