/*
 * Binds the DBRGroup model to a Realm table with five properties: an int id, a name that the
 * setters refuse to set to null, single links to DBRWsType and DBRGroupDeskSettings, and a list of
 * DBRFloor links. Instance accessors read and write the row held in proxyState, using column keys
 * that createColumnInfo registers in a Y0_2. The setters take a separate path when proxyState.b is
 * set. The static methods move whole objects: copy and copyOrUpdate build managed copies, the JSON
 * methods parse input, insert and insertOrUpdate write straight to the native table, and
 * createDetachedCopy copies back out to plain objects. The copy, insert and detached-copy routes
 * pass one identity map down the recursion, so an object already handled in a pass is looked up
 * rather than handled again.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRFloor;
import com.ixrania.condeco.storage.realm.DBRGroup;
import com.ixrania.condeco.storage.realm.DBRGroupDeskSettings;
import com.ixrania.condeco.storage.realm.DBRWsType;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.o_2;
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

/**
 * Extends DBRGroup so a proxy can be used wherever a DBRGroup is expected, overriding each
 * realmGet$/realmSet$ accessor so it goes to the row instead of to plain fields.
 */
public class com_ixrania_condeco_storage_realm_DBRGroupRealmProxy extends DBRGroup
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";

    /**
     * Built once when the class initializes and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the context. Its fields e to i hold the values
     * createColumnInfo registered for id, name, wsType, floors and groupSettings, in that order.
     */
    private Y0_2 columnInfo;
    /**
     * Null until realm$injectObjectContext runs. That method uses this null check as its run-once
     * guard, and every accessor dereferences the field.
     */
    private ProxyState<DBRGroup> proxyState;
    /**
     * Wrapper around the floors link list, built lazily and returned again by later
     * realmGet$floors calls on this proxy.
     */
    private RealmList<DBRFloor> floorsRealmList;

    public com_ixrania_condeco_storage_realm_DBRGroupRealmProxy() {
        proxyState.b();
    }

    /**
     * Copies the column info and four context values into a new ProxyState. The early return stops
     * a second call from replacing the proxyState and the state already stored in it.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.w0.get();
        this.columnInfo = (Y0_2) context.c;
        this.proxyState = new ProxyState<DBRGroup>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        // Each getter, and the setters outside the proxyState.b path, calls proxyState.e.n()
        // before touching the row.
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.e);
    }

    @Override
    public void realmSet$id(int value) {
        // When proxyState.b is set, the write goes to the table through row.e() with the row's key
        // instead of through the row itself. It is dropped entirely unless proxyState.f is also
        // set.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            proxyState.c.e().B(columnInfo.e, proxyState.c.Q(), value);
            return;
        }
        proxyState.e.n();
        proxyState.c.p(columnInfo.e, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.f);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;
            // Null is rejected on both paths. So when the target is this proxy, the JSON readers'
            // realmSet$name(null) calls end in this exception.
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

    @Override
    @SuppressWarnings("cast")
    public DBRWsType realmGet$wsType() {
        proxyState.e.n();
        // A link for which A(...) reports true reads as null. Otherwise proxyState.e.t builds the
        // returned DBRWsType from the key G reads, with an empty excluded-field list.
        if (proxyState.c.A(columnInfo.g)) {
            return null;
        }
        return (DBRWsType) proxyState.e.t(DBRWsType.class, proxyState.c.G(columnInfo.g), Collections.<String>emptyList());
    }

    @Override
    public void realmSet$wsType(DBRWsType value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            // A field named in proxyState.g is not written on this path. Otherwise an unmanaged
            // value is first passed through realm.B, so the cast to RealmObjectProxy below has a
            // proxy to work on.
            if (!proxyState.g.contains("wsType")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = (DBRWsType) ((Realm) proxyState.e).B(value);
                }

                final Row row = proxyState.c;
                if (value == null) {
                    row.u(columnInfo.g);
                } else {
                    // Every linked value written by this class, here and in the floors and
                    // groupSettings setters, goes through proxyState.a before its key is read.
                    proxyState.a(value);
                    row.e().A(columnInfo.g, row.Q(), ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
                }
            }
            return;
        }

        proxyState.e.n();
        // On this path an unmanaged value is not converted, so the cast below needs value to
        // already be a RealmObjectProxy.
        if (value == null) {
            proxyState.c.u(columnInfo.g);
            return;
        }
        proxyState.a(value);
        proxyState.c.n(columnInfo.g, ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<DBRFloor> realmGet$floors() {
        proxyState.e.n();
        // use the cached value if available
        if (floorsRealmList != null) {
            return floorsRealmList;
        } else {
            // The OsList comes from the floors column key, and the wrapper is bound to
            // proxyState.e, so reads and writes through it act on this row's stored list.
            OsList osList = proxyState.c.o(columnInfo.h);
            floorsRealmList = new RealmList<DBRFloor>(proxyState.e, osList, DBRFloor.class);
            return floorsRealmList;
        }
    }

    @Override
    public void realmSet$floors(RealmList<DBRFloor> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            if (proxyState.g.contains("floors")) {
                return;
            }
            // Unless value.z() is true, the list is rebuilt in the same order: null and managed
            // items are kept, and unmanaged items are replaced by the result of realm.B. Unlike
            // the other setters this branch does not return, so the rebuilt list falls through to
            // the write below.
            if (value != null && !value.z()) {
                final Realm realm = (Realm) this.proxyState.e;
                final RealmList<DBRFloor> original = value;
                value = new RealmList<DBRFloor>();
                for (DBRFloor item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((DBRFloor) realm.B(item));
                    }
                }
            }
        }

        proxyState.e.n();
        OsList osList = proxyState.c.o(columnInfo.h);
        // When the lengths match, each position is overwritten with V(i, key); for example, 3 new
        // floors over 3 stored ones become 3 in-place writes. Any other length, or a null value,
        // takes the else branch.
        if (value != null && value.size() == osList.Y()) {
            // Update links directly if possible
            int objects = value.size();
            DBRFloor linkedObject;
            long objectKey;
            for (int i = 0; i < objects; i++) {
                linkedObject = value.get(i);
                proxyState.a(linkedObject);
                objectKey = ((RealmObjectProxy) linkedObject).realmGet$proxyState().c.Q();
                osList.V(i, objectKey);
            }
        } else {
            // Remove all objects from the link list first ...
            osList.K();
            // A null value therefore leaves the stored list emptied rather than unchanged.
            if (value == null) {
                return;
            }
            // ... then add the new links
            int objects = value.size();
            // Keys are appended with k(key) in list order, so the stored order follows value.
            for (int i = 0; i < objects; i++) {
                DBRFloor linkedObject = value.get(i);
                proxyState.a(linkedObject);
                long objectKey = ((RealmObjectProxy) linkedObject).realmGet$proxyState().c.Q();
                osList.k(objectKey);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public DBRGroupDeskSettings realmGet$groupSettings() {
        proxyState.e.n();
        if (proxyState.c.A(columnInfo.i)) {
            return null;
        }
        return (DBRGroupDeskSettings) proxyState.e.t(DBRGroupDeskSettings.class, proxyState.c.G(columnInfo.i), Collections.<String>emptyList());
    }

    @Override
    public void realmSet$groupSettings(DBRGroupDeskSettings value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            if (!proxyState.g.contains("groupSettings")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = (DBRGroupDeskSettings) ((Realm) proxyState.e).B(value);
                }

                final Row row = proxyState.c;
                if (value == null) {
                    row.u(columnInfo.i);
                } else {
                    proxyState.a(value);
                    row.e().A(columnInfo.i, row.Q(), ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
                }
            }
            return;
        }

        proxyState.e.n();
        if (value == null) {
            proxyState.c.u(columnInfo.i);
            return;
        }
        proxyState.a(value);
        proxyState.c.n(columnInfo.i, ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static Y0_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // 5 is the number of columns registered below. Each a(...) call receives the property name
        // twice plus the DBRGroup schema info, and its result is stored in e to i in property
        // order.
        Y0_2 columnInfo = new Y0_2(5, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRGroup");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("name", "name", objectSchemaInfo);
        columnInfo.g = columnInfo.a("wsType", "wsType", objectSchemaInfo);
        columnInfo.h = columnInfo.a("floors", "floors", objectSchemaInfo);
        columnInfo.i = columnInfo.a("groupSettings", "groupSettings", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBRGroup";
    }

    public static com_ixrania_condeco_storage_realm_DBRGroupRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.w0.get();
        // The proxy is constructed between objectContext.b(...) and objectContext.a(), on a
        // context obtained the same way realm$injectObjectContext obtains its own. The values
        // passed are the realm, the row, the column info from realm.w().a(DBRGroup.class), false
        // and no excluded fields.
        objectContext.b(realm, row, realm.w().a(DBRGroup.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBRGroupRealmProxy obj = new com_ixrania_condeco_storage_realm_DBRGroupRealmProxy();
        objectContext.a();
        return obj;
    }

    public static DBRGroup copyOrUpdate(Realm realm, Y0_2 columnInfo, DBRGroup object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live, non-frozen proxy whose Realm has a different s is rejected. One whose Realm path
        // A.c equals this Realm's is already in place and is returned as it is. Frozen objects and
        // everything else fall through to the cache and then to copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.w0.get();
        // Because both copyOrUpdate and copy look in the cache, an object reached twice in one
        // copy pass yields the same managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRGroup) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DBRGroup copy(Realm realm, Y0_2 columnInfo, DBRGroup newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRGroup) cachedRealmObject;
        }

        Table table = realm.x0.d(DBRGroup.class);
        // Only the scalars go into the builder. builder.D() supplies the Row the new proxy wraps,
        // and the links are set afterwards through that proxy's own setters.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.x(columnInfo.e, newObject.realmGet$id());
        builder.B(columnInfo.f, newObject.realmGet$name());

        com_ixrania_condeco_storage_realm_DBRGroupRealmProxy managedCopy = newProxyInstance(realm, builder.D());
        // Registered before any link is followed, so a later lookup of newObject in this cache, by
        // this class's copy or copyOrUpdate, returns managedCopy instead of building another row.
        cache.put(newObject, managedCopy);

        DBRWsType wsTypeObj = newObject.realmGet$wsType();
        RealmSchema schema = realm.x0;
        // Each link becomes null, the cached managed copy, or a fresh result from the linked
        // type's copyOrUpdate, which receives the same cache, flags and update value.
        if (wsTypeObj == null) {
            managedCopy.realmSet$wsType(null);
        } else {
            DBRWsType cacheWsType = (DBRWsType) cache.get(wsTypeObj);
            if (cacheWsType != null) {
                managedCopy.realmSet$wsType(cacheWsType);
            } else {
                managedCopy.realmSet$wsType(com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.copyOrUpdate(realm, (m1_2) schema.a(DBRWsType.class), wsTypeObj, update, cache, flags));
            }
        }

        RealmList<DBRFloor> floorsList = newObject.realmGet$floors();
        if (floorsList != null) {
            RealmList<DBRFloor> managedFloorsList = managedCopy.realmGet$floors();
            // The managed list is cleared before it is refilled, so a source of 2 floors leaves
            // exactly 2 entries, in source order, whatever the list held before.
            managedFloorsList.clear();
            for (int i = 0; i < floorsList.size(); i++) {
                DBRFloor floorsItem = floorsList.get(i);
                DBRFloor cacheFloors = (DBRFloor) cache.get(floorsItem);
                if (cacheFloors != null) {
                    managedFloorsList.add(cacheFloors);
                } else {
                    managedFloorsList.add(com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.copyOrUpdate(realm, (V0_2) schema.a(DBRFloor.class), floorsItem, update, cache, flags));
                }
            }
        }

        DBRGroupDeskSettings groupSettingsObj = newObject.realmGet$groupSettings();
        if (groupSettingsObj == null) {
            managedCopy.realmSet$groupSettings(null);
        } else {
            DBRGroupDeskSettings cacheGroupSettings = (DBRGroupDeskSettings) cache.get(groupSettingsObj);
            if (cacheGroupSettings != null) {
                managedCopy.realmSet$groupSettings(cacheGroupSettings);
            } else {
                managedCopy.realmSet$groupSettings(com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy.copyOrUpdate(realm, (X0_2) schema.a(DBRGroupDeskSettings.class), groupSettingsObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 5 matches the five properties added below: b(...) adds the two value columns and a(...)
        // adds the three links with their target class names.
        o_2 builder = new o_2(5, "DBRGroup");
        builder.b("id", RealmFieldType.INTEGER, false, true);
        builder.b("name", RealmFieldType.STRING, false, true);
        builder.a("wsType", RealmFieldType.OBJECT, "DBRWsType");
        builder.a("floors", RealmFieldType.LIST, "DBRFloor");
        builder.a("groupSettings", RealmFieldType.OBJECT, "DBRGroupDeskSettings");
        return builder.c();
    }

    public static DBRGroup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 3 fits the three link fields. Each link key present in json is listed
        // for realm.E, whatever its value, null included.
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("wsType")) {
            excludeFields.add("wsType");
        }
        if (json.has("floors")) {
            excludeFields.add("floors");
        }
        if (json.has("groupSettings")) {
            excludeFields.add("groupSettings");
        }
        DBRGroup obj = (DBRGroup) realm.E(DBRGroup.class, excludeFields);
        // Absent keys leave the field as realm.E returned it. A present but null id throws here,
        // while a null name goes to realmSet$name(null).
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
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("wsType")) {
            if (json.isNull("wsType")) {
                obj.realmSet$wsType(null);
            } else {
                DBRWsType wsTypeObj = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("wsType"), update);
                obj.realmSet$wsType(wsTypeObj);
            }
        }
        if (json.has("floors")) {
            if (json.isNull("floors")) {
                obj.realmSet$floors(null);
            } else {
                // Existing floors are cleared, then each array element is created or updated
                // through the DBRFloor proxy and appended. The list therefore follows the JSON
                // order, and an empty array leaves it empty.
                obj.realmGet$floors().clear();
                JSONArray array = json.getJSONArray("floors");
                for (int i = 0; i < array.length(); i++) {
                    DBRFloor item = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$floors().add(item);
                }
            }
        }
        if (json.has("groupSettings")) {
            if (json.isNull("groupSettings")) {
                obj.realmSet$groupSettings(null);
            } else {
                DBRGroupDeskSettings groupSettingsObj = com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("groupSettings"), update);
                obj.realmSet$groupSettings(groupSettingsObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBRGroup createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The DBRGroup is built unmanaged, one field at a time, and reaches realm.B only after
        // endObject, so a parse error in the middle leaves it unwritten.
        DBRGroup obj = new DBRGroup();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null id throws the exception returned by s_2.f. Unlike the other keys, its
                    // null token is not skipped first.
                    throw s_2.f(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token, so the next nextName call sees the
                    // following key.
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("wsType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$wsType(null);
                } else {
                    DBRWsType wsTypeObj = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$wsType(wsTypeObj);
                }
            } else if (name.equals("floors")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$floors(null);
                } else {
                    // A fresh list is set before reading so each streamed floor can be appended
                    // through realmGet$floors. beginArray and endArray bracket the element reads.
                    obj.realmSet$floors(new RealmList<DBRFloor>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBRFloor item = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$floors().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("groupSettings")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$groupSettings(null);
                } else {
                    DBRGroupDeskSettings groupSettingsObj = com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$groupSettings(groupSettingsObj);
                }
            } else {
                // Unknown keys are consumed and ignored, so extra JSON properties do not fail the
                // parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        return (DBRGroup) realm.B(obj);
    }

    public static long insert(Realm realm, DBRGroup object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A live proxy whose Realm path matches needs no write; the existing key from
            // proxyState.c.Q() is returned, the same kind of value createRow gives.
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRGroup.class);
        long tableNativePtr = table.f;
        Y0_2 columnInfo = (Y0_2) realm.x0.a(DBRGroup.class);
        // Every call that gets this far creates a new row; nothing searches for an existing row
        // with the same id.
        long objKey = OsObject.createRow(table);
        // Recorded before links are followed, so later cache lookups for object in this pass
        // return objKey.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, (long) object.realmGet$id(), false);
        String realmGet$name = object.realmGet$name();
        // A null name writes nothing here, leaving the column as createRow left it. insertOrUpdate
        // instead writes an explicit null.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
        }

        DBRWsType wsTypeObj = object.realmGet$wsType();
        if (wsTypeObj != null) {
            // The link key comes from the cache if the target was already written in this pass.
            // Otherwise it comes from the linked type's insert, which receives the same cache.
            Long cacheWsType = cache.get(wsTypeObj);
            if (cacheWsType == null) {
                cacheWsType = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.insert(realm, wsTypeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.g, objKey, cacheWsType, false);
        }

        RealmList<DBRFloor> floorsList = object.realmGet$floors();
        if (floorsList != null) {
            // Floor keys are appended with k(...) to the new row's list in iteration order. A null
            // floors list leaves the list untouched.
            OsList floorsOsList = new OsList(table.p(objKey), columnInfo.h);
            for (DBRFloor floorsItem : floorsList) {
                Long cacheItemIndexfloors = cache.get(floorsItem);
                if (cacheItemIndexfloors == null) {
                    cacheItemIndexfloors = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.insert(realm, floorsItem, cache);
                }
                floorsOsList.k(cacheItemIndexfloors);
            }
        }

        DBRGroupDeskSettings groupSettingsObj = object.realmGet$groupSettings();
        if (groupSettingsObj != null) {
            Long cacheGroupSettings = cache.get(groupSettingsObj);
            if (cacheGroupSettings == null) {
                cacheGroupSettings = com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy.insert(realm, groupSettingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cacheGroupSettings, false);
        }
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRGroup.class);
        long tableNativePtr = table.f;
        Y0_2 columnInfo = (Y0_2) realm.x0.a(DBRGroup.class);
        DBRGroup object = null;
        while (objects.hasNext()) {
            object = (DBRGroup) objects.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator is written
            // once. A live proxy from the same Realm path gets its existing key recorded instead
            // of a new row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        cache.put(object, proxy.realmGet$proxyState().c.Q());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, (long) object.realmGet$id(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
                }

                DBRWsType wsTypeObj = object.realmGet$wsType();
                if (wsTypeObj != null) {
                    Long cacheWsType = cache.get(wsTypeObj);
                    if (cacheWsType == null) {
                        cacheWsType = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.insert(realm, wsTypeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.g, objKey, cacheWsType, false);
                }

                RealmList<DBRFloor> floorsList = object.realmGet$floors();
                if (floorsList != null) {
                    OsList floorsOsList = new OsList(table.p(objKey), columnInfo.h);
                    for (DBRFloor floorsItem : floorsList) {
                        Long cacheItemIndexfloors = cache.get(floorsItem);
                        if (cacheItemIndexfloors == null) {
                            cacheItemIndexfloors = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.insert(realm, floorsItem, cache);
                        }
                        floorsOsList.k(cacheItemIndexfloors);
                    }
                }

                DBRGroupDeskSettings groupSettingsObj = object.realmGet$groupSettings();
                if (groupSettingsObj != null) {
                    Long cacheGroupSettings = cache.get(groupSettingsObj);
                    if (cacheGroupSettings == null) {
                        cacheGroupSettings = com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy.insert(realm, groupSettingsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cacheGroupSettings, false);
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, DBRGroup object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Mirrors insert, except that a null name or a null link is written as an explicit
            // null, and linked types go through their own insertOrUpdate. Like insert, it creates
            // a new row whenever object is not a live proxy of this Realm path.
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRGroup.class);
        long tableNativePtr = table.f;
        Y0_2 columnInfo = (Y0_2) realm.x0.a(DBRGroup.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, (long) object.realmGet$id(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }

        DBRWsType wsTypeObj = object.realmGet$wsType();
        if (wsTypeObj != null) {
            Long cacheWsType = cache.get(wsTypeObj);
            if (cacheWsType == null) {
                cacheWsType = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.insertOrUpdate(realm, wsTypeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.g, objKey, cacheWsType, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.g, objKey);
        }

        OsList floorsOsList = new OsList(table.p(objKey), columnInfo.h);
        RealmList<DBRFloor> floorsList = object.realmGet$floors();
        // When the lengths are equal, positions are overwritten in place through s_2.b. Any other
        // length clears the list with K() and appends. For example, an empty source over a stored
        // length of 0 takes the first branch, and the loop runs zero times.
        if (floorsList != null && floorsList.size() == floorsOsList.Y()) {
            int objectsCount = floorsList.size();
            for (int i = 0; i < objectsCount; ) {
                DBRFloor floorsItem = floorsList.get(i);
                Long cacheItemIndexfloors = cache.get(floorsItem);
                if (cacheItemIndexfloors == null) {
                    cacheItemIndexfloors = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.insertOrUpdate(realm, floorsItem, cache);
                }
                // writes the key at position i and returns the next position
                i = s_2.b(cacheItemIndexfloors, floorsOsList, i, i, 1);
            }
        } else {
            floorsOsList.K();
            if (floorsList != null) {
                for (DBRFloor floorsItem : floorsList) {
                    Long cacheItemIndexfloors = cache.get(floorsItem);
                    if (cacheItemIndexfloors == null) {
                        cacheItemIndexfloors = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.insertOrUpdate(realm, floorsItem, cache);
                    }
                    floorsOsList.k(cacheItemIndexfloors);
                }
            }
        }

        DBRGroupDeskSettings groupSettingsObj = object.realmGet$groupSettings();
        if (groupSettingsObj != null) {
            Long cacheGroupSettings = cache.get(groupSettingsObj);
            if (cacheGroupSettings == null) {
                cacheGroupSettings = com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy.insertOrUpdate(realm, groupSettingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cacheGroupSettings, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, objKey);
        }
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRGroup.class);
        long tableNativePtr = table.f;
        Y0_2 columnInfo = (Y0_2) realm.x0.a(DBRGroup.class);
        DBRGroup object = null;
        while (objects.hasNext()) {
            object = (DBRGroup) objects.next();
            // The same skip rule as the bulk insert applies. After that, each new object follows
            // the single insertOrUpdate, with explicit nulls for a missing name or missing links.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        cache.put(object, proxy.realmGet$proxyState().c.Q());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, (long) object.realmGet$id(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
                }

                DBRWsType wsTypeObj = object.realmGet$wsType();
                if (wsTypeObj != null) {
                    Long cacheWsType = cache.get(wsTypeObj);
                    if (cacheWsType == null) {
                        cacheWsType = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.insertOrUpdate(realm, wsTypeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.g, objKey, cacheWsType, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.g, objKey);
                }

                OsList floorsOsList = new OsList(table.p(objKey), columnInfo.h);
                RealmList<DBRFloor> floorsList = object.realmGet$floors();
                // The same equal-length choice as in the single insertOrUpdate: overwrite in place
                // when the lengths match, otherwise clear and append.
                if (floorsList != null && floorsList.size() == floorsOsList.Y()) {
                    int objectsCount = floorsList.size();
                    for (int i = 0; i < objectsCount; ) {
                        DBRFloor floorsItem = floorsList.get(i);
                        Long cacheItemIndexfloors = cache.get(floorsItem);
                        if (cacheItemIndexfloors == null) {
                            cacheItemIndexfloors = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.insertOrUpdate(realm, floorsItem, cache);
                        }
                        // writes the key at position i and returns the next position
                        i = s_2.b(cacheItemIndexfloors, floorsOsList, i, i, 1);
                    }
                } else {
                    floorsOsList.K();
                    if (floorsList != null) {
                        for (DBRFloor floorsItem : floorsList) {
                            Long cacheItemIndexfloors = cache.get(floorsItem);
                            if (cacheItemIndexfloors == null) {
                                cacheItemIndexfloors = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.insertOrUpdate(realm, floorsItem, cache);
                            }
                            floorsOsList.k(cacheItemIndexfloors);
                        }
                    }
                }

                DBRGroupDeskSettings groupSettingsObj = object.realmGet$groupSettings();
                if (groupSettingsObj != null) {
                    Long cacheGroupSettings = cache.get(groupSettingsObj);
                    if (cacheGroupSettings == null) {
                        cacheGroupSettings = com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy.insertOrUpdate(realm, groupSettingsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.i, objKey, cacheGroupSettings, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.i, objKey);
                }
            }
        }
    }

    public static DBRGroup createDetachedCopy(DBRGroup realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object passed in sits at depth 0, and anything reached beyond maxDepth comes back as
        // null. The cache stores each copy together with the depth it was made at, in
        // cachedObject.a.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBRGroup unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBRGroup();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // The earlier copy already reached at least this deep, so it is returned
                // unchanged. Otherwise, for example stored at 2 and now met at 1, the same object
                // is refilled from depth 1 so its links reach one level further.
                return (DBRGroup)cachedObject.b;
            }
            unmanagedObject = (DBRGroup)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());

        // Deep copy of wsType
        unmanagedObject.realmSet$wsType(com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.createDetachedCopy(realmObject.realmGet$wsType(), currentDepth + 1, maxDepth, cache));

        // Deep copy of floors
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$floors(null);
        } else {
            RealmList<DBRFloor> managedfloorsList = realmObject.realmGet$floors();
            RealmList<DBRFloor> unmanagedfloorsList = new RealmList<DBRFloor>();
            // The new list is attached before it is filled. Items are appended as returned, so a
            // null from an item copy stays in the list.
            unmanagedObject.realmSet$floors(unmanagedfloorsList);
            int nextDepth = currentDepth + 1;
            int size = managedfloorsList.size();
            for (int i = 0; i < size; i++) {
                DBRFloor item = com_ixrania_condeco_storage_realm_DBRFloorRealmProxy.createDetachedCopy(managedfloorsList.get(i), nextDepth, maxDepth, cache);
                unmanagedfloorsList.add(item);
            }
        }

        // Deep copy of groupSettings
        unmanagedObject.realmSet$groupSettings(com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy.createDetachedCopy(realmObject.realmGet$groupSettings(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object is reported before any getter runs, so toString does not read a row
        // that isValid rejects.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBRGroup = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wsType:");
        // Links print only their type name or null, and floors only their size, for example
        // {floors:RealmList<DBRFloor>[2]}. The fields of linked objects never appear in the text.
        stringBuilder.append(realmGet$wsType() != null ? "DBRWsType" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{floors:");
        stringBuilder.append("RealmList<DBRFloor>[").append(realmGet$floors().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupSettings:");
        stringBuilder.append(realmGet$groupSettings() != null ? "DBRGroupDeskSettings" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes three of the values equals compares: the Realm path, the table name and the row
        // key. Objects that are equal therefore hash alike.
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        // 17 seeds the running hash and 31 multiplies it. For example, a null path and a null
        // table name give 31*(31*17) = 16337 before the row term is added.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long key into an int. For example, key 0x100000002 gives 0x100000002 ^ 0x1 =
        // 0x100000003, which casts to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because equality requires the same getClass(), a plain DBRGroup or a proxy of another
        // class never equals this proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRGroupRealmProxy aDBRGroup = (com_ixrania_condeco_storage_realm_DBRGroupRealmProxy)o;

        BaseRealm otherRealm = aDBRGroup.proxyState.e;

        String path = proxyState.e.A.c;
        String otherPath = otherRealm.A.c;
        // Path, y(), t0's getVersionID(), table name and row key must all match. The null-aware
        // checks count two null paths, or two null table names, as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.e.y() != otherRealm.y()) {
            return false;
        }
        if (!proxyState.e.t0.getVersionID().equals(otherRealm.t0.getVersionID())) { return false; }

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBRGroup.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.Q() != aDBRGroup.proxyState.c.Q()) return false;

        return true;
    }

}
