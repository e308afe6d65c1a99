/*
 * Backs the model class DBRPreSelectableAttributes with a Realm table row, so its six fields (id,
 * fieldType, isUserDefaultAttribute, label, profileSectionID, wsTypeID) are read from and written
 * to that row rather than Java fields. Static helpers insert, copy, detach and parse such objects
 * from JSON. Column keys come from a c1_2 built by createColumnInfo, and every accessor and bulk
 * writer addresses the row through them. A proxy takes its state from the thread-local context
 * BaseRealm.w0, which newProxyInstance fills and realm$injectObjectContext reads. The schema name
 * and six-field layout in createExpectedObjectSchemaInfo and createColumnInfo must stay in step.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRPreSelectableAttributes;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.o_2;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field accessor is overridden, and each dereferences proxyState and columnInfo, so a proxy
 * cannot be used until realm$injectObjectContext has set both.
 */
public class com_ixrania_condeco_storage_realm_DBRPreSelectableAttributesRealmProxy extends DBRPreSelectableAttributes
    implements RealmObjectProxy {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands back this same instance
     * on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this table, as assigned in createColumnInfo: e for id, f for fieldType, g
     * for isUserDefaultAttribute, h for label, i for profileSectionID, j for wsTypeID.
     */
    private c1_2 columnInfo;
    /**
     * Null until realm$injectObjectContext runs; after that its BaseRealm (e) and Row (c) are what
     * every accessor works against.
     */
    private ProxyState proxyState;

    private static final String NO_ALIAS = "";

    public com_ixrania_condeco_storage_realm_DBRPreSelectableAttributesRealmProxy() {
        proxyState.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens at most once: a later call keeps the first context, so a proxy cannot
        // be rebound to another row by calling this again.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that newProxyInstance places in BaseRealm.w0 for this thread, so that
        // context must be populated before this runs.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        this.columnInfo = (c1_2) objectContext.c;
        this.proxyState = new ProxyState(this);
        proxyState.e = objectContext.a;
        proxyState.c = objectContext.b;
        proxyState.f = objectContext.d;
        proxyState.g = objectContext.e;
    }

    @Override
    public int realmGet$id() {
        // Each getter first calls n() on the proxy's BaseRealm, then reads the row cell at this
        // field's column key.
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.e);
    }

    @Override
    public void realmSet$id(int value) {
        // Two write paths: when proxyState.b is set, the value goes through the row's table
        // (row.e()) under the key row.Q(), and the write is dropped without error if proxyState.f
        // is false; otherwise n() is called on the Realm and the row is written directly. The
        // other int and boolean setters follow this same pattern.
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            row.e().B(columnInfo.e, row.Q(), value);

        } else {
            proxyState.e.n();
            proxyState.c.p(columnInfo.e, value);
        }
    }

    @Override
    public int realmGet$fieldType() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.f);
    }

    @Override
    public void realmSet$fieldType(int value) {
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            row.e().B(columnInfo.f, row.Q(), value);

        } else {
            proxyState.e.n();
            proxyState.c.p(columnInfo.f, value);
        }
    }

    @Override
    public boolean realmGet$isUserDefaultAttribute() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.g);
    }

    @Override
    public void realmSet$isUserDefaultAttribute(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            row.e().y(columnInfo.g, row.Q(), value);

        } else {
            proxyState.e.n();
            proxyState.c.f(columnInfo.g, value);
        }
    }

    @Override
    public String realmGet$label() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.h);
    }

    @Override
    public void realmSet$label(String value) {
        // Both branches reject null with IllegalArgumentException, but in this first branch the
        // proxyState.f test comes before the null check, so a dropped write with a null label
        // returns silently instead of throwing.
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'label' to null.");
            }
            row.e().C(columnInfo.h, row.Q(), value);

        } else {
            proxyState.e.n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'label' to null.");
            }
            proxyState.c.b(columnInfo.h, value);
        }
    }

    @Override
    public int realmGet$profileSectionID() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.i);
    }

    @Override
    public void realmSet$profileSectionID(int value) {
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            row.e().B(columnInfo.i, row.Q(), value);

        } else {
            proxyState.e.n();
            proxyState.c.p(columnInfo.i, value);
        }
    }

    @Override
    public int realmGet$wsTypeID() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.j);
    }

    @Override
    public void realmSet$wsTypeID(int value) {
        if (proxyState.b) {
            if (!proxyState.f) return;
            Row row = proxyState.c;
            row.e().B(columnInfo.j, row.Q(), value);

        } else {
            proxyState.e.n();
            proxyState.c.p(columnInfo.j, value);
        }
    }

    /**
     * Writes one object as a new row and returns its object key, also recording that key in cache.
     * Unlike the iterator overload, it does not check cache first, so two calls with the same
     * unmanaged object create two rows.
     */
    public static long insert(Realm realm, DBRPreSelectableAttributes object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm keeps its existing row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
            // For an object already managed here, nothing is written, the existing row's Q() key
            // is returned, and cache is left unchanged.
            return ((RealmObjectProxy)object).realmGet$proxyState().c.Q();
        }
        // Table and column info are looked up by class on every call; the iterator overloads do
        // this once for the whole batch.
        Table table = realm.x0.d(DBRPreSelectableAttributes.class);
        long tableNativePtr = table.f;
        c1_2 columnInfo = (c1_2) realm.x0.a(DBRPreSelectableAttributes.class);
        // The row is created before any field is set, so every nativeSet call below targets this
        // key.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$fieldType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$isUserDefaultAttribute(), false);
        String realmGet$label = object.realmGet$label();
        // A null label is not written at all, leaving the label cell as createRow left it.
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$label, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, object.realmGet$profileSectionID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, object.realmGet$wsTypeID(), false);
        return objKey;
    }

    /**
     * For an unmanaged object this also always creates a fresh row; no existing row is looked up.
     * Its one difference from insert is writing an explicit null when label is null.
     */
    public static long insertOrUpdate(Realm realm, DBRPreSelectableAttributes object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().c.Q();
        }
        Table table = realm.x0.d(DBRPreSelectableAttributes.class);
        long tableNativePtr = table.f;
        c1_2 columnInfo = (c1_2) realm.x0.a(DBRPreSelectableAttributes.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$fieldType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$isUserDefaultAttribute(), false);
        String realmGet$label = object.realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, object.realmGet$profileSectionID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, object.realmGet$wsTypeID(), false);
        return objKey;
    }

    /**
     * Copies a managed object's six fields into a plain DBRPreSelectableAttributes. With maxDepth
     * 0, a call at depth 0 copies, while a call at depth 1 returns null.
     */
    public static DBRPreSelectableAttributes createDetachedCopy(DBRPreSelectableAttributes realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each source to its copy and the shallowest depth it was copied at
        // (CacheData.a); a later visit at the same or a deeper depth returns the existing copy
        // untouched.
        RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
        DBRPreSelectableAttributes unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBRPreSelectableAttributes();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Example: copied first at depth 2, now reached at depth 1. The test 1 >= 2 fails, so
            // the same copy is refilled below and its stored depth lowered to 1.
            if (currentDepth >= cachedObject.a) {
                return (DBRPreSelectableAttributes)cachedObject.b;
            }
            unmanagedObject = (DBRPreSelectableAttributes)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm sourceRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$fieldType(realmObject.realmGet$fieldType());
        unmanagedObject.realmSet$isUserDefaultAttribute(realmObject.realmGet$isUserDefaultAttribute());
        unmanagedObject.realmSet$label(realmObject.realmGet$label());
        unmanagedObject.realmSet$profileSectionID(realmObject.realmGet$profileSectionID());
        unmanagedObject.realmSet$wsTypeID(realmObject.realmGet$wsTypeID());
        return unmanagedObject;
    }

    /**
     * Each object from the iterator is cast to DBRPreSelectableAttributes, so another model type
     * in the iterator throws ClassCastException when reached. Objects already in cache are
     * skipped, so a duplicate in the iterator gets only one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRPreSelectableAttributes.class);
        long tableNativePtr = table.f;
        c1_2 columnInfo = (c1_2) realm.x0.a(DBRPreSelectableAttributes.class);
        DBRPreSelectableAttributes object = null;
        while (objects.hasNext()) {
            object = (DBRPreSelectableAttributes) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // An object managed by this Realm is recorded in cache under its existing key, with no
            // write.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.Q());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, object.realmGet$id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$fieldType(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$isUserDefaultAttribute(), false);
            String realmGet$label = object.realmGet$label();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$label, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, object.realmGet$profileSectionID(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, object.realmGet$wsTypeID(), false);
        }
    }

    /**
     * Same loop as the bulk insert, except that a null label is written as an explicit null. A new
     * row is still created for every unmanaged object not yet in cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRPreSelectableAttributes.class);
        long tableNativePtr = table.f;
        c1_2 columnInfo = (c1_2) realm.x0.a(DBRPreSelectableAttributes.class);
        DBRPreSelectableAttributes object = null;
        while (objects.hasNext()) {
            object = (DBRPreSelectableAttributes) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.Q());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, object.realmGet$id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.realmGet$fieldType(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$isUserDefaultAttribute(), false);
            String realmGet$label = object.realmGet$label();
            if (realmGet$label != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, realmGet$label, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, object.realmGet$profileSectionID(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, object.realmGet$wsTypeID(), false);
        }
    }

    /**
     * Applies each JSON key that is present to the object returned by realm.E; an absent key
     * leaves that field as realm.E produced it. A JSON null in any of the five fields other than
     * label throws IllegalArgumentException.
     */
    public static DBRPreSelectableAttributes createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        DBRPreSelectableAttributes obj = (DBRPreSelectableAttributes) realm.E(DBRPreSelectableAttributes.class, excludeFields);
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                // JSONObject.getInt throws JSONException when the value cannot be converted to an
                // int, for example the string "abc".
                obj.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("fieldType")) {
            if (json.isNull("fieldType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fieldType' to null.");
            } else {
                obj.realmSet$fieldType((int) json.getInt("fieldType"));
            }
        }
        if (json.has("isUserDefaultAttribute")) {
            if (json.isNull("isUserDefaultAttribute")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isUserDefaultAttribute' to null.");
            } else {
                obj.realmSet$isUserDefaultAttribute((boolean) json.getBoolean("isUserDefaultAttribute"));
            }
        }
        if (json.has("label")) {
            if (json.isNull("label")) {
                // A JSON null label is passed on as null, and realmSet$label in this class throws
                // IllegalArgumentException for null unless the write is dropped first.
                obj.realmSet$label(null);
            } else {
                obj.realmSet$label((String) json.getString("label"));
            }
        }
        if (json.has("profileSectionID")) {
            if (json.isNull("profileSectionID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'profileSectionID' to null.");
            } else {
                obj.realmSet$profileSectionID((int) json.getInt("profileSectionID"));
            }
        }
        if (json.has("wsTypeID")) {
            if (json.isNull("wsTypeID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wsTypeID' to null.");
            } else {
                obj.realmSet$wsTypeID((int) json.getInt("wsTypeID"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged DBRPreSelectableAttributes, then
     * passes it to realm.B and returns that result. Keys may come in any order; if a key repeats,
     * its last value wins.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBRPreSelectableAttributes createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        DBRPreSelectableAttributes obj = new DBRPreSelectableAttributes();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null in a non-nullable field throws the exception that s_2.f builds from
                    // the reader and this message.
                    throw s_2.f(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("fieldType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'fieldType' to null.");
                } else {
                    obj.realmSet$fieldType((int) reader.nextInt());
                }
            } else if (name.equals("isUserDefaultAttribute")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isUserDefaultAttribute' to null.");
                } else {
                    obj.realmSet$isUserDefaultAttribute((boolean) reader.nextBoolean());
                }
            } else if (name.equals("label")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed here; otherwise the reader would stay on
                    // that value and the next nextName call would fail.
                    reader.skipValue();
                    obj.realmSet$label(null);
                } else {
                    obj.realmSet$label((String) reader.nextString());
                }
            } else if (name.equals("profileSectionID")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'profileSectionID' to null.");
                } else {
                    obj.realmSet$profileSectionID((int) reader.nextInt());
                }
            } else if (name.equals("wsTypeID")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'wsTypeID' to null.");
                } else {
                    obj.realmSet$wsTypeID((int) reader.nextInt());
                }
            } else {
                // An unknown key is skipped along with its whole value, nested objects included,
                // so extra JSON fields are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        return (DBRPreSelectableAttributes) realm.B(obj);
    }

    /**
     * Returns the object itself when it is an unfrozen proxy of a Realm whose A.c matches this
     * one, the cached proxy when cache already holds one, and otherwise a fresh copy.
     */
    public static DBRPreSelectableAttributes copyOrUpdate(Realm realm, c1_2 columnInfo, DBRPreSelectableAttributes object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                // The s values of the two Realm instances must match before anything is compared
                // or copied; the message ties this to thread ownership.
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm.
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRPreSelectableAttributes) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds the row in one step through OsObjectBuilder with all six values, then wraps the Row
     * from builder.D() in a new proxy. Putting it in cache makes a second copy of the same source
     * object in one pass return this proxy.
     */
    public static DBRPreSelectableAttributes copy(Realm realm, c1_2 columnInfo, DBRPreSelectableAttributes newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRPreSelectableAttributes) cachedRealmObject;
        }
        Table table = realm.x0.d(DBRPreSelectableAttributes.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.x(columnInfo.e, newObject.realmGet$id());
        builder.x(columnInfo.f, newObject.realmGet$fieldType());
        builder.v(columnInfo.g, newObject.realmGet$isUserDefaultAttribute());
        builder.B(columnInfo.h, newObject.realmGet$label());
        builder.x(columnInfo.i, newObject.realmGet$profileSectionID());
        builder.x(columnInfo.j, newObject.realmGet$wsTypeID());
        com_ixrania_condeco_storage_realm_DBRPreSelectableAttributesRealmProxy realmObjectCopy = newProxyInstance(realm, builder.D());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * The 6 given to c1_2 matches the six a(...) calls, each of which resolves one field name
     * against the "DBRPreSelectableAttributes" schema and yields the key stored in e through j.
     */
    public static c1_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        c1_2 columnInfo = new c1_2(6, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRPreSelectableAttributes");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("fieldType", "fieldType", objectSchemaInfo);
        columnInfo.g = columnInfo.a("isUserDefaultAttribute", "isUserDefaultAttribute", objectSchemaInfo);
        columnInfo.h = columnInfo.a("label", "label", objectSchemaInfo);
        columnInfo.i = columnInfo.a("profileSectionID", "profileSectionID", objectSchemaInfo);
        columnInfo.j = columnInfo.a("wsTypeID", "wsTypeID", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Declares four integer fields, one boolean and one string, all with the same two flags. The 6
     * passed to o_2 matches the six b calls.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        o_2 builder = new o_2(6, "DBRPreSelectableAttributes");
        RealmFieldType integerType = RealmFieldType.INTEGER;
        builder.b("id", integerType, false, true);
        builder.b("fieldType", integerType, false, true);
        builder.b("isUserDefaultAttribute", RealmFieldType.BOOLEAN, false, true);
        builder.b("label", RealmFieldType.STRING, false, true);
        builder.b("profileSectionID", integerType, false, true);
        builder.b("wsTypeID", integerType, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Must match the table name used in createColumnInfo and createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "DBRPreSelectableAttributes";
    }

    /**
     * Order matters: the thread-local context is filled with baseRealm, row and the value
     * baseRealm.w().a returns for this class before the proxy is constructed. objectContext.a() is
     * called only after construction.
     */
    public static com_ixrania_condeco_storage_realm_DBRPreSelectableAttributesRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        objectContext.b(baseRealm, row, baseRealm.w().a(DBRPreSelectableAttributes.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBRPreSelectableAttributesRealmProxy obj = new com_ixrania_condeco_storage_realm_DBRPreSelectableAttributesRealmProxy();
        objectContext.a();
        return obj;
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when they have the same class, the same A.c string, the same y()
     * value, the same version ID, the same table name and the same row key. A proxy never equals a
     * plain DBRPreSelectableAttributes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // objects are of the same class
        com_ixrania_condeco_storage_realm_DBRPreSelectableAttributesRealmProxy a = (com_ixrania_condeco_storage_realm_DBRPreSelectableAttributesRealmProxy)o;
        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = a.proxyState.e;
        String path = realm.A.c;
        String otherPath = otherRealm.A.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.y() != otherRealm.y()) return false;
        // Proxies that agree on everything else but differ in version ID compare unequal.
        if (!realm.t0.getVersionID().equals(otherRealm.t0.getVersionID())) return false;
        // rows are the same Row
        String tableName = proxyState.c.e().n();
        String otherTableName = a.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.c.Q() != a.proxyState.c.Q()) return false;
        return true;
    }

    /**
     * Hashes A.c, the table name and the row key, all of which equals also compares, so equal
     * proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 5 contributes 5, and key 2^32 becomes 2^32 ^ 1,
        // which narrows to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid proxy is never read, so no accessor runs on it. A valid one prints like
        // DBRPreSelectableAttributes =
        // proxy[{id:3},{fieldType:1},{isUserDefaultAttribute:false},{label:Desk},{profileSectionID:2},{wsTypeID:4}].
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("DBRPreSelectableAttributes = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldType:");
        stringBuilder.append(realmGet$fieldType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isUserDefaultAttribute:");
        stringBuilder.append(realmGet$isUserDefaultAttribute());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label:");
        stringBuilder.append(realmGet$label());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileSectionID:");
        stringBuilder.append(realmGet$profileSectionID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wsTypeID:");
        stringBuilder.append(realmGet$wsTypeID());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
