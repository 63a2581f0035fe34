// Stand-in for AndroidAutoLayout (com.zhy.autolayout, not served): a FrameLayout the layouts name, written from this project's callers.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;

public class AutoFrameLayout extends android.widget.FrameLayout {
    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
