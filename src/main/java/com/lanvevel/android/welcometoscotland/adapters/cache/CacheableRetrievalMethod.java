package com.lanvevel.android.welcometoscotland.adapters.cache;

/**
 * Extension of the {@link RetrievalMethod} interface - this should be implemented by any retrieval method which will be used in a
 * {@link CachedRetriever}
 */
public interface CacheableRetrievalMethod<S extends CacheKey, T> extends RetrievalMethod<S, T> {
    /**
     * States whether the retrieved result should be cached
     *
     * @return A boolean representing whether the result should be cached
     */
    boolean isCacheable();
}
