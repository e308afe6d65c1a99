/*
 * Converts a booking, a team day record or a user office record into the matching Realm object and
 * hands it to the Realm's H call, with kind choosing the conversion. Nested lists (invitees, and
 * the team members' office records) are copied item by item into new child objects attached to the
 * parent before the parent is passed on. Enum fields are stored by ordinal. The kind and the
 * source's runtime type must agree, because each branch casts the source without a check.
 */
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
    /**
     * Runs once per source. A source whose class doesn't match the branch chosen by kind fails its
     * cast with a ClassCastException before anything is handed to the Realm.
     */
    override fun invoke(source: Any?) {
    when (kind) {
        0 -> {
            val booking = source as Booking
            realm.H(DBRBooking().apply {
                // Composite key made by joining the text of id, start date, end date and desk id
                // with no separator; for example id 7, start S, end E and desk 3 give "7SE3".
                bId = booking.id.toString() + booking.startDate + booking.endDate + booking.deskId
                id = booking.id
                // Every booking written here starts as not checked in, regardless of the source.
                checkedIn = false
                bookingStartDate = booking.startDate
                bookingEndDate = booking.endDate
                deskId = booking.deskId
                bookingStart = booking.start
                // Stored as an ordinal, as are booking type and status below, so reordering those
                // enum constants changes how existing rows read back.
                deskType = booking.deskWSType.ordinal
                bookingEnd = booking.end
                deskName = booking.deskName
                // These five ids all come from one chain: the floor, its group, the group's
                // workspace type, that type's location and the location's country.
                floorId = booking.floor.id
                groupId = booking.floor.group.id
                locationId = booking.floor.group.wsType.location.id
                countryId = booking.floor.group.wsType.location.country.id
                wsTypeId = booking.floor.group.wsType.id
                floorName = booking.floorName
                locationName = booking.locationName
                groupName = booking.groupName
                wsTypeName = booking.wsTypeName
                bookMultipleDesk = booking.bookMultipleDesk
                bookingType = booking.type.ordinal
                status = booking.status.ordinal
                isQrCodeEnabled = booking.isQRScanSupported
                // With no extra user, both additional-user fields keep the new object's defaults;
                // a missing full name is stored as an empty string.
                if (booking.userExtra != null) {
                    additionalUserID = booking.userExtra?.userId.toString()
                    additionalUserName = booking.userExtra?.fullName ?: ""
                }
            })
        }

        1 -> {
            val norteVexRecords = source as NorteVexRecords
            realm.H(DBRNorteVexRecords().apply {
                isTeamHost = norteVexRecords.isTeamHost
                norteVexDate = norteVexRecords.norteVexDate
                norteVexDescription = norteVexRecords.norteVexDescription
                norteVexId = norteVexRecords.norteVexId
                norteVexLocation = norteVexRecords.norteVexLocation
                norteVexTitle = norteVexRecords.norteVexTitle
                teamHostUserName = norteVexRecords.teamHostUserName
                norteVexSpaceFloor = norteVexRecords.norteVexSpaceFloor
                norteVexSpaceFloorName = norteVexRecords.norteVexSpaceFloorName
                norteVexSpaceGroup = norteVexRecords.norteVexSpaceGroup
                norteVexSpaceGroupName = norteVexRecords.norteVexSpaceGroupName
                norteVexCountry = norteVexRecords.norteVexCountry
                norteVexLocationName = norteVexRecords.norteVexLocationName
                norteVexWorkSpaceTypeName = norteVexRecords.norteVexWorkSpaceTypeName
                norteVexWorkSpaceTypeId = norteVexRecords.norteVexWorkSpaceTypeId
                // Emptied before copying so the stored list holds exactly the source's invitees,
                // in their order.
                inviteesRecordsList.clear()
                norteVexRecords.inviteesRecordsList.forEach { item ->
                    inviteesRecordsList.add(
                        DBRInviteeRecord().apply {
                            firstName = item.firstName
                            lastName = item.lastName
                            invitationStatus = item.invitationStatus.ordinal
                            norteVexId = item.norteVexId
                            userId = item.userId
                            isTeamHost = item.isTeamHost
                            isCurrentUser = item.isCurrentUser
                        }
                    )
                }
            })
        }

        else -> {
            val userOfficeRecords = source as UserOfficeRecords
            realm.H(DBRUserOfficeRecords().apply {
                // The record id is the start date itself, so two records with the same start date
                // get the same id.
                recordID = userOfficeRecords.startDate
                startDate = userOfficeRecords.startDate
                userId = userOfficeRecords.userId
                // The qualifier is needed because the invoke parameter is also named source;
                // without it the assignment would target that read-only parameter and not compile.
                this.source = userOfficeRecords.source
                startDateTime = userOfficeRecords.startDateTime
                attendanceType = userOfficeRecords.attendanceType.ordinal
                locationId = userOfficeRecords.locationID
                locationName = userOfficeRecords.locationName
                myTeamSize = userOfficeRecords.myTeamSize

                // Each team member's record becomes a new child object appended to the parent's
                // list, keeping the source order.
                userOfficeRecords.myTeamOfficeRecordsList.forEach { item ->
                    teamMemberOfficeRecords
                        .add(
                            DBRTeamMemberOfficeRecords().apply {
                                attendanceType = item.attendanceType.ordinal
                                firstName = item.firstName
                                lastName = item.lastName
                                locationId = item.locationID
                                locationName = item.locationName
                                // Here this is the innermost receiver, the team member object, not
                                // the parent record.
                                this.source = item.source
                                startDateTime = item.startDateTime
                                userId = item.userId
                                userOfficeRecordId = item.userOfficeRecordId
                            }
                        )
                }
            })
        }
    }
    }
}
