/*
 * Keeps a fused-location client connected for as long as the service lives and passes position
 * fixes to weakly held listeners. onCreate builds and connects the client. onConnected reads the
 * last known fix, starts balanced-power periodic updates when fine-location permission is granted,
 * and answers any one-shot request that arrived before the connection. Bound clients use
 * LocationBinder to get the service or to ask for a single high-accuracy fix, which
 * OneShotLocationListener delivers before unregistering itself. Unbinding stops the periodic
 * updates but keeps the client connected; destroying the service also disconnects it.
 */
package com.lanvevel.android.welcometoscotland.services;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.lanvevel.android.common.lib.logging.ErrorLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = LocationService.class.getSimpleName();

    /**
     * At most one listener waits for the connection: a later requestLocation made before
     * connecting replaces it, and it is cleared once it has been answered.
     */
    private WeakReference<LocationUpdateListener> pendingListener;

    private GoogleApiClient apiClient;

    /**
     * Weak references, so listeners can be collected without unregistering; cleared entries are
     * skipped but never removed. The list is filled through getListeners.
     */
    private List<WeakReference<LocationUpdateListener>> listeners = new ArrayList<WeakReference<LocationUpdateListener>>();

    /**
     * Most recent fix; null until the provider reports one.
     */
    private Location lastLocation;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LocationService.class);
    }

    public static Location getLastLocation(LocationService service) {
        return service.lastLocation;
    }

    /**
     * Returns the live list, not a copy; callers add their listeners to it directly.
     */
    public static List<WeakReference<LocationUpdateListener>> getListeners(LocationService service) {
        return service.listeners;
    }

    /**
     * Location counts as on when either the GPS or the network provider is enabled and airplane
     * mode is off; for example, GPS off, network on and airplane mode off gives true.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Service.LOCATION_SERVICE);
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        boolean locationEnabled = (gpsEnabled || networkEnabled);
        boolean airplaneModeOn = false;

        // The airplane-mode setting moved from Settings.System to Settings.Global at API 17, so
        // the table is chosen by version; a missing value defaults to 0, meaning off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            airplaneModeOn = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            airplaneModeOn = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }

        return locationEnabled && !airplaneModeOn;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Create the LocationRequest object.
        createLocationRequest();

        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        if (!apiClient.isConnected() || !apiClient.isConnecting()) {
            apiClient.connect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopLocationUpdates only acts on a connected client, so it must run before disconnect.
        stopLocationUpdates();
        apiClient.disconnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder reaches this same service.
        return new LocationBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Only periodic updates are removed and the client stays connected; periodic updates are
        // requested again only from onConnected.
        stopLocationUpdates();
        return super.onUnbind(intent);
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Stored first, so getLastLocation reflects the fix even when no listener is alive.
        lastLocation = location;
        for (WeakReference<LocationUpdateListener> listener : listeners) {
            LocationUpdateListener l = listener.get();
            if (l != null) {
                l.onLocationUpdate(location);
            }
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // On a permission SecurityException the pending listener gets onLocationError and is
        // cleared, so the delivery at the end of this method skips it.
        try {
            // Fetch the last known location from the fused provider.
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        } catch (SecurityException e) {
            ErrorLogger.logException(e, TAG,"User may not have allowed permissions: "
                    + e.getMessage());

            if (pendingListener != null && pendingListener.get() != null) {
                pendingListener.get().onLocationError();
                pendingListener = null;
            }
        }

        // Without fine-location permission no periodic updates start, and lastLocation keeps
        // whatever the last-known lookup returned.
        LocationRequest request = createLocationRequest();

        // Start location updates
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, this);
        }

        // The pending listener gets whatever fix is known, possibly null, instead of waiting for a
        // fresh one.
        if (pendingListener != null && pendingListener.get() != null) {
            pendingListener.get().onLocationUpdate(lastLocation);
            pendingListener = null;
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // Only stops updates; nothing here reconnects the client.
        stopLocationUpdates();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // Only listeners in the list hear of the failure; a pending listener is not told.
        for (WeakReference<LocationUpdateListener> listener : listeners) {
            if (listener.get() != null) {
                listener.get().onConnectionFailed(result);
            }
        }
    }

    /**
     * Interval 300 * 1000 = 300000 ms. setInterval first makes the fastest interval 300000 / 6.0 =
     * 50000; setFastestInterval then sets it to 60000, so the 50000 never survives.
     */
    private static LocationRequest createLocationRequest() {
        LocationRequest request = LocationRequest.create();
        // Use balanced power accuracy.
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Set the update interval to 300 seconds.
        request.setInterval(300 * 1000);
        // Set the fastest update interval to 60 seconds.
        request.setFastestInterval(60 * 1000);
        return request;
    }

    private void stopLocationUpdates() {
        // Removal needs a connected client, and it removes only this service's periodic listener,
        // not any one-shot listeners.
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    public final class LocationBinder extends Binder {
        public final LocationService getService() {
            return LocationService.this;
        }

        /**
         * When connected, asks for high-accuracy updates through a one-shot wrapper; otherwise
         * parks the listener, which onConnected later answers with the last known fix.
         */
        @SuppressWarnings("unused")
        public final void requestLocation(LocationUpdateListener listener) {
            // Check to see if we already have a valid connection
            if (apiClient.isConnected()) {
                try {
                    LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); // 100
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, new OneShotLocationListener(listener));
                } catch (SecurityException e) {
                    ErrorLogger.logException(e, TAG, "User may not have allowed permissions: " + e.getMessage());
                    // The listener may be null here; the one-shot wrapper also tolerates null.
                    if (listener != null) {
                        listener.onLocationError();
                    }
                }
            } else {
                pendingListener = new WeakReference<LocationUpdateListener>(listener);
            }
        }
    }

    public interface LocationUpdateListener {
        void onLocationUpdate(Location location);
        void onConnectionFailed(ConnectionResult result);
        void onLocationError();
    }

    /**
     * Holds the caller strongly, unlike the weak references elsewhere, until its first fix
     * arrives.
     */
    private final class OneShotLocationListener implements LocationListener {

        private LocationUpdateListener listener;

        public OneShotLocationListener(LocationUpdateListener listener) {
            this.listener = listener;
        }

        /**
         * Forwards the fix and then unregisters itself through the shared client, so one request
         * yields one delivery.
         */
        @Override
        public final void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onLocationUpdate(location);
            }
            // One shot: remove this listener after the first location.
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }
}
