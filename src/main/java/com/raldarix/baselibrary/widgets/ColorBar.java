/*
 * View that draws one rounded bar in a single color, with a soft glow of the same color around its
 * edge. The color comes from the ColorBar_color XML attribute, defaulting to opaque white. It can
 * be replaced later through setColor, and the new color is used on the next draw.
 */
package com.raldarix.baselibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.raldarix.baselibrary.ui.R;

public class ColorBar extends View{

    protected Paint paint = new Paint();
    private int color;

    public ColorBar(Context context) {
        super(context);
    }

    public ColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only the constructor taking attributes reads the styled color; the one-argument
        // constructor leaves color at 0, which is fully transparent.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ColorBar);

        color = array.getColor(R.styleable.ColorBar_color, 0xFFFFFFFF);
        array.recycle();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        canvas.translate(getPaddingLeft(), 0);

        paint.setColor(color);
        // Shadow layers on shapes are drawn by the software pipeline, so the view switches to a
        // software layer before setting the glow.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setShadowLayer(5, 0, 0, color);
        // The 5px inset on every side matches the 5px shadow radius, so the glow stays inside the
        // view bounds; the corner radius is a fixed 50px.
        canvas.drawRoundRect(new RectF(5, 5, getWidth()-5, getHeight()-5), 50, 50, paint);

        canvas.restore();
    }

    public void setColor(int color) {
        this.color = color;
    }
}
