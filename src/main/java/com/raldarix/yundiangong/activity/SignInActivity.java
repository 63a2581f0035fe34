/*
 * initView starts a Baidu location request with GPS, bd09ll coordinates and an address. The first
 * usable fix stops the request, hands the order, the current time and the location to
 * SignInSubmitActivity, and closes this screen. onDestroy stops the client again for the case
 * where the user leaves before any fix arrives.
 */
package com.raldarix.yundiangong.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.yundiangong.lib.R;

/**
 * 签到: locates the electrician, then opens SignInSubmitActivity with the order ("data"), the
 * position and the time of the fix.
 */
public class SignInActivity extends AppBaseActivity {
    private LocationClient locationClient;

    public SignInActivity() {
        super(R.layout.activity_sign_in);
    }

    @Override
    public void initView() {
        setTitleText("签到");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Once finish() has run, isFinishing() is true, so a late fix cannot open a second
                // submit screen.
                if (location == null || isFinishing()) {
                    return;
                }
                // Stopped first so that no further fixes come in while the next screen opens.
                locationClient.stop();
                Intent intent = new Intent(SignInActivity.this, SignInSubmitActivity.class);
                // The order arrives under "data" but leaves under "repairOrder", the key the next
                // screen is given.
                intent.putExtra("repairOrder", getIntent().getSerializableExtra("data"));
                // This is the device clock at the moment the fix arrived, not a server time.
                intent.putExtra("date", DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                intent.putExtra("myLocation", location);
                startActivity(intent);
                finish();
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll requests latitude and longitude in Baidu's own coordinate system instead of raw
        // GPS coordinates.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.stop();
    }
}
