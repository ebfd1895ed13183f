package com.lanvevel.android.welcometoscotland.adapters.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.viewholders.CollectionCellViewHolder;
import com.lanvevel.android.welcometoscotland.viewholders.NoResultsCellViewHolder;
import com.lanvevel.android.welcometoscotland.viewholders.ProgressCellViewHolder;

import java.util.List;

/**
 * Rows: one per entry of items, with null entries shown as progress cells. An empty list gives a
 * single no-results row.
 */
public final class AttractionAdapter extends RecyclerView.Adapter {

    public List<Attraction> items;

    private final LayoutInflater inflater;

    public AttractionAdapter(Context context, List<Attraction> items, OnCollectionItemClickListener listener) {
        this.listener = listener;
        // The list is kept by reference, not copied. It must not be null, since getItemCount reads
        // its size.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the caller's list as is and refreshes every row.
     */
    public void setItems(List<Attraction> items) {
        this.items = items;
        // tell the observers that the whole data set changed
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case CELL_VIEW_TYPE_PROGRESS:
                return new ProgressCellViewHolder(inflater, parent);
            case CELL_VIEW_TYPE_ITEM:
                return new CollectionCellViewHolder(inflater, parent);

            case CELL_VIEW_TYPE_EMPTY:
            default:
                // Any unknown view type also falls back to the no-results cell.
                return new NoResultsCellViewHolder(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only item cells get data and a click handler. Progress and no-results cells need nothing
        // bound.
        if (viewHolder instanceof CollectionCellViewHolder) {
            CollectionCellViewHolder holder = (CollectionCellViewHolder) viewHolder; // keeps me from casting twice
            holder.bindAttraction(items.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(items.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // at least 1, so an empty list still shows the no-results row
        return Math.max(items.size(), 1);
    }

    /**
     * Picks the cell type: no-results for an empty list, item cell for an item,
     * progress cell for a null placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        // The emptiness test must come first. Position 0 still exists for an empty list, and
        // items.get(0) would throw.
        return items.isEmpty() ? CELL_VIEW_TYPE_EMPTY // no items - show no-results row
                :
                items.get(position) != null ? CELL_VIEW_TYPE_ITEM // we have an item - so show it
                        : CELL_VIEW_TYPE_PROGRESS; // null placeholder - show progress row
    }

    /**
     * Each cell type needs its own value, because holders are only recycled between rows of the
     * same type.
     */
    private static final int CELL_VIEW_TYPE_PROGRESS = 0;

    private static final int CELL_VIEW_TYPE_EMPTY = 2;
    private static final int CELL_VIEW_TYPE_ITEM = 1;

    /**
     * Set once in the constructor. It is called with the attraction at the bound position.
     */
    final OnCollectionItemClickListener listener;

    public interface OnCollectionItemClickListener {

        void onItemClicked(Attraction item);
    }
}
