/*
 * TextView that shrinks its own text size until the current text fits on one line within the
 * view's width. After each normal draw, onDraw runs the fitting step when autoSize is on, which
 * defaults to true. The fitting step only ever lowers the size; it never grows the text back up.
 */
package com.raldarix.baselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoSizeTextView extends TextView{

    private boolean autoSize = true;

    public AutoSizeTextView(Context context) {
        super(context);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void fitTextToWidth(String text, int viewWidth) {
        // Available width is the view width minus both paddings minus a further 10px margin; if
        // nothing is left, the size stays unchanged.
        int availableWidth = viewWidth - this.getPaddingLeft()
                - this.getPaddingRight()-10;
        if (availableWidth > 0) {
            // Measures with a copy of the view's paint, so trial sizes never touch the real paint
            // until the final size is chosen.
            TextPaint myPaint = new TextPaint(this.getPaint());
            float trySize = myPaint.getTextSize();
            // Steps down 1px at a time: a 40px text that measures 500px against 400px available is
            // retried at 39, 38 and so on until it fits.
            while (myPaint.measureText(text) > availableWidth) {
                trySize--;
                myPaint.setTextSize(trySize);
            }
            // TextPaint sizes are in pixels, so the result is applied in COMPLEX_UNIT_PX rather
            // than the default sp unit.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    public boolean getAutoSize() {
        return autoSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getAutoSize() && getText() != null) {
            fitTextToWidth(getText().toString(), getWidth());
        }
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }
}
