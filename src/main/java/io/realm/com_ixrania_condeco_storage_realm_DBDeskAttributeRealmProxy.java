/*
 * Maps the DBDeskAttribute model, with an int id and a non-null String name, onto a database table
 * through a managed proxy that reads and writes each field on its row.
 * createExpectedObjectSchemaInfo and createColumnInfo agree on the class name and on the two
 * columns; the column keys go into columnInfo.e (id) and columnInfo.f (name), which every accessor
 * and insert path uses. Objects enter the table by copying (copyOrUpdate, copy), by direct native
 * writes (insert, insertOrUpdate) or from JSON. createDetachedCopy reads them back out as
 * unmanaged objects. newProxyInstance fills the shared object context, builds the proxy and then
 * clears the context, and realm$injectObjectContext reads from that context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBDeskAttribute;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

@SuppressWarnings("all")
public class com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy extends DBDeskAttribute
    implements io.realm.internal.RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column keys read by the accessors; set only by realm$injectObjectContext.
     */
    private N0_2 columnInfo;
    private ProxyState<DBDeskAttribute> proxyState;

    /**
     * proxyState must already be non-null when this body runs, filled in by
     * realm$injectObjectContext from the context that newProxyInstance prepares; otherwise this
     * line throws NullPointerException.
     */
    public com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once state exists, so a second call cannot rebind the proxy to whatever
        // context is current at that moment.
        if (proxyState != null) {
            return;
        }
        // Copies realm, row, column info and construction flags from the context that
        // newProxyInstance set just before constructing this object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (N0_2) context.columnInfo;
        proxyState = new ProxyState<DBDeskAttribute>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.m(columnInfo.e);
    }

    @Override
    public void realmSet$id(int value) {
        // While the proxy is still being constructed, a write only takes effect if
        // acceptDefaultValue is true. Otherwise the value is dropped, so assignments made during
        // construction cannot overwrite the row this proxy wraps.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.Row row = proxyState.row;
            row.e().B(columnInfo.e, row.Q(), value);
            return;
        }

        // After construction, each write first checks that the realm is still usable, just as the
        // getters do.
        proxyState.realm.checkIfValid();
        proxyState.row.p(columnInfo.e, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$name() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.I(columnInfo.f);
    }

    @Override
    public void realmSet$name(java.lang.String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final io.realm.internal.Row row = proxyState.row;
            // Null is rejected on both paths, before any write, so the column never receives null
            // from this setter.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.e().C(columnInfo.f, row.Q(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.row.b(columnInfo.f, value);
    }

    /**
     * Declares two persisted properties and no computed ones, id then name, under the class name
     * "DBDeskAttribute". These names must match the ones createColumnInfo looks up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", NO_ALIAS, Property.a(RealmFieldType.INTEGER, true), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("name", NO_ALIAS, Property.a(RealmFieldType.STRING, true), false, false);
        OsObjectSchemaInfo objectSchemaInfo = new OsObjectSchemaInfo(NO_ALIAS, "DBDeskAttribute", false);
        OsObjectSchemaInfo.a(objectSchemaInfo.f, persistedProperties, computedProperties);
        return objectSchemaInfo;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static N0_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        final N0_2 columnInfo = new N0_2(2, true);
        // Looks the class up by the same name that createExpectedObjectSchemaInfo registered, then
        // resolves each column by field name.
        final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBDeskAttribute");
        columnInfo.e = columnInfo.addColumnDetails("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.addColumnDetails("name", "name", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBDeskAttribute";
    }

    @SuppressWarnings("cast")
    public static DBDeskAttribute createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Passes an empty exclude list, so every field can be written on the object that realm.E
        // returns.
        final List<String> excludeFields = Collections.emptyList();
        DBDeskAttribute obj = (DBDeskAttribute) realm.E(DBDeskAttribute.class, excludeFields);
        // Keys missing from the JSON leave the field as it is. An explicit JSON null for id
        // throws. A JSON null for name is passed on to realmSet$name(null), which this proxy's
        // setter rejects with IllegalArgumentException.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                obj.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((java.lang.String) json.getString("name"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBDeskAttribute createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fills a plain unmanaged object from the stream first and only hands it to realm.B once
        // the whole JSON object has been read.
        final DBDeskAttribute obj = new DBDeskAttribute();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek checks for null without consuming it. A null id raises the exception that
                // s_2.f returns for this reader and message.
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before moving on; otherwise the next
                    // nextName call would find a value instead of a name.
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((java.lang.String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped. For example, {"id":3,"extra":1,"name":"A"} gives id 3
                // and name "A", and the "extra" value is discarded.
                reader.skipValue();
            }
        }
        reader.endObject();
        return (DBDeskAttribute) realm.B(obj);
    }

    public static DBDeskAttribute copyOrUpdate(Realm realm, N0_2 columnInfo, DBDeskAttribute object, boolean update, Map<RealmModel,io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied.
        if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final io.realm.internal.RealmObjectProxy realmObjectProxy = (io.realm.internal.RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
                // A managed proxy bound to a realm on another thread is rejected rather than read
                // across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a realm with the same canonical path is returned
                // unchanged, without a new row.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Within one operation, a source object that was already copied maps to its existing copy,
        // so shared references do not produce duplicate rows.
        io.realm.internal.RealmObjectProxy cachedRealmObject = (io.realm.internal.RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (DBDeskAttribute) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    @SuppressWarnings("cast")
    public static DBDeskAttribute copy(Realm realm, N0_2 columnInfo, DBDeskAttribute newObject, boolean update, Map<RealmModel,io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io.realm.internal.RealmObjectProxy realmObjectProxy = (io.realm.internal.RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (DBDeskAttribute) realmObjectProxy;
        }

        Table table = realm.schema.getTable(DBDeskAttribute.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.x(columnInfo.e, newObject.realmGet$id());
        // Only the two scalar columns exist, so the builder takes id and name directly with no
        // nested copying.
        builder.B(columnInfo.f, newObject.realmGet$name());

        // Create the underlying object and cache it
        com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy realmObjectCopy = newProxyInstance(realm, builder.D());
        // The cache entry is added right after the row is created, so later lookups in this
        // operation return this same proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, DBDeskAttribute object, Map<RealmModel,Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(object)) {
            io.realm.internal.RealmObjectProxy realmObjectProxy = (io.realm.internal.RealmObjectProxy) object;
            // An object already managed by this realm is not written again; the method returns the
            // value of its row's Q().
            if (realmObjectProxy.realmGet$proxyState().realm != null && realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return realmObjectProxy.realmGet$proxyState().row.Q();
            }
        }
        Table table = realm.schema.getTable(DBDeskAttribute.class);
        long tableNativePtr = table.f;
        N0_2 columnInfo = (N0_2) realm.schema.getColumnInfo(DBDeskAttribute.class);
        long rowIndex = OsObject.createRow(table);
        // The cache records the new row before the fields are written. A null name is not written,
        // which leaves the column as createRow initialised it.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$id(), false);
        java.lang.String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(DBDeskAttribute.class);
        long tableNativePtr = table.f;
        N0_2 columnInfo = (N0_2) realm.schema.getColumnInfo(DBDeskAttribute.class);
        DBDeskAttribute object = null;
        while (objects.hasNext()) {
            object = (DBDeskAttribute) objects.next();
            // Objects already in the cache are skipped, so the same instance appearing twice in
            // the iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    io.realm.internal.RealmObjectProxy realmObjectProxy = (io.realm.internal.RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().realm != null && realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        // Managed objects from this realm are recorded in the cache with their own
                        // row's Q() value and get no new row.
                        cache.put(object, realmObjectProxy.realmGet$proxyState().row.Q());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$id(), false);
                java.lang.String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, DBDeskAttribute object, Map<RealmModel,Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(object)) {
            io.realm.internal.RealmObjectProxy realmObjectProxy = (io.realm.internal.RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null && realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return realmObjectProxy.realmGet$proxyState().row.Q();
            }
        }
        Table table = realm.schema.getTable(DBDeskAttribute.class);
        long tableNativePtr = table.f;
        N0_2 columnInfo = (N0_2) realm.schema.getColumnInfo(DBDeskAttribute.class);
        // Each object not returned early receives a fresh row from OsObject.createRow; no lookup
        // of an existing row happens here.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$id(), false);
        java.lang.String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        } else {
            // Unlike insert, a null name is written explicitly as null instead of being left
            // untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(DBDeskAttribute.class);
        long tableNativePtr = table.f;
        N0_2 columnInfo = (N0_2) realm.schema.getColumnInfo(DBDeskAttribute.class);
        DBDeskAttribute object = null;
        while (objects.hasNext()) {
            object = (DBDeskAttribute) objects.next();
            // Uses the same cache and same-realm rules as the iterator form of insert, but with
            // the explicit null write for name.
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    io.realm.internal.RealmObjectProxy realmObjectProxy = (io.realm.internal.RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().realm != null && realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().row.Q());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$id(), false);
                java.lang.String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
            }
        }
    }

    public static DBDeskAttribute createDetachedCopy(DBDeskAttribute realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth limits the copy: with maxDepth 0, a call at depth 0 copies the object and a call
        // at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBDeskAttribute unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBDeskAttribute();
            // The cache remembers the depth at which each source was first copied, so repeated
            // references share one unmanaged instance.
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBDeskAttribute) cachedObject.object;
            } else {
                unmanagedObject = (DBDeskAttribute) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // The cast requires realmObject to be a managed proxy; an unmanaged DBDeskAttribute would
        // throw ClassCastException here.
        Realm objectRealm = (Realm) ((io.realm.internal.RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());

        return unmanagedObject;
    }

    public static com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy newProxyInstance(BaseRealm realm, io.realm.internal.Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context must be set before the constructor runs so the proxy can bind to this realm
        // and row. The fourth argument is false and the exclude list is empty.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBDeskAttribute.class), false, Collections.<String> emptyList());
        com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy obj = new com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy();
        // Clearing right after construction keeps the next proxy built from this context from
        // picking up this row.
        objectContext.clear();
        return obj;
    }

    @Override
    @SuppressWarnings("unused")
    public String toString() {
        // An invalid object is never read, because the getters would throw; its text is "Invalid
        // object" instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder("DBDeskAttribute = proxy[");
        {
            stringBuilder.append("{id:");
            stringBuilder.append(realmGet$id());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{name:");
            stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
            stringBuilder.append("}");
        }
        // A valid row with id 5 and name "Desk" prints as DBDeskAttribute =
        // proxy[{id:5},{name:Desk}].
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes only the realm path, the table name and the row's Q() value. Proxies that equals
        // accepts therefore share all three inputs and produce the same hash.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.e().n();
        long rowIndex = proxyState.row.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit value into an int by XOR-ing its high half onto its low half; for 5 the
        // high half is 0 and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain unmanaged DBDeskAttribute never equals a proxy, even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy aDBDeskAttribute = (com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy)o;

        BaseRealm realm = this.proxyState.realm;
        BaseRealm otherRealm = aDBDeskAttribute.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Proxies for the same row are unequal when their Realms differ in frozen state or version.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two proxies for the same row are unequal if their realms sit at different versions.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.e().n();
        String otherTableName = aDBDeskAttribute.proxyState.row.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same path, table and version still leave the row itself to compare, using the value
        // of each proxy's Q().
        if (proxyState.row.Q() != aDBDeskAttribute.proxyState.row.Q()) return false;

        return true;
    }

}
