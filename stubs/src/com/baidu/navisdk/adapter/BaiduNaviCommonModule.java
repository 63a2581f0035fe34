// Stand-in for the Baidu Navi SDK (com.baidu.navisdk.adapter): the guidance module a navigation
// activity hosts; a plain view, back ends the guidance, and it takes no keys. Written from this
// project's callers.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

public class BaiduNaviCommonModule {
    private final Activity activity;
    private final BNRouteGuideManager.OnNavigationListener listener;
    private View view;

    BaiduNaviCommonModule(Activity activity, BNRouteGuideManager.OnNavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate() {
        view = BNRouteGuideManager.guidanceView(activity);
    }

    public View getView() {
        return view;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed(boolean isLandscape) {
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** For a key (type 1) the answer goes back in the bundle as "module.ret": false, not handled. */
    public void setModuleParams(int type, Bundle params) {
        if (type == 1 && params != null) {
            params.putBoolean("module.ret", false);
        }
    }
}
