/*
 * Turns booking data into the values the booking screens work with: exceptions into message pairs,
 * a current time into a bookable date range, group or system settings into date-picker settings,
 * and bookings plus team-day records into per-date slots. The slot builders move each booking's
 * start and end instants into the device's default zone. They keep only bookings whose hours match
 * a morning, evening or all-day pattern. The counting helpers take such slot lists, or plain date
 * sets, and count days, weeks or distinct weeks against limits. The RxJava helpers use the
 * repository's streams to rebuild today's slots and to pick a starting country and location.
 */
package com.ixrania.deskbooking.application.main

import android.content.res.Resources
import android.util.SparseArray
import app.booking.TeamRepository
import app.colleagues.TeamMemberViewHolderFactory
import app.ui.state.BookingDatesViewStateSettings
import app.ui.state.PreSelectOption
import comparators.MultiSortComparator
import com.ixrania.condeco.domain.AlreadyWsTypeBookedException
import com.ixrania.condeco.domain.BookingAlreadyExistsException
import com.ixrania.condeco.domain.ColleagueDeskAlreadyBookedException
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DateFallOutsideOfBusinessHourException
import com.ixrania.condeco.domain.FullyBookedException
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.JsonFormatException
import com.ixrania.condeco.domain.LimitForDaysReachedException
import com.ixrania.condeco.domain.LimitForMonthReachedException
import com.ixrania.condeco.domain.LimitForWeekReachedException
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.MaxWeekSelectableExceededException
import com.ixrania.condeco.domain.NetworkRequestTimeout
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.NoTeamMemberAddedException
import com.ixrania.condeco.domain.NotSelfCertifiedException
import com.ixrania.condeco.domain.Period
import com.ixrania.condeco.domain.PermissionNotAllowedException
import com.ixrania.condeco.domain.ResourceType
import com.ixrania.condeco.domain.RoomNotAvailableException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java.util.TimeZone
import app.model.Booking
import app.model.GroupSettingsWithRestrictions
import app.model.LocalDateSlot
import app.model.NorteVexRecords
import app.model.WSType2
import app.model.SampleData.emptyPeriodSettings
import app.model.SampleData
import app.model.SampleData.emptyCountry as empty_country
import app.model.SampleData.emptyLocation as empty_location
import org.threeten.bp.DayOfWeek.MONDAY
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAdjusters
import org.threeten.bp.temporal.TemporalAdjusters.previousOrSame as startOfWeek

/**
 * Holds no per-call state; only the comparator, the sparse array and the key set below are built
 * once, when the object is first used.
 */
object BookingUtils {

    /**
     * One comparator made at initialisation, so every caller of getDefaultInstance shares this
     * same object.
     */
    private val defaultInstance = MultiSortComparator(2)

    /**
     * Integer-keyed lookup holding a single entry; SparseArray.get returns null for any key that
     * was not put here.
     */
    val iconResources = SparseArray<Any>().apply {
        put(2131558482, TeamMemberViewHolderFactory)
    }

    /**
     * Fixed set of string keys; setOf keeps this declaration order when iterated, and lookups need
     * the exact spelling.
     */
    val bookingParamKeys = setOf(
        "start_time", "end_time", "dates_selection", "book_for_choice", "country_choice",
        "location_choice", "group_choice", "floor_choice", "attributes_choice", "attributes", "select_colleague",
    )

    /**
     * Returns a pair whose first part is the message to show and whose second part is an extra
     * line or a code string, or null for any error type not listed, so callers must handle null.
     * The when picks the first matching branch, so if one exception type extends another, the
     * earlier branch wins. For the two "615" cases the text comes from the exception itself, and a
     * null message turns into the text "null"; only JsonFormatException has its own fallback text.
     */
    fun getErrorMessage(resources: Resources, error: Throwable): Pair<String, String>? = when (error) {
        is NoNetworkException -> Pair(resources.getString(R.string.error_check_network), "")
        is NetworkRequestTimeout -> Pair(resources.getString(R.string.error_check_network), "")
        is ServerErrorException -> Pair(resources.getString(R.string.error_server_error), "")
        is RoomNotAvailableException -> Pair(resources.getString(R.string.error_room_occupied), "")
        is LimitForMonthReachedException -> Pair(resources.getString(R.string.error_monthly_limit), "")
        is LimitForWeekReachedException -> Pair(resources.getString(R.string.error_weekly_limit), "")
        is LimitForDaysReachedException -> Pair(resources.getString(R.string.error_daily_limit), "")
        is PermissionNotAllowedException -> Pair(resources.getString(R.string.error_permission_denied), "")
        is DateFallOutsideOfBusinessHourException -> Pair(resources.getString(R.string.error_booking_business_hours), "")
        is NoTeamMemberAddedException -> Pair(resources.getString(R.string.error_no_team), resources.getString(R.string.subtitle_team_member))
        is MaxWeekSelectableExceededException -> Pair(resources.getString(R.string.error_max_weeks), "")
        is BookingAlreadyExistsException -> Pair(resources.getString(R.string.error_booking_exists), "")
        is FullyBookedException -> Pair(resources.getString(R.string.error_already_fully_booked), "703")
        is NotSelfCertifiedException -> Pair(resources.getString(R.string.repository_error_self_certified), "")
        is AlreadyWsTypeBookedException -> Pair(error.message.toString(), "615")
        is ColleagueDeskAlreadyBookedException -> Pair(error.message.toString(), "615")
        is JsonFormatException -> Pair(error.message ?: "Parsing Issue.", "")
        else -> null
    }

    /**
     * Returns the first and last bookable instants. Multi-week: the start is nowDate itself, and
     * the end is midnight on the Monday maxWeeks weeks after this week's Monday; for example, on a
     * Wednesday at 14:00 with maxWeeks 2 the end is midnight on the Monday two weeks after this
     * week's Monday.
     */
    fun getWeekRange(nowDate: ZonedDateTime, maxWeeks: Long, multiWeek: Boolean): Pair<ZonedDateTime, ZonedDateTime> {
        val (start, end) = if (multiWeek) {
            // startOfWeek is previousOrSame, so a Monday maps to itself and keeps its time of day
            // until truncation below.
            val startRange = nowDate.with(startOfWeek(MONDAY))
            val endRange = startRange.plusWeeks(maxWeeks).truncatedTo(ChronoUnit.DAYS)
            Pair(nowDate, endRange)
        } else {
            // the start moves when the date falls on one of the last two days of the week
            val isWeekEnd = nowDate.dayOfWeek in setOf(MONDAY.plus(-1L), MONDAY.plus(-2L))
            val startRange = if (isWeekEnd) {
                nowDate.with(TemporalAdjusters.next(MONDAY)).truncatedTo(ChronoUnit.DAYS)
            } else {
                nowDate
            }
            // The end is counted from the Monday of nowDate's own week, not from startRange, so on
            // a weekend it does not move with the start.
            val weekStartDate = nowDate.with(startOfWeek(MONDAY)).truncatedTo(ChronoUnit.DAYS)
            // Monday plus maxWeeks weeks minus two days is a Saturday at 00:00; for example, on a
            // Wednesday with maxWeeks 1 the end is this week's Saturday at midnight.
            val endRange = weekStartDate.plusWeeks(maxWeeks)
                .plusDays(-2L)
            Pair(startRange, endRange)
        }
        return Pair(start, end)
    }

    /**
     * Chooses between system-wide and group-specific settings; groupSettings counts as absent when
     * it equals emptyPeriodSettings.
     */
    fun createBookingSettings(
        groupSettings: GroupSettingsWithRestrictions,
        systemSettings: SystemSettings,
    ): BookingDatesViewStateSettings = if (groupSettings == emptyPeriodSettings) {
        // A week count of zero means the system limits by days, so periodValue then takes
        // numberOfDays; any other count gives a Week period limited by numberOfWeeks.
        val periodType = if (systemSettings.numberOfWeeks == 0) Period.Day else Period.Week
        BookingDatesViewStateSettings(
            periodType = periodType,
            periodValue = if (periodType == Period.Week) {
                systemSettings.numberOfWeeks.toLong()
            } else {
                systemSettings.numberOfDays.toLong()
            },
            includeWeekEnds = systemSettings.includeWeekends,
            bookingPeriod = systemSettings.bookingPeriod,
            canBookMultipleDesks = systemSettings.isMultiDeskAllowed,
            hasRolloverWeekStarted = false,
            maxSelectableWeeks = systemSettings.numberOfWeeks,
            maxSlotsPerWeek = systemSettings.numberOfSlots,
            maxSlotsPerMonth = systemSettings.numberOfSlots,
        )
    } else {
        // The group branch still reads bookingPeriod from the system settings, because the group
        // settings do not supply it here.
        BookingDatesViewStateSettings(
            periodType = groupSettings.periodType,
            periodValue = groupSettings.periodValue.toLong(),
            includeWeekEnds = if (groupSettings.periodType == Period.Day) {
                true
            } else {
                groupSettings.includeWeekEnds
            },
            bookingPeriod = systemSettings.bookingPeriod,
            canBookMultipleDesks = groupSettings.canBookMultipleDesks,
            hasRolloverWeekStarted = groupSettings.hasRolloverWeekStarted,
            maxSelectableWeeks = groupSettings.maxSelectableWeeks,
            maxSlotsPerWeek = groupSettings.maxSlotsPerWeek,
            maxSlotsPerMonth = groupSettings.maxSlotsPerMonth,
        )
    }

    /**
     * Returns the same instance on every call.
     */
    fun getDefaultInstance(): MultiSortComparator = defaultInstance

    /**
     * Counts how many distinct (date, booking type) pairs fall on the selected day. For example, a
     * booked Morning slot, plus a selected Morning and a selected Evening on that day, gives 2,
     * because the two Morning entries collapse into one.
     */
    fun countBookingsForDay(
        selection: LocalDate,
        bookedDates: ArrayList<LocalDateSlot>,
        selectedDates: List<LocalDateSlot>,
    ): Int {
        // From booked slots only Booking and NorteVex entries count, so fixed-flexi slots are left
        // out. Selected slots count whatever their resource type.
        val allDateSlots = bookedDates.filter { it.resourceType == ResourceType.Booking || it.resourceType == ResourceType.NorteVex } + selectedDates
        // Comparing epoch days matches on the calendar date alone.
        val matchingSlots = allDateSlots.filter { it.date.toEpochDay() == selection.toEpochDay() }
        return matchingSlots.distinctBy { Pair(it.date, it.type) }.size
    }

    /**
     * Counts distinct (date, booking type) pairs from Monday to Sunday of the selection's week,
     * both ends included, using the same filter as countBookingsForDay.
     */
    fun countBookingsForWeek(
        selection: LocalDate,
        bookedDates: ArrayList<LocalDateSlot>,
        selectedDates: List<LocalDateSlot>,
    ): Int {
        val startWeek = selection.with(startOfWeek(MONDAY))
        // Monday plus one week minus one day is the Sunday of the same week.
        val endWeek = startWeek.plusWeeks(1L).plusDays(-1L)

        val allDateSlots = bookedDates.filter { it.resourceType == ResourceType.Booking || it.resourceType == ResourceType.NorteVex } + selectedDates
        val distinctWeekDates = allDateSlots.filter { it.date >= startWeek && it.date <= endWeek }.distinctBy { Pair(it.date, it.type) }

        return distinctWeekDates.size
    }

    /**
     * Follows the same steps as countDistinctDates and gives the same result for the same input;
     * only the fixed-flexi week set is built as a mutable set.
     */
    fun countDistinctDatesMutable(
        isPreSelected: Boolean,
        start: LocalDate,
        selection: LocalDate,
        bookedDates: Set<LocalDate>,
        selectedDates: Set<LocalDate>,
        fixedFlexiBookedSlots: Set<LocalDate>,
        maxSlots: Int,
    ): Int {
        val bookedDateSet = bookedDates.map { it.with(startOfWeek(MONDAY)) }.toSortedSet()

        val bookedDatesTypeFixedFlexi = fixedFlexiBookedSlots.map { it.with(startOfWeek(MONDAY)) }.toMutableSet()

        val selectedDateSet = selectedDates.toSortedSet().map { it.with(startOfWeek(MONDAY)) }

        val mutableDateSet = (bookedDateSet + selectedDateSet).toMutableSet()
        mutableDateSet.add(selection.with(startOfWeek(MONDAY)))
        if (isPreSelected) mutableDateSet.remove(start.with(startOfWeek(MONDAY)))

        return if (mutableDateSet.size > maxSlots) {
            mutableDateSet.removeAll(bookedDatesTypeFixedFlexi)
            if (bookedDateSet.isNotEmpty() && bookedDateSet.contains(selection.with(startOfWeek(MONDAY)))) {
                bookedDateSet.take(maxSlots).size
            } else {
                mutableDateSet.toHashSet().size
            }
        } else {
            mutableDateSet.toHashSet().size
        }
    }

    /**
     * Counts distinct weeks, not dates: every date is first moved to its week's Monday. The
     * selection's week is added, and the start's week is removed when pre-selected. Example with
     * maxSlots 2: booked weeks A and B, selection in week C, fixed-flexi week B gives {A,B,C},
     * size 3; after B is dropped the result is 2.
     */
    fun countDistinctDates(
        isPreSelected: Boolean,
        start: LocalDate,
        selection: LocalDate,
        bookedDates: Set<LocalDate>,
        selectedDates: Set<LocalDate>,
        fixedFlexiBookedSlots: Set<LocalDate>,
        maxSlots: Int,
    ): Int {
        // A sorted set, so take below would keep the earliest booked weeks, though only its size
        // is used.
        val bookedDateSet = bookedDates.map { it.with(startOfWeek(MONDAY)) }.toSortedSet()

        val bookedDatesTypeFixedFlexi = fixedFlexiBookedSlots.map { it.with(startOfWeek(MONDAY)) }.toSet()

        val selectedDateSet = selectedDates.toSortedSet().map { it.with(startOfWeek(MONDAY)) }

        val mutableDateSet = (bookedDateSet + selectedDateSet).toMutableSet()
        mutableDateSet.add(selection.with(startOfWeek(MONDAY)))
        // The removal happens after the union, so a booked week equal to the start's week is
        // removed too.
        if (isPreSelected) mutableDateSet.remove(start.with(startOfWeek(MONDAY)))

        // Fixed-flexi weeks are only taken out once the limit is exceeded; at or under the limit
        // they still count.
        return if (mutableDateSet.size > maxSlots) {
            mutableDateSet.removeAll(bookedDatesTypeFixedFlexi)
            // When the selection falls in an already booked week, the result is min(number of
            // booked weeks, maxSlots), ignoring selected and fixed-flexi weeks. For example, 3
            // booked weeks with maxSlots 2 gives 2.
            if (bookedDateSet.isNotEmpty() && bookedDateSet.contains(selection.with(startOfWeek(MONDAY)))) {
                bookedDateSet.take(maxSlots).size
            } else {
                mutableDateSet.toHashSet().size
            }
        } else {
            mutableDateSet.toHashSet().size
        }
    }

    /**
     * Compares workspace types by id only, so two WSType2 objects with the same id match even if
     * other fields differ.
     */
    fun isSameWsType(booking: Booking, wsType: WSType2): Boolean {
        return booking.floor.group.wsType.id == wsType.id
    }

    /**
     * Builds one slot per team-day record and per matching booking, in that order. The list can
     * hold several slots for one date; nothing is merged.
     */
    fun buildBookingEntries(
        bookings: Collection<Booking>,
        canBookForOthers: Boolean,
        norteVexRecords: List<NorteVexRecords>,
        bookMultipleDeskAllowed: Boolean,
        wsType: WSType2,
    ): ArrayList<LocalDateSlot> {
        val bookedDays = ArrayList<LocalDateSlot>()

        // Team days come first in the list, as all-day NorteVex entries. They are enabled only when
        // multi-desk booking is not allowed. Their location gets the device zone and their country
        // an empty name.
        norteVexRecords
            .mapTo(bookedDays) {
                // The device's default zone is read for each record, and the record's instant is
                // turned into a calendar date in that zone.
                val localZone = ZoneId.of(TimeZone.getDefault().id)
                val allDayDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.norteVexDate.time), localZone).toLocalDate()
                LocalDateSlot(allDayDate, BookingType.AllDay, ResourceType.NorteVex, !bookMultipleDeskAllowed, true, Group(
                    it.norteVexSpaceGroup,
                    it.norteVexSpaceGroupName,
                    WSType2(it.norteVexWorkSpaceTypeId, it.norteVexWorkSpaceTypeName, true,
                        Location(it.norteVexLocation, it.norteVexLocationName, TimeZone.getDefault(),
                            Country(it.norteVexCountry, ""), "", "", false, "")))
                )
            }

        // Bookings are kept only when their local hours match one of three patterns; any other
        // start hour, or other end time, adds nothing. For example, 00:00–17:00 is dropped. Start
        // minutes are not checked.
        bookings.forEach { booking ->

            val localZone = ZoneId.of(TimeZone.getDefault().id)
            val zonedStart = ZonedDateTime.ofInstant(Instant.ofEpochMilli(booking.start.time), localZone)
            val zonedEnd = ZonedDateTime.ofInstant(Instant.ofEpochMilli(booking.end.time), localZone)

            // Every branch builds the same kind of slot, with booking.type as its booking type;
            // the branches only decide whether a slot is added.
            when (zonedStart.hour) {
                0 -> when {
                    zonedEnd.hour == 11 && zonedEnd.minute == 59 || zonedEnd.hour == 12 && zonedEnd.minute == 0 -> {
                        // morning
                        val convertedDate = zonedStart.toLocalDate()
                        // A bookingId of 0 marks the slot as FixedFlexi, which the counting
                        // helpers then leave out of booked totals.
                        val type = if (booking.bookingId == 0) ResourceType.FixedFlexi else ResourceType.Booking
                        // A slot for the same workspace type as wsType is always disabled;
                        // otherwise it is enabled when booking for others is allowed or the
                        // booking itself allows multiple desks.
                        val isEnabled = !isSameWsType(booking, wsType) && (canBookForOthers || booking.bookMultipleDesk)
                        val groupType = booking.floor.group.wsType.isWorkplace
                        bookedDays.add(LocalDateSlot(convertedDate, booking.type, type, isEnabled, groupType,
                            booking.floor.group))
                    }
                    zonedEnd.hour == 23 && zonedEnd.minute == 59 -> {
                        // all day
                        val convertedDate = zonedStart.toLocalDate()
                        val type = if (booking.bookingId == 0) ResourceType.FixedFlexi else ResourceType.Booking
                        val isEnabled = !isSameWsType(booking, wsType) && (canBookForOthers || booking.bookMultipleDesk)
                        val groupType = booking.floor.group.wsType.isWorkplace
                        bookedDays.add(LocalDateSlot(convertedDate, booking.type, type, isEnabled, groupType,
                            booking.floor.group))
                    }
                }
                12 -> when {
                    zonedEnd.hour == 23 && zonedEnd.minute == 59 -> {
                        // evening
                        val convertedDate = zonedStart.toLocalDate()
                        val type = if (booking.bookingId == 0) ResourceType.FixedFlexi else ResourceType.Booking
                        val isEnabled = !isSameWsType(booking, wsType) && (canBookForOthers || booking.bookMultipleDesk)
                        val groupType = booking.floor.group.wsType.isWorkplace
                        bookedDays.add(LocalDateSlot(convertedDate, booking.type, type, isEnabled, groupType,
                            booking.floor.group))
                    }
                }
            }
        }
        return bookedDays
    }

    /**
     * Same slots as buildBookingEntries, but with no team-day records, so only bookings
     * contribute.
     */
    fun buildBookingEntriesNoTeamDays(
        response: Collection<Booking>,
        canBookForOthers: Boolean,
        bookMultipleDeskAllowed: Boolean,
        wsType: WSType2,
    ): ArrayList<LocalDateSlot> = buildBookingEntries(response, canBookForOthers, emptyList(), bookMultipleDeskAllowed, wsType)

    /**
     * The bookings' slots in a location, as buildBookingEntriesNoTeamDays gives them for a workspace
     * type that none of them shares.
     */
    fun startDatesOf(
        bookings: Collection<Booking>,
        canBookForOthers: Boolean,
        bookMultipleDeskAllowed: Boolean,
        location: Location,
    ): ArrayList<LocalDateSlot> =
        buildBookingEntriesNoTeamDays(bookings, canBookForOthers, bookMultipleDeskAllowed, SampleData.emptyBuilding.copy(location = location))

    /**
     * Same matching rules as buildBookingEntries, but every slot carries an explicit half-day
     * type, and the LinkedHashSet keeps insertion order while storing slots that are equal under
     * LocalDateSlot's equals only once.
     */
    fun buildBookingEntriesSet(
        bookings: Collection<Booking>,
        canBookForOthers: Boolean,
        norteVexRecords: List<NorteVexRecords>,
        bookMultipleDeskAllowed: Boolean,
        wsType: WSType2,
    ): LinkedHashSet<LocalDateSlot> {
        val bookedDays = LinkedHashSet<LocalDateSlot>()

        // Each team-day record gives a Morning and an Evening slot, not one AllDay slot, so it
        // fills both halves of its date.
        norteVexRecords
            .forEach {
                val localZone = ZoneId.of(TimeZone.getDefault().id)
                val zonedDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.norteVexDate.time), localZone)

                val morningSlot = LocalDateSlot(zonedDate.toLocalDate(), BookingType.Morning, ResourceType.NorteVex, !bookMultipleDeskAllowed, true, Group(
                    it.norteVexSpaceGroup,
                    it.norteVexSpaceGroupName,
                    WSType2(it.norteVexWorkSpaceTypeId,
                        it.norteVexWorkSpaceTypeName,
                        true,
                        Location(it.norteVexLocation, it.norteVexLocationName, TimeZone.getDefault(),
                            Country(it.norteVexCountry, ""),
                            "", "", false, "")))
                )

                val eveningSlot = LocalDateSlot(zonedDate.toLocalDate(), BookingType.Evening, ResourceType.NorteVex, !bookMultipleDeskAllowed, true, Group(
                    it.norteVexSpaceGroup,
                    it.norteVexSpaceGroupName,
                    WSType2(it.norteVexWorkSpaceTypeId,
                        it.norteVexWorkSpaceTypeName,
                        true,
                        Location(it.norteVexLocation, it.norteVexLocationName, TimeZone.getDefault(),
                            Country(it.norteVexCountry, ""),
                            "", "", false, "")))
                )

                bookedDays.addAll(listOf(morningSlot, eveningSlot))
            }

        bookings.forEach { booking ->
            val localZone = ZoneId.of(TimeZone.getDefault().id)
            val zonedStart = ZonedDateTime.ofInstant(Instant.ofEpochMilli(booking.start.time), localZone)
            val zonedEnd = ZonedDateTime.ofInstant(Instant.ofEpochMilli(booking.end.time), localZone)

            // Here the branch sets the booking type: morning bookings give Morning, all-day ones
            // give Morning plus Evening, and 12:00–23:59 gives Evening.
            when (zonedStart.hour) {
                0 -> when {
                    zonedEnd.hour == 11 && zonedEnd.minute == 59 || zonedEnd.hour == 12 && zonedEnd.minute == 0 -> {
                        // morning
                        val convertedDate = zonedStart.toLocalDate()
                        val type = if (booking.bookingId == 0) ResourceType.FixedFlexi else ResourceType.Booking
                        val isEnabled = !isSameWsType(booking, wsType) && (canBookForOthers || booking.bookMultipleDesk)
                        val groupType = booking.floor.group.wsType.isWorkplace
                        bookedDays.add(LocalDateSlot(convertedDate, BookingType.Morning, type, isEnabled, groupType,
                            booking.floor.group))
                    }
                    zonedEnd.hour == 23 && zonedEnd.minute == 59 -> {
                        // An all-day booking is split into two half-day slots sharing date,
                        // resource type, enabled flag and group.
                        val convertedDate = zonedStart.toLocalDate()

                        // morning
                        val type = if (booking.bookingId == 0) ResourceType.FixedFlexi else ResourceType.Booking
                        val isEnabled = !isSameWsType(booking, wsType) && (canBookForOthers || booking.bookMultipleDesk)
                        val groupType = booking.floor.group.wsType.isWorkplace
                        bookedDays.add(LocalDateSlot(convertedDate, BookingType.Morning, type, isEnabled, groupType,
                            booking.floor.group))

                        // evening
                        val type2 = if (booking.bookingId == 0) ResourceType.FixedFlexi else ResourceType.Booking
                        val isEnabled2 = !isSameWsType(booking, wsType) && (canBookForOthers || booking.bookMultipleDesk)
                        val groupType2 = booking.floor.group.wsType.isWorkplace
                        bookedDays.add(LocalDateSlot(convertedDate, BookingType.Evening, type2, isEnabled2, groupType2,
                            booking.floor.group))
                    }
                }
                12 -> when {
                    zonedEnd.hour == 23 && zonedEnd.minute == 59 -> {
                        // evening
                        val convertedDate = zonedStart.toLocalDate()
                        val type = if (booking.bookingId == 0) ResourceType.FixedFlexi else ResourceType.Booking
                        val isEnabled = !isSameWsType(booking, wsType) && (canBookForOthers || booking.bookMultipleDesk)
                        val groupType = booking.floor.group.wsType.isWorkplace
                        bookedDays.add(LocalDateSlot(convertedDate, BookingType.Evening, type, isEnabled, groupType,
                            booking.floor.group))
                    }
                }
            }
        }
        return bookedDays
    }

    /**
     * Emits today's remaining booking slots: bookings from now until the next local midnight,
     * rebuilt with booking for others allowed and multi-desk booking off.
     */
    fun observeBookingEntries(
        repository: TeamRepository,
        preferences: Observable<*>,
        wsType: WSType2,
    ): Observable<ArrayList<LocalDateSlot>> {
        // Both ends of the window are computed once, when this method is called, not on each
        // emission.
        val startRange = ZonedDateTime.now(ZoneId.of(TimeZone.getDefault().id))

        val endRange = startRange
            .plusDays(1L)
            .truncatedTo(ChronoUnit.DAYS)
        return repository
            .observeBookingsFrom(Date(startRange.toInstant().toEpochMilli()))
            .map { bookings -> bookings.filter { it.start.before(Date(endRange.toInstant().toEpochMilli())) } }
            .flatMap { bookings ->
                preferences.map { buildBookingEntriesNoTeamDays(bookings, true, false, wsType) }
            }
    }

    /**
     * Resolves a country and location to pre-select. With a location, it only waits for that
     * location's first group list. Without one, it picks the given or first country, then that
     * country's first location, and calls itself again with that location so the group check runs.
     */
    internal fun loadCountryLocation(
        repository: TeamRepository,
        country: Country = empty_country,
        location: Location = empty_location,
    ): Single<PreSelectOption> = if (location != empty_location) {
        // take(1).singleOrError() waits for the first group list and fails with
        // NoSuchElementException if the stream completes without one. The groups are discarded and
        // the given location is returned.
        repository
            .observeGroups(location.country.id, location.id)
            .take(1)
            .singleOrError()
            .map { PreSelectOption(location.country, location) }
    } else {
        (if (country == empty_country) {
            // countries.first() throws on an empty list, which makes the Single fail with
            // NoSuchElementException.
            repository
                .observeCountries()
                .map { countries -> countries as List<Country> }
                .take(1)
                .singleOrError()
                .map { countries -> PreSelectOption(countries.first()) }
        } else {
            // A given country skips the repository lookup and goes straight to loading its
            // locations.
            Single.just(PreSelectOption(country))
        })
            .flatMap { countryOption ->
                repository
                    .observeLocations(countryOption.country.id)
                    .map { locations -> PreSelectOption(countryOption.country, (locations as List<Location>).first()) }
                    .take(1)
                    .singleOrError()
            }
            .flatMap { locationOption -> loadCountryLocation(repository, location = locationOption.location) }
    }
}
