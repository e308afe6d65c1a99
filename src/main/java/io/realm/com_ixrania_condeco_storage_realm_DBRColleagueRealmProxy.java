/*
 * Maps DBRColleague's four stored fields (userId, name, email, accessTime) onto a database row so
 * that a proxy reads and writes the row instead of Java fields. A thread-local context from
 * BaseRealm.w0 is filled by newProxyInstance and read back by realm$injectObjectContext, which is
 * how each proxy gets its ProxyState and S0_2 column keys. The static helpers build the schema and
 * column keys, import from JSONObject or a JsonReader stream, copy unmanaged objects in through
 * copy or copyOrUpdate, write rows directly with insert or insertOrUpdate, and make detached
 * copies. equals and hashCode identify a proxy by realm path, table name and row key rather than
 * by field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRColleague;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.o_2;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import json.DateParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy class for {@link DBRColleague}.
 */
public class com_ixrania_condeco_storage_realm_DBRColleagueRealmProxy extends DBRColleague
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";

    /**
     * Holds the owning realm (field e), the backing Row (field c) and flags b and f that select
     * how setters write; it is null until realm$injectObjectContext runs, and every accessor
     * dereferences it.
     */
    private ProxyState<DBRColleague> proxyState;
    /**
     * Column keys for this class, cast from the context; fields e, f, g and h hold the keys set
     * for userId, name, email and accessTime in createColumnInfo.
     */
    private S0_2 columnInfo;

    public com_ixrania_condeco_storage_realm_DBRColleagueRealmProxy() {
        proxyState.b();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early when state already exists means later calls keep the first realm and row
        // rather than taking whatever the thread-local context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context is read from the thread-local BaseRealm.w0, so it must have been filled on
        // this same thread before this runs, as newProxyInstance does.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        this.columnInfo = (S0_2) context.c;
        this.proxyState = new ProxyState<DBRColleague>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$userId() {
        proxyState.e.n();
        // The column is read as a long and narrowed to int, so only the low 32 bits come back; a
        // stored value of 4294967297 would read as 1.
        return (int) proxyState.c.m(columnInfo.e);
    }

    @Override
    public void realmSet$userId(int value) {
        // When proxyState.b is set the write goes straight to the row's Table with the row key,
        // and it is dropped without error unless proxyState.f is also set; otherwise the realm's
        // n() is called first and the write goes through the Row.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            row.e().B(columnInfo.e, row.Q(), value);
        } else {
            proxyState.e.n();
            proxyState.c.p(columnInfo.e, value);
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.f);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            // Null is rejected in both branches before anything is written, so a failed call
            // leaves the stored name unchanged.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.e().C(columnInfo.f, row.Q(), value);
        } else {
            proxyState.e.n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            proxyState.c.b(columnInfo.f, value);
        }
    }

    @Override
    public String realmGet$email() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.g);
    }

    @Override
    public void realmSet$email(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            // Same rule as name: a null email throws IllegalArgumentException and the row keeps
            // its old value.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
            }
            row.e().C(columnInfo.g, row.Q(), value);
        } else {
            proxyState.e.n();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
            }
            proxyState.c.b(columnInfo.g, value);
        }
    }

    @Override
    public Date realmGet$accessTime() {
        proxyState.e.n();
        // accessTime is the only field read through this extra check, so it is the only getter
        // that can return null.
        if (proxyState.c.t(columnInfo.h)) {
            return null;
        }
        return proxyState.c.q(columnInfo.h);
    }

    @Override
    public void realmSet$accessTime(Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            // Unlike name and email, null is accepted here and written as an empty column value
            // instead of throwing.
            if (value == null) {
                Table table = row.e();
                long columnKey = columnInfo.h;
                long rowKey = row.Q();
                table.d();
                Table.nativeSetNull(table.f, columnKey, rowKey, true);
            } else {
                row.e().z(columnInfo.h, row.Q(), value);
            }
        } else {
            proxyState.e.n();
            if (value == null) {
                proxyState.c.B(columnInfo.h);
            } else {
                proxyState.c.L(columnInfo.h, value);
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 matches the four fields added below; a field added without raising this count
        // would not match the builder's expected size.
        o_2 builder = new o_2(4, "DBRColleague");
        // The last flag is true for the three fields whose null values are refused on import or by
        // the setters, and false only for accessTime, which the setters let be null.
        builder.b("userId", RealmFieldType.INTEGER, false, true);
        builder.b("name", RealmFieldType.STRING, false, true);
        builder.b("email", RealmFieldType.STRING, false, true);
        builder.b("accessTime", RealmFieldType.DATE, false, false);
        return builder.c();
    }

    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo returns the same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static S0_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each a() call passes the field name twice plus the looked-up object schema, and its
        // result becomes the key the accessors use; keys land in e, f, g, h in the same order as
        // the schema fields.
        S0_2 columnInfo = new S0_2(4, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRColleague");
        columnInfo.e = columnInfo.a("userId", "userId", objectSchemaInfo);
        columnInfo.f = columnInfo.a("name", "name", objectSchemaInfo);
        columnInfo.g = columnInfo.a("email", "email", objectSchemaInfo);
        columnInfo.h = columnInfo.a("accessTime", "accessTime", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBRColleague";
    }

    public static DBRColleague createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The update flag is not consulted; a fresh object is made on every call and only keys
        // present in the JSON are written, so an absent key leaves the field at its default.
        DBRColleague obj = (DBRColleague) realm.E(DBRColleague.class, Collections.emptyList());
        if (json.has("userId")) {
            // userId is an int, so an explicit JSON null is refused here instead of being passed
            // to a setter that cannot take it.
            if (json.isNull("userId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            } else {
                obj.realmSet$userId(json.getInt("userId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                obj.realmSet$email(null);
            } else {
                obj.realmSet$email(json.getString("email"));
            }
        }
        if (json.has("accessTime")) {
            if (json.isNull("accessTime")) {
                obj.realmSet$accessTime(null);
            } else {
                // A string value goes through DateParser.parse; any other value is read as epoch
                // milliseconds, so 1000 becomes a Date one second after the epoch.
                Object timestamp = json.get("accessTime");
                if (timestamp instanceof String) {
                    obj.realmSet$accessTime(DateParser.parse((String) timestamp));
                } else {
                    obj.realmSet$accessTime(new Date(json.getLong("accessTime")));
                }
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static DBRColleague createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are filled on a plain object first and only handed to the realm after the whole
        // JSON object has been read.
        DBRColleague obj = new DBRColleague();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'userId' to null.");
                } else {
                    obj.realmSet$userId(reader.nextInt());
                }
            } else if (name.equals("name")) {
                // For a null token, skipValue consumes it so the reader stays positioned on the
                // next name, then null is passed to the setter.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$email(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$email(null);
                }
            } else if (name.equals("accessTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$accessTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative numbers are dropped silently: -5 leaves accessTime unset, while 0
                    // gives the epoch itself.
                    if (timestamp > -1) {
                        obj.realmSet$accessTime(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$accessTime(DateParser.parse(reader.nextString()));
                }
            } else {
                // Unknown keys are skipped, value and all, so extra JSON properties do not break
                // import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The result of realm.B for the filled object is what is returned, cast back to
        // DBRColleague.
        return (DBRColleague) realm.B(obj);
    }

    public static DBRColleague copyOrUpdate(Realm realm, S0_2 columnInfo, DBRColleague object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only unfrozen proxies already attached to a realm get the early checks; unmanaged and
        // frozen objects fall straight through to the cache and copy.
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().e;
                // Realms whose s fields differ are refused outright, as the message states,
                // instead of copying across threads.
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // An object already in a realm with the same path is returned as is, with nothing
                // copied.
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        // The cache maps source objects to copies made earlier in the same operation, so an object
        // seen twice yields one managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRColleague) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static DBRColleague copy(Realm realm, S0_2 columnInfo, DBRColleague newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy may be called directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRColleague) cachedRealmObject;
        } else {
            Table table = realm.x0.d(DBRColleague.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // All four values are read through the source object's getters and staged in the
            // builder, then builder.D() yields the Row wrapped by the new proxy.
            builder.x(columnInfo.e, newObject.realmGet$userId());
            builder.B(columnInfo.f, newObject.realmGet$name());
            builder.B(columnInfo.g, newObject.realmGet$email());
            builder.w(columnInfo.h, newObject.realmGet$accessTime());
            com_ixrania_condeco_storage_realm_DBRColleagueRealmProxy realmObjectCopy = newProxyInstance(realm, builder.D());
            // Recorded before returning so later references to the same source in this operation
            // reuse this copy.
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    public static long insert(Realm realm, DBRColleague object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with this path is not written again; its existing
        // row key is returned.
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRColleague.class);
        long tableNativePtr = table.f;
        S0_2 columnInfo = (S0_2) realm.x0.a(DBRColleague.class);
        long rowIndex = OsObject.createRow(table);
        // The row key is cached before fields are written, so the object maps to its row even if a
        // later field write throws.
        cache.put(object, rowIndex);
        // userId is always written; the strings and date below are written only when non-null, so
        // a null leaves the new row's column as created.
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, (long) object.realmGet$userId(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        }
        String realmGet$email = object.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$email, false);
        }
        Date realmGet$accessTime = object.realmGet$accessTime();
        if (realmGet$accessTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmGet$accessTime.getTime(), false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table and column keys are looked up once for the whole batch rather than per object.
        Table table = realm.x0.d(DBRColleague.class);
        long tableNativePtr = table.f;
        S0_2 columnInfo = (S0_2) realm.x0.a(DBRColleague.class);
        DBRColleague object = null;
        while (objects.hasNext()) {
            object = (DBRColleague) objects.next();
            // Objects already in the cache are skipped, so an object appearing twice in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        // A managed object from this same realm is only mapped to its existing row
                        // key and gets no new row.
                        cache.put(object, proxy.realmGet$proxyState().c.Q());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, (long) object.realmGet$userId(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                }
                String realmGet$email = object.realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$email, false);
                }
                Date realmGet$accessTime = object.realmGet$accessTime();
                if (realmGet$accessTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmGet$accessTime.getTime(), false);
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, DBRColleague object, Map<RealmModel, Long> cache) {
        // Same early return as insert for objects already managed by a realm with this path.
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRColleague.class);
        long tableNativePtr = table.f;
        S0_2 columnInfo = (S0_2) realm.x0.a(DBRColleague.class);
        // A new row is created on each call; nothing here looks up an existing row to update.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, (long) object.realmGet$userId(), false);
        String realmGet$name = object.realmGet$name();
        // Unlike insert, a null value is written explicitly as null rather than left as created,
        // so every column is set on the new row.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$email = object.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Date realmGet$accessTime = object.realmGet$accessTime();
        if (realmGet$accessTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmGet$accessTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.x0.d(DBRColleague.class);
        long tableNativePtr = table.f;
        S0_2 columnInfo = (S0_2) realm.x0.a(DBRColleague.class);
        DBRColleague object = null;
        while (objects.hasNext()) {
            object = (DBRColleague) objects.next();
            // Mirrors the batch insert, but null fields are written as null as in the
            // single-object insertOrUpdate.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        cache.put(object, proxy.realmGet$proxyState().c.Q());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, (long) object.realmGet$userId(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$email = object.realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                Date realmGet$accessTime = object.realmGet$accessTime();
                if (realmGet$accessTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.h, rowIndex, realmGet$accessTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
            }
        }
    }

    public static DBRColleague createDetachedCopy(DBRColleague realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth limits recursion: with maxDepth 0, a call at depth 0 copies and one at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DBRColleague unmanagedObject;
        // The new object is cached before its fields are filled, so any repeat of the same source
        // during this copy resolves to it.
        if (cachedObject == null) {
            unmanagedObject = new DBRColleague();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (DBRColleague) cachedObject.b;
            } else {
                unmanagedObject = (DBRColleague) cachedObject.b;
                // The shallower depth is recorded and the fields are refilled below; e.g. an
                // object cached at depth 2 and met again at depth 1 is refreshed and marked 1.
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        // Each field goes through the source getters and the plain object's setters, so the result
        // holds values and no link to the row.
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$email(realmObject.realmGet$email());
        unmanagedObject.realmSet$accessTime(realmObject.realmGet$accessTime());

        return unmanagedObject;
    }

    public static com_ixrania_condeco_storage_realm_DBRColleagueRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        // The realm, row and column info for this class are put in the thread-local context before
        // the constructor runs, so realm$injectObjectContext finds them there.
        objectContext.b(realm, row,
            realm.w().a(DBRColleague.class),
            false, Collections.<String>emptyList());
        io.realm.com_ixrania_condeco_storage_realm_DBRColleagueRealmProxy obj = new io.realm.com_ixrania_condeco_storage_realm_DBRColleagueRealmProxy();
        // a() is called on the context once the proxy exists and before it is returned.
        objectContext.a();
        return obj;
    }

    @Override
    public String toString() {
        // A proxy that is no longer valid is described without reading any field, since the
        // getters would touch its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like DBRColleague = proxy[{userId:7},{name:a},{email:b},{accessTime:null}].
        StringBuilder stringBuilder = new StringBuilder("DBRColleague = proxy[");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessTime:");
        stringBuilder.append(realmGet$accessTime() != null ? realmGet$accessTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the same identity as equals (realm path, table name, row key) and no field
        // values, so a field change does not alter it.
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row key is folded into 32 bits; row key 5 contributes 5, and keys differing
        // only in the high half still differ here.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so a plain DBRColleague never equals a proxy even with the same
        // values.
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRColleagueRealmProxy aDBRColleague = (com_ixrania_condeco_storage_realm_DBRColleagueRealmProxy)o;

        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = aDBRColleague.proxyState.e;
        String path = realm.A.c;
        String otherPath = otherRealm.A.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Beyond matching paths, both realms must agree on y() and on the version ID, so proxies
        // of the same row seen at different versions are unequal.
        if (realm.y() != otherRealm.y()) return false;
        if (!realm.t0.getVersionID().equals(otherRealm.t0.getVersionID())) return false;

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBRColleague.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm and table, so the row key alone decides whether both proxies point at the
        // same row.
        if (proxyState.c.Q() != aDBRColleague.proxyState.c.Q()) return false;

        return true;
    }
}
