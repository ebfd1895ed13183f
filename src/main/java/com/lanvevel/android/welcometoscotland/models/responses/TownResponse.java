package com.lanvevel.android.welcometoscotland.models.responses;

import com.google.gson.annotations.Expose;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Town;

import java.util.List;

/**
 * One page of the towns matching a search, as the API sends them.
 */
public class TownResponse {

    @Expose
    private List<Town> towns;

    public List<Town> getTowns() {
        return towns;
    }
}
