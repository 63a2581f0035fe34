// Stand-in for AndroidPicker (cn.qqtheme.framework) util.ScreenUtils: dp to pixels; written from this
// project's callers.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ScreenUtils {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
