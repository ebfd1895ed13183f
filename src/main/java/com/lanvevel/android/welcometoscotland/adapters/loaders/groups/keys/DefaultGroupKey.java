package com.lanvevel.android.welcometoscotland.adapters.loaders.groups.keys;

import com.lanvevel.android.welcometoscotland.adapters.cache.CacheKey;

/**
 * Key for retrieving the default AttractionGroup items. Can also be used for retrieving groups in
 * general.
 */
public final class DefaultGroupKey implements CacheKey {

	/**
	 * Every instance holds the same constant, so any two DefaultGroupKeys are equal and all hash
	 * to 42.
	 */
	private final int code = 42;

	@Override
	public boolean equals(Object o) {
		boolean equal = this == o;
		if (!equal && o != null && getClass() == o.getClass()) {
			DefaultGroupKey that = (DefaultGroupKey) o;
			equal = code == that.code;
		}

		return equal;
	}

	@Override
	public int hashCode() {
		return code;
	}
}
