package com.lanvevel.android.welcometoscotland.adapters.loaders.groups;

import android.content.Context;

import com.lanvevel.android.welcometoscotland.adapters.cache.CachedRetriever;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.keys.DefaultGroupKey;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.sources.EntityGroupSource;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.sources.NearbyGroupSource;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.sources.RealmAttractionSource;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.sources.ServerGroupSource;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.keys.AttractionKey;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import io.realm.Realm;

import java.util.List;

import retrofit.Callback;

/**
 * Loader for attraction groups. Makes use of a primary cache to load and store all groups for a
 * given entity. A secondary cache is used to load and store attractions for the Nearby option.
 */
public final class GroupLoader {

	public final CachedRetriever<DefaultGroupKey, List<AttractionGroup>> primary;
	public final CachedRetriever<AttractionKey, List<Attraction>> secondary;

	/**
	 * Constructs a GroupLoader
	 *
	 * @param context   Context of the group
	 * @param realm     realm to pull from
	 * @param entity    {@link Entity} to download categories for
	 * @param noNearby  If true do not add nearby to the list of potential groups
	 */
	public GroupLoader(Context context, Realm realm, Entity entity, boolean noNearby) {
		// Every load uses a DefaultGroupKey, so all group loads for this entity share one cache
		// entry. The server source is added before the entity source, and only the server source
		// reports itself cacheable.
		primary = new CachedRetriever<DefaultGroupKey, List<AttractionGroup>>();
		primary.addRetrievalMethod(new ServerGroupSource(context, entity));
		primary.addRetrievalMethod(new EntityGroupSource(realm, entity));

		secondary = new CachedRetriever<AttractionKey, List<Attraction>>();
		// With noNearby set, the secondary retriever holds only the realm source, so Nearby items
		// never come from a distance-sorted download.
		if (!noNearby)
			secondary.addRetrievalMethod(new NearbyGroupSource(context));
		secondary.addRetrievalMethod(new RealmAttractionSource(realm));
	}

	/**
	 * Called to load attraction groups
	 *
	 * @param callback to send to the data to upon loading
	 */
	public final void load(Callback<List<AttractionGroup>> callback) {
		// A new key on each call still matches earlier entries, because all DefaultGroupKey
		// instances are equal.
		primary.retrieve(new DefaultGroupKey(), callback);
	}
}
