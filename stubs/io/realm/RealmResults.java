// Stand-in for Realm's io.realm.RealmResults: the objects a query found in the in-memory store (see A0_2).
package io.realm;

public class RealmResults<E> extends A0_2<E> {
    RealmResults(RealmQuery<E> query, boolean async) {
        super(query, async);
    }
}
