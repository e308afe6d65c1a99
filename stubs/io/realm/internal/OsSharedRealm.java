// Stand-in for Realm's io.realm.internal.OsSharedRealm: the in-memory database that replaces the native Realm file (one per configured path).
package io.realm.internal;

import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class OsSharedRealm {
    /** Runs the schema steps from a stored version up to the configured one. */
    public interface MigrationCallback {
        void onMigrationNeeded(OsSharedRealm sharedRealm, long oldVersion, long newVersion);
    }

    private static final Map<String, OsSharedRealm> OPEN = new HashMap<>();

    public final String path;
    public final RealmSchema schema = new RealmSchema(this);
    public long schemaVersion;
    final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    // Counts the changes of the stored objects' set, so that results know when to find again.
    private volatile long version;
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmModel>> snapshot;
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    private OsSharedRealm(String path) {
        this.path = path;
    }

    /** Forgets every open database. */
    public static synchronized void closeAll() {
        OPEN.clear();
    }

    /** The database of the configuration's path; a newer schema version than stored runs the migration first. */
    public static synchronized OsSharedRealm getInstance(RealmConfiguration configuration) {
        OsSharedRealm realm = OPEN.get(configuration.c);
        if (realm == null) {
            realm = new OsSharedRealm(configuration.c);
            realm.schemaVersion = configuration.schemaVersion;
            OPEN.put(configuration.c, realm);
        } else if (realm.schemaVersion < configuration.schemaVersion) {
            if (configuration.migration != null) {
                configuration.migration.onMigrationNeeded(realm, realm.schemaVersion, configuration.schemaVersion);
            }
            realm.schemaVersion = configuration.schemaVersion;
        }
        return realm;
    }

    public void beginTransaction() {
        writeLock.lock();
        snapshot = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
            snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public void commitTransaction() {
        snapshot = null;
        version++;
        writeLock.unlock();
        // Listeners run at once on the committing thread, after the lock is released; Realm
        // delivers change notifications later through each listening thread's looper.
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    /** Restores which objects are stored; values already written into stored objects stay. */
    public void cancelTransaction() {
        for (List<RealmModel> rows : tables.values()) {
            for (RealmModel row : rows) {
                RealmObject.attach(row, null);
            }
        }
        tables.clear();
        tables.putAll(snapshot);
        version++;
        for (List<RealmModel> rows : tables.values()) {
            for (RealmModel row : rows) {
                RealmObject.attach(row, this);
            }
        }
        snapshot = null;
        writeLock.unlock();
    }

    public long version() {
        return version;
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    public synchronized List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
            schema.register(clazz);
        }
        return rows;
    }

    /** A copy of the stored objects of one class, safe to read while others write. */
    public synchronized List<RealmModel> rows(Class<?> clazz) {
        return new ArrayList<>(table(clazz));
    }

    /** Stores the object and everything it links to; an object whose primary key is stored already updates that one. */
    public synchronized RealmModel upsert(RealmModel object) {
        return upsert(object, new IdentityHashMap<>());
    }

    private RealmModel upsert(RealmModel object, IdentityHashMap<Object, RealmModel> done) {
        RealmModel known = done.get(object);
        if (known != null) {
            return known;
        }
        List<RealmModel> rows = table(object.getClass());
        Field key = primaryKey(object.getClass());
        RealmModel target = object;
        if (key != null) {
            Object id = read(object, key);
            for (RealmModel row : rows) {
                if (row != object && Objects.equals(read(row, key), id)) {
                    target = row;
                    break;
                }
            }
        }
        done.put(object, target);
        for (Field field : fields(object.getClass())) {
            Object value = read(object, field);
            if (value instanceof RealmModel) {
                value = upsert((RealmModel) value, done);
            } else if (value instanceof List) {
                List<Object> list = castList(value);
                RealmObject.attach(list, null);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof RealmModel) {
                        list.set(i, upsert((RealmModel) list.get(i), done));
                    }
                }
                RealmObject.attach(list, this);
            }
            write(target, field, value);
        }
        // The given object becomes the stored one, not a managed copy as Realm returns; plain
        // field writes to it outside a transaction are never refused, where Realm throws.
        if (target == object && !containsSame(rows, object)) {
            rows.add(object);
        }
        version++;
        RealmObject.attach(target, this);
        return target;
    }

    public synchronized void remove(RealmModel object) {
        List<RealmModel> rows = tables.get(object.getClass());
        if (rows != null) {
            rows.removeIf(row -> row == object);
        }
        version++;
        RealmObject.attach(object, null);
    }

    public static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The persisted fields of a model class, from the class up to RealmObject. */
    public static List<Field> fields(Class<?> clazz) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    field.setAccessible(true);
                    result.add(field);
                }
            }
        }
        return result;
    }

    public static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    public static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object object, String name, Object value) {
        write(object, field(object.getClass(), name), value);
    }

    static void write(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object value) {
        return (List<Object>) value;
    }

    private static boolean containsSame(Collection<RealmModel> rows, Object object) {
        for (RealmModel row : rows) {
            if (row == object) {
                return true;
            }
        }
        return false;
    }
}
