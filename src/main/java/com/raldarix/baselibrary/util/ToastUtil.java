/*
 * Shows short or long toasts from either a text or a string resource; showToast forwards to show.
 */
package com.raldarix.baselibrary.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int msgId) {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }

    /** Long toast from 3 s on, short below. */
    public static void show(Context context, int msgId, int durationMillis) {
        // Toast has only two lengths, so 2500 gives the short one, and 3000 or 5000 give the long
        // one.
        Toast.makeText(context, msgId, durationMillis >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
