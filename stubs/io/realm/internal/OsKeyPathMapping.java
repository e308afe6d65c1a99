// Stand-in for Realm's io.realm.internal.OsKeyPathMapping: the in-memory store reads field paths directly, so it carries no mapping.
package io.realm.internal;

public final class OsKeyPathMapping {
}
