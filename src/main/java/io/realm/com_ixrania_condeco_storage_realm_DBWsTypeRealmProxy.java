/*
 * Backs the DBWsType model with a row in the DBWsType table. The proxy reads and writes its id,
 * name, isWorkplace and location columns through proxyState, whose realm and row come from the
 * thread-local context that realm$injectObjectContext reads. Column keys live in a t1_2 built by
 * createColumnInfo, where e, f, g and h are bound to id, name, isWorkplace and location, and every
 * accessor and bulk writer uses that mapping. Static helpers build rows from JSON objects and
 * streams, write plain objects straight into native tables with insert and insertOrUpdate, copy
 * objects into a realm with copyOrUpdate and copy, and make unmanaged copies with
 * createDetachedCopy. The helpers that follow the location link pass it to the DBLocation proxy's
 * matching method.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBLocation;
import com.ixrania.condeco.storage.realm.DBWsType;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_ixrania_condeco_storage_realm_DBWsTypeRealmProxy extends DBWsType
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once at class load by createExpectedObjectSchemaInfo; getExpectedObjectSchemaInfo
     * returns this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this table, set only by realm$injectObjectContext from the context's c field
     * and read as e = id, f = name, g = isWorkplace, h = location.
     */
    private t1_2 columnInfo;
    /**
     * Null until realm$injectObjectContext runs, and every accessor dereferences it, so the
     * context must be injected before any getter or setter is called.
     */
    private ProxyState proxyState;

    public com_ixrania_condeco_storage_realm_DBWsTypeRealmProxy() {
        proxyState.b();
    }

    /**
     * Copies the realm, the row and the other context values from the thread-local BaseRealm.w0
     * into a new ProxyState, so a filled context must be present, as newProxyInstance arranges.
     * The null check makes any later call a no-op, so the first injected context is the one kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final c_2 context = (c_2) BaseRealm.w0.get();
        this.columnInfo = (t1_2) context.c;
        this.proxyState = new ProxyState(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Reads column e of the bound row after calling n() on the realm in proxyState.e. Nothing is
     * cached in the proxy, so each call goes back to the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.e);
    }

    /**
     * Takes one of two paths. While proxyState.b is set, the write goes to the row's table by the
     * row key Q(), and it is dropped entirely unless proxyState.f is set. Otherwise n() runs on
     * the realm and the row itself is written. Both paths reject null with
     * IllegalArgumentException before storage is touched, but in the first path the proxyState.f
     * check comes first, so with b set and f clear even a null returns quietly without throwing.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            }
            row.e().C(columnInfo.e, row.Q(), value);
            return;
        }
        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
        proxyState.c.b(columnInfo.e, value);
    }

    /**
     * Works the same way as realmGet$id, but on column f.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.f);
    }

    /**
     * Mirrors realmSet$id on column f, including the order of checks: with proxyState.b set and
     * proxyState.f clear, the call returns before the null check.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.e().C(columnInfo.f, row.Q(), value);
            return;
        }
        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.c.b(columnInfo.f, value);
    }

    /**
     * Reads the boolean in column g through l. There is no null case, because the value is
     * returned as a primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isWorkplace() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.g);
    }

    /**
     * Follows the same two paths as the string setters, on column g. There is no null check, since
     * the value is a primitive.
     */
    @Override
    public void realmSet$isWorkplace(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.g, row.Q(), value);
            return;
        }
        proxyState.e.n();
        proxyState.c.f(columnInfo.g, value);
    }

    /**
     * Column h holds the link. When the row reports A as true for that column, the getter returns
     * null; otherwise it asks the realm for a DBLocation by the key that G returns, with an empty
     * excluded list.
     */
    @Override
    @SuppressWarnings("cast")
    public DBLocation realmGet$location() {
        proxyState.e.n();
        if (proxyState.c.A(columnInfo.h)) {
            return null;
        }
        return (DBLocation) proxyState.e.t(DBLocation.class, proxyState.c.G(columnInfo.h), Collections.<String>emptyList());
    }

    /**
     * In the proxyState.b path, the call is skipped when proxyState.f is clear or when "location"
     * appears in proxyState.g. An unmanaged value is first turned into a managed one by realm.C,
     * so that a row key exists to link to. In both paths, null clears the link with u; otherwise
     * the target's row key Q() is written into column h. The second path casts the value to
     * RealmObjectProxy without converting it, so it needs a managed object.
     */
    @Override
    public void realmSet$location(DBLocation value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("location")) {
                return;
            }
            Realm realm = (Realm) proxyState.e;
            if (value != null && !RealmObject.isManaged(value)) {
                value = (DBLocation) realm.C(value);
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.u(columnInfo.h);
            } else {
                proxyState.a(value);
                row.e().A(columnInfo.h, row.Q(), ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
            }
            return;
        }
        proxyState.e.n();
        if (value == null) {
            proxyState.c.u(columnInfo.h);
        } else {
            proxyState.a(value);
            proxyState.c.n(columnInfo.h, ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
        }
    }

    /**
     * Declares the four persisted fields for the DBWsType table: three string or boolean columns
     * through b, and the location link through a, which names DBLocation as its target class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final io.realm.internal.o_2 builder = new io.realm.internal.o_2(4, "DBWsType");
        builder.b("id", RealmFieldType.STRING, false, true);
        builder.b("name", RealmFieldType.STRING, false, true);
        builder.b("isWorkplace", RealmFieldType.BOOLEAN, false, true);
        builder.a("location", RealmFieldType.OBJECT, "DBLocation");
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Looks up each field's column key in the DBWsType entry of the given schema and stores it in
     * the matching t1_2 field, with the instance sized for four columns. The accessors depend on
     * this e/f/g/h assignment, so swapping which field receives which name would make them read
     * the wrong column.
     */
    public static t1_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        t1_2 columnInfo = new t1_2(4, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBWsType");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("name", "name", objectSchemaInfo);
        columnInfo.g = columnInfo.a("isWorkplace", "isWorkplace", objectSchemaInfo);
        columnInfo.h = columnInfo.a("location", "location", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBWsType";
    }

    /**
     * Creates a DBWsType through realm.E, then applies only the keys present in json. "location"
     * is added to the excluded list when present, so it is set afterwards from a DBLocation built
     * recursively from the nested JSON object; update is passed only to that nested call. A JSON
     * null for isWorkplace throws IllegalArgumentException here, while a null id or name is handed
     * to the setter.
     */
    @SuppressWarnings("cast")
    public static DBWsType createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("location")) {
            excludeFields.add("location");
        }
        DBWsType obj = (DBWsType) realm.E(DBWsType.class, excludeFields);
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.realmSet$id(null);
            } else {
                obj.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("isWorkplace")) {
            if (json.isNull("isWorkplace")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isWorkplace' to null.");
            } else {
                obj.realmSet$isWorkplace((boolean) json.getBoolean("isWorkplace"));
            }
        }
        if (json.has("location")) {
            if (json.isNull("location")) {
                obj.realmSet$location(null);
            } else {
                DBLocation locationObj = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("location"), update);
                obj.realmSet$location(locationObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a new unmanaged DBWsType, field by field in stream order, then
     * returns what realm.B makes of it. Unknown names are skipped with skipValue, and a null value
     * is consumed with skipValue before its setter runs; both keep the reader positioned on the
     * next name. A null isWorkplace raises the exception that s_2.f returns, and a location object
     * is parsed recursively from the same reader.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static DBWsType createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final DBWsType obj = new DBWsType();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$id(null);
                } else {
                    obj.realmSet$id((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("isWorkplace")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isWorkplace' to null.");
                } else {
                    obj.realmSet$isWorkplace((boolean) reader.nextBoolean());
                }
            } else if (name.equals("location")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$location(null);
                } else {
                    DBLocation locationObj = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$location(locationObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return (DBWsType) realm.B(obj);
    }

    /**
     * Writes a plain DBWsType into a new row and returns the row's key. An object that is already
     * a live, unfrozen proxy whose realm has the same A.c string is not rewritten; its existing
     * row key is returned instead. A location already present in cache is linked by its stored key
     * rather than inserted again. A null id or name leaves that column as createRow made it.
     */
    public static long insert(Realm realm, DBWsType object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().e != null
            && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().c.Q();
        }
        Table table = realm.x0.d(DBWsType.class);
        long tableNativePtr = table.f;
        t1_2 columnInfo = (t1_2) realm.x0.a(DBWsType.class);
        long objKey = OsObject.createRow(table);
        // Stored before the fields and the link are written, so any lookup of this object in cache
        // during the nested location insert finds the new key.
        cache.put(object, objKey);
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$id, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$isWorkplace(), false);

        DBLocation realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Long cacheItemIndextWsType = cache.get(realmGet$location);
            if (cacheItemIndextWsType == null) {
                cacheItemIndextWsType = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.insert(realm, realmGet$location, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.h, objKey, cacheItemIndextWsType, false);
        }

        return objKey;
    }

    /**
     * Batch form of insert. The table and column info are looked up once for the whole iterator,
     * objects already in cache are skipped, and same-realm proxies are only recorded in cache with
     * their existing key. Each remaining object gets a new row, written the same way as in the
     * single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.x0.d(DBWsType.class);
        long tableNativePtr = table.f;
        t1_2 columnInfo = (t1_2) realm.x0.a(DBWsType.class);
        DBWsType object = null;
        while (objects.hasNext()) {
            object = (DBWsType) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().e != null
                && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.Q());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$id = object.realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$id, false);
            }
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$isWorkplace(), false);

            DBLocation realmGet$location = object.realmGet$location();
            if (realmGet$location != null) {
                Long cacheItemIndextWsType = cache.get(realmGet$location);
                if (cacheItemIndextWsType == null) {
                    cacheItemIndextWsType = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.insert(realm, realmGet$location, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.h, objKey, cacheItemIndextWsType, false);
            }

        }
    }

    /**
     * Works like insert, but writes every column: a null id or name becomes nativeSetNull, a null
     * location calls nativeNullifyLink, and the linked location goes through DBLocation's
     * insertOrUpdate. For example, an object with name null and no location yields a row whose
     * name is explicitly set to null and whose link is cleared, where insert would leave both as
     * createRow made them. Each call creates a new row; no existing row is looked up by id.
     */
    public static long insertOrUpdate(Realm realm, DBWsType object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().e != null
            && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().c.Q();
        }
        Table table = realm.x0.d(DBWsType.class);
        long tableNativePtr = table.f;
        t1_2 columnInfo = (t1_2) realm.x0.a(DBWsType.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$isWorkplace(), false);

        DBLocation realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Long cacheItemIndextWsType = cache.get(realmGet$location);
            if (cacheItemIndextWsType == null) {
                cacheItemIndextWsType = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.insertOrUpdate(realm, realmGet$location, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.h, objKey, cacheItemIndextWsType, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.h, objKey);
        }

        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-realm handling as the
     * batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.x0.d(DBWsType.class);
        long tableNativePtr = table.f;
        t1_2 columnInfo = (t1_2) realm.x0.a(DBWsType.class);
        DBWsType object = null;
        while (objects.hasNext()) {
            object = (DBWsType) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().e != null
                && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.Q());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$id = object.realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, realmGet$id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, objKey, false);
            }
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$isWorkplace(), false);

            DBLocation realmGet$location = object.realmGet$location();
            if (realmGet$location != null) {
                Long cacheItemIndextWsType = cache.get(realmGet$location);
                if (cacheItemIndextWsType == null) {
                    cacheItemIndextWsType = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.insertOrUpdate(realm, realmGet$location, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.h, objKey, cacheItemIndextWsType, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.h, objKey);
            }

        }
    }

    /**
     * Makes an unmanaged copy of a managed DBWsType down to maxDepth, with the depth rising by one
     * for each link followed. With maxDepth 1, the object at depth 0 is copied together with its
     * location at depth 1, and whatever the location links to is reached at depth 2 and comes back
     * null. A null object also yields null.
     */
    public static DBWsType createDetachedCopy(DBWsType realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.x_2> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached and use the cached object, if necessary.
        io.realm.internal.x_2 cachedObject = cache.get(realmObject);
        DBWsType unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBWsType();
            cache.put(realmObject, new io.realm.internal.x_2(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // This object was already copied at this depth or a shallower one, so its links
                // were followed at least as far; the cached copy is returned as it is.
                return (DBWsType) cachedObject.b;
            }
            unmanagedObject = (DBWsType) cachedObject.b;
            // This object was seen before only at a deeper level. The same copy object is refilled
            // from here with the smaller depth recorded, so its location is followed further than
            // before.
            cachedObject.a = currentDepth;
        }
        DBWsType unmanagedCopy = unmanagedObject;
        DBWsType realmSource = realmObject;
        Realm currentRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$isWorkplace(realmSource.realmGet$isWorkplace());

        // Deep copy of location
        unmanagedCopy.realmSet$location(com_ixrania_condeco_storage_realm_DBLocationRealmProxy.createDetachedCopy(realmSource.realmGet$location(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Throws IllegalArgumentException when the object's realm has a different s from this realm.
     * Returns the object itself when it is a live, unfrozen proxy of a realm with the same A.c
     * string. Otherwise returns the cached copy if there is one, or makes a new copy with copy.
     */
    public static DBWsType copyOrUpdate(Realm realm, t1_2 columnInfo, DBWsType object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().e != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().e;
            if (otherRealm.s != realm.s) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.A.c.equals(realm.A.c)) {
                return object;
            }
        }
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBWsType) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the id, name and isWorkplace values through OsObjectBuilder with the
     * given flags, and wraps the row in a proxy. The location is then set from cache when it has
     * already been copied, or copied through the DBLocation proxy's copyOrUpdate with that class's
     * column info from realm.x0.
     */
    public static DBWsType copy(Realm realm, t1_2 columnInfo, DBWsType newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBWsType) cachedRealmObject;
        }

        Table table = realm.x0.d(DBWsType.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.B(columnInfo.e, newObject.realmGet$id());

        builder.B(columnInfo.f, newObject.realmGet$name());
        builder.v(columnInfo.g, newObject.realmGet$isWorkplace());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.D();
        com_ixrania_condeco_storage_realm_DBWsTypeRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        // Finally set object/object lists now that the object is cached. This will reuse the existing objects if possible.
        DBLocation locationObj = newObject.realmGet$location();
        if (locationObj == null) {
            realmObjectCopy.realmSet$location(null);
        } else {
            DBLocation cachelocation = (DBLocation) cache.get(locationObj);
            if (cachelocation != null) {
                realmObjectCopy.realmSet$location(cachelocation);
            } else {
                realmObjectCopy.realmSet$location(com_ixrania_condeco_storage_realm_DBLocationRealmProxy.copyOrUpdate(realm, (Q0_2) realm.x0.a(DBLocation.class), locationObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * realm$injectObjectContext reads the proxy's columnInfo and proxyState values from this same
     * BaseRealm.w0 object. For that reason, b(...) fills the context before the new proxy exists,
     * and a() runs on it only afterwards.
     */
    public static com_ixrania_condeco_storage_realm_DBWsTypeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        objectContext.b(realm, row, realm.w().a(DBWsType.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBWsTypeRealmProxy obj = new com_ixrania_condeco_storage_realm_DBWsTypeRealmProxy();
        objectContext.a();
        return obj;
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when they share the A.c string, agree on y(), have the same
     * version ID from t0, sit in tables with the same name and have the same row key. Proxies of
     * different classes are never equal, even when they point at the same row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBWsTypeRealmProxy aDBWsType = (com_ixrania_condeco_storage_realm_DBWsTypeRealmProxy)o;

        final BaseRealm realm = proxyState.e;
        final BaseRealm otherRealm = aDBWsType.proxyState.e;
        final String path = realm.A.c;
        final String otherPath = otherRealm.A.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.y() != otherRealm.y()) return false;
        if (!realm.t0.getVersionID().equals(otherRealm.t0.getVersionID())) return false;

        final String tableName = proxyState.c.e().n();
        final String otherTableName = aDBWsType.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.Q() != aDBWsType.proxyState.c.Q()) return false;

        return true;
    }

    /**
     * Combines the realm's A.c string, the table name and the row key with the 17/31 scheme. The
     * long key is folded to 32 bits by XOR of its halves: key 0x100000002 gives 0x100000002 ^ 0x1
     * = 0x100000003, which casts to int 3. Equal proxies share all three inputs, so they hash
     * alike.
     */
    @Override
    public int hashCode() {
        final String realmName = proxyState.e.A.c;
        final String tableName = proxyState.c.e().n();
        final long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Prints "Invalid object" when RealmObject.isValid fails. Otherwise it lists id, name and
     * isWorkplace, and for location only whether it is set, printed as "DBLocation" or "null"
     * rather than its contents.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBWsType = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWorkplace:");
        stringBuilder.append(realmGet$isWorkplace());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? "DBLocation" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
