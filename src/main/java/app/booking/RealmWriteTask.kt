/*
 * Copies one domain or model object into Realm storage objects, with kind choosing both the
 * expected types of target and source and the action taken. Some kinds overwrite fields of an
 * existing stored record in place. Some build a new record and pass it to G on a Realm given as
 * target. Others build a child record, set its back-reference to the parent target and add it to
 * that parent's list. The work runs when the task is invoked as a () -> Unit, and a kind paired
 * with the wrong target or source types fails with a ClassCastException.
 */
package app.booking

import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.storage.realm.DBDeskAttribute
import com.ixrania.condeco.storage.realm.DBRColleague
import com.ixrania.condeco.storage.realm.DBRCountry
import com.ixrania.condeco.storage.realm.DBRFloor
import com.ixrania.condeco.storage.realm.DBRFloorPlan
import com.ixrania.condeco.storage.realm.DBRFloorResources
import com.ixrania.condeco.storage.realm.DBRGroup
import com.ixrania.condeco.storage.realm.DBRGroupDeskSettings
import com.ixrania.condeco.storage.realm.DBRGroupSettingsWithRestrictions
import com.ixrania.condeco.storage.realm.DBRLocation
import com.ixrania.condeco.storage.realm.DBRProfileSections
import com.ixrania.condeco.storage.realm.DBRSearchableAttributes
import com.ixrania.condeco.storage.realm.DBRWsType
import com.ixrania.condeco.storage.realm.DBSelfCertificationContent
import app.model.FloorPlan
import app.model.GroupDeskSettings
import app.model.GroupSettingsWithRestrictions
import app.model.ProfileSections
import app.model.SearchableAttributes
import app.model.SelfCertificationData
import org.threeten.bp.format.DateTimeFormatter
import app.model.WSType2
import io.realm.Realm
import java.util.Date

// kind selects which entity is copied from source into target
internal class RealmWriteTask(
    private val kind: Int,
    private val target: Any,
    private val source: Any
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 to 17 are matched exactly; every other value, including negatives, falls to the
        // last branch, which expects a DBRLocation and a WSType2.
        when (kind) {
            // Refreshes an existing colleague: userId stays unchanged and accessTime is reset to
            // the current time on every call.
            0 -> {
                val dbr = target as DBRColleague
                val c = source as Colleague
                dbr.name = c.name
                dbr.email = c.email
                dbr.accessTime = Date()
            }
            // Creates a colleague record whose userId comes from the domain id, stamped with the
            // current time.
            1 -> with(target as Realm) {
                val c = source as Colleague
                val x = DBRColleague().apply {
                    userId = c.id
                    name = c.name
                    email = c.email
                    accessTime = Date()
                }
                G(x)
            }
            // Only the name is updated; the country id and its locations are left untouched.
            2 -> {
                val dbr = target as DBRCountry
                val c = source as Country
                dbr.name = c.name
            }
            3 -> with(target as Realm) {
                val c = source as Country
                val x = DBRCountry().apply {
                    id = c.id
                    name = c.name
                }
                G(x)
            }
            4 -> {
                val dbr = target as DBRFloor
                val f = source as Floor
                dbr.name = f.name
                dbr.floorNum = f.floorNum
            }
            // Builds a new floor, sets its group back-reference and appends it to the group's
            // floors, so the link exists from both sides.
            5 -> {
                val dbrGroup = target as DBRGroup
                val f = source as Floor
                val dbrFloor = DBRFloor().apply {
                    id = f.id
                    name = f.name
                    floorNum = f.floorNum
                    this.group = dbrGroup
                }
                dbrGroup.floors.add(dbrFloor)
            }
            6 -> {
                val x = target as DBRFloorPlan
                val c = source as FloorPlan
                x.floorNumber = c.floorNumber
                x.path = c.path
                x.coordinates.n()
                // Existing resources are removed before the rebuilt list is added, so repeated
                // calls leave exactly one entry per coordinate instead of accumulating duplicates.
                x.coordinates.clear()

                // Uses the same field mapping as FloorPlanSaveTask, so a change to one mapping
                // affects stored resources only on that path.
                val resources = c.coordinates.map { coord ->
                    DBRFloorResources().apply {
                        id = coord.id.toInt()
                        xPos = coord.xPos
                        yPos = coord.yPos
                        status = coord.status.ordinal
                        isWorkplace = coord.isWorkplace
                        wsTypeName = coord.wsTypeName
                        wsTypeId = coord.wsTypeId
                        name = coord.name
                        this.attributes.addAll(coord.attributes.map { a ->
                            DBDeskAttribute(a.id, a.name)
                        })
                    }
                }
                x.coordinates.addAll(resources)
            }
            // Creates a group under this workplace type, setting its wsType back-reference before
            // adding it to groups.
            7 -> with(target as DBRWsType) {
                val c = source as Group
                val dbr = DBRGroup().apply {
                    id = c.id
                    name = c.name
                    this.wsType = this@with
                }
                groups.add(dbr)
            }
            8 -> with(target as DBRGroupDeskSettings) {
                val c = source as GroupDeskSettings
                isAllDay = c.isAllDay
                isAutoCheckIn = c.isAutoCheckIn
                isCheckInRequired = c.isCheckInRequired
                canBookForExternalUser = c.canBookForExternalUser
                canBookForOthers = c.canBookForOthers
                checkInPeriodPM = c.checkInPeriodPM
                checkInPeriodAM = c.checkInPeriodAM
                // Start times are stored as text via ISO_LOCAL_TIME; for example, a time of 9:30
                // becomes "09:30:00".
                checkInStartTimeAM = c.checkInStartTimeAM.format(DateTimeFormatter.ISO_LOCAL_TIME)
                checkInStartTimePM = c.checkInStartTimePM.format(DateTimeFormatter.ISO_LOCAL_TIME)
                preventSpecificSpaceRequests = c.preventSpecificSpaceRequests
                bookBestAvailable = c.bookBestAvailable
            }
            9 -> with(target as DBRGroupSettingsWithRestrictions) {
                val c = source as GroupSettingsWithRestrictions
                // The period type is stored by enum ordinal, so its numeric value depends on the
                // order of that enum's constants.
                periodType = c.periodType.ordinal
                periodValue = c.periodValue
                canBookMultipleDesks = c.canBookMultipleDesks
                includeWeekEnds = c.includeWeekEnds
                hasRolloverWeekStarted = c.hasRolloverWeekStarted
                maxSelectableWeeks = c.maxSelectableWeeks
                maxSlotsPerWeek = c.maxSlotsPerWeek
                maxSlotsPerMonth = c.maxSlotsPerMonth
            }
            // Updates a location in place; id, latitude, longitude and country are set only when
            // the location is created under kind 11.
            10 -> with(target as DBRLocation) {
                val c = source as Location
                name = c.name
                // The time zone is kept as its id string rather than as a zone object.
                timeZoneId = c.timeZone.id
                enableSelfCertification = c.enableSelfCertification
                this.assetURL =  c.assetURL
            }
            // Creates a location under this country with coordinates and a country back-reference,
            // then adds it to locations.
            11 -> with(target as DBRCountry) {
                val c = source as Location
                val dbrLocation = DBRLocation().apply {
                    id = c.id
                    name = c.name
                    timeZoneId = c.timeZone.id
                    latitude = c.latitude
                    longitude = c.longitude
                    country = this@with
                    enableSelfCertification = c.enableSelfCertification
                    this.assetURL =  c.assetURL
                }
                locations.add(dbrLocation)
            }
            12 -> with(target as DBRProfileSections) {
                val c = source as ProfileSections
                // Only the name is refreshed; the id assigned at creation under kind 13 stays.
                name = c.name
            }
            13 -> with(target as Realm) {
                val c = source as ProfileSections
                val sections = DBRProfileSections().apply {
                    id = c.id
                    name = c.name
                }
                G(sections)
            }
            // Updating leaves wsTypeID as it was; only creation under kind 15 assigns it.
            14 -> with(target as DBRSearchableAttributes) {
                val c = source as SearchableAttributes
                label = c.label
                fieldType = c.fieldType
                profileSectionID = c.profileSectionID
                isUserDefaultAttribute = c.isUserDefaultAttribute
            }
            15 -> with(target as Realm) {
                val c = source as SearchableAttributes
                val attributes = DBRSearchableAttributes().apply {
                    id = c.id
                    fieldType = c.fieldType
                    profileSectionID = c.profileSectionID
                    label = c.label
                    isUserDefaultAttribute = c.isUserDefaultAttribute
                    wsTypeID = c.wsTypeId
                }
                G(attributes)
            }
            // Overwrites both the agree and disagree texts of the stored self-certification
            // content.
            16 -> with(target as DBSelfCertificationContent) {
                val c = source as SelfCertificationData
                selfCertificationContent = c.selfCertificationContent
                selfCertificationDisagreeContent = c.selfCertificationDisagreeContent
            }
            // Updates the name and workplace flag of an existing workplace type; its location and
            // groups are not changed.
            17 -> with(target as DBRWsType) {
               val c = source as WSType2
                name = c.name
                isWorkplace = c.isWorkplace
            }
            else -> with(target as DBRLocation) {
                // Reached for kind 18 and any other unmatched value: creates a workplace type
                // linked to this location and adds it to wsTypes.
                val c = source as WSType2
                val dbrWsType = DBRWsType().apply {
                    id = c.id
                    name = c.name
                    isWorkplace = c.isWorkplace
                    location = this@with
                }
                wsTypes.add(dbrWsType)
            }
        }
    }
}
