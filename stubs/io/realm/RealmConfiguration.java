// Stand-in for Realm's io.realm.RealmConfiguration: names the in-memory store and its schema version and migration.
package io.realm;

import io.realm.internal.OsSharedRealm;
import java.io.File;

public class RealmConfiguration {
    /** The canonical path that names the store. */
    public final String c;
    public final long schemaVersion;
    public final OsSharedRealm.MigrationCallback migration;

    private RealmConfiguration(Builder builder) {
        // Absolute, not canonical as in Realm: symbolic links and ".." segments stay unresolved.
        this.c = new File(d_2.v0.getFilesDir(), builder.name).getAbsolutePath();
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private OsSharedRealm.MigrationCallback migration;

        public Builder() {
            if (d_2.v0 == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        /** The store is in memory only, so the key is checked and not used. */
        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes.");
            }
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(OsSharedRealm.MigrationCallback migration) {
            // A null migration is accepted here; Realm rejects it with IllegalArgumentException.
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
