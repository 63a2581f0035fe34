/*
 * A RecyclerView that hides itself and shows a separate placeholder view while its adapter has no
 * items, and swaps back once items exist. It does this through one data observer that re-checks
 * the item count on every adapter change notification.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;

    /**
     * Every range callback funnels into onChanged, which reads only the total count, so positions,
     * counts and payloads are ignored.
     */
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Toggles the visibility of both this list and emptyView. emptyView is dereferenced
            // here, so setEmptyView must be called before setAdapter or any change notification.
            if (getAdapter().getItemCount() == 0) {
                emptyView.setVisibility(VISIBLE);
                setVisibility(GONE);
            } else {
                emptyView.setVisibility(GONE);
                setVisibility(VISIBLE);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            // Runs the check once right away, because registering an observer does not report the
            // items the adapter already holds.
            this.dataObserver.onChanged();
        }
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }
}
