/*
 * A GridView that measures tall enough to hold all of its rows, for use inside a scrolling parent.
 * Each constructor sets a transparent selector.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ColorDrawable(0) is fully transparent, so pressed and selected cells show no highlight.
        setSelector(new ColorDrawable(0));
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelector(new ColorDrawable(0));
    }

    public NoScrollGridView(Context context) {
        super(context);
        setSelector(new ColorDrawable(0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an effectively unbounded height so every row is laid out
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
