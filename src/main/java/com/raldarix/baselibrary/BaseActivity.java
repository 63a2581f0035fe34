package com.raldarix.baselibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.widgets.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.Serializable;
import java.util.Date;

/**
 * Base activity that registers itself with the application's activity manager on create and
 * unregisters on finish or destroy. It inflates the layout id given to its constructor and calls
 * the preInit and initView hooks around that step. Subclasses supply getPageName, whose value
 * names an analytics event recording the seconds between onResume and onPause. It also offers
 * progress-dialog, toast and title-bar helpers, navigation with a data extra, and an optional
 * press-back-twice-to-exit mode.
 */
public abstract class BaseActivity extends AutoLayoutActivity {

    protected TitleBar titleBar;
    private static int exitIntervalMillis = 3000;//返回点击两次间隔
    protected Dialog progressDialog;

    /**
     * A value of zero or below leaves setContentView to the subclass.
     */
    protected int layoutResId = -1;

    private Date resumeTime;
    /**
     * Starts at 0, so the first back press is always outside the interval and only shows the tip.
     */
    private long lastBackPressTime;//上次按返回键的时间
    protected LayoutInflater layoutInflater;

    protected boolean exitOnDoubleBack = false;

    protected abstract String getPageName();


    /**
     * Does nothing unless a subclass has assigned progressDialog; exceptions from show are
     * printed, not rethrown.
     */
    protected void showProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title bar is built once, and later calls keep the first title.
     */
    public void initTitleBar(String title) {
        if (titleBar == null) {
            titleBar = new TitleBar(this, this.findViewById(android.R.id.content), title);
        }
    }

    /**
     * Hook run in onCreate before the layout is set.
     */
    public void preInit() {

    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void showToast(int msgId) {
        ToastUtil.show(this, msgId);
    }

    /**
     * Hook run after the layout is set and layoutInflater is ready.
     */
    public void initView() {

    }


    public void finish() {
        // Unregistering here lets AppActivityManager.finishUntil move on to the next activity
        // instead of seeing this one again.
        BaseApplication.getInstance().getActivityManager().removeActivity(this);
        super.finish();
    }

    protected void hideProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAllActivities() {
        BaseApplication.getInstance().getActivityManager().finishAllActivities();
    }

    public void saveUser(UserModel user) {
        SessionStore.getInstance(this).setUser(user);
    }

    public UserModel getNowUser() {
        return SessionStore.getInstance(this).getUser();
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    /**
     * 跳转
     *
     * @param clazz
     * @param data
     */
    public void openActivity(Class<?> clazz, Object data) {
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        //关闭Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            // data must implement Serializable, or the cast throws ClassCastException; the target
            // activity reads it back under the key data.
            intent.putExtra("data", (Serializable) data);
        }


        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void finishUntil(Class<?> clazz) {
        BaseApplication.getInstance().getActivityManager().finishUntil(clazz);
    }

    @Override
    public void onBackPressed() {

        if (exitOnDoubleBack) {
            long currentTime = System.currentTimeMillis();
            // Example: with the last press at 10000 ms, a press at 11500 ms is 1500 ms later,
            // within 3000, so the app exits. A press at 14000 ms instead shows the tip again and
            // resets the timestamp.
            if ((currentTime - lastBackPressTime) > exitIntervalMillis) {
                // Press back once more to exit
                ToastUtil.show(this, R.string.tip_finishapp, exitIntervalMillis);
                lastBackPressTime = currentTime;
            } else {
                // All registered activities are finished before the process is killed.
                finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
                Runtime.getRuntime().gc();
            }


            // Returning here keeps the default back handling from closing the current activity.
            return;
        }

        super.onBackPressed();
    }

    public BaseActivity(int layoutId) {
        super();
        this.layoutResId = layoutId;
    }

    /**
     * 构建方法
     */
    public BaseActivity(int layoutId, int type) {
        super();
        this.layoutResId = layoutId;
    }

    public BaseActivity(int layoutId, boolean exitOnDoubleBack) {
        super();
        this.layoutResId = layoutId;
        this.exitOnDoubleBack = exitOnDoubleBack;
    }

    public BaseActivity(int layoutId, boolean exitOnDoubleBack, int backgroundId, int colorResId) {
        super();
        this.layoutResId = layoutId;
        this.exitOnDoubleBack = exitOnDoubleBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first, so the manager already reports this activity as current while
        // the hooks run.
        BaseApplication.getInstance().getActivityManager().addActivity(this);
        preInit();
        if (layoutResId > 0) {
            setContentView(layoutResId);
        }
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }


    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().getActivityManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Date pauseTime = new Date();
        // Whole seconds since the last onResume, truncated, so 65.9 s becomes 65.
        int duration = (int) ((pauseTime.getTime() - resumeTime.getTime()) / 1000);


        // An empty page name skips the event; otherwise the duration is sent as the event value.
        if (!StringUtils.isEmpty(getPageName())) {
            MobclickAgent.onEventValue(BaseActivity.this, getPageName(), null, duration);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        resumeTime = new Date();
    }

}
