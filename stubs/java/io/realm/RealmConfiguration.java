// Stand-in for Realm's io.realm.RealmConfiguration: which file a Realm opens (in the app's files
// folder), its schema version, the migration, and the asset file that seeds a missing file.
package io.realm;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final File realmDirectory;
    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final Context assetContext;
    private final String assetFilePath;

    private RealmConfiguration(Builder builder) {
        this.realmDirectory = builder.directory;
        this.realmFileName = builder.fileName;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.assetContext = builder.assetContext;
        this.assetFilePath = builder.assetFilePath;
    }

    public File getRealmDirectory() {
        return realmDirectory;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public String getPath() {
        return new File(realmDirectory, realmFileName).getAbsolutePath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    Context getAssetContext() {
        return assetContext;
    }

    String getAssetFilePath() {
        return assetFilePath;
    }

    public static class Builder {
        private File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;
        private Context assetContext;
        private String assetFilePath;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("A non-null Context must be provided");
            }
            this.directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        /** The file under the app's assets copied in place of the Realm file when that is missing. */
        public Builder assetFile(Context context, String assetFile) {
            if (context == null) {
                throw new IllegalArgumentException("A non-null Context must be provided");
            }
            if (TextUtils.isEmpty(assetFile)) {
                throw new IllegalArgumentException("A non-empty asset file path must be provided");
            }
            this.assetContext = context;
            this.assetFilePath = assetFile;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
