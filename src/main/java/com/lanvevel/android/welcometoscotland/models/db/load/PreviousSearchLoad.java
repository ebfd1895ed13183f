/*
 * Reads saved searches from the given Realm and wraps each row in a PreviousSearch. all lists them
 * newest first; forTitle returns the one with an exact title.
 */
package com.lanvevel.android.welcometoscotland.models.db.load;

import com.lanvevel.android.welcometoscotland.models.PreviousSearch;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmPreviousSearch;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public final class PreviousSearchLoad {

    //field names
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_TIMESTAMP = "timestamp";

    public static List<PreviousSearch> all(Realm realm) {
        List<PreviousSearch> previousSearches = new ArrayList<>();
        // Sorting by timestamp in descending order puts the most recent search first, so a list
        // shown in this order needs no further sorting.
        RealmResults<RealmPreviousSearch> result = realm.where(RealmPreviousSearch.class).findAllSorted(FIELD_TIMESTAMP, Sort.DESCENDING);
        for (RealmPreviousSearch realmPreviousSearch : result) {
            previousSearches.add(new PreviousSearch(realmPreviousSearch));
        }
        return previousSearches;
    }

    public static PreviousSearch forTitle(Realm realm, String title) {
        // The findFirst result goes straight to the PreviousSearch constructor with no null check,
        // unlike the null checks in other loaders such as BookmarkLoad.
        return new PreviousSearch(realm.where(RealmPreviousSearch.class).equalTo(FIELD_TITLE, title).findFirst());
    }

    private PreviousSearchLoad() {}
}
