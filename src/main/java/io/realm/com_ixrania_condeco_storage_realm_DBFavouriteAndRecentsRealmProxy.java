/*
 * Backs the DBFavouriteAndRecents model with a Realm table row that has a string primary key "id"
 * and two boolean flags, "favourited" and "recentlyBooked". The instance accessors read and write
 * that row through the column keys held in columnInfo, and each first checks that the owning Realm
 * can still be used. The static helpers describe the schema, resolve the column keys, and move
 * objects in and out. insert and insertOrUpdate write native rows directly, copy and copyOrUpdate
 * build managed proxies, createDetachedCopy makes plain copies, and the JSON methods parse input.
 * To build a proxy, the caller fills the per-thread BaseRealm.objectContext, constructs the proxy,
 * then clears the context, because realm$injectObjectContext reads its state from there.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBFavouriteAndRecents;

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

/**
 * Subclasses the model so that calls to the model's accessors become row reads and writes. An
 * instance is only usable once realm$injectObjectContext has filled proxyState and columnInfo.
 */
public class com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy extends com.ixrania.condeco.storage.realm.DBFavouriteAndRecents
    implements RealmObjectProxy {

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static final String NO_ALIAS = "";

    /**
     * Column keys for the Realm this row lives in. They are assigned only from the object context
     * at injection time.
     */
    private O0_2 columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. After that it holds the realm, the row and
     * the construction-time flags that the setters test.
     */
    private ProxyState<com.ixrania.condeco.storage.realm.DBFavouriteAndRecents> proxyState;

    public com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy() {
        // Ends the construction phase that the setters check through proxyState.underConstruction.
        // Setter calls after this point write straight to the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps the state from the first injection, so a second call cannot rebind
        // the proxy to whatever the context holds later.
        if (this.proxyState != null) {
            return;
        }

        // The per-thread context is filled by the caller just before the constructor runs (see
        // newProxyInstance). This must therefore run before that caller calls
        // objectContext.clear().
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (O0_2) context.columnInfo;
        this.proxyState = new ProxyState<com.ixrania.condeco.storage.realm.DBFavouriteAndRecents>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Fails if the Realm cannot be used from here, before touching the native row.
        proxyState.realm.checkIfValid();
        // Reads the string stored in this row under the column key that createColumnInfo resolved
        // for "id".
        return (java.lang.String) proxyState.row.getString(columnInfo.e);
    }

    @Override
    public void realmSet$id(String value) {
        // During construction the call is dropped, so any id the model's constructor assigns never
        // reaches the row. After construction the call always throws, so the key chosen when the
        // row was created stays fixed.
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs first, so a closed or unusable Realm reports that problem rather
        // than the primary-key error.
        proxyState.realm.checkIfValid();
        // This is not allowed for primary keys, just throw an exception here.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$favourited() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.f);
    }

    @Override
    public void realmSet$favourited(boolean value) {
        // Model defaults set while the proxy is being built are written only when the context
        // allowed them. newProxyInstance passes false, so a proxy wrapping a freshly copied row
        // keeps the value copy just stored instead of the model's default.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // During construction the write goes through the row's table with the row's object
            // key, rather than through row.setBoolean as in the normal path below.
            row.getTable().y(columnInfo.f, row.getObjectKey(), value);
            return;
        }
        // After construction every write is checked and then goes straight to the row.
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.f, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$recentlyBooked() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.g);
    }

    @Override
    public void realmSet$recentlyBooked(boolean value) {
        // Applies the same construction-phase rule as realmSet$favourited, but to the column
        // resolved for "recentlyBooked".
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().y(columnInfo.g, row.getObjectKey(), value);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.g, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares three persisted properties and no computed ones. Only "id" passes true in the
     * fourth argument, and it is the field the rest of the class treats as the primary key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[3];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", NO_ALIAS, Property.a(RealmFieldType.STRING, true), true, false);
        RealmFieldType booleanType = RealmFieldType.BOOLEAN;
        persistedProperties[1] = Property.nativeCreatePersistedProperty("favourited", NO_ALIAS, Property.a(booleanType, true), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("recentlyBooked", NO_ALIAS, Property.a(booleanType, true), false, false);
        // This class name must match the one used by createColumnInfo and getSimpleClassName, or
        // the schema lookups will not line up.
        OsObjectSchemaInfo objectSchemaInfo = new OsObjectSchemaInfo(NO_ALIAS, "DBFavouriteAndRecents", false);
        OsObjectSchemaInfo.a(objectSchemaInfo.f, persistedProperties, computedProperties);
        return objectSchemaInfo;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The count 3 matches the three properties declared in createExpectedObjectSchemaInfo. Each
     * key is looked up by property name in the live schema, so the accessors work wherever the
     * columns actually sit.
     */
    public static O0_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        O0_2 columnInfo = new O0_2(3, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBFavouriteAndRecents");
        // e: id, f: favourited, g: recentlyBooked
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("favourited", "favourited", objectSchemaInfo);
        columnInfo.g = columnInfo.a("recentlyBooked", "recentlyBooked", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBFavouriteAndRecents";
    }

    /**
     * Puts the row into the per-thread context with default values refused and no excluded fields,
     * builds the proxy, then clears the context so that a later construction on this thread cannot
     * pick up this row.
     */
    public static com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class), false, Collections.emptyList());
        com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy obj = new com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy();
        objectContext.clear();
        return obj;
    }

    @Override
    public String toString() {
        // A deleted object or a closed Realm gives a fixed string, because the getters below would
        // fail. Otherwise the result looks like "DBFavouriteAndRecents =
        // proxy[{id:a1},{favourited:true},{recentlyBooked:false}]".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBFavouriteAndRecents = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favourited:");
        stringBuilder.append(realmGet$favourited());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recentlyBooked:");
        stringBuilder.append(realmGet$recentlyBooked());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same identity that equals compares: Realm file path, table name and object
        // key. Field values are left out, so changing a flag does not change the hash.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit object key into an int by XOR-ing its high and low halves. A key of 5
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means a plain, unmanaged DBFavouriteAndRecents is never equal
        // to a proxy, even if its fields match.
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy aDBFavouriteAndRecents = (com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy)o;

        BaseRealm otherRealm = aDBFavouriteAndRecents.proxyState.realm;
        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // The same row read at two different versions of the same file, or frozen and live, counts as unequal.
        if (proxyState.realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!proxyState.realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aDBFavouriteAndRecents.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once file, state and table all match, the rows are equal only if they have the same
        // object key. Field values are never compared.
        if (proxyState.row.getObjectKey() != aDBFavouriteAndRecents.proxyState.row.getObjectKey()) return false;

        return true;
    }

    /**
     * Writes a row without building a proxy and returns its object key. A live object that is
     * already managed in the same Realm file returns its own key and nothing is written.
     */
    public static long insert(Realm realm, com.ixrania.condeco.storage.realm.DBFavouriteAndRecents object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
        long tableNativePtr = table.f;
        O0_2 columnInfo = (O0_2) realm.schema.getColumnInfo(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
        String primaryKeyValue = object.realmGet$id();
        long objKey = Table.NO_MATCH;
        // A null id skips the lookup, so the row is created with a null primary key.
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.e, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, primaryKeyValue);
        } else {
            // An id that already has a row throws, so insert never overwrites. Inserting id "x"
            // twice fails on the second call.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the key for this object so that the bulk variant can skip it if it appears
        // again.
        cache.put(object, objKey);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, object.realmGet$favourited(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$recentlyBooked(), false);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table and column lookups happen once, outside the loop, and are reused for every object.
        Table table = realm.schema.getTable(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
        long tableNativePtr = table.f;
        O0_2 columnInfo = (O0_2) realm.schema.getColumnInfo(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
        String primaryKeyValue;
        long objKey;
        while (objects.hasNext()) {
            DBFavouriteAndRecents object;
            object = (com.ixrania.condeco.storage.realm.DBFavouriteAndRecents) objects.next();
            // Skips objects that are already in the cache. An object that appears twice in the
            // iterator is written once and does not trip the duplicate-key check on its second
            // visit.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                // An object already managed in this file is recorded under its existing key and is
                // not rewritten.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey());
                continue;
            }
            primaryKeyValue = object.realmGet$id();
            objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.e, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, object.realmGet$favourited(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$recentlyBooked(), false);
        }
    }

    /**
     * Works like insert, except that an id which already has a row reuses that row and overwrites
     * its flags. If the row "x" has favourited false and the object has id "x" with favourited
     * true, the same key is returned and favourited becomes true.
     */
    public static long insertOrUpdate(Realm realm, com.ixrania.condeco.storage.realm.DBFavouriteAndRecents object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
        long tableNativePtr = table.f;
        O0_2 columnInfo = (O0_2) realm.schema.getColumnInfo(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
        String primaryKeyValue = object.realmGet$id();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            objKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.e, primaryKeyValue);
        }
        // Only a missing id creates a row. There is no duplicate error here.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, object.realmGet$favourited(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$recentlyBooked(), false);
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skipping and same-file shortcut as the bulk
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
        long tableNativePtr = table.f;
        O0_2 columnInfo = (O0_2) realm.schema.getColumnInfo(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
        String primaryKeyValue;
        long objKey;
        while (objects.hasNext()) {
            DBFavouriteAndRecents object;
            object = (com.ixrania.condeco.storage.realm.DBFavouriteAndRecents) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey());
                continue;
            }
            primaryKeyValue = object.realmGet$id();
            objKey = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, columnInfo.e, primaryKeyValue);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, primaryKeyValue);
            }
            cache.put(object, objKey);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, object.realmGet$favourited(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$recentlyBooked(), false);
        }
    }

    /**
     * Returns an unmanaged copy, or null when the input is null or maxDepth is exceeded. The cache
     * keeps each copy with the shallowest depth it was reached at. A visit at the same or a deeper
     * depth returns that copy. A shallower visit refills the same instance and lowers minDepth, so
     * a copy first seen at depth 2 and later at depth 1 ends up with minDepth 1.
     */
    public static com.ixrania.condeco.storage.realm.DBFavouriteAndRecents createDetachedCopy(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixrania.condeco.storage.realm.DBFavouriteAndRecents unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.ixrania.condeco.storage.realm.DBFavouriteAndRecents();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.ixrania.condeco.storage.realm.DBFavouriteAndRecents)cachedObject.object;
            }
            unmanagedObject = (com.ixrania.condeco.storage.realm.DBFavouriteAndRecents)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;

        // The setters called here belong to the plain model, not this proxy, so the id is copied
        // rather than rejected.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$favourited(realmObject.realmGet$favourited());
        unmanagedObject.realmSet$recentlyBooked(realmObject.realmGet$recentlyBooked());
        return unmanagedObject;
    }

    /**
     * Fills the builder with all three fields taken from newObject, then calls builder.E(). It
     * returns the proxy that copyOrUpdate already bound to the row matching newObject's id.
     */
    public static com.ixrania.condeco.storage.realm.DBFavouriteAndRecents update(Realm realm, O0_2 columnInfo, com.ixrania.condeco.storage.realm.DBFavouriteAndRecents realmObject, com.ixrania.condeco.storage.realm.DBFavouriteAndRecents newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.e, newObject.realmGet$id());
        builder.addBoolean(columnInfo.f, newObject.realmGet$favourited());
        builder.addBoolean(columnInfo.g, newObject.realmGet$recentlyBooked());

        builder.E();
        return realmObject;
    }

    /**
     * With update set, a row whose id matches is wrapped in a proxy. Otherwise a new object is
     * created through realm.D with the JSON id, which may be null. Flags present in the JSON are
     * then written to whichever object was chosen.
     */
    public static com.ixrania.condeco.storage.realm.DBFavouriteAndRecents createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy obj = null;
        if (update) {
            Table table = realm.schema.getTable(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
            long pkColumnIndex = ((O0_2) realm.schema.getColumnInfo(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class)).e;
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for a missing "id" and for a JSON null, so either case skips the
            // lookup.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Default values are refused, so building the proxy leaves the flags already
                    // stored in the found row untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class), false, Collections.emptyList());
                    obj = new com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy) realm.D(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class, null, excludeFields);
                } else {
                    obj = (com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy) realm.D(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class, json.getString("id"), excludeFields);
                }
            } else {
                // Reached only when no existing row was chosen. A JSON object without "id" cannot
                // create a new object.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // An absent key leaves the field as it was. An explicit null throws, so
        // {"id":"a","favourited":null} fails.
        if (json.has("favourited")) {
            if (json.isNull("favourited")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'favourited' to null.");
            } else {
                obj.realmSet$favourited((boolean) json.getBoolean("favourited"));
            }
        }
        if (json.has("recentlyBooked")) {
            if (json.isNull("recentlyBooked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'recentlyBooked' to null.");
            } else {
                obj.realmSet$recentlyBooked((boolean) json.getBoolean("recentlyBooked"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.ixrania.condeco.storage.realm.DBFavouriteAndRecents createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Parses into a plain model first. Nothing touches the Realm until the whole object has
        // been read.
        final com.ixrania.condeco.storage.realm.DBFavouriteAndRecents obj = new com.ixrania.condeco.storage.realm.DBFavouriteAndRecents();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The "id" key may appear anywhere in the object. A JSON null still counts as
                // present and sets a null key.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    // Consumes the null token so that the reader stays lined up for the next name.
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("favourited")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Throws whatever s_2.f builds for this reader and message.
                    throw s_2.f(reader, "Trying to set non-nullable field 'favourited' to null.");
                } else {
                    obj.realmSet$favourited((boolean) reader.nextBoolean());
                }
            } else if (name.equals("recentlyBooked")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'recentlyBooked' to null.");
                } else {
                    obj.realmSet$recentlyBooked((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped, so extra fields in the input are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, because "id" may come after the other fields.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return (com.ixrania.condeco.storage.realm.DBFavouriteAndRecents) realm.C(obj);
    }

    public static com.ixrania.condeco.storage.realm.DBFavouriteAndRecents copyOrUpdate(Realm realm, O0_2 columnInfo, com.ixrania.condeco.storage.realm.DBFavouriteAndRecents object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live object that is already managed is returned unchanged if it belongs to the same
        // Realm file. No copy is made.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            // The thread check runs before the path check, so an object from another thread throws
            // even when it belongs to the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the managed object already produced for this input in the current
        // operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.ixrania.condeco.storage.realm.DBFavouriteAndRecents) cachedRealmObject;
        }

        com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
            long objKey = table.findFirstString(columnInfo.e, object.realmGet$id());
            if (objKey == Table.NO_MATCH) {
                // No row has this id, so the code falls back to copy, which creates a new row.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy();
                    // The proxy for the existing row is cached before update runs, so later
                    // references to the same input resolve to this row.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update only happens when the caller asked for it and a matching row exists. Every other
        // case goes through copy.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static com.ixrania.condeco.storage.realm.DBFavouriteAndRecents copy(Realm realm, O0_2 columnInfo, com.ixrania.condeco.storage.realm.DBFavouriteAndRecents newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the managed object already made for this input instead of building a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixrania.condeco.storage.realm.DBFavouriteAndRecents) cachedRealmObject;
        }

        Table table = realm.schema.getTable(com.ixrania.condeco.storage.realm.DBFavouriteAndRecents.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.e, newObject.realmGet$id());
        builder.addBoolean(columnInfo.f, newObject.realmGet$favourited());
        builder.addBoolean(columnInfo.g, newObject.realmGet$recentlyBooked());

        // Create the underlying object and cache it
        com_ixrania_condeco_storage_realm_DBFavouriteAndRecentsRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);

        return realmObject;
    }
}
