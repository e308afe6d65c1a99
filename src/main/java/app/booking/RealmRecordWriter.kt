package app.booking

import app.model.Booking
import app.model.NorteVexRecords
import app.model.UserOfficeRecords
import com.ixrania.condeco.storage.realm.DBRBooking
import com.ixrania.condeco.storage.realm.DBRInviteeRecord
import com.ixrania.condeco.storage.realm.DBRNorteVexRecords
import com.ixrania.condeco.storage.realm.DBRTeamMemberOfficeRecords
import com.ixrania.condeco.storage.realm.DBRUserOfficeRecords
import io.realm.Realm

/**
 * Copies one domain record into [realm]. kind: 0 a booking, 1 team day records with their
 * invitees, any other kind user office records with the team members' office records.
 */
class RealmRecordWriter(
    private val kind: Int,
    private val owner: TeamRepository,
    private val realm: Realm,
) : (Any?) -> Unit {
    override fun invoke(source: Any?) {
    when (kind) {
        0 -> {
            // The cast throws ClassCastException when kind and source type disagree, so callers
            // must pair kind 0 with a Booking.
            val booking = source as Booking
            realm.H(DBRBooking().apply {
                // The key joins id, start date, end date and desk id with no separator. For
                // example, id 12, desk 7 and dates "a" and "b" give "12ab7", so one booking id on
                // another desk or day gets its own row.
                setBId(booking.bookingId.toString() + booking.startDate + booking.endDate + booking.deskId)
                setId(booking.bookingId)
                // Every booking written here starts as not checked in, whatever the source holds.
                setCheckedIn(false)
                setBookingStartDate(booking.startDate)
                setBookingEndDate(booking.endDate)
                setDeskId(booking.deskId)
                setBookingStart(booking.start)
                // Enums are stored by ordinal, so reordering enum constants changes what already
                // stored rows mean.
                setDeskType(booking.deskWSType.ordinal)
                setBookingEnd(booking.end)
                setDeskName(booking.deskName)
                setFloorId(booking.floor.id)
                setGroupId(booking.floor.group.id)
                setLocationId(booking.floor.group.workspaceType.location.id)
                setCountryId(booking.floor.group.workspaceType.location.country.id)
                setWsTypeId(booking.floor.group.workspaceType.id)
                setFloorName(booking.floorName)
                setLocationName(booking.locationName)
                setGroupName(booking.groupName)
                setWsTypeName(booking.wsTypeName)
                setBookMultipleDesk(booking.bookMultipleDesk)
                setBookingType(booking.type.ordinal)
                setStatus(booking.bookingStatus.ordinal)
                setQrCodeEnabled(booking.isQRScanSupported)
                // The additional user fields are only set when userExtra exists. Otherwise they
                // keep the new object's defaults.
                if (booking.userExtra != null) {
                    setAdditionalUserID(booking.userExtra?.userId.toString())
                    setAdditionalUserName(booking.userExtra?.fullName)
                }
            })
        }

        1 -> {
            val norteVexRecords = source as NorteVexRecords
            realm.H(DBRNorteVexRecords().apply {
                setTeamHost(norteVexRecords.isTeamHost)
                setNorteVexDate(norteVexRecords.norteVexDate)
                setNorteVexDescription(norteVexRecords.norteVexDescription)
                setNorteVexId(norteVexRecords.norteVexId)
                setNorteVexLocation(norteVexRecords.norteVexLocation)
                setNorteVexTitle(norteVexRecords.norteVexTitle)
                setTeamHostUserName(norteVexRecords.teamHostUserName)
                setNorteVexSpaceFloor(norteVexRecords.norteVexSpaceFloor)
                setNorteVexSpaceFloorName(norteVexRecords.norteVexSpaceFloorName)
                setNorteVexSpaceGroup(norteVexRecords.norteVexSpaceGroup)
                setNorteVexSpaceGroupName(norteVexRecords.norteVexSpaceGroupName)
                setNorteVexCountry(norteVexRecords.norteVexCountry)
                setNorteVexLocationName(norteVexRecords.norteVexLocationName)
                setNorteVexWorkSpaceTypeName(norteVexRecords.norteVexWorkSpaceTypeName)
                setNorteVexWorkSpaceTypeId(norteVexRecords.norteVexWorkSpaceTypeId)
                // Clearing first makes the invitee list hold exactly the source invitees, in
                // source order.
                inviteesRecordsList.clear()
                norteVexRecords.inviteesRecords.forEach { item ->
                    inviteesRecordsList.add(
                        DBRInviteeRecord().apply {
                            setFirstName(item.firstName)
                            setLastName(item.lastName)
                            // The status is stored by ordinal, like the other enums in this
                            // writer.
                            setInvitationStatus(item.invitationStatus.ordinal)
                            setNorteVexId(item.norteVexId)
                            setUserId(item.userId)
                            setTeamHost(item.isTeamHost)
                            setCurrentUser(item.isCurrentUser)
                        }
                    )
                }
            })
        }

        else -> {
            // Any kind other than 0 and 1 lands here, so an unexpected kind fails on this cast
            // unless the source is a UserOfficeRecords.
            val userOfficeRecords = source as UserOfficeRecords
            realm.H(DBRUserOfficeRecords().apply {
                // The start date doubles as the record id, so two records with the same start date
                // share one id.
                setRecordID(userOfficeRecords.startDate)
                setStartDate(userOfficeRecords.startDate)
                setUserId(userOfficeRecords.userId)
                setSource(userOfficeRecords.source)
                setStartDateTime(userOfficeRecords.startDateTime)
                setAttendanceType(userOfficeRecords.attendanceType.ordinal)
                setLocationId(userOfficeRecords.locationId)
                setLocationName(userOfficeRecords.locationName)
                setMyTeamSize(userOfficeRecords.myTeamSize)

                // Team member records are added in source order. An empty source list adds none.
                userOfficeRecords.myTeamOfficeRecords.forEach { item ->
                    teamMemberOfficeRecords
                        .add(
                            DBRTeamMemberOfficeRecords().apply {
                                setAttendanceType(item.attendanceType.ordinal)
                                setFirstName(item.firstName)
                                setLastName(item.lastName)
                                setLocationId(item.locationId)
                                setLocationName(item.locationName)
                                setSource(item.source)
                                setStartDateTime(item.startDateTime)
                                setUserId(item.userId)
                                setUserOfficeRecordId(item.userOfficeRecordId)
                            }
                        )
                }
            })
        }
    }
    }
}
