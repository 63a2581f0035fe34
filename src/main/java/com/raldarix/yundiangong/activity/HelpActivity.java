/*
 * Shows a help web page inside an AdWebView, with a toolbar whose back button finishes the
 * activity. onCreate binds views, loads the page, and then sets the title. The signed-in user's
 * token goes in a map passed along with the URL.
 */
package com.raldarix.yundiangong.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.widgets.AdWebView;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.lib.R2;

import java.util.HashMap;
import java.util.Map;

public class HelpActivity extends AppBaseActivity {

    @BindView(R2.id.adWebView)
    AdWebView webView;

    public HelpActivity() {
        super(R.layout.activity_help);
    }


    @Override
    protected String getTitleText() {
        // Returns no title text; initToolbar sets the title itself.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadHelpPage();
        initToolbar();
    }

    private void loadHelpPage() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserInfo().getToken());
        // The URL is the configured web base URL with helpPage appended. Only this first load
        // passes the token map.
        webView.loadUrl(StorageConfig.StoragePaths.getWebBaseUrl() + "helpPage", map);
        // The client loads each followed link into the same view and returns true. This keeps
        // navigation inside this WebView instead of handing the link off, but those later loads
        // are made without the token map.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initToolbar() {
        setToolbarTitle("帮助");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
