// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written from this project's callers: a
// layout around one content view. Pulling the content down past its top starts a refresh, pulling it up past its
// end starts a load-more (if enabled): the header / bottom view shows and the listener's onRefresh / onLoadMore
// runs; finishRefreshing / finishLoadmore hide them again.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Turns a vertical drag on the first child into a refresh (content pulled down at least 60dp at
 * its top) or a load-more (pulled up as far at its end), showing the header or bottom view until
 * the matching finish call. Unlike TwinklingRefreshLayout, this stub animates nothing: the content
 * moves at half the finger's travel, jumps back on release, and the header appears only once the
 * refresh starts, not during the pull.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private View content;
    private View header;
    private View bottom;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private float pulled;
    private final int touchSlop;
    private final int threshold;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
    }

    public void setHeaderView(IHeaderView headerView) {
        if (header != null) removeView(header);
        header = headerView.getView();
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottom != null) removeView(bottom);
        bottom = bottomView.getView();
        bottom.setVisibility(loadingMore ? VISIBLE : GONE);
        addView(bottom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
    }

    public void startRefresh() {
        if (refreshing || loadingMore) return;
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(this);
    }

    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loadingMore) return;
        loadingMore = true;
        if (bottom != null) bottom.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottom != null) bottom.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loadingMore) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) return true;
                if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) return true;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pulled = (ev.getY() - downY) / 2;
                if (pulled < 0 && !enableLoadmore) pulled = 0;
                content.setTranslationY(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pulled >= threshold) startRefresh();
                    else if (pulled <= -threshold) startLoadMore();
                }
                pulled = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
