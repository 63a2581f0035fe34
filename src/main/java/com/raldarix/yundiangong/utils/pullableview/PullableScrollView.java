/*
 * Lets a ScrollView tell a pull container, from its current vertical scroll offset, whether it
 * sits at its top (pull down) or at its bottom (pull up).
 */
package com.raldarix.yundiangong.utils.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以下拉刷新/上拉加载的ScrollView
 *
 */
public class PullableScrollView extends ScrollView implements Pullable {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean canPullDown() {
        if (getScrollY() == 0)
            // 没滑动才可以下拉
            return true;
        else
            return false;
    }


    @Override
    public boolean canPullUp() {
        // This needs a child at index 0. A child of 1500 px in a 1000 px view allows pull-up from
        // scrollY 500, and a child shorter than the view always allows it.
        if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()))
            return true;
        else
            return false;
    }

}
