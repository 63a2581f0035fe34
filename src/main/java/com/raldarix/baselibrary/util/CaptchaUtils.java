/*
 * Makes a 200 by 70 pixel captcha bitmap with five random characters and four random lines, and
 * keeps the drawn code in the shared instance. getInstance hands out one lazily created instance.
 * Each createBitmap replaces the code, so getCode must be compared against the latest bitmap
 * shown. Before the first createBitmap the code is empty.
 */
package com.raldarix.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a random 5-character code; getCode() is the code of the last bitmap.
 */
public class CaptchaUtils {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static CaptchaUtils instance;

    private final Random random = new Random();
    private String code = "";

    /**
     * synchronized so that two threads calling at the same time cannot create two instances.
     */
    public static synchronized CaptchaUtils getInstance() {
        if (instance == null) {
            instance = new CaptchaUtils();
        }
        return instance;
    }

    public String getCode() {
        return code;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        int width = 200, height = 70;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        for (int i = 0; i < code.length(); i++) {
            // Each channel stays below 150, so the characters are darker than the white
            // background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Each character sits 36 px right of the one before, starting at x 15, so the fifth
            // starts at 159. Its baseline varies from 50 to 59.
            canvas.drawText(String.valueOf(code.charAt(i)), 15 + i * 36, 50 + random.nextInt(10), paint);
        }
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }
}
