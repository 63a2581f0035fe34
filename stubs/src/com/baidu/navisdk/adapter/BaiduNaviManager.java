// Stand-in for the Baidu Navi SDK (com.baidu.navisdk.adapter): the navigation engine; it needs no
// data, so init succeeds at once (no key check, no voice), and a route of two or more points is
// "planned" by going straight to guidance. Written from this project's callers.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initSuccess();

        void initStart();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
    private static boolean inited;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String sdkPath;
    private String appFolderName;
    private List<BNRoutePlanNode> route;

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    /** initStart now, initSuccess on the main thread after. ttsCallback, handler and ttsListener are unused. */
    public void init(Activity activity, String sdkPath, String appFolderName, final NaviInitListener listener,
                     Object ttsCallback, Handler handler, TTSPlayStateListener ttsListener) {
        this.sdkPath = sdkPath;
        this.appFolderName = appFolderName;
        if (listener != null) {
            listener.initStart();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                inited = true;
                if (listener != null) {
                    listener.initSuccess();
                }
            }
        });
    }

    /** False before init or with fewer than two points; else onJumpToNavigator follows on the main thread. */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
                                   final RoutePlanListener listener) {
        if (!inited || nodes == null || nodes.size() < 2) {
            return false;
        }
        route = new ArrayList<>(nodes);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onJumpToNavigator();
                }
            }
        });
        return true;
    }
}
