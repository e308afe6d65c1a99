/*
 * Backs DBRFloorPlan objects with a stored row of four columns: a floor link, a required path
 * string, an int floorNumber and an ordered list of DBRFloorResources links. Each property is read
 * and written through the Row and realm that realm$injectObjectContext places in proxyState.
 * Static helpers describe that column layout and move whole objects in and out of storage: from
 * JSON objects or streams, by copying unmanaged graphs in (copyOrUpdate, copy), by writing rows
 * directly (insert, insertOrUpdate), and by building depth-limited unmanaged copies. Linked floor
 * and coordinates objects are handed to the matching DBRFloor and DBRFloorResources proxy helpers.
 * The copy, insert and detach walks share a caller-supplied cache keyed by source object, so an
 * object reached twice, even through a cycle, is handled once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRFloor;
import com.ixrania.condeco.storage.realm.DBRFloorPlan;
import com.ixrania.condeco.storage.realm.DBRFloorResources;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_ixrania_condeco_storage_realm_DBRFloorPlanRealmProxy extends DBRFloorPlan
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Column keys for this type as filled by createColumnInfo: e for floor, f for path, g for
     * floorNumber and h for coordinates. It is assigned once, in realm$injectObjectContext.
     */
    private U0_2 columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. Its e field is the BaseRealm and its c
     * field the Row that every accessor below works on.
     */
    private ProxyState<DBRFloorPlan> proxyState;
    /**
     * Built on the first realmGet$coordinates call and returned on every later call, so all
     * callers of one proxy share a single list view over the same stored list.
     */
    private RealmList<DBRFloorResources> coordinatesRealmList;
    /**
     * Built once when the class loads. Its four properties must match, by name and order, the four
     * keys that createColumnInfo looks up.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    @SuppressWarnings("all")
    public com_ixrania_condeco_storage_realm_DBRFloorPlanRealmProxy() {
        proxyState.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps the first injected state, so a repeated call cannot swap the row
        // or column keys under an existing proxy.
        if (this.proxyState != null) {
            return;
        }

        // The realm, row, column info and the two values that follow are copied from the shared
        // BaseRealm.w0 context. newProxyInstance fills that context just before it builds a proxy.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        this.columnInfo = (U0_2) context.c;
        this.proxyState = new ProxyState<DBRFloorPlan>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public DBRFloor realmGet$floor() {
        // As in every accessor here, n is called on the realm before the row is touched.
        proxyState.e.n();
        // When A reports true for the floor column, the getter returns null. Otherwise the key
        // that G yields is resolved through t into a DBRFloor, with no excluded fields.
        if (proxyState.c.A(columnInfo.e)) {
            return null;
        }
        return (DBRFloor) proxyState.e.t(DBRFloor.class, proxyState.c.G(columnInfo.e), Collections.<String>emptyList());
    }

    @Override
    public void realmSet$floor(DBRFloor value) {
        // When proxyState.b is set, the write goes through the row's table using the row key Q
        // instead of through the row itself. A false f, or "floor" listed in g, turns the call
        // into a no-op.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("floor")) {
                return;
            }
            // An unmanaged value is replaced by what the realm's B returns for it. This is needed
            // because the link below casts value to RealmObjectProxy to read its row key.
            if (value == null || RealmObject.isManaged(value)) {
                // Do nothing
            } else {
                value = (DBRFloor) ((Realm) proxyState.e).B(value);
            }
            final ProxyState proxyObj = ((RealmObjectProxy) this).realmGet$proxyState();
            final Row row = proxyObj.c;
            if (value == null) {
                // Null clears the link column through u instead of storing a key.
                row.u(columnInfo.e);
                return;
            }
            // The value is passed to proxyState.a before its row key Q is read and stored as the
            // link target.
            proxyObj.a(value);
            row.e().A(columnInfo.e, row.Q(), ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
            return;
        }
        proxyState.e.n();
        if (value == null) {
            proxyState.c.u(columnInfo.e);
        } else {
            // Same order as the branch above: a(value) first, then the linked row's key is written
            // into the floor column with n.
            proxyState.a(value);
            proxyState.c.n(columnInfo.e, ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$path() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.f);
    }

    @Override
    public void realmSet$path(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final ProxyState proxyObj = ((RealmObjectProxy) this).realmGet$proxyState();
            final Row row = proxyObj.c;
            // Null is rejected before the table is touched, so a failed call leaves the stored
            // path unchanged.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'path' to null.");
            }
            row.e().C(columnInfo.f, row.Q(), value);
            return;
        }
        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'path' to null.");
        }
        // Reached only after the null check, so b always receives a non-null string for the path
        // column.
        proxyState.c.b(columnInfo.f, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$floorNumber() {
        proxyState.e.n();
        // The column is read as a long and narrowed to int. Values written by realmSet$floorNumber
        // come from an int, so they read back unchanged.
        return (int) proxyState.c.m(columnInfo.g);
    }

    @Override
    public void realmSet$floorNumber(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final ProxyState proxyObj = ((RealmObjectProxy) this).realmGet$proxyState();
            final Row row = proxyObj.c;
            // Here the int widens to long implicitly. The branch below casts explicitly; both
            // store the same value.
            row.e().B(columnInfo.g, row.Q(), value);
            return;
        }
        proxyState.e.n();
        proxyState.c.p(columnInfo.g, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<DBRFloorResources> realmGet$coordinates() {
        proxyState.e.n();
        // use the cached value if available
        if (coordinatesRealmList != null) {
            return coordinatesRealmList;
        } else {
            // The OsList from o is wrapped once in a RealmList tied to this realm, then cached in
            // coordinatesRealmList.
            OsList osList = proxyState.c.o(columnInfo.h);
            coordinatesRealmList = new RealmList<DBRFloorResources>(proxyState.e, osList, DBRFloorResources.class);
            return coordinatesRealmList;
        }
    }

    @Override
    public void realmSet$coordinates(RealmList<DBRFloorResources> value) {
        // Unlike the other setters, this branch does not return after converting the list. It
        // falls through to the shared write below.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("coordinates")) {
                return;
            }
            // A list for which z() is false is rebuilt item by item. Null and managed items are
            // kept as they are, and any other item is replaced by what realm.B returns for it, so
            // the cast to RealmObjectProxy below holds.
            if (value != null && !value.z()) {
                final Realm realm = (Realm) proxyState.e;
                final RealmList<DBRFloorResources> original = value;
                value = new RealmList<DBRFloorResources>();
                for (DBRFloorResources item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((DBRFloorResources) realm.B(item));
                    }
                }
            }
        }

        proxyState.e.n();
        OsList osList = proxyState.c.o(columnInfo.h);
        // A null value counts as zero items. The null check in the next condition still sends it
        // to the clear-and-return path.
        int objects = (value != null) ? value.size() : 0;
        // Sizes decide the strategy. For example, with 3 stored entries and 3 new ones, the else
        // branch overwrites slots 0 to 2 through V. With 3 stored and 2 new, the list is emptied
        // through K and both items are appended through k.
        if (value == null || objects != osList.Y()) {
            // Delete all of the existing elements.
            osList.K();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                DBRFloorResources linkedObject = (DBRFloorResources) value.get(i);
                // Each linked object goes through proxyState.a before its row key is read for the
                // list.
                proxyState.a(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).realmGet$proxyState().c.Q());
            }
        } else {
            for (int i = 0; i < objects; i++) {
                DBRFloorResources linkedObject = (DBRFloorResources) value.get(i);
                proxyState.a(linkedObject);
                osList.V(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().c.Q());
            }
        }
    }

    /**
     * Four properties under the name "DBRFloorPlan". floor and coordinates link to DBRFloor and
     * DBRFloorResources, and path and floorNumber are plain STRING and INTEGER columns.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(4, "DBRFloorPlan");
        builder.a("floor", RealmFieldType.OBJECT, "DBRFloor");
        builder.b("path", RealmFieldType.STRING, false, true);
        builder.b("floorNumber", RealmFieldType.INTEGER, false, true);
        builder.a("coordinates", RealmFieldType.LIST, "DBRFloorResources");
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static U0_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Sized for the four columns. Each a call looks up one property by name in the stored
        // schema and returns the key assigned below.
        U0_2 columnInfo = new U0_2(4, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRFloorPlan");
        columnInfo.e = columnInfo.a("floor", "floor", objectSchemaInfo);
        columnInfo.f = columnInfo.a("path", "path", objectSchemaInfo);
        columnInfo.g = columnInfo.a("floorNumber", "floorNumber", objectSchemaInfo);
        columnInfo.h = columnInfo.a("coordinates", "coordinates", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBRFloorPlan";
    }

    public static DBRFloorPlan createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // floor and coordinates are collected only when present in the JSON. They are passed to E
        // as excluded fields because they are filled right after, from nested JSON.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("floor")) {
            excludeFields.add("floor");
        }
        if (json.has("coordinates")) {
            excludeFields.add("coordinates");
        }
        // The new object comes from the realm through E. The update flag is not used here; it is
        // only passed on to the nested floor and coordinates helpers.
        DBRFloorPlan obj = (DBRFloorPlan) realm.E(DBRFloorPlan.class, excludeFields);

        // A key missing from the JSON leaves that property untouched, while an explicit JSON null
        // is passed to the setter.
        if (json.has("floor")) {
            if (json.isNull("floor")) {
                obj.realmSet$floor(null);
            } else {
                DBRFloor floorObj = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("floor"), update);
                obj.realmSet$floor(floorObj);
            }
        }
        if (json.has("path")) {
            if (json.isNull("path")) {
                // On a proxy, this call throws IllegalArgumentException, because path cannot be
                // null.
                obj.realmSet$path(null);
            } else {
                obj.realmSet$path((String) json.getString("path"));
            }
        }
        if (json.has("floorNumber")) {
            if (json.isNull("floorNumber")) {
                // floorNumber is a primitive int column, so an explicit null is rejected instead
                // of being stored.
                throw new IllegalArgumentException("Trying to set non-nullable field 'floorNumber' to null.");
            } else {
                obj.realmSet$floorNumber((int) json.getInt("floorNumber"));
            }
        }
        if (json.has("coordinates")) {
            if (json.isNull("coordinates")) {
                obj.realmSet$coordinates(null);
            } else {
                // The list is emptied before the array is read, so the result holds exactly the
                // JSON items in array order.
                obj.realmGet$coordinates().clear();
                JSONArray array = json.getJSONArray("coordinates");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object. It is created or updated by the
                    // DBRFloorResources helper with the same update flag.
                    DBRFloorResources item = com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$coordinates().add(item);
                }
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBRFloorPlan createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are set on a plain DBRFloorPlan instance while reading. The whole object only
        // reaches the realm through B at the end.
        final DBRFloorPlan obj = new DBRFloorPlan();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("floor")) {
                // For nullable properties, the JSON null token is consumed with skipValue so the
                // reader stays on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$floor(null);
                } else {
                    DBRFloor floorObj = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$floor(floorObj);
                }
            } else if (name.equals("path")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$path(null);
                } else {
                    obj.realmSet$path((String) reader.nextString());
                }
            } else if (name.equals("floorNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null floorNumber throws the exception built by s_2.f from the reader and
                    // message, so parsing stops at this field.
                    throw s_2.f(reader, "Trying to set non-nullable field 'floorNumber' to null.");
                } else {
                    obj.realmSet$floorNumber((int) reader.nextInt());
                }
            } else if (name.equals("coordinates")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$coordinates(null);
                } else {
                    // A fresh list is set before the array is read, so items are appended in
                    // stream order to an empty list.
                    obj.realmSet$coordinates(new RealmList<DBRFloorResources>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBRFloorResources item = com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$coordinates().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names have their values skipped, whatever their shape, so extra JSON
                // fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The returned object is the result of B, not the local instance built above.
        return (DBRFloorPlan) realm.B(obj);
    }

    public static com_ixrania_condeco_storage_realm_DBRFloorPlanRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        // realm$injectObjectContext reads from this same BaseRealm.w0 context, so b is called with
        // the realm, row and DBRFloorPlan column info before the proxy is built, and a runs
        // afterwards.
        objectContext.b(realm, row, realm.w().a(DBRFloorPlan.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBRFloorPlanRealmProxy proxyObject = new com_ixrania_condeco_storage_realm_DBRFloorPlanRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    public static DBRFloorPlan copyOrUpdate(Realm realm, U0_2 columnInfo, DBRFloorPlan object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen object, or one that is not a proxy, skips this check and is copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                // A proxy from a realm whose s differs from this one is rejected with the
                // exception below, before any copying starts.
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy whose realm has the same A.c string is already stored here and is
                // returned as it is.
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        // An object already copied in this walk is returned from the cache, so shared or cyclic
        // references end up pointing at one stored row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRFloorPlan) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DBRFloorPlan copy(Realm realm, U0_2 columnInfo, DBRFloorPlan newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRFloorPlan) cachedRealmObject;
        }

        Table table = realm.x0.d(DBRFloorPlan.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Only the scalar columns go through the builder. The floor link and the coordinates list
        // are set on the resulting proxy once it exists.
        builder.B(columnInfo.f, newObject.realmGet$path());
        builder.x(columnInfo.g, newObject.realmGet$floorNumber());

        com_ixrania_condeco_storage_realm_DBRFloorPlanRealmProxy managedCopy = newProxyInstance(realm, builder.D());
        // The copy is cached before links are followed, so a link chain that leads back to
        // newObject finds this copy instead of starting another.
        cache.put(newObject, managedCopy);

        DBRFloor floorObj = newObject.realmGet$floor();
        RealmSchema schema = realm.x0;
        if (floorObj == null) {
            managedCopy.realmSet$floor(null);
        } else {
            DBRFloor cachedFloor = (DBRFloor) cache.get(floorObj);
            if (cachedFloor != null) {
                managedCopy.realmSet$floor(cachedFloor);
            } else {
                // An uncached floor goes through the DBRFloor copyOrUpdate with that type's column
                // info taken from the schema, sharing the same cache and flags.
                managedCopy.realmSet$floor(com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.copyOrUpdate(realm, (V0_2) schema.a(DBRFloor.class), floorObj, update, cache, flags));
            }
        }

        RealmList<DBRFloorResources> coordinatesList = newObject.realmGet$coordinates();
        if (coordinatesList != null) {
            RealmList<DBRFloorResources> managedCoordinatesList = managedCopy.realmGet$coordinates();
            // The managed list is cleared first, so it ends up with exactly the source items in
            // source order.
            managedCoordinatesList.clear();
            for (int i = 0; i < coordinatesList.size(); i++) {
                DBRFloorResources coordinatesItem = coordinatesList.get(i);
                // Items already in the cache are reused, so a resource listed twice is copied once
                // and appears twice.
                DBRFloorResources cachedCoordinates = (DBRFloorResources) cache.get(coordinatesItem);
                if (cachedCoordinates != null) {
                    managedCoordinatesList.add(cachedCoordinates);
                } else {
                    managedCoordinatesList.add(com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy.copyOrUpdate(realm, (W0_2) schema.a(DBRFloorResources.class), coordinatesItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    public static long insert(Realm realm, DBRFloorPlan object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // A non-frozen proxy in a realm with the same A.c string is not written again; its
            // existing row key is returned.
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRFloorPlan.class);
        long tableNativePtr = table.f;
        U0_2 columnInfo = (U0_2) realm.x0.a(DBRFloorPlan.class);
        long rowIndex = OsObject.createRow(table);
        // The new row key is cached before links are followed. A link back to this object then
        // reuses the key instead of inserting another row.
        cache.put(object, rowIndex);

        DBRFloor floorObj = object.realmGet$floor();
        // A null floor leaves the link column as the new row has it. insertOrUpdate instead
        // nullifies it explicitly.
        if (floorObj != null) {
            Long cacheFloor = cache.get(floorObj);
            if (cacheFloor == null) {
                cacheFloor = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.insert(realm, floorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cacheFloor, false);
        }

        String realmGet$path = object.realmGet$path();
        // A null path is simply not written here; insertOrUpdate writes an explicit null instead.
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$path, false);
        } 
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$floorNumber(), false);

        RealmList<DBRFloorResources> coordinatesList = object.realmGet$coordinates();
        if (coordinatesList != null) {
            // Each item is appended in source order. A cached item reuses its row key, and an
            // uncached one is inserted first through the DBRFloorResources helper.
            OsList coordinatesOsList = new OsList(table.p(rowIndex), columnInfo.h);
            for (DBRFloorResources coordinatesItem : coordinatesList) {
                Long cacheItemIndex = cache.get(coordinatesItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy.insert(realm, coordinatesItem, cache);
                }
                coordinatesOsList.k(cacheItemIndex);
            }
        } 
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, DBRFloorPlan object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRFloorPlan.class);
        long tableNativePtr = table.f;
        U0_2 columnInfo = (U0_2) realm.x0.a(DBRFloorPlan.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        DBRFloor floorObj = object.realmGet$floor();
        if (floorObj != null) {
            Long cacheFloor = cache.get(floorObj);
            if (cacheFloor == null) {
                cacheFloor = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.insertOrUpdate(realm, floorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cacheFloor, false);
        } else {
            // Unlike insert, a null floor explicitly nullifies the link column.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.e, rowIndex);
        }
        String realmGet$path = object.realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$path, false);
        } else {
            // A null path is written as an explicit null through nativeSetNull.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$floorNumber(), false);

        OsList coordinatesOsList = new OsList(table.p(rowIndex), columnInfo.h);
        RealmList<DBRFloorResources> coordinatesList = object.realmGet$coordinates();
        // When the source list and the stored list have the same size, entries are updated
        // position by position. Otherwise the stored list is cleared and rebuilt. With 0 and 0,
        // neither loop does any work.
        if (coordinatesList != null && coordinatesList.size() == coordinatesOsList.Y()) {
            // Update Model list
            int objects = coordinatesList.size();
            for (int i = 0; i < objects; ) {
                DBRFloorResources coordinatesItem = coordinatesList.get(i);
                Long cacheItemIndex = cache.get(coordinatesItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy.insertOrUpdate(realm, coordinatesItem, cache);
                }
                // The loop has no increment of its own; i advances only through the value s_2.b
                // returns.
                i = s_2.b(cacheItemIndex, coordinatesOsList, i, i, 1);
            }
        } else {
            // Delete existing collection and recreate
            coordinatesOsList.K();
            if (coordinatesList != null) {
                for (DBRFloorResources coordinatesItem : coordinatesList) {
                    Long cacheItemIndex = cache.get(coordinatesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy.insertOrUpdate(realm, coordinatesItem, cache);
                    }
                    coordinatesOsList.k(cacheItemIndex);
                }
            }
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column info are looked up once and reused for
        // every object from the iterator.
        Table table = realm.x0.d(DBRFloorPlan.class);
        long tableNativePtr = table.f;
        U0_2 columnInfo = (U0_2) realm.x0.a(DBRFloorPlan.class);
        DBRFloorPlan object = null;
        while (objects.hasNext()) {
            object = (DBRFloorPlan) objects.next();
            // Objects already in the cache, from earlier in this batch or from a nested call, are
            // skipped, so each one is inserted at most once.
            if(cache.containsKey(object)) {
               continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    // A proxy already stored in this realm is not written again. Its existing row
                    // key is recorded so later links to it resolve.
                    cache.put(object, proxy.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            // As in the single-object insert, the key is cached before any link is followed.
            cache.put(object, rowIndex);

            DBRFloor floorObj = object.realmGet$floor();
            if (floorObj != null) {
                Long cacheFloor = cache.get(floorObj);
                if (cacheFloor == null) {
                    cacheFloor = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.insert(realm, floorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cacheFloor, false);
            }
            String realmGet$path = object.realmGet$path();
            if (realmGet$path != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$path, false);
            } 
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$floorNumber(), false);

            RealmList<DBRFloorResources> coordinatesList = object.realmGet$coordinates();
            if (coordinatesList != null) {
                OsList coordinatesOsList = new OsList(table.p(rowIndex), columnInfo.h);
                for (DBRFloorResources coordinatesItem : coordinatesList) {
                    Long cacheItemIndex = cache.get(coordinatesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy.insert(realm, coordinatesItem, cache);
                    }
                    coordinatesOsList.k(cacheItemIndex);
                }
            }
        }
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRFloorPlan.class);
        long tableNativePtr = table.f;
        U0_2 columnInfo = (U0_2) realm.x0.a(DBRFloorPlan.class);
        DBRFloorPlan object = null;
        while (objects.hasNext()) {
            object = (DBRFloorPlan) objects.next();
            // Same skip rule as the batch insert: cached objects are passed over, and proxies
            // already in this realm only record their row key.
            if(cache.containsKey(object)) {
               continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    cache.put(object, proxy.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);

            DBRFloor floorObj = object.realmGet$floor();
            if (floorObj != null) {
                Long cacheFloor = cache.get(floorObj);
                if (cacheFloor == null) {
                    cacheFloor = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.insertOrUpdate(realm, floorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cacheFloor, false);
            } else {
                // As in the single-object insertOrUpdate, a null floor nullifies the link and a
                // null path is written as an explicit null.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.e, rowIndex);
            }
            String realmGet$path = object.realmGet$path();
            if (realmGet$path != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$path, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$floorNumber(), false);

            OsList coordinatesOsList = new OsList(table.p(rowIndex), columnInfo.h);
            RealmList<DBRFloorResources> coordinatesList = object.realmGet$coordinates();
            // The same size rule as the single-object version applies: equal sizes update in
            // place, and any other case clears and re-appends.
            if (coordinatesList != null && coordinatesList.size() == coordinatesOsList.Y()) {
                // Update Model list
                int objectcoordinatesActionTwo = coordinatesList.size();
                for (int i = 0; i < objectcoordinatesActionTwo; ) {
                    DBRFloorResources coordinatesItem = coordinatesList.get(i);
                    Long cacheItemIndex = cache.get(coordinatesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy.insertOrUpdate(realm, coordinatesItem, cache);
                    }
                    i = s_2.b(cacheItemIndex, coordinatesOsList, i, i, 1);
                }
            } else {
                // Delete existing collection and recreate
                coordinatesOsList.K();
                if (coordinatesList != null) {
                    for (DBRFloorResources coordinatesItem : coordinatesList) {
                        Long cacheItemIndex = cache.get(coordinatesItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy.insertOrUpdate(realm, coordinatesItem, cache);
                        }
                        coordinatesOsList.k(cacheItemIndex);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // An object for which isValid is false prints as "Invalid object" without touching the
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces a string such as DBRFloorPlan =
        // proxy[{floor:DBRFloor},{path:a},{floorNumber:3},{coordinates:RealmList<DBRFloorResources>[2]}].
        // The linked floor prints only as DBRFloor or null, and the list only as its size.
        StringBuilder stringBuilder = new StringBuilder("DBRFloorPlan = proxy[");
        stringBuilder.append("{floor:");
        stringBuilder.append(realmGet$floor() != null ? "DBRFloor" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{floorNumber:");
        stringBuilder.append(realmGet$floorNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coordinates:");
        stringBuilder.append("RealmList<DBRFloorResources>[").append(realmGet$coordinates().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the realm's A.c string, the table name and the row key. equals compares
        // all three, so equal proxies always hash alike.
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row key is folded into 32 bits by XOR-ing its high half into its low half.
        // For example, a key of 2^32 + 5 contributes 1 ^ 5 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so only instances of this exact proxy class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRFloorPlanRealmProxy aDBRFloorPlan = (com_ixrania_condeco_storage_realm_DBRFloorPlanRealmProxy)o;

        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = aDBRFloorPlan.proxyState.e;
        String path1 = realm.A.c;
        String path2 = otherRealm.A.c;
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Besides the A.c path, both realms must agree on y() and on the version ID of t0. Two
        // proxies for the same row seen at different versions are therefore unequal.
        if (realm.y() != otherRealm.y()) return false;
        if (!realm.t0.getVersionID().equals(otherRealm.t0.getVersionID())) return false;

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBRFloorPlan.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row keys are compared last, after the realm, version and table checks have all passed.
        if (proxyState.c.Q() != aDBRFloorPlan.proxyState.c.Q()) return false;
        return true;
    }

    public static DBRFloorPlan createDetachedCopy(DBRFloorPlan realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth beyond maxDepth, or a null source, returns null. Callers store that null as the
        // link or list item.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        DBRFloorPlan unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DBRFloorPlan)cachedObject.b;
            } else {
                unmanagedObject = (DBRFloorPlan) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new DBRFloorPlan();
            // The new copy is cached before its links are followed, so a cycle back to realmObject
            // returns this same unmanaged instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        int nextDepth = currentDepth + 1;

        // Deep copy of floor
        unmanagedObject.realmSet$floor(com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.createDetachedCopy(realmObject.realmGet$floor(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$path(realmObject.realmGet$path());
        unmanagedObject.realmSet$floorNumber(realmObject.realmGet$floorNumber());

        // Deep copy of coordinates
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$coordinates(null);
        } else {
            RealmList<DBRFloorResources> managedcoordinatesList = realmObject.realmGet$coordinates();
            RealmList<DBRFloorResources> unmanagedcoordinatesList = new RealmList<DBRFloorResources>();
            // The empty list is attached before it is filled, so recursive calls that reach this
            // object through the cache already see it in place.
            unmanagedObject.realmSet$coordinates(unmanagedcoordinatesList);
            int size = managedcoordinatesList.size();
            for (int i = 0; i < size; i++) {
                DBRFloorResources item = com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy.createDetachedCopy(managedcoordinatesList.get(i), nextDepth, maxDepth, cache);
                unmanagedcoordinatesList.add(item);
            }
        }

        return unmanagedObject;
    }
}
