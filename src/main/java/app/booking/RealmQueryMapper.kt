/*
 * Runs one Realm read or delete, chosen by queryType, against the Realm handed to apply, and
 * closes that Realm through use before returning. Type 0 and every value outside 1–3 go to
 * deleteOutdated, which passes matching desk or room bookings to a RealmTask inside a transaction
 * and returns a Boolean. Types 1 and 2 go to mapQueryResults and come back as a Single of a list,
 * and type 3 comes back as a Maybe of a list. Booking reads rebuild each booking's floor by
 * walking country, location, workspace type, group and floor by the ids stored on the booking.
 */
package app.booking

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.DeskWSType
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import com.ixrania.condeco.storage.realm.DBRBooking
import com.ixrania.condeco.storage.realm.DBRCountry
import com.ixrania.condeco.storage.realm.DBRFloor
import com.ixrania.condeco.storage.realm.DBRGroup
import com.ixrania.condeco.storage.realm.DBRLocation
import com.ixrania.condeco.storage.realm.DBRNorteVexRecords
import com.ixrania.condeco.storage.realm.DBRUserOfficeRecords
import com.ixrania.condeco.storage.realm.DBRWsType
import com.ixrania.condeco.storage.realm.DBRoomBooking
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import app.model.Booking
import app.model.InviteeRecord
import app.model.NorteVexRecords
import app.model.TeamMemberOfficeRecords
import app.model.UserExtra
import app.model.UserOfficeRecords
import app.model.WSType2 as WSType
import java.util.Date
import java.util.TimeZone

/**
 * date is the value every query is built with and may be null. queryType fixes which branch apply
 * takes, so one instance always performs the same operation.
 */
class RealmQueryMapper(private val date: Date?, private val queryType: Int) : Function<Any, Any> {

    /**
     * The argument must be a Realm or the cast throws ClassCastException. The Any result is a
     * Boolean, Single or Maybe depending on queryType, so callers have to cast it to match.
     */
    override fun apply(realm: Any): Any {
        return when (queryType) {
            // 0: desk bookings are deleted
            0 -> deleteOutdated(realm as Realm)
            // 1: desk bookings are read
            1 -> mapQueryResults(realm as Realm)
            // 2: team days are read
            2 -> mapQueryResults(realm as Realm)
            // 3: user office records are read
            3 -> (realm as Realm).use { realm ->
                val query = realm.where(DBRUserOfficeRecords::class.java)
                // Only one condition sits between beginGroup and endGroup, so the group does not
                // change how that condition combines with others.
                with(query) {
                    beginGroup()
                    k("startDateTime", date)
                    endGroup()
                }
                val userOfficeRecordsList = query.findAll()
                // Each record and its team member records are turned into domain objects here,
                // while use still holds the Realm open; reading the RealmResults after use closes
                // the Realm would fail.
                val userOfficeRecordsListDomain = userOfficeRecordsList.map { userOfficeRecords ->
                    val attendanceType = userOfficeRecords.attendanceType
                    UserOfficeRecords(
                        attendanceType = AttendanceType.toAttendanceType(attendanceType),
                        source = userOfficeRecords.source,
                        startDateTime = userOfficeRecords.startDateTime,
                        userId = userOfficeRecords.userId,
                        startDate = userOfficeRecords.startDate,
                        locationID = userOfficeRecords.locationId,
                        locationName = userOfficeRecords.locationName,
                        myTeamOfficeRecordsList = userOfficeRecords.teamMemberOfficeRecords.map { teamMemberOfficeRecords ->
                            TeamMemberOfficeRecords(
                                attendanceType = AttendanceType.toAttendanceType(teamMemberOfficeRecords.attendanceType),
                                firstName = teamMemberOfficeRecords.firstName,
                                lastName = teamMemberOfficeRecords.lastName,
                                locationID = teamMemberOfficeRecords.locationId,
                                locationName = teamMemberOfficeRecords.locationName,
                                source = teamMemberOfficeRecords.source,
                                startDateTime = teamMemberOfficeRecords.startDateTime,
                                userId = teamMemberOfficeRecords.userId,
                                userOfficeRecordId = teamMemberOfficeRecords.userOfficeRecordId
                            )
                        },
                        myTeamSize = userOfficeRecords.myTeamSize
                    )
                }
                // Maybe.just always emits a value, so no matching records give a success with an
                // empty list, not an empty Maybe.
                Maybe.just(userOfficeRecordsListDomain)
            }
            // any other type: room bookings are deleted
            else -> deleteOutdated(realm as Realm)
        }
    }

    /**
     * Serves queryType 1 with Booking models and any other value, which from apply is only 2, with
     * NorteVexRecords. Both lists are built inside use and wrapped in Single.just, so an empty
     * query yields a Single of an empty list.
     */
    private fun mapQueryResults(realm: Realm): Single<*> {
        return realm.use { realm ->
            if (queryType == 1) {
                val query = realm.where(DBRBooking::class.java)
                query.j("bookingEnd", date)
                val bookingSet = query.findAll()
                // mapNotNull keeps only bookings whose whole chain resolves. If the country,
                // location, workspace type, group or floor can't be found, or start or end is
                // null, bookingModel stays null and the booking is left out. For example, a
                // booking whose floorId matches no floor in its group is dropped.
                val bookings = bookingSet.mapNotNull { dbrBooking: DBRBooking ->
                    val countryQuery = realm.where(DBRCountry::class.java)
                    // A separate country lookup runs for each booking, so 20 bookings mean 20
                    // country queries plus the nested list queries below.
                    countryQuery.equalTo("id", dbrBooking.countryId)
                    val country = countryQuery.findFirst() as DBRCountry?
                    var bookingModel: Booking? = null
                    if (country != null) {
                        // These models carry stored ids but placeholder names; display names reach
                        // the Booking through its own floorName, locationName, groupName and
                        // wsTypeName fields.
                        val countryModel = Country(
                            id = country.id,
                            name = ""
                        )
                        // The location is looked up only inside this country's locations list, so
                        // a locationId stored under another country does not match. The workspace
                        // type, group and floor lookups below narrow the same way.
                        val locationQuery = country.locations.where()
                        locationQuery.equalTo("id", dbrBooking.locationId)
                        val location = locationQuery.findFirst() as DBRLocation?
                        if (location != null) {
                            // TimeZone.getTimeZone falls back to GMT for an id it does not
                            // recognise, so an unknown timeZoneId gives GMT instead of an error.
                            val timeZone: TimeZone = TimeZone.getTimeZone(location.timeZoneId)
                            val locationModel = Location(
                                id = location.id,
                                name = "",
                                timeZone = timeZone,
                                country = countryModel,
                                latitude = "",
                                longitude = "",
                                enableSelfCertification = location.enableSelfCertification,
                                assetURL = location.assetURL
                            )
                            val wsTypeQuery = location.wsTypes.where()
                            wsTypeQuery.equalTo("id", dbrBooking.wsTypeId)
                            val wsType = wsTypeQuery.findFirst() as DBRWsType?
                            if (wsType != null) {
                                val wsTypeModel = WSType(
                                    id = wsType.id,
                                    name = "",
                                    isWorkplace = false,
                                    location = locationModel
                                )
                                val groupQuery = wsType.groups.where()
                                groupQuery.equalTo("id", dbrBooking.groupId)
                                val group = groupQuery.findFirst() as DBRGroup?
                                if (group != null) {
                                    val groupModel = Group(
                                        id = group.id,
                                        name = "",
                                        wsType = wsTypeModel
                                    )
                                    val floorQuery = group.floors.where()
                                    floorQuery.equalTo("id", dbrBooking.floorId)
                                    val floor = floorQuery.findFirst() as DBRFloor?
                                    if (floor != null) {
                                        val floorModel = Floor(
                                            id = floor.id,
                                            name = "",
                                            floorNum = -1,
                                            group = groupModel
                                        )
                                        val bookingStart = dbrBooking.bookingStart
                                        val bookingEnd = dbrBooking.bookingEnd
                                        // A booking with no start or no end is dropped even when
                                        // its whole location chain resolves.
                                        if (bookingStart != null && bookingEnd != null) {
                                            // Extra user info needs both id and name non-empty.
                                            // For example, id "42" with a name gives UserExtra
                                            // with userId 42, while id "42" with an empty name
                                            // gives null. A non-numeric id makes toInt throw
                                            // NumberFormatException, which ends the whole mapping
                                            // rather than skipping one booking.
                                            val additionalUserInfo = if (dbrBooking.additionalUserID.isNotEmpty() && dbrBooking.additionalUserName.isNotEmpty()) {
                                                UserExtra(
                                                    userId = dbrBooking.additionalUserID.toInt(),
                                                    fullName = dbrBooking.additionalUserName
                                                )
                                            } else null
                                            bookingModel = Booking(
                                                id = dbrBooking.id,
                                                deskId = dbrBooking.deskId,
                                                deskName = dbrBooking.deskName,
                                                start = bookingStart,
                                                end = bookingEnd,
                                                startDate = dbrBooking.bookingStartDate,
                                                endDate = dbrBooking.bookingEndDate,
                                                type = BookingType.toBookingType(dbrBooking.bookingType),
                                                status = BookingStatus.toBookingStatus(dbrBooking.status),
                                                floor = floorModel,
                                                userExtra = additionalUserInfo,
                                                wsTypeId = dbrBooking.wsTypeId,
                                                isQRScanSupported = dbrBooking.isQrCodeEnabled,
                                                floorName = dbrBooking.floorName,
                                                locationName = dbrBooking.locationName,
                                                groupName = dbrBooking.groupName,
                                                wsTypeName = dbrBooking.wsTypeName,
                                                bookMultipleDesk = dbrBooking.bookMultipleDesk,
                                                deskWSType = DeskWSType.toDeskWSType(dbrBooking.deskType)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    bookingModel
                }
                Single.just(bookings)
            } else {
                // In the team-day branch, records are selected with the j call on norteVexDate
                // using the same date, and each invitee list is copied into a mutable list.
                val query = realm.where(DBRNorteVexRecords::class.java)
                query.j("norteVexDate", date)
                val norteVexList = query.findAll()
                val norteVexListDomain = norteVexList.map { norteVexRecord ->
                    NorteVexRecords(
                        inviteesRecordsList = norteVexRecord.inviteesRecordsList.map { inviteeRecord ->
                            val invitationStatus = inviteeRecord.invitationStatus
                            InviteeRecord(
                                firstName = inviteeRecord.firstName,
                                lastName = inviteeRecord.lastName,
                                // statuses beyond the known ones count as not responded
                                invitationStatus = if (invitationStatus >= TeamInvitationStatus.values().size) {
                                    TeamInvitationStatus.NotResponded
                                } else {
                                    // The stored int is used as an ordinal, so with N constants
                                    // the values 0 to N-1 map by position. Reordering
                                    // TeamInvitationStatus would change what stored values mean.
                                    TeamInvitationStatus.values()[invitationStatus]
                                },
                                norteVexId = inviteeRecord.norteVexId,
                                userId = inviteeRecord.userId,
                                isCurrentUser = inviteeRecord.isCurrentUser,
                                isTeamHost = inviteeRecord.isTeamHost,
                                initialResourceId = 0
                            )
                        }.toMutableList(),
                        isTeamHost = norteVexRecord.isTeamHost,
                        norteVexDate = norteVexRecord.norteVexDate,
                        norteVexDescription = norteVexRecord.norteVexDescription,
                        norteVexId = norteVexRecord.norteVexId,
                        norteVexLocation = norteVexRecord.norteVexLocation,
                        norteVexTitle = norteVexRecord.norteVexTitle,
                        teamHostUserName = norteVexRecord.teamHostUserName,
                        norteVexSpaceFloor = norteVexRecord.norteVexSpaceFloor,
                        norteVexSpaceFloorName = norteVexRecord.norteVexSpaceFloorName,
                        norteVexSpaceGroup = norteVexRecord.norteVexSpaceGroup,
                        norteVexSpaceGroupName = norteVexRecord.norteVexSpaceGroupName,
                        norteVexCountry = norteVexRecord.norteVexCountry,
                        norteVexLocationName = norteVexRecord.norteVexLocationName,
                        norteVexWorkSpaceTypeName = norteVexRecord.norteVexWorkSpaceTypeName,
                        norteVexWorkSpaceTypeId = norteVexRecord.norteVexWorkSpaceTypeId
                    )
                }
                Single.just(norteVexListDomain)
            }
        }
    }

    /**
     * Shared by type 0 and every value outside 1–3, this switches on queryType again. Type 0 hands
     * DBRBooking rows to RealmTask type 0, and anything else hands DBRoomBooking rows to RealmTask
     * type 8. No match returns false without opening a transaction; otherwise the task result is
     * cast to Boolean and returned after commit.
     */
    private fun deleteOutdated(realm: Realm): Boolean {
        return realm.use { realm ->
            when (queryType) {
                0 -> {
                    val query = realm.where(DBRBooking::class.java)
                    query.l("bookingEnd", date)
                    val bookingSet = query.findAll()
                    if (bookingSet.isNotEmpty()) {
                        val task = RealmTask(bookingSet, 0)
                        // The transaction opens only after matches are found, and commit runs only
                        // if call returns, so a failing task leaves nothing written.
                        realm.beginTransaction()
                        val result = try {
                            val value = task.call()
                            realm.commitTransaction()
                            value
                        } catch (e: Exception) {
                            // The isInTransaction check avoids calling cancelTransaction when no
                            // transaction is still open. The error is then rethrown as
                            // RepositoryException, with a fixed message when it has none.
                            if (realm.isInTransaction) {
                                realm.cancelTransaction()
                            }
                            throw RepositoryException(e.message ?: "Realm transaction failed.", e)
                        }
                        // The cast runs after commit, so the changes stay saved even if the task
                        // result is not a Boolean and the cast throws.
                        result as Boolean
                    } else false
                }
                else -> {
                    val query = realm.where(DBRoomBooking::class.java)
                    // With a null date no filter is added, so every DBRoomBooking row is passed to
                    // the task.
                    date?.run {
                        query.l("timeToUtc", this)
                    }
                    val officeRecords = query.findAll()
                    if (officeRecords.isNotEmpty()) {
                        val task = RealmTask(officeRecords, 8)
                        realm.beginTransaction()
                        val result = try {
                            val value = task.call()
                            realm.commitTransaction()
                            value
                        } catch (e: Exception) {
                            if (realm.isInTransaction) {
                                realm.cancelTransaction()
                            }
                            throw RepositoryException(e.message ?: "Realm transaction failed.", e)
                        }
                        result as Boolean
                    } else false
                }
            }
        }
    }

}
