/*
 * Extends LinearLayout with divider drawing and an optional pass that sizes weighted children
 * equally, reading the standard divider attributes. The constructor loads the divider drawable,
 * the showDividers bit mask, the padding and the largest-child flag. setDividerDrawable caches the
 * drawable's intrinsic width and height, and both measuring and drawing use those sizes. During
 * measurement, measureChildWithMargins writes the sizes into child margins so LinearLayout leaves
 * gaps, and onDraw later paints the drawable into those gaps, using hasDividerBeforeChildAt to
 * decide where. onMeasure always runs the normal pass first, and re-measures weighted children
 * afterwards only when the largest-child flag is set.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IcsLinearLayout extends LinearLayout {

    /**
     * The order of these attributes fixes the TypedArray indices used in the constructor: 0
     * divider, 1 measureWithLargestChild, 2 showDividers, 3 dividerPadding.
     */
    private static final int[] DIVIDER_ATTRS = {
            android.R.attr.divider,
            android.R.attr.measureWithLargestChild,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding
    };
    /**
     * Before Honeycomb, ColorDrawable dividers are drawn through a canvas clip instead of
     * setBounds; the draw methods below branch on this flag.
     */
    private static final boolean HONEYCOMB_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    private Drawable dividerDrawable;
    private int dividerPadding;
    /**
     * Intrinsic divider size, taken from the drawable and 0 when there is none; it serves as the
     * gap margin in measureChildWithMargins and as the stroke thickness when drawing.
     */
    protected int dividerHeight;
    protected int dividerWidth;
    private boolean measureWithLargestChild;
    /**
     * Bit mask tested in hasDividerBeforeChildAt: 1 means before the first child, 2 between
     * children, 4 after the last.
     */
    private int showDividers;
    private boolean usesColorDivider;

    public IcsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, DIVIDER_ATTRS);
        // Goes through the setter so the sizes, the color flag and willNotDraw are derived
        // together; a null attribute equals the initial null field, so the setter then changes
        // nothing.
        setDividerDrawable(a.getDrawable(0));
        this.showDividers = a.getInt(2, 0);
        this.dividerPadding = a.getDimensionPixelSize(3, 0);
        this.measureWithLargestChild = a.getBoolean(1, false);
        a.recycle();
    }

    /**
     * Runs after super.onMeasure, so every child already has a measured size. Each visible child
     * with positive weight is re-measured to exactly the widest child's width, keeping its height,
     * and this layout's width becomes the sum of child widths, margins and horizontal padding.
     * Example: widths 40 (weighted), 100 (weighted) and 30 (unweighted), with no margins or
     * padding, give 100 + 100 + 30 = 230.
     */
    private void measureHorizontalWithLargestChild() {
        int i;
        int totalLength = 0;
        int childCount = getChildCount();
        int largestChild = 0;
        for (i = 0; i < childCount; i++) {
            // The maximum is taken over all children, GONE ones included.
            largestChild = Math.max(getChildAt(i).getMeasuredWidth(), largestChild);
        }
        for (i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.weight > 0.0f) {
                    child.measure(MeasureSpec.makeMeasureSpec(largestChild, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                    totalLength += largestChild;
                } else {
                    totalLength += child.getMeasuredWidth();
                }
                totalLength += lp.leftMargin + lp.rightMargin;
            }
        }
        setMeasuredDimension(totalLength + (getPaddingLeft() + getPaddingRight()), getMeasuredHeight());
    }

    /**
     * Vertical counterpart of the horizontal pass: weighted children are re-measured to the
     * tallest child's height, and only the measured height is replaced.
     */
    private void measureVerticalWithLargestChild() {
        int i;
        int totalLength = 0;
        int childCount = getChildCount();
        int largestChild = 0;
        for (i = 0; i < childCount; i++) {
            largestChild = Math.max(getChildAt(i).getMeasuredHeight(), largestChild);
        }
        for (i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.weight > 0.0f) {
                    child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(largestChild, MeasureSpec.EXACTLY));
                    totalLength += largestChild;
                } else {
                    totalLength += child.getMeasuredHeight();
                }
                totalLength += lp.topMargin + lp.bottomMargin;
            }
        }
        setMeasuredDimension(getMeasuredWidth(), totalLength + (getPaddingTop() + getPaddingBottom()));
    }

    /**
     * Draws a horizontal divider at the outer edge of the top margin of each visible child that
     * has a divider before it, then the end divider if bit 4 is set.
     */
    void drawDividersVertical(Canvas canvas) {
        int count = getChildCount();
        int i = 0;
        while (i < count) {
            View child = getChildAt(i);
            if (!(child == null || child.getVisibility() == View.GONE || !hasDividerBeforeChildAt(i))) {
                drawHorizontalDivider(canvas, child.getTop() - ((LayoutParams) child.getLayoutParams()).topMargin);
            }
            i++;
        }
        if (hasDividerBeforeChildAt(count)) {
            int bottom;
            // getChildAt(-1) returns null, which happens only with no children; the end divider
            // then sits dividerHeight above the bottom padding.
            View child2 = getChildAt(count - 1);
            if (child2 == null) {
                bottom = (getHeight() - getPaddingBottom()) - this.dividerHeight;
            } else {
                bottom = child2.getBottom();
            }
            drawHorizontalDivider(canvas, bottom);
        }
    }

    void drawHorizontalDivider(Canvas canvas, int top) {
        if (!this.usesColorDivider || HONEYCOMB_OR_LATER) {
            // The bounds span the width inside the horizontal padding, inset by dividerPadding on
            // each side, from top down to top + dividerHeight.
            this.dividerDrawable.setBounds(getPaddingLeft() + this.dividerPadding, top, (getWidth() - getPaddingRight()) - this.dividerPadding, this.dividerHeight + top);
            this.dividerDrawable.draw(canvas);
            return;
        }
        // Color dividers on older platforms are clipped instead of bounded
        canvas.save();
        // The drawable keeps its existing bounds and only the part inside this clip shows; the
        // restore below removes the clip before other drawing.
        canvas.clipRect(getPaddingLeft() + this.dividerPadding, top, (getWidth() - getPaddingRight()) - this.dividerPadding, this.dividerHeight + top);
        this.dividerDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Index 0 checks bit 1, and index getChildCount() checks bit 4. Any other index checks bit 2
     * and also needs an earlier child that is not GONE, so no middle divider comes before the
     * first visible child. Example: mask 2 with children GONE, VISIBLE, VISIBLE gives false for
     * index 1 and true for index 2.
     */
    protected boolean hasDividerBeforeChildAt(int childIndex) {
        boolean hasDivider = true;
        int count;
        if (childIndex == 0) {
            if ((this.showDividers & 1) == 0) {
                hasDivider = false;
            }
            return hasDivider;
        } else if (childIndex == getChildCount()) {
            if ((this.showDividers & 4) == 0) {
                hasDivider = false;
            }
            return hasDivider;
        } else if ((this.showDividers & 2) == 0) {
            return false;
        } else {
            count = childIndex - 1;
            while (count >= 0) {
                if (getChildAt(count).getVisibility() != View.GONE) {
                    return true;
                }
                count--;
            }
            return false;
        }
    }

    /**
     * Mirror of drawDividersVertical: dividers go at the left edge of each visible child's left
     * margin, and the end divider goes at the last child's right edge.
     */
    void drawDividersHorizontal(Canvas canvas) {
        int count = getChildCount();
        int i = 0;
        while (i < count) {
            View child = getChildAt(i);
            if (!(child == null || child.getVisibility() == View.GONE || !hasDividerBeforeChildAt(i))) {
                drawVerticalDivider(canvas, child.getLeft() - ((LayoutParams) child.getLayoutParams()).leftMargin);
            }
            i++;
        }
        if (hasDividerBeforeChildAt(count)) {
            int right;
            View child2 = getChildAt(count - 1);
            if (child2 == null) {
                right = (getWidth() - getPaddingRight()) - this.dividerWidth;
            } else {
                right = child2.getRight();
            }
            drawVerticalDivider(canvas, right);
        }
    }

    void drawVerticalDivider(Canvas canvas, int left) {
        if (!this.usesColorDivider || HONEYCOMB_OR_LATER) {
            // The bounds span the height inside the vertical padding, inset by dividerPadding at
            // top and bottom, from left to left + dividerWidth.
            this.dividerDrawable.setBounds(left, getPaddingTop() + this.dividerPadding, this.dividerWidth + left, (getHeight() - getPaddingBottom()) - this.dividerPadding);
            this.dividerDrawable.draw(canvas);
            return;
        }
        // Color dividers on older platforms are clipped instead of bounded
        canvas.save();
        canvas.clipRect(left, getPaddingTop() + this.dividerPadding, this.dividerWidth + left, (getHeight() - getPaddingBottom()) - this.dividerPadding);
        this.dividerDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getDividerPadding() {
        return this.dividerPadding;
    }

    @Override
    public int getDividerWidth() {
        return this.dividerWidth;
    }

    @Override
    public int getShowDividers() {
        return this.showDividers;
    }

    @Override
    public boolean isMeasureWithLargestChildEnabled() {
        return this.measureWithLargestChild;
    }

    /**
     * Before LinearLayout measures a child, the divider size is assigned to its leading margin
     * (top when vertical, left otherwise) if a divider comes before it. An end divider's size goes
     * into the last child's trailing margin. LinearLayout therefore reserves the gaps that onDraw
     * fills. The margins are overwritten rather than added to, so any XML margin on that side is
     * replaced.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int index = indexOfChild(child);
        int orientation = getOrientation();
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (hasDividerBeforeChildAt(index)) {
            // Orientation 1 is LinearLayout.VERTICAL.
            if (orientation == 1) {
                params.topMargin = this.dividerHeight;
            } else {
                params.leftMargin = this.dividerWidth;
            }
        }
        int childCount = getChildCount();
        if (index == childCount - 1 && hasDividerBeforeChildAt(childCount)) {
            if (orientation == 1) {
                params.bottomMargin = this.dividerHeight;
            } else {
                params.rightMargin = this.dividerWidth;
            }
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dividers are painted before super.onDraw, and children are drawn later in dispatchDraw,
        // so children appear on top.
        if (this.dividerDrawable != null) {
            if (getOrientation() == 1) {
                drawDividersVertical(canvas);
            } else {
                drawDividersHorizontal(canvas);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.measureWithLargestChild) {
            // 0 is HORIZONTAL and 1 is VERTICAL; the extra pass corrects sizes from the normal
            // pass that has just finished.
            switch (getOrientation()) {
                case 0:
                    measureHorizontalWithLargestChild();
                    return;
                case 1:
                    measureVerticalWithLargestChild();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        boolean willNotDraw = false;
        if (divider != this.dividerDrawable) {
            this.dividerDrawable = divider;
            this.usesColorDivider = divider instanceof ColorDrawable;
            if (divider != null) {
                this.dividerWidth = divider.getIntrinsicWidth();
                this.dividerHeight = divider.getIntrinsicHeight();
            } else {
                this.dividerWidth = 0;
                this.dividerHeight = 0;
            }
            // willNotDraw is true only for a null drawable, so onDraw runs whenever a divider
            // exists; requestLayout is needed because the divider size feeds the child margins.
            setWillNotDraw(divider == null ? true : willNotDraw);
            requestLayout();
        }
    }

    @Override
    public void setDividerPadding(int padding) {
        this.dividerPadding = padding;
    }

    @Override
    public void setMeasureWithLargestChildEnabled(boolean enabled) {
        this.measureWithLargestChild = enabled;
    }

    /**
     * Layout and redraw are requested only when the mask changes; the new value is stored before
     * the scheduled pass runs.
     */
    @Override
    public void setShowDividers(int showDividers) {
        if (showDividers != this.showDividers) {
            requestLayout();
            invalidate();
        }
        this.showDividers = showDividers;
    }
}
