/*
 * TextView whose three constructors each set its typeface to iconfont.ttf from the app's assets.
 * The font is loaded again for each view. Loading fails with a RuntimeException if the asset is
 * not found.
 */
package com.raldarix.baselibrary.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 设置控件字体样式
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    private void applyFont(final Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont.ttf"));
    }
}
