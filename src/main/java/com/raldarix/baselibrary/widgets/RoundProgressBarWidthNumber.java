/*
 * Circular progress bar built on the horizontal progress bar with a number, reusing its paint,
 * colors, stroke widths and center text. onMeasure makes the view square and derives the radius
 * from the size it gets, and that radius is then used by onDraw. onDraw draws a full track circle,
 * then a glowing progress arc that starts at the top and runs clockwise, and finally the center
 * text. The radius starts at 30dp and can be overridden by the radius attribute.
 */
package com.raldarix.baselibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.raldarix.baselibrary.ui.R;

public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {
    private int maxStrokeWidth;
    private int radius = dp2px(30);

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBarWidthNumber);

        // This radius only sets the preferred size; onMeasure replaces it with one derived from
        // the measured width.
        radius = (int) typedArray.getDimension(R.styleable.RoundProgressBarWidthNumber_radius, radius);

        typedArray.recycle();

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true); // 消除锯齿
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();

        // Shifts the origin by padding plus half the wider stroke, so a stroke centred on the
        // circle's edge is not clipped.
        canvas.translate(getPaddingLeft() + maxStrokeWidth / 2, getPaddingTop() + maxStrokeWidth / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackStrokeWidth);
        canvas.drawCircle(radius, radius, radius, paint);

        paint.setColor(progressColor);
        paint.setStrokeWidth(progressStrokeWidth);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setShadowLayer(5, 0, 0, progressColor);

        // The fraction of max becomes degrees, for example progress 25 of 100 gives 90 degrees.
        // Starting at 270 degrees puts the arc's start at twelve o'clock.
        float sweep = getProgress() * 1.0f / getMax() * 360f;
        RectF rect = new RectF(0, 0, radius * 2, radius * 2);
        canvas.drawArc(rect, 270, sweep, false, paint);

        // The glow is cleared and the paint is switched to fill before the text is drawn, so the
        // text has no shadow and is not outlined.
        paint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        String centerStr = getCenterText();
        if(centerStr != null && centerStr.length() > 0) {
            float txtWidth = paint.measureText(centerStr);
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down and centres the glyphs vertically on the circle centre.
            float txtOffset = (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(centerStr, radius - txtWidth / 2, radius - txtOffset, paint);
        }

        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wider of the two strokes decides how much room the ring needs.
        maxStrokeWidth = Math.max(progressStrokeWidth, trackStrokeWidth);
        int defWidthOrHeight = 2 * radius + maxStrokeWidth + getPaddingLeft() + getPaddingRight();

        // Takes the smaller of the width and height each spec allows, so the view is square; exact
        // specs of 300 by 250 give 250.
        int width = Math.min(resolveSize(defWidthOrHeight, widthMeasureSpec), resolveSize(defWidthOrHeight, heightMeasureSpec));

        // With that 250px size, no padding and a 10px stroke, the radius becomes (250 - 0 - 0 -
        // 10) / 2 = 120.
        radius = (width - getPaddingLeft() - getPaddingRight() - maxStrokeWidth) / 2;
        setMeasuredDimension(width, width);
    }
}
