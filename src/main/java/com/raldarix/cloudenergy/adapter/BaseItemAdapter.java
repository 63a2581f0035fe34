package com.raldarix.cloudenergy.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.raldarix.baselibrary.BaseActivity;

import java.util.ArrayList;

/**
 * List adapter over the caller's own list (kept by reference, so notifyDataSetChanged shows what
 * the caller added). Subclasses build the rows in getView with the inflater.
 */
public abstract class BaseItemAdapter extends BaseAdapter {
    protected LayoutInflater inflater;
    protected ArrayList list;

    public BaseItemAdapter(BaseActivity activity, ArrayList list) {
        this.inflater = LayoutInflater.from(activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
