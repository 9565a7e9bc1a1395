// Stand-in for Realm's io.realm.RealmConfiguration (Realm is native and Android-only).
package io.realm;

import java.io.File;

/**
 * Names the store: the file "default.realm" in the files folder of the context given to
 * Realm.init.
 */
public class RealmConfiguration {

    final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {

        public Builder() {
            if (Realm.sContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        /**
         * The in-memory store has no schema versions, so there is never a migration to skip.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.sContext.getFilesDir(), "default.realm").getAbsolutePath());
        }
    }
}
