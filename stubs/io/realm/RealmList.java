// Stand-in for Realm's io.realm.RealmList: a list field of a model, kept as a plain list in the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        for (E item : items) {
            add(item);
        }
    }

    public RealmList(Collection<? extends E> items) {
        super(items);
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
