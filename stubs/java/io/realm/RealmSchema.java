// Stand-in for Realm's io.realm.RealmSchema: the stored classes and their fields.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The stored class of that name, or null when the store has none. */
    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(store, className) : null;
    }

    public boolean contains(String className) {
        synchronized (store) {
            return store.schema.containsKey(className);
        }
    }
}
