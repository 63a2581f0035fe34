/*
 * Base screen that subclass screens build on. The constructors pass layout and menu choices to
 * BaseActivity and set AutoLayoutConifg to a 720x1280 design size. onCreate binds ButterKnife
 * views, subscribes to EventBus unless the screen is LoginActivity, pins the font scale to 1 and
 * then calls the subclass's initViews. A TokenChangedEvent shows a dialog whose button unbinds the
 * push alias, clears the saved user, closes the socket and returns to LoginActivity. onDestroy
 * releases the bindings, the subscription and any dialog, and touches outside a focused field hide
 * the soft keyboard.
 */
package com.raldarix.cloudenergy.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldarix.baselibrary.BaseActivity;
import com.raldarix.baselibrary.util.DialogUtil;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.event.TokenChangedEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.StationModel;
import com.raldarix.cloudenergy.socket.SocketClient;
import com.raldarix.cloudenergy.ui.login.LoginActivity;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AppBaseActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Holds the latest token-changed dialog so that a newer event or onDestroy can dismiss it.
     */
    private AlertDialog dialog;

    public AppBaseActivity(int layoutResID) {
        super(layoutResID);

        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().setDesignHeight(1280);//设计稿尺寸 720x1280
        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().setDesignWidth(720);
    }

    public AppBaseActivity(int layoutResID, int menuRes) {
        super(layoutResID, menuRes);
        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().setDesignHeight(1280);//设计稿尺寸 720x1280
        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().setDesignWidth(720);
    }

    public AppBaseActivity(int layoutResID, boolean doubleBackToExit) {
        super(layoutResID, doubleBackToExit);
        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().setDesignHeight(1280);//设计稿尺寸 720x1280
        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().setDesignWidth(720);
    }

    /**
     * This constructor leaves the AutoLayoutConifg design size unchanged, but onStart sets it on
     * every start anyway.
     */
    public AppBaseActivity(int layoutResID, boolean doubleBackToExit, int titleRes, int menuRes) {
        super(layoutResID, doubleBackToExit, titleRes, menuRes);
    }

    /**
     * 解决部分机器上设置字体大小导致app字体大小不正常问题
     */
    private void fixFontScale() {
        Configuration configuration = getResources().getConfiguration();
        // The configuration is rewritten only when the user font scale differs from 1. For
        // example, 1.15 becomes 1 and scaledDensity becomes equal to density, so sp sizes render
        // like dp sizes.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;//1 设置正常字体大小的倍数
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            // Updating the base context's resources applies the new scale to this activity's
            // resources.
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    /**
     * Called at the end of onCreate, after ButterKnife binding, so subclasses can use their bound
     * views here.
     */
    public abstract void initViews();

    /**
     * Reads the station kept in the DataRepository singleton, so every screen sees the same
     * station.
     */
    public StationModel getStationModel() {
        return DataRepository.getInstance().getStation();
    }

    protected void hideKeyboard() {
        // peekDecorView returns null while the window has no decor view, and in that case nothing
        // is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.setDebug(false);
        // Binding runs after super.onCreate, and the bound fields are ready by the time initViews
        // runs below.
        unbinder = ButterKnife.bind(this);

        // LoginActivity is never registered, so it never shows the token-changed dialog that would
        // send it back to itself.
        if (!(this instanceof LoginActivity)) {
            EventBus.getDefault().register(this);
        }
        fixFontScale();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The try block keeps a failing cleanup step from escaping onDestroy. A failure skips the
        // steps after it and is only printed.
        try {
            super.onDestroy();
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
            if (dialog != null) {
                dialog.dismiss();//退出Activity关闭Dialog
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the main thread because it builds and shows a dialog. Each event dismisses any
     * earlier dialog before replacing the dialog field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TokenChangedEvent event) {
        if(event != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The dialog has the notice title, the log_in_on_another_device message and a single
            // log_in_again button.
            dialog = DialogUtil.createDialog(this, getString(R.string.notice), getString(R.string.log_in_on_another_device),
                    getString(R.string.log_in_again), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // The listener's own dialog parameter hides the field, so the
                                // field is reached through AppBaseActivity.this.
                                AppBaseActivity.this.dialog.dismiss();
                                // The alias is read from the current user before saveUser(null)
                                // runs. If any step throws, the remaining steps are skipped and
                                // the error is printed.
                                String alias = AppBaseActivity.this.getNowUser().getAlias();
                                PushManager.getInstance().unBindAlias(AppBaseActivity.this, alias, true);

                                saveUser(null);
                                SocketClient.getInstance().close();
                                // finishUntil runs before LoginActivity is opened.
                                finishUntil(LoginActivity.class);
                                openActivity(LoginActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            dialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied on every start, including for screens built with the four-argument constructor,
        // which does not set it.
        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().setDesignHeight(1280);//设计稿尺寸 720x1280
        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().setDesignWidth(720);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击软键盘以外隐藏软件盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getCurrentFocus is null when no view has focus, and then the keyboard is left alone.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The touch is still passed on, so hiding the keyboard does not consume the event.
        return super.onTouchEvent(event);
    }

}
