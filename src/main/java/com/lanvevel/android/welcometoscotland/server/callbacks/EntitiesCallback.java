/*
 * Adapts a callback that expects attraction groups so it can receive an entities response. On
 * success each entity is copied into a new list, which is sorted by name and handed on with the
 * original Response. Failures are forwarded as they are.
 */
package com.lanvevel.android.welcometoscotland.server.callbacks;

import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.responses.EntitiesResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class EntitiesCallback implements Callback<EntitiesResponse> {
    
    private Callback<List<AttractionGroup>> callback;

    public EntitiesCallback(Callback<List<AttractionGroup>> callback) {
        this.callback = callback;
    }

    @Override
    public final void success(EntitiesResponse entitiesResponse, Response response) {
        List<AttractionGroup> entities = new ArrayList<>();
        
        // Entities are added one by one because each Entity goes into a list typed for its
        // AttractionGroup supertype.
        for (Entity entity : entitiesResponse.getEntities()) {
            entities.add(entity);
        }
        
        // The sort is ascending by getName using String.compareTo, which is case-sensitive, so
        // "Zoo" sorts before "abbey". A null name on the left side throws NullPointerException
        // before the callback is reached.
        Collections.sort(entities, new Comparator<AttractionGroup>() {
            @Override
            public int compare(AttractionGroup lhs, AttractionGroup rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        this.callback.success(entities, response);
    }

    @Override
    public final void failure(RetrofitError e) {
        this.callback.failure(e);
    }

}
