// Stand-in for Realm's io.realm.RealmMigration: brings a stored schema from an older version up.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
