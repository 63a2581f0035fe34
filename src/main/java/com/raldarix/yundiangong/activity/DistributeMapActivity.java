/*
 * Shows a repair order on a Baidu map with candidate electricians, plus the order actions that the
 * logged-in user's position and the order status allow. onCreate reads the order, then initMap,
 * bindOrderState and initCallbacks run in that order, either at once or after permissions are
 * granted. The first location update calls loadLocations. It uses the mode set by bindOrderState
 * to fetch area or tel-book electricians and then their coordinates, and locationCallback pairs
 * these into markerItems for showElectricianMarkers. Marker taps fill an info panel, a name search
 * recentres through reverse geocoding, and a static Receiver finishes the screen on status
 * broadcasts.
 */
package com.raldarix.yundiangong.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.widgets.FontTextView;
import com.raldarix.yundiangong.api.ElectricianApi;
import com.raldarix.yundiangong.api.LocationApi;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.entity.Electrician;
import com.raldarix.yundiangong.entity.ElectricianService;
import com.raldarix.yundiangong.entity.Location;
import com.raldarix.yundiangong.entity.TelBook;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.listener.OnCancelListener;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.utils.StringUtils;
import com.raldarix.yundiangong.utils.UiUtils;
import com.raldarix.yundiangong.view.RatingBar;
import com.raldarix.yundiangong.view.TelDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own marker-click listener and reverse-geocode listener; initMap registers
 * this instance with both baiduMap and geoCoder.
 */
public class DistributeMapActivity extends AppBaseActivity implements BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener {
    /**
     * Holds the most recently created instance for dispatchResult, until that instance is destroyed.
     */
    public static Activity currentActivity;
    @BindView(2131755227)
    AutoLinearLayout activityDistributeMap;
    @BindView(2131755232)
    MapView mMapView;
    @BindView(2131755229)
    TextView tvPowerClient;//客户名称
    @BindView(2131755230)
    TextView tvDevice;//设备名称
    @BindView(2131755231)
    TextView tvContinue;//已经历时
    @BindView(2131755233)
    Button btBegin;//开始行程
    @BindView(2131755235)
    EditText edittext;
    @BindView(2131755236)
    ImageView imgDelete;
    @BindView(2131755234)
    AutoLinearLayout llSearch;
    @BindView(2131755421)
    AutoRelativeLayout rlTitlebar;
    @BindView(2131755424)
    TextView tvLeft;
    @BindView(2131755429)
    TextView tvTitle;
    @BindView(2131755430)
    FontTextView tvDropdown;
    @BindView(2131755426)
    FontTextView ivRight;
    @BindView(2131755423)
    FontTextView ivLeft;
    @BindView(2131755427)
    ImageView ivAlarmTip;
    @BindView(2131755425)
    AutoRelativeLayout llRight;
    @BindView(2131755428)
    AutoLinearLayout llTitle;
    @BindView(2131755185)
    TextView tvBack;
    @BindView(2131755237)
    LinearLayout llElecticianInfo;
    @BindView(2131755238)
    TextView tvName;
    @BindView(2131755239)
    TextView tvGride;
    @BindView(2131755248)
    TextView tvNumber;
    @BindView(2131755249)
    TextView tvTime;
    @BindView(2131755240)
    TextView tvReceiveRate;
    @BindView(2131755245)
    TextView tvEvaluate;
    @BindView(2131755244)
    RatingBar ratingBar;
    @BindView(2131755246)
    TextView tvSpecial;
    @BindView(2131755247)
    TextView tvNetwork;
    @BindView(2131755250)
    TextView tvDistance;
    @BindView(2131755251)
    TextView tvTimeNeed;
    @BindView(2131755241)
    AutoLinearLayout llPhone;
    @BindView(2131755242)
    ImageView imgPhone;
    @BindView(2131755243)
    TextView tvPhone;
    @BindView(2131755252)
    AutoLinearLayout llPaifa;
    @BindView(2131755254)
    TextView tvDistribute;
    @BindView(2131755253)
    TextView tvIgnore;
    @BindView(2131755255)
    AutoLinearLayout llJiedan;
    @BindView(2131755256)
    TextView tvReceive;
    @BindView(2131755257)
    AutoLinearLayout llQiandao;
    @BindView(2131755258)
    TextView tvSign;
    @BindView(2131755259)
    AutoLinearLayout llWancheng;
    @BindView(2131755260)
    TextView tvEnter;
    @BindView(2131755261)
    AutoLinearLayout llYanqi;
    @BindView(2131755262)
    TextView tvYqIgnore;
    @BindView(2131755263)
    TextView tvYqDistribute;
    @BindView(2131755264)
    AutoLinearLayout llTuihui;
    @BindView(2131755265)
    TextView tvThDistribute;
    @BindView(2131755228)
    AutoLinearLayout llShow;

    @BindView(2131755432)
    ImageView imgTelBook;
    /**
     * The order being shown, read from the "data" intent extra in onCreate. initMap,
     * bindOrderState and most handlers dereference it, so it must be set before they run.
     */
    RepairOrder order;
    /**
     * One entry per electrician that has a usable position. Key "electrician" holds the
     * ElectricianService and key "location" holds the matching Location. locationCallback fills
     * it; marker drawing, search, the reset button and onMarkerClick read it.
     */
    List<Map<String, Object>> markerItems;
    /**
     * Employee ids joined for LocationApi.observeLocations, each followed by a comma, so ids E1
     * and E2 give "E1,E2,". Created empty in initCallbacks.
     */
    StringBuffer ids;
    /**
     * Completion handler for the receive-order request that onClick() starts after confirmation.
     */
    ResultCallback orderCallback;
    /**
     * Always this activity, set in onCreate. It is used as the Context for dialogs, toasts and
     * started activities.
     */
    Activity activity;
    /**
     * Marker tapped last, set by onMarkerClick. showElectricianInfo measures the distance from the
     * order to this marker's position, so it must be set before that method runs.
     */
    Marker marker;
    BitmapDescriptor myLocationIcon;

    //初始化页面
    public DistributeMapActivity() {
        super(R.layout.activity_distribute_map);
    }

    /**
     * Checks six runtime permissions: camera, coarse and fine location, external-storage write,
     * phone state and calling. If any is missing, all six are requested with request code 0 and
     * initialization waits for onRequestPermissionsResult. Otherwise initMap, bindOrderState and
     * initCallbacks run right away, in the same order that onCreate and the permission result use.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, 0);
        } else {
            initMap();
            bindOrderState();
            initCallbacks();
        }
    }

    //展示地图上的维修电工
    private void showElectricianMarkers() {
        // Draws one marker per markerItems entry and widens maxDistance. maxDistance already holds
        // the order-to-device distance from the location listener, so the zoom picked below keeps
        // every electrician and the device in view.
        for (int k = 0; k < markerItems.size(); k++) {
            Map<String, Object> item = markerItems.get(k);
            ElectricianService electrician = (ElectricianService) item.get("electrician");
            Location loc = (Location) item.get("location");
            // The location text is a comma-separated pair, latitude first and longitude second.
            // Each half goes through StringUtils.extractDigits before Double.valueOf, so the text
            // must contain a comma.
            String[] ll = loc.getLocation().split(",");
            String slat = StringUtils.extractDigits(ll[0]);
            String slng = StringUtils.extractDigits(ll[1]);
            LatLng ellocation = new LatLng(Double.valueOf(slat), Double.valueOf(slng));
            // DistanceUtil returns metres, the same unit used by zoomLevels.
            double distance = DistanceUtil.getDistance(orderPosition, ellocation);
            if (distance > maxDistance) maxDistance = distance;
            View electricianView = LayoutInflater.from(this).inflate(R.layout.inflate_mark_loaction0, null);
            ImageView imgFlag = ((ImageView) electricianView.findViewById(R.id.imgFlag));
            ((TextView) electricianView.findViewById(R.id.tvName)).setText(electrician.getName());
            // An isBusy value of "1" selects the busy icon; any other value selects the free icon.
            if (electrician.getIsBusy().equals("1"))
                imgFlag.setImageResource(R.drawable.elebusy);
            else imgFlag.setImageResource(R.drawable.elecfree);
            BitmapDescriptor eleBitmap = BitmapDescriptorFactory.fromView(electricianView);
            MarkerOptions eleOption = new MarkerOptions().position(ellocation).icon(eleBitmap).zIndex(5);
            // The employee id stored in extraInfo under "data" marks this as an electrician
            // marker. onMarkerClick matches it against Location.getUser and treats markers without
            // extraInfo as the order marker.
            Bundle eleBundle = new Bundle();
            eleBundle.putSerializable("data", electrician.getEmployeeId());
            eleOption.extraInfo(eleBundle);
            baiduMap.addOverlay(eleOption);
        }
        //选择能容纳最远距离的缩放级别
        int i = 0;
        // Scans zoomLevels from the largest threshold down and stops at the first one below
        // maxDistance; the map zoom is that index plus 4. Example: a maxDistance of 3000 passes
        // 5000 at index 9 and stops at 2000 at index 10, giving zoom 14. If maxDistance is 0, no
        // entry is below it, i reaches 17 and the zoom is 21.
        while (i < 17) {
            if (zoomLevels[i] < maxDistance) break;
            i++;
        }
        // Centres on the order at the chosen zoom, replacing the zoom-20 animation that initMap
        // started.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(orderPosition, i + 4);
        baiduMap.setMapStatus(statusUpdate);
    }

    /**
     * Sets the page title and makes the left title-bar button close the activity.
     */
    private void initTitleBar() {
        //地图title
        setPageTitle("地图");
        //返回上层页面
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Receiver calls this with the broadcast's "key" extra. It finishes the most recently created
     * instance and then rebroadcasts the key through UiUtils, but only for "0", "3", "4" and "5";
     * any other key only closes the screen. After onDestroy clears currentActivity it does
     * nothing.
     */
    public static void dispatchResult(String key) {
        if (currentActivity == null) return;
        // finish only schedules the close, so currentActivity can still act as the Context for the
        // broadcasts below.
        currentActivity.finish();
        switch (key) {
            case "0":
                UiUtils.sendBroadcastWithExtra(currentActivity, "0");
                break;
            case "3":
                UiUtils.sendBroadcastWithExtra(currentActivity, "3");
                break;
            case "4":
                UiUtils.sendBroadcastWithExtra(currentActivity, "4");
                break;
            case "5":
                UiUtils.sendBroadcastWithExtra(currentActivity, "5");
                break;
        }
    }

    /**
     * Electrician chosen by the last search match or left by the reset loop.
     * onGetReverseGeoCodeResult takes its name and busy flag for the highlighted marker.
     */
    ElectricianService selectedService;

    //查找电工
    public void loadElectrician(final Electrician electrician) {
        // Middle step of the mode-0 marker-tap chain. It fetches the electrician by employee id,
        // stores the result in the electrician field, then requests service statistics by
        // electrician id. electricianInfoCallback handles those statistics and copies identity and
        // credentials from the stored field. An error at this step hides the info panel.
        ElectricianApi api = new ElectricianApi();
        api.fetchElectrician(electrician.getEmployeeId(), new BaseObserver<BaseResponse<Electrician>>() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Throwable e) {
                llElecticianInfo.setVisibility(View.GONE);
            }

            @Override
            public void onNext(BaseResponse<Electrician> value) {

                // This local shadows the parameter, so the freshly fetched record is the one
                // stored and used for loadServiceInfo.
                Electrician electrician = value.getData();
                DistributeMapActivity.this.electrician = electrician;
                new ElectricianApi().loadServiceInfo(electrician.getElectricianId(), electricianInfoCallback);
            }
        });
    }

    //展示电工信息
    public void showElectricianInfo(final ElectricianService item) {
        // Fills the electrician info panel. The three switches turn credential codes into labels,
        // and a code that is not listed leaves its label empty. Distance and travel time are
        // measured to the tapped marker rather than to the item's own location.
        String professional = "";
        String special = "";
        String network = "";
        switch (item.getProfessionalCredential()) {
            case "020301":
                professional = "初级电工";
                break;
            case "020302":
                professional = "中级电工";
                break;
            case "020303":
                professional = "高级电工";
                break;
            case "020304":
                professional = "技师电工";
                break;
            case "020305":
                professional = "高级技师电工";
                break;
            case "020306":
                professional = "无";
                break;
        }
        switch (item.getSpecialCertificate()) {
            case "020101":
                special = "高压";
                break;
            case "020102":
                special = "低压";
                break;
            case "020103":
                special = "无";
                break;
            case "020104":
                special = "防爆";
                break;
        }
        tvSpecial.setText(special);
        switch (item.getNetworkLicence()) {
            case "01":
                network = "低压";
                break;
            case "02":
                network = "高压";
                break;
            case "03":
                network = "特种";
                break;
            case "04":
                network = "无";
                break;
        }
        // Distance in metres from the order to the tapped marker. Above 1000 m it is shown in km
        // with at most one decimal, so 2345 m reads "2.3km" and 850 m reads "850m".
        double distance = DistanceUtil.getDistance(orderPosition, new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
        if (distance > 1000) {
            tvDistance.setText(distanceFormat.format(distance / 1000) + "km");
        } else {
            tvDistance.setText(distanceFormat.format(distance) + "m");
        }
        // Travel time assumes 20 km/h. Above one hour it is shown in hours with one decimal, so 30
        // km gives "1.5h". Otherwise it is shown in minutes as km times 3, the same speed, so 2.5
        // km gives "7.5min".
        double timeNeed = distance / 1000 / 20;
        if (timeNeed > 1) {
            tvTimeNeed.setText(String.format("%.1fh", timeNeed));
        } else {
            tvTimeNeed.setText(distanceFormat.format(distance / 1000 * 3) + "min");
        }
        tvNetwork.setText(network);
        tvGride.setText(professional);
        tvNumber.setText(item.getCompleteOrderCount() + "单");
        // receiveOrderTime is in milliseconds and is truncated to whole minutes, so 150000 gives
        // "2分钟".
        tvTime.setText((int) (item.getReceiveOrderTime() / 1000 / 60) + "分钟");
        // The efficiency is a fraction scaled to a percentage, so 0.856 shows as "85.6%".
        tvReceiveRate.setText("接单率: " + distanceFormat.format(item.getReceiveOrdeEfficiency() * 100) + "%");
        // The rating bar is for display only; setClickable(false) stops taps from changing the
        // shown score.
        ratingBar.setStar((float) item.getEvaluate());
        ratingBar.setClickable(false);
        tvEvaluate.setText("" + distanceFormat.format(item.getEvaluate()));
        tvPhone.setText(item.getCellphone());

        // Dialling always goes through callPhone's confirmation dialog. From Android M on,
        // CALL_PHONE must already be granted; otherwise a toast asks for it and nothing is
        // dialled. Below M, permissions are granted at install time, so the check is skipped.
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(DistributeMapActivity.this, "请手动赋予权限");
                    } else {
                        //使用系统拨号
                        callPhone(item.getCellphone());
                    }
                } else {
                    callPhone(item.getCellphone());
                }
            }
        });
    }

    TelDialog telDialog;

    /**
     * Shows a TelDialog that carries the number. The first listener only dismisses. The second
     * sends an ACTION_CALL intent for "tel:" plus the number, which dials directly and needs
     * CALL_PHONE, and then dismisses. The dialog is kept in telDialog so both listeners can close
     * it.
     */
    public void callPhone(final String phone){
        telDialog = new TelDialog(this, R.style.CustomDialog, phone, "", "", new OnCancelListener() {
            @Override
            public void onClick() {
                telDialog.dismiss();
            }
        }, new OnCancelListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
                telDialog.dismiss();
            }
        });
        telDialog.show();
    }

    @Override
    protected String getTitleText() {
        // No title comes from here; initTitleBar sets it with setPageTitle.
        return null;
    }

    @Override
    public void initViews() {

    }

    //获取定位
    public class MyLocationListener implements BDLocationListener {
        /**
         * Handles a location update. It shows the device position, draws a 40 m circle around it,
         * stops further updates, folds the order-to-device distance into maxDistance and calls
         * loadLocations. That call needs bindOrderState and initCallbacks to have run already.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // onDestroy sets mMapView to null, so an update that arrives after destruction returns
            // here.
            if (location == null || mMapView == null) {
                return;
            }
            // The direction shown is fixed at 100 and is not taken from the update.
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locationData);
            LogUtils.debug("" + location.getLatitude());
            LogUtils.debug("" + location.getLongitude());
            currentPosition = new LatLng(location.getLatitude(), location.getLongitude());
            // Stopping here means the circle and loadLocations follow only the first update, even
            // though initMap asks for one every 1000 ms.
            locationClient.stop();
            CircleOptions circleOptions = new CircleOptions();

            /* 传入中心点坐标信息，半径等属性信息 */
            circleOptions.center(currentPosition).radius(40).fillColor(getResources().getColor(R.color.blue_map_sc));
            baiduMap.addOverlay(circleOptions);
            // Counting the device distance in maxDistance lets the zoom chosen later keep the
            // user's own position on screen.
            double distance = DistanceUtil.getDistance(orderPosition, currentPosition);
            if (distance > maxDistance) maxDistance = distance;
            loadLocations();
        }

        /**
         * Required by the listener interface; the handler does nothing.
         */
        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {

        }

    }

    //初始化百度地图
    public void initMap() {
        // Sets up the location layer, a GPS location client and the order marker, wires the
        // geocoder and the marker and touch listeners, then starts locating. It needs the order to
        // be set. It assigns orderPosition, which every later distance calculation reads.
        baiduMap = mMapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //use default
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;

        MyLocationConfiguration config = new MyLocationConfiguration(locationMode, true, myLocationIcon);
        baiduMap.setMyLocationConfigeration(config);
        // 定位初始化
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // bd09ll is the latitude/longitude system the Baidu map uses, so updates can be plotted
        // and measured without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for an update every 1000 ms; the listener stops the client after the first one.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        // 设置地图标注
        LogUtils.debug("" + order.getLatitude());
        LogUtils.debug("" + order.getLongitude());
        // The order's coordinates arrive as text and are parsed with Double.valueOf, which throws
        // NumberFormatException on text that is not a number.
        orderPosition = new LatLng(Double.valueOf(order.getLatitude()), Double.valueOf(order.getLongitude()));
        View markerView = LayoutInflater.from(this).inflate(R.layout.inflate_mark_loaction0, null);
        ImageView imageFlag = ((ImageView) markerView.findViewById(R.id.imgFlag));
        ((TextView) markerView.findViewById(R.id.tvName)).setText(order.getPowerClientName());
        imageFlag.setImageResource(R.drawable.location_red);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
        // The order marker gets no extraInfo, which is how onMarkerClick tells it apart from
        // electrician markers.
        OverlayOptions option2 = new MarkerOptions().position(orderPosition).icon(bitmap).zIndex(5);

        baiduMap.addOverlay(option2);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 20 centred on the order holds until showElectricianMarkers chooses a zoom that fits
        // the electricians.
        builder.target(orderPosition).zoom(20.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        baiduMap.setOnMarkerClickListener(this);
        // Lifting a finger anywhere on the map hides the electrician info panel; tapping an
        // electrician marker through onMarkerClick shows it again.
        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //触摸屏幕时刻
                        LogUtils.debug("down");
                        break;
                    case MotionEvent.ACTION_UP:
                        //离开屏幕时刻
                        llElecticianInfo.setVisibility(View.GONE);
                        LogUtils.debug("up");
                        break;
                }
            }
        });
        // Started last so the listener, options and overlays are ready before the first update
        // arrives.
        locationClient.start();

    }

    /**
     * Opens Baidu map navigation from the device position to the order. Until the first location
     * update sets currentPosition, it only shows a "locating" toast. If the Baidu map app is
     * missing or cannot navigate, the exception is caught and a toast reports it.
     */
    public void navigate() {
        //构建导航参数
        if (currentPosition == null) {
            ToastUtil.show(this, "正在定位，请稍后");
            return;
        }
        NaviParaOption para = new NaviParaOption().startPoint(currentPosition).endPoint(orderPosition);

        try {
            BaiduMapNavigation.openBaiduMapNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            ToastUtil.show(this, "未安装百度地图或版本不支持导航");
        }
    }

    //根据工单状态显示UI
    public void bindOrderState() {
        // Wires the reset, start and search handlers, fills the order summary and elapsed time,
        // and shows at most one action panel for the user's position and the order status. It also
        // sets mode, which loadLocations reads, so it must run before the first location update.
        UserModel user = getUserModel();
        // The start-trip button appears only for the "运维电工" position when the distribution status
        // is "010203".
        if (user.getPosition().equals("运维电工") && order.getDistributionStatus().equals("010203"))
            btBegin.setVisibility(View.VISIBLE);
        else btBegin.setVisibility(View.GONE);
        // For "系统管理岗", the statuses "010101", "010108" and "010109" show the search bar. The
        // switch further down shows it again for the same statuses.
        if (user.getPosition().equals("系统管理岗") &&(order.getOrderStatus().equals("010101")||order.getOrderStatus().equals("010108")||order.getOrderStatus().equals("010109")))
            llSearch.setVisibility(View.VISIBLE);
        //初始化撤销按钮
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the search by rebuilding the order marker and every electrician marker
                // from markerItems. This skips the map-status update.
                edittext.setText("");
                mMapView.getMap().clear();
                View markerView = LayoutInflater.from(DistributeMapActivity.this).inflate(R.layout.inflate_mark_loaction0, null);
                ImageView imageFlag = ((ImageView) markerView.findViewById(R.id.imgFlag));
                ((TextView) markerView.findViewById(R.id.tvName)).setText(order.getPowerClientName());
                imageFlag.setImageResource(R.drawable.location_red);
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
                OverlayOptions option2 = new MarkerOptions().position(orderPosition).icon(bitmap).zIndex(5);
                baiduMap.addOverlay(option2);
                for (int k = 0; k < markerItems.size(); k++) {
                    ElectricianService ele = (ElectricianService) markerItems.get(k).get("electrician");
                    // After this loop, selectedService holds the last entry of markerItems.
                    selectedService = ele;
                    Location loc = (Location) markerItems.get(k).get("location");
                    String[] ll = loc.getLocation().split(",");
                    String slat = StringUtils.extractDigits(ll[0]);
                    String slng = StringUtils.extractDigits(ll[1]);
                    LatLng point = new LatLng(Double.valueOf(slat), Double.valueOf(slng));
                    View eleView = LayoutInflater.from(DistributeMapActivity.this).inflate(R.layout.inflate_mark_loaction0, null);
                    ImageView imageFlag1 = ((ImageView) eleView.findViewById(R.id.imgFlag));
                    ((TextView) eleView.findViewById(R.id.tvName)).setText(ele.getName());
                    if (ele.getIsBusy().equals("1"))
                        imageFlag1.setImageResource(R.drawable.elebusy);
                    else imageFlag1.setImageResource(R.drawable.elecfree);

                    BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromView(eleView);
                    Bundle eleBundle = new Bundle();
                    eleBundle.putSerializable("data", ele.getEmployeeId());
                    OverlayOptions option1 = new MarkerOptions().position(point).icon(bitmap1).zIndex(5).extraInfo(eleBundle);
                    baiduMap.addOverlay(option1);
                }
            }
        });
        btBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate();
            }
        });
        //查找结果
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and the name must match exactly.
                // Each match sets selectedService and starts a reverse geocode at that
                // electrician's coordinates. onGetReverseGeoCodeResult then redraws the map with
                // only the order and that electrician. With two matches, two lookups run and
                // selectedService keeps the later one.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (markerItems.size() > 0) {
                            boolean found = false;
                            for (int k = 0; k < markerItems.size(); k++) {
                                ElectricianService ele = (ElectricianService) markerItems.get(k).get("electrician");
                                if (ele.getName().equals(edittext.getText().toString())) {
                                    found = true;
                                    selectedService = ele;
                                    Location loc = (Location) markerItems.get(k).get("location");
                                    String[] ll = loc.getLocation().split(",");
                                    String slat = StringUtils.extractDigits(ll[0]);
                                    String slng = StringUtils.extractDigits(ll[1]);
                                    LatLng point = new LatLng(Double.valueOf(slat), Double.valueOf(slng));
                                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                                }
                            }
                            if (!found) ToastUtil.show(DistributeMapActivity.this, "未能搜索到结果");
                        } else ToastUtil.show(DistributeMapActivity.this, "未能搜索到结果");
                        break;
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        //已经历时
        int seconds = (int) ((order.getCurrentTime() - order.getSysLastModifiedTime()) / 1000);
        // Elapsed time since the order's last modification, formatted hh:mm:ss with two-digit
        // fields, so 3725 s gives "01:02:05". Hours are not wrapped at 24, so 90000 s gives
        // "25:00:00".
        String hours = new DecimalFormat("00").format(seconds / 3600);
        String minutes = new DecimalFormat("00").format(seconds % 3600 / 60);
        String secondsString = new DecimalFormat("00").format(seconds % 60);
        tvContinue.setText(hours + ":" + minutes + ":" + secondsString);
        tvPowerClient.setText(order.getPowerClientName());
        tvDevice.setText(order.getFaultDevice());
        // All action panels start hidden so that the switch below shows at most one.
        llPaifa.setVisibility(View.GONE);
        llJiedan.setVisibility(View.GONE);
        llQiandao.setVisibility(View.GONE);
        llTuihui.setVisibility(View.GONE);
        llWancheng.setVisibility(View.GONE);
        llYanqi.setVisibility(View.GONE);
        // a is the position of the status code in its list, or -1 when the code is not listed; -1
        // matches no case below.
        int a = -1;
        // For "系统管理岗", status "010101" or "010109" shows search and the distribute panel, and
        // "010108" shows search and the delay panel. Statuses "010102" to "010104" show the
        // send-back panel only when the order is flagged as sent back. Each of these cases sets
        // mode to 1 so that area electricians are loaded; other statuses leave mode unchanged.
        switch (user.getPosition()){
            case "系统管理岗":
                switch (order.getOrderStatus()){
                    case "010101":
                        a=0;
                        break;
                    case "010102":
                        a=1;
                        break;
                    case "010103":
                        a=2;
                        break;
                    case "010104":
                        a=3;
                        break;
                    case "010105":
                        a=4;
                        break;
                    case "010106":
                        a=5;
                        break;
                    case "010107":
                        a=6;
                        break;
                    case "010108":
                        a=7;
                        break;
                    case "010109":
                        a=8;
                        break;
                }
                switch (a){
                    case 0:
                        mode=1;
                        llSearch.setVisibility(View.VISIBLE);
                        llPaifa.setVisibility(View.VISIBLE);
                        llShow.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        if (order.isSendBack()&&user.getPosition().equals("系统管理岗")){
                            llTuihui.setVisibility(View.VISIBLE);
                            mode=1;
                        }
                        break;
                    case 7:
                        mode = 1;
                        llSearch.setVisibility(View.VISIBLE);
                        llYanqi.setVisibility(View.VISIBLE);
                        llShow.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        mode = 1;
                        llSearch.setVisibility(View.VISIBLE);
                        llPaifa.setVisibility(View.VISIBLE);
                        llShow.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // For "运维电工", distribution status "010201" shows the receive panel and "010203" shows
            // the sign-in panel. "010204" shows the complete panel, but only for the order's
            // primary electrician. mode keeps its initial 0, so markers come from the tel book.
            case "运维电工":
                switch (order.getDistributionStatus()){
                    case "010201":
                        //可接单
                        a=0;
                        break;
                    case "010202":
                        a=1;
                        break;
                    case "010203":
                        //可以签到
                        a=2;
                        break;
                    case "010204":
                        //可完成
                        a=3;
                        break;
                    case "010205":
                        a=4;
                        break;
                    case "010206":
                        a=5;
                }
                switch (a){
                    case 0:
                        llJiedan.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        llQiandao.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        LogUtils.debug(order.isPrimary()+"");
                        if (order.isPrimary()) {
                            llWancheng.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
            // For "站点负责人", statuses "010101" and "010109" set mode to 1 and every other status
            // sets it to 0; no action panel is shown.
            case "站点负责人":
                switch (order.getOrderStatus()){
                    case "010101":
                        a=0;
                        break;
                    case "010109":
                        a=1;
                        break;
                }
                switch (a){
                    case 0:
                        mode = 1;
                        break;
                    case 1:
                        mode = 1;
                        break;
                    default:
                        mode=0;
                        break;
                }
                break;
        }


    }

    /**
     * Distance thresholds in metres, from 2,000,000 down to 0. The index of the first threshold
     * below maxDistance, plus 4, becomes the zoom level.
     */
    int[] zoomLevels = new int[]{2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 100, 50, 20, 0};
    /**
     * Largest distance in metres from the order to the device or to any electrician marker. It
     * only ever grows.
     */
    double maxDistance = 0.0;
    LatLng orderPosition;
    /**
     * Device position from the first location update; it stays null until then, which navigate
     * checks.
     */
    LatLng currentPosition;
    public MyLocationListener locationListener = new MyLocationListener();
    GeoCoder geoCoder = null;
    /**
     * "0.#" keeps at most one decimal and drops a trailing zero, so 2.0 prints as "2" and 2.34
     * prints as "2.3".
     */
    DecimalFormat distanceFormat = new DecimalFormat("0.#");

    /**
     * Shown at the end of onCreate and dismissed when the coordinate request completes or fails,
     * or when the user cancels it.
     */
    private ProgressDialog mProgressDialog;
    //加载单一电工状态
    BaseObserver<BaseResponse<Map>> electricianInfoCallback;
    //加载一个或多个位置坐标
    BaseObserver<BaseResponse<List<Location>>> locationCallback;
    /**
     * First handler of the mode-0 marker-tap chain; it passes the fetched electrician on to
     * loadElectrician.
     */
    BaseObserver<BaseResponse<Electrician>> electricianCallback;

    //百度定位客户端
    LocationClient locationClient;
    //百度地图
    BaiduMap baiduMap;
    //百度定位类型
    private MyLocationConfiguration.LocationMode locationMode;

    /**
     * 1 loads every electrician in the order's area and 0 loads those in the order's tel book.
     * bindOrderState sets it.
     */
    int mode = 0;

    /**
     * Electrician stored by loadElectrician. electricianInfoCallback copies its identity and
     * credential codes.
     */
    Electrician electrician;
    /**
     * Candidates collected by loadLocations in the order of the first response; locationCallback
     * pairs them with coordinates.
     */
    List<ElectricianService> services;

    /**
     * Loads the candidates and then their coordinates in one RxJava chain. The first response is
     * filtered into services and ids, and flatMap turns that into a LocationApi request for those
     * ids, whose result goes to locationCallback. In both modes the logged-in user's own employee
     * id is left out.
     */
    public void loadLocations() {
        services.clear();
        UserModel user = getUserModel();
        final String customerId = user.getCustomerId();
        final String employeeId = user.getEmployeeId();
        // Area electricians arrive as full ElectricianService records, so onMarkerClick can show
        // them without a further request.
        if (mode==1) {
            //mode=1 获取区域内所有电工
            final ElectricianApi electricianApi = new ElectricianApi();
            //返回区域内电工信息
            electricianApi.observeElectricianServices(customerId, "", 0, order.getAreaId(), null)
                    .flatMap(new Function<BaseResponse<List<ElectricianService>>, io.reactivex.Observable<BaseResponse<List<Location>>>>() {
                        @Override
                        public io.reactivex.Observable<BaseResponse<List<Location>>> apply(BaseResponse<List<ElectricianService>> listBaseResponse) throws Exception {
                            List<ElectricianService> electricians = listBaseResponse.getDataList();
                            if (electricians != null) {
                                for (int m = 0; m < electricians.size(); m++) {
                                    // The user's own employee id is skipped, and each kept id is
                                    // appended with a trailing comma.
                                    if (!electricians.get(m).getEmployeeId().equals(employeeId)) {
                                        ids.append(((ElectricianService) electricians.get(m)).getEmployeeId());
                                        services.add(electricians.get(m));
                                        ids.append(",");
                                    }
                                }
                                LogUtils.debug(ids.toString());
                                io.reactivex.Observable<BaseResponse<List<Location>>> observable = new LocationApi().observeLocations(ids.toString());
                                return observable;
                            }
                            return null;
                        }
                    }).subscribe(locationCallback);
        } else {
            //mode=0 获取间通电话里面的电工
            final WorkOrderApi workOrderApi = new WorkOrderApi();
            //请求telbooks[]
            workOrderApi.observeTelBooks(order.getOrderId()).flatMap(new Function<BaseResponse<List<TelBook>>, io.reactivex.Observable<BaseResponse<List<Location>>>>() {
                @Override
                public io.reactivex.Observable<BaseResponse<List<Location>>> apply(BaseResponse<List<TelBook>> listBaseResponse) throws Exception {
                    // Entries typed "inputter" or "sender" are skipped, as are entries with no
                    // employee id and the user's own entry. Each kept entry becomes an
                    // ElectricianService holding only name, id, phone and busy flag, which is why
                    // mode 0 fetches full details when a marker is tapped.
                    List<TelBook> electricians = listBaseResponse.getDataList();
                    if (electricians != null&&electricians.size()>0) {
                        for (int m = 0; m < electricians.size(); m++) {
                            //        inputter  录入者
                            //        sender   发送者
                            //    提取普通电工
                            if (!electricians.get(m).getType().equals("inputter") && !electricians.get(m).getType().equals("sender")) {
                                if (electricians.get(m).getEmployeeId() != null&&!electricians.get(m).getEmployeeId().equals(employeeId)) {
                                    ElectricianService service = new ElectricianService();
                                    service.setName(electricians.get(m).getName());
                                    service.setEmployeeId(electricians.get(m).getEmployeeId());
                                    service.setCellphone(electricians.get(m).getPhone());
                                    service.setIsBusy(electricians.get(m).getBusy());
                                    ids.append(electricians.get(m).getEmployeeId());
                                    ids.append(",");
                                    services.add(service);
                                }
                            }
                        }
                        LogUtils.debug(ids.toString());
                        io.reactivex.Observable<BaseResponse<List<Location>>> observable = new LocationApi().observeLocations(ids.toString());
                        return observable;
                    }
                    return null;
                }
            }).subscribe(locationCallback);
        }
    }

    /**
     * Creates the shared lists, the id buffer and the four response handlers. loadLocations and
     * locationCallback depend on them, so this must run before the first location update reaches
     * MyLocationListener.
     */
    public void initCallbacks() {
        markerItems = new ArrayList();
        ids = new StringBuffer();
        services = new ArrayList();
        orderCallback = new ResultCallback() {
            @Override
            public void onError() {
            }

            // After a successful receive, shows a toast, closes the confirmation dialog, finishes
            // and broadcasts "1" through UiUtils. onError and onComplete do nothing here.
            @Override
            public void onNext(Object value) {
                ToastUtil.show(activity, "接单成功");
                telDialog.dismiss();
                finish();
                UiUtils.sendBroadcastWithExtra(DistributeMapActivity.this, "1");
            }

            @Override
            public void onComplete() {
            }
        };


        // Builds an ElectricianService for showElectricianInfo from two sources: identity and
        // credential codes from the electrician field set by loadElectrician, and statistics from
        // the response map. The map's numbers are read as Double, and a missing key leaves the
        // default value. Counts are truncated with intValue, so 12.0 becomes 12. An empty map
        // shows nothing.
        electricianInfoCallback = new BaseObserver<BaseResponse<Map>>() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Throwable e) {
                llElecticianInfo.setVisibility(View.GONE);
            }

            @Override
            public void onNext(BaseResponse<Map> value) {
                Map map = value.getData();
                if (map.size() != 0) {
                    Double completeOrderCount = (Double) map.get("completeOrderCount");
                    Double orderCount = (Double) map.get("orderCount");
                    Double receiveOrderCount = (Double) map.get("receiveOrderCount");
                    Double receiveOrdeEfficiency = (Double) map.get("receiveOrdeEfficiency");
                    Double receiveOrderTime = (Double) map.get("receiveOrderTime");
                    Double evaluate = (Double) map.get("evaluate");

                    ElectricianService electrician = new ElectricianService();
                    electrician.setEmployeeId(DistributeMapActivity.this.electrician.getEmployeeId());
                    electrician.setCellphone(DistributeMapActivity.this.electrician.getCellphone());
                    electrician.setName(DistributeMapActivity.this.electrician.getName());
                    electrician.setProfessionalCredential(DistributeMapActivity.this.electrician.getProfessionalCredential());
                    electrician.setNetworkLicence(DistributeMapActivity.this.electrician.getNetworkLicence());
                    electrician.setSpecialCertificate(DistributeMapActivity.this.electrician.getSpecialCertificate());
                    electrician.setAreaId(DistributeMapActivity.this.electrician.getAreaId());

                    if (completeOrderCount != null) {
                        electrician.setCompleteOrderCount(completeOrderCount.intValue());
                    }
                    if (orderCount != null) {
                        electrician.setOrderCount(orderCount.intValue());
                    }

                    if (receiveOrdeEfficiency != null) {
                        electrician.setReceiveOrdeEfficiency(receiveOrdeEfficiency);
                    }
                    if (receiveOrderCount != null) {
                        electrician.setReceiveOrderCount(receiveOrderCount.intValue());
                    }
                    if (receiveOrderTime != null) {
                        electrician.setReceiveOrderTime(receiveOrderTime);
                    }
                    if (evaluate != null) {
                        electrician.setEvaluate(evaluate);
                    }
                    electrician.setAreaId(DistributeMapActivity.this.electrician.getAreaId());
                    electrician.setIcon(DistributeMapActivity.this.electrician.getIcon());
                    showElectricianInfo(electrician);

                }
            }
        };

        electricianCallback = new BaseObserver<BaseResponse<Electrician>>() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Throwable e) {
                llElecticianInfo.setVisibility(View.GONE);
            }

            @Override
            public void onNext(BaseResponse<Electrician> value) {
                Electrician electrician = value.getData();
                loadElectrician(electrician);
            }
        };

        //加载电工坐标
        locationCallback = new BaseObserver<BaseResponse<List<Location>>>() {
            @Override
            public void onSuccess() {
                //缓冲加载
                if (mProgressDialog != null) mProgressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                //缓冲加载
                if (mProgressDialog != null) mProgressDialog.dismiss();
            }

            @Override
            public void onNext(BaseResponse<List<Location>> value) {
                // Joins services to locations where the employee id equals Location.getUser,
                // skipping locations that are null or "0.000000,0.000000". Only joined pairs go
                // into markerItems, so an electrician without a usable position gets no marker.
                // With a null list nothing is drawn and the initMap zoom stays.
                List<Location> leys = value.getDataList();
                if (leys != null) {
                    LogUtils.debug("" + leys.size());
                    for (int i = 0; i < services.size(); i++) {
                        for (int j = 0; j < leys.size(); j++) {
                            if (services.get(i).getEmployeeId().equals(leys.get(j).getUser())) {
                                if (leys.get(j).getLocation() != null && !leys.get(j).getLocation().equals("0.000000,0.000000")) {
                                    Map<String, Object> item = new HashMap<>();
                                    item.put("electrician", services.get(i));
                                    item.put("location", leys.get(j));
                                    markerItems.add(item);
                                }
                            }
                        }
                    }
                    showElectricianMarkers();
                }
            }
        };

    }

    /**
     * Receive button. The confirm listener sends the receive-order request with the session
     * electrician's id and the order's distribution and order ids, wrapped in a ProgressSubscriber
     * around orderCallback, which closes the dialog on success. The other listener only dismisses.
     */
    @OnClick(2131755256)
    public void onClick() {
        telDialog = new TelDialog(activity, R.style.CustomDialog, "确认接单?", "确定", "取消", new OnCancelListener() {
            @Override
            public void onClick() {
                WorkOrderApi workOrderApi = new WorkOrderApi();
                workOrderApi.receiveOrder(ElectricianSession.getInstance().getElectrician().getElectricianId(), order.getDistributionId(), order.getOrderId(), new ProgressSubscriber(orderCallback, activity));
            }
        }, new OnCancelListener() {
            @Override
            public void onClick() {
                telDialog.dismiss();
            }
        });
        telDialog.show();

    }

    /**
     * Opens the follow-up screen for the tapped action button and passes the order as "data";
     * every target except sign-in also gets "from" = "0". Both ignore buttons open IgnoreActivity,
     * the back button opens BackActivity, and all three distribute buttons open
     * OrderDistributeActivity.
     */
    @OnClick({2131755253, 2131755254, 2131755185, 2131755258, 2131755260, 2131755262, 2131755263, 2131755265})
    public void onClick(View v) {
        Intent intent = new Intent();
        if (v.getId() == R.id.tvIgnore) {
            intent.setClass(activity, IgnoreActivity.class);
            intent.putExtra("from", "0");
            intent.putExtra("data", order);
        } else if (v.getId() == R.id.tvDistribute) {
            intent.setClass(activity, OrderDistributeActivity.class);
            intent.putExtra("from", "0");
            intent.putExtra("data", order);
        } else if (v.getId() == R.id.tvBack) {
            intent.setClass(activity, BackActivity.class);
            intent.putExtra("from", "0");
            intent.putExtra("data", order);
        } else if (v.getId() == R.id.tvSign) {
            intent.setClass(activity, SignInActivity.class);
            intent.putExtra("data", order);

        } else if (v.getId() == R.id.tvEnter) {
            intent.setClass(activity, EnterActivity.class);
            intent.putExtra("from", "0");
            intent.putExtra("data", order);
        } else if (v.getId() == R.id.tvYqIgnore) {
            intent.setClass(activity, IgnoreActivity.class);
            intent.putExtra("from", "0");
            intent.putExtra("data", order);
        }else if (v.getId() == R.id.tvYqDistribute) {
            intent.setClass(activity, OrderDistributeActivity.class);
            intent.putExtra("from", "0");
            intent.putExtra("data", order);
        }else if (v.getId() == R.id.tvThDistribute) {
            intent.setClass(activity, OrderDistributeActivity.class);
            intent.putExtra("from", "0");
            intent.putExtra("data", order);
        }
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The dialog can be cancelled by the user, and its cancel handler dismisses it. It is
        // shown only after initialization has started below.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage("请稍后...");
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });
        activity = this;
        // Registers this instance as the one dispatchResult will finish. onDestroy clears it only
        // if no newer instance has replaced it.
        currentActivity = this;
        // Must be read before initMap and bindOrderState, which both dereference the order.
        order = (RepairOrder) getIntent().getSerializableExtra("data");
        initTitleBar();
        // Below Android M, permissions are granted at install time, so initialization runs
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtils.debug("0");
            checkPermissions();
        } else {
            initMap();
            bindOrderState();
            initCallbacks();
        }
        // Stays visible until locationCallback finishes or fails, which needs a location update
        // and both network requests.
        mProgressDialog.show();

    }

    @Override
    protected void onDestroy() {
        // The map, location client and geocoder exist only after initMap has run. If permissions
        // were refused they are still null and are skipped; the catch keeps super.onDestroy
        // reachable. mMapView is nulled so a late location callback returns early (see the check
        // in MyLocationListener).
        if (currentActivity == this) currentActivity = null;
        try {
            if (geoCoder != null) geoCoder.destroy();
            if (locationClient != null) locationClient.stop();
            if (baiduMap != null) baiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Only reverse lookups are issued here, so forward results need no handling.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * Result of a search lookup. On failure a toast is shown and the map is left unchanged. On
     * success the map is cleared and only the order marker and a search-style marker for
     * selectedService are drawn at the geocoded location, then the view is centred there. The
     * search marker has no extraInfo, so tapping it is handled like the order marker.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        mMapView.getMap().clear();
        View markerView = LayoutInflater.from(this).inflate(R.layout.inflate_mark_loaction0, null);
        ImageView imageFlag = ((ImageView) markerView.findViewById(R.id.imgFlag));
        ((TextView) markerView.findViewById(R.id.tvName)).setText(order.getPowerClientName());
        imageFlag.setImageResource(R.drawable.location_red);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
        OverlayOptions option2 = new MarkerOptions().position(orderPosition).icon(bitmap).zIndex(5);
        baiduMap.addOverlay(option2);

        View eleView = LayoutInflater.from(this).inflate(R.layout.inflate_mark_loaction, null);
        ImageView imageFlag1 = ((ImageView) eleView.findViewById(R.id.imgFlag));
        ((TextView) eleView.findViewById(R.id.tvName)).setText(selectedService.getName());
        // The busy flag chooses between the search-style busy and free icons, mirroring the choice
        // used for normal markers.
        if (selectedService.getIsBusy().equals("1"))
            imageFlag1.setImageResource(R.drawable.search_elebusy);
        else imageFlag1.setImageResource(R.drawable.search_elecfree);

        BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromView(eleView);
        OverlayOptions option1 = new MarkerOptions().position(reverseGeoCodeResult.getLocation()).icon(bitmap1).zIndex(5);
        baiduMap.addOverlay(option1);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(reverseGeoCodeResult.getLocation()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Finds the tapped electrician by comparing the marker's employee id with each location's
        // user, then fills the info panel. The method returns false in every case, so the map's
        // default marker handling still runs. A marker at exactly the order's coordinates is
        // ignored even if it has extraInfo.
        Bundle extraInfo = marker.getExtraInfo();
        //工单位置标注没有附加信息
        if (extraInfo == null) {
            return false;
        }
        String ly = extraInfo.getString("data");
        this.marker = marker;
        double slat = marker.getPosition().latitude;
        double slng = marker.getPosition().longitude;
        if (slat != orderPosition.latitude || slng != orderPosition.longitude) {
            for (int i = 0; i < markerItems.size(); i++) {
                Map<String, Object> map = markerItems.get(i);
                if (ly.equals(((Location) map.get("location")).getUser())) {
                    ElectricianService electrician = (ElectricianService) map.get("electrician");
                    tvName.setText(electrician.getName());
                    // In mode 0 the services come from the tel book and carry only name, id, phone
                    // and busy flag. Credentials and stats are therefore fetched from the server,
                    // and the chain is: electricianCallback, loadElectrician, loadServiceInfo,
                    // electricianInfoCallback, showElectricianInfo. In mode 1 the loaded service
                    // is shown directly.
                    if (mode == 0) {
                        if (llElecticianInfo.getVisibility() == View.GONE)
                            llElecticianInfo.setVisibility(View.VISIBLE);
                        ElectricianApi electricianApi = new ElectricianApi();
                        //获取电工信息
                        electricianApi.fetchElectrician(electrician.getEmployeeId(), electricianCallback);

                    } else {
                        if (llElecticianInfo.getVisibility() == View.GONE)
                            llElecticianInfo.setVisibility(View.VISIBLE);
                        showElectricianInfo(electrician);
                    }
                }
            }
        }

        return false;
    }


    /**
     * The MapView must receive the activity's lifecycle calls, so pause is forwarded before the
     * superclass call.
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * Request code 0 comes from checkPermissions, and results arrive in request order.
     * Initialization runs only if all six permissions were granted. Otherwise a toast asks for
     * them and the map, order state and callbacks stay uninitialized; onDestroy then skips the
     * null map objects.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED
                        && grantResults[4] == PackageManager.PERMISSION_GRANTED && grantResults[5] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.debug("success");
                    initMap();
                    bindOrderState();
                    initCallbacks();
                } else
                    ToastUtil.show(this, "请赋予权限");
                break;
        }

    }

    /**
     * Forwards resume to the MapView so that map rendering restarts along with the activity.
     */
    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * Static receiver that passes the intent's "key" extra to dispatchResult. It needs no activity
     * instance and reaches the screen through currentActivity.
     */
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String statusKey = intent.getStringExtra("key");
            dispatchResult(statusKey);
        }
    }

}
