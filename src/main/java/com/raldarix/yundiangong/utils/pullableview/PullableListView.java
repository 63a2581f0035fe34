/*
 * Answers the two Pullable questions from the list's current scroll state and child views.
 */
package com.raldarix.yundiangong.utils.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载的ListView*/
public class PullableListView extends ListView implements Pullable {
    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // 没有item的时候也可以下拉刷新; 否则要滑到ListView的顶部
        if (getCount() == 0) {
            return true;
        }
        // Child 0 is the first visible row. A top at or below 0 means that row is not scrolled
        // partly out of view.
        return getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0;
    }

    @Override
    public boolean canPullUp() {
        // 没有item的时候不能上拉加载; 否则最后一行要完全露出
        if (getCount() == 0) {
            return false;
        }
        // Child indexes count from the first visible row. If positions 10 to 14 are visible, the
        // last row is child 14 - 10 = 4.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        // The row's bottom is compared with the full measured height, so bottom padding is not
        // taken away.
        return getLastVisiblePosition() == getCount() - 1 && last != null && last.getBottom() <= getMeasuredHeight();
    }
}
