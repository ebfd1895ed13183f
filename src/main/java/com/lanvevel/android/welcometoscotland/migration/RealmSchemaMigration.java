package com.lanvevel.android.welcometoscotland.migration;

import io.realm.ak;
import io.realm.c;
import io.realm.y;

/**
 * Realm schema migrator.
 */
public final class RealmSchemaMigration implements y {

    @Override
    public final void a(c realm, long oldVersion) {
        ak schema = realm.k();

        // Steps run in order. oldVersion++ lets a version 3 file also receive the version 4
        // change.
        if (oldVersion == 3) {
            schema.a("RealmCategory")
                    .a("sortOrder", int.class);

            oldVersion++;
        }

        if (oldVersion == 4) {
            schema.a("RealmDetail")
                    .a("shareUrl", String.class);
        }
    }
}
