/*
 * Sends events to Umeng's MobclickAgent. onEvent makes the one call, and logEvent, trackEvent and
 * trackPage forward to it unchanged, so a page name is counted as an ordinary event id.
 */
package com.raldarix.baselibrary.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng events; each name is counted as one event.
 */
public class AnalyticsUtils {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void logEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackPage(Context context, String page) {
        onEvent(context, page);
    }
}
