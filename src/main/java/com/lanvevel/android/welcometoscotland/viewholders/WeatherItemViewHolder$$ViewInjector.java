/*
 * Attaches the five views of a weather forecast row to WeatherItemViewHolder's fields. Each lookup
 * is required, so a layout missing any id fails at injection with the quoted field name. reset
 * nulls every field so the holder holds no views afterwards.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class WeatherItemViewHolder$$ViewInjector<T extends WeatherItemViewHolder>
        implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_day, "field 'dayLabel'");
    target.dayLabel = finder.castView(view, R.id.wts_text_view_day, "field 'dayLabel'");
    view = finder.findRequiredView(source, R.id.wts_text_view_sunrise, "field 'sunriseLabel'");
    target.sunriseLabel = finder.castView(view, R.id.wts_text_view_sunrise, "field 'sunriseLabel'");
    view = finder.findRequiredView(source, R.id.wts_text_view_sunset, "field 'sunsetLabel'");
    target.sunsetLabel = finder.castView(view, R.id.wts_text_view_sunset, "field 'sunsetLabel'");
    // The icon is cast to the holder's ImageView field, and a different view type under this id
    // fails the cast with the given description.
    view = finder.findRequiredView(source, R.id.wts_image_view_weather_icon, "field 'weatherImage'");
    target.weatherImage = finder.castView(view, R.id.wts_image_view_weather_icon, "field 'weatherImage'");
    view = finder.findRequiredView(source, R.id.wts_text_view_temperature, "field 'temperatureLabel'");
    target.temperatureLabel = finder.castView(view, R.id.wts_text_view_temperature, "field 'temperatureLabel'");
  }

  @Override
  public void reset(T target) {
    target.dayLabel = null;
    target.sunriseLabel = null;
    target.sunsetLabel = null;
    target.weatherImage = null;
    target.temperatureLabel = null;
  }
}
