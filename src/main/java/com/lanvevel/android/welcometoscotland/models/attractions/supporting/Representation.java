/*
 * Wraps a stored image variant holding a remote id and a file name, and makes standalone copies of
 * it. makeSolid() passes an empty relation map to makeSolid(relations), which builds the copy with
 * makeLightSolid() and passes it to the three-argument makeSolid. That step returns it as is,
 * because a representation links to nothing else.
 */
package com.lanvevel.android.welcometoscotland.models.attractions.supporting;

import com.lanvevel.android.welcometoscotland.data.Solidifiable;
import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmRepresentation;

import java.util.HashMap;
import java.util.Map;

public class Representation extends AbstractModelContainer<RealmRepresentation> implements Solidifiable<Representation> {

    @Override
    public Representation makeSolid() {
        return makeSolid(new HashMap<String, Solidifiable<?>>());
    }

    public Representation makeSolid(Map<String, Solidifiable<?>> relations) {
        return makeSolid(relations, makeLightSolid());
    }

    public Representation(long remoteId, String filename) {
        super(new RealmRepresentation());
        realmModel.setRemoteId(remoteId);
        realmModel.setFilename(filename);
    }

    public Representation(RealmRepresentation realmRepresentation) {
        super(realmRepresentation);
    }

    public long getRemoteId() {
        return realmModel.getRemoteId();
    }

    public String getFilename() {
        return realmModel.getFilename();
    }

    @Override
    public String getUniqueKey() {
        // The remote id as a decimal string, e.g. remote id 7 gives the key "7".
        return "" + getRemoteId();
    }

    @Override
    public Representation makeSolid(Map<String, Solidifiable<?>> relations, Representation result) {
        return result;
    }

    @Override
    public Representation makeLightSolid() {

        // Reading from a Realm object that is no longer valid would throw, so this check fails
        // first with its own message.
        if (!realmModel.isValid()) {
            throw new IllegalStateException("Connection to realm has been lost");
        }

        // The copy is backed by a fresh RealmRepresentation filled through the two-argument
        // constructor, not by the record it was read from.
        return new Representation(getRemoteId(), getFilename());
    }
}
