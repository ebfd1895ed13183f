/*
 * Supplies one row per Region for the region download list. Whether downloads are offered comes
 * from the offline-maps setting, read once when the adapter is built. That value is passed to each
 * new row's createView. Recycled rows reuse the holder in their tag and are only rebound to the
 * region at their position.
 */
package com.lanvevel.android.welcometoscotland.adapters.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Region;
import com.lanvevel.android.welcometoscotland.viewholders.RegionDownloadViewHolder;

import java.util.List;

public final class RegionDownloadAdapter extends BaseAdapter {
    private final List<Region> regions;

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * This is a snapshot: changing the setting later does not affect rows from an adapter already
     * built.
     */
    private final boolean downloadEnabled;

    public RegionDownloadAdapter(Context context, List<Region> regions) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.downloadEnabled = new LocationProvider(context).useOfflineMaps();
        this.regions = regions;
    }

    @Override
    public final int getCount() {
        return regions.size();
    }

    @Override
    public final Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RegionDownloadViewHolder holder;

        if (convertView != null) {
            holder = (RegionDownloadViewHolder) convertView.getTag();
        } else {
            // The holder keeps the context passed in at construction.
            holder = new RegionDownloadViewHolder(context);
            // No tag is set here, so the getTag cast above depends on createView storing the
            // holder on the row.
            convertView = holder.createView(inflater, parent, downloadEnabled);
        }

        holder.bind(regions.get(position));
        return convertView;
    }
}
