/*
 * Supplies one row per WeatherForecast to the forecast list. WeatherActivity builds it with the
 * forecasts left after the first day has gone to the header. Each new row is inflated and given a
 * WeatherItemViewHolder that holds the context, which is stored in the row's tag. Recycled rows
 * reuse the holder and are only rebound.
 */
package com.lanvevel.android.welcometoscotland.adapters.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.models.weather.WeatherForecast;
import com.lanvevel.android.welcometoscotland.viewholders.WeatherItemViewHolder;

import java.util.List;

public final class WeatherAdapter extends BaseAdapter {
    /**
     * Kept so each new row's holder can be given the context.
     */
    private final Context context;
    private final List<WeatherForecast> forecasts;

    private final LayoutInflater inflater;

    public WeatherAdapter(Context context, List<WeatherForecast> forecasts) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.forecasts = forecasts;
    }

    @Override
    public final int getCount() {
        return forecasts.size();
    }

    @Override
    public final Object getItem(int position) {
        return forecasts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The ID is the position in the forecast list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        WeatherItemViewHolder holder;
        if (convertView != null) {
            // Every row from the branch below carries its holder tag, so this cast holds for
            // recycled rows.
            holder = (WeatherItemViewHolder) convertView.getTag();
        } else {
            holder = new WeatherItemViewHolder(context);
            convertView = inflater.inflate(R.layout.wts_list_item_weather, parent, false);
            ButterKnife.inject(holder, convertView);
            convertView.setTag(holder);
        }

        holder.bind(forecasts.get(position));
        return convertView;
    }
}
