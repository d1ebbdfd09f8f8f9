// Stand-in for Realm Java (io.realm.RealmConfiguration), kept in memory: Realm's AAR needs native
// code that the JVM lacks. A configuration's name picks its in-memory data: configurations with the
// same name share data for the whole process.
package io.realm;

import android.content.Context;

/**
 * Names a Realm. Built with {@link Builder}; the default name is "default.realm".
 */
public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = builder.fileName;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RealmConfiguration
                && realmFileName.equals(((RealmConfiguration) o).realmFileName);
    }

    @Override
    public int hashCode() {
        return realmFileName.hashCode();
    }

    public static class Builder {
        private String fileName = DEFAULT_REALM_NAME;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("A non-null Context must be provided");
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        /** Kept for the API; the in-memory stand-in has no schema migrations. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
