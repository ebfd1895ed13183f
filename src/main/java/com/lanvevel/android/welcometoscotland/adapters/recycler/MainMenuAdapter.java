/*
 * Lists main menu entries. Each click is handed to the clicked entry's own responder.
 */
package com.lanvevel.android.welcometoscotland.adapters.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvevel.android.welcometoscotland.models.MainMenuObject;
import com.lanvevel.android.welcometoscotland.viewholders.MainMenuItemViewHolder;

import java.util.List;

public final class MainMenuAdapter extends RecyclerView.Adapter {

    /**
     * setItems clears and refills this same list object, so the list given to the constructor must
     * be modifiable, and the caller sees those changes.
     */
    List<MainMenuObject> items;

    private final LayoutInflater inflater;

    public MainMenuAdapter(Context context, List<MainMenuObject> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainMenuItemViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((MainMenuItemViewHolder) holder).bindMenuItem(items.get(position));
        // Replaced on every bind, so a recycled row never keeps a previous entry's handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the holder's current position, read at click time
                items.get(holder.getAdapterPosition())
                        .getResponder()
                        .onItemClicked();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<MainMenuObject> items) {
        // Passing the very list already held leaves the menu empty, because clear runs before
        // addAll.
        this.items.clear();
        this.items.addAll(items);
        // tell the observers that the whole data set changed
        notifyDataSetChanged();
    }
}
