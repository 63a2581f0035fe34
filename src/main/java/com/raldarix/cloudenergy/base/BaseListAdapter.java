/*
 * Abstract ListView adapter over a replaceable List: subclasses build each row in createItemView.
 * Counts and emptiness treat a null list as empty, and setItems swaps the list and calls
 * notifyDataSetInvalidated.
 */
package com.raldarix.cloudenergy.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected List<T> items = null;
	protected LayoutInflater inflater;
	protected Context context;
	protected int position = -1;
	protected int lastPosition = -1;

	public BaseListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	protected abstract View createItemView(int position, View convertView, ViewGroup parent);
	
	public void setItems(List<T> items) {
		this.items = items;
		this.notifyDataSetInvalidated();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// Returns null at or past the end; for example, with three items, position 3 yields null.
		return items.size() <= position ? null : items.get(position);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, which is why hasStableIds reports false.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		return createItemView(i, convertView, viewGroup);
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return items == null ? true : items.isEmpty();
	}
}
