/*
 * Shows an integer that runs from fromNumber to toNumber over duration milliseconds. setIntNum and
 * setDuration only store values, and each start builds a fresh ValueAnimator that rewrites the
 * text on every frame.
 */
package com.raldarix.baselibrary.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts its number up from one value to another.
 */
public class RiseNumberTextView extends TextView {
    private int fromNumber;
    private int toNumber;
    /**
     * Read only by start, so a change applies to the next run, not to one already going.
     */
    private long duration = 1000;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntNum(int from, int to) {
        fromNumber = from;
        toNumber = to;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Starts counting. */
    public void start() {
        ValueAnimator animator = ValueAnimator.ofInt(fromNumber, toNumber);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an Integer here, so the text is bare digits; a from of 300
                // and a to of 0 counts down.
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
