// Stand-in for Realm's io.realm.RealmObjectSchema: one class of the in-memory store, its fields and primary key, changed by the migration.
package io.realm;

import io.realm.internal.OsSharedRealm;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final OsSharedRealm sharedRealm;
    private final String className;
    private final Class<?> modelClass;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    // Values of fields added to the schema but not held by the model class, per stored object.
    private final Map<Object, Map<String, Object>> addedValues = new HashMap<>();
    private String primaryKey;

    RealmObjectSchema(OsSharedRealm sharedRealm, String className, Class<?> modelClass) {
        this.sharedRealm = sharedRealm;
        this.className = className;
        this.modelClass = modelClass;
    }

    static RealmObjectSchema of(OsSharedRealm sharedRealm, Class<?> clazz) {
        RealmObjectSchema schema = new RealmObjectSchema(sharedRealm, clazz.getSimpleName(), clazz);
        for (Field field : OsSharedRealm.fields(clazz)) {
            schema.fields.put(field.getName(), field.getType());
        }
        Field key = OsSharedRealm.primaryKey(clazz);
        schema.primaryKey = key == null ? null : key.getName();
        return schema;
    }

    public String getClassName() {
        return className;
    }

    public boolean hasField(String name) {
        return fields.containsKey(name);
    }

    public String getPrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        return primaryKey;
    }

    private void checkNew(String name) {
        if (fields.containsKey(name)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + name);
        }
    }

    /** Existing objects read the type's default for the new field (false, 0, or "" when required). */
    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        checkNew(name);
        fields.put(name, type);
        // Fields of type float, double or char, and required boxed numbers or booleans, start as
        // null here, where Realm gives existing objects 0 or false; any class is also accepted as
        // a type, which Realm limits to its supported ones.
        Object initial = null;
        if (type == boolean.class) {
            initial = false;
        } else if (type == int.class || type == long.class || type == short.class || type == byte.class) {
            initial = 0;
        } else if (type == String.class && java.util.Arrays.asList(attributes).contains(FieldAttribute.REQUIRED)) {
            initial = "";
        }
        for (Object row : rows()) {
            if (!modelHas(name)) {
                values(row).put(name, initial);
            }
        }
        if (java.util.Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            addPrimaryKey(name);
        }
        return this;
    }

    public RealmObjectSchema addRealmListField(String name, RealmObjectSchema elements) {
        checkNew(name);
        // Existing objects get no value for the list here, while in Realm they read an empty list.
        fields.put(name, elements);
        return this;
    }

    public RealmObjectSchema removeField(String name) {
        if (fields.remove(name) == null) {
            throw new IllegalStateException(name + " does not exist.");
        }
        if (name.equals(primaryKey)) {
            primaryKey = null;
        }
        for (Map<String, Object> values : addedValues.values()) {
            values.remove(name);
        }
        return this;
    }

    /** Fails when stored objects share a value of the field. */
    public RealmObjectSchema addPrimaryKey(String name) {
        if (!fields.containsKey(name)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + name);
        }
        if (primaryKey != null) {
            throw new IllegalStateException("Field '" + primaryKey + "' has been already defined as primary key.");
        }
        // Any field type may become the key here; Realm allows only some types, such as strings
        // and integers.
        Set<Object> seen = new HashSet<>();
        for (Object row : rows()) {
            if (!seen.add(new DynamicRealmObject(row, values(row)).get(name))) {
                throw new IllegalArgumentException("Primary key field '" + name + "' cannot be changed because duplicate values exist in " + className);
            }
        }
        primaryKey = name;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        primaryKey = null;
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Object row : rows()) {
            function.apply(new DynamicRealmObject(row, values(row)));
        }
        return this;
    }

    private boolean modelHas(String name) {
        if (modelClass == null) {
            return false;
        }
        for (Field field : OsSharedRealm.fields(modelClass)) {
            if (Objects.equals(field.getName(), name)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> values(Object row) {
        return addedValues.computeIfAbsent(row, r -> new HashMap<>());
    }

    private List<Object> rows() {
        return modelClass == null ? new ArrayList<>() : new ArrayList<>(sharedRealm.rows(modelClass));
    }
}
