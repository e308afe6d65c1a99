/*
 * Backs the DBRWsType model with a Realm table row of five columns: id, name, isWorkplace, a link
 * to one DBRLocation and a list of DBRGroup. The instance accessors read and write the row held in
 * proxyState, using the column keys stored in columnInfo; realm$injectObjectContext copies both
 * from the context returned by BaseRealm.w0.get(), and newProxyInstance fills that context before
 * it constructs a proxy. The static methods describe the schema and resolve column keys. They also
 * build objects from JSON, copy unmanaged object graphs into a Realm (copy, copyOrUpdate) and
 * write rows directly through native Table calls (insert, insertOrUpdate). createDetachedCopy
 * copies managed objects back out, down to a depth limit. Linked DBRLocation and DBRGroup objects
 * are handed to their own proxy classes, and a shared map carries objects already handled through
 * the recursion.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRGroup;
import com.ixrania.condeco.storage.realm.DBRLocation;
import com.ixrania.condeco.storage.realm.DBRWsType;

import io.realm.internal.OsList;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy extends DBRWsType implements RealmObjectProxy {
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Holds the column keys resolved by createColumnInfo: e, f, g, h and i belong to id, name,
     * isWorkplace, location and groups, in that order, and every accessor below reads them.
     */
    private m1_2 columnInfo;
    /**
     * Filled lazily by realmGet$groups so that repeated calls return the same RealmList instance.
     */
    private RealmList groupsRealmList;
    private ProxyState proxyState;

    public com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy() {
        // proxyState is dereferenced here without a null check, so it must already be set when
        // this constructor body runs.
        this.proxyState.b();
    }

    @Override // io.realm.internal.RealmObjectProxy
    public void realm$injectObjectContext() {
        // The guard makes injection run at most once per proxy; a later call leaves the existing
        // state and column info untouched.
        if (this.proxyState == null) {
            // Reads the shared context object that newProxyInstance filled through b(...) just
            // before constructing the proxy; its c field becomes the column info and a, b, d and e
            // are copied into the new ProxyState.
            c_2 realmObjectContext = (c_2) BaseRealm.w0.get();
            this.columnInfo = (m1_2) realmObjectContext.c;
            ProxyState state = new ProxyState(this);
            this.proxyState = state;
            state.e = realmObjectContext.a;
            state.c = realmObjectContext.b;
            state.f = realmObjectContext.d;
            state.g = realmObjectContext.e;
        }
    }

    @Override
    public int realmGet$id() {
        // n() on the proxy's realm runs before every read and write in these accessors.
        this.proxyState.e.n();
        // The long returned by m() is narrowed to int, which keeps only its low 32 bits.
        return (int) this.proxyState.c.m(this.columnInfo.e);
    }

    @Override
    public void realmSet$id(int i) {
        // When the b flag is set, a write goes through row.e() with the row's Q() value instead of
        // through the row itself, and the whole write is dropped unless f is also set.
        if (this.proxyState.b) {
            if (!this.proxyState.f) {
                return;
            }
            Row row = this.proxyState.c;
            row.e().B(this.columnInfo.e, row.Q(), i);
            return;
        }
        this.proxyState.e.n();
        this.proxyState.c.p(this.columnInfo.e, i);
    }

    @Override
    public String realmGet$name() {
        this.proxyState.e.n();
        return this.proxyState.c.I(this.columnInfo.f);
    }

    @Override
    public void realmSet$name(String str) {
        if (this.proxyState.b) {
            if (!this.proxyState.f) {
                return;
            }
            Row row = this.proxyState.c;
            // name is non-nullable, so null is rejected on both paths before anything is written.
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.e().C(this.columnInfo.f, row.Q(), str);
            return;
        }
        this.proxyState.e.n();
        if (str == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        this.proxyState.c.b(this.columnInfo.f, str);
    }

    @Override
    public boolean realmGet$isWorkplace() {
        this.proxyState.e.n();
        return this.proxyState.c.l(this.columnInfo.g);
    }

    @Override
    public void realmSet$isWorkplace(boolean z) {
        if (this.proxyState.b) {
            if (!this.proxyState.f) {
                return;
            }
            Row row = this.proxyState.c;
            row.e().y(this.columnInfo.g, row.Q(), z);
            return;
        }
        this.proxyState.e.n();
        this.proxyState.c.f(this.columnInfo.g, z);
    }

    @Override
    public DBRLocation realmGet$location() {
        this.proxyState.e.n();
        // A(h) being true is taken as an empty link and yields null; otherwise the realm builds a
        // DBRLocation from the key returned by G(h).
        if (this.proxyState.c.A(this.columnInfo.h)) {
            return null;
        }
        return (DBRLocation) this.proxyState.e.t(DBRLocation.class, this.proxyState.c.G(this.columnInfo.h), Collections.emptyList());
    }

    @Override
    public void realmSet$location(DBRLocation dBRLocation) {
        ProxyState proxyState = this.proxyState;
        Realm realm = (Realm) proxyState.e;
        if (proxyState.b) {
            if (!this.proxyState.f) {
                return;
            }
            // If "location" is in the g collection, the call is ignored;
            // createOrUpdateUsingJsonObject lists "location" and "groups" in the same way when it
            // asks realm.E for a new object.
            if (this.proxyState.g.contains("location")) {
                return;
            }
            // A non-null location that is not yet managed is first passed through realm.B, so that
            // the link is made to the object B returns and not to the plain object.
            if (dBRLocation != null && !RealmObject.isManaged(dBRLocation)) {
                dBRLocation = (DBRLocation) realm.B(dBRLocation);
            }
            Row row = this.proxyState.c;
            if (dBRLocation == null) {
                // Null is written through u(h) on the row, and nothing else happens.
                row.u(this.columnInfo.h);
                return;
            }
            // The target is passed to proxyState.a before its own row's Q() value is read, and
            // that value is stored as the link. The target must be a RealmObjectProxy, or the cast
            // throws ClassCastException.
            this.proxyState.a(dBRLocation);
            row.e().A(this.columnInfo.h, row.Q(), ((RealmObjectProxy) dBRLocation).realmGet$proxyState().c.Q());
            return;
        }
        proxyState.e.n();
        if (dBRLocation == null) {
            this.proxyState.c.u(this.columnInfo.h);
            return;
        }
        this.proxyState.a(dBRLocation);
        this.proxyState.c.n(this.columnInfo.h, ((RealmObjectProxy) dBRLocation).realmGet$proxyState().c.Q());
    }

    @Override
    public RealmList realmGet$groups() {
        this.proxyState.e.n();
        RealmList groupRealmList = this.groupsRealmList;
        if (groupRealmList != null) {
            return groupRealmList;
        }
        // Wraps the OsList returned by o(i) for this row, so the RealmList reads and writes the
        // stored list and does not hold a copy of it.
        RealmList managedList = new RealmList(this.proxyState.e, this.proxyState.c.o(this.columnInfo.i), DBRGroup.class);
        this.groupsRealmList = managedList;
        return managedList;
    }

    @Override
    public void realmSet$groups(RealmList groupRealmList) {
        int i = 0;
        // Unlike the other setters, the b branch does not return after preparing the list: it goes
        // on to the common write below.
        if (this.proxyState.b) {
            if (!this.proxyState.f) {
                return;
            }
            if (this.proxyState.g.contains("groups")) {
                return;
            }
            // When z() on the incoming list is false, each non-null group that is not managed is
            // passed through realm.B and collected in a new list. Nulls and managed groups are
            // added unchanged, so the loops below only see B's results.
            if (groupRealmList != null && !groupRealmList.z()) {
                Realm realm = (Realm) this.proxyState.e;
                RealmList copiedList = new RealmList();
                Iterator it = groupRealmList.iterator();
                while (it.hasNext()) {
                    DBRGroup dBRGroup = (DBRGroup) it.next();
                    if (dBRGroup == null || RealmObject.isManaged(dBRGroup)) {
                        copiedList.add(dBRGroup);
                    } else {
                        copiedList.add((DBRGroup) realm.B(dBRGroup));
                    }
                }
                groupRealmList = copiedList;
            }
        }
        this.proxyState.e.n();
        OsList osList = this.proxyState.c.o(this.columnInfo.i);
        // When the new list has the same size as the stored one (Y()), each position is
        // overwritten with V(i, key). For example, three groups over three stored entries give
        // three V calls, while three groups over two stored entries take the K() path below.
        if (groupRealmList != null && groupRealmList.size() == osList.Y()) {
            int size = groupRealmList.size();
            while (i < size) {
                DBRGroup dBRGroup = (DBRGroup) groupRealmList.get(i);
                this.proxyState.a(dBRGroup);
                osList.V(i, ((RealmObjectProxy) dBRGroup).realmGet$proxyState().c.Q());
                i++;
            }
            return;
        }
        // K() always runs before the k() calls, and a null list stops right after it, so setting
        // null leaves no new entries.
        osList.K();
        if (groupRealmList == null) {
            return;
        }
        int size = groupRealmList.size();
        while (i < size) {
            DBRGroup dBRGroup = (DBRGroup) groupRealmList.get(i);
            this.proxyState.a(dBRGroup);
            osList.k(((RealmObjectProxy) dBRGroup).realmGet$proxyState().c.Q());
            i++;
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 5 passed here equals the five properties added below; adding or removing a
        // field means changing this count, the count in createColumnInfo and the accessors
        // together.
        o_2 objectSchemaBuilder = new o_2(5, "DBRWsType");
        objectSchemaBuilder.b("id", RealmFieldType.INTEGER, false, true);
        objectSchemaBuilder.b("name", RealmFieldType.STRING, false, true);
        objectSchemaBuilder.b("isWorkplace", RealmFieldType.BOOLEAN, false, true);
        // The location link and the groups list name their target classes by the table names
        // "DBRLocation" and "DBRGroup", which must match those classes' own schema names.
        objectSchemaBuilder.a("location", RealmFieldType.OBJECT, "DBRLocation");
        objectSchemaBuilder.a("groups", RealmFieldType.LIST, "DBRGroup");
        return objectSchemaBuilder.c();
    }

    public static m1_2 createColumnInfo(OsSchemaInfo osSchemaInfo) {
        // Resolves each property name against the "DBRWsType" schema taken from osSchemaInfo, and
        // stores the results in the fields the accessors read.
        m1_2 columnInfo = new m1_2(5, true);
        OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("DBRWsType");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("name", "name", objectSchemaInfo);
        columnInfo.g = columnInfo.a("isWorkplace", "isWorkplace", objectSchemaInfo);
        columnInfo.h = columnInfo.a("location", "location", objectSchemaInfo);
        columnInfo.i = columnInfo.a("groups", "groups", objectSchemaInfo);
        return columnInfo;
    }

    public static DBRWsType createOrUpdateUsingJsonObject(Realm realm, JSONObject jSONObject, boolean z) throws JSONException {
        // Collects the names of the relation fields present in the JSON and passes them to realm.E
        // when the object is created; both setters return early for a name that is in their proxy
        // state's g collection.
        ArrayList arrayList = new ArrayList(2);
        if (jSONObject.has("location")) {
            arrayList.add("location");
        }
        if (jSONObject.has("groups")) {
            arrayList.add("groups");
        }
        DBRWsType dBRWsType = (DBRWsType) realm.E(DBRWsType.class, arrayList);
        if (jSONObject.has("id")) {
            // A JSON null for id or isWorkplace throws IllegalArgumentException at once. A missing
            // key leaves the field at whatever value the new object had.
            if (jSONObject.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            }
            dBRWsType.realmSet$id(jSONObject.getInt("id"));
        }
        if (jSONObject.has("name")) {
            if (jSONObject.isNull("name")) {
                // Passing null here reaches the non-nullable check in realmSet$name, so a JSON
                // null for name also ends in IllegalArgumentException.
                dBRWsType.realmSet$name(null);
            } else {
                dBRWsType.realmSet$name(jSONObject.getString("name"));
            }
        }
        if (jSONObject.has("isWorkplace")) {
            if (jSONObject.isNull("isWorkplace")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isWorkplace' to null.");
            }
            dBRWsType.realmSet$isWorkplace(jSONObject.getBoolean("isWorkplace"));
        }
        if (jSONObject.has("location")) {
            if (jSONObject.isNull("location")) {
                dBRWsType.realmSet$location(null);
            } else {
                // The nested object is built by the DBRLocation proxy with the same realm and z
                // flag, and the result is linked in.
                dBRWsType.realmSet$location(com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.createOrUpdateUsingJsonObject(realm, jSONObject.getJSONObject("location"), z));
            }
        }
        if (jSONObject.has("groups")) {
            if (jSONObject.isNull("groups")) {
                dBRWsType.realmSet$groups(null);
            } else {
                // The stored list is cleared first, so the JSON array replaces the groups rather
                // than adding to them; an empty array leaves the list empty.
                dBRWsType.realmGet$groups().clear();
                JSONArray jSONArray = jSONObject.getJSONArray("groups");
                for (int i = 0; i < jSONArray.length(); i++) {
                    DBRGroup dBRGroup = com_ixrania_condeco_storage_realm_DBRGroupRealmProxy.createOrUpdateUsingJsonObject(realm, jSONArray.getJSONObject(i), z);
                    dBRWsType.realmGet$groups().add(dBRGroup);
                }
            }
        }
        return dBRWsType;
    }

    @TargetApi(11)
    public static DBRWsType createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        // Works on a plain DBRWsType and only hands it to realm.B after the whole JSON object has
        // been read. A failure part way through leaves nothing from this object written.
        DBRWsType dBRWsType = new DBRWsType();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (!nextName.equals("id")) {
                if (!nextName.equals("name")) {
                    if (!nextName.equals("isWorkplace")) {
                        if (!nextName.equals("location")) {
                            if (!nextName.equals("groups")) {
                                // Unknown keys are skipped, so extra JSON fields are ignored
                                // instead of failing the read.
                                jsonReader.skipValue();
                            } else if (jsonReader.peek() == JsonToken.NULL) {
                                jsonReader.skipValue();
                                dBRWsType.realmSet$groups(null);
                            } else {
                                // A fresh RealmList replaces whatever the object held, and each
                                // array element is parsed by the DBRGroup proxy from the same
                                // reader, in array order.
                                dBRWsType.realmSet$groups(new RealmList());
                                jsonReader.beginArray();
                                while (jsonReader.hasNext()) {
                                    DBRGroup dBRGroup = com_ixrania_condeco_storage_realm_DBRGroupRealmProxy.createUsingJsonStream(realm, jsonReader);
                                    dBRWsType.realmGet$groups().add(dBRGroup);
                                }
                                jsonReader.endArray();
                            }
                        } else if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.skipValue();
                            dBRWsType.realmSet$location(null);
                        } else {
                            dBRWsType.realmSet$location(com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.createUsingJsonStream(realm, jsonReader));
                        }
                    } else if (jsonReader.peek() == JsonToken.NULL) {
                        // The error for a null isWorkplace is built by s_2.f from the reader; id
                        // below gets the same treatment.
                        throw s_2.f(jsonReader, "Trying to set non-nullable field 'isWorkplace' to null.");
                    } else {
                        dBRWsType.realmSet$isWorkplace(jsonReader.nextBoolean());
                    }
                } else if (jsonReader.peek() != JsonToken.NULL) {
                    dBRWsType.realmSet$name(jsonReader.nextString());
                } else {
                    // The null token has to be consumed with skipValue, or the reader would still
                    // be on it when nextName is called next.
                    jsonReader.skipValue();
                    dBRWsType.realmSet$name(null);
                }
            } else if (jsonReader.peek() == JsonToken.NULL) {
                throw s_2.f(jsonReader, "Trying to set non-nullable field 'id' to null.");
            } else {
                dBRWsType.realmSet$id(jsonReader.nextInt());
            }
        }
        jsonReader.endObject();
        return (DBRWsType) realm.B(dBRWsType);
    }

    public static DBRWsType copyOrUpdate(Realm realm, m1_2 dBRWsTypeColumnInfo, DBRWsType dBRWsType, boolean z, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // An unfrozen proxy that already has a realm is checked first. A realm whose s value
        // differs causes an exception, and a realm with the same A.c string returns the object
        // itself, so no copy is made.
        if ((dBRWsType instanceof RealmObjectProxy) && !RealmObject.isFrozen(dBRWsType)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) dBRWsType;
            if (realmObjectProxy.realmGet$proxyState().e != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().e;
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return dBRWsType;
                }
            }
        }
        c_2 realmObjectContext = (c_2) BaseRealm.w0.get();
        // The map records source objects already copied in this pass. A hit returns the earlier
        // result, so an object reached twice in the graph is copied only once.
        RealmObjectProxy cachedProxy = map.get(dBRWsType);
        if (cachedProxy != null) {
            return (DBRWsType) cachedProxy;
        }
        return copy(realm, dBRWsTypeColumnInfo, dBRWsType, z, map, set);
    }

    public static DBRWsType copy(Realm realm, m1_2 dBRWsTypeColumnInfo, DBRWsType dBRWsType, boolean z, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        RealmObjectProxy realmObjectProxy = map.get(dBRWsType);
        if (realmObjectProxy != null) {
            return (DBRWsType) realmObjectProxy;
        }
        // Only the scalar columns go into the builder; D() then makes the row, and the proxy is
        // wrapped around it before any links are set.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(realm.x0.d(DBRWsType.class), set);
        osObjectBuilder.x(dBRWsTypeColumnInfo.e, dBRWsType.realmGet$id());
        osObjectBuilder.B(dBRWsTypeColumnInfo.f, dBRWsType.realmGet$name());
        osObjectBuilder.v(dBRWsTypeColumnInfo.g, dBRWsType.realmGet$isWorkplace());
        com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy newProxyInstance = newProxyInstance(realm, osObjectBuilder.D());
        // The new proxy is recorded in the map before the location and groups are copied, so any
        // later lookup of this source object in the same map returns this proxy.
        map.put(dBRWsType, newProxyInstance);
        DBRLocation realmGet$location = dBRWsType.realmGet$location();
        RealmSchema schema = realm.x0;
        if (realmGet$location == null) {
            newProxyInstance.realmSet$location(null);
        } else {
            // A location already copied in this pass is linked directly; otherwise the DBRLocation
            // proxy copies it with the same map, z flag and import flags.
            DBRLocation dBRLocation = (DBRLocation) map.get(realmGet$location);
            if (dBRLocation != null) {
                newProxyInstance.realmSet$location(dBRLocation);
            } else {
                newProxyInstance.realmSet$location(com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.copyOrUpdate(realm, (b1_2) schema.a(DBRLocation.class), realmGet$location, z, map, set));
            }
        }
        RealmList realmGet$groups = dBRWsType.realmGet$groups();
        if (realmGet$groups != null) {
            RealmList groups = newProxyInstance.realmGet$groups();
            // The new object's list is cleared and rebuilt in source order. Groups already in the
            // map are reused, and the rest are copied through the DBRGroup proxy.
            groups.clear();
            for (int i = 0; i < realmGet$groups.size(); i++) {
                DBRGroup dBRGroup = (DBRGroup) realmGet$groups.get(i);
                DBRGroup cachedGroup = (DBRGroup) map.get(dBRGroup);
                if (cachedGroup != null) {
                    groups.add(cachedGroup);
                } else {
                    groups.add(com_ixrania_condeco_storage_realm_DBRGroupRealmProxy.copyOrUpdate(realm, (Y0_2) schema.a(DBRGroup.class), dBRGroup, z, map, set));
                }
            }
        }
        return newProxyInstance;
    }

    public static long insert(Realm realm, DBRWsType dBRWsType, Map<RealmModel, Long> map) {
        if ((dBRWsType instanceof RealmObjectProxy) && !RealmObject.isFrozen(dBRWsType)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) dBRWsType;
            // An unfrozen proxy whose realm has the same A.c string is not written again; the
            // method returns its row's Q() value.
            if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return realmObjectProxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRWsType.class);
        long j = table.f;
        m1_2 dBRWsTypeColumnInfo = (m1_2) realm.x0.a(DBRWsType.class);
        long createRow = OsObject.createRow(table);
        // The new row key is stored in the map before linked objects are inserted, so those
        // inserts can find it through the same map.
        map.put(dBRWsType, Long.valueOf(createRow));
        Table.nativeSetLong(j, dBRWsTypeColumnInfo.e, createRow, dBRWsType.realmGet$id(), false);
        String realmGet$name = dBRWsType.realmGet$name();
        // A null name is not written by insert, so the column keeps whatever value createRow gave
        // it; insertOrUpdate writes null explicitly instead.
        if (realmGet$name != null) {
            Table.nativeSetString(j, dBRWsTypeColumnInfo.f, createRow, realmGet$name, false);
        }
        Table.nativeSetBoolean(j, dBRWsTypeColumnInfo.g, createRow, dBRWsType.realmGet$isWorkplace(), false);
        DBRLocation realmGet$location = dBRWsType.realmGet$location();
        if (realmGet$location != null) {
            Long l = map.get(realmGet$location);
            // Locations inserted earlier in this pass reuse their key from the map; others are
            // inserted first so that their key can be linked.
            if (l == null) {
                l = Long.valueOf(com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.insert(realm, realmGet$location, map));
            }
            Table.nativeSetLink(j, dBRWsTypeColumnInfo.h, createRow, l.longValue(), false);
        }
        RealmList realmGet$groups = dBRWsType.realmGet$groups();
        // Each group's key is passed to k() in iteration order, and groups not yet in the map are
        // inserted first. A null list leaves the list column untouched.
        if (realmGet$groups != null) {
            OsList osList = new OsList(table.p(createRow), dBRWsTypeColumnInfo.i);
            Iterator it = realmGet$groups.iterator();
            while (it.hasNext()) {
                DBRGroup dBRGroup = (DBRGroup) it.next();
                Long l2 = map.get(dBRGroup);
                if (l2 == null) {
                    l2 = Long.valueOf(com_ixrania_condeco_storage_realm_DBRGroupRealmProxy.insert(realm, dBRGroup, map));
                }
                osList.k(l2.longValue());
            }
        }
        return createRow;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.x0.d(DBRWsType.class);
        long j = table.f;
        m1_2 dBRWsTypeColumnInfo = (m1_2) realm.x0.a(DBRWsType.class);
        while (it.hasNext()) {
            DBRWsType dBRWsType = (DBRWsType) it.next();
            // Objects already in the map are skipped, so an object that appears twice in the
            // iterator produces only one row.
            if (!map.containsKey(dBRWsType)) {
                if ((dBRWsType instanceof RealmObjectProxy) && !RealmObject.isFrozen(dBRWsType)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) dBRWsType;
                    if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        // Same-realm proxies are only recorded in the map with their existing key,
                        // and no row is created for them.
                        map.put(dBRWsType, Long.valueOf(realmObjectProxy.realmGet$proxyState().c.Q()));
                        continue;
                    }
                }
                long createRow = OsObject.createRow(table);
                map.put(dBRWsType, Long.valueOf(createRow));
                Table.nativeSetLong(j, dBRWsTypeColumnInfo.e, createRow, dBRWsType.realmGet$id(), false);
                String realmGet$name = dBRWsType.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(j, dBRWsTypeColumnInfo.f, createRow, realmGet$name, false);
                }
                Table.nativeSetBoolean(j, dBRWsTypeColumnInfo.g, createRow, dBRWsType.realmGet$isWorkplace(), false);
                DBRLocation realmGet$location = dBRWsType.realmGet$location();
                if (realmGet$location != null) {
                    Long l = map.get(realmGet$location);
                    if (l == null) {
                        l = Long.valueOf(com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.insert(realm, realmGet$location, map));
                    }
                    Table.nativeSetLink(j, dBRWsTypeColumnInfo.h, createRow, l.longValue(), false);
                }
                RealmList realmGet$groups = dBRWsType.realmGet$groups();
                if (realmGet$groups != null) {
                    OsList osList = new OsList(table.p(createRow), dBRWsTypeColumnInfo.i);
                    Iterator groupIterator = realmGet$groups.iterator();
                    while (groupIterator.hasNext()) {
                        DBRGroup dBRGroup = (DBRGroup) groupIterator.next();
                        Long l2 = map.get(dBRGroup);
                        if (l2 == null) {
                            l2 = Long.valueOf(com_ixrania_condeco_storage_realm_DBRGroupRealmProxy.insert(realm, dBRGroup, map));
                        }
                        osList.k(l2.longValue());
                    }
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, DBRWsType dBRWsType, Map<RealmModel, Long> map) {
        if ((dBRWsType instanceof RealmObjectProxy) && !RealmObject.isFrozen(dBRWsType)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) dBRWsType;
            if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return realmObjectProxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRWsType.class);
        long j = table.f;
        m1_2 dBRWsTypeColumnInfo = (m1_2) realm.x0.a(DBRWsType.class);
        long createRow = OsObject.createRow(table);
        map.put(dBRWsType, Long.valueOf(createRow));
        Table.nativeSetLong(j, dBRWsTypeColumnInfo.e, createRow, dBRWsType.realmGet$id(), false);
        String realmGet$name = dBRWsType.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(j, dBRWsTypeColumnInfo.f, createRow, realmGet$name, false);
        } else {
            // Unlike insert, a null name and a null location are written explicitly, as
            // nativeSetNull and nativeNullifyLink.
            Table.nativeSetNull(j, dBRWsTypeColumnInfo.f, createRow, false);
        }
        Table.nativeSetBoolean(j, dBRWsTypeColumnInfo.g, createRow, dBRWsType.realmGet$isWorkplace(), false);
        DBRLocation realmGet$location = dBRWsType.realmGet$location();
        if (realmGet$location != null) {
            Long l = map.get(realmGet$location);
            if (l == null) {
                l = Long.valueOf(com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.insertOrUpdate(realm, realmGet$location, map));
            }
            Table.nativeSetLink(j, dBRWsTypeColumnInfo.h, createRow, l.longValue(), false);
        } else {
            Table.nativeNullifyLink(j, dBRWsTypeColumnInfo.h, createRow);
        }
        OsList osList = new OsList(table.p(createRow), dBRWsTypeColumnInfo.i);
        RealmList realmGet$groups = dBRWsType.realmGet$groups();
        // A null list or a size that differs from the list's Y() takes the K() path, and the keys
        // are then passed to k() one by one. For example, two groups over an empty list give K()
        // and then two k() calls.
        if (realmGet$groups == null || realmGet$groups.size() != osList.Y()) {
            osList.K();
            if (realmGet$groups != null) {
                Iterator it = realmGet$groups.iterator();
                while (it.hasNext()) {
                    DBRGroup dBRGroup = (DBRGroup) it.next();
                    Long l2 = map.get(dBRGroup);
                    if (l2 == null) {
                        l2 = Long.valueOf(com_ixrania_condeco_storage_realm_DBRGroupRealmProxy.insertOrUpdate(realm, dBRGroup, map));
                    }
                    osList.k(l2.longValue());
                }
            }
        } else {
            int size = realmGet$groups.size();
            DBRGroup dBRGroup;
            Long l2;
            // On equal sizes each index is handled in the loop header: a group missing from the
            // map is written through insertOrUpdate, and the key together with the list and the
            // index goes to s_2.b, whose result becomes the next i.
            for (int i = 0; i < size; i = s_2.b(l2 == null ? Long.valueOf(com_ixrania_condeco_storage_realm_DBRGroupRealmProxy.insertOrUpdate(realm, dBRGroup, map)) : l2, osList, i, i, 1)) {
                dBRGroup = (DBRGroup) realmGet$groups.get(i);
                l2 = map.get(dBRGroup);
            }
        }
        return createRow;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.x0.d(DBRWsType.class);
        long j = table.f;
        m1_2 dBRWsTypeColumnInfo = (m1_2) realm.x0.a(DBRWsType.class);
        while (it.hasNext()) {
            DBRWsType dBRWsType = (DBRWsType) it.next();
            // Same per-object logic as the single-object insertOrUpdate, applied to every object
            // in the iterator that the map does not already hold.
            if (!map.containsKey(dBRWsType)) {
                if ((dBRWsType instanceof RealmObjectProxy) && !RealmObject.isFrozen(dBRWsType)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) dBRWsType;
                    if (realmObjectProxy.realmGet$proxyState().e != null && realmObjectProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        map.put(dBRWsType, Long.valueOf(realmObjectProxy.realmGet$proxyState().c.Q()));
                        continue;
                    }
                }
                long createRow = OsObject.createRow(table);
                map.put(dBRWsType, Long.valueOf(createRow));
                Table.nativeSetLong(j, dBRWsTypeColumnInfo.e, createRow, dBRWsType.realmGet$id(), false);
                String realmGet$name = dBRWsType.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(j, dBRWsTypeColumnInfo.f, createRow, realmGet$name, false);
                } else {
                    Table.nativeSetNull(j, dBRWsTypeColumnInfo.f, createRow, false);
                }
                Table.nativeSetBoolean(j, dBRWsTypeColumnInfo.g, createRow, dBRWsType.realmGet$isWorkplace(), false);
                DBRLocation realmGet$location = dBRWsType.realmGet$location();
                if (realmGet$location != null) {
                    Long l = map.get(realmGet$location);
                    if (l == null) {
                        l = Long.valueOf(com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.insertOrUpdate(realm, realmGet$location, map));
                    }
                    Table.nativeSetLink(j, dBRWsTypeColumnInfo.h, createRow, l.longValue(), false);
                } else {
                    Table.nativeNullifyLink(j, dBRWsTypeColumnInfo.h, createRow);
                }
                // A new OsList is opened on this row's groups column for each object, so the size
                // check below is made against that row's list.
                OsList osList = new OsList(table.p(createRow), dBRWsTypeColumnInfo.i);
                RealmList realmGet$groups = dBRWsType.realmGet$groups();
                if (realmGet$groups == null || realmGet$groups.size() != osList.Y()) {
                    osList.K();
                    if (realmGet$groups != null) {
                        Iterator groupIterator = realmGet$groups.iterator();
                        while (groupIterator.hasNext()) {
                            DBRGroup dBRGroup = (DBRGroup) groupIterator.next();
                            Long l2 = map.get(dBRGroup);
                            if (l2 == null) {
                                l2 = Long.valueOf(com_ixrania_condeco_storage_realm_DBRGroupRealmProxy.insertOrUpdate(realm, dBRGroup, map));
                            }
                            osList.k(l2.longValue());
                        }
                    }
                } else {
                    int size = realmGet$groups.size();
                    DBRGroup dBRGroup;
                    Long l2;
                    for (int i = 0; i < size; i = s_2.b(l2 == null ? Long.valueOf(com_ixrania_condeco_storage_realm_DBRGroupRealmProxy.insertOrUpdate(realm, dBRGroup, map)) : l2, osList, i, i, 1)) {
                        dBRGroup = (DBRGroup) realmGet$groups.get(i);
                        l2 = map.get(dBRGroup);
                    }
                }
            }
        }
    }

    public static DBRWsType createDetachedCopy(DBRWsType dBRWsType, int currentDepth, int maxDepth, Map<RealmModel, x_2> map) {
        DBRWsType unmanagedCopy;
        // Returns null past the depth limit. For example, with maxDepth 1 the top object is copied
        // at depth 0, its location and groups are copied at depth 1, and anything linked from them
        // at depth 2 becomes null.
        if (currentDepth > maxDepth || dBRWsType == null) {
            return null;
        }
        x_2 cacheData = map.get(dBRWsType);
        if (cacheData == null) {
            unmanagedCopy = new DBRWsType();
            map.put(dBRWsType, new x_2(currentDepth, unmanagedCopy));
        } else {
            // A cached copy made at the same depth or a shallower one is returned as it is. A copy
            // first made deeper is reused but filled again from this shallower depth, so that more
            // of its links fit under the limit.
            if (currentDepth >= cacheData.a) {
                return (DBRWsType) cacheData.b;
            }
            unmanagedCopy = (DBRWsType) cacheData.b;
            cacheData.a = currentDepth;
        }
        // The cast requires the source to be a RealmObjectProxy; a plain DBRWsType would throw
        // ClassCastException here.
        Realm realm = (Realm) ((RealmObjectProxy) dBRWsType).realmGet$proxyState().e;
        unmanagedCopy.realmSet$id(dBRWsType.realmGet$id());
        unmanagedCopy.realmSet$name(dBRWsType.realmGet$name());
        unmanagedCopy.realmSet$isWorkplace(dBRWsType.realmGet$isWorkplace());
        int nextDepth = currentDepth + 1;
        // The location is always passed on at nextDepth, and the DBRLocation proxy returns null
        // once that depth passes maxDepth.
        unmanagedCopy.realmSet$location(com_ixrania_condeco_storage_realm_DBRLocationRealmProxy.createDetachedCopy(dBRWsType.realmGet$location(), nextDepth, maxDepth, map));
        // At the deepest level the list is not copied.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$groups(null);
        } else {
            RealmList realmGet$groups = dBRWsType.realmGet$groups();
            RealmList groupRealmList = new RealmList();
            unmanagedCopy.realmSet$groups(groupRealmList);
            // Each group is copied at nextDepth with the same map, so a group shared between
            // several objects produces one unmanaged copy.
            int size = realmGet$groups.size();
            for (int i = 0; i < size; i++) {
                groupRealmList.add(com_ixrania_condeco_storage_realm_DBRGroupRealmProxy.createDetachedCopy((DBRGroup) realmGet$groups.get(i), nextDepth, maxDepth, map));
            }
        }
        return unmanagedCopy;
    }

    public static com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy newProxyInstance(BaseRealm baseRealm, Row row) {
        c_2 realmObjectContext = (c_2) BaseRealm.w0.get();
        // b(...) fills the shared context with the realm, the row and the column info looked up
        // for DBRWsType before the constructor runs; a() runs once the proxy exists.
        realmObjectContext.b(baseRealm, row, baseRealm.w().a(DBRWsType.class), false, Collections.emptyList());
        com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy dBRWsTypeRealmProxy = new com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy();
        realmObjectContext.a();
        return dBRWsTypeRealmProxy;
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only two instances of this exact proxy class can be equal; an unmanaged DBRWsType never
        // equals a proxy.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy dBRWsTypeRealmProxy = (com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy) obj;
        BaseRealm realm = this.proxyState.e;
        BaseRealm otherRealm = dBRWsTypeRealmProxy.proxyState.e;
        String path = realm.A.c;
        String otherPath = otherRealm.A.c;
        // Equality needs matching A.c strings and y() values, the same getVersionID() on both
        // realms' t0, equal e().n() strings and equal Q() values on the two rows.
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        if (realm.y() != otherRealm.y()) {
            return false;
        }
        if (realm.t0.getVersionID().equals(otherRealm.t0.getVersionID())) {
            String name = this.proxyState.c.e().n();
            String otherName = dBRWsTypeRealmProxy.proxyState.c.e().n();
            if (name == null ? otherName != null : !name.equals(otherName)) {
                return false;
            }
            if (this.proxyState.c.Q() != dBRWsTypeRealmProxy.proxyState.c.Q()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String path = this.proxyState.e.A.c;
        String name = this.proxyState.c.e().n();
        long index = this.proxyState.c.Q();
        // Combines the A.c string, the e().n() string and Q() with factor 31, starting from 527.
        // For example, with both strings null and Q() = 5: 527*31 = 16337, then 16337*31 = 506447,
        // plus 5 gives 506452. For Q() = 2^32 the fold (index >>> 32) ^ index narrows to 1.
        return ((((527 + (path != null ? path.hashCode() : 0)) * 31) + (name != null ? name.hashCode() : 0)) * 31) + ((int) ((index >>> 32) ^ index));
    }

    @Override
    public String toString() {
        // An object that is no longer valid prints as a fixed string, so none of the accessors
        // below run for it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DBRWsType = proxy[");
        sb.append("{id:");
        sb.append(realmGet$id());
        sb.append("}");
        sb.append(",");
        sb.append("{name:");
        sb.append(realmGet$name());
        sb.append("}");
        sb.append(",");
        sb.append("{isWorkplace:");
        sb.append(realmGet$isWorkplace());
        sb.append("}");
        sb.append(",");
        sb.append("{location:");
        // The location prints only as its type name or "null", and the groups print as a count, so
        // a line looks like DBRWsType =
        // proxy[{id:3},{name:Desk},{isWorkplace:true},{location:DBRLocation},{groups:RealmList<DBRGroup>[2]}].
        sb.append(realmGet$location() != null ? "DBRLocation" : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{groups:");
        sb.append("RealmList<DBRGroup>[");
        sb.append(realmGet$groups().size());
        sb.append("]");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }
}
