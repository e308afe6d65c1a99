// Stand-in for Realm's io.realm.Realm (its native library does not load on a desktop JVM): opens the in-memory store of a configuration.
package io.realm;

import android.content.Context;

public class Realm extends W_2 {
    /** Guards the default configuration. */
    public static final Object y0 = new Object();
    /** The default configuration. */
    public static RealmConfiguration z0;

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The store lives in memory: a new application (a new process) starts with none of the last one's data.
        if (v0 != application) {
            v0 = application;
            io.realm.internal.OsSharedRealm.closeAll();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (y0) {
            z0 = configuration;
        }
    }

    public static RealmConfiguration getDefaultConfiguration() {
        synchronized (y0) {
            return z0;
        }
    }
}
