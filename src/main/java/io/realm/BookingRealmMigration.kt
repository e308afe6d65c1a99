/*
 * Upgrades the stored booking database schema step by step when Realm reports that the version on
 * disk differs from the schema version the code expects. onMigrationNeeded wraps the shared Realm
 * in a DynamicRealm and reads its schema. It then runs a chain of version checks: each matched
 * step edits classes and raises the local oldVersion, so the next check can match. Later steps
 * depend on fields that earlier steps add and fill, such as the startDate key in step 6. A step
 * that cannot find a class it requires throws IllegalStateException, and a final check throws when
 * the chain ends short of newVersion.
 */
package io.realm

import app.booking.DefaultRealmProvider
import app.tasks.DbCallback
import io.realm.internal.OsSharedRealm
import java.util.Date
import app.logging.AppLogger
import logging.LogFactory

/**
 * Realm's migration callback; the provider passed in is kept as the owner property.
 */
class BookingRealmMigration(owner: DefaultRealmProvider) : OsSharedRealm.MigrationCallback {
    /**
     * Worked example: oldVersion 9 and newVersion 12 run the steps for 9, 10 and 11, which leaves
     * oldVersion at 12, so the final check passes. With newVersion 13 the chain stops at 12 and
     * throws "Migration missing from v12 to v13". An oldVersion with no matching step, such as 0,
     * also reaches that throw. An oldVersion above newVersion matches no step and returns without
     * changes.
     */
    override fun onMigrationNeeded(sharedRealm: OsSharedRealm, oldVersion: Long, newVersion: Long) {
        // A local copy so each step can advance it; the steps are separate ifs, not else-ifs, so
        // one call can run many of them in a row.
        var oldVersion = oldVersion
        // Every step edits this one schema object, so a class created in one step can be found by
        // a get in a later step of the same call.
        var realmSchema: RealmSchema = DynamicRealm(sharedRealm).getSchema()
        // Equal versions mean there is nothing to migrate.
        if (oldVersion != newVersion) {
            // Each step upgrades the schema by one version, in order, until newVersion is reached.
            if (oldVersion == 1L) {
                val dbrBooking: RealmObjectSchema? = realmSchema.get("DBRBooking")
                if (dbrBooking != null) {
                    // In Kotlin, Boolean::class.java is the primitive boolean class, so this field
                    // is non-nullable without a REQUIRED attribute; rows already stored receive
                    // Realm's default value.
                    dbrBooking.addField("isQrCodeEnabled", Boolean::class.java)
                    val dbrRoomBooking: RealmObjectSchema? = realmSchema.get("DBRoomBooking")
                    if (dbrRoomBooking != null) {
                        dbrRoomBooking.addField("isQrCodeEnabled", Boolean::class.java)
                        LogFactory.logger.d("migrations")
                        AppLogger.flush()
                        // The version is advanced only inside the success branch, and that is what
                        // lets the v2 check below match in the same call.
                        oldVersion++
                    } else {
                        // Throwing ends the whole migration at this step, so no later step runs.
                        throw IllegalStateException("Table DBRoomBooking couldn't be found")
                    }
                } else {
                    throw IllegalStateException("Table DBRBooking couldn't be found")
                }
            }
            if (oldVersion == 2L) {
                val dbrBooking2: RealmObjectSchema? = realmSchema.get("DBRBooking")
                if (dbrBooking2 != null) {
                    // REQUIRED makes the String non-nullable, so rows already stored get a
                    // non-null default instead of null.
                    dbrBooking2.addField("floorName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                    dbrBooking2.addField("locationName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                    dbrBooking2.addField("groupName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                    dbrBooking2.addField("wsTypeName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                    val dbrRoomBooking2: RealmObjectSchema? = realmSchema.get("DBRoomBooking")
                    if (dbrRoomBooking2 != null) {
                        dbrRoomBooking2.addField("wsTypeName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrRoomBooking2.addField("floorName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrRoomBooking2.addField("locationName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrRoomBooking2.addField("permissionAllowed", Boolean::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrRoomBooking2.addField("floorId", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrRoomBooking2.addField("locationId", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrRoomBooking2.addField("countryId", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        LogFactory.logger.d("migrations")
                        AppLogger.flush()
                        oldVersion++
                    } else {
                        throw IllegalStateException("Table DBRoomBooking couldn't be found")
                    }
                } else {
                    throw IllegalStateException("Table DBRBooking couldn't be found")
                }
            }
            if (oldVersion == 3L) {
                val dbrBooking3: RealmObjectSchema? = realmSchema.get("DBRBooking")
                if (dbrBooking3 != null) {
                    dbrBooking3.addField("bookMultipleDesk", Boolean::class.java)
                    LogFactory.logger.d("migrations")
                    AppLogger.flush()
                    oldVersion++
                } else {
                    throw IllegalStateException("Table DBRBooking couldn't be found")
                }
            }
            if (oldVersion == 4L) {
                val dbrRoomBooking3: RealmObjectSchema? = realmSchema.get("DBRoomBooking")
                if (dbrRoomBooking3 != null) {
                    dbrRoomBooking3.addField("editMiniSyncBooking", Boolean::class.java)
                    LogFactory.logger.d("migrations")
                    AppLogger.flush()
                    oldVersion++
                } else {
                    throw IllegalStateException("Table DBRoomBooking couldn't be found")
                }
            }
            if (oldVersion == 5L) {
                val dbrBooking4: RealmObjectSchema? = realmSchema.get("DBRBooking")
                if (dbrBooking4 != null) {
                    dbrBooking4.addField("bookingStartDate", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                    dbrBooking4.addField("bookingEndDate", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                    val dbrUserOfficeRecords: RealmObjectSchema? = realmSchema.get("DBRUserOfficeRecords")
                    if (dbrUserOfficeRecords != null) {
                        // The field must exist before the transform below writes into it.
                        dbrUserOfficeRecords.addField("startDate", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        // Each existing row gets the day of its startDateTime, not the shared empty
                        // default, so the startDate key of step 6 finds distinct values.
                        dbrUserOfficeRecords.transform(DbCallback(12))
                        // These fields are added after the transform, so the callback runs before
                        // locationId, locationName and myTeamSize exist, and before endDateTime
                        // and userOfficeRecordId are removed.
                        dbrUserOfficeRecords.addField("locationId", Integer.TYPE)
                        dbrUserOfficeRecords.addField("locationName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        // removeField drops the column together with its stored values; anything
                        // the transform needs from these columns has to be read before this point.
                        dbrUserOfficeRecords.removeField("endDateTime")
                        dbrUserOfficeRecords.removeField("userOfficeRecordId")
                        dbrUserOfficeRecords.addField("myTeamSize", Integer.TYPE)
                        // create adds a new class and throws if a class with this name already
                        // exists, so this step cannot run again on a schema that already holds it.
                        val dbrTeamMemberOfficeRecords: RealmObjectSchema = realmSchema.create("DBRTeamMemberOfficeRecords")
                        dbrTeamMemberOfficeRecords.addField("attendanceType", Integer.TYPE)
                        dbrTeamMemberOfficeRecords.addField("firstName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrTeamMemberOfficeRecords.addField("lastName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrTeamMemberOfficeRecords.addField("locationId", Integer.TYPE)
                        dbrTeamMemberOfficeRecords.addField("locationName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrTeamMemberOfficeRecords.addField("source", Integer.TYPE)
                        dbrTeamMemberOfficeRecords.addField("startDateTime", Date::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrTeamMemberOfficeRecords.addField("userId", Integer.TYPE)
                        dbrTeamMemberOfficeRecords.addField("userOfficeRecordId", Integer.TYPE)
                        // The target class must be created before a list field can point at it;
                        // each office record can then link to many team member records.
                        dbrUserOfficeRecords.addRealmListField("teamMemberOfficeRecords", dbrTeamMemberOfficeRecords)
                        val dbrTeamRecords: RealmObjectSchema = realmSchema.create("DBRTeamRecords")
                        dbrTeamRecords.addField("teamId", Integer.TYPE)
                        dbrTeamRecords.addField("isDefaultTeam", Boolean::class.java)
                        dbrTeamRecords.addField("teamName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        val dbrTeamMember: RealmObjectSchema = realmSchema.create("DBRTeamMember")
                        dbrTeamMember.addField("userId", Integer.TYPE)
                        dbrTeamMember.addField("firstName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrTeamMember.addField("lastName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        dbrTeamMember.addField("email", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                        // Same order as for teamMemberOfficeRecords: the member class exists
                        // before the list that refers to it.
                        dbrTeamRecords.addRealmListField("teamMembers", dbrTeamMember)
                        LogFactory.logger.d("migrations")
                        AppLogger.flush()
                        oldVersion++
                    } else {
                        throw IllegalStateException("Table DBRUserOfficeRecords couldn't be found")
                    }
                } else {
                    throw IllegalStateException("Table DBRBooking couldn't be found")
                }
            }
            if (oldVersion == 6L) {
                // The classes here are created without depending on any existing class. The two
                // lookups below skip a missing class instead of throwing, so the version still
                // advances.
                val dbrNorteVexRecords: RealmObjectSchema = realmSchema.create("DBRNorteVexRecords")
                dbrNorteVexRecords.addField("isTeamHost", Boolean::class.java)
                dbrNorteVexRecords.addField("norteVexDate", Date::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexRecords.addField("norteVexDescription", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexRecords.addField("norteVexId", Integer.TYPE, *arrayOf(FieldAttribute.INDEXED))
                dbrNorteVexRecords.addField("norteVexLocation", Integer.TYPE)
                dbrNorteVexRecords.addField("norteVexTitle", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexRecords.addField("teamHostUserName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexRecords.addField("norteVexSpaceFloor", Integer.TYPE)
                dbrNorteVexRecords.addField("norteVexSpaceFloorName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexRecords.addField("norteVexSpaceGroup", Integer.TYPE)
                dbrNorteVexRecords.addField("norteVexSpaceGroupName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexRecords.addField("norteVexCountry", Integer.TYPE)
                dbrNorteVexRecords.addField("norteVexLocationName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexRecords.addField("norteVexWorkSpaceTypeName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexRecords.addField("norteVexWorkSpaceTypeId", Integer.TYPE)
                // The class is new and holds no rows, so no duplicate norteVexId values can block
                // the key; it is added last, once the field exists.
                dbrNorteVexRecords.addPrimaryKey("norteVexId")
                val dbrInviteeRecords: RealmObjectSchema = realmSchema.create("DBRInviteeRecord")
                dbrInviteeRecords.addField("firstName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrInviteeRecords.addField("lastName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrInviteeRecords.addField("invitationStatus", Integer.TYPE)
                dbrInviteeRecords.addField("norteVexId", Integer.TYPE)
                dbrInviteeRecords.addField("userId", Integer.TYPE)
                dbrInviteeRecords.addField("isTeamHost", Boolean::class.java)
                dbrInviteeRecords.addField("isCurrentUser", Boolean::class.java)
                dbrNorteVexRecords.addRealmListField("inviteesRecordsList", dbrInviteeRecords)
                val dbrNorteVexReservedDeskRecords: RealmObjectSchema = realmSchema.create("DBRNorteVexReservedDeskRecords")
                dbrNorteVexReservedDeskRecords.addField("norteVexId", Integer.TYPE)
                dbrNorteVexReservedDeskRecords.addField("locationId", Integer.TYPE)
                dbrNorteVexReservedDeskRecords.addField("floorNum", Integer.TYPE)
                dbrNorteVexReservedDeskRecords.addField("groupId", Integer.TYPE)
                val dbrNorteVexReservedDesk: RealmObjectSchema = realmSchema.create("DBRNorteVexReservedDesk")
                dbrNorteVexReservedDesk.addField("deskId", Integer.TYPE)
                dbrNorteVexReservedDesk.addField("deskStatus", Integer.TYPE)
                dbrNorteVexReservedDesk.addField("deskName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexReservedDesk.addField("userId", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexReservedDesk.addField("firstName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexReservedDesk.addField("lastName", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbrNorteVexReservedDeskRecords.addRealmListField("reservedDeskList", dbrNorteVexReservedDesk)
                val dbrUserOfficeRecords2: RealmObjectSchema? = realmSchema.get("DBRUserOfficeRecords")
                if (dbrUserOfficeRecords2 != null) {
                    // Rows stored before step 5 hold the day that step 5 filled in, one
                    // record a day.
                    dbrUserOfficeRecords2.addPrimaryKey("startDate")
                }
                val dbrBooking5: RealmObjectSchema? = realmSchema.get("DBRBooking")
                if (dbrBooking5 != null) {
                    dbrBooking5.addField("bId", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                    // This runs between adding bId and making it the key. Every existing row
                    // starts with the same default bId, and a primary key needs a distinct value
                    // in each row, so adding the key before the transform would fail once two
                    // bookings exist.
                    dbrBooking5.transform(DbCallback(8))
                    dbrBooking5.addPrimaryKey("bId")
                }
                LogFactory.logger.d("migrations")
                AppLogger.flush()
                oldVersion++
            }
            if (oldVersion == 7L) {
                val dbrUserOfficeRecords3: RealmObjectSchema? = realmSchema.get("DBRUserOfficeRecords")
                if (dbrUserOfficeRecords3 != null) {
                    // Realm allows one primary key per class, so the startDate key from step 6 is
                    // removed before recordID can take its place; addPrimaryKey would fail while
                    // it remains.
                    dbrUserOfficeRecords3.removePrimaryKey()
                    dbrUserOfficeRecords3.addField("recordID", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                    // Same order as for bId in step 6: the transform runs over every row before
                    // the key is added, because all rows start with the same default recordID.
                    dbrUserOfficeRecords3.transform(DbCallback(9))
                    dbrUserOfficeRecords3.addPrimaryKey("recordID")
                }
                LogFactory.logger.d("migrations")
                AppLogger.flush()
                oldVersion++
            }
            if (oldVersion == 8L) {
                val dbSelfCertificationContent: RealmObjectSchema = realmSchema.create("DBSelfCertificationContent")
                dbSelfCertificationContent.addField("selfCertificationContent", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbSelfCertificationContent.addField("selfCertificationDisagreeContent", String::class.java, *arrayOf(FieldAttribute.REQUIRED))
                dbSelfCertificationContent.addField("locationId", Integer.TYPE)
                LogFactory.logger.d("migrations")
                AppLogger.flush()
                oldVersion++
            }
            if (oldVersion == 9L) {
                val dbrBooking6: RealmObjectSchema? = realmSchema.get("DBRBooking")
                if (dbrBooking6 != null) {
                    dbrBooking6.addField("deskType", Integer.TYPE)
                    LogFactory.logger.d("migrations")
                    AppLogger.flush()
                    oldVersion++
                } else {
                    throw IllegalStateException("Table DBRBooking couldn't be found")
                }
            }
            if (oldVersion == 10L) {
                // Step 10 needs three classes. The version advances only when all of them are
                // found, and a missing one throws with its name.
                val dbrTeamMember2: RealmObjectSchema? = realmSchema.get("DBRTeamMember")
                if (dbrTeamMember2 != null) {
                    dbrTeamMember2.addField("attendanceType", Integer.TYPE)
                    // The attribute is passed directly rather than through a spread array; both
                    // forms fill the same vararg.
                    dbrTeamMember2.addField("locationName", String::class.java, FieldAttribute.REQUIRED)
                    dbrTeamMember2.addField("isHideDeskAndWorkStatus", Boolean::class.java)
                    val dbrFloorResources: RealmObjectSchema? = realmSchema.get("DBRFloorResources")
                    if (dbrFloorResources != null) {
                        dbrFloorResources.addField("status", Integer.TYPE)
                        dbrFloorResources.addField("name", String::class.java, FieldAttribute.REQUIRED)
                        dbrFloorResources.addField("isWorkplace", Boolean::class.java)
                        dbrFloorResources.addField("isBestMatch", Boolean::class.java)
                        dbrFloorResources.addField("wsTypeId", Integer.TYPE)
                        dbrFloorResources.addField("wsTypeName", String::class.java, FieldAttribute.REQUIRED)
                        // This class is created only inside the DBRFloorResources branch. If
                        // DBRGroupDeskSettings is missing afterwards, the step still throws.
                        val dbDeskAttribute: RealmObjectSchema = realmSchema.create("DBDeskAttribute")
                        dbDeskAttribute.addField("id", Integer.TYPE)
                        dbDeskAttribute.addField("name", String::class.java, FieldAttribute.REQUIRED)
                        dbrFloorResources.addRealmListField("attributes", dbDeskAttribute)
                        val dbrGroupDeskSettings: RealmObjectSchema? = realmSchema.get("DBRGroupDeskSettings")
                        if (dbrGroupDeskSettings != null) {
                            dbrGroupDeskSettings.addField("preventSpecificSpaceRequests", Boolean::class.java)
                            dbrGroupDeskSettings.addField("bookBestAvailable", Boolean::class.java)
                            LogFactory.logger.d("migrations")
                            AppLogger.flush()
                            oldVersion++
                        } else {
                            throw IllegalStateException("Table DBRGroupDeskSettings couldn't be found")
                        }
                    } else {
                        throw IllegalStateException("Table DBRFloorResources couldn't be found")
                    }
                } else {
                    throw IllegalStateException("Table DBRTeamMember couldn't be found")
                }
            }
            if (oldVersion == 11L) {
                val dbLocation: RealmObjectSchema? = realmSchema.get("DBLocation")
                if (dbLocation != null) {
                    // DBLocation is checked first, so if it is missing, DBRLocation is never
                    // changed.
                    dbLocation.addField("assetURL", String::class.java, FieldAttribute.REQUIRED)
                    val dbrLocation: RealmObjectSchema? = realmSchema.get("DBRLocation")
                    if (dbrLocation != null) {
                        dbrLocation.addField("assetURL", String::class.java, FieldAttribute.REQUIRED)
                        LogFactory.logger.d("migrations")
                        AppLogger.flush()
                        oldVersion++
                    } else {
                        throw IllegalStateException("Table DBRLocation couldn't be found")
                    }
                } else {
                    throw IllegalStateException("Table DBLocation couldn't be found")
                }
            }
            // Reached after the last known step. If no step matched, or the chain stopped early,
            // oldVersion is still below newVersion and the message names the gap.
            if (oldVersion < newVersion) {
                throw IllegalStateException("Migration missing from v$oldVersion to v$newVersion")
            }
        }
    }

    /**
     * The provider that created this callback, exposed as a read-only property.
     */
    val owner: DefaultRealmProvider = owner
}
