package com.lanvevel.android.welcometoscotland.enums;

import android.location.Location;

import com.lanvevel.android.welcometoscotland.models.db.load.DetailLoad;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmDetail;
import com.lanvevel.android.welcometoscotland.models.sync.ActivityLogChange;

import io.realm.Realm;

import java.util.List;

/**
 * Enum-esque class containing possible types of changes which can be made to data, used when
 * comparing local data to server data when synchronising
 */
public enum ActivityLogChangeType {
    // Parameters
    MODIFIED("modified"),
    CREATED("created"),
    DELETED("deleted");
    /**
     * Location.distanceTo gives metres; this scales them to kilometres, e.g. 2500 m × 0.001 = 2.5.
     */
    private static final float METRES_TO_KM_FACTOR = 0.001f;

    // Fields
    private final String name;

    ActivityLogChangeType(String name) {
        this.name = name;
    }

    /**
     * Convert a List of changes to data into changes in the local db
     *
     * @param changes  The list of changes to apply
     * @param location The location of the user
     */
    public static void applyChanges(List<ActivityLogChange> changes, final Location location) {
        // Stays null until assigned inside the try, so the finally block closes only an instance
        // that was actually obtained.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // A null list throws inside the try, and the finally still closes the instance. The
            // call after the loop runs only if every change applies without throwing.
            for (ActivityLogChange change : changes) {
                // prepare is called before the changed item is read from this change; keep that
                // order.
                change.prepare();
                // Get the RealmDetail portion of this change
                RealmDetail detail = change.getChanged().getRealmModel();
                // Update the changed item in the DB
                switch (change.getType()) {
                    // A change with a null type throws NullPointerException from this switch.
                    case MODIFIED:
                        // Merge the db object with the incoming change
                        DetailLoad.mergingValues(realm, detail, location);
                        break;
                    // location must be non-null for created changes. The stored distance is in
                    // kilometres.
                    case CREATED:
                        // Calculate and set distance
                        detail.setDistance(
                                location.distanceTo(change.getChanged().getLocation()) * METRES_TO_KM_FACTOR);
                        // Copy the detail object to the db as a new object
                        realm.copyToRealmOrUpdate(detail);
                        break;
                    case DELETED:
                        // Retrieve the object in the DB from this id
                        if (DetailLoad.exists(realm, detail.getKey())) {
                            // Only reached when exists found the key, so deleting an item that is
                            // already gone, or deleting it twice, is skipped.
                            DetailLoad.one(realm, detail.getKey()).getRealmModel().deleteFromRealm();
                        }
                        break;
                }
            }
            realm.commitTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    // Accessors
    public final String getName() {
        return name;
    }
}
