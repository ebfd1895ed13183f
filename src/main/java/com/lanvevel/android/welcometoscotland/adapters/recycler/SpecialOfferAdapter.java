/*
 * Lists special offers in attraction-style rows. Tapping a row starts the detail activity for that
 * offer, using the same context that inflates the rows.
 */
package com.lanvevel.android.welcometoscotland.adapters.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvevel.android.welcometoscotland.activities.SpecialOfferDetailActivity;
import com.lanvevel.android.welcometoscotland.models.attractions.SpecialOffer;
import com.lanvevel.android.welcometoscotland.viewholders.AttractionViewHolder;

import java.util.List;

public final class SpecialOfferAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and to start the detail activity on a click.
     */
    final Context context;
    List<SpecialOffer> items;

    public SpecialOfferAdapter(Context context, List<SpecialOffer> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A LayoutInflater is obtained on each call here rather than stored.
        return new AttractionViewHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // This check always passes, because onCreateViewHolder only creates AttractionViewHolder
        // instances.
        if (viewHolder instanceof AttractionViewHolder) {
            ((AttractionViewHolder) viewHolder).bind(items.get(position));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound, not the holder's current
                    // adapter position.
                    context.startActivity(SpecialOfferDetailActivity.createIntent(context, items.get(position)));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
