package com.lanvevel.android.welcometoscotland.adapters.cache;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;

/**
 * Extension of the {@link Retriever} class which will cache results, and return them directly if we have a cache hit
 */
public final class CachedRetriever<S extends CacheKey, T> extends Retriever<S, T> {
    /**
     * Entries are never evicted or expired; they stay until clearCache() is called. Lookups rely
     * on the equals and hashCode of S.
     */
    protected Map<S, CacheEntry<T>> cache = new HashMap<>();


    /**
     * Adds a retrieval method to the retriever. Expects the added retrieval method to implement {@link CacheableRetrievalMethod}
     *
     * @param retrievalMethod The retrieval method to add to the retriever
     * @throws IllegalArgumentException if a non cacheable retrieval method is added
     */
    @Override
    public final void addRetrievalMethod(RetrievalMethod<S, T> retrievalMethod) {
        // CachingCallback.success casts the current method to CacheableRetrievalMethod, so
        // rejecting other types here fails early instead of throwing ClassCastException
        // mid-retrieval.
        if (!(retrievalMethod instanceof CacheableRetrievalMethod)) {
            throw new IllegalArgumentException("Non cacheable retrieval method passed to cached retriever");
        }
        super.addRetrievalMethod(retrievalMethod);
    }

    /**
     * Retrieves a value using the specified key. Executes callback methods on success/failure.
     * <p/>
     * Firstly checks the cache for the given key - if there is a cache hit, the callback is executed directly with the cached values
     * Otherwise delegates response to {@link Retriever#retrieve(CacheKey, retrofit.Callback)}
     *
     * @param key      The key to use to check the cache/retrieve the required value
     * @param callback Callback to execute on success/failure
     */
    @Override
    public final void retrieve(S key, Callback<T> callback) {
        // A hit calls back synchronously, before retrieve returns, and never registers in
        // pendingCallbacks.
        if (cache.containsKey(key)) {
            CacheEntry<T> cacheEntry = cache.get(key);
            callback.success(cacheEntry.value, cacheEntry.response);
        } else {
            super.retrieve(key, callback);
        }
    }


    /**
     * Creates a {@link Retriever.RetrievalCallback} which will cache any retrieved results if the most recent retrieval method returned a cacheable result
     *
     * @param key The key used as input to the {@link RetrievalMethod}
     * @return A new instance of {@link Retriever.RetrievalCallback}
     */
    @Override
    protected final RetrievalCallback createCallback(S key) {
        return new CachingCallback(key);
    }

    /**
     * Clears any values from the cache
     */
    public final void clearCache() {
        cache.clear();
    }


    /**
     * {@link Retriever.RetrievalCallback} extension which caches returned results
     */
    protected final class CachingCallback extends RetrievalCallback {

        public CachingCallback(S key) {
            super(key);
        }

        /**
         * Caches any returned results if they are cacheable
         */
        @Override
        public final void success(T result, Response response) {
            //only cache results which can be cached - a null result is a failure, so it is never cached
            if (result != null && ((CacheableRetrievalMethod) retrievalMethods.get(attempt)).isCacheable()) {
                // The cache is written before the pending callback runs, so a retrieve for the
                // same key issued from inside that callback is already a hit.
                cache.put(key, new CacheEntry<>(result, response));
            }
            super.success(result, response);
        }
    }


    /**
     * Keeps the response with the value so a cache hit can replay both to the callback.
     */
    protected final class CacheEntry<U> {
        final U value;
        final Response response;

        public CacheEntry(U value, Response response) {
            this.value = value;
            this.response = response;
        }
    }
}
