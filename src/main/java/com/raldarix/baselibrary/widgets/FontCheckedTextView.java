/*
 * CheckedTextView that, in each of its three constructors, replaces its typeface with iconfont.ttf
 * loaded from the app's assets. Typeface.createFromAsset throws a RuntimeException if that asset
 * cannot be found. A new Typeface is created for every instance.
 */
package com.raldarix.baselibrary.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * 设置字体样式
 */
public class FontCheckedTextView extends CheckedTextView {

    public FontCheckedTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public FontCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public FontCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    private void applyFont(final Context context) {
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont.ttf"));
    }
}
