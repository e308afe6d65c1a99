/*
 * Maps the DBSelfCertificationContent model, with two string fields and an int locationId, onto a
 * database table, and moves its data between plain instances, JSON and table rows. Static code
 * builds the expected schema and the three column keys. Each proxy instance then reads and writes
 * its own row through proxyState and the keys held in columnInfo, which realm$injectObjectContext
 * or newProxyInstance fill from the shared context in d_2.w0. copyOrUpdate and copy turn a plain
 * object into a managed proxy. insert and insertOrUpdate write rows directly and return row keys,
 * and createDetachedCopy turns a managed object back into a plain one.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBSelfCertificationContent;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_ixrania_condeco_storage_realm_DBSelfCertificationContentRealmProxy extends DBSelfCertificationContent
        implements RealmObjectProxy {

    /**
     * Passed as the alias argument for every persisted property in the schema below.
     */
    private static final String NO_ALIAS = "";

    /**
     * Fills proxyState and columnInfo from the context object in d_2.w0: context.c becomes the
     * column keys, and context.a, b, d and e go to proxyState's e, c, f and g. The early return
     * keeps a proxy that already has state from being rebound to whatever the context holds at a
     * later call.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final c_2 context = (c_2) d_2.w0.get();
        this.columnInfo = (r1_2) context.c;
        this.proxyState = new V_2(this);
        this.proxyState.e = context.a;
        this.proxyState.c = context.b;
        this.proxyState.f = context.d;
        this.proxyState.g = context.e;
    }

    @Override
    public V_2 realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Declares three persisted properties and no computed ones, in the order
     * selfCertificationContent, selfCertificationDisagreeContent, locationId. The array size must
     * match the number of entries written below, or a slot would stay zero.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final long[] persistedProperties = new long[3];
        final long[] computedProperties = new long[0];
        final RealmFieldType stringType = RealmFieldType.STRING;
        persistedProperties[0] = Property.nativeCreatePersistedProperty("selfCertificationContent", NO_ALIAS, Property.a(stringType, true), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("selfCertificationDisagreeContent", NO_ALIAS, Property.a(stringType, true), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("locationId", NO_ALIAS, Property.a(RealmFieldType.INTEGER, true), false, false);
        final OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("", "DBSelfCertificationContent", false);
        OsObjectSchemaInfo.a(schemaInfo.f, persistedProperties, computedProperties);
        return schemaInfo;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the key of each of the three columns by name from the live schema. The capacity 3
     * matches the three lookups, and e, f and g are the keys that every accessor and writer below
     * uses for the two strings and locationId.
     */
    public static r1_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        final r1_2 columnInfo = new r1_2(3, true);
        final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBSelfCertificationContent");
        columnInfo.e = columnInfo.a("selfCertificationContent", "selfCertificationContent", objectSchemaInfo);
        columnInfo.f = columnInfo.a("selfCertificationDisagreeContent", "selfCertificationDisagreeContent", objectSchemaInfo);
        columnInfo.g = columnInfo.a("locationId", "locationId", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBSelfCertificationContent";
    }

    /**
     * Column keys for this proxy's table, set in realm$injectObjectContext; all row reads and
     * writes index through its e, f and g.
     */
    private r1_2 columnInfo;
    /**
     * Holds this proxy's link to its database in e, its row in c, and the flags b and f that steer
     * the setters.
     */
    private V_2 proxyState;

    public com_ixrania_condeco_storage_realm_DBSelfCertificationContentRealmProxy() {
        this.proxyState.b();
    }

    /**
     * Calls proxyState.e.n() before touching the row, then reads column e from row c and casts the
     * result to String.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$selfCertificationContent() {
        this.proxyState.e.n();
        return (java.lang.String) this.proxyState.c.I(columnInfo.e);
    }

    /**
     * Has two paths. When proxyState.b is set, the value is written only if proxyState.f is also
     * set, and it goes through the row's table (row.e()) at the row key row.Q(). Otherwise the
     * call returns silently. In the normal path, n() is called first and the row is written
     * directly. Both paths reject null with IllegalArgumentException before anything is written.
     */
    @Override
    public void realmSet$selfCertificationContent(String value) {
        if (this.proxyState.b) {
            // default value of the field is used
            if (!this.proxyState.f) {
                return;
            }
            final io.realm.internal.A_2 row = this.proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'selfCertificationContent' to null.");
            }
            row.e().C(columnInfo.e, row.Q(), value);
            return;
        }

        this.proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'selfCertificationContent' to null.");
        }
        this.proxyState.c.b(columnInfo.e, value);
    }

    /**
     * Same read path as realmGet$selfCertificationContent, on column f.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$selfCertificationDisagreeContent() {
        this.proxyState.e.n();
        return (java.lang.String) this.proxyState.c.I(columnInfo.f);
    }

    /**
     * Mirrors realmSet$selfCertificationContent for column f, including the silent return when
     * proxyState.b is set and proxyState.f is not.
     */
    @Override
    public void realmSet$selfCertificationDisagreeContent(String value) {
        if (this.proxyState.b) {
            // default value of the field is used
            if (!this.proxyState.f) {
                return;
            }
            final io.realm.internal.A_2 row = this.proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'selfCertificationDisagreeContent' to null.");
            }
            row.e().C(columnInfo.f, row.Q(), value);
            return;
        }

        this.proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'selfCertificationDisagreeContent' to null.");
        }
        this.proxyState.c.b(columnInfo.f, value);
    }

    /**
     * The stored value is read as a long and narrowed to int, which keeps only the low 32 bits. A
     * stored 4294967297 would come back as 1.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$locationId() {
        this.proxyState.e.n();
        return (int) this.proxyState.c.m(columnInfo.g);
    }

    /**
     * Works like the string setters but has no null check, since an int cannot be null. The table
     * is reached through row.e().B in one path and through the row's own p in the other.
     */
    @Override
    public void realmSet$locationId(int value) {
        if (this.proxyState.b) {
            // default value of the field is used
            if (!this.proxyState.f) {
                return;
            }
            final io.realm.internal.A_2 row = this.proxyState.c;
            row.e().B(columnInfo.g, row.Q(), value);
            return;
        }

        this.proxyState.e.n();
        this.proxyState.c.p(columnInfo.g, value);
    }

    /**
     * Creates a new object through realm.E and then copies in only the keys present in the JSON,
     * so absent keys leave that field as the new object has it. A JSON null for either string is
     * passed on to the setter, which throws IllegalArgumentException. A null locationId throws
     * directly. The update flag is not read.
     */
    @SuppressWarnings("cast")
    public static DBSelfCertificationContent createOrUpdateUsingJsonObject(W_2 realm, JSONObject json, boolean update)
            throws JSONException {
        final DBSelfCertificationContent obj = (DBSelfCertificationContent) realm.E(DBSelfCertificationContent.class, Collections.<String>emptyList());
        if (json.has("selfCertificationContent")) {
            if (json.isNull("selfCertificationContent")) {
                obj.realmSet$selfCertificationContent(null);
            } else {
                obj.realmSet$selfCertificationContent((String) json.getString("selfCertificationContent"));
            }
        }
        if (json.has("selfCertificationDisagreeContent")) {
            if (json.isNull("selfCertificationDisagreeContent")) {
                obj.realmSet$selfCertificationDisagreeContent(null);
            } else {
                obj.realmSet$selfCertificationDisagreeContent((String) json.getString("selfCertificationDisagreeContent"));
            }
        }
        // getInt throws JSONException if the value is present but not convertible to an int.
        if (json.has("locationId")) {
            if (json.isNull("locationId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locationId' to null.");
            } else {
                obj.realmSet$locationId((int) json.getInt("locationId"));
            }
        }
        return obj;
    }

    /**
     * Reads the JSON into a plain, unmanaged instance first and then hands the whole object to
     * realm.B, so nothing reaches the database until the stream has been fully read without error.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBSelfCertificationContent createUsingJsonStream(W_2 realm, JsonReader reader)
            throws IOException {
        final DBSelfCertificationContent obj = new DBSelfCertificationContent();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("selfCertificationContent")) {
                // skipValue consumes the null token before the setter is called, which keeps the
                // reader positioned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$selfCertificationContent(null);
                } else {
                    obj.realmSet$selfCertificationContent((String) reader.nextString());
                }
            } else if (name.equals("selfCertificationDisagreeContent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$selfCertificationDisagreeContent(null);
                } else {
                    obj.realmSet$selfCertificationDisagreeContent((String) reader.nextString());
                }
            } else if (name.equals("locationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Throws the exception built by s_2.f from the reader and this message, so a
                    // null locationId aborts the read before realm.B runs.
                    throw s_2.f(reader, "Trying to set non-nullable field 'locationId' to null.");
                } else {
                    obj.realmSet$locationId((int) reader.nextInt());
                }
            } else {
                // Keys this model does not know are skipped, so extra fields in the input are
                // ignored rather than rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        return (DBSelfCertificationContent) realm.B(obj);
    }

    /**
     * The order matters: objectContext.b must load the realm, row and column info before the
     * constructor runs, and objectContext.a() is called only once the proxy exists.
     */
    public static com_ixrania_condeco_storage_realm_DBSelfCertificationContentRealmProxy newProxyInstance(d_2 realm, io.realm.internal.A_2 row) {
        final c_2 objectContext = (c_2) d_2.w0.get();
        objectContext.b(realm, row, realm.w().a(DBSelfCertificationContent.class), false, Collections.<String>emptyList());
        final com_ixrania_condeco_storage_realm_DBSelfCertificationContentRealmProxy proxyObject = new com_ixrania_condeco_storage_realm_DBSelfCertificationContentRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Returns the object unchanged when it is a non-frozen proxy already in a database at the same
     * path (A.c). A proxy from a database whose s field differs throws instead. Otherwise it
     * returns the copy already recorded in cache for this object, or makes a new one with copy.
     */
    public static DBSelfCertificationContent copyOrUpdate(W_2 realm, r1_2 columnInfo, DBSelfCertificationContent object, boolean update, Map<s0_2, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !w0_2.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null) {
                final d_2 otherRealm = proxy.realmGet$proxyState().e;
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final c_2 objectContext = (c_2) d_2.w0.get();
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBSelfCertificationContent) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Sets all three columns from the source object in one OsObjectBuilder, creates the row with
     * builder.D(), and wraps it with newProxyInstance. The cache entry lets later references to
     * the same source within one call reuse this managed copy.
     */
    public static DBSelfCertificationContent copy(W_2 realm, r1_2 columnInfo, DBSelfCertificationContent newObject, boolean update, Map<s0_2, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBSelfCertificationContent) cachedRealmObject;
        }
        final Table table = realm.x0.d(DBSelfCertificationContent.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.B(columnInfo.e, newObject.realmGet$selfCertificationContent());
        builder.B(columnInfo.f, newObject.realmGet$selfCertificationDisagreeContent());
        builder.x(columnInfo.g, newObject.realmGet$locationId());
        final com_ixrania_condeco_storage_realm_DBSelfCertificationContentRealmProxy managedCopy = newProxyInstance(realm, builder.D());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * When the object is a non-frozen proxy in a database at this path, its existing row key is
     * returned and nothing is written. Otherwise a fresh row is always created, because the table
     * has no key to match an existing one.
     */
    public static long insert(W_2 realm, DBSelfCertificationContent object, Map<s0_2, Long> cache) {
        if (object instanceof RealmObjectProxy && !w0_2.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        final Table table = realm.x0.d(DBSelfCertificationContent.class);
        final long tableNativePtr = table.f;
        final r1_2 columnInfo = (r1_2) realm.x0.a(DBSelfCertificationContent.class);
        final long objKey = OsObject.createRow(table);
        // The object is recorded with its new key before its fields are read, so the cache already
        // holds it while its values are being written.
        cache.put(object, objKey);
        final String realmGet$selfCertificationContent = object.realmGet$selfCertificationContent();
        // A null string is skipped, so that column keeps whatever value a new row starts with.
        if (realmGet$selfCertificationContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$selfCertificationContent, false);
        }
        final String realmGet$selfCertificationDisagreeContent = object.realmGet$selfCertificationDisagreeContent();
        if (realmGet$selfCertificationDisagreeContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$selfCertificationDisagreeContent, false);
        }
        // locationId has no null case and is always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$locationId(), false);
        return objKey;
    }

    /**
     * Table, table pointer and column keys are looked up once and reused for every object in the
     * iterator.
     */
    public static void insert(W_2 realm, Iterator<? extends s0_2> objects, Map<s0_2, Long> cache) {
        final Table table = realm.x0.d(DBSelfCertificationContent.class);
        final long tableNativePtr = table.f;
        final r1_2 columnInfo = (r1_2) realm.x0.a(DBSelfCertificationContent.class);
        DBSelfCertificationContent object = null;
        while (objects.hasNext()) {
            object = (DBSelfCertificationContent) objects.next();
            // Objects already in cache, from earlier in this iteration or an earlier call, are
            // skipped so that each one gets one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !w0_2.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                // An object that is already managed here is not copied; its existing row key is
                // recorded so that callers can still resolve it.
                if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    cache.put(object, proxy.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            final long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            final String realmGet$selfCertificationContent = object.realmGet$selfCertificationContent();
            if (realmGet$selfCertificationContent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$selfCertificationContent, false);
            }
            final String realmGet$selfCertificationDisagreeContent = object.realmGet$selfCertificationDisagreeContent();
            if (realmGet$selfCertificationDisagreeContent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$selfCertificationDisagreeContent, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$locationId(), false);
        }
    }

    /**
     * Differs from insert only in how null strings are handled. They are written as explicit nulls
     * through nativeSetNull instead of being skipped.
     */
    public static long insertOrUpdate(W_2 realm, DBSelfCertificationContent object, Map<s0_2, Long> cache) {
        if (object instanceof RealmObjectProxy && !w0_2.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        final Table table = realm.x0.d(DBSelfCertificationContent.class);
        final long tableNativePtr = table.f;
        final r1_2 columnInfo = (r1_2) realm.x0.a(DBSelfCertificationContent.class);
        final long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        final String realmGet$selfCertificationContent = object.realmGet$selfCertificationContent();
        // The else branch writes null explicitly, so the column never keeps a value it held
        // before.
        if (realmGet$selfCertificationContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$selfCertificationContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
        }
        final String realmGet$selfCertificationDisagreeContent = object.realmGet$selfCertificationDisagreeContent();
        if (realmGet$selfCertificationDisagreeContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$selfCertificationDisagreeContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$locationId(), false);
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. It applies the same cache skip, the same reuse of keys for
     * objects already managed, and the same explicit writing of nulls as the single-object form.
     */
    public static void insertOrUpdate(W_2 realm, Iterator<? extends s0_2> objects, Map<s0_2, Long> cache) {
        final Table table = realm.x0.d(DBSelfCertificationContent.class);
        final long tableNativePtr = table.f;
        final r1_2 columnInfo = (r1_2) realm.x0.a(DBSelfCertificationContent.class);
        DBSelfCertificationContent object = null;
        while (objects.hasNext()) {
            object = (DBSelfCertificationContent) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !w0_2.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    cache.put(object, proxy.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            final long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            final String realmGet$selfCertificationContent = object.realmGet$selfCertificationContent();
            if (realmGet$selfCertificationContent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$selfCertificationContent, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
            }
            final String realmGet$selfCertificationDisagreeContent = object.realmGet$selfCertificationDisagreeContent();
            if (realmGet$selfCertificationDisagreeContent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$selfCertificationDisagreeContent, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$locationId(), false);
        }
    }

    /**
     * Returns null past maxDepth or for a null input. For example, with maxDepth 0 a call at depth
     * 0 copies and a call at depth 1 returns null. The cache maps each managed object to its plain
     * copy and the depth at which it was made.
     */
    public static DBSelfCertificationContent createDetachedCopy(DBSelfCertificationContent realmObject, int currentDepth, int maxDepth, Map<s0_2, io.realm.internal.x_2> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final io.realm.internal.x_2 cachedObject = cache.get(realmObject);
        final DBSelfCertificationContent unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DBSelfCertificationContent) cachedObject.b;
            }
            unmanagedObject = (DBSelfCertificationContent) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new DBSelfCertificationContent();
            cache.put(realmObject, new io.realm.internal.x_2(currentDepth, unmanagedObject));
        }
        final W_2 objectRealm = (W_2) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        // The three values are copied field by field through the plain object's setters, so the
        // result holds values rather than a live row.
        unmanagedObject.realmSet$selfCertificationContent(realmObject.realmGet$selfCertificationContent());
        unmanagedObject.realmSet$selfCertificationDisagreeContent(realmObject.realmGet$selfCertificationDisagreeContent());
        unmanagedObject.realmSet$locationId(realmObject.realmGet$locationId());
        return unmanagedObject;
    }

    /**
     * An object that fails w0_2.isValid prints "Invalid object" without any of its fields being
     * read. Otherwise the output looks like DBSelfCertificationContent =
     * proxy[{selfCertificationContent:a},{selfCertificationDisagreeContent:b},{locationId:5}].
     */
    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        if (!w0_2.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder("DBSelfCertificationContent = proxy[");
        stringBuilder.append("{selfCertificationContent:");
        stringBuilder.append(realmGet$selfCertificationContent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selfCertificationDisagreeContent:");
        stringBuilder.append(realmGet$selfCertificationDisagreeContent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationId:");
        stringBuilder.append(realmGet$locationId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the database path, table name and row key, the same values equals compares, so
     * proxies that are equal get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.e.A.c;
        String tableName = this.proxyState.c.e().n();
        long objKey = this.proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its high half into its low half. For a key of
        // 0x100000002 this gives 0x100000003, which narrows to 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBSelfCertificationContentRealmProxy aDBSelfCertificationContent = (com_ixrania_condeco_storage_realm_DBSelfCertificationContentRealmProxy)o;

        String path = this.proxyState.e.A.c;
        String otherPath = aDBSelfCertificationContent.proxyState.e.A.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        if (this.proxyState.e.y() != aDBSelfCertificationContent.proxyState.e.y()) return false;
        // Proxies on the same row but at different version IDs are treated as unequal.
        if (!this.proxyState.e.t0.getVersionID().equals(aDBSelfCertificationContent.proxyState.e.t0.getVersionID())) return false;

        String tableName = this.proxyState.c.e().n();
        String otherTableName = aDBSelfCertificationContent.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.c.Q() != aDBSelfCertificationContent.proxyState.c.Q()) return false;

        return true;
    }

}
