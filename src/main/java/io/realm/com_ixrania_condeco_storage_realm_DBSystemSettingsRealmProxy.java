/*
 * Maps DBSystemSettings onto a Realm table row with three columns: the int defaultNumAttendees and
 * the booleans requiresMeetingTitle and roomBookingAllowed. Static setup builds the expected
 * schema and looks up column keys for each realm, and newProxyInstance then passes the realm, row
 * and column info to a new proxy through the thread-local object context that
 * realm$injectObjectContext reads. The instance accessors read and write the bound row, or write
 * straight to the table while the proxy is still under construction. The static JSON, copy, insert
 * and detached-copy routines move the three values between unmanaged objects, JSON and rows, using
 * identity caches so an object already handled is not handled twice.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBSystemSettings;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The accessors, hashCode and equals use proxyState and columnInfo without null checks, so they
 * need realm$injectObjectContext to have bound this instance first.
 */
public class com_ixrania_condeco_storage_realm_DBSystemSettingsRealmProxy extends DBSystemSettings
    implements RealmObjectProxy {

    /**
     * Holds the realm, row, default-value flag and excluded fields taken from the object context;
     * null until realm$injectObjectContext runs.
     */
    private ProxyState proxyState;
    /**
     * Column keys for the realm this proxy is bound to; the accessors read e, f and g, which
     * createColumnInfo filled from the defaultNumAttendees, requiresMeetingTitle and
     * roomBookingAllowed lookups.
     */
    private s1_2 columnInfo;

    public com_ixrania_condeco_storage_realm_DBSystemSettingsRealmProxy()
    {
        this.proxyState.finishConstruction();
    }

    @Override
    public void realm$injectObjectContext()
    {
        // Returns early once bound, so a second call cannot rebind this proxy to whatever row the
        // thread's context holds at that moment.
        if (this.proxyState != null)
        {
            return;
        }
        // The context is per thread, so newProxyInstance must set it on this same thread before
        // the proxy is built.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (s1_2) context.getColumnInfo();
        this.proxyState = new ProxyState(this);
        this.proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

        @Override
    @SuppressWarnings("cast")
    public int realmGet$defaultNumAttendees()
    {
        // The realm is checked before the row is read, so reading through a closed or invalid
        // realm fails here instead of reaching the row.
        this.proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the cast keeps only its low 32 bits; a stored value of
        // 4294967301 (2^32 + 5) would come back as 5.
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.e);
    }

    @Override
    public void realmSet$defaultNumAttendees(int value)
    {
        // While the proxy is being built, values set by the model's initializers arrive here; they
        // reach the table only if the context accepts default values, and are otherwise dropped so
        // they cannot overwrite the row.
        if (this.proxyState.isUnderConstruction())
        {
            if (!this.proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            // Writes through the table by object key and skips checkIfValid, since construction
            // happens inside newProxyInstance with a realm that has just been supplied.
            row.getTable().setLong(this.columnInfo.e, row.getObjectKey(), value);
            return;
        }
        // After construction, each write checks the realm first and then sets the value on the
        // bound row.
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.e, value);
    }

        @Override
    @SuppressWarnings("cast")
    public boolean realmGet$requiresMeetingTitle()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(this.columnInfo.f);
    }

    @Override
    public void realmSet$requiresMeetingTitle(boolean value)
    {
        // Same construction rule as realmSet$defaultNumAttendees: the value is dropped unless the
        // context accepts default values.
        if (this.proxyState.isUnderConstruction())
        {
            if (!this.proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.f, row.getObjectKey(), value);
            return;
        }
        // The check comes before the boolean is written to the column looked up as
        // requiresMeetingTitle.
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(this.columnInfo.f, value);
    }

        @Override
    @SuppressWarnings("cast")
    public boolean realmGet$roomBookingAllowed()
    {
        this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(this.columnInfo.g);
    }

    @Override
    public void realmSet$roomBookingAllowed(boolean value)
    {
        // Same construction rule as the other setters, applied to the roomBookingAllowed column.
        if (this.proxyState.isUnderConstruction())
        {
            if (!this.proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.g, row.getObjectKey(), value);
            return;
        }
        // The check comes before the boolean is written to the column looked up as
        // roomBookingAllowed.
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(this.columnInfo.g, value);
    }

    @Override
    @SuppressWarnings("ReturnValueIgnored")
    public ProxyState realmGet$proxyState() {
        // Null until realm$injectObjectContext has run; copyOrUpdate and insert call this on any
        // proxy they are given.
        return proxyState;
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, so every realm opened in the process shares this one
     * description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The array size of three must match the number of persisted properties filled in below;
        // there are no computed properties.
        long[] persistedProperties = new long[3];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("defaultNumAttendees", NO_ALIAS,
                Property.a(RealmFieldType.INTEGER, true), false, false);
        RealmFieldType booleanType = RealmFieldType.BOOLEAN;
        persistedProperties[1] = Property.nativeCreatePersistedProperty("requiresMeetingTitle", NO_ALIAS, Property.a(booleanType, true), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("roomBookingAllowed", NO_ALIAS, Property.a(booleanType, true), false, false);
        // The class name "DBSystemSettings" must match getSimpleClassName and the lookup in
        // createColumnInfo.
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo(NO_ALIAS, "DBSystemSettings", false);
        OsObjectSchemaInfo.a(schemaInfo.f, persistedProperties, computedProperties);
        return schemaInfo;
    }
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }
    /**
     * Looks up each property by name in the realm's actual schema, so the keys in e, f and g
     * follow the file being opened and not the order of the expected schema.
     */
    public static s1_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        s1_2 columnInfo = new s1_2(3, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBSystemSettings");
        columnInfo.e = columnInfo.a("defaultNumAttendees", "defaultNumAttendees", objectSchemaInfo);
        columnInfo.f = columnInfo.a("requiresMeetingTitle", "requiresMeetingTitle", objectSchemaInfo);
        columnInfo.g = columnInfo.a("roomBookingAllowed", "roomBookingAllowed", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBSystemSettings";
    }

    public static com_ixrania_condeco_storage_realm_DBSystemSettingsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Hand the realm, row and column info over to the constructor through the thread-local context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes false for accepting default values and an empty exclude list, so the setters'
        // construction branch discards any initializer values and the row keeps its stored data.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBSystemSettings.class), false, Collections.emptyList());
        com_ixrania_condeco_storage_realm_DBSystemSettingsRealmProxy obj = new com_ixrania_condeco_storage_realm_DBSystemSettingsRealmProxy();
        // Clears the context right after construction, so a later proxy built on this thread
        // cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * A key that is missing leaves that field as created, a key set to null throws, and a value of
     * the wrong type makes org.json throw JSONException; for example, {"defaultNumAttendees":4}
     * sets only the attendee count.
     */
    public static DBSystemSettings createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        DBSystemSettings obj = (DBSystemSettings) realm.E(DBSystemSettings.class, Collections.emptyList());
        if (json.has("defaultNumAttendees")) {
            if (json.isNull("defaultNumAttendees")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'defaultNumAttendees' to null.");
            }
            obj.realmSet$defaultNumAttendees(json.getInt("defaultNumAttendees"));
        }
        if (json.has("requiresMeetingTitle")) {
            if (json.isNull("requiresMeetingTitle")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'requiresMeetingTitle' to null.");
            }
            obj.realmSet$requiresMeetingTitle(json.getBoolean("requiresMeetingTitle"));
        }
        if (json.has("roomBookingAllowed")) {
            if (json.isNull("roomBookingAllowed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'roomBookingAllowed' to null.");
            }
            obj.realmSet$roomBookingAllowed(json.getBoolean("roomBookingAllowed"));
        }
        return obj;
    }

    @TargetApi(11)
    public static DBSystemSettings createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        DBSystemSettings obj = new DBSystemSettings();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("defaultNumAttendees")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null token throws for any of the three fields, because none of them is
                    // nullable in the schema.
                    throw s_2.f(reader, "Trying to set non-nullable field 'defaultNumAttendees' to null.");
                }
                // nextInt throws NumberFormatException for a value it cannot read as an int, such
                // as 2.5.
                obj.realmSet$defaultNumAttendees(reader.nextInt());
                continue;
            }
            if (name.equals("requiresMeetingTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'requiresMeetingTitle' to null.");
                }
                obj.realmSet$requiresMeetingTitle(reader.nextBoolean());
                continue;
            }
            if (name.equals("roomBookingAllowed")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'roomBookingAllowed' to null.");
                }
                obj.realmSet$roomBookingAllowed(reader.nextBoolean());
                continue;
            }
            // Skips the value of an unknown key, including any nested object or array, so the next
            // nextName call lines up with the next key.
            reader.skipValue();
        }
        reader.endObject();
        return (DBSystemSettings) realm.B(obj);
    }

    /**
     * A non-frozen proxy already in a realm with the same file path is returned unchanged, and one
     * from a realm on another thread makes the call throw. Every other object, including frozen
     * ones, goes through the cache and then copy.
     */
    public static DBSystemSettings copyOrUpdate(Realm realm, s1_2 columnInfo, DBSystemSettings object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.getPath().equals(realm.configuration.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object met earlier in this copy maps to the proxy already made for it, so repeated
        // references share one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBSystemSettings) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads the three values from newObject, builds a new row with OsObjectBuilder, and returns a
     * proxy bound to that row.
     */
    public static DBSystemSettings copy(Realm realm, s1_2 columnInfo, DBSystemSettings newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBSystemSettings) cachedRealmObject;
        }

        Table table = realm.getSchema().getTable(DBSystemSettings.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.e, newObject.realmGet$defaultNumAttendees());
        builder.addBoolean(columnInfo.f, newObject.realmGet$requiresMeetingTitle());
        builder.addBoolean(columnInfo.g, newObject.realmGet$roomBookingAllowed());

        // Create the underlying object and cache it
        com_ixrania_condeco_storage_realm_DBSystemSettingsRealmProxy proxy = newProxyInstance(realm, builder.createNewObject());
        // The entry is keyed by the source object, so later lookups of that same instance return
        // this proxy.
        cache.put(newObject, proxy);

        return proxy;
    }

    /**
     * Returns the existing object key when the object is already managed in a realm with the same
     * file path; otherwise it creates a row, records its key in the cache, writes the three fields
     * and returns the new key.
     */
    public static long insert(Realm realm, DBSystemSettings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().configuration.getPath()
                    .equals(realm.configuration.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }

        Table table = realm.getSchema().getTable(DBSystemSettings.class);
        long tableNativePtr = table.getNativePtr();
        s1_2 columnInfo = (s1_2) realm.getSchema().getColumnInfo(DBSystemSettings.class);
        long objKey = OsObject.createRow(table);
        // The key is recorded before the fields are written, so the cache already holds it while
        // the values are set.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, object.realmGet$defaultNumAttendees(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, object.realmGet$requiresMeetingTitle(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$roomBookingAllowed(), false);
        return objKey;
    }

    /**
     * Looks up the table and column info once for the whole batch and then walks the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getSchema().getTable(DBSystemSettings.class);
        long tableNativePtr = table.getNativePtr();
        s1_2 columnInfo = (s1_2) realm.getSchema().getColumnInfo(DBSystemSettings.class);
        DBSystemSettings object = null;
        while (objects.hasNext()) {
            object = (DBSystemSettings) objects.next();
            // An instance already in the cache is skipped, so the same object listed twice
            // produces one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                        && proxy.realmGet$proxyState().getRealm$realm().configuration.getPath()
                        .equals(realm.configuration.getPath())) {
                    // Objects already managed in this realm file are only recorded with their
                    // existing key; no row is written for them.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, object.realmGet$defaultNumAttendees(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, object.realmGet$requiresMeetingTitle(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$roomBookingAllowed(), false);
        }
    }

    /**
     * Takes the same steps as insert: a new row for each object not already managed in this realm
     * file, or the existing key for one that is.
     */
    public static long insertOrUpdate(Realm realm, DBSystemSettings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null
                    && proxy.realmGet$proxyState().getRealm$realm().configuration.getPath()
                    .equals(realm.configuration.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }

        Table table = realm.getSchema().getTable(DBSystemSettings.class);
        long tableNativePtr = table.getNativePtr();
        s1_2 columnInfo = (s1_2) realm.getSchema().getColumnInfo(DBSystemSettings.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, object.realmGet$defaultNumAttendees(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, object.realmGet$requiresMeetingTitle(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$roomBookingAllowed(), false);
        return objKey;
    }

    /**
     * Takes the same steps as the batch insert, including skipping objects already in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getSchema().getTable(DBSystemSettings.class);
        long tableNativePtr = table.getNativePtr();
        s1_2 columnInfo = (s1_2) realm.getSchema().getColumnInfo(DBSystemSettings.class);
        DBSystemSettings object = null;
        while (objects.hasNext()) {
            object = (DBSystemSettings) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null
                        && proxy.realmGet$proxyState().getRealm$realm().configuration.getPath()
                        .equals(realm.configuration.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, object.realmGet$defaultNumAttendees(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, object.realmGet$requiresMeetingTitle(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, object.realmGet$roomBookingAllowed(), false);
        }
    }

    /**
     * Copies the three values into an unmanaged DBSystemSettings, and returns null for a null
     * object or when currentDepth exceeds maxDepth.
     */
    public static DBSystemSettings createDetachedCopy(DBSystemSettings realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBSystemSettings unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBSystemSettings();
            // The cache records the depth at which each object was first copied, so later visits
            // can decide whether to reuse that copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBSystemSettings)cachedObject.object;
            }
            unmanagedObject = (DBSystemSettings)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of all fields.
        unmanagedObject.realmSet$defaultNumAttendees(realmObject.realmGet$defaultNumAttendees());
        unmanagedObject.realmSet$requiresMeetingTitle(realmObject.realmGet$requiresMeetingTitle());
        unmanagedObject.realmSet$roomBookingAllowed(realmObject.realmGet$roomBookingAllowed());
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object produces the fixed text "Invalid object" instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as DBSystemSettings =
        // proxy[{defaultNumAttendees:2},{requiresMeetingTitle:true},{roomBookingAllowed:false}].
        StringBuilder stringBuilder = new StringBuilder("DBSystemSettings = proxy[");
        {
            stringBuilder.append("{defaultNumAttendees:");
            stringBuilder.append(realmGet$defaultNumAttendees());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{requiresMeetingTitle:");
            stringBuilder.append(realmGet$requiresMeetingTitle());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{roomBookingAllowed:");
            stringBuilder.append(realmGet$roomBookingAllowed());
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash depends on the realm path, table name and object key, not on field values, so
        // editing a field does not change it.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into the hash with XOR of its high and low halves; a key of 5 adds
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBSystemSettingsRealmProxy aDBSystemSettings = (com_ixrania_condeco_storage_realm_DBSystemSettingsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDBSystemSettings.proxyState.getRealm$realm().getPath();
        // Proxies from realms with different file paths are never equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy of the same row compare as unequal.
        if (proxyState.getRealm$realm().isFrozen() != aDBSystemSettings.proxyState.getRealm$realm().isFrozen()) {
            return false;
        }
        // The realm versions must match, so the same row seen at two different versions compares
        // as unequal.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aDBSystemSettings.proxyState.getRealm$realm().sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDBSystemSettings.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Equality ends with the object key, so two proxies are equal only if they point at the
        // same row of the same table.
        if (proxyState.getRow$realm().getObjectKey() != aDBSystemSettings.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
