/*
 * Shows a web page in an AdWebView, configured from a Map passed as the data extra with title, url
 * and eventId keys. The page loads with the stored user's bearer token. tel: links and links to
 * other hosts leave for an external app, while same-host links load in place. JavaScript alerts
 * become native dialogs. Through the nativeObj bridge, the page can call getVersionName,
 * syncCellPhone and syncUserInfo, and the last two update the stored user. The back key and the
 * title bar's left button walk web history before closing.
 */
package com.raldarix.baselibrary;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.widgets.AdWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Html
 */
public class CommonWebViewActivity extends BaseActivity implements View.OnClickListener {


    private AdWebView webView;
    /**
     * Analytics page name; stays null until initWebView reads it from the intent.
     */
    private String eventId;

    public CommonWebViewActivity() {
        // BaseActivity.onCreate inflates this layout, so wv_h5 exists by the time onCreate here
        // looks it up.
        super(R.layout.act_h5);
    }

    @Override
    protected String getPageName() {
        return eventId;
    }

    @JavascriptInterface
    public String getVersionName() {


        // Reads the versionName of this app's own package; callable from page JavaScript.
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info.versionName;
    }

    @JavascriptInterface
    public void syncCellPhone(String cellPhone) {
        // Reads, modifies and writes back the stored user, so a user must already be in
        // SessionStore.
        UserModel user = getNowUser();
        user.setCellphone(cellPhone);
        saveUser(user);
    }

    @JavascriptInterface
    public void syncUserInfo(String realName) {
        UserModel user = getNowUser();
        user.setEmployeeName(realName);
        saveUser(user);
    }

    public void initWebView() {
        // The extra must be a Serializable Map<String, String>, as passed to openActivity(clazz,
        // data).
        Map<String, String> para = (Map<String, String>) this.getIntent().getSerializableExtra("data");
        String title = para.get("title");
        final String uri = para.get("url");
        eventId = para.get("eventId");


        initTitleBar(title);
        // Clicks on the left button go to onClick below.
        titleBar.setLeftButton(R.string.ic_back, this);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Authorization", "Bearer " + SessionStore.getInstance(this).getUser().getToken());
        webView.loadUrl(uri, extraHeaders);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // true tells the WebView not to load the URL itself, because an intent handles it.
                boolean result = true;

                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                } else if (!isSameHost(uri, url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    // Same-host links fall back to the default behaviour, which lets the WebView
                    // load them.
                    result = super.shouldOverrideUrlLoading(view, url);
                }


                return result;

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // 处理javascript中的alert
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                //构建一个Builder来显示网页中的对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(view
                        .getContext());
                builder.setMessage(message).setPositiveButton("确定", null);
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Consuming every key, together with setCancelable(false), means only the
                        // button closes the dialog.
                        Log.v("onJsAlert", "keyCode==" + keyCode + "event="
                                + event);
                        return true;
                    }
                });
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                // The alert is confirmed right away, so page JavaScript resumes without waiting
                // for the user to close the dialog.
                result.confirm();

                return true;
            }


        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page JavaScript as nativeObj; only methods marked
        // @JavascriptInterface are callable.
        webView.addJavascriptInterface(CommonWebViewActivity.this, "nativeObj");


    }

    private static boolean isSameHost(String base, String url) {
        String baseHost = base == null ? null : Uri.parse(base).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public void onBackPressed() {

        // Back goes to the previous web page while there is one, and only then closes the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }


    }


    public void onClick(View btn) {


        // Only the title bar's left button is handled; it mirrors onBackPressed but closes through
        // finish.
        if (btn.getId() == R.id.ll_left) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (AdWebView) findViewById(R.id.wv_h5);
        initWebView();


    }

}
