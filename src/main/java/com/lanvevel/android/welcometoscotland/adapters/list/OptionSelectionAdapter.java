/*
 * Shows a list of text options, each with a check state. `selected` is a boolean array kept in
 * step with `options` by index. Each row's holder reports checks through the shared listener,
 * using the position it was last given.
 */
package com.lanvevel.android.welcometoscotland.adapters.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.viewholders.OptionSelectionViewHolder;

import java.util.List;

public final class OptionSelectionAdapter extends BaseAdapter {
    private final List<String> options;
    private final OptionSelectionViewHolder.OptionCheckedListener listener;
    /**
     * Index i holds the state of options.get(i). It must be at least as long as the options list,
     * or getView throws for the positions beyond its end.
     */
    public boolean[] selected;

    private final LayoutInflater inflater;

    public OptionSelectionAdapter(Context context, List<String> options, OptionSelectionViewHolder.OptionCheckedListener listener) {
        // A new Java boolean array starts all false, so no option is checked at first.
        this(context, options, listener, new boolean[options.size()]);
    }

    public OptionSelectionAdapter(Context context, List<String> options, OptionSelectionViewHolder.OptionCheckedListener listener, boolean[] selected) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.options = options;
        this.listener = listener;
        this.selected = selected;
    }

    @Override
    public final int getCount() {
        return options.size();
    }

    @Override
    public final Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OptionSelectionViewHolder holder;
        if (convertView != null) {
            holder = (OptionSelectionViewHolder) convertView.getTag();
        } else {
            // The listener is fixed in the holder when the row is first inflated; the position is
            // set again below for a recycled row.
            holder = new OptionSelectionViewHolder(listener, position);
            convertView = inflater.inflate(R.layout.wts_list_item_option, parent, false);
            ButterKnife.inject(holder, convertView);
            convertView.setTag(holder);
        }

        // A recycled row may have shown another option, so its holder gets the current position
        // before the listener can report a check.
        holder.position = position;
        holder.bind(options.get(position));
        // The check state always comes from the array, so a recycled row does not keep the
        // previous option's state.
        holder.setChecked(selected[position]);
        return convertView;
    }
}
