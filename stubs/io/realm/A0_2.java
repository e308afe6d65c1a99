// Stand-in for Realm's shrunk io.realm.A0_2 (the collection behind RealmResults): the objects a query found, refreshed when the store changes while listeners watch.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import io.realm.internal.OsResults;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class A0_2<E> extends AbstractList<E> {
    public final OsResults s;
    private final RealmQuery<E> query;
    private volatile List<E> rows;
    private long version;
    private final List<RealmChangeListener<? super RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    // Like Realm, a change is delivered on the looper of the thread that added the first listener.
    private Handler handler;
    private final Runnable onStoreChanged = () -> {
        Handler target = handler;
        if (target != null && target.getLooper() != Looper.myLooper()) target.post(this::refresh);
        else refresh();
    };

    A0_2(RealmQuery<E> query, boolean async) {
        this.query = query;
        this.s = new OsResults(query.store(), !async);
        this.rows = query.run();
        this.version = version();
    }

    private long version() {
        return s.store() == null ? 0 : s.store().version();
    }

    /** Like Realm's results, these follow the store: found again after stored objects came or went. */
    private List<E> rows() {
        long now = version();
        if (now != version) {
            version = now;
            rows = query.run();
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates a snapshot, so objects deleted meanwhile don't shift the iteration. */
    @Override
    public java.util.Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean isLoaded() {
        return s.h();
    }

    public boolean deleteAllFromRealm() {
        if (query.a != null) {
            query.a.checkInTransaction();
        }
        boolean any = !rows().isEmpty();
        for (E row : new ArrayList<>(rows)) {
            if (RealmObject.isManaged((RealmModel) row)) {
                RealmObject.deleteFromRealm((RealmModel) row);
            }
        }
        return any;
    }

    /** deleteAllFromRealm */
    public boolean a() {
        return deleteAllFromRealm();
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        // A closed Realm's results get no more changes.
        if (query.a != null && query.a.isClosed()) return;
        version = version();
        rows = query.run();
        for (RealmChangeListener<? super RealmResults<E>> listener : listeners) {
            listener.onChange((RealmResults<E>) this);
        }
    }

    /** Results of an async query call a new listener once loaded, on this thread's looper if it has one. */
    public void addChangeListener(RealmChangeListener<? super RealmResults<E>> listener) {
        if (listeners.isEmpty() && s.store() != null) {
            Looper own = Looper.myLooper();
            handler = own != null ? new Handler(own) : null;
            s.store().addChangeListener(onStoreChanged);
        }
        listeners.add(listener);
        if (!s.h()) {
            s.load();
            Looper looper = Looper.myLooper();
            if (looper != null) {
                new Handler(looper).post(this::refresh);
            } else {
                refresh();
            }
        }
    }

    /** addChangeListener */
    public void e(RealmChangeListener<? super RealmResults<E>> listener) {
        addChangeListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<? super RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && s.store() != null) {
            s.store().removeChangeListener(onStoreChanged);
        }
    }
}
