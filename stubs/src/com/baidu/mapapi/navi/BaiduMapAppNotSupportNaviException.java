// Stand-in for the Baidu Map SDK (com.baidu.mapapi.navi): no installed map app can navigate; written
// from this project's callers.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
