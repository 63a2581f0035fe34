/*
 * Decides where the app goes after the launch screen. With no stored token, start shows the guide
 * and stops there. Otherwise it starts a one-second timer and sets the version and background.
 * Then it refreshes the cached user's token, loads that user's stations, loads power prices for
 * the chosen station and finally picks a target activity. Leaving the screen needs two things, the
 * timer having fired and a target having been set, and each path calls navigateIfReady, so
 * whichever finishes second performs the navigation.
 */
package com.raldarix.cloudenergy.ui.loading;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.event.LoginEvent;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.HttpConfig;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.StationModel;
import com.raldarix.cloudenergy.ui.capacitance.CapacitanceMonitorActivity;
import com.raldarix.cloudenergy.ui.login.LoginActivity;
import com.raldarix.cloudenergy.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Listens to user actions from the UI ({@link LoadingActivity}), retrieves the data and updates
 * the UI as required.
 */

public class LoadingPresenter implements LoadingContract.Presenter {

    /**
     * The screen being driven. It supplies the Context for caches, package info and starting
     * activities.
     */
    private LoadingContract.View2 view;
    private EnergyApi repository;
    /**
     * Snapshot taken in enterStation; its company code picks the destination once prices load.
     */
    private UserModel user;

    /**
     * 闪屏延时是否已结束
     */
    private boolean stationLoaded = false;
    /**
     * 是否已设置页面跳转
     */
    private boolean navigateReady = false;
    /**
     * 页面跳转目标
     */
    private Class targetActivity;
    /**
     * 闪屏延时结束后尝试跳转
     */
    private Runnable postNavigate = new Runnable() {
        // Marks the timer as done, then navigates at once if a target was already chosen during
        // the delay.
        @Override public void run() {
            stationLoaded = true;
            navigateIfReady();
        }
    };

    /**
     * Registers itself with the view before storing it, so the view and presenter point at each
     * other from construction on.
     */
    public LoadingPresenter(LoadingContract.View2 zView) {
        zView.setPresenter(this);
        view = zView;
        repository = EnergyApi.getInstance();
    }

    /**
     * Recording the target also sets navigateReady, and the immediate check covers the case where
     * the one-second timer already fired.
     */
    private void setTarget(Class targetActivity) {
        this.targetActivity = targetActivity;
        this.navigateReady = true;
        navigateIfReady();
    }

    /**
     * 按服务商加载厂站数据
     */
    private void loadStations(final String serviceProviderId) {
        // Stations for the service-provider id cached at login. Any failure sends the user back to
        // login.
        repository.queryStationsByServiceProvider(serviceProviderId).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object stations) {
                // onNext receives an untyped Object, and the cast assumes the query emits a List
                // of StationModel.
                handleStations((List<StationModel>) stations);
            }

            public void handleStations(List<StationModel> list) {
                // BaseObserver gets the value first, then the list decides the route.
                super.onNext(list);
                // 有厂站
                if (list != null && list.size() > 0) {
                    // 已选择厂站
                    if (DataRepository.getInstance().getStation() != null) {
                        // A station already saved in DataRepository takes precedence over the
                        // first entry of the fresh list.
                        enterStation(DataRepository.getInstance().getStation().getStationId());
                    } else {
                        // With nothing chosen yet, the first station becomes current, and the
                        // whole list is cached under "station_list" for later use.
                        StationModel station = list.get(0);
                        enterStation(station.getStationId());
                        CacheUtils.saveObject(view.getContext(), "station_list", list);
                        DataRepository.getInstance().saveStation(station);
                    }
                } else {
                    // An empty or null list means there is no station to open, so the cached list
                    // and the current station are cleared and login becomes the target.
                    setTarget(LoginActivity.class);
                    CacheUtils.saveObject(view.getContext(), "station_list", null);
                    DataRepository.getInstance().saveStation(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                try {
                    super.onError(t);
                    // An error is handled like an empty list. Anything thrown while handling it is
                    // caught, so the observer itself never rethrows.
                    setTarget(LoginActivity.class);
                    CacheUtils.saveObject(view.getContext(), "station_list", null);
                    DataRepository.getInstance().saveStation(null);
                } catch (Exception e)
                { }
            }
        });
    }

    /**
     * 条件满足时跳转到指定页面
     */
    private void navigateIfReady() {
        // All three must hold. For example, if the network finishes at 400 ms, setTarget finds
        // stationLoaded false and waits, and postNavigate navigates at 1000 ms. If the network
        // takes 3 s, the timer fired first and setTarget navigates at once.
        if (stationLoaded && navigateReady && targetActivity != null) {
            Context ctx = view.getContext();
            ctx.startActivity(new Intent(ctx, targetActivity));
            view.finish();
        }
    }

    /**
     * 加载单个企业用户的厂站数据
     */
    private void loadStationsForCustomer (final String customerId) {
        // Same flow as loadStations, but stations are queried by the enterprise customer id.
        repository.queryStationsByEnterprise(customerId).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object stations) {
                handleStations((List<StationModel>) stations);
            }

            public void handleStations(List<StationModel> list) {
                super.onNext(list);
                // 有厂站
                if (list != null && list.size() > 0) {
                    // 已选择厂站
                    if (DataRepository.getInstance().getStation() != null) {
                        enterStation(DataRepository.getInstance().getStation().getStationId());
                    } else {
                        StationModel station = list.get(0);
                        enterStation(station.getStationId());
                        CacheUtils.saveObject(view.getContext(), "station_list", list);
                        DataRepository.getInstance().saveStation(station);
                    }
                } else {
                    setTarget(LoginActivity.class);
                    CacheUtils.saveObject(view.getContext(), "station_list", null);
                    DataRepository.getInstance().saveStation(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                try {
                    super.onError(t);
                    setTarget(LoginActivity.class);
                    CacheUtils.saveObject(view.getContext(), "station_list", null);
                    DataRepository.getInstance().saveStation(null);
                } catch (Exception e)
                { }
            }
        });
    }

    /**
     * 获取版本行文本
     */
    private String getVersionText() {
        try {
            Context ctx = view.getContext();
            String packageName = ctx.getPackageName();
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
            // For example, versionName "2.1.0" with versionCode 35 gives "2.1.0，Build 35", with a
            // full-width comma.
            return String.format("%s，Build %d", packageInfo.versionName, packageInfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any lookup failure is logged and yields an empty version line.
        return "";
    }

    /**
     * 进入厂站时的操作
     */
    private void enterStation(String stationId) {
        // The user is read before the prices request, and onNext checks that same snapshot.
        user = DataRepository.getInstance().getUser();
        DataRepository.getInstance().loadPowerPrices(stationId, new BaseObserver() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // On failure the screen is finished and login set as target.
                view.finish();
                setTarget(LoginActivity.class);
            }

            @Override
            public void onNext(Object response) {
                // If the repository holds no user by the time prices arrive, no target is set
                // here.
                if (DataRepository.getInstance().getUser() != null) {
                    // A company character containing "10009" routes to the capacitance monitor;
                    // every other value, and null, routes to the main screen.
                    if(user.getCompanyCharacter()!=null&&user.getCompanyCharacter().contains("10009")){
                        setTarget(CapacitanceMonitorActivity.class);
                    }else {
                        setTarget(MainActivity.class);
                    }
                }
            }
        });
    }

    /**
     * 是否没有已保存的登录信息
     */
    private boolean hasNoStoredUser() {
        // TextUtils.isEmpty is true for both null and "", so a missing token key counts as no
        // stored user.
        String token = CacheUtils.getString(view.getContext(), CacheKeys.getTokenKey());
        return TextUtils.isEmpty(token);
    }

    @Override
    public void start() {
        // The guide branch returns before the timer is posted, so postNavigate never runs and
        // navigation is left to the guide's last page.
        if (hasNoStoredUser()) {
            int[] images = {R.drawable.loading_1, R.drawable.loading_2, R.drawable.loading_3};
            view.showGuide(images);
            return;
        }

        // 1秒后允许跳转
        view.postDelayedTask(postNavigate, 1000);

        // 更新版本行文本
        String versionText = getVersionText();
        // An empty string from getVersionText leaves the version line blank.
        view.setVersionText(versionText);

        final UserModel user = DataRepository.getInstance().getUser();
        final String serviceProviderId = CacheUtils.getString(view.getContext(), "KEY_SERVICEPROVIDERID");

        // Only a cached user whose stored service-provider id equals this one literal gets the
        // alternate splash. No user, an empty id or any other id gets the default.
        if (user != null && !TextUtils.isEmpty(serviceProviderId)
                && serviceProviderId.equals("CompanyService:1525920192926")) {
            view.setLoadingBackground(R.drawable.splash_yuanyuan);
        }
        else {
            view.setLoadingBackground(R.drawable.temp_loading);
        }
        // 有用户信息则自动登录
        try {
            if (user != null) {
                // The guest account used by the login screen's experience button does not post
                // LoginEvent, and all other users do.
                if (!user.getUser().equals("demouser01")) {
                    EventBus.getDefault().post(new LoginEvent());
                }
                String token = user.getToken();
                // The cached token is installed before refreshToken is called.
                HttpConfig.INSTANCE.setToken(token);
                // 刷新token
                repository.refreshToken()
                          .subscribe(new Consumer<String>() {
                              @Override
                              public void accept(String newToken)
                                      throws Exception {
                                  // The refreshed token replaces the old one in the model and in
                                  // HttpConfig, and the user is saved again so later launches read
                                  // the new token.
                                  user.setToken(newToken);
                                  HttpConfig.INSTANCE.setToken(newToken);
                                  DataRepository.getInstance().saveUser(user);
                                  // 判断是否属于单个企业用户
                                  if (user.getCompanyCharacter() != null && user.getCompanyCharacter().contains("10002")) {
                                      loadStationsForCustomer(user.getCustomerId());
                                  }
                                  else {
                                      loadStations(serviceProviderId);
                                  }
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable)
                                      throws Exception {
                                  // A failed refresh discards the session route and targets login.
                                  setTarget(LoginActivity.class);
                              }
                          });
            } else {
                // A token is stored but there is no cached user, so the user is sent to log in.
                setTarget(LoginActivity.class);
            }
        } catch (Exception e) { }
    }
}
