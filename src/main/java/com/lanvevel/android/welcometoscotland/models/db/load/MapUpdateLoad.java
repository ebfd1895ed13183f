/*
 * Looks up the stored map update for one region id in the given Realm and wraps it in a MapUpdate,
 * or returns null.
 */
package com.lanvevel.android.welcometoscotland.models.db.load;

import com.lanvevel.android.welcometoscotland.models.MapUpdate;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmMapUpdate;

import io.realm.Realm;

public final class MapUpdateLoad {

    //field names
    private static final String FIELD_ID = "regionId";

    public static MapUpdate one(Realm realm, long regionId) {
        // Matches the regionId field; when no row has this id, null is returned instead of a
        // MapUpdate.
        final RealmMapUpdate realmMapUpdate = realm.where(RealmMapUpdate.class).equalTo(FIELD_ID, regionId).findFirst();
        return realmMapUpdate != null ? new MapUpdate(realmMapUpdate) : null;
    }

    private MapUpdateLoad() {}
}
