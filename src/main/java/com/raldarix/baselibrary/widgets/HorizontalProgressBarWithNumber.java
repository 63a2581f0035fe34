/*
 * Draws a horizontal progress bar by hand instead of with the platform drawable: a grey track
 * line, a coloured reached line over it, and a label just after the reached end. setFloatProgress
 * accepts fractional progress, applies a lower bound and keeps the integer progress rounded to
 * match. onMeasure fits the height to the thicker line or the text, and onDraw holds back room at
 * the right so the label always fits.
 */
package com.raldarix.baselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A flat bar: the track, the reached part over it, and a text (the center text, or the percent)
 * after the reached part.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    protected Paint paint = new Paint();
    protected int trackColor = Color.rgb(0xe6, 0xe6, 0xe6);
    protected int trackStrokeWidth = dp2px(4);
    protected int progressColor = Color.rgb(95, 174, 251);
    protected int progressStrokeWidth = dp2px(4);
    private int textColor = Color.rgb(0x66, 0x66, 0x66);
    private String centerText;
    /**
     * Stays 0 until setFloatProgress is called; while it is 0, onDraw falls back to getProgress.
     */
    private float floatProgress;
    /**
     * Starts at 0, so setFloatProgress raises values only after setMinProgress has been called.
     * The bound is applied when progress is set, not on later draws.
     */
    private float minProgress;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // Uses the platform's horizontal progress bar style. Max starts at 100, and a later setMax
        // changes the scale used in onDraw.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        paint.setAntiAlias(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
        invalidate();
    }

    /** Progress with a fraction (0 to max); below the minimum progress it shows the minimum. */
    public void setFloatProgress(float progress) {
        floatProgress = Math.max(progress, minProgress);
        // Math.round keeps the integer progress near the float one (42.6 gives 43), while onDraw
        // uses the float for a finer bar.
        setProgress(Math.round(floatProgress));
        invalidate();
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    /** The colour of the reached part. */
    public void setmReachedBarColor(int color) {
        progressColor = color;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the larger of the two stroke widths and the text's ascent-to-descent span,
        // plus vertical padding. Width takes whatever the parent offers.
        int height = (int) Math.max(Math.max(trackStrokeWidth, progressStrokeWidth), paint.descent() - paint.ascent())
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the left padding and the vertical middle, so the lines draw at y 0
        // and the text is centred on them.
        canvas.translate(getPaddingLeft(), getHeight() / 2f);

        // The percent uses integer division, so progress 37 of max 200 shows 18%.
        String text = centerText != null ? centerText : getProgress() * 100 / getMax() + "%";
        float textWidth = paint.measureText(text);
        // The bar ends before the label's width plus a 4 dp gap. For example, a 300 px view with
        // no padding, a 40 px label and density 2 (8 px gap) gives a 252 px bar.
        float barWidth = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - dp2px(4);
        float progress = floatProgress > 0 ? floatProgress : getProgress();
        // Capped at barWidth, so progress above max cannot push the line or the label past the
        // end.
        float reached = Math.min(barWidth, barWidth * progress / getMax());

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        // The track's thickness comes from the stroke width, since the track is drawn as a single
        // line.
        paint.setStrokeWidth(trackStrokeWidth);
        canvas.drawLine(0, 0, barWidth, 0, paint);
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressStrokeWidth);
        if (reached > 0) {
            canvas.drawLine(0, 0, reached, 0, paint);
        }
        paint.setColor(textColor);
        // The text starts 4 dp after the reached end. Because ascent is negative, the y offset
        // -(descent + ascent) / 2 centres the glyphs on the line.
        canvas.drawText(text, reached + dp2px(4), -(paint.descent() + paint.ascent()) / 2, paint);

        canvas.restore();
    }
}
