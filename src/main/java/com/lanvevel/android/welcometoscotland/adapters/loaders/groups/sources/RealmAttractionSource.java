/*
 * Reads the attractions of an AttractionKey's group from the realm and reports them at once
 * through the callback's success method, with a null response; failure is never called.
 */
package com.lanvevel.android.welcometoscotland.adapters.loaders.groups.sources;

import com.lanvevel.android.welcometoscotland.adapters.cache.CacheableRetrievalMethod;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.keys.AttractionKey;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.enums.Lang;

import io.realm.Realm;

import java.util.List;

import retrofit.Callback;

/**
 * Retrieval method for attractions that uses realm as a source.
 */
public final class RealmAttractionSource implements CacheableRetrievalMethod<AttractionKey, List<Attraction>> {

    private Realm realm;

    public RealmAttractionSource(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void retrieve(AttractionKey attractionKey, Callback<List<Attraction>> callback) {
        int index = attractionKey.index;
        // Passes English, the flag set to true, no sort or filter, and the key's index, which the
        // AttractionKey constructor always sets to 0.
        callback.success(attractionKey.group.getAttractionItems(realm, Lang.EN, true, null, null, index), null);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
