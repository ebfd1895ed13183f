package com.lanvevel.android.welcometoscotland.models.weather;

import com.google.gson.annotations.SerializedName;

/**
 * A position in a forecast answer ("coord": {"lat", "lon"}).
 */
public class Coordinates {

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lon")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
