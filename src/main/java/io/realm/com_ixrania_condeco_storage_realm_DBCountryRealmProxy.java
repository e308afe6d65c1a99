/*
 * Maps the DBCountry model, with a string primary key id and a string name, onto a database table,
 * and bridges plain DBCountry objects, JSON input and stored rows. The static insert and
 * insertOrUpdate methods write field values straight into the native table, keyed by the id
 * column, and record each source object's row in a caller-owned cache. copyOrUpdate, copy and
 * update build managed proxies through OsObjectBuilder, and createDetachedCopy turns a proxy back
 * into a plain DBCountry. Each proxy is constructed only while the thread's object context from
 * BaseRealm.w0 holds the realm, row and column info, which realm$injectObjectContext reads.
 * Instance getters and setters then read and write through that row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBCountry;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_ixrania_condeco_storage_realm_DBCountryRealmProxy extends DBCountry
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";

    /**
     * Writes one object as a new row and returns its row key. If the object is already a live
     * proxy of this same realm, its existing row key is returned and nothing is written. A null id
     * skips the lookup, so a row is created with a null key. If another row already has the id,
     * throwDuplicatePrimaryKey is called. For example, inserting id "FR" twice reaches that call
     * on the second insert.
     */
    public static long insert(Realm realm, DBCountry object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Realms are matched by comparing their A.c strings. Frozen proxies never take this
            // shortcut and are written as new rows.
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.getTable(DBCountry.class);
        long tableNativePtr = table.f;
        L0_2 columnInfo = (L0_2) realm.x0.getColumnInfo(DBCountry.class);
        long primaryKeyColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKey(primaryKeyValue);
        }
        // The row is recorded before name is written, so the caller's cache maps every handled
        // object to its row.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        // A null name is skipped, so the column keeps whatever value it got when the row was
        // created.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that looks up the table, column info and id column once for the whole
     * batch. Objects already present in the cache are skipped. If the iterator yields the same
     * instance twice, the second occurrence is ignored instead of tripping the duplicate-key
     * check.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.x0.getTable(DBCountry.class);
        long tableNativePtr = table.f;
        L0_2 columnInfo = (L0_2) realm.x0.getColumnInfo(DBCountry.class);
        long primaryKeyColumnIndex = columnInfo.e;
        DBCountry object = null;
        while (objects.hasNext()) {
            object = (DBCountry) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        // A proxy that already lives in this realm is only recorded under its
                        // existing row, without writing anything.
                        cache.put(object, proxy.realmGet$proxyState().c.Q());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKey(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                }
            }
        }
    }

    /**
     * Like insert, but a matching id reuses the existing row instead of throwing. For example, a
     * second call with id "FR" rewrites the name of the row created by the first call and returns
     * that row's key.
     */
    public static long insertOrUpdate(Realm realm, DBCountry object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.getTable(DBCountry.class);
        long tableNativePtr = table.f;
        L0_2 columnInfo = (L0_2) realm.x0.getColumnInfo(DBCountry.class);
        long primaryKeyColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        // A new row is created only when no row has this id or the id is null.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache skip as the bulk insert. Each object either
     * creates a row or overwrites the name of the row with the same id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.x0.getTable(DBCountry.class);
        long tableNativePtr = table.f;
        L0_2 columnInfo = (L0_2) realm.x0.getColumnInfo(DBCountry.class);
        long primaryKeyColumnIndex = columnInfo.e;
        DBCountry object = null;
        while (objects.hasNext()) {
            object = (DBCountry) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        cache.put(object, proxy.realmGet$proxyState().c.Q());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
            }
        }
    }

    /**
     * Built once when the class is loaded and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Describes two persisted string properties and no computed ones. Only id is passed true as
     * the fourth argument, the one that its comment marks as the primary key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.STRING;
        // id: required primary key, not indexed
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", NO_ALIAS, Property.a(type, true), true, false);
        // name: required, not indexed
        persistedProperties[1] = Property.nativeCreatePersistedProperty("name", NO_ALIAS, Property.a(type, true), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo(NO_ALIAS, "DBCountry", false);
        // The property handles are attached to the native schema object through info.f before info
        // is returned.
        OsObjectSchemaInfo.a(info.f, persistedProperties, computedProperties);
        return info;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the id and name properties of the DBCountry schema found in schemaInfo. It stores
     * them in e and f, which every other method here passes as the id and name column arguments.
     */
    public static L0_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        L0_2 columnInfo = new L0_2(2, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBCountry");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("name", "name", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Both fields stay null until realm$injectObjectContext fills them from the object context.
     */
    private L0_2 columnInfo;
    private ProxyState<DBCountry> proxyState;

    public com_ixrania_condeco_storage_realm_DBCountryRealmProxy() {
        proxyState.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so the proxy keeps the realm and row from its first
        // injection.
        if (proxyState != null) {
            return;
        }
        // Reads the context that callers fill with objectContext.set just before constructing a
        // proxy and empty with clear right after. Injection therefore only sees valid data between
        // those two calls.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        columnInfo = (L0_2) context.c;
        ProxyState<DBCountry> proxyState = new ProxyState<DBCountry>(this);
        this.proxyState = proxyState;
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Validity is checked before the row is read, so a getter on a proxy whose realm fails
        // checkIfValid does not reach the row.
        proxyState.e.checkIfValid();
        return (java.lang.String) proxyState.c.getString(columnInfo.e);
    }

    @Override
    public void realmSet$id(String value) {
        // While proxyState.b is false, the call always ends in a RealmException, even when the
        // value equals the current id. While it is true, the setter does nothing, because the row
        // was created with its key.
        if (!proxyState.b) {
            // Primary Key
            proxyState.e.checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
        // Under construction the primary key has already been set when the row was created.
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.e.checkIfValid();
        return (java.lang.String) proxyState.c.getString(columnInfo.f);
    }

    @Override
    public void realmSet$name(String value) {
        // This path writes through the row's table, using the row key from Q(), instead of through
        // the row itself. When proxyState.f is false, the value is dropped without error.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            // Null is refused on both paths because the schema declares name as non-nullable. The
            // table is not touched in that case.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().C(columnInfo.f, row.Q(), value);
            return;
        }
        // The direct path validates the realm before writing through the row.
        proxyState.e.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.c.setString(columnInfo.f, value);
    }

    @Override
    public ProxyState<DBCountry> realmGet$proxyState() {
        return proxyState;
    }

    public static String getSimpleClassName() {
        return "DBCountry";
    }

    /**
     * With update set, an existing row whose id matches the JSON id is wrapped in a proxy.
     * Otherwise a new object is made through realm.D, and a JSON object without an "id" key is
     * rejected. The name is then applied only if the key is present. An explicit null, as in
     * {"id":"FR","name":null}, reaches realmSet$name(null), which throws IllegalArgumentException.
     */
    public static DBCountry createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        List<String> excludeFields = Collections.<String> emptyList();
        DBCountry obj = null;
        if (update) {
            Table table = realm.x0.getTable(DBCountry.class);
            RealmSchema columnInfo = realm.x0;
            long pkColumnIndex = ((L0_2) columnInfo.getColumnInfo(DBCountry.class)).e;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup, so the code falls through to creating an object
            // with a null key.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
                // The finally block clears the thread's context even if constructing the proxy
                // throws, so a stale context cannot leak into a later proxy.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo.getColumnInfo(DBCountry.class), false, Collections.<String> emptyList());
                    obj = new com_ixrania_condeco_storage_realm_DBCountryRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // isNull is checked before getString so a JSON null becomes a real null key instead of
            // a string.
            if (json.isNull("id")) {
                obj = (com_ixrania_condeco_storage_realm_DBCountryRealmProxy) realm.D(DBCountry.class, null, excludeFields);
            } else {
                obj = (com_ixrania_condeco_storage_realm_DBCountryRealmProxy) realm.D(DBCountry.class, json.getString("id"), excludeFields);
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a plain DBCountry, skipping unknown keys, and hands the result to
     * realm.C. Key order in the stream does not matter.
     */
    @TargetApi(11)
    public static DBCountry createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final DBCountry obj = new DBCountry();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$id(null);
                } else {
                    obj.realmSet$id(reader.nextString());
                }
                // The flag is set even for a null value, so {"id":null} passes the check below,
                // while an object with no "id" key at all is rejected.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return (DBCountry) realm.C(obj);
    }

    /**
     * Returns a managed DBCountry for the given object. A proxy from another thread is refused. A
     * proxy already in this realm is returned as is, and a cached copy is reused. Otherwise it
     * updates the row matching the id when update is true and one exists, or else makes a new
     * copy.
     */
    public static DBCountry copyOrUpdate(Realm realm, L0_2 columnInfo, DBCountry object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().e;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        // The cache is keyed by the source object, so copying the same instance twice in one
        // operation yields the same managed proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBCountry) cachedRealmObject;
        }

        DBCountry realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.x0.getTable(DBCountry.class);
            long pkColumnIndex = columnInfo.e;
            String value = object.realmGet$id();
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                // With no row for the id, the call falls back to copy. The original update flag is
                // still passed on there.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_ixrania_condeco_storage_realm_DBCountryRealmProxy();
                    // The proxy is cached before update writes fields, matching how copy records
                    // its result.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding both field values and wraps it in a proxy. The result is cached so
     * repeated calls with the same source object return the same managed copy.
     */
    public static DBCountry copy(Realm realm, L0_2 columnInfo, DBCountry newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBCountry) cachedRealmObject;
        }

        Table table = realm.x0.getTable(DBCountry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.e, newObject.realmGet$id());
        builder.addString(columnInfo.f, newObject.realmGet$name());

        // builder.D() yields the row that newProxyInstance wraps.
        com_ixrania_condeco_storage_realm_DBCountryRealmProxy managedCopy = newProxyInstance(realm, builder.D());
        cache.put(newObject, managedCopy);

        return managedCopy;
    }

    /**
     * Wraps an existing row in a proxy by filling the thread's object context with that row and
     * the realm's DBCountry column info, constructing the proxy, then clearing the context.
     */
    public static com_ixrania_condeco_storage_realm_DBCountryRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        objectContext.set(realm, row, realm.w().getColumnInfo(DBCountry.class), false, Collections.<String> emptyList());
        com_ixrania_condeco_storage_realm_DBCountryRealmProxy proxyObject = new com_ixrania_condeco_storage_realm_DBCountryRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Copies a managed object into a new plain DBCountry, returning null when the object is null
     * or currentDepth exceeds maxDepth. For example, currentDepth 3 with maxDepth 2 gives null.
     */
    public static DBCountry createDetachedCopy(DBCountry realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBCountry unmanagedObject;
        if (cachedObject == null) {
            // If not create it and insert it into the cache.
            unmanagedObject = new DBCountry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBCountry)cachedObject.object;
            }
            unmanagedObject = (DBCountry)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row with the id and name of newObject and returns the proxy that was
     * passed in, not a new one.
     */
    public static DBCountry update(Realm realm, L0_2 columnInfo, DBCountry realmObject, DBCountry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.x0.getTable(DBCountry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.e, newObject.realmGet$id());
        builder.addString(columnInfo.f, newObject.realmGet$name());

        // Writes go through the builder rather than realmObject's setters, so the id setter's
        // refusal to change is not triggered.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // The validity test comes first, so an invalid object prints "Invalid object" without
        // calling the getters, whose checkIfValid runs before any row access.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // With id "FR" and name "France", the result is DBCountry = proxy[{id:FR},{name:France}].
        StringBuilder stringBuilder = new StringBuilder("DBCountry = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity rather than its field values: the realm's A.c string, the table
     * name and the row key. Two proxies of the same row therefore hash alike even after the name
     * changes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.getTable().getName();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row key is folded into an int by XOR-ing its high and low halves. For
        // example, key 5 contributes 5, since its high half is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they share class, A.c string, y() result, version ID, table
     * name and row key. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBCountryRealmProxy aDBCountry = (com_ixrania_condeco_storage_realm_DBCountryRealmProxy)o;

        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = aDBCountry.proxyState.e;
        String path = realm.A.c;
        String otherPath = otherRealm.A.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.y() != otherRealm.y()) return false;
        // Proxies of the same row read at different versions compare unequal here, even though
        // hashCode gives them the same hash.
        if (!realm.t0.getVersionID().equals(otherRealm.t0.getVersionID())) {
            return false;
        }

        String tableName = proxyState.c.getTable().getName();
        String otherTableName = aDBCountry.proxyState.c.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.Q() != aDBCountry.proxyState.c.Q()) return false;

        return true;
    }

}
