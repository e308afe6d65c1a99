/*
 * Maps a DBDefaultSettings model onto a stored row that holds three nullable object links:
 * country, location and floor. Getters resolve a link column into a typed linked object, and
 * setters write or clear that link. Static helpers describe the expected schema and look up column
 * keys, build objects from JSON, copy unmanaged object graphs in, insert rows in bulk and make
 * detached copies down to a chosen depth. Each recursive helper threads one identity cache map
 * through the linked classes' helpers, so an object reached twice is handled once and cycles end.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBCountry;
import com.ixrania.condeco.storage.realm.DBDefaultSettings;
import com.ixrania.condeco.storage.realm.DBFloor;
import com.ixrania.condeco.storage.realm.DBLocation;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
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

public class com_ixrania_condeco_storage_realm_DBDefaultSettingsRealmProxy extends DBDefaultSettings
    implements io.realm.internal.y_2 {

    @SuppressWarnings("all")
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller shares the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column keys that createColumnInfo stores in e, f and g for country, location and
     * floor. It is read from the thread-local context in realm$injectObjectContext.
     */
    private M0_2 columnInfo;
    /**
     * Set only in realm$injectObjectContext. Every accessor reads its realm (e) and row (c)
     * through this object.
     */
    private V_2 proxyState;

    /**
     * Returns the same class name that createExpectedObjectSchemaInfo and createColumnInfo use to
     * find this table's schema.
     */
    public static String getSimpleClassName() {
        return "DBDefaultSettings";
    }

    /**
     * proxyState has no initializer and is used here, so it must already be set through
     * realm$injectObjectContext before this body runs. newProxyInstance prepares the thread-local
     * context that method reads.
     */
    public com_ixrania_condeco_storage_realm_DBDefaultSettingsRealmProxy() {
        proxyState.b();
    }

    /**
     * Copies realm, row, column info and the two remaining settings from the thread-local context
     * into this proxy. The early return makes a second call a no-op, so an already bound proxy
     * keeps its first row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read from the thread-local d_2.w0, so it only holds the right values
        // while newProxyInstance has filled it on this same thread.
        final c_2 context = (c_2) d_2.w0.get();
        this.columnInfo = (M0_2) context.c;
        this.proxyState = new V_2(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Calls proxyState.e.n() before touching the row, as every getter and the plain setter path
     * do. Returns null when the country column reports no link; otherwise it asks the realm for a
     * DBCountry over the row key found in that column.
     */
    @SuppressWarnings("cast")
    public DBCountry realmGet$country() {
        proxyState.e.n();
        if (proxyState.c.A(columnInfo.e)) {
            return null;
        }
        return (DBCountry) proxyState.e.t(DBCountry.class, proxyState.c.G(columnInfo.e), Collections.<String>emptyList());
    }

    /**
     * Has two paths chosen by proxyState.b. The first skips the proxyState.e.n() call and can
     * return without writing. The second checks through n() first and writes the link straight
     * through the row.
     */
    public void realmSet$country(DBCountry value) {
        // Returns unless proxyState.f is set and "country" is absent from proxyState.g. For
        // example, if g holds ["country"], the call does nothing and the stored link stays as it
        // is.
        if (proxyState.b) {
            // default value of the field was used and set to the model by the user so there is nothing to copy
            if (!proxyState.f || proxyState.g.contains("country")) {
                return;
            }
            W_2 realm = (W_2) proxyState.e;
            // The link is written from the value's own proxy state row key. An unmanaged value has
            // no such row, so it is first replaced by the result of realm.C.
            if (value != null && !w0_2.isManaged(value)) {
                value = (DBCountry) realm.C(value);
            }
            final io.realm.internal.A_2 row = proxyState.c;
            // A null value clears the country link rather than writing a row key.
            if (value == null) {
                row.u(columnInfo.e);
            } else {
                proxyState.a(value);
                // Writes the link through the row's table, passing this row's key and the linked
                // object's row key. The cast needs value to implement y_2, which the realm.C step
                // above makes sure of for unmanaged input.
                row.e().A(columnInfo.e, row.Q(), ((io.realm.internal.y_2) value).realmGet$proxyState().c.Q());
            }
        } else {
            proxyState.e.n();
            if (value == null) {
                proxyState.c.u(columnInfo.e);
            } else {
                proxyState.a(value);
                // Unlike the first branch, an unmanaged value is not passed through realm.C here.
                // The cast expects the caller to pass an object that already implements y_2.
                proxyState.c.n(columnInfo.e, ((io.realm.internal.y_2) value).realmGet$proxyState().c.Q());
            }
        }
    }

    @SuppressWarnings("cast")
    public DBLocation realmGet$location() {
        proxyState.e.n();
        if (proxyState.c.A(columnInfo.f)) {
            return null;
        }
        return (DBLocation) proxyState.e.t(DBLocation.class, proxyState.c.G(columnInfo.f), Collections.<String>emptyList());
    }

    /**
     * Follows the same two paths as realmSet$country, but on the location column stored in
     * columnInfo.f and under the name "location".
     */
    public void realmSet$location(DBLocation value) {
        if (proxyState.b) {
            // default value of the field was used and set to the model by the user so there is nothing to copy
            if (!proxyState.f || proxyState.g.contains("location")) {
                return;
            }
            W_2 realm = (W_2) proxyState.e;
            if (value != null && !w0_2.isManaged(value)) {
                value = (DBLocation) realm.C(value);
            }
            final io.realm.internal.A_2 row = proxyState.c;
            if (value == null) {
                row.u(columnInfo.f);
            } else {
                proxyState.a(value);
                row.e().A(columnInfo.f, row.Q(), ((io.realm.internal.y_2) value).realmGet$proxyState().c.Q());
            }
        } else {
            proxyState.e.n();
            if (value == null) {
                proxyState.c.u(columnInfo.f);
            } else {
                proxyState.a(value);
                proxyState.c.n(columnInfo.f, ((io.realm.internal.y_2) value).realmGet$proxyState().c.Q());
            }
        }
    }

    @SuppressWarnings("cast")
    public DBFloor realmGet$floor() {
        proxyState.e.n();
        if (proxyState.c.A(columnInfo.g)) {
            return null;
        }
        return (DBFloor) proxyState.e.t(DBFloor.class, proxyState.c.G(columnInfo.g), Collections.<String>emptyList());
    }

    /**
     * Follows the same two paths as realmSet$country, but on the floor column stored in
     * columnInfo.g and under the name "floor".
     */
    public void realmSet$floor(DBFloor value) {
        if (proxyState.b) {
            // default value of the field was used and set to the model by the user so there is nothing to copy
            if (!proxyState.f || proxyState.g.contains("floor")) {
                return;
            }
            W_2 realm = (W_2) proxyState.e;
            if (value != null && !w0_2.isManaged(value)) {
                value = (DBFloor) realm.C(value);
            }
            final io.realm.internal.A_2 row = proxyState.c;
            if (value == null) {
                row.u(columnInfo.g);
            } else {
                proxyState.a(value);
                row.e().A(columnInfo.g, row.Q(), ((io.realm.internal.y_2) value).realmGet$proxyState().c.Q());
            }
        } else {
            proxyState.e.n();
            if (value == null) {
                proxyState.c.u(columnInfo.g);
            } else {
                proxyState.a(value);
                proxyState.c.n(columnInfo.g, ((io.realm.internal.y_2) value).realmGet$proxyState().c.Q());
            }
        }
    }

    /**
     * Declares three persisted OBJECT link properties and no computed ones. The target class names
     * "DBCountry", "DBLocation" and "DBFloor" must match those classes' own schema names for the
     * links to resolve.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[3];
        long[] computedProperties = new long[0];
        RealmFieldType linkType = RealmFieldType.OBJECT;
        persistedProperties[0] = Property.nativeCreatePersistedLinkProperty("country", NO_ALIAS, Property.a(linkType, false), "DBCountry");
        persistedProperties[1] = Property.nativeCreatePersistedLinkProperty("location", NO_ALIAS, Property.a(linkType, false), "DBLocation");
        persistedProperties[2] = Property.nativeCreatePersistedLinkProperty("floor", NO_ALIAS, Property.a(linkType, false), "DBFloor");
        // The class name passed here must equal getSimpleClassName and the name looked up in
        // createColumnInfo.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo(NO_ALIAS, "DBDefaultSettings", false);
        OsObjectSchemaInfo.a(info.f, persistedProperties, computedProperties);
        return info;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Finds this class's schema by name and stores one column key per link. The field letters e, f
     * and g picked here are the ones every getter, setter and insert helper in this class reads.
     */
    public static M0_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // The 3 matches the number of columns registered below; a new property would need both
        // this count and a new a(...) call.
        M0_2 columnInfo = new M0_2(3, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBDefaultSettings");
        columnInfo.e = columnInfo.a("country", "country", objectSchemaInfo);
        columnInfo.f = columnInfo.a("location", "location", objectSchemaInfo);
        columnInfo.g = columnInfo.a("floor", "floor", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Creates a new object and then sets only the links whose keys appear in the JSON. A null
     * value clears the link, and a nested object is handed to the linked class's own JSON method
     * with the same update flag. For {"country": null, "floor": {...}}, excludeFields becomes
     * ["country", "floor"], country is cleared, floor is built from the nested object and location
     * is left alone.
     */
    @SuppressWarnings("cast")
    public static DBDefaultSettings createOrUpdateUsingJsonObject(W_2 realm, JSONObject json, boolean update)
        throws JSONException {
        // Names present in the JSON are collected before the object is created and passed to
        // realm.E together with the class.
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("country")) {
            excludeFields.add("country");
        }
        if (json.has("location")) {
            excludeFields.add("location");
        }
        if (json.has("floor")) {
            excludeFields.add("floor");
        }
        DBDefaultSettings obj = (DBDefaultSettings) realm.E(DBDefaultSettings.class, excludeFields);
        if (json.has("country")) {
            if (json.isNull("country")) {
                obj.realmSet$country(null);
            } else {
                // getJSONObject throws JSONException when the value is neither null nor an object,
                // such as a string. Parsing then stops after the object has already been created.
                DBCountry countryObj = com_ixrania_condeco_storage_realm_DBCountryRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("country"), update);
                obj.realmSet$country(countryObj);
            }
        }
        if (json.has("location")) {
            if (json.isNull("location")) {
                obj.realmSet$location(null);
            } else {
                DBLocation locationObj = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("location"), update);
                obj.realmSet$location(locationObj);
            }
        }
        if (json.has("floor")) {
            if (json.isNull("floor")) {
                obj.realmSet$floor(null);
            } else {
                DBFloor floorObj = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("floor"), update);
                obj.realmSet$floor(floorObj);
            }
        }
        return obj;
    }

    /**
     * Fills a new unmanaged DBDefaultSettings from the reader and only then passes it to realm.B.
     * The caller receives realm.B's result, not obj itself. If a key appears twice, the later
     * value wins because each occurrence calls the setter again.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DBDefaultSettings createUsingJsonStream(W_2 realm, JsonReader reader)
        throws IOException {
        final DBDefaultSettings obj = new DBDefaultSettings();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("country")) {
                // A JSON null must still be consumed with skipValue, or the next nextName call
                // would find the null token instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$country(null);
                } else {
                    // The linked class's stream method reads the whole nested object, leaving the
                    // reader positioned at the next name.
                    DBCountry countryObj = com_ixrania_condeco_storage_realm_DBCountryRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$country(countryObj);
                }
            } else if (name.equals("location")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$location(null);
                } else {
                    DBLocation locationObj = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$location(locationObj);
                }
            } else if (name.equals("floor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$floor(null);
                } else {
                    DBFloor floorObj = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$floor(floorObj);
                }
            } else {
                // Unknown names are skipped along with their full value, nested objects included,
                // so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Inside the loop the setters run on a plain unmanaged object, so the links are kept in
        // memory until this single call.
        return (DBDefaultSettings) realm.B(obj);
    }

    /**
     * Fills the thread-local context with the realm, the row and this class's column info from
     * realm.w(), then runs the constructor while the context is filled. The constructor's
     * injection step reads those values into the new proxy.
     */
    public static com_ixrania_condeco_storage_realm_DBDefaultSettingsRealmProxy newProxyInstance(d_2 realm, io.realm.internal.A_2 row) {
        final c_2 objectContext = (c_2) d_2.w0.get();
        // The empty list passed here is the field-name collection that the setters later check
        // through proxyState.g.
        objectContext.b(realm, row, realm.w().a(DBDefaultSettings.class), false, Collections.<String>emptyList());
        com_ixrania_condeco_storage_realm_DBDefaultSettingsRealmProxy obj = new com_ixrania_condeco_storage_realm_DBDefaultSettingsRealmProxy();
        // Runs only after the constructor, so the injection step has already read the context by
        // the time it is reset by objectContext.a().
        objectContext.a();
        return obj;
    }

    /**
     * Returns the input unchanged when it is a non-frozen proxy already stored under the target
     * realm's path A.c. It throws when the input comes from a realm whose s differs. Otherwise it
     * returns a cached copy or makes a new one with copy.
     */
    public static DBDefaultSettings copyOrUpdate(W_2 realm, M0_2 columnInfo, DBDefaultSettings object, boolean update, Map<s0_2, io.realm.internal.y_2> cache, Set<ImportFlag> flags) {
        if (object instanceof io.realm.internal.y_2 && !w0_2.isFrozen(object)) {
            io.realm.internal.y_2 realmObjectProxy = (io.realm.internal.y_2) object;
            if (realmObjectProxy.realmGet$proxyState().e != null) {
                final d_2 otherRealm = realmObjectProxy.realmGet$proxyState().e;
                // This check runs before the path comparison, so an object whose realm differs in
                // s is rejected even if the paths match.
                if (otherRealm.s != realm.s) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already stored in this realm, as judged by equal paths, needs no copy.
                if (otherRealm.A.c.equals(realm.A.c)) {
                    return object;
                }
            }
        }
        final c_2 objectContext = (c_2) d_2.w0.get();
        io.realm.internal.y_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DBDefaultSettings) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Makes a new empty row, wraps it in a proxy and then fills the three links from newObject. A
     * link is copied through the linked class's copyOrUpdate unless the cache already holds a copy
     * of it.
     */
    public static DBDefaultSettings copy(W_2 realm, M0_2 columnInfo, DBDefaultSettings newObject, boolean update, Map<s0_2, io.realm.internal.y_2> cache, Set<ImportFlag> flags) {
        io.realm.internal.y_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DBDefaultSettings) cachedRealmObject;
        }
        Table table = realm.x0.d(DBDefaultSettings.class);
        // OsObjectBuilder.D creates the row with no fields set, since this class has only link
        // columns and those are set afterwards through the setters.
        com_ixrania_condeco_storage_realm_DBDefaultSettingsRealmProxy managedCopy = newProxyInstance(realm, new OsObjectBuilder(table, flags).D());
        // The copy is cached before the links are followed, so a link that leads back to newObject
        // resolves to managedCopy instead of recursing forever.
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        DBCountry countryObj = newObject.realmGet$country();
        B0_2 schema = realm.x0;
        if (countryObj == null) {
            managedCopy.realmSet$country(null);
        } else {
            // When the same country object is linked from several places in one copy, the first
            // copy is reused, so it is stored once.
            DBCountry cachecountry = (DBCountry) cache.get(countryObj);
            if (cachecountry != null) {
                managedCopy.realmSet$country(cachecountry);
            } else {
                // The linked class's column info comes from schema.a(DBCountry.class), and the
                // update flag and the same cache are passed along unchanged.
                managedCopy.realmSet$country(com_ixrania_condeco_storage_realm_DBCountryRealmProxy.copyOrUpdate(realm, (L0_2) schema.a(DBCountry.class), countryObj, update, cache, flags));
            }
        }

        DBLocation locationObj = newObject.realmGet$location();
        if (locationObj == null) {
            managedCopy.realmSet$location(null);
        } else {
            DBLocation cachelocation = (DBLocation) cache.get(locationObj);
            if (cachelocation != null) {
                managedCopy.realmSet$location(cachelocation);
            } else {
                managedCopy.realmSet$location(com_ixrania_condeco_storage_realm_DBLocationRealmProxy.copyOrUpdate(realm, (Q0_2) schema.a(DBLocation.class), locationObj, update, cache, flags));
            }
        }

        DBFloor floorObj = newObject.realmGet$floor();
        if (floorObj == null) {
            managedCopy.realmSet$floor(null);
        } else {
            DBFloor cachefloor = (DBFloor) cache.get(floorObj);
            if (cachefloor != null) {
                managedCopy.realmSet$floor(cachefloor);
            } else {
                managedCopy.realmSet$floor(com_ixrania_condeco_storage_realm_DBFloorRealmProxy.copyOrUpdate(realm, (P0_2) schema.a(DBFloor.class), floorObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * Writes the object and its links straight into native tables without creating proxies, and
     * returns the row key. An object already stored under this realm's path is not written again;
     * its existing row key is returned instead.
     */
    public static long insert(W_2 realm, DBDefaultSettings object, Map<s0_2, Long> cache) {
        if (object instanceof io.realm.internal.y_2 && !w0_2.isFrozen(object)) {
            io.realm.internal.y_2 realmObjectProxy = (io.realm.internal.y_2) object;
            if (realmObjectProxy.realmGet$proxyState().e != null) {
                // Paths are compared here just as in copyOrUpdate, but without the s check, so no
                // exception is thrown for an object from another realm.
                if (realmObjectProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    return realmObjectProxy.realmGet$proxyState().c.Q();
                }
            }
        }
        Table table = realm.x0.d(DBDefaultSettings.class);
        long tableNativePtr = table.getNativePtr();
        M0_2 columnInfo = (M0_2) realm.x0.a(DBDefaultSettings.class);
        long rowIndex = OsObject.createRow(table);
        // Caching the new row key before following links lets a cycle back to this object reuse it
        // instead of inserting again.
        cache.put(object, rowIndex);

        DBCountry countryObj = object.realmGet$country();
        // A null link is simply not written, which leaves the new row's column at its initial
        // value; insertOrUpdate clears it explicitly instead.
        if (countryObj != null) {
            Long cacheCountry = cache.get(countryObj);
            if (cacheCountry == null) {
                cacheCountry = com_ixrania_condeco_storage_realm_DBCountryRealmProxy.insert(realm, countryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cacheCountry, false);
        }

        DBLocation locationObj = object.realmGet$location();
        if (locationObj != null) {
            Long cacheLocation = cache.get(locationObj);
            if (cacheLocation == null) {
                cacheLocation = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.insert(realm, locationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheLocation, false);
        }

        DBFloor floorObj = object.realmGet$floor();
        if (floorObj != null) {
            Long cacheFloor = cache.get(floorObj);
            if (cacheFloor == null) {
                cacheFloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insert(realm, floorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cacheFloor, false);
        }
        return rowIndex;
    }

    /**
     * Looks up the table, pointer and column info once for the whole batch. Each object is then
     * handled as in the single-object insert, with its linked rows reused through the shared
     * cache.
     */
    public static void insert(W_2 realm, Iterator<? extends s0_2> objects, Map<s0_2, Long> cache) {
        Table table = realm.x0.d(DBDefaultSettings.class);
        long tableNativePtr = table.getNativePtr();
        M0_2 columnInfo = (M0_2) realm.x0.a(DBDefaultSettings.class);
        DBDefaultSettings object = null;
        while (objects.hasNext()) {
            object = (DBDefaultSettings) objects.next();
            // Objects already in the cache were written earlier in this batch or through a link,
            // so they are skipped entirely. This also covers duplicates within the iterator.
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.y_2 && !w0_2.isFrozen(object)) {
                    io.realm.internal.y_2 realmObjectProxy = (io.realm.internal.y_2) object;
                    if (realmObjectProxy.realmGet$proxyState().e != null) {
                        // An object already stored under this realm is only recorded with its
                        // existing row key, so later links to it point at that row.
                        if (realmObjectProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                            cache.put(object, realmObjectProxy.realmGet$proxyState().c.Q());
                            continue;
                        }
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                DBCountry countryObj = object.realmGet$country();
                if (countryObj != null) {
                    Long cacheCountry = cache.get(countryObj);
                    if (cacheCountry == null) {
                        cacheCountry = com_ixrania_condeco_storage_realm_DBCountryRealmProxy.insert(realm, countryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cacheCountry, false);
                }

                DBLocation locationObj = object.realmGet$location();
                if (locationObj != null) {
                    Long cacheLocation = cache.get(locationObj);
                    if (cacheLocation == null) {
                        cacheLocation = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.insert(realm, locationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheLocation, false);
                }

                DBFloor floorObj = object.realmGet$floor();
                if (floorObj != null) {
                    Long cacheFloor = cache.get(floorObj);
                    if (cacheFloor == null) {
                        cacheFloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insert(realm, floorObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cacheFloor, false);
                }

            }
        }
    }

    /**
     * Matches insert, except that linked objects go through the linked classes' insertOrUpdate and
     * a null link is cleared with nativeNullifyLink. A new row is still created for each object
     * not already stored under this realm's path.
     */
    public static long insertOrUpdate(W_2 realm, DBDefaultSettings object, Map<s0_2, Long> cache) {
        if (object instanceof io.realm.internal.y_2 && !w0_2.isFrozen(object)) {
            io.realm.internal.y_2 realmObjectProxy = (io.realm.internal.y_2) object;
            if (realmObjectProxy.realmGet$proxyState().e != null) {
                if (realmObjectProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                    return realmObjectProxy.realmGet$proxyState().c.Q();
                }
            }
        }
        Table table = realm.x0.d(DBDefaultSettings.class);
        long tableNativePtr = table.getNativePtr();
        M0_2 columnInfo = (M0_2) realm.x0.a(DBDefaultSettings.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        DBCountry countryObj = object.realmGet$country();
        if (countryObj != null) {
            Long cacheCountry = cache.get(countryObj);
            if (cacheCountry == null) {
                cacheCountry = com_ixrania_condeco_storage_realm_DBCountryRealmProxy.insertOrUpdate(realm, countryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cacheCountry, false);
        } else {
            // Explicitly clears the country link when the source has none, rather than leaving the
            // column untouched.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.e, rowIndex);
        }

        DBLocation locationObj = object.realmGet$location();
        if (locationObj != null) {
            Long cacheLocation = cache.get(locationObj);
            if (cacheLocation == null) {
                cacheLocation = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.insertOrUpdate(realm, locationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheLocation, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.f, rowIndex);
        }

        DBFloor floorObj = object.realmGet$floor();
        if (floorObj != null) {
            Long cacheFloor = cache.get(floorObj);
            if (cacheFloor == null) {
                cacheFloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insertOrUpdate(realm, floorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cacheFloor, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.g, rowIndex);
        }
        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate, with the same skip rules as the batch insert and the same
     * clearing of null links as the single insertOrUpdate.
     */
    public static void insertOrUpdate(W_2 realm, Iterator<? extends s0_2> objects, Map<s0_2, Long> cache) {
        Table table = realm.x0.d(DBDefaultSettings.class);
        long tableNativePtr = table.getNativePtr();
        M0_2 columnInfo = (M0_2) realm.x0.a(DBDefaultSettings.class);
        DBDefaultSettings object = null;
        while (objects.hasNext()) {
            object = (DBDefaultSettings) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.y_2 && !w0_2.isFrozen(object)) {
                    io.realm.internal.y_2 realmObjectProxy = (io.realm.internal.y_2) object;
                    if (realmObjectProxy.realmGet$proxyState().e != null) {
                        if (realmObjectProxy.realmGet$proxyState().e.A.c.equals(realm.A.c)) {
                            cache.put(object, realmObjectProxy.realmGet$proxyState().c.Q());
                            continue;
                        }
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                DBCountry countryObj = object.realmGet$country();
                if (countryObj != null) {
                    Long cacheCountry = cache.get(countryObj);
                    if (cacheCountry == null) {
                        cacheCountry = com_ixrania_condeco_storage_realm_DBCountryRealmProxy.insertOrUpdate(realm, countryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cacheCountry, false);
                } else {
                    // Null links are cleared for every newly created row in the batch.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.e, rowIndex);
                }

                DBLocation locationObj = object.realmGet$location();
                if (locationObj != null) {
                    Long cacheLocation = cache.get(locationObj);
                    if (cacheLocation == null) {
                        cacheLocation = com_ixrania_condeco_storage_realm_DBLocationRealmProxy.insertOrUpdate(realm, locationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheLocation, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.f, rowIndex);
                }

                DBFloor floorObj = object.realmGet$floor();
                if (floorObj != null) {
                    Long cacheFloor = cache.get(floorObj);
                    if (cacheFloor == null) {
                        cacheFloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insertOrUpdate(realm, floorObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cacheFloor, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.g, rowIndex);
                }

            }
        }
    }

    /**
     * Builds an unmanaged deep copy, following links one level deeper per step and giving up
     * beyond maxDepth. With maxDepth 1, the root at depth 0 and its links at depth 1 are copied,
     * while their links at depth 2 come back null. The cast on realmObject expects a proxy, so
     * only stored objects can be passed at the top level.
     */
    public static DBDefaultSettings createDetachedCopy(DBDefaultSettings realmObject, int currentDepth, int maxDepth, Map<s0_2, io.realm.internal.x_2> cache) {
        // Both past-limit calls and null links end here with null, which the callers store as a
        // cleared link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache.
        io.realm.internal.x_2 cachedObject = cache.get(realmObject);
        DBDefaultSettings unmanagedObject;
        // The first visit records the depth and registers the empty copy before its links are
        // filled, so cycles find it in the cache.
        if (cachedObject == null) {
            unmanagedObject = new DBDefaultSettings();
            cache.put(realmObject, new io.realm.internal.x_2(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // The cached copy was reached at the same or a shallower depth, so its links
                // already go at least as deep and are reused as is.
                return (DBDefaultSettings) cachedObject.b;
            }
            // The object was reached deeper before; the same instance is reused with its depth
            // lowered, and its links are refilled below so they can now reach further.
            unmanagedObject = (DBDefaultSettings) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        W_2 objectRealm = (W_2) ((io.realm.internal.y_2) realmObject).realmGet$proxyState().e;

        // Deep copy of country
        unmanagedObject.realmSet$country(com_ixrania_condeco_storage_realm_DBCountryRealmProxy.createDetachedCopy(realmObject.realmGet$country(), currentDepth + 1, maxDepth, cache));

        // Deep copy of location
        unmanagedObject.realmSet$location(com_ixrania_condeco_storage_realm_DBLocationRealmProxy.createDetachedCopy(realmObject.realmGet$location(), currentDepth + 1, maxDepth, cache));

        // Deep copy of floor
        unmanagedObject.realmSet$floor(com_ixrania_condeco_storage_realm_DBFloorRealmProxy.createDetachedCopy(realmObject.realmGet$floor(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Shows each link only as its class name or "null", never the linked object's contents. For
     * example: "DBDefaultSettings = proxy[{country:DBCountry},{location:null},{floor:DBFloor}]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that w0_2.isValid rejects is reported without reading any column, since the
        // getters would touch the row.
        if (!w0_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBDefaultSettings = proxy[");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? "DBCountry" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? "DBLocation" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{floor:");
        stringBuilder.append(realmGet$floor() != null ? "DBFloor" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public V_2 realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table name and row key, the same three things equals compares, so
     * equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.A.c;
        String tableName = proxyState.c.e().n();
        long rowIndex = proxyState.c.Q();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XOR-ing its high half into its low half. Row key
        // 5 contributes 5, and row key 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they share the class, the realm path, the y() result, the
     * version id, the table name and the row key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ixrania_condeco_storage_realm_DBDefaultSettingsRealmProxy aDBDefaultSettings = (com_ixrania_condeco_storage_realm_DBDefaultSettingsRealmProxy) o;

        d_2 otherRealm = aDBDefaultSettings.proxyState.e;

        String path = proxyState.e.A.c;
        String otherPath = otherRealm.A.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Besides the path, the realms must agree on y() and on the version id from t0, so two
        // proxies for one row taken at different versions compare unequal.
        if (proxyState.e.y() != otherRealm.y()) return false;
        if (!proxyState.e.t0.getVersionID().equals(otherRealm.t0.getVersionID())) {
            return false;
        }

        String tableName = proxyState.c.e().n();
        String otherTableName = aDBDefaultSettings.proxyState.c.e().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row key is compared last, after the cheaper checks that tell whether the two keys
        // are comparable at all.
        if (proxyState.c.Q() != aDBDefaultSettings.proxyState.c.Q()) return false;

        return true;
    }

}
