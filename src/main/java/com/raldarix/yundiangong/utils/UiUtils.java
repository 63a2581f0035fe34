/*
 * Static UI helpers for Android screens. They cover subsampled bitmap decoding with a fallback
 * avatar, a styled TextView factory, and broadcasts with fixed action strings that receivers must
 * match exactly. They also include a shared double-click guard, a hit test that decides whether a
 * touch falls outside an EditText, and navigation back to MainActivity that closes the screens
 * above it.
 */
package com.raldarix.yundiangong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldarix.yundiangong.activity.MainActivity;
import com.raldarix.yundiangong.lib.R;

public class UiUtils
{
    /**
     * Uses outWidth and outHeight, so options must already hold a bounds-only decode. For example,
     * a 4000x3000 image requested at 1000x1000 gives ratios 4 and 3, and the method returns 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 获取原始图像尺寸
        final int rawHeight = options.outHeight;
        final int rawWidth = options.outWidth;
        int inSampleSize = 1;

        if (rawHeight > reqHeight || rawWidth > reqWidth) {

            // 计算缩放比例
            final int heightRatio = Math.round((float) rawHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) rawWidth / (float) reqWidth);

            // 选择较小的比例作为inSampleSize的值，以确保最终图像尺寸不小于请求的尺寸
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }
    /**
     * 根据请求的尺寸选择合适的inSampleSize并解码图像，解码失败时返回默认头像
     * @param res 资源
     * @param resId 图片文件路径
     * @param reqWidth 请求宽度
     * @param reqHeight 请求高度
     */
    public static Bitmap decodeSampledBitmap(Resources res, String resId, int reqWidth, int reqHeight) {

        // 读取图像尺寸但不加载到内存中
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // pixels. The flag must be cleared again before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resId, options);

        // 计算inSampleSize
        options.inSampleSize = UiUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        // A null decode, such as from a missing or unreadable file, falls back to the bundled
        // avatar drawable. Otherwise the file is decoded a second time, and that second bitmap is
        // returned.
        if(BitmapFactory.decodeFile(resId, options) == null)
        {
            return BitmapFactory.decodeResource(res, R.drawable.avatar1);
        }

        return BitmapFactory.decodeFile(resId, options);
    }

    /**
     * 创建TextView
     */
    public static TextView createTextView(Context context, String text)
    {
        TextView t = new TextView(context);
        // The size is 14sp, the unit TextView uses for a bare float, and the padding values are
        // raw pixels.
        t.setTextSize(14.0f);
        t.setPadding(0, 3, 0, 2);
        t.setTextColor(context.getResources().getColor(
                R.color.font_color_70));
        t.setText(text);
        return t;
    }

    // 发送无参数广播
    public static void sendMyBroadcast(Activity context)
    {
        Intent intent = new Intent();
        // Receivers must filter on this exact action string, and this broadcast carries no extras.
        intent.setAction("com.example.MYBROADCAST");
        context.sendBroadcast(intent);
    }

    // 发送带参数广播
    public static void sendBroadcastWithExtra(Activity context,
                                              String itemClassifyName)
    {
        Intent intent = new Intent();
        intent.setAction("com.example.BROADCAST");
        // The payload is stored under the extra key "key".
        intent.putExtra("key", itemClassifyName);
        context.sendBroadcast(intent);
    }

    /**
     * Static, so a single timestamp is shared by every caller in the process.
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick()
    {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click within 500 ms of the last accepted one returns true and leaves the timestamp
        // unchanged. With clicks at 1000, 1300 and 1700 ms, the results are false, true and false.
        // A zero gap is also accepted.
        if (0 < timeD && timeD < 500)
        {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isTouchOutsideEditText(View v, MotionEvent event)
    {
        if ((v != null) && v instanceof EditText)
        {
            // The EditText's window position is compared directly with the event's x and y, so the
            // event coordinates must be measured from the same window origin. The bounds are
            // exclusive, so a touch exactly on an edge counts as outside. A null view or a
            // non-EditText view returns false.
            int[] leftTop = { 0, 0 };
            // 获取 EditText 当前位置，这里是左上角（初始位置）
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)
            {
                // 保留点击EditText的事件
                return false;
            }
            else
            {
                return true;
            }

        }
        return false;
    }

    public static void sendUserBroadcast(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("com.example.USERBROADCAST");
        activity.sendBroadcast(intent);
    }

    // 回到主界面, 关闭其上的界面
    public static void returnToMain(Activity activity)
    {
        Intent intent = new Intent(activity, MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP finishes every activity above it.
        // SINGLE_TOP then hands the intent to that existing instance instead of recreating it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    // 发送带参数的地图广播
    public static void sendMapBroadcastWithExtra(Activity activity,
            String address)
    {
        Intent intent = new Intent();
        intent.setAction("com.example.MAPBROADCAST");
        // The map address travels under the extra key "key", just like the classify broadcast.
        intent.putExtra("key", address);
        activity.sendBroadcast(intent);
    }
}
