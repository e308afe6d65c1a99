/*
 * Backs the DBRTeamMemberOfficeRecords model with a Realm row: each of its nine properties is read
 * and written through a column key held in columnInfo and a Row held in proxyState. Proxies are
 * created by newProxyInstance, which fills the shared context from BaseRealm.w0 just before
 * construction so that realm$injectObjectContext can copy it into the new instance. The static
 * methods move data between plain objects and the database: insert and insertOrUpdate write
 * straight into native table cells, copy and copyOrUpdate build a row with OsObjectBuilder, and
 * the two JSON readers fill an object one key at a time. createDetachedCopy reads a managed row
 * back into a plain object. equals and hashCode identify a proxy by its realm path, table name and
 * row key rather than by its field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRTeamMemberOfficeRecords;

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
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every accessor assumes columnInfo and proxyState were set by realm$injectObjectContext. The
 * column keys e through m map in schema order to attendanceType, firstName, lastName, locationId,
 * locationName, source, startDateTime, userId and userOfficeRecordId.
 */
public class com_ixrania_condeco_storage_realm_DBRTeamMemberOfficeRecordsRealmProxy extends DBRTeamMemberOfficeRecords
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once at class load, before any instance exists, so getExpectedObjectSchemaInfo returns
     * the same object on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys taken from the shared context at injection. Each accessor indexes the row with
     * one of the fields e..m, so these must line up with the assignments in createColumnInfo.
     */
    private i1_2 columnInfo;
    /**
     * Null until realm$injectObjectContext runs. After that it holds the owning realm in e and the
     * backing row in c, along with the flags b and f that the setters test.
     */
    private ProxyState proxyState;

    public com_ixrania_condeco_storage_realm_DBRTeamMemberOfficeRecordsRealmProxy() {
        // Needs proxyState to be assigned by realm$injectObjectContext before this body runs.
        // newProxyInstance sets up the context that injection reads just before it calls this
        // constructor.
        proxyState.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection runs at most once per instance; a second call keeps the state set by the
        // first.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that newProxyInstance filled with objectContext.b, so this has to run
        // between that call and objectContext.a.
        final c_2 context = (c_2) BaseRealm.w0.get();
        this.columnInfo = (i1_2) context.c;
        this.proxyState = new ProxyState(this);
        // Copies the realm into e, the row into c and two more context values into f and g. The
        // accessors below use e and c, and the setters also test f.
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
    public int realmGet$attendanceType() {
        // Calls n() on the owning realm before the read, as every getter here does, then narrows
        // the stored value to int. Integer columns are written with nativeSetLong, so a stored
        // 4294967301 (2^32 + 5) would read back as 5.
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.e);
    }

    @Override
    public void realmSet$attendanceType(int value) {
        // There are two write paths. When proxyState.b is set, the value goes straight into the
        // table cell for this row key, but only if proxyState.f is also set; otherwise the call
        // returns and nothing is written. When b is clear, the realm is checked with n() and the
        // row is written directly.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // row.e() gives the row's table and row.Q() its row key, the same key that insert
            // returns for a managed object.
            row.e().B(columnInfo.e, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.e, value);
    }

    @Override
    public String realmGet$firstName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.f);
    }

    @Override
    public void realmSet$firstName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // The null check comes after the f test, so with b set and f clear a null is silently
            // ignored rather than thrown.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
            }
            row.e().C(columnInfo.f, row.Q(), value);
            return;
        }

        proxyState.e.n();
        // The realm check runs before the null check, so a failure in n() surfaces ahead of the
        // IllegalArgumentException.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
        }
        proxyState.c.b(columnInfo.f, value);
    }

    @Override
    public String realmGet$lastName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.g);
    }

    @Override
    public void realmSet$lastName(String value) {
        // Follows the same two-path rule as firstName, using column key g.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
            }
            row.e().C(columnInfo.g, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
        }
        proxyState.c.b(columnInfo.g, value);
    }

    @Override
    public int realmGet$locationId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.h);
    }

    @Override
    public void realmSet$locationId(int value) {
        // Same integer write rule as attendanceType, using column key h.
        if (proxyState.b) {
            if (!proxyState.f) {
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
    public String realmGet$locationName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.i);
    }

    @Override
    public void realmSet$locationName(String value) {
        // Same null-refusing string rule, using column key i.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locationName' to null.");
            }
            row.e().C(columnInfo.i, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'locationName' to null.");
        }
        proxyState.c.b(columnInfo.i, value);
    }

    @Override
    public int realmGet$source() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.j);
    }

    @Override
    public void realmSet$source(int value) {
        // Integer write for column key j; the int is widened to long for the cell.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.j, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.j, value);
    }

    @Override
    public Date realmGet$startDateTime() {
        proxyState.e.n();
        // Dates are read with q on column k. insert stores them as Date.getTime() milliseconds, so
        // the instant written is the instant read back.
        return proxyState.c.q(columnInfo.k);
    }

    @Override
    public void realmSet$startDateTime(Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // Null is refused on both paths, just as for the string properties.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startDateTime' to null.");
            }
            // Dates go through z on the table, whereas integers use B and strings use C.
            row.e().z(columnInfo.k, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'startDateTime' to null.");
        }
        proxyState.c.L(columnInfo.k, value);
    }

    @Override
    public int realmGet$userId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.l);
    }

    @Override
    public void realmSet$userId(int value) {
        // Integer write for column key l.
        if (proxyState.b) {
            if (!proxyState.f) {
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
    public int realmGet$userOfficeRecordId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.m);
    }

    @Override
    public void realmSet$userOfficeRecordId(int value) {
        // Integer write for column key m, the last column registered in createColumnInfo.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.m, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.m, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares nine properties in the same order that createColumnInfo assigns the column keys
        // e..m. The count passed to o_2 matches the number of b calls.
        o_2 builder = new o_2(9, "DBRTeamMemberOfficeRecords");
        builder.b("attendanceType", RealmFieldType.INTEGER, false, true);
        builder.b("firstName", RealmFieldType.STRING, false, true);
        builder.b("lastName", RealmFieldType.STRING, false, true);
        builder.b("locationId", RealmFieldType.INTEGER, false, true);
        builder.b("locationName", RealmFieldType.STRING, false, true);
        builder.b("source", RealmFieldType.INTEGER, false, true);
        builder.b("startDateTime", RealmFieldType.DATE, false, true);
        builder.b("userId", RealmFieldType.INTEGER, false, true);
        builder.b("userOfficeRecordId", RealmFieldType.INTEGER, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static i1_2 createColumnInfo(
            OsSchemaInfo schemaInfo) {
        // The 9 here equals the number of columns registered below. Each a call takes the property
        // name twice plus the stored schema, and its result becomes the column key that accessors
        // pass to the row.
        i1_2 columnInfo = new i1_2(9, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRTeamMemberOfficeRecords");
        columnInfo.e = columnInfo.a("attendanceType", "attendanceType", objectSchemaInfo);
        columnInfo.f = columnInfo.a("firstName", "firstName", objectSchemaInfo);
        columnInfo.g = columnInfo.a("lastName", "lastName", objectSchemaInfo);
        columnInfo.h = columnInfo.a("locationId", "locationId", objectSchemaInfo);
        columnInfo.i = columnInfo.a("locationName", "locationName", objectSchemaInfo);
        columnInfo.j = columnInfo.a("source", "source", objectSchemaInfo);
        columnInfo.k = columnInfo.a("startDateTime", "startDateTime", objectSchemaInfo);
        columnInfo.l = columnInfo.a("userId", "userId", objectSchemaInfo);
        columnInfo.m = columnInfo.a("userOfficeRecordId", "userOfficeRecordId", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * The same table name used by createExpectedObjectSchemaInfo, createColumnInfo and the
     * toString prefix.
     */
    public static String getSimpleClassName() {
        return "DBRTeamMemberOfficeRecords";
    }

    public static long insert(Realm realm, DBRTeamMemberOfficeRecords object,
            Map<RealmModel, Long> cache) {
        // A proxy that is not frozen and already belongs to a realm with the same A.c as the
        // target is not copied. Its current row key is returned and no field is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().c.Q();
        }
        // The table is looked up by model class, and its native pointer f is used for every cell
        // write below.
        Table table = realm.x0.d(DBRTeamMemberOfficeRecords.class);
        long tableNativePtr = table.f;
        i1_2 columnInfo = (i1_2) realm.x0.a(DBRTeamMemberOfficeRecords.class);
        long rowIndex = OsObject.createRow(table);
        // The object is cached before its fields are written, so its row key is recorded even if a
        // later getter throws after createRow.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$attendanceType(), false);
        String realmGet$firstName = object.realmGet$firstName();
        // Null strings and dates are skipped here, so the new row keeps whatever value createRow
        // gave it. insertOrUpdate writes an explicit null instead.
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = object.realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$lastName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$locationId(), false);
        String realmGet$locationName = object.realmGet$locationName();
        if (realmGet$locationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$locationName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$source(), false);
        Date realmGet$startDateTime = object.realmGet$startDateTime();
        if (realmGet$startDateTime != null) {
            // Stored as milliseconds since the epoch, taken from Date.getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$startDateTime.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$userId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$userOfficeRecordId(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, pointer and column keys are fetched once for the whole batch rather than once
        // per object.
        Table table = realm.x0.d(DBRTeamMemberOfficeRecords.class);
        long tableNativePtr = table.f;
        i1_2 columnInfo = (i1_2) realm.x0.a(DBRTeamMemberOfficeRecords.class);
        DBRTeamMemberOfficeRecords object = null;
        while (objects.hasNext()) {
            object = (DBRTeamMemberOfficeRecords) objects.next();
            // Objects already in the cache are skipped, whether they repeat within this iterator
            // or were written by an earlier call sharing the map. Each object therefore yields at
            // most one row per cache.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                // A managed object from the same realm is recorded with its existing row key, so
                // later cache lookups find it, but no row is created for it.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.Q());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$attendanceType(), false);
            String realmGet$firstName = object.realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$firstName, false);
            }
            String realmGet$lastName = object.realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$lastName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$locationId(), false);
            String realmGet$locationName = object.realmGet$locationName();
            if (realmGet$locationName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$locationName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$source(), false);
            Date realmGet$startDateTime = object.realmGet$startDateTime();
            if (realmGet$startDateTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$startDateTime.getTime(), false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$userId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$userOfficeRecordId(), false);
        }
    }

    public static long insertOrUpdate(Realm realm, DBRTeamMemberOfficeRecords object,
            Map<RealmModel, Long> cache) {
        // The same-realm shortcut as in insert: the existing row key is returned and nothing is
        // written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().c.Q();
        }
        Table table = realm.x0.d(DBRTeamMemberOfficeRecords.class);
        long tableNativePtr = table.f;
        i1_2 columnInfo = (i1_2) realm.x0.a(DBRTeamMemberOfficeRecords.class);
        // Like insert, this always creates a new row for an object that isn't a same-realm proxy;
        // nothing here searches for an existing row. The difference lies only in how null strings
        // and dates are written.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$attendanceType(), false);
        String realmGet$firstName = object.realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$firstName, false);
        } else {
            // An explicit null is written here, whereas insert leaves the cell untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$lastName = object.realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$locationId(), false);
        String realmGet$locationName = object.realmGet$locationName();
        if (realmGet$locationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$locationName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$source(), false);
        Date realmGet$startDateTime = object.realmGet$startDateTime();
        if (realmGet$startDateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$startDateTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$userId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$userOfficeRecordId(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRTeamMemberOfficeRecords.class);
        long tableNativePtr = table.f;
        i1_2 columnInfo = (i1_2) realm.x0.a(DBRTeamMemberOfficeRecords.class);
        DBRTeamMemberOfficeRecords object = null;
        while (objects.hasNext()) {
            object = (DBRTeamMemberOfficeRecords) objects.next();
            // Batch form of insertOrUpdate: it skips cached objects and records same-realm proxies
            // exactly as the batch insert does.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.Q());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$attendanceType(), false);
            String realmGet$firstName = object.realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$firstName, false);
            } else {
                // Nulls are written explicitly for each string and the date, just as in the
                // single-object form.
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$lastName = object.realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$lastName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$locationId(), false);
            String realmGet$locationName = object.realmGet$locationName();
            if (realmGet$locationName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$locationName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$source(), false);
            Date realmGet$startDateTime = object.realmGet$startDateTime();
            if (realmGet$startDateTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$startDateTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$userId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$userOfficeRecordId(), false);
        }
    }

    @SuppressWarnings("cast")
    public static DBRTeamMemberOfficeRecords createOrUpdateUsingJsonObject(Realm realm,
            JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // Builds the object through realm.E with no excluded fields, then applies only the keys
        // present in json. Any absent key leaves the value that E gave the new object.
        DBRTeamMemberOfficeRecords obj = (DBRTeamMemberOfficeRecords) realm.E(DBRTeamMemberOfficeRecords.class, excludeFields);
        if (json.has("attendanceType")) {
            if (json.isNull("attendanceType")) {
                // A JSON null for an int property throws; properties applied earlier stay set on
                // obj.
                throw new IllegalArgumentException("Trying to set non-nullable field 'attendanceType' to null.");
            } else {
                obj.realmSet$attendanceType((int) json.getInt("attendanceType"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                // A JSON null is handed to the setter as null, and the setter decides whether to
                // accept it.
                obj.realmSet$firstName(null);
            } else {
                obj.realmSet$firstName((String) json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                obj.realmSet$lastName(null);
            } else {
                obj.realmSet$lastName((String) json.getString("lastName"));
            }
        }
        if (json.has("locationId")) {
            if (json.isNull("locationId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locationId' to null.");
            } else {
                obj.realmSet$locationId((int) json.getInt("locationId"));
            }
        }
        if (json.has("locationName")) {
            if (json.isNull("locationName")) {
                obj.realmSet$locationName(null);
            } else {
                obj.realmSet$locationName((String) json.getString("locationName"));
            }
        }
        if (json.has("source")) {
            if (json.isNull("source")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            } else {
                obj.realmSet$source((int) json.getInt("source"));
            }
        }
        if (json.has("startDateTime")) {
            if (json.isNull("startDateTime")) {
                obj.realmSet$startDateTime(null);
            } else {
                // The value is fetched untyped so that string and numeric forms can be told apart.
                // A string goes to L6.c_2.a; anything else is read with getLong as milliseconds
                // since the epoch, so 0 gives the epoch instant itself.
                Object timestamp = json.get("startDateTime");
                if (timestamp instanceof String) {
                    obj.realmSet$startDateTime(L6.c_2.a((String) timestamp));
                } else {
                    obj.realmSet$startDateTime(new Date(json.getLong("startDateTime")));
                }
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            } else {
                obj.realmSet$userId((int) json.getInt("userId"));
            }
        }
        if (json.has("userOfficeRecordId")) {
            if (json.isNull("userOfficeRecordId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userOfficeRecordId' to null.");
            } else {
                obj.realmSet$userOfficeRecordId((int) json.getInt("userOfficeRecordId"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBRTeamMemberOfficeRecords createUsingJsonStream(Realm realm,
            JsonReader reader) throws IOException {
        // Fields are collected on a new plain object and passed to realm.B only after the closing
        // brace. If parsing throws, nothing reaches the realm.
        DBRTeamMemberOfficeRecords obj = new DBRTeamMemberOfficeRecords();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("attendanceType")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null int is reported through s_2.f, which receives the reader and the
                    // message, and the thrown result stops parsing.
                    throw s_2.f(reader, "Trying to set non-nullable field 'attendanceType' to null.");
                } else {
                    obj.realmSet$attendanceType((int) reader.nextInt());
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token so that the next nextName call reads the
                    // following key.
                    reader.skipValue();
                    obj.realmSet$firstName(null);
                } else {
                    obj.realmSet$firstName((String) reader.nextString());
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$lastName(null);
                } else {
                    obj.realmSet$lastName((String) reader.nextString());
                }
            } else if (name.equals("locationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'locationId' to null.");
                } else {
                    obj.realmSet$locationId((int) reader.nextInt());
                }
            } else if (name.equals("locationName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$locationName(null);
                } else {
                    obj.realmSet$locationName((String) reader.nextString());
                }
            } else if (name.equals("source")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'source' to null.");
                } else {
                    obj.realmSet$source((int) reader.nextInt());
                }
            } else if (name.equals("startDateTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$startDateTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$startDateTime(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and passed to L6.c_2.a; unlike the
                    // JSONObject path, no -1 check applies here.
                    obj.realmSet$startDateTime(L6.c_2.a(reader.nextString()));
                }
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'userId' to null.");
                } else {
                    obj.realmSet$userId((int) reader.nextInt());
                }
            } else if (name.equals("userOfficeRecordId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'userOfficeRecordId' to null.");
                } else {
                    obj.realmSet$userOfficeRecordId((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including any nested object or array, so extra
                // JSON fields do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The filled plain object is passed to realm.B, and B's result is returned cast to the
        // model type.
        return (DBRTeamMemberOfficeRecords) realm.B(obj);
    }

    public static DBRTeamMemberOfficeRecords createDetachedCopy(DBRTeamMemberOfficeRecords realmObject,
            int currentDepth, int maxDepth, Map<RealmModel, x_2> cache) {
        // Returns null past maxDepth. With maxDepth 0, the top call at depth 0 copies, and any
        // call at depth 1 gets null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        x_2 cachedObject = cache.get(realmObject);
        DBRTeamMemberOfficeRecords unmanagedObject;
        // On a first visit, the new plain object is cached with its depth before its fields are
        // copied.
        if (cachedObject == null) {
            unmanagedObject = new DBRTeamMemberOfficeRecords();
            cache.put(realmObject, new x_2(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DBRTeamMemberOfficeRecords)cachedObject.b;
            }
            unmanagedObject = (DBRTeamMemberOfficeRecords)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        // Every property is a scalar or a date, so the copy is flat; depth only affects the cache
        // bookkeeping above.
        unmanagedObject.realmSet$attendanceType(realmObject.realmGet$attendanceType());
        unmanagedObject.realmSet$firstName(realmObject.realmGet$firstName());
        unmanagedObject.realmSet$lastName(realmObject.realmGet$lastName());
        unmanagedObject.realmSet$locationId(realmObject.realmGet$locationId());
        unmanagedObject.realmSet$locationName(realmObject.realmGet$locationName());
        unmanagedObject.realmSet$source(realmObject.realmGet$source());
        unmanagedObject.realmSet$startDateTime(realmObject.realmGet$startDateTime());
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$userOfficeRecordId(realmObject.realmGet$userOfficeRecordId());
        return unmanagedObject;
    }

    public static DBRTeamMemberOfficeRecords copy(Realm realm, i1_2 columnInfo,
            DBRTeamMemberOfficeRecords newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // A source already copied in this pass returns its managed copy, so one source object
        // yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRTeamMemberOfficeRecords) cachedRealmObject;
        }
        Table table = realm.x0.d(DBRTeamMemberOfficeRecords.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // x takes the int properties, B the strings and w the date. The column keys come from the
        // columnInfo argument, not from the realm.
        builder.x(columnInfo.e, newObject.realmGet$attendanceType());
        builder.B(columnInfo.f, newObject.realmGet$firstName());
        builder.B(columnInfo.g, newObject.realmGet$lastName());
        builder.x(columnInfo.h, newObject.realmGet$locationId());
        builder.B(columnInfo.i, newObject.realmGet$locationName());
        builder.x(columnInfo.j, newObject.realmGet$source());
        builder.w(columnInfo.k, newObject.realmGet$startDateTime());
        builder.x(columnInfo.l, newObject.realmGet$userId());
        builder.x(columnInfo.m, newObject.realmGet$userOfficeRecordId());
        // builder.D() yields the row that newProxyInstance wraps in a proxy.
        com_ixrania_condeco_storage_realm_DBRTeamMemberOfficeRecordsRealmProxy managedCopy = newProxyInstance(realm, builder.D());
        // Caching the managed copy lets later references to the same newObject reuse it instead of
        // creating another row.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    public static DBRTeamMemberOfficeRecords copyOrUpdate(Realm realm, i1_2 columnInfo,
            DBRTeamMemberOfficeRecords object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Frozen objects skip this check and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                // A proxy whose realm has a different s from this realm is refused outright rather
                // than copied.
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // When the realm paths (A.c) match, the object is already stored here and is
                // returned unchanged.
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        // The cache is checked before copy, so an object met twice during one import maps to one
        // managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRTeamMemberOfficeRecords) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static com_ixrania_condeco_storage_realm_DBRTeamMemberOfficeRecordsRealmProxy newProxyInstance(BaseRealm realm,
            Row row) {
        // Fills the context with the realm, the row and this class's column info from realm.w()
        // before construction, because realm$injectObjectContext in the new proxy reads it.
        // objectContext.a() runs afterwards, once the proxy holds its own state.
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        objectContext.b(realm, row, realm.w().a(DBRTeamMemberOfficeRecords.class), false, Collections.emptyList());
        com_ixrania_condeco_storage_realm_DBRTeamMemberOfficeRecordsRealmProxy obj = new com_ixrania_condeco_storage_realm_DBRTeamMemberOfficeRecordsRealmProxy();
        objectContext.a();
        return obj;
    }

    @Override
    public String toString() {
        // An invalid object is reported without touching its row. Otherwise the output looks like
        // DBRTeamMemberOfficeRecords =
        // proxy[{attendanceType:1},{firstName:A},...,{userOfficeRecordId:7}], with the properties
        // in schema order.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBRTeamMemberOfficeRecords = proxy[");
        stringBuilder.append("{attendanceType:");
        stringBuilder.append(realmGet$attendanceType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(realmGet$firstName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationId:");
        stringBuilder.append(realmGet$locationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationName:");
        stringBuilder.append(realmGet$locationName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(realmGet$source());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDateTime:");
        stringBuilder.append(realmGet$startDateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userOfficeRecordId:");
        stringBuilder.append(realmGet$userOfficeRecordId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built only from the realm path, table name and row key, which equals also compares.
        // equals additionally checks the version and y(), which only makes more pairs unequal, so
        // objects that are equal still hash alike.
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into 32 bits by XORing its halves: row key 5 gives 5, and
        // 4294967296 (2^32) gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the exact proxy class can compare equal, so a plain DBRTeamMemberOfficeRecords
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRTeamMemberOfficeRecordsRealmProxy aDBRTeamMemberOfficeRecords = (com_ixrania_condeco_storage_realm_DBRTeamMemberOfficeRecordsRealmProxy)o;

        String path = proxyState.e.A.c;
        String otherPath = aDBRTeamMemberOfficeRecords.proxyState.e.A.c;
        // The path comparison is null-aware: two null paths count as matching.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // The proxies must also agree on y() of their realms and on the version ID of t0, so the
        // same row seen at two versions is unequal.
        if (proxyState.e.y() != aDBRTeamMemberOfficeRecords.proxyState.e.y()) return false;

        if (!proxyState.e.t0.getVersionID().equals(aDBRTeamMemberOfficeRecords.proxyState.e.t0.getVersionID())) return false;

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBRTeamMemberOfficeRecords.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last comes the row key. Matching path, version, table and key mean both proxies point at
        // the same stored row.
        if (proxyState.c.Q() != aDBRTeamMemberOfficeRecords.proxyState.c.Q()) return false;

        return true;
    }

}
