/*
 * Reverse-geocodes a single Location into an Address off the main thread, using the device's
 * default locale. The background step wraps either the first Address or the thrown exception in a
 * Result. onPostExecute then calls the listener with the address, or reports failure when no value
 * came back. The listener is held weakly, so a listener that has been collected gets no callback.
 */
package com.lanvevel.android.welcometoscotland.tasks;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * An AsyncTask which can be used for reverse geocoding.
 */
public final class GeocodeTask extends AsyncTask<Location, Void, Result<Address>> {

    private final Geocoder geocoder;

    /**
     * Weak, so a pending lookup does not keep the listener (often a screen) alive; if it is
     * collected, the result is dropped.
     */
    private final WeakReference<GeocodeListener> listener;

    public GeocodeTask(Context context, GeocodeListener listener) {
        geocoder = new Geocoder(context, Locale.getDefault());
        this.listener = new WeakReference<>(listener);
    }

    @Override
    protected final Result<Address> doInBackground(Location... params) {
        return reverseGeocode(params);
    }

    @Override
    protected final void onPostExecute(Result<Address> result) {
        GeocodeListener listener = this.listener.get();
        if (listener != null && result != null) {
            if (result.value == null) {
                listener.onGeocodeFailed();
            } else {
                listener.onAddressFound(result.value);
            }
        }
    }

    private Result<Address> reverseGeocode(Location... params) {
        Result<Address> result;
        // Only the first Location passed to execute is geocoded; any further ones are ignored.
        final Location location = params[0];
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // Asks for at most one match. An empty list makes get(0) throw, and any exception from
            // the lookup is caught below and becomes an error Result, which the listener receives
            // as onGeocodeFailed.
            result = new Result<>(addresses.get(0));
        } catch (Exception e) {
            result = new Result<>(e);
        }
        return result;
    }

    /**
     * An interface to handle callbacks on geocode operations.
     */
    public interface GeocodeListener {
        /**
         * Called when an address has been obtained.
         *
         * @param address the {@link android.location.Address} obtained
         */
        void onAddressFound(Address address);

        /**
         * Called if geocoding failed for any reason.
         */
        void onGeocodeFailed();
    }
}
