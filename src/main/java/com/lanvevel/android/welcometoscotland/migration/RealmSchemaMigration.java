/*
 * Upgrades the Realm schema one version at a time: from 3 it adds an int sortOrder to
 * RealmCategory, and from 4 it adds a String shareUrl to RealmDetail.
 */
package com.lanvevel.android.welcometoscotland.migration;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * Realm schema migrator.
 */
public final class RealmSchemaMigration implements RealmMigration {

    @Override
    public final void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        if (oldVersion == 3) {
            schema.get("RealmCategory")
                    .addField("sortOrder", int.class);

            // Lets a file at version 3 also pass through the version-4 step; other old versions
            // get no change.
            oldVersion++;
        }

        if (oldVersion == 4) {
            schema.get("RealmDetail")
                    .addField("shareUrl", String.class);
        }
    }
}
