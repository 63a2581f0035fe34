/*
 * Sends electrician requests through the RepairApi service interface. Each method builds the
 * service Observable and composes it with RetryingCheckTransformer. It then either returns the
 * Observable unsubscribed or subscribes the caller's BaseObserver, which starts the request at
 * once. The RepairApi instance comes from ServiceFactory in the constructor and is shared by all
 * methods of one instance. updateEmployeeIcon and loadInstallPowerClients also pass the account id
 * from ElectricianSession's user model.
 */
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

public class ElectricianApi {

    /**
     * Set once in the constructor and reused for every request this instance makes.
     */
    private RepairApi api;

    public ElectricianApi() {
        this.api = ServiceFactory.getApi();
    }

    /**
     * Returns the composed Observable without subscribing, so no request is made until the caller
     * subscribes. loadElectricianServices sends the same request and subscribes the observer itself.
     */
    public Observable<BaseResponse<List<ElectricianService>>> observeElectricianServices(String companyId,
                                            String name,
                                            Integer full,
                                            Object areaId,
                                            String rankAreaId) {
        return api.getElectricianServiceInfoList(companyId, name, full,areaId,rankAreaId)
            .compose(new RetryingCheckTransformer<>());
    }

    public void loadServiceInfo(Object electricianId,
        BaseObserver<BaseResponse<Map>> observer) {
        // The result arrives as a raw Map, so the observer reads its fields by key with no
        // compile-time typing.
        api.getElectricianServiceInfo(electricianId)
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }
    public void fetchElectrician(String employeeId,BaseObserver<BaseResponse<Electrician>> observer){
        // Fetches one Electrician for the employee id, and the typed observer receives it wrapped
        // in BaseResponse.
        api.getElectricianInfo(employeeId)
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }

    public void updateEmployeeIcon(String employeeId,String icon,BaseObserver observer){
        // The account id is evaluated when this method is called, before the request is
        // subscribed, so the session must already hold a user model at that point.
        api.updateEmployeeIcon(employeeId,icon, ElectricianSession.getInstance().getUserModel().getAccountId())
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }
    public void loadInstallPowerClients(String name,String companyId,Integer pageIndex,Integer pageSize,BaseObserver<BaseResponse<List<PowerStationAccessInfo>>> observer){
        // The third and fourth service arguments are fixed to "02" and null. Only the name,
        // company id, page index and page size vary.
        api.getInstallPowerClients(name,companyId,"02",null,pageIndex,pageSize, ElectricianSession.getInstance().getUserModel().getAccountId())
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }
    public void loadElectricianServices(String companyId,
        String name,
        Integer full,
        Object areaId,
        String rankAreaId,
        BaseObserver<BaseResponse<List<ElectricianService>>> observer) {
        api.getElectricianServiceInfoList(companyId, name, full,areaId,rankAreaId)
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }
    /**
     * userId, user and both passwords are forwarded unchanged with no check in this class, and the
     * raw observer gets the response untyped.
     */
    public void updatePassword(String userId,String user,String oldPassword,String newPassword,BaseObserver observer){
        api.updatePassword(userId,user,oldPassword,newPassword)
            .compose(new RetryingCheckTransformer<>())
            .subscribe(observer);
    }



}
