// Stand-in for the Baidu Map SDK (com.baidu.mapapi): SDK start-up; nothing to load, the context is
// kept. Written from this project's callers.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context;
    }
}
