// Stand-in for Realm's shrunk io.realm.X_2 (RealmAny): a typed value for query conditions.
package io.realm;

import java.util.Date;

public final class X_2 {
    public final Object value;

    private X_2(Object value) {
        this.value = value;
    }

    public static X_2 d(Boolean value) {
        return new X_2(value);
    }

    public static X_2 e(Number value) {
        return new X_2(value);
    }

    public static X_2 g(Date value) {
        return new X_2(value);
    }
}
