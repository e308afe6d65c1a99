/*
 * Turns JSON records from the remote API into the app's booking, team-day and office-attendance
 * models, and supplies the date, time, zone and token helpers this mapping uses. Bookings are
 * rebuilt as a nested floor, group, workspace type, location and country chain, with their times
 * read as wall-clock dates. Team and attendance records reduce their timestamps to midnight of the
 * day in a given zone. Most day strings pass through the shared dd/MM/yyyy formatter, so
 * parseLocalDate and formatLocalDate round-trip each other. The attendance filler walks a date
 * range day by day and pads the gaps, so callers get one entry per calendar day.
 */
package com.ixrania.condeco.remote.okhttp3

import app.model.Booking
import app.model.InviteeRecord
import app.model.NorteVexRecords
import app.model.TeamMemberOfficeRecords
import app.model.UserExtra
import app.model.UserOfficeRecords
import app.model.WSType2
import com.auth0.android.jwt.JWT
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.DeskWSType
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.SignStyle
import org.threeten.bp.temporal.ChronoField

/**
 * Reads and writes dd/MM/yyyy with exactly two digits for day and month and 4 to 10 digits for the
 * year, so "05/03/2024" parses but "5/3/2024" throws.
 */
private val dateFormatter = DateTimeFormatterBuilder()
    .appendValue(ChronoField.DAY_OF_MONTH, 2)
    .appendLiteral('/')
    .appendValue(ChronoField.MONTH_OF_YEAR, 2)
    .appendLiteral('/')
    .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD)
    .toFormatter()

/**
 * A dd/MM/yyyy date, one space, then an ISO local time such as 14:30 or 14:30:15; letter case is
 * ignored when matching.
 */
private val dateTimeFormatter = DateTimeFormatterBuilder()
    .parseCaseInsensitive()
    .append(dateFormatter)
    .appendLiteral(' ')
    .append(DateTimeFormatter.ISO_LOCAL_TIME)
    .toFormatter()

/**
 * Fields the response lacks (country name, coordinates, asset URL, self-certification, workplace
 * flag) are filled with empty or false values, and null names become empty strings.
 */
internal fun JsonBooking.toBooking(): Booking {
    // The offset in minutes becomes a fixed GMT zone that is used only for the location; start and
    // end below are parsed in the device default zone.
    val zone = timeZoneOffsetInMinutes.toTimeZone()
    val countryApi = Country(id = countryId, name = "")
    val locationApi = Location(
        id = locationId,
        name = locationName.orEmpty(),
        timeZone = zone,
        country = countryApi,
        latitude = "",
        longitude = "",
        enableSelfCertification = false,
        assetURL = ""
    )
    val wsTypeApi = WSType2(
        id = wsTypeId,
        name = wsTypeName.orEmpty(),
        isWorkplace = false,
        location = locationApi
    )
    val groupApi = Group(
        id = groupId,
        name = groupName.orEmpty(),
        wsType = wsTypeApi
    )
    val floorSafeName = floorName.orEmpty()
    // A blank or missing floor name is replaced by the floor id as text, so floorId 3 gives "3".
    // The booking's own floorName repeats this fallback.
    val floorApi = Floor(
        id = floorId,
        name = floorSafeName.ifBlank { "$floorId" },
        floorNum = floorId,
        group = groupApi
    )
    // Extra user data is carried only when the response has it; otherwise userExtra stays null.
    val userExtraSafe = userExtra?.let { UserExtra(userId = it.id, fullName = it.fullName) }
    // start and end are parsed Dates, while startDate and endDate keep the raw strings. A
    // malformed time string makes parseBookingDate throw, and the whole mapping fails.
    return Booking(
        id = id,
        deskId = deskId,
        deskName = deskName,
        start = parseBookingDate(bookingStart),
        end = parseBookingDate(bookingEnd),
        startDate = bookingStart,
        endDate = bookingEnd,
        type = BookingType.toBookingType(bookingType),
        status = BookingStatus.toBookingStatus(bookingStatus),
        floor = floorApi,
        userExtra = userExtraSafe,
        wsTypeId = wsTypeId,
        isQRScanSupported = qrCodeEnabled,
        floorName = floorName.orEmpty().ifBlank { "$floorId" },
        locationName = locationName.orEmpty(),
        groupName = groupName.orEmpty(),
        wsTypeName = wsTypeName.orEmpty(),
        bookMultipleDesk = bookMultipleDesk == true,
        // Without a known desk type, a booking with id 0 is a fixed desk
        deskWSType = deskType?.let { DeskWSType.toDeskWSType(it.toInt()) }
            ?: if (id == 0) DeskWSType.Fixed else DeskWSType.Bookable
    )
}

/**
 * Returns an empty list when the collection itself is null. Each day's date becomes midnight in
 * the given zone, and the current user is flagged among the invitees.
 */
internal fun Collection<JsonNorteVexRecords>?.toTeamDays(
    zone: TimeZone,
    currentUserId: Int
) = this?.map {
    val norteVexDate = parseDateWithZone(it.norteVexDate, zone)
    var teamHost = ""
    // Selected when the current user is among the invitees as team host
    var selectedItem = false
    // If several invitees are team hosts, the last one seen sets teamHost. If the current user
    // appears more than once, their last entry sets selectedItem. Missing invitees give an empty
    // list.
    val invitees = it.invitees?.map { i ->
        if (currentUserId == i.userId) {
            selectedItem = i.isTeamHost
        }
        if (i.isTeamHost) {
            // The "&#39;" entity is turned back into an apostrophe in every name.
            teamHost = "${i.firstName.replace("&#39;", "'")} ${i.lastName.replace("&#39;", "'")}"
        }
        InviteeRecord(
            firstName = i.firstName.replace("&#39;", "'"),
            lastName = i.lastName.replace("&#39;", "'"),
            invitationStatus = if (i.invitationStatus >= TeamInvitationStatus.values().size) {
                TeamInvitationStatus.NotResponded
            } else {
                TeamInvitationStatus.values()[i.invitationStatus]
            },
            norteVexId = i.norteVexId,
            userId = i.userId,
            isCurrentUser = currentUserId == i.userId,
            isTeamHost = i.isTeamHost,
            initialResourceId = i.initialResourceId ?: 0
        )
    } ?: emptyList()
    // The day-level isTeamHost reflects the current user, not whether any host exists;
    // teamHostUserName stays empty when no invitee is host.
    NorteVexRecords(
        inviteesRecordsList = invitees.toMutableList(),
        isTeamHost = selectedItem,
        norteVexDate = norteVexDate,
        norteVexDescription = it.norteVexDescription,
        norteVexId = it.norteVexId,
        norteVexLocation = it.norteVexLocation,
        norteVexTitle = it.norteVexTitle,
        teamHostUserName = teamHost.replace("&#39;", "'"),
        norteVexSpaceFloor = it.norteVexSpaceFloor,
        norteVexSpaceFloorName = it.norteVexSpaceFloorName,
        norteVexSpaceGroup = it.norteVexSpaceGroup,
        norteVexSpaceGroupName = it.nortevexSpaceGroupName,
        norteVexCountry = it.norteVexCountry,
        norteVexLocationName = it.norteVexLocationName,
        norteVexWorkSpaceTypeName = it.wsTypeName,
        norteVexWorkSpaceTypeId = it.wsTypeId
    )
} ?: emptyList()

/**
 * Maps records one to one without filling gaps. Timestamps use the device default zone, a missing
 * location id becomes Int.MIN_VALUE and missing names become empty strings. officeId is stored in
 * each record's myTeamSize.
 */
internal fun toOfficeAttendances(officeId: Int, records: Collection<JsonUserOfficeRecords>) = records.map {
    // startDate keeps the text before "T", so "05/03/2024T09:00:00" gives "05/03/2024". That part
    // must match dd/MM/yyyy, or parsing throws.
    UserOfficeRecords(
        attendanceType = AttendanceType.toAttendanceType(it.attendanceType),
        source = it.source,
        startDateTime = parseDateWithZone(it.startDateTime, TimeZone.getDefault()),
        userId = it.userId,
        startDate = it.startDateTime.split("T")[0],
        locationID = it.locationId ?: Int.MIN_VALUE,
        locationName = it.locationName.orEmpty(),
        myTeamOfficeRecordsList = it.myTeamOfficeRecordsList?.map { a ->
            TeamMemberOfficeRecords(
                attendanceType = AttendanceType.toAttendanceType(a.attendanceType),
                firstName = a.firstName.orEmpty(),
                lastName = a.lastName.orEmpty(),
                locationID = a.locationId ?: Int.MIN_VALUE,
                locationName = a.locationName.orEmpty(),
                source = a.source,
                startDateTime = parseDateWithZone(a.startDateTime, TimeZone.getDefault()),
                userId = a.userId,
                userOfficeRecordId = a.userOfficeRecordId ?: 0
            )
        } ?: emptyList(),
        myTeamSize = officeId
    )
}

/**
 * Produces one record per calendar day from start to end, both dd/MM/yyyy. Each day takes its
 * record from this collection or gets a working-from-home placeholder with user id 0. Every day
 * scans the whole collection, so the cost grows with days times records.
 */
internal fun Collection<JsonUserOfficeRecords>.fillAttendanceDays(
    start: String,
    end: String,
    zone: TimeZone,
    officeId: Int
): List<UserOfficeRecords> {
    var date = parseLocalDate(start)
    // One day is added so the loop's < test still includes the end day: start 01/03/2024 and end
    // 03/03/2024 give three entries.
    val endDate = parseLocalDate(end).plusDays(1)
    zone.id
    var fullList: List<UserOfficeRecords> = listOf()
    // The do-while runs once before testing, so a start after end still yields a single entry, for
    // the start day.
    do {
        // Only the first record whose date part matches is used; further records for the same day
        // are ignored.
        val attendance = find { parseLocalDate(it.startDateTime.split("T")[0]) == date }
        fullList = if (attendance != null) {
            fullList + UserOfficeRecords(
                attendanceType = AttendanceType.toAttendanceType(attendance.attendanceType),
                source = attendance.source,
                startDateTime = parseDateWithZone(attendance.startDateTime, zone),
                userId = attendance.userId,
                startDate = attendance.startDateTime.split("T")[0],
                locationID = attendance.locationId ?: Int.MIN_VALUE,
                locationName = attendance.locationName.orEmpty(),
                myTeamOfficeRecordsList = attendance.myTeamOfficeRecordsList?.map {
                    TeamMemberOfficeRecords(
                        attendanceType = AttendanceType.toAttendanceType(it.attendanceType),
                        firstName = it.firstName.orEmpty(),
                        lastName = it.lastName.orEmpty(),
                        locationID = it.locationId ?: Int.MIN_VALUE,
                        locationName = it.locationName.orEmpty(),
                        source = it.source,
                        startDateTime = parseDateWithZone(it.startDateTime, zone),
                        userId = it.userId,
                        userOfficeRecordId = it.userOfficeRecordId ?: 0
                    )
                } ?: emptyList(),
                myTeamSize = officeId
            )
        } else {
            // Days without a record are filled as working from home
            fullList + UserOfficeRecords(
                attendanceType = AttendanceType.WorkingFromHome,
                source = 0,
                startDateTime = parseDateWithZone(date.formatLocalDate(), zone),
                userId = 0,
                startDate = date.formatLocalDate().replace("-", "/"),
                locationID = Int.MIN_VALUE,
                locationName = "",
                myTeamOfficeRecordsList = emptyList<TeamMemberOfficeRecords>() +
                        TeamMemberOfficeRecords(
                            attendanceType = AttendanceType.WorkingFromHome,
                            firstName = "",
                            lastName = "",
                            locationID = Int.MIN_VALUE,
                            locationName = "",
                            source = 0,
                            startDateTime = parseDateWithZone(date.formatLocalDate(), zone),
                            userId = 0,
                            userOfficeRecordId = 0
                        ),
                myTeamSize = officeId
            )
        }
        // The walk advances by LocalDate days, so it stays on calendar dates whatever the zone.
        date = date.plusDays(1)
    } while (date < endDate)
    return fullList
}

/**
 * Reads the username claim from the decoded token; a missing claim yields an empty string.
 */
@Suppress("unused")
internal fun extractUsername(ssoToken: String): String =
    JWT(ssoToken).getClaim("username").asString().orEmpty()

/**
 * A token without an email claim gives an empty string.
 */
internal fun extractEmail(ssoToken: String): String =
    JWT(ssoToken).getClaim("email").asString().orEmpty()

/**
 * Unlike the claim readers, a token without a subject gives the text "null", because toString is
 * called on the nullable subject.
 */
internal fun extractTokenSubject(ssoToken: String): String = JWT(ssoToken).subject.toString()

/**
 * Integer division keeps the hours' sign and abs keeps the minutes positive. 330 gives "GMT+5:30";
 * -330 gives hours -5 and minutes 30, so "GMT-5:30". The "+" is added only for non-negative hours
 * because %d prints the minus itself.
 */
internal fun Int.toTimeZone(): TimeZone {
    val minutesFromGmt = this
    val hours = minutesFromGmt / 60
    val minutes = abs(minutesFromGmt % 60)
    return TimeZone.getTimeZone(
        String.format(
            Locale.ENGLISH,
            "GMT%s%d:%02d",
            if (hours < 0) "" else "+",
            hours,
            minutes
        )
    )
}

/**
 * This uses the default zone and a 24-hour hour field with no AM/PM marker.
 */
internal fun Long.formatDateTime(): String =
    SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(
        Calendar.getInstance().apply {
            // The receiver is epoch milliseconds. The output matches the pattern parseBookingDate
            // reads, e.g. "05/03/2024 14:30".
            timeInMillis = this@formatDateTime
        }.time
    )

/**
 * Prints the calendar day of the instant as seen in the given zone, so one Date can print as
 * different days in different zones.
 */
internal fun Date.formatDateOnly(zone: TimeZone): String =
    SimpleDateFormat("dd/MM/yyyy", Locale.US).apply {
        timeZone = zone
    }.format(time)

// The same, for callers that pass the date as the first argument.
@JvmName("formatDateOnlyOf")
internal fun formatDateOnly(date: Date, zone: TimeZone): String = date.formatDateOnly(zone)

internal fun Date.formatDayMonthYear(zone: TimeZone): String =
    try {
        // The month abbreviation follows the device's default locale, e.g. "05 Mar 2024" in
        // English.
        SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).apply {
            timeZone = zone
        }.format(time)
    } catch (e: Exception) {
        // Failures are printed to standard error and give an empty string instead of propagating.
        e.printStackTrace()
        ""
    }

internal fun parseLocalDate(value: String): LocalDate {
    // Throws DateTimeParseException unless the whole text matches the shared formatter, e.g. on a
    // missing leading zero or trailing characters.
    return LocalDate.parse(value, dateFormatter)
}

/**
 * Drops a trailing " AM" or " PM", reads the rest as date plus time and keeps only the time:
 * "05/03/2024 09:15 AM" gives 09:15.
 */
internal fun parseLocalTime(value: String): LocalTime = LocalTime.from(
    LocalDateTime.parse(
        Regex(" [AP]M$").replace(value, ""),
        dateTimeFormatter
    )
)

/**
 * A time of day as the desk settings send it (ISO, e.g. "09:00").
 */
internal fun String.toLocalTime(): LocalTime = LocalTime.parse(this, DateTimeFormatter.ISO_LOCAL_TIME)

/**
 * Gives midnight at the start of the day in the given zone. Only the text before "T" counts. It is
 * parsed strictly first, then reformatted and read by SimpleDateFormat with the zone set.
 * "05/03/2024T10:00" in GMT+1 gives 2024-03-04T23:00Z.
 */
internal fun parseDateWithZone(localDate: String, timeZone: TimeZone): Date =
    parseLocalDate(localDate.split("T")[0]).formatLocalDate().let {
        SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).apply {
            this.timeZone = timeZone
        }.parse(it) ?: throw ParseException("Failed to convert to date from string: $it", 0)
    }

internal fun parseBookingDate(localDate: String): Date {
    // Only an upper-case AM or PM marker after a space at the very end is removed. The rest must
    // start with dd/MM/yyyy HH:mm and is read in the device default zone.
    val date = Regex(" [AP]M$").replace(localDate, "")
    return SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).parse(date)
        ?: throw ParseException("Failed to convert to date from string: $date", 0)
}

/**
 * The inverse of parseLocalDate. Years below 1000 are zero-padded to four digits, so year 999
 * gives "01/01/0999".
 */
internal fun LocalDate.formatLocalDate(): String = format(dateFormatter)

/**
 * The pattern is compiled on every call and uses the default locale for text fields; an invalid
 * pattern throws IllegalArgumentException.
 */
internal fun LocalDate.format(format: String): String = this.format(DateTimeFormatter.ofPattern(format))
