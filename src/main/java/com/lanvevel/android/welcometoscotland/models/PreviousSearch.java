package com.lanvevel.android.welcometoscotland.models;

import com.lanvevel.android.common.lib.logging.ErrorLogger;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmDetail;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmPreviousSearch;

import io.realm.h;

import java.util.Date;

/**
 * A search previously made by the user
 */
public class PreviousSearch extends AbstractModelContainer<RealmPreviousSearch> {

    // Touchless constructors

    public PreviousSearch(Date timestamp, String title, Detail detail) {
        // Only the detail's key is kept. save resolves it back to a stored RealmDetail.
        super(new RealmPreviousSearch());
        realmModel.setTimestamp(timestamp);
        realmModel.setTitle(title);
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
        // Wraps a fresh Detail around the linked model on every call.
        return new Detail(realmModel.getDetail());
    }

    @Override
    public void save() {
        // Does nothing when there is no model to save.
        if (realmModel != null) {
            h realm = null;
            try {
                realm = h.l();
                // Link the stored detail with the matching key before saving
                RealmDetail realmDetail = realm.a(RealmDetail.class).a("key", realmModel.getDetailKey()).e();

                realmModel.setDetail(realmDetail);

                realm.b();
                realm.b(realmModel);
                realm.c();
            } catch (IllegalStateException e) {
                // The failure is logged with the model's text and not rethrown, so callers cannot
                // tell that the save did not happen.
                ErrorLogger.logException(e, "Saving", realmModel.toString());
            } finally {
                // Runs on success and on failure. The guarded call comes before close, and close
                // runs whenever an instance was obtained.
                if (realm != null) {
                    if (realm.a()) {
                        realm.d();
                    }
                    realm.close();
                }
            }
        }
    }
}
