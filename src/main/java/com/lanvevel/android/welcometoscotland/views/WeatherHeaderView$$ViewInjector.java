/*
 * Binds WeatherHeaderView's three view fields to the views with matching ids inside source, and
 * clears them again in reset.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class WeatherHeaderView$$ViewInjector<T extends WeatherHeaderView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and castView checks
    // that the view matches the field's type. The quoted string names the field in those error
    // messages.
    view = finder.findRequiredView(source, R.id.wts_image_view_weather_header, "field 'headerImage'");
    target.headerImage = finder.castView(view, R.id.wts_image_view_weather_header, "field 'headerImage'");
    view = finder.findRequiredView(source, R.id.wts_text_view_day, "field 'dayLabel'");
    target.dayLabel = finder.castView(view, R.id.wts_text_view_day, "field 'dayLabel'");
    view = finder.findRequiredView(source, R.id.wts_text_view_temperature, "field 'temperatureLabel'");
    target.temperatureLabel = finder.castView(view, R.id.wts_text_view_temperature, "field 'temperatureLabel'");
  }

  @Override public void reset(T target) {
    target.headerImage = null;
    target.dayLabel = null;
    target.temperatureLabel = null;
  }
}
