/*
 * Wraps one Realm model object so it can be written to or removed from the default Realm, and
 * turns unmanaged objects into managed ones without building the same object twice. save and
 * delete each open the default Realm, run a single transaction and close it again, logging rather
 * than throwing an IllegalStateException. The two solidify methods share a caller-owned map keyed
 * by getUniqueKey, so every object reached more than once during one conversion resolves to the
 * same instance.
 */
package com.lanvevel.android.welcometoscotland.models.db;

import com.lanvevel.android.common.lib.logging.ErrorLogger;
import com.lanvevel.android.welcometoscotland.data.Solidifiable;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractModelContainer<T extends RealmObject> {
    /**
     * Public and reassignable, which is why save and delete check it for null again even though
     * the constructor refuses null.
     */
    public T realmModel;

    public AbstractModelContainer(T realmModel) {
        if (realmModel == null)
            throw new IllegalArgumentException("RealmModel cannot be null");
        this.realmModel = realmModel;
    }

    public T getRealmModel() {
        return this.realmModel;
    }

    public void save() {

        if (this.realmModel != null) {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // Inserts the object, or overwrites the stored row that has the same primary key.
                realm.copyToRealmOrUpdate(this.realmModel);
                realm.commitTransaction();
            } catch (IllegalStateException ex){
                // the error gets logged instead of being rethrown
                ErrorLogger.logException(ex, "Saving", this.realmModel.toString());
            } finally {
                // The realm is always closed, even after a failure. When realm.isInTransaction() is true,
                // realm.cancelTransaction() runs first.
                if (realm != null) {
                    if (realm.isInTransaction())
                        realm.cancelTransaction();
                    realm.close();
                }
            }
        }
    }

    public void delete() {
        if (this.realmModel != null) {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // deleteFromRealm is called on the managed object that the copy returns, since it
                // only works on a managed object; an object not yet stored is first inserted and
                // then removed in the same transaction.
                realm.copyToRealmOrUpdate(this.realmModel)
                        .deleteFromRealm();
                realm.commitTransaction();
            } catch (IllegalStateException ex){
                // As in save, the failure is only logged, so the caller gets no sign that nothing
                // was deleted.
                ErrorLogger.logException(ex, "Deleting", this.realmModel.toString());
            } finally {
                if (realm != null) {
                    if (realm.isInTransaction())
                        realm.cancelTransaction();
                    realm.close();
                }
            }
        }
    }

    // static methods

    public static <T extends Solidifiable<T>> T solidify(Map<String, Solidifiable<?>> alreadySolidMap,
                                                         T unmanaged) {
        String key = unmanaged.getUniqueKey();
        // A key already in the map returns the object built earlier, even one that makeSolid has
        // not finished yet.
        if (alreadySolidMap.containsKey(key)) {
            // find the partially realised model in the map and return it
            return (T) alreadySolidMap.get(key);
        } else {
            // create a light solid version of the object
            // & register it in the map
            T solid = unmanaged.makeLightSolid();
            // The light object is registered before makeSolid runs, so any call made for the same
            // key while makeSolid is running gets this object back instead of starting a new
            // build.
            alreadySolidMap.put(key, solid);
            // make a full version
            return unmanaged.makeSolid(alreadySolidMap, solid);
        }
    }

    public static <T extends Solidifiable<T>> List<T> solidify(Map<String, Solidifiable<?>> alreadySolidMap,
                                                               List<T> unmanaged) {
        // Null items are skipped, so the result can be shorter than the input; duplicate keys come
        // back as the same instance.
        List<T> managed = new ArrayList<>(unmanaged.size());

        for (T item : unmanaged) {
            if (item != null) {
                managed.add(solidify(alreadySolidMap, item));
            }
        }
        return managed;
    }
}
