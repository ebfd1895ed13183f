/*
 * Wraps a RealmPreviousSearch record of a past search: its timestamp, title and the key of the
 * Detail it led to. The first constructor stores only the detail's key. save looks up the stored
 * RealmDetail with that key, links it to the record, and writes the record in a transaction.
 * getDetail therefore has a linked detail only after a save, or when wrapping a record that is
 * already stored.
 */
package com.lanvevel.android.welcometoscotland.models;

import com.lanvevel.android.common.lib.logging.ErrorLogger;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmDetail;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmPreviousSearch;

import io.realm.Realm;

import java.util.Date;

/**
 * A search previously made by the user
 */
public class PreviousSearch extends AbstractModelContainer<RealmPreviousSearch> {

    // Touchless constructors

    public PreviousSearch(Date timestamp, String title, Detail detail) {
        super(new RealmPreviousSearch());
        realmModel.setTimestamp(timestamp);
        realmModel.setTitle(title);
        // Only the key is kept here; save links the Detail object itself.
        realmModel.setDetailKey(detail.getKey());
    }

    // Standard constructor

    public PreviousSearch(RealmPreviousSearch realmPreviousSearch) {
        super(realmPreviousSearch);
    }

    // Getters and setters
    public Date getTimestamp() {
        return realmModel.getTimestamp();
    }

    public String getTitle() {
        return realmModel.getTitle();
    }

    public Detail getDetail() {
        return new Detail(realmModel.getDetail());
    }

    @Override
    public void save() {
        if (realmModel != null) {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                // Link the stored detail with the matching key before saving
                RealmDetail realmDetail = realm.where(RealmDetail.class).equalTo("key", realmModel.getDetailKey()).findFirst();

                // If no stored detail has that key, findFirst gives null and the record is saved
                // with no linked detail.
                realmModel.setDetail(realmDetail);

                realm.beginTransaction();
                // Inserts the record, or overwrites a stored one with the same primary key.
                realm.copyToRealmOrUpdate(realmModel);
                realm.commitTransaction();
            } catch (IllegalStateException e) {
                // The exception is logged with the record's text and not rethrown, so a failed
                // save is not signalled to the caller.
                ErrorLogger.logException(e, "Saving", realmModel.toString());
            } finally {
                if (realm != null) {
                    // If the commit was not reached, the open transaction is cancelled before
                    // closing so the instance is not closed mid-transaction.
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    realm.close();
                }
            }
        }
    }
}
