/*
 * Shows query records as clickable CapacitanceQueryItemView rows and reports clicks through
 * QueryItemClickListener. setQueries supplies the data and setListener the callback. Each bind
 * attaches a click handler that looks the listener up only when the click happens, so the two
 * setters can be called in any order.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldarix.cloudenergy.model.QueryModel;
import com.raldarix.cloudenergy.widgets.CapacitanceQueryItemView;

import java.util.ArrayList;
import java.util.List;

public class CapacitanceQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<QueryModel> queries = new ArrayList<>();
    private QueryItemClickListener listener;

    public CapacitanceQueryAdapter(Context context) {
        this.context = context;
    }

    public void setListener(QueryItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A non-null list replaces the current one by reference. A null clears the list currently held
     * in place, which also empties a list a caller passed earlier.
     */
    public void setQueries(List<QueryModel> queries) {
        if (queries != null) {
            this.queries = queries;
            notifyDataSetChanged();
        } else {
            this.queries.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return queries != null ? queries.size() : 0;
    }

    /**
     * A new click handler is attached on every bind, replacing the one from the row this view
     * showed before. With no listener set, clicks are ignored.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        QueryViewHolder viewHolder = (QueryViewHolder) holder;
        viewHolder.itemView.setContent(queries.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(queries.get(position));
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QueryViewHolder(new CapacitanceQueryItemView(context));
    }

    private static class QueryViewHolder extends RecyclerView.ViewHolder {

        CapacitanceQueryItemView itemView;

        public QueryViewHolder(CapacitanceQueryItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

    }

    /**
     * Receives the QueryModel of the clicked row.
     */
    public interface QueryItemClickListener {
        void onItemClick(QueryModel model);
    }
}
