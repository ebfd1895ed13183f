/*
 * Inflates a fixed header layout into itself and shows one day's forecast: an image and its
 * content description chosen by the weather type, the day name and a formatted temperature. All
 * four constructors end in init, so the child views are bound before any setter can run.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.enums.WeatherType;
import com.lanvevel.android.welcometoscotland.models.weather.WeatherForecast;

/**
 * Shows a weather header for a forecast for the day.
 */
public class WeatherHeaderView extends FrameLayout {
    @InjectView(R.id.wts_image_view_weather_header) protected ImageView headerImage;
    @InjectView(R.id.wts_text_view_day) protected TextView dayLabel;
    @InjectView(R.id.wts_text_view_temperature) protected TextView temperatureLabel;

    public WeatherHeaderView(final Context context) {
        this(context, null);
    }

    public WeatherHeaderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherHeaderView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WeatherHeaderView(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        // The layout must be inflated before injection, because the injector looks up its required
        // views among this view's children.
        inflate(getContext(), R.layout.wts_view_weather_header, this);
        ButterKnife.inject(this);
    }

    /**
     * Sets the weather forecast to be shown
     *
     * @param weatherForecast The weather forecast to be shown
     */
    public void setWeatherForecast(final WeatherForecast weatherForecast) {
        // Only the first entry of the forecast's weather collection decides the header image and
        // its content description; any further entries are ignored.
        final WeatherType weatherType = weatherForecast.getWeather().get(0).getType();
        headerImage.setImageResource(weatherType.getHeaderResId());
        headerImage.setContentDescription(getResources().getString(weatherType.getContentDescription()));
        // setText is given a string resource id here rather than text, so the day name is read
        // from resources.
        dayLabel.setText(weatherForecast.getDayOfWeekResId());
        temperatureLabel.setText(weatherForecast.getTemperature().buildDisplayString(getContext()));
    }
}
