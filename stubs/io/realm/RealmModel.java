// Stand-in for Realm's io.realm.RealmModel (the served AAR's native library does not load on a desktop JVM): marker of a stored model.
package io.realm;

public interface RealmModel {
}
