// Stand-in for Realm's io.realm.DynamicRealm: the store as a migration sees it, by class names.
package io.realm;

public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    public long getVersion() {
        return store.version;
    }
}
