// Stand-in for Realm's io.realm.RealmQuery (public and shrunk names): finds, filters and sorts objects of one class in the in-memory store.
package io.realm;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.TableQuery;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RealmQuery<E> {
    public final d_2 a;
    public final TableQuery b;
    private final Class<E> clazz;
    private final List<Comparator<Object>> sorts = new ArrayList<>();
    // The list a query of a RealmList runs over, or null to run over the whole class.
    private final List<E> source;

    RealmQuery(d_2 realm, Class<E> clazz) {
        this(realm, clazz, null);
    }

    RealmQuery(d_2 realm, Class<E> clazz, List<E> source) {
        this.a = realm;
        this.clazz = clazz;
        this.b = new TableQuery(clazz);
        this.source = source;
    }

    /** The store the query reads, or null for a list whose objects aren't stored. */
    OsSharedRealm store() {
        if (a != null) {
            return a.sharedRealm;
        }
        for (E row : source) {
            if (row instanceof RealmObject && ((RealmObject) row).store != null) {
                return ((RealmObject) row).store;
            }
        }
        return null;
    }

    private void check() {
        if (a != null) {
            a.n();
        }
    }

    private RealmQuery<E> where(String field, java.util.function.Predicate<Object> onValue) {
        check();
        b.add(field, onValue);
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return where(field, actual -> TableQuery.compare(actual, value) == 0);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return where(field, actual -> TableQuery.compare(actual, value) == 0);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return where(field, actual -> TableQuery.compare(actual, value) == 0);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return where(field, actual -> TableQuery.compare(actual, value) == 0);
    }

    public RealmQuery<E> equalTo(String field, Date value) {
        return where(field, actual -> TableQuery.compare(actual, value) == 0);
    }

    /** equalTo for an Integer */
    public RealmQuery<E> e(String field, Integer value) {
        return equalTo(field, value);
    }

    /** equalTo for a String */
    public RealmQuery<E> f(String field, String value) {
        return equalTo(field, value);
    }

    /** greaterThan */
    public RealmQuery<E> j(String field, Date value) {
        return where(field, actual -> actual != null && TableQuery.compare(actual, value) > 0);
    }

    /** greaterThanOrEqualTo */
    public RealmQuery<E> k(String field, Date value) {
        return where(field, actual -> actual != null && TableQuery.compare(actual, value) >= 0);
    }

    /** lessThan */
    public RealmQuery<E> l(String field, Date value) {
        return where(field, actual -> actual != null && TableQuery.compare(actual, value) < 0);
    }

    /** lessThanOrEqualTo */
    public RealmQuery<E> m(String field, Date value) {
        return where(field, actual -> actual != null && TableQuery.compare(actual, value) <= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) {
        return k(field, value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) {
        return m(field, value);
    }

    public RealmQuery<E> beginGroup() {
        b.a();
        return this;
    }

    public RealmQuery<E> endGroup() {
        b.c();
        return this;
    }

    public RealmQuery<E> or() {
        b.h();
        return this;
    }

    /** or */
    public RealmQuery<E> o() {
        return or();
    }

    /** Checks the query before it runs (groups closed, realm open). */
    public RealmQuery<E> c() {
        check();
        b.g();
        return this;
    }

    /** Sorts ascending by the field; a later sort takes precedence and keeps the earlier order among equals. */
    public RealmQuery<E> n(String field) {
        if (clazz == null) {
            return this;
        }
        Field column = OsSharedRealm.field(clazz, field);
        sorts.add((x, y) -> TableQuery.compare(OsSharedRealm.read(x, column), OsSharedRealm.read(y, column)));
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        b.g();
        List<E> found = new ArrayList<>();
        for (Object row : source != null ? new ArrayList<Object>(source) : new ArrayList<Object>(a.sharedRealm.rows(clazz))) {
            if (b.test(row)) {
                found.add((E) row);
            }
        }
        for (Comparator<Object> sort : sorts) {
            found.sort(sort);
        }
        return found;
    }

    public RealmResults<E> findAll() {
        check();
        return new RealmResults<>(this, false);
    }

    public RealmResults<E> g() {
        return findAll();
    }

    /** Like findAll; listeners added to the results get a first call once they are loaded. */
    public RealmResults<E> findAllAsync() {
        check();
        return new RealmResults<>(this, true);
    }

    public RealmResults<E> h() {
        return findAllAsync();
    }

    public E findFirst() {
        check();
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public E i() {
        return findFirst();
    }
}
