package com.lanvevel.android.welcometoscotland.server.callbacks;

import com.lanvevel.android.welcometoscotland.data.Attraction;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Hands a copy of the attraction list to the wrapped callback; failures are forwarded unchanged.
 */
public final class ListCallback implements Callback {

    private Callback<List<Attraction>> callback;

    public ListCallback(Callback<List<Attraction>> callback) {
        this.callback = callback;
    }

    @Override
    public final void success(Object o, Response response) {
        // Unchecked cast: only a body that is not a List fails here, and elements are not checked.
        List<Attraction> attractionList = (List<Attraction>) o;

        List<Attraction> attractions = new ArrayList<>();
        attractions.addAll(attractionList);

        this.callback.success(attractions, response);
    }

    @Override
    public final void failure(RetrofitError e) {
        this.callback.failure(e);
    }

}
