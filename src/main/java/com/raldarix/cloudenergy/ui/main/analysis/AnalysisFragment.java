/*
 * Shows a station's analysis web page in an AdWebView and lets that page call back into native
 * code. onCreateView lets the base class build the view and then calls reloadWebPage, which runs
 * loadData. loadData requests the page with a bearer token header and the station id as a query
 * parameter, then installs the alert, SSL and JavaScript hooks on the same WebView. loadData runs
 * again on pull-to-refresh and whenever a LoginEvent is delivered. Page script can call
 * openAnalysisInfo through the object named nativeObj, which opens a second page in
 * CommonWebViewActivity.
 */
package com.raldarix.cloudenergy.ui.main.analysis;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.widgets.AdWebView;
import com.raldarix.cloudenergy.event.LoginEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.ui.alarm.AlarmActivity;
import com.raldarix.cloudenergy.ui.webview.CommonWebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnalysisFragment extends AppBaseFragment implements View.OnClickListener {
    @BindView(R.id.wv_h5)
    AdWebView wv_h5;

    public AnalysisFragment() {
        super(R.layout.fragment_analysis);
    }

    /**
     * Builds the extras for CommonWebViewActivity from the given title and the url appended to the
     * web base URL, so "bzfxInfo" becomes the base URL followed by "bzfxInfo".
     */
    private void openWebPage(String title, String url) {
        Map<String, String> bundle = new HashMap<>();
        bundle.put("title", title);
        bundle.put("url", StorageConfig.StoragePaths.getWebBaseUrl() + url);
        startActivity(CommonWebViewActivity.class, bundle);
    }

    public static AnalysisFragment getInstance() {
        return new AnalysisFragment();
    }

    @Override
    protected String getPageName() {
        return "installAnalysis";
    }

    @Override
    protected void refreshData() {
        // Clears the spinner as soon as the reload is requested, because loadUrl returns before
        // the page has finished loading, so the spinner does not track page loading.
        loadData();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void loadData() {
        Map<String, String> headers = new HashMap<>();
        // The token travels in a request header, and the URL carries only the station id as
        // powerClientId; both are read from the base class on every call.
        headers.put("Authorization", "Bearer " + getNowUser().getToken());
        wv_h5.loadUrl(StorageConfig.StoragePaths.getWebBaseUrl()+"bzfx?powerClientId="+getStationModel().getStationId(), headers);
        // Replaces the WebView's default handling of JavaScript alert() with a native dialog.
        wv_h5.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setMessage(message).setPositiveButton("确定", null);
                b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });
                b.setCancelable(false);
                b.create().show();
                // Confirming immediately lets the page's script continue while the dialog is still
                // on screen, rather than waiting for the button press.
                result.confirm();
                return true;
            }
        });
        wv_h5.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();    //证书无效时取消加载
            }
        });
        wv_h5.getSettings().setJavaScriptEnabled(true);
        // With JavaScript enabled, page script can reach this fragment's @JavascriptInterface
        // method through a global named nativeObj.
        wv_h5.addJavascriptInterface(this, "nativeObj");

    }

    protected void reloadWebPage() {
        loadData();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_left) {
            if (SessionStore.getInstance(getContext()).isEnabled()) {
                getActivity().finish();
            } else {
                getActivity().finish();
            }
        } else if (id == R.id.ll_right) {
            startActivity(AlarmActivity.class);
            titleBar.hideAlarmTip();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The page is loaded only after super.onCreateView, which relies on wv_h5 having been
        // bound during that call.
        reloadWebPage();
        return view;
    }

    /**
     * Delivered on the main thread, as WebView calls require; the reload picks up whatever user
     * token and station the base class returns at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPowerClientChangeEvent(LoginEvent event) {
        loadData();
    }

    @Override
    public void onStart() {
        initTitle("报装分析");
        super.onStart();
        if (SessionStore.getInstance(getContext()).isEnabled()) {
            titleBar.setLeftButton(R.string.ic_back,this);
        }else {
            titleBar.setLeftButton(R.string.ic_back,this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Page script calls this on a WebView background thread rather than the main thread; it only
     * starts the info page activity.
     */
    @JavascriptInterface
    public void openAnalysisInfo() {
        openWebPage("报装分析简介", "bzfxInfo");
    }
}
