package com.raldarix.yundiangong.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.raldarix.baselibrary.BaseActivity;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.yundiangong.event.IatChangedEvent;
import com.raldarix.yundiangong.socket.SocketClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;

/**
 * Base of the app's screens (plain and fragment-holding alike). onCreate reads the intent, lets
 * BaseActivity set the layout, then calls the setup hooks a screen may override, in this order:
 * getIntentData, initView (BaseActivity), initViews, initaData, initPage, initData, initTitle,
 * initListener, initListeners, onInitComplete, onDataReady. Every screen but the login screen
 * listens for a login of the same account elsewhere.
 */
public abstract class AppBaseActivity extends BaseActivity {

    private AlertDialog iatDialog;

    public AppBaseActivity(int layoutId) {
        super(layoutId);
    }

    public AppBaseActivity(int layoutId, boolean exitOnDoubleBack) {
        super(layoutId, exitOnDoubleBack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        if (getTitleText() != null) {
            setTitleText(getTitleText());
        } else if (getPageTitle() != null) {
            setTitleText(getPageTitle());
        }
        initViews();
        initaData();
        initPage();
        initData();
        initTitle();
        initListener();
        initListeners();
        onInitComplete();
        onDataReady();
        if (!(this instanceof LoginActivity)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (iatDialog != null) {
            iatDialog.dismiss();
        }
    }

    /**
     * The account logged in elsewhere: say so, then end the session and go back to login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IatChangedEvent event) {
        if (iatDialog != null && iatDialog.isShowing()) {
            return;
        }
        iatDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的账号已在其他设备登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .create();
        iatDialog.show();
    }

    /**
     * Ends the session: the push alias is unbound, the socket closed and the saved user cleared;
     * every screen closes and login opens.
     */
    public void logout() {
        UserModel user = getUserModel();
        if (user != null) {
            PushManager.getInstance().unBindAlias(this, user.getAlias(), true);
        }
        SocketClient.getInstance().disconnect();
        saveUser(null);
        finishAllActivities();
        openActivity(LoginActivity.class);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    protected String getTitleText() {
        return null;
    }

    protected String getPageTitle() {
        return null;
    }

    public void getIntentData() {
    }

    public void initViews() {
    }

    public void initaData() {
    }

    public void initPage() {
    }

    public void initData() {
    }

    public void initTitle() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void onInitComplete() {
    }

    public void onDataReady() {
    }

    public void onPermissionsGranted() {
    }

    public void setTitleText(String title) {
        if (titleBar == null) {
            initTitleBar(title);
        } else {
            titleBar.setTitle(title);
        }
    }

    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    public void setPageTitle(String title) {
        setTitleText(title);
    }

    public UserModel getUserModel() {
        return getNowUser();
    }

    public UserModel getUserInfo() {
        return getNowUser();
    }

    public UserModel getCurrentUser() {
        return getNowUser();
    }

    public void setUser(UserModel user) {
        saveUser(user);
    }

    public void saveUserModel(UserModel user) {
        saveUser(user);
    }

    public boolean hasRole(String position) {
        UserModel user = getNowUser();
        return user != null && position.equals(user.getPosition());
    }

    public void showMessage(String message) {
        ToastUtil.show(this, message);
    }

    public void startActivityWithData(Class<?> clazz, Serializable data) {
        openActivity(clazz, data);
    }
}
