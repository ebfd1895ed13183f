/*
 * Fills a weather forecast row with the day name, sunrise and sunset times, the icon of the first
 * weather entry and the temperature, plus spoken descriptions for the icon and temperature. The
 * holder keeps the context it was built with, which supplies the device clock setting, resources
 * and strings used in bind.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.views.BaseViewHolder;
import com.lanvevel.android.welcometoscotland.enums.WeatherType;
import com.lanvevel.android.welcometoscotland.models.weather.WeatherForecast;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ViewHolder for a WeatherForecast item
 */
public class WeatherItemViewHolder extends BaseViewHolder<WeatherForecast> {

    @InjectView(R.id.wts_text_view_day)
    protected TextView dayLabel;

    @InjectView(R.id.wts_text_view_sunrise)
    protected TextView sunriseLabel;

    @InjectView(R.id.wts_text_view_sunset)
    protected TextView sunsetLabel;

    @InjectView(R.id.wts_image_view_weather_icon)
    protected ImageView weatherImage;

    @InjectView(R.id.wts_text_view_temperature)
    protected TextView temperatureLabel;

    /**
     * Context from creating activity
     */
    private Context context;

    /**
     * Constructor. Just sets its context field
     * @param context the context from which this is create
     */
    public WeatherItemViewHolder(Context context) {
        // The context is needed at bind time for the 12/24-hour check and for resource lookups.
        this.context = context;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wts_list_item_weather;
    }

    @Override
    public final void bind(WeatherForecast item) {
        dayLabel.setText(item.getDayOfWeekResId());

        // The pattern follows the device's 12/24-hour setting: a time of 18:05 shows as 18:05, or
        // as 06:05 followed by the PM marker.
        String timePattern;
        if (DateFormat.is24HourFormat(context)) {
            timePattern = "HH:mm";
        } else {
            timePattern = "hh:mm aa";
        }
        // A new formatter is made on each bind. Locale.UK fixes the marker text, and the GB zone
        // renders times as UK clock time whatever zone the device uses.
        SimpleDateFormat timeFormatter = new SimpleDateFormat(timePattern, Locale.UK);
        timeFormatter.setTimeZone(TimeZone.getTimeZone("GB"));

        sunriseLabel.setText(timeFormatter.format(item.getSunriseTime()));
        sunsetLabel.setText(timeFormatter.format(item.getSunsetTime()));

        // Only the first weather entry sets the icon and its description, and an empty list throws
        // here.
        WeatherType type = item.getWeather().get(0).getType();
        weatherImage.setImageDrawable(context.getResources().getDrawable(type.getIconResId()));
        weatherImage.setContentDescription(context.getString(type.getContentDescription()));

        // The temperature builds its own visible text and spoken description from the context.
        temperatureLabel.setText(item.getTemperature().buildDisplayString(context));
        temperatureLabel.setContentDescription(item.getTemperature().buildContentDescription(context));
    }

}
