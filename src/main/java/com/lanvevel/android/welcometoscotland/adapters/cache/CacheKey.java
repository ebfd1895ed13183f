package com.lanvevel.android.welcometoscotland.adapters.cache;

/**
 * Marker interface for use as keys in the cache maps
 */
public interface CacheKey {
}
