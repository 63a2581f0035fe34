/*
 * Drives the login screen: it sends the credentials to EnergyApi, checks the company-character
 * codes on the returned user, and stores the user, token and push/analytics identity. It then
 * loads the first station, that station's device list and its power prices, and finally opens
 * either MainActivity or CapacitanceMonitorActivity. Control flows from login to loadStation or
 * loadStationByCustomer, which starts both loadDeviceInfo and loadPowerPrices. Each step runs in a
 * BaseObserver callback that writes its result into CacheUtils and DataRepository. One shared
 * instance holds the current view, and every callback reads that field when it fires, so the view
 * must stay bound until the chain ends. Most failure paths clear the data for their step, hide the
 * loading state and show a toast.
 */
package com.raldarix.cloudenergy.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.event.LoginEvent;
import com.raldarix.baselibrary.exception.OpenAPIException;
import com.raldarix.baselibrary.model.LoginMessageModel;
import com.raldarix.baselibrary.model.PowerPrice;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.cloudenergy.api.ApiFactory;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.model.StationModel;
import com.raldarix.cloudenergy.model.UserModelInfo;
import com.raldarix.cloudenergy.ui.capacitance.CapacitanceMonitorActivity;
import com.raldarix.cloudenergy.ui.main.MainActivity;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * Presenter for LoginContract, kept as a process-wide singleton; all network work goes through
 * repository and all UI feedback goes through view.
 */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * The login view currently driven; each getInstance call replaces it, and every callback reads
     * it afresh for its Context.
     */
    private LoginContract.View2 view;
    /**
     * EnergyApi singleton that issues the login, station, device and power price queries used
     * below.
     */
    private EnergyApi repository;
    /**
     * Shared instance created lazily by getInstance and kept for the life of the process.
     */
    private static LoginPresenter instance;
    private LoginPresenter(LoginContract.View2 view) {
        this.view = view;
        // Only the first view passed reaches setPresenter; later getInstance calls swap the view
        // field without calling setPresenter again.
        this.view.setPresenter(this);
        repository = EnergyApi.getInstance();
    }

    /**
     * One presenter for the process; each call binds it to the view passed, so a recreated login
     * screen (after a logout) is the one it drives.
     */
    public static LoginPresenter getInstance(LoginContract.View2 view) {
        if (null == instance) {
            instance = new LoginPresenter(view);
        }
        instance.view = view;
        return instance;
    }

    /**
     * Does nothing; all loading is started from login.
     */
    @Override
    public void start() {

    }

    /**
     * Copies a UserModelInfo into a new UserModel field by field, skipping null or empty strings
     * so those fields keep UserModel's defaults. A null argument yields a blank UserModel rather
     * than null. For example, login sets position to "" before calling this, so the stored user
     * gets no position copied.
     */
    private UserModel toUserModel(UserModelInfo userModelInfo){
        UserModel userModel=new UserModel();
        if(userModelInfo!=null){
            if(!TextUtils.isEmpty(userModelInfo.getPosition())){
                userModel.setPosition(userModelInfo.getPosition());
            }
            if(!TextUtils.isEmpty(userModelInfo.getAccountId())){
                userModel.setAccountId(userModelInfo.getAccountId());
            }
            if(!TextUtils.isEmpty(userModelInfo.getEmployeeId())){
                userModel.setEmployeeId(userModelInfo.getEmployeeId());
            }
            if(!TextUtils.isEmpty(userModelInfo.getBirthday())){
                userModel.setBirthday(userModelInfo.getBirthday());
            }
            if(!TextUtils.isEmpty(userModelInfo.getSex())){
                userModel.setSex(userModelInfo.getSex());
            }
            if(!TextUtils.isEmpty(userModelInfo.getCompanyName())){
                userModel.setCompanyName(userModelInfo.getCompanyName());
            }
            if(!TextUtils.isEmpty(userModelInfo.getName())){
                userModel.setName(userModelInfo.getName());
            }
            if(!TextUtils.isEmpty(userModelInfo.getCustomerId())){
                userModel.setCustomerId(userModelInfo.getCustomerId());
            }
            if(!TextUtils.isEmpty(userModelInfo.getCellphone())){
                userModel.setCellphone(userModelInfo.getCellphone());
            }
            if(!TextUtils.isEmpty(userModelInfo.getEmployeeName())){
                userModel.setEmployeeName(userModelInfo.getEmployeeName());
            }
            if(!TextUtils.isEmpty(userModelInfo.getEmail())){
                userModel.setEmail(userModelInfo.getEmail());
            }
            if(!TextUtils.isEmpty(userModelInfo.getUser())){
                userModel.setUser(userModelInfo.getUser());
            }
            if(!TextUtils.isEmpty(userModelInfo.getToken())){
                userModel.setToken(userModelInfo.getToken());
            }
            if(!TextUtils.isEmpty(userModelInfo.getDepartmentId())){
                userModel.setDepartmentId(userModelInfo.getDepartmentId());
            }
            if(!TextUtils.isEmpty(userModelInfo.getLogo())){
                userModel.setLogo(userModelInfo.getLogo());
            }

            if(!TextUtils.isEmpty(userModelInfo.getIcon())){
                userModel.setIcon(userModelInfo.getIcon());
            }
            if(!TextUtils.isEmpty(userModelInfo.getAlias())){
                userModel.setAlias(userModelInfo.getAlias());
            }
            // companyCharacter is a list, so only null is skipped here; an empty list is still
            // copied.
            if(userModelInfo.getCompanyCharacter()!=null){
                userModel.setCompanyCharacter(userModelInfo.getCompanyCharacter());
            }
            // The exper flag is a primitive and is copied unconditionally.
            userModel.setExper(userModelInfo.isExper());
            if(!TextUtils.isEmpty(userModelInfo.getIat())){
                userModel.setIat(userModelInfo.getIat());
            }
            if(!TextUtils.isEmpty(userModelInfo.getSocketIp())){
                userModel.setSocketIp(userModelInfo.getSocketIp());
            }
            if(!TextUtils.isEmpty(userModelInfo.getSocketPort())){
                userModel.setSocketPort(userModelInfo.getSocketPort());
            }

        }
        return userModel;

    }
    /**
     * Caches the station's power price list under the power price cache key. On failure it only
     * shows a toast; it neither hides loading nor clears the cache, leaving that to
     * loadDeviceInfo.
     */
    private void loadPowerPrices(String stationId) {
        Observable<List<PowerPrice>> prices=repository.findPowerPriceList(stationId);
        // If findPowerPriceList returns no Observable, nothing is subscribed and nothing is
        // cached.
        if(prices!=null){
            prices.subscribe(new BaseObserver<List<PowerPrice>>() {
                                 @Override
                                 public void onNext(List<PowerPrice> powerPriceList) {
                                     CacheUtils.saveObject(view.getContext(),CacheKeys.getPowerPriceCacheKey(),powerPriceList);
                                 }

                                 @Override
                                 public void onError(Throwable e) {
                                     super.onError(e);
                                     ToastUtil.show(view.getContext(),"用电策略查询失败");
                                 }
                             });
        }
    }

    /**
     * Fetches the stations for a service provider. The first station becomes the current one in
     * DataRepository, and the whole list is cached under "station_list". With a station present it
     * starts loadDeviceInfo, which ends loading and navigates, and also loadPowerPrices.
     */
    private void loadStation(String serviceProviderId,List<String> companyCharacter) {
        repository.queryStationsByServiceProvider(serviceProviderId)
                .subscribe(new BaseObserver<List<StationModel>>() {
                    @Override
                    public void onNext(List<StationModel> stationModels) {
                        super.onNext(stationModels);
                        // An empty or null list is handled like a failure: loading ends, the
                        // cached list and current station are set to null, and no screen is
                        // opened.
                        if (stationModels != null&&stationModels.size()>0) {
                            StationModel stationModel = stationModels.get(0);
                            CacheUtils.saveObject(view.getContext(), "station_list", stationModels);
                            DataRepository.getInstance().saveStation(stationModel);
                            loadDeviceInfo(stationModel.getStationId(),companyCharacter);
                            loadPowerPrices(stationModel.getStationId());
                        } else {
                            view.hideLoading();
                            CacheUtils.saveObject(view.getContext(), "station_list",null);
                            DataRepository.getInstance().saveStation(null);
                            ToastUtil.show(view.getContext(),"没有配置用电客户");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                        // Writing null here overwrites any station list or station saved by an
                        // earlier login.
                        CacheUtils.saveObject(view.getContext(), "station_list",null);
                        DataRepository.getInstance().saveStation(null);
                        ToastUtil.show(view.getContext(),"用电客户信息获取失败");
                    }
                });
    }

    /**
     * This mirrors loadStation but queries by enterprise with a customer id. MainActivity.start
     * uses it too, for a power client that yundiangong opens.
     */
    public void loadStationByCustomer(String customerId,List<String> companyCharacter) {
        repository.queryStationsByEnterprise(customerId).subscribe(new BaseObserver<List<StationModel>>() {
            @Override
            public void onNext(List<StationModel> stationModels) {
                super.onNext(stationModels);
                // Same outcomes as loadStation. For a result [A, B], A becomes the current
                // station, both are cached, and device info and prices are requested for A's id.
                if (stationModels != null&&stationModels.size()>0) {
                    StationModel stationModel = stationModels.get(0);
                    CacheUtils.saveObject(view.getContext(), "station_list", stationModels);
                    DataRepository.getInstance().saveStation(stationModel);
                    loadDeviceInfo(stationModel.getStationId(),companyCharacter);
                    loadPowerPrices(stationModel.getStationId());
                } else {
                    view.hideLoading();
                    CacheUtils.saveObject(view.getContext(), "station_list",null);
                    DataRepository.getInstance().saveStation(null);
                    ToastUtil.show(view.getContext(),"没有配置用电客户");
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
                CacheUtils.saveObject(view.getContext(), "station_list",null);
                DataRepository.getInstance().saveStation(null);
                ToastUtil.show(view.getContext(),"用电客户信息获取失败");
            }
        });
    }

    /**
     * Caches the substations and transformers of the station, then opens the next screen. On
     * success, this is the step that finally hides the loading indicator of the whole login chain.
     */
    private void loadDeviceInfo(String stationId,final List<String> companyCharacter) {
        // The raw List type means the cached device data is stored without a declared element
        // type.
        repository.querySubstationsAndTransformers(stationId).subscribe(new BaseObserver<List>() {
            @Override
            public void onNext(List substations) {
                CacheUtils.saveObject(view.getContext(), CacheKeys.getDeviceAccountKey(), substations);
                Context mContext = view.getContext();
                // 10001/10002 without 10009 open the main screen, everything else the capacitance monitor
                if (companyCharacter != null && (companyCharacter.contains("10001") || companyCharacter.contains("10002")) && !companyCharacter.contains("10009")) {
                    // For ["10002"] this opens MainActivity; for ["10001","10009"] or a null list
                    // it goes to the capacitance monitor.
                    mContext.startActivity(new Intent(mContext, MainActivity.class));
                } else {
                    CapacitanceMonitorActivity.start(mContext);
                }
                // Loading is hidden only after navigation has started, so the indicator covers the
                // whole chain from login to the next screen.
                view.hideLoading();
            }
            @Override
            public void onError(Throwable e) {
                // On failure no screen is opened, so the user stays on login and the device cache
                // is set to null.
                view.hideLoading();
                CacheUtils.saveObject(view.getContext(), CacheKeys.getDeviceAccountKey(), null);
                ToastUtil.show(view.getContext(),"设备信息获取失败");
            }
        });
    }

    /**
     * Authenticates, then branches on the company-character codes of the returned user. Both
     * permitted branches store the session and start station loading, and any other code set is
     * rejected with a toast. On success, loading is hidden by a later step, not here.
     */
    @Override
    public void login(final String name, String passWord, final boolean exper) {
        view.fixFontScale();
        repository.login(name, passWord)
                .subscribe(new BaseObserver<UserModelInfo>() {
                    @Override
                    public void onNext(final UserModelInfo userModelInfo) {
                        if (userModelInfo != null) {
                            List<String> companyCharacter = userModelInfo.getCompanyCharacter();
                            // ["10001"] or ["10002"] take this branch. ["10001","10009"] fails
                            // here because of 10009 and falls to the next branch. An empty or null
                            // list reaches the rejection toast.
                            if (companyCharacter != null && (companyCharacter.contains("10001") || companyCharacter.contains("10002")) && !companyCharacter.contains("10009")) {
                                        UserModelInfo userInfo =userModelInfo;
                                        // The exper argument overrides the server's value, and
                                        // position is blanked so that toUserModel drops it.
                                        userInfo.setExper(exper);
                                        userInfo.setPosition("");
                                        // The token is set on the API client before any station
                                        // query below is issued.
                                        ApiFactory.createClient(view.getContext()).setToken(userInfo.getToken());
                                        UserModel userModel=toUserModel(userInfo);
                                        DataRepository.getInstance().saveUser(userModel);
                                        CacheUtils.saveString(view.getContext(), "KEY_SERVICEPROVIDERID", userInfo.getServiceProvidorId());
                                        String clientId = PushManager.getInstance().getClientid(view.getContext());
                                        MobclickAgent.onProfileSignIn(userInfo.getUser());
                                        CrashReport.setUserId(userInfo.getUser());
                                        // The alias is bound only when the push SDK already
                                        // reports a client id.
                                        if (clientId != null) {
                                            String alias=userInfo.getAlias();
                                            PushManager.getInstance().bindAlias(view.getContext(), alias);
                                        }
                                        // 10002 accounts are looked up by customer id through
                                        // queryStationsByEnterprise; accounts with only 10001 are
                                        // looked up by service provider id.
                                        if (companyCharacter.contains("10002")) {
                                            loadStationByCustomer(userInfo.getCustomerId(),companyCharacter);
                                        } else {
                                            loadStation(userInfo.getServiceProvidorId(),companyCharacter);
                                        }
                                        // the demo account does not post the login event
                                        if (!userInfo.getUser().equals("demouser01")) {
                                            EventBus.getDefault().post(new LoginEvent());
                                        }
                            }else if(companyCharacter != null &&companyCharacter.contains("10009")){
                                UserModelInfo userInfo =userModelInfo;
                                userInfo.setExper(exper);
                                userInfo.setPosition("");
                                ApiFactory.createClient(view.getContext()).setToken(userInfo.getToken());
                               UserModel userModel=toUserModel(userInfo);
                                DataRepository.getInstance().saveUser(userModel);
                                CacheUtils.saveString(view.getContext(), "KEY_SERVICEPROVIDERID", userInfo.getServiceProvidorId());
                                String clientId = PushManager.getInstance().getClientid(view.getContext());
                                MobclickAgent.onProfileSignIn(userInfo.getUser());
                                CrashReport.setUserId(userInfo.getUser());
                                if (clientId != null) {
                                    String alias=userInfo.getAlias();
                                    PushManager.getInstance().bindAlias(view.getContext(), alias);
                                }
                                loadStation(userInfo.getServiceProvidorId(),companyCharacter);
                                if (!userInfo.getUser().equals("demouser01")) {
                                    EventBus.getDefault().post(new LoginEvent());
                                }
                            }
                            else {
                                // A user with no permitted code is told it lacks access, and no
                                // session data is stored.
                                ToastUtil.show(view.getContext(),"当前账号无使用权限");
                                view.hideLoading();
                            }
                        } else {
                            ToastUtil.show(view.getContext(),"用户信息获取失败");
                            view.hideLoading();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Any error ends loading and clears the saved user before the error is
                            // mapped to a message.
                            view.hideLoading();
                            DataRepository.getInstance().saveUser(null);
                            // Only OpenAPIException carries a code; any other Throwable gets the
                            // generic failure toast.
                            if (e instanceof OpenAPIException) {
                                OpenAPIException exception = (OpenAPIException) e;
                                if ("InvalidPassword".equals(exception.getCode())) {
                                    // If parsing fails, either because the message has no '|' so
                                    // index 1 is out of bounds or because Gson cannot read the
                                    // JSON, the catch shows the plain password toast instead of
                                    // the remaining count.
                                    try {
                                        Gson gson = new Gson();
                                        // Builds a Type for LoginMessageModel with no owner and no
                                        // type arguments, which Gson then parses into.
                                        ParameterizedType type = $Gson$Types.newParameterizedTypeWithOwner(null, LoginMessageModel.class);
                                        // the JSON with the remaining attempts follows the '|' in the message
                                        LoginMessageModel loginMessageModel = gson.fromJson(exception.getMessage().split("\\|")[1].replace("\\", ""), type);
                                        int times = loginMessageModel.getRemainTimes();
                                        // On success the view shows the remaining attempts and
                                        // then requests a new captcha.
                                        view.showPasswordError(times);
                                        view.refreshCaptcha();
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                        ToastUtil.show(view.getContext(),"密码错误");
                                    }
                                } else if ("AccountHasLocked".equals(exception.getCode())) {
                                    ToastUtil.show(view.getContext(),"账号已被锁定");
                                } else if ("AccountNotExists".equals(exception.getCode())||"EmployeeNotExist".equals(exception.getCode())) {
                                    ToastUtil.show(view.getContext(),"账号不存在");
                                } else if ("UserNotExist".equals(exception.getCode())) {
                                    ToastUtil.show(view.getContext(),"账号不存在");
                                } else if ("InvalidPasswordOrVerificationCode".equals(exception.getCode())) {
                                    ToastUtil.show(view.getContext(),"密码错误");
                                }
                            } else {
                                ToastUtil.show(view.getContext(),"登录失败");
                            }
                        } catch (Exception e1) {
                            // Any exception thrown while mapping the error is printed, reported
                            // through CrashReport.postCatchedException, and then shown as a
                            // generic login error toast.
                            e1.printStackTrace();
                            CrashReport.postCatchedException(e1);
                            ToastUtil.show(view.getContext(),"登录异常");
                        }
                    }
                });
    }
}
