/*
 * Maps DBSearchableAttribute objects onto Realm table rows with four columns: id, displayName,
 * abbreviation and wsTypeID. Static helpers write plain objects into new rows, either singly or in
 * batches, turn them into managed proxies through OsObjectBuilder, make detached copies, and read
 * JSON input. Instance methods read and write the row that a proxy is bound to. Column keys come
 * from createColumnInfo. Each proxy takes its realm, row, column info and flags from the
 * RealmObjectContext that newProxyInstance fills in just before it constructs the proxy. Cache
 * maps passed between the helpers make sure each source object is handled only once per call
 * chain.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBSearchableAttribute;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_ixrania_condeco_storage_realm_DBSearchableAttributeRealmProxy extends DBSearchableAttribute
        implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo always returns this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set in realm$injectObjectContext. Its column indexes are the keys used by every getter and
     * setter.
     */
    private DBSearchableAttributeColumnInfo columnInfo;
    private ProxyState proxyState;

    /**
     * Writes one object into a brand-new row and returns the value stored for it in the cache. A
     * proxy that is not frozen and whose BaseRealm has the same A.c as this realm is not written
     * again; its row's Q() value is returned instead.
     */
    public static long insert(Realm realm, DBSearchableAttribute object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBSearchableAttribute.class);
        long tableNativePtr = table.f;
        DBSearchableAttributeColumnInfo columnInfo = (DBSearchableAttributeColumnInfo) realm.x0.a(DBSearchableAttribute.class);
        long rowIndex = OsObject.createRow(table);
        // The cache entry is made before the columns are filled, so later lookups of the same
        // object get this row.
        cache.put(object, rowIndex);
        String realmGet$id = object.realmGet$id();
        // A null string is skipped, which leaves the fresh row's column as created. insertOrUpdate
        // writes an explicit null instead.
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }
        String realmGet$displayName = object.realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        }
        String realmGet$abbreviation = object.realmGet$abbreviation();
        if (realmGet$abbreviation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.abbreviationIndex, rowIndex, realmGet$abbreviation, false);
        }
        // The int is widened to long. It is always written, because a primitive int has no null
        // case.
        Table.nativeSetLong(tableNativePtr, columnInfo.wsTypeIDIndex, rowIndex, object.realmGet$wsTypeID(), false);
        return rowIndex;
    }

    /**
     * Same flow as insert, except that a null string field is written as an explicit null with
     * nativeSetNull rather than being skipped.
     */
    public static long insertOrUpdate(Realm realm, DBSearchableAttribute object,
            Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBSearchableAttribute.class);
        long tableNativePtr = table.f;
        DBSearchableAttributeColumnInfo columnInfo = (DBSearchableAttributeColumnInfo) realm.x0.a(DBSearchableAttribute.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        String realmGet$displayName = object.realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
        }
        String realmGet$abbreviation = object.realmGet$abbreviation();
        if (realmGet$abbreviation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.abbreviationIndex, rowIndex, realmGet$abbreviation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.abbreviationIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wsTypeIDIndex, rowIndex, object.realmGet$wsTypeID(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. It looks up the table and column info once, then walks the iterator.
     * An object already in the cache is skipped, so a duplicate in the iterator adds only one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBSearchableAttribute.class);
        long tableNativePtr = table.f;
        DBSearchableAttributeColumnInfo columnInfo = (DBSearchableAttributeColumnInfo) realm.x0.a(DBSearchableAttribute.class);
        DBSearchableAttribute object = null;
        while (objects.hasNext()) {
            object = (DBSearchableAttribute) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        // A proxy that already lives in this realm is recorded with its row's Q()
                        // value and gets no new row.
                        cache.put(object, proxy.realmGet$proxyState().c.Q());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$id = object.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                }
                String realmGet$displayName = object.realmGet$displayName();
                if (realmGet$displayName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
                }
                String realmGet$abbreviation = object.realmGet$abbreviation();
                if (realmGet$abbreviation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.abbreviationIndex, rowIndex, realmGet$abbreviation, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wsTypeIDIndex, rowIndex, object.realmGet$wsTypeID(), false);
            }
        }
    }

    /**
     * Batch form of insertOrUpdate. Its cache and duplicate handling match the batch insert, and
     * it writes nulls explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBSearchableAttribute.class);
        long tableNativePtr = table.f;
        DBSearchableAttributeColumnInfo columnInfo = (DBSearchableAttributeColumnInfo) realm.x0.a(DBSearchableAttribute.class);
        DBSearchableAttribute object = null;
        while (objects.hasNext()) {
            object = (DBSearchableAttribute) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        cache.put(object, proxy.realmGet$proxyState().c.Q());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$id = object.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
                }
                String realmGet$displayName = object.realmGet$displayName();
                if (realmGet$displayName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
                }
                String realmGet$abbreviation = object.realmGet$abbreviation();
                if (realmGet$abbreviation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.abbreviationIndex, rowIndex, realmGet$abbreviation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.abbreviationIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.wsTypeIDIndex, rowIndex, object.realmGet$wsTypeID(), false);
            }
        }
    }

    /**
     * Calls b() on the proxyState that realm$injectObjectContext sets up from the shared object
     * context.
     */
    public com_ixrania_condeco_storage_realm_DBSearchableAttributeRealmProxy() {
        proxyState.b();
    }

    /**
     * Builds a new managed row from the four field values and wraps it in a proxy. If this source
     * object is already in the cache, the proxy made earlier is returned, so a repeated object
     * maps to one managed copy.
     */
    public static DBSearchableAttribute copy(Realm realm, DBSearchableAttributeColumnInfo columnInfo,
            DBSearchableAttribute newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBSearchableAttribute) cachedRealmObject;
        }
        Table table = realm.x0.d(DBSearchableAttribute.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.B(columnInfo.idIndex, newObject.realmGet$id());
        builder.B(columnInfo.displayNameIndex, newObject.realmGet$displayName());
        builder.B(columnInfo.abbreviationIndex, newObject.realmGet$abbreviation());
        builder.x(columnInfo.wsTypeIDIndex, newObject.realmGet$wsTypeID());
        // builder.D() produces the Row that the new proxy is bound to through newProxyInstance.
        com_ixrania_condeco_storage_realm_DBSearchableAttributeRealmProxy realmObject = newProxyInstance(realm, builder.D());
        // The source is cached against its new proxy, so a later copy of the same object in this
        // call chain reuses it.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Returns the object itself when it is already a non-frozen proxy whose BaseRealm has the same
     * A.c as this realm. Otherwise it uses the cache or falls through to copy.
     */
    public static DBSearchableAttribute copyOrUpdate(Realm realm, DBSearchableAttributeColumnInfo columnInfo,
            DBSearchableAttribute object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null) {
                BaseRealm t = proxy.realmGet$proxyState().e;
                // A proxy whose BaseRealm has an s different from this realm's s is rejected
                // before any copy is made.
                if (t.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (t.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.w0.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return (cachedRealmObject != null) ? (DBSearchableAttribute) cachedRealmObject : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Resolves the four column keys from the schema entry named "DBSearchableAttribute". The 4
     * passed to the constructor matches the four columns assigned below.
     */
    public static DBSearchableAttributeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        DBSearchableAttributeColumnInfo columnInfo = new DBSearchableAttributeColumnInfo(4, true);

        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBSearchableAttribute");

        columnInfo.idIndex = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.displayNameIndex = columnInfo.a("displayName", "displayName", objectSchemaInfo);
        columnInfo.abbreviationIndex = columnInfo.a("abbreviation", "abbreviation", objectSchemaInfo);
        columnInfo.wsTypeIDIndex = columnInfo.a("wsTypeID", "wsTypeID", objectSchemaInfo);

        return columnInfo;
    }

    /**
     * Copies a managed object into a plain DBSearchableAttribute. It returns null when realmObject
     * is null or currentDepth is past maxDepth. The cache keeps one plain copy per source and
     * records the shallowest depth at which that copy was filled.
     */
    public static DBSearchableAttribute createDetachedCopy(DBSearchableAttribute realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
        DBSearchableAttribute unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBSearchableAttribute();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Example: a copy cached at depth 2 and met again at depth 3 is returned as is. Met at
            // depth 1, the same copy is reused, its depth is set to 1, and its fields are copied
            // again below.
            if (currentDepth >= cachedObject.a) {
                return (DBSearchableAttribute) cachedObject.b;
            } else {
                unmanagedObject = (DBSearchableAttribute) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$displayName(realmObject.realmGet$displayName());
        unmanagedObject.realmSet$abbreviation(realmObject.realmGet$abbreviation());
        unmanagedObject.realmSet$wsTypeID(realmObject.realmGet$wsTypeID());
        return unmanagedObject;
    }

    /**
     * Declares four properties, three STRING and one INTEGER. The 4 given to the builder is that
     * property count.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(4, "DBSearchableAttribute");

        builder.b("id", RealmFieldType.STRING, false, true);
        builder.b("displayName", RealmFieldType.STRING, false, true);
        builder.b("abbreviation", RealmFieldType.STRING, false, true);
        builder.b("wsTypeID", RealmFieldType.INTEGER, false, true);

        return builder.c();
    }

    /**
     * Gets an object from realm.E and sets only the keys present in the JSON. An absent key leaves
     * the field untouched, and a JSON null clears a string field.
     */
    public static DBSearchableAttribute createOrUpdateUsingJsonObject(Realm realm,
            JSONObject json, boolean update) throws JSONException {
        DBSearchableAttribute obj = (DBSearchableAttribute)realm.E(DBSearchableAttribute.class,
                Collections.emptyList());
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.realmSet$id(null);
            } else {
                obj.realmSet$id((String)json.getString("id"));
            }
        }
        if (json.has("displayName")) {
            if (json.isNull("displayName")) {
                obj.realmSet$displayName(null);
            } else {
                obj.realmSet$displayName((String)json.getString("displayName"));
            }
        }
        if (json.has("abbreviation")) {
            if (json.isNull("abbreviation")) {
                obj.realmSet$abbreviation(null);
            } else {
                obj.realmSet$abbreviation((String)json.getString("abbreviation"));
            }
        }
        // wsTypeID is a primitive int, so a JSON null here is rejected with
        // IllegalArgumentException rather than stored.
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
     * Streams one JSON object into a plain DBSearchableAttribute, then passes it to realm.B and
     * returns that result. Unknown keys are skipped with skipValue, so extra fields in the input
     * are ignored.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBSearchableAttribute createUsingJsonStream(Realm realm,
            JsonReader reader) throws IOException {
        DBSearchableAttribute obj = new DBSearchableAttribute();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The NULL token still has to be consumed with skipValue before moving on,
                // otherwise the next nextName call would find a value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$id(null);
                } else {
                    obj.realmSet$id((String) reader.nextString());
                }
            } else if (name.equals("displayName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$displayName(null);
                } else {
                    obj.realmSet$displayName((String) reader.nextString());
                }
            } else if (name.equals("abbreviation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$abbreviation(null);
                } else {
                    obj.realmSet$abbreviation((String) reader.nextString());
                }
            } else if (name.equals("wsTypeID")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null wsTypeID stops parsing by throwing whatever s_2.f builds from the
                    // reader and the message.
                    throw s_2.f(reader, "Trying to set non-nullable field 'wsTypeID' to null.");
                } else {
                    obj.realmSet$wsTypeID((int) reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        // endObject needs the loop to have consumed every name and value of the object.
        reader.endObject();
        return (DBSearchableAttribute) realm.B(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static String getSimpleClassName() {
        return "DBSearchableAttribute";
    }

    /**
     * Fills the shared RealmObjectContext with the realm, row and column info for this class,
     * constructs the proxy, and then calls a() on the context. realm$injectObjectContext reads
     * from that same context, so the context has to be filled before the constructor runs.
     */
    public static com_ixrania_condeco_storage_realm_DBSearchableAttributeRealmProxy newProxyInstance(
            BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.w0.get();
        objectContext.b(realm, row, realm.w().a(DBSearchableAttribute.class), false, Collections.<String> emptyList());
        com_ixrania_condeco_storage_realm_DBSearchableAttributeRealmProxy obj = new com_ixrania_condeco_storage_realm_DBSearchableAttributeRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Two proxies are equal only when the A.c strings, the y() results, the t0 version IDs, the
     * table names from c.e().n() and the Q() values all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a plain DBSearchableAttribute never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBSearchableAttributeRealmProxy aDBSearchableAttribute = (com_ixrania_condeco_storage_realm_DBSearchableAttributeRealmProxy)o;

        String path = proxyState.e.A.c;
        String otherPath = aDBSearchableAttribute.proxyState.e.A.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.e.y() != aDBSearchableAttribute.proxyState.e.y()) return false;
        if (!proxyState.e.t0.getVersionID().equals(aDBSearchableAttribute.proxyState.e.t0.getVersionID())) {
            return false;
        }

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBSearchableAttribute.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.c.Q() != aDBSearchableAttribute.proxyState.c.Q()) return false;

        return true;
    }

    /**
     * Combines A.c, the table name and the row's Q() value using the usual 17 and 31 scheme. All
     * three are also checked in equals, so objects that are equal always get the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit value into 32 bits. For example, 5 gives 5 ^ 0, which is 5, and 2^32
        // gives 0 ^ 1, which is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Runs only once per proxy: the early return keeps a proxyState that was already set. It
     * copies the realm, row and two flags from fields a, b, d and e of the shared context into
     * proxyState, and takes the column info from field c.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.w0.get();
        this.columnInfo = (DBSearchableAttributeColumnInfo) objectContext.c;
        this.proxyState = new ProxyState(this);
        proxyState.e = objectContext.a;
        proxyState.c = objectContext.b;
        proxyState.f = objectContext.d;
        proxyState.g = objectContext.e;
    }

    @Override
    public String realmGet$abbreviation() {
        // Every getter calls e.n() on the owning BaseRealm before it reads a column.
        proxyState.e.n();
        return proxyState.c.I(columnInfo.abbreviationIndex);
    }

    @Override
    public String realmGet$displayName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.displayNameIndex);
    }

    @Override
    public String realmGet$id() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.idIndex);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$wsTypeID() {
        proxyState.e.n();
        // The column is read as a long and narrowed to int, which matches the int widened to long
        // when the value was written.
        return (int) proxyState.c.m(columnInfo.wsTypeIDIndex);
    }

    /**
     * When proxyState.b is set, the value is written through the row's table at the row's Q()
     * position, or dropped silently when proxyState.f is false. Otherwise e.n() runs first and the
     * value goes straight to the row. A null is rejected with IllegalArgumentException on both
     * paths before anything is written.
     */
    @Override
    public void realmSet$abbreviation(String value) {
        if (this.proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'abbreviation' to null.");
            }
            row.e().C(columnInfo.abbreviationIndex, row.Q(), value);
            return;
        }
        this.proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'abbreviation' to null.");
        }
        proxyState.c.b(columnInfo.abbreviationIndex, value);
    }

    /**
     * Same two-path write as realmSet$abbreviation, applied to the displayName column. Null is
     * rejected on both paths.
     */
    @Override
    public void realmSet$displayName(String value) {
        if (this.proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
            }
            row.e().C(columnInfo.displayNameIndex, row.Q(), value);
            return;
        }
        this.proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'displayName' to null.");
        }
        proxyState.c.b(columnInfo.displayNameIndex, value);
    }

    /**
     * Same two-path write as realmSet$abbreviation, applied to the id column. Null is rejected on
     * both paths.
     */
    @Override
    public void realmSet$id(String value) {
        if (this.proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            }
            row.e().C(columnInfo.idIndex, row.Q(), value);
            return;
        }
        this.proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
        proxyState.c.b(columnInfo.idIndex, value);
    }

    /**
     * Same two-path write as the string setters, but it uses B on the table or p on the row. There
     * is no null check, because an int cannot be null.
     */
    @Override
    public void realmSet$wsTypeID(int value) {
        if (this.proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.wsTypeIDIndex, row.Q(), value);
            return;
        }
        this.proxyState.e.n();
        proxyState.c.p(columnInfo.wsTypeIDIndex, value);
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails, so the getters are never called on
     * an invalid proxy. Otherwise it produces text such as DBSearchableAttribute =
     * proxy[{id:a1},{displayName:Desk},{abbreviation:D},{wsTypeID:3}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBSearchableAttribute = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayName:");
        stringBuilder.append(realmGet$displayName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{abbreviation:");
        stringBuilder.append(realmGet$abbreviation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wsTypeID:");
        stringBuilder.append(realmGet$wsTypeID());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
