package com.lanvevel.android.welcometoscotland.models;

import com.google.gson.annotations.Expose;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Region;

import java.util.List;

/**
 * The regions the API offers for download ("regions"), each read by RegionDeserializer.
 */
public class RegionCollection {

    @Expose
    private List<Region> regions;

    public List<Region> getRegions() {
        return regions;
    }
}
