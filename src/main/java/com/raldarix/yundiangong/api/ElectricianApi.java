package com.raldarix.yundiangong.api;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.transform.RetryingCheckTransformer;
import com.raldarix.yundiangong.entity.Electrician;
import com.raldarix.yundiangong.entity.ElectricianService;
import com.raldarix.yundiangong.entity.PowerStationAccessInfo;
import com.raldarix.yundiangong.manager.ElectricianSession;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Electrician requests. Each one passes through RetryingCheckTransformer before it reaches the
 * caller or observer.
 */
public class ElectricianApi {

    private RepairApi api;

    public ElectricianApi() {
        this.api = ServiceFactory.getApi();
    }

    /**
     * Returns the composed Observable without subscribing, so no request is made until the caller
     * subscribes. fetchServicesPaged sends the same request and subscribes the observer itself.
     */
    public Observable<BaseResponse<List<ElectricianService>>> fetchServices(String id,
                                            String pageName,
                                            Integer pageNum,
                                            Object searchKey,
                                            String monitorNo) {
        return api.getElectricianServiceInfoList(id, pageName, pageNum,searchKey,monitorNo)
            .compose(new RetryingCheckTransformer<>());
    }

    public void fetchStats(Object customerId,
        BaseObserver<BaseResponse<Map>> observer) {
        api.getElectricianServiceInfo(customerId)
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }
    public void fetchElectrician(String electricianId,BaseObserver<BaseResponse<Electrician>> observer){
        api.getElectricianInfo(electricianId)
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }

    public void fetchAccountRecords(String id,String phone,BaseObserver observer){
        // ElectricianSession must already hold a user model. If getUserModel() returns null, this
        // throws NullPointerException before any request is built.
        api.updateEmployeeIcon(id,phone, ElectricianSession.getInstance().getUserModel().getAccountId())
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }
    public void fetchPowerStations(String electricianId,String searchKey,Integer page,Integer limit,BaseObserver<BaseResponse<List<PowerStationAccessInfo>>> observer){
        // The third and fourth service arguments are fixed to "02" and null. Only the electrician,
        // search key, page and limit vary.
        api.getInstallPowerClients(electricianId,searchKey,"02",null,page,limit, ElectricianSession.getInstance().getUserModel().getAccountId())
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }
    public void fetchServicesPaged(String id,
        String pageName,
        Integer pageNum,
        Object searchKey,
        String monitorNo,
        BaseObserver<BaseResponse<List<ElectricianService>>> observer) {
        api.getElectricianServiceInfoList(id, pageName, pageNum,searchKey,monitorNo)
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }
    public void fetchWithKeys(String oldPwd,String newPwd,String newPwd2,String changePwd,BaseObserver observer){
        api.updatePassword(oldPwd,newPwd,newPwd2,changePwd)
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }



}
