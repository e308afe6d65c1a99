// Stand-in for Realm's io.realm.RealmObject: a model kept as a plain object by the in-memory store (internal.OsSharedRealm).
package io.realm;

import io.realm.internal.OsSharedRealm;

public abstract class RealmObject implements RealmModel {
    // The store holding this object, or null while unmanaged or after deletion.
    transient OsSharedRealm store;
    private transient boolean deleted;

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static void deleteFromRealm(RealmModel model) {
        if (!(model instanceof RealmObject) || ((RealmObject) model).store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        OsSharedRealm store = ((RealmObject) model).store;
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.remove(model);
    }

    public static boolean isValid(RealmModel model) {
        return !(model instanceof RealmObject) || !((RealmObject) model).deleted;
    }

    public static boolean isManaged(RealmModel model) {
        return model instanceof RealmObject && ((RealmObject) model).store != null;
    }

    // Called by the store when an object, or a list held by a stored object, joins or leaves it.
    public static void attach(Object model, OsSharedRealm store) {
        if (model instanceof RealmList) {
            ((RealmList<?>) model).store = store;
        } else if (model instanceof RealmObject) {
            RealmObject object = (RealmObject) model;
            object.store = store;
            object.deleted = store == null;
        }
    }
}
