// Stand-in for Realm's io.realm.RealmSchema: the classes of the in-memory store and their fields.
package io.realm;

import io.realm.internal.OsKeyPathMapping;
import io.realm.internal.OsSharedRealm;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    /** The key path mapping used by query conditions. */
    public final OsKeyPathMapping e = new OsKeyPathMapping();
    private final OsSharedRealm sharedRealm;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public RealmSchema(OsSharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    /** Adds a model class, with its fields, when the store first keeps it. */
    public synchronized void register(Class<?> clazz) {
        if (!classes.containsKey(clazz.getSimpleName())) {
            classes.put(clazz.getSimpleName(), RealmObjectSchema.of(sharedRealm, clazz));
        }
    }

    public synchronized RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public synchronized boolean contains(String className) {
        return classes.containsKey(className);
    }

    public synchronized RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(sharedRealm, className, null);
        classes.put(className, schema);
        return schema;
    }
}
