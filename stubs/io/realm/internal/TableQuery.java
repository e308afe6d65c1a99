// Stand-in for Realm's io.realm.internal.TableQuery: the conditions of a query, tested against the in-memory store's objects.
package io.realm.internal;

import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.X_2;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class TableQuery {
    /** Whether the conditions were checked since the last change. */
    public boolean f0 = true;

    // Each group is a disjunction of conjunctions; or() starts a new conjunction.
    private static final class Group implements Predicate<Object> {
        final List<List<Predicate<Object>>> terms = new ArrayList<>();

        Group() {
            terms.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object row) {
            for (List<Predicate<Object>> conjunction : terms) {
                boolean all = true;
                for (Predicate<Object> condition : conjunction) {
                    if (!condition.test(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Class<?> clazz;
    private final Group root = new Group();
    private final Deque<Group> open = new ArrayDeque<>();

    public TableQuery(Class<?> clazz) {
        this.clazz = clazz;
        open.push(root);
    }

    /** Quotes a field name for a predicate; plain names stay as they are. */
    public static String e(String fieldName) {
        return fieldName;
    }

    /** Checks the conditions before the query runs: every group must be closed. */
    public void g() {
        if (open.size() != 1) {
            throw new UnsupportedOperationException("Missing an endGroup()");
        }
        f0 = true;
    }

    /** beginGroup */
    public void a() {
        Group group = new Group();
        add(group);
        open.push(group);
    }

    /** endGroup */
    public void c() {
        if (open.size() == 1) {
            throw new UnsupportedOperationException("Missing a beginGroup()");
        }
        open.pop();
    }

    /** or */
    public void h() {
        open.peek().terms.add(new ArrayList<>());
        f0 = false;
    }

    /** Equality of the value at a field path. */
    public void d(OsKeyPathMapping mapping, String path, X_2 value) {
        Object expected = value == null ? null : value.value;
        add(path, actual -> compare(actual, expected) == 0);
    }

    /** A predicate text: "<field> = NULL", "TRUEPREDICATE" or "FALSEPREDICATE". */
    public void i(OsKeyPathMapping mapping, String predicate) {
        String text = predicate.trim();
        if (text.equals("FALSEPREDICATE")) {
            add(row -> false);
        } else if (text.equals("TRUEPREDICATE")) {
            add(row -> true);
        } else if (text.endsWith("= NULL")) {
            String path = text.substring(0, text.length() - "= NULL".length()).trim();
            add(path, actual -> actual == null);
        } else {
            throw new IllegalArgumentException("Unsupported predicate: " + predicate);
        }
    }

    public void add(String path, Predicate<Object> onValue) {
        resolve(clazz, path);
        add(row -> any(row, path.split("\\."), 0, onValue));
    }

    private void add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> terms = open.peek().terms;
        terms.get(terms.size() - 1).add(condition);
        f0 = false;
    }

    public boolean test(Object row) {
        return root.test(row);
    }

    /** Checks that a field path names fields of the model classes. */
    private static void resolve(Class<?> clazz, String path) {
        Class<?> type = clazz;
        for (String name : path.split("\\.")) {
            if (type == null) {
                return;
            }
            Field field = OsSharedRealm.field(type, name);
            type = Collection.class.isAssignableFrom(field.getType()) ? null : field.getType();
        }
    }

    // A link that is a list matches when any element matches; as in Realm, a link to a deleted object is null.
    private static boolean any(Object object, String[] path, int index, Predicate<Object> onValue) {
        if (index == path.length) {
            return onValue.test(object);
        }
        if (object == null || object instanceof RealmModel && !RealmObject.isValid((RealmModel) object)) {
            return false;
        }
        if (object instanceof Collection) {
            for (Object element : (Collection<?>) object) {
                if (any(element, path, index, onValue)) {
                    return true;
                }
            }
            return false;
        }
        Object value = OsSharedRealm.read(object, OsSharedRealm.field(object.getClass(), path[index]));
        return any(value, path, index + 1, onValue);
    }

    /** Orders numbers by value, dates by time, strings and booleans naturally; null before everything. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return Objects.equals(a, b) ? 0 : 1;
    }
}
