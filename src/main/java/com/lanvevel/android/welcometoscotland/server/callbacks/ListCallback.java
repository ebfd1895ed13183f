/*
 * Bridges a callback for a list of Detail to one that expects a list of Attraction. On success the
 * details are copied into a new list, and failures are passed through unchanged.
 */
package com.lanvevel.android.welcometoscotland.server.callbacks;

import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ListCallback implements Callback<List<Detail>> {

    private Callback<List<Attraction>> callback;

    public ListCallback(Callback<List<Attraction>> callback) {
        this.callback = callback;
    }

    @Override
    public final void success(List<Detail> details, Response response) {
        // The copy is needed because a List<Detail> cannot be passed where a List<Attraction> is
        // declared, even though addAll accepts each Detail as an Attraction.
        List<Attraction> attractions = new ArrayList<>();
        attractions.addAll(details);

        this.callback.success(attractions, response);
    }

    @Override
    public final void failure(RetrofitError e) {
        this.callback.failure(e);
    }

}
