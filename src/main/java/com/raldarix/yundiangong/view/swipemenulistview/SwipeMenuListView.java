/*
 * Wraps the given adapter so that each row becomes a horizontal LinearLayout. The row holds the
 * adapter's view, which takes the remaining width, followed by one hidden TextView for each item
 * the menu creator adds. `onTouchEvent` stores the down point in `downX`/`downY` and, on the up
 * event, decides whether the gesture was a horizontal swipe. It then shows or hides the buttons of
 * the row under the down point. The creator is read when rows are built, and the click listener is
 * read when a button is tapped.
 */
package com.raldarix.yundiangong.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows show a menu of buttons on their right (the row content narrows) after a swipe
 * to the left; a swipe to the right or a tap on a button hides it again.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * Set on ACTION_DOWN and read on the following ACTION_UP.
     */
    private float downX;
    private float downY;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // Count, items, ids and observers go straight to the given adapter, so its
        // `notifyDataSetChanged` still reaches the list.
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                // `convertView` is never reused and the wrapped adapter always gets null, so every
                // call builds a new row with its buttons hidden. Width 0 with weight 1 lets the
                // content take whatever the buttons leave, which narrows it when they appear.
                row.addView(adapter.getView(position, null, row), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                if (menuCreator != null) {
                    // A fresh menu is created, and the creator called, for every row build.
                    final SwipeMenu menu = new SwipeMenu();
                    menuCreator.create(menu);
                    for (int i = 0; i < menu.getMenuItems().size(); i++) {
                        final int index = i;
                        SwipeMenuItem item = menu.getMenuItems().get(i);
                        TextView button = new TextView(getContext());
                        button.setGravity(Gravity.CENTER);
                        button.setText(item.title);
                        button.setTextSize(item.titleSize);
                        button.setTextColor(item.titleColor);
                        button.setBackground(item.background);
                        button.setVisibility(View.GONE);
                        button.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The button's parent is the row, so every button of that row is
                                // hidden before the listener hears of the tap. Position, menu and
                                // index are the ones captured when the row was built.
                                showMenu((ViewGroup) v.getParent(), false);
                                if (menuItemClickListener != null) {
                                    menuItemClickListener.onMenuItemClick(position, menu, index);
                                }
                            }
                        });
                        // Width is the item's width in px, and the button fills the row's height.
                        row.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
                return row;
            }
        });
    }

    private void showMenu(ViewGroup row, boolean show) {
        // Child 0 is the row content; the buttons start at child 1.
        for (int i = 1; i < row.getChildCount(); i++) {
            row.getChildAt(i).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // The row is chosen by where the finger went down, not where it lifted.
            int position = pointToPosition((int) downX, (int) downY);
            // Example: on a 720 px wide list the swipe must exceed 120 px and be longer across
            // than down. A dx of -150 with dy 30 shows the menu, and dx +150 hides it.
            if (Math.abs(dx) > getWidth() / 6f && Math.abs(dx) > Math.abs(ev.getY() - downY) && position != INVALID_POSITION) {
                // Child indexes count from the first visible row, not from the adapter.
                showMenu((ViewGroup) getChildAt(position - getFirstVisiblePosition()), dx < 0);
                // Turning the release into a cancel keeps ListView from also taking it as a click
                // on the row.
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(ev);
    }
}
