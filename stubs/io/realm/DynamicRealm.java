// Stand-in for Realm's io.realm.DynamicRealm: the schema of the in-memory store, addressed by class and field names (used by the migration).
package io.realm;

import io.realm.internal.OsSharedRealm;

public class DynamicRealm {
    private final OsSharedRealm sharedRealm;

    public DynamicRealm(OsSharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    public RealmSchema getSchema() {
        return sharedRealm.schema;
    }
}
