package io.realm;

/**
 * Reference counter for a Realm instance bound to a single thread.
 * Only the local reference count of the currently bound Realm is tracked.
 */
public final class d0_2 extends c0_2 {

    public final ThreadLocal<BaseRealm> c = new ThreadLocal<>();

    @Override
    public final BaseRealm b() {
        return c.get();
    }

    @Override
    public final int c() {
        // Returns 0 when this thread has no local count, including after a() has cleared it.
        Integer count = (Integer) a.get();
        return (count != null) ? count.intValue() : 0;
    }

    @Override
    public final boolean d() {
        return c.get() != null;
    }

    @Override
    public final void e(BaseRealm realm) {
        c.set(realm);
        a.set(0);
        b.incrementAndGet(); // Increment the global count for the current Realm
    }

    @Override
    public final void a() {
        // Clear the local state, then release the global reference.
        BaseRealm realm = c.get();
        // The path is read before c is cleared: the error message below needs it, and the realm
        // cannot be reached afterwards.
        String realmPath = realm.A.c;
        a.set(null);
        c.set(null);
        if (b.decrementAndGet() < 0) {
            throw new IllegalStateException("Global reference counter of Realm" + realmPath +
                    " can not be negative.");
        }
    }
}
