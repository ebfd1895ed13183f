/*
 * Binds WeatherActivity's view fields to the views with matching IDs in `source`, and clears them
 * again in reset. findRequiredView fails when an ID is absent, and the field name in each message
 * identifies which field failed. castView checks the view's type before it is assigned.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.views.WeatherHeaderView;

public class WeatherActivity$$ViewInjector<T extends WeatherActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.wts_scroll_view, "field 'scrollView'"), R.id.wts_scroll_view, "field 'scrollView'");
        target.headerView = (WeatherHeaderView) finder.castView((View) finder.findRequiredView(source, R.id.wts_view_header_weather, "field 'headerView'"), R.id.wts_view_header_weather, "field 'headerView'");
        target.locationToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.wts_toolbar, "field 'locationToolbar'"), R.id.wts_toolbar, "field 'locationToolbar'");
        target.forecastsListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.wts_list_view_weather_forecasts, "field 'forecastsListView'"), R.id.wts_list_view_weather_forecasts, "field 'forecastsListView'");
        // The field is a plain View, so no castView check is needed.
        target.weatherUnavailable = (View) finder.findRequiredView(source, R.id.wts_text_view_data_unavailable, "field 'weatherUnavailable'");
    }

    @Override
    public void reset(T target) {
        // Nulling every field stops the activity holding views after it is unbound.
        target.scrollView = null;
        target.headerView = null;
        target.locationToolbar = null;
        target.forecastsListView = null;
        target.weatherUnavailable = null;
    }
}
