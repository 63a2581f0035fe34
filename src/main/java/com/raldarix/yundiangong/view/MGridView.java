/*
 * Makes a GridView report the height of all its rows when autoHeight is true, so a scrolling
 * parent can hold it. With autoHeight false it measures normally.
 */
package com.raldarix.yundiangong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MGridView extends GridView {
    public boolean autoHeight=true;

    public MGridView(Context context) {
        this(context,null);
    }

    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs,0);

    }

    public MGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 展开全部内容，以便嵌套在可滚动的父布局中
        if(autoHeight){
            // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE>>2 is the
            // largest size it can carry.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
