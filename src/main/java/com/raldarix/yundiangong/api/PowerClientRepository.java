/*
 * Fetches power-client data for callers that supply their own BaseObserver. Each method calls one
 * RepairApi endpoint, composes the result through a new RetryingCheckTransformer and subscribes
 * the observer, so the request starts during the call and results arrive only through that
 * observer. The single RepairApi comes from ServiceFactory once, when the repository is
 * constructed, and every call reuses it.
 */
package com.raldarix.yundiangong.api;

import com.raldarix.baselibrary.model.PowerClientModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.StatusResponse;
import com.raldarix.baselibrary.net.transform.RetryingCheckTransformer;
import com.raldarix.yundiangong.entity.PowerClientRecord;
import com.raldarix.yundiangong.entity.Substation;

import java.util.List;

public class PowerClientRepository {
    private RepairApi api;

    public PowerClientRepository() {
        api = ServiceFactory.getApi();
    }

    public void loadSubstations(String powerClientId, BaseObserver<BaseResponse<List<Substation>>> observer) {
        api.querySubstations(powerClientId).compose(new RetryingCheckTransformer<>()).subscribe(observer);
    }

    public void loadPowerClientRecords(String companyId, Integer timeFlag,
                                       BaseObserver<BaseResponse<List<PowerClientRecord>>> observer) {
        // timeFlag is sent under the form key status, so a null timeFlag leaves that key out of
        // the request.
        api.getPowerClientByRecord(companyId, timeFlag).compose(new RetryingCheckTransformer<>()).subscribe(observer);
    }

    public void searchPowerClients(String keywords, String companyId, String userId,
                                   String role, Object areaId,
                                   BaseObserver<StatusResponse<List<PowerClientModel>>> observer) {
        // Unlike the other three methods, this one delivers a StatusResponse rather than a
        // BaseResponse, so its observer has a different type.
        api.searchPowerClients(keywords, companyId, userId, role, areaId)
                .compose(new RetryingCheckTransformer<>()).subscribe(observer);
    }

    public void loadAreaId(String powerClientId, BaseObserver<BaseResponse<Object>> observer) {
        api.getAreaIdByPowerClientId(powerClientId).compose(new RetryingCheckTransformer<>()).subscribe(observer);
    }
}
