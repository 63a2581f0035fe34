/*
 * Shows the splash layout for at least three seconds while deciding which screen comes next, then
 * opens that screen and finishes. A background thread marks the timer as done after the delay, and
 * the routing code in initPage marks the route as ready once it has picked a target. Each side
 * then calls navigateIfReady, and the call that finds both flags set and a target present does the
 * navigation. Routing goes to the guide on first launch, to the main screen after a successful
 * token refresh, and to login when there is no cached user, when the user must sign in again, or
 * when the refresh fails. initPage also starts the map and push SDKs.
 */
package com.raldarix.yundiangong.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.HttpConfig;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.yundiangong.api.PowerDataRepository;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.service.IntentService;
import com.raldarix.yundiangong.service.PushService;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.igexin.sdk.PushManager;

/**
 * 欢迎页面
 */
public class SplashActivity extends AppBaseActivity {

    @BindView(R.id.imgSplash)
    ImageView imgSplash;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Set by the timer thread once the delay has passed; one of the three conditions
     * navigateIfReady needs.
     */
    private boolean timerDone = false;
    /**
     * Set by whichever routing branch runs, next to the assignment of targetActivity.
     */
    private boolean routeReady = false;
    /**
     * Screen to open. navigateIfReady resets it to null after opening, so a repeat call from the
     * other path does nothing.
     */
    private Class targetActivity = null;

    public SplashActivity() {
        super(R.layout.activity_splash);
    }

    /**
     * Synchronized because the timer thread and the routing code can both reach it, directly or
     * from the token callback. Example: if the token refresh answers after one second, that call
     * finds timerDone false and returns, and the timer thread opens the main screen at three
     * seconds. If it answers after five seconds, the timer call at three seconds finds routeReady
     * false, and the callback navigates.
     */
    private synchronized void navigateIfReady() {
        if (routeReady && timerDone && targetActivity != null) {
            openActivity(targetActivity);
            targetActivity = null;
            finish();
        }
    }

    @Override
    public void initPage() {
        ButterKnife.bind(this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Minimum display time of 3000 ms before the timer side counts as done.
                    Thread.sleep(3000);
                    timerDone = true;
                    navigateIfReady();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        /** Initializing Baidu SDK */
        SDKInitializer.initialize(getApplicationContext());

        /** Initializing Individual Push */
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), IntentService.class);

        /** Routing decision after timer minimum */
        if (CacheUtils.getBoolean(this, "first")) {
            // The flag is cleared before navigating, so the guide route is taken only on a launch
            // where it still reads true.
            CacheUtils.putBoolean(this, "first", false);
            // First run, show guide page
            targetActivity = GuidActivity.class;
            routeReady = true;
            navigateIfReady();
        } else {
            // Later runs, read the cached user
            final UserModel userModel = getUserModel();
            if (userModel != null) {
                // An electrician without an electrician session has to log in again
                if (userModel.getPosition().equals("运维电工") && ElectricianSession.getInstance().getElectrician() == null) {
                    routeReady = true;
                    targetActivity = LoginActivity.class;
                    navigateIfReady();
                } else {
                    // Refresh the token
                    HttpConfig.INSTANCE.setToken(userModel.getToken());
                    new PowerDataRepository().refreshToken().subscribe(new BaseObserver() {
                        // Receives the refreshed token as the response data; onNext forwards each
                        // item here.
                        public void onSuccess(BaseResponse<String> response) {
                            // Token refreshed, store it and go to main
                            String newToken = response.getData();
                            userModel.setToken(newToken);
                            saveUser(userModel);
                            HttpConfig.INSTANCE.setToken(newToken);
                            // Navigate to main
                            routeReady = true;
                            targetActivity = MainActivity.class;
                            navigateIfReady();
                        }

                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Refresh failed, user must log in
                            targetActivity = LoginActivity.class;
                            routeReady = true;
                            navigateIfReady();
                        }

                        @Override
                        public void onNext(Object o) {
                            // Casts each emitted item to BaseResponse and hands it to the
                            // one-argument onSuccess, so an item of another type would throw
                            // ClassCastException here.
                            onSuccess((BaseResponse) o);
                        }
                    });
                }
            } else {
                // No cached user, go to login
                targetActivity = LoginActivity.class;
                routeReady = true;
                navigateIfReady();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requests a full-screen window before the base class runs its own creation steps.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
