// Stand-in for the Baidu Location SDK (com.baidu.location): a location client that reports, on the
// main thread, the position a run sets (no GPS, no network); written from this project's callers.
//
// Where the device is: LocationClient.setLocation(latitude, longitude, address) from a test or run;
// otherwise the system properties baidu.location.latitude, baidu.location.longitude and
// (optional) baidu.location.address; otherwise DEFAULT_LATITUDE / DEFAULT_LONGITUDE with no address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final double DEFAULT_LATITUDE = 30.274085;
    public static final double DEFAULT_LONGITUDE = 120.155070;

    private static Double latitude;
    private static Double longitude;
    private static String address;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    /** Sets where every client reports the device to be; address may be null. */
    public static synchronized void setLocation(double latitude, double longitude, String address) {
        LocationClient.latitude = latitude;
        LocationClient.longitude = longitude;
        LocationClient.address = address;
    }

    static synchronized BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        if (latitude != null) {
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAddrStr(address);
        } else {
            location.setLatitude(Double.parseDouble(System.getProperty("baidu.location.latitude", String.valueOf(DEFAULT_LATITUDE))));
            location.setLongitude(Double.parseDouble(System.getProperty("baidu.location.longitude", String.valueOf(DEFAULT_LONGITUDE))));
            location.setAddrStr(System.getProperty("baidu.location.address"));
        }
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setRadius(10f);
        return location;
    }

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Reports a fix soon after, and then every scan span while started. */
    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
