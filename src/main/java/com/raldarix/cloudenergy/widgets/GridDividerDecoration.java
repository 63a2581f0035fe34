/*
 * Draws, in onDraw and so beneath the item views, a bottom and a right edge line for each visible
 * child, using the child's own bounds and adding no item offsets.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a one-pixel light line below and to the right of every cell of a grid.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public GridDividerDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
        // Width is the screen density in pixels, at least 1, e.g. 3 px on a density-3 screen.
        paint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
            canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), paint);
        }
    }
}
