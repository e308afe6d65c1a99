/*
 * Binds the DBRFloorResources model to rows of a Realm table. Each realmGet$/realmSet$ accessor
 * reads or writes one column of the row held in proxyState, using column keys that
 * createColumnInfo loads from the schema into a W0_2 instance. The static methods move data into
 * Realm in several ways: they parse JSON objects and JSON streams, copy unmanaged objects into new
 * rows (copy/copyOrUpdate), and write straight to native columns (insert/insertOrUpdate).
 * createDetachedCopy goes the other way, building unmanaged objects down to a depth limit. copy,
 * insert, insertOrUpdate and createDetachedCopy give each attributes element to the matching
 * DBDeskAttribute proxy method along with the same cache map. Accessors dereference proxyState,
 * which stays null until realm$injectObjectContext has run.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBDeskAttribute;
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

public class com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy extends DBRFloorResources
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this table, taken from the object context. Fields e through n follow the
     * property order id, xPos, yPos, status, name, attributes, isWorkplace, wsTypeId, wsTypeName,
     * isBestMatch, as assigned in createColumnInfo.
     */
    private W0_2 columnInfo;
    /**
     * Null until realm$injectObjectContext fills it. Every accessor, hashCode and equals
     * dereferences it, so none of them works on a proxy that never received its context.
     */
    private ProxyState proxyState;
    /**
     * Wrapper over the attributes list column. It is created on the first realmGet$attributes call
     * and returned by every later call on this proxy.
     */
    private RealmList attributesRealmList;

    public com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy() {
        proxyState.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens at most once per proxy. A second call keeps the state and column info
        // already set instead of reading the context again.
        if (this.proxyState != null) {
            return;
        }

        // Reads the object context that newProxyInstance fills before it constructs a proxy.
        // Context fields a, b, d and e are copied into proxyState.e, c, f and g, and context.c
        // supplies the column keys.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        this.columnInfo = (W0_2) context.c;
        this.proxyState = new ProxyState(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Each getter calls proxyState.e.n() first and then reads its column from the row in
        // proxyState.c by the key in columnInfo. Int columns are read with m(), strings with I()
        // and booleans with l(); the result is cast to the field's Java type.
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.e);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$xPos() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.f);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$yPos() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.g);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$status() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.h);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.i);
    }

    @Override
    public RealmList realmGet$attributes() {
        proxyState.e.n();
        // use the cached value if available
        if (attributesRealmList != null) {
            return attributesRealmList;
        } else {
            // On the first call, the row's list column j is wrapped as a RealmList of
            // DBDeskAttribute tied to proxyState.e. The wrapper is kept in attributesRealmList, so
            // later calls hand back the same object.
            OsList osList = proxyState.c.o(columnInfo.j);
            attributesRealmList = new RealmList(proxyState.e, osList, DBDeskAttribute.class);
            return attributesRealmList;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isWorkplace() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.k);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$wsTypeId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.l);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$wsTypeName() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.m);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isBestMatch() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.n);
    }

    @Override
    public void realmSet$id(int value) {
        // Setters take one of two routes. While proxyState.b is set, the value is written through
        // the row's table (row.e()) keyed by row.Q(), or dropped without a write when proxyState.f
        // is false. Otherwise proxyState.e.n() is called and the value goes to the row in
        // proxyState.c, with p() for int columns.
        if (proxyState.b) {
            if (!proxyState.f) {
                // default value of the field is used
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.e, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.e, value);
    }

    @Override
    public void realmSet$xPos(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                // default value of the field is used
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.f, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.f, value);
    }

    @Override
    public void realmSet$yPos(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                // default value of the field is used
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.g, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.g, value);
    }

    @Override
    public void realmSet$status(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                // default value of the field is used
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.h, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.h, value);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                // default value of the field is used
                return;
            }
            final Row row = proxyState.c;
            // Null is rejected with IllegalArgumentException on both routes before any write, so
            // this setter never stores a null name. wsTypeName is guarded the same way.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.e().C(columnInfo.i, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.c.b(columnInfo.i, value);
    }

    @Override
    public void realmSet$attributes(RealmList value) {
        // On the proxyState.b route the call returns without writing when proxyState.f is false,
        // or when proxyState.g contains the name "attributes".
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("attributes")) {
                return;
            }
            // A non-null list for which z() is false is rebuilt as a new RealmList. Null elements
            // and elements RealmObject.isManaged accepts are kept as they are; every other element
            // is replaced by what realm.B returns for it, cast to DBDeskAttribute. This rebuild
            // happens only on the proxyState.b route.
            if (value != null && !value.z()) {
                final Realm realm = (Realm) proxyState.e;
                final RealmList original = value;
                value = new RealmList();
                for (DBDeskAttribute item : (Iterable<DBDeskAttribute>) original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((DBDeskAttribute) realm.B(item));
                    }
                }
            }
        }

        // Both routes end at this write to the list column, so a list that passed the checks above
        // is stored the same way as one set directly.
        proxyState.e.n();
        OsList links = proxyState.c.o(columnInfo.j);
        // Example: stored [A, B] and value [B, A] have equal size, so index 0 is overwritten with
        // B's row key and index 1 with A's. A value of [C] differs in size, so the stored list is
        // cleared and C's key appended.
        if (value != null && value.size() == links.Y()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input list is a view of the same list.
            int objects = value.size();
                for (int i = 0; i < objects; i++) {
                    DBDeskAttribute linkedObject = (DBDeskAttribute) value.get(i);
                    // Each element goes to proxyState.a before its row key, read from the
                    // element's own proxyState.c.Q(), is stored. The element is cast to
                    // RealmObjectProxy here, so it must be a proxy.
                    proxyState.a(linkedObject);
                    links.V(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().c.Q());
                }
        } else {
            // A null value also ends up here: the stored list is cleared and the method returns,
            // so null empties the attributes rather than leaving them unchanged.
            links.K();
            if (value == null) {
                return;
            }
            // Otherwise we first clear out the receiving list and add all elements from the input list.
            int objects = value.size();
                for (int i = 0; i < objects; i++) {
                    DBDeskAttribute linkedObject = (DBDeskAttribute) value.get(i);
                    proxyState.a(linkedObject);
                    links.k(((RealmObjectProxy) linkedObject).realmGet$proxyState().c.Q());
                }
        }
    }

    @Override
    public void realmSet$isWorkplace(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                // default value of the field is used
                return;
            }
            final Row row = proxyState.c;
            // Boolean setters follow the same two routes as the int setters, writing with y() on
            // the table and with f() on the row.
            row.e().y(columnInfo.k, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.k, value);
    }

    @Override
    public void realmSet$wsTypeId(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                // default value of the field is used
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.l, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.l, value);
    }

    @Override
    public void realmSet$wsTypeName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                // default value of the field is used
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wsTypeName' to null.");
            }
            row.e().C(columnInfo.m, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'wsTypeName' to null.");
        }
        proxyState.c.b(columnInfo.m, value);
    }

    @Override
    public void realmSet$isBestMatch(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                // default value of the field is used
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.n, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.n, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares ten properties, matching the count of 10 passed here and to W0_2 in
        // createColumnInfo. Nine are scalar columns added with b; attributes is a list column
        // linking to the DBDeskAttribute table, added with a.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(10, "DBRFloorResources");
        builder.b("id", RealmFieldType.INTEGER, false, true);
        builder.b("xPos", RealmFieldType.INTEGER, false, true);
        builder.b("yPos", RealmFieldType.INTEGER, false, true);
        builder.b("status", RealmFieldType.INTEGER, false, true);
        builder.b("name", RealmFieldType.STRING, false, true);
        builder.a("attributes", RealmFieldType.LIST, "DBDeskAttribute");
        builder.b("isWorkplace", RealmFieldType.BOOLEAN, false, true);
        builder.b("wsTypeId", RealmFieldType.INTEGER, false, true);
        builder.b("wsTypeName", RealmFieldType.STRING, false, true);
        builder.b("isBestMatch", RealmFieldType.BOOLEAN, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static W0_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Looks up the stored DBRFloorResources schema and records each property's column key in
        // fields e through n. Getters, setters, copy and the insert methods address columns only
        // through these keys, so this mapping and createExpectedObjectSchemaInfo must name the
        // same properties.
        W0_2 columnInfo = new W0_2(10, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRFloorResources");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("xPos", "xPos", objectSchemaInfo);
        columnInfo.g = columnInfo.a("yPos", "yPos", objectSchemaInfo);
        columnInfo.h = columnInfo.a("status", "status", objectSchemaInfo);
        columnInfo.i = columnInfo.a("name", "name", objectSchemaInfo);
        columnInfo.j = columnInfo.a("attributes", "attributes", objectSchemaInfo);
        columnInfo.k = columnInfo.a("isWorkplace", "isWorkplace", objectSchemaInfo);
        columnInfo.l = columnInfo.a("wsTypeId", "wsTypeId", objectSchemaInfo);
        columnInfo.m = columnInfo.a("wsTypeName", "wsTypeName", objectSchemaInfo);
        columnInfo.n = columnInfo.a("isBestMatch", "isBestMatch", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * The same name the schema builder declares and createColumnInfo looks up.
     */
    public static String getSimpleClassName() {
        return "DBRFloorResources";
    }

    public static com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        // The context is filled with the realm, the row, this class's column info, false and an
        // empty list before the constructor runs, because realm$injectObjectContext reads from the
        // same BaseRealm.w0 value. a() is called on the context once the proxy exists.
        objectContext.b(realm, row, realm.w().a(DBRFloorResources.class), false, Collections.emptyList());
        com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy obj = new com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy();
        objectContext.a();
        return obj;
    }

    @SuppressWarnings("cast")
    public static DBRFloorResources createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When the JSON carries attributes, that field name goes into the list passed to realm.E
        // together with the class.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("attributes")) {
            excludeFields.add("attributes");
        }
        DBRFloorResources obj = (DBRFloorResources) realm.E(DBRFloorResources.class, excludeFields);

        // Every key is optional and absent keys are skipped. A JSON null throws
        // IllegalArgumentException for the int and boolean fields. A value of the wrong kind makes
        // getInt or getBoolean throw JSONException.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                obj.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("xPos")) {
            if (json.isNull("xPos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'xPos' to null.");
            } else {
                obj.realmSet$xPos((int) json.getInt("xPos"));
            }
        }
        if (json.has("yPos")) {
            if (json.isNull("yPos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'yPos' to null.");
            } else {
                obj.realmSet$yPos((int) json.getInt("yPos"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                obj.realmSet$status((int) json.getInt("status"));
            }
        }
        // A null name is not rejected here; it is handed to realmSet$name, and this proxy class's
        // setter throws IllegalArgumentException for null. wsTypeName takes the same route.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("attributes")) {
            if (json.isNull("attributes")) {
                // JSON null is passed to realmSet$attributes(null), which on this proxy class
                // clears the stored list.
                obj.realmSet$attributes(null);
            } else {
                // A JSON array replaces the current list. The list is cleared, then each element
                // is built or updated by the DBDeskAttribute proxy with the same update flag and
                // appended in array order. The update flag is used only for these nested elements.
                obj.realmGet$attributes().clear();
                JSONArray array = json.getJSONArray("attributes");
                for (int i = 0; i < array.length(); i++) {
                    DBDeskAttribute item = com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$attributes().add(item);
                }
            }
        }
        if (json.has("isWorkplace")) {
            if (json.isNull("isWorkplace")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isWorkplace' to null.");
            } else {
                obj.realmSet$isWorkplace((boolean) json.getBoolean("isWorkplace"));
            }
        }
        if (json.has("wsTypeId")) {
            if (json.isNull("wsTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wsTypeId' to null.");
            } else {
                obj.realmSet$wsTypeId((int) json.getInt("wsTypeId"));
            }
        }
        if (json.has("wsTypeName")) {
            if (json.isNull("wsTypeName")) {
                obj.realmSet$wsTypeName(null);
            } else {
                obj.realmSet$wsTypeName((String) json.getString("wsTypeName"));
            }
        }
        if (json.has("isBestMatch")) {
            if (json.isNull("isBestMatch")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isBestMatch' to null.");
            } else {
                obj.realmSet$isBestMatch((boolean) json.getBoolean("isBestMatch"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    @SuppressWarnings("cast")
    public static DBRFloorResources createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are set on a new unmanaged object while the stream is read. Only the finished
        // object is handed to realm.B, so a parse error or a rejected null stops before realm.B is
        // reached.
        final DBRFloorResources obj = new DBRFloorResources();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // For a JSON null in a non-nullable int or boolean field, the exception
                    // returned by s_2.f for this reader and message is thrown.
                    throw s_2.f(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("xPos")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'xPos' to null.");
                } else {
                    obj.realmSet$xPos((int) reader.nextInt());
                }
            } else if (name.equals("yPos")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'yPos' to null.");
                } else {
                    obj.realmSet$yPos((int) reader.nextInt());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'status' to null.");
                } else {
                    obj.realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed with skipValue first, so the reader is no longer
                    // positioned on it when the next nextName call comes.
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("attributes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$attributes(null);
                } else {
                    // A fresh RealmList is installed before reading. Each array element is parsed
                    // from the same reader by the DBDeskAttribute proxy and appended in order;
                    // beginArray and endArray must bracket the loop.
                    obj.realmSet$attributes(new RealmList());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBDeskAttribute item = com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$attributes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("isWorkplace")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isWorkplace' to null.");
                } else {
                    obj.realmSet$isWorkplace((boolean) reader.nextBoolean());
                }
            } else if (name.equals("wsTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'wsTypeId' to null.");
                } else {
                    obj.realmSet$wsTypeId((int) reader.nextInt());
                }
            } else if (name.equals("wsTypeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$wsTypeName(null);
                } else {
                    obj.realmSet$wsTypeName((String) reader.nextString());
                }
            } else if (name.equals("isBestMatch")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isBestMatch' to null.");
                } else {
                    obj.realmSet$isBestMatch((boolean) reader.nextBoolean());
                }
            } else {
                // Values under unknown names are skipped, so extra JSON keys are ignored instead
                // of causing an error.
                reader.skipValue();
            }
        }
        reader.endObject();
        return (DBRFloorResources) realm.B(obj);
    }

    public static DBRFloorResources copyOrUpdate(Realm realm, W0_2 columnInfo, DBRFloorResources object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and non-proxies skip this check. A live proxy that belongs to a realm is
        // rejected with IllegalArgumentException if its realm's s differs from realm.s, and is
        // returned unchanged when both realms have equal A.c values. Everything else continues to
        // the copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().e;
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        // The cache maps source objects to copies made earlier in the same operation, so the same
        // DBRFloorResources reached twice yields one copy and one row.
        RealmModel realmObject = (RealmObjectProxy) cache.get(object);
        if (realmObject != null) {
            return (DBRFloorResources) realmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static DBRFloorResources copy(Realm realm, W0_2 columnInfo, DBRFloorResources newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy repeats the cache lookup, so a direct call for an object already copied returns the
        // earlier copy without creating a row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRFloorResources) cachedRealmObject;
        }

        final Table table = realm.x0.d(DBRFloorResources.class);
        // Scalars are staged in the builder for the table that realm.x0 returns for this class.
        // The list column j is not staged and is filled only after builder.D() has created the
        // row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.x(columnInfo.e, newObject.realmGet$id());
        builder.x(columnInfo.f, newObject.realmGet$xPos());
        builder.x(columnInfo.g, newObject.realmGet$yPos());
        builder.x(columnInfo.h, newObject.realmGet$status());
        builder.B(columnInfo.i, newObject.realmGet$name());
        builder.v(columnInfo.k, newObject.realmGet$isWorkplace());
        builder.x(columnInfo.l, newObject.realmGet$wsTypeId());
        builder.B(columnInfo.m, newObject.realmGet$wsTypeName());
        builder.v(columnInfo.n, newObject.realmGet$isBestMatch());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.D();
        // newProxyInstance wraps the new row. The source object is cached before its list is
        // walked, so an element that leads back to it finds this copy instead of starting another.
        com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList attributesList = newObject.realmGet$attributes();
        if (attributesList != null) {
            RealmList attributesRealmList = realmObjectCopy.realmGet$attributes();
            // The new row's list is cleared and refilled in source order. A null source list
            // leaves it as created.
            attributesRealmList.clear();
            for (int i = 0; i < attributesList.size(); i++) {
                DBDeskAttribute attributesItem = (DBDeskAttribute) attributesList.get(i);
                // Elements already in the cache are reused. The rest go through the
                // DBDeskAttribute proxy's copyOrUpdate with this call's update flag, cache and
                // flags.
                DBDeskAttribute cachedattributes = (DBDeskAttribute) cache.get(attributesItem);
                if (cachedattributes != null) {
                    attributesRealmList.add(cachedattributes);
                } else {
                    attributesRealmList.add(com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy.copyOrUpdate(realm, (N0_2) realm.x0.a(DBDeskAttribute.class), attributesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, DBRFloorResources object, Map<RealmModel,Long> cache) {
        // A live proxy whose realm has the same A.c already has a row, so its row key is returned
        // and nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().e != null && objProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return objProxy.realmGet$proxyState().c.Q();
            }
        }
        final Table table = realm.x0.d(DBRFloorResources.class);
        final long nativePtr = table.f;
        final W0_2 columnInfo = (W0_2) realm.x0.a(DBRFloorResources.class);
        // The key is cached right after createRow and before the attributes are walked, so a list
        // leading back to this object reuses the key instead of inserting a second row.
        final long objectKey = OsObject.createRow(table);
        cache.put(object, objectKey);
        Table.nativeSetLong(nativePtr, columnInfo.e, objectKey, object.realmGet$id(), false);
        Table.nativeSetLong(nativePtr, columnInfo.f, objectKey, object.realmGet$xPos(), false);
        Table.nativeSetLong(nativePtr, columnInfo.g, objectKey, object.realmGet$yPos(), false);
        Table.nativeSetLong(nativePtr, columnInfo.h, objectKey, object.realmGet$status(), false);
        String realmGet$name = object.realmGet$name();
        // A null name is skipped here, leaving the column as createRow set it; insertOrUpdate
        // writes an explicit null instead.
        if (realmGet$name != null) {
            Table.nativeSetString(nativePtr, columnInfo.i, objectKey, realmGet$name, false);
        }

        RealmList attributesList = object.realmGet$attributes();
        if (attributesList != null) {
            // Attributes are appended in list order by row key. Any element not yet in the cache
            // is inserted through the DBDeskAttribute proxy's insert with the shared cache, which
            // records its key. A null list writes nothing.
            OsList attributesOsList = new OsList(table.p(objectKey), columnInfo.j);
            for (DBDeskAttribute attributesItem : (Iterable<DBDeskAttribute>) attributesList) {
                Long cacheItemIndexattributes = cache.get(attributesItem);
                if (cacheItemIndexattributes == null) {
                    cacheItemIndexattributes = com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy.insert(realm, attributesItem, cache);
                }
                attributesOsList.k(cacheItemIndexattributes);
            }
        }

        Table.nativeSetBoolean(nativePtr, columnInfo.k, objectKey, object.realmGet$isWorkplace(), false);
        Table.nativeSetLong(nativePtr, columnInfo.l, objectKey, object.realmGet$wsTypeId(), false);
        String realmGet$wsTypeName = object.realmGet$wsTypeName();
        if (realmGet$wsTypeName != null) {
            Table.nativeSetString(nativePtr, columnInfo.m, objectKey, realmGet$wsTypeName, false);
        }
        Table.nativeSetBoolean(nativePtr, columnInfo.n, objectKey, object.realmGet$isBestMatch(), false);
        // Returns the new row's key, the same value stored in the cache for this object.
        return objectKey;
    }

    /**
     * Table, native pointer and column info are looked up once and reused for every object; the
     * per-object steps match the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        final Table table = realm.x0.d(DBRFloorResources.class);
        final long nativePtr = table.f;
        final W0_2 columnInfo = (W0_2) realm.x0.a(DBRFloorResources.class);
        DBRFloorResources object = null;
        while (objects.hasNext()) {
            object = (DBRFloorResources) objects.next();
            // Objects already in the cache, whether met earlier in this iterator or inserted as
            // nested elements, are skipped, so a duplicate in the iterator produces one row.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().e != null && objProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    // A live proxy from a realm with the same A.c only has its existing row key
                    // recorded, without any write.
                    cache.put(object, objProxy.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            final long objectKey = OsObject.createRow(table);
            cache.put(object, objectKey);
            Table.nativeSetLong(nativePtr, columnInfo.e, objectKey, object.realmGet$id(), false);
            Table.nativeSetLong(nativePtr, columnInfo.f, objectKey, object.realmGet$xPos(), false);
            Table.nativeSetLong(nativePtr, columnInfo.g, objectKey, object.realmGet$yPos(), false);
            Table.nativeSetLong(nativePtr, columnInfo.h, objectKey, object.realmGet$status(), false);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(nativePtr, columnInfo.i, objectKey, realmGet$name, false);
            }

            RealmList attributesList = object.realmGet$attributes();
            if (attributesList != null) {
                OsList attributesOsList = new OsList(table.p(objectKey), columnInfo.j);
                for (DBDeskAttribute attributesItem : (Iterable<DBDeskAttribute>) attributesList) {
                    Long cacheItemIndexattributes = cache.get(attributesItem);
                    if (cacheItemIndexattributes == null) {
                        cacheItemIndexattributes = com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy.insert(realm, attributesItem, cache);
                    }
                    attributesOsList.k(cacheItemIndexattributes);
                }
            }

            Table.nativeSetBoolean(nativePtr, columnInfo.k, objectKey, object.realmGet$isWorkplace(), false);
            Table.nativeSetLong(nativePtr, columnInfo.l, objectKey, object.realmGet$wsTypeId(), false);
            String realmGet$wsTypeName = object.realmGet$wsTypeName();
            if (realmGet$wsTypeName != null) {
                Table.nativeSetString(nativePtr, columnInfo.m, objectKey, realmGet$wsTypeName, false);
            }
            Table.nativeSetBoolean(nativePtr, columnInfo.n, objectKey, object.realmGet$isBestMatch(), false);
        }
    }

    public static long insertOrUpdate(Realm realm, DBRFloorResources object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().e != null && objProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return objProxy.realmGet$proxyState().c.Q();
            }
        }
        final Table table = realm.x0.d(DBRFloorResources.class);
        final long nativePtr = table.f;
        final W0_2 columnInfo = (W0_2) realm.x0.a(DBRFloorResources.class);
        final long objectKey = OsObject.createRow(table);
        cache.put(object, objectKey);
        Table.nativeSetLong(nativePtr, columnInfo.e, objectKey, object.realmGet$id(), false);
        Table.nativeSetLong(nativePtr, columnInfo.f, objectKey, object.realmGet$xPos(), false);
        Table.nativeSetLong(nativePtr, columnInfo.g, objectKey, object.realmGet$yPos(), false);
        Table.nativeSetLong(nativePtr, columnInfo.h, objectKey, object.realmGet$status(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(nativePtr, columnInfo.i, objectKey, realmGet$name, false);
        } else {
            // Unlike insert, a null name is written as an explicit null with nativeSetNull rather
            // than left untouched.
            Table.nativeSetNull(nativePtr, columnInfo.i, objectKey, false);
        }

        // When the source and stored lists have equal size, each element's row key and the current
        // index go to s_2.b, and the loop index moves to whatever it returns. Otherwise the list
        // is cleared with K() and every key appended in order.
        OsList attributesOsList = new OsList(table.p(objectKey), columnInfo.j);
        RealmList attributesList = object.realmGet$attributes();
        if (attributesList != null && attributesList.size() == attributesOsList.Y()) {
            // Use decrementalUpdate
            int objects = attributesList.size();

            for (int i = 0; i < objects; ) {
                DBDeskAttribute attributesItem = (DBDeskAttribute) attributesList.get(i);
                Long cacheItemIndexattributes = cache.get(attributesItem);
                if (cacheItemIndexattributes == null) {
                    // Uncached elements go through the DBDeskAttribute proxy's insertOrUpdate
                    // rather than insert, so nested elements are written the same way as this
                    // object.
                    cacheItemIndexattributes = com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                }
                i = s_2.b(cacheItemIndexattributes, attributesOsList, i, i, 1);
            }
        } else {
            // Use deleteAll and incrementalUpdate
            attributesOsList.K();
            // K() runs before this null check, so a null attributes list still leaves the stored
            // list empty.
            if (attributesList != null) {
                for (DBDeskAttribute attributesItem : (Iterable<DBDeskAttribute>) attributesList) {
                    Long cacheItemIndexattributes = cache.get(attributesItem);
                    if (cacheItemIndexattributes == null) {
                        cacheItemIndexattributes = com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                    }
                    attributesOsList.k(cacheItemIndexattributes);
                }
            }
        }

        Table.nativeSetBoolean(nativePtr, columnInfo.k, objectKey, object.realmGet$isWorkplace(), false);
        Table.nativeSetLong(nativePtr, columnInfo.l, objectKey, object.realmGet$wsTypeId(), false);
        String realmGet$wsTypeName = object.realmGet$wsTypeName();
        if (realmGet$wsTypeName != null) {
            Table.nativeSetString(nativePtr, columnInfo.m, objectKey, realmGet$wsTypeName, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.m, objectKey, false);
        }
        Table.nativeSetBoolean(nativePtr, columnInfo.n, objectKey, object.realmGet$isBestMatch(), false);
        return objectKey;
    }

    /**
     * Same per-object steps as the single insertOrUpdate, with the table lookups hoisted out of
     * the loop. Cached and same-realm objects are skipped as in the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        final Table table = realm.x0.d(DBRFloorResources.class);
        final long nativePtr = table.f;
        final W0_2 columnInfo = (W0_2) realm.x0.a(DBRFloorResources.class);
        DBRFloorResources object = null;
        while (objects.hasNext()) {
            object = (DBRFloorResources) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().e != null && objProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    cache.put(object, objProxy.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            final long objectKey = OsObject.createRow(table);
            cache.put(object, objectKey);
            Table.nativeSetLong(nativePtr, columnInfo.e, objectKey, object.realmGet$id(), false);
            Table.nativeSetLong(nativePtr, columnInfo.f, objectKey, object.realmGet$xPos(), false);
            Table.nativeSetLong(nativePtr, columnInfo.g, objectKey, object.realmGet$yPos(), false);
            Table.nativeSetLong(nativePtr, columnInfo.h, objectKey, object.realmGet$status(), false);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(nativePtr, columnInfo.i, objectKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.i, objectKey, false);
            }

            OsList attributesOsList = new OsList(table.p(objectKey), columnInfo.j);
            RealmList attributesList = object.realmGet$attributes();
            if (attributesList != null && attributesList.size() == attributesOsList.Y()) {
                // Use decrementalUpdate
                int size = attributesList.size();

                // The loop ends only once s_2.b returns a value of at least size, since i changes
                // through that call alone.
                for (int i = 0; i < size; ) {
                    DBDeskAttribute attributesItem = (DBDeskAttribute) attributesList.get(i);
                    Long cacheItemIndexattributes = cache.get(attributesItem);
                    if (cacheItemIndexattributes == null) {
                        cacheItemIndexattributes = com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                    }
                    i = s_2.b(cacheItemIndexattributes, attributesOsList, i, i, 1);
                }
            } else {
                // Use deleteAll and incrementalUpdate
                attributesOsList.K();
                if (attributesList != null) {
                    for (DBDeskAttribute attributesItem : (Iterable<DBDeskAttribute>) attributesList) {
                        Long cacheItemIndexattributes = cache.get(attributesItem);
                        if (cacheItemIndexattributes == null) {
                            cacheItemIndexattributes = com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy.insertOrUpdate(realm, attributesItem, cache);
                        }
                        attributesOsList.k(cacheItemIndexattributes);
                    }
                }
            }

            Table.nativeSetBoolean(nativePtr, columnInfo.k, objectKey, object.realmGet$isWorkplace(), false);
            Table.nativeSetLong(nativePtr, columnInfo.l, objectKey, object.realmGet$wsTypeId(), false);
            String realmGet$wsTypeName = object.realmGet$wsTypeName();
            if (realmGet$wsTypeName != null) {
                Table.nativeSetString(nativePtr, columnInfo.m, objectKey, realmGet$wsTypeName, false);
            } else {
                Table.nativeSetNull(nativePtr, columnInfo.m, objectKey, false);
            }
            Table.nativeSetBoolean(nativePtr, columnInfo.n, objectKey, object.realmGet$isBestMatch(), false);
        }
    }

    public static DBRFloorResources createDetachedCopy(DBRFloorResources realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData> cache) {
        // Returns null for null input or past the depth limit, so no object deeper than maxDepth
        // is ever created.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
        DBRFloorResources unmanagedObject;
        // On a first visit the unmanaged copy is cached with its depth before any field is filled,
        // so a cycle that leads back to this object returns the cached copy.
        if (cachedObject == null) {
            unmanagedObject = new DBRFloorResources();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DBRFloorResources) cachedObject.b;
            } else {
                unmanagedObject = (DBRFloorResources) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // realmObject is cast to RealmObjectProxy here, so passing a plain unmanaged
        // DBRFloorResources fails with ClassCastException.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$xPos(realmObject.realmGet$xPos());
        unmanagedObject.realmSet$yPos(realmObject.realmGet$yPos());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());

        // Deep copy of attributes
        if (currentDepth == maxDepth) {
            // At maxDepth the list is set to null, not to an empty list, so the detached copy
            // carries no attributes at all.
            unmanagedObject.realmSet$attributes(null);
        } else {
            RealmList managedattributesList = realmObject.realmGet$attributes();
            // The new list is attached first and filled afterwards. Because currentDepth <
            // maxDepth here, nextDepth never exceeds maxDepth; with maxDepth 1, a copy started at
            // depth 0 detaches each attribute at depth 1 with the same cache.
            RealmList unmanagedattributesList = new RealmList();
            unmanagedObject.realmSet$attributes(unmanagedattributesList);
            int nextDepth = currentDepth + 1;
            int size = managedattributesList.size();
            for (int i = 0; i < size; i++) {
                DBDeskAttribute item = com_ixrania_condeco_storage_realm_DBDeskAttributeRealmProxy.createDetachedCopy((DBDeskAttribute) managedattributesList.get(i), nextDepth, maxDepth, cache);
                unmanagedattributesList.add(item);
            }
        }

        unmanagedObject.realmSet$isWorkplace(realmObject.realmGet$isWorkplace());
        unmanagedObject.realmSet$wsTypeId(realmObject.realmGet$wsTypeId());
        unmanagedObject.realmSet$wsTypeName(realmObject.realmGet$wsTypeName());
        unmanagedObject.realmSet$isBestMatch(realmObject.realmGet$isBestMatch());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An object for which RealmObject.isValid is false is not read at all; the fixed text is
        // returned in place of any field access.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: DBRFloorResources =
        // proxy[{id:3},{xPos:10},...,{attributes:RealmList<DBDeskAttribute>[2]},...]. The list
        // appears only as its size, never with its elements.
        StringBuilder stringBuilder = new StringBuilder("DBRFloorResources = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xPos:");
        stringBuilder.append(realmGet$xPos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yPos:");
        stringBuilder.append(realmGet$yPos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attributes:");
        stringBuilder.append("RealmList<DBDeskAttribute>[").append(realmGet$attributes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWorkplace:");
        stringBuilder.append(realmGet$isWorkplace());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wsTypeId:");
        stringBuilder.append(realmGet$wsTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wsTypeName:");
        stringBuilder.append(realmGet$wsTypeName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBestMatch:");
        stringBuilder.append(realmGet$isBestMatch());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Mixes the realm's A.c, the table name and the row key with the usual 17/31 scheme. The
        // key's high and low 32 bits are folded by XOR, so key 0x100000001 contributes 0. The
        // version that equals checks is left out, so equal proxies still get equal hashes.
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
        // Only another proxy of exactly this class can be equal. Two proxies match when their
        // realms have equal A.c and the same y() result, their realms' t0 version IDs are equal,
        // and they point at the same table name and row key, so one row seen at two versions is
        // not equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy aDBRFloorResources = (com_ixrania_condeco_storage_realm_DBRFloorResourcesRealmProxy)o;

        final String path = proxyState.e.A.c;
        final String otherPath = aDBRFloorResources.proxyState.e.A.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        if (proxyState.e.y() != aDBRFloorResources.proxyState.e.y()) {
            return false;
        }

        if (!proxyState.e.t0.getVersionID().equals(aDBRFloorResources.proxyState.e.t0.getVersionID())) {
            return false;
        }

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBRFloorResources.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.Q() != aDBRFloorResources.proxyState.c.Q()) return false;

        return true;
    }
}
