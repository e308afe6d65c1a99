/*
 * Binds a managed DBRNorteVexRecords object to one row of its table. That row has a link list to
 * DBRInviteeRecord rows and fifteen scalar columns, one of which is the integer key norteVexId.
 * Each accessor runs the validity check and then reads or writes a column through a key that
 * createColumnInfo stored in the shared column-info object. Static entry points bring data in from
 * a JSONObject, a streaming JsonReader or unmanaged objects (copyOrUpdate, copy, update), or write
 * straight into native columns (insert, insertOrUpdate); createDetachedCopy turns a managed object
 * back into a plain one. Invitee elements go to the invitee proxy's matching method, and one cache
 * map is passed along so that an object met twice in a call is handled once. Instance state comes
 * from realm$injectObjectContext, which reads the shared object context that the lookup paths here
 * fill just before constructing a proxy and clear afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixrania.condeco.storage.realm.DBRInviteeRecord;
import com.ixrania.condeco.storage.realm.DBRNorteVexRecords;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.DateUtils;

/**
 * This is the managed view of one DBRNorteVexRecords row. Getters and setters go through column
 * keys from createColumnInfo, and the static methods create, copy, insert and detach such rows.
 * norteVexId is the primary key and cannot change once the object exists.
 */
public class com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy
    extends DBRNorteVexRecords
    implements RealmObjectProxy {

  private static final String NO_ALIAS = "";
  /**
   * Built once when the class loads, by createExpectedObjectSchemaInfo.
   * getExpectedObjectSchemaInfo returns this same object on every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column keys for this object's table, taken from the object context in
   * realm$injectObjectContext. As createColumnInfo binds them, field e is the invitee list, i is
   * the norteVexId key, and the other letters from f to t are the remaining columns.
   */
  private f1_2 columnInfo;
  /**
   * Holds this instance's realm, row, default-value flag and excluded field names. It stays null
   * until realm$injectObjectContext runs, and every accessor dereferences it.
   */
  private ProxyState<DBRNorteVexRecords> proxyState;
  /**
   * Built on the first call to realmGet$inviteesRecordsList and returned unchanged by later calls,
   * so every caller works on the same wrapper over column e of this row.
   */
  private RealmList<DBRInviteeRecord> inviteesRecordsListRealmList;

  /**
   * Ends the construction phase in proxyState. Setters branch on isUnderConstruction: during
   * construction they honour the default-value and exclusion settings, write through the row's
   * table by object key, and realmSet$norteVexId returns quietly. After this line has run, setters
   * go through the row after the validity check, and realmSet$norteVexId throws.
   */
  public com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the shared object context into this instance: the realm, the row, the column info, and
   * the default-value and exclusion settings that setters consult during construction. Because of
   * the early return, a second call does nothing, so a context filled for another object cannot
   * overwrite a proxy that already has state.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // Callers fill this context right before construction. newProxyInstance and the lookup
    // branches in createOrUpdateUsingJsonObject and copyOrUpdate set it and clear it once the
    // constructor has returned.
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    this.columnInfo = (f1_2) context.getColumnInfo();
    this.proxyState = new ProxyState<DBRNorteVexRecords>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  @Override
  public RealmList<DBRInviteeRecord> realmGet$inviteesRecordsList() {
    // The realm is checked before the row is touched; every getter, and every setter outside
    // construction, starts with this check.
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (inviteesRecordsListRealmList != null) {
      return inviteesRecordsListRealmList;
    } else {
      // Reached only on the first call. The OsList reads the links stored in column e of this row,
      // and the RealmList wraps that native list with the realm, so it reads the stored links
      // rather than holding a separate copy.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.e);
      inviteesRecordsListRealmList = new RealmList<DBRInviteeRecord>(DBRInviteeRecord.class, osList, proxyState.getRealm$realm());
      return inviteesRecordsListRealmList;
    }
  }

  @SuppressWarnings("cast")
  @Override
  public void realmSet$inviteesRecordsList(RealmList<DBRInviteeRecord> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("inviteesRecordsList")) {
        return;
      }

      // if the list contains unmanaged RealmObjects, convert them to managed.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<DBRInviteeRecord> original = value;
        value = new RealmList<DBRInviteeRecord>();
        for (DBRInviteeRecord item : original) {
          // Null entries and entries that are already managed are kept as they are, and only
          // unmanaged ones are handed to the realm. The loop fills a new list and never modifies
          // the caller's original.
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add((DBRInviteeRecord) realm.B(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getModelList(columnInfo.e);
    // For a null value, objects is zero, so a null list never takes the in-place branch, even when
    // the stored list is empty. It falls through to removeAll and returns with the column cleared.
    int objects = (value == null) ? 0 : value.size();
    // Example: with 3 stored links and a new list of 3 items, setRow overwrites positions 0, 1 and
    // 2. With a new list of 2 items, all 3 links are removed and 2 are appended.
    if (value != null && objects == links.size()) {
      // Equal lengths: replace each element in place
      for (int i = 0; i < objects; i++) {
        DBRInviteeRecord linkedObject = value.get(i);
        // Each element goes through checkValidObject before the RealmObjectProxy cast on the next
        // line reads its object key.
        proxyState.checkValidObject(linkedObject);
        links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    } else {
      // When the lengths differ, every stored link is dropped and the new ones are appended in the
      // order of value. An empty value list leaves the column empty.
      links.removeAll();
      if (value == null) {
        return;
      }
      for (int i = 0; i < objects; i++) {
        DBRInviteeRecord linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  @Override
  public boolean realmGet$isTeamHost() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the boolean in column f.
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.f);
  }

  /**
   * During construction, a refused default drops the value. Otherwise the value is written by
   * object key through the table, and the method returns without the validity check. After
   * construction the value is written through the row, once the check has passed.
   */
  @Override
  public void realmSet$isTeamHost(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.f, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.f, value);
  }

  @Override
  public Date realmGet$norteVexDate() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the timestamp in column g as a java.util.Date.
    return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.g);
  }

  @Override
  public void realmSet$norteVexDate(Date value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexDate' to null.");
      }
      row.getTable().setDate(columnInfo.g, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexDate' to null.");
    }
    proxyState.getRow$realm().setDate(columnInfo.g, value);
  }

  @Override
  public String realmGet$norteVexDescription() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the string in column h. The setters never store null here, so a null can come only
    // from a row written by other code, such as insert when the source string was null.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.h);
  }

  @Override
  public void realmSet$norteVexDescription(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexDescription' to null.");
      }
      row.getTable().setString(columnInfo.h, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexDescription' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.h, value);
  }

  @Override
  public int realmGet$norteVexId() {
    proxyState.getRealm$realm().checkIfValid();
    // Key column i holds a long; the cast narrows it to int.
    return (int) proxyState.getRow$realm().getLong(columnInfo.i);
  }

  @Override
  public void realmSet$norteVexId(int value) {
    if (proxyState.isUnderConstruction()) {
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // The throw follows the validity check, so if that check fails, its failure is the one the
    // caller sees.
    throw new RealmException("Primary key field 'norteVexId' cannot be changed after object was created.");
  }

  @Override
  public int realmGet$norteVexLocation() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads column j and narrows it to int.
    return (int) proxyState.getRow$realm().getLong(columnInfo.j);
  }

  @Override
  public void realmSet$norteVexLocation(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // The int widens to long for storage and the getter narrows it back, so any int round-trips
      // unchanged; for example, -1 is stored as -1L and reads as -1.
      row.getTable().setLong(columnInfo.j, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.j, value);
  }

  @Override
  public String realmGet$norteVexTitle() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.k);
  }

  @Override
  public void realmSet$norteVexTitle(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexTitle' to null.");
      }
      row.getTable().setString(columnInfo.k, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexTitle' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.k, value);
  }

  @Override
  public String realmGet$teamHostUserName() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the string in column l.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.l);
  }

  @Override
  public void realmSet$teamHostUserName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'teamHostUserName' to null.");
      }
      row.getTable().setString(columnInfo.l, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'teamHostUserName' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.l, value);
  }

  @Override
  public int realmGet$norteVexSpaceFloor() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads column m and narrows it to int.
    return (int) proxyState.getRow$realm().getLong(columnInfo.m);
  }

  @Override
  public void realmSet$norteVexSpaceFloor(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Writes by object key through the table during construction, because that branch skips the
      // row-level setter.
      row.getTable().setLong(columnInfo.m, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.m, value);
  }

  @Override
  public String realmGet$norteVexSpaceFloorName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.n);
  }

  @Override
  public void realmSet$norteVexSpaceFloorName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexSpaceFloorName' to null.");
      }
      row.getTable().setString(columnInfo.n, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexSpaceFloorName' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.n, value);
  }

  @Override
  public int realmGet$norteVexSpaceGroup() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.o);
  }

  @Override
  public void realmSet$norteVexSpaceGroup(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.o, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.o, value);
  }

  @Override
  public String realmGet$norteVexSpaceGroupName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.p);
  }

  @Override
  public void realmSet$norteVexSpaceGroupName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexSpaceGroupName' to null.");
      }
      row.getTable().setString(columnInfo.p, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexSpaceGroupName' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.p, value);
  }

  @Override
  public int realmGet$norteVexCountry() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.q);
  }

  @Override
  public void realmSet$norteVexCountry(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.q, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.q, value);
  }

  @Override
  public String realmGet$norteVexLocationName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.r);
  }

  @Override
  public void realmSet$norteVexLocationName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexLocationName' to null.");
      }
      row.getTable().setString(columnInfo.r, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexLocationName' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.r, value);
  }

  @Override
  public String realmGet$norteVexWorkSpaceTypeName() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.s);
  }

  @Override
  public void realmSet$norteVexWorkSpaceTypeName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexWorkSpaceTypeName' to null.");
      }
      row.getTable().setString(columnInfo.s, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexWorkSpaceTypeName' to null.");
    }
    proxyState.getRow$realm().setString(columnInfo.s, value);
  }

  @Override
  public int realmGet$norteVexWorkSpaceTypeId() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.t);
  }

  @Override
  public void realmSet$norteVexWorkSpaceTypeId(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.t, row.getObjectKey(), value);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.t, value);
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves each property name to its column key in the DBRNorteVexRecords schema and stores the
   * keys in fields e to t, in the order the properties are declared in
   * createExpectedObjectSchemaInfo. The 16 passed to the constructor equals the number of
   * addColumnDetails calls. Every accessor, copy and insert path reads its column through these
   * fields, so each letter here must match the one those paths use.
   */
  public static f1_2 createColumnInfo(OsSchemaInfo schemaInfo) {
    f1_2 columnInfo = new f1_2(16, true);
    OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DBRNorteVexRecords");
    columnInfo.e = columnInfo.addColumnDetails("inviteesRecordsList", "inviteesRecordsList", objectSchemaInfo);
    columnInfo.f = columnInfo.addColumnDetails("isTeamHost", "isTeamHost", objectSchemaInfo);
    columnInfo.g = columnInfo.addColumnDetails("norteVexDate", "norteVexDate", objectSchemaInfo);
    columnInfo.h = columnInfo.addColumnDetails("norteVexDescription", "norteVexDescription", objectSchemaInfo);
    columnInfo.i = columnInfo.addColumnDetails("norteVexId", "norteVexId", objectSchemaInfo);
    columnInfo.j = columnInfo.addColumnDetails("norteVexLocation", "norteVexLocation", objectSchemaInfo);
    columnInfo.k = columnInfo.addColumnDetails("norteVexTitle", "norteVexTitle", objectSchemaInfo);
    columnInfo.l = columnInfo.addColumnDetails("teamHostUserName", "teamHostUserName", objectSchemaInfo);
    columnInfo.m = columnInfo.addColumnDetails("norteVexSpaceFloor", "norteVexSpaceFloor", objectSchemaInfo);
    columnInfo.n = columnInfo.addColumnDetails("norteVexSpaceFloorName", "norteVexSpaceFloorName", objectSchemaInfo);
    columnInfo.o = columnInfo.addColumnDetails("norteVexSpaceGroup", "norteVexSpaceGroup", objectSchemaInfo);
    columnInfo.p = columnInfo.addColumnDetails("norteVexSpaceGroupName", "norteVexSpaceGroupName", objectSchemaInfo);
    columnInfo.q = columnInfo.addColumnDetails("norteVexCountry", "norteVexCountry", objectSchemaInfo);
    columnInfo.r = columnInfo.addColumnDetails("norteVexLocationName", "norteVexLocationName", objectSchemaInfo);
    columnInfo.s = columnInfo.addColumnDetails("norteVexWorkSpaceTypeName", "norteVexWorkSpaceTypeName", objectSchemaInfo);
    columnInfo.t = columnInfo.addColumnDetails("norteVexWorkSpaceTypeId", "norteVexWorkSpaceTypeId", objectSchemaInfo);
    return columnInfo;
  }

  /**
   * This name is the same string that the schema builder and the lookup in createColumnInfo use
   * for the table.
   */
  public static String getSimpleClassName() {
    return "DBRNorteVexRecords";
  }

  /**
   * Declares 16 properties: the first is a list linking to DBRInviteeRecord and the other fifteen
   * are scalars. The count given to the builder matches the number of calls, and the fourth
   * argument is true for every scalar.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(16, "DBRNorteVexRecords");
    builder.addPersistedLinkProperty("inviteesRecordsList", RealmFieldType.LIST, "DBRInviteeRecord");
    builder.addPersistedProperty("isTeamHost", RealmFieldType.BOOLEAN, false, true);
    builder.addPersistedProperty("norteVexDate", RealmFieldType.DATE, false, true);
    builder.addPersistedProperty("norteVexDescription", RealmFieldType.STRING, false, true);
    // The third argument is true only here. norteVexId is the key every lookup in this class
    // searches by.
    builder.addPersistedProperty("norteVexId", RealmFieldType.INTEGER, true, true);
    builder.addPersistedProperty("norteVexLocation", RealmFieldType.INTEGER, false, true);
    builder.addPersistedProperty("norteVexTitle", RealmFieldType.STRING, false, true);
    builder.addPersistedProperty("teamHostUserName", RealmFieldType.STRING, false, true);
    builder.addPersistedProperty("norteVexSpaceFloor", RealmFieldType.INTEGER, false, true);
    builder.addPersistedProperty("norteVexSpaceFloorName", RealmFieldType.STRING, false, true);
    builder.addPersistedProperty("norteVexSpaceGroup", RealmFieldType.INTEGER, false, true);
    builder.addPersistedProperty("norteVexSpaceGroupName", RealmFieldType.STRING, false, true);
    builder.addPersistedProperty("norteVexCountry", RealmFieldType.INTEGER, false, true);
    builder.addPersistedProperty("norteVexLocationName", RealmFieldType.STRING, false, true);
    builder.addPersistedProperty("norteVexWorkSpaceTypeName", RealmFieldType.STRING, false, true);
    builder.addPersistedProperty("norteVexWorkSpaceTypeId", RealmFieldType.INTEGER, false, true);
    return builder.build();
  }

  @SuppressWarnings("cast")
  public static DBRNorteVexRecords createOrUpdateUsingJsonObject(Realm realm,
      JSONObject json, boolean update) throws JSONException {
    // Names listed here are the ones realmSet$inviteesRecordsList checks during construction. The
    // list holds at most the invitee field.
    final List<String> excludeFields = new ArrayList<String>(1);
    com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(DBRNorteVexRecords.class);
      final RealmSchema realmSchema = realm.getSchema();
      // The lookup uses column i, which createColumnInfo binds to norteVexId.
      long pkColumnIndex = ((f1_2) realmSchema.getColumnInfo(DBRNorteVexRecords.class)).i;
      long rowIndex = Table.NO_MATCH;
      // A null or missing norteVexId skips the lookup, which leaves rowIndex at NO_MATCH, so the
      // creation branch below decides what happens.
      if (!json.isNull("norteVexId")) {
        rowIndex = Table.nativeFindFirstInt(table.getNativePtr(), pkColumnIndex, json.getLong("norteVexId"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The context is set only around the constructor, and the finally clears it even if
        // construction throws, so a later proxy cannot pick up this row.
        try {
          // false plus an empty list means defaults are refused and nothing is excluded, so
          // setters called while this wrapper is being built write nothing.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realmSchema.getColumnInfo(DBRNorteVexRecords.class), false, Collections.<String> emptyList());
          obj = new com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      if (json.has("inviteesRecordsList")) {
        excludeFields.add("inviteesRecordsList");
      }
      if (json.has("norteVexId")) {
        if (json.isNull("norteVexId")) {
          // A norteVexId that is present but null passes null as the primary key. A missing key
          // throws just below instead.
          obj = (com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy) realm.createObjectInternal(DBRNorteVexRecords.class, null, excludeFields);
        } else {
          // The key is supplied at creation, so none of the field writes below touches norteVexId.
          obj = (com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy) realm.createObjectInternal(DBRNorteVexRecords.class, json.getInt("norteVexId"), excludeFields);
        }
      } else {
        // Reached whenever norteVexId is absent, whatever update says, because an absent key also
        // leaves the lookup without a match.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'norteVexId'.");
      }
    }

    // A JSON null clears the link list. An array first empties the stored list and then imports
    // each element, so the stored order follows the array and the earlier links are dropped; an
    // empty array leaves the list empty.
    if (json.has("inviteesRecordsList")) {
      if (json.isNull("inviteesRecordsList")) {
        obj.realmSet$inviteesRecordsList(null);
      } else {
        obj.realmGet$inviteesRecordsList().clear();
        JSONArray array = json.getJSONArray("inviteesRecordsList");
        for (int i = 0; i < array.length(); i++) {
          // Each element is created or updated by the invitee proxy with the same update flag
          // before it is appended.
          DBRInviteeRecord item = com_ixrania_condeco_storage_realm_DBRInviteeRecordRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          obj.realmGet$inviteesRecordsList().add(item);
        }
      }
    }
    // Booleans and numbers throw on a JSON null right here. Strings and the date pass null to the
    // setter, which on this proxy throws the same kind of exception.
    if (json.has("isTeamHost")) {
      if (json.isNull("isTeamHost")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isTeamHost' to null.");
      } else {
        obj.realmSet$isTeamHost((boolean) json.getBoolean("isTeamHost"));
      }
    }
    if (json.has("norteVexDate")) {
      if (json.isNull("norteVexDate")) {
        obj.realmSet$norteVexDate(null);
      } else {
        // A string is parsed with DateUtils.parseDate, and any other value is read as milliseconds
        // since the epoch; for example, 86400000 lands one day after it.
        Object timestamp = json.get("norteVexDate");
        if (timestamp instanceof String) {
          obj.realmSet$norteVexDate(DateUtils.parseDate((String) timestamp));
        } else {
          obj.realmSet$norteVexDate(new Date(json.getLong("norteVexDate")));
        }
      }
    }
    if (json.has("norteVexDescription")) {
      if (json.isNull("norteVexDescription")) {
        // After construction this setter rejects null, so a JSON null here ends the import with
        // IllegalArgumentException.
        obj.realmSet$norteVexDescription(null);
      } else {
        obj.realmSet$norteVexDescription((String) json.getString("norteVexDescription"));
      }
    }
    if (json.has("norteVexLocation")) {
      if (json.isNull("norteVexLocation")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexLocation' to null.");
      } else {
        // getInt also accepts numeric strings and truncates fractions, so 3.9 becomes 3.
        obj.realmSet$norteVexLocation((int) json.getInt("norteVexLocation"));
      }
    }
    if (json.has("norteVexTitle")) {
      if (json.isNull("norteVexTitle")) {
        obj.realmSet$norteVexTitle(null);
      } else {
        obj.realmSet$norteVexTitle((String) json.getString("norteVexTitle"));
      }
    }
    if (json.has("teamHostUserName")) {
      if (json.isNull("teamHostUserName")) {
        obj.realmSet$teamHostUserName(null);
      } else {
        obj.realmSet$teamHostUserName((String) json.getString("teamHostUserName"));
      }
    }
    if (json.has("norteVexSpaceFloor")) {
      if (json.isNull("norteVexSpaceFloor")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexSpaceFloor' to null.");
      } else {
        obj.realmSet$norteVexSpaceFloor((int) json.getInt("norteVexSpaceFloor"));
      }
    }
    if (json.has("norteVexSpaceFloorName")) {
      if (json.isNull("norteVexSpaceFloorName")) {
        obj.realmSet$norteVexSpaceFloorName(null);
      } else {
        obj.realmSet$norteVexSpaceFloorName((String) json.getString("norteVexSpaceFloorName"));
      }
    }
    if (json.has("norteVexSpaceGroup")) {
      if (json.isNull("norteVexSpaceGroup")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexSpaceGroup' to null.");
      } else {
        obj.realmSet$norteVexSpaceGroup((int) json.getInt("norteVexSpaceGroup"));
      }
    }
    if (json.has("norteVexSpaceGroupName")) {
      if (json.isNull("norteVexSpaceGroupName")) {
        obj.realmSet$norteVexSpaceGroupName(null);
      } else {
        obj.realmSet$norteVexSpaceGroupName((String) json.getString("norteVexSpaceGroupName"));
      }
    }
    if (json.has("norteVexCountry")) {
      if (json.isNull("norteVexCountry")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexCountry' to null.");
      } else {
        obj.realmSet$norteVexCountry((int) json.getInt("norteVexCountry"));
      }
    }
    if (json.has("norteVexLocationName")) {
      if (json.isNull("norteVexLocationName")) {
        obj.realmSet$norteVexLocationName(null);
      } else {
        obj.realmSet$norteVexLocationName((String) json.getString("norteVexLocationName"));
      }
    }
    if (json.has("norteVexWorkSpaceTypeName")) {
      if (json.isNull("norteVexWorkSpaceTypeName")) {
        obj.realmSet$norteVexWorkSpaceTypeName(null);
      } else {
        obj.realmSet$norteVexWorkSpaceTypeName((String) json.getString("norteVexWorkSpaceTypeName"));
      }
    }
    if (json.has("norteVexWorkSpaceTypeId")) {
      if (json.isNull("norteVexWorkSpaceTypeId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'norteVexWorkSpaceTypeId' to null.");
      } else {
        obj.realmSet$norteVexWorkSpaceTypeId((int) json.getInt("norteVexWorkSpaceTypeId"));
      }
    }
    // This is the managed proxy, whether it was found or newly created.
    return obj;
  }

  @TargetApi(11)
  public static DBRNorteVexRecords createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    final DBRNorteVexRecords obj = new DBRNorteVexRecords();
    boolean jsonHasPrimaryKey = false;
    // beginObject here and endObject below bracket the object, so each branch must consume exactly
    // one value for the pairing to hold.
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("inviteesRecordsList")) {
        // A null must be consumed with skipValue before the loop continues; otherwise the next
        // nextName would still find the null token pending.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$inviteesRecordsList(null);
        } else {
          // A non-null array starts a fresh list, and the invitee proxy parses each element from
          // the same reader and appends it in array order.
          obj.realmSet$inviteesRecordsList(new RealmList<DBRInviteeRecord>());
          reader.beginArray();
          while (reader.hasNext()) {
            DBRInviteeRecord item = com_ixrania_condeco_storage_realm_DBRInviteeRecordRealmProxy.createUsingJsonStream(realm, reader);
            obj.realmGet$inviteesRecordsList().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("isTeamHost")) {
        // Required numbers and booleans reject a null by throwing without consuming it, while
        // strings and the date consume the null and pass it to the setter.
        if (reader.peek() == JsonToken.NULL) {
          throw s_2.f(reader, "Trying to set non-nullable field 'isTeamHost' to null.");
        } else {
          obj.realmSet$isTeamHost((boolean) reader.nextBoolean());
        }
      } else if (name.equals("norteVexDate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$norteVexDate(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          long timestamp = reader.nextLong();
          // Only timestamps of 0 or more are stored. A value such as -5 is read and discarded, and
          // norteVexDate keeps whatever value the new object had.
          if (timestamp > -1) {
            obj.realmSet$norteVexDate(new Date(timestamp));
          }
        } else {
          // Any other token is read as a string and parsed by DateUtils.parseDate.
          obj.realmSet$norteVexDate((Date) DateUtils.parseDate(reader.nextString()));
        }
      } else if (name.equals("norteVexDescription")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$norteVexDescription(null);
        } else {
          obj.realmSet$norteVexDescription((String) reader.nextString());
        }
      } else if (name.equals("norteVexId")) {
        if (reader.peek() == JsonToken.NULL) {
          throw s_2.f(reader, "Trying to set non-nullable field 'norteVexId' to null.");
        } else {
          obj.realmSet$norteVexId((int) reader.nextInt());
          // The flag is checked after endObject, so norteVexId may appear anywhere among the
          // names.
          jsonHasPrimaryKey = true;
        }
      } else if (name.equals("norteVexLocation")) {
        if (reader.peek() == JsonToken.NULL) {
          throw s_2.f(reader, "Trying to set non-nullable field 'norteVexLocation' to null.");
        } else {
          obj.realmSet$norteVexLocation((int) reader.nextInt());
        }
      } else if (name.equals("norteVexTitle")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$norteVexTitle(null);
        } else {
          obj.realmSet$norteVexTitle((String) reader.nextString());
        }
      } else if (name.equals("teamHostUserName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$teamHostUserName(null);
        } else {
          obj.realmSet$teamHostUserName((String) reader.nextString());
        }
      } else if (name.equals("norteVexSpaceFloor")) {
        if (reader.peek() == JsonToken.NULL) {
          throw s_2.f(reader, "Trying to set non-nullable field 'norteVexSpaceFloor' to null.");
        } else {
          obj.realmSet$norteVexSpaceFloor((int) reader.nextInt());
        }
      } else if (name.equals("norteVexSpaceFloorName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$norteVexSpaceFloorName(null);
        } else {
          obj.realmSet$norteVexSpaceFloorName((String) reader.nextString());
        }
      } else if (name.equals("norteVexSpaceGroup")) {
        if (reader.peek() == JsonToken.NULL) {
          throw s_2.f(reader, "Trying to set non-nullable field 'norteVexSpaceGroup' to null.");
        } else {
          obj.realmSet$norteVexSpaceGroup((int) reader.nextInt());
        }
      } else if (name.equals("norteVexSpaceGroupName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$norteVexSpaceGroupName(null);
        } else {
          obj.realmSet$norteVexSpaceGroupName((String) reader.nextString());
        }
      } else if (name.equals("norteVexCountry")) {
        if (reader.peek() == JsonToken.NULL) {
          throw s_2.f(reader, "Trying to set non-nullable field 'norteVexCountry' to null.");
        } else {
          obj.realmSet$norteVexCountry((int) reader.nextInt());
        }
      } else if (name.equals("norteVexLocationName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$norteVexLocationName(null);
        } else {
          obj.realmSet$norteVexLocationName((String) reader.nextString());
        }
      } else if (name.equals("norteVexWorkSpaceTypeName")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$norteVexWorkSpaceTypeName(null);
        } else {
          obj.realmSet$norteVexWorkSpaceTypeName((String) reader.nextString());
        }
      } else if (name.equals("norteVexWorkSpaceTypeId")) {
        if (reader.peek() == JsonToken.NULL) {
          throw s_2.f(reader, "Trying to set non-nullable field 'norteVexWorkSpaceTypeId' to null.");
        } else {
          obj.realmSet$norteVexWorkSpaceTypeId((int) reader.nextInt());
        }
      } else {
        // skipValue discards the whole value, including any nested object or array.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The key check runs only after the whole object has been consumed. A null norteVexId has
    // already failed earlier, through s_2.f.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'norteVexId'.");
    }
    return (DBRNorteVexRecords) realm.C(obj);
  }

  /**
   * Wraps an existing row in a new proxy: it fills the shared object context, constructs the proxy
   * and clears the context again. The column info comes from otherRealm's schema. Defaults are
   * refused, so setters called during construction write nothing.
   */
  public static com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy newProxyInstance(BaseRealm otherRealm,
      Row row) {
    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(DBRNorteVexRecords.class), false, Collections.<String> emptyList());
    com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy proxy = new com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy();
    objectContext.clear();
    return proxy;
  }

  public static DBRNorteVexRecords copyOrUpdate(Realm realm,
      f1_2 columnInfo, DBRNorteVexRecords object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      final ProxyState realmObjectContext = cachedRealmObject.realmGet$proxyState();
      if (realmObjectContext.getRealm$realm() != null) {
        final BaseRealm otherRealm = realmObjectContext.getRealm$realm();
        // Thread ids are compared first, so a proxy from another thread is rejected even when it
        // points at the same file.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // A matching path means the same file, so the object can be used here directly. A proxy of
        // a different file on this thread falls through and is copied.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    // A hit means this object was reached earlier in the same operation, and the managed result is
    // reused instead of writing a second row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (DBRNorteVexRecords) cachedRealmObject;
    }

    DBRNorteVexRecords realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(DBRNorteVexRecords.class);
      // Update mode looks the row up by norteVexId. Without a match it falls back to a plain copy,
      // and that copy still passes update on to the nested invitees.
      long pkColumnIndex = columnInfo.i;
      long primaryKeyValue = object.realmGet$norteVexId();
      long rowIndex = Table.nativeFindFirstInt(table.getNativePtr(), pkColumnIndex, primaryKeyValue);
      if (rowIndex != Table.NO_MATCH) {
        try {
          context.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy();
          // The found row is cached before update runs, so if an invitee leads back to this
          // object, the cached proxy is used instead of a new pass.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          context.clear();
        }
      } else {
        canUpdate = false;
      }
    }

    if (canUpdate) {
      // update overwrites the found row with the source object's values and returns the proxy
      // created above.
      return update(realm, columnInfo, realmObject, object, cache, flags);
    } else {
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

  public static DBRNorteVexRecords copy(Realm realm,
      f1_2 columnInfo, DBRNorteVexRecords newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (DBRNorteVexRecords) cachedRealmObject;
    }

    Table table = realm.getTable(DBRNorteVexRecords.class);
    // The caller's flags go to the builder unchanged.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addBoolean(columnInfo.f, newObject.realmGet$isTeamHost());
    builder.addDate(columnInfo.g, newObject.realmGet$norteVexDate());
    builder.addString(columnInfo.h, newObject.realmGet$norteVexDescription());
    // The key goes in with the other values, so the row is created already holding norteVexId;
    // copy does no lookup by key before creating it.
    builder.addInteger(columnInfo.i, newObject.realmGet$norteVexId());
    builder.addInteger(columnInfo.j, newObject.realmGet$norteVexLocation());
    builder.addString(columnInfo.k, newObject.realmGet$norteVexTitle());
    builder.addString(columnInfo.l, newObject.realmGet$teamHostUserName());
    builder.addInteger(columnInfo.m, newObject.realmGet$norteVexSpaceFloor());
    builder.addString(columnInfo.n, newObject.realmGet$norteVexSpaceFloorName());
    builder.addInteger(columnInfo.o, newObject.realmGet$norteVexSpaceGroup());
    builder.addString(columnInfo.p, newObject.realmGet$norteVexSpaceGroupName());
    builder.addInteger(columnInfo.q, newObject.realmGet$norteVexCountry());
    builder.addString(columnInfo.r, newObject.realmGet$norteVexLocationName());
    builder.addString(columnInfo.s, newObject.realmGet$norteVexWorkSpaceTypeName());
    builder.addInteger(columnInfo.t, newObject.realmGet$norteVexWorkSpaceTypeId());

    // Create the underlying object and cache it before setting any object/objectlist references
    Row row = builder.createNewObject();
    com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmList<DBRInviteeRecord> inviteesRecordsListList = newObject.realmGet$inviteesRecordsList();
    // A null source list leaves the new row's list untouched. A non-null one replaces it after the
    // clear, keeping the source order.
    if (inviteesRecordsListList != null) {
      RealmList<DBRInviteeRecord> inviteesRecordsListRealmList = realmObjectCopy.realmGet$inviteesRecordsList();
      inviteesRecordsListRealmList.clear();
      for (int i = 0; i < inviteesRecordsListList.size(); i++) {
        DBRInviteeRecord inviteesRecordsListItem = inviteesRecordsListList.get(i);
        DBRInviteeRecord cacheinviteesRecordsList = (DBRInviteeRecord) cache.get(inviteesRecordsListItem);
        if (cacheinviteesRecordsList != null) {
          inviteesRecordsListRealmList.add(cacheinviteesRecordsList);
        } else {
          inviteesRecordsListRealmList.add(com_ixrania_condeco_storage_realm_DBRInviteeRecordRealmProxy.copyOrUpdate(realm, (a1_2) realm.getSchema().getColumnInfo(DBRInviteeRecord.class), inviteesRecordsListItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes one object straight into native columns without building a proxy, and returns its
   * object key. A live proxy of this realm's file returns its own key at once. Invitees are linked
   * before the scalar columns are set, and each goes through the cache, so an invitee listed twice
   * is inserted once. Null strings and a null date are skipped, so those columns keep the values
   * the new row started with.
   */
  public static long insert(Realm realm, DBRNorteVexRecords object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(DBRNorteVexRecords.class);
    long tableNativePtr = table.getNativePtr();
    f1_2 columnInfo = (f1_2) realm.getSchema().getColumnInfo(DBRNorteVexRecords.class);
    long pkColumnIndex = columnInfo.i;
    // Boxed only for throwDuplicatePrimaryKeyException; the lookup and the row creation read the
    // int getter directly.
    Integer primaryKeyValue = object.realmGet$norteVexId();
    // insert never overwrites. An existing row with the same norteVexId throws, and no new row is
    // created.
    if (Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$norteVexId()) != Table.NO_MATCH) {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The row is created with its key in one step. The cache entry follows at once, so an invitee
    // that leads back to this object gets this row's key.
    long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$norteVexId());
    cache.put(object, rowIndex);
    RealmList<DBRInviteeRecord> inviteesRecordsListList = object.realmGet$inviteesRecordsList();
    if (inviteesRecordsListList != null) {
      // Bound to column e of the new row; addRow appends each invitee key in source order.
      OsList inviteesRecordsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.e);
      for (DBRInviteeRecord inviteesRecordsListItem : inviteesRecordsListList) {
        Long cacheItemIndexinviteesRecordsList = cache.get(inviteesRecordsListItem);
        if (cacheItemIndexinviteesRecordsList == null) {
          cacheItemIndexinviteesRecordsList = com_ixrania_condeco_storage_realm_DBRInviteeRecordRealmProxy.insert(realm, inviteesRecordsListItem, cache);
        }
        inviteesRecordsListOsList.addRow(cacheItemIndexinviteesRecordsList);
      }
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$isTeamHost(), false);
    Date realmGet$norteVexDate = object.realmGet$norteVexDate();
    if (realmGet$norteVexDate != null) {
      // getTime gives the milliseconds since the epoch that are stored as the timestamp.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$norteVexDate.getTime(), false);
    }
    String realmGet$norteVexDescription = object.realmGet$norteVexDescription();
    if (realmGet$norteVexDescription != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$norteVexDescription, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$norteVexLocation(), false);
    String realmGet$norteVexTitle = object.realmGet$norteVexTitle();
    if (realmGet$norteVexTitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$norteVexTitle, false);
    }
    String realmGet$teamHostUserName = object.realmGet$teamHostUserName();
    if (realmGet$teamHostUserName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$teamHostUserName, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$norteVexSpaceFloor(), false);
    String realmGet$norteVexSpaceFloorName = object.realmGet$norteVexSpaceFloorName();
    if (realmGet$norteVexSpaceFloorName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$norteVexSpaceFloorName, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$norteVexSpaceGroup(), false);
    String realmGet$norteVexSpaceGroupName = object.realmGet$norteVexSpaceGroupName();
    if (realmGet$norteVexSpaceGroupName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$norteVexSpaceGroupName, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$norteVexCountry(), false);
    String realmGet$norteVexLocationName = object.realmGet$norteVexLocationName();
    if (realmGet$norteVexLocationName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$norteVexLocationName, false);
    }
    String realmGet$norteVexWorkSpaceTypeName = object.realmGet$norteVexWorkSpaceTypeName();
    if (realmGet$norteVexWorkSpaceTypeName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$norteVexWorkSpaceTypeName, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$norteVexWorkSpaceTypeId(), false);
    return rowIndex;
  }

  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(DBRNorteVexRecords.class);
    long tableNativePtr = table.getNativePtr();
    f1_2 columnInfo = (f1_2) realm.getSchema().getColumnInfo(DBRNorteVexRecords.class);
    long pkColumnIndex = columnInfo.i;
    DBRNorteVexRecords object = null;
    while (objects.hasNext()) {
      object = (DBRNorteVexRecords) objects.next();
      // A cached object was handled earlier in this call or by the caller, so it is neither looked
      // up nor written again; passing the same instance twice is harmless.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy objProxy = (RealmObjectProxy) object;
          if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // A proxy of this realm only records its existing key and is not written again.
            cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        Integer primaryKeyValue = object.realmGet$norteVexId();
        // Two objects in one batch with the same norteVexId fail on the second, because the first
        // has already created its row.
        if (Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$norteVexId()) != Table.NO_MATCH) {
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$norteVexId());
        cache.put(object, rowIndex);
        RealmList<DBRInviteeRecord> inviteesRecordsListList = object.realmGet$inviteesRecordsList();
        if (inviteesRecordsListList != null) {
          OsList inviteesRecordsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.e);
          for (DBRInviteeRecord inviteesRecordsListItem : inviteesRecordsListList) {
            Long cacheItemIndexinviteesRecordsList = cache.get(inviteesRecordsListItem);
            if (cacheItemIndexinviteesRecordsList == null) {
              cacheItemIndexinviteesRecordsList = com_ixrania_condeco_storage_realm_DBRInviteeRecordRealmProxy.insert(realm, inviteesRecordsListItem, cache);
            }
            inviteesRecordsListOsList.addRow(cacheItemIndexinviteesRecordsList);
          }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$isTeamHost(), false);
        Date realmGet$norteVexDate = object.realmGet$norteVexDate();
        if (realmGet$norteVexDate != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$norteVexDate.getTime(), false);
        }
        String realmGet$norteVexDescription = object.realmGet$norteVexDescription();
        if (realmGet$norteVexDescription != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$norteVexDescription, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$norteVexLocation(), false);
        String realmGet$norteVexTitle = object.realmGet$norteVexTitle();
        if (realmGet$norteVexTitle != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$norteVexTitle, false);
        }
        String realmGet$teamHostUserName = object.realmGet$teamHostUserName();
        if (realmGet$teamHostUserName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$teamHostUserName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$norteVexSpaceFloor(), false);
        String realmGet$norteVexSpaceFloorName = object.realmGet$norteVexSpaceFloorName();
        if (realmGet$norteVexSpaceFloorName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$norteVexSpaceFloorName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$norteVexSpaceGroup(), false);
        String realmGet$norteVexSpaceGroupName = object.realmGet$norteVexSpaceGroupName();
        if (realmGet$norteVexSpaceGroupName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$norteVexSpaceGroupName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$norteVexCountry(), false);
        String realmGet$norteVexLocationName = object.realmGet$norteVexLocationName();
        if (realmGet$norteVexLocationName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$norteVexLocationName, false);
        }
        String realmGet$norteVexWorkSpaceTypeName = object.realmGet$norteVexWorkSpaceTypeName();
        if (realmGet$norteVexWorkSpaceTypeName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$norteVexWorkSpaceTypeName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$norteVexWorkSpaceTypeId(), false);
      }
    }
  }

  public static long insertOrUpdate(Realm realm, DBRNorteVexRecords object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(DBRNorteVexRecords.class);
    long tableNativePtr = table.getNativePtr();
    f1_2 columnInfo = (f1_2) realm.getSchema().getColumnInfo(DBRNorteVexRecords.class);
    long pkColumnIndex = columnInfo.i;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = object.realmGet$norteVexId();
    // An existing row with this norteVexId is reused, otherwise a new one is created. Unlike
    // insert, a duplicate key never throws here.
    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$norteVexId());
    if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$norteVexId());
    }
    cache.put(object, rowIndex);
    // The OsList is created even when the source list is null, because a null source must still
    // clear the stored links in the else branch.
    OsList inviteesRecordsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.e);
    RealmList<DBRInviteeRecord> inviteesRecordsListList = object.realmGet$inviteesRecordsList();
    // Example: 2 stored links and 2 source invitees overwrite positions 0 and 1 with setRow. 2
    // stored links with 3 source invitees, or with a null source, go through removeAll first.
    if (inviteesRecordsListList != null && inviteesRecordsListList.size() == inviteesRecordsListOsList.size()) {
      // Equal lengths: replace each element in place
      int objects = inviteesRecordsListList.size();
      for (int i = 0; i < objects; i++) {
        DBRInviteeRecord inviteesRecordsListItem = inviteesRecordsListList.get(i);
        Long cacheItemIndexinviteesRecordsList = cache.get(inviteesRecordsListItem);
        if (cacheItemIndexinviteesRecordsList == null) {
          // An uncached invitee is inserted or updated by its own proxy, and the key it returns is
          // linked.
          cacheItemIndexinviteesRecordsList = com_ixrania_condeco_storage_realm_DBRInviteeRecordRealmProxy.insertOrUpdate(realm, inviteesRecordsListItem, cache);
        }
        inviteesRecordsListOsList.setRow(i, cacheItemIndexinviteesRecordsList);
      }
    } else {
      inviteesRecordsListOsList.removeAll();
      if (inviteesRecordsListList != null) {
        for (DBRInviteeRecord inviteesRecordsListItem : inviteesRecordsListList) {
          Long cacheItemIndexinviteesRecordsList = cache.get(inviteesRecordsListItem);
          if (cacheItemIndexinviteesRecordsList == null) {
            cacheItemIndexinviteesRecordsList = com_ixrania_condeco_storage_realm_DBRInviteeRecordRealmProxy.insertOrUpdate(realm, inviteesRecordsListItem, cache);
          }
          inviteesRecordsListOsList.addRow(cacheItemIndexinviteesRecordsList);
        }
      }
    }

    Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$isTeamHost(), false);
    Date realmGet$norteVexDate = object.realmGet$norteVexDate();
    if (realmGet$norteVexDate != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$norteVexDate.getTime(), false);
    } else {
      // Unlike insert, null is written explicitly, which erases a value the existing row already
      // had.
      Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
    }
    String realmGet$norteVexDescription = object.realmGet$norteVexDescription();
    if (realmGet$norteVexDescription != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$norteVexDescription, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$norteVexLocation(), false);
    String realmGet$norteVexTitle = object.realmGet$norteVexTitle();
    if (realmGet$norteVexTitle != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$norteVexTitle, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
    }
    String realmGet$teamHostUserName = object.realmGet$teamHostUserName();
    if (realmGet$teamHostUserName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$teamHostUserName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$norteVexSpaceFloor(), false);
    String realmGet$norteVexSpaceFloorName = object.realmGet$norteVexSpaceFloorName();
    if (realmGet$norteVexSpaceFloorName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$norteVexSpaceFloorName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$norteVexSpaceGroup(), false);
    String realmGet$norteVexSpaceGroupName = object.realmGet$norteVexSpaceGroupName();
    if (realmGet$norteVexSpaceGroupName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$norteVexSpaceGroupName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$norteVexCountry(), false);
    String realmGet$norteVexLocationName = object.realmGet$norteVexLocationName();
    if (realmGet$norteVexLocationName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$norteVexLocationName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
    }
    String realmGet$norteVexWorkSpaceTypeName = object.realmGet$norteVexWorkSpaceTypeName();
    if (realmGet$norteVexWorkSpaceTypeName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$norteVexWorkSpaceTypeName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$norteVexWorkSpaceTypeId(), false);
    return rowIndex;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(DBRNorteVexRecords.class);
    long tableNativePtr = table.getNativePtr();
    f1_2 columnInfo = (f1_2) realm.getSchema().getColumnInfo(DBRNorteVexRecords.class);
    long pkColumnIndex = columnInfo.i;
    DBRNorteVexRecords object = null;
    while (objects.hasNext()) {
      object = (DBRNorteVexRecords) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy objProxy = (RealmObjectProxy) object;
          if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$norteVexId();
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$norteVexId());
        // A missing key creates the row; a found row is reused, and every scalar column below is
        // overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$norteVexId());
        }
        cache.put(object, rowIndex);
        OsList inviteesRecordsListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.e);
        RealmList<DBRInviteeRecord> inviteesRecordsListList = object.realmGet$inviteesRecordsList();
        if (inviteesRecordsListList != null && inviteesRecordsListList.size() == inviteesRecordsListOsList.size()) {
          // Equal lengths: replace each element in place
          int objectCount = inviteesRecordsListList.size();
          for (int i = 0; i < objectCount; i++) {
            DBRInviteeRecord inviteesRecordsListItem = inviteesRecordsListList.get(i);
            Long cacheItemIndexinviteesRecordsList = cache.get(inviteesRecordsListItem);
            if (cacheItemIndexinviteesRecordsList == null) {
              cacheItemIndexinviteesRecordsList = com_ixrania_condeco_storage_realm_DBRInviteeRecordRealmProxy.insertOrUpdate(realm, inviteesRecordsListItem, cache);
            }
            inviteesRecordsListOsList.setRow(i, cacheItemIndexinviteesRecordsList);
          }
        } else {
          inviteesRecordsListOsList.removeAll();
          if (inviteesRecordsListList != null) {
            for (DBRInviteeRecord inviteesRecordsListItem : inviteesRecordsListList) {
              Long cacheItemIndexinviteesRecordsList = cache.get(inviteesRecordsListItem);
              if (cacheItemIndexinviteesRecordsList == null) {
                cacheItemIndexinviteesRecordsList = com_ixrania_condeco_storage_realm_DBRInviteeRecordRealmProxy.insertOrUpdate(realm, inviteesRecordsListItem, cache);
              }
              inviteesRecordsListOsList.addRow(cacheItemIndexinviteesRecordsList);
            }
          }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$isTeamHost(), false);
        Date realmGet$norteVexDate = object.realmGet$norteVexDate();
        if (realmGet$norteVexDate != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$norteVexDate.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$norteVexDescription = object.realmGet$norteVexDescription();
        if (realmGet$norteVexDescription != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$norteVexDescription, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$norteVexLocation(), false);
        String realmGet$norteVexTitle = object.realmGet$norteVexTitle();
        if (realmGet$norteVexTitle != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$norteVexTitle, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$teamHostUserName = object.realmGet$teamHostUserName();
        if (realmGet$teamHostUserName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$teamHostUserName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, object.realmGet$norteVexSpaceFloor(), false);
        String realmGet$norteVexSpaceFloorName = object.realmGet$norteVexSpaceFloorName();
        if (realmGet$norteVexSpaceFloorName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$norteVexSpaceFloorName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$norteVexSpaceGroup(), false);
        String realmGet$norteVexSpaceGroupName = object.realmGet$norteVexSpaceGroupName();
        if (realmGet$norteVexSpaceGroupName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$norteVexSpaceGroupName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$norteVexCountry(), false);
        String realmGet$norteVexLocationName = object.realmGet$norteVexLocationName();
        if (realmGet$norteVexLocationName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$norteVexLocationName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        String realmGet$norteVexWorkSpaceTypeName = object.realmGet$norteVexWorkSpaceTypeName();
        if (realmGet$norteVexWorkSpaceTypeName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$norteVexWorkSpaceTypeName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$norteVexWorkSpaceTypeId(), false);
      }
    }
  }

  public static DBRNorteVexRecords createDetachedCopy(DBRNorteVexRecords realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Past maxDepth the result is null. At exactly maxDepth the object is still copied, but its
    // list is cut off.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    DBRNorteVexRecords unmanagedObject;
    if (cachedObject == null) {
      // Missing cache entry or re-visiting object in detached mode. Create it.
      unmanagedObject = new DBRNorteVexRecords();
      // Save unmanaged object in cache
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (DBRNorteVexRecords) cachedObject.object;
      }
      unmanagedObject = (DBRNorteVexRecords) cachedObject.object;
      // Lowering minDepth before the refill records that this copy now reaches as deep as a visit
      // from currentDepth allows.
      cachedObject.minDepth = currentDepth;
    }

    // Copy object
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // At the limit the list is null rather than empty, so a cut-off list can be told apart from
    // one that has no invitees.
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$inviteesRecordsList(null);
    } else {
      RealmList<DBRInviteeRecord> managedinviteesRecordsListList = realmObject.realmGet$inviteesRecordsList();
      RealmList<DBRInviteeRecord> unmanagedinviteesRecordsListList = new RealmList<DBRInviteeRecord>();
      unmanagedObject.realmSet$inviteesRecordsList(unmanagedinviteesRecordsListList);
      // Each invitee is copied one level deeper with the same cache, so an invitee shared by
      // several records becomes a single unmanaged object.
      int nextDepth = currentDepth + 1;
      int size = managedinviteesRecordsListList.size();
      for (int i = 0; i < size; i++) {
        DBRInviteeRecord item = managedinviteesRecordsListList.get(i);
        DBRInviteeRecord unmanagedItem = com_ixrania_condeco_storage_realm_DBRInviteeRecordRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
        unmanagedinviteesRecordsListList.add(unmanagedItem);
      }
    }
    unmanagedObject.realmSet$isTeamHost(realmObject.realmGet$isTeamHost());
    unmanagedObject.realmSet$norteVexDate(realmObject.realmGet$norteVexDate());
    unmanagedObject.realmSet$norteVexDescription(realmObject.realmGet$norteVexDescription());
    // The key is copied too, so the detached object keeps its norteVexId and matches the same row
    // when it goes through a lookup by key again.
    unmanagedObject.realmSet$norteVexId(realmObject.realmGet$norteVexId());
    unmanagedObject.realmSet$norteVexLocation(realmObject.realmGet$norteVexLocation());
    unmanagedObject.realmSet$norteVexTitle(realmObject.realmGet$norteVexTitle());
    unmanagedObject.realmSet$teamHostUserName(realmObject.realmGet$teamHostUserName());
    unmanagedObject.realmSet$norteVexSpaceFloor(realmObject.realmGet$norteVexSpaceFloor());
    unmanagedObject.realmSet$norteVexSpaceFloorName(realmObject.realmGet$norteVexSpaceFloorName());
    unmanagedObject.realmSet$norteVexSpaceGroup(realmObject.realmGet$norteVexSpaceGroup());
    unmanagedObject.realmSet$norteVexSpaceGroupName(realmObject.realmGet$norteVexSpaceGroupName());
    unmanagedObject.realmSet$norteVexCountry(realmObject.realmGet$norteVexCountry());
    unmanagedObject.realmSet$norteVexLocationName(realmObject.realmGet$norteVexLocationName());
    unmanagedObject.realmSet$norteVexWorkSpaceTypeName(realmObject.realmGet$norteVexWorkSpaceTypeName());
    unmanagedObject.realmSet$norteVexWorkSpaceTypeId(realmObject.realmGet$norteVexWorkSpaceTypeId());

    return unmanagedObject;
  }

  public static DBRNorteVexRecords update(Realm realm, f1_2 columnInfo,
      DBRNorteVexRecords realmObject, DBRNorteVexRecords newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    Table table = realm.getTable(DBRNorteVexRecords.class);
    // Create an object builder and copy fields from the source object
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    RealmList<DBRInviteeRecord> inviteesRecordsListList = newObject.realmGet$inviteesRecordsList();
    if (inviteesRecordsListList != null) {
      RealmList<DBRInviteeRecord> inviteesRecordsListManagedCopy = new RealmList<DBRInviteeRecord>();
      for (int i = 0; i < inviteesRecordsListList.size(); i++) {
        DBRInviteeRecord inviteesRecordsListItem = inviteesRecordsListList.get(i);
        DBRInviteeRecord cacheinviteesRecordsList = (DBRInviteeRecord) cache.get(inviteesRecordsListItem);
        if (cacheinviteesRecordsList != null) {
          inviteesRecordsListManagedCopy.add(cacheinviteesRecordsList);
        } else {
          inviteesRecordsListManagedCopy.add(com_ixrania_condeco_storage_realm_DBRInviteeRecordRealmProxy.copyOrUpdate(realm, (a1_2) realm.getSchema().getColumnInfo(DBRInviteeRecord.class), inviteesRecordsListItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.e, inviteesRecordsListManagedCopy);
    } else {
      // A null source list is passed to the builder as an empty list, not as null.
      builder.addObjectList(columnInfo.e, new RealmList<DBRInviteeRecord>());
    }
    builder.addBoolean(columnInfo.f, newObject.realmGet$isTeamHost());
    builder.addDate(columnInfo.g, newObject.realmGet$norteVexDate());
    builder.addString(columnInfo.h, newObject.realmGet$norteVexDescription());
    // norteVexId is written again with the value the row was found under, so the key stays the
    // same.
    builder.addInteger(columnInfo.i, newObject.realmGet$norteVexId());
    builder.addInteger(columnInfo.j, newObject.realmGet$norteVexLocation());
    builder.addString(columnInfo.k, newObject.realmGet$norteVexTitle());
    builder.addString(columnInfo.l, newObject.realmGet$teamHostUserName());
    builder.addInteger(columnInfo.m, newObject.realmGet$norteVexSpaceFloor());
    builder.addString(columnInfo.n, newObject.realmGet$norteVexSpaceFloorName());
    builder.addInteger(columnInfo.o, newObject.realmGet$norteVexSpaceGroup());
    builder.addString(columnInfo.p, newObject.realmGet$norteVexSpaceGroupName());
    builder.addInteger(columnInfo.q, newObject.realmGet$norteVexCountry());
    builder.addString(columnInfo.r, newObject.realmGet$norteVexLocationName());
    builder.addString(columnInfo.s, newObject.realmGet$norteVexWorkSpaceTypeName());
    builder.addInteger(columnInfo.t, newObject.realmGet$norteVexWorkSpaceTypeId());

    // All the values queued above reach the existing row through this one call.
    builder.updateExistingObject();
    return realmObject;
  }

  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("DBRNorteVexRecords = proxy[");
    stringBuilder.append("{inviteesRecordsList:");
    stringBuilder.append("RealmList<DBRInviteeRecord>[").append(realmGet$inviteesRecordsList().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isTeamHost:");
    stringBuilder.append(realmGet$isTeamHost());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexDate:");
    stringBuilder.append(realmGet$norteVexDate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexDescription:");
    stringBuilder.append(realmGet$norteVexDescription());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexId:");
    stringBuilder.append(realmGet$norteVexId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexLocation:");
    stringBuilder.append(realmGet$norteVexLocation());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexTitle:");
    stringBuilder.append(realmGet$norteVexTitle());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{teamHostUserName:");
    stringBuilder.append(realmGet$teamHostUserName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexSpaceFloor:");
    stringBuilder.append(realmGet$norteVexSpaceFloor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexSpaceFloorName:");
    stringBuilder.append(realmGet$norteVexSpaceFloorName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexSpaceGroup:");
    stringBuilder.append(realmGet$norteVexSpaceGroup());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexSpaceGroupName:");
    stringBuilder.append(realmGet$norteVexSpaceGroupName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexCountry:");
    stringBuilder.append(realmGet$norteVexCountry());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexLocationName:");
    stringBuilder.append(realmGet$norteVexLocationName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexWorkSpaceTypeName:");
    stringBuilder.append(realmGet$norteVexWorkSpaceTypeName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{norteVexWorkSpaceTypeId:");
    stringBuilder.append(realmGet$norteVexWorkSpaceTypeId());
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
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The class check means a plain DBRNorteVexRecords never equals a proxy, even one holding the
    // same values.
    if (o == null || getClass() != o.getClass()) return false;
    com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy aDBRNorteVexRecords = (com_ixrania_condeco_storage_realm_DBRNorteVexRecordsRealmProxy)o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = aDBRNorteVexRecords.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Because versions must match, proxies of the same row taken from different snapshots are
    // unequal, even when their contents are identical.
    if (realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID()) == false) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aDBRNorteVexRecords.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getObjectKey() != aDBRNorteVexRecords.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
