package app.auth;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Orders Scope objects by their s values using String.compareTo. A null s throws.
 */
public final class ScopeComparator implements Comparator {
    public static final ScopeComparator instance = new ScopeComparator();

    public ScopeComparator() {
    }

    public final int compare(Object obj, Object obj2) {
        return ((Scope) obj).s.compareTo(((Scope) obj2).s);
    }
}
