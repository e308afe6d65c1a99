// Stand-in for Realm's io.realm.DynamicRealmObject: one stored object, read and written by field name (used by schema transforms).
package io.realm;

import io.realm.internal.OsSharedRealm;

public class DynamicRealmObject {
    private final Object row;
    private final java.util.Map<String, Object> added;

    DynamicRealmObject(Object row, java.util.Map<String, Object> added) {
        this.row = row;
        this.added = added;
    }

    public Object get(String field) {
        if (added.containsKey(field)) {
            return added.get(field);
        }
        return OsSharedRealm.read(row, OsSharedRealm.field(row.getClass(), field));
    }

    public void set(String field, Object value) {
        if (added.containsKey(field)) {
            added.put(field, value);
        } else {
            OsSharedRealm.set(row, field, value);
        }
    }

    /**
     * A non-string field fails here with ClassCastException; Realm checks the field type and
     * throws IllegalArgumentException.
     */
    public String getString(String field) {
        return (String) get(field);
    }

    public void setString(String field, String value) {
        set(field, value);
    }
}
