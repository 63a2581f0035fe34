package com.raldarix.baselibrary.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {

    /** Opens the app's market page, in the given market app when it is installed. */
    public static void openMarket(Context context, String appPackage, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        if (AppUtils.isAppInstalled(context, marketPackage)) {
            intent.setPackage(marketPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
