/*
 * Maps the DBRCountry model onto a stored table with an int key column id, a string column name
 * and a locations list that links to DBRLocation rows. Instance accessors read and write through
 * the row held in proxyState, using the column keys in columnInfo, which realm$injectObjectContext
 * takes from the thread-local object context that the static factories fill just before building a
 * proxy. Static helpers build the expected schema and column keys, copy unmanaged objects in
 * (copyOrUpdate, copy, update), write rows directly (insert, insertOrUpdate), make detached
 * copies, and create objects from JSON. Each of them recurses into the DBRLocation proxy for list
 * items and passes along one cache map, so an object reached twice in a graph is written or copied
 * once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRCountry;
import com.ixrania.condeco.storage.realm.DBRLocation;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.x_2;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_ixrania_condeco_storage_realm_DBRCountryRealmProxy extends DBRCountry
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, and returned unchanged by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys assigned in createColumnInfo: e is the id column, f is name and g is locations.
     * Every accessor and static writer reads columns only through these keys.
     */
    private T0_2 columnInfo;
    private ProxyState<DBRCountry> proxyState;
    /**
     * Built on the first realmGet$locations call and then reused, so repeated reads on one proxy
     * return the same wrapper around column g.
     */
    private RealmList<DBRLocation> locationsRealmList;

    public com_ixrania_condeco_storage_realm_DBRCountryRealmProxy() {
        proxyState.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection happen at most once per proxy, so a later call cannot
        // swap out the realm or row that the proxy is already bound to.
        if (this.proxyState != null) {
            return;
        }

        // This reads the same thread-local context that newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject fill with objectContext.b(...) just before they construct
        // a proxy. The context therefore has to be filled when this runs, or the cast values will
        // not belong to this object.
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        this.columnInfo = (T0_2) objectContext.c;

        this.proxyState = new ProxyState<DBRCountry>(this);
        proxyState.e = objectContext.a;
        proxyState.c = objectContext.b;
        proxyState.f = objectContext.d;
        proxyState.g = objectContext.e;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.e);
    }

    @Override
    public void realmSet$id(int value) {
        // The value is never stored here. When proxyState.b is false the call always throws, and
        // when it is true the call does nothing. The id of a stored row is only set when the row
        // is created: copy passes it to the builder, and insert and insertOrUpdate pass it to
        // createRowWithPrimaryKey.
        if (!proxyState.b) {
            proxyState.e.n();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.f);
    }

    @Override
    public void realmSet$name(String value) {
        // There are two write paths. When proxyState.b is true, nothing is written unless
        // proxyState.f is set, and the write goes through the row's table using the row key from
        // Q(). When it is false, the write goes to the row itself. Both paths check for null
        // before writing, so a rejected null leaves the stored name unchanged.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.e().C(columnInfo.f, row.Q(), value);
        } else {
            proxyState.e.n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            proxyState.c.b(columnInfo.f, value);
        }
    }

    @Override
    public RealmList<DBRLocation> realmGet$locations() {
        proxyState.e.n();
        // use the cached value if available
        if (locationsRealmList != null) {
            return locationsRealmList;
        } else {
            OsList osList = proxyState.c.o(columnInfo.g);
            locationsRealmList = new RealmList<DBRLocation>(proxyState.e, osList, DBRLocation.class);
            return locationsRealmList;
        }
    }

    @Override
    public void realmSet$locations(RealmList<DBRLocation> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.g.contains("locations")) {
                return;
            }
            // This rebuilds the list in the same order and size. Null items and items that are
            // already managed are kept as they are, and every other item is replaced by what
            // realm.B returns for it. Lists for which value.z() is true are not rebuilt.
            if (value != null && !value.z()) {
                final Realm realm = (Realm) proxyState.e;
                final RealmList<DBRLocation> original = value;
                value = new RealmList<DBRLocation>();
                for (DBRLocation item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((DBRLocation) realm.B(item));
                    }
                }
            }
        }

        proxyState.e.n();
        OsList links = proxyState.c.o(columnInfo.g);
        // A null value counts as zero elements. Together with the else branch below, this means
        // null clears the stored list and leaves it empty.
        int objects = (value != null) ? value.size() :  0;
        // Example: the stored list holds 3 links. A value with 3 elements overwrites indexes 0 to
        // 2 in place. A value with 2 or 4 elements clears the list first and appends in order, so
        // the stored list ends up the same length as value.
        if (value != null && value.size() == links.Y()) {
            // For lists of equal lengths, set each element directly
            for (int i = 0; i < objects; i++) {
                DBRLocation linkedObject = value.get(i);
                // proxyState.a runs on each element before its row key is read. The cast then
                // requires every element to be a RealmObjectProxy by the time it is linked.
                proxyState.a(linkedObject);
                links.V(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().c.Q());
            }
        } else {
            // For all other lists, clear list and add elements one by one.
            links.K();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                DBRLocation linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).realmGet$proxyState().c.Q());
            }
        }
    }

    /**
     * Describes the table the stored schema must match: three persisted properties in the order id
     * (integer), name (string) and locations (list linking to DBRLocation), no computed
     * properties, under the class name DBRCountry.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[3];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", "", Property.a(RealmFieldType.INTEGER, true), true, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("name", "", Property.a(RealmFieldType.STRING, true), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedLinkProperty("locations", "", Property.a(RealmFieldType.LIST, false), "DBRLocation");
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "DBRCountry", false);
        OsObjectSchemaInfo.a(info.f, persistedProperties, computedProperties);
        return info;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static T0_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // The 3 matches the three columns looked up below. Each key is found by property name in
        // the DBRCountry schema, so renaming a field must change both the lookup string and
        // createExpectedObjectSchemaInfo.
        T0_2 columnInfo = new T0_2(3, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRCountry");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("name", "name", objectSchemaInfo);
        columnInfo.g = columnInfo.a("locations", "locations", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBRCountry";
    }

    /**
     * Fills the thread-local context with the realm, the row and the DBRCountry column info,
     * constructs the proxy, and then calls objectContext.a(). realm$injectObjectContext reads that
     * same context, so it only binds correctly while the context is filled.
     */
    public static com_ixrania_condeco_storage_realm_DBRCountryRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        objectContext.b(realm, row, realm.w().a(DBRCountry.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBRCountryRealmProxy proxy = new com_ixrania_condeco_storage_realm_DBRCountryRealmProxy();
        objectContext.a();
        return proxy;
    }

    public static DBRCountry copyOrUpdate(Realm realm, T0_2 columnInfo, DBRCountry object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy from another thread is rejected. A live proxy whose realm has the same path
        // (A.c) as the target is returned as is, because it is already stored there. Frozen
        // objects and proxies with no realm fall through and are copied like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            if (realmObject.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = realmObject.realmGet$proxyState().e;
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        // An object already copied during this call graph is returned from the cache, which
        // prevents endless recursion on cyclic links between countries and locations.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRCountry) cachedRealmObject;
        }

        com_ixrania_condeco_storage_realm_DBRCountryRealmProxy realmObject = null;
        boolean canUpdate;
        // Only in update mode is the id looked up. Example: if id 7 already has a row, a proxy is
        // built on that row and cached, and update() writes the new fields onto it. If id 8 has no
        // row (key -1), canUpdate stays false and copy() creates a new row.
        if (update) {
            Table table = realm.x0.d(DBRCountry.class);
            long pkColumnKey = columnInfo.e;
            long primaryKeyValue = object.realmGet$id();
            long objKey = Table.nativeFindFirstInt(table.f, pkColumnKey, primaryKeyValue);
            if (objKey == -1) {
                canUpdate = false;
            } else {
                try {
                    objectContext.b(realm, table.p(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new com_ixrania_condeco_storage_realm_DBRCountryRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    // Placed in finally so objectContext.a() also runs when building the proxy
                    // throws, and the filled context does not leak into the next proxy built on
                    // this thread.
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds the row from id and name first, then caches the managed copy before walking
     * locations. A location that links back to this country therefore finds the copy in the cache
     * instead of creating a second row.
     */
    public static DBRCountry copy(Realm realm, T0_2 columnInfo, DBRCountry newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRCountry) cachedRealmObject;
        }

        Table table = realm.x0.d(DBRCountry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.x(columnInfo.e, newObject.realmGet$id());
        builder.B(columnInfo.f, newObject.realmGet$name());

        com_ixrania_condeco_storage_realm_DBRCountryRealmProxy managedCopy = newProxyInstance(realm, builder.D());
        cache.put(newObject, managedCopy);

        RealmList<DBRLocation> locationsUnmanagedList = newObject.realmGet$locations();
        if (locationsUnmanagedList != null) {
            RealmList<DBRLocation> locationsManagedList = managedCopy.realmGet$locations();
            // The managed list is emptied and then filled in source order. Items already in the
            // cache are reused, and the others are copied through the DBRLocation proxy with the
            // same update flag, cache and flags.
            locationsManagedList.clear();
            for (int i = 0; i < locationsUnmanagedList.size(); i++) {
                DBRLocation locationsUnmanagedItem = locationsUnmanagedList.get(i);
                DBRLocation cachelocations = (DBRLocation) cache.get(locationsUnmanagedItem);
                if (cachelocations != null) {
                    locationsManagedList.add(cachelocations);
                } else {
                    locationsManagedList.add(com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.copyOrUpdate(realm, (b1_2) realm.x0.a(DBRLocation.class), locationsUnmanagedItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    @SuppressWarnings("cast")
    public static long insert(Realm realm, DBRCountry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            if (realmObject.realmGet$proxyState().e != null && realmObject.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return realmObject.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRCountry.class);
        long tableNativePtr = table.f;
        T0_2 columnInfo = (T0_2) realm.x0.a(DBRCountry.class);
        Integer primaryKeyValue = object.realmGet$id();
        long objKey = Table.nativeFindFirstInt(tableNativePtr, columnInfo.e, object.realmGet$id());
        if (objKey != -1) {
            // the primary key is already taken
            Table.D(primaryKeyValue);
            throw null;
        }
        // The row is created with its id already set, and its key is cached before the list is
        // walked, so a location that refers back to this country reuses the key instead of
        // inserting it again.
        objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$id());
        cache.put(object, objKey);
        String realmGet$name = object.realmGet$name();
        // A null name is skipped, so the column keeps whatever value createRowWithPrimaryKey gave
        // the new row.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
        }
        RealmList<DBRLocation> realmGet$locations = object.realmGet$locations();
        if (realmGet$locations != null) {
            OsList osList = new OsList(table.p(objKey), columnInfo.g);
            // Each location is inserted through the DBRLocation proxy only if the cache has no key
            // for it yet, and its key is appended. Because the row is new, the list starts empty
            // and ends in source order.
            for (DBRLocation locationsItem : realmGet$locations) {
                Long cacheItemIndexlocations = cache.get(locationsItem);
                if (cacheItemIndexlocations == null) {
                    cacheItemIndexlocations = com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.insert(realm, locationsItem, cache);
                }
                osList.k(cacheItemIndexlocations);
            }
        }
        return objKey;
    }

    @SuppressWarnings("cast")
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRCountry.class);
        long tableNativePtr = table.f;
        T0_2 columnInfo = (T0_2) realm.x0.a(DBRCountry.class);
        while (objects.hasNext()) {
            DBRCountry object = (DBRCountry) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObject = (RealmObjectProxy) object;
                if (realmObject.realmGet$proxyState().e != null && realmObject.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    cache.put(object, realmObject.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            Integer primaryKeyValue = object.realmGet$id();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, columnInfo.e, object.realmGet$id());
            if (objKey != -1) {
                // the primary key is already taken
                Table.D(primaryKeyValue);
                throw null;
            }
            objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$id());
            cache.put(object, objKey);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
            }
            RealmList<DBRLocation> realmGet$locations = object.realmGet$locations();
            if (realmGet$locations != null) {
                OsList osList = new OsList(table.p(objKey), columnInfo.g);
                for (DBRLocation locationsItem : realmGet$locations) {
                    Long cacheItemIndexlocations = cache.get(locationsItem);
                    if (cacheItemIndexlocations == null) {
                        cacheItemIndexlocations = com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.insert(realm, locationsItem, cache);
                    }
                    osList.k(cacheItemIndexlocations);
                }
            }
        }
    }

    @SuppressWarnings("cast")
    public static long insertOrUpdate(Realm realm, DBRCountry object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            if (realmObject.realmGet$proxyState().e != null && realmObject.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return realmObject.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRCountry.class);
        long tableNativePtr = table.f;
        T0_2 columnInfo = (T0_2) realm.x0.a(DBRCountry.class);
        object.realmGet$id();
        long objKey = Table.nativeFindFirstInt(tableNativePtr, columnInfo.e, object.realmGet$id());
        if (objKey == -1) {
            objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$id());
        }
        cache.put(object, objKey);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        OsList osList = new OsList(table.p(objKey), columnInfo.g);
        RealmList<DBRLocation> realmGet$locations = object.realmGet$locations();
        // Example: the stored list has 2 links. A source list of 2 overwrites each index in place,
        // while a source of 3, or a null source, clears the list and then appends whatever is
        // present, in order.
        if (realmGet$locations != null && realmGet$locations.size() == osList.Y()) {
            // For lists of equal lengths, set each element directly
            int objects = realmGet$locations.size();
            for (int i = 0; i < objects; ) {
                DBRLocation locationsItem = realmGet$locations.get(i);
                Long cacheItemIndexlocations = cache.get(locationsItem);
                if (cacheItemIndexlocations == null) {
                    cacheItemIndexlocations = com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.insertOrUpdate(realm, locationsItem, cache);
                }
                // i advances only by what s_2.b returns, because the loop header has no increment
                // of its own.
                i = s_2.b(cacheItemIndexlocations, osList, i, i, 1);
            }
        } else {
            // For all other lists, clear list and add elements one by one.
            osList.K();
            if (realmGet$locations != null) {
                for (DBRLocation locationsItem : realmGet$locations) {
                    Long cacheItemIndexlocations = cache.get(locationsItem);
                    if (cacheItemIndexlocations == null) {
                        cacheItemIndexlocations = com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.insertOrUpdate(realm, locationsItem, cache);
                    }
                    osList.k(cacheItemIndexlocations);
                }
            }
        }
        return objKey;
    }

    @SuppressWarnings("cast")
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRCountry.class);
        long tableNativePtr = table.f;
        T0_2 columnInfo = (T0_2) realm.x0.a(DBRCountry.class);
        while (objects.hasNext()) {
            DBRCountry object = (DBRCountry) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObject = (RealmObjectProxy) object;
                if (realmObject.realmGet$proxyState().e != null && realmObject.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    cache.put(object, realmObject.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            object.realmGet$id();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, columnInfo.e, object.realmGet$id());
            if (objKey == -1) {
                objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$id());
            }
            cache.put(object, objKey);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            OsList osList = new OsList(table.p(objKey), columnInfo.g);
            RealmList<DBRLocation> realmGet$locations = object.realmGet$locations();
            // Uses the same length rule as the single-object version: matching lengths are
            // overwritten index by index, and any other length, or a null source, clears the list
            // before appending.
            if (realmGet$locations != null && realmGet$locations.size() == osList.Y()) {
                // For lists of equal lengths, set each element directly
                int objectCount = realmGet$locations.size();
                for (int i = 0; i < objectCount; ) {
                    DBRLocation locationsItem = realmGet$locations.get(i);
                    Long cacheItemIndexlocations = cache.get(locationsItem);
                    if (cacheItemIndexlocations == null) {
                        cacheItemIndexlocations = com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.insertOrUpdate(realm, locationsItem, cache);
                    }
                    i = s_2.b(cacheItemIndexlocations, osList, i, i, 1);
                }
            } else {
                // For all other lists, clear list and add elements one by one.
                osList.K();
                if (realmGet$locations != null) {
                    for (DBRLocation locationsItem : realmGet$locations) {
                        Long cacheItemIndexlocations = cache.get(locationsItem);
                        if (cacheItemIndexlocations == null) {
                            cacheItemIndexlocations = com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.insertOrUpdate(realm, locationsItem, cache);
                        }
                        osList.k(cacheItemIndexlocations);
                    }
                }
            }
        }
    }

    /**
     * Returns null when the depth passes maxDepth. Example: with maxDepth 1, the country at depth
     * 0 gets its locations copied at depth 1, while a country reached at depth 1 gets null
     * locations because currentDepth equals maxDepth.
     */
    public static DBRCountry createDetachedCopy(DBRCountry realmObject, int currentDepth, int maxDepth, Map<RealmModel, x_2> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        x_2 cachedObject = cache.get(realmObject);
        DBRCountry unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBRCountry();
            // The cache entry records the depth this copy was made at (field a) and the copy
            // itself (field b).
            cache.put(realmObject, new x_2(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DBRCountry) cachedObject.b;
            } else {
                unmanagedObject = (DBRCountry) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());

        // Deep copy of locations
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than empty.
            unmanagedObject.realmSet$locations(null);
        } else {
            RealmList<DBRLocation> managedlocationsList = realmObject.realmGet$locations();
            RealmList<DBRLocation> unmanagedlocationsList = new RealmList<DBRLocation>();
            // The new list is attached before it is filled, and the items are added in source
            // order, each copied at nextDepth through the DBRLocation proxy with the shared cache.
            unmanagedObject.realmSet$locations(unmanagedlocationsList);
            int nextDepth = currentDepth + 1;
            int size = managedlocationsList.size();
            for (int i = 0; i < size; i++) {
                DBRLocation item = com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.createDetachedCopy(managedlocationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedlocationsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Writes id, name and a rebuilt locations list into the builder, and builder.E() then applies
     * them to the row behind realmObject, which is what is returned. Example: a newObject with
     * null locations writes an empty list, so the stored links are cleared rather than kept.
     */
    public static DBRCountry update(Realm realm, T0_2 columnInfo, DBRCountry realmObject, DBRCountry newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.x0.d(DBRCountry.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.x(columnInfo.e, newObject.realmGet$id());
        builder.B(columnInfo.f, newObject.realmGet$name());

        RealmList<DBRLocation> locationsList = newObject.realmGet$locations();
        if (locationsList != null) {
            RealmList<DBRLocation> locationsManagedCopy = new RealmList<DBRLocation>();
            for (int i = 0; i < locationsList.size(); i++) {
                DBRLocation locationsItem = locationsList.get(i);
                DBRLocation cachelocations = (DBRLocation) cache.get(locationsItem);
                if (cachelocations != null) {
                    locationsManagedCopy.add(cachelocations);
                } else {
                    // Uncached items are copied with update set to true, so a location whose key
                    // already exists is updated in place rather than duplicated.
                    locationsManagedCopy.add(com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.copyOrUpdate(realm, (b1_2) realm.x0.a(DBRLocation.class), locationsItem, true, cache, flags));
                }
            }
            builder.A(columnInfo.g, locationsManagedCopy);
        } else {
            builder.A(columnInfo.g, new RealmList<DBRLocation>());
        }

        builder.E();
        return realmObject;
    }

    public static DBRCountry createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Filled only when the JSON has a locations key and a new object is created. The field
        // list passed to realm.D then names locations, and the list is filled further below.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_ixrania_condeco_storage_realm_DBRCountryRealmProxy obj = null;
        if (update) {
            Table table = realm.x0.d(DBRCountry.class);
            long pkColumnKey = ((T0_2) realm.x0.a(DBRCountry.class)).e;
            long objKey = -1L;
            // A null or missing id skips the lookup and leaves objKey at -1, so a new object is
            // created below.
            if (!json.isNull("id")) {
                 objKey = Table.nativeFindFirstInt(table.f, pkColumnKey, json.getLong("id"));
            }
            if (objKey != -1L) {
                final c_2 objectContext = (c_2) BaseRealm.w0.get();
                try {
                    objectContext.b(realm, table.p(objKey), realm.x0.a(DBRCountry.class), false, Collections.<String> emptyList());
                    obj = new com_ixrania_condeco_storage_realm_DBRCountryRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // If no existing row was found, a new object is created from the id: a null id passes null
        // to realm.D, and a missing id throws.
        if (obj == null) {
            if (json.has("locations")) {
                excludeFields.add("locations");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_ixrania_condeco_storage_realm_DBRCountryRealmProxy) realm.D(DBRCountry.class, null, excludeFields);
                } else {
                    obj = (com_ixrania_condeco_storage_realm_DBRCountryRealmProxy) realm.D(DBRCountry.class, json.getInt("id"), excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Only keys present in the JSON are written, so an update leaves name unchanged when the
        // key is absent.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("locations")) {
            if (json.isNull("locations")) {
                obj.realmSet$locations(null);
            } else {
                // Example: for an array of 2 location objects, the current list is cleared and two
                // locations are created or updated through the DBRLocation proxy with the same
                // update flag, then appended in array order.
                obj.realmGet$locations().clear();
                JSONArray array = json.getJSONArray("locations");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    DBRLocation locationsItem = com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$locations().add(locationsItem);
                }
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static DBRCountry createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final DBRCountry obj = new DBRCountry();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The error is built by s_2.f from the reader and this message, and then thrown.
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("locations")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$locations(null);
                } else {
                    // A fresh list is attached before the array is read, and each element is
                    // parsed recursively by the DBRLocation proxy from the same reader, so the
                    // reader must be positioned on an element when that call starts.
                    obj.realmSet$locations(new RealmList<DBRLocation>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBRLocation item = com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$locations().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return (DBRCountry) realm.C(obj);
    }

    /**
     * Combines the realm path, the table name and the row key, the same three things equals
     * compares, so equal proxies always produce equal hashes. Example: row key 5 adds 5, since its
     * high 32 bits are zero; a key above 32 bits is folded in by XOR-ing its high and low halves.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of this exact class can be equal. An unmanaged DBRCountry is never equal to
        // a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRCountryRealmProxy aDBRCountry = (com_ixrania_condeco_storage_realm_DBRCountryRealmProxy)o;

        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = aDBRCountry.proxyState.e;
        String path1 = realm.A.c;
        String path2 = otherRealm.A.c;
        // Two proxies are equal only if they share the realm path, the value of y(), the version
        // id, the table name and the row key. The checks run from cheapest to costliest, and the
        // first mismatch returns false.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.y() != otherRealm.y()) {
            return false;
        }
        if (!realm.t0.getVersionID().equals(otherRealm.t0.getVersionID())) {
            return false;
        }

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBRCountry.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.Q() != aDBRCountry.proxyState.c.Q()) return false;

        return true;
    }

    @Override
    public String toString() {
        // An object that fails the validity check prints as "Invalid object" and its fields are
        // not read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: id 3, name Spain and two locations give DBRCountry =
        // proxy[{id:3},{name:Spain},{locations:RealmList<DBRLocation>[2]}]. Locations are shown by
        // count only, which avoids walking linked objects.
        StringBuilder stringBuilder = new StringBuilder("DBRCountry = proxy[");
        {
            stringBuilder.append("{id:");
            stringBuilder.append(realmGet$id());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{name:");
            stringBuilder.append(realmGet$name());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{locations:");
            stringBuilder.append("RealmList<DBRLocation>[").append(realmGet$locations().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
