// Stand-in for AndroidAutoLayout (com.zhy.autolayout, not served): a TabLayout the layouts name, written from this project's callers.
package com.zhy.autolayout.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class AutoTabLayout extends TabLayout {
    public AutoTabLayout(Context context) {
        super(context);
    }

    public AutoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
