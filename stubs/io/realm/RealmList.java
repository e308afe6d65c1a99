// Stand-in for Realm's io.realm.RealmList: a list field of a model, kept as a plain list in the in-memory store.
package io.realm;

import io.realm.internal.OsSharedRealm;
import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {
    // The store of the object holding this list: objects added to it are stored too.
    transient OsSharedRealm store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        for (E item : items) {
            add(item);
        }
    }

    @SuppressWarnings("unchecked")
    private E stored(E item) {
        return store != null && item instanceof RealmModel ? (E) store.upsert((RealmModel) item) : item;
    }

    @Override
    public boolean add(E item) {
        return super.add(stored(item));
    }

    @Override
    public void add(int index, E item) {
        super.add(index, stored(item));
    }

    @Override
    public E set(int index, E item) {
        return super.set(index, stored(item));
    }

    @Override
    public boolean addAll(Collection<? extends E> items) {
        boolean changed = false;
        for (E item : items) {
            changed |= add(item);
        }
        return changed;
    }

    /** A query over this list's objects. */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        Class<E> type = isEmpty() || get(0) == null ? null : (Class<E>) get(0).getClass();
        return new RealmQuery<>(null, type, this);
    }

    /** where */
    public RealmQuery<E> p() {
        return where();
    }

    /** Removes every element from the store and from this list. */
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E item : new ArrayList<>(this)) {
            if (item instanceof RealmModel && RealmObject.isManaged((RealmModel) item)) {
                RealmObject.deleteFromRealm((RealmModel) item);
            }
        }
        clear();
        return any;
    }

    public boolean n() {
        return deleteAllFromRealm();
    }
}
