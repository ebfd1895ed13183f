/*
 * Wraps a stored region record holding a remote id, title and slug, and makes standalone copies of
 * it. makeSolid() passes an empty relation map to makeSolid(relations), which builds the copy with
 * makeLightSolid() and hands it to the three-argument makeSolid. That last step returns the copy
 * unchanged, because a region has no related objects to fill in.
 */
package com.lanvevel.android.welcometoscotland.models.attractions.supporting;

import com.lanvevel.android.welcometoscotland.data.Solidifiable;
import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmRegion;

import java.util.HashMap;
import java.util.Map;

public class Region extends AbstractModelContainer<RealmRegion> implements Solidifiable<Region> {

    @Override
    public Region makeSolid() {
        return makeSolid(new HashMap<String, Solidifiable<?>>());
    }

    public Region makeSolid(Map<String, Solidifiable<?>> relations) {
        return makeSolid(relations, makeLightSolid());
    }

    public Region(long remoteId, String title, String slug) {
        super(new RealmRegion());
        realmModel.setRemoteId(remoteId);
        realmModel.setTitle(title);
        realmModel.setSlug(slug);
    }

    public Region(RealmRegion realmRegion) {
        super(realmRegion);
    }

    public long getRemoteId() {
        return realmModel.getRemoteId();
    }

    public String getTitle() {
        return realmModel.getTitle();
    }

    public String getSlug() {
        return realmModel.getSlug();
    }

    @Override
    public String getUniqueKey() {
        // The remote id as a decimal string, e.g. remote id 42 gives the key "42".
        return "" + getRemoteId();
    }

    @Override
    public Region makeSolid(Map<String, Solidifiable<?>> relations, Region result) {
        return result;
    }

    @Override
    public Region makeLightSolid() {

        // Reading fields from a Realm object that is no longer valid would throw, so the copy is
        // refused up front with a clearer message.
        if (!realmModel.isValid()) {
            throw new IllegalStateException("Connection to realm has been lost");
        }

        return new Region(getRemoteId(), getTitle(), getSlug());
    }
}
