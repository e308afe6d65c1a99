/*
 * Binds a DBRLocation to a stored row in a Realm database and converts it to and from that row.
 * The instance accessors read and write the nine fields of the row held in proxyState, using the
 * column keys kept in columnInfo. The two link fields, country and wsTypes, hold row keys of
 * DBRCountry and DBRWsType objects. The static methods declare the schema and the column keys,
 * import from a JSONObject or a JsonReader, copy an unmanaged object graph into a realm, insert
 * objects by writing table columns directly, and build unmanaged detached copies. Each
 * graph-walking method passes an identity cache on to the DBRCountry and DBRWsType proxies, so an
 * object met twice is handled once. An instance works only after realm$injectObjectContext has
 * copied the thread's object context into it, which newProxyInstance arranges by filling that
 * context just before calling the constructor.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRCountry;
import com.ixrania.condeco.storage.realm.DBRLocation;
import com.ixrania.condeco.storage.realm.DBRWsType;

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

/**
 * Each instance serves exactly one DBRLocation row once its context is injected. Every getter and
 * setter dereferences proxyState and columnInfo, so both must be set before any accessor is used.
 */
@SuppressWarnings("all")
public class com_ixrania_condeco_storage_realm_DBRLocationRealmProxy extends DBRLocation
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialised, by createExpectedObjectSchemaInfo, and then
     * returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this row's table, taken from the thread's object context in
     * realm$injectObjectContext. Fields e through m follow the order set in createColumnInfo, from
     * e for id up to m for assetURL.
     */
    private b1_2 columnInfo;
    private ProxyState<DBRLocation> proxyState;
    /**
     * Filled lazily by realmGet$wsTypes and then reused for the life of the proxy.
     */
    private RealmList<DBRWsType> wsTypesRealmList;

    /**
     * Meant to be reached through newProxyInstance, which loads the thread's object context before
     * this runs. The body calls b() on proxyState, so proxyState has to be set by the time the
     * constructor body executes.
     */
    public com_ixrania_condeco_storage_realm_DBRLocationRealmProxy() {
        proxyState.b();
    }

    /**
     * Copies the realm, the row, the column info and two further context values into a new
     * ProxyState. The early return keeps the first binding when the method is called again, so a
     * proxy never moves to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        // Reads whatever the current thread's context holds at this moment, so that context must
        // be filled right before the proxy is built, as newProxyInstance does.
        final c_2 context = (c_2) BaseRealm.w0.get();
        columnInfo = (b1_2) context.c;
        proxyState = new ProxyState<DBRLocation>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Reads the id column of the bound row with m and narrows the result to int. Like every
     * getter, it calls n() on the realm before touching the row.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.e);
    }

    /**
     * The int is widened for the long setters: B when writing at table level, p when writing
     * through the row.
     */
    @Override
    public void realmSet$id(int value) {
        // Every setter has two paths. When the b flag is set, the write goes straight to the row's
        // table with the row key from Q(), and only if f is also set; otherwise the call returns
        // without error and without writing. When b is not set, n() is called on the realm and the
        // value is written through the row itself.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.e, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.e, value);
    }

    /**
     * The string getters return the stored column value through I. The setters below refuse null,
     * so these columns only receive non-null text through this class.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.f);
    }

    /**
     * Shows the rule that the other string setters repeat for their own columns.
     */
    @Override
    public void realmSet$name(String value) {
        // In the b path the null check comes after the f check. With f unset, a null name is
        // ignored instead of rejected. In the other path, null always throws
        // IllegalArgumentException before anything is written.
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$latitude() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.g);
    }

    /**
     * Same pattern as realmSet$name, for the latitude column g, including the order of the f check
     * and the null check.
     */
    @Override
    public void realmSet$latitude(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'latitude' to null.");
            }
            row.e().C(columnInfo.g, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'latitude' to null.");
        }
        proxyState.c.b(columnInfo.g, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$longitude() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.h);
    }

    /**
     * Same pattern as realmSet$name, for the longitude column h.
     */
    @Override
    public void realmSet$longitude(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
            }
            row.e().C(columnInfo.h, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
        }
        proxyState.c.b(columnInfo.h, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$timeZoneId() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.i);
    }

    /**
     * Same pattern as realmSet$name, for the timeZoneId column i.
     */
    @Override
    public void realmSet$timeZoneId(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timeZoneId' to null.");
            }
            row.e().C(columnInfo.i, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'timeZoneId' to null.");
        }
        proxyState.c.b(columnInfo.i, value);
    }

    /**
     * Returns null when A is true for the country column j. Otherwise G supplies the linked row
     * key, and the realm's t builds a DBRCountry object for that key with an empty list of
     * excluded fields.
     */
    @Override
    public DBRCountry realmGet$country() {
        proxyState.e.n();
        if (proxyState.c.A(columnInfo.j)) {
            return null;
        }
        return (DBRCountry) proxyState.e.t(DBRCountry.class, proxyState.c.G(columnInfo.j), Collections.<String>emptyList());
    }

    /**
     * A null value clears the link with u instead of writing a key. A non-null value must end up
     * as a proxy, because its row key is read through realmGet$proxyState.
     */
    @Override
    public void realmSet$country(DBRCountry value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            // When g holds the name "country", the b path returns before anything changes, so the
            // link stays as it was.
            if (proxyState.g.contains("country")) {
                return;
            }
            // An unmanaged country is copied into the Realm before it is linked
            if (value != null && !RealmObject.isManaged(value)) {
                value = (DBRCountry) ((Realm) proxyState.e).C(value);
            }

            final Row row = proxyState.c;

            if (value == null) {
                row.u(columnInfo.j);
                return;
            }

            // a() is called with the value before the value's row key is read from its own proxy
            // state. The key from Q() is what gets stored in column j.
            proxyState.a(value);

            // Writes at table level with this row's key, like the other b-path writes.
            row.e().A(columnInfo.j, row.Q(), ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
            return;
        }

        proxyState.e.n();
        if (value == null) {
            proxyState.c.u(columnInfo.j);
            return;
        }
        proxyState.a(value);
        proxyState.c.n(columnInfo.j, ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$enableSelfCertification() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.k);
    }

    /**
     * Same two paths as the other scalar setters: y on the table when b is set, f on the row
     * otherwise.
     */
    @Override
    public void realmSet$enableSelfCertification(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.k, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.k, value);
    }

    /**
     * The first call wraps the OsList for column l in a RealmList and stores it. Later calls
     * return that same instance, so callers see one list object across calls.
     */
    @Override
    public RealmList<DBRWsType> realmGet$wsTypes() {
        proxyState.e.n();
        // use the cached value if available
        if (wsTypesRealmList != null) {
            return wsTypesRealmList;
        } else {
            OsList osList = proxyState.c.o(columnInfo.l);
            wsTypesRealmList = new RealmList<DBRWsType>(proxyState.e, osList, DBRWsType.class);
            return wsTypesRealmList;
        }
    }

    /**
     * Replaces the row's list of wsTypes links with the entries of value. A null value leaves the
     * list empty.
     */
    @Override
    public void realmSet$wsTypes(RealmList<DBRWsType> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            // When g holds the name "wsTypes", the b path returns before the list is touched.
            if (proxyState.g.contains("wsTypes")) {
                return;
            }
            // Unmanaged items are copied into the Realm before they are linked
            if (value != null && !value.z()) {
                final Realm realm = (Realm) proxyState.e;
                final RealmList<DBRWsType> original = value;
                value = new RealmList<DBRWsType>();
                for (DBRWsType item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((DBRWsType) realm.B(item));
                    }
                }
            }
        }

        // Unlike the other setters, the b path has no return, so both paths end here and share the
        // write below.
        proxyState.e.n();
        OsList osList = proxyState.c.o(columnInfo.l);
        // Example: the stored list has 3 entries. If value also has 3, V overwrites indexes 0 to 2
        // with the new keys. If value has 2, K empties the list and k appends both keys in order.
        if (value != null && value.size() == osList.Y()) {
            // Same length: overwrite each entry in place
            int size = value.size();
            for (int i = 0; i < size; i++) {
                DBRWsType linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.V(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().c.Q());
            }
        } else {
            // A null value stops here with the list already emptied, so setting null removes all
            // links instead of keeping the old ones.
            osList.K();
            if (value == null) {
                return;
            }
            int size = value.size();
            for (int i = 0; i < size; i++) {
                DBRWsType linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).realmGet$proxyState().c.Q());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$assetURL() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.m);
    }

    /**
     * Same pattern as realmSet$name, for the assetURL column m.
     */
    @Override
    public void realmSet$assetURL(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'assetURL' to null.");
            }
            row.e().C(columnInfo.m, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'assetURL' to null.");
        }
        proxyState.c.b(columnInfo.m, value);
    }

    /**
     * Declares the nine properties in the same order as columns e to m. The seven scalar ones are
     * added through b with two boolean flags. The two link properties are added through a with
     * their target class names: country to one DBRCountry and wsTypes to a list of DBRWsType.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 9 given here matches the number of properties declared below.
        io.realm.internal.o_2 builder = new io.realm.internal.o_2(9, "DBRLocation");
        builder.b("id", RealmFieldType.INTEGER, false, true);
        builder.b("name", RealmFieldType.STRING, false, true);
        builder.b("latitude", RealmFieldType.STRING, false, true);
        builder.b("longitude", RealmFieldType.STRING, false, true);
        builder.b("timeZoneId", RealmFieldType.STRING, false, true);
        builder.a("country", RealmFieldType.OBJECT, "DBRCountry");
        builder.b("enableSelfCertification", RealmFieldType.BOOLEAN, false, true);
        builder.a("wsTypes", RealmFieldType.LIST, "DBRWsType");
        builder.b("assetURL", RealmFieldType.STRING, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Looks up each property of the DBRLocation schema by name and stores the returned key in its
     * own field. The accessors and the static writers reach columns only through these fields, so
     * a property name used here must match the one declared in createExpectedObjectSchemaInfo.
     */
    public static b1_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        b1_2 columnInfo = new b1_2(9, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRLocation");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("name", "name", objectSchemaInfo);
        columnInfo.g = columnInfo.a("latitude", "latitude", objectSchemaInfo);
        columnInfo.h = columnInfo.a("longitude", "longitude", objectSchemaInfo);
        columnInfo.i = columnInfo.a("timeZoneId", "timeZoneId", objectSchemaInfo);
        columnInfo.j = columnInfo.a("country", "country", objectSchemaInfo);
        columnInfo.k = columnInfo.a("enableSelfCertification", "enableSelfCertification", objectSchemaInfo);
        columnInfo.l = columnInfo.a("wsTypes", "wsTypes", objectSchemaInfo);
        columnInfo.m = columnInfo.a("assetURL", "assetURL", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBRLocation";
    }

    /**
     * Creates the object through the realm's E and then copies over only the keys that are present
     * in the JSON. update is only passed on to the nested imports of country and wsTypes.
     */
    @SuppressWarnings("cast")
    public static DBRLocation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Link fields present in the JSON are named in this list, which is handed to E along with
        // the class. The initial capacity of 2 covers the two link fields.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("country")) {
            excludeFields.add("country");
        }
        if (json.has("wsTypes")) {
            excludeFields.add("wsTypes");
        }
        DBRLocation obj = (DBRLocation) realm.E(DBRLocation.class, excludeFields);

        // A missing key leaves its field untouched. An explicit null for id or
        // enableSelfCertification throws right here. A null for a string key is passed on to the
        // setter, which then applies its own null rule.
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
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                obj.realmSet$latitude(null);
            } else {
                obj.realmSet$latitude((String) json.getString("latitude"));
            }
        }
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                obj.realmSet$longitude(null);
            } else {
                obj.realmSet$longitude((String) json.getString("longitude"));
            }
        }
        if (json.has("timeZoneId")) {
            if (json.isNull("timeZoneId")) {
                obj.realmSet$timeZoneId(null);
            } else {
                obj.realmSet$timeZoneId((String) json.getString("timeZoneId"));
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                obj.realmSet$country(null);
            } else {
                // The nested object goes through the DBRCountry proxy's own JSON import with the
                // same update flag, and the result is linked through the setter.
                DBRCountry countryObj = com_ixrania_condeco_storage_realm_DBRCountryRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("country"), update);
                obj.realmSet$country(countryObj);
            }
        }
        if (json.has("enableSelfCertification")) {
            if (json.isNull("enableSelfCertification")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enableSelfCertification' to null.");
            } else {
                obj.realmSet$enableSelfCertification((boolean) json.getBoolean("enableSelfCertification"));
            }
        }
        if (json.has("wsTypes")) {
            if (json.isNull("wsTypes")) {
                obj.realmSet$wsTypes(null);
            } else {
                // Existing entries are removed first, so the JSON array replaces the list instead
                // of adding to it. For example, an array of two objects leaves exactly two
                // entries, each imported by the DBRWsType proxy.
                obj.realmGet$wsTypes().clear();
                JSONArray array = json.getJSONArray("wsTypes");
                for (int i = 0; i < array.length(); i++) {
                    DBRWsType item = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$wsTypes().add(item);
                }
            }
        }
        if (json.has("assetURL")) {
            if (json.isNull("assetURL")) {
                obj.realmSet$assetURL(null);
            } else {
                obj.realmSet$assetURL((String) json.getString("assetURL"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged DBRLocation. Only at the end is it
     * copied into the realm with B, and that copy is returned rather than obj.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DBRLocation createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final DBRLocation obj = new DBRLocation();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null id is not skipped. The exception built by s_2.f from the reader and
                    // the message is thrown, stopping the parse in the middle of the object.
                    throw s_2.f(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the setter runs, so the reader
                    // moves on to the next name.
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$latitude(null);
                } else {
                    obj.realmSet$latitude((String) reader.nextString());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$longitude(null);
                } else {
                    obj.realmSet$longitude((String) reader.nextString());
                }
            } else if (name.equals("timeZoneId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$timeZoneId(null);
                } else {
                    obj.realmSet$timeZoneId((String) reader.nextString());
                }
            } else if (name.equals("country")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$country(null);
                } else {
                    // The nested stream import consumes the whole country object, leaving the
                    // reader at the next name of this object.
                    DBRCountry countryObj = com_ixrania_condeco_storage_realm_DBRCountryRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$country(countryObj);
                }
            } else if (name.equals("enableSelfCertification")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'enableSelfCertification' to null.");
                } else {
                    obj.realmSet$enableSelfCertification((boolean) reader.nextBoolean());
                }
            } else if (name.equals("wsTypes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$wsTypes(null);
                } else {
                    // A fresh list is set first. The array items are then appended through the
                    // getter, each one read by the DBRWsType proxy's stream import.
                    obj.realmSet$wsTypes(new RealmList<DBRWsType>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBRWsType item = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$wsTypes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("assetURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$assetURL(null);
                } else {
                    obj.realmSet$assetURL((String) reader.nextString());
                }
            } else {
                // An unknown name is skipped together with its whole value, nested objects and
                // arrays included, so extra JSON keys do not stop the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        return (DBRLocation) realm.B(obj);
    }

    /**
     * Wraps an existing row in a new proxy for the given realm.
     */
    public static com_ixrania_condeco_storage_realm_DBRLocationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The constructor picks up the realm, row and column info from the thread's object context
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        // Column info comes from the realm's w() lookup for DBRLocation, so the proxy uses that
        // realm's column keys.
        objectContext.b(realm, row, realm.w().a(DBRLocation.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBRLocationRealmProxy obj = new com_ixrania_condeco_storage_realm_DBRLocationRealmProxy();
        // a() runs as soon as the constructor returns, so the context is filled only for this one
        // construction.
        objectContext.a();
        return obj;
    }

    /**
     * Returns the stored object for object in this realm, copying it only when needed.
     */
    public static DBRLocation copyOrUpdate(Realm realm, b1_2 columnInfo, DBRLocation object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            if (proxyState.e != null) {
                final BaseRealm otherRealm = proxyState.e;
                // An object from a realm with a different s is refused with
                // IllegalArgumentException. One from a realm whose A.c string equals this realm's
                // is returned unchanged, with no copy. Frozen objects skip both checks and go on
                // to the cache and copy.
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        // An object already copied earlier in the same call tree comes back from the cache, so a
        // graph that reaches it twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRLocation) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates one new row from newObject's fields, then links country and wsTypes, copying them as
     * needed through their proxies' copyOrUpdate.
     */
    public static DBRLocation copy(Realm realm, b1_2 columnInfo, DBRLocation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRLocation) cachedRealmObject;
        }

        Table table = realm.x0.d(DBRLocation.class);
        // Only the seven scalar columns go into the builder. The two link fields need row keys of
        // objects that may not be stored yet, so they are set through the new proxy afterwards.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.x(columnInfo.e, newObject.realmGet$id());
        builder.B(columnInfo.f, newObject.realmGet$name());
        builder.B(columnInfo.g, newObject.realmGet$latitude());
        builder.B(columnInfo.h, newObject.realmGet$longitude());
        builder.B(columnInfo.i, newObject.realmGet$timeZoneId());
        builder.v(columnInfo.k, newObject.realmGet$enableSelfCertification());
        builder.B(columnInfo.m, newObject.realmGet$assetURL());

        com_ixrania_condeco_storage_realm_DBRLocationRealmProxy realmObjectCopy = newProxyInstance(realm, builder.D());
        // Registered before any link is followed, so if the country or a wsTypes item leads back
        // to newObject, the nested copy gets this proxy from the cache instead of recursing
        // without end.
        cache.put(newObject, realmObjectCopy);

        // Links are set after the row exists
        DBRCountry countryObj = newObject.realmGet$country();
        B0_2 schema = realm.x0;
        // A null country is written explicitly through the setter, which clears the link with u.
        if (countryObj == null) {
            realmObjectCopy.realmSet$country(null);
        } else {
            DBRCountry cachecountry = (DBRCountry) cache.get(countryObj);
            if (cachecountry != null) {
                realmObjectCopy.realmSet$country(cachecountry);
            } else {
                realmObjectCopy.realmSet$country(com_ixrania_condeco_storage_realm_DBRCountryRealmProxy.copyOrUpdate(realm, (T0_2) schema.a(DBRCountry.class), countryObj, update, cache, flags));
            }
        }

        RealmList<DBRWsType> wsTypesList = newObject.realmGet$wsTypes();
        // A null source list leaves the new row's list untouched. Otherwise the list is cleared
        // and refilled in source order, reusing cached copies. Example: a source list [a, b, a]
        // yields three entries, with a copied once.
        if (wsTypesList != null) {
            RealmList<DBRWsType> wsTypesRealmList = realmObjectCopy.realmGet$wsTypes();
            wsTypesRealmList.clear();
            for (int i = 0; i < wsTypesList.size(); i++) {
                DBRWsType itemswsTypes = wsTypesList.get(i);
                DBRWsType cachewsTypes = (DBRWsType) cache.get(itemswsTypes);
                if (cachewsTypes != null) {
                    wsTypesRealmList.add(cachewsTypes);
                } else {
                    wsTypesRealmList.add(com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.copyOrUpdate(realm, (m1_2) schema.a(DBRWsType.class), itemswsTypes, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into a new row and returns its row key. A managed object already in this realm
     * is not written again.
     */
    public static long insert(Realm realm, DBRLocation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            // A managed, unfrozen object whose realm has the same A.c string as this one is
            // already stored, so its existing row key is returned.
            if (proxyState.e != null && proxyState.e.A.c.equals(realm.A.c)) {
                return proxyState.c.Q();
            }
        }
        Table table = realm.x0.d(DBRLocation.class);
        long tableNativePtr = table.f;
        b1_2 columnInfo = (b1_2) realm.x0.a(DBRLocation.class);
        // The row is created and cached before any link is followed, for the same reason as in
        // copy: a path back to this object ends at its cached key.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        long idNativeValue = object.realmGet$id();
        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, idNativeValue, false);
        String nameNativeValue = object.realmGet$name();
        // A null string is not written at all, so that column keeps what createRow gave it.
        // insertOrUpdate writes an explicit null instead.
        if (nameNativeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, nameNativeValue, false);
        }
        String latitudeNativeValue = object.realmGet$latitude();
        if (latitudeNativeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, latitudeNativeValue, false);
        }
        String longitudeNativeValue = object.realmGet$longitude();
        if (longitudeNativeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, longitudeNativeValue, false);
        }
        String timeZoneIdNativeValue = object.realmGet$timeZoneId();
        if (timeZoneIdNativeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, timeZoneIdNativeValue, false);
        }

        DBRCountry countryObj = object.realmGet$country();
        // A null country writes nothing. A non-null one is inserted first unless its key is
        // already in the cache, and is then linked by that key.
        if (countryObj != null) {
            Long cachecountry = cache.get(countryObj);
            if (cachecountry == null) {
                cachecountry = com_ixrania_condeco_storage_realm_DBRCountryRealmProxy.insert(realm, countryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.j, objKey, cachecountry, false);
        }
        boolean enableSelfCertificationNativeValue = object.realmGet$enableSelfCertification();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.k, objKey, enableSelfCertificationNativeValue, false);

        RealmList<DBRWsType> wsTypesList = object.realmGet$wsTypes();
        if (wsTypesList != null) {
            // Items are appended with k in iteration order. An item already in the cache is linked
            // by its cached key and is not inserted a second time.
            OsList wsTypesOsList = new OsList(table.p(objKey), columnInfo.l);
            for (DBRWsType wsTypesItem : wsTypesList) {
                Long cacheItemIndexwsTypes = cache.get(wsTypesItem);
                if (cacheItemIndexwsTypes == null) {
                    cacheItemIndexwsTypes = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.insert(realm, wsTypesItem, cache);
                }
                wsTypesOsList.k(cacheItemIndexwsTypes);
            }
        }

        String assetURLNativeValue = object.realmGet$assetURL();
        if (assetURLNativeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, assetURLNativeValue, false);
        }
        return objKey;
    }

    /**
     * Looks up the table, its native pointer and the column info once, then handles each element
     * like the single insert, writing the same columns in the same way.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRLocation.class);
        long tableNativePtr = table.f;
        b1_2 columnInfo = (b1_2) realm.x0.a(DBRLocation.class);
        DBRLocation object = null;
        while (objects.hasNext()) {
            object = (DBRLocation) objects.next();
            // Elements already in the cache were handled earlier in this call tree, such as a
            // duplicate earlier in the iterator, and are skipped.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
                    if (proxyState.e != null && proxyState.e.A.c.equals(realm.A.c)) {
                        // A managed object of the same realm only has its existing key recorded,
                        // and the loop moves on to the next element.
                        cache.put(object, proxyState.c.Q());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                long idNativeValue = object.realmGet$id();
                Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, idNativeValue, false);
                String nameNativeValue = object.realmGet$name();
                if (nameNativeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, nameNativeValue, false);
                }
                String latitudeNativeValue = object.realmGet$latitude();
                if (latitudeNativeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, latitudeNativeValue, false);
                }
                String longitudeNativeValue = object.realmGet$longitude();
                if (longitudeNativeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, longitudeNativeValue, false);
                }
                String timeZoneIdNativeValue = object.realmGet$timeZoneId();
                if (timeZoneIdNativeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, timeZoneIdNativeValue, false);
                }

                DBRCountry countryObj = object.realmGet$country();
                if (countryObj != null) {
                    Long cachecountry = cache.get(countryObj);
                    if (cachecountry == null) {
                        cachecountry = com_ixrania_condeco_storage_realm_DBRCountryRealmProxy.insert(realm, countryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.j, objKey, cachecountry, false);
                }
                boolean enableSelfCertificationNativeValue = object.realmGet$enableSelfCertification();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.k, objKey, enableSelfCertificationNativeValue, false);

                RealmList<DBRWsType> wsTypesList = object.realmGet$wsTypes();
                if (wsTypesList != null) {
                    OsList wsTypesOsList = new OsList(table.p(objKey), columnInfo.l);
                    for (DBRWsType wsTypesItem : wsTypesList) {
                        Long cacheItemIndexwsTypes = cache.get(wsTypesItem);
                        if (cacheItemIndexwsTypes == null) {
                            cacheItemIndexwsTypes = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.insert(realm, wsTypesItem, cache);
                        }
                        wsTypesOsList.k(cacheItemIndexwsTypes);
                    }
                }

                String assetURLNativeValue = object.realmGet$assetURL();
                if (assetURLNativeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, assetURLNativeValue, false);
                }
            }
        }
    }

    /**
     * Unlike insert, this writes every column: null strings with nativeSetNull and a null country
     * with nativeNullifyLink. The wsTypes list is reconciled instead of only appended to. Each
     * object not already in this realm gets a new row from createRow.
     */
    public static long insertOrUpdate(Realm realm, DBRLocation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            if (proxyState.e != null && proxyState.e.A.c.equals(realm.A.c)) {
                return proxyState.c.Q();
            }
        }
        Table table = realm.x0.d(DBRLocation.class);
        long tableNativePtr = table.f;
        b1_2 columnInfo = (b1_2) realm.x0.a(DBRLocation.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        long idNativeValue = object.realmGet$id();
        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, idNativeValue, false);
        String nameNativeValue = object.realmGet$name();
        if (nameNativeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, nameNativeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        String latitudeNativeValue = object.realmGet$latitude();
        if (latitudeNativeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, latitudeNativeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
        }
        String longitudeNativeValue = object.realmGet$longitude();
        if (longitudeNativeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, longitudeNativeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
        }
        String timeZoneIdNativeValue = object.realmGet$timeZoneId();
        if (timeZoneIdNativeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, timeZoneIdNativeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        }

        DBRCountry countryObj = object.realmGet$country();
        if (countryObj != null) {
            Long cachecountry = cache.get(countryObj);
            if (cachecountry == null) {
                cachecountry = com_ixrania_condeco_storage_realm_DBRCountryRealmProxy.insertOrUpdate(realm, countryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.j, objKey, cachecountry, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.j, objKey);
        }
        boolean enableSelfCertificationNativeValue = object.realmGet$enableSelfCertification();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.k, objKey, enableSelfCertificationNativeValue, false);

        // The OsList is opened on the new row before its size Y() is compared with the size of the
        // source list.
        OsList wsTypesOsList = new OsList(table.p(objKey), columnInfo.l);
        RealmList<DBRWsType> wsTypesList = object.realmGet$wsTypes();
        if (wsTypesList != null && wsTypesList.size() == wsTypesOsList.Y()) {
            // Same length: overwrite each entry in place
            int objects = wsTypesList.size();
            // The loop has no update clause. i advances only through the value s_2.b returns, and
            // the loop ends once that value reaches objects.
            for (int i = 0; i < objects; ) {
                DBRWsType wsTypesItem = wsTypesList.get(i);
                Long cacheItemIndexwsTypes = cache.get(wsTypesItem);
                if (cacheItemIndexwsTypes == null) {
                    cacheItemIndexwsTypes = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.insertOrUpdate(realm, wsTypesItem, cache);
                }
                i = s_2.b(cacheItemIndexwsTypes, wsTypesOsList, i, i, 1);
            }
        } else {
            // When the sizes differ or the source is null, K empties the list. Each item is then
            // appended, after being inserted or updated if it has no cached key. A null source
            // leaves the list empty.
            wsTypesOsList.K();
            if (wsTypesList != null) {
                for (DBRWsType wsTypesItem : wsTypesList) {
                    Long cacheItemIndexwsTypes = cache.get(wsTypesItem);
                    if (cacheItemIndexwsTypes == null) {
                        cacheItemIndexwsTypes = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.insertOrUpdate(realm, wsTypesItem, cache);
                    }
                    wsTypesOsList.k(cacheItemIndexwsTypes);
                }
            }
        }

        String assetURLNativeValue = object.realmGet$assetURL();
        if (assetURLNativeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, assetURLNativeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
        }
        return objKey;
    }

    /**
     * Applies the single insertOrUpdate's column handling to each element, with the table and
     * column info looked up once for the whole batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRLocation.class);
        long tableNativePtr = table.f;
        b1_2 columnInfo = (b1_2) realm.x0.a(DBRLocation.class);
        DBRLocation object = null;
        while (objects.hasNext()) {
            object = (DBRLocation) objects.next();
            // Elements already in the cache, such as duplicates earlier in the iterator or objects
            // reached through links, are skipped.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
                    if (proxyState.e != null && proxyState.e.A.c.equals(realm.A.c)) {
                        cache.put(object, proxyState.c.Q());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                long idNativeValue = object.realmGet$id();
                Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, idNativeValue, false);
                String nameNativeValue = object.realmGet$name();
                if (nameNativeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, nameNativeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
                }
                String latitudeNativeValue = object.realmGet$latitude();
                if (latitudeNativeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, latitudeNativeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
                }
                String longitudeNativeValue = object.realmGet$longitude();
                if (longitudeNativeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, longitudeNativeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
                }
                String timeZoneIdNativeValue = object.realmGet$timeZoneId();
                if (timeZoneIdNativeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, timeZoneIdNativeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
                }

                DBRCountry countryObj = object.realmGet$country();
                if (countryObj != null) {
                    Long cachecountry = cache.get(countryObj);
                    if (cachecountry == null) {
                        cachecountry = com_ixrania_condeco_storage_realm_DBRCountryRealmProxy.insertOrUpdate(realm, countryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.j, objKey, cachecountry, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.j, objKey);
                }
                boolean enableSelfCertificationNativeValue = object.realmGet$enableSelfCertification();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.k, objKey, enableSelfCertificationNativeValue, false);

                OsList wsTypesOsList = new OsList(table.p(objKey), columnInfo.l);
                RealmList<DBRWsType> wsTypesList = object.realmGet$wsTypes();
                if (wsTypesList != null && wsTypesList.size() == wsTypesOsList.Y()) {
                    // Same length: overwrite each entry in place
                    int objectsCount = wsTypesList.size();
                    // As in the single version, i advances only through the return value of s_2.b.
                    for (int i = 0; i < objectsCount; ) {
                        DBRWsType wsTypesItem = wsTypesList.get(i);
                        Long cacheItemIndexwsTypes = cache.get(wsTypesItem);
                        if (cacheItemIndexwsTypes == null) {
                            cacheItemIndexwsTypes = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.insertOrUpdate(realm, wsTypesItem, cache);
                        }
                        i = s_2.b(cacheItemIndexwsTypes, wsTypesOsList, i, i, 1);
                    }
                } else {
                    wsTypesOsList.K();
                    if (wsTypesList != null) {
                        for (DBRWsType wsTypesItem : wsTypesList) {
                            Long cacheItemIndexwsTypes = cache.get(wsTypesItem);
                            if (cacheItemIndexwsTypes == null) {
                                cacheItemIndexwsTypes = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.insertOrUpdate(realm, wsTypesItem, cache);
                            }
                            wsTypesOsList.k(cacheItemIndexwsTypes);
                        }
                    }
                }

                String assetURLNativeValue = object.realmGet$assetURL();
                if (assetURLNativeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, assetURLNativeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links no deeper than maxDepth. The cache
     * is shared with the nested proxies so each object gets one copy.
     */
    public static DBRLocation createDetachedCopy(DBRLocation realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.x_2> cache) {
        // Null input, or a depth past maxDepth, yields null. For example, with maxDepth 0 the top
        // object's scalars are copied, but its wsTypes list becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.x_2 cachedObject = cache.get(realmObject);
        DBRLocation unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBRLocation();
            // The cache entry keeps the depth of this visit in a and the unmanaged copy in b.
            cache.put(realmObject, new io.realm.internal.x_2(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DBRLocation) cachedObject.b;
            }
            // Example: an object first reached at depth 3 is reached again at depth 1. Because 1
            // is less than 3, the same copy is refilled from depth 1 and a becomes 1, so its links
            // can reach two levels further. A later visit at depth 2 returns the copy as it is.
            unmanagedObject = (DBRLocation) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$latitude(realmObject.realmGet$latitude());
        unmanagedObject.realmSet$longitude(realmObject.realmGet$longitude());
        unmanagedObject.realmSet$timeZoneId(realmObject.realmGet$timeZoneId());

        // Deep copy of country
        unmanagedObject.realmSet$country(com_ixrania_condeco_storage_realm_DBRCountryRealmProxy.createDetachedCopy(realmObject.realmGet$country(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$enableSelfCertification(realmObject.realmGet$enableSelfCertification());

        // Deep copy of wsTypes
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null instead of an empty list, so a copy cut
            // off here differs from one whose stored list had no items.
            unmanagedObject.realmSet$wsTypes(null);
        } else {
            RealmList<DBRWsType> managedwsTypesList = realmObject.realmGet$wsTypes();
            RealmList<DBRWsType> unmanagedwsTypesList = new RealmList<DBRWsType>();
            // The new list is attached before it is filled, and each item is copied one level
            // deeper. An item that the DBRWsType proxy returns as null is still added.
            unmanagedObject.realmSet$wsTypes(unmanagedwsTypesList);
            int nextDepth = currentDepth + 1;
            int size = managedwsTypesList.size();
            for (int i = 0; i < size; i++) {
                DBRWsType item = com_ixrania_condeco_storage_realm_DBRWsTypeRealmProxy.createDetachedCopy(managedwsTypesList.get(i), nextDepth, maxDepth, cache);
                unmanagedwsTypesList.add(item);
            }
        }

        unmanagedObject.realmSet$assetURL(realmObject.realmGet$assetURL());

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for an invalid proxy without reading the row. Otherwise it lists
     * each field in schema order, showing country only as its type name or null and wsTypes only
     * by size, so linked objects are never expanded. Example: two wsTypes show as
     * {wsTypes:RealmList<DBRWsType>[2]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBRLocation = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeZoneId:");
        stringBuilder.append(realmGet$timeZoneId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? "DBRCountry" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enableSelfCertification:");
        stringBuilder.append(realmGet$enableSelfCertification());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wsTypes:");
        stringBuilder.append("RealmList<DBRWsType>[").append(realmGet$wsTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetURL:");
        stringBuilder.append(realmGet$assetURL());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set by realm$injectObjectContext, or null before that has run. The static
     * methods read other objects' realm and row through this.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm's A.c string, the table name from n() and the row key, using the 17 and
     * 31 multiplier pattern. The 64-bit key is folded into an int. Example: key 5 contributes 5,
     * while key 4294967297 (2^32 + 1) becomes 4294967296 after the XOR, which the int cast turns
     * into 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long objKey = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and share the realm's A.c string,
     * the y() value, the version ID from t0, the table name and the row key. hashCode reads only
     * values that are among these, so equal proxies always hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_ixrania_condeco_storage_realm_DBRLocationRealmProxy aDBRLocation = (com_ixrania_condeco_storage_realm_DBRLocationRealmProxy) o;

        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = aDBRLocation.proxyState.e;
        String path = realm.A.c;
        String otherPath = otherRealm.A.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.y() != otherRealm.y()) return false;
        // Objects at different versions of the same realm and row are unequal, even when their
        // field values match.
        if (!realm.t0.getVersionID().equals(otherRealm.t0.getVersionID())) {
            return false;
        }

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBRLocation.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.Q() != aDBRLocation.proxyState.c.Q()) return false;

        return true;
    }

}
