/*
 * Builds a horizontal row holding a CheckView and a text label, both configured from one XML
 * attribute set. Clicking the row toggles the CheckView with animation. The constructor computes
 * dpUnit before initAttrs, because initAttrs derives its default box size and label margin from
 * it. setChecked passes the state to the CheckView and then reports the CheckView's resulting
 * state to the listener. Clicks go straight to CheckView.toggleWithAnimation and so never reach
 * the listener.
 */
package com.raldarix.yundiangong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldarix.yundiangong.lib.R;

public class CheckBox extends LinearLayout {

    private CheckView checkView;
    private TextView label;
    /**
     * 10dp in pixels. The check box defaults to 2 units square and the label's left margin
     * defaults to 1 unit.
     */
    public int dpUnit;
    private OnCheckedChangeListener listener;

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.button);
        dpUnit = dpToPx(context, 10);

        initAttrs(context, attrs);

    }


    private void initAttrs(Context context, AttributeSet attrs) {
        // Read from the android namespace, defaulting to true. Null attrs, as from the
        // one-argument constructor, also give a clickable row.
        boolean clickable = attrs == null || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "clickable", true);
        // This goes through the overridden setPadding, so the row ends up with zero padding on all
        // sides.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        setClickable(clickable);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CheckBox);
        String value = typedArray.getString(R.styleable.CheckBox_text);
        int textColor = typedArray.getColor(R.styleable.CheckBox_textColor, Color.BLACK);
        // getDimension returns pixels, which is why the label is sized with COMPLEX_UNIT_PX below.
        // The 17dp default becomes 26 px at density 1.5 (25.5 + 0.5, truncated).
        float textSize = typedArray.getDimension(R.styleable.CheckBox_textSize, dpToPx(context, 17));
        int leftPadding = typedArray.getDimensionPixelOffset(R.styleable.CheckBox_middlePadding, dpUnit);
        int defwidth = typedArray.getDimensionPixelOffset(R.styleable.CheckBox_checkBoxWidth, dpUnit * 2);
        int defheight = typedArray.getDimensionPixelOffset(R.styleable.CheckBox_checkBoxHeight, dpUnit * 2);
        typedArray.recycle();
        LayoutParams checkViewPrams = new LayoutParams(defwidth, defheight);
        // The CheckView gets the same attrs, so colours, duration, shape and stroke width come
        // from this same XML tag.
        checkView = new CheckView(context, attrs);
        LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        label = new TextView(context);
        textViewParams.leftMargin = leftPadding;
        label.setLayoutParams(textViewParams);
        label.setText(value);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setTextColor(textColor);
        addView(checkView, checkViewPrams);
        addView(label, textViewParams);
        // The click listener is added only when clickable, so android:clickable="false" gives a
        // row that changes only through setChecked.
        if (isClickable()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkView.toggleWithAnimation(true);
                }
            });
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10dp at density
     * 2.625 gives 26.25 + 0.5, which becomes 26.
     */
    public int dpToPx(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * The listener fires on every call, even when the state does not change. The value it receives
     * is already the new one, even when animated, because CheckView sets its flag before starting
     * the animation.
     */
    public void setChecked(boolean checked, boolean animate) {
        checkView.setChecked(checked, animate);
        if (listener != null) {
            listener.onCheckedChanged(this, checkView.isChecked());
        }
    }


    public void setCheckedColor(int color) {
        checkView.setCheckedColor(color);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * All four arguments are ignored, so this view's padding is always zero.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {

        dpToPx(getContext(), 10);
        super.setPadding(0, 0, 0, 0);
    }

    /**
     * 0 draws a circle; any other value draws a rounded square.
     */
    public void setShape(int shape) {
        checkView.setShape(shape);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBox view, boolean isChecked);
    }

}
