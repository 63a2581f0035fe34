/*
 * ViewPager that holds back an adapter until the view is attached to a window, and can also turn
 * off swiping. setAdapter passes the adapter straight through while the pager is attached.
 * Otherwise it stores the adapter as pending, and onAttachedToWindow applies the pending adapter
 * once and clears it. The attached flag follows the attach and detach callbacks and holds the
 * pager's only shared state.
 */
package com.raldarix.baselibrary.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LazyViewPager extends ViewPager {
    private boolean noScroll = false;

    /**
     * Becomes true in onAttachedToWindow and false in onDetachedFromWindow; setAdapter reads it to
     * choose between applying the adapter now or later.
     */
    private boolean attached = false;

    /**
     * Last adapter passed while detached; it is set on the next attach.
     */
    private PagerAdapter pendingAdapter;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Set before the pending adapter is applied, so any setAdapter call made during that step
        // goes straight through.
        attached = true;

        if(pendingAdapter != null) {
            super.setAdapter(pendingAdapter);
            pendingAdapter = null;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        attached = false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When noScroll is set, the pager neither intercepts nor handles touches, so children
        // receive the gestures and pages do not change by swiping.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }


    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if(attached) {
            super.setAdapter(adapter);
        }else {
            // Only the latest detached call is kept, and a null here discards an earlier pending
            // adapter.
            pendingAdapter = adapter;
        }
    }
}
