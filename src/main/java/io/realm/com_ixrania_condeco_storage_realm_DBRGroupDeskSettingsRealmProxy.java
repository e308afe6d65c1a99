/*
 * Maps the DBRGroupDeskSettings model onto a Realm table of twelve columns: eight booleans, two
 * strings and two integers. Static methods describe the expected schema, look up column keys,
 * build objects from a JSONObject or a streamed JsonReader, copy unmanaged objects into a Realm,
 * write rows straight through the Table native setters, and copy managed objects back out as plain
 * objects. A proxy gets its row and column keys from BaseRealm.w0 in realm$injectObjectContext,
 * and every getter and setter then works through the row held in proxyState. The field order set
 * in createExpectedObjectSchemaInfo recurs in createColumnInfo, copy, the insert methods,
 * createDetachedCopy and toString, so a new field has to be added to each of them.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRGroupDeskSettings;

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
 * Subclasses the model so that each realmGet$ and realmSet$ accessor acts on the stored row in
 * proxyState rather than on anything kept in the instance, and implements RealmObjectProxy so
 * other code can reach that state through realmGet$proxyState.
 */
public class com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy extends DBRGroupDeskSettings
    implements RealmObjectProxy {

    @SuppressWarnings("all")
    private static final String NO_ALIAS = "";

    /**
     * Built once when the class is initialized; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs; every accessor, hashCode and
     * equals dereferences proxyState, so that method must be called on a new proxy before any of
     * them.
     */
    private X0_2 columnInfo;
    private ProxyState<DBRGroupDeskSettings> proxyState;

    public com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy() {
        proxyState.b();
    }

    /**
     * Copies the five values of the current RealmObjectContext into this proxy: c becomes
     * columnInfo, and a, b, d and e go into the new ProxyState as e, c, f and g.
     */
    @Override
    public void realm$injectObjectContext() {
        // The early return makes a second call a no-op, so a proxy keeps the row and columns it
        // first received even if BaseRealm.w0 later yields a context for another row.
        if (this.proxyState != null) {
            return;
        }
        // Both casts require that BaseRealm.w0 yields a RealmObjectContext whose c holds an X0_2;
        // anything else fails here with ClassCastException.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        this.columnInfo = (X0_2) context.c;
        this.proxyState = new ProxyState<DBRGroupDeskSettings>(this);
        this.proxyState.e = context.a;
        this.proxyState.c = context.b;
        this.proxyState.f = context.d;
        this.proxyState.g = context.e;
    }

    /**
     * Reads isAllDay through the column key that createColumnInfo stored in columnInfo.e, via c.l;
     * proxyState.e.n() is called before the read, as in every getter below.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isAllDay() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.e);
    }

    /**
     * Writes isAllDay by one of two paths chosen by proxyState.b. When b is true the value goes to
     * the row's table through row.e().y, but only if proxyState.f is also true; with f false the
     * call returns and the value is dropped without any error. When b is false, proxyState.e.n()
     * runs and the value goes straight to the row through c.f. Every other setter follows this
     * shape with its own column key.
     */
    @Override
    public void realmSet$isAllDay(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // The table-level write is keyed by the column key plus row.Q(), the same value insert
            // returns for an object that is already managed.
            row.e().y(columnInfo.e, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.e, value);
    }

    /**
     * Reads isAutoBump from the column key in columnInfo.f, with the same proxyState.e.n() call
     * first.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isAutoBump() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.f);
    }

    /**
     * Writes isAutoBump through columnInfo.f by the same two paths as realmSet$isAllDay, including
     * the silent return when b is true and f is false.
     */
    @Override
    public void realmSet$isAutoBump(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.f, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.f, value);
    }

    /**
     * Reads isAutoCheckIn from the column key in columnInfo.g.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isAutoCheckIn() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.g);
    }

    /**
     * Writes isAutoCheckIn through columnInfo.g, using row.e().y on the b path and c.f otherwise.
     */
    @Override
    public void realmSet$isAutoCheckIn(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.g, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.g, value);
    }

    /**
     * Reads isCheckInRequired from the column key in columnInfo.h.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isCheckInRequired() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.h);
    }

    /**
     * Writes isCheckInRequired through columnInfo.h by the same two paths as the other boolean
     * setters.
     */
    @Override
    public void realmSet$isCheckInRequired(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.h, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.h, value);
    }

    /**
     * Reads canBookForExternalUser from the column key in columnInfo.i.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$canBookForExternalUser() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.i);
    }

    /**
     * Writes canBookForExternalUser through columnInfo.i; a boolean needs no null check, so the
     * only case that writes nothing is b true with f false.
     */
    @Override
    public void realmSet$canBookForExternalUser(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.i, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.i, value);
    }

    /**
     * Reads canBookForOthers from the column key in columnInfo.j.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$canBookForOthers() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.j);
    }

    /**
     * Writes canBookForOthers through columnInfo.j by the same two paths as the other boolean
     * setters.
     */
    @Override
    public void realmSet$canBookForOthers(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.j, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.j, value);
    }

    /**
     * Reads checkInStartTimeAM from the column key in columnInfo.k through c.I and casts the
     * result to String.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$checkInStartTimeAM() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.k);
    }

    /**
     * Rejects null with IllegalArgumentException on both paths, but the check comes after the
     * early return: with b true and f false a null is ignored instead of thrown. With b false,
     * proxyState.e.n() runs before the null check. Non-null values are written through row.e().C
     * or c.b.
     */
    @Override
    public void realmSet$checkInStartTimeAM(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checkInStartTimeAM' to null.");
            }
            row.e().C(columnInfo.k, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'checkInStartTimeAM' to null.");
        }
        proxyState.c.b(columnInfo.k, value);
    }

    /**
     * Reads checkInStartTimePM from the column key in columnInfo.l, as the AM getter does for its
     * own column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$checkInStartTimePM() {
        proxyState.e.n();
        return (java.lang.String) proxyState.c.I(columnInfo.l);
    }

    /**
     * Same null rules as realmSet$checkInStartTimeAM, applied to the column key in columnInfo.l.
     */
    @Override
    public void realmSet$checkInStartTimePM(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checkInStartTimePM' to null.");
            }
            row.e().C(columnInfo.l, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'checkInStartTimePM' to null.");
        }
        proxyState.c.b(columnInfo.l, value);
    }

    /**
     * Reads checkInPeriodAM from the column key in columnInfo.m through c.m; the (int) cast keeps
     * only the low 32 bits if c.m returns a wider type.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$checkInPeriodAM() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.m);
    }

    /**
     * Writes checkInPeriodAM through columnInfo.m, using row.e().B on the b path and c.p
     * otherwise.
     */
    @Override
    public void realmSet$checkInPeriodAM(int value) {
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

    /**
     * Reads checkInPeriodPM from the column key in columnInfo.n, narrowed to int as in the AM
     * getter.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$checkInPeriodPM() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.n);
    }

    /**
     * Writes checkInPeriodPM through columnInfo.n by the same two paths as the AM setter.
     */
    @Override
    public void realmSet$checkInPeriodPM(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.n, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.n, value);
    }

    /**
     * Reads preventSpecificSpaceRequests from the column key in columnInfo.o.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$preventSpecificSpaceRequests() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.o);
    }

    /**
     * Writes preventSpecificSpaceRequests through columnInfo.o by the same two paths as the other
     * boolean setters.
     */
    @Override
    public void realmSet$preventSpecificSpaceRequests(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.o, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.o, value);
    }

    /**
     * Reads bookBestAvailable from the column key in columnInfo.p.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$bookBestAvailable() {
        proxyState.e.n();
        return (boolean) proxyState.c.l(columnInfo.p);
    }

    /**
     * Writes bookBestAvailable through columnInfo.p by the same two paths as the other boolean
     * setters.
     */
    @Override
    public void realmSet$bookBestAvailable(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.p, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.p, value);
    }

    /**
     * Declares the expected table for DBRGroupDeskSettings: the 12 given to the o_2 builder equals
     * the number of b calls that follow, and c() returns the finished OsObjectSchemaInfo. Every
     * field is registered with the same two trailing flags, false and true. The names here must
     * stay in step with the lookups in createColumnInfo and with the JSON keys read below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        io.realm.internal.o_2 builder = new io.realm.internal.o_2(12, "DBRGroupDeskSettings");
        builder.b("isAllDay", RealmFieldType.BOOLEAN, false, true);
        builder.b("isAutoBump", RealmFieldType.BOOLEAN, false, true);
        builder.b("isAutoCheckIn", RealmFieldType.BOOLEAN, false, true);
        builder.b("isCheckInRequired", RealmFieldType.BOOLEAN, false, true);
        builder.b("canBookForExternalUser", RealmFieldType.BOOLEAN, false, true);
        builder.b("canBookForOthers", RealmFieldType.BOOLEAN, false, true);
        builder.b("checkInStartTimeAM", RealmFieldType.STRING, false, true);
        builder.b("checkInStartTimePM", RealmFieldType.STRING, false, true);
        builder.b("checkInPeriodAM", RealmFieldType.INTEGER, false, true);
        builder.b("checkInPeriodPM", RealmFieldType.INTEGER, false, true);
        builder.b("preventSpecificSpaceRequests", RealmFieldType.BOOLEAN, false, true);
        builder.b("bookBestAvailable", RealmFieldType.BOOLEAN, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves each field name against the DBRGroupDeskSettings entry of schemaInfo and stores
     * each result in one field of a new X0_2, sized 12 for the twelve lookups. The accessors then
     * use e for isAllDay, f isAutoBump, g isAutoCheckIn, h isCheckInRequired, i
     * canBookForExternalUser, j canBookForOthers, k and l the AM and PM start times, m and n the
     * AM and PM periods, o preventSpecificSpaceRequests and p bookBestAvailable.
     */
    public static X0_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        X0_2 columnInfo = new X0_2(12, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRGroupDeskSettings");
        columnInfo.e = columnInfo.a("isAllDay", "isAllDay", objectSchemaInfo);
        columnInfo.f = columnInfo.a("isAutoBump", "isAutoBump", objectSchemaInfo);
        columnInfo.g = columnInfo.a("isAutoCheckIn", "isAutoCheckIn", objectSchemaInfo);
        columnInfo.h = columnInfo.a("isCheckInRequired", "isCheckInRequired", objectSchemaInfo);
        columnInfo.i = columnInfo.a("canBookForExternalUser", "canBookForExternalUser", objectSchemaInfo);
        columnInfo.j = columnInfo.a("canBookForOthers", "canBookForOthers", objectSchemaInfo);
        columnInfo.k = columnInfo.a("checkInStartTimeAM", "checkInStartTimeAM", objectSchemaInfo);
        columnInfo.l = columnInfo.a("checkInStartTimePM", "checkInStartTimePM", objectSchemaInfo);
        columnInfo.m = columnInfo.a("checkInPeriodAM", "checkInPeriodAM", objectSchemaInfo);
        columnInfo.n = columnInfo.a("checkInPeriodPM", "checkInPeriodPM", objectSchemaInfo);
        columnInfo.o = columnInfo.a("preventSpecificSpaceRequests", "preventSpecificSpaceRequests", objectSchemaInfo);
        columnInfo.p = columnInfo.a("bookBestAvailable", "bookBestAvailable", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Returns the same name that createExpectedObjectSchemaInfo and createColumnInfo use for the
     * table.
     */
    public static String getSimpleClassName() {
        return "DBRGroupDeskSettings";
    }

    /**
     * Takes the object returned by realm.E with no excluded fields and copies in only the keys
     * present in json; absent keys leave that object's current values alone. A JSON null for a
     * boolean or int field throws IllegalArgumentException before any setter runs, while for the
     * two string fields the null is passed on to the setter, which throws if obj is one of these
     * proxies. Fields set before an exception stay set on obj.
     */
    @SuppressWarnings("cast")
    public static DBRGroupDeskSettings createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        DBRGroupDeskSettings obj = (DBRGroupDeskSettings) realm.E(DBRGroupDeskSettings.class, excludeFields);

        if (json.has("isAllDay")) {
            if (json.isNull("isAllDay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAllDay' to null.");
            } else {
                // getBoolean follows org.json coercion, so both true and the string "true" give
                // true; a value it cannot read as a boolean raises JSONException.
                obj.realmSet$isAllDay((boolean) json.getBoolean("isAllDay"));
            }
        }
        if (json.has("isAutoBump")) {
            if (json.isNull("isAutoBump")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAutoBump' to null.");
            } else {
                obj.realmSet$isAutoBump((boolean) json.getBoolean("isAutoBump"));
            }
        }
        if (json.has("isAutoCheckIn")) {
            if (json.isNull("isAutoCheckIn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAutoCheckIn' to null.");
            } else {
                obj.realmSet$isAutoCheckIn((boolean) json.getBoolean("isAutoCheckIn"));
            }
        }
        if (json.has("isCheckInRequired")) {
            if (json.isNull("isCheckInRequired")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCheckInRequired' to null.");
            } else {
                obj.realmSet$isCheckInRequired((boolean) json.getBoolean("isCheckInRequired"));
            }
        }
        if (json.has("canBookForExternalUser")) {
            if (json.isNull("canBookForExternalUser")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canBookForExternalUser' to null.");
            } else {
                obj.realmSet$canBookForExternalUser((boolean) json.getBoolean("canBookForExternalUser"));
            }
        }
        if (json.has("canBookForOthers")) {
            if (json.isNull("canBookForOthers")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canBookForOthers' to null.");
            } else {
                obj.realmSet$canBookForOthers((boolean) json.getBoolean("canBookForOthers"));
            }
        }
        if (json.has("checkInStartTimeAM")) {
            if (json.isNull("checkInStartTimeAM")) {
                // The null reaches realmSet$checkInStartTimeAM instead of being rejected here, so
                // the setter of obj decides what happens to it.
                obj.realmSet$checkInStartTimeAM(null);
            } else {
                obj.realmSet$checkInStartTimeAM((String) json.getString("checkInStartTimeAM"));
            }
        }
        if (json.has("checkInStartTimePM")) {
            if (json.isNull("checkInStartTimePM")) {
                obj.realmSet$checkInStartTimePM(null);
            } else {
                obj.realmSet$checkInStartTimePM((String) json.getString("checkInStartTimePM"));
            }
        }
        if (json.has("checkInPeriodAM")) {
            if (json.isNull("checkInPeriodAM")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checkInPeriodAM' to null.");
            } else {
                // getInt accepts numbers and numeric strings, so 15 and "15" both give 15, and
                // 15.9 is truncated to 15 by the coercion.
                obj.realmSet$checkInPeriodAM((int) json.getInt("checkInPeriodAM"));
            }
        }
        if (json.has("checkInPeriodPM")) {
            if (json.isNull("checkInPeriodPM")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checkInPeriodPM' to null.");
            } else {
                obj.realmSet$checkInPeriodPM((int) json.getInt("checkInPeriodPM"));
            }
        }
        if (json.has("preventSpecificSpaceRequests")) {
            if (json.isNull("preventSpecificSpaceRequests")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'preventSpecificSpaceRequests' to null.");
            } else {
                obj.realmSet$preventSpecificSpaceRequests((boolean) json.getBoolean("preventSpecificSpaceRequests"));
            }
        }
        if (json.has("bookBestAvailable")) {
            if (json.isNull("bookBestAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bookBestAvailable' to null.");
            } else {
                obj.realmSet$bookBestAvailable((boolean) json.getBoolean("bookBestAvailable"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBRGroupDeskSettings createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final DBRGroupDeskSettings obj = new DBRGroupDeskSettings();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("isAllDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A JSON null for a non-nullable field throws whatever s_2.f builds from the
                    // reader and message, leaving the stream part-way through the object.
                    throw s_2.f(reader, "Trying to set non-nullable field 'isAllDay' to null.");
                } else {
                    obj.realmSet$isAllDay((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isAutoBump")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isAutoBump' to null.");
                } else {
                    obj.realmSet$isAutoBump((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isAutoCheckIn")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isAutoCheckIn' to null.");
                } else {
                    obj.realmSet$isAutoCheckIn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isCheckInRequired")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isCheckInRequired' to null.");
                } else {
                    obj.realmSet$isCheckInRequired((boolean) reader.nextBoolean());
                }
            } else if (name.equals("canBookForExternalUser")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'canBookForExternalUser' to null.");
                } else {
                    obj.realmSet$canBookForExternalUser((boolean) reader.nextBoolean());
                }
            } else if (name.equals("canBookForOthers")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'canBookForOthers' to null.");
                } else {
                    obj.realmSet$canBookForOthers((boolean) reader.nextBoolean());
                }
            } else if (name.equals("checkInStartTimeAM")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token has to be consumed before the next loop turn; otherwise
                    // nextName would meet a value where it expects a name and JsonReader would
                    // throw.
                    reader.skipValue();
                    obj.realmSet$checkInStartTimeAM(null);
                } else {
                    obj.realmSet$checkInStartTimeAM((String) reader.nextString());
                }
            } else if (name.equals("checkInStartTimePM")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$checkInStartTimePM(null);
                } else {
                    obj.realmSet$checkInStartTimePM((String) reader.nextString());
                }
            } else if (name.equals("checkInPeriodAM")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'checkInPeriodAM' to null.");
                } else {
                    // nextInt also accepts a numeric string such as "15"; a value such as 15.5, or
                    // one outside int range, throws NumberFormatException.
                    obj.realmSet$checkInPeriodAM((int) reader.nextInt());
                }
            } else if (name.equals("checkInPeriodPM")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'checkInPeriodPM' to null.");
                } else {
                    obj.realmSet$checkInPeriodPM((int) reader.nextInt());
                }
            } else if (name.equals("preventSpecificSpaceRequests")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'preventSpecificSpaceRequests' to null.");
                } else {
                    obj.realmSet$preventSpecificSpaceRequests((boolean) reader.nextBoolean());
                }
            } else if (name.equals("bookBestAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'bookBestAvailable' to null.");
                } else {
                    obj.realmSet$bookBestAvailable((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys have their whole value skipped, nested objects included, so the
                // reader is left on the next name.
                reader.skipValue();
            }
        }
        // endObject needs every value of the object consumed, which each branch above does either
        // by reading or by skipping.
        reader.endObject();
        // Because the object is passed to realm.B only after the whole JSON object is read, a
        // parse failure leaves nothing handed to the Realm.
        return (DBRGroupDeskSettings) realm.B(obj);
    }

    // Wraps a row in a new proxy while the thread's object context points at it.
    public static com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Order matters: the context is filled before the constructor runs and objectContext.a()
        // is called only after it returns, so anything the new proxy reads from BaseRealm.w0 while
        // being built sees this realm and row.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        objectContext.b(realm, row, realm.w().a(DBRGroupDeskSettings.class), false, Collections.emptyList());
        com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy obj = new com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Returns object itself when it is an unfrozen proxy whose proxyState.e has the same path
     * (A.c) as realm, throws IllegalArgumentException when the two realms' s values differ, and
     * otherwise returns the managed copy already in cache or makes one with copy. Frozen objects
     * and proxies with a null proxyState.e skip both checks and are always copied.
     */
    public static DBRGroupDeskSettings copyOrUpdate(Realm realm, X0_2 columnInfo, DBRGroupDeskSettings object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().e;
            // The s comparison runs before the path check, so a mismatch throws even when both
            // paths are equal.
            if (otherRealm.s != realm.s) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.A.c.equals(realm.A.c)) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        // Passing the same source object again with the same map yields the managed copy made
        // earlier rather than a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRGroupDeskSettings) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes all twelve fields of newObject into one new row built by OsObjectBuilder over the
     * class's table with the given flags, wraps the row from builder.D() with newProxyInstance,
     * and records the result in cache under newObject. Booleans go in through v, strings through B
     * and ints through x.
     */
    public static DBRGroupDeskSettings copy(Realm realm, X0_2 columnInfo, DBRGroupDeskSettings newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is checked here as well because copy is public and can be reached without
        // going through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRGroupDeskSettings) cachedRealmObject;
        }

        Table table = realm.x0.d(DBRGroupDeskSettings.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.v(columnInfo.e, newObject.realmGet$isAllDay());
        builder.v(columnInfo.f, newObject.realmGet$isAutoBump());
        builder.v(columnInfo.g, newObject.realmGet$isAutoCheckIn());
        builder.v(columnInfo.h, newObject.realmGet$isCheckInRequired());
        builder.v(columnInfo.i, newObject.realmGet$canBookForExternalUser());
        builder.v(columnInfo.j, newObject.realmGet$canBookForOthers());
        builder.B(columnInfo.k, newObject.realmGet$checkInStartTimeAM());
        builder.B(columnInfo.l, newObject.realmGet$checkInStartTimePM());
        builder.x(columnInfo.m, newObject.realmGet$checkInPeriodAM());
        builder.x(columnInfo.n, newObject.realmGet$checkInPeriodPM());
        builder.v(columnInfo.o, newObject.realmGet$preventSpecificSpaceRequests());
        builder.v(columnInfo.p, newObject.realmGet$bookBestAvailable());
        com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy managedCopy = newProxyInstance(realm, builder.D());
        // Storing the copy under the source object is what lets the cache checks in copy and
        // copyOrUpdate return it on a later call with the same map.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes object as a new row through the Table native setters without building a proxy and
     * returns the new row's key. An unfrozen proxy whose proxyState.e has the same path as realm
     * is not written again; the value of its row's Q() is returned instead, and that path leaves
     * cache untouched.
     */
    public static long insert(Realm realm, DBRGroupDeskSettings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().c.Q();
        }
        Table table = realm.x0.d(DBRGroupDeskSettings.class);
        long tableNativePtr = table.f;
        X0_2 columnInfo = (X0_2) realm.x0.a(DBRGroupDeskSettings.class);
        long key = OsObject.createRow(table);
        // The key is put in cache before any column is written, so the entry is already there if a
        // later native call throws.
        cache.put(object, key);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.e, key, object.realmGet$isAllDay(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, key, object.realmGet$isAutoBump(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, key, object.realmGet$isAutoCheckIn(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, key, object.realmGet$isCheckInRequired(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, key, object.realmGet$canBookForExternalUser(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, key, object.realmGet$canBookForOthers(), false);
        String realmGet$checkInStartTimeAM = object.realmGet$checkInStartTimeAM();
        // A null string is skipped rather than written, so that column keeps whatever createRow
        // gave the new row; insertOrUpdate writes an explicit null instead.
        if (realmGet$checkInStartTimeAM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, key, realmGet$checkInStartTimeAM, false);
        }
        String realmGet$checkInStartTimePM = object.realmGet$checkInStartTimePM();
        if (realmGet$checkInStartTimePM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, key, realmGet$checkInStartTimePM, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.m, key, object.realmGet$checkInPeriodAM(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.n, key, object.realmGet$checkInPeriodPM(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.o, key, object.realmGet$preventSpecificSpaceRequests(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.p, key, object.realmGet$bookBestAvailable(), false);
        return key;
    }

    /**
     * Bulk form of insert that resolves the table, its native pointer and the column info once for
     * the whole iterator instead of once per object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRGroupDeskSettings.class);
        long tableNativePtr = table.f;
        X0_2 columnInfo = (X0_2) realm.x0.a(DBRGroupDeskSettings.class);
        DBRGroupDeskSettings object = null;
        while (objects.hasNext()) {
            // Every element must be a DBRGroupDeskSettings; any other RealmModel fails this cast
            // with ClassCastException.
            object = (DBRGroupDeskSettings) objects.next();
            // Unlike the single-object insert, this checks cache first, so an object already
            // handled with the same map, or listed twice in the iterator, gives only one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                // An object already managed by a Realm with the same path gets its existing key
                // recorded in cache instead of a new row.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.Q());
                continue;
            }
            long key = OsObject.createRow(table);
            cache.put(object, key);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.e, key, object.realmGet$isAllDay(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.f, key, object.realmGet$isAutoBump(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, key, object.realmGet$isAutoCheckIn(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, key, object.realmGet$isCheckInRequired(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, key, object.realmGet$canBookForExternalUser(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.j, key, object.realmGet$canBookForOthers(), false);
            String realmGet$checkInStartTimeAM = object.realmGet$checkInStartTimeAM();
            if (realmGet$checkInStartTimeAM != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, key, realmGet$checkInStartTimeAM, false);
            }
            String realmGet$checkInStartTimePM = object.realmGet$checkInStartTimePM();
            if (realmGet$checkInStartTimePM != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, key, realmGet$checkInStartTimePM, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.m, key, object.realmGet$checkInPeriodAM(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, key, object.realmGet$checkInPeriodPM(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.o, key, object.realmGet$preventSpecificSpaceRequests(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.p, key, object.realmGet$bookBestAvailable(), false);
        }
    }

    /**
     * Follows insert step for step, including a new row from createRow for each unmanaged object
     * with no lookup of an existing row; the only difference is that a null string is stored with
     * nativeSetNull instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, DBRGroupDeskSettings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().c.Q();
        }
        Table table = realm.x0.d(DBRGroupDeskSettings.class);
        long tableNativePtr = table.f;
        X0_2 columnInfo = (X0_2) realm.x0.a(DBRGroupDeskSettings.class);
        long key = OsObject.createRow(table);
        cache.put(object, key);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.e, key, object.realmGet$isAllDay(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, key, object.realmGet$isAutoBump(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, key, object.realmGet$isAutoCheckIn(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, key, object.realmGet$isCheckInRequired(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, key, object.realmGet$canBookForExternalUser(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, key, object.realmGet$canBookForOthers(), false);
        String realmGet$checkInStartTimeAM = object.realmGet$checkInStartTimeAM();
        if (realmGet$checkInStartTimeAM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, key, realmGet$checkInStartTimeAM, false);
        } else {
            // Example: with checkInStartTimeAM null, insert leaves this column as createRow left
            // it, while this call stores null in it.
            Table.nativeSetNull(tableNativePtr, columnInfo.k, key, false);
        }
        String realmGet$checkInStartTimePM = object.realmGet$checkInStartTimePM();
        if (realmGet$checkInStartTimePM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, key, realmGet$checkInStartTimePM, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, key, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.m, key, object.realmGet$checkInPeriodAM(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.n, key, object.realmGet$checkInPeriodPM(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.o, key, object.realmGet$preventSpecificSpaceRequests(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.p, key, object.realmGet$bookBestAvailable(), false);
        return key;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache and same-path checks as the bulk insert; it
     * differs from that method only in writing nativeSetNull for null strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRGroupDeskSettings.class);
        long tableNativePtr = table.f;
        X0_2 columnInfo = (X0_2) realm.x0.a(DBRGroupDeskSettings.class);
        DBRGroupDeskSettings object = null;
        while (objects.hasNext()) {
            object = (DBRGroupDeskSettings) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.Q());
                continue;
            }
            long key = OsObject.createRow(table);
            cache.put(object, key);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.e, key, object.realmGet$isAllDay(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.f, key, object.realmGet$isAutoBump(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, key, object.realmGet$isAutoCheckIn(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, key, object.realmGet$isCheckInRequired(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, key, object.realmGet$canBookForExternalUser(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.j, key, object.realmGet$canBookForOthers(), false);
            String realmGet$checkInStartTimeAM = object.realmGet$checkInStartTimeAM();
            if (realmGet$checkInStartTimeAM != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, key, realmGet$checkInStartTimeAM, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, key, false);
            }
            String realmGet$checkInStartTimePM = object.realmGet$checkInStartTimePM();
            if (realmGet$checkInStartTimePM != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, key, realmGet$checkInStartTimePM, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, key, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.m, key, object.realmGet$checkInPeriodAM(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, key, object.realmGet$checkInPeriodPM(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.o, key, object.realmGet$preventSpecificSpaceRequests(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.p, key, object.realmGet$bookBestAvailable(), false);
        }
    }

    /**
     * Builds an unmanaged DBRGroupDeskSettings holding the current values of realmObject. It
     * returns null for a null object or when currentDepth exceeds maxDepth: with maxDepth 0 a call
     * at depth 0 copies and one at depth 1 returns null. realmObject must be a RealmObjectProxy,
     * since its proxyState is read through a cast.
     */
    public static DBRGroupDeskSettings createDetachedCopy(DBRGroupDeskSettings realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache pairs each source object with its unmanaged copy and a depth that is compared
        // with, and lowered to, currentDepth below.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBRGroupDeskSettings unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBRGroupDeskSettings();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DBRGroupDeskSettings) cachedObject.b;
            }
            // The same unmanaged instance is refilled rather than replaced, so references already
            // handed out see the new values; for example, a copy recorded at depth 2 and met again
            // at depth 1 has its depth set to 1 and its fields copied again.
            unmanagedObject = (DBRGroupDeskSettings) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm sourceRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        // All twelve fields are set, so a refilled instance keeps no values from its earlier fill.
        unmanagedObject.realmSet$isAllDay(realmObject.realmGet$isAllDay());
        unmanagedObject.realmSet$isAutoBump(realmObject.realmGet$isAutoBump());
        unmanagedObject.realmSet$isAutoCheckIn(realmObject.realmGet$isAutoCheckIn());
        unmanagedObject.realmSet$isCheckInRequired(realmObject.realmGet$isCheckInRequired());
        unmanagedObject.realmSet$canBookForExternalUser(realmObject.realmGet$canBookForExternalUser());
        unmanagedObject.realmSet$canBookForOthers(realmObject.realmGet$canBookForOthers());
        unmanagedObject.realmSet$checkInStartTimeAM(realmObject.realmGet$checkInStartTimeAM());
        unmanagedObject.realmSet$checkInStartTimePM(realmObject.realmGet$checkInStartTimePM());
        unmanagedObject.realmSet$checkInPeriodAM(realmObject.realmGet$checkInPeriodAM());
        unmanagedObject.realmSet$checkInPeriodPM(realmObject.realmGet$checkInPeriodPM());
        unmanagedObject.realmSet$preventSpecificSpaceRequests(realmObject.realmGet$preventSpecificSpaceRequests());
        unmanagedObject.realmSet$bookBestAvailable(realmObject.realmGet$bookBestAvailable());

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" without reading any column when RealmObject.isValid is false;
     * otherwise lists every field in schema order, for example DBRGroupDeskSettings =
     * proxy[{isAllDay:true},{isAutoBump:false},...,{checkInPeriodAM:15},...,{bookBestAvailable:true}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBRGroupDeskSettings = proxy[");
        stringBuilder.append("{isAllDay:");
        stringBuilder.append(realmGet$isAllDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAutoBump:");
        stringBuilder.append(realmGet$isAutoBump());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAutoCheckIn:");
        stringBuilder.append(realmGet$isAutoCheckIn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCheckInRequired:");
        stringBuilder.append(realmGet$isCheckInRequired());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canBookForExternalUser:");
        stringBuilder.append(realmGet$canBookForExternalUser());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canBookForOthers:");
        stringBuilder.append(realmGet$canBookForOthers());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkInStartTimeAM:");
        stringBuilder.append(realmGet$checkInStartTimeAM());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkInStartTimePM:");
        stringBuilder.append(realmGet$checkInStartTimePM());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkInPeriodAM:");
        stringBuilder.append(realmGet$checkInPeriodAM());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkInPeriodPM:");
        stringBuilder.append(realmGet$checkInPeriodPM());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preventSpecificSpaceRequests:");
        stringBuilder.append(realmGet$preventSpecificSpaceRequests());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookBestAvailable:");
        stringBuilder.append(realmGet$bookBestAvailable());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets code that holds only a RealmObjectProxy reach this object's realm and row, as
     * copyOrUpdate and the insert methods do; it returns null before realm$injectObjectContext has
     * run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes identity, not content: realm path, table name and row key are combined with the 17
     * and 31 scheme, so two proxies for the same row hash alike whatever their field values. That
     * is consistent with equals, which compares these three values and two more. The row key is
     * folded to 32 bits by XOR of its halves: key 5 gives 5, while key 4294967297 gives 4294967297
     * ^ 1 = 4294967296, which casts to 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        // A null path or table name adds 0 in its place instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class and agree on realm path, on the value
     * of y() for each side's realm, on getVersionID() of each side's t0, on table name and on row
     * key. So proxies of the same row whose version IDs differ are not equal, and a plain
     * DBRGroupDeskSettings never equals a proxy because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy aDBRGroupDeskSettings = (com_ixrania_condeco_storage_realm_DBRGroupDeskSettingsRealmProxy)o;

        String path = proxyState.e.A.c;
        String otherPath = aDBRGroupDeskSettings.proxyState.e.A.c;
        // Null-safe comparison: two null paths count as equal, while a null on one side only does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if(proxyState.e.y() != aDBRGroupDeskSettings.proxyState.e.y()) {
            return false;
        }
        if (!proxyState.e.t0.getVersionID().equals(aDBRGroupDeskSettings.proxyState.e.t0.getVersionID())) {
            return false;
        }

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBRGroupDeskSettings.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.Q() != aDBRGroupDeskSettings.proxyState.c.Q()) return false;

        return true;
    }

}
