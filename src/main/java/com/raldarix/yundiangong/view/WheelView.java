/*
 * Vertical picker built on a ScrollView that holds one LinearLayout of TextView rows: `offset`
 * blank rows, then one row per item, then `offset` blank rows again. The selected item index maps
 * to a scroll position of index times the row height, and that puts the item in the middle row.
 * Scroll changes keep `selectedIndex` and the row colours in step, and lifting the finger snaps to
 * the nearest row. Text size, padding and offset are read only while `setItems` builds rows, so
 * they must be set before it is called.
 */
package com.raldarix.yundiangong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: offset empty rows above and below the items, the row in the middle is the
 * selection. Scrolling snaps to a row; tapping a row selects it.
 */
public class WheelView extends ScrollView {
    private LinearLayout container;
    private List<String> items = new ArrayList<>();
    /**
     * Number of blank rows above and below the items; with 1 the view is three rows tall and the
     * middle one is the selection.
     */
    private int offset = 1;
    private int selectedIndex = 0;
    /**
     * Stays 0 until `setItems` measures a row; `onScrollChanged` does nothing while it is 0.
     */
    private int itemHeight = 0;
    private int textSize = 18;
    private int focusColor = 0xFF000000;
    private int outsideColor = 0xFFA0A0A0;
    private int[] textPadding = {0, 10, 0, 10};
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        linePaint.setColor(0xFF707070);
    }

    public void setDivideLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setTextFocusColor(int color) {
        focusColor = color;
    }

    public void setTextOutsideColor(int color) {
        outsideColor = color;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        textPadding = new int[]{left, top, right, bottom};
    }

    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        container.removeAllViews();
        for (int i = 0; i < offset; i++) container.addView(createRow(""));
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = createRow(items.get(i));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSeletion(index);
                }
            });
            container.addView(row);
        }
        for (int i = 0; i < offset; i++) container.addView(createRow(""));
        // The first child is always a blank row, and every row shares text size and padding, so
        // its measured height stands for all rows.
        View first = container.getChildAt(0);
        first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        itemHeight = first.getMeasuredHeight();
        // Example: offset 1 and a 60 px row give a view 180 px tall; this applies only when layout
        // params already exist.
        if (getLayoutParams() != null) getLayoutParams().height = itemHeight * (offset * 2 + 1);
        refreshColors();
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(textSize);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(textPadding[0], textPadding[1], textPadding[2], textPadding[3]);
        return tv;
    }

    public void setSeletion(final int index) {
        // Indexes below 0 become 0.
        selectedIndex = Math.max(0, index);
        refreshColors();
        // The scroll runs in a later main-thread message, after pending layout, so a call made
        // right after `setItems` still scrolls over the new rows.
        post(new Runnable() {
            @Override
            public void run() {
                // Example: index 3 with 60 px rows scrolls to 180; the visible middle row then
                // starts at 240, which is item 3 once the single blank row above is counted.
                smoothScrollTo(0, selectedIndex * itemHeight);
            }
        });
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    /**
     * Row i shows item i - offset, so the blank rows above get negative indexes and never take the
     * focus colour.
     */
    private void refreshColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i - offset == selectedIndex ? focusColor : outsideColor);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // Example: 60 px rows and t = 95 give round(1.58) = 2, capped at the last item; with
            // no items the cap is -1, which the next step turns into 0.
            int index = Math.min(Math.round((float) t / itemHeight), items.size() - 1);
            // Colours are repainted only when the row under the middle changes.
            if (index != selectedIndex) {
                selectedIndex = Math.max(0, index);
                refreshColors();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // On finger up, snaps to the row the scroll last rounded to.
            setSeletion(selectedIndex);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The canvas is in content coordinates, so the scroll is added. Example: offset 1, 60 px
        // rows and scrollY 120 draw lines at 180 and 240, around the middle row.
        int top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
