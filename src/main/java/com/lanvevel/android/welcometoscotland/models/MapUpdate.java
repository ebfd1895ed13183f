/*
 * Wraps a RealmMapUpdate record that holds a region id and a timestamp. Every getter and setter
 * reads or writes the wrapped record directly. The first constructor creates a new record and
 * fills it, while the second wraps a record that already exists.
 */
package com.lanvevel.android.welcometoscotland.models;

import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmMapUpdate;

import java.util.Date;

public class MapUpdate extends AbstractModelContainer<RealmMapUpdate> {

    // Touchless constructors

    public MapUpdate(long regionId, Date timestamp) {
        super(new RealmMapUpdate());
        realmModel.setRegionId(regionId);
        realmModel.setTimestamp(timestamp);
    }
    
    // Standard constructor

    public MapUpdate(RealmMapUpdate realmMapUpdate) {
        super(realmMapUpdate);
    }

    // Getters and setters

    public long getRegionId() {
        return realmModel.getRegionId();
    }

    public void setRegionId(long regionId) {
        realmModel.setRegionId(regionId);
    }

    public Date getTimestamp() {
        return realmModel.getTimestamp();
    }

    public void setTimestamp(Date timestamp) {
        realmModel.setTimestamp(timestamp);
    }
}
