/*
 * Reads stored named locations from the given Realm and wraps each row in a SimpleLocation. They
 * can be fetched all at once, by exact name, or by a case-insensitive search on the name.
 */
package com.lanvevel.android.welcometoscotland.models.db.load;

import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmSimpleLocation;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public final class SimpleLocationLoad {

    //field names
    private static final String FIELD_NAME = "name";

    public static List<SimpleLocation> all(Realm realm) {
        List<SimpleLocation> simpleLocations = new ArrayList<>();
        // No filter and no sort are applied.
        RealmResults<RealmSimpleLocation> result = realm.where(RealmSimpleLocation.class).findAll();
        for (RealmSimpleLocation realmSimpleLocation : result) {
            simpleLocations.add(new SimpleLocation(realmSimpleLocation));
        }
        return simpleLocations;
    }

    public static SimpleLocation one(Realm realm, String name) {
        // An exact, case-sensitive match on name; when no row matches, null is returned instead of
        // a SimpleLocation.
        RealmSimpleLocation realmSimpleLocation = realm.where(RealmSimpleLocation.class).equalTo(FIELD_NAME, name).findFirst();
        return realmSimpleLocation != null ? new SimpleLocation(realmSimpleLocation) : null;
    }

    public static List<SimpleLocation> forQuery(Realm realm, String query) {
        List<SimpleLocation> simpleLocations = new ArrayList<>();
        // A case-insensitive substring match with no sort: a query of "burgh" matches "Edinburgh"
        // and "Jedburgh".
        RealmResults<RealmSimpleLocation> result = realm.where(RealmSimpleLocation.class).contains(FIELD_NAME, query, Case.INSENSITIVE).findAll();
        for (RealmSimpleLocation realmSimpleLocation : result) {
            simpleLocations.add(new SimpleLocation(realmSimpleLocation));
        }
        return simpleLocations;
    }

    private SimpleLocationLoad() {}
}
