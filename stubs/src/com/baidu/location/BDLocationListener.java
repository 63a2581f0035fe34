// Stand-in for the Baidu Location SDK (com.baidu.location): receives the fixes of a LocationClient;
// written from this project's callers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
