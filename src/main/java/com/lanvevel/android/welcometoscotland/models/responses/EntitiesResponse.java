package com.lanvevel.android.welcometoscotland.models.responses;

import com.google.gson.annotations.Expose;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import java.util.List;

/**
 * The entities of a group (e.g. those with special offers), as the API sends them.
 */
public class EntitiesResponse {

    @Expose
    private List<Entity> entities;

    public List<Entity> getEntities() {
        return entities;
    }
}
