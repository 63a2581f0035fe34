/*
 * Lets a WebView tell a pull container whether it is scrolled to the top of the page or to the
 * bottom of its scaled content.
 */
package com.raldarix.yundiangong.utils.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PullableWebView extends WebView implements Pullable {

    public PullableWebView(Context context) {
        super(context);
    }

    public PullableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableWebView(Context context, AttributeSet attrs, int defStyle) {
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
        // getContentHeight is multiplied by getScale to get view pixels. Content of 1000 at scale
        // 2 in a 1500 px view allows pull-up from scrollY 500.
        if (getScrollY() >= getContentHeight() * getScale() - getMeasuredHeight())
            return true;
        else
            return false;
    }

}
