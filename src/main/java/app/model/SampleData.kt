/*
 * Builds one set of empty placeholder objects for domain and app types, created once when the
 * object is first accessed and shared by every reader. The placeholders nest: the location wraps
 * emptyCountry, the building wraps the location, the group wraps the building and the floor wraps
 * the group, while defaultSetting bundles all five, so each initializer relies on the ones
 * declared above it. Most are @JvmField, giving Java direct static fields; the rest are reached
 * through generated getters, computed aliases or @JvmStatic methods.
 */
package app.model

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.Period
import com.ixrania.condeco.domain.ResourceType
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.NorteVexDeskStatus
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.domain.UserInfo
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.DeskWSType
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import java.util.Date
import java.util.TimeZone

// Empty placeholder instances; Int.MIN_VALUE marks an unset id or value.
object SampleData {
    @JvmField
    val emptySsoToken = Model.SSOToken("", "", "")
    @JvmField
    val emptyCountry = Country(Int.MIN_VALUE, "")
    /**
     * TimeZone.getDefault() is read once, when SampleData is first initialised, so the placeholder
     * keeps that zone even if the default changes later.
     */
    @JvmField
    val emptyLocation = Location(Int.MIN_VALUE, "", TimeZone.getDefault(), emptyCountry, "", "", false, "")
    @JvmField
    val emptyBuilding = WSType2(Int.MIN_VALUE, "", false, emptyLocation)
    @JvmField
    val emptyGroup = Group(Int.MIN_VALUE, "", emptyBuilding)
    @JvmField
    val emptyFloor = Floor(Int.MIN_VALUE, "", -1, emptyGroup)
    @JvmField
    val emptyArea = FloorPlan("", Int.MIN_VALUE, emptyList())
    @JvmField
    val emptyBooking = Desk(Int.MIN_VALUE, "", false, false, 0, 0, false, emptyList(), "", "", 0, false, BookingType.None, null, false)
    @JvmField
    val defaultSetting = DefaultSetting(emptyCountry, emptyFloor, emptyGroup, emptyLocation, emptyBuilding)
    /**
     * Date() stamps the moment SampleData is initialised, so this and the other Date()
     * placeholders differ between runs and are not a fixed sentinel.
     */
    @JvmField
    val emptyColleague = Colleague(Int.MIN_VALUE, "", "", Date())
    @JvmField
    val emptyDeskBooking = Booking(Int.MIN_VALUE, Int.MIN_VALUE, "", Date(), Date(), "", "", BookingType.None, BookingStatus.None, emptyFloor, null, Int.MIN_VALUE, false, "", "", "", "", false, DeskWSType.Bookable)
    @JvmField
    val emptyTeamRecords = TeamRecords(emptyList(), Int.MIN_VALUE, false, "")
    @JvmField
    val emptyTeamMember = TeamMember(Int.MIN_VALUE, "", "", "", Date(), false, AttendanceType.None, "", false)
    @JvmField
    val emptyPeriodSettings = GroupSettingsWithRestrictions(Period.Day, Int.MIN_VALUE, false, false, false, Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE)
    @JvmField
    val emptySystemSettings = SystemSettings(BookingPeriod.HalfDay, false, false, Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE, DayOfWeek.MONDAY, false, false, false)
    @JvmField
    val emptyAttendanceRecord = UserOfficeRecords(AttendanceType.None, 0, Date(), 0, "", Int.MIN_VALUE, "", emptyList(), 0)
    @JvmField
    val emptyAttendanceEntry = TeamMemberOfficeRecords(AttendanceType.None, "", "", 0, "", Int.MIN_VALUE, Date(), 0, Int.MIN_VALUE)
    @JvmField
    val emptyUserInfo = UserInfo("", "")
    @JvmField
    val emptyWorkingHours = GroupDeskSettings(false, false, false, false, true, true, LocalTime.MIN, LocalTime.MIN, Int.MIN_VALUE, Int.MIN_VALUE, false, false)
    /**
     * Builds its own Location2 and Country2 inline instead of using emptyLocation and
     * emptyCountry, so it shares no instance with the chain above.
     */
    @JvmField
    val emptyResourceType = WSType("", "", false, Location2("", "", TimeZone.getDefault(), Country2("", ""), ""))

    val emptyResourceReservation = LocalDateSlot(LocalDate.MIN, BookingType.None, ResourceType.None, false, group = emptyGroup)
    @JvmField
    val emptyCredentials = SelfCertificationData("", "")
    @JvmField
    val emptySelfCertification = SelfCertificationStatusData(SelfCertificationStatus.None, Date())
    /**
     * The list is mutable and belongs to this single shared instance, so anything added to it is
     * visible to every reader of the placeholder.
     */
    @JvmField
    val emptyNorteVexRecord = NorteVexRecords(mutableListOf(), false, Date(), "", Int.MIN_VALUE, Int.MIN_VALUE, "", "", Int.MIN_VALUE, "", Int.MIN_VALUE, "", Int.MIN_VALUE, "", "", Int.MIN_VALUE)
    @JvmField
    val emptyNorteVexReservedDesks = NorteVexReservedDesks(Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE, emptyList())
    @JvmField
    val emptyNorteVexDesk = NorteVexDesk(Int.MIN_VALUE, NorteVexDeskStatus.None, "", "", "", "")
    /**
     * The first id is a Long, so its unset marker is Long.MIN_VALUE rather than Int.MIN_VALUE.
     */
    @JvmField
    val emptyDeskStatus = ResourceCoordinates(Long.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE, DeskState.Free, "", emptyList(), false, Int.MIN_VALUE, "", false)

    /** The placeholders under the names the merged functions compare with (the same instances). */
    val noFloorBooking: FloorPlan get() = emptyArea
    val noSelfCertification: SelfCertificationData get() = emptyCredentials
    val currentUser: Colleague get() = emptyColleague
    val idleStatus: Booking get() = emptyDeskBooking
    val defaultBookingOption: FloorPlan get() = emptyArea
    val noDeskState: ResourceCoordinates get() = emptyDeskStatus

    @JvmStatic
    fun getEmptyLocation(): Location = emptyLocation

    @JvmStatic
    fun getEmptyTeamMember(): TeamMember = emptyTeamMember

    @JvmStatic
    fun getEmptyBuilding(): WSType2 = emptyBuilding
}
