/*
 * Runs one of six Realm write bodies, picked by caseIndex, after casting the three captured values
 * to the types that case expects. Cases 0 and 1 fill fields of a group record, and case 2 merges
 * incoming searchable attributes into DBRPreSelectableAttributes and then builds a query over
 * their ids. Cases 3 and 4 copy reserved desk lists through
 * TeamRepository.toDbNorteVexReservedDesk, and the default case updates or creates the
 * DBRTeamRecords. If a captured value does not match the type its case expects, the cast throws
 * ClassCastException.
 */
package app.booking

import app.model.GroupDeskSettings
import app.model.SearchableAttributes
import org.threeten.bp.format.DateTimeFormatter
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.storage.realm.DBRGroup
import com.ixrania.condeco.storage.realm.DBRGroupDeskSettings
import com.ixrania.condeco.storage.realm.DBRPreSelectableAttributes
import com.ixrania.condeco.storage.realm.DBRNorteVexReservedDeskRecords
import com.ixrania.condeco.storage.realm.DBRTeamRecords
import com.ixrania.condeco.storage.realm.DBRWsType
import com.ixrania.condeco.domain.NorteVexReservedDesks
import io.realm.Realm
import io.realm.X_2
import io.realm.internal.TableQuery

/**
 * Realm write bodies of TeamRepository and the Realm sync tasks; [caseIndex] selects which one runs.
 */
class GroupRealmTask(
    val caseIndex: Int,
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?
) : () -> Any? {
    /**
     * The suppression is needed because case 2 casts capturedA to
     * Collection<SearchableAttributes>, and the element type cannot be checked at runtime because
     * of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        // Only name and wsType are overwritten on the group record; its other fields keep their
        // current values.
        0 -> {
            val clearedGroup = capturedA as DBRGroup
            val group = capturedB as Group
            val userInfo = capturedC as DBRWsType
            clearedGroup.name = group.name
            clearedGroup.wsType = userInfo
            Unit
        }
        1 -> {
            val managedGroup = capturedA as DBRGroup
            val realm = capturedB as Realm
            val classSchedule = capturedC as GroupDeskSettings
            // A new settings object is created on every call, and the result of realm.B on it,
            // rather than the object itself, is what gets assigned to managedGroup.groupSettings.
            val groupDeskSettings = DBRGroupDeskSettings()
            groupDeskSettings.isAllDay = classSchedule.isAllDay
            groupDeskSettings.isAutoBump = classSchedule.isAutoBump
            groupDeskSettings.isAutoCheckIn = classSchedule.isAutoCheckIn
            groupDeskSettings.isCheckInRequired = classSchedule.isCheckInRequired
            groupDeskSettings.canBookForExternalUser = classSchedule.canBookForExternalUser
            groupDeskSettings.canBookForOthers = classSchedule.canBookForOthers
            groupDeskSettings.checkInPeriodPM = classSchedule.checkInPeriodPM
            groupDeskSettings.checkInPeriodAM = classSchedule.checkInPeriodAM
            // Only the check-in start times are converted (to ISO local time text); the AM/PM check-in periods
            // are copied unchanged.
            groupDeskSettings.checkInStartTimeAM = classSchedule.checkInStartTimeAM.format(DateTimeFormatter.ISO_LOCAL_TIME)
            // For example, a start time of 9:30 is stored as "09:30:00", and 9:30:15.5 is stored
            // as "09:30:15.5".
            groupDeskSettings.checkInStartTimePM = classSchedule.checkInStartTimePM.format(DateTimeFormatter.ISO_LOCAL_TIME)
            groupDeskSettings.preventSpecificSpaceRequests = classSchedule.preventSpecificSpaceRequests
            groupDeskSettings.bookBestAvailable = classSchedule.bookBestAvailable
            managedGroup.groupSettings = realm.B(groupDeskSettings)
            Unit
        }
        2 -> {
            // Merge the incoming attributes into the local DB and return the stored attributes with their ids
            val incomingAttrs = capturedA as Collection<SearchableAttributes>
            val realmAttr = capturedB as Realm
            val selfAttrModel = capturedC as TeamRepository
            // Yields one id per incoming attribute, in input order, so an attribute that appears
            // twice in the input also gives its id twice.
            val incomingIds = incomingAttrs.map { remoteAttr ->
                val existing = realmAttr.where(DBRPreSelectableAttributes::class.java)
                    .e("id", remoteAttr.id)
                    .e("wsTypeID", remoteAttr.wsTypeId)
                    .i() as DBRPreSelectableAttributes?

                val attrId = remoteAttr.id
                val isUserDefaultAttr = remoteAttr.isUserDefaultAttribute
                val profileSectionID = remoteAttr.profileSectionID
                val fieldType = remoteAttr.fieldType
                val attrLabel = remoteAttr.label

                // An existing record keeps its id and wsTypeID; only label, fieldType,
                // profileSectionID and isUserDefaultAttribute are replaced.
                if (existing != null) {
                    // Attribute already exists, update fields
                    existing.label = attrLabel
                    existing.fieldType = fieldType
                    existing.profileSectionID = profileSectionID
                    existing.isUserDefaultAttribute = isUserDefaultAttr
                } else {
                    // A new record gets all six fields from the remote attribute before it is
                    // passed to realm.G.
                    val preSelectableAttribute = DBRPreSelectableAttributes()
                    preSelectableAttribute.id = attrId
                    preSelectableAttribute.wsTypeID = remoteAttr.wsTypeId
                    preSelectableAttribute.fieldType = fieldType
                    preSelectableAttribute.profileSectionID = profileSectionID
                    preSelectableAttribute.label = attrLabel
                    preSelectableAttribute.isUserDefaultAttribute = isUserDefaultAttr
                    realmAttr.G(preSelectableAttribute)
                }
                // The id is returned whether the record was updated or created, so the id list
                // covers every incoming attribute.
                attrId
            }
            val idArray = incomingIds.toTypedArray()
            val query = realmAttr.where(DBRPreSelectableAttributes::class.java)
            val baseRealm = query.a
            baseRealm.n()
            val tableQuery = query.b
            tableQuery.g()
            baseRealm.n()
            // Restrict the query to the collected ids, or match nothing when there are none
            if (idArray.isNotEmpty()) {
                val values = arrayOfNulls<X_2>(idArray.size)
                for (index in idArray.indices) {
                    values[index] = X_2.e(idArray[index])
                }
                val keyPathMapping = baseRealm.w().e
                val fieldName = TableQuery.e("id")
                tableQuery.a()
                // The first flag makes tableQuery.h run between values but not before the first
                // one; for ids [4, 7, 9] it runs twice.
                var first = true
                for (value in values) {
                    if (!first) {
                        tableQuery.h()
                    }
                    if (value == null) {
                        tableQuery.i(keyPathMapping, TableQuery.e(fieldName) + " = NULL")
                        tableQuery.f0 = false
                    } else {
                        tableQuery.d(keyPathMapping, fieldName, value)
                    }
                    first = false
                }
                tableQuery.c()
                tableQuery.f0 = false
            } else {
                baseRealm.n()
                tableQuery.i(null, "FALSEPREDICATE")
                tableQuery.f0 = false
            }
            // The value of this chain becomes the return value of case 2.
            query.g().a()
        }
        3 -> {
            val realmDBRTDR = capturedA as DBRNorteVexReservedDeskRecords
            val norteVexReservedDesks = capturedB as NorteVexReservedDesks
            val selfTDR = capturedC as TeamRepository

            // The list is cleared first so that the record ends up holding exactly the converted
            // incoming desks; without the clear, old desks would stay alongside the new ones.
            realmDBRTDR.reservedDeskList.clear()

            // map is used only for its side effect of adding each desk; the list of results it
            // builds is discarded.
            norteVexReservedDesks.reservedDeskList.map { reserveDesk ->
                realmDBRTDR.reservedDeskList.add(selfTDR.toDbNorteVexReservedDesk(reserveDesk))
            }
            Unit
        }
        4 -> {
            val realmTDRDR = capturedA as Realm
            val norteVexReservedDesksItem = capturedB as NorteVexReservedDesks
            val selfTDRDR = capturedC as TeamRepository
            // Unlike case 3, this case looks up no existing record: it builds a fresh one from the
            // ids, location, floor and group, converts each desk, and passes the record to
            // realm.G.
            val norteVexReservedDeskRecords = DBRNorteVexReservedDeskRecords()
            norteVexReservedDeskRecords.norteVexId = norteVexReservedDesksItem.norteVexId
            norteVexReservedDeskRecords.locationId = norteVexReservedDesksItem.locationId
            norteVexReservedDeskRecords.floorNum = norteVexReservedDesksItem.floorNum
            norteVexReservedDeskRecords.groupId = norteVexReservedDesksItem.groupId
            norteVexReservedDesksItem.reservedDeskList.map { reserveDesk ->
                norteVexReservedDeskRecords.reservedDeskList.add(selfTDRDR.toDbNorteVexReservedDesk(reserveDesk))
            }
            realmTDRDR.G(norteVexReservedDeskRecords)
            Unit
        }
        else -> {
            val realmTR = capturedA as Realm
            val selfTR = capturedB as TeamRepository
            val teamRecords = capturedC as TeamRecords
            val teamRealmResults = realmTR.where(DBRTeamRecords::class.java).i() as DBRTeamRecords?
            if (teamRealmResults != null) {
                // Members are cleared before updateTeamRecords, so the record holds only the
                // incoming members.
                teamRealmResults.teamMembers.clear()
                teamRealmResults.teamMembers.n()
                selfTR.updateTeamRecords(teamRealmResults, teamRecords, realmTR)
                // When the incoming records have no members, the stored record is deleted right
                // after being updated.
                if (teamRecords.teamMembers.isEmpty()) {
                    teamRealmResults.deleteFromRealm()
                }
                teamRealmResults
            } else {
                // When no record is stored yet, a new one is filled through updateTeamRecords
                // before being passed to realm.G, and the case returns Unit.
                val newTeamRecords = DBRTeamRecords()
                selfTR.updateTeamRecords(newTeamRecords, teamRecords, realmTR)
                realmTR.G(newTeamRecords)
                Unit
            }
        }
    }
}
