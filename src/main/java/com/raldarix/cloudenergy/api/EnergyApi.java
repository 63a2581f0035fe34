/*
 * Declares the backend's form-encoded POST endpoints and wraps them behind one lazily created
 * EnergyApi object whose public methods callers use. The endpoints cover login, tree nodes, energy
 * and metric data, alarms, repair tasks, stations, pricing policies and capacitors. The single
 * instance builds its EnergyService through ApiFactory using the application Context, so
 * BaseApplication must be available before the first getInstance call. Each wrapper forwards its
 * arguments to the matching service method, sometimes converting them first: date strings become
 * epoch milliseconds or seconds, model objects are spread into form fields, and tariff strings
 * become Doubles. It then composes a transformer on the resulting Observable.
 */
package com.raldarix.cloudenergy.api;

import com.raldarix.baselibrary.BaseApplication;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.model.PowerPrice;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.StatusResponse;
import com.raldarix.baselibrary.net.transform.ResponseDataTransformer;
import com.raldarix.baselibrary.net.transform.RetryingCheckTransformer;
import com.raldarix.cloudenergy.model.AlarmModel;
import com.raldarix.cloudenergy.model.CapacitanceInfoParamModel;
import com.raldarix.cloudenergy.model.CapacitorGroupModel;
import com.raldarix.cloudenergy.model.CapacitorModel;
import com.raldarix.cloudenergy.model.DemandApply;
import com.raldarix.cloudenergy.model.MeasurementPoint;
import com.raldarix.cloudenergy.model.MetricDatumItem;
import com.raldarix.cloudenergy.model.MetricDatumModel;
import com.raldarix.cloudenergy.model.MetricTabModel;
import com.raldarix.cloudenergy.model.PointModel;
import com.raldarix.cloudenergy.model.StationModel;
import com.raldarix.cloudenergy.model.TreeNodeModel;
import com.raldarix.cloudenergy.model.UserModelInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Singleton wrapper around the Retrofit service. Methods returning Observable<T> compose
 * ResponseDataTransformer, which turns Observable<BaseResponse<T>> or Observable<StatusResponse<T>> into Observable<T>. Write
 * calls returning Observable<BaseResponse<String>> use RetryingCheckTransformer instead and keep the whole
 * response for the caller.
 */
public class EnergyApi {
    /**
     * Holds the one EnergyApi object; it stays null until the first getInstance call and is never
     * reset afterwards.
     */
    private static EnergyApi instance;

    /**
     * Generated Retrofit implementation that every wrapper below delegates to; it is assigned once
     * in the constructor and is package-private, so classes in this package can call endpoints
     * directly without any transformer.
     */
    EnergyService service;

    /**
     * Private so that getInstance is the only way to build the object; it needs
     * BaseApplication.getInstance() to supply the Context passed on to ApiFactory.
     */
    private EnergyApi() {
        this.service = ApiFactory.createEnergyService(BaseApplication.getInstance());
    }

    /**
     * The static synchronized lock makes concurrent first callers see a single construction,
     * because the null check and the assignment happen under the same class lock; every later call
     * returns the same object.
     */
    public synchronized static EnergyApi getInstance() {
        if (instance == null) {
            instance = new EnergyApi();
        }
        return instance;
    }

    public interface EnergyService {
        /**
         * The wrapper login always sends exp as 30, so callers cannot choose it.
         */
        @FormUrlEncoded
        @POST("user/login")
        Observable<BaseResponse<UserModelInfo>> login(@Field("user") String user,
                                                 @Field("password") String password,
                                                 @Field("exp") int exp);

        /**
         * The token is sent as a form field, not as a header.
         */
        @FormUrlEncoded
        @POST("token/refreshToken")
        Observable<BaseResponse<String>> refreshToken(@Field("token") String token);

        /**
         * Wrapped by updatePassword, whose ResponseDataTransformer unwraps the Integer payload.
         */
        @FormUrlEncoded
        @POST("account/updatePassword")
        Observable<BaseResponse<Integer>> updatePassword(
                @Field("userId") String userId,
                @Field("user") String user,
                @Field("password") String password,
                @Field("newPassword") String newPassword);

        /**
         * ownerType is sent as a plain integer; the wrapper passes it through unchanged.
         */
        @FormUrlEncoded
        @POST("assetManagement/queryTreeNodeByOwnerIdAndType")
        Observable<BaseResponse<List<TreeNodeModel>>> queryTreeNodes(
                @Field("ownerId") String ownerId,
                @Field("ownerType") int ownerType);

        /**
         * The daily endpoint names its range startDate/endDate, while the monthly endpoint below
         * uses startTime/endTime; both take longs that the wrappers pass through unconverted.
         */
        @FormUrlEncoded
        @POST("businessCustom/getDetailElectricByDay")
        Observable<BaseResponse<Map>> getDailyElectric(
                @Field("objectId") String objectId,
                @Field("startDate") long startDate,
                @Field("endDate") long endDate);

        /**
         * Declared with a raw List payload, so element types are left to the JSON converter and to
         * callers.
         */
        @FormUrlEncoded
        @POST("businessCustom/getDetailElectricByMonth")
        Observable<BaseResponse<List>> getMonthlyElectric(
                @Field("objectId") String objectId,
                @Field("startTime") long startTime,
                @Field("endTime") long endTime);


        /**
         * Paged by pageIndex and pageSize with no time range, unlike getAlarmHistory.
         */
        @FormUrlEncoded
        @POST("businessCustom/getUndoAlarm")
        Observable<BaseResponse<List<AlarmModel>>> getUndoAlarms(
                @Field("stationCode") String stationCode,
                @Field("pageIndex") int pageIndex,
                @Field("pageSize") int pageSize);

        /**
         * startTime and endTime arrive here as epoch milliseconds, because the getAlarmHistory
         * wrapper parses its day strings before calling.
         */
        @FormUrlEncoded
        @POST("businessCustom/getAlarmHistory")
        Observable<BaseResponse<List<AlarmModel>>> getAlarmHistory(
                @Field("powerClientId") String powerClientId,
                @Field("pageIndex") int pageIndex,
                @Field("pageSize") int pageSize,
                @Field("startTime") long startTime,
                @Field("endTime") long endTime);

        /**
         * The same path is declared again below as getCapacitanceLastData; that version reads the
         * payload as a map of CapacitanceInfoParamModel instead of a raw Map, so one endpoint can
         * be read with either shape.
         */
        @FormUrlEncoded
        @POST("businessCustom/getLastData")
        Observable<BaseResponse<Map>> getLastData(
                @Field("objectId") String objectId,
                @Field("signal") String signal);

        /**
         * Unlike most range queries here, the times are Strings, and the wrapper forwards them
         * without parsing.
         */
        @FormUrlEncoded
        @POST("metricDatum/queryRawMetricDatum")
        Observable<BaseResponse<List<MetricDatumModel>>> queryRawMetricData(
                @Field("pointIds") String pointIds,
                @Field("startTime") String startTime,
                @Field("endTime") String endTime);

        /**
         * The payload is a list of lists of MetricDatumItem. The wrapper's argument named
         * metricCodes is sent under the pointIds key.
         */
        @FormUrlEncoded
        @POST("metricDatum/queryMaxMetricData")
        Observable<BaseResponse<List<List<MetricDatumItem>>>> queryMaxMetricData(
                @Field("pointIds") String pointIds,
                @Field("startTime") long startTime,
                @Field("endTime") long endTime);

        /**
         * The wrapper queryLineData divides parsed milliseconds by 1000, so startTime and endTime
         * reach this endpoint in seconds.
         */
        @FormUrlEncoded
        @POST("businessCustom/queryLineData")
        Observable<BaseResponse<Map>> queryLineData(
                @Field("monitoredObjectId") String monitoredObjectId,
                @Field("metricCodes") String metricCodes,
                @Field("startTime") long startTime,
                @Field("endTime") long endTime);

        /**
         * Receives seconds from the getLineData wrapper. offset and limit page the result, while
         * interval, unit and fillPolicy pass through as given.
         */
        @FormUrlEncoded
        @POST("businessCustom/getLineData")
        Observable<BaseResponse<Map>> getLineData(
                @Field("objectId") String objectId,
                @Field("signal") String signal,
                @Field("startTime") long startTime,
                @Field("endTime") long endTime,
                @Field("offset") int offset,
                @Field("limit") int limit,
                @Field("interval") String interval,
                @Field("unit") String unit,
                @Field("fillPolicy") String fillPolicy);

        /**
         * Unlike getLineData, the time bounds stay as caller-supplied strings, and no seconds
         * conversion happens.
         */
        @FormUrlEncoded
        @POST("businessCustom/getMaxFH")
        Observable<BaseResponse<Map>> getMaxFH(
                @Field("pointId") String pointId,
                @Field("startTime") String startTime,
                @Field("endTime") String endTime,
                @Field("offset") int offset,
                @Field("limit") int limit,
                @Field("interval") String interval,
                @Field("unit") String unit,
                @Field("fillPolicy") String fillPolicy);

        //实时数据
        @FormUrlEncoded
        @POST("businessCustom/getFGPPower")
        Observable<BaseResponse<Map>> getFgpPower(@Field("stationCode") String stationCode);
        /**
         * The Java parameter objId is sent under the stationCode key.
         */
        @FormUrlEncoded
        @POST("businessCustom/getPowerInfo")
        Observable<BaseResponse<Map>> getPowerInfo(@Field("stationCode") String objId);


        // 电容信息
        @FormUrlEncoded
        @POST("businessCustom/getLastData")
        Observable<BaseResponse<Map<String, CapacitanceInfoParamModel>>> getCapacitanceLastData(
                @Field("objectId") String objectId,
                @Field("signal") String signal);

        /**
         * The Java parameter objectId is sent under the powerClientId key.
         */
        @FormUrlEncoded
        @POST("businessCustom/getFHInfo")
        Observable<BaseResponse<Map>> getFhInfo(
                @Field("powerClientId") String objectId);

        /**
         * Returns BaseResponse<String>, and its wrapper keeps that whole response rather than
         * unwrapping it.
         */
        @FormUrlEncoded
        @POST("repairTask/addTaskEvaluation")
        Observable<BaseResponse<String>> addTaskEvaluation(
                @Field("taskId") String taskId,
                @Field("user") String user,
                @Field("attitude") int attitude,
                @Field("speed") int speed,
                @Field("quality") int quality,
                @Field("total") int total,
                @Field("advice") String advice,
                @Field("imgUrl") String imgUrl,
                @Field("sysCreator") String sysCreator);

        //  报事报修
        @FormUrlEncoded
        @POST("repairTask/queryTodoTaskByPowerClientId")
        Observable<BaseResponse<List<RepairOrder>>> queryTodoTasks(
                @Field("powerClientId") String powerClientId,
                @Field("pageIndex") int pageIndex,
                @Field("pageSize") int pageSize);

        //添加异常描述
        @FormUrlEncoded
        @POST("repairTask/addException")
        Observable<BaseResponse<Object>> addException(
                @Field("companyId") String companyId,
                @Field("stationId") String stationId,
                @Field("deviceId") String deviceId,
                @Field("deviceName") String deviceName,
                @Field("source") String source,
                @Field("reportPerson") String reportPerson,
                @Field("reportPhone") String reportPhone,
                @Field("content") String content,
                @Field("imgUrl") String imgUrl,
                @Field("_accountId") String _accountId,
                @Field("stationName") String stationName);

        /**
         * The time bounds are longs that the wrapper forwards as received, so the caller decides
         * their unit.
         */
        @FormUrlEncoded
        @POST("repairTask/queryHistoryTaskByPowerClientId")
        Observable<BaseResponse<List<RepairOrder>>> queryHistoryTasks(
                @Field("powerClientId") String powerClientId,
                @Field("pageIndex") int pageIndex,
                @Field("pageSize") int pageSize,
                @Field("startTime") long startTime,
                @Field("endTime") long endTime);

        //获取峰谷比
        @FormUrlEncoded
        @POST("businessCustom/getSharpValleyPercentAndFactorByMonth")
        Observable<BaseResponse<Map>> getSharpValleyPercent(
                @Field("objectId") String station,
                @Field("startTime") long startTime,
                @Field("endTime") long endTime);

        /**
         * Unlike the other chart endpoints, the payload is a list of raw maps.
         */
        @FormUrlEncoded
        @POST("businessCustom/getLoadRateLineData")
        Observable<BaseResponse<List<Map>>> getLoadRateLineData(
                @Field("objectId") String station,
                @Field("startTime") long startTime,
                @Field("endTime") long endTime);

        /**
         * The wrapper passes its type and id arguments in that order.
         */
        @FormUrlEncoded
        @POST("metricConfig/getMetricConfig")
        Observable<BaseResponse<List<MetricTabModel.MetricConfig>>> getMetricConfig(
                @Field("monitoredObjectType") String monitoredObjectType,
                @Field("monitoredObjectId") String monitoredObjectId);

        //运行监测
        //1.列表
        //监测点
        @FormUrlEncoded
        @POST("assetManagement/queryDetailPointByMonitoredObjectIdsAndMetricCodes")
        Observable<BaseResponse<List<PointModel>>> queryDetailPoints(
                @Field("monitoredObjectIds") String monitoredObjectIds,
                @Field("metricCodes") String metricCodes);

        //电站列表
        @FormUrlEncoded
        @POST("assetManagement/queryStationByServiceProviderId")
        Observable<StatusResponse<List<StationModel>>> queryStationsByServiceProvider(
                @Field("serviceProviderId") String serviceProviderId);

        /**
         * This endpoint and queryStationsByServiceProvider above return StatusResponse instead of
         * BaseResponse. Their wrappers still use ResponseDataTransformer, which accepts either
         * envelope.
         */
        @FormUrlEncoded
        @POST("assetManagement/queryStationByEnterpriseId")
        Observable<StatusResponse<List<StationModel>>> queryStationsByEnterprise(
                @Field("enterpriseId") String enterpriseId);

        /**
         * Keyed by powerClientId, like most of the power-client queries that follow.
         */
        @FormUrlEncoded
        @POST("businessCustom/getMetricCount")
        Observable<BaseResponse<Map>> getMetricCount(
                @Field("powerClientId") String powerClientId);

        /**
         * The payload is a raw List, so callers have to cast the elements.
         */
        @FormUrlEncoded
        @POST("businessCustom/querySubstationAndTransformerByPowerClientId")
        Observable<BaseResponse<List>> querySubstationsAndTransformers(
                @Field("powerClientId") String powerClientId);

        /**
         * Although the parameter is named powerClientId, it is sent as transformerId.
         */
        @FormUrlEncoded
        @POST("businessCustom/getTransformDataById")
        Observable<BaseResponse<Map>> getTransformData(
                @Field("transformerId") String powerClientId);

        /**
         * Only powerClientId is sent, even though the path mentions a monitored object id and
         * type.
         */
        @FormUrlEncoded
        @POST("businessCustom/queryCircuitIdByMonitoredObjectIdAndMonitoredObjectType")
        Observable<BaseResponse<Map>> queryCircuitId(
                @Field("powerClientId") String powerClientId);

        //电价管理
        @FormUrlEncoded
        @POST("businessCustom/findElectricityPowerPriceListByPowerClientId")
        Observable<BaseResponse<List<PowerPrice>>> findPowerPriceList(
                @Field("powerClientId") String powerClientId);

        /**
         * This endpoint and getPricDto below share the payload type List<MeasurementPoint> but hit
         * different paths.
         */
        @FormUrlEncoded
        @POST("businessCustom/findMeasurementPolicyListByPowerClientId")
        Observable<BaseResponse<List<MeasurementPoint>>> findMeasurementPolicyList(
                @Field("powerClientId") String powerClientId);

        /**
         * Same request shape as findMeasurementPolicyList, with a different path.
         */
        @FormUrlEncoded
        @POST("businessCustom/getPricDtoByPowerClientId")
        Observable<BaseResponse<List<MeasurementPoint>>> getPricDto(
                @Field("powerClientId") String powerClientId);

        @FormUrlEncoded
        @POST("assetAccount/createPowerClientDemandApply")
        Observable<BaseResponse<String>> createDemandApply(
                @Field("powerClientId") String powerClientId,
                @Field("startDate") String startDate,
                @Field("demandApplyValue") Double demandApplyValue);

        /**
         * Targets an existing record by demandApplyId instead of powerClientId; the other fields
         * match createDemandApply.
         */
        @FormUrlEncoded
        @POST("assetAccount/updatePowerClientDemandApply")
        Observable<BaseResponse<String>> updateDemandApply(
                @Field("demandApplyId") String demandApplyId,
                @Field("startDate") String startDate,
                @Field("demandApplyValue") Double demandApplyValue);

        @FormUrlEncoded
        @POST("assetAccount/createPowerClientElectricityPowerPrice")
        Observable<BaseResponse<String>> createPowerPrice(
                @Field("powerClientId") String powerClientId,
                @Field("startDate") String startDate,
                @Field("endDate") String endDate,
                @Field("tariffPolicy") String tariffPolicy,
                @Field("tariff") Double tariff,
                @Field("sharpPeriod") String sharpPeriod,
                @Field("peakPeriod") String peakPeriod,
                @Field("flatPeriod") String flatPeriod,
                @Field("valleyPeriod") String valleyPeriod,
                @Field("sharpTariff") Double sharpTariff,
                @Field("peakTariff") Double peakTariff,
                @Field("flatTariff") Double flatTariff,
                @Field("valleyTariff") Double valleyTariff);

        /**
         * capacityPrice and demandPrice are Doubles taken directly from MeasurementPoint, and the
         * rest of the fields are strings.
         */
        @FormUrlEncoded
        @POST("assetAccount/createPowerClientMeasurementPolicy")
        Observable<BaseResponse<String>> createMeasurementPolicy(
                @Field("powerClientId") String powerClientId,
                @Field("powerFactorThreshold") String powerFactorThreshold,
                @Field("billingPolicy") String billingPolicy,
                @Field("basicFeePolicy") String basicFeePolicy,
                @Field("capacityPrice") Double capacityPrice,
                @Field("demandPrice") Double demandPrice,
                @Field("startDate") String startDate,
                @Field("endDate") String endDate,
                @Field("powerFactorPolicy") String powerFactorPolicy);

        /**
         * Has the same field set and order as createPowerPrice, but the record is picked by
         * electricityPowerPriceId.
         */
        @FormUrlEncoded
        @POST("assetAccount/updatePowerClientElectricityPowerPrice")
        Observable<BaseResponse<String>> updatePowerPrice(
                @Field("electricityPowerPriceId") String electricityPowerPriceId,
                @Field("startDate") String startDate,
                @Field("endDate") String endDate,
                @Field("tariffPolicy") String tariffPolicy,
                @Field("tariff") Double tariff,
                @Field("sharpPeriod") String sharpPeriod,
                @Field("peakPeriod") String peakPeriod,
                @Field("flatPeriod") String flatPeriod,
                @Field("valleyPeriod") String valleyPeriod,
                @Field("sharpTariff") Double sharpTariff,
                @Field("peakTariff") Double peakTariff,
                @Field("flatTariff") Double flatTariff,
                @Field("valleyTariff") Double valleyTariff);

        /**
         * Picks the record by measurementPolicyId, adds a measurementPolicy field absent from the
         * create call, and orders its fields differently from createMeasurementPolicy.
         */
        @FormUrlEncoded
        @POST("assetAccount/updatePowerClientMeasurementPoint")
        Observable<BaseResponse<String>> updateMeasurementPoint(
                @Field("measurementPolicyId") String measurementPolicyId,
                @Field("startDate") String startDate,
                @Field("endDate") String endDate,
                @Field("capacityPrice") Double capacityPrice,
                @Field("demandPrice") Double demandPrice,
                @Field("billingPolicy") String billingPolicy,
                @Field("basicFeePolicy") String basicFeePolicy,
                @Field("powerFactorPolicy") String powerFactorPolicy,
                @Field("powerFactorThreshold") String powerFactorThreshold,
                @Field("measurementPolicy") String measurementPolicy);

        //运维系统
        //1.列表
        //电容器组
        @FormUrlEncoded
        @POST("assetAccount/queryCapacitorGroupByPowerClientId")
        Observable<BaseResponse<List<CapacitorGroupModel>>> queryCapacitorGroups(
                @Field("powerClientId") String powerClientId);

        //电容器
        @FormUrlEncoded
        @POST("assetAccount/queryCapacitorByCapacitorGroupId")
        Observable<BaseResponse<List<CapacitorModel>>> queryCapacitors(
                @Field("capacitorGroupId") String capacitorGroupId);
    }

    /**
     * Fixes exp at 30 and unwraps the BaseResponse to the UserModelInfo payload.
     */
    public Observable<UserModelInfo> login(String user, String password) {
        return service.login(user, password, 30)
                .compose(new ResponseDataTransformer<>());
    }

    public Observable<String> refreshToken() {
        return service.refreshToken("").compose(new ResponseDataTransformer<>());
    }

    /**
     * The caller gets the unwrapped Integer payload from the server.
     */
    public Observable<Integer> updatePassword(String userId, String username, String password, String newpassword) {
        return service.updatePassword(userId, username, password, newpassword).compose(new ResponseDataTransformer<>());
    }

    /**
     * Passes ownerId and ownerType through unchanged.
     */
    public Observable<List<TreeNodeModel>> queryTreeNodes(String ownerId, int ownerType) {
        return service.queryTreeNodes(ownerId, ownerType).compose(new ResponseDataTransformer<>());
    }

    /**
     * The station argument goes to the objectId field, and start and end are sent as given.
     */
    public Observable<Map> getDailyElectric(String station, long start, long end) {
        return service.getDailyElectric(station, start, end).compose(new ResponseDataTransformer<>());
    }

    /**
     * Same as getDailyElectric, but the result is a raw List rather than a Map.
     */
    public Observable<List> getMonthlyElectric(String station, long start, long end) {
        return service.getMonthlyElectric(station, start, end).compose(new ResponseDataTransformer<>());
    }

    /**
     * The station argument goes to the stationCode field.
     */
    public Observable<List<AlarmModel>> getUndoAlarms(String station, int pageIndex, int pageSize) {
        return service.getUndoAlarms(station, pageIndex, pageSize)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * Both bounds are parsed with the day-only pattern yyyy/MM/dd into epoch milliseconds, unlike
     * getLineData, which uses minute precision and seconds. How unparseable input behaves depends
     * on DateUtil.parseToMillis.
     */
    public Observable<List<AlarmModel>> getAlarmHistory(String station, int pageIndex, int pageSize, String start, String end) {
        long startTime = DateUtil.parseToMillis(start, "yyyy/MM/dd");
        long endTime = DateUtil.parseToMillis(end, "yyyy/MM/dd");

        return service.getAlarmHistory(station, pageIndex, pageSize, startTime, endTime)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * The point, start and end strings are forwarded without parsing.
     */
    public Observable<List<MetricDatumModel>> queryRawMetricData(String point, String start, String end){
        return service.queryRawMetricData(point, start, end).compose(new ResponseDataTransformer<>());
    }

    /**
     * The payload type is Object, so callers get whatever the converter produced for the data
     * part.
     */
    public Observable<Object> addException(String companyId, String stationId, String deviceId, String deviceName,
                                  String source, String reportPerson, String reportPhone, String content,
                                  String imgUrl,String _accountId, String stationName) {
        // The arguments are forwarded in the same order as the interface's form fields; reordering
        // them here would send values under the wrong keys.
        return service.addException(companyId, stationId, deviceId,
                deviceName, source, reportPerson, reportPhone,
                content, imgUrl, _accountId, stationName).compose(new ResponseDataTransformer<>());
    }


    /**
     * Parses minute-precision strings and sends seconds. For example, if a string parses to 90,500
     * ms, integer division by 1000 sends 90, dropping the sub-second remainder.
     */
    public Observable<Map> getLineData(String deviceId, String metric, String startTime, String endTime, int offset,
                              int limit, String interval, String unit, String fillPolicy) {
        // server expects seconds
        long start = DateUtil.parseToMillis(startTime, "yyyy/MM/dd HH:mm") / 1000;
        // The end bound gets the same pattern and truncating division as the start, so both bounds
        // share one unit.
        long end = DateUtil.parseToMillis(endTime, "yyyy/MM/dd HH:mm") / 1000;
        // offset, limit, interval, unit and fillPolicy go straight through without checks.
        return service.getLineData(deviceId, metric, start, end, offset, limit, interval, unit, fillPolicy)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * Unlike getLineData, this forwards the time strings unparsed.
     */
    public Observable<Map> getMaxFH(String pointId, String startTime, String endTime, int offset, int limit, String interval, String unit, String fillPolicy) {
        return service.getMaxFH(pointId, startTime, endTime, offset, limit, interval, unit, fillPolicy)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * The sid argument fills the powerClientId field.
     */
    public Observable<List<RepairOrder>> queryTodoTasks(String sid, int pageIndex, int pageSize) {
        return service.queryTodoTasks(sid, pageIndex, pageSize).compose(new ResponseDataTransformer<>());
    }

    /**
     * The longs are passed through as given, so their unit is whatever the caller supplied.
     */
    public Observable<List<RepairOrder>> queryHistoryTasks(String sid, int pageIndex, int pageSize, long startTime, long endTime) {
        return service.queryHistoryTasks(sid, pageIndex, pageSize, startTime, endTime).compose(new ResponseDataTransformer<>());
    }

    /**
     * Uses RetryingCheckTransformer and returns the whole BaseResponse, so the caller reads the
     * status itself.
     */
    public Observable<BaseResponse<String>> addTaskEvaluation(String taskId, String user, int attitude, int speed, int quality, int total, String advice, String imgUrl, String sysCreator) {
        return service.addTaskEvaluation(taskId, user, attitude, speed, quality, total, advice, imgUrl, sysCreator).compose(new RetryingCheckTransformer<>());
    }

    /**
     * Forwards the id, which the interface sends under powerClientId.
     */
    public Observable<Map> getFhInfo(String powerClientId) {
        return service.getFhInfo(powerClientId).compose(new ResponseDataTransformer<>());
    }

    /**
     * Calls the same path as getLastData but yields a typed map of CapacitanceInfoParamModel.
     */
    public Observable<Map<String, CapacitanceInfoParamModel>> getCapacitanceLastData(String objectId, String signal) {
        return service.getCapacitanceLastData(objectId, signal).compose(new ResponseDataTransformer<>());
    }

    /**
     * deviceId is sent under the objectId key, and start and end pass through.
     */
    public Observable<List<Map>> getLoadRateLineData(String deviceId, long start, long end) {
        return service.getLoadRateLineData(deviceId, start, end)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * The station argument fills the stationCode field.
     */
    public Observable<Map> getFgpPower(String station) {
        return service.getFgpPower(station).compose(new ResponseDataTransformer<>());
    }

    /**
     * Converts like getLineData. Both strings use pattern yyyy/MM/dd HH:mm and are divided by
     * 1000, so seconds are sent.
     */
    public Observable<Map> queryLineData(String deviceId, String metric, String startTime, String endTime) {
        // server expects seconds
        long start = DateUtil.parseToMillis(startTime, "yyyy/MM/dd HH:mm") / 1000;
        long end = DateUtil.parseToMillis(endTime, "yyyy/MM/dd HH:mm") / 1000;
        // metric is forwarded as the metricCodes field without changes.
        return service.queryLineData(deviceId, metric, start, end).compose(new ResponseDataTransformer<>());
    }

    /**
     * The result is a raw Map; use getCapacitanceLastData for the typed form of the same endpoint.
     */
    public Observable<Map> getLastData(String id, String signal) {
        return service.getLastData(id, signal).compose(new ResponseDataTransformer<>());
    }



    /**
     * The station argument goes to the stationCode key.
     */
    public Observable<Map> getPowerInfo(String station) {
        return service.getPowerInfo(station).compose(new ResponseDataTransformer<>());
    }

    /**
     * The server replies with StatusResponse here, and ResponseDataTransformer still reduces it to
     * the list.
     */
    public Observable<List<StationModel>> queryStationsByServiceProvider(String serviceProviderId) {
        return service.queryStationsByServiceProvider(serviceProviderId)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * The argument named metricCodes is sent as the pointIds field.
     */
    public Observable<List<List<MetricDatumItem>>> queryMaxMetricData(String metricCodes, long startTime, long endTime) {
        return service.queryMaxMetricData(metricCodes, startTime, endTime).compose(new ResponseDataTransformer<>());
    }

    /**
     * Like queryStationsByServiceProvider, this unwraps a StatusResponse.
     */
    public Observable<List<StationModel>> queryStationsByEnterprise(String enterpriseId) {
        return service.queryStationsByEnterprise(enterpriseId)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * type maps to monitoredObjectType and id maps to monitoredObjectId, so swapping them sends
     * the wrong values.
     */
    public Observable<List<MetricTabModel.MetricConfig>> getMetricConfig(String type, String id) {
        return service.getMetricConfig(type, id).compose(new ResponseDataTransformer<>());
    }

    /**
     * ids is a single string sent as monitoredObjectIds, with no splitting here.
     */
    public Observable<List<PointModel>> queryDetailPoints(String ids, String metricCodes) {
        return service.queryDetailPoints(ids,metricCodes).compose(new ResponseDataTransformer<>());
    }

    /**
     * clientId is sent under powerClientId.
     */
    public Observable<Map> getMetricCount(String clientId) {
        return service.getMetricCount(clientId).compose(new ResponseDataTransformer<>());
    }

    /**
     * The result is a raw List that callers must cast.
     */
    public Observable<List> querySubstationsAndTransformers(String clientId) {
        return service.querySubstationsAndTransformers(clientId).compose(new ResponseDataTransformer<>());
    }

    /**
     * clientId ends up in the transformerId form field.
     */
    public Observable<Map> getTransformData(String clientId) {
        return service.getTransformData(clientId).compose(new ResponseDataTransformer<>());
    }

    /**
     * Forwards powerClientId unchanged.
     */
    public Observable<Map> queryCircuitId(String powerClientId) {
        return service.queryCircuitId(powerClientId).compose(new ResponseDataTransformer<>());
    }

    /**
     * Unwraps the list of PowerPrice records.
     */
    public Observable<List<PowerPrice>> findPowerPriceList(String powerClientId) {
        return service.findPowerPriceList(powerClientId)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * Unwraps to MeasurementPoint objects.
     */
    public Observable<List<MeasurementPoint>> findMeasurementPolicyList(String powerClientId) {
        return service.findMeasurementPolicyList(powerClientId)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * Returns the same type as findMeasurementPolicyList but from a different endpoint.
     */
    public Observable<List<MeasurementPoint>> getPricDto(String powerClientId) {
        return service.getPricDto(powerClientId)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * The monitoring point id from the DemandApply is sent as the powerClientId field. The whole
     * response is kept, so the caller can inspect its status.
     */
    public Observable<BaseResponse<String>> createDemandApply(DemandApply demandApply) {
        return service.createDemandApply(
                demandApply.getMonitoringPointId(), demandApply.getStartDate(),
                demandApply.getDemandApplyValue())
                .compose(new RetryingCheckTransformer<>());
    }

    /**
     * The record id from the form is sent as demandApplyId, and only the start date and value are
     * updated.
     */
    public Observable<BaseResponse<String>> updateDemandApply(DemandApply applyForm) {
        return service.updateDemandApply(
                applyForm.getId(), applyForm.getStartDate(), applyForm.getDemandApplyValue())
                .compose(new RetryingCheckTransformer<>());
    }

    public Observable<BaseResponse<String>> createPowerPrice(String powerClientId, PowerPrice price) {
        return service.createPowerPrice(
                        powerClientId,
                        price.getStartDate(),
                        price.getEndDate(),
                        price.getTariffPolicy(),
                        StringUtils.toDouble(price.getTariff()),
                        price.getSharpPeriod(),
                        price.getPeakPeriod(),
                        price.getFlatPeriod(),
                        price.getValleyPeriod(),
                        StringUtils.toDouble(price.getSharpTariff()),
                        StringUtils.toDouble(price.getPeakTariff()),
                        StringUtils.toDouble(price.getFlatTariff()),
                        StringUtils.toDouble(price.getValleyTariff()))
                .compose(new RetryingCheckTransformer<>());
    }

    /**
     * Matches createPowerPrice field for field, except that the record is identified by
     * price.getId() instead of a client id.
     */
    public Observable<BaseResponse<String>> updatePowerPrice(PowerPrice price) {
        return service.updatePowerPrice(
                price.getId(),
                price.getStartDate(),
                price.getEndDate(),
                price.getTariffPolicy(),
                StringUtils.toDouble(price.getTariff()),
                price.getSharpPeriod(),
                price.getPeakPeriod(),
                price.getFlatPeriod(),
                price.getValleyPeriod(),
                StringUtils.toDouble(price.getSharpTariff()),
                StringUtils.toDouble(price.getPeakTariff()),
                StringUtils.toDouble(price.getFlatTariff()),
                StringUtils.toDouble(price.getValleyTariff()))
                .compose(new RetryingCheckTransformer<>());
    }

    public Observable<BaseResponse<String>> createMeasurementPolicy(MeasurementPoint measurementPoint) {
        return service.createMeasurementPolicy(
                measurementPoint.getPowerClientId(),
                measurementPoint.getPowerFactorThreshold(),
                measurementPoint.getBillingPolicy(),
                measurementPoint.getBasicFeePolicy(),
                measurementPoint.getCapacityPrice(),
                measurementPoint.getDemandPrice(),
                measurementPoint.getStartDate(),
                measurementPoint.getEndDate(),
                measurementPoint.getPowerFactorPolicy())
                .compose(new RetryingCheckTransformer<>());
    }

    /**
     * The arguments follow the interface's own field order for this endpoint, which differs from
     * createMeasurementPolicy, and they include getMeasurementPolicy().
     */
    public Observable<BaseResponse<String>> updateMeasurementPoint(MeasurementPoint measurementPoint) {
        return service.updateMeasurementPoint(
                measurementPoint.getId(),
                measurementPoint.getStartDate(),
                measurementPoint.getEndDate(),
                measurementPoint.getCapacityPrice(),
                measurementPoint.getDemandPrice(),
                measurementPoint.getBillingPolicy(),
                measurementPoint.getBasicFeePolicy(),
                measurementPoint.getPowerFactorPolicy(),
                measurementPoint.getPowerFactorThreshold(),
                measurementPoint.getMeasurementPolicy())
                .compose(new RetryingCheckTransformer<>());
    }

    /**
     * Unwraps the capacitor groups for one power client.
     */
    public Observable<List<CapacitorGroupModel>> queryCapacitorGroups(String powerClientId) {
        return service.queryCapacitorGroups(powerClientId)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * Loads the capacitors of one group.
     */
    public Observable<List<CapacitorModel>> queryCapacitors(String capacitorGroupId) {
        return service.queryCapacitors(capacitorGroupId)
                .compose(new ResponseDataTransformer<>());
    }

    /**
     * The station argument goes to the objectId field, with times passed through.
     */
    public Observable<Map> getSharpValleyPercent(String station, long startTime, long endTime) {
        return service.getSharpValleyPercent(station, startTime, endTime).compose(new ResponseDataTransformer<>());
    }

}
