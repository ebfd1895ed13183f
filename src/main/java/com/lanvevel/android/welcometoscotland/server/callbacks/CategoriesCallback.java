/*
 * Adapts a callback that expects a list of AttractionGroup so it can receive a categories
 * response. On success the categories are copied into a new list and passed on with the same
 * Response, and failures are forwarded unchanged.
 */
package com.lanvevel.android.welcometoscotland.server.callbacks;

import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.models.responses.CategoriesResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class CategoriesCallback implements Callback<CategoriesResponse> {

    private Callback<List<AttractionGroup>> callback;

    public CategoriesCallback(Callback<List<AttractionGroup>> callback) {
        this.callback = callback;
    }

    @Override
    public final void success(CategoriesResponse categoriesResponse, Response response) {
        // A new List<AttractionGroup> is built so the wrapped callback gets the type it declares,
        // whatever list type getCategories returns.
        List<AttractionGroup> categories = new ArrayList<>();

        categories.addAll(categoriesResponse.getCategories());

        this.callback.success(categories, response);
    }

    @Override
    public final void failure(RetrofitError e) {
        this.callback.failure(e);
    }

}
