/*
 * Maps DBRoomBooking objects onto rows of the Realm table "DBRoomBooking": instance getters and
 * setters read and write the Row held in proxyState, while static helpers describe the 29-property
 * schema, resolve column keys, build or refresh rows from JSONObject or JsonReader input, copy
 * unmanaged objects in, insert through native Table calls and make detached copies. The static
 * helpers that follow the floor link hand it to a method of the DBFloor proxy. A proxy gets its
 * realm, row and column keys in realm$injectObjectContext from the context returned by
 * BaseRealm.w0.get(); the callers here call b(...) on that context before constructing a proxy and
 * a() afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBFloor;
import com.ixrania.condeco.storage.realm.DBRoomBooking;

import io.realm.exceptions.RealmException;
import io.realm.internal.CacheData;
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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import util.DateTimeParser;

/**
 * Each instance stands for one stored DBRoomBooking row. It overrides the realmGet$ and realmSet$
 * accessors for all 29 properties, so reads and writes go to that row instead of plain fields. It
 * implements RealmObjectProxy so that other helpers can reach its realm and Row through
 * realmGet$proxyState. Equality and hash depend on which realm, table and row it points at, never
 * on the property values.
 */
public class com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy extends DBRoomBooking
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, so every call to getExpectedObjectSchemaInfo hands back
     * this same instance instead of rebuilding the 29-property description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this table, one field per property, from e for "id" to G for
     * "editMiniSyncBooking", in the order createColumnInfo assigns them. Within this class it is
     * filled only by realm$injectObjectContext, from the context's c field, so it stays null until
     * that method has run.
     */
    private n1_2 columnInfo;
    /**
     * Null until realm$injectObjectContext creates it. That method uses this null test as its
     * guard, so once the field is set it is not replaced for this instance.
     */
    private ProxyState proxyState;

    public com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy() {
        proxyState.b();
    }

    /**
     * Copies the pending context into this proxy: the column keys, plus the BaseRealm in
     * proxyState.e, the Row in proxyState.c, and proxyState.f and proxyState.g, which the setters
     * consult. Within this class a proxy is built only between a context's b(...) call and its a()
     * call, so the values read here are the ones the caller just put into the context.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once. Without this guard, a later call would overwrite the
        // realm, row and column keys with whatever context is pending at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The cast assumes BaseRealm.w0.get() returns a c_2, and the next line assumes its c field
        // holds an n1_2; a context of another type ends here with ClassCastException.
        final c_2 context = (c_2) BaseRealm.w0.get();
        this.columnInfo = (n1_2) context.c;
        this.proxyState = new ProxyState(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Returns the primary key stored in the column at columnInfo.e. The stored value comes back
     * from m() as a number wider than int and is narrowed by the cast, so a value outside int
     * range would wrap: 4294967301 (2^32 + 5) would read as 5. Like every getter in this class, it
     * first calls n() on the BaseRealm before touching the row.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.e);
    }

    /**
     * When proxyState.b is true, the value is dropped without a write. Otherwise n() runs and the
     * method always throws RealmException. So the id of an existing row cannot be changed through
     * this proxy; a different id needs a different object.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.b) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.e.n();
        // Primary Key
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads "bookingStatus" from column f. The schema declares it as INTEGER, and it is narrowed
     * to int in the same way as id.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$bookingStatus() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.f);
    }

    /**
     * Setters take one of two paths. With proxyState.b true, nothing is written when proxyState.f
     * is false; otherwise the write goes through the Row's table, row.e(), addressed by the Row's
     * Q() value, and n() is not called. With proxyState.b false, n() runs first and the write goes
     * to the Row itself. The setters below keep this shape, except for id and floor.
     */
    @Override
    public void realmSet$bookingStatus(int value) {
        // The f test comes before any write or check, so with b true and f false the value is
        // thrown away and no error is raised, whatever the value is.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            // Q() is the same Row value that hashCode folds as the row index and that insert
            // returns for an already managed object.
            final Row row = proxyState.c;
            row.e().B(columnInfo.f, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.f, value);
    }

    /**
     * Reads "roomId" from column g. createOrUpdateUsingJsonObject fills it from
     * json.getInt("roomId") and rejects a JSON null for that key before reaching the setter.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$roomId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.g);
    }

    /**
     * Writes column g along the same two paths as bookingStatus. There is no null case, because
     * the parameter is a primitive int.
     */
    @Override
    public void realmSet$roomId(int value) {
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

    /**
     * Returns the string in column h through I(). The setters of this proxy refuse null for this
     * column, but insertOrUpdate can write an explicit null into it through nativeSetNull.
     */
    @Override
    public String realmGet$roomName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.h);
    }

    /**
     * Null is rejected with IllegalArgumentException on both paths, but on the b path only after
     * the f test: with b true and f false, realmSet$roomName(null) just returns. The JSON helpers
     * pass a JSON null straight to this setter, so the message, which names the field, is what
     * their callers see.
     */
    @Override
    public void realmSet$roomName(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'roomName' to null.");
            }
            row.e().C(columnInfo.h, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'roomName' to null.");
        }
        proxyState.c.b(columnInfo.h, value);
    }

    /**
     * Returns the linked DBFloor, or null when A(columnInfo.i) on the Row is true. Otherwise it
     * passes DBFloor.class, the Row's G value for column i and an empty list to the realm's t(...)
     * and casts the result. The proxy keeps no floor field, so every call goes back to the row.
     */
    @Override
    public DBFloor realmGet$floor() {
        proxyState.e.n();
        if (proxyState.c.A(columnInfo.i)) {
            return null;
        }
        return (DBFloor) proxyState.e.t(DBFloor.class, proxyState.c.G(columnInfo.i), Collections.<String>emptyList());
    }

    /**
     * Links this booking to a DBFloor, or clears the link for null. Unlike the scalar setters, the
     * b path has two early exits and passes an unmanaged floor through realm.C before linking. The
     * link write reads realmGet$proxyState() from the value, which only works on a
     * RealmObjectProxy.
     */
    @Override
    public void realmSet$floor(DBFloor value) {
        final BaseRealm baseRealm = proxyState.e;
        // The cast to Realm is needed only for realm.C on the b path, but it is made before either
        // path runs.
        final Realm realm = (Realm) baseRealm;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            // A "floor" entry in proxyState.g ends the call and leaves the link untouched. This
            // test comes before the null test, so even a null value is ignored when the entry is
            // present.
            if (proxyState.g.contains("floor")) {
                return;
            }
            // Only a non-null value for which RealmObject.isManaged is false goes through realm.C,
            // and the DBFloor it returns replaces value. A managed floor is linked as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = (DBFloor) realm.C(value);
            }
            final Row row = proxyState.c;
            // Null clears the link by calling u(columnInfo.i) on the Row, and proxyState.a is not
            // called.
            if (value == null) {
                row.u(columnInfo.i);
                return;
            }
            // proxyState.a receives every non-null floor before the link is written, on this path
            // and on the non-b path below. The link target is the floor's own Row, identified by
            // its Q() value.
            proxyState.a(value);
            row.e().A(columnInfo.i, row.Q(), ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
            return;
        }

        // On the non-b path, n() runs on the same realm through the local baseRealm, and the null
        // and non-null handling repeats without the realm.C conversion or the proxyState.g test.
        baseRealm.n();
        if (value == null) {
            proxyState.c.u(columnInfo.i);
            return;
        }
        proxyState.a(value);
        proxyState.c.n(columnInfo.i, ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
    }

    /**
     * Returns the Date in column j through q(). The JSON helpers fill it either by parsing a
     * string with DateTimeParser or by treating a number as milliseconds since the Unix epoch, so
     * 0 stands for the epoch itself.
     */
    @Override
    public Date realmGet$timeFromUtc() {
        proxyState.e.n();
        return proxyState.c.q(columnInfo.j);
    }

    /**
     * Same null rule as the string setters: null throws on both paths, but on the b path the f
     * test returns first. The start and end times are set independently; nothing here compares
     * them.
     */
    @Override
    public void realmSet$timeFromUtc(Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timeFromUtc' to null.");
            }
            row.e().z(columnInfo.j, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'timeFromUtc' to null.");
        }
        proxyState.c.L(columnInfo.j, value);
    }

    /**
     * Reads "timeToUtc" from column k. It is filled from JSON the same way as timeFromUtc in
     * column j.
     */
    @Override
    public Date realmGet$timeToUtc() {
        proxyState.e.n();
        return proxyState.c.q(columnInfo.k);
    }

    /**
     * The Date is stored as given: z on the table for the b path, L on the Row otherwise. Null is
     * refused on both paths, after the f test on the b path.
     */
    @Override
    public void realmSet$timeToUtc(Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timeToUtc' to null.");
            }
            row.e().z(columnInfo.k, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'timeToUtc' to null.");
        }
        proxyState.c.L(columnInfo.k, value);
    }

    /**
     * Boolean column l, read with l() on the Row. Booleans have no null case in the proxy, and
     * both JSON helpers reject a JSON null for this key before the setter is reached.
     */
    @Override
    public boolean realmGet$isRecurrence() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.l);
    }

    /**
     * Writes column l along the two setter paths: y on the table when proxyState.b is true and
     * proxyState.f allows it, f on the Row otherwise.
     */
    @Override
    public void realmSet$isRecurrence(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.l, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.l, value);
    }

    /**
     * Reads "recurrenceId" from column m. It is stored independently of isRecurrence: no code in
     * this class reads one of them when writing the other.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$recurrenceId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.m);
    }

    /**
     * Writes column m. As with every int setter, a value of 0 or a negative value is stored as
     * given.
     */
    @Override
    public void realmSet$recurrenceId(int value) {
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
     * Reads "bookingSource" from column n, narrowed to int like the other integer properties.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$bookingSource() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.n);
    }

    /**
     * Writes column n. On the b path with proxyState.f false, the value is discarded.
     */
    @Override
    public void realmSet$bookingSource(int value) {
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
     * Reads "isMultiRoom" from column o. The copy, insert and update helpers always write the
     * boolean properties, so false overwrites a stored true; null strings and dates, by contrast,
     * are skipped by insert.
     */
    @Override
    public boolean realmGet$isMultiRoom() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.o);
    }

    @Override
    public void realmSet$isMultiRoom(boolean value) {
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
     * Reads "canBeStarted" from column p. The three flags canBeStarted, canBeClosed and
     * canBeExtended sit in columns p, q and r, and each is written on its own; none is derived
     * from another here.
     */
    @Override
    public boolean realmGet$canBeStarted() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.p);
    }

    @Override
    public void realmSet$canBeStarted(boolean value) {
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
     * Reads "canBeClosed" from column q. Like every boolean getter, it calls n() and then returns
     * the primitive from l() directly.
     */
    @Override
    public boolean realmGet$canBeClosed() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.q);
    }

    @Override
    public void realmSet$canBeClosed(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.q, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.q, value);
    }

    /**
     * Reads "canBeExtended" from column r.
     */
    @Override
    public boolean realmGet$canBeExtended() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.r);
    }

    /**
     * Writes column r. In the JSONObject path it is written only when the key is present, so an
     * update that omits the key keeps the stored value.
     */
    @Override
    public void realmSet$canBeExtended(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.r, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.r, value);
    }

    /**
     * Reads "isEnded" from column s. createOrUpdateUsingJsonObject writes it only when the key
     * exists, so on update an absent key leaves the row's current value in place.
     */
    @Override
    public boolean realmGet$isEnded() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.s);
    }

    @Override
    public void realmSet$isEnded(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.s, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.s, value);
    }

    /**
     * Reads "meetingTitle" from column t. Because the setter refuses null, a JSON document with
     * "meetingTitle": null makes createOrUpdateUsingJsonObject fail with this setter's
     * IllegalArgumentException.
     */
    @Override
    public String realmGet$meetingTitle() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.t);
    }

    /**
     * Only null is refused, so an empty string "" is stored like any other title.
     */
    @Override
    public void realmSet$meetingTitle(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'meetingTitle' to null.");
            }
            row.e().C(columnInfo.t, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'meetingTitle' to null.");
        }
        proxyState.c.b(columnInfo.t, value);
    }

    /**
     * Reads "numAttending" from column u. Apart from the int narrowing on read, the value is
     * stored and returned as given.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$numAttending() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.u);
    }

    /**
     * Any int is accepted, including 0 and negative values; the JSON helpers pass the results of
     * getInt or nextInt here unchanged.
     */
    @Override
    public void realmSet$numAttending(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.u, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.u, value);
    }

    /**
     * Reads "wayfinderUri" from column v as a plain string; no URI parsing happens here.
     */
    @Override
    public String realmGet$wayfinderUri() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.v);
    }

    /**
     * Only null is checked, so the string is stored verbatim in whatever form it arrives.
     */
    @Override
    public void realmSet$wayfinderUri(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wayfinderUri' to null.");
            }
            row.e().C(columnInfo.v, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'wayfinderUri' to null.");
        }
        proxyState.c.b(columnInfo.v, value);
    }

    /**
     * Reads "isServiceAttached" from column w.
     */
    @Override
    public boolean realmGet$isServiceAttached() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.w);
    }

    @Override
    public void realmSet$isServiceAttached(boolean value) {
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

    /**
     * Reads "wsTypeId" from column x. Its companion wsTypeName lives in column C, and the two are
     * written independently.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$wsTypeId() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.x);
    }

    @Override
    public void realmSet$wsTypeId(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.x, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.x, value);
    }

    /**
     * Reads "floorId" from column y. This string is separate from the floor link in column i:
     * realmSet$floorId does not touch the link, and realmSet$floor does not touch floorId.
     */
    @Override
    public String realmGet$floorId() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.y);
    }

    /**
     * Writes column y. A JSON null for "floorId" arrives here as null and is rejected.
     */
    @Override
    public void realmSet$floorId(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'floorId' to null.");
            }
            row.e().C(columnInfo.y, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'floorId' to null.");
        }
        proxyState.c.b(columnInfo.y, value);
    }

    /**
     * Reads "locationId" from column z. Through these setters it is a string that cannot be null.
     */
    @Override
    public String realmGet$locationId() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.z);
    }

    @Override
    public void realmSet$locationId(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'locationId' to null.");
            }
            row.e().C(columnInfo.z, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'locationId' to null.");
        }
        proxyState.c.b(columnInfo.z, value);
    }

    /**
     * Reads "countryId" from column A, the first of the upper-case column fields; they continue
     * the sequence after z up to G.
     */
    @Override
    public String realmGet$countryId() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.A);
    }

    @Override
    public void realmSet$countryId(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'countryId' to null.");
            }
            row.e().C(columnInfo.A, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'countryId' to null.");
        }
        proxyState.c.b(columnInfo.A, value);
    }

    /**
     * Reads "isQrCodeEnabled" from column B.
     */
    @Override
    public boolean realmGet$isQrCodeEnabled() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.B);
    }

    @Override
    public void realmSet$isQrCodeEnabled(boolean value) {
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

    /**
     * Reads "wsTypeName" from column C.
     */
    @Override
    public String realmGet$wsTypeName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.C);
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
            row.e().C(columnInfo.C, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'wsTypeName' to null.");
        }
        proxyState.c.b(columnInfo.C, value);
    }

    /**
     * Reads "floorName" from column D. Like floorId, it is stored apart from the linked DBFloor,
     * and changing the link does not refresh it.
     */
    @Override
    public String realmGet$floorName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.D);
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
            row.e().C(columnInfo.D, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'floorName' to null.");
        }
        proxyState.c.b(columnInfo.D, value);
    }

    /**
     * Reads "locationName" from column E.
     */
    @Override
    public String realmGet$locationName() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.E);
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
            row.e().C(columnInfo.E, row.Q(), value);
            return;
        }

        proxyState.e.n();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'locationName' to null.");
        }
        proxyState.c.b(columnInfo.E, value);
    }

    /**
     * Reads "permissionAllowed" from column F.
     */
    @Override
    public boolean realmGet$permissionAllowed() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.F);
    }

    @Override
    public void realmSet$permissionAllowed(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.F, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.F, value);
    }

    /**
     * Reads "editMiniSyncBooking" from column G, the last of the 29 column keys.
     */
    @Override
    public boolean realmGet$editMiniSyncBooking() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.G);
    }

    @Override
    public void realmSet$editMiniSyncBooking(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().y(columnInfo.G, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.f(columnInfo.G, value);
    }

    /**
     * Describes the table as 29 properties in a fixed order, matching the 29 passed to the o_2
     * constructor. createColumnInfo resolves the same 29 names, and the getters and setters rely
     * on the keys it produces.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        io.realm.internal.o_2 builder = new io.realm.internal.o_2(29, "DBRoomBooking");
        // id is the only entry whose third argument is true. Elsewhere in the class, its key,
        // columnInfo.e, is the column searched as pkColumnIndex.
        builder.b("id", RealmFieldType.INTEGER, true, true);
        builder.b("bookingStatus", RealmFieldType.INTEGER, false, true);
        builder.b("roomId", RealmFieldType.INTEGER, false, true);
        builder.b("roomName", RealmFieldType.STRING, false, true);
        // floor is added through a instead of b, names "DBFloor" as its target, and is the only
        // OBJECT-type property.
        builder.a("floor", RealmFieldType.OBJECT, "DBFloor");
        builder.b("timeFromUtc", RealmFieldType.DATE, false, true);
        builder.b("timeToUtc", RealmFieldType.DATE, false, true);
        builder.b("isRecurrence", RealmFieldType.BOOLEAN, false, true);
        builder.b("recurrenceId", RealmFieldType.INTEGER, false, true);
        builder.b("bookingSource", RealmFieldType.INTEGER, false, true);
        builder.b("isMultiRoom", RealmFieldType.BOOLEAN, false, true);
        builder.b("canBeStarted", RealmFieldType.BOOLEAN, false, true);
        builder.b("canBeClosed", RealmFieldType.BOOLEAN, false, true);
        builder.b("canBeExtended", RealmFieldType.BOOLEAN, false, true);
        builder.b("isEnded", RealmFieldType.BOOLEAN, false, true);
        builder.b("meetingTitle", RealmFieldType.STRING, false, true);
        builder.b("numAttending", RealmFieldType.INTEGER, false, true);
        builder.b("wayfinderUri", RealmFieldType.STRING, false, true);
        builder.b("isServiceAttached", RealmFieldType.BOOLEAN, false, true);
        builder.b("wsTypeId", RealmFieldType.INTEGER, false, true);
        builder.b("floorId", RealmFieldType.STRING, false, true);
        builder.b("locationId", RealmFieldType.STRING, false, true);
        builder.b("countryId", RealmFieldType.STRING, false, true);
        builder.b("isQrCodeEnabled", RealmFieldType.BOOLEAN, false, true);
        builder.b("wsTypeName", RealmFieldType.STRING, false, true);
        builder.b("floorName", RealmFieldType.STRING, false, true);
        builder.b("locationName", RealmFieldType.STRING, false, true);
        builder.b("permissionAllowed", RealmFieldType.BOOLEAN, false, true);
        builder.b("editMiniSyncBooking", RealmFieldType.BOOLEAN, false, true);
        // c() returns the finished OsObjectSchemaInfo that is held in expectedObjectSchemaInfo.
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Looks up each property name in the live schema for "DBRoomBooking" and stores the result in
     * one field of a new n1_2, from e for "id" to G for "editMiniSyncBooking". The accessors and
     * static helpers take column keys only from these fields, so this assignment order fixes which
     * letter stands for which property.
     */
    public static n1_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        n1_2 columnInfo = new n1_2(29, true);
        // The lookup name is the same string that getSimpleClassName returns.
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRoomBooking");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("bookingStatus", "bookingStatus", objectSchemaInfo);
        columnInfo.g = columnInfo.a("roomId", "roomId", objectSchemaInfo);
        columnInfo.h = columnInfo.a("roomName", "roomName", objectSchemaInfo);
        columnInfo.i = columnInfo.a("floor", "floor", objectSchemaInfo);
        columnInfo.j = columnInfo.a("timeFromUtc", "timeFromUtc", objectSchemaInfo);
        columnInfo.k = columnInfo.a("timeToUtc", "timeToUtc", objectSchemaInfo);
        columnInfo.l = columnInfo.a("isRecurrence", "isRecurrence", objectSchemaInfo);
        columnInfo.m = columnInfo.a("recurrenceId", "recurrenceId", objectSchemaInfo);
        columnInfo.n = columnInfo.a("bookingSource", "bookingSource", objectSchemaInfo);
        columnInfo.o = columnInfo.a("isMultiRoom", "isMultiRoom", objectSchemaInfo);
        columnInfo.p = columnInfo.a("canBeStarted", "canBeStarted", objectSchemaInfo);
        columnInfo.q = columnInfo.a("canBeClosed", "canBeClosed", objectSchemaInfo);
        columnInfo.r = columnInfo.a("canBeExtended", "canBeExtended", objectSchemaInfo);
        columnInfo.s = columnInfo.a("isEnded", "isEnded", objectSchemaInfo);
        columnInfo.t = columnInfo.a("meetingTitle", "meetingTitle", objectSchemaInfo);
        columnInfo.u = columnInfo.a("numAttending", "numAttending", objectSchemaInfo);
        columnInfo.v = columnInfo.a("wayfinderUri", "wayfinderUri", objectSchemaInfo);
        columnInfo.w = columnInfo.a("isServiceAttached", "isServiceAttached", objectSchemaInfo);
        columnInfo.x = columnInfo.a("wsTypeId", "wsTypeId", objectSchemaInfo);
        columnInfo.y = columnInfo.a("floorId", "floorId", objectSchemaInfo);
        columnInfo.z = columnInfo.a("locationId", "locationId", objectSchemaInfo);
        columnInfo.A = columnInfo.a("countryId", "countryId", objectSchemaInfo);
        columnInfo.B = columnInfo.a("isQrCodeEnabled", "isQrCodeEnabled", objectSchemaInfo);
        columnInfo.C = columnInfo.a("wsTypeName", "wsTypeName", objectSchemaInfo);
        columnInfo.D = columnInfo.a("floorName", "floorName", objectSchemaInfo);
        columnInfo.E = columnInfo.a("locationName", "locationName", objectSchemaInfo);
        columnInfo.F = columnInfo.a("permissionAllowed", "permissionAllowed", objectSchemaInfo);
        columnInfo.G = columnInfo.a("editMiniSyncBooking", "editMiniSyncBooking", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * The table name shared by createExpectedObjectSchemaInfo and createColumnInfo.
     */
    public static String getSimpleClassName() {
        return "DBRoomBooking";
    }

    /**
     * Builds or refreshes a managed booking from a JSONObject. With update true and an "id" that
     * matches an existing row, that row is reused; otherwise a new object is created with the JSON
     * id, and JSON without an "id" key is rejected. Afterwards only keys present in the JSON are
     * written, so on update an omitted key keeps its stored value. A present null is rejected
     * directly for numbers and booleans, and by the setter for strings and dates.
     */
    public static DBRoomBooking createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Collects property names to hold back when the object is created; "floor" is the only
        // name ever added.
        final ArrayList<String> excludeFields = new ArrayList<>(1);
        com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy obj = null;
        if (update) {
            Table table = realm.x0.d(DBRoomBooking.class);
            long pkColumnIndex = ((n1_2) realm.x0.a(DBRoomBooking.class)).e;
            long rowIndex = -1L;
            // org.json's isNull also returns true for a missing key. So when there is no "id" key,
            // rowIndex stays -1, obj stays null, and the creation branch below throws for the
            // missing key.
            if (!json.isNull("id")) {
                rowIndex = Table.nativeFindFirstInt(table.f, pkColumnIndex, json.getLong("id"));
            }
            // -1 is the no-match result of the primary-key lookup.
            if (rowIndex != -1L) {
                // The existing row is wrapped by filling the context with b(...), constructing a
                // proxy and clearing the context with a() in finally, so the context is cleared
                // even if construction throws.
                final c_2 objectContext = (c_2) BaseRealm.w0.get();
                try {
                    objectContext.b(realm, table.p(rowIndex), realm.x0.a(DBRoomBooking.class), false, Collections.<String>emptyList());
                    obj = new com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Holding "floor" back at creation leaves the link to be set further down, from the
            // nested JSON, once the booking exists.
            if (json.has("floor")) {
                excludeFields.add("floor");
            }
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // A JSON null id passes null as the key to realm.D, while a number is read with
            // getInt. For example, {"id": 12} creates the object with key 12, and {"id": null}
            // creates it with key null.
            if (json.isNull("id")) {
                obj = (com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy) realm.D(DBRoomBooking.class, null, excludeFields);
            } else {
                obj = (com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy) realm.D(DBRoomBooking.class, json.getInt("id"), excludeFields);
            }
        }

        // Each integer and boolean property follows the same rule: an absent key means no change,
        // a present null raises IllegalArgumentException, and any other value is read with getInt
        // or getBoolean. When the exception is raised, the properties before it have already been
        // written to obj.
        if (json.has("bookingStatus")) {
            if (json.isNull("bookingStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bookingStatus' to null.");
            }
            obj.realmSet$bookingStatus(json.getInt("bookingStatus"));
        }
        // org.json's getInt also converts a numeric string and truncates a fraction, so "42"
        // yields 42 and 3.9 yields 3; a value that cannot be read as a number throws
        // JSONException.
        if (json.has("roomId")) {
            if (json.isNull("roomId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'roomId' to null.");
            }
            obj.realmSet$roomId(json.getInt("roomId"));
        }
        // For string keys, a JSON null is passed on as realmSet$roomName(null). The setter then
        // throws the same kind of IllegalArgumentException that the integer checks raise directly.
        if (json.has("roomName")) {
            if (json.isNull("roomName")) {
                obj.realmSet$roomName(null);
            } else {
                obj.realmSet$roomName(json.getString("roomName"));
            }
        }
        // A nested floor object is first created or updated by the DBFloor proxy with the same
        // update flag and then linked; a JSON null clears the link instead.
        if (json.has("floor")) {
            if (json.isNull("floor")) {
                obj.realmSet$floor(null);
            } else {
                obj.realmSet$floor(com_ixrania_condeco_storage_realm_DBFloorRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("floor"), update));
            }
        }
        // A string timestamp is parsed by DateTimeParser. Any other value is read with getLong and
        // taken as epoch milliseconds, so 86400000 is one day after the epoch. A JSON null reaches
        // the setter as null and throws there.
        if (json.has("timeFromUtc")) {
            if (json.isNull("timeFromUtc")) {
                obj.realmSet$timeFromUtc(null);
            } else {
                Object timestamp = json.get("timeFromUtc");
                if (timestamp instanceof String) {
                    obj.realmSet$timeFromUtc(DateTimeParser.parse((String) timestamp));
                } else {
                    obj.realmSet$timeFromUtc(new Date(json.getLong("timeFromUtc")));
                }
            }
        }
        // The end time uses the same string-or-number handling as timeFromUtc.
        if (json.has("timeToUtc")) {
            if (json.isNull("timeToUtc")) {
                obj.realmSet$timeToUtc(null);
            } else {
                Object timestamp = json.get("timeToUtc");
                if (timestamp instanceof String) {
                    obj.realmSet$timeToUtc(DateTimeParser.parse((String) timestamp));
                } else {
                    obj.realmSet$timeToUtc(new Date(json.getLong("timeToUtc")));
                }
            }
        }
        // org.json's getBoolean also accepts the strings "true" and "false", ignoring case;
        // anything else throws JSONException.
        if (json.has("isRecurrence")) {
            if (json.isNull("isRecurrence")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRecurrence' to null.");
            }
            obj.realmSet$isRecurrence(json.getBoolean("isRecurrence"));
        }
        // An integer key with a fractional value is truncated by getInt, so "recurrenceId": 7.8
        // stores 7.
        if (json.has("recurrenceId")) {
            if (json.isNull("recurrenceId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'recurrenceId' to null.");
            }
            obj.realmSet$recurrenceId(json.getInt("recurrenceId"));
        }
        if (json.has("bookingSource")) {
            if (json.isNull("bookingSource")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bookingSource' to null.");
            }
            obj.realmSet$bookingSource(json.getInt("bookingSource"));
        }
        if (json.has("isMultiRoom")) {
            if (json.isNull("isMultiRoom")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMultiRoom' to null.");
            }
            obj.realmSet$isMultiRoom(json.getBoolean("isMultiRoom"));
        }
        if (json.has("canBeStarted")) {
            if (json.isNull("canBeStarted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canBeStarted' to null.");
            }
            obj.realmSet$canBeStarted(json.getBoolean("canBeStarted"));
        }
        if (json.has("canBeClosed")) {
            if (json.isNull("canBeClosed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canBeClosed' to null.");
            }
            obj.realmSet$canBeClosed(json.getBoolean("canBeClosed"));
        }
        if (json.has("canBeExtended")) {
            if (json.isNull("canBeExtended")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canBeExtended' to null.");
            }
            obj.realmSet$canBeExtended(json.getBoolean("canBeExtended"));
        }
        if (json.has("isEnded")) {
            if (json.isNull("isEnded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isEnded' to null.");
            }
            obj.realmSet$isEnded(json.getBoolean("isEnded"));
        }
        if (json.has("meetingTitle")) {
            if (json.isNull("meetingTitle")) {
                obj.realmSet$meetingTitle(null);
            } else {
                obj.realmSet$meetingTitle(json.getString("meetingTitle"));
            }
        }
        if (json.has("numAttending")) {
            if (json.isNull("numAttending")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'numAttending' to null.");
            }
            obj.realmSet$numAttending(json.getInt("numAttending"));
        }
        if (json.has("wayfinderUri")) {
            if (json.isNull("wayfinderUri")) {
                obj.realmSet$wayfinderUri(null);
            } else {
                obj.realmSet$wayfinderUri(json.getString("wayfinderUri"));
            }
        }
        if (json.has("isServiceAttached")) {
            if (json.isNull("isServiceAttached")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isServiceAttached' to null.");
            }
            obj.realmSet$isServiceAttached(json.getBoolean("isServiceAttached"));
        }
        if (json.has("wsTypeId")) {
            if (json.isNull("wsTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wsTypeId' to null.");
            }
            obj.realmSet$wsTypeId(json.getInt("wsTypeId"));
        }
        // floorId is read from its own key and is not taken from the nested "floor" object handled
        // above.
        if (json.has("floorId")) {
            if (json.isNull("floorId")) {
                obj.realmSet$floorId(null);
            } else {
                obj.realmSet$floorId(json.getString("floorId"));
            }
        }
        if (json.has("locationId")) {
            if (json.isNull("locationId")) {
                obj.realmSet$locationId(null);
            } else {
                obj.realmSet$locationId(json.getString("locationId"));
            }
        }
        if (json.has("countryId")) {
            if (json.isNull("countryId")) {
                obj.realmSet$countryId(null);
            } else {
                obj.realmSet$countryId(json.getString("countryId"));
            }
        }
        if (json.has("isQrCodeEnabled")) {
            if (json.isNull("isQrCodeEnabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isQrCodeEnabled' to null.");
            }
            obj.realmSet$isQrCodeEnabled(json.getBoolean("isQrCodeEnabled"));
        }
        if (json.has("wsTypeName")) {
            if (json.isNull("wsTypeName")) {
                obj.realmSet$wsTypeName(null);
            } else {
                obj.realmSet$wsTypeName(json.getString("wsTypeName"));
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
        if (json.has("permissionAllowed")) {
            if (json.isNull("permissionAllowed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'permissionAllowed' to null.");
            }
            obj.realmSet$permissionAllowed(json.getBoolean("permissionAllowed"));
        }
        if (json.has("editMiniSyncBooking")) {
            if (json.isNull("editMiniSyncBooking")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'editMiniSyncBooking' to null.");
            }
            obj.realmSet$editMiniSyncBooking(json.getBoolean("editMiniSyncBooking"));
        }
        // obj is the proxy that was either found or created above, so the caller receives a
        // managed object in both cases.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain, unmanaged DBRoomBooking and only at the
     * end hands it to realm.C, whose result is returned. Unlike the JSONObject variant, it has no
     * update mode and skips unknown keys. The id check runs after the whole object is consumed, so
     * a stream without "id" is read to its closing brace before the IllegalArgumentException.
     */
    @TargetApi(11)
    public static DBRoomBooking createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final DBRoomBooking obj = new DBRoomBooking();
        reader.beginObject();
        // Set only when an "id" value has been read. A later duplicate "id" key overwrites the
        // earlier value without error.
        boolean hasIdInt = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token for a property that cannot be null is reported by passing the
                // reader and message to s_2.f and throwing what it returns.
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'id' to null.");
                }
                obj.realmSet$id((int) reader.nextInt());
                hasIdInt = true;
            } else if (name.equals("bookingStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'bookingStatus' to null.");
                }
                // JsonReader.nextInt needs a value that is exactly an int, so 3.9 fails with
                // NumberFormatException, where the JSONObject path would truncate it to 3.
                obj.realmSet$bookingStatus((int) reader.nextInt());
            } else if (name.equals("roomId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'roomId' to null.");
                }
                obj.realmSet$roomId((int) reader.nextInt());
            } else if (name.equals("roomName")) {
                // A NULL token must be consumed with skipValue before the loop moves on; otherwise
                // the next nextName call would meet a value instead of a name. nextString also
                // accepts a number token and returns it as text, so 5 becomes "5".
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$roomName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$roomName(null);
                }
            } else if (name.equals("floor")) {
                // The nested floor object is read by the DBFloor proxy's stream reader, which is
                // given the same realm and reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$floor(null);
                } else {
                    obj.realmSet$floor(com_ixrania_condeco_storage_realm_DBFloorRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("timeFromUtc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$timeFromUtc(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$timeFromUtc(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by DateTimeParser.
                    obj.realmSet$timeFromUtc(DateTimeParser.parse(reader.nextString()));
                }
            } else if (name.equals("timeToUtc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$timeToUtc(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$timeToUtc(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$timeToUtc(DateTimeParser.parse(reader.nextString()));
                }
            } else if (name.equals("isRecurrence")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isRecurrence' to null.");
                }
                // Unlike getBoolean in the JSONObject path, nextBoolean needs a real boolean
                // token, so the string "true" fails here with IllegalStateException.
                obj.realmSet$isRecurrence((boolean) reader.nextBoolean());
            } else if (name.equals("recurrenceId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'recurrenceId' to null.");
                }
                obj.realmSet$recurrenceId((int) reader.nextInt());
            } else if (name.equals("bookingSource")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'bookingSource' to null.");
                }
                obj.realmSet$bookingSource((int) reader.nextInt());
            } else if (name.equals("isMultiRoom")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isMultiRoom' to null.");
                }
                obj.realmSet$isMultiRoom((boolean) reader.nextBoolean());
            } else if (name.equals("canBeStarted")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'canBeStarted' to null.");
                }
                obj.realmSet$canBeStarted((boolean) reader.nextBoolean());
            } else if (name.equals("canBeClosed")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'canBeClosed' to null.");
                }
                obj.realmSet$canBeClosed((boolean) reader.nextBoolean());
            } else if (name.equals("canBeExtended")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'canBeExtended' to null.");
                }
                obj.realmSet$canBeExtended((boolean) reader.nextBoolean());
            } else if (name.equals("isEnded")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isEnded' to null.");
                }
                obj.realmSet$isEnded((boolean) reader.nextBoolean());
            } else if (name.equals("meetingTitle")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$meetingTitle((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$meetingTitle(null);
                }
            } else if (name.equals("numAttending")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'numAttending' to null.");
                }
                obj.realmSet$numAttending((int) reader.nextInt());
            } else if (name.equals("wayfinderUri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$wayfinderUri((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$wayfinderUri(null);
                }
            } else if (name.equals("isServiceAttached")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isServiceAttached' to null.");
                }
                obj.realmSet$isServiceAttached((boolean) reader.nextBoolean());
            } else if (name.equals("wsTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'wsTypeId' to null.");
                }
                obj.realmSet$wsTypeId((int) reader.nextInt());
            } else if (name.equals("floorId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$floorId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$floorId(null);
                }
            } else if (name.equals("locationId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$locationId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$locationId(null);
                }
            } else if (name.equals("countryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$countryId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$countryId(null);
                }
            } else if (name.equals("isQrCodeEnabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isQrCodeEnabled' to null.");
                }
                obj.realmSet$isQrCodeEnabled((boolean) reader.nextBoolean());
            } else if (name.equals("wsTypeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$wsTypeName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$wsTypeName(null);
                }
            } else if (name.equals("floorName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$floorName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$floorName(null);
                }
            } else if (name.equals("locationName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$locationName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$locationName(null);
                }
            } else if (name.equals("permissionAllowed")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'permissionAllowed' to null.");
                }
                obj.realmSet$permissionAllowed((boolean) reader.nextBoolean());
            } else if (name.equals("editMiniSyncBooking")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'editMiniSyncBooking' to null.");
                }
                obj.realmSet$editMiniSyncBooking((boolean) reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, once every key has been processed.
        if (!hasIdInt) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // realm.C receives the unmanaged object, and the caller gets its return value cast to
        // DBRoomBooking, not obj itself.
        return (DBRoomBooking) realm.C(obj);
    }

    /**
     * Turns a booking into one managed by realm. A non-frozen proxy whose realm has the same A.c
     * string is returned as it is, and one whose realm has a different s value is refused.
     * Otherwise the cache is checked; then, with update true, an existing row with the same id is
     * reused and refreshed by update. With no such row, or with update false, copy creates a new
     * row.
     */
    public static DBRoomBooking copyOrUpdate(Realm realm, n1_2 columnInfo, DBRoomBooking object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                // The two realms must have equal s values; a proxy from a realm with another s
                // throws here instead of being copied.
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same A.c string as the target realm means no copy is needed, so the caller
                // gets the original object back.
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        // cache maps source objects to proxies already produced in this operation, so a source
        // reached twice, for example through two links, yields one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRoomBooking) cachedRealmObject;
        }
        DBRoomBooking realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.x0.d(DBRoomBooking.class);
            long pkColumnIndex = columnInfo.e;
            long value = object.realmGet$id();
            long rowIndex = Table.nativeFindFirstInt(table.f, pkColumnIndex, value);
            // No row has this id, so control falls back to copy, which creates the row with it.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy();
                    // The proxy is cached before update runs, so the floor handling inside update,
                    // which uses the same cache, can find it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // update receives the proxy over the existing row together with the source object; copy
        // receives only the source.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from every scalar property of newObject in one OsObjectBuilder, wraps it
     * in a proxy, records it in cache, and only then resolves the floor link. Because the proxy is
     * registered before the link step, a floor copy that leads back to newObject finds this proxy
     * in the cache instead of calling copy again.
     */
    public static DBRoomBooking copy(Realm realm, n1_2 columnInfo, DBRoomBooking newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRoomBooking) cachedRealmObject;
        }

        Table table = realm.x0.d(DBRoomBooking.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id goes in with the other properties because the builder creates the whole row in
        // one step; the floor column i is left out here.
        builder.x(columnInfo.e, newObject.realmGet$id());
        builder.x(columnInfo.f, newObject.realmGet$bookingStatus());
        builder.x(columnInfo.g, newObject.realmGet$roomId());
        builder.B(columnInfo.h, newObject.realmGet$roomName());
        builder.w(columnInfo.j, newObject.realmGet$timeFromUtc());
        builder.w(columnInfo.k, newObject.realmGet$timeToUtc());
        builder.v(columnInfo.l, newObject.realmGet$isRecurrence());
        builder.x(columnInfo.m, newObject.realmGet$recurrenceId());
        builder.x(columnInfo.n, newObject.realmGet$bookingSource());
        builder.v(columnInfo.o, newObject.realmGet$isMultiRoom());
        builder.v(columnInfo.p, newObject.realmGet$canBeStarted());
        builder.v(columnInfo.q, newObject.realmGet$canBeClosed());
        builder.v(columnInfo.r, newObject.realmGet$canBeExtended());
        builder.v(columnInfo.s, newObject.realmGet$isEnded());
        builder.B(columnInfo.t, newObject.realmGet$meetingTitle());
        builder.x(columnInfo.u, newObject.realmGet$numAttending());
        builder.B(columnInfo.v, newObject.realmGet$wayfinderUri());
        builder.v(columnInfo.w, newObject.realmGet$isServiceAttached());
        builder.x(columnInfo.x, newObject.realmGet$wsTypeId());
        builder.B(columnInfo.y, newObject.realmGet$floorId());
        builder.B(columnInfo.z, newObject.realmGet$locationId());
        builder.B(columnInfo.A, newObject.realmGet$countryId());
        builder.v(columnInfo.B, newObject.realmGet$isQrCodeEnabled());
        builder.B(columnInfo.C, newObject.realmGet$wsTypeName());
        builder.B(columnInfo.D, newObject.realmGet$floorName());
        builder.B(columnInfo.E, newObject.realmGet$locationName());
        builder.v(columnInfo.F, newObject.realmGet$permissionAllowed());
        builder.v(columnInfo.G, newObject.realmGet$editMiniSyncBooking());

        // D() returns the Row that newProxyInstance wraps.
        com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy realmObject = newProxyInstance(realm, builder.D());
        cache.put(newObject, realmObject);
        DBFloor floorObj = newObject.realmGet$floor();
        if (floorObj == null) {
            realmObject.realmSet$floor(null);
        } else {
            // A floor already in cache is linked as it is; otherwise the DBFloor proxy copies or
            // updates it with the same update flag and import flags.
            DBFloor cachefloor = (DBFloor) cache.get(floorObj);
            if (cachefloor != null) {
                realmObject.realmSet$floor(cachefloor);
            } else {
                realmObject.realmSet$floor(com_ixrania_condeco_storage_realm_DBFloorRealmProxy.copyOrUpdate(realm, (P0_2) realm.x0.a(DBFloor.class), floorObj, update, cache, flags));
            }
        }

        return realmObject;
    }

    /**
     * Writes one booking through native Table calls, without creating a proxy, and returns its row
     * index. An object already managed by this realm, with the same A.c string, is not rewritten.
     * With no row for the id a row is created; with one, Table.D is called with the key. Null
     * strings, null dates and a null floor are skipped, so those columns keep what they held.
     */
    public static long insert(Realm realm, DBRoomBooking object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRoomBooking.class);
        long tableNativePtr = table.f;
        n1_2 columnInfo = (n1_2) realm.x0.a(DBRoomBooking.class);
        long pkColumnIndex = columnInfo.e;
        int primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, primaryKeyValue);
        // -1 means no row has this id yet; the new row is created with the key already set.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.D(primaryKeyValue);
        }
        // The index is cached before the floor is handled, so any later step using the same cache
        // sees this object as already written.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$bookingStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$roomId(), false);
        String realmGet$roomName = object.realmGet$roomName();
        if (realmGet$roomName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$roomName, false);
        }

        DBFloor floorObj = object.realmGet$floor();
        if (floorObj != null) {
            // A cached index for the floor is linked directly; otherwise DBFloor's insert writes
            // the floor and its return value becomes the link target.
            Long cachefloor = cache.get(floorObj);
            if (cachefloor == null) {
                cachefloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insert(realm, floorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachefloor, false);
        }

        java.util.Date realmGet$timeFromUtc = object.realmGet$timeFromUtc();
        if (realmGet$timeFromUtc != null) {
            // getTime() gives epoch milliseconds, the value passed to the native timestamp setter.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, rowIndex, realmGet$timeFromUtc.getTime(), false);
        }
        java.util.Date realmGet$timeToUtc = object.realmGet$timeToUtc();
        if (realmGet$timeToUtc != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$timeToUtc.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$isRecurrence(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$recurrenceId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$bookingSource(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$isMultiRoom(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$canBeStarted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$canBeClosed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, object.realmGet$canBeExtended(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$isEnded(), false);
        String realmGet$meetingTitle = object.realmGet$meetingTitle();
        if (realmGet$meetingTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$meetingTitle, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$numAttending(), false);
        String realmGet$wayfinderUri = object.realmGet$wayfinderUri();
        if (realmGet$wayfinderUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$wayfinderUri, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$isServiceAttached(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, object.realmGet$wsTypeId(), false);
        String realmGet$floorId = object.realmGet$floorId();
        if (realmGet$floorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$floorId, false);
        }
        String realmGet$locationId = object.realmGet$locationId();
        if (realmGet$locationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$locationId, false);
        }
        String realmGet$countryId = object.realmGet$countryId();
        if (realmGet$countryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$countryId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$isQrCodeEnabled(), false);
        String realmGet$wsTypeName = object.realmGet$wsTypeName();
        if (realmGet$wsTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$wsTypeName, false);
        }
        String realmGet$floorName = object.realmGet$floorName();
        if (realmGet$floorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$floorName, false);
        }
        String realmGet$locationName = object.realmGet$locationName();
        if (realmGet$locationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$locationName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.F, rowIndex, object.realmGet$permissionAllowed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.G, rowIndex, object.realmGet$editMiniSyncBooking(), false);
        return rowIndex;
    }

    /**
     * Does the same per-object work as the single insert for every object the iterator yields,
     * fetching the table, column info and primary-key column once before the loop. Objects already
     * in the cache are skipped, so an object listed twice is written once. Objects already managed
     * by this realm are only recorded with their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.x0.d(DBRoomBooking.class);
        long tableNativePtr = table.f;
        n1_2 columnInfo = (n1_2) realm.x0.a(DBRoomBooking.class);
        long pkColumnIndex = columnInfo.e;
        DBRoomBooking object = null;
        while (objects.hasNext()) {
            // The cast assumes every element is a DBRoomBooking; any other RealmModel stops the
            // loop with ClassCastException.
            object = (DBRoomBooking) objects.next();
            // The skip covers objects handled earlier in this loop and any entries the caller put
            // in the map beforehand.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    cache.put(object, proxy.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            int primaryKeyValue = object.realmGet$id();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, primaryKeyValue);
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            } else {
                Table.D(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$bookingStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$roomId(), false);
            String realmGet$roomName = object.realmGet$roomName();
            if (realmGet$roomName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$roomName, false);
            }

            DBFloor floorObj = object.realmGet$floor();
            if (floorObj != null) {
                // The cache is consulted before DBFloor's insert is called, so a floor that is
                // already in it is linked by its cached index without another insert.
                Long cachefloor = cache.get(floorObj);
                if (cachefloor == null) {
                    cachefloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insert(realm, floorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachefloor, false);
            }

            java.util.Date realmGet$timeFromUtc = object.realmGet$timeFromUtc();
            if (realmGet$timeFromUtc != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, rowIndex, realmGet$timeFromUtc.getTime(), false);
            }
            java.util.Date realmGet$timeToUtc = object.realmGet$timeToUtc();
            if (realmGet$timeToUtc != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$timeToUtc.getTime(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$isRecurrence(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$recurrenceId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$bookingSource(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$isMultiRoom(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$canBeStarted(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$canBeClosed(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, object.realmGet$canBeExtended(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$isEnded(), false);
            String realmGet$meetingTitle = object.realmGet$meetingTitle();
            if (realmGet$meetingTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$meetingTitle, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$numAttending(), false);
            String realmGet$wayfinderUri = object.realmGet$wayfinderUri();
            if (realmGet$wayfinderUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$wayfinderUri, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$isServiceAttached(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, object.realmGet$wsTypeId(), false);
            String realmGet$floorId = object.realmGet$floorId();
            if (realmGet$floorId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$floorId, false);
            }
            String realmGet$locationId = object.realmGet$locationId();
            if (realmGet$locationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$locationId, false);
            }
            String realmGet$countryId = object.realmGet$countryId();
            if (realmGet$countryId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$countryId, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$isQrCodeEnabled(), false);
            String realmGet$wsTypeName = object.realmGet$wsTypeName();
            if (realmGet$wsTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$wsTypeName, false);
            }
            String realmGet$floorName = object.realmGet$floorName();
            if (realmGet$floorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$floorName, false);
            }
            String realmGet$locationName = object.realmGet$locationName();
            if (realmGet$locationName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$locationName, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.F, rowIndex, object.realmGet$permissionAllowed(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.G, rowIndex, object.realmGet$editMiniSyncBooking(), false);
        }
    }

    /**
     * Works like insert, but an existing row with the same id is overwritten without the Table.D
     * call, and every property is written. Null strings and dates become explicit nulls, and a
     * null floor clears the link with nativeNullifyLink. The row therefore ends up matching the
     * object, whereas insert keeps earlier values wherever the object holds null.
     */
    public static long insertOrUpdate(Realm realm, DBRoomBooking object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRoomBooking.class);
        long tableNativePtr = table.f;
        n1_2 columnInfo = (n1_2) realm.x0.a(DBRoomBooking.class);
        long pkColumnIndex = columnInfo.e;
        int primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, primaryKeyValue);
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$bookingStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$roomId(), false);
        String realmGet$roomName = object.realmGet$roomName();
        if (realmGet$roomName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$roomName, false);
        } else {
            // The explicit null is what sets this apart from insert, which would leave the old
            // roomName in the row.
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }

        DBFloor floorObj = object.realmGet$floor();
        if (floorObj != null) {
            Long cachefloor = cache.get(floorObj);
            if (cachefloor == null) {
                // The floor is written through DBFloor's insertOrUpdate, the same mode as this
                // method.
                cachefloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insertOrUpdate(realm, floorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachefloor, false);
        } else {
            // Clearing the link means a row updated from an object with no floor ends up with no
            // floor either.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
        }

        java.util.Date realmGet$timeFromUtc = object.realmGet$timeFromUtc();
        if (realmGet$timeFromUtc != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, rowIndex, realmGet$timeFromUtc.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        java.util.Date realmGet$timeToUtc = object.realmGet$timeToUtc();
        if (realmGet$timeToUtc != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$timeToUtc.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$isRecurrence(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$recurrenceId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$bookingSource(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$isMultiRoom(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$canBeStarted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$canBeClosed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, object.realmGet$canBeExtended(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$isEnded(), false);
        String realmGet$meetingTitle = object.realmGet$meetingTitle();
        if (realmGet$meetingTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$meetingTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$numAttending(), false);
        String realmGet$wayfinderUri = object.realmGet$wayfinderUri();
        if (realmGet$wayfinderUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$wayfinderUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$isServiceAttached(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, object.realmGet$wsTypeId(), false);
        String realmGet$floorId = object.realmGet$floorId();
        if (realmGet$floorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$floorId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
        }
        String realmGet$locationId = object.realmGet$locationId();
        if (realmGet$locationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$locationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
        }
        String realmGet$countryId = object.realmGet$countryId();
        if (realmGet$countryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$countryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$isQrCodeEnabled(), false);
        String realmGet$wsTypeName = object.realmGet$wsTypeName();
        if (realmGet$wsTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$wsTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
        }
        String realmGet$floorName = object.realmGet$floorName();
        if (realmGet$floorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$floorName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.D, rowIndex, false);
        }
        String realmGet$locationName = object.realmGet$locationName();
        if (realmGet$locationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$locationName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.E, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.F, rowIndex, object.realmGet$permissionAllowed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.G, rowIndex, object.realmGet$editMiniSyncBooking(), false);
        return rowIndex;
    }

    /**
     * Loop form of insertOrUpdate. Setup happens once, and cached or already managed objects are
     * skipped as in the bulk insert. Each remaining object then creates or overwrites its row,
     * writing nulls and clearing the floor link where it holds none.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.x0.d(DBRoomBooking.class);
        long tableNativePtr = table.f;
        n1_2 columnInfo = (n1_2) realm.x0.a(DBRoomBooking.class);
        long pkColumnIndex = columnInfo.e;
        DBRoomBooking object = null;
        while (objects.hasNext()) {
            object = (DBRoomBooking) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    cache.put(object, proxy.realmGet$proxyState().c.Q());
                    continue;
                }
            }
            int primaryKeyValue = object.realmGet$id();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, primaryKeyValue);
            // When the row already exists it is reused and overwritten, with no Table.D call.
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$bookingStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$roomId(), false);
            String realmGet$roomName = object.realmGet$roomName();
            if (realmGet$roomName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$roomName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }

            DBFloor floorObj = object.realmGet$floor();
            if (floorObj != null) {
                Long cachefloor = cache.get(floorObj);
                if (cachefloor == null) {
                    cachefloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insertOrUpdate(realm, floorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cachefloor, false);
            } else {
                // A booking without a floor removes any link the existing row had.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
            }

            java.util.Date realmGet$timeFromUtc = object.realmGet$timeFromUtc();
            if (realmGet$timeFromUtc != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, rowIndex, realmGet$timeFromUtc.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            java.util.Date realmGet$timeToUtc = object.realmGet$timeToUtc();
            if (realmGet$timeToUtc != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.k, rowIndex, realmGet$timeToUtc.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$isRecurrence(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$recurrenceId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$bookingSource(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$isMultiRoom(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$canBeStarted(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$canBeClosed(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, object.realmGet$canBeExtended(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$isEnded(), false);
            String realmGet$meetingTitle = object.realmGet$meetingTitle();
            if (realmGet$meetingTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$meetingTitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$numAttending(), false);
            String realmGet$wayfinderUri = object.realmGet$wayfinderUri();
            if (realmGet$wayfinderUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$wayfinderUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$isServiceAttached(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, object.realmGet$wsTypeId(), false);
            String realmGet$floorId = object.realmGet$floorId();
            if (realmGet$floorId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$floorId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
            }
            String realmGet$locationId = object.realmGet$locationId();
            if (realmGet$locationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$locationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.z, rowIndex, false);
            }
            String realmGet$countryId = object.realmGet$countryId();
            if (realmGet$countryId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$countryId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.A, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$isQrCodeEnabled(), false);
            String realmGet$wsTypeName = object.realmGet$wsTypeName();
            if (realmGet$wsTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$wsTypeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
            }
            String realmGet$floorName = object.realmGet$floorName();
            if (realmGet$floorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$floorName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.D, rowIndex, false);
            }
            String realmGet$locationName = object.realmGet$locationName();
            if (realmGet$locationName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$locationName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.E, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.F, rowIndex, object.realmGet$permissionAllowed(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.G, rowIndex, object.realmGet$editMiniSyncBooking(), false);
        }
    }

    /**
     * Wraps an existing Row in a new proxy. The context is filled with the realm, the row and the
     * DBRoomBooking column info from realm.w().a(...) before the constructor runs, and it is
     * cleared with a() right after.
     */
    public static com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        objectContext.b(realm, row, realm.w().a(DBRoomBooking.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy obj = new com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Produces an unmanaged DBRoomBooking holding the current values of realmObject and follows
     * the floor link down to maxDepth. It returns null for a null object or once currentDepth
     * exceeds maxDepth. With maxDepth 0, the booking is copied at depth 0, the floor call at depth
     * 1 returns null, and the copy's floor is null.
     */
    public static DBRoomBooking createDetachedCopy(DBRoomBooking realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache remembers each copy along with the smallest depth it was made at. A copy first
        // made at depth 2 and met again at depth 1 is refilled and its minDepth becomes 1, so its
        // links get one more level. Met again at depth 2 or deeper, it is returned as it is.
        CacheData cachedObject = cache.get(realmObject);
        RealmModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBRoomBooking();
            // The copy is registered before its fields are filled, so a link path that returns to
            // this object gets the same copy back instead of recursing.
            cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DBRoomBooking) cachedObject.object;
            }
            unmanagedObject = cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm sourceRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        DBRoomBooking unmanagedCopy = (DBRoomBooking) unmanagedObject;
        // unmanagedCopy is a plain DBRoomBooking, not this proxy class, so the setters called here
        // are not the proxy setters of this class with their primary-key and null checks.
        unmanagedCopy.realmSet$id(realmObject.realmGet$id());
        unmanagedCopy.realmSet$bookingStatus(realmObject.realmGet$bookingStatus());
        unmanagedCopy.realmSet$roomId(realmObject.realmGet$roomId());
        unmanagedCopy.realmSet$roomName(realmObject.realmGet$roomName());

        // Deep copy of floor
        unmanagedCopy.realmSet$floor(com_ixrania_condeco_storage_realm_DBFloorRealmProxy.createDetachedCopy(realmObject.realmGet$floor(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$timeFromUtc(realmObject.realmGet$timeFromUtc());
        unmanagedCopy.realmSet$timeToUtc(realmObject.realmGet$timeToUtc());
        unmanagedCopy.realmSet$isRecurrence(realmObject.realmGet$isRecurrence());
        unmanagedCopy.realmSet$recurrenceId(realmObject.realmGet$recurrenceId());
        unmanagedCopy.realmSet$bookingSource(realmObject.realmGet$bookingSource());
        unmanagedCopy.realmSet$isMultiRoom(realmObject.realmGet$isMultiRoom());
        unmanagedCopy.realmSet$canBeStarted(realmObject.realmGet$canBeStarted());
        unmanagedCopy.realmSet$canBeClosed(realmObject.realmGet$canBeClosed());
        unmanagedCopy.realmSet$canBeExtended(realmObject.realmGet$canBeExtended());
        unmanagedCopy.realmSet$isEnded(realmObject.realmGet$isEnded());
        unmanagedCopy.realmSet$meetingTitle(realmObject.realmGet$meetingTitle());
        unmanagedCopy.realmSet$numAttending(realmObject.realmGet$numAttending());
        unmanagedCopy.realmSet$wayfinderUri(realmObject.realmGet$wayfinderUri());
        unmanagedCopy.realmSet$isServiceAttached(realmObject.realmGet$isServiceAttached());
        unmanagedCopy.realmSet$wsTypeId(realmObject.realmGet$wsTypeId());
        unmanagedCopy.realmSet$floorId(realmObject.realmGet$floorId());
        unmanagedCopy.realmSet$locationId(realmObject.realmGet$locationId());
        unmanagedCopy.realmSet$countryId(realmObject.realmGet$countryId());
        unmanagedCopy.realmSet$isQrCodeEnabled(realmObject.realmGet$isQrCodeEnabled());
        unmanagedCopy.realmSet$wsTypeName(realmObject.realmGet$wsTypeName());
        unmanagedCopy.realmSet$floorName(realmObject.realmGet$floorName());
        unmanagedCopy.realmSet$locationName(realmObject.realmGet$locationName());
        unmanagedCopy.realmSet$permissionAllowed(realmObject.realmGet$permissionAllowed());
        unmanagedCopy.realmSet$editMiniSyncBooking(realmObject.realmGet$editMiniSyncBooking());

        return unmanagedCopy;
    }

    /**
     * Rewrites every property of the existing row behind realmObject from newObject through one
     * OsObjectBuilder, then returns realmObject itself. Unlike copy, it puts the floor link into
     * the builder: null goes to y(columnInfo.i), a cached floor is used directly, and an uncached
     * floor is copied or updated. It is reached only when copyOrUpdate ran with update true.
     */
    public static DBRoomBooking update(Realm realm, n1_2 columnInfo, DBRoomBooking realmObject, DBRoomBooking newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.x0.d(DBRoomBooking.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is written as well; it equals the key copyOrUpdate used to find this row.
        builder.x(columnInfo.e, newObject.realmGet$id());
        builder.x(columnInfo.f, newObject.realmGet$bookingStatus());
        builder.x(columnInfo.g, newObject.realmGet$roomId());
        builder.B(columnInfo.h, newObject.realmGet$roomName());

        DBFloor floorObj = newObject.realmGet$floor();
        if (floorObj == null) {
            builder.y(columnInfo.i);
        } else {
            DBFloor cachefloor = (DBFloor) cache.get(floorObj);
            if (cachefloor != null) {
                builder.z(columnInfo.i, cachefloor);
            } else {
                // Passing true matches the mode of the call that led here, since update is reached
                // only with update true.
                builder.z(columnInfo.i, com_ixrania_condeco_storage_realm_DBFloorRealmProxy.copyOrUpdate(realm, (P0_2) realm.x0.a(DBFloor.class), floorObj, true, cache, flags));
            }
        }

        builder.w(columnInfo.j, newObject.realmGet$timeFromUtc());
        builder.w(columnInfo.k, newObject.realmGet$timeToUtc());
        builder.v(columnInfo.l, newObject.realmGet$isRecurrence());
        builder.x(columnInfo.m, newObject.realmGet$recurrenceId());
        builder.x(columnInfo.n, newObject.realmGet$bookingSource());
        builder.v(columnInfo.o, newObject.realmGet$isMultiRoom());
        builder.v(columnInfo.p, newObject.realmGet$canBeStarted());
        builder.v(columnInfo.q, newObject.realmGet$canBeClosed());
        builder.v(columnInfo.r, newObject.realmGet$canBeExtended());
        builder.v(columnInfo.s, newObject.realmGet$isEnded());
        builder.B(columnInfo.t, newObject.realmGet$meetingTitle());
        builder.x(columnInfo.u, newObject.realmGet$numAttending());
        builder.B(columnInfo.v, newObject.realmGet$wayfinderUri());
        builder.v(columnInfo.w, newObject.realmGet$isServiceAttached());
        builder.x(columnInfo.x, newObject.realmGet$wsTypeId());
        builder.B(columnInfo.y, newObject.realmGet$floorId());
        builder.B(columnInfo.z, newObject.realmGet$locationId());
        builder.B(columnInfo.A, newObject.realmGet$countryId());
        builder.v(columnInfo.B, newObject.realmGet$isQrCodeEnabled());
        builder.B(columnInfo.C, newObject.realmGet$wsTypeName());
        builder.B(columnInfo.D, newObject.realmGet$floorName());
        builder.B(columnInfo.E, newObject.realmGet$locationName());
        builder.v(columnInfo.F, newObject.realmGet$permissionAllowed());
        builder.v(columnInfo.G, newObject.realmGet$editMiniSyncBooking());

        // E() is the final builder call here, where copy calls D() instead to get a new Row.
        builder.E();
        return realmObject;
    }

    /**
     * Returns "Invalid object" without reading any property when RealmObject.isValid is false.
     * Otherwise it lists every property as a {name:value} pair, separated by commas, inside
     * "DBRoomBooking = proxy[...]"; for id 7 the text starts "DBRoomBooking =
     * proxy[{id:7},{bookingStatus:".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBRoomBooking = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookingStatus:");
        stringBuilder.append(realmGet$bookingStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roomId:");
        stringBuilder.append(realmGet$roomId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roomName:");
        stringBuilder.append(realmGet$roomName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{floor:");
        // The floor is shown only as "DBFloor" or "null", so printing never walks into the linked
        // object.
        stringBuilder.append(realmGet$floor() != null ? "DBFloor" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeFromUtc:");
        stringBuilder.append(realmGet$timeFromUtc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeToUtc:");
        stringBuilder.append(realmGet$timeToUtc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRecurrence:");
        stringBuilder.append(realmGet$isRecurrence());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recurrenceId:");
        stringBuilder.append(realmGet$recurrenceId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookingSource:");
        stringBuilder.append(realmGet$bookingSource());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMultiRoom:");
        stringBuilder.append(realmGet$isMultiRoom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canBeStarted:");
        stringBuilder.append(realmGet$canBeStarted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canBeClosed:");
        stringBuilder.append(realmGet$canBeClosed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canBeExtended:");
        stringBuilder.append(realmGet$canBeExtended());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEnded:");
        stringBuilder.append(realmGet$isEnded());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meetingTitle:");
        stringBuilder.append(realmGet$meetingTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numAttending:");
        stringBuilder.append(realmGet$numAttending());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wayfinderUri:");
        stringBuilder.append(realmGet$wayfinderUri());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isServiceAttached:");
        stringBuilder.append(realmGet$isServiceAttached());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wsTypeId:");
        stringBuilder.append(realmGet$wsTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{floorId:");
        stringBuilder.append(realmGet$floorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationId:");
        stringBuilder.append(realmGet$locationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countryId:");
        stringBuilder.append(realmGet$countryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isQrCodeEnabled:");
        stringBuilder.append(realmGet$isQrCodeEnabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wsTypeName:");
        stringBuilder.append(realmGet$wsTypeName());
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
        stringBuilder.append("{permissionAllowed:");
        stringBuilder.append(realmGet$permissionAllowed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{editMiniSyncBooking:");
        stringBuilder.append(realmGet$editMiniSyncBooking());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Required by RealmObjectProxy. copyOrUpdate, insert and insertOrUpdate use it to reach
     * another proxy's realm and Row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm's A.c string, the table name and the row index with the usual 17 and 31
     * scheme. Proxies that equals treats as equal share all three inputs, so their hashes match.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded to 32 bits by XOR with its upper half: index 5 gives 5,
        // and index 4294967296 (2^32) gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if both are exactly this class and their realms have the same A.c
     * string, the same y() result and the same getVersionID() on t0, and both point at the same
     * table and row index. Property values are never compared, so two different rows holding
     * identical data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy aDBRoomBooking = (com_ixrania_condeco_storage_realm_DBRoomBookingRealmProxy)o;

        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = aDBRoomBooking.proxyState.e;
        String path = realm.A.c;
        String otherPath = otherRealm.A.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.y() != otherRealm.y()) return false;
        // Proxies whose realms report different version IDs are unequal even though hashCode gives
        // them the same value.
        if (!realm.t0.getVersionID().equals(otherRealm.t0.getVersionID())) return false;

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBRoomBooking.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.Q() != aDBRoomBooking.proxyState.c.Q()) return false;

        return true;
    }
}
