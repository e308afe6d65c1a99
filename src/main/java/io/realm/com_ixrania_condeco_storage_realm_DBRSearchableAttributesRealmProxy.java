/*
 * Binds the DBRSearchableAttributes model to a Realm table with six columns (id, fieldType,
 * isUserDefaultAttribute, label, profileSectionID and wsTypeID), reading and writing each field
 * through a row instead of Java fields. Static helpers declare the table schema, resolve column
 * keys into an e1_2 instance, build objects from JSON, copy unmanaged objects into a realm, write
 * rows straight to the native table in bulk, and make detached copies. A shared context object
 * reached through BaseRealm.w0 carries the realm, row and column info from newProxyInstance to
 * realm$injectObjectContext. Every accessor dereferences proxyState, so the context must be
 * injected before any getter or setter runs.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRSearchableAttributes;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.o_2;
import io.realm.internal.x_2;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_ixrania_condeco_storage_realm_DBRSearchableAttributesRealmProxy extends DBRSearchableAttributes
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initialises and handed out unchanged by
     * getExpectedObjectSchemaInfo, so every caller shares the same schema instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys resolved by createColumnInfo, in this order: e is id, f is fieldType, g is
     * isUserDefaultAttribute, h is label, i is profileSectionID and j is wsTypeID. Each accessor
     * below must use the matching key, or it will read or write the wrong column.
     */
    private e1_2 columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; any accessor, hashCode or equals called
     * before then fails on the null reference.
     */
    private ProxyState<DBRSearchableAttributes> proxyState;

    public com_ixrania_condeco_storage_realm_DBRSearchableAttributesRealmProxy() {
        proxyState.b();
    }

    /**
     * Copies the realm, row, column info and two flags from the shared context into a new
     * ProxyState. The null check makes a second call a no-op, so an already bound proxy keeps its
     * first row even if the context has changed since.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        // The same context object that newProxyInstance fills through objectContext.b, so its
        // fields must be set before this runs.
        final c_2 context = (c_2) BaseRealm.w0.get();
        columnInfo = (e1_2) context.c;
        proxyState = new ProxyState<>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Each getter calls n() on the proxy's BaseRealm before reading from the row, and only then
     * takes the value stored under its column key.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.e);
    }

    /**
     * Setters take one of two paths. When proxyState.b is set, the write goes through the row's
     * table using the row key from Q(), or is silently dropped if proxyState.f is false. Otherwise
     * the realm's n() runs first and the value is written on the row itself.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.b) {
            // default value of the field is used
            if (!proxyState.f) {
                return;
            }
            // Writes through row.e(), the row's table, addressing the row by the key from row.Q()
            // rather than through the row object.
            final Row row = proxyState.c;
            row.e().B(columnInfo.e, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.e, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$fieldType() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.f);
    }

    /**
     * Same two-path write as realmSet$id, aimed at column f.
     */
    @Override
    public void realmSet$fieldType(int value) {
        if (proxyState.b) {
            // default value of the field is used
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.f, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.f, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isUserDefaultAttribute() {
        proxyState.e.n();
        return proxyState.c.l(columnInfo.g);
    }

    /**
     * Same two-path pattern, using the boolean writers y and f instead of the integer ones.
     */
    @Override
    public void realmSet$isUserDefaultAttribute(boolean value) {
        if (proxyState.b) {
            // default value of the field is used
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

    @Override
    public String realmGet$label() {
        proxyState.e.n();
        return proxyState.c.I(columnInfo.h);
    }

    /**
     * label is non-nullable. A null value throws IllegalArgumentException on both paths, except
     * when proxyState.b is set and proxyState.f is false, where the method returns before the null
     * check and the value is ignored.
     */
    @Override
    public void realmSet$label(String value) {
        if (proxyState.b) {
            // default value of the field is used
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // Checked before C is called so no null reaches the table.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'label' to null.");
            }
            row.e().C(columnInfo.h, row.Q(), value);
            return;
        }

        proxyState.e.n();
        // The null check follows the n() call, so the realm check still runs even for a rejected
        // value.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'label' to null.");
        }
        proxyState.c.b(columnInfo.h, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$profileSectionID() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.i);
    }

    /**
     * Same two-path write as realmSet$id, aimed at column i.
     */
    @Override
    public void realmSet$profileSectionID(int value) {
        if (proxyState.b) {
            // default value of the field is used
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.e().B(columnInfo.i, row.Q(), value);
            return;
        }

        proxyState.e.n();
        proxyState.c.p(columnInfo.i, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$wsTypeID() {
        proxyState.e.n();
        return (int) proxyState.c.m(columnInfo.j);
    }

    /**
     * Same two-path write as realmSet$id, aimed at column j.
     */
    @Override
    public void realmSet$wsTypeID(int value) {
        if (proxyState.b) {
            // default value of the field is used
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

    /**
     * The count passed to o_2 (6) must equal the number of b calls that follow. Adding a field
     * means raising it, adding a property here and adding a matching line in createColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final o_2 builder = new o_2(6, "DBRSearchableAttributes");
        builder.b("id", RealmFieldType.INTEGER, false, true);
        builder.b("fieldType", RealmFieldType.INTEGER, false, true);
        builder.b("isUserDefaultAttribute", RealmFieldType.BOOLEAN, false, true);
        builder.b("label", RealmFieldType.STRING, false, true);
        builder.b("profileSectionID", RealmFieldType.INTEGER, false, true);
        builder.b("wsTypeID", RealmFieldType.INTEGER, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Looks up each column by name in the "DBRSearchableAttributes" object schema and stores the
     * returned key. The six assignments fill e through j in the same order the schema declares the
     * properties, and the 6 passed to e1_2 matches that count.
     */
    public static e1_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        e1_2 columnInfo = new e1_2(6, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRSearchableAttributes");
        columnInfo.e = columnInfo.a("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.a("fieldType", "fieldType", objectSchemaInfo);
        columnInfo.g = columnInfo.a("isUserDefaultAttribute", "isUserDefaultAttribute", objectSchemaInfo);
        columnInfo.h = columnInfo.a("label", "label", objectSchemaInfo);
        columnInfo.i = columnInfo.a("profileSectionID", "profileSectionID", objectSchemaInfo);
        columnInfo.j = columnInfo.a("wsTypeID", "wsTypeID", objectSchemaInfo);
        return columnInfo;
    }

    public static String getSimpleClassName() {
        return "DBRSearchableAttributes";
    }

    /**
     * Creates the object first through realm.E with no excluded fields, then sets only the keys
     * present in the JSON; absent keys leave obj as E returned it. For example
     * {"id":3,"label":"Desk"} sets id and label and touches nothing else. An explicit null for any
     * field except label throws IllegalArgumentException, and a value of the wrong kind makes
     * getInt or getBoolean throw JSONException. The update flag is not read.
     */
    @SuppressWarnings("all")
    public static DBRSearchableAttributes createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        DBRSearchableAttributes obj = (DBRSearchableAttributes) realm.E(DBRSearchableAttributes.class, excludeFields);

            if (json.has("id")) {
                if (json.isNull("id")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) json.getInt("id"));
                }
            }
            if (json.has("fieldType")) {
                if (json.isNull("fieldType")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fieldType' to null.");
                } else {
                    obj.realmSet$fieldType((int) json.getInt("fieldType"));
                }
            }
            if (json.has("isUserDefaultAttribute")) {
                if (json.isNull("isUserDefaultAttribute")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isUserDefaultAttribute' to null.");
                } else {
                    obj.realmSet$isUserDefaultAttribute((boolean) json.getBoolean("isUserDefaultAttribute"));
                }
            }
            // Unlike the other fields, a JSON null for label is not rejected here; it is passed to
            // realmSet$label, so the setter in use decides what a null does.
            if (json.has("label")) {
                if (json.isNull("label")) {
                    obj.realmSet$label(null);
                } else {
                    obj.realmSet$label((String) json.getString("label"));
                }
            }
            if (json.has("profileSectionID")) {
                if (json.isNull("profileSectionID")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'profileSectionID' to null.");
                } else {
                    obj.realmSet$profileSectionID((int) json.getInt("profileSectionID"));
                }
            }
            if (json.has("wsTypeID")) {
                if (json.isNull("wsTypeID")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wsTypeID' to null.");
                } else {
                    obj.realmSet$wsTypeID((int) json.getInt("wsTypeID"));
                }
            }
        return obj;
    }

    /**
     * Fills a plain new DBRSearchableAttributes from the stream, then passes it to realm.B and
     * returns the result. Keys may come in any order, a repeated key overwrites the earlier value,
     * and unknown keys are skipped, so extra JSON fields never fail the read.
     */
    @SuppressWarnings("all")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBRSearchableAttributes createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final DBRSearchableAttributes obj = new DBRSearchableAttributes();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // s_2.f builds the exception from the reader and the message, and the result
                    // is thrown here; the reader is left on the null token.
                    throw s_2.f(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("fieldType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'fieldType' to null.");
                } else {
                    obj.realmSet$fieldType((int) reader.nextInt());
                }
            } else if (name.equals("isUserDefaultAttribute")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'isUserDefaultAttribute' to null.");
                } else {
                    obj.realmSet$isUserDefaultAttribute((boolean) reader.nextBoolean());
                }
            } else if (name.equals("label")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before moving on; without skipValue the next
                    // nextName call would find a value where it expects a name.
                    reader.skipValue();
                    obj.realmSet$label(null);
                } else {
                    obj.realmSet$label((String) reader.nextString());
                }
            } else if (name.equals("profileSectionID")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'profileSectionID' to null.");
                } else {
                    obj.realmSet$profileSectionID((int) reader.nextInt());
                }
            } else if (name.equals("wsTypeID")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw s_2.f(reader, "Trying to set non-nullable field 'wsTypeID' to null.");
                } else {
                    obj.realmSet$wsTypeID((int) reader.nextInt());
                }
            } else {
                // Consumes the whole value of an unknown key, nested objects and arrays included,
                // so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject; the reader is then positioned after this object
        // for the caller.
        reader.endObject();
        return (DBRSearchableAttributes) realm.B(obj);
    }

    /**
     * Fills the shared context with the realm, the row and the column info looked up for this
     * class, builds the proxy, and then calls objectContext.a(). The order matters: the context
     * must be set before the proxy is created, or realm$injectObjectContext would pick up another
     * object's row and columns.
     */
    public static com_ixrania_condeco_storage_realm_DBRSearchableAttributesRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        objectContext.b(realm, row, realm.w().a(DBRSearchableAttributes.class), false, Collections.emptyList());
        com_ixrania_condeco_storage_realm_DBRSearchableAttributesRealmProxy proxyObject = new com_ixrania_condeco_storage_realm_DBRSearchableAttributesRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Returns the object unchanged when it is an unfrozen proxy already bound to a realm whose A.c
     * string equals this realm's. It throws when the two realms' s values differ. Otherwise it
     * returns the copy cached for this object, or makes a new one with copy.
     */
    public static DBRSearchableAttributes copyOrUpdate(Realm realm, e1_2 columnInfo, DBRSearchableAttributes object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final ProxyState<?> realmObjectContext = cachedRealmObject.realmGet$proxyState();
            if (realmObjectContext.e != null) {
                final BaseRealm otherRealm = realmObjectContext.e;
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                            + " threads cannot be copied into this Realm instance.");
                }
                // Equal A.c strings mean the object already lives in this realm, so no copy is
                // made and no cache entry is added.
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final c_2 objectContext = (c_2) BaseRealm.w0.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBRSearchableAttributes) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * The cache maps each source object to its managed copy, so a second call for the same object
     * in one operation returns that copy instead of writing a second row.
     */
    public static DBRSearchableAttributes copy(Realm realm, e1_2 columnInfo, DBRSearchableAttributes newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBRSearchableAttributes) cachedRealmObject;
        }

        // Each builder call pairs a column key with the source object's value; builder.D() then
        // produces the Row that the new proxy is bound to.
        OsObjectBuilder builder = new OsObjectBuilder(realm.x0.d(DBRSearchableAttributes.class), flags);
        builder.x(columnInfo.e, newObject.realmGet$id());
        builder.x(columnInfo.f, newObject.realmGet$fieldType());
        builder.v(columnInfo.g, newObject.realmGet$isUserDefaultAttribute());
        builder.B(columnInfo.h, newObject.realmGet$label());
        builder.x(columnInfo.i, newObject.realmGet$profileSectionID());
        builder.x(columnInfo.j, newObject.realmGet$wsTypeID());

        com_ixrania_condeco_storage_realm_DBRSearchableAttributesRealmProxy managedCopy = newProxyInstance(realm, builder.D());
        // Recorded only after the row exists, so later lookups for newObject during the same
        // operation reuse this copy.
        cache.put(newObject, managedCopy);

        return managedCopy;
    }

    /**
     * Writes one object straight into the native table and returns its row key. An object already
     * bound to this realm is not written again; its existing key from Q() comes back unchanged.
     */
    public static long insert(Realm realm, DBRSearchableAttributes object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRSearchableAttributes.class);
        long tableNativePtr = table.f;
        e1_2 columnInfo = (e1_2) realm.x0.a(DBRSearchableAttributes.class);
        long rowIndex = OsObject.createRow(table);
        // The cache entry is stored before the columns are filled, so the key is known even if a
        // later column write fails.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$fieldType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$isUserDefaultAttribute(), false);
        String realmGet$label = object.realmGet$label();
        // A null label is simply not written, so that column keeps whatever value createRow gave
        // the new row.
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$label, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$profileSectionID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$wsTypeID(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, its native pointer and the column info are fetched once for
     * the whole loop. Objects already in the cache are skipped, so an object that appears twice in
     * the iterator gets only one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.x0.d(DBRSearchableAttributes.class);
        long tableNativePtr = table.f;
        e1_2 columnInfo = (e1_2) realm.x0.a(DBRSearchableAttributes.class);
        DBRSearchableAttributes object = null;
        while (objects.hasNext()) {
            object = (DBRSearchableAttributes) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        // A managed object from this realm is recorded with its existing row key
                        // and gets no new row.
                        cache.put(object, proxy.realmGet$proxyState().c.Q());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$fieldType(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$isUserDefaultAttribute(), false);
                String realmGet$label = object.realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$label, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$profileSectionID(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$wsTypeID(), false);
            }
        }
    }

    /**
     * Same as the single-object insert, except that a null label is written as an explicit null
     * rather than left unset. It still creates a new row for each object not already bound to this
     * realm.
     */
    public static long insertOrUpdate(Realm realm, DBRSearchableAttributes object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                return proxy.realmGet$proxyState().c.Q();
            }
        }
        Table table = realm.x0.d(DBRSearchableAttributes.class);
        long tableNativePtr = table.f;
        e1_2 columnInfo = (e1_2) realm.x0.a(DBRSearchableAttributes.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$fieldType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$isUserDefaultAttribute(), false);
        String realmGet$label = object.realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$label, false);
        } else {
            // Here the label column is set to null explicitly, which is where this method differs
            // from insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$profileSectionID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$wsTypeID(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skipping as the bulk insert and the same
     * explicit null for an absent label.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.x0.d(DBRSearchableAttributes.class);
        long tableNativePtr = table.f;
        e1_2 columnInfo = (e1_2) realm.x0.a(DBRSearchableAttributes.class);
        DBRSearchableAttributes object = null;
        while (objects.hasNext()) {
            object = (DBRSearchableAttributes) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().e != null && proxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                        cache.put(object, proxy.realmGet$proxyState().c.Q());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$fieldType(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$isUserDefaultAttribute(), false);
                String realmGet$label = object.realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$label, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$profileSectionID(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$wsTypeID(), false);
            }
        }
    }

    /**
     * Builds a plain copy of a managed object. It returns null when realmObject is null or
     * currentDepth exceeds maxDepth; for example, with maxDepth 0, depth 0 is copied and depth 1
     * gives null. Each cache entry records the depth it was reached at (.a) and the copy (.b).
     */
    public static DBRSearchableAttributes createDetachedCopy(DBRSearchableAttributes realmObject, int currentDepth, int maxDepth, Map<RealmModel, x_2> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        x_2 cachedObject = cache.get(realmObject);
        DBRSearchableAttributes unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DBRSearchableAttributes();
            cache.put(realmObject, new x_2(currentDepth, unmanagedObject));
        } else {
            // A cached copy reached at the same or a shallower depth is reused as is. Reaching it
            // again at a shallower depth refills it and records the new, smaller depth. For
            // example, an entry at depth 2 visited again at depth 1 is refilled and its depth set
            // to 1.
            if (currentDepth >= cachedObject.a) {
                return (DBRSearchableAttributes) cachedObject.b;
            }
            unmanagedObject = (DBRSearchableAttributes) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        final Realm realmSharedRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$fieldType(realmObject.realmGet$fieldType());
        unmanagedObject.realmSet$isUserDefaultAttribute(realmObject.realmGet$isUserDefaultAttribute());
        unmanagedObject.realmSet$label(realmObject.realmGet$label());
        unmanagedObject.realmSet$profileSectionID(realmObject.realmGet$profileSectionID());
        unmanagedObject.realmSet$wsTypeID(realmObject.realmGet$wsTypeID());

        return unmanagedObject;
    }

    /**
     * For a valid object this yields, for example, DBRSearchableAttributes =
     * proxy[{id:1},{fieldType:2},{isUserDefaultAttribute:false},{label:Desk},{profileSectionID:4},{wsTypeID:5}].
     * A null label would print as the text null, because StringBuilder.append does that for a null
     * String.
     */
    @Override
    public String toString() {
        // Checked first so that no getter runs on an object that RealmObject.isValid rejects.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBRSearchableAttributes = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldType:");
        stringBuilder.append(realmGet$fieldType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isUserDefaultAttribute:");
        stringBuilder.append(realmGet$isUserDefaultAttribute());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label:");
        stringBuilder.append(realmGet$label());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileSectionID:");
        stringBuilder.append(realmGet$profileSectionID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wsTypeID:");
        stringBuilder.append(realmGet$wsTypeID());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Mixes the string at proxyState.e.A.c, the table name and the row key using the 17 and 31
     * multipliers. It uses only values that equals also compares, so two equal proxies always get
     * the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into 32 bits by XORing its high half into its low half. For
        // example, key 5 gives 5, while key 4294967297 (2^32 + 1) gives 4294967296, whose low 32
        // bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and share the string at
     * proxyState.e.A.c, the result of y(), the version ID from t0, the table name and the row key.
     * The checks run in that order, and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBRSearchableAttributesRealmProxy aDBRSearchableAttributes = (com_ixrania_condeco_storage_realm_DBRSearchableAttributesRealmProxy)o;

        String path = proxyState.e.A.c;
        String otherPath = aDBRSearchableAttributes.proxyState.e.A.c;
        // Null-safe comparison: two null strings count as equal, and one null against a non-null
        // string does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.e.y() != aDBRSearchableAttributes.proxyState.e.y()) {
            return false;
        }
        // Objects on the same row but with different version IDs are not equal, even though their
        // hash codes match.
        if (!proxyState.e.t0.getVersionID().equals(aDBRSearchableAttributes.proxyState.e.t0.getVersionID())) {
            return false;
        }

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBRSearchableAttributes.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row key is compared last, once the realm, version and table are known to agree.
        if (proxyState.c.Q() != aDBRSearchableAttributes.proxyState.c.Q()) return false;

        return true;
    }
}
