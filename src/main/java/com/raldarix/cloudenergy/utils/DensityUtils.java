package com.raldarix.cloudenergy.utils;

import android.content.Context;

/**
 * dp to pixel conversion for the screen of the given context.
 */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
