/*
 * Shows a Baidu map with two fixed destination markers and a marker at the device position, and
 * hands a route from the last good location fix to the tapped marker to the Baidu navigation SDK.
 * onCreate sets things up in order: view binding, the map, periodic location updates, the markers,
 * marker clicks, registration in the static activityStack, the tvNav click handler, and
 * navigation-engine init if an external-storage folder can be prepared. LocationReceiver fills the
 * start fields and onMarkerClick fills the destination fields. startNavigation reads both, but
 * only after the engine reports it is initialized. RoutePlanCallback opens NavActivity with the
 * start node unless an activity whose class name ends in NavActivity is already in activityStack.
 */
package com.raldarix.yundiangong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Map screen for sign-in. It shows two fixed destination markers and the device position, and
 * starts navigation from the last good fix to the tapped marker. Each instance is kept in the
 * static activityStack until it is destroyed, and RoutePlanCallback scans that list.
 */
public class SignInMapActivity extends AppBaseActivity implements BaiduMap.OnMarkerClickListener {

    /**
     * activity页面栈
     */
    public static List<Activity> activityStack = new LinkedList<Activity>();
    /**
     * mapView and tvNav are assigned by ButterKnife.bind in onCreate, so they are null before that
     * call; tvNav is made visible when a destination marker is tapped.
     */
    @BindView(R.id.sign_in_map_activiy_mapview)
    MapView mapView;
    @BindView(R.id.sign_in_map_activiy_nav_textview)
    TextView tvNav;
    /**
     * Set in initMap, which must run before addMarkers and before the first location callback,
     * because both add overlays to this map.
     */
    private BaiduMap baiduMap;
    private LatLng currentLatLng;
    /**
     * The single current-position overlay; each location callback removes the previous one before
     * adding a new one, so at most one exists at a time.
     */
    private Marker locationMarker;
    private BDLocationListener locationListener = new LocationReceiver();
    private LocationClient locationClient;
    /**
     * Written on every location callback, from the fix when it succeeds or from the fallback
     * coordinates when it fails.
     */
    private Double currentLatitude;
    private Double currentLongitude;
    /**
     * Written in onAuthResult and read later by the Runnable that callback posts to the UI thread.
     */
    private String authMessage = null;


    /**
     * Copied only from successful fixes; hasStartFix keeps startNavigation from routing from the
     * 0.0 defaults before the first good fix.
     */
    private double startLatitude;
    private double startLongitude;
    private String startAddress;
    private boolean hasStartFix = false;
    /**
     * Set by onMarkerClick from the tapped marker's "latlng" extra.
     */
    private double destLatitude;
    private double destLongitude;
    private String destAddress;

    /**
     * Passed to the navigation init; it goes through showToast, which posts to the UI thread, so
     * it works whichever thread calls it.
     */
    private BaiduNaviManager.TTSPlayStateListener ttsListener = new BaiduNaviManager.TTSPlayStateListener() {
        @Override
        public void playEnd() {
            showToast("TTSPlayStateListener : TTS play end");
        }

        @Override
        public void playStart() {
            showToast("TTSPlayStateListener : TTS play start");
        }
    };

    /**
     * Passed to the navigation init; what values 1 and 2 produce start and end toasts, and any
     * other value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast("Handler : TTS play start");
                    break;
                case 2:
                    showToast("Handler : TTS play end");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set by createNaviDir to the external storage root, or null when storage is not mounted;
     * initNavi runs only when createNaviDir returned true.
     */
    private String sdkPath = null;

    public SignInMapActivity() {
        super(R.layout.activity_sign_in_map);
    }

    /**
     * Builds a two-node route, start then destination; BNRoutePlanNode takes longitude before
     * latitude, and the callback keeps the start node for NavActivity.
     */
    private void startNavigation(BNRoutePlanNode.CoordinateType coordinateType) {
        if (!hasStartFix) {
            showToast("定位尚未成功，请稍后再试");
            return;
        }

        BNRoutePlanNode sNode = new BNRoutePlanNode(
                startLongitude, startLatitude, startAddress, null, coordinateType);
        BNRoutePlanNode eNode = new BNRoutePlanNode(
                destLongitude, destLatitude, destAddress, null, coordinateType);
        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<>();
            list.add(sNode);
            list.add(eNode);
            BaiduNaviManager.getInstance().launchNavigator(
                    this, list, 1, true, new RoutePlanCallback(sNode));
        }
    }


    /**
     * Each marker stores its own LatLng under "latlng" so onMarkerClick can read the destination
     * back; the location marker gets no extra bundle, which is how clicks on it are told apart.
     */
    private void addMarkers() {
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(new LatLng(30.351884, 120.132276));
        latLngs.add(new LatLng(30.331880, 120.112272));
        for (LatLng latLng : latLngs) {
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            View view = LayoutInflater.from(this).inflate(R.layout.inflate_mark_loaction, null);
            options.icon(BitmapDescriptorFactory.fromView(view));
            Marker marker = (Marker) baiduMap.addOverlay(options);
            Bundle bundle=new Bundle();
            bundle.putParcelable("latlng",latLng);
            marker.setExtraInfo(bundle);

        }
    }

    /**
     * The folder name matches the directory createNaviDir makes under sdkPath; the auth result is
     * stored in authMessage and shown through runOnUiThread.
     */
    private void initNavi() {
        BaiduNaviManager.getInstance().init(SignInMapActivity.this, sdkPath, "BNSDKSimpleDemo",
                new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        // Status 0 counts as a successful key check; any other status appends the
                        // SDK's message.
                        if (0 == status) {
                            authMessage = "key校验成功!";
                        } else {
                            authMessage = "key校验失败, " + msg;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(
                                        SignInMapActivity.this,
                                        authMessage,
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    public void initSuccess() {
                        Toast.makeText(SignInMapActivity.this, "百度导航引擎初始化成功", Toast.LENGTH_SHORT).show();
                        // Navigation settings are applied only here, so they take effect only
                        // after a successful engine init.
                        initNaviSettings();
                    }

                    public void initStart() {
                        Toast.makeText(SignInMapActivity.this, "百度导航引擎初始化开始", Toast.LENGTH_SHORT).show();
                    }

                    public void initFailed() {
                        Toast.makeText(SignInMapActivity.this, "百度导航引擎初始化失败", Toast.LENGTH_SHORT).show();
                    }
                },
                null, handler, ttsListener);
    }

    private void initNaviSettings() {
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);
    }

    @Override
    public void initData() {

    }

    /**
     * Binding must come before initTitleBar and initMap, which use bound views, and initMap must
     * come before initLocation and addMarkers, which need baiduMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBar();
        initMap();
        initLocation();
        addMarkers();
        baiduMap.setOnMarkerClickListener(this);
        activityStack.add(this);
        setNavClickListener();
        // If external storage is not mounted, the navigation engine is never initialized and the
        // tvNav click does nothing.
        boolean flag = createNaviDir();
        if (flag) {
            initNavi();
        }
    }



    /**
     * Returns false when storage is not mounted or mkdir throws; otherwise true, whether the
     * folder already existed or was just made.
     */
    private boolean createNaviDir() {

        boolean flag = false;
        sdkPath = getSdkPath();
        if (sdkPath != null) {
            File dir = new File(sdkPath, "BNSDKSimpleDemo");
            if (!dir.exists()) {
                try {
                    dir.mkdir();
                } catch (Exception e) {
                    e.printStackTrace();
                    return flag;
                }
            }
            flag = true;
        }
        return flag;

    }

    /**
     * Null here makes createNaviDir return false, which skips initNavi.
     */
    private String getSdkPath() {
        boolean present = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (present == true) {
            return Environment.getExternalStorageDirectory().toString();
        }

        return null;
    }

    private void setNavClickListener() {
        tvNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the engine finishes initializing are ignored; BD09LL matches the
                // "bd09ll" coordinates requested in initLocation.
                boolean isInit = BaiduNaviManager.isNaviInited();
                if (isInit) {
                    SignInMapActivity.this.startNavigation(BNRoutePlanNode.CoordinateType.BD09LL);
                }
            }
        });
    }

    /**
     * Copies the text into a final local so the Runnable can capture it, then posts the toast to
     * the UI thread.
     */
    public void showToast(String str) {
        final String text = str;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SignInMapActivity.this,
                        text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initLocation() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);//注册定位监听接口
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll fixes match the BD09LL node type used in startNavigation, so the start and
        // destination are in the same coordinate system.
        option.setCoorType("bd09ll");
        // A fix is requested every 180000 ms, which is three minutes, and each one moves the
        // location marker and the map.
        option.setScanSpan(180000);//开启定位SDK定时定位功能
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);//是否需要过滤GPS仿真结果
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void initMap() {
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // Restricts zoom to levels 16 through 20.
        baiduMap.setMaxAndMinZoomLevel(20, 16);
    }

    private void initTitleBar() {

        setTitleText("地图");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the instance from activityStack keeps RoutePlanCallback from counting a
        // destroyed activity; the listener is unregistered before the client stops.
        activityStack.remove(this);
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        mapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only the destination markers carry extra info.
        Bundle extraInfo = marker.getExtraInfo();
        // 当前位置标记没有目的地信息
        if (extraInfo == null) {
            return false;
        }
        tvNav.setVisibility(View.VISIBLE);
        LatLng latLng = extraInfo.getParcelable("latlng");
        destLatitude = latLng.latitude;
        destLongitude = latLng.longitude;
        // Every destination marker gets the same label.
        destAddress = "示例单位";

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is given the activity's pause and resume events, as the map SDK requires.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Receives the periodic fixes; on failure it shows the fallback point but leaves the start
     * fields and hasStartFix as they were, so navigation still uses the last good fix.
     */
    class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            int errorCode = location.getLocType();
            LogUtils.info("onReceiveLocation: " + errorCode);
            // GPS, network and offline results count as success; any other location type takes the
            // fallback branch.
            if (errorCode == BDLocation.TypeGpsLocation || errorCode == BDLocation.TypeNetWorkLocation ||
                    errorCode == BDLocation.TypeOffLineLocation) {
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
                LogUtils.info("lat=" + currentLatitude);
                LogUtils.info("lng=" + currentLongitude);
                startLatitude = currentLatitude;
                startLongitude = currentLongitude;
                startAddress = location.getBuildingName();
                hasStartFix = true;
            } else {
                // 定位失败时使用默认坐标
                currentLatitude = 39.876402;
                currentLongitude = 116.465049;
            }

            currentLatLng = new LatLng(currentLatitude, currentLongitude);

            MarkerOptions options = new MarkerOptions();
            options.position(currentLatLng);
            View layoutView = LayoutInflater.from(SignInMapActivity.this).inflate(R.layout.inflate_mylocation_view, null);
            options.icon(BitmapDescriptorFactory.fromView(layoutView));
            // Removing the old overlay first keeps a single location marker on the map.
            if (locationMarker != null) {
                locationMarker.remove();
            }
            locationMarker = (Marker) baiduMap.addOverlay(options);

            // Centers the map on the new position with an animation after each callback.
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(currentLatLng);
            baiduMap.animateMapStatus(update);
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Route-planning listener; it holds the start node so the navigation screen can receive it.
     */
    public class RoutePlanCallback implements BaiduNaviManager.RoutePlanListener{
        private BNRoutePlanNode routePlanNode = null;

        /**
         * 路线规划回调
         * @param node 起点
         */
        public RoutePlanCallback(BNRoutePlanNode node) {
            routePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // If an activity whose class name ends in "NavActivity" is already in the list, no
            // second one is started.
            for (Activity ac : activityStack) {

                if (ac.getClass().getName().endsWith("NavActivity")) {

                    return;
                }
            }
            Intent intent = new Intent(SignInMapActivity.this, NavActivity.class);
            Bundle bundle = new Bundle();
            // BNRoutePlanNode is put as a Serializable under "routePlanNode" for NavActivity to
            // read.
            bundle.putSerializable("routePlanNode", routePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);

        }

        @Override
        public void onRoutePlanFailed() {
            // On failure only a toast is shown, and the screen stays on the map.
            Toast.makeText(SignInMapActivity.this, "算路失败", Toast.LENGTH_SHORT).show();
        }
    }

}
