/*
 * SwipeRefreshLayout that lets a horizontal drag pass to its children, such as a ViewPager,
 * instead of treating it as a pull to refresh. onInterceptTouchEvent records the down point. On
 * each move until a drag is decided, it compares horizontal and vertical travel against the system
 * touch slop. Once a move is judged horizontal, the dragging flag keeps interception off until the
 * gesture ends.
 */
package com.raldarix.baselibrary.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Scaled system distance a finger must move before a move counts as a drag.
     */
    private final int touchSlop;

    private boolean dragging;
    private float downX;
    private float downY;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            // A new gesture resets the flag and records its start point for later moves.
            case MotionEvent.ACTION_DOWN: {
                downY = ev.getY();
                downX = ev.getX();
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if(!dragging) {
                    float currentY = ev.getY();
                    float currentX = ev.getX();
                    float yDiff = Math.abs(currentY - downY);
                    float xDiff = Math.abs(currentX - downX);
                    // A move counts as horizontal only when it passes the slop and travels more
                    // across than down. With a slop of 8, moving 20 across and 5 down qualifies,
                    // but 6 across does not.
                    if (xDiff > touchSlop && xDiff > yDiff) {
                        dragging = true;
                        return false;
                    }
                } else {
                    // 横向拖动中，不拦截
                    return false;
                }
                break;
            }

            // Both cancel and up end the gesture, so the next down starts undecided.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            default:
                break;
        }
        // Any gesture not judged horizontal, and all down, up and cancel events, go to the normal
        // refresh handling.
        return super.onInterceptTouchEvent(ev);
    }
}
