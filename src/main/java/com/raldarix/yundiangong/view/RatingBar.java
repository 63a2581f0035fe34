/*
 * Measures itself as five 16dp squares when the parent allows it. It draws the star character five
 * times in a row, orange for the first round(star) and grey for the rest.
 */
package com.raldarix.yundiangong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Display-only bar of five stars; setStar fills that many (halves are rounded).
 */
public class RatingBar extends View {
    private float star;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at density 2, size is 32 px, so the wanted size is 160 × 32.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 5, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets the height or a fifth of the width, whichever is smaller, so all five fit
        // even when the parent set another size.
        float size = Math.min(getHeight(), getWidth() / 5f);
        paint.setTextSize(size);
        for (int i = 0; i < 5; i++) {
            // Math.round turns 2.5 into 3 and 2.4 into 2. A value above 5 fills every star, and a
            // negative value fills none.
            paint.setColor(i < Math.round(star) ? Color.rgb(0xFF, 0xA8, 0x00) : Color.LTGRAY);
            // The baseline sits at 0.85 of the box, so most of the glyph lies above it within the
            // box.
            canvas.drawText("\u2605", i * size, size * 0.85f, paint);
        }
    }
}
