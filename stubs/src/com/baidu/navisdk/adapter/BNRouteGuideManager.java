// Stand-in for the Baidu Navi SDK (com.baidu.navisdk.adapter): the route guidance screen; a plain
// view naming the guidance, with the custom layer items and end point kept. Back ends the guidance.
// Written from this project's callers.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one shared guidance manager. onCreate stores the listener and returns a plain centred text
 * view. onBackPressed calls the listener's onNaviGuideEnd until onDestroy clears the listener. The
 * custom layer items, the shown flag and the end node are only stored.
 */
public class BNRouteGuideManager {

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    public static class CustomizedLayerItem {
        private final double longitude;
        private final double latitude;
        private final BNRoutePlanNode.CoordinateType coordinateType;
        private final Drawable icon;
        private final int alignType;

        public CustomizedLayerItem(double longitude, double latitude, BNRoutePlanNode.CoordinateType coordinateType,
                                   Drawable icon, int alignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.coordinateType = coordinateType;
            this.icon = icon;
            this.alignType = alignType;
        }
    }

    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();
    private OnNavigationListener listener;
    private List<CustomizedLayerItem> customizedLayerItems = new ArrayList<>();
    private boolean customizedLayerShown;
    private BNRoutePlanNode endNode;

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        return guidanceView(activity);
    }

    /** The plain guidance view of the stand-in engine. */
    static View guidanceView(Activity activity) {
        TextView view = new TextView(activity);
        view.setText("导航中");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFE8E4D8);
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
        listener = null;
    }

    public void onBackPressed(boolean isLandscape) {
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        customizedLayerItems = new ArrayList<>(items);
    }

    public void showCustomizedLayer(boolean show) {
        customizedLayerShown = show;
    }

    public void resetEndNodeInNavi(BNRoutePlanNode node) {
        endNode = node;
    }
}
