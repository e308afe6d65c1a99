/*
 * Gives the DBRoomInfo model its database-backed form: the class extends the model and overrides
 * each realmGet$/realmSet$ accessor to read and write one row, and it also supplies the static
 * schema, column lookup, copy, insert, JSON import and detach routines for this model. Each proxy
 * is built inside a thread-local object context that a factory fills before construction and
 * clears afterward, and realm$injectObjectContext copies the realm, row, column info,
 * default-value flag and excluded fields out of it. Column keys are found once by createColumnInfo
 * and kept in fields e through m of the column info, which every accessor and static routine
 * reads. Links to DBRoom are passed to the DBRoom proxy's matching static methods. Caches keyed by
 * the source object run through the copy, insert and detach calls, so that shared or cyclic
 * objects are handled only once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRoom;
import com.ixrania.condeco.storage.realm.DBRoomInfo;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.o_2;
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

/**
 * Each instance is a live view of one row. Getters read the row on every call, except the two
 * string lists, which are wrapped once and then reused.
 */
public class com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy extends com.ixrania.condeco.storage.realm.DBRoomInfo
        implements RealmObjectProxy {

    /**
     * Passed as the alias argument when the two string-list properties are built in
     * createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";

    /**
     * Stays null until realm$injectObjectContext runs. Every accessor dereferences it, and the
     * accessors use its under-construction flag to pick their write path.
     */
    private ProxyState<com.ixrania.condeco.storage.realm.DBRoomInfo> proxyState;
    /**
     * Holds the column keys this proxy's accessors use. It comes from the thread's object context
     * and has the layout built by createColumnInfo.
     */
    private o1_2 columnInfo;
    /**
     * Lazily created wrapper over the roomServices native list. Once built, the getter returns
     * this same instance.
     */
    private RealmList<java.lang.String> roomServicesRealmList;
    /**
     * Same lazy wrapper as roomServicesRealmList, for the roomFeatures column.
     */
    private RealmList<java.lang.String> roomFeaturesRealmList;

    public com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy() {
        // proxyState is read here, so it must already be set; realm$injectObjectContext is the
        // only code in this class that assigns it. Once construction is marked finished, the
        // setters stop taking the under-construction branch and take the managed branch, which
        // checks validity and writes straight to the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the state from the first call, so a proxy stays bound to the row it
        // was created for.
        if (this.proxyState != null) {
            return;
        }
        // The factories in this class (newProxyInstance, createOrUpdateUsingJsonObject,
        // copyOrUpdate) set this context just before they call the constructor and clear it right
        // after, so the values read here belong to the proxy being built.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (o1_2) context.getColumnInfo();
        this.proxyState = new ProxyState<com.ixrania.condeco.storage.realm.DBRoomInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.e);
    }

    @Override
    public void realmSet$id(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public com.ixrania.condeco.storage.realm.DBRoom realmGet$room() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.f)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.ixrania.condeco.storage.realm.DBRoom.class, proxyState.getRow$realm().getLink(columnInfo.f), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$room(com.ixrania.condeco.storage.realm.DBRoom value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("room")) {
                return;
            }
            // During construction an unmanaged DBRoom is first copied into the realm, because a
            // link can only point at an existing row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.f);
            } else {
                proxyState.checkValidObject(value);
                // The final true argument is the same flag the other construction-time writes pass
                // when they go through the table instead of the row.
                row.getTable().setLink(columnInfo.f, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // After construction, unmanaged values are not copied here. The value goes straight to
            // proxyState.checkValidObject, and only then is its object key read.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.f);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.f, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<java.lang.String> realmGet$roomServices() {
        proxyState.getRealm$realm().checkIfValid();
        if (roomServicesRealmList != null) {
            return roomServicesRealmList;
        } else {
            final OsList osList = proxyState.getRow$realm().getValueList(columnInfo.g, RealmFieldType.STRING_LIST);
            roomServicesRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return roomServicesRealmList;
        }
    }

    @Override
    public void realmSet$roomServices(RealmList<java.lang.String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("roomServices")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        final OsList osList = proxyState.getRow$realm().getValueList(columnInfo.g, RealmFieldType.STRING_LIST);
        // The native list is cleared before anything is added, so the stored list holds exactly
        // the given elements. A null argument therefore leaves it empty rather than untouched.
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Null elements are kept as null entries. For example, ["wifi", null] is stored as two
        // entries, the second one null.
        for (java.util.Iterator<java.lang.String> it = value.iterator(); it.hasNext();) {
            java.lang.String linkedObject = it.next();
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString((java.lang.String) linkedObject);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$setup() {
        // Reads the column keyed by columnInfo.h.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.h);
    }

    @Override
    public void realmSet$setup(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'setup' to null.");
            }
            // During construction the write goes through the table using the row's object key and
            // the same trailing true flag as the other construction-time writes.
            row.getTable().setString(columnInfo.h, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'setup' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.h, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<java.lang.String> realmGet$roomFeatures() {
        proxyState.getRealm$realm().checkIfValid();
        if (roomFeaturesRealmList != null) {
            return roomFeaturesRealmList;
        } else {
            final OsList osList = proxyState.getRow$realm().getValueList(columnInfo.i, RealmFieldType.STRING_LIST);
            roomFeaturesRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return roomFeaturesRealmList;
        }
    }

    @Override
    public void realmSet$roomFeatures(RealmList<java.lang.String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("roomFeatures")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        final OsList osList = proxyState.getRow$realm().getValueList(columnInfo.i, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.util.Iterator<java.lang.String> it = value.iterator(); it.hasNext();) {
            java.lang.String linkedObject = it.next();
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString((java.lang.String) linkedObject);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$roomImages() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.j);
    }

    @Override
    public void realmSet$roomImages(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'roomImages' to null.");
            }
            row.getTable().setString(columnInfo.j, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'roomImages' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.j, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$floorPlan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k);
    }

    @Override
    public void realmSet$floorPlan(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'floorPlan' to null.");
            }
            row.getTable().setString(columnInfo.k, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'floorPlan' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.k, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$wsTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.l);
    }

    @Override
    public void realmSet$wsTypeId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.l, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.l, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isBestMatch() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.m);
    }

    @Override
    public void realmSet$isBestMatch(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.m, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.m, value);
        }
    }

    /**
     * Built once, when the class loads, and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Registers nine properties in field order, with "room" declared as a link to the "DBRoom"
        // class.
        final o_2 builder = new o_2(9, "DBRoomInfo");
        builder.b("id", RealmFieldType.STRING, true, true);
        builder.a("room", RealmFieldType.OBJECT, "DBRoom");
        // String lists are registered as native properties directly on the builder's pointer array
        long roomServicesProperty = Property.nativeCreatePersistedProperty("roomServices", NO_ALIAS,
                Property.convertFromRealmFieldType(RealmFieldType.STRING_LIST, false), false, false);
        // The native pointer goes into builder.b at index builder.c, and builder.c is then
        // advanced, so the following builder.b call writes to the next position after the list
        // property.
        int roomServicesPosition = builder.c;
        builder.b[roomServicesPosition] = roomServicesProperty;
        builder.c = roomServicesPosition + 1;
        // This call is made only after the slot counter has been advanced, so setup lands after
        // roomServices and the properties keep their declared order.
        builder.b("setup", RealmFieldType.STRING, false, true);
        long roomFeaturesProperty = Property.nativeCreatePersistedProperty("roomFeatures", NO_ALIAS,
                Property.convertFromRealmFieldType(RealmFieldType.STRING_LIST, false), false, false);
        // Same manual slot write as for roomServices, this time for the roomFeatures pointer.
        int roomFeaturesPosition = builder.c;
        builder.b[roomFeaturesPosition] = roomFeaturesProperty;
        builder.c = roomFeaturesPosition + 1;
        builder.b("roomImages", RealmFieldType.STRING, false, true);
        builder.b("floorPlan", RealmFieldType.STRING, false, true);
        builder.b("wsTypeId", RealmFieldType.INTEGER, false, true);
        builder.b("isBestMatch", RealmFieldType.BOOLEAN, false, true);
        // The result of builder.c() is the finished schema stored in expectedObjectSchemaInfo.
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static o1_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Looks each property up by name in the stored "DBRoomInfo" object schema and keeps the
        // result in a fixed field: e id, f room, g roomServices, h setup, i roomFeatures, j
        // roomImages, k floorPlan, l wsTypeId, m isBestMatch. Every accessor and static routine
        // here depends on this mapping, so a change here must be matched in all of them.
        o1_2 columnInfo = new o1_2(9, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBRoomInfo");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("room", "room", objectSchemaInfo);
        columnInfo.g = columnInfo.a("roomServices", "roomServices", objectSchemaInfo);
        columnInfo.h = columnInfo.a("setup", "setup", objectSchemaInfo);
        columnInfo.i = columnInfo.a("roomFeatures", "roomFeatures", objectSchemaInfo);
        columnInfo.j = columnInfo.a("roomImages", "roomImages", objectSchemaInfo);
        columnInfo.k = columnInfo.a("floorPlan", "floorPlan", objectSchemaInfo);
        columnInfo.l = columnInfo.a("wsTypeId", "wsTypeId", objectSchemaInfo);
        columnInfo.m = columnInfo.a("isBestMatch", "isBestMatch", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBRoomInfo";
    }

    public static com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        // Wraps an existing row. The context is filled with the realm, the row and this model's
        // column info, with defaults turned off and no excluded fields, so setters run while the
        // proxy is being built write nothing.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(com.ixrania.condeco.storage.realm.DBRoomInfo.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy obj = new com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy();
        // The context is cleared right after construction so the next proxy built on this thread
        // does not pick up this row.
        objectContext.clear();
        return obj;
    }

    public static com.ixrania.condeco.storage.realm.DBRoomInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Collects the link and list keys that appear in the JSON. They are excluded from
        // default-value setting during creation because they are written explicitly below.
        final List<String> excludeFields = new ArrayList<String>(3);
        com.ixrania.condeco.storage.realm.DBRoomInfo obj = null;
        if (update) {
            Table table = realm.getSchema().getTable(com.ixrania.condeco.storage.realm.DBRoomInfo.class);
            final RealmSchema schema = realm.getSchema();
            final long pkColumnIndex = ((o1_2) schema.getColumnInfo(com.ixrania.condeco.storage.realm.DBRoomInfo.class)).e;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing. So in update mode a missing
            // or null id leaves rowIndex at NO_MATCH, and control drops into the create path.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The existing row is wrapped with defaults off, so building the proxy changes
                    // nothing before the JSON values are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), schema.getColumnInfo(com.ixrania.condeco.storage.realm.DBRoomInfo.class), false, Collections.<String>emptyList());
                    obj = new io.realm.com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("room")) {
                excludeFields.add("room");
            }
            if (json.has("roomServices")) {
                excludeFields.add("roomServices");
            }
            if (json.has("roomFeatures")) {
                excludeFields.add("roomFeatures");
            }
            // A present id is required. A JSON null id creates a row with a null primary key,
            // while a missing id key throws IllegalArgumentException.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The true argument turns default values on, so the model's defaults are
                    // applied through the setters, except for the fields in excludeFields.
                    obj = (io.realm.com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy) realm.createObjectInternal(com.ixrania.condeco.storage.realm.DBRoomInfo.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy) realm.createObjectInternal(com.ixrania.condeco.storage.realm.DBRoomInfo.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Keys absent from the JSON leave their columns as they are. A nested "room" object is
        // imported through the DBRoom proxy with the same update flag.
        if (json.has("room")) {
            if (json.isNull("room")) {
                obj.realmSet$room(null);
            } else {
                com.ixrania.condeco.storage.realm.DBRoom roomObj = io.realm.com_ixrania_condeco_storage_realm_DBRoomRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("room"), update);
                obj.realmSet$room(roomObj);
            }
        }
        // The roomServices list is handed, together with the JSON and the update flag, to a_2.s,
        // keyed by "roomServices".
        com.microsoft.intune.mam.a_2.s(realm, obj.realmGet$roomServices(), json, "roomServices", update);
        // obj has finished construction, so a JSON null for setup, roomImages or floorPlan reaches
        // the managed setter, which throws IllegalArgumentException.
        if (json.has("setup")) {
            if (json.isNull("setup")) {
                obj.realmSet$setup(null);
            } else {
                obj.realmSet$setup((java.lang.String) json.getString("setup"));
            }
        }
        com.microsoft.intune.mam.a_2.s(realm, obj.realmGet$roomFeatures(), json, "roomFeatures", update);
        if (json.has("roomImages")) {
            if (json.isNull("roomImages")) {
                obj.realmSet$roomImages(null);
            } else {
                obj.realmSet$roomImages((java.lang.String) json.getString("roomImages"));
            }
        }
        if (json.has("floorPlan")) {
            if (json.isNull("floorPlan")) {
                obj.realmSet$floorPlan(null);
            } else {
                obj.realmSet$floorPlan((java.lang.String) json.getString("floorPlan"));
            }
        }
        // The primitive fields wsTypeId and isBestMatch reject JSON null here, before any setter
        // is called.
        if (json.has("wsTypeId")) {
            if (json.isNull("wsTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wsTypeId' to null.");
            } else {
                obj.realmSet$wsTypeId((int) json.getInt("wsTypeId"));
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

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.ixrania.condeco.storage.realm.DBRoomInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Records whether the id key was seen at all. A JSON null id still counts as found.
        boolean isPrimaryKeyFound = false;
        com.ixrania.condeco.storage.realm.DBRoomInfo obj = new com.ixrania.condeco.storage.realm.DBRoomInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$id(null);
                } else {
                    obj.realmSet$id((java.lang.String) reader.nextString());
                }
                isPrimaryKeyFound = true;
            } else if (name.equals("room")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$room(null);
                } else {
                    // A nested room object is parsed from the same reader by the DBRoom proxy,
                    // which consumes that object's tokens before the loop moves on.
                    com.ixrania.condeco.storage.realm.DBRoom roomObj = io.realm.com_ixrania_condeco_storage_realm_DBRoomRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$room(roomObj);
                }
            } else if (name.equals("roomServices")) {
                // The roomServices and roomFeatures arrays are read from the reader by a_2.h, and
                // the result is passed to the model's setter.
                obj.realmSet$roomServices(com.microsoft.intune.mam.a_2.h(reader));
            } else if (name.equals("setup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$setup(null);
                } else {
                    obj.realmSet$setup((java.lang.String) reader.nextString());
                }
            } else if (name.equals("roomFeatures")) {
                obj.realmSet$roomFeatures(com.microsoft.intune.mam.a_2.h(reader));
            } else if (name.equals("roomImages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$roomImages(null);
                } else {
                    obj.realmSet$roomImages((java.lang.String) reader.nextString());
                }
            } else if (name.equals("floorPlan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$floorPlan(null);
                } else {
                    obj.realmSet$floorPlan((java.lang.String) reader.nextString());
                }
            } else if (name.equals("wsTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Null values for the primitive fields are rejected by throwing what s_2.f
                    // returns for this reader and message.
                    throw s_2.f(reader, "Trying to set non-nullable field 'wsTypeId' to null.");
                } else {
                    obj.realmSet$wsTypeId((int) reader.nextInt());
                }
            } else if (name.equals("isBestMatch")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isBestMatch' to null.");
                } else {
                    obj.realmSet$isBestMatch((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped with their whole value, so extra JSON fields are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // This check runs only after the whole object has been consumed, so a missing id is
        // reported even if it would have come last.
        if (!isPrimaryKeyFound) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // No row is created until parsing has succeeded. An exception thrown earlier leaves the
        // realm untouched.
        return realm.copyToRealm(obj);
    }

    public static com.ixrania.condeco.storage.realm.DBRoomInfo copyOrUpdate(Realm realm, o1_2 columnInfo, DBRoomInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object from another thread is refused. One from the same realm file is
        // returned as is, so copying an object into its own realm is a no-op.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made during this operation, so an
        // object reached twice yields the same managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.ixrania.condeco.storage.realm.DBRoomInfo) cachedRealmObject;
        } else {
            com.ixrania.condeco.storage.realm.DBRoomInfo realmObject = null;
            // Example: with update true, an id already stored switches to update on the existing
            // row, while an absent id resets canUpdate to false and makes a fresh copy, still
            // passing update on so nested rooms can be updated.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getSchema().getTable(com.ixrania.condeco.storage.realm.DBRoomInfo.class);
                long pkColumnIndex = columnInfo.e;
                long rowIndex = table.findFirstString(pkColumnIndex, object.realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        realmObjectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy();
                        // The existing row's proxy is cached before update runs, so a cycle that
                        // leads back to this object during the nested room update finds it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        realmObjectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static com.ixrania.condeco.storage.realm.DBRoomInfo copy(Realm realm, o1_2 columnInfo, DBRoomInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Creates a new row from an object that is not managed here. The row is built in one step
        // from every column except the room link.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.ixrania.condeco.storage.realm.DBRoomInfo) cachedRealmObject;
        } else {
            // room is left out of the builder because its target may still need to be copied. It
            // is set after this row exists.
            OsObjectBuilder builder = new OsObjectBuilder(realm.getSchema().getTable(com.ixrania.condeco.storage.realm.DBRoomInfo.class), flags);
            builder.addString(columnInfo.e, newObject.realmGet$id());
            builder.addStringList(columnInfo.g, newObject.realmGet$roomServices());
            builder.addString(columnInfo.h, newObject.realmGet$setup());
            builder.addStringList(columnInfo.i, newObject.realmGet$roomFeatures());
            builder.addString(columnInfo.j, newObject.realmGet$roomImages());
            builder.addString(columnInfo.k, newObject.realmGet$floorPlan());
            builder.addInteger(columnInfo.l, newObject.realmGet$wsTypeId());
            builder.addBoolean(columnInfo.m, newObject.realmGet$isBestMatch());
            final UncheckedRow row = builder.createNewObject();
            io.realm.com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // The new copy is cached before room is resolved, so a room whose graph leads back to
            // this object links to the copy instead of recursing forever.
            cache.put(newObject, realmObjectCopy);
            com.ixrania.condeco.storage.realm.DBRoom roomObj = newObject.realmGet$room();
            // realmObjectCopy has finished construction, so these realmSet$room calls take the
            // managed branch and write the link straight to the row.
            if (roomObj == null) {
                realmObjectCopy.realmSet$room(null);
            } else {
                com.ixrania.condeco.storage.realm.DBRoom cachedroom = (com.ixrania.condeco.storage.realm.DBRoom) cache.get(roomObj);
                if (cachedroom != null) {
                    realmObjectCopy.realmSet$room(cachedroom);
                } else {
                    // An uncached room is copied or updated through the DBRoom proxy with the same
                    // update flag, cache and import flags.
                    realmObjectCopy.realmSet$room(io.realm.com_ixrania_condeco_storage_realm_DBRoomRealmProxy.copyOrUpdate(realm, (p1_2) realm.getSchema().getColumnInfo(com.ixrania.condeco.storage.realm.DBRoom.class), roomObj, update, cache, flags));
                }
            }
            return realmObjectCopy;
        }
    }

    public static long insert(Realm realm, DBRoomInfo object, Map<RealmModel,Long> cache) {
        // An object already managed by this same live realm is not written again; its existing
        // object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getSchema().getTable(com.ixrania.condeco.storage.realm.DBRoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        o1_2 columnInfo = (o1_2) realm.getSchema().getColumnInfo(com.ixrania.condeco.storage.realm.DBRoomInfo.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id skips the lookup and goes straight to row creation with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex != Table.NO_MATCH) {
            // a plain insert never overwrites an existing row with the same primary key
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        } else {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The key is cached before the room link is followed, so a cycle that comes back here
        // reuses this row.
        cache.put(object, rowIndex);
        com.ixrania.condeco.storage.realm.DBRoom roomObj = object.realmGet$room();
        // A cached room reuses its stored key. Otherwise the DBRoom proxy's insert adds it and
        // returns the key to link to.
        if (roomObj != null) {
            Long cacheroom = cache.get(roomObj);
            if (cacheroom == null) {
                cacheroom = com_ixrania_condeco_storage_realm_DBRoomRealmProxy.insert(realm, roomObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheroom, false);
        }
        RealmList<java.lang.String> roomServicesList = object.realmGet$roomServices();
        // Only non-null lists are written, and null elements become null entries. The row is new,
        // so a null list leaves it empty.
        if (roomServicesList != null) {
            OsList roomServicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.g);
            for (java.lang.String roomServicesItem : roomServicesList) {
                if (roomServicesItem == null) {
                    roomServicesOsList.addNull();
                } else {
                    roomServicesOsList.addString(roomServicesItem);
                }
            }
        }
        // Null strings are skipped, leaving the new row's column as it was created. The primitive
        // columns below are always written.
        java.lang.String realmGetsetup = object.realmGet$setup();
        if (realmGetsetup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGetsetup, false);
        }
        RealmList<java.lang.String> roomFeaturesList = object.realmGet$roomFeatures();
        if (roomFeaturesList != null) {
            OsList roomFeaturesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.i);
            for (java.lang.String roomFeaturesItem : roomFeaturesList) {
                if (roomFeaturesItem == null) {
                    roomFeaturesOsList.addNull();
                } else {
                    roomFeaturesOsList.addString(roomFeaturesItem);
                }
            }
        }
        java.lang.String realmGetroomImages = object.realmGet$roomImages();
        if (realmGetroomImages != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGetroomImages, false);
        }
        java.lang.String realmGetfloorPlan = object.realmGet$floorPlan();
        if (realmGetfloorPlan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGetfloorPlan, false);
        }
        long realmGetwsTypeId = object.realmGet$wsTypeId();
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGetwsTypeId, false);
        boolean realmGetisBestMatch = object.realmGet$isBestMatch();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, realmGetisBestMatch, false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table, native pointer and column keys are fetched once and reused for every object
        // in the iterator.
        Table table = realm.getSchema().getTable(com.ixrania.condeco.storage.realm.DBRoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        o1_2 columnInfo = (o1_2) realm.getSchema().getColumnInfo(com.ixrania.condeco.storage.realm.DBRoomInfo.class);
        long pkColumnIndex = columnInfo.e;
        com.ixrania.condeco.storage.realm.DBRoomInfo object = null;
        while (objects.hasNext()) {
            object = (com.ixrania.condeco.storage.realm.DBRoomInfo) objects.next();
            // Objects already in the cache were inserted earlier in this operation, possibly as
            // another object's room, so they are skipped.
            if(!cache.containsKey(object)) {
                // A managed object of this same realm is only recorded with its existing key, so
                // links from other objects can still find it.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // As in the single-object insert, a matching id throws instead of overwriting the
                // stored row.
                if (rowIndex != Table.NO_MATCH) {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                } else {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                com.ixrania.condeco.storage.realm.DBRoom roomObj = object.realmGet$room();
                if (roomObj != null) {
                    Long cacheroom = cache.get(roomObj);
                    if (cacheroom == null) {
                        cacheroom = com_ixrania_condeco_storage_realm_DBRoomRealmProxy.insert(realm, roomObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheroom, false);
                }
                RealmList<java.lang.String> roomServicesList = object.realmGet$roomServices();
                if (roomServicesList != null) {
                    OsList roomServicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.g);
                    for (java.lang.String roomServicesItem : roomServicesList) {
                        if (roomServicesItem == null) {
                            roomServicesOsList.addNull();
                        } else {
                            roomServicesOsList.addString(roomServicesItem);
                        }
                    }
                }
                java.lang.String realmGetsetup = object.realmGet$setup();
                if (realmGetsetup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGetsetup, false);
                }
                RealmList<java.lang.String> roomFeaturesList = object.realmGet$roomFeatures();
                if (roomFeaturesList != null) {
                    OsList roomFeaturesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.i);
                    for (java.lang.String roomFeaturesItem : roomFeaturesList) {
                        if (roomFeaturesItem == null) {
                            roomFeaturesOsList.addNull();
                        } else {
                            roomFeaturesOsList.addString(roomFeaturesItem);
                        }
                    }
                }
                java.lang.String realmGetroomImages = object.realmGet$roomImages();
                if (realmGetroomImages != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGetroomImages, false);
                }
                java.lang.String realmGetfloorPlan = object.realmGet$floorPlan();
                if (realmGetfloorPlan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGetfloorPlan, false);
                }
                long realmGetwsTypeId = object.realmGet$wsTypeId();
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGetwsTypeId, false);
                boolean realmGetisBestMatch = object.realmGet$isBestMatch();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, realmGetisBestMatch, false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, DBRoomInfo object, Map<RealmModel,Long> cache) {
        // Like insert, but a stored row with the same id is reused and overwritten instead of
        // causing an error.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getSchema().getTable(com.ixrania.condeco.storage.realm.DBRoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        o1_2 columnInfo = (o1_2) realm.getSchema().getColumnInfo(com.ixrania.condeco.storage.realm.DBRoomInfo.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing id creates a row. A match keeps the existing row, so the caller gets back
        // the same object key.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the room link is followed, so cycles resolve to this row.
        cache.put(object, rowIndex);
        com.ixrania.condeco.storage.realm.DBRoom roomObj = object.realmGet$room();
        if (roomObj != null) {
            Long cacheroom = cache.get(roomObj);
            if (cacheroom == null) {
                cacheroom = com_ixrania_condeco_storage_realm_DBRoomRealmProxy.insertOrUpdate(realm, roomObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheroom, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.f, rowIndex);
        }
        // Unlike insert, the list is always cleared first, because a reused row may still hold old
        // elements. A null list therefore ends up empty.
        OsList roomServicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.g);
        roomServicesOsList.removeAll();
        RealmList<java.lang.String> roomServicesList = object.realmGet$roomServices();
        if (roomServicesList != null) {
            for (java.lang.String roomServicesItem : roomServicesList) {
                if (roomServicesItem == null) {
                    roomServicesOsList.addNull();
                } else {
                    roomServicesOsList.addString(roomServicesItem);
                }
            }
        }
        // A null string is written as an explicit null so that an old value in a reused row does
        // not survive.
        java.lang.String realmGetsetup = object.realmGet$setup();
        if (realmGetsetup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGetsetup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        OsList roomFeaturesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.i);
        roomFeaturesOsList.removeAll();
        RealmList<java.lang.String> roomFeaturesList = object.realmGet$roomFeatures();
        if (roomFeaturesList != null) {
            for (java.lang.String roomFeaturesItem : roomFeaturesList) {
                if (roomFeaturesItem == null) {
                    roomFeaturesOsList.addNull();
                } else {
                    roomFeaturesOsList.addString(roomFeaturesItem);
                }
            }
        }
        java.lang.String realmGetroomImages = object.realmGet$roomImages();
        if (realmGetroomImages != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGetroomImages, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        java.lang.String realmGetfloorPlan = object.realmGet$floorPlan();
        if (realmGetfloorPlan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGetfloorPlan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        long realmGetwsTypeId = object.realmGet$wsTypeId();
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGetwsTypeId, false);
        boolean realmGetisBestMatch = object.realmGet$isBestMatch();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, realmGetisBestMatch, false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The bulk form of insertOrUpdate. Each object not yet cached is looked up by id, reused
        // or created, and then has every column overwritten.
        Table table = realm.getSchema().getTable(com.ixrania.condeco.storage.realm.DBRoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        o1_2 columnInfo = (o1_2) realm.getSchema().getColumnInfo(com.ixrania.condeco.storage.realm.DBRoomInfo.class);
        long pkColumnIndex = columnInfo.e;
        com.ixrania.condeco.storage.realm.DBRoomInfo object = null;
        while (objects.hasNext()) {
            object = (com.ixrania.condeco.storage.realm.DBRoomInfo) objects.next();
            // Objects already cached, whether handled earlier in the loop or as a linked room, are
            // not written a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A missing id creates a row; a found one is overwritten column by column below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                com.ixrania.condeco.storage.realm.DBRoom roomObj = object.realmGet$room();
                if (roomObj != null) {
                    Long cacheroom = cache.get(roomObj);
                    if (cacheroom == null) {
                        cacheroom = com_ixrania_condeco_storage_realm_DBRoomRealmProxy.insertOrUpdate(realm, roomObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheroom, false);
                } else {
                    // A null room clears any link the reused row had.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.f, rowIndex);
                }
                OsList roomServicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.g);
                roomServicesOsList.removeAll();
                RealmList<java.lang.String> roomServicesList = object.realmGet$roomServices();
                if (roomServicesList != null) {
                    for (java.lang.String roomServicesItem : roomServicesList) {
                        if (roomServicesItem == null) {
                            roomServicesOsList.addNull();
                        } else {
                            roomServicesOsList.addString(roomServicesItem);
                        }
                    }
                }
                java.lang.String realmGetsetup = object.realmGet$setup();
                if (realmGetsetup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGetsetup, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                OsList roomFeaturesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.i);
                roomFeaturesOsList.removeAll();
                RealmList<java.lang.String> roomFeaturesList = object.realmGet$roomFeatures();
                if (roomFeaturesList != null) {
                    for (java.lang.String roomFeaturesItem : roomFeaturesList) {
                        if (roomFeaturesItem == null) {
                            roomFeaturesOsList.addNull();
                        } else {
                            roomFeaturesOsList.addString(roomFeaturesItem);
                        }
                    }
                }
                java.lang.String realmGetroomImages = object.realmGet$roomImages();
                if (realmGetroomImages != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGetroomImages, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                java.lang.String realmGetfloorPlan = object.realmGet$floorPlan();
                if (realmGetfloorPlan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGetfloorPlan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                long realmGetwsTypeId = object.realmGet$wsTypeId();
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGetwsTypeId, false);
                boolean realmGetisBestMatch = object.realmGet$isBestMatch();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, realmGetisBestMatch, false);
            }
        }
    }

    public static com.ixrania.condeco.storage.realm.DBRoomInfo createDetachedCopy(DBRoomInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth, so the link at the edge of the copied graph becomes null.
        // For example, with maxDepth 0 the copy has its own fields but a null room.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache stores the copy along with the shallowest depth at which its source was
        // reached.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.ixrania.condeco.storage.realm.DBRoomInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.ixrania.condeco.storage.realm.DBRoomInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reaching a cached object at the same or a deeper depth returns the existing copy.
            // Reaching it at a shallower depth refills that same copy, so links cut off earlier
            // get copied this time.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.ixrania.condeco.storage.realm.DBRoomInfo) cachedObject.object;
            }
            // The copy is refilled in place, so references already handed out see the deeper data.
            unmanagedObject = (com.ixrania.condeco.storage.realm.DBRoomInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // The room is copied one level deeper with the same cache, so a shared DBRoom becomes a
        // single unmanaged object.
        unmanagedObject.realmSet$room(com_ixrania_condeco_storage_realm_DBRoomRealmProxy.createDetachedCopy(realmObject.realmGet$room(), currentDepth + 1, maxDepth, cache));

        // Each string list becomes a new unmanaged RealmList that is set on the copy and filled
        // with addAll from the managed list, so the copy does not share the managed list.
        final RealmList<java.lang.String> managedroomServicesList = realmObject.realmGet$roomServices();
        final RealmList<java.lang.String> unmanaged3roomServicesList = new RealmList<java.lang.String>();
        unmanagedObject.realmSet$roomServices(unmanaged3roomServicesList);
        unmanagedObject.realmGet$roomServices().addAll(managedroomServicesList);

        unmanagedObject.realmSet$setup(realmObject.realmGet$setup());

        final RealmList<java.lang.String> managedroomFeaturesList = realmObject.realmGet$roomFeatures();
        final RealmList<java.lang.String> unmanaged3roomFeaturesList = new RealmList<java.lang.String>();
        unmanagedObject.realmSet$roomFeatures(unmanaged3roomFeaturesList);
        unmanagedObject.realmGet$roomFeatures().addAll(managedroomFeaturesList);

        unmanagedObject.realmSet$roomImages(realmObject.realmGet$roomImages());
        unmanagedObject.realmSet$floorPlan(realmObject.realmGet$floorPlan());
        unmanagedObject.realmSet$wsTypeId(realmObject.realmGet$wsTypeId());
        unmanagedObject.realmSet$isBestMatch(realmObject.realmGet$isBestMatch());
        return unmanagedObject;
    }

    public static com.ixrania.condeco.storage.realm.DBRoomInfo update(Realm realm, o1_2 columnInfo, DBRoomInfo realmObject, DBRoomInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Writes every field of newObject, the room link included, over the existing row through
        // one OsObjectBuilder, and then returns the existing proxy.
        Table table = realm.getSchema().getTable(com.ixrania.condeco.storage.realm.DBRoomInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is written along with the other columns; the row being updated is the one
        // copyOrUpdate found by this same id.
        builder.addString(columnInfo.e, newObject.realmGet$id());
        // A null room sets the link to null. A cached room is reused, and any other room is copied
        // or updated with update forced to true.
        com.ixrania.condeco.storage.realm.DBRoom roomObj = newObject.realmGet$room();
        if (roomObj == null) {
            builder.addNull(columnInfo.f);
        } else {
            com.ixrania.condeco.storage.realm.DBRoom cachedroom = (com.ixrania.condeco.storage.realm.DBRoom) cache.get(roomObj);
            if (cachedroom != null) {
                builder.addObject(columnInfo.f, cachedroom);
            } else {
                builder.addObject(columnInfo.f, io.realm.com_ixrania_condeco_storage_realm_DBRoomRealmProxy.copyOrUpdate(realm, (p1_2) realm.getSchema().getColumnInfo(com.ixrania.condeco.storage.realm.DBRoom.class), roomObj, true, cache, flags));
            }
        }
        // Lists are passed whole to addStringList, so the stored lists hold exactly newObject's
        // elements.
        builder.addStringList(columnInfo.g, newObject.realmGet$roomServices());
        builder.addString(columnInfo.h, newObject.realmGet$setup());
        builder.addStringList(columnInfo.i, newObject.realmGet$roomFeatures());
        builder.addString(columnInfo.j, newObject.realmGet$roomImages());
        builder.addString(columnInfo.k, newObject.realmGet$floorPlan());
        builder.addInteger(columnInfo.l, newObject.realmGet$wsTypeId());
        builder.addBoolean(columnInfo.m, newObject.realmGet$isBestMatch());
        // Every column value above is applied to the existing top-level row in this one call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed text before any accessor runs, so toString does not
        // reach the validity checks the getters make.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBRoomInfo = proxy[");
        {
            stringBuilder.append("{id:");
            stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{room:");
            // When a room is set, only the text "DBRoom" is shown, which avoids printing the
            // linked object.
            stringBuilder.append(realmGet$room() != null ? "DBRoom" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{roomServices:");
            // Each call to realmGet$roomServices here returns the cached wrapper, so only its size
            // is read.
            stringBuilder.append("RealmList<String>[").append(realmGet$roomServices().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{setup:");
            stringBuilder.append(realmGet$setup() != null ? realmGet$setup() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{roomFeatures:");
            stringBuilder.append("RealmList<String>[").append(realmGet$roomFeatures().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{roomImages:");
            stringBuilder.append(realmGet$roomImages());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{floorPlan:");
            stringBuilder.append(realmGet$floorPlan());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{wsTypeId:");
            stringBuilder.append(realmGet$wsTypeId());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isBestMatch:");
            stringBuilder.append(realmGet$isBestMatch());
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        final String realmPath = proxyState.getRealm$realm().getPath();
        final String tableName = proxyState.getRow$realm().getTable().getName();
        final long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmPath != null) ? realmPath.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit object key is folded into an int by XOR-ing its upper and lower halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy other = (com_ixrania_condeco_storage_realm_DBRoomInfoRealmProxy)o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // The frozen and version checks apply only in equals. Proxies that pass the path, table
        // and key checks still share a hash code, so the hashCode contract holds.
        if (proxyState.getRealm$realm().isFrozen() != other.proxyState.getRealm$realm().isFrozen()) {
            return false;
        }
        // Proxies from different versions of the same file are unequal, even when they point at
        // the same row.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(other.proxyState.getRealm$realm().sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Compares object keys directly; the table name check above already guarantees the same
        // model.
        if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;
        return true;
    }

}
