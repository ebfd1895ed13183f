package com.lanvevel.android.welcometoscotland.adapters.loaders.groups.keys;

import com.lanvevel.android.welcometoscotland.adapters.cache.CacheKey;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;

/**
 * Key for use caching in the secondary cache of the {@link com.lanvevel.android.welcometoscotland.adapters.loaders.groups.GroupLoader GroupLoader}.
 */
public final class AttractionKey implements CacheKey {

	public final int index;
	public final AttractionGroup group;
	private final String slug;

	public AttractionKey(AttractionGroup group) {
		// Index is always 0 here, so two keys for the same slug are equal.
		this.index = 0;
		this.group = group;
		// The group must be non-null. Equality and hashing use only the slug and index, not
		// the group object.
		this.slug = group.getSlug();
	}

	@Override
	public boolean equals(Object o) {
		boolean equal = this == o;
		if (!equal && o != null && getClass() == o.getClass()) {
			AttractionKey that = (AttractionKey) o;
			equal = index == that.index && (slug != null ? slug.equals(that.slug) : that.slug == null);
		}

		return equal;
	}

	@Override
	public int hashCode() {
		// Example: slug "abc" with index 0 hashes to 96354 * 31 + 0 = 2986974.
		int result = slug != null ? slug.hashCode() : 0;
		result = 31 * result + index;
		return result;
	}
}
