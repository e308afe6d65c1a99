/*
 * Maps the DBRBooking model onto a 25-column Realm table and back, with the string bId as primary
 * key. Static members declare the expected schema, resolve column keys into an R0_2, and move data
 * between plain DBRBooking objects, JSON, and table rows through the copy, update, insert,
 * insertOrUpdate, JSON factory and createDetachedCopy paths. Instances are proxies bound to one
 * row. realm$injectObjectContext fills columnInfo and proxyState from the object returned by
 * BaseRealm.w0.get(). newProxyInstance and the copy paths prepare that object with b(...) before
 * constructing a proxy and call a() afterwards. Every getter and setter then reads or writes its
 * column through the Row held in proxyState.c, using the key stored in columnInfo.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRBooking;

import dates.JsonDates;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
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
 * Subclasses DBRBooking so a proxy can be returned wherever a DBRBooking is expected. It overrides
 * each realmGet$/realmSet$ accessor so that values come from, and go to, the bound row.
 */
public class com_ixrania_condeco_storage_realm_DBRBookingRealmProxy extends DBRBooking
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";

    /**
     * Built once when the class initialises. getExpectedObjectSchemaInfo hands out this same
     * instance on every call, so the schema description is never rebuilt.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The first argument, 25, must equal the number of b(...) calls below. createColumnInfo
        // also sizes its R0_2 with 25. Adding or removing a property means changing these counts
        // together.
        final io.realm.internal.o_2 builder = new io.realm.internal.o_2(25, "DBRBooking");
        // bId is the only property whose third argument is true, and it is the column every lookup
        // in this class searches by. The fourth argument is false only for bookingStart and
        // bookingEnd, the two columns whose setters accept null. Every other column's setter, or
        // JSON path, rejects null.
        builder.b("bId", RealmFieldType.STRING, true, true);
        builder.b("id", RealmFieldType.INTEGER, false, true);
        builder.b("bookingType", RealmFieldType.INTEGER, false, true);
        builder.b("status", RealmFieldType.INTEGER, false, true);
        builder.b("additionalUserID", RealmFieldType.STRING, false, true);
        builder.b("additionalUserName", RealmFieldType.STRING, false, true);
        // Both DATE columns, bookingStart and bookingEnd, are distinct from the STRING columns
        // bookingStartDate and bookingEndDate. The string ones are stored as given and never
        // parsed.
        builder.b("bookingStart", RealmFieldType.DATE, false, false);
        builder.b("bookingEnd", RealmFieldType.DATE, false, false);
        builder.b("bookingStartDate", RealmFieldType.STRING, false, true);
        builder.b("bookingEndDate", RealmFieldType.STRING, false, true);
        builder.b("deskId", RealmFieldType.INTEGER, false, true);
        builder.b("deskName", RealmFieldType.STRING, false, true);
        builder.b("countryId", RealmFieldType.INTEGER, false, true);
        builder.b("floorId", RealmFieldType.INTEGER, false, true);
        builder.b("groupId", RealmFieldType.INTEGER, false, true);
        builder.b("locationId", RealmFieldType.INTEGER, false, true);
        builder.b("checkedIn", RealmFieldType.BOOLEAN, false, true);
        builder.b("wsTypeId", RealmFieldType.INTEGER, false, true);
        builder.b("isQrCodeEnabled", RealmFieldType.BOOLEAN, false, true);
        builder.b("floorName", RealmFieldType.STRING, false, true);
        builder.b("locationName", RealmFieldType.STRING, false, true);
        builder.b("groupName", RealmFieldType.STRING, false, true);
        builder.b("wsTypeName", RealmFieldType.STRING, false, true);
        builder.b("bookMultipleDesk", RealmFieldType.BOOLEAN, false, true);
        builder.b("deskType", RealmFieldType.INTEGER, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Assigned only in realm$injectObjectContext, from context.c. Its fields e through C hold one
     * column key per property, in the order set by createColumnInfo.
     */
    private R0_2 columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. realmGet$proxyState returns this field as
     * it is, so callers can see null on a proxy that was never bound.
     */
    private ProxyState<DBRBooking> proxyState;

    public com_ixrania_condeco_storage_realm_DBRBookingRealmProxy() {
        proxyState.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call is ignored. The proxy keeps the realm, row and column keys from its first
        // binding even if the shared context has changed since.
        if (this.proxyState != null) {
            return;
        }

        // The values copied here come from the context object that newProxyInstance, copyOrUpdate
        // and createOrUpdateUsingJsonObject prepare with b(...) around proxy construction. The
        // column keys in context.c and the row in context.b must belong to the same table.
        final c_2 context = (c_2) BaseRealm.w0.get();
        this.columnInfo = (R0_2) context.c;
        this.proxyState = new ProxyState<DBRBooking>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public String realmGet$bId() {
        // Each getter calls n() on the BaseRealm held in proxyState.e before reading. It then
        // reads from the Row held in proxyState.c, using the column key stored in the matching
        // columnInfo field.
        proxyState.e.n();
        return proxyState.c.I(columnInfo.e);
    }

    @Override
    public int realmGet$id() {
        proxyState.e.n();
        // m returns a long and the cast keeps its low 32 bits. This class only ever writes int
        // values to these columns, so the cast loses nothing for rows written here. A stored
        // 4294967297 would read back as 1.
        return (int) proxyState.c.m(columnInfo.f);
    }

    @Override
    public int realmGet$bookingType() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.g);
    }

    @Override
    public int realmGet$status() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.h);
    }

    @Override
    public String realmGet$additionalUserID() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.i);
    }

    @Override
    public String realmGet$additionalUserName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.j);
    }

    @Override
    public java.util.Date realmGet$bookingStart() {
        proxyState.e.n();
        // The two date getters return null when t() reports true for the column. They call q()
        // only otherwise, which is why Date is the only nullable return type among the getters.
        if (proxyState.c.t(columnInfo.k)) {
            return null;
        }
        return proxyState.c.q(columnInfo.k);
    }

    @Override
    public java.util.Date realmGet$bookingEnd() {
        proxyState.e.n();
        if (proxyState.c.t(columnInfo.l)) {
            return null;
        }
        return proxyState.c.q(columnInfo.l);
    }

    @Override
    public String realmGet$bookingStartDate() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.m);
    }

    @Override
    public String realmGet$bookingEndDate() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.n);
    }

    @Override
    public int realmGet$deskId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.o);
    }

    @Override
    public String realmGet$deskName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.p);
    }

    @Override
    public int realmGet$countryId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.q);
    }

    @Override
    public int realmGet$floorId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.r);
    }

    @Override
    public int realmGet$groupId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.s);
    }

    @Override
    public int realmGet$locationId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.t);
    }

    @Override
    public boolean realmGet$checkedIn() {
        proxyState.e.n();
        // Boolean columns are read with l(), ints with m(), strings with I() and dates with q().
        // The same pairing of column kind and Row method holds across all 25 getters.
        return proxyState.c.l(columnInfo.u);
    }

    @Override
    public int realmGet$wsTypeId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.v);
    }

    @Override
    public boolean realmGet$isQrCodeEnabled() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.w);
    }

    @Override
    public String realmGet$floorName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.x);
    }

    @Override
    public String realmGet$locationName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.y);
    }

    @Override
    public String realmGet$groupName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.z);
    }

    @Override
    public String realmGet$wsTypeName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.A);
    }

    @Override
    public boolean realmGet$bookMultipleDesk() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.B);
    }

    @Override
    public int realmGet$deskType() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.C);
    }

    @Override
    public void realmSet$bId(String value) {
        // The primary key setter has no write path. In the proxyState.b branch it returns, and the
        // existing comment explains why.
        if (proxyState.b) {
            // default value of the primary key is always ignored.
            return;
        }

        // After n() the call always ends in RealmException, so bId cannot be changed on a bound
        // row. It is fixed when the row is created: copy passes it to builder.B(columnInfo.e,
        // ...), and insert passes it to createRowWithPrimaryKey.
        proxyState.e.n();
        // Primary Key
        throw new RealmException("Primary key field 'bId' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$id(int value) {
        // Every non-key setter follows three outcomes. If proxyState.b is set and proxyState.f is
        // not, the value is dropped and the call returns. If both are set, the value goes straight
        // to the row's Table. Otherwise, n() is called and the value goes through the Row.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // This branch writes through the Table returned by row.e(), with row.Q() as the object
            // key, rather than through the Row setter used below. It skips the n() call made on
            // the other path.
            row.e().B(columnInfo.f, row.Q(), value);
            return;
        }

        proxyState.e.n();
        // Int setters write with p() on the Row here, and with B() on the Table in the branch
        // above.
        proxyState.c.p(columnInfo.f, value);
    }

    @Override
    public void realmSet$bookingType(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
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
    public void realmSet$additionalUserID(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // The null test comes before any write in both branches, so a null never reaches the
            // column. The caller gets IllegalArgumentException and the stored value stays as it
            // was. The only exception is the early return when proxyState.f is unset, which drops
            // null silently.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'additionalUserID' to null.");
            }
            row.e().C(columnInfo.i, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'additionalUserID' to null.");
        }
        // String setters write with b() on the Row here, and with C() on the Table in the branch
        // above. additionalUserName, bookingStartDate, bookingEndDate, deskName, floorName,
        // locationName, groupName and wsTypeName repeat this exact shape.
        proxyState.c.b(columnInfo.i, value);
    }

    @Override
    public void realmSet$additionalUserName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'additionalUserName' to null.");
            }
            row.e().C(columnInfo.j, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'additionalUserName' to null.");
        }
        proxyState.c.b(columnInfo.j, value);
    }

    @Override
    public void realmSet$bookingStart(java.util.Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // Unlike the string setters, a null date is accepted and stored as null. This matches
            // the false fourth argument given to bookingStart in the expected schema.
            if (value == null) {
                Table table = row.e();
                long columnKey = columnInfo.k;
                long objectKey = row.Q();
                // The null case works on the native table pointer table.f, after calling table.d()
                // on that Table. It passes true as the last argument of nativeSetNull, whereas
                // insertOrUpdate passes false.
                table.d();
                Table.nativeSetNull(table.f, columnKey, objectKey, true);
                return;
            }
            row.e().z(columnInfo.k, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            // On the Row path a null date is written with B(), and a non-null one with L(). In the
            // Table branch above, non-null dates use z().
            proxyState.c.B(columnInfo.k);
            return;
        }
        proxyState.c.L(columnInfo.k, value);
    }

    @Override
    public void realmSet$bookingEnd(java.util.Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // bookingEnd repeats the bookingStart logic exactly, using column key columnInfo.l
            // instead of columnInfo.k.
            if (value == null) {
                Table table = row.e();
                long columnKey = columnInfo.l;
                long objectKey = row.Q();
                table.d();
                Table.nativeSetNull(table.f, columnKey, objectKey, true);
                return;
            }
            row.e().z(columnInfo.l, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            proxyState.c.B(columnInfo.l);
            return;
        }
        proxyState.c.L(columnInfo.l, value);
    }

    @Override
    public void realmSet$bookingStartDate(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // bookingStartDate is a STRING column, so unlike bookingStart it rejects null even
            // though both hold booking start information.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bookingStartDate' to null.");
            }
            row.e().C(columnInfo.m, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'bookingStartDate' to null.");
        }
        proxyState.c.b(columnInfo.m, value);
    }

    @Override
    public void realmSet$bookingEndDate(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bookingEndDate' to null.");
            }
            row.e().C(columnInfo.n, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'bookingEndDate' to null.");
        }
        proxyState.c.b(columnInfo.n, value);
    }

    @Override
    public void realmSet$deskId(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // deskId, countryId, floorId, groupId, locationId, wsTypeId and deskType all use this
            // int pattern. Each differs only in the columnInfo field it passes.
            row.e().B(columnInfo.o, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.o, value);
    }

    @Override
    public void realmSet$deskName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deskName' to null.");
            }
            row.e().C(columnInfo.p, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'deskName' to null.");
        }
        proxyState.c.b(columnInfo.p, value);
    }

    @Override
    public void realmSet$countryId(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.q, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.q, value);
    }

    @Override
    public void realmSet$floorId(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.r, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.r, value);
    }

    @Override
    public void realmSet$groupId(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.s, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.s, value);
    }

    @Override
    public void realmSet$locationId(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.t, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.t, value);
    }

    @Override
    public void realmSet$checkedIn(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // Boolean setters, namely this one, isQrCodeEnabled and bookMultipleDesk, use y() on
            // the Table and f() on the Row. Int setters use B() and p(), string setters C() and
            // b(), and date setters z() and L().
            row.e().y(columnInfo.u, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.u, value);
    }

    @Override
    public void realmSet$wsTypeId(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.v, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.v, value);
    }

    @Override
    public void realmSet$isQrCodeEnabled(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.w, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.w, value);
    }

    @Override
    public void realmSet$floorName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'floorName' to null.");
            }
            row.e().C(columnInfo.x, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'floorName' to null.");
        }
        proxyState.c.b(columnInfo.x, value);
    }

    @Override
    public void realmSet$locationName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locationName' to null.");
            }
            row.e().C(columnInfo.y, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'locationName' to null.");
        }
        proxyState.c.b(columnInfo.y, value);
    }

    @Override
    public void realmSet$groupName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupName' to null.");
            }
            row.e().C(columnInfo.z, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'groupName' to null.");
        }
        proxyState.c.b(columnInfo.z, value);
    }

    @Override
    public void realmSet$wsTypeName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wsTypeName' to null.");
            }
            row.e().C(columnInfo.A, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'wsTypeName' to null.");
        }
        proxyState.c.b(columnInfo.A, value);
    }

    @Override
    public void realmSet$bookMultipleDesk(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.B, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.B, value);
    }

    @Override
    public void realmSet$deskType(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.C, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.C, value);
    }

    public static R0_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // The R0_2 is sized for the same 25 properties declared in createExpectedObjectSchemaInfo.
        // The schema entry is fetched by the name "DBRBooking", which getSimpleClassName also
        // returns.
        R0_2 columnInfo = new R0_2(25, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRBooking");
        // Each call passes the property name twice and stores the result in one field of R0_2, e
        // for bId through C for deskType. Every getter, setter and writer in this class picks its
        // column by these fields. Swapping two assignments between columns of the same type would
        // silently cross their data.
        columnInfo.e = columnInfo.a("bId", "bId", objectSchemaInfo);
        columnInfo.f = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.g = columnInfo.a("bookingType", "bookingType", objectSchemaInfo);
        columnInfo.h = columnInfo.a("status", "status", objectSchemaInfo);
        columnInfo.i = columnInfo.a("additionalUserID", "additionalUserID", objectSchemaInfo);
        columnInfo.j = columnInfo.a("additionalUserName", "additionalUserName", objectSchemaInfo);
        columnInfo.k = columnInfo.a("bookingStart", "bookingStart", objectSchemaInfo);
        columnInfo.l = columnInfo.a("bookingEnd", "bookingEnd", objectSchemaInfo);
        columnInfo.m = columnInfo.a("bookingStartDate", "bookingStartDate", objectSchemaInfo);
        columnInfo.n = columnInfo.a("bookingEndDate", "bookingEndDate", objectSchemaInfo);
        columnInfo.o = columnInfo.a("deskId", "deskId", objectSchemaInfo);
        columnInfo.p = columnInfo.a("deskName", "deskName", objectSchemaInfo);
        columnInfo.q = columnInfo.a("countryId", "countryId", objectSchemaInfo);
        columnInfo.r = columnInfo.a("floorId", "floorId", objectSchemaInfo);
        columnInfo.s = columnInfo.a("groupId", "groupId", objectSchemaInfo);
        columnInfo.t = columnInfo.a("locationId", "locationId", objectSchemaInfo);
        columnInfo.u = columnInfo.a("checkedIn", "checkedIn", objectSchemaInfo);
        columnInfo.v = columnInfo.a("wsTypeId", "wsTypeId", objectSchemaInfo);
        columnInfo.w = columnInfo.a("isQrCodeEnabled", "isQrCodeEnabled", objectSchemaInfo);
        columnInfo.x = columnInfo.a("floorName", "floorName", objectSchemaInfo);
        columnInfo.y = columnInfo.a("locationName", "locationName", objectSchemaInfo);
        columnInfo.z = columnInfo.a("groupName", "groupName", objectSchemaInfo);
        columnInfo.A = columnInfo.a("wsTypeName", "wsTypeName", objectSchemaInfo);
        columnInfo.B = columnInfo.a("bookMultipleDesk", "bookMultipleDesk", objectSchemaInfo);
        columnInfo.C = columnInfo.a("deskType", "deskType", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        // This name must match the one used in createExpectedObjectSchemaInfo and
        // createColumnInfo. All three locate the same table.
        return "DBRBooking";
    }

    public static com_ixrania_condeco_storage_realm_DBRBookingRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // newProxyInstance is the route copy uses to bind a fresh proxy to the Row built by
        // OsObjectBuilder. The column keys come from realm.w().a(DBRBooking.class), not from an
        // argument.
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        // The context is prepared before the constructor runs and a() is called right after. A
        // proxy built this way binds to the given row, as long as realm$injectObjectContext reads
        // the context in between.
        objectContext.b(realm, row, realm.w().a(DBRBooking.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBRBookingRealmProxy proxyObject = new com_ixrania_condeco_storage_realm_DBRBookingRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    public static DBRBooking createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are ever excluded on this path. The same empty list is passed to every realm.D
        // call below.
        final List<String> excludeFields = Collections.<String> emptyList();
        DBRBooking obj = null;
        // With update set, the method first looks for an existing row whose bId equals the JSON
        // value. Only when none matches does it fall through to creating one.
        if (update) {
            Table table = realm.x0.d(DBRBooking.class);
            B0_2 schema = realm.x0;
            long pkColumnIndex = ((R0_2) schema.a(DBRBooking.class)).e;
            long rowIndex;
            // JSONObject.isNull is true both for a JSON null and for a missing key. Either case
            // skips the search and leaves rowIndex at -1.
            if (!json.isNull("bId")) {
                rowIndex = table.e(pkColumnIndex, json.getString("bId"));
            } else {
                rowIndex = -1L;
            }
            if (rowIndex != -1L) {
                final c_2 context = (c_2) BaseRealm.w0.get();
                // The proxy is bound to the found row while the context is set. The finally block
                // calls a() even if construction throws, so the prepared context is not left
                // behind for the next proxy.
                try {
                    context.b(realm, table.p(rowIndex), schema.a(DBRBooking.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_ixrania_condeco_storage_realm_DBRBookingRealmProxy();
                } finally {
                    context.a();
                }
            }
        }
        // obj is still null when update is false, or when no row matched. For example, with update
        // true and the JSON {"status":2}, rowIndex stays -1. has("bId") is then false, and the
        // method throws before touching any table.
        if (obj == null) {
            if (json.has("bId")) {
                if (json.isNull("bId")) {
                    // A JSON null for bId is passed on as a null primary key rather than rejected.
                    // Only a missing bId key is an error here.
                    obj = (io.realm.com_ixrania_condeco_storage_realm_DBRBookingRealmProxy) realm.D(DBRBooking.class, null, excludeFields);
                } else {
                    obj = (io.realm.com_ixrania_condeco_storage_realm_DBRBookingRealmProxy) realm.D(DBRBooking.class, json.getString("bId"), excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'bId'.");
            }
        }
        // Each property is applied only when its key is present. In update mode a JSON object
        // holding just bId and status changes status and leaves every other column of the found
        // row as it was.
        if (json.has("id")) {
            if (json.isNull("id")) {
                // Int and boolean columns reject a JSON null before calling any setter. Fields
                // handled earlier in this method are already written by then, because the
                // properties are applied one at a time in the order of these blocks.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                obj.realmSet$id(json.getInt("id"));
            }
        }
        if (json.has("bookingType")) {
            if (json.isNull("bookingType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bookingType' to null.");
            } else {
                obj.realmSet$bookingType(json.getInt("bookingType"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                obj.realmSet$status(json.getInt("status"));
            }
        }
        // A JSON null for a string column is passed on as null. obj is always a proxy at this
        // point, so its setter throws IllegalArgumentException, unless that setter returns early
        // in its proxyState.b branch.
        if (json.has("additionalUserID")) {
            if (json.isNull("additionalUserID")) {
                obj.realmSet$additionalUserID(null);
            } else {
                obj.realmSet$additionalUserID(json.getString("additionalUserID"));
            }
        }
        if (json.has("additionalUserName")) {
            if (json.isNull("additionalUserName")) {
                obj.realmSet$additionalUserName(null);
            } else {
                obj.realmSet$additionalUserName(json.getString("additionalUserName"));
            }
        }
        if (json.has("bookingStart")) {
            if (json.isNull("bookingStart")) {
                obj.realmSet$bookingStart(null);
            } else {
                // The value's runtime type decides how it is read. A String goes through
                // JsonDates.stringToDate. Anything else is read with getLong as epoch
                // milliseconds, so 86400000 becomes new Date(86400000). A value getLong cannot
                // convert raises JSONException.
                Object timestamp = json.get("bookingStart");
                if (timestamp instanceof String) {
                    obj.realmSet$bookingStart(JsonDates.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$bookingStart(new Date(json.getLong("bookingStart")));
                }
            }
        }
        if (json.has("bookingEnd")) {
            if (json.isNull("bookingEnd")) {
                obj.realmSet$bookingEnd(null);
            } else {
                Object timestamp = json.get("bookingEnd");
                if (timestamp instanceof String) {
                    obj.realmSet$bookingEnd(JsonDates.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$bookingEnd(new Date(json.getLong("bookingEnd")));
                }
            }
        }
        // bookingStartDate and bookingEndDate are copied as plain strings. They are never parsed
        // the way the DATE columns above are.
        if (json.has("bookingStartDate")) {
            if (json.isNull("bookingStartDate")) {
                obj.realmSet$bookingStartDate(null);
            } else {
                obj.realmSet$bookingStartDate(json.getString("bookingStartDate"));
            }
        }
        if (json.has("bookingEndDate")) {
            if (json.isNull("bookingEndDate")) {
                obj.realmSet$bookingEndDate(null);
            } else {
                obj.realmSet$bookingEndDate(json.getString("bookingEndDate"));
            }
        }
        if (json.has("deskId")) {
            if (json.isNull("deskId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deskId' to null.");
            } else {
                obj.realmSet$deskId(json.getInt("deskId"));
            }
        }
        if (json.has("deskName")) {
            if (json.isNull("deskName")) {
                obj.realmSet$deskName(null);
            } else {
                obj.realmSet$deskName(json.getString("deskName"));
            }
        }
        if (json.has("countryId")) {
            if (json.isNull("countryId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'countryId' to null.");
            } else {
                obj.realmSet$countryId(json.getInt("countryId"));
            }
        }
        if (json.has("floorId")) {
            if (json.isNull("floorId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'floorId' to null.");
            } else {
                obj.realmSet$floorId(json.getInt("floorId"));
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupId' to null.");
            } else {
                obj.realmSet$groupId(json.getInt("groupId"));
            }
        }
        if (json.has("locationId")) {
            if (json.isNull("locationId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locationId' to null.");
            } else {
                obj.realmSet$locationId(json.getInt("locationId"));
            }
        }
        if (json.has("checkedIn")) {
            if (json.isNull("checkedIn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checkedIn' to null.");
            } else {
                obj.realmSet$checkedIn(json.getBoolean("checkedIn"));
            }
        }
        if (json.has("wsTypeId")) {
            if (json.isNull("wsTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wsTypeId' to null.");
            } else {
                obj.realmSet$wsTypeId(json.getInt("wsTypeId"));
            }
        }
        if (json.has("isQrCodeEnabled")) {
            if (json.isNull("isQrCodeEnabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isQrCodeEnabled' to null.");
            } else {
                obj.realmSet$isQrCodeEnabled(json.getBoolean("isQrCodeEnabled"));
            }
        }
        if (json.has("floorName")) {
            if (json.isNull("floorName")) {
                obj.realmSet$floorName(null);
            } else {
                obj.realmSet$floorName(json.getString("floorName"));
            }
        }
        if (json.has("locationName")) {
            if (json.isNull("locationName")) {
                obj.realmSet$locationName(null);
            } else {
                obj.realmSet$locationName(json.getString("locationName"));
            }
        }
        if (json.has("groupName")) {
            if (json.isNull("groupName")) {
                obj.realmSet$groupName(null);
            } else {
                obj.realmSet$groupName(json.getString("groupName"));
            }
        }
        if (json.has("wsTypeName")) {
            if (json.isNull("wsTypeName")) {
                obj.realmSet$wsTypeName(null);
            } else {
                obj.realmSet$wsTypeName(json.getString("wsTypeName"));
            }
        }
        if (json.has("bookMultipleDesk")) {
            if (json.isNull("bookMultipleDesk")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bookMultipleDesk' to null.");
            } else {
                obj.realmSet$bookMultipleDesk(json.getBoolean("bookMultipleDesk"));
            }
        }
        if (json.has("deskType")) {
            if (json.isNull("deskType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deskType' to null.");
            } else {
                obj.realmSet$deskType(json.getInt("deskType"));
            }
        }
        // The returned object is the bound proxy. Every property present in the JSON has already
        // been written through its setter.
        return obj;
    }

    @TargetApi(11)
    public static DBRBooking createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // This flag records that the key appeared at all, so {"bId":null} passes the check after
        // the loop while a body with no bId fails it.
        boolean jsonHasPrimaryKey = false;
        // Values are gathered on an unmanaged DBRBooking while the stream is read. Nothing touches
        // the table until realm.C(obj) at the end, so a parse error thrown partway has written no
        // row.
        final DBRBooking obj = new DBRBooking();
        reader.beginObject();
        // Keys may arrive in any order because each name is dispatched on its own. Every branch
        // consumes exactly one value, which keeps the reader positioned on the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("bId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$bId(reader.nextString());
                } else {
                    // A JSON null must be consumed with skipValue before moving on. Otherwise the
                    // next nextName() call would find the null token instead of a name.
                    reader.skipValue();
                    obj.realmSet$bId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextInt());
                } else {
                    // Non-nullable int and boolean properties fail on a JSON null with the
                    // exception built by s_2.f from the reader and a message.
                    throw s_2.f(reader, "Trying to set non-nullable field 'id' to null.");
                }
            } else if (name.equals("bookingType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$bookingType(reader.nextInt());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'bookingType' to null.");
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$status(reader.nextInt());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'status' to null.");
                }
            } else if (name.equals("additionalUserID")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$additionalUserID(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$additionalUserID(null);
                }
            } else if (name.equals("additionalUserName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$additionalUserName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$additionalUserName(null);
                }
            } else if (name.equals("bookingStart")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$bookingStart(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric timestamps are applied only when they exceed -1. A value of 0
                    // becomes new Date(0), while -1 or -5 are consumed and leave bookingStart
                    // untouched on obj.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$bookingStart(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither NULL nor NUMBER is read as a string and parsed by
                    // JsonDates.stringToDate.
                    obj.realmSet$bookingStart(JsonDates.stringToDate(reader.nextString()));
                }
            } else if (name.equals("bookingEnd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$bookingEnd(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // bookingEnd applies the same rule as bookingStart: NULL stores null, a number
                    // above -1 becomes a Date, and anything else is parsed as a string.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$bookingEnd(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$bookingEnd(JsonDates.stringToDate(reader.nextString()));
                }
            } else if (name.equals("bookingStartDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$bookingStartDate(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$bookingStartDate(null);
                }
            } else if (name.equals("bookingEndDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$bookingEndDate(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$bookingEndDate(null);
                }
            } else if (name.equals("deskId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$deskId(reader.nextInt());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'deskId' to null.");
                }
            } else if (name.equals("deskName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$deskName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$deskName(null);
                }
            } else if (name.equals("countryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$countryId(reader.nextInt());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'countryId' to null.");
                }
            } else if (name.equals("floorId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$floorId(reader.nextInt());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'floorId' to null.");
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$groupId(reader.nextInt());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'groupId' to null.");
                }
            } else if (name.equals("locationId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$locationId(reader.nextInt());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'locationId' to null.");
                }
            } else if (name.equals("checkedIn")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$checkedIn(reader.nextBoolean());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'checkedIn' to null.");
                }
            } else if (name.equals("wsTypeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$wsTypeId(reader.nextInt());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'wsTypeId' to null.");
                }
            } else if (name.equals("isQrCodeEnabled")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isQrCodeEnabled(reader.nextBoolean());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isQrCodeEnabled' to null.");
                }
            } else if (name.equals("floorName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$floorName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$floorName(null);
                }
            } else if (name.equals("locationName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$locationName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$locationName(null);
                }
            } else if (name.equals("groupName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$groupName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$groupName(null);
                }
            } else if (name.equals("wsTypeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$wsTypeName(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$wsTypeName(null);
                }
            } else if (name.equals("bookMultipleDesk")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$bookMultipleDesk(reader.nextBoolean());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'bookMultipleDesk' to null.");
                }
            } else if (name.equals("deskType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$deskType(reader.nextInt());
                } else {
                    throw s_2.f(reader, "Trying to set non-nullable field 'deskType' to null.");
                }
            } else {
                // Unrecognised names have their value skipped, so extra properties in the JSON
                // neither fail the import nor reach the object.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been consumed. A body lacking bId is
        // fully parsed and then rejected with IllegalArgumentException, and obj is never passed to
        // realm.C.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'bId'.");
        }
        // The object handed back is the result of realm.C(obj), not the unmanaged obj filled
        // above.
        return (DBRBooking) realm.C(obj);
    }

    public static DBRBooking copyOrUpdate(Realm realm, R0_2 columnInfo, DBRBooking object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The shortcut applies only to an unfrozen proxy that already has a BaseRealm in
        // proxyState.e. Plain DBRBooking objects and frozen proxies always go through the cache
        // and copy logic below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().e != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().e;
            // Proxies whose realm has a different s value from the target realm are refused
            // outright instead of copied.
            if (otherRealm.s != realm.s) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // If the A.c strings of both realms match, the object is returned unchanged and
            // nothing is written.
            if (otherRealm.A.c.equals(realm.A.c)) {
                return object;
            }
        }
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        // The cache maps each source object to the proxy made for it. An object reached twice in
        // one operation yields the same proxy rather than a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRBooking) cachedRealmObject;
        } else {
            com_ixrania_condeco_storage_realm_DBRBookingRealmProxy realmObject = null;
            boolean canUpdate = update;
            // With update set, the row is located by bId through table.e. For example, if bId "b1"
            // is not in the table, e returns -1, canUpdate becomes false, and the object is copied
            // as a new row instead.
            if (canUpdate) {
                Table table = realm.x0.d(DBRBooking.class);
                long rowIndex = table.e(columnInfo.e, object.realmGet$bId());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_ixrania_condeco_storage_realm_DBRBookingRealmProxy();
                        // The proxy for the existing row is cached before update runs, so later
                        // references to the same source object resolve to it.
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            // update overwrites the found row and returns the proxy already bound to it. copy
            // builds a new row through OsObjectBuilder and binds a new proxy.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static DBRBooking copy(Realm realm, R0_2 columnInfo, DBRBooking newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy re-checks the cache because copyOrUpdate is not its only possible caller. A source
        // already copied in this operation returns its earlier proxy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRBooking) cachedRealmObject;
        } else {
            Table table = realm.x0.d(DBRBooking.class);
            // Every one of the 25 columns is handed to the builder, including bId, which fixes the
            // primary key of the new row. The flags are passed unchanged to the builder.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // Builder calls follow the column kinds: B() for strings, x() for ints, w() for dates
            // and v() for booleans. The same pairing appears in update.
            builder.B(columnInfo.e, newObject.realmGet$bId());
            builder.x(columnInfo.f, newObject.realmGet$id());
            builder.x(columnInfo.g, newObject.realmGet$bookingType());
            builder.x(columnInfo.h, newObject.realmGet$status());
            builder.B(columnInfo.i, newObject.realmGet$additionalUserID());
            builder.B(columnInfo.j, newObject.realmGet$additionalUserName());
            builder.w(columnInfo.k, newObject.realmGet$bookingStart());
            builder.w(columnInfo.l, newObject.realmGet$bookingEnd());
            builder.B(columnInfo.m, newObject.realmGet$bookingStartDate());
            builder.B(columnInfo.n, newObject.realmGet$bookingEndDate());
            builder.x(columnInfo.o, newObject.realmGet$deskId());
            builder.B(columnInfo.p, newObject.realmGet$deskName());
            builder.x(columnInfo.q, newObject.realmGet$countryId());
            builder.x(columnInfo.r, newObject.realmGet$floorId());
            builder.x(columnInfo.s, newObject.realmGet$groupId());
            builder.x(columnInfo.t, newObject.realmGet$locationId());
            builder.v(columnInfo.u, newObject.realmGet$checkedIn());
            builder.x(columnInfo.v, newObject.realmGet$wsTypeId());
            builder.v(columnInfo.w, newObject.realmGet$isQrCodeEnabled());
            builder.B(columnInfo.x, newObject.realmGet$floorName());
            builder.B(columnInfo.y, newObject.realmGet$locationName());
            builder.B(columnInfo.z, newObject.realmGet$groupName());
            builder.B(columnInfo.A, newObject.realmGet$wsTypeName());
            builder.v(columnInfo.B, newObject.realmGet$bookMultipleDesk());
            builder.x(columnInfo.C, newObject.realmGet$deskType());
            // builder.D() yields the Row that newProxyInstance binds the returned proxy to. The
            // cache entry is added only after that proxy exists.
            com_ixrania_condeco_storage_realm_DBRBookingRealmProxy realmObject = newProxyInstance(realm, builder.D());
            cache.put(newObject, realmObject);
            return realmObject;
        }
    }

    public static long insert(Realm realm, DBRBooking object, Map<RealmModel,Long> cache) {
        // An unfrozen proxy already stored in a realm with the same A.c string is not written
        // again. Its existing row key from Q() is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && (((RealmObjectProxy) object).realmGet$proxyState().e != null) && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().c.Q();
        }
        Table table = realm.x0.d(DBRBooking.class);
        long tableNativePtr = table.f;
        R0_2 columnInfo = (R0_2) realm.x0.a(DBRBooking.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$bId();
        long rowIndex = -1L;
        // The key is searched for only when it is non-null. A null bId goes straight to
        // createRowWithPrimaryKey with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex != -1L) {
            // the primary key is already taken
            Table.D(primaryKeyValue);
            throw null;
        }
        // A new row is created with its primary key set at creation, so no path in this class ever
        // writes bId as an ordinary column.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // The row key is cached before any other column is written, so the cache already points at
        // the row while its fields are being filled.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$bookingType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$status(), false);
        // Null strings and dates are skipped rather than written as null. A fresh row keeps
        // whatever those columns start with. This is the main difference from insertOrUpdate.
        String realmGet$additionalUserID = object.realmGet$additionalUserID();
        if (realmGet$additionalUserID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$additionalUserID, false);
        }
        String realmGet$additionalUserName = object.realmGet$additionalUserName();
        if (realmGet$additionalUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$additionalUserName, false);
        }
        java.util.Date realmGet$bookingStart = object.realmGet$bookingStart();
        if (realmGet$bookingStart != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$bookingStart.getTime(), false);
        }
        java.util.Date realmGet$bookingEnd = object.realmGet$bookingEnd();
        if (realmGet$bookingEnd != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, realmGet$bookingEnd.getTime(), false);
        }
        String realmGet$bookingStartDate = object.realmGet$bookingStartDate();
        if (realmGet$bookingStartDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$bookingStartDate, false);
        }
        String realmGet$bookingEndDate = object.realmGet$bookingEndDate();
        if (realmGet$bookingEndDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$bookingEndDate, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$deskId(), false);
        String realmGet$deskName = object.realmGet$deskName();
        if (realmGet$deskName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$deskName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$countryId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, object.realmGet$floorId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$groupId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$locationId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$checkedIn(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, object.realmGet$wsTypeId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$isQrCodeEnabled(), false);
        String realmGet$floorName = object.realmGet$floorName();
        if (realmGet$floorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$floorName, false);
        }
        String realmGet$locationName = object.realmGet$locationName();
        if (realmGet$locationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$locationName, false);
        }
        String realmGet$groupName = object.realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$groupName, false);
        }
        String realmGet$wsTypeName = object.realmGet$wsTypeName();
        if (realmGet$wsTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$wsTypeName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$bookMultipleDesk(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.C, rowIndex, object.realmGet$deskType(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table, native pointer and column keys are resolved once before the loop, and shared
        // by every object in the iterator.
        Table table = realm.x0.d(DBRBooking.class);
        long tableNativePtr = table.f;
        R0_2 columnInfo = (R0_2) realm.x0.a(DBRBooking.class);
        long pkColumnIndex = columnInfo.e;
        DBRBooking object = null;
        while (objects.hasNext()) {
            object = (DBRBooking) objects.next();
            // Objects already in the cache are skipped. A repeated object in the iterator, or one
            // recorded earlier with the same cache, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && (((RealmObjectProxy) object).realmGet$proxyState().e != null) && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    // A proxy already in this realm contributes its existing row key to the cache,
                    // and no columns are written for it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.Q());
                    continue;
                }
                String primaryKeyValue = object.realmGet$bId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex != -1L) {
                    // the primary key is already taken
                    Table.D(primaryKeyValue);
                    throw null;
                }
                // From here on each object is written exactly as the single-object insert does it,
                // including skipping null strings and dates.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$bookingType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$status(), false);
                String realmGet$additionalUserID = object.realmGet$additionalUserID();
                if (realmGet$additionalUserID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$additionalUserID, false);
                }
                String realmGet$additionalUserName = object.realmGet$additionalUserName();
                if (realmGet$additionalUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$additionalUserName, false);
                }
                java.util.Date realmGet$bookingStart = object.realmGet$bookingStart();
                if (realmGet$bookingStart != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$bookingStart.getTime(), false);
                }
                java.util.Date realmGet$bookingEnd = object.realmGet$bookingEnd();
                if (realmGet$bookingEnd != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, realmGet$bookingEnd.getTime(), false);
                }
                String realmGet$bookingStartDate = object.realmGet$bookingStartDate();
                if (realmGet$bookingStartDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$bookingStartDate, false);
                }
                String realmGet$bookingEndDate = object.realmGet$bookingEndDate();
                if (realmGet$bookingEndDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$bookingEndDate, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$deskId(), false);
                String realmGet$deskName = object.realmGet$deskName();
                if (realmGet$deskName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$deskName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$countryId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, object.realmGet$floorId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$groupId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$locationId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$checkedIn(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, object.realmGet$wsTypeId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$isQrCodeEnabled(), false);
                String realmGet$floorName = object.realmGet$floorName();
                if (realmGet$floorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$floorName, false);
                }
                String realmGet$locationName = object.realmGet$locationName();
                if (realmGet$locationName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$locationName, false);
                }
                String realmGet$groupName = object.realmGet$groupName();
                if (realmGet$groupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$groupName, false);
                }
                String realmGet$wsTypeName = object.realmGet$wsTypeName();
                if (realmGet$wsTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$wsTypeName, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$bookMultipleDesk(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.C, rowIndex, object.realmGet$deskType(), false);
            }
        }
    }

    public static long insertOrUpdate(Realm realm, DBRBooking object, Map<RealmModel,Long> cache) {
        // As in insert, an unfrozen proxy already in a realm with the same A.c string is returned
        // by its row key without writing.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && (((RealmObjectProxy) object).realmGet$proxyState().e != null) && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().c.Q();
        }
        Table table = realm.x0.d(DBRBooking.class);
        long tableNativePtr = table.f;
        R0_2 columnInfo = (R0_2) realm.x0.a(DBRBooking.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$bId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A matching row is reused instead of rejected. Every column after this point overwrites
        // the stored value whether the row is new or old.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache records the row key whether the row was found or created.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$bookingType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$status(), false);
        String realmGet$additionalUserID = object.realmGet$additionalUserID();
        if (realmGet$additionalUserID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$additionalUserID, false);
        } else {
            // Unlike insert, a null string or date is passed to nativeSetNull. For example, a row
            // holding floorName "F2" receives nativeSetNull on column x when the object's
            // floorName is null, rather than keeping "F2".
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$additionalUserName = object.realmGet$additionalUserName();
        if (realmGet$additionalUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$additionalUserName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        java.util.Date realmGet$bookingStart = object.realmGet$bookingStart();
        if (realmGet$bookingStart != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$bookingStart.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        java.util.Date realmGet$bookingEnd = object.realmGet$bookingEnd();
        if (realmGet$bookingEnd != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, realmGet$bookingEnd.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$bookingStartDate = object.realmGet$bookingStartDate();
        if (realmGet$bookingStartDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$bookingStartDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGet$bookingEndDate = object.realmGet$bookingEndDate();
        if (realmGet$bookingEndDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$bookingEndDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$deskId(), false);
        String realmGet$deskName = object.realmGet$deskName();
        if (realmGet$deskName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$deskName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$countryId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, object.realmGet$floorId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$groupId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$locationId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$checkedIn(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, object.realmGet$wsTypeId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$isQrCodeEnabled(), false);
        String realmGet$floorName = object.realmGet$floorName();
        if (realmGet$floorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$floorName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
        }
        String realmGet$locationName = object.realmGet$locationName();
        if (realmGet$locationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$locationName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
        }
        String realmGet$groupName = object.realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$groupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
        }
        String realmGet$wsTypeName = object.realmGet$wsTypeName();
        if (realmGet$wsTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$wsTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$bookMultipleDesk(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.C, rowIndex, object.realmGet$deskType(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Column keys are looked up once for the whole batch, as in the bulk insert.
        Table table = realm.x0.d(DBRBooking.class);
        long tableNativePtr = table.f;
        R0_2 columnInfo = (R0_2) realm.x0.a(DBRBooking.class);
        long pkColumnIndex = columnInfo.e;
        DBRBooking object = null;
        while (objects.hasNext()) {
            object = (DBRBooking) objects.next();
            // Cached objects are skipped, so duplicates in the iterator are written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && (((RealmObjectProxy) object).realmGet$proxyState().e != null) && ((RealmObjectProxy) object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().c.Q());
                    continue;
                }
                String primaryKeyValue = object.realmGet$bId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Each object either reuses the row holding its bId or gets a new one. The columns
                // that follow, nulls included, are written exactly as in the single-object
                // insertOrUpdate.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$bookingType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$status(), false);
                String realmGet$additionalUserID = object.realmGet$additionalUserID();
                if (realmGet$additionalUserID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$additionalUserID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$additionalUserName = object.realmGet$additionalUserName();
                if (realmGet$additionalUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$additionalUserName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                java.util.Date realmGet$bookingStart = object.realmGet$bookingStart();
                if (realmGet$bookingStart != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$bookingStart.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                java.util.Date realmGet$bookingEnd = object.realmGet$bookingEnd();
                if (realmGet$bookingEnd != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.l, rowIndex, realmGet$bookingEnd.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                String realmGet$bookingStartDate = object.realmGet$bookingStartDate();
                if (realmGet$bookingStartDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$bookingStartDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                String realmGet$bookingEndDate = object.realmGet$bookingEndDate();
                if (realmGet$bookingEndDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$bookingEndDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$deskId(), false);
                String realmGet$deskName = object.realmGet$deskName();
                if (realmGet$deskName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$deskName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$countryId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, object.realmGet$floorId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$groupId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$locationId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$checkedIn(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, object.realmGet$wsTypeId(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$isQrCodeEnabled(), false);
                String realmGet$floorName = object.realmGet$floorName();
                if (realmGet$floorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$floorName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
                }
                String realmGet$locationName = object.realmGet$locationName();
                if (realmGet$locationName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$locationName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
                }
                String realmGet$groupName = object.realmGet$groupName();
                if (realmGet$groupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$groupName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
                }
                String realmGet$wsTypeName = object.realmGet$wsTypeName();
                if (realmGet$wsTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$wsTypeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$bookMultipleDesk(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.C, rowIndex, object.realmGet$deskType(), false);
            }
        }
    }

    public static DBRBooking createDetachedCopy(DBRBooking realmObject, int currentDepth, int maxDepth, Map<RealmModel,io.realm.internal.x_2> cache) {
        // Returns null for a null object or once the depth limit is passed. With maxDepth 0, a
        // call at currentDepth 0 copies the object, while a call at currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.x_2 cachedObject = cache.get(realmObject);
        DBRBooking unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBRBooking();
            // The new entry is cached before the fields are copied, so a later lookup of the same
            // managed object during this operation finds it.
            cache.put(realmObject, new io.realm.internal.x_2(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // An entry reached again at the same or a greater depth than its stored a value is
                // returned as it is. Reached at a smaller depth, for example 1 after 2, the same
                // object is refilled below and a is lowered to the current depth.
                return (DBRBooking) cachedObject.b;
            }
            unmanagedObject = (DBRBooking) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm realm = (Realm) (((RealmObjectProxy) realmObject).realmGet$proxyState().e);
        // Each value is read through the managed object's getters and written through the
        // unmanaged object's setters. All 25 properties, bId included, are copied.
        unmanagedObject.realmSet$bId(realmObject.realmGet$bId());
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$bookingType(realmObject.realmGet$bookingType());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$additionalUserID(realmObject.realmGet$additionalUserID());
        unmanagedObject.realmSet$additionalUserName(realmObject.realmGet$additionalUserName());
        unmanagedObject.realmSet$bookingStart(realmObject.realmGet$bookingStart());
        unmanagedObject.realmSet$bookingEnd(realmObject.realmGet$bookingEnd());
        unmanagedObject.realmSet$bookingStartDate(realmObject.realmGet$bookingStartDate());
        unmanagedObject.realmSet$bookingEndDate(realmObject.realmGet$bookingEndDate());
        unmanagedObject.realmSet$deskId(realmObject.realmGet$deskId());
        unmanagedObject.realmSet$deskName(realmObject.realmGet$deskName());
        unmanagedObject.realmSet$countryId(realmObject.realmGet$countryId());
        unmanagedObject.realmSet$floorId(realmObject.realmGet$floorId());
        unmanagedObject.realmSet$groupId(realmObject.realmGet$groupId());
        unmanagedObject.realmSet$locationId(realmObject.realmGet$locationId());
        unmanagedObject.realmSet$checkedIn(realmObject.realmGet$checkedIn());
        unmanagedObject.realmSet$wsTypeId(realmObject.realmGet$wsTypeId());
        unmanagedObject.realmSet$isQrCodeEnabled(realmObject.realmGet$isQrCodeEnabled());
        unmanagedObject.realmSet$floorName(realmObject.realmGet$floorName());
        unmanagedObject.realmSet$locationName(realmObject.realmGet$locationName());
        unmanagedObject.realmSet$groupName(realmObject.realmGet$groupName());
        unmanagedObject.realmSet$wsTypeName(realmObject.realmGet$wsTypeName());
        unmanagedObject.realmSet$bookMultipleDesk(realmObject.realmGet$bookMultipleDesk());
        unmanagedObject.realmSet$deskType(realmObject.realmGet$deskType());
        return unmanagedObject;
    }

    public static DBRBooking update(Realm realm, R0_2 columnInfo, DBRBooking realmObject, DBRBooking newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Writes every column from newObject into the row that realmObject is bound to. bId is
        // written with the same value copyOrUpdate used to find that row.
        Table table = realm.x0.d(DBRBooking.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.B(columnInfo.e, newObject.realmGet$bId());
        builder.x(columnInfo.f, newObject.realmGet$id());
        builder.x(columnInfo.g, newObject.realmGet$bookingType());
        builder.x(columnInfo.h, newObject.realmGet$status());
        builder.B(columnInfo.i, newObject.realmGet$additionalUserID());
        builder.B(columnInfo.j, newObject.realmGet$additionalUserName());
        builder.w(columnInfo.k, newObject.realmGet$bookingStart());
        builder.w(columnInfo.l, newObject.realmGet$bookingEnd());
        builder.B(columnInfo.m, newObject.realmGet$bookingStartDate());
        builder.B(columnInfo.n, newObject.realmGet$bookingEndDate());
        builder.x(columnInfo.o, newObject.realmGet$deskId());
        builder.B(columnInfo.p, newObject.realmGet$deskName());
        builder.x(columnInfo.q, newObject.realmGet$countryId());
        builder.x(columnInfo.r, newObject.realmGet$floorId());
        builder.x(columnInfo.s, newObject.realmGet$groupId());
        builder.x(columnInfo.t, newObject.realmGet$locationId());
        builder.v(columnInfo.u, newObject.realmGet$checkedIn());
        builder.x(columnInfo.v, newObject.realmGet$wsTypeId());
        builder.v(columnInfo.w, newObject.realmGet$isQrCodeEnabled());
        builder.B(columnInfo.x, newObject.realmGet$floorName());
        builder.B(columnInfo.y, newObject.realmGet$locationName());
        builder.B(columnInfo.z, newObject.realmGet$groupName());
        builder.B(columnInfo.A, newObject.realmGet$wsTypeName());
        builder.v(columnInfo.B, newObject.realmGet$bookMultipleDesk());
        builder.x(columnInfo.C, newObject.realmGet$deskType());
        // E() applies the collected values to the existing row, where copy instead called D() to
        // create one. realmObject itself is returned, so callers keep the proxy cached by
        // copyOrUpdate.
        builder.E();
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy that RealmObject.isValid rejects prints as "Invalid object" without touching any
        // column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output lists every property as {name:value}, separated by commas, for example
        // DBRBooking = proxy[{bId:b1},{id:3},...,{deskType:0}].
        StringBuilder stringBuilder = new StringBuilder("DBRBooking = proxy[");
        stringBuilder.append("{bId:");
        stringBuilder.append(realmGet$bId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookingType:");
        stringBuilder.append(realmGet$bookingType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalUserID:");
        stringBuilder.append(realmGet$additionalUserID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalUserName:");
        stringBuilder.append(realmGet$additionalUserName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookingStart:");
        // Dates are printed with an explicit "null" when absent. Strings print "null" through
        // StringBuilder.append when absent.
        stringBuilder.append(realmGet$bookingStart() != null ? realmGet$bookingStart() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookingEnd:");
        stringBuilder.append(realmGet$bookingEnd() != null ? realmGet$bookingEnd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookingStartDate:");
        stringBuilder.append(realmGet$bookingStartDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookingEndDate:");
        stringBuilder.append(realmGet$bookingEndDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deskId:");
        stringBuilder.append(realmGet$deskId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deskName:");
        stringBuilder.append(realmGet$deskName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countryId:");
        stringBuilder.append(realmGet$countryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{floorId:");
        stringBuilder.append(realmGet$floorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationId:");
        stringBuilder.append(realmGet$locationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkedIn:");
        stringBuilder.append(realmGet$checkedIn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wsTypeId:");
        stringBuilder.append(realmGet$wsTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isQrCodeEnabled:");
        stringBuilder.append(realmGet$isQrCodeEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{floorName:");
        stringBuilder.append(realmGet$floorName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationName:");
        stringBuilder.append(realmGet$locationName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupName:");
        stringBuilder.append(realmGet$groupName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wsTypeName:");
        stringBuilder.append(realmGet$wsTypeName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookMultipleDesk:");
        stringBuilder.append(realmGet$bookMultipleDesk());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deskType:");
        stringBuilder.append(realmGet$deskType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines the A.c string, the table name and the row key, which are the same
        // values equals compares. Equal proxies therefore hash alike, even though the version
        // check in equals is not part of the hash.
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row key is folded into 32 bits by XOR-ing its high and low halves. For rowIndex
        // 0x100000002 that gives 0x100000003, whose int cast is 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Only proxies of this exact class can be equal. A plain DBRBooking with identical values
        // is never equal to a proxy.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRBookingRealmProxy aDBRBooking = (com_ixrania_condeco_storage_realm_DBRBookingRealmProxy)o;

        String path = proxyState.e.A.c;
        String otherPath = aDBRBooking.proxyState.e.A.c;
        // Both realms must have the same A.c string, with null matching only null, and the same
        // y() result.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        if (proxyState.e.y() != aDBRBooking.proxyState.e.y()) return false;

        // Two proxies for the same row are equal only while their realms report the same version
        // ID. A proxy held across a version change compares unequal to one obtained afterwards,
        // even for the same table and row.
        if (proxyState.e.t0.getVersionID().equals(aDBRBooking.proxyState.e.t0.getVersionID())) {
            String objName = proxyState.c.e().n();
            String otherObjName = aDBRBooking.proxyState.c.e().n();
            if (objName != null ? !objName.equals(otherObjName) : otherObjName != null) return false;

            // With versions matching, equality comes down to the same table name from e().n() and
            // the same row key from Q().
            if (proxyState.c.Q() != aDBRBooking.proxyState.c.Q()) return false;

            return true;
        }

        return false;
    }

}
