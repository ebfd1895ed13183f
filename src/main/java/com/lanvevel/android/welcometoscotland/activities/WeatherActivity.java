/*
 * Shows a seven-day weather forecast for the last known location. On each resume with a network,
 * it shows a progress dialog and requests forecasts; ForecastCallback puts the first day in the
 * header and the rest in the list, then records the location and time. With no network, or after a
 * failed or empty reply, refreshIfNeeded decides whether to keep the old forecast with a warning
 * or hide it. lastLocation and lastUpdated are the state shared between the callback and
 * refreshIfNeeded. The resumed flag stops that warning from showing while the screen is paused.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.logging.ErrorLogger;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.adapters.list.WeatherAdapter;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.weather.WeatherForecast;
import com.lanvevel.android.welcometoscotland.models.weather.WeatherForecastGroup;
import com.lanvevel.android.welcometoscotland.server.WeatherForecastRetriever;
import com.lanvevel.android.welcometoscotland.views.WeatherHeaderView;

import java.net.HttpURLConnection;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WeatherActivity extends BaseDownloadActivity {
    private static final String logTag = WeatherActivity.class.getSimpleName();

    /**
     * Time the shown forecast arrived; it stays null until the first successful reply, which keeps
     * the staleness test false.
     */
    private Date lastUpdated;
    /**
     * Location of the shown forecast; while it is null, equals returns false, so refreshIfNeeded
     * hides the content.
     */
    private SimpleLocation lastLocation;

    private Dialog loadingDialog;
    /**
     * True only between onResume and onPause; a reply can arrive after the screen is paused.
     */
    private boolean resumed = false;

    @InjectView(R.id.wts_scroll_view)
    protected ScrollView scrollView;
    @InjectView(R.id.wts_view_header_weather)
    protected WeatherHeaderView headerView;
    @InjectView(R.id.wts_toolbar)
    protected Toolbar locationToolbar;
    @InjectView(R.id.wts_list_view_weather_forecasts)
    protected ListView forecastsListView;

    @InjectView(R.id.wts_text_view_data_unavailable)
    protected View weatherUnavailable;

    public static Intent createIntent(Context context) {
        return new Intent(context, WeatherActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wts_activity_weather);

        setupToolbar(locationToolbar, R.string.wts_title_weather);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // onResume shows a new dialog for its new request, and a reply dismisses only the latest.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        WelcomeToScotland.getInstance().trackScreen(getString(R.string.wts_weather_screen));
        resumed = true;

        ConnectivityChecker checker = new ConnectivityChecker(this);
        if (checker.isNetworkAvailable()) {
            // An indeterminate dialog with an empty title; the callback dismisses it whether the
            // request succeeds or fails.
            loadingDialog = ProgressDialog.show(this, "", getString(R.string.wts_label_weather_loading), true);

            LocationProvider locationProvider = new LocationProvider(this);
            // The callback is created here, so it records the location as it is when the request
            // is sent. The request asks for 7 days of forecasts in the user's chosen units.
            new WeatherForecastRetriever(new ForecastCallback())
                    .retrieveForecasts(locationProvider.getLastKnownLocation().getLatitude(), locationProvider.getLastKnownLocation().getLongitude(),
                            7, locationProvider.getUnits());
        } else {
            refreshIfNeeded();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wts_location, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case R.id.wts_menu_item_location:
                startActivity(SearchLocationActivity.createIntent(this));
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Hides the forecast when the location differs from the shown forecast's or the data is over an
     * hour old. Otherwise it keeps the forecast and warns that it may be out of date. Example:
     * updated at 10:00 and checked at 11:01 gives 3,660,000 ms, which is over 3,600,000, so the
     * forecast is hidden.
     */
    private void refreshIfNeeded() {
        LocationProvider locationProvider = new LocationProvider(this);

        // Before any forecast has been shown, lastLocation is null, so this is true and the
        // content is hidden.
        final boolean locationChanged = !locationProvider.getLastKnownLocation().equals(lastLocation);
        // Forecasts older than an hour are treated as stale
        final boolean tooLongSinceLastUpdate = lastUpdated != null && new Date().getTime() - lastUpdated.getTime() > DateUtils.HOUR_IN_MILLIS;

        if (locationChanged || tooLongSinceLastUpdate) {
            setContentVisible(false);
        } else {
            // The warning is skipped for replies that arrive while the screen is paused.
            if (resumed) {
                Toast.makeText(this, R.string.wts_label_weather_out_of_date, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The forecast area and the unavailable message are always shown opposite each other.
     */
    private void setContentVisible(boolean visible) {
        scrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
        weatherUnavailable.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Receives the forecast reply; the request asks for it on each network resume.
     */
    private final class ForecastCallback implements Callback<WeatherForecastGroup> {
        // The location asked for, recorded with the time only when its forecast is shown, so
        // refreshIfNeeded compares against the forecast on screen.
        private final SimpleLocation location = new LocationProvider(WeatherActivity.this).getLastKnownLocation();

        @Override
        public final void success(WeatherForecastGroup weatherForecastGroup, Response response) {
            if (!weatherForecastGroup.getForecasts().isEmpty()) {
                // remove(0) takes the first day out of the list before it goes to the adapter.
                // Example: 7 forecasts put day one in the header and 6 rows in the list.
                headerView.setWeatherForecast(weatherForecastGroup.getForecasts().remove(0));
                WeatherAdapter adapter = new WeatherAdapter(WeatherActivity.this, weatherForecastGroup.getForecasts());
                forecastsListView.setAdapter(adapter);

                // Returns to the top so the new header is in view.
                scrollView.smoothScrollTo(0, 0);
                setContentVisible(true);
                // The location and time are recorded only here, when a forecast is actually shown.
                lastLocation = location;
                lastUpdated = new Date();
            } else {
                // An empty reply is handled the same way as a failed one.
                refreshIfNeeded();
            }

            loadingDialog.dismiss();
        }

        @Override
        public final void failure(RetrofitError error) {
            // Only a 401 reply is logged. A null response (no HTTP reply) and any other status go
            // straight to refreshIfNeeded.
            if (error.getResponse() != null && error.getResponse().getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ErrorLogger.logException(error, logTag, "Weather forcast call has been rejected as unauthorised.");
            }
            refreshIfNeeded();
            loadingDialog.dismiss();
        }
    }
}
