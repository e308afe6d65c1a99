// Stand-in for Realm's shrunk io.realm.d_2 (BaseRealm): one open handle on the in-memory store, with its write transactions.
package io.realm;

import android.content.Context;
import io.realm.internal.OsSharedRealm;
import java.io.Closeable;

public abstract class d_2 implements Closeable {
    /** The application context given to Realm.init. */
    public static volatile Context v0;

    public final RealmConfiguration A;
    public final OsSharedRealm sharedRealm;
    private boolean closed;
    private boolean inTransaction;

    d_2(RealmConfiguration configuration) {
        this.A = configuration;
        this.sharedRealm = OsSharedRealm.getInstance(configuration);
    }

    public void beginTransaction() {
        n();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + A.c);
        }
        sharedRealm.beginTransaction();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        sharedRealm.commitTransaction();
    }

    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        sharedRealm.cancelTransaction();
    }

    public boolean isInTransaction() {
        // Answers even after close; Realm checks validity first and throws for a closed instance.
        return inTransaction;
    }

    /** beginTransaction */
    public void a() {
        beginTransaction();
    }

    /** commitTransaction */
    public void r() {
        commitTransaction();
    }

    /** cancelTransaction */
    public void b() {
        cancelTransaction();
    }

    /** isInTransaction */
    public boolean z() {
        return isInTransaction();
    }

    /** checkIfValid: a closed Realm can't be used. */
    public void n() {
        // Only closing is checked; Realm also throws on use from a thread other than the opening
        // one.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        n();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** getSchema */
    public RealmSchema w() {
        return sharedRealm.schema;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closing leaves an open write transaction cancelled. */
    @Override
    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }
}
