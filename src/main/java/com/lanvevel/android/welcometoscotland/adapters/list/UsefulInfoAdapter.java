/*
 * Supplies one row per entry of a two-dimensional Integer array. Each whole inner array is handed
 * to UsefulInfoViewHolder for binding. New rows are inflated, and a holder is bound and stored in
 * the tag. Recycled rows reuse that holder.
 */
package com.lanvevel.android.welcometoscotland.adapters.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.viewholders.UsefulInfoViewHolder;

public final class UsefulInfoAdapter extends BaseAdapter {
    private final Integer[][] rows;

    private final LayoutInflater inflater;

    public UsefulInfoAdapter(Context context, Integer[][] rows) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rows = rows;
    }

    @Override
    public final int getCount() {
        // The count is the number of inner arrays; their lengths are not checked here.
        return rows.length;
    }

    @Override
    public final Object getItem(int position) {
        return rows[position];
    }

    @Override
    public final long getItemId(int position) {
        // The ID is the row index.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UsefulInfoViewHolder holder;

        if (convertView != null) {
            holder = (UsefulInfoViewHolder) convertView.getTag();
        } else {
            holder = new UsefulInfoViewHolder();
            convertView = inflater.inflate(R.layout.wts_list_item_useful_info, parent, false);
            ButterKnife.inject(holder, convertView);
            // The tag lets a recycled row skip inflation and view lookup.
            convertView.setTag(holder);
        }

        holder.bind(rows[position]);
        return convertView;
    }
}
