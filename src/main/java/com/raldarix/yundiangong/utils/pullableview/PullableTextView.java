/*
 * A TextView that tells a pull container both pull directions are always open, whatever its text
 * or scroll state, so a pull gesture can start from either end at any time.
 */
package com.raldarix.yundiangong.utils.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可以下拉刷新/上拉加载的TextView
 *
 */
public class PullableTextView extends TextView implements Pullable {
    public PullableTextView(Context context) {
        super(context);
    }

    public PullableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return true;

    }

    @Override
    public boolean canPullUp() {
        return true;
    }

}
