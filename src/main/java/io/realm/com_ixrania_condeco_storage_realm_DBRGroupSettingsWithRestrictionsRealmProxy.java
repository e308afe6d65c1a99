/*
 * Backs the DBRGroupSettingsWithRestrictions model with a Realm table row, mapping seven int
 * fields and three boolean fields to one column each. The expected schema is declared once.
 * createColumnInfo resolves each field's column index against the schema that was actually opened.
 * newProxyInstance binds a row through the per-thread object context, which
 * realm$injectObjectContext reads; after that, every getter and setter goes to that row. The
 * remaining static methods move data into rows from a JSONObject, a JsonReader, unmanaged copies
 * or bulk inserts, and back out as detached unmanaged copies. Identity is the Realm path, table
 * name and object key, not the field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRGroupSettingsWithRestrictions;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so a managed object can be passed wherever the model type is expected. Each
 * realmGet$/realmSet$ override below reads or writes the row held in proxyState and never calls
 * the superclass accessor.
 */
@SuppressWarnings("all")
public class com_ixrania_condeco_storage_realm_DBRGroupSettingsWithRestrictionsRealmProxy extends DBRGroupSettingsWithRestrictions
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised, and getExpectedObjectSchemaInfo hands out this
     * same instance on every call. It describes the schema this code expects, not the schema of
     * any file that has been opened.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for this model in the Realm this proxy is bound to. It stays null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private DBRGroupSettingsWithRestrictionsColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded field list for this
     * instance. Only realm$injectObjectContext assigns it, and the constructor, every accessor,
     * hashCode and equals all use it without a null check.
     */
    private ProxyState<DBRGroupSettingsWithRestrictions> proxyState;

    /**
     * Requires proxyState to be set before this line runs, and only realm$injectObjectContext does
     * that here; otherwise the call throws NullPointerException. Marking construction finished
     * moves every setter from the under-construction branch to normal row writes.
     */
    public com_ixrania_condeco_storage_realm_DBRGroupSettingsWithRestrictionsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first binding: once proxyState exists, the context is not read
        // again, so a later or cleared context cannot rebind this proxy to another row.
        if (proxyState != null) {
            return;
        }
        // The context is a per-thread value. newProxyInstance sets it just before constructing a
        // proxy and clears it right after, so this read only picks up the intended row when it
        // happens inside that window on the same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds column info for this model, which newProxyInstance
        // arranges by looking the info up with DBRGroupSettingsWithRestrictions.class.
        columnInfo = (DBRGroupSettingsWithRestrictionsColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<DBRGroupSettingsWithRestrictions>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The setters consult the copied default-value flag while construction is still
        // unfinished.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$groupId() {
        // The Realm is validated before the row is touched, so a read from a Realm that can no
        // longer be used fails here instead of returning a value.
        proxyState.getRealm$realm().checkIfValid();
        // Integer columns are read as long and narrowed to int, which keeps only the low 32 bits;
        // a stored 4294967297 would come back as 1. Values written through this class come from
        // int, so they fit and round-trip unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.groupIdIndex);
    }

    @Override
    public void realmSet$groupId(int value) {
        // Before setConstructionFinished runs, a setter never reaches the validity check or
        // setLong below. The table call runs only when the default-value flag is set, and the
        // method returns either way. newProxyInstance passes false for that flag, so on proxies it
        // creates, a setter called during construction leaves the row untouched.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set initially.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                row.getTable().B(columnInfo.groupIdIndex, row.getObjectKey(), value);
            }
            return;
        }

        // Outside construction, the Realm is validated first, in the same order as the getter, and
        // the int is then stored widened to long.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.groupIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$locationId() {
        proxyState.getRealm$realm().checkIfValid();
        // Uses the index that createColumnInfo resolved for locationId; each accessor depends on
        // its own index field being filled before first use.
        return (int) proxyState.getRow$realm().getLong(columnInfo.locationIdIndex);
    }

    @Override
    public void realmSet$locationId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set initially.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                row.getTable().B(columnInfo.locationIdIndex, row.getObjectKey(), value);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.locationIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$periodType() {
        // periodType is stored as a plain integer, and no range is checked on read or write, so
        // any int value round-trips unchanged.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.periodTypeIndex);
    }

    @Override
    public void realmSet$periodType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set initially.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                row.getTable().B(columnInfo.periodTypeIndex, row.getObjectKey(), value);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.periodTypeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$periodValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.periodValueIndex);
    }

    @Override
    public void realmSet$periodValue(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set initially.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                row.getTable().B(columnInfo.periodValueIndex, row.getObjectKey(), value);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.periodValueIndex, value);
    }

    @Override
    public boolean realmGet$canBookMultipleDesks() {
        proxyState.getRealm$realm().checkIfValid();
        // Boolean columns are read with getBoolean, matching the BOOLEAN type declared for this
        // field in createExpectedObjectSchemaInfo; the cast to boolean changes nothing.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.canBookMultipleDesksIndex);
    }

    @Override
    public void realmSet$canBookMultipleDesks(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set initially.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                // Boolean fields use a different table call from the integer fields in the same
                // default-value branch, so copying a setter between the two kinds means swapping
                // that call as well.
                row.getTable().y(columnInfo.canBookMultipleDesksIndex, row.getObjectKey(), value);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.canBookMultipleDesksIndex, value);
    }

    @Override
    public boolean realmGet$includeWeekEnds() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.includeWeekEndsIndex);
    }

    @Override
    public void realmSet$includeWeekEnds(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set initially.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                row.getTable().y(columnInfo.includeWeekEndsIndex, row.getObjectKey(), value);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.includeWeekEndsIndex, value);
    }

    @Override
    public boolean realmGet$hasRolloverWeekStarted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasRolloverWeekStartedIndex);
    }

    @Override
    public void realmSet$hasRolloverWeekStarted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set initially.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                row.getTable().y(columnInfo.hasRolloverWeekStartedIndex, row.getObjectKey(), value);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.hasRolloverWeekStartedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$maxSelectableWeeks() {
        // maxSelectableWeeks, maxSlotsPerWeek and maxSlotsPerMonth are read like the other int
        // fields. Nothing in this class relates them to each other or to periodType and
        // periodValue.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxSelectableWeeksIndex);
    }

    @Override
    public void realmSet$maxSelectableWeeks(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set initially.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                row.getTable().B(columnInfo.maxSelectableWeeksIndex, row.getObjectKey(), value);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxSelectableWeeksIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$maxSlotsPerWeek() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxSlotsPerWeekIndex);
    }

    @Override
    public void realmSet$maxSlotsPerWeek(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set initially.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                row.getTable().B(columnInfo.maxSlotsPerWeekIndex, row.getObjectKey(), value);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxSlotsPerWeekIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$maxSlotsPerMonth() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxSlotsPerMonthIndex);
    }

    @Override
    public void realmSet$maxSlotsPerMonth(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set initially.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final io.realm.internal.Row row = proxyState.getRow$realm();
                row.getTable().B(columnInfo.maxSlotsPerMonthIndex, row.getObjectKey(), value);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxSlotsPerMonthIndex, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the binding to the static helpers. copyOrUpdate, insert and insertOrUpdate read
        // the Realm and row of other instances through this method to tell managed objects apart
        // from unmanaged ones.
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The names and types declared here must match the names createColumnInfo looks up and the
        // getter each field uses: INTEGER for the seven fields read with getLong, BOOLEAN for the
        // three read with getBoolean.
        final io.realm.internal.o_2 builder = new io.realm.internal.o_2(10, "DBRGroupSettingsWithRestrictions");
        builder.b("groupId", RealmFieldType.INTEGER, false, true);
        builder.b("locationId", RealmFieldType.INTEGER, false, true);
        builder.b("periodType", RealmFieldType.INTEGER, false, true);
        builder.b("periodValue", RealmFieldType.INTEGER, false, true);
        builder.b("canBookMultipleDesks", RealmFieldType.BOOLEAN, false, true);
        builder.b("includeWeekEnds", RealmFieldType.BOOLEAN, false, true);
        builder.b("hasRolloverWeekStarted", RealmFieldType.BOOLEAN, false, true);
        builder.b("maxSelectableWeeks", RealmFieldType.INTEGER, false, true);
        builder.b("maxSlotsPerWeek", RealmFieldType.INTEGER, false, true);
        builder.b("maxSlotsPerMonth", RealmFieldType.INTEGER, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DBRGroupSettingsWithRestrictionsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        DBRGroupSettingsWithRestrictionsColumnInfo columnInfo = new DBRGroupSettingsWithRestrictionsColumnInfo(10, true);
        // This class name must equal the one getSimpleClassName returns and the one used when the
        // expected schema is built; otherwise this lookup finds a different description or none.
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBRGroupSettingsWithRestrictions");
        // Each column is found by name in the opened schema, and the resulting index goes into the
        // field its getter and setter read. Both name arguments are the same string for every
        // field.
        columnInfo.groupIdIndex = columnInfo.addColumnDetails("groupId", "groupId", objectSchemaInfo);
        columnInfo.locationIdIndex = columnInfo.addColumnDetails("locationId", "locationId", objectSchemaInfo);
        columnInfo.periodTypeIndex = columnInfo.addColumnDetails("periodType", "periodType", objectSchemaInfo);
        columnInfo.periodValueIndex = columnInfo.addColumnDetails("periodValue", "periodValue", objectSchemaInfo);
        columnInfo.canBookMultipleDesksIndex = columnInfo.addColumnDetails("canBookMultipleDesks", "canBookMultipleDesks", objectSchemaInfo);
        columnInfo.includeWeekEndsIndex = columnInfo.addColumnDetails("includeWeekEnds", "includeWeekEnds", objectSchemaInfo);
        columnInfo.hasRolloverWeekStartedIndex = columnInfo.addColumnDetails("hasRolloverWeekStarted", "hasRolloverWeekStarted", objectSchemaInfo);
        columnInfo.maxSelectableWeeksIndex = columnInfo.addColumnDetails("maxSelectableWeeks", "maxSelectableWeeks", objectSchemaInfo);
        columnInfo.maxSlotsPerWeekIndex = columnInfo.addColumnDetails("maxSlotsPerWeek", "maxSlotsPerWeek", objectSchemaInfo);
        columnInfo.maxSlotsPerMonthIndex = columnInfo.addColumnDetails("maxSlotsPerMonth", "maxSlotsPerMonth", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        // Matches the literal table name used by createExpectedObjectSchemaInfo and
        // createColumnInfo, so the three must change together.
        return "DBRGroupSettingsWithRestrictions";
    }

    public static com_ixrania_condeco_storage_realm_DBRGroupSettingsWithRestrictionsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Fills the per-thread context with the Realm, the row and this model's column info, with
        // default values not accepted and no fields excluded. This must happen before the
        // constructor so the new proxy can bind to the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DBRGroupSettingsWithRestrictions.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBRGroupSettingsWithRestrictionsRealmProxy proxyObject = new com_ixrania_condeco_storage_realm_DBRGroupSettingsWithRestrictionsRealmProxy();
        // Cleared straight after construction so that no later proxy created on this thread binds
        // to the same row.
        objectContext.clear();
        return proxyObject;
    }

    @SuppressWarnings("cast")
    public static DBRGroupSettingsWithRestrictions createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when the object is obtained.
        final List<String> excludeFields = Collections.<String> emptyList();
        // obj is obtained before any key is read, so a failure on a later key leaves it holding
        // the fields set so far. For {"groupId": 4, "locationId": null}, groupId becomes 4 and
        // then the null locationId throws.
        final DBRGroupSettingsWithRestrictions obj = (DBRGroupSettingsWithRestrictions) realm.E(DBRGroupSettingsWithRestrictions.class, excludeFields);
        // A key absent from the JSON leaves that field as obj already holds it, and keys this
        // model does not know are never examined. Only a key that is present with a JSON null
        // value is rejected.
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupId' to null.");
            } else {
                // getInt throws JSONException when the value cannot be read as a number, and that
                // exception propagates out of this method.
                obj.realmSet$groupId((int) json.getInt("groupId"));
            }
        }
        if (json.has("locationId")) {
            if (json.isNull("locationId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locationId' to null.");
            } else {
                obj.realmSet$locationId((int) json.getInt("locationId"));
            }
        }
        if (json.has("periodType")) {
            if (json.isNull("periodType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'periodType' to null.");
            } else {
                obj.realmSet$periodType((int) json.getInt("periodType"));
            }
        }
        if (json.has("periodValue")) {
            if (json.isNull("periodValue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'periodValue' to null.");
            } else {
                obj.realmSet$periodValue((int) json.getInt("periodValue"));
            }
        }
        if (json.has("canBookMultipleDesks")) {
            if (json.isNull("canBookMultipleDesks")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canBookMultipleDesks' to null.");
            } else {
                // getBoolean throws JSONException when the value cannot be read as a boolean, so a
                // malformed flag aborts the whole import at that key.
                obj.realmSet$canBookMultipleDesks((boolean) json.getBoolean("canBookMultipleDesks"));
            }
        }
        if (json.has("includeWeekEnds")) {
            if (json.isNull("includeWeekEnds")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'includeWeekEnds' to null.");
            } else {
                obj.realmSet$includeWeekEnds((boolean) json.getBoolean("includeWeekEnds"));
            }
        }
        if (json.has("hasRolloverWeekStarted")) {
            if (json.isNull("hasRolloverWeekStarted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasRolloverWeekStarted' to null.");
            } else {
                obj.realmSet$hasRolloverWeekStarted((boolean) json.getBoolean("hasRolloverWeekStarted"));
            }
        }
        if (json.has("maxSelectableWeeks")) {
            if (json.isNull("maxSelectableWeeks")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxSelectableWeeks' to null.");
            } else {
                obj.realmSet$maxSelectableWeeks((int) json.getInt("maxSelectableWeeks"));
            }
        }
        if (json.has("maxSlotsPerWeek")) {
            if (json.isNull("maxSlotsPerWeek")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxSlotsPerWeek' to null.");
            } else {
                obj.realmSet$maxSlotsPerWeek((int) json.getInt("maxSlotsPerWeek"));
            }
        }
        if (json.has("maxSlotsPerMonth")) {
            if (json.isNull("maxSlotsPerMonth")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxSlotsPerMonth' to null.");
            } else {
                obj.realmSet$maxSlotsPerMonth((int) json.getInt("maxSlotsPerMonth"));
            }
        }
        // The same object is returned whether or not any key matched, so an empty JSON object
        // yields it unchanged.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBRGroupSettingsWithRestrictions createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unlike the JSONObject path, fields are gathered on a plain unmanaged instance first, so
        // a null or malformed value throws before anything is handed to the Realm.
        final DBRGroupSettingsWithRestrictions obj = new DBRGroupSettingsWithRestrictions();
        reader.beginObject();
        // Keys are handled in stream order, so a repeated key ends with its last value:
        // {"groupId":1,"groupId":2} sets groupId to 2.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("groupId")) {
                // Peeking first lets a JSON null be turned into a thrown exception carrying this
                // field's message, instead of letting nextInt reject the token.
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'groupId' to null.");
                } else {
                    // nextInt throws NumberFormatException when the value is not an int, for
                    // example 1.5.
                    obj.realmSet$groupId((int) reader.nextInt());
                }
            } else if (name.equals("locationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'locationId' to null.");
                } else {
                    obj.realmSet$locationId((int) reader.nextInt());
                }
            } else if (name.equals("periodType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'periodType' to null.");
                } else {
                    obj.realmSet$periodType((int) reader.nextInt());
                }
            } else if (name.equals("periodValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'periodValue' to null.");
                } else {
                    obj.realmSet$periodValue((int) reader.nextInt());
                }
            } else if (name.equals("canBookMultipleDesks")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'canBookMultipleDesks' to null.");
                } else {
                    obj.realmSet$canBookMultipleDesks((boolean) reader.nextBoolean());
                }
            } else if (name.equals("includeWeekEnds")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'includeWeekEnds' to null.");
                } else {
                    obj.realmSet$includeWeekEnds((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasRolloverWeekStarted")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'hasRolloverWeekStarted' to null.");
                } else {
                    obj.realmSet$hasRolloverWeekStarted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("maxSelectableWeeks")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'maxSelectableWeeks' to null.");
                } else {
                    obj.realmSet$maxSelectableWeeks((int) reader.nextInt());
                }
            } else if (name.equals("maxSlotsPerWeek")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'maxSlotsPerWeek' to null.");
                } else {
                    obj.realmSet$maxSlotsPerWeek((int) reader.nextInt());
                }
            } else if (name.equals("maxSlotsPerMonth")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'maxSlotsPerMonth' to null.");
                } else {
                    obj.realmSet$maxSlotsPerMonth((int) reader.nextInt());
                }
            } else {
                // An unknown key is skipped together with its whole value, including any nested
                // object, so the reader stays positioned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. It must come after the loop, which stops only when hasNext
        // reports no more names.
        reader.endObject();
        // The unmanaged object is passed to the Realm only after the whole JSON object has been
        // read.
        return (DBRGroupSettingsWithRestrictions) realm.B(obj);
    }

    public static DBRGroupSettingsWithRestrictions copyOrUpdate(Realm realm, DBRGroupSettingsWithRestrictionsColumnInfo columnInfo, DBRGroupSettingsWithRestrictions object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only an unfrozen proxy that is attached to a Realm gets the further checks. Frozen
        // objects and unmanaged ones go straight to the cache-and-copy path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared before paths, so a managed object from another thread throws
            // even if it lives in the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // A matching file path means the object is already stored here, so it is returned as
            // it is and no row is written. A proxy from another file on this thread falls through
            // and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made during this operation, so an
        // object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRGroupSettingsWithRestrictions) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static DBRGroupSettingsWithRestrictions copy(Realm realm, DBRGroupSettingsWithRestrictionsColumnInfo columnInfo, DBRGroupSettingsWithRestrictions newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy is public and may be called without copyOrUpdate's lookup, so the cache is checked
        // again here.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRGroupSettingsWithRestrictions) cachedRealmObject;
        }

        Table table = realm.getTable(DBRGroupSettingsWithRestrictions.class);
        // All ten values are collected into the builder, and the row is created in a single
        // createNewObject call using the given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Values are read through the source's own getters: an unmanaged source gives its field
        // values, and a managed source from another Realm reads its own row.
        builder.addInteger(columnInfo.groupIdIndex, newObject.realmGet$groupId());
        builder.addInteger(columnInfo.locationIdIndex, newObject.realmGet$locationId());
        builder.addInteger(columnInfo.periodTypeIndex, newObject.realmGet$periodType());
        builder.addInteger(columnInfo.periodValueIndex, newObject.realmGet$periodValue());
        builder.addBoolean(columnInfo.canBookMultipleDesksIndex, newObject.realmGet$canBookMultipleDesks());
        builder.addBoolean(columnInfo.includeWeekEndsIndex, newObject.realmGet$includeWeekEnds());
        builder.addBoolean(columnInfo.hasRolloverWeekStartedIndex, newObject.realmGet$hasRolloverWeekStarted());
        builder.addInteger(columnInfo.maxSelectableWeeksIndex, newObject.realmGet$maxSelectableWeeks());
        builder.addInteger(columnInfo.maxSlotsPerWeekIndex, newObject.realmGet$maxSlotsPerWeek());
        builder.addInteger(columnInfo.maxSlotsPerMonthIndex, newObject.realmGet$maxSlotsPerMonth());

        // Create the underlying object and cache it.
        com_ixrania_condeco_storage_realm_DBRGroupSettingsWithRestrictionsRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching the new proxy against its source lets later references to the same source,
        // within the same cache map, reuse it instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, DBRGroupSettingsWithRestrictions object, Map<RealmModel, Long> cache) {
        // An unfrozen object already attached to a Realm with the same path is not written again;
        // its existing object key is returned instead.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBRGroupSettingsWithRestrictions.class);
        long tableNativePtr = table.getNativePtr();
        DBRGroupSettingsWithRestrictionsColumnInfo columnInfo = (DBRGroupSettingsWithRestrictionsColumnInfo) realm.getSchema().getColumnInfo(DBRGroupSettingsWithRestrictions.class);
        // Every other object gets a fresh row, and nothing here looks for an existing row with
        // equal values. Calling insert twice with the same unmanaged object therefore yields two
        // rows.
        long objKey = OsObject.createRow(table);
        // The key is cached under the source object before the fields are written, so callers that
        // share the map see this object as already inserted.
        cache.put(object, objKey);
        // Fields are written with the table's native setters by raw pointer and column index,
        // bypassing the proxy and the builder. The trailing false is passed the same way for every
        // field.
        Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, objKey, object.realmGet$groupId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, objKey, object.realmGet$locationId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.periodTypeIndex, objKey, object.realmGet$periodType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.periodValueIndex, objKey, object.realmGet$periodValue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canBookMultipleDesksIndex, objKey, object.realmGet$canBookMultipleDesks(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.includeWeekEndsIndex, objKey, object.realmGet$includeWeekEnds(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRolloverWeekStartedIndex, objKey, object.realmGet$hasRolloverWeekStarted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxSelectableWeeksIndex, objKey, object.realmGet$maxSelectableWeeks(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxSlotsPerWeekIndex, objKey, object.realmGet$maxSlotsPerWeek(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxSlotsPerMonthIndex, objKey, object.realmGet$maxSlotsPerMonth(), false);
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its pointer and the column info are looked up once for the whole iterator,
        // not once per object.
        Table table = realm.getTable(DBRGroupSettingsWithRestrictions.class);
        long tableNativePtr = table.getNativePtr();
        DBRGroupSettingsWithRestrictionsColumnInfo columnInfo = (DBRGroupSettingsWithRestrictionsColumnInfo) realm.getSchema().getColumnInfo(DBRGroupSettingsWithRestrictions.class);
        DBRGroupSettingsWithRestrictions object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields an object of another model
            // type.
            object = (DBRGroupSettingsWithRestrictions) objects.next();
            // Objects already in the cache are skipped, so a source repeated in the iterator is
            // inserted once. For [a, a, b] with a and b unmanaged, two rows are created.
            if(cache.containsKey(object)) {
                continue;
            }
            // An object already stored in this Realm is recorded with its existing key and its row
            // is not rewritten.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, objKey, object.realmGet$groupId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, objKey, object.realmGet$locationId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.periodTypeIndex, objKey, object.realmGet$periodType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.periodValueIndex, objKey, object.realmGet$periodValue(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canBookMultipleDesksIndex, objKey, object.realmGet$canBookMultipleDesks(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.includeWeekEndsIndex, objKey, object.realmGet$includeWeekEnds(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRolloverWeekStartedIndex, objKey, object.realmGet$hasRolloverWeekStarted(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxSelectableWeeksIndex, objKey, object.realmGet$maxSelectableWeeks(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxSlotsPerWeekIndex, objKey, object.realmGet$maxSlotsPerWeek(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxSlotsPerMonthIndex, objKey, object.realmGet$maxSlotsPerMonth(), false);
        }
    }

    /**
     * Takes the same steps as insert. An object managed by a Realm at this path returns its key;
     * any other object gets a new row with all ten fields written, and no existing row is searched
     * for.
     */
    public static long insertOrUpdate(Realm realm, DBRGroupSettingsWithRestrictions object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DBRGroupSettingsWithRestrictions.class);
        long tableNativePtr = table.getNativePtr();
        DBRGroupSettingsWithRestrictionsColumnInfo columnInfo = (DBRGroupSettingsWithRestrictionsColumnInfo) realm.getSchema().getColumnInfo(DBRGroupSettingsWithRestrictions.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, objKey, object.realmGet$groupId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, objKey, object.realmGet$locationId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.periodTypeIndex, objKey, object.realmGet$periodType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.periodValueIndex, objKey, object.realmGet$periodValue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canBookMultipleDesksIndex, objKey, object.realmGet$canBookMultipleDesks(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.includeWeekEndsIndex, objKey, object.realmGet$includeWeekEnds(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRolloverWeekStartedIndex, objKey, object.realmGet$hasRolloverWeekStarted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxSelectableWeeksIndex, objKey, object.realmGet$maxSelectableWeeks(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxSlotsPerWeekIndex, objKey, object.realmGet$maxSlotsPerWeek(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxSlotsPerMonthIndex, objKey, object.realmGet$maxSlotsPerMonth(), false);
        return objKey;
    }

    /**
     * Walks the iterator with the same cache rules as the bulk insert: cached objects are skipped,
     * objects managed at this path are cached with their existing key, and all others get a new
     * row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DBRGroupSettingsWithRestrictions.class);
        long tableNativePtr = table.getNativePtr();
        DBRGroupSettingsWithRestrictionsColumnInfo columnInfo = (DBRGroupSettingsWithRestrictionsColumnInfo) realm.getSchema().getColumnInfo(DBRGroupSettingsWithRestrictions.class);
        DBRGroupSettingsWithRestrictions object = null;
        while (objects.hasNext()) {
            object = (DBRGroupSettingsWithRestrictions) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.groupIdIndex, objKey, object.realmGet$groupId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, objKey, object.realmGet$locationId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.periodTypeIndex, objKey, object.realmGet$periodType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.periodValueIndex, objKey, object.realmGet$periodValue(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canBookMultipleDesksIndex, objKey, object.realmGet$canBookMultipleDesks(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.includeWeekEndsIndex, objKey, object.realmGet$includeWeekEnds(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRolloverWeekStartedIndex, objKey, object.realmGet$hasRolloverWeekStarted(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxSelectableWeeksIndex, objKey, object.realmGet$maxSelectableWeeks(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxSlotsPerWeekIndex, objKey, object.realmGet$maxSlotsPerWeek(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxSlotsPerMonthIndex, objKey, object.realmGet$maxSlotsPerMonth(), false);
        }
    }

    /**
     * maxDepth limits how deep detached copies go. This model has only int and boolean fields and
     * no links, so only the top-level depth check matters here.
     */
    public static DBRGroupSettingsWithRestrictions createDetachedCopy(DBRGroupSettingsWithRestrictions realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth beyond maxDepth, or a null source, yields null. With maxDepth 0, a call at depth
        // 0 copies and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBRGroupSettingsWithRestrictions unmanagedObject;
        // On the first visit, the unmanaged object is created and recorded with the depth it was
        // reached at, before its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new DBRGroupSettingsWithRestrictions();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A cached copy reached at the same or a greater depth is returned as it is. For
                // example, a copy cached at minDepth 2 and visited at depth 3 is returned without
                // being refilled.
                return (DBRGroupSettingsWithRestrictions)cachedObject.object;
            }
            // A copy reached at a smaller depth, for example 1 against a cached 2, keeps the same
            // instance; minDepth drops to 1 and the fields are filled again below.
            unmanagedObject = (DBRGroupSettingsWithRestrictions)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        // The cast requires realmObject to be a proxy; an unmanaged model instance would throw
        // ClassCastException here.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Each value is read from the managed row once, at the time of this call.
        unmanagedObject.realmSet$groupId(realmObject.realmGet$groupId());
        unmanagedObject.realmSet$locationId(realmObject.realmGet$locationId());
        unmanagedObject.realmSet$periodType(realmObject.realmGet$periodType());
        unmanagedObject.realmSet$periodValue(realmObject.realmGet$periodValue());
        unmanagedObject.realmSet$canBookMultipleDesks(realmObject.realmGet$canBookMultipleDesks());
        unmanagedObject.realmSet$includeWeekEnds(realmObject.realmGet$includeWeekEnds());
        unmanagedObject.realmSet$hasRolloverWeekStarted(realmObject.realmGet$hasRolloverWeekStarted());
        unmanagedObject.realmSet$maxSelectableWeeks(realmObject.realmGet$maxSelectableWeeks());
        unmanagedObject.realmSet$maxSlotsPerWeek(realmObject.realmGet$maxSlotsPerWeek());
        unmanagedObject.realmSet$maxSlotsPerMonth(realmObject.realmGet$maxSlotsPerMonth());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed string rather than reading any field.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, DBRGroupSettingsWithRestrictions =
        // proxy[{groupId:4},{locationId:9},...,{maxSlotsPerMonth:20}], with fields in schema order
        // and no spaces between entries.
        StringBuilder stringBuilder = new StringBuilder("DBRGroupSettingsWithRestrictions = proxy[");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationId:");
        stringBuilder.append(realmGet$locationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{periodType:");
        stringBuilder.append(realmGet$periodType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{periodValue:");
        stringBuilder.append(realmGet$periodValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canBookMultipleDesks:");
        stringBuilder.append(realmGet$canBookMultipleDesks());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{includeWeekEnds:");
        stringBuilder.append(realmGet$includeWeekEnds());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasRolloverWeekStarted:");
        stringBuilder.append(realmGet$hasRolloverWeekStarted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxSelectableWeeks:");
        stringBuilder.append(realmGet$maxSelectableWeeks());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxSlotsPerWeek:");
        stringBuilder.append(realmGet$maxSlotsPerWeek());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxSlotsPerMonth:");
        stringBuilder.append(realmGet$maxSlotsPerMonth());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash depends on where the row lives, not on its field values. Editing a field leaves
        // the hash unchanged, and two rows holding identical values can hash differently.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getClassName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Combines the parts with the usual multiplier of 31, starting from 17; a null path or
        // table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XORing its two halves. Key 5 gives 5, while key
        // 4294967297 gives 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a proxy never equals an unmanaged model
        // instance or an object of another subclass.
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRGroupSettingsWithRestrictionsRealmProxy aDBRGroupSettingsWithRestrictions = (com_ixrania_condeco_storage_realm_DBRGroupSettingsWithRestrictionsRealmProxy)o;

        final BaseRealm realm = this.proxyState.getRealm$realm();
        final BaseRealm otherRealm = aDBRGroupSettingsWithRestrictions.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // The path comparison is null-safe, and two null paths count as equal.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen view and a live view of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The versions must also match, so two frozen snapshots of one row taken at different
        // versions compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getClassName();
        String otherTableName = aDBRGroupSettingsWithRestrictions.proxyState.getRow$realm().getTable().getClassName();
        // Rows from different tables are unequal even when their keys match.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key decides last, and field values are never compared. Every part hashCode
        // uses (path, table and key) is checked here, so equal proxies always hash the same.
        if (proxyState.getRow$realm().getObjectKey() != aDBRGroupSettingsWithRestrictions.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
