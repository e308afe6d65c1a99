// Stand-in for Realm's shrunk io.realm.e0_2 (RealmCache): hands out Realm instances for a path.
package io.realm;

import io.realm.internal.s_2;

public final class e0_2 {
    private final String path;

    private e0_2(String path) {
        this.path = path;
    }

    /** The cache of a Realm path. */
    public static e0_2 c(String path, boolean create) {
        return new e0_2(path);
    }

    /** A new instance of the configuration's Realm. */
    public d_2 b(RealmConfiguration configuration, Class<? extends d_2> type, s_2 version) {
        if (!configuration.c.equals(path)) {
            throw new IllegalArgumentException("The configuration is for " + configuration.c + ", not " + path);
        }
        if (type != Realm.class) {
            throw new IllegalArgumentException("The type of Realm class must be Realm or DynamicRealm.");
        }
        return new Realm(configuration);
    }
}
