/*
 * Settings screen whose clicks all land in one handler. initViews sets the title, then registers
 * this activity as the listener for the title bar's back button, every bound row and the sign-out
 * text. onClick picks an action from the clicked view's id: it opens another screen, a web page
 * built from the stored web base URL, an app-market page or the feedback screen. Sign-out first
 * asks for confirmation, then unbinds the push alias, clears the saved user, closes the socket
 * client and goes back to the login screen.
 */
package com.raldarix.cloudenergy.ui.setting;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.DialogUtil;
import com.raldarix.baselibrary.util.MarketUtils;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.socket.SocketClient;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.raldarix.cloudenergy.ui.login.LoginActivity;
import com.raldarix.cloudenergy.ui.webview.CommonWebViewActivity;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so a single onClick serves every view that initViews
 * registers.
 */
public class SystemActivity extends AppBaseActivity implements View.OnClickListener {

    @BindView(R2.id.ll_settings_change)
    LinearLayout ll_settings_change;
    @BindView(R2.id.ll_settings_warn)
    LinearLayout ll_settings_warn;
    @BindView(R2.id.ll_settings_share)
    LinearLayout ll_settings_share;
    @BindView(R2.id.ll_settings_features)
    LinearLayout ll_settings_features;
    @BindView(R2.id.ll_settings_version)
    LinearLayout ll_settings_version;
    @BindView(R2.id.ll_settings_feedback)
    LinearLayout ll_settings_feedback;
    @BindView(R2.id.ll_settings_review)
    LinearLayout ll_settings_review;
    @BindView(R2.id.sign_out)
    TextView sign_out;


    /**
     * Hands the layout resource to the base class, which inflates it for this screen.
     */
    public SystemActivity() {
        super(R.layout.act_system);
    }

    /**
     * Builds the three string extras CommonWebViewActivity receives. The URL is the stored web
     * base URL with postFix appended directly and no separator added, so for "introduction" the
     * base must already end with one.
     */
    private void startWebView(String title, String postFix, String eventId) {
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("url", StorageConfig.storagePaths.getWebBaseUrl() + postFix);
        map.put("eventId", eventId);
        openActivity(CommonWebViewActivity.class, map);
    }

    @Override
    protected String getPageName() {
        return "setting";
    }

    @Override
    protected void showProgress() {


        // A null progressDialog means nothing is shown, and any exception thrown while showing it
        // is printed and swallowed, so the screen keeps running.
        try {
            if (null != progressDialog) {
                progressDialog.show();
            }
        }catch (RuntimeException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void hideProgress() {

        // Dismissing follows the same rule: nothing happens when there is no dialog, and failures
        // are only printed.
        try {
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 初次加载Views
     */
    @Override
    public void initViews() {

        initTitleBar("系统设置");
        // Passing this activity makes back-button clicks go through onClick as well.
        titleBar.setLeftButton(R.string.ic_back,this);
        ll_settings_change.setOnClickListener(this);
        ll_settings_warn.setOnClickListener(this);
        ll_settings_share.setOnClickListener(this);
        ll_settings_features.setOnClickListener(this);
        ll_settings_version.setOnClickListener(this);
        ll_settings_feedback.setOnClickListener(this);
        ll_settings_review.setOnClickListener(this);
        sign_out.setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {

        // Branches compare the clicked view's id against layout ids one after another.
        int option = v.getId();
        if (option == R.id.ll_settings_change) {//修改密码
            // Experience accounts get a toast instead of the password screen.
            if(!getNowUser().isExper()) { //体验用户不可以修改密码
                openActivity(ChangePSWDActivity.class);
            }else {
                showToast("体验账号无法使用此功能");
            }

        } else if (option == R.id.ll_settings_share) {//分享
            openActivity(ShareActivity.class);

        } else if (option == R.id.ll_settings_review) {//评价
            AnalyticsUtils.onEvent(this, "evaluate");
            // Passes the app's package name and a store package name to MarketUtils and records an
            // "evaluate" analytics event first.
            MarketUtils.openMarket(this, "com.raldarix.cloudenergy", "com.tencent.android.qqdownloader");

        } else if (option == R.id.ll_settings_features) {//功能介绍
            startWebView("功能介绍", "introduction", "introduction");

        } else if (option == R.id.ll_settings_feedback) {//意见反馈
            FeedbackAPI.openFeedbackActivity();

        } else if (option == R.id.sign_out) {//退出当前账户,并跳转到登录界面
            AnalyticsUtils.onEvent(this, "logout");
            // The logout steps are in the listener, so they run only when the dialog calls it; if
            // the user dismisses the dialog, the session is kept.
            DialogUtil.showConfirmDialog(this,"提示","确认退出当前账户?","确定","取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The alias is read before saveUser(null) clears the stored user, so the push
                    // service can still be told which alias to unbind.
                    String userName = getNowUser().getAlias();
                    PushManager.getInstance().unBindAlias(SystemActivity.this, userName, true);
                    saveUser(null);
                    SocketClient.getInstance().close();
                    finishUntil(LoginActivity.class);
                    openActivity(LoginActivity.class);
                }
            }).show();

        } else if (option == R.id.ll_left) {
            finish();
        }
    }
}
