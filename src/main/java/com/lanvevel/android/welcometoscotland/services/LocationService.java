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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.v;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.f;
import com.google.android.gms.location.h;
import com.lanvevel.android.common.lib.logging.ErrorLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a location client connected, pushes periodic updates to registered listeners, and serves
 * one-off high-accuracy requests through LocationBinder.
 */
public class LocationService extends Service implements com.google.android.gms.common.api.c.b,
        com.google.android.gms.common.api.c.c_2, f {

    private static final String TAG = LocationService.class.getSimpleName();

    /**
     * Holds at most one caller waiting for the connection; a second request made before connecting
     * overwrites it. It is held weakly so the caller can still be collected.
     */
    private WeakReference<LocationUpdateListener> pendingListener;

    private com.google.android.gms.common.api.c apiClient;

    /**
     * Entries whose listener has been collected are skipped, never removed.
     */
    private List<WeakReference<LocationUpdateListener>> listeners = new ArrayList<WeakReference<LocationUpdateListener>>();

    private Location lastLocation;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LocationService.class);
    }

    /**
     * Location counts as enabled when the GPS or network provider is on and airplane mode is off.
     * Airplane mode is read from Settings.System before API 17 and from Settings.Global from API
     * 17 on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Service.LOCATION_SERVICE);
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        boolean locationEnabled = (gpsEnabled || networkEnabled);
        boolean airplaneModeOn = false;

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

        com.google.android.gms.common.api.c.a_2 builder = new com.google.android.gms.common.api.c.a_2(this);
        v.a(this, "Listener must not be null");
        builder.e.add(this);
        v.a(this, "Listener must not be null");
        builder.f.add(this);
        com.google.android.gms.common.api.a_2<Object> api = h.a;
        v.a(api, "Api must not be null");
        builder.c_3.put(api, null);
        com.google.android.gms.common.api.a_2<Object> api2 = api;
        api2.a();
        List impliedScopes = Collections.emptyList();
        builder.b.addAll(impliedScopes);
        builder.a.addAll(impliedScopes);
        apiClient = builder.a();

        if (!apiClient.d() || !apiClient.e()) {
            apiClient.b();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a fresh binder instance.
        return new LocationBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Periodic updates stop on unbind even though the service itself may keep running.
        stopLocationUpdates();
        return super.onUnbind(intent);
    }

    @Override
    public final void a(Location location) {
        lastLocation = location;
        for (WeakReference<LocationUpdateListener> listener : listeners) {
            LocationUpdateListener l = listener.get();
            if (l != null) {
                l.onLocationUpdate(location);
            }
        }
    }

    @Override
    public final void a(Bundle bundle) {
        try {
            // Fetch the last known location from the fused provider.
            lastLocation = h.b.a(apiClient);
        } catch (SecurityException e) {
            ErrorLogger.logException(e, TAG,"User may not have allowed permissions: "
                    + e.getMessage());

            // The pending listener is told about the error and then cleared, so the block at the
            // end of this method does not also call it.
            if (pendingListener != null && pendingListener.get() != null) {
                pendingListener.get().onLocationError();
                pendingListener = null;
            }
        }

        LocationRequest request = createLocationRequest();

        // Start location updates
        if (android.support.v4.b.a_2.a(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            h.b.a(apiClient, request, this);
        }

        // The waiting caller gets lastLocation, which may be null or may be left over from an
        // earlier fix.
        if (pendingListener != null && pendingListener.get() != null) {
            pendingListener.get().onLocationUpdate(lastLocation);
            pendingListener = null;
        }
    }

    @Override
    public final void a(int cause) {
        stopLocationUpdates();
    }

    @Override
    public final void a(ConnectionResult result) {
        for (WeakReference<LocationUpdateListener> listener : listeners) {
            if (listener.get() != null) {
                listener.get().onConnectionFailed(result);
            }
        }
    }

    /**
     * Interval 300 * 1000 = 300000 ms. Unless e is already set, d first becomes 300000 / 6.0 =
     * 50000. It is then overwritten with 60000 and e is set to true, so the 50000 never survives.
     */
    private static LocationRequest createLocationRequest() {
        LocationRequest request = LocationRequest.a();
        // Use balanced power accuracy.
        request.a(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Set the update interval to 300 seconds.
        LocationRequest.a(300 * 1000);
        request.c = 300 * 1000;
        if (!request.e) {
            request.d = (long) (request.c / 6.0);
        }
        // Set the fastest update interval to 60 seconds.
        LocationRequest.a(60 * 1000);
        request.e = true;
        request.d = 60 * 1000;
        return request;
    }

    private void stopLocationUpdates() {
        // The null check covers onDestroy or onUnbind running before apiClient has been built.
        if (apiClient != null && apiClient.d()) {
            h.b.a(apiClient, this);
        }
    }

    public final class LocationBinder extends Binder {
        @SuppressWarnings("unused")
        public final void requestLocation(LocationUpdateListener listener) {
            // Check to see if we already have a valid connection
            if (apiClient.d()) {
                try {
                    // A separate request object is built here, so this call does not change the
                    // periodic request's balanced priority.
                    LocationRequest request = LocationRequest.a().a(LocationRequest.PRIORITY_HIGH_ACCURACY); // 100
                    h.b.a(apiClient, request, new OneShotLocationListener(listener));
                } catch (SecurityException e) {
                    ErrorLogger.logException(e, TAG, "User may not have allowed permissions: " + e.getMessage());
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
     * Removes itself after the first location, so each requestLocation call gives at most one
     * callback.
     */
    private final class OneShotLocationListener implements f {

        private LocationUpdateListener listener;

        public OneShotLocationListener(LocationUpdateListener listener) {
            this.listener = listener;
        }

        @Override
        public final void a(Location location) {
            if (listener != null) {
                listener.onLocationUpdate(location);
            }
            // One shot: remove this listener after the first location.
            h.b.a(apiClient, this);
        }
    }
}
