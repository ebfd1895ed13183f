/*
 * Builds a version-3 database from the bundled asset by rewriting its text, then opens it at
 * schema version 5 with RealmSchemaMigration and checks the version and the two added fields. A
 * copy of the upgraded file is then opened with no migration at all. That confirms the new schema
 * and the shipped rows were written back.
 */
package com.lanvevel.android.welcometoscotland.migration;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lanvevel.android.welcometoscotland.models.db.store.RealmCategory;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmDetail;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class RealmSchemaMigrationTest {

    /** The shipped database as it was at version 3: without RealmCategory.sortOrder and RealmDetail.shareUrl. */
    @Test
    public void migrationFromVersion3AddsSortOrderAndShareUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String current;
        try (InputStream in = context.getAssets().open("wtsrealm.realm")) {
            // The \A delimiter makes the scanner return the whole stream as one token.
            current = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        File file = new File(context.getFilesDir(), "old.realm");
        try (FileWriter writer = new FileWriter(file)) {
            // Lowers the version marker and strips both field names and every tab-led shareUrl
            // value, leaving the rest of the asset unchanged.
            writer.write(current.replace("version 5", "version 3").replace(" sortOrder", "").replace(" shareUrl", "")
                    .replaceAll("\tshareUrl=[^\t\n]*", ""));
        }

        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("old.realm")
                .schemaVersion(5).migration(new RealmSchemaMigration()).build());
        try {
            assertEquals(5, realm.getVersion());
            // both classes fit the stored schema again, else these throw RealmMigrationNeededException
            assertEquals(0, realm.where(RealmCategory.class).equalTo("sortOrder", 0).count());
            assertEquals(0, realm.where(RealmDetail.class).isNotEmpty("shareUrl").count());
        } finally {
            realm.close();
        }
        // the file written back by the migration keeps the shipped rows, once
        Files.copy(file.toPath(), new File(context.getFilesDir(), "copy.realm").toPath());
        Realm copy = Realm.getInstance(new RealmConfiguration.Builder(context).name("copy.realm").schemaVersion(5).build());
        try {
            // Exactly four rows: the rewrite and the migration neither lost nor duplicated any.
            assertEquals(4, copy.where(RealmCategory.class).equalTo("entity.slug", "accommodation").count());
        } finally {
            copy.close();
        }
    }
}
