package app.auth;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Orders Scope objects by their scope URIs using String.compareTo.
 */
public final class ScopeComparator implements Comparator {
    public static final ScopeComparator instance = new ScopeComparator();

    public ScopeComparator() {
    }

    public final int compare(Object obj, Object obj2) {
        return ((Scope) obj).getScopeUri().compareTo(((Scope) obj2).getScopeUri());
    }
}
