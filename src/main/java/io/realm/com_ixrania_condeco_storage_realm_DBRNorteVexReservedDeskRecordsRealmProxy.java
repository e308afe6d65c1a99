/*
 * Maps DBRNorteVexReservedDeskRecords objects onto a Realm table row and back; each record has
 * four int fields and a list of DBRNorteVexReservedDesk links. Static methods write plain objects
 * into the table, copy them into a Realm, build them from JSON, or take unmanaged detached copies.
 * Each of these recurses into the desk proxy class for list items and passes along one cache map
 * keyed by source object, so shared items are handled once. Instances are managed proxies whose
 * accessors read and write the bound row through proxyState. realm$injectObjectContext fills
 * proxyState from the object context, which newProxyInstance sets just before construction and
 * clears after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRNorteVexReservedDesk;
import com.ixrania.condeco.storage.realm.DBRNorteVexReservedDeskRecords;

import io.realm.internal.OsList;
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
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed proxy for one record row: the overridden accessors read from and write to the bound row,
 * not to plain Java state.
 */
public class com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRecordsRealmProxy extends DBRNorteVexReservedDeskRecords
        implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for the five fields, copied from the object context in
     * realm$injectObjectContext; every accessor reads its key from here.
     */
    private h1_2 columnInfo;
    private ProxyState<DBRNorteVexReservedDeskRecords> proxyState;
    /**
     * Wrapper over the row's native link list, created on the first realmGet$reservedDeskList call
     * and reused after that.
     */
    private RealmList<DBRNorteVexReservedDesk> reservedDeskListRealmList;

    public com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRecordsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Writes object as a new row and returns that row's object key. A non-frozen proxy already
     * bound to a Realm at the same canonical path is not written again; its existing key is
     * returned. The cache maps each source object to its row key, so a desk item that appears in
     * several records is inserted only once.
     */
    public static long insert(Realm realm, DBRNorteVexReservedDeskRecords object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null && (realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath))) {
                return realmObjectProxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(DBRNorteVexReservedDeskRecords.class);
        long tableNativePtr = table.f;
        h1_2 columnInfo = (h1_2) realm.schema.getColumnInfo(DBRNorteVexReservedDeskRecords.class);
        long j = OsObject.createRow(table);
        // Cached before the list is walked, so any later lookup of this same object during the
        // walk finds this key instead of creating a second row.
        cache.put(object, Long.valueOf(j));
        Table.nativeSetLong(tableNativePtr, columnInfo.e, j, object.realmGet$norteVexId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, j, object.realmGet$locationId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, j, object.realmGet$floorNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, j, object.realmGet$groupId(), false);
        RealmList<DBRNorteVexReservedDesk> reservedDeskListList = object.realmGet$reservedDeskList();
        // A null list leaves the new row's list column as created. Otherwise each item reuses its
        // cached key or is first inserted through the desk proxy's insert, and its key is then
        // passed to k in list order.
        if (reservedDeskListList != null) {
            OsList reservedDeskListOsList = new OsList(table.p(j), columnInfo.i);

            for (DBRNorteVexReservedDesk reservedDeskListItem : reservedDeskListList) {
                Long cacheItemIndexreservedDeskList = cache.get(reservedDeskListItem);
                if (cacheItemIndexreservedDeskList == null) {
                    cacheItemIndexreservedDeskList = com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy.insert(realm, reservedDeskListItem, cache);
                }
                reservedDeskListOsList.k(cacheItemIndexreservedDeskList);
            }
        }
        return j;
    }

    /**
     * Same flow as insert, except list items go through the desk proxy's insertOrUpdate. This
     * record itself still gets a new row on every call.
     */
    public static long insertOrUpdate(Realm realm, DBRNorteVexReservedDeskRecords object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null && (realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath))) {
                return realmObjectProxy.realmGet$proxyState().row.getObjectKey();
            }
        }
        Table table = realm.schema.getTable(DBRNorteVexReservedDeskRecords.class);
        long tableNativePtr = table.f;
        h1_2 columnInfo = (h1_2) realm.schema.getColumnInfo(DBRNorteVexReservedDeskRecords.class);
        long j = OsObject.createRow(table);
        cache.put(object, Long.valueOf(j));
        Table.nativeSetLong(tableNativePtr, columnInfo.e, j, object.realmGet$norteVexId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, j, object.realmGet$locationId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, j, object.realmGet$floorNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, j, object.realmGet$groupId(), false);
        OsList reservedDeskListOsList = new OsList(table.p(j), columnInfo.i);
        RealmList<DBRNorteVexReservedDesk> reservedDeskListList = object.realmGet$reservedDeskList();
        // When the incoming list has as many items as Y reports for the native list, items are
        // handled by index. Otherwise K is called on the native list and every item's key is
        // passed to k. A null list takes the second branch and stops after K.
        if (reservedDeskListList != null && reservedDeskListList.size() == reservedDeskListOsList.Y()) {
            int objectCount = reservedDeskListList.size();
            DBRNorteVexReservedDesk reservedDeskListItem;
            Long cacheItemIndexreservedDeskList;
            // The body assigns item and cached key before the update expression reads them, so
            // each index is looked up before its s_2.b call. The index then becomes whatever s_2.b
            // returns, and an uncached item is first written by insertOrUpdate.
            for (int i = 0; i < objectCount; i = s_2.b(cacheItemIndexreservedDeskList == null
                    ? Long.valueOf(com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy.insertOrUpdate(realm, reservedDeskListItem, cache))
                    : cacheItemIndexreservedDeskList, reservedDeskListOsList, i, i, 1)) {
                reservedDeskListItem = reservedDeskListList.get(i);
                cacheItemIndexreservedDeskList = cache.get(reservedDeskListItem);
            }
        } else {
            reservedDeskListOsList.K();
            if (reservedDeskListList != null) {
                for (DBRNorteVexReservedDesk reservedDeskListItem : reservedDeskListList) {
                    Long cacheItemIndexreservedDeskList = cache.get(reservedDeskListItem);
                    if (cacheItemIndexreservedDeskList == null) {
                        cacheItemIndexreservedDeskList = com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy.insertOrUpdate(realm, reservedDeskListItem, cache);
                    }
                    reservedDeskListOsList.k(cacheItemIndexreservedDeskList);
                }
            }
        }
        return j;
    }

    /**
     * Iterator form of insert: table and column info are fetched once, then each object is written
     * as in the single-object insert. An object already in the cache, such as a repeat later in
     * the iterator, is skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(DBRNorteVexReservedDeskRecords.class);
        long tableNativePtr = table.f;
        h1_2 columnInfo = (h1_2) realm.schema.getColumnInfo(DBRNorteVexReservedDeskRecords.class);
        while (objects.hasNext()) {
            DBRNorteVexReservedDeskRecords object = (DBRNorteVexReservedDeskRecords) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().realm != null && (realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath))) {
                    // A same-Realm proxy only has its existing key recorded, so later list lookups
                    // resolve to it without writing anything.
                    cache.put(object, realmObjectProxy.realmGet$proxyState().row.getObjectKey());
                    continue;
                }
            }
            long j = OsObject.createRow(table);
            cache.put(object, Long.valueOf(j));
            Table.nativeSetLong(tableNativePtr, columnInfo.e, j, object.realmGet$norteVexId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, j, object.realmGet$locationId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, j, object.realmGet$floorNum(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, j, object.realmGet$groupId(), false);
            RealmList<DBRNorteVexReservedDesk> reservedDeskListList = object.realmGet$reservedDeskList();
            if (reservedDeskListList != null) {
                OsList reservedDeskListOsList = new OsList(table.p(j), columnInfo.i);

                for (DBRNorteVexReservedDesk reservedDeskListItem : reservedDeskListList) {
                    Long cacheItemIndexreservedDeskList = cache.get(reservedDeskListItem);
                    if (cacheItemIndexreservedDeskList == null) {
                        cacheItemIndexreservedDeskList = com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy.insert(realm, reservedDeskListItem, cache);
                    }
                    reservedDeskListOsList.k(cacheItemIndexreservedDeskList);
                }
            }
        }
    }

    /**
     * Iterator form of insertOrUpdate, with the same skipping rules as the bulk insert; list items
     * go through the desk proxy's insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(DBRNorteVexReservedDeskRecords.class);
        long tableNativePtr = table.f;
        h1_2 columnInfo = (h1_2) realm.schema.getColumnInfo(DBRNorteVexReservedDeskRecords.class);
        while (objects.hasNext()) {
            DBRNorteVexReservedDeskRecords object = (DBRNorteVexReservedDeskRecords) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().realm != null && (realmObjectProxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath))) {
                    cache.put(object, realmObjectProxy.realmGet$proxyState().row.getObjectKey());
                    continue;
                }
            }
            long j = OsObject.createRow(table);
            cache.put(object, Long.valueOf(j));
            Table.nativeSetLong(tableNativePtr, columnInfo.e, j, object.realmGet$norteVexId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, j, object.realmGet$locationId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, j, object.realmGet$floorNum(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, j, object.realmGet$groupId(), false);
            OsList reservedDeskListOsList = new OsList(table.p(j), columnInfo.i);
            RealmList<DBRNorteVexReservedDesk> reservedDeskListList = object.realmGet$reservedDeskList();
            // Same two list paths as the single-object insertOrUpdate: handled by index when the
            // sizes agree, otherwise K then k for each item.
            if (reservedDeskListList != null && reservedDeskListList.size() == reservedDeskListOsList.Y()) {
                int objectCount = reservedDeskListList.size();
                DBRNorteVexReservedDesk reservedDeskListItem;
                Long cacheItemIndexreservedDeskList;
                for (int i = 0; i < objectCount; i = s_2.b(cacheItemIndexreservedDeskList == null
                        ? Long.valueOf(com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy.insertOrUpdate(realm, reservedDeskListItem, cache))
                        : cacheItemIndexreservedDeskList, reservedDeskListOsList, i, i, 1)) {
                    reservedDeskListItem = reservedDeskListList.get(i);
                    cacheItemIndexreservedDeskList = cache.get(reservedDeskListItem);
                }
            } else {
                reservedDeskListOsList.K();
                if (reservedDeskListList != null) {
                    for (DBRNorteVexReservedDesk reservedDeskListItem : reservedDeskListList) {
                        Long cacheItemIndexreservedDeskList = cache.get(reservedDeskListItem);
                        if (cacheItemIndexreservedDeskList == null) {
                            cacheItemIndexreservedDeskList = com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy.insertOrUpdate(realm, reservedDeskListItem, cache);
                        }
                        reservedDeskListOsList.k(cacheItemIndexreservedDeskList);
                    }
                }
            }
        }
    }

    /**
     * Builds a managed copy of newObject. The four ints go into an OsObjectBuilder, the row from
     * builder.D() is wrapped by newProxyInstance, and the list is rebuilt from desk items. Returns
     * the earlier proxy if newObject was already copied within the same cache.
     */
    public static DBRNorteVexReservedDeskRecords copy(Realm realm, h1_2 columnInfo, DBRNorteVexReservedDeskRecords newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRNorteVexReservedDeskRecords) cachedRealmObject;
        }

        Table table = realm.schema.getTable(DBRNorteVexReservedDeskRecords.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.x(columnInfo.e, newObject.realmGet$norteVexId());
        builder.x(columnInfo.f, newObject.realmGet$locationId());
        builder.x(columnInfo.g, newObject.realmGet$floorNum());
        builder.x(columnInfo.h, newObject.realmGet$groupId());

        com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRecordsRealmProxy realmObjectCopy = newProxyInstance(realm, builder.D());
        // Cached before the list is copied, so an item that refers back to this record reuses this
        // copy rather than recursing.
        cache.put(newObject, realmObjectCopy);

        RealmList<DBRNorteVexReservedDesk> reservedDeskListList = newObject.realmGet$reservedDeskList();
        if (reservedDeskListList != null) {
            RealmList<DBRNorteVexReservedDesk> reservedDeskListRealmList = realmObjectCopy.realmGet$reservedDeskList();
            // Cleared so the copy's list holds exactly newObject's items, in order; a null source
            // list leaves the copy's list as built.
            reservedDeskListRealmList.clear();

            for (int i = 0; i < reservedDeskListList.size(); i++) {
                DBRNorteVexReservedDesk reservedDeskListItem = reservedDeskListList.get(i);
                DBRNorteVexReservedDesk cachereservedDeskList = (DBRNorteVexReservedDesk) cache.get(reservedDeskListItem);
                if (cachereservedDeskList != null) {
                    reservedDeskListRealmList.add(cachereservedDeskList);
                } else {
                    // Uncached items go through the desk proxy's copyOrUpdate with that class's
                    // column info and the same update flag, cache and flags.
                    reservedDeskListRealmList.add(com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy.copyOrUpdate(realm, (g1) realm.schema.getColumnInfo(DBRNorteVexReservedDesk.class), reservedDeskListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns object unchanged when it is a non-frozen proxy of a Realm at the same canonical
     * path. Throws IllegalArgumentException when that Realm's thread id differs from realm's.
     * Otherwise returns the cached copy or makes one with copy; frozen and plain objects skip the
     * thread check.
     */
    public static DBRNorteVexReservedDeskRecords copyOrUpdate(Realm realm, h1_2 columnInfo, DBRNorteVexReservedDeskRecords object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        BaseRealm.objectContext.get();
        RealmModel cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRNorteVexReservedDeskRecords) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static h1_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Five column keys are looked up by field name in the schema entry named
        // DBRNorteVexReservedDeskRecords, using the same names declared in
        // createExpectedObjectSchemaInfo; e to i are where the accessors read them.
        h1_2 columnInfo = new h1_2(5, true);
        OsObjectSchemaInfo osObjectSchemaInfo = schemaInfo.a("DBRNorteVexReservedDeskRecords");
        columnInfo.e = columnInfo.a("norteVexId", "norteVexId", osObjectSchemaInfo);
        columnInfo.f = columnInfo.a("locationId", "locationId", osObjectSchemaInfo);
        columnInfo.g = columnInfo.a("floorNum", "floorNum", osObjectSchemaInfo);
        columnInfo.h = columnInfo.a("groupId", "groupId", osObjectSchemaInfo);
        columnInfo.i = columnInfo.a("reservedDeskList", "reservedDeskList", osObjectSchemaInfo);
        return columnInfo;
    }

    /**
     * Returns an unmanaged copy of a managed record, following reservedDeskList down to maxDepth.
     * Returns null when realmObject is null or currentDepth exceeds maxDepth. The cache keeps each
     * copy with the shallowest depth it was reached at.
     */
    public static DBRNorteVexReservedDeskRecords createDetachedCopy(DBRNorteVexReservedDeskRecords realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBRNorteVexReservedDeskRecords unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBRNorteVexReservedDeskRecords();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at this depth or shallower is reused as is. If the object is now
            // reached at a shallower depth, its cached copy is refilled so its list can go deeper.
            // Example, maxDepth 2: first seen at depth 2, its list is null; reached again at depth
            // 1, minDepth becomes 1 and the list is rebuilt with items at depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBRNorteVexReservedDeskRecords) cachedObject.object;
            }
            unmanagedObject = (DBRNorteVexReservedDeskRecords) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;

        unmanagedObject.realmSet$norteVexId(realmObject.realmGet$norteVexId());
        unmanagedObject.realmSet$locationId(realmObject.realmGet$locationId());
        unmanagedObject.realmSet$floorNum(realmObject.realmGet$floorNum());
        unmanagedObject.realmSet$groupId(realmObject.realmGet$groupId());

        // At the depth limit the list is set to null instead of copied; with maxDepth 0 the result
        // holds only the four ints.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$reservedDeskList(null);
        } else {
            RealmList<DBRNorteVexReservedDesk> managedreservedDeskListList = realmObject.realmGet$reservedDeskList();
            RealmList<DBRNorteVexReservedDesk> unmanagedreservedDeskListList = new RealmList<>();
            unmanagedObject.realmSet$reservedDeskList(unmanagedreservedDeskListList);
            int nextDepth = currentDepth + 1;
            int size = managedreservedDeskListList.size();
            for (int i = 0; i < size; i++) {
                DBRNorteVexReservedDesk item = com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy.createDetachedCopy(managedreservedDeskListList.get(i), nextDepth, maxDepth, cache);
                unmanagedreservedDeskListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Reads one JSON object into a new unmanaged record, passes it to realm.B and returns the
     * result as a record. Unknown names are skipped. Any of the four ints given as JSON null
     * throws what s_2.f builds from the reader, and ints missing from the JSON keep the new
     * object's initial values.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBRNorteVexReservedDeskRecords createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        DBRNorteVexReservedDeskRecords obj = new DBRNorteVexReservedDeskRecords();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("norteVexId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'norteVexId' to null.");
                } else {
                    obj.realmSet$norteVexId((int) reader.nextInt());
                }
            } else if (name.equals("locationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'locationId' to null.");
                } else {
                    obj.realmSet$locationId((int) reader.nextInt());
                }
            } else if (name.equals("floorNum")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'floorNum' to null.");
                } else {
                    obj.realmSet$floorNum((int) reader.nextInt());
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'groupId' to null.");
                } else {
                    obj.realmSet$groupId((int) reader.nextInt());
                }
            } else if (name.equals("reservedDeskList")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is still consumed so the reader moves on to the next name.
                    reader.skipValue();
                    obj.realmSet$reservedDeskList(null);
                } else {
                    // A non-null value must be an array; each element is read as one desk object
                    // through the desk proxy's createUsingJsonStream and added in order.
                    obj.realmSet$reservedDeskList(new RealmList<DBRNorteVexReservedDesk>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBRNorteVexReservedDesk item = com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$reservedDeskList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return (DBRNorteVexReservedDeskRecords) realm.B(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static String getSimpleClassName() {
        return "DBRNorteVexReservedDeskRecords";
    }

    /**
     * The context is filled before the constructor runs, so realm$injectObjectContext can copy
     * realm, row and column info from it. acceptDefaultValue is false and no fields are excluded;
     * the context is cleared once the proxy exists.
     */
    public static com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRecordsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBRNorteVexReservedDeskRecords.class), false, Collections.emptyList());
        com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRecordsRealmProxy obj = new com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRecordsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Creates a managed record with realm.E and sets each field present in json; absent keys leave
     * a field as created. The update flag is only passed on to desk items.
     */
    public static DBRNorteVexReservedDeskRecords createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final ArrayList<String> excludeFields = new ArrayList<String>(1);

        // Listing reservedDeskList here makes the list setter return early while the proxy is
        // under construction; the list is filled further down instead.
        if (json.has("reservedDeskList")) {
            excludeFields.add("reservedDeskList");
        }

        DBRNorteVexReservedDeskRecords obj = (DBRNorteVexReservedDeskRecords) realm.E(DBRNorteVexReservedDeskRecords.class, excludeFields);

        if (json.has("norteVexId")) {
            if (json.isNull("norteVexId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexId' to null.");
            } else {
                obj.realmSet$norteVexId((int) json.getInt("norteVexId"));
            }
        }
        if (json.has("locationId")) {
            if (json.isNull("locationId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locationId' to null.");
            } else {
                obj.realmSet$locationId((int) json.getInt("locationId"));
            }
        }
        if (json.has("floorNum")) {
            if (json.isNull("floorNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'floorNum' to null.");
            } else {
                obj.realmSet$floorNum((int) json.getInt("floorNum"));
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupId' to null.");
            } else {
                obj.realmSet$groupId((int) json.getInt("groupId"));
            }
        }
        if (json.has("reservedDeskList")) {
            if (json.isNull("reservedDeskList")) {
                obj.realmSet$reservedDeskList(null);
            } else {
                // Cleared first so the result holds exactly the array's items; each one is created
                // or updated through the desk proxy and added in array order.
                obj.realmGet$reservedDeskList().clear();
                JSONArray array = json.getJSONArray("reservedDeskList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    DBRNorteVexReservedDesk reservedDeskListItem = com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$reservedDeskList().add(reservedDeskListItem);
                }
            }
        }
        return obj;
    }

    /**
     * Declares five fields in the order createColumnInfo looks them up: four INTEGER fields and a
     * LIST whose target is DBRNorteVexReservedDesk.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        io.realm.internal.o_2 builder = new io.realm.internal.o_2(5, "DBRNorteVexReservedDeskRecords");

        builder.b("norteVexId", RealmFieldType.INTEGER, false, true);
        builder.b("locationId", RealmFieldType.INTEGER, false, true);
        builder.b("floorNum", RealmFieldType.INTEGER, false, true);
        builder.b("groupId", RealmFieldType.INTEGER, false, true);
        builder.a("reservedDeskList", RealmFieldType.LIST, "DBRNorteVexReservedDesk");

        return builder.c();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (h1_2) context.columnInfo;
        this.proxyState = new ProxyState<DBRNorteVexReservedDeskRecords>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public int realmGet$norteVexId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.e);
    }

    @Override
    public void realmSet$norteVexId(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            row.getTable().B(columnInfo.e, row.getObjectKey(), value);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.e, (long) value);
        }
    }

    @Override
    public int realmGet$locationId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.f);
    }

    @Override
    public void realmSet$locationId(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            row.getTable().B(columnInfo.f, row.getObjectKey(), value);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.f, (long) value);
        }
    }

    @Override
    public int realmGet$floorNum() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.g);
    }

    @Override
    public void realmSet$floorNum(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            row.getTable().B(columnInfo.g, row.getObjectKey(), value);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.g, (long) value);
        }
    }

    @Override
    public int realmGet$groupId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.h);
    }

    @Override
    public void realmSet$groupId(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            row.getTable().B(columnInfo.h, row.getObjectKey(), value);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.h, (long) value);
        }
    }

    @Override
    public RealmList<DBRNorteVexReservedDesk> realmGet$reservedDeskList() {
        proxyState.realm.checkIfValid();

        if (reservedDeskListRealmList != null) {
            return reservedDeskListRealmList;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.i);
            reservedDeskListRealmList = new RealmList<DBRNorteVexReservedDesk>(proxyState.realm, osList, DBRNorteVexReservedDesk.class);

            return reservedDeskListRealmList;
        }
    }

    @Override
    public void realmSet$reservedDeskList(RealmList<DBRNorteVexReservedDesk> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            if (proxyState.excludeFields.contains("reservedDeskList")) {
                return;
            }

            // Unmanaged items are copied into the Realm before linking
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<DBRNorteVexReservedDesk> original = value;
                value = new RealmList<>();

                for (DBRNorteVexReservedDesk item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((DBRNorteVexReservedDesk) realm.B(item));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.i);
        // If value has as many items as Y reports, each key is passed to V with its index.
        // Otherwise K is called and each key goes to k in order. A null value takes the second
        // branch and returns right after K.
        if (value != null && value.size() == osList.Y()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // The key is read through the item's proxy state, so every item must be a
                // RealmObjectProxy or the cast throws ClassCastException.
                osList.V(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getObjectKey());
            }
        } else {
            osList.K();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getObjectKey());
            }
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRecordsRealmProxy aDBRNorteVexReservedDeskRecords = (com_ixrania_condeco_storage_realm_DBRNorteVexReservedDeskRecordsRealmProxy) obj;

        final BaseRealm realm = this.proxyState.realm;
        final BaseRealm otherRealm = aDBRNorteVexReservedDeskRecords.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aDBRNorteVexReservedDeskRecords.proxyState.row.getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.row.getObjectKey() == aDBRNorteVexReservedDeskRecords.proxyState.row.getObjectKey();
    }

    @Override
    public int hashCode() {
        ProxyState<DBRNorteVexReservedDeskRecords> realmObjectProxy = proxyState;

        String realmName = realmObjectProxy.realm.configuration.canonicalPath;
        String tableName = realmObjectProxy.row.getTable().getName();
        long rowIndex = realmObjectProxy.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));

        return result;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBRNorteVexReservedDeskRecords = proxy[");

        stringBuilder.append("{norteVexId:");
        stringBuilder.append(realmGet$norteVexId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationId:");
        stringBuilder.append(realmGet$locationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{floorNum:");
        stringBuilder.append(realmGet$floorNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reservedDeskList:");
        stringBuilder.append("RealmList<DBRNorteVexReservedDesk>[").append(realmGet$reservedDeskList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
