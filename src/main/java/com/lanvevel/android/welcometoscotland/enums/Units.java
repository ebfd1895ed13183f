package com.lanvevel.android.welcometoscotland.enums;

import android.content.Context;

import com.geoguides.scotland.R;

/**
 * Enum of units (affects presentation of temperatures and distances to the user)
 */
public enum Units {
    // Values
    IMPERIAL("imperial", "imperial", R.string.wts_units_imperial, R.string.wts_units_temperature_imperial, R.string.wts_units_distance_imperial),
    METRIC("metric", "metric", R.string.wts_units_metric, R.string.wts_units_temperature_metric, R.string.wts_units_distance_metric),
    /**
     * HYBRID pairs metric weather units and the metric temperature label with the imperial
     * distance label.
     */
    HYBRID("hybrid", "metric", R.string.wts_units_hybrid, R.string.wts_units_temperature_metric, R.string.wts_units_distance_imperial);

    // Constants
    private static final double KM_TO_MILES = 0.62137119223733;
    /**
     * One mile is exactly 1.609344 km, and KM_TO_MILES is its reciprocal: 10 km ≈ 6.214 miles, and
     * 10 miles = 16.09344 km.
     */
    private static final double MILES_TO_KM = 1.609344;

    // Fields
    private final String id;
    /**
     * Either "imperial" or "metric"; HYBRID reports metric here.
     */
    private final String weatherUnits;
    private final int nameResource;
    private final int tempResource;
    private final int distanceResource;

    /**
     * Constructor for enum
     *
     * @param id               The ID for the units
     * @param weatherUnits     The units used for weather
     * @param nameResource     The string resource to use when naming the units for a user
     * @param tempResource     The string resource to use when naming the temperature for a user
     * @param distanceResource The string resource to use when naming the distance for a user
     */
    Units(String id, String weatherUnits, int nameResource, int tempResource, int distanceResource) {
        this.id = id;
        this.weatherUnits = weatherUnits;
        this.nameResource = nameResource;
        this.tempResource = tempResource;
        this.distanceResource = distanceResource;
    }

    /**
     * Index i is values()[i], i.e. IMPERIAL, METRIC, HYBRID in declaration order.
     */
    public static String[] names(Context context) {
        String[] names = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            names[i] = context.getResources().getString(values()[i].getNameResource());
        }
        return names;
    }

    // Accessors
    public final String getWeatherUnits() {
        return weatherUnits;
    }

    public final int getNameResource() {
        return nameResource;
    }

    public final int getTempResource() {
        return tempResource;
    }

    public final int getDistanceResource() {
        return distanceResource;
    }

    /**
     * Returns the id, e.g. "hybrid", which can differ from getWeatherUnits.
     */
    @Override
    public final String toString() {
        return id;
    }

    /**
     * Method used to convert distances between different unit systems, depending on this current
     * unit system and the passed unit system
     *
     * @param newUnit  The other unit system
     * @param distance The distance to convert
     * @return The converted distance
     */
    public final double convertDistance(Units newUnit, double distance) {
        // newUnit is the system the distance is given in and this the system it is converted to,
        // e.g. the user's units.convertDistance(METRIC, km). A null newUnit throws
        // NullPointerException from the inner switch.
        switch (this) {
            case IMPERIAL:
                switch (newUnit) {
                    case IMPERIAL:
                    case HYBRID:
                        // IMPERIAL and HYBRID share the imperial distance label, so moving between
                        // them leaves the value unchanged.
                        return distance;  // Nothing to do
                    case METRIC:
                        return distance * KM_TO_MILES;
                }
                break;
            case METRIC:
                switch (newUnit) {
                    case IMPERIAL:
                        return distance * MILES_TO_KM;
                    case METRIC:
                        return distance;  // Nothing to do
                    case HYBRID:
                        return distance * MILES_TO_KM;
                }
                break;
            case HYBRID:
                switch (newUnit) {
                    case IMPERIAL:
                    case HYBRID:
                        return distance;  // Nothing to do
                    case METRIC:
                        return distance * KM_TO_MILES;
                }
                break;
        }
        // Every pairing of the three constants returns above, so this is reached only if a
        // constant is added without its cases.
        return 0.0;
    }
}
