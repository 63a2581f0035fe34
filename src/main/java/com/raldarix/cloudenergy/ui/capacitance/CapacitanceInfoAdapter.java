/*
 * Shows a list of capacitor groups, one CapacitanceInfoItemView per group, numbered from 1.
 * setGroups swaps in the caller's list and redraws everything, and each bind hands the view its
 * group and a one-based index.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.raldarix.cloudenergy.model.CapacitorGroupModel;
import com.raldarix.cloudenergy.widgets.CapacitanceInfoItemView;

import java.util.ArrayList;
import java.util.List;

public class CapacitanceInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CapacitorGroupModel> groups = new ArrayList<>();

    public CapacitanceInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear after the next
     * notify. A null list is allowed and shows nothing.
     */
    public void setGroups(List<CapacitorGroupModel> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }

    /**
     * Passes position + 1, so the first row shows 1 and the tenth shows 10.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((InfoViewHolder) holder).itemView.setContent(groups.get(position), position + 1);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoViewHolder(new CapacitanceInfoItemView(context));
    }

    private static class InfoViewHolder extends RecyclerView.ViewHolder {

        CapacitanceInfoItemView itemView;

        public InfoViewHolder(CapacitanceInfoItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

    }

}
