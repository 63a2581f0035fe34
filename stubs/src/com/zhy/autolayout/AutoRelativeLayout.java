// Stand-in for AndroidAutoLayout (com.zhy.autolayout, not served): a RelativeLayout the layouts name, written from this project's callers.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;

public class AutoRelativeLayout extends android.widget.RelativeLayout {
    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
