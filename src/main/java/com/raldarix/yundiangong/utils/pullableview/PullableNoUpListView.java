/*
 * Gives a pull container a ListView that can only be pulled down. Pulling down is allowed when the
 * list is empty or scrolled to its very top, and pulling up is never allowed.
 */
package com.raldarix.yundiangong.utils.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 下拉刷新的ListView*/
public class PullableNoUpListView extends ListView implements Pullable {
    public PullableNoUpListView(Context context) {
        super(context);
    }

    public PullableNoUpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableNoUpListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // The top is reached when the first adapter item is visible and its view's top edge is not
        // above the list's top edge. A partly scrolled first row has a negative top, so it blocks
        // the pull.
        if (getCount() == 0) {
            // 没有item的时候也可以下拉刷新
            return true;
        } else if (getFirstVisiblePosition() == 0
                && getChildAt(0) != null
                && getChildAt(0).getTop() >= 0) {
            // 滑到ListView的顶部了
            return true;
        } else
            return false;
    }


    @Override
    public boolean canPullUp() {
        // 不支持上拉加载，所以返回值为false
        return false;
    }

}
