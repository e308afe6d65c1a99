// Stand-in for Realm's shrunk io.realm.internal.s_2 (OsSharedRealm.VersionID): A is the live version.
package io.realm.internal;

public final class s_2 {
    public static final s_2 A = new s_2();
}
