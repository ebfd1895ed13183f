package com.lanvevel.android.welcometoscotland.adapters.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.viewholders.AttractionViewHolder;
import com.lanvevel.android.welcometoscotland.viewholders.NoResultsViewHolder;
import com.lanvevel.android.welcometoscotland.viewholders.ProgressViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Like AttractionAdapter, but items starts empty and the click listener is an optional public
 * field set after construction.
 */
public final class AttractionListAdapter extends RecyclerView.Adapter {

    /**
     * Must never be null, as the count and view-type methods read it directly. A trailing null
     * entry acts as the loading row.
     */
    public List<Attraction> items = new ArrayList<>();

    /**
     * May stay null, and clicks are then ignored.
     */
    public OnAttractionItemClickListener listener;

    private final LayoutInflater inflater;

    public AttractionListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case CELL_VIEW_TYPE_PROGRESS:
                return new ProgressViewHolder(inflater, parent);
            case CELL_VIEW_TYPE_ITEM:
                return new AttractionViewHolder(inflater, parent);

            case CELL_VIEW_TYPE_EMPTY:
            default:
                return new NoResultsViewHolder(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only attraction cells get data and a click handler.
        if (holder instanceof AttractionViewHolder) {
            ((AttractionViewHolder) holder).bind(items.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the holder's current position, read at click time
                    if (listener != null)
                        listener.onItemClicked(items.get(holder.getAdapterPosition()));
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
        // Emptiness is tested first, since position 0 exists even for an empty list and get(0)
        // would throw there.
        return items.isEmpty() ? CELL_VIEW_TYPE_EMPTY // no items - show no-results row
                : items.get(position) != null
                ? CELL_VIEW_TYPE_ITEM // we have an item - so show it
                : CELL_VIEW_TYPE_PROGRESS; // null placeholder - show progress row
    }

    /**
     * Kept distinct so holders are only recycled between rows of the same kind.
     */
    private static final int CELL_VIEW_TYPE_PROGRESS = 0;
    private static final int CELL_VIEW_TYPE_EMPTY = 2;

    private static final int CELL_VIEW_TYPE_ITEM = 1;

    /**
     * Removes the trailing null placeholder (loading row), if there is one.
     */
    public void removeTrailingPlaceholder() {
        // With an empty list the count is still 1, so posn is 0 and the size check stops any
        // removal. With items [A, B, null], posn is 2 and that null entry is removed.
        int posn = getItemCount() - 1;
        if (posn < items.size() && null == items.get(posn)) {
            items.remove(posn);
            // tell the observers about the removed row
            notifyItemRemoved(posn);
        }
    }

    public interface OnAttractionItemClickListener {

        void onItemClicked(Attraction item);
    }
}
