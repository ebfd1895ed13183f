// Stand-in for Realm's io.realm.RealmChangeListener: told after each committed write transaction.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange();
}
