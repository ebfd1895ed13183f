package com.lanvevel.android.welcometoscotland.models.attractions.supporting;

/**
 * A town returned by the api's location search: its name and position.
 */
public class Town {

    private String name;

    private double lat;

    private double lng;

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
