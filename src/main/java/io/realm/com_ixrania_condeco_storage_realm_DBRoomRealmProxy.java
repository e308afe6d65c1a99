/*
 * Maps the DBRoom model onto a stored table of eight columns: an id primary key, two booleans,
 * three ints, a name string and a link to a DBFloor row. Each instance wraps one stored row, and
 * every getter and setter goes through proxyState and the column indexes in columnInfo, both
 * filled by realm$injectObjectContext from the shared context in BaseRealm.w0. The static methods
 * move data in from JSON objects or streams, by copying objects (copyOrUpdate, copy, update), or
 * by writing native table cells directly (insert, insertOrUpdate). Each of them recurses into the
 * DBFloor proxy for the floor link and uses a cache map so an object met twice maps to one row.
 * createDetachedCopy moves data back out into plain DBRoom objects.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBFloor;
import com.ixrania.condeco.storage.realm.DBRoom;

import io.realm.exceptions.RealmException;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one DBRoom row. It overrides every field accessor of DBRoom so that reads and
 * writes hit the stored row instead of plain Java fields, and it implements RealmObjectProxy so
 * other code can reach its proxyState.
 */
@SuppressWarnings("all")
public class com_ixrania_condeco_storage_realm_DBRoomRealmProxy extends DBRoom
  implements RealmObjectProxy {

  /**
   * Built once at class load and handed out unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private static final String NO_ALIAS = "";
  /**
   * Column indexes for this object's table. It is null until realm$injectObjectContext runs, and
   * every accessor depends on it.
   */
  private DBRoomColumnInfo columnInfo;
  /**
   * Per-instance link to the stored row and its owning BaseRealm. It stays null until
   * realm$injectObjectContext runs, which uses that null as its test for "not yet set up".
   */
  private ProxyState proxyState;

  public com_ixrania_condeco_storage_realm_DBRoomRealmProxy() {
    proxyState.b();
  }

  /**
   * Copies the shared object context into this proxy once; a second call returns at once, so later
   * changes to the context never rebind an existing proxy. copyOrUpdate,
   * createOrUpdateUsingJsonObject and newProxyInstance fill that context with objectContext.b(...)
   * just before constructing a proxy, so this must run while the context still holds that row.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }

    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
    this.columnInfo = (DBRoomColumnInfo) context.c;
    this.proxyState = new ProxyState(this);
    proxyState.e = context.a;
    proxyState.c = context.b;
    proxyState.f = context.d;
    proxyState.g = context.e;
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$id() {
    proxyState.e.n();
    return (java.lang.String) proxyState.c.I(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(String value) {
    if (proxyState.b) {
      // The primary key is only written while the object is being created
      return;
    }
    proxyState.e.n();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$managed() {
    proxyState.e.n();
    return (boolean) proxyState.c.l(columnInfo.managedIndex);
  }

  @Override
  public void realmSet$managed(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      Row row = proxyState.c;
      row.e().y(columnInfo.managedIndex, row.Q(), value);
      return;
    }
    proxyState.e.n();
    proxyState.c.f(columnInfo.managedIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.e.n();
    return (java.lang.String) proxyState.c.I(columnInfo.nameIndex);
  }

  @Override
  public void realmSet$name(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      Row row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
      }
      row.e().C(columnInfo.nameIndex, row.Q(), value);
      return;
    }
    proxyState.e.n();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
    }
    proxyState.c.b(columnInfo.nameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$capacity() {
    proxyState.e.n();
    return (int) proxyState.c.m(columnInfo.capacityIndex);
  }

  @Override
  public void realmSet$capacity(int value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      Row row = proxyState.c;
      row.e().B(columnInfo.capacityIndex, row.Q(), value);
      return;
    }
    proxyState.e.n();
    proxyState.c.p(columnInfo.capacityIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$maxCapacity() {
    proxyState.e.n();
    return (int) proxyState.c.m(columnInfo.maxCapacityIndex);
  }

  @Override
  public void realmSet$maxCapacity(int value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      Row row = proxyState.c;
      row.e().B(columnInfo.maxCapacityIndex, row.Q(), value);
      return;
    }
    proxyState.e.n();
    proxyState.c.p(columnInfo.maxCapacityIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public DBFloor realmGet$floor() {
    proxyState.e.n();
    if (proxyState.c.A(columnInfo.floorIndex)) {
      return null;
    }
    return (DBFloor) proxyState.e.t(DBFloor.class, proxyState.c.G(columnInfo.floorIndex), Collections.<String>emptyList());
  }

  @Override
  public void realmSet$floor(DBFloor value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (proxyState.g.contains("floor")) {
        return;
      }
      // A DBFloor that isn't managed is first passed to C on proxyState.e (cast to Realm), and the
      // returned object replaces it, so the link can be set from that object's row key.
      if (value != null && !RealmObject.isManaged(value)) {
        value = (DBFloor) ((Realm) proxyState.e).C(value);
      }
      Row row = proxyState.c;
      // Null clears the link with row.u instead of writing a key.
      if (value == null) {
        row.u(columnInfo.floorIndex);
        return;
      }
      // The link stores the target's row key, read with Q() from the row in the target's
      // proxyState.
      proxyState.a(value);
      row.e().A(columnInfo.floorIndex, row.Q(), ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
      return;
    }
    proxyState.e.n();
    if (value == null) {
      proxyState.c.u(columnInfo.floorIndex);
      return;
    }
    // Outside the proxyState.b path the value is cast to RealmObjectProxy, so it must already be a
    // proxy; its row key becomes the link target.
    proxyState.a(value);
    proxyState.c.n(columnInfo.floorIndex, ((RealmObjectProxy) value).realmGet$proxyState().c.Q());
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$wsTypeId() {
    proxyState.e.n();
    return (int) proxyState.c.m(columnInfo.wsTypeIdIndex);
  }

  @Override
  public void realmSet$wsTypeId(int value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      Row row = proxyState.c;
      row.e().B(columnInfo.wsTypeIdIndex, row.Q(), value);
      return;
    }
    proxyState.e.n();
    proxyState.c.p(columnInfo.wsTypeIdIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isBestMatch() {
    proxyState.e.n();
    return (boolean) proxyState.c.l(columnInfo.isBestMatchIndex);
  }

  @Override
  public void realmSet$isBestMatch(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      Row row = proxyState.c;
      row.e().y(columnInfo.isBestMatchIndex, row.Q(), value);
      return;
    }
    proxyState.e.n();
    proxyState.c.f(columnInfo.isBestMatchIndex, value);
  }

  /**
   * The properties listed here must match, in name and type, the ones createColumnInfo looks up in
   * the stored schema.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Declares the expected "DBRoom" table. The 8 given to the builder matches the eight properties
   * added below: seven plain columns through b and the floor link to "DBFloor" through a. id is
   * the only property whose first flag is true.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(8, "DBRoom");
    builder.b("id", RealmFieldType.STRING, true, true);
    builder.b("managed", RealmFieldType.BOOLEAN, false, true);
    builder.b("name", RealmFieldType.STRING, false, true);
    builder.b("capacity", RealmFieldType.INTEGER, false, true);
    builder.b("maxCapacity", RealmFieldType.INTEGER, false, true);
    builder.a("floor", RealmFieldType.OBJECT, "DBFloor");
    builder.b("wsTypeId", RealmFieldType.INTEGER, false, true);
    builder.b("isBestMatch", RealmFieldType.BOOLEAN, false, true);
    return builder.c();
  }

  /**
   * Resolves each property name to its column index in the stored "DBRoom" schema. Every accessor
   * and every insert path here uses these indexes, so a property added to the schema needs a
   * matching line here.
   */
  public static DBRoomColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    DBRoomColumnInfo columnInfo = new DBRoomColumnInfo(8, true);
    OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DBRoom");
    columnInfo.idIndex = columnInfo.a("id", "id", objectSchemaInfo);
    columnInfo.managedIndex = columnInfo.a("managed", "managed", objectSchemaInfo);
    columnInfo.nameIndex = columnInfo.a("name", "name", objectSchemaInfo);
    columnInfo.capacityIndex = columnInfo.a("capacity", "capacity", objectSchemaInfo);
    columnInfo.maxCapacityIndex = columnInfo.a("maxCapacity", "maxCapacity", objectSchemaInfo);
    columnInfo.floorIndex = columnInfo.a("floor", "floor", objectSchemaInfo);
    columnInfo.wsTypeIdIndex = columnInfo.a("wsTypeId", "wsTypeId", objectSchemaInfo);
    columnInfo.isBestMatchIndex = columnInfo.a("isBestMatch", "isBestMatch", objectSchemaInfo);
    return columnInfo;
  }

  public static String getSimpleClassName() {
    return "DBRoom";
  }

  /**
   * Builds or refreshes a managed DBRoom from a JSONObject. With update set and a matching id, the
   * existing row is wrapped in a new proxy; otherwise a new object is made through realm.D with
   * the id. Only keys present in the JSON are written, so absent fields keep their stored or
   * default values. Example: {"id":"R1","capacity":4} with update true and a stored R1 changes
   * only capacity.
   */
  public static DBRoom createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
    final List<String> excludeFields = new ArrayList<String>(1);
    com_ixrania_condeco_storage_realm_DBRoomRealmProxy obj = null;
    if (update) {
      Table table = realm.x0.d(DBRoom.class);
      DBRoomColumnInfo columnInfo = (DBRoomColumnInfo) realm.x0.a(DBRoom.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex = -1L;
      // org.json's isNull is also true when the key is absent. So JSON without id skips the
      // lookup, leaves rowIndex at -1, and reaches the primary-key error below.
      if (!json.isNull("id")) {
        // A result of -1 is treated as "no row with this id", which the next test relies on.
        rowIndex = table.e(pkColumnIndex, json.getString("id"));
      }
      if (rowIndex != -1L) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
        try {
          // The context is filled before the proxy is built so that injection can pick up this row
          // and its column info. objectContext.a() sits in finally so it runs even if construction
          // throws.
          objectContext.b(realm, table.p(rowIndex), realm.x0.a(DBRoom.class), false, Collections.<String> emptyList());
          obj = new com_ixrania_condeco_storage_realm_DBRoomRealmProxy();
        } finally {
          objectContext.a();
        }
      }
    }
    if (obj == null) {
      // A floor present in the JSON is kept out of object creation because it is set further down,
      // once the nested DBFloor has been built from its own JSON.
      if (json.has("floor")) {
        excludeFields.add("floor");
      }
      if (json.has("id")) {
        if (json.isNull("id")) {
          // A JSON null id is passed on as a null primary key rather than rejected here.
          obj = (com_ixrania_condeco_storage_realm_DBRoomRealmProxy) realm.D(DBRoom.class, null, excludeFields);
        } else {
          obj = (com_ixrania_condeco_storage_realm_DBRoomRealmProxy) realm.D(DBRoom.class, json.getString("id"), excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }
    if (json.has("managed")) {
      if (json.isNull("managed")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'managed' to null.");
      } else {
        obj.realmSet$managed((boolean) json.getBoolean("managed"));
      }
    }
    if (json.has("name")) {
      if (json.isNull("name")) {
        // The JSON value may be null, but realmSet$name rejects null, so {"name":null} ends in
        // IllegalArgumentException. The other scalar fields reject null directly in this method.
        obj.realmSet$name(null);
      } else {
        obj.realmSet$name((java.lang.String) json.getString("name"));
      }
    }
    if (json.has("capacity")) {
      if (json.isNull("capacity")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'capacity' to null.");
      } else {
        obj.realmSet$capacity((int) json.getInt("capacity"));
      }
    }
    if (json.has("maxCapacity")) {
      if (json.isNull("maxCapacity")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'maxCapacity' to null.");
      } else {
        obj.realmSet$maxCapacity((int) json.getInt("maxCapacity"));
      }
    }
    if (json.has("floor")) {
      if (json.isNull("floor")) {
        obj.realmSet$floor(null);
      } else {
        // The nested floor is handled by the DBFloor proxy with the same update flag, and the
        // object it returns becomes the link target.
        DBFloor floorObj = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("floor"), update);
        obj.realmSet$floor(floorObj);
      }
    }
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

  @TargetApi(11)
  public static DBRoom createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
    DBRoom obj = new DBRoom();
    boolean jsonHasPrimaryKey = false;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$id((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$id(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("managed")) {
        if (reader.peek() == JsonToken.NULL) {
          // For each non-nullable field this throws whatever s_2.f returns for the reader and
          // message. The reader has only been peeked at this point, so the null token is still
          // unread.
          throw s_2.f(reader, "Trying to set non-nullable field 'managed' to null.");
        } else {
          obj.realmSet$managed((boolean) reader.nextBoolean());
        }
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$name((java.lang.String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$name(null);
        }
      } else if (name.equals("capacity")) {
        if (reader.peek() == JsonToken.NULL) {
          throw s_2.f(reader, "Trying to set non-nullable field 'capacity' to null.");
        } else {
          obj.realmSet$capacity((int) reader.nextInt());
        }
      } else if (name.equals("maxCapacity")) {
        if (reader.peek() == JsonToken.NULL) {
          throw s_2.f(reader, "Trying to set non-nullable field 'maxCapacity' to null.");
        } else {
          obj.realmSet$maxCapacity((int) reader.nextInt());
        }
      } else if (name.equals("floor")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$floor(null);
        } else {
          // The nested floor object is read by the DBFloor proxy from this same reader before the
          // loop asks for the next key.
          DBFloor floorObj = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.createUsingJsonStream(realm, reader);
          obj.realmSet$floor(floorObj);
        }
      } else if (name.equals("wsTypeId")) {
        if (reader.peek() == JsonToken.NULL) {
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
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    return (DBRoom) realm.C(obj);
  }

  /**
   * Returns a managed DBRoom for object. A non-frozen proxy already in a realm with the same A.c
   * is returned as is, and one whose realm has a different s throws. Otherwise the cache is
   * checked, so an object met twice in one import maps to one copy. With update true and a stored
   * row matching the id, update overwrites that row; in every other case, including update true
   * with no match, copy creates a new row.
   */
  public static DBRoom copyOrUpdate(Realm realm, DBRoomColumnInfo columnInfo, DBRoom object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final ProxyState realmObjectProxy = ((RealmObjectProxy) object).realmGet$proxyState();
      if (realmObjectProxy.e != null) {
        final BaseRealm otherRealm = realmObjectProxy.e;
        if (otherRealm.s != realm.s) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.A.c.equals(realm.A.c)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (DBRoom) cachedRealmObject;
    }
    com_ixrania_condeco_storage_realm_DBRoomRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.x0.d(DBRoom.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex = table.e(pkColumnIndex, object.realmGet$id());
      // No stored row has this id, so the method falls back to copy. canUpdate is a separate
      // variable so that the original update flag still reaches copy and the DBFloor call it
      // makes.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          objectContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new com_ixrania_condeco_storage_realm_DBRoomRealmProxy();
          // The wrapped row is cached under the source object before update runs. Any later
          // copyOrUpdate of the same object during this import then returns it from the cache.
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
      }
    }
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from newObject. Scalar fields, id included, are staged in an OsObjectBuilder
   * and written as one row by builder.D(). The floor link is set afterwards through the new
   * proxy's own setter.
   */
  public static DBRoom copy(Realm realm, DBRoomColumnInfo columnInfo, DBRoom newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (DBRoom) cachedRealmObject;
    }

    Table table = realm.x0.d(DBRoom.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    
    // Add all non-"object reference" fields
    builder.B(columnInfo.idIndex, newObject.realmGet$id());
    builder.v(columnInfo.managedIndex, newObject.realmGet$managed());
    builder.B(columnInfo.nameIndex, newObject.realmGet$name());
    builder.x(columnInfo.capacityIndex, newObject.realmGet$capacity());
    builder.x(columnInfo.maxCapacityIndex, newObject.realmGet$maxCapacity());
    builder.x(columnInfo.wsTypeIdIndex, newObject.realmGet$wsTypeId());
    builder.v(columnInfo.isBestMatchIndex, newObject.realmGet$isBestMatch());
    
    // Create the underlying object and cache it before setting any object references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.D();
    com_ixrania_condeco_storage_realm_DBRoomRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);
    
    // Finally add all fields that reference other Realm Objects
    DBFloor floorObj = newObject.realmGet$floor();
    if (floorObj == null) {
      // A null floor is still written, which clears the link on the new row.
      realmObjectCopy.realmSet$floor(null);
    } else {
      DBFloor cachefloor = (DBFloor) cache.get(floorObj);
      if (cachefloor != null) {
        realmObjectCopy.realmSet$floor(cachefloor);
      } else {
        // A floor that isn't in the cache is copied or updated with the same update flag, using
        // DBFloor's column info read from realm.x0.
        realmObjectCopy.realmSet$floor(com_ixrania_condeco_storage_realm_DBFloorRealmProxy.copyOrUpdate(realm, (DBFloorColumnInfo) realm.x0.a(DBFloor.class), floorObj, update, cache, flags));
      }
    }
    return realmObjectCopy;
  }

  /**
   * Wraps an existing row in a new proxy, using the same order as copyOrUpdate: fill the context,
   * construct the proxy, then call objectContext.a().
   */
  public static com_ixrania_condeco_storage_realm_DBRoomRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.w0.get();
    objectContext.b(realm, row, realm.w().a(DBRoom.class), false, Collections.<String> emptyList());
    com_ixrania_condeco_storage_realm_DBRoomRealmProxy proxy = new com_ixrania_condeco_storage_realm_DBRoomRealmProxy();
    objectContext.a();
    return proxy;
  }

  /**
   * Writes object straight into the table with native calls and returns its row index. An object
   * already managed by this realm (same A.c, not frozen) just returns its existing row index and
   * nothing is written. Otherwise the row is found by id or created with that id; a null id skips
   * the search, so a row is created with a null key.
   */
  public static long insert(Realm realm, DBRoom object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
      return ((RealmObjectProxy)object).realmGet$proxyState().c.Q();
    }
    Table table = realm.x0.d(DBRoom.class);
    long tableNativePtr = table.f;
    DBRoomColumnInfo columnInfo = (DBRoomColumnInfo) realm.x0.a(DBRoom.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex = -1L;
    String primaryKeyValue = object.realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      Table.D(primaryKeyValue);
    }
    // The row index is cached before the floor link is written, so code reached through the floor
    // insert can look this object up instead of inserting it again.
    cache.put(object, rowIndex);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.managedIndex, rowIndex, object.realmGet$managed(), false);
    String realmGet$name = object.realmGet$name();
    // A null name is not written, so a row that already existed keeps its old name; insertOrUpdate
    // writes null instead.
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex, object.realmGet$capacity(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.maxCapacityIndex, rowIndex, object.realmGet$maxCapacity(), false);

    DBFloor floor = object.realmGet$floor();
    // A null floor leaves the link as it is, while insertOrUpdate clears it. A floor already in
    // the cache reuses its recorded row index instead of calling DBFloor's insert again.
    if (floor != null) {
      Long cachefloor = cache.get(floor);
      if (cachefloor == null) {
        cachefloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insert(realm, floor, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.floorIndex, rowIndex, cachefloor, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.wsTypeIdIndex, rowIndex, object.realmGet$wsTypeId(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isBestMatchIndex, rowIndex, object.realmGet$isBestMatch(), false);
    return rowIndex;
  }

  /**
   * Follows the same steps as the single insert, but the table and column lookups run once for the
   * whole iterator. Any object already in the cache is skipped, so a duplicate in the sequence is
   * written once. Managed objects of this realm are only recorded in the cache with their row
   * index.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.x0.d(DBRoom.class);
    long tableNativePtr = table.f;
    DBRoomColumnInfo columnInfo = (DBRoomColumnInfo) realm.x0.a(DBRoom.class);
    long pkColumnIndex = columnInfo.idIndex;
    while (objects.hasNext()) {
      DBRoom object = (DBRoom) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().c.Q());
          continue;
        }
        long rowIndex = -1L;
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          Table.D(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.managedIndex, rowIndex, object.realmGet$managed(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex, object.realmGet$capacity(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxCapacityIndex, rowIndex, object.realmGet$maxCapacity(), false);

        DBFloor floor = object.realmGet$floor();
        if (floor != null) {
          Long cachefloor = cache.get(floor);
          if (cachefloor == null) {
            cachefloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insert(realm, floor, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.floorIndex, rowIndex, cachefloor, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wsTypeIdIndex, rowIndex, object.realmGet$wsTypeId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBestMatchIndex, rowIndex, object.realmGet$isBestMatch(), false);
      }
    }
  }

  /**
   * Works like insert but writes every column, so the row mirrors object: a null name is stored as
   * null, a null floor clears the link, and nested floors go through DBFloor's insertOrUpdate.
   * Example: a stored room linked to floor F, saved again here with floor null, ends with no
   * floor, while insert would keep F.
   */
  public static long insertOrUpdate(Realm realm, DBRoom object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
      return ((RealmObjectProxy)object).realmGet$proxyState().c.Q();
    }
    Table table = realm.x0.d(DBRoom.class);
    long tableNativePtr = table.f;
    DBRoomColumnInfo columnInfo = (DBRoomColumnInfo) realm.x0.a(DBRoom.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex = -1L;
    String primaryKeyValue = object.realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // A row found by id is reused directly; unlike insert, no extra call is made for it.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.managedIndex, rowIndex, object.realmGet$managed(), false);
    String realmGet$name = object.realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex, object.realmGet$capacity(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.maxCapacityIndex, rowIndex, object.realmGet$maxCapacity(), false);

    DBFloor floor = object.realmGet$floor();
    if (floor != null) {
      Long cachefloor = cache.get(floor);
      if (cachefloor == null) {
        cachefloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insertOrUpdate(realm, floor, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.floorIndex, rowIndex, cachefloor, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.floorIndex, rowIndex);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.wsTypeIdIndex, rowIndex, object.realmGet$wsTypeId(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isBestMatchIndex, rowIndex, object.realmGet$isBestMatch(), false);
    return rowIndex;
  }

  /**
   * Iterator form of insertOrUpdate, with the table lookups done once and the same cache-based
   * skipping of repeated objects as the batch insert.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.x0.d(DBRoom.class);
    long tableNativePtr = table.f;
    DBRoomColumnInfo columnInfo = (DBRoomColumnInfo) realm.x0.a(DBRoom.class);
    long pkColumnIndex = columnInfo.idIndex;
    while (objects.hasNext()) {
      DBRoom object = (DBRoom) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.A.c.equals(realm.A.c)) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().c.Q());
          continue;
        }
        long rowIndex = -1L;
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.managedIndex, rowIndex, object.realmGet$managed(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.capacityIndex, rowIndex, object.realmGet$capacity(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxCapacityIndex, rowIndex, object.realmGet$maxCapacity(), false);

        DBFloor floor = object.realmGet$floor();
        if (floor != null) {
          Long cachefloor = cache.get(floor);
          if (cachefloor == null) {
            cachefloor = com_ixrania_condeco_storage_realm_DBFloorRealmProxy.insertOrUpdate(realm, floor, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.floorIndex, rowIndex, cachefloor, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.floorIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.wsTypeIdIndex, rowIndex, object.realmGet$wsTypeId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBestMatchIndex, rowIndex, object.realmGet$isBestMatch(), false);
      }
    }
  }

  /**
   * Builds a plain DBRoom holding realmObject's values and follows the floor link one level
   * deeper. Past maxDepth, or for a null source, it returns null. The cache maps each source
   * object to its copy and to the shallowest depth at which that copy was filled.
   */
  public static DBRoom createDetachedCopy(DBRoom realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
    DBRoom unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new DBRoom();
      cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
    } else {
      // A copy filled at the same or a smaller depth already reaches at least as deep, so it is
      // returned as is. When the object is met again nearer the root, its copy is reused, its
      // depth lowered and its fields refilled. Example with maxDepth 1: a room first filled at
      // depth 1 asks for its floor at depth 2; met again at depth 0, it is refilled and asks at
      // depth 1.
      if (currentDepth >= cachedObject.a) {
        return (DBRoom)cachedObject.b;
      }
      unmanagedObject = (DBRoom)cachedObject.b;
      cachedObject.a = currentDepth;
    }
    // The source object must be a managed proxy of a Realm
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().e;
    // Deep copy of id
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    // Deep copy of managed
    unmanagedObject.realmSet$managed(realmObject.realmGet$managed());
    // Deep copy of name
    unmanagedObject.realmSet$name(realmObject.realmGet$name());
    // Deep copy of capacity
    unmanagedObject.realmSet$capacity(realmObject.realmGet$capacity());
    // Deep copy of maxCapacity
    unmanagedObject.realmSet$maxCapacity(realmObject.realmGet$maxCapacity());
    // Deep copy of floor
    unmanagedObject.realmSet$floor(com_ixrania_condeco_storage_realm_DBFloorRealmProxy.createDetachedCopy(realmObject.realmGet$floor(), currentDepth + 1, maxDepth, cache));
    // Deep copy of wsTypeId
    unmanagedObject.realmSet$wsTypeId(realmObject.realmGet$wsTypeId());
    // Deep copy of isBestMatch
    unmanagedObject.realmSet$isBestMatch(realmObject.realmGet$isBestMatch());
    return unmanagedObject;
  }

  /**
   * Overwrites the stored row behind realmObject with every field of newObject, links included,
   * staged in an OsObjectBuilder and applied together by builder.E(). A null floor is cleared
   * through builder.y. A floor not in the cache goes to DBFloor's copyOrUpdate with update true.
   * The method returns realmObject, the proxy already wrapping that row.
   */
  public static DBRoom update(Realm realm, DBRoomColumnInfo columnInfo, DBRoom realmObject, DBRoom newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.x0.d(DBRoom.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.B(columnInfo.idIndex, newObject.realmGet$id());
    builder.v(columnInfo.managedIndex, newObject.realmGet$managed());
    builder.B(columnInfo.nameIndex, newObject.realmGet$name());
    builder.x(columnInfo.capacityIndex, newObject.realmGet$capacity());
    builder.x(columnInfo.maxCapacityIndex, newObject.realmGet$maxCapacity());

    DBFloor floorObj = newObject.realmGet$floor();
    if (floorObj == null) {
      builder.y(columnInfo.floorIndex);
    } else {
      DBFloor cachefloor = (DBFloor) cache.get(floorObj);
      if (cachefloor != null) {
        builder.z(columnInfo.floorIndex, cachefloor);
      } else {
        builder.z(columnInfo.floorIndex, com_ixrania_condeco_storage_realm_DBFloorRealmProxy.copyOrUpdate(realm, (DBFloorColumnInfo) realm.x0.a(DBFloor.class), floorObj, true, cache, flags));
      }
    }
    builder.x(columnInfo.wsTypeIdIndex, newObject.realmGet$wsTypeId());
    builder.v(columnInfo.isBestMatchIndex, newObject.realmGet$isBestMatch());
    builder.E();
    return realmObject;
  }

  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("DBRoom = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{managed:");
    stringBuilder.append(realmGet$managed());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{capacity:");
    stringBuilder.append(realmGet$capacity());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{maxCapacity:");
    stringBuilder.append(realmGet$maxCapacity());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{floor:");
    stringBuilder.append(realmGet$floor() != null ? "DBFloor" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{wsTypeId:");
    stringBuilder.append(realmGet$wsTypeId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isBestMatch:");
    stringBuilder.append(realmGet$isBestMatch());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    com_ixrania_condeco_storage_realm_DBRoomRealmProxy aDBRoom = (com_ixrania_condeco_storage_realm_DBRoomRealmProxy)o;

    BaseRealm p0 = proxyState.e;
    BaseRealm p1 = aDBRoom.proxyState.e;
    String path1 = p0.A.c;
    String path2 = p1.A.c;
    // Null-safe comparison, in which two null strings count as equal; the table-name check below
    // uses the same form.
    if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
    if (p0.y() != p1.y()) return false;
    if (!p0.t0.getVersionID().equals(p1.t0.getVersionID())) { return false; }

    String tableName1 = proxyState.c.e().n();
    String tableName2 = aDBRoom.proxyState.c.e().n();
    if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

    return proxyState.c.Q() == aDBRoom.proxyState.c.Q();
  }

  @Override
  public int hashCode() {
    ProxyState p0 = proxyState;
    String path = p0.e.A.c;
    String tableName = p0.c.e().n();
    long index = p0.c.Q();

    int result = 17;
    result = 31 * result + ((path != null) ? path.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (index ^ (index >>> 32));
    return result;
  }
}
