// Stand-in for Realm's shrunk io.realm.W_2 (the instance side of Realm): queries and writes on the in-memory store.
package io.realm;

public abstract class W_2 extends d_2 {
    W_2(RealmConfiguration configuration) {
        super(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        n();
        return new RealmQuery<>(this, clazz);
    }

    /** where */
    public <E extends RealmModel> RealmQuery<E> I(Class<E> clazz) {
        return where(clazz);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E store(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (!update && RealmObject.isManaged(object)) {
            return object;
        }
        // With update false an unmanaged object still reaches upsert; no duplicate primary-key
        // check happens here, unlike Realm's copyToRealm and insert, which throw.
        return (E) sharedRealm.upsert(object);
    }

    public void insert(RealmModel object) {
        store(object, false);
    }

    public void insertOrUpdate(RealmModel object) {
        store(object, true);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store(object, true);
    }

    /** copyToRealmOrUpdate */
    public <E extends RealmModel> E H(E object) {
        return copyToRealmOrUpdate(object);
    }

    /** insertOrUpdate */
    public void G(RealmModel object) {
        insertOrUpdate(object);
    }

    /** copyToRealm */
    public <E extends RealmModel> E B(E object) {
        return copyToRealm(object);
    }
}
