/*
 * Keeps a list of tag descriptions apart from its child views. addItem and removeItem change only
 * that list, and refresh() rebuilds one TextView per item, so changes show only after refresh()
 * runs. onMeasure and onLayout walk the children with the same wrap rule and the same 8dp gap, so
 * the measured height and the placement agree. A click reports the item's index and text to the
 * listener.
 */
package com.raldarix.yundiangong.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag layout: items flow left to right and wrap to a new row when a row is full. addItem and
 * removeItem change the list; refresh rebuilds the views from it.
 */
public class SelfAdaptionColumnLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int index, String text);

        /**
         * Fired only by removeItem; addItem does not call it.
         */
        void onCountChanged(int count);
    }

    private static class Item {
        String text;
        int textSize;
        int textColor;
        int hPadding;
        int vPadding;
        Drawable background;
    }

    private final List<Item> items = new ArrayList<>();
    private OnItemClickListener listener;

    public SelfAdaptionColumnLayout(Context context) {
        super(context);
    }

    public SelfAdaptionColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * hPadding and vPadding pad the text inside the tag (vertical in dp, horizontal four times that).
     */
    public void addItem(String text, int textSizeSp, int textColor, int hPadding, int vPadding, Drawable background) {
        // Nothing is redrawn and no listener is told here; the caller must run refresh().
        Item item = new Item();
        item.text = text;
        item.textSize = textSizeSp;
        item.textColor = textColor;
        item.hPadding = hPadding;
        item.vPadding = vPadding;
        item.background = background;
        items.add(item);
    }

    public void removeItem(int index) {
        // An index out of range throws. The views shown keep their old indexes until refresh(), so
        // a click before that reports the old numbering.
        items.remove(index);
        if (listener != null) {
            listener.onCountChanged(items.size());
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        // Clears the old views first, so repeated calls to refresh() do not stack duplicate tags.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            final Item item = items.get(i);
            // The index is fixed when the view is built, which is why removals need a refresh.
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(item.text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            tv.setTextColor(item.textColor);
            // Example: hPadding 3 and vPadding 2 at density 2 give h = 3*4*2 = 24 px and v = 2*2 =
            // 4 px.
            int h = (int) (item.hPadding * 4 * density), v = (int) (item.vPadding * density);
            tv.setPadding(h, v, h, v);
            if (item.background != null) {
                // Each tag gets its own copy of the drawable, so tags do not share one drawable's
                // bounds.
                tv.setBackground(item.background.getConstantState().newDrawable());
            }
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(index, item.text);
                    }
                }
            });
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child may grow up to the full width, and its height is left free.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // The tag wraps when it would pass the right edge, unless it is the first in its row.
            // An over-wide tag therefore sits alone and is not pushed to empty rows. Example with
            // width 300, no padding and a 16 px gap: tags of 120, 120 and 100 put x at 0 and then
            // 136, the third gives 272 + 100 > 300, and it wraps.
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            // The gap follows every tag, including the last in a row. It is counted in x, so the
            // next tag's edge check includes it.
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The width is always the spec's full size. The height adds the last row and the bottom
        // padding to the last row's top.
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps the same way as onMeasure only when the layout was given the width it measured
        // with.
        int width = r - l;
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            // Uses the sizes stored by onMeasure, so a measure pass must come first.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
