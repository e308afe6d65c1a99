/*
 * Backs the DBRNorteVexReservedDesk model with a proxy that reads and writes six columns (two
 * ints, four strings) of a Realm table through the Row held in proxyState.c, using the column keys
 * kept in the g1 columnInfo. Static helpers describe the expected schema and resolve column keys,
 * copy or insert unmanaged objects into a table, build detached copies, and create objects from a
 * JSONObject or a JsonReader stream. Every accessor dereferences proxyState and columnInfo, so
 * realm$injectObjectContext must have run first; it takes both from the context returned by
 * BaseRealm.w0.get(), which newProxyInstance fills before constructing a proxy. Equality and
 * hashing rest on the Realm's A.c string, the table name and the row index, never on field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRNorteVexReservedDesk;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.o_2;
import io.realm.internal.x_2;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy extends DBRNorteVexReservedDesk
    implements RealmObjectProxy {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static final String NO_ALIAS = "";

    /**
     * Stays null until realm$injectObjectContext runs; afterwards its e holds the owning BaseRealm
     * and its c holds the backing Row, and the static copy and insert helpers read both through
     * realmGet$proxyState on other instances.
     */
    private ProxyState proxyState;
    /**
     * Column keys filled by createColumnInfo: e is deskId, f deskStatus, g deskName, h userId, i
     * firstName and j lastName; every accessor indexes the row with one of these.
     */
    private g1 columnInfo;

    public com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy() {
        proxyState.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check makes a repeat call a no-op, so a later call cannot replace an existing
        // state with whatever context BaseRealm.w0 holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // The context must already carry this object's values, as newProxyInstance arranges
        // through b(...); its a, b, d and e are copied into proxyState e, c, f and g, and its c
        // becomes the column keys.
        final c_2 context = (c_2) BaseRealm.w0.get();
        this.columnInfo = (g1) context.c;
        this.proxyState = new ProxyState(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$deskId() {
        // Each getter first calls n() on the BaseRealm in proxyState.e and only then reads the
        // column from the Row.
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.e);
    }

    @Override
    public void realmSet$deskId(int value) {
        // While under construction, values are only written when defaults are accepted
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            // On the construction path the value goes through the row's table, e(), with B(column,
            // row index, value) rather than through the Row setter used below.
            final io.realm.internal.Row row = proxyState.c;
            row.e().B(columnInfo.e, row.Q(), value);
            return;
        }

        // Outside construction, n() runs on the realm before Row.p writes the value into the
        // deskId column.
        proxyState.e.n();
        proxyState.c.p(columnInfo.e, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$deskStatus() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.f);
    }

    @Override
    public void realmSet$deskStatus(int value) {
        // Same two-path pattern as realmSet$deskId, aimed at the deskStatus column f.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final io.realm.internal.Row row = proxyState.c;
            row.e().B(columnInfo.f, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.f, value);
    }

    @Override
    public String realmGet$deskName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.g);
    }

    @Override
    public void realmSet$deskName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final io.realm.internal.Row row = proxyState.c;
            // Null is checked only after the f test, so a write dropped during construction never
            // throws even when the value is null; on both live paths null is rejected before
            // anything is stored.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deskName' to null.");
            }
            // Strings on the construction path go through the table's C(column, row index, value),
            // the string counterpart of B used for the ints.
            row.e().C(columnInfo.g, row.Q(), value);
            return;
        }

        proxyState.e.n();
        // The live path rejects null as well, so this setter can never store a null deskName.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'deskName' to null.");
        }
        proxyState.c.b(columnInfo.g, value);
    }

    @Override
    public String realmGet$userId() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.h);
    }

    @Override
    public void realmSet$userId(String value) {
        // Same checks and write order as realmSet$deskName, applied to the userId column h.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final io.realm.internal.Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            }
            row.e().C(columnInfo.h, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
        }
        proxyState.c.b(columnInfo.h, value);
    }

    @Override
    public String realmGet$firstName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.i);
    }

    @Override
    public void realmSet$firstName(String value) {
        // Same checks and write order as realmSet$deskName, applied to the firstName column i.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final io.realm.internal.Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
            }
            row.e().C(columnInfo.i, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
        }
        proxyState.c.b(columnInfo.i, value);
    }

    @Override
    public String realmGet$lastName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.j);
    }

    @Override
    public void realmSet$lastName(String value) {
        // Same checks and write order as realmSet$deskName, applied to the lastName column j.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final io.realm.internal.Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
            }
            row.e().C(columnInfo.j, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
        }
        proxyState.c.b(columnInfo.j, value);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 6 given to o_2 matches the six b(...) calls below; adding or removing a
        // property means changing both, and the same count in createColumnInfo.
        o_2 builder = new o_2(6, "DBRNorteVexReservedDesk");
        builder.b("deskId", RealmFieldType.INTEGER, false, true);
        builder.b("deskStatus", RealmFieldType.INTEGER, false, true);
        builder.b("deskName", RealmFieldType.STRING, false, true);
        builder.b("userId", RealmFieldType.STRING, false, true);
        builder.b("firstName", RealmFieldType.STRING, false, true);
        builder.b("lastName", RealmFieldType.STRING, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static g1 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each a(...) looks up a column by name in the "DBRNorteVexReservedDesk" entry of
        // schemaInfo and stores its key in the field the accessors use, so these names must match
        // the ones declared in createExpectedObjectSchemaInfo.
        g1 columnInfo = new g1(6, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRNorteVexReservedDesk");
        columnInfo.e = columnInfo.a("deskId", "deskId", objectSchemaInfo);
        columnInfo.f = columnInfo.a("deskStatus", "deskStatus", objectSchemaInfo);
        columnInfo.g = columnInfo.a("deskName", "deskName", objectSchemaInfo);
        columnInfo.h = columnInfo.a("userId", "userId", objectSchemaInfo);
        columnInfo.i = columnInfo.a("firstName", "firstName", objectSchemaInfo);
        columnInfo.j = columnInfo.a("lastName", "lastName", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBRNorteVexReservedDesk";
    }

    public static com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        // The context is filled before the constructor runs and a() is called on it once the
        // object exists; realm$injectObjectContext takes its realm, row and column keys from this
        // same context.
        objectContext.b(realm, row, realm.w().a(DBRNorteVexReservedDesk.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy obj = new com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy();
        objectContext.a();
        return obj;
    }

    public static DBRNorteVexReservedDesk copyOrUpdate(Realm realm, g1 columnInfo, DBRNorteVexReservedDesk object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen and unmanaged objects skip this block and go on to be copied; a managed object
        // from a BaseRealm with a different s throws, and one whose A.c string equals this Realm's
        // is returned as it stands with no new row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().e != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().e;
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        // The cache is keyed by source object, so an object met twice in one copy pass maps to the
        // first copy instead of producing a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRNorteVexReservedDesk) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static DBRNorteVexReservedDesk copy(Realm realm, g1 columnInfo, DBRNorteVexReservedDesk newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy repeats the cache lookup, so it still reuses earlier copies when called directly
        // rather than through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRNorteVexReservedDesk) cachedRealmObject;
        }

        Table table = realm.x0.d(DBRNorteVexReservedDesk.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.x(columnInfo.e, newObject.realmGet$deskId());
        builder.x(columnInfo.f, newObject.realmGet$deskStatus());
        builder.B(columnInfo.g, newObject.realmGet$deskName());
        builder.B(columnInfo.h, newObject.realmGet$userId());
        builder.B(columnInfo.i, newObject.realmGet$firstName());
        builder.B(columnInfo.j, newObject.realmGet$lastName());

        // D() creates the row from the values gathered above; only then is a proxy wrapped around
        // it through newProxyInstance.
        Row row = builder.D();
        com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded after the row exists so later lookups in copyOrUpdate or copy return this
        // proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, DBRNorteVexReservedDesk object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm with the same A.c string gets its existing row
        // index back and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().e != null && objProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return objProxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRNorteVexReservedDesk.class);
        // The table's f value is passed as the first argument of every static Table.native call
        // below.
        long tableNativePtr = table.f;
        g1 columnInfo = (g1) realm.x0.a(DBRNorteVexReservedDesk.class);
        long rowIndex = OsObject.createRow(table);
        // The source object is mapped to its new row index before any column is written.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$deskId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$deskStatus(), false);
        String realmGet$deskName = object.realmGet$deskName();
        // A null string is skipped, so that column keeps whatever createRow gave it.
        if (realmGet$deskName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$deskName, false);
        }
        String realmGet$userId = object.realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$userId, false);
        }
        String realmGet$firstName = object.realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = object.realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$lastName, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table and column keys are looked up once, then each element is
     * cast to DBRNorteVexReservedDesk, so an element of another model type fails the cast.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.x0.d(DBRNorteVexReservedDesk.class);
        long tableNativePtr = table.f;
        g1 columnInfo = (g1) realm.x0.a(DBRNorteVexReservedDesk.class);
        DBRNorteVexReservedDesk object = null;
        while (objects.hasNext()) {
            object = (DBRNorteVexReservedDesk) objects.next();
            // Objects already in the cache are skipped, so an object listed twice in the iterator
            // gets one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().e != null && objProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    // A managed object from this Realm records its existing row index in the cache
                    // instead of getting a new row.
                    cache.put(object, objProxy.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$deskId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$deskStatus(), false);
            String realmGet$deskName = object.realmGet$deskName();
            if (realmGet$deskName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$deskName, false);
            }
            String realmGet$userId = object.realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$userId, false);
            }
            String realmGet$firstName = object.realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$firstName, false);
            }
            String realmGet$lastName = object.realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$lastName, false);
            }
        }
    }

    /**
     * Same as the single insert except that a null string is written as an explicit null with
     * nativeSetNull instead of being skipped; a new row is created for each object not already
     * managed by this Realm.
     */
    public static long insertOrUpdate(Realm realm, DBRNorteVexReservedDesk object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().e != null && objProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return objProxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRNorteVexReservedDesk.class);
        long tableNativePtr = table.f;
        g1 columnInfo = (g1) realm.x0.a(DBRNorteVexReservedDesk.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$deskId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$deskStatus(), false);
        String realmGet$deskName = object.realmGet$deskName();
        if (realmGet$deskName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$deskName, false);
        } else {
            // Here insert would leave the column untouched; this method writes null instead.
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$userId = object.realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$firstName = object.realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$lastName = object.realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache and same-Realm skips as the batch insert,
     * and explicit null writes for null strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.x0.d(DBRNorteVexReservedDesk.class);
        long tableNativePtr = table.f;
        g1 columnInfo = (g1) realm.x0.a(DBRNorteVexReservedDesk.class);
        DBRNorteVexReservedDesk object = null;
        while (objects.hasNext()) {
            object = (DBRNorteVexReservedDesk) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().e != null && objProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    cache.put(object, objProxy.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$deskId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$deskStatus(), false);
            String realmGet$deskName = object.realmGet$deskName();
            if (realmGet$deskName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$deskName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$userId = object.realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$userId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            String realmGet$firstName = object.realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$firstName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$lastName = object.realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$lastName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
        }
    }

    /**
     * Returns null for a null input or once currentDepth passes maxDepth; with maxDepth 0 a call
     * at depth 0 copies and a call at depth 1 returns null.
     */
    public static DBRNorteVexReservedDesk createDetachedCopy(DBRNorteVexReservedDesk realmObject, int currentDepth, int maxDepth, Map<RealmModel, x_2> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        x_2 cachedObject = cache.get(realmObject);
        DBRNorteVexReservedDesk unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBRNorteVexReservedDesk();
            // The cache pairs the depth at which an object was first copied, x_2.a, with the copy
            // itself, x_2.b.
            cache.put(realmObject, new x_2(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DBRNorteVexReservedDesk) cachedObject.b;
            }
            // Reached only when currentDepth is below the cached depth: for a copy cached at depth
            // 2 and met again at depth 1, the same instance is reused, its depth becomes 1 and its
            // fields are copied again.
            unmanagedObject = (DBRNorteVexReservedDesk) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realmSource = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        // Values are read through this proxy's getters and stored on the unmanaged instance
        // through its own setters, so the result holds plain values.
        unmanagedObject.realmSet$deskId(realmObject.realmGet$deskId());
        unmanagedObject.realmSet$deskStatus(realmObject.realmGet$deskStatus());
        unmanagedObject.realmSet$deskName(realmObject.realmGet$deskName());
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$firstName(realmObject.realmGet$firstName());
        unmanagedObject.realmSet$lastName(realmObject.realmGet$lastName());
        return unmanagedObject;
    }

    public static DBRNorteVexReservedDesk createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The object is created in the Realm by E with an empty list before any JSON key is read;
        // a key missing from the JSON leaves that field as E created it.
        DBRNorteVexReservedDesk obj = (DBRNorteVexReservedDesk) realm.E(DBRNorteVexReservedDesk.class, Collections.<String>emptyList());
        if (json.has("deskId")) {
            // A JSON null for either int field throws, while a key that is absent is simply
            // skipped.
            if (json.isNull("deskId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deskId' to null.");
            }
            obj.realmSet$deskId(json.getInt("deskId"));
        }
        if (json.has("deskStatus")) {
            if (json.isNull("deskStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deskStatus' to null.");
            }
            obj.realmSet$deskStatus(json.getInt("deskStatus"));
        }
        if (json.has("deskName")) {
            if (json.isNull("deskName")) {
                // A JSON null is passed on to the setter as null, with no check in this method.
                obj.realmSet$deskName(null);
            } else {
                obj.realmSet$deskName(json.getString("deskName"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                obj.realmSet$userId(null);
            } else {
                obj.realmSet$userId(json.getString("userId"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                obj.realmSet$firstName(null);
            } else {
                obj.realmSet$firstName(json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                obj.realmSet$lastName(null);
            } else {
                obj.realmSet$lastName(json.getString("lastName"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static DBRNorteVexReservedDesk createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Fields are collected on an unmanaged instance first and handed to the Realm through B
        // only after the whole object has been read.
        final DBRNorteVexReservedDesk obj = new DBRNorteVexReservedDesk();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("deskId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null token for an int field throws whatever s_2.f builds from the reader
                    // and this message.
                    throw s_2.f(reader, "Trying to set non-nullable field 'deskId' to null.");
                }
                obj.realmSet$deskId(reader.nextInt());
            } else if (name.equals("deskStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'deskStatus' to null.");
                }
                obj.realmSet$deskStatus(reader.nextInt());
            } else if (name.equals("deskName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$deskName(reader.nextString());
                } else {
                    // skipValue consumes the null token so the next nextName call lines up with
                    // the following key.
                    reader.skipValue();
                    obj.realmSet$deskName(null);
                }
            } else if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$userId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$userId(null);
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$firstName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$firstName(null);
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$lastName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$lastName(null);
                }
            } else {
                // Unknown keys have their values skipped, so extra JSON properties do not stop
                // parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The object given back is whatever B returns, not the unmanaged instance filled above.
        return (DBRNorteVexReservedDesk) realm.B(obj);
    }

    @SuppressWarnings("cast")
    @Override
    public String toString() {
        // An invalid object yields this fixed text without touching any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like DBRNorteVexReservedDesk =
        // proxy[{deskId:3},{deskStatus:1},{deskName:A1},...]; a null string prints as null.
        StringBuilder stringBuilder = new StringBuilder("DBRNorteVexReservedDesk = proxy[");
        stringBuilder.append("{deskId:");
        stringBuilder.append(realmGet$deskId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deskStatus:");
        stringBuilder.append(realmGet$deskStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deskName:");
        stringBuilder.append(realmGet$deskName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(realmGet$firstName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines the A.c string, the table name from e().n() and the row index, so two
        // proxies for the same row hash alike whatever their field values.
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by xoring its high and low halves: row 5 gives
        // 5, while row 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so this proxy never equals a plain DBRNorteVexReservedDesk
        // instance.
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy aDBRNorteVexReservedDesk = (com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy)o;

        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = aDBRNorteVexReservedDesk.proxyState.e;
        String path = realm.A.c;
        String otherPath = otherRealm.A.c;
        // Null-safe comparison: two null A.c strings count as equal, while one null and one
        // non-null string do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Beyond the A.c string, both Realms must agree on y() and on the version id of t0, so the
        // same row read at two different versions compares unequal.
        if (realm.y() != otherRealm.y()) return false;
        if (!realm.t0.getVersionID().equals(otherRealm.t0.getVersionID())) {
            return false;
        }

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBRNorteVexReservedDesk.proxyState.c.e().n();
        // The table names are compared with the same null-safe pattern used above for A.c.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once Realm, version and table already match.
        if (proxyState.c.Q() != aDBRNorteVexReservedDesk.proxyState.c.Q()) return false;

        return true;
    }
}
