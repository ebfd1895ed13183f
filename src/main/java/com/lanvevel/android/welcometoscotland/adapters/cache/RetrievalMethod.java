package com.lanvevel.android.welcometoscotland.adapters.cache;

import retrofit.Callback;

/**
 * Interface describing a method to retrieve data based on a supplied key
 */
public interface RetrievalMethod<S extends CacheKey, T> {
    /**
     * Attempts to retrieve data using the supplied key, and executes the supplied callback on success/failure
     *
     * @param key       The input for the retrieval method
     * @param callback  Callback to execute on success/failure
     */
    void retrieve(S key, Callback<T> callback);
}
