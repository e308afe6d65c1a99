// Stand-in for Realm's io.realm.internal.OsResults: the state of one query's results in the in-memory store.
package io.realm.internal;

public final class OsResults {
    private final OsSharedRealm store;
    private boolean loaded;

    public OsResults(OsSharedRealm store, boolean loaded) {
        this.store = store;
        this.loaded = loaded;
    }

    public void load() {
        loaded = true;
    }

    /** Whether the results are loaded. */
    public boolean h() {
        return loaded;
    }

    public OsSharedRealm store() {
        return store;
    }
}
