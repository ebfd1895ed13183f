/*
 * Lets the user pick a location, either from typed search results or from the device's own
 * position. onCreate binds LocationService, and once the service is connected, and again on every
 * resume, refreshLocation reads the last fix. When a fix exists it shows the header row; otherwise
 * it requests updates through LocationListener. Tapping the header geocodes the fix with
 * GeocodeTask when a network is available, and otherwise falls back to a "lat, lon" name. Both
 * that path and a tapped search result end in returnLocation, which sets the result, may save the
 * location through LocationProvider, and finishes.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.google.android.gms.common.ConnectionResult;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchFilter;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;
import com.lanvevel.android.welcometoscotland.adapters.search.location.LocationSearchSource;
import com.lanvevel.android.welcometoscotland.adapters.search.location.NoResultsLocationSource;
import com.lanvevel.android.welcometoscotland.adapters.search.location.TownSearchSource;
import com.lanvevel.android.welcometoscotland.adapters.autocomplete.LocationSearchAdapter;
import com.lanvevel.android.welcometoscotland.tasks.GeocodeTask;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.services.LocationService;
import com.lanvevel.android.welcometoscotland.views.SearchView;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * A simple activity providing location search functionality
 */
public class SearchLocationActivity extends BaseDownloadActivity implements ServiceConnection {

    private static final String TAG = SearchLocationActivity.class.getSimpleName();

    @InjectView(R.id.wts_view_search_location) protected SearchView searchView;
    @InjectView(R.id.wts_row_location_header) protected View locationRowView;

    /**
     * Null until onServiceConnected and again after a disconnect; refreshLocation does nothing
     * while it is null.
     */
    private LocationService.LocationBinder serviceBinder;
    /**
     * Last known device fix. While it is null, a tap on the header row does nothing.
     */
    private Location deviceLocation;
    /**
     * Shown while geocoding and dismissed by GeocodeCallback.onAddressFound.
     */
    private Dialog progressDialog;
    /**
     * Save progress dialog. If onShowDialog sets it before save returns, returnLocation skips its
     * own finish and leaves it to onDismissDialog.
     */
    private Dialog dialog;
    /** Held here, as the geocode task holds its listener only weakly. */
    private final GeocodeCallback geocodeCallback = new GeocodeCallback();

    /**
     * Starts the search with request code 1. The chosen location is saved as the app's location
     * and its name also reaches the caller through the result intent.
     */
    public static void startForResult(final Activity activity) {
        final Intent intent = createIntentWithResultStorage(activity, true);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Builds the same intent as startForResult, with saving on, for callers that do not wait for a
     * result.
     */
    public static Intent createIntent(final Context context) {
        return createIntentWithResultStorage(context, true);
    }

    /**
     * returnLocation reads "store_result" with a default of true, so an intent without this extra
     * also saves.
     */
    private static Intent createIntentWithResultStorage(final Context context, final boolean shouldSaveResult) {
        final Intent intent = new Intent(context, SearchLocationActivity.class);
        intent.putExtra("store_result", shouldSaveResult);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wts_activity_search_location);

        // Paired with unbindService in onDestroy. BIND_AUTO_CREATE starts the service if needed,
        // and the binder arrives later in onServiceConnected.
        bindService(LocationService.getStartIntent(this), this, BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        WelcomeToScotland.getInstance().trackScreen(getString(R.string.wts_change_location));

        // A new filter and adapter are built on every resume over three sources, in this order.
        final List sources = new LinkedList<>();
        sources.add(new LocationSearchSource());
        sources.add(new TownSearchSource(this));
        sources.add(new NoResultsLocationSource(this));
        final SearchFilter filter = new SearchFilter<>(this, sources, true);
        final LocationSearchAdapter adapter = new LocationSearchAdapter(this, filter);

        searchView.setSearchAdapter(adapter);
        searchView.setOnItemClickListener(new ItemClickListener());
        // Runs on each resume so that a fix gained while paused shows the header row.
        refreshLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(this);
    }

    @Override
    public void onServiceConnected(final ComponentName componentName, final IBinder iBinder) {
        serviceBinder = (LocationService.LocationBinder) iBinder;
        // onResume's refreshLocation may run before the binder exists and do nothing, so the
        // refresh is repeated once the connection is made.
        refreshLocation();
    }

    @Override
    public void onServiceDisconnected(final ComponentName componentName) {
        serviceBinder = null;
    }

    /**
     * A null location means the user chose nothing: the result becomes RESULT_CANCELED with no
     * extra. Otherwise the result is RESULT_OK, with the location's name under "location".
     */
    private void returnLocation(final SimpleLocation location) {
        final Intent returnIntent = new Intent();
        if (location != null) {
            returnIntent.putExtra("location", location.getName());
            setResult(RESULT_OK, returnIntent);

            final boolean shouldSaveResult = getIntent().getBooleanExtra("store_result", true);

            if (shouldSaveResult) {
                final LocationProvider locationProvider = new LocationProvider(this);
                locationProvider.save(location, new LocationProvider.LocationSaveCallback() {
                    @Override
                    public void onFinishRequested() {
                        // Finishes without touching any dialog.
                        finish();
                    }

                    @Override
                    public void onShowDialog() {
                        dialog = LocationProvider.createProgressDialog(SearchLocationActivity.this);
                        // createProgressDialog may return null. Then nothing is shown, dialog
                        // stays null, and returnLocation finishes on its own.
                        if (dialog != null) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onDismissDialog() {
                        if (dialog != null) {
                            dialog.dismiss();
                            // Cleared so later checks of dialog see that no dialog is open.
                            dialog = null;
                        }
                        finish();
                    }
                });
            }
        } else {
            setResult(RESULT_CANCELED, returnIntent);
        }

        // Covers the cancel path, the no-save path and a save that showed no dialog before
        // returning.
        if (dialog == null) {
            finish();
        }
    }

    private void refreshLocation() {
        if (serviceBinder != null) {
            final Location location = LocationService.getLastLocation(serviceBinder.getService());

            handleDeviceLocation(location);
        }
    }

    /**
     * A non-null fix is stored and reveals the header row. A null one starts a location request
     * whose updates come back here, so another null update makes another request.
     */
    private void handleDeviceLocation(final Location location) {
        if (location != null) {
            deviceLocation = location;
            locationRowView.setVisibility(View.VISIBLE);
        } else {
            serviceBinder.requestLocation(new LocationListener());
        }
    }

    /**
     * Online, it shows an indeterminate progress dialog with an empty title and geocodes the fix.
     * Offline, it uses the raw coordinates instead.
     */
    @OnClick(R.id.wts_row_location_header)
    public void useDeviceLocationClicked() {
        if (deviceLocation != null) {
            boolean isConnected = new ConnectivityChecker(this).isNetworkAvailable();
            if (isConnected) {
                final String message = getString(R.string.wts_location_search_resolving_location);
                progressDialog = ProgressDialog.show(this, "", message, true);
                new GeocodeTask(this, geocodeCallback).execute(deviceLocation);
            } else {
                useCoordinatesLocation();
            }
        }
    }

    private void useCoordinatesLocation() {
        // For example, latitude 55.95 and longitude -3.19 give the name "55.95, -3.19" through
        // double-to-string concatenation.
        final String name = deviceLocation.getLatitude() + ", " + deviceLocation.getLongitude();
        final SimpleLocation location = new SimpleLocation(name,
                deviceLocation.getLatitude(), deviceLocation.getLongitude());
        returnLocation(location);
    }

    private final class GeocodeCallback implements GeocodeTask.GeocodeListener {
        @Override
        public void onAddressFound(final Address address) {
            // Dismissed first, because useDeviceLocationClicked showed it just before starting the
            // task.
            progressDialog.dismiss();

            // Logs an analytics event built from the country, locality, first address line and
            // coordinates, formatted with Locale.UK.
            WelcomeToScotland.getInstance().trackEvent(getString(R.string.wts_device_location_usage_category),
                    String.format(Locale.UK, getString(R.string.wts_device_location_usage_action),
                            address.getCountryName() + " " + address.getLocality() + " " + address.getAddressLine(0)  +" Lat:" + address.getLatitude() + " Lon:" + address.getLongitude()),
                    getString(R.string.wts_searches_label));

            // Combines the geocoded address with the device fix and saves it before returning it.
            final SimpleLocation location = new SimpleLocation(address, deviceLocation);
            location.save();
            returnLocation(location);
        }

        @Override
        public void onGeocodeFailed() {
            // A geocoding failure still yields a location, named by its coordinates.
            useCoordinatesLocation();
        }
    }

    private final class LocationListener implements LocationService.LocationUpdateListener {

        @Override
        public final void onLocationUpdate(final Location location) {
            handleDeviceLocation(location);
        }

        @Override
        public final void onConnectionFailed(final ConnectionResult connectionResult) {
            // Only logged; no fix arrives, and the header row stays hidden.
            Log.w(TAG, "Google Services Connection Failed");
        }

        @Override
        public final void onLocationError() {
            Toast.makeText(SearchLocationActivity.this,
                    R.string.wts_toast_location_failed_security,
                    Toast.LENGTH_SHORT).show();
        }
    }

    private final class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
            // Assumes every adapter item is a SearchResult<SimpleLocation>. A null value is
            // handled by returnLocation as a cancel.
            final SearchResult<SimpleLocation> result = (SearchResult<SimpleLocation>) adapterView.getAdapter().getItem(position);
            returnLocation(result.value);
        }
    }
}
