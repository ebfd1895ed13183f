// Stand-in for Realm's io.realm.RealmObject: base class of the stored model classes. An object
// becomes managed when the store copies it in, and stops being valid when it is deleted.
package io.realm;

public abstract class RealmObject {
    /** The store holding this object, null while unmanaged. */
    transient RealmStore realmStore;
    /** Set once the object is deleted from its store (or its creation was rolled back). */
    transient boolean removed;

    /** Unmanaged objects are always valid; managed ones until deleted. */
    public final boolean isValid() {
        return !removed;
    }

    /** Deletes this managed object from its Realm; needs a write transaction. */
    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("This object is not managed by Realm, so it cannot be deleted.");
        }
        if (removed) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realmStore.delete(this);
    }
}
