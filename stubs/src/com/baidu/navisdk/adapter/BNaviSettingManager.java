// Stand-in for the Baidu Navi SDK (com.baidu.navisdk.adapter): navigation settings, kept as set;
// written from this project's callers.
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {
    private static int showTotalRoadConditionBar;
    private static int voiceMode;
    private static int realRoadCondition;

    public static void setShowTotalRoadConditionBar(int value) {
        showTotalRoadConditionBar = value;
    }

    public static void setVoiceMode(int value) {
        voiceMode = value;
    }

    public static void setRealRoadCondition(int value) {
        realRoadCondition = value;
    }
}
