/*
 * Declares the Retrofit service behind the repositories. Each method maps to one POST request on a
 * relative path, sends its parameters as a form-encoded body under the key in its @Field
 * annotation, and returns an RxJava Observable that yields the parsed response wrapper. The Java
 * parameter name never reaches the server, so renaming a parameter is harmless, while changing an
 * annotation string changes the request. Reads mostly come back as BaseResponse or StatusResponse
 * with a typed payload, while most writes return a raw BaseResponse with no payload type.
 */
package com.raldarix.yundiangong.api;

import com.raldarix.baselibrary.model.PowerClientModel;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.StatusResponse;
import com.raldarix.yundiangong.entity.AlarmMonthStatByEventLevelAndMonth;
import com.raldarix.yundiangong.entity.AlarmRecord;
import com.raldarix.yundiangong.entity.Electrician;
import com.raldarix.yundiangong.entity.ElectricianService;
import com.raldarix.yundiangong.entity.Location;
import com.raldarix.yundiangong.entity.OrderEvaluation;
import com.raldarix.yundiangong.entity.OrderInfoEntity;
import com.raldarix.yundiangong.entity.PowerClientRecord;
import com.raldarix.yundiangong.entity.PowerStationAccessInfo;
import com.raldarix.yundiangong.entity.ProjectRecord;
import com.raldarix.yundiangong.entity.Resultt;
import com.raldarix.yundiangong.entity.ServiceOverview;
import com.raldarix.yundiangong.entity.SignInInfoEntity;
import com.raldarix.yundiangong.entity.Substation;
import com.raldarix.yundiangong.entity.TelBook;
import com.raldarix.yundiangong.entity.UntreatedAlarmCount;
import com.raldarix.yundiangong.entity.WatchPlan;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * With form encoding, Retrofit turns each field value into a string and leaves out any field whose
 * value is null. It expands a List such as stationStatusList into one key-value pair per non-null
 * item. Parameters declared int or boolean therefore always reach the server, while Integer, Long,
 * String and Object ones can be dropped by passing null.
 */
public interface RepairApi {

    /**
     * electricianId is typed Object and the payload is a raw Map, so neither side is checked at
     * compile time; values read from the map come back as Object.
     */
    @FormUrlEncoded
    @POST("repairTask/getElectricianServiceInfo")
    io.reactivex.Observable<BaseResponse<Map>> getElectricianServiceInfo(@Field("electricianId") Object electricianId);

    /**
     * Sends a single token field; the payload comes back typed as String.
     */
    @FormUrlEncoded
    @POST("token/refreshToken")
    io.reactivex.Observable<BaseResponse<String>> refreshToken(@Field("token") String token);

    /**
     * keywords travel under the key name, and the int paging fields are always sent. Results come
     * in a StatusResponse, the same wrapper as searchPowerClients and getPowerClientByUserId use.
     */
    @FormUrlEncoded
    @POST("repairTask/getFavorPowerClientByUserId")
    io.reactivex.Observable<StatusResponse<List<PowerClientModel>>> getFavorPowerClients(
            @Field("user") String user,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("name") String keywords);

    /**
     * Sends seven fields; the int status is always sent, while null strings drop out.
     * updateProjectRecord, by contrast, is keyed by recordId and has no power-client or
     * serviceCompanyId fields.
     */
    @FormUrlEncoded
    @POST("repairTask/saveProjectRecord")
    io.reactivex.Observable<BaseResponse> saveProjectRecord(@Field("result") String result,
                                                   @Field("status") int status,
                                                   @Field("powerClientId") String powerClientId,
                                                   @Field("powerClientName") String powerClientName,
                                                   @Field("electricianId") String electricianId,
                                                   @Field("electricianName") String electricianName,
                                                   @Field("serviceCompanyId") String serviceCompanyId);

    /**
     * PowerClientRepository.loadPowerClientRecords passes its timeFlag as status here; because
     * status is an Integer, a null value is left out of the request.
     */
    @FormUrlEncoded
    @POST("repairTask/getPowerClientByRecord")
    io.reactivex.Observable<BaseResponse<List<PowerClientRecord>>> getPowerClientByRecord(@Field("companyId") String companyId,
                                                                                 @Field("status") Integer status);

    /**
     * user is typed Object and the paging values are Integer, so any of them may be null and then
     * goes unsent. Compare getTimeoutOrders, whose int paging is always sent.
     */
    @FormUrlEncoded
    @POST("repairTask/getTodoListByUserId")
    io.reactivex.Observable<StatusResponse<List<RepairOrder>>> getTodoListByUserId(
            @Field("companyId") String companyId,
            @Field("user") Object user,
            @Field("role") String role,
            @Field("pageIndex") Integer pageIndex,
            @Field("pageSize") Integer pageSize);

    /**
     * The widest query here, with eleven fields: type goes out as orderStatus, keywords as name
     * and rankFlag as rank. startTime and endTime are Long values and, like the Integer fields,
     * are omitted when null. The alarm queries below take their dates as String instead, so there
     * the caller picks the format.
     */
    @FormUrlEncoded
    @POST("repairTask/getHistoryOrder")
    io.reactivex.Observable<StatusResponse<List<RepairOrder>>> getHistoryOrders(
            @Field("companyId") String companyId,
            @Field("user") Object user,
            @Field("orderStatus") String type,
            @Field("name") String keywords,
            @Field("rank") Integer rankFlag,
            @Field("role") String role,
            @Field("powerClientId") String powerClientId,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("pageIndex") Integer pageIndex,
            @Field("pageSize") Integer pageSize);

    /**
     * decAlarmNum is sent under the key signal, next to objectId; PowerDataRepository.loadLastData
     * is the caller here.
     */
    @FormUrlEncoded
    @POST("dlfx/getLastData")
    io.reactivex.Observable<BaseResponse<Map<String, Object>>> getLastData(@Field("objectId") String objectId,
                                                                  @Field("signal") String decAlarmNum);

    /**
     * password goes out as a form field in the body. exp is an int, so it is always present, and
     * PowerDataRepository.login passes 30 for it.
     */
    @FormUrlEncoded
    @POST("user/login")
    io.reactivex.Observable<BaseResponse<UserModel>> login(@Field("user") String user,
                                                  @Field("password") String password,
                                                  @Field("exp") int exp);


    /**
     * equipKeyword is sent as name. The int status always goes out, while the Integer paging
     * values and Long time bounds can be left null to omit them.
     */
    @FormUrlEncoded
    @POST("repairTask/getProjectRecordList")
    io.reactivex.Observable<BaseResponse<List<ProjectRecord>>> getProjectRecordList(
            @Field("name") String equipKeyword,
            @Field("companyId") String companyId,
            @Field("status") int status,
            @Field("pageIndex") Integer pageIndex,
            @Field("pageSize") Integer pageSize,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime);

    /**
     * Keyed by recordId. result and status use the same keys that saveProjectRecord sends, and
     * electricianId and electricianName match its keys too.
     */
    @FormUrlEncoded
    @POST("repairTask/updateProjectRecord")
    io.reactivex.Observable<BaseResponse> updateProjectRecord(@Field("recordId") String recordId,
                                                     @Field("result") String result,
                                                     @Field("status") int status,
                                                     @Field("electricianId") String electricianId,
                                                     @Field("electricianName") String electricianName);

    /**
     * status goes out under the key full, not status. areaId is Object while rankAreaId is String,
     * and both are sent as separate fields.
     */
    @FormUrlEncoded
    @POST("repairTask/getElectricianServiceInfoList")
    io.reactivex.Observable<BaseResponse<List<ElectricianService>>> getElectricianServiceInfoList(
            @Field("companyId") String companyId,
            @Field("name") String name,
            @Field("full") Integer status,
            @Field("areaId") Object areaId,
            @Field("rankAreaId") String rankAreaId);


    /**
     * id travels as employeeId and sysLoginId as sysOperator; icon is a single String value.
     */
    @FormUrlEncoded
    @POST("customer/updateEmployeeIcon")
    io.reactivex.Observable<BaseResponse> updateEmployeeIcon(@Field("employeeId") String id,
                                                    @Field("icon") String icon,
                                                    @Field("sysOperator") String sysLoginId);

    /**
     * Uses the scoping group of companyId, user, role and areaId. The same group recurs in the
     * timeout, alarm, alarm-count, search and power-client list calls, and areaId is typed Object
     * in each of them.
     */
    @FormUrlEncoded
    @POST("repairTask/getServiceOverview")
    io.reactivex.Observable<BaseResponse<ServiceOverview>> getServiceOverview(@Field("companyId") String companyId,
                                                                     @Field("user") String user,
                                                                     @Field("role") String role,
                                                                     @Field("areaId") Object areaId);


    /**
     * The same four scoping fields plus int paging, so pageIndex and pageSize are always sent. The
     * orders come back as a plain List in BaseResponse, not in StatusResponse.
     */
    @FormUrlEncoded
    @POST("repairTask/getTimeoutOrder")
    io.reactivex.Observable<BaseResponse<List<RepairOrder>>> getTimeoutOrders(@Field("companyId") String companyId,
                                                                     @Field("user") String user,
                                                                     @Field("role") String role,
                                                                     @Field("areaId") Object areaId,
                                                                     @Field("pageIndex") int pageIndex,
                                                                     @Field("pageSize") int pageSize);

    /**
     * Adds alarmLevel as a String to the four scoping fields; a null alarmLevel is left out of the
     * request.
     */
    @FormUrlEncoded
    @POST("repairTask/getUntreatedAlarmList")
    io.reactivex.Observable<BaseResponse<List<AlarmRecord>>> getUntreatedAlarmList(@Field("companyId") String companyId,
                                                                          @Field("user") String user,
                                                                          @Field("role") String role,
                                                                          @Field("areaId") Object areaId,
                                                                          @Field("alarmLevel") String alarmLevel,
                                                                          @Field("pageIndex") int pageIndex,
                                                                          @Field("pageSize") int pageSize);

    /**
     * Dates are String values sent as given. powerClientIds is a single String rather than a List,
     * so any joining of several ids happens before this call.
     */
    @FormUrlEncoded
    @POST("repairTask/getHistoryAlarmList")
    io.reactivex.Observable<BaseResponse<List<AlarmRecord>>> getHistoryAlarmList(@Field("companyId") String companyId,
                                                                        @Field("user") String user,
                                                                        @Field("role") String role,
                                                                        @Field("areaId") Object areaId,
                                                                        @Field("startDate") String startDate,
                                                                        @Field("endDate") String endDate,
                                                                        @Field("pageIndex") int pageIndex,
                                                                        @Field("pageSize") int pageSize,
                                                                        @Field("powerClientIds") String powerClientIds);

    /**
     * startTime and endTime are String here, unlike the Long times of getHistoryOrders. eventLevel
     * is one more optional String, and the payload is a List of
     * AlarmMonthStatByEventLevelAndMonth.
     */
    @FormUrlEncoded
    @POST("repairTask/getAlarmMonthStatByEventLevelAndMonth")
    io.reactivex.Observable<BaseResponse<List<AlarmMonthStatByEventLevelAndMonth>>> getAlarmMonthStat(@Field("companyId") String companyId,
                                                                                             @Field("user") String user,
                                                                                             @Field("role") String role,
                                                                                             @Field("areaId") Object areaId,
                                                                                             @Field("startTime") String startTime,
                                                                                             @Field("endTime") String endTime,
                                                                                             @Field("eventLevel") String eventLevel);

    /**
     * Sends both userId and user; oldPsd goes under the key password and newPsd under newPassword.
     */
    @FormUrlEncoded
    @POST("account/updatePassword")
    io.reactivex.Observable<BaseResponse> updatePassword(@Field("userId") String userId,
                                                @Field("user") String user,
                                                @Field("password") String oldPsd,
                                                @Field("newPassword") String newPsd);


    /**
     * 根据关键字搜索客户信息
     */
    @FormUrlEncoded
    @POST("repairTask/searchPowerClientByKeywords")
    io.reactivex.Observable<StatusResponse<List<PowerClientModel>>> searchPowerClients(
            @Field("keywords") String keywords,
            @Field("companyId") String companyId,
            @Field("user") String user,
            @Field("role") String role,
            @Field("areaId") Object areaIds
    );

    /**
     * 电工签到
     */
    @FormUrlEncoded
    @POST("repairTask/signInOrder")
    io.reactivex.Observable<BaseResponse> signInOrder(@Field("user") String user,
                                             @Field("distributionId") String distributionId,
                                             @Field("orderId") String orderId,
                                             @Field("signInLocation") String signInLocation,
                                             @Field("signInAddress") String signInAddress,
                                             @Field("signInImg") String signInImg);

    /*
     * 故障维修
     */
    @FormUrlEncoded
    @POST("repairTask/completeOrder")
    io.reactivex.Observable<BaseResponse> completeOrder(@Field("user") String user,
                                               @Field("taskId") String taskId,
                                               @Field("orderId") String orderId,
                                               @Field("faultReason") String faultReason,
                                               @Field("faultDevice") String faultDevice,
                                               @Field("deviceChange") String deviceChange,
                                               @Field("record") String record,
                                               @Field("isRestorePower") int isRestorePower,
                                               @Field("imgUrl") String imgUrl);
    /**
     * 新增工单
     */
    @FormUrlEncoded
    @POST("repairTask/addOrder")
    io.reactivex.Observable<BaseResponse<String>> addOrder(@Field("operator") String senderName,
                                                       @Field("powerClientId") String powerClientId,
                                                       @Field("powerClientManager") String powerClientManager,
                                                       @Field("managePhone") String managerPhone,
                                                       @Field("faultSource") String alarmSource,
                                                       @Field("faultDevice") String equipOrAlarmName,
                                                       @Field("faultDesc") String orderContent,
                                                       @Field("faultLevel") String faultLevel,
                                                       @Field("areaElectrician") String areaElectrician,
                                                       @Field("voltageLevel") String voltageLevel,
                                                       @Field("companyId") String companyId,
                                                       @Field("alarmId") String alarmZrId);

    /**
     * 获取报装进度
     */
    @FormUrlEncoded
    @POST("assetAccount/getInstallPowerClient")
    io.reactivex.Observable<BaseResponse<List<PowerStationAccessInfo>>> getInstallPowerClients(@Field("name") String installName,
                                                                                          @Field("companyId") String companyId,
                                                                                          @Field("stationStage") String stationStage,
                                                                                          @Field("stationStatusList") List<String> statusList,
                                                                                          @Field("pageIndex") Integer pageIndex,
                                                                                          @Field("pageSize") Integer pageSize,
                                                                                          @Field("sysOperator") String sysOperator);
    /*
     * 派单
     */
    @FormUrlEncoded
    @POST("repairTask/sendOrder")
    io.reactivex.Observable<BaseResponse> sendOrder(@Field("orderId") String orderId,
                                           @Field("operator") String operator,
                                           @Field("needPowerOff") boolean needPowerOff,
                                           @Field("powerOffTime") Long powerOffTime,
                                           @Field("primaryElectrician") String primaryElectrician,
                                           @Field("cooperateElectrician") String cooperateElectrician);

    /**
     * 值班详情
     */
    @FormUrlEncoded
    @POST("repairTask/getWatchPlan")
    io.reactivex.Observable<BaseResponse<List<WatchPlan>>> getWatchPlan(
            @Field("user") String userId,
            @Field("type") boolean type,
            @Field("pageIndex") Integer pageIndex,
            @Field("pageSize") Integer pageSize);

    /**
     * Same fields as getWatchPlan plus Long startTime and endTime. type is a primitive boolean, so
     * it is always sent and the caller cannot leave it out.
     */
    @FormUrlEncoded
    @POST("repairTask/getHistoryWatchPlan")
    io.reactivex.Observable<BaseResponse<List<WatchPlan>>> getHistoryWatchPlan(
            @Field("user") String userId,
            @Field("type") boolean type,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("pageIndex") Integer pageIndex,
            @Field("pageSize") Integer pageSize);

    /**
     * Sends one objectId. PowerDataRepository passes its objectIds here.
     */
    @FormUrlEncoded
    @POST("dlfx/getTransformData")
    io.reactivex.Observable<BaseResponse<Map<String, Object>>> getTransformData(@Field("objectId") String objectId);

    /**
     * Returns one PowerClientModel in a BaseResponse, whereas the search and list calls return a
     * StatusResponse wrapping a List of them.
     */
    @FormUrlEncoded
    @POST("assetAccount/queryPowerClientById")
    io.reactivex.Observable<BaseResponse<PowerClientModel>> queryPowerClientById(@Field("powerClientId") String powerClientId,
                                                                               @Field("sysOperator") String sysOperator);


    /**
     * alarmId is sent under the key alarmItemZris and status under eventStatus. sysLoginId travels
     * as sysOperator, as in updateEmployeeIcon and getPowerClientManager.
     */
    @FormUrlEncoded
    @POST("eventManager/updateAlarmStatus")
    io.reactivex.Observable<BaseResponse> updateAlarmStatus(@Field("alarmItemZris") String alarmId,
                                                             @Field("eventStatus") String status,
                                                             @Field("sysOperator") String sysLoginId);

    /**
     * Takes only the four scoping fields, with no paging, and returns a List of
     * UntreatedAlarmCount.
     */
    @FormUrlEncoded
    @POST("repairTask/getUntreatedAlarmCount")
    io.reactivex.Observable<BaseResponse<List<UntreatedAlarmCount>>> getUntreatedAlarmCount(
            @Field("companyId") String companyId,
            @Field("user") String user,
            @Field("role") String role,
            @Field("areaId") Object areaId);

    /**
     * The four scoping fields plus int paging; the result uses StatusResponse, matching
     * getFavorPowerClients and searchPowerClients.
     */
    @FormUrlEncoded
    @POST("repairTask/getPowerClientByUserId")
    io.reactivex.Observable<StatusResponse<List<PowerClientModel>>> getPowerClientByUserId(
            @Field("companyId") String companyId,
            @Field("user") String user,
            @Field("role") String role,
            @Field("areaId") Object areaId,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );


    /**
     * Same user, distributionId and orderId keys as receiveOrder, plus a remark.
     */
    @FormUrlEncoded
    @POST("repairTask/refuseOrder")
    io.reactivex.Observable<BaseResponse> refuseOrder(@Field("user") String user,
                                             @Field("distributionId") String distributionId,
                                             @Field("orderId") String orderId,
                                             @Field("remark") String remark);

    /**
     * Sends the same nine keys, with the same types and order, as completeOrder; only the path
     * differs. isRestorePower is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("repairTask/delayOrder")
    io.reactivex.Observable<BaseResponse> delayOrder(@Field("user") String user,
                                            @Field("taskId") String taskId,
                                            @Field("orderId") String orderId,
                                            @Field("faultReason") String faultReason,
                                            @Field("faultDevice") String faultDevice,
                                            @Field("deviceChange") String deviceChange,
                                            @Field("record") String record,
                                            @Field("isRestorePower") int isRestorePower,
                                            @Field("imgUrl") String imgUrl);

    /**
     * Same request shape and payload type as getTransformData: a single objectId field and a
     * Map<String, Object> payload.
     */
    @FormUrlEncoded
    @POST("dlfx/getPowerInfoInBatch")
    io.reactivex.Observable<BaseResponse<Map<String, Object>>> getPowerInfoInBatch(@Field("objectId") String objectId);

    /**
     * powerClientId travels under the key customerId, and the result is typed UserModel, the same
     * type that login yields.
     */
    @FormUrlEncoded
    @POST("customer/getPowerClientManagerByCustomerId")
    io.reactivex.Observable<BaseResponse<UserModel>> getPowerClientManager(@Field("customerId") String powerClientId,
                                                                         @Field("sysOperator") String sysLoginId);

    /**
     * Takes the user, distributionId and orderId trio shared with signInOrder and refuseOrder,
     * with no extra fields.
     */
    @FormUrlEncoded
    @POST("repairTask/receiveOrder")
    io.reactivex.Observable<BaseResponse> receiveOrder(@Field("user") String user,
                                              @Field("distributionId") String distributionId,
                                              @Field("orderId") String orderId);

    /**
     * Called by PowerClientRepository.loadSubstations with its powerClientId; the payload is typed
     * as a List of Substation.
     */
    @FormUrlEncoded
    @POST("assetAccount/querySubstationAndTransformerByPowerClientId")
    io.reactivex.Observable<BaseResponse<List<Substation>>> querySubstations(@Field("powerClientId") String powerClientId);

    /**
     * Sends user and powerClientId; addFavorPowerClient sends the same two keys plus runCapacity.
     */
    @FormUrlEncoded
    @POST("repairTask/cancelFavorPowerClient")
    io.reactivex.Observable<BaseResponse> cancelFavorPowerClient(@Field("user") String user,
                                                        @Field("powerClientId") String powerClientId);

    /**
     * operator and remark are plain strings; a null remark is left out of the request.
     */
    @FormUrlEncoded
    @POST("repairTask/ignoreOrder")
    io.reactivex.Observable<BaseResponse> ignoreOrder(@Field("orderId") String orderId,
                                             @Field("operator") String operator,
                                             @Field("remark") String remark);

    /**
     * The payload is typed Object, so its shape isn't fixed here; PowerClientRepository.loadAreaId
     * keeps that Object type for its observer.
     */
    @FormUrlEncoded
    @POST("repairTask/getAreaIdByPowerClientId")
    io.reactivex.Observable<BaseResponse<Object>> getAreaIdByPowerClientId(@Field("powerClientId") String powerClientId);

    /**
     * location is a single String value; getUserLocations reads entries back as a List of
     * Location.
     */
    @FormUrlEncoded
    @POST("user/setUserLocation")
    io.reactivex.Observable<BaseResponse> setUserLocation(@Field("user") String user,
                                                 @Field("location") String location);

    /**
     * The sysOperator parameter goes out under the key user, matching cancelFavorPowerClient;
     * runCapacity is a String.
     */
    @FormUrlEncoded
    @POST("repairTask/addFavorPowerClient")
    io.reactivex.Observable<BaseResponse> addFavorPowerClient(@Field("user") String sysOperator,
                                                     @Field("powerClientId") String powerClientId,
                                                     @Field("runCapacity") String runCapacity);

    /**
     * Looks up by employeeId, the same key updateEmployeeIcon uses, and returns one Electrician.
     */
    @FormUrlEncoded
    @POST("repairTask/getElectricianInfoByEmployeeId")
    io.reactivex.Observable<BaseResponse<Electrician>> getElectricianInfo(@Field("employeeId") String employeeId);

    /**
     * This call and the four after it take only orderId. getEvaluation returns a single
     * OrderEvaluation; the others return lists.
     */
    @FormUrlEncoded
    @POST("repairTask/getContactsByOrderId")
    io.reactivex.Observable<BaseResponse<List<TelBook>>> getContacts(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("repairTask/getSignInInfoByOrderId")
    io.reactivex.Observable<BaseResponse<List<SignInInfoEntity>>> getSignInInfo(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("repairTask/getBaseInfoByOrderId")
    io.reactivex.Observable<BaseResponse<List<OrderInfoEntity>>> getBaseInfo(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("repairTask/getResultByOrderId")
    io.reactivex.Observable<BaseResponse<List<Resultt>>> getResults(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("repairTask/getEvaluationByOrderId")
    io.reactivex.Observable<BaseResponse<OrderEvaluation>> getEvaluation(@Field("orderId") String orderId);

    /**
     * Although it takes a single recordId, the payload is typed as a List of ProjectRecord, the
     * same as getProjectRecordList.
     */
    @FormUrlEncoded
    @POST("repairTask/getProjectRecord")
    io.reactivex.Observable<BaseResponse<List<ProjectRecord>>> getProjectRecord(@Field("recordId") String recordId);

    /**
     * id goes out as alarmId, and the payload is a List of Object, so the element type is left to
     * the caller.
     */
    @FormUrlEncoded
    @POST("repairTask/getOrderIdByAlarmId")
    io.reactivex.Observable<BaseResponse<List<Object>>> getOrderIdByAlarmId(@Field("alarmId") String id);

    /**
     * workNo is sent under the key user.
     */
    @FormUrlEncoded
    @POST("user/getUserLocationByUserId")
    io.reactivex.Observable<BaseResponse<List<Location>>> getUserLocations(@Field("user") String workNo);
}
