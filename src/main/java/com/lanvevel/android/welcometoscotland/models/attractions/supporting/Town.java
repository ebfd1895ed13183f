package com.lanvevel.android.welcometoscotland.models.attractions.supporting;

import com.google.gson.annotations.Expose;

/**
 * A town found by the API's town search: its name and position.
 */
public class Town {

    @Expose
    private String name;

    @Expose
    private double lat;

    @Expose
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
