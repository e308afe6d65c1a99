// Stand-in for Realm's shrunk io.realm.W_2 (the instance side of Realm): queries and writes on the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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
        return (E) sharedRealm.upsert(object);
    }

    public void insert(RealmModel object) {
        store(object, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            store(object, false);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        store(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            store(object, true);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(store(object, true));
        }
        return stored;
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

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        sharedRealm.removeAll(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        for (Class<?> clazz : sharedRealm.classes()) {
            sharedRealm.removeAll(clazz);
        }
    }

    /** Runs the transaction and commits it, or cancels it and rethrows when it fails. */
    public void executeTransaction(Realm.Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute((Realm) this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }
}
