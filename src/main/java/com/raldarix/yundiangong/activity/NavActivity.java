/*
 * Shows turn-by-turn guidance from the navigation SDK as the whole content view, and forwards the
 * activity's lifecycle, configuration, back and key events to it. With useCommonModule true, the
 * view and events go through a BaiduNaviCommonModule obtained from NaviModuleFactory; otherwise
 * they go through the BNRouteGuideManager singleton. The route node passed in the starting intent
 * under "routePlanNode" is drawn as a custom map layer 5 seconds after creation, through a
 * main-looper handler. The activity sits in SignInMapActivity.activityStack from onCreate to
 * onDestroy, and finishes when the SDK reports that guidance ended.
 */
package com.raldarix.yundiangong.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.NaviModuleFactory;
import com.raldarix.yundiangong.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页面
 *
 */
public class NavActivity extends Activity {
    /**
     * Stays null when the intent has no extras or no such key; the layer step then skips setting
     * items.
     */
    private BNRoutePlanNode routePlanNode = null;
    private BaiduNaviCommonModule naviModule = null;
    /**
     * True as initialized here, so each lifecycle method takes its module branch and the
     * BNRouteGuideManager branches run only if this value is changed.
     */
    private boolean useCommonModule = true;

    private Handler handler = null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (useCommonModule) {
            if (naviModule != null) {
                naviModule.onConfigurationChanged(newConfig);
            }
        } else {
            BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the view is created and removed in onDestroy.
        SignInMapActivity.activityStack.add(this);
        initHandler();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        }

        View view = null;
        if (useCommonModule) {
            naviModule = NaviModuleFactory.getNaviModuleManager().getNaviCommonModule(
                    0, this, 5, navigationListener);
            // If the factory returns null, no content view is set and every later forward to the
            // module is skipped.
            if (naviModule != null) {
                naviModule.onCreate();
                view = naviModule.getView();
            }
        } else {
            view = BNRouteGuideManager.getInstance().onCreate(this, navigationListener);
        }
        if (view != null) {
            setContentView(view);
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                routePlanNode = (BNRoutePlanNode) b.getSerializable("routePlanNode");
            }
        }
        // initHandler has just created the handler, so message 1 is queued and
        // showRoutePlanNodeLayer runs after 5000 ms.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    /**
     * 显示自定义图层
     */
    private void showRoutePlanNodeLayer() {
        List<BNRouteGuideManager.CustomizedLayerItem> items = new ArrayList<BNRouteGuideManager.CustomizedLayerItem>();
        if (routePlanNode != null) {
            BNRouteGuideManager.CustomizedLayerItem item = null;
            item = new BNRouteGuideManager.CustomizedLayerItem(routePlanNode.getLongitude(),
                    routePlanNode.getLatitude(), routePlanNode.getCoordinateType(),
                    getResources().getDrawable(R.mipmap.ic_launcher), 1);
            items.add(item);
            BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
        }

        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    /**
     * Bound to the main looper so the layer calls run on the UI thread. Message 1 shows the node
     * layer, 2 hides it, and 3 replaces the navigation end node with a fixed GCJ02 node.
     */
    private void initHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {

                    if (msg.what == 1) {
                        showRoutePlanNodeLayer();
                    } else if (msg.what == 2) {
                        BNRouteGuideManager.getInstance().showCustomizedLayer(false);
                    } else if (msg.what == 3) {
                        BNRouteGuideManager.getInstance().resetEndNodeInNavi(
                                new BNRoutePlanNode(116.21142, 40.85087, "百度大厦11", null,
                                        BNRoutePlanNode.CoordinateType.GCJ02));
                    }
                }
            };
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useCommonModule) {
            if (naviModule != null) {
                naviModule.onDestroy();
            }
        } else {
            BNRouteGuideManager.getInstance().onDestroy();
        }
        SignInMapActivity.activityStack.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useCommonModule) {
            if (naviModule != null) {
                naviModule.onResume();
            }
        } else {
            BNRouteGuideManager.getInstance().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (useCommonModule) {
            if (naviModule != null) {
                naviModule.onPause();
            }
        } else {
            BNRouteGuideManager.getInstance().onPause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (useCommonModule) {
            if (naviModule != null) {
                naviModule.onStart();
            }
        } else {
            BNRouteGuideManager.getInstance().onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (useCommonModule) {
            if (naviModule != null) {
                naviModule.onStop();
            }
        } else {
            BNRouteGuideManager.getInstance().onStop();
        }
    }

    /**
     * super.onBackPressed is not called, so whether the activity closes depends on how the SDK
     * handles back.
     */
    @Override
    public void onBackPressed() {
        if (useCommonModule) {
            if (naviModule != null) {
                naviModule.onBackPressed(false);
            }
        } else {
            BNRouteGuideManager.getInstance().onBackPressed(false);
        }
    }

    /**
     * Passes the key code and event to the module in a Bundle, and reads the module's answer back
     * from the same Bundle under "module.ret". True means the key was consumed. A missing value
     * fails unboxing inside the try and falls through to the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (useCommonModule) {
            if (naviModule != null) {
                Bundle b = new Bundle();
                b.putInt("keyCode", keyCode);
                b.putParcelable("event", event);
                naviModule.setModuleParams(1, b);
                try {
                    if ((Boolean) (b.get("module.ret"))) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private BNRouteGuideManager.OnNavigationListener navigationListener = new BNRouteGuideManager
            .OnNavigationListener() {

        // The SDK reports that guidance has ended, so the screen closes.
        @Override
        public void onNaviGuideEnd() {
            finish();
        }

        @Override
        public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {

            if (actionType == 0) {
                Log.i("test", "notifyOtherAction actionType = " + actionType + ",导航到达目的地！");
            }

            Log.i("test", "actionType:" + actionType + "arg1:" + arg1 + "arg2:" + arg2 + "obj:" +
                    obj
                            .toString());

        }

    };
}
