/*
 * Draws an animated check control in three layers. The bottom layer is an outer disc (or rounded
 * square) in currentColor, the middle is an inner fill in uncheckedColor scaled by circleScale,
 * and the top is a tick drawn while checked. setChecked either jumps every drawing field to its
 * final value through resetState or, when animated, starts ValueAnimator runs. These shrink or
 * grow the inner fill, blend the outer colour and bounce the outer size, while enableTick reveals
 * the tick later. onLayout has to run before the first draw, because it computes the centre,
 * stroke width and tick points that the drawing methods read. The checked flag survives saved
 * instance state inside a Bundle.
 */
package com.raldarix.yundiangong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Checkable;

import com.nineoldandroids.animation.ValueAnimator;
import com.raldarix.yundiangong.lib.R;

public class CheckView extends View implements Checkable {

    private final static int DEFAULT_CHECKED_COLOR = Color.parseColor("#0da7fe");
    private static final int DEFAULT_UNCHECKED_STROKE_COLOR = Color.parseColor("#828282");

    /**
     * Colour of the inner fill. While unchecked it covers the outer disc except for a ring
     * strokeWidth thick.
     */
    private int uncheckedColor;
    private int checkedColor;

    /**
     * Outer colour of the unchecked state, captured once from the attribute so blends always start
     * or end at it even after currentColor has moved.
     */
    private int uncheckedStrokeColor;
    /**
     * The colour actually painted for the outer shape. resetState and every animation frame
     * rewrite it.
     */
    private int currentColor;
    /**
     * Milliseconds, 300 by default. The bounce and uncheck runs last this long, the check shrink
     * lasts two thirds of it, and the tick is delayed by it.
     */
    private int duration;
    /**
     * Pixels from the attribute. onLayout resolves it; it then sets both the ring thickness and
     * the tick line width.
     */
    private int strokeWidth;

    private Paint tickPaint;
    private Paint uncheckedPaint;
    private Paint fillPaint;

    private Path tickPath;

    private Point center;
    /**
     * Start, lower corner and end of the tick, placed by onLayout.
     */
    private Point[] tickPoints;

    /**
     * Length of tick already drawn, measured along both strokes together. 0 means none and
     * firstLength + secondLength means the whole tick.
     */
    private float progressLength;
    private float secondLength;
    private float firstLength;

    /**
     * The value every bounce run ends on, and the resting bounceScale.
     */
    private static final int BOUNCE_ANIMATION_SCALE = 1;

    /**
     * bounceScale multiplies the outer radius. circleScale multiplies the inner fill radius: at 1
     * the view shows a ring, at 0 the whole disc shows currentColor.
     */
    private float bounceScale;
    private float circleScale;

    private boolean checked;
    /**
     * Kept false during an animated check until enableTick fires. The tick also needs the checked
     * flag to be drawn.
     */
    private boolean showTick;
    /**
     * Measured width cached by onLayout. It sets how far the tick grows per frame.
     */
    private int viewWidth;
    // 0 绘制圆形，其他值绘制圆角矩形
    public int shape = 0;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both scales start at 1, so before any setChecked call the view shows the unchecked ring at
     * full size.
     */
    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circleScale = 1;
        bounceScale = 1;
        initAttrs(attrs);
    }

    /**
     * Default is 20dp. EXACTLY uses the given size; AT_MOST takes the smaller of 20dp and the spec
     * size, and UNSPECIFIED keeps 20dp.
     */
    private int measureSize(int measureSpec) {
        int result = dpToPx(getContext(), 20);
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(result, specSize);
                break;
            default:
                // Any mode outside the three known ones measures as 0.
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating. For example, 20dp at density 2.625 gives
     * 52.5 + 0.5, which becomes 53.
     */
    public int dpToPx(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Puts every drawing field at the final look for the current flag without animating. When
     * checked, a circleScale of 0 hides the inner fill, the outer shape takes checkedColor, and a
     * full progressLength makes drawTick draw the whole tick and post no further frames. When
     * unchecked, the fill is restored, the stroke colour is used and tick progress returns to 0.
     */
    private void resetState() {
        showTick = true;
        bounceScale = BOUNCE_ANIMATION_SCALE;
        circleScale = checked ? 0 : 1;
        currentColor = checked ? checkedColor : uncheckedStrokeColor;
        progressLength = checked ? firstLength + secondLength : 0;
    }

    public void toggleWithAnimation(boolean animated) {
        setChecked(!isChecked(), animated);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * The order is the outer shape, then the inner fill over it, then the tick on top. Swapping
     * the first two would hide the ring.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawUncheckedBackground(canvas);
        drawFill(canvas);
        drawTickIfReady(canvas);
    }

    private void drawFill(Canvas canvas) {
        fillPaint.setColor(uncheckedColor);
        // For a 60 px view with a 6 px stroke, the radius is 24 at scale 1, which leaves a 6 px
        // ring; it is 12 at scale 0.5, and the fill vanishes at 0.
        float radius = (center.x - strokeWidth) * circleScale;
        if (shape == 0) {
            canvas.drawCircle(center.x, center.y, radius, fillPaint);
        } else {
            // The rounded square uses a fixed 5 px corner radius and the same half-size as the
            // circle's radius.
            canvas.drawRoundRect(new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius), 5f, 5f, fillPaint);
        }
    }

    private void drawUncheckedBackground(Canvas canvas) {
        uncheckedPaint.setColor(currentColor);
        // Half the width is the outer radius, so in a 60 px view it is 30, shrinking to 24 at the
        // bounce low point of 0.8.
        int radius = center.x;
        if (shape == 0) {
            canvas.drawCircle(center.x, center.y, radius * bounceScale, uncheckedPaint);
        } else {
            float cradius = radius * bounceScale;
            canvas.drawRoundRect(new RectF(center.x - cradius, center.y - cradius, center.x + cradius, center.y + cradius), 5f, 5f, uncheckedPaint);
        }
    }

    private void drawTickIfReady(Canvas canvas) {
        if (showTick && isChecked()) {
            drawTick(canvas);
        }
    }

    /**
     * The delay equals the bounce length. Showing the tick still requires isChecked, so an uncheck
     * during the delay leaves no tick.
     */
    private void enableTick() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showTick = true;
                postInvalidate();
            }
        }, duration);
    }

    // 分两段逐帧绘制对勾，progressLength为已绘制的长度
    private void drawTick(Canvas canvas) {
        tickPath.reset();
        // Each first-stroke frame adds max(viewWidth/20, 3) px, then draws from point 0 toward
        // point 1 by the fraction progressLength/firstLength. In a 60 px view the step is 3 and
        // firstLength is about 17, so this stroke takes about six frames.
        if (progressLength < firstLength) {
            float offset = Math.max(viewWidth / 20f, 3);
            progressLength += offset;
            float tempX = tickPoints[0].x + (tickPoints[1].x - tickPoints[0].x) * progressLength / firstLength;
            float tempY = tickPoints[0].y + (tickPoints[1].y - tickPoints[0].y) * progressLength / firstLength;
            tickPath.moveTo(tickPoints[0].x, tickPoints[0].y);
            tickPath.lineTo(tempX, tempY);
            canvas.drawPath(tickPath, tickPaint);
            // Clamping makes the second stroke start from exactly firstLength, so its fraction
            // starts at 0.
            if (progressLength > firstLength) progressLength = firstLength;
        } else {
            // The canvas is redrawn from scratch each frame, so the finished first stroke has to
            // be drawn again every time.
            tickPath.moveTo(tickPoints[0].x, tickPoints[0].y);
            tickPath.lineTo(tickPoints[1].x, tickPoints[1].y);
            canvas.drawPath(tickPath, tickPaint);
            if (progressLength < firstLength + secondLength) {
                // This moves from point 1 toward point 2 by (progressLength −
                // firstLength)/secondLength. In the 60 px example secondLength is about 26.9, so
                // it takes about nine frames.
                float tempX = tickPoints[1].x + (tickPoints[2].x - tickPoints[1].x) * (progressLength - firstLength) / secondLength;
                float tempY = tickPoints[1].y - (tickPoints[1].y - tickPoints[2].y) * (progressLength - firstLength) / secondLength;
                tickPath.reset();
                tickPath.moveTo(tickPoints[1].x, tickPoints[1].y);
                tickPath.lineTo(tempX, tempY);
                canvas.drawPath(tickPath, tickPaint);
                float offset = Math.max(viewWidth / 20, 3);
                progressLength += offset;
            } else {
                tickPath.reset();
                tickPath.moveTo(tickPoints[1].x, tickPoints[1].y);
                tickPath.lineTo(tickPoints[2].x, tickPoints[2].y);
                canvas.drawPath(tickPath, tickPaint);
            }
        }
        // The tick is driven by re-posting a redraw every 10 ms until the full length is reached,
        // not by an animator.
        if (progressLength < firstLength + secondLength) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    postInvalidate();
                }
            }, 10);
        }
    }

    /**
     * This reads the same CheckBox styleable as the enclosing CheckBox, so one XML tag configures
     * both. Unset attributes fall back to the class constants, white, 300 ms and shape 0.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.CheckBox);
        int tickColor = styledAttributes.getColor(R.styleable.CheckBox_colorTick, Color.WHITE);
        duration = styledAttributes.getInt(R.styleable.CheckBox_duration, 300);
        currentColor = styledAttributes.getColor(R.styleable.CheckBox_colorUncheckedStroke, DEFAULT_UNCHECKED_STROKE_COLOR);
        checkedColor = styledAttributes.getColor(R.styleable.CheckBox_colorChecked, DEFAULT_CHECKED_COLOR);
        uncheckedColor = styledAttributes.getColor(R.styleable.CheckBox_colorUnchecked, Color.WHITE);
        // A 0 px default leaves onLayout to derive the stroke width from the view size.
        strokeWidth = styledAttributes.getDimensionPixelSize(R.styleable.CheckBox_strokeWidth, dpToPx(getContext(), 0));
        shape = styledAttributes.getInt(R.styleable.CheckBox_shape, 0);

        styledAttributes.recycle();
        // A copy is kept because currentColor changes during animations, while the blends need the
        // original stroke colour.
        uncheckedStrokeColor = currentColor;
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(tickColor);
        uncheckedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        uncheckedPaint.setStyle(Paint.Style.FILL);
        uncheckedPaint.setColor(currentColor);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // drawFill replaces this colour with uncheckedColor on every draw.
        fillPaint.setColor(checkedColor);
        tickPath = new Path();
        center = new Point();
        tickPoints = new Point[3];
        tickPoints[0] = new Point();
        tickPoints[1] = new Point();
        tickPoints[2] = new Point();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = getMeasuredWidth();
        // The stroke defaults to a tenth of the width, is capped at a fifth and is never less than
        // 3. In a 60 px view, 0 becomes 6 and 20 becomes 12; in a 20 px view, 0 becomes 2 and is
        // raised to 3. The result is written back, so a later layout starts from it rather than
        // from 0.
        strokeWidth = strokeWidth == 0 ? getMeasuredWidth() / 10 : strokeWidth;
        strokeWidth = strokeWidth > getMeasuredWidth() / 5 ? getMeasuredWidth() / 5 : strokeWidth;
        strokeWidth = strokeWidth < 3 ? 3 : strokeWidth;
        center.x = viewWidth / 2;
        center.y = getMeasuredHeight() / 2;
        // Tick points sit on a 30 by 30 grid at (7,14), (13,20) and (22,10), scaled separately by
        // width and height. A 60 by 60 view gives (14,28), (26,40) and (44,20).
        tickPoints[0].x = Math.round(getMeasuredWidth() / 30f * 7);
        tickPoints[0].y = Math.round(getMeasuredHeight() / 30f * 14);
        tickPoints[1].x = Math.round(getMeasuredWidth() / 30f * 13);
        tickPoints[1].y = Math.round(getMeasuredHeight() / 30f * 20);
        tickPoints[2].x = Math.round(getMeasuredWidth() / 30f * 22);
        tickPoints[2].y = Math.round(getMeasuredHeight() / 30f * 10);
        // Stroke lengths drive the tick progress fractions. For 60 by 60 they are √288 ≈ 17.0 and
        // √724 ≈ 26.9.
        firstLength = (float) Math.sqrt(Math.pow(tickPoints[1].x - tickPoints[0].x, 2) + Math.pow(tickPoints[1].y - tickPoints[0].y, 2));
        secondLength = (float) Math.sqrt(Math.pow(tickPoints[2].x - tickPoints[1].x, 2) + Math.pow(tickPoints[2].y - tickPoints[1].y, 2));
        tickPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first and its result is then replaced, so the size comes only from
        // measureSize's 20dp rules.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The restored flag is applied without animation through resetState, and then the
            // nested state is handed to super. Non-Bundle states go straight to super.
            setChecked(bundle.getBoolean("CheckedState"));
            super.onRestoreInstanceState(bundle.getParcelable("InstanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }

    }

    /**
     * The keys here must match those read in onRestoreInstanceState.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("InstanceState", super.onSaveInstanceState());
        bundle.putBoolean("CheckedState", isChecked());
        return bundle;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        resetState();
        invalidate();
    }

    /**
     * The flag changes at once, so isChecked reports the new state throughout the animation.
     * Setting showTick to false and zeroing progressLength makes the tick redraw from its start
     * once enableTick fires.
     */
    public void setChecked(boolean checked, boolean animated) {
        if (animated) {
            showTick = false;
            this.checked = checked;
            progressLength = 0;
            if (checked) {
                animateCheck();
            } else {
                animateUncheck();
            }
        } else {
            setChecked(checked);
        }
    }

    // 按ratio在colorA与colorB之间线性混合，ratio为0时得到colorA
    private static int blendColor(int colorA, int colorB, float ratio) {
        // Red, green and blue are mixed separately and truncated, and the result is always fully
        // opaque, so input alpha is dropped. For example, channels of 200 and 0 at ratio 0.25 give
        // 150.
        final float inverseRatio = 1f - ratio;
        float a = ((colorA >> 16) & 0xff) * inverseRatio;
        float r = ((colorB >> 16) & 0xff) * ratio;
        float g = ((colorA >> 8) & 0xff) * inverseRatio;
        float b = ((colorB >> 8) & 0xff) * ratio;
        float c = (colorA & 0xff) * inverseRatio;
        float d = (colorB & 0xff) * ratio;
        return Color.argb(255, (int) (a + r), (int) (g + b), (int) (c + d));
    }

    /**
     * Two runs start together. The fill shrink uses (duration / 3) * 2 with integer division, so
     * 300 gives 200 ms and 200 gives 132 ms; the bounce spans the full duration. enableTick then
     * holds the tick back until the bounce has had its full length.
     */
    private void animateCheck() {
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration((int) (duration / 3 * 2));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleScale = (Float) animation.getAnimatedValue();
                // The colour follows circleScale: the saved stroke colour at 1, checkedColor at 0.
                currentColor = blendColor(uncheckedStrokeColor, checkedColor, 1 - circleScale);
                postInvalidate();
            }
        });
        animator.start();
        // The bounce dips to 0.8 mid-run and returns to 1. In a 60 px view the outer radius goes
        // 30, 24, 30.
        ValueAnimator bounceAnimator = ValueAnimator.ofFloat(1, 0.8f, BOUNCE_ANIMATION_SCALE);
        bounceAnimator.setDuration(duration);
        bounceAnimator.setInterpolator(new LinearInterpolator());
        bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bounceScale = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        bounceAnimator.start();
        enableTick();

    }

    /**
     * The fill grows from 0 to 1 over the full duration while the colour moves from checkedColor
     * to the stroke colour. No tick step is needed, because a tick is drawn only while checked.
     */
    private void animateUncheck() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleScale = (Float) animation.getAnimatedValue();
                currentColor = blendColor(checkedColor, uncheckedStrokeColor, circleScale);
                postInvalidate();
            }
        });
        animator.start();
        ValueAnimator bounceAnimator = ValueAnimator.ofFloat(1, 0.8f, BOUNCE_ANIMATION_SCALE);
        bounceAnimator.setDuration(duration);
        bounceAnimator.setInterpolator(new LinearInterpolator());
        bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bounceScale = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        bounceAnimator.start();
    }

    /**
     * Only the field is stored: currentColor is not changed and nothing is redrawn. The new colour
     * appears once resetState or an animation next computes currentColor.
     */
    public void setCheckedColor(int color) {
        this.checkedColor = color;

    }

    /**
     * No invalidate is called here; the value is read on the next onDraw.
     */
    public void setShape(int shape) {
        this.shape = shape;
    }

    /**
     * Toggles without animation, through resetState.
     */
    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

}
