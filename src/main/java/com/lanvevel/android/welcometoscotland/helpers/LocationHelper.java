package com.lanvevel.android.welcometoscotland.helpers;

import android.content.Context;

import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

/**
 * Gives the location the app's content is shown near.
 */
public class LocationHelper {

    private final Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * @return the user's saved location, or the default one (never null)
     */
    public final SimpleLocation getCurrentLocation() {
        return new LocationProvider(context).getLastKnownLocation();
    }
}
