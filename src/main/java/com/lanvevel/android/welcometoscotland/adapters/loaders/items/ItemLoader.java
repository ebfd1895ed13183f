package com.lanvevel.android.welcometoscotland.adapters.loaders.items;

import android.content.Context;

import com.lanvevel.android.welcometoscotland.adapters.cache.CachedRetriever;
import com.lanvevel.android.welcometoscotland.adapters.loaders.items.keys.ItemKey;
import com.lanvevel.android.welcometoscotland.adapters.loaders.items.sources.EntityItemSource;
import com.lanvevel.android.welcometoscotland.adapters.loaders.items.sources.ServerItemSource;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.models.FilterSpecification;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import io.realm.Realm;

import java.util.List;

/**
 * Loader for the attractions of an {@link Entity}. Holds the current {@link Sort} option and filter
 * and retrieves items through a cache backed by a server source and a realm source.
 */
public final class ItemLoader {

	public final Context context;
	public CachedRetriever<ItemKey, List<Attraction>> sources;
	public Sort sort;
	public FilterSpecification filter;

	/**
	 * Constructs a new ItemLoader based on the given realm, entity and sort parameters.
	 *
	 * @param context {@link Context} of the calling adapter
	 * @param realm   realm to pull from
	 * @param entity  {@link Entity} to download attractions for
	 * @param sort    order for which the {@link Attraction Attractions} should be sorted
	 * @param filter  description of the objects we want to load
	 */
	public ItemLoader(Context context, Realm realm, Entity entity, Sort sort, FilterSpecification filter) {
		// Sort and filter are kept here as the current state. The sources read sort and filter
		// only from each ItemKey they receive.
		this.context = context;
		this.sort = sort;
		this.filter = filter;

		sources = new CachedRetriever<ItemKey, List<Attraction>>();

		// The server source is added before the entity source. Only the server source is
		// cacheable, and it fails outright when offline.
		sources.addRetrievalMethod(new ServerItemSource(context, realm, entity));
		sources.addRetrievalMethod(new EntityItemSource(realm, entity));
	}
}
