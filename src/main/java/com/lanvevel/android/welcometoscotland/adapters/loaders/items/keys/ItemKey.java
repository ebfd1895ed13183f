/*
 * Identifies one page of attractions by start index, sort, filter and location, for use as a cache
 * key. The constructor reduces sort, filter and location to an ordinal, a string and a hash, and
 * equals and hashCode compare only those and the index. Sort, filter and location must be
 * non-null.
 */
package com.lanvevel.android.welcometoscotland.adapters.loaders.items.keys;

import com.lanvevel.android.welcometoscotland.adapters.cache.CacheKey;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.models.FilterSpecification;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

/**
 * Key used to uniquely identify individual sets of Attractions. Keys are useful in the cache for
 * holding data about what should be downloaded.
 */
public final class ItemKey implements CacheKey {

	public final int index;
	public final Sort sort;
	public final FilterSpecification filter;
	private final int locationHash;
	private final int sortOrdinal;
	private final String filterText;

	public ItemKey(int index, Sort sort, FilterSpecification filter, SimpleLocation location) {
		this.index = index;
		this.sort = sort;
		this.sortOrdinal = sort.ordinal();
		this.filter = filter;
		// Filters whose toString text matches count as the same key, so they share cached results.
		this.filterText = filter.toString();
		// Only the hash is kept, so two locations with equal hashes give equal keys.
		this.locationHash = location.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		boolean equal = this == o;
		if (!equal && o != null && getClass() == o.getClass()) {
			ItemKey key = (ItemKey) o;
			equal = index == key.index && sortOrdinal == key.sortOrdinal && locationHash == key.locationHash &&
					(filterText != null ? filterText.equals(key.filterText) : key.filterText == null);
		}

		return equal;
	}

	@Override
	public int hashCode() {
		int result = index;
		result = 31 * result + sortOrdinal;
		result = 31 * result + (filterText != null ? filterText.hashCode() : 0);
		result = 31 * result + locationHash;
		return result;
	}
}
