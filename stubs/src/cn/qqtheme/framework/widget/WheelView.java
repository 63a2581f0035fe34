// Stand-in for AndroidPicker (cn.qqtheme.framework) widget.WheelView: a working vertical wheel of
// text items (scroll or tap to select, the middle row is the selection); written from this
// project's callers.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        /** selectedIndex is -1 (item "") when the wheel holds no items. */
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private int selectedIndex = -1;
    private int offset = 1;
    private int textSize = 16;
    private int textColorNormal = 0xFF999999;
    private int textColorFocus = 0xFF0288CE;
    private boolean lineVisible = true;
    private OnWheelViewListener listener;
    private boolean userScrolling;
    private int lastScrollY = -1;

    /** Reports the selection once, after the current burst of programmatic changes. */
    private final Runnable notifyProgrammatic = new Runnable() {
        @Override
        public void run() {
            notifySelected(false);
        }
    };

    /** Polls until a scroll or fling has stopped, then snaps to the nearest row. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            lastScrollY = -1;
            int height = itemHeight();
            int index = Math.round(getScrollY() / (float) height);
            select(index, true);
        }
    };

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        linePaint.setColor(0xFF0288CE);
        linePaint.setStrokeWidth(2);
        setWillNotDraw(false);
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    /** Copies the list; index is clamped to the items. */
    public void setItems(List<String> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = items.isEmpty() ? -1 : Math.max(0, Math.min(index, items.size() - 1));
        rebuild();
        removeCallbacks(notifyProgrammatic);
        post(notifyProgrammatic);
    }

    private String getSelectedItem() {
        return selectedIndex < 0 ? "" : items.get(selectedIndex);
    }

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        rebuild();
    }

    public void setTextColor(int normal, int focus) {
        textColorNormal = normal;
        textColorFocus = focus;
        refreshColors();
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /** Rows shown above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = Math.max(0, offset);
        rebuild();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private int itemHeight() {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        return Math.max(1, Math.round(px * 2.2f));
    }

    private void rebuild() {
        container.removeAllViews();
        int height = itemHeight();
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        int rows = items.size() + offset * 2;
        for (int row = 0; row < rows; row++) {
            final int index = row - offset;
            TextView tv = new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setPadding(padding, 0, padding, 0);
            if (index >= 0 && index < items.size()) {
                tv.setText(items.get(index));
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(index, true);
                    }
                });
            }
            container.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        refreshColors();
        requestLayout();
    }

    private void refreshColors() {
        for (int row = 0; row < container.getChildCount(); row++) {
            ((TextView) container.getChildAt(row)).setTextColor(row - offset == selectedIndex ? textColorFocus : textColorNormal);
        }
        invalidate();
    }

    private void select(int index, boolean byUser) {
        if (items.isEmpty()) {
            return;
        }
        index = Math.max(0, Math.min(index, items.size() - 1));
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        smoothScrollTo(0, index * itemHeight());
        refreshColors();
        if (changed) {
            notifySelected(byUser);
        }
    }

    private void notifySelected(boolean byUser) {
        if (listener != null) {
            listener.onSelected(byUser, selectedIndex, getSelectedItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight() * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!userScrolling && lastScrollY < 0) {
            scrollTo(0, Math.max(0, selectedIndex) * itemHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            userScrolling = true;
            removeCallbacks(settle);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            userScrolling = false;
            lastScrollY = getScrollY();
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (lineVisible) {
            int height = itemHeight();
            float top = getScrollY() + offset * height;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + height, getWidth(), top + height, linePaint);
        }
    }
}
