/*
 * Shows a web page inside the app for an intent that carries a serializable map under "data" with
 * title, url and eventId. initViews reads that map, sets the title bar, loads the url with the
 * session user's token as a bearer Authorization header, and installs clients that cancel loads
 * with certificate errors, send tel: links and other hosts to outside apps, and show page alerts
 * as native dialogs. The activity itself is exposed to page script as nativeObj, through which a
 * page can change the stored user's employee name and cellphone and read the app's version name.
 * Back navigation, from the system key or the title-bar button, steps back through web history
 * before leaving.
 */
package com.raldarix.cloudenergy.ui.webview;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.widgets.AdWebView;
import com.raldarix.cloudenergy.utils.LogUtils;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class CommonWebViewActivity extends AppBaseActivity implements View.OnClickListener {
    @BindView(R.id.wv_h5)
    AdWebView wv_h5;
    /**
     * Page key returned by getPageName; it stays null until initViews reads it from the intent
     * data.
     */
    private String eventId;

    public CommonWebViewActivity() {
        super(R.layout.act_h5);
    }

    @Override
    protected String getPageName() {
        return eventId;
    }

    @JavascriptInterface
    public void syncUserInfo(String user) {
        UserModel userInfo = getNowUser();
        userInfo.setEmployeeName(user);
        saveUser(userInfo);

    }

    @JavascriptInterface
    public void syncCellPhone(String user) {
        UserModel userInfo = getNowUser();
        userInfo.setCellphone(user);
        saveUser(userInfo);

    }

    @JavascriptInterface
    public String getVersionName() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews() {
        // The intent must carry a Map under "data"; this unchecked cast is why the method
        // suppresses the warning.
        final Map<String, String> $data = (Map<String, String>) getIntent().getSerializableExtra("data");
        String $title = $data.get("title");
        String $url = $data.get("url");
        // Stored here so getPageName reports the event id that came with the intent.
        eventId = $data.get("eventId");
        initTitleBar($title);

        titleBar.setLeftButton(com.raldarix.baselibrary.R.string.ic_back, this);

        //添加header
        Map<String, String> header = new HashMap<>();
        // The load below sends this header, built from the token of the user held by SessionStore.
        header.put("Authorization", "Bearer " + SessionStore.getInstance(this).getUser().getToken());

        wv_h5.loadUrl($url, header);
        wv_h5.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error rather than going on to show
                // the page.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean $return;
                // phone links are handed to the system dialer
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    $return = true;
                } else if (!Uri.parse($url).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    $return = true;
                } else {
                    // Same-host links get the default WebViewClient answer, false, so the web view
                    // loads them itself.
                    $return = super.shouldOverrideUrlLoading(view, url);
                }

                return $return;
            }
        });
        wv_h5.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        view.getContext());
                builder.setMessage(message).setPositiveButton("确定", null);
                // Consuming every key, back included, together with setCancelable(false) means the
                // dialog closes only through its button.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        LogUtils.logVerbose("onJsAlertkeyCode=="
                                + keyCode + "event="
                                + event);
                        return true;
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                // Confirming at once lets the page script continue without waiting for the dialog
                // to be dismissed.
                result.confirm();
                return true;
            }
        });
        // JavaScript must be on for page script to reach the nativeObj methods registered next;
        // only methods marked JavascriptInterface are callable from it.
        wv_h5.getSettings().setJavaScriptEnabled(true);
        wv_h5.addJavascriptInterface(this, "nativeObj");
    }

    @Override
    public void onBackPressed() {
        // Steps back in page history first and leaves the activity only once the web view has no
        // earlier page.
        if (wv_h5.canGoBack()) {
            wv_h5.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the view with id ll_left are handled; the title bar's left button was
        // given this activity as its listener in initViews.
        switch (v.getId()) {
            case R.id.ll_left:
                if (wv_h5.canGoBack()) {
                    wv_h5.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
