/*
 * Turns existing desk bookings and office records into the event listing the dates and half-day
 * slots a colleague may still book. The class is an RxJava Function: apply passes each incoming
 * pair to buildBookingResult, and every other input is fixed in the constructor.
 * buildBookingResult first adds office records to the known bookings. It then expands the
 * requested dates into candidate slots under a per-day limit, a per-week limit or no limit, and
 * prunes start-day candidates against existing bookings. Finally it drops candidates that are
 * already taken and packs the rest, with the constructor values, into ShowDeskBookingDates.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.ResourceType
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.remote.okhttp3.formatDateOnly
import com.ixrania.condeco.remote.okhttp3.parseLocalDate
import io.reactivex.rxjava3.functions.Function
import app.model.GroupDeskSettings
import app.model.LocalDateSlot
import app.model.SampleData
import app.model.UserOfficeRecords
import app.model.WSType2
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import app.ui.state.BookingDatesViewStateSettings

/**
 * All context is held in read-only constructor values, so one instance maps every emitted pair the
 * same way; buildBookingResult copies bookings before adding to it, so the constructor set stays
 * unchanged between calls.
 */
class DeskBookingSlotMapper(
    private val bookings: Set<LocalDateSlot>,
    private val settings: BookingDatesViewStateSettings,
    private val requestedBookings: Set<LocalDateSlot>,
    private val currentTime: ZonedDateTime,
    private val fullDay: Boolean,
    private val bothHalves: Boolean,
    private val endTime: ZonedDateTime,
    private val options: GroupDeskSettings,
    private val includeFlexi: Boolean,
    private val colleague: Colleague,
    private val country: Country,
    private val location: Location,
    private val otherBookings: Collection<LocalDateSlot>,
    private val extraBookings: List<LocalDateSlot>,
    private val bookingPolicy: WSType2,
    private val group: Group,
    private val floor: Floor,
    private val selectedBookings: Set<LocalDateSlot>,
    private val alternatives: List<LocalDateSlot>,
    private val startTime: ZonedDateTime,
    private val startDate: LocalDate
) : Function<Pair<Collection<LocalDateSlot>, List<UserOfficeRecords>>, MainEvent> {

    /**
     * The pair holds existing booked slots (first) and office records (second). If nothing is
     * requested, no slots are offered and the selected slot falls back to
     * SampleData.emptyResourceReservation.
     */
    fun buildBookingResult(
        result: Pair<Collection<LocalDateSlot>, List<UserOfficeRecords>>
    ): MainEvent {
        // Existing booked slots drive the limit counts, the start-day overlap checks and the final
        // removal of already-booked candidates.
        val items: Collection<LocalDateSlot> = result.first
        val currentRecords = result.second
        // The copy is mutable so office records can be added without touching the constructor set,
        // and equal slots collapse into one entry.
        val currentBookings = bookings.toMutableSet()
        // Only records whose source is 1 count as bookings; map is used purely for its side effect
        // of adding to currentBookings, and its result is discarded.
        currentRecords
            .filter { it.source == 1 }
            .map {
                // The date comes from startDateTime, formatted by formatDateOnly with
                // location.timeZone and parsed back into a LocalDate.
                val bookedDate = formatDateOnly(it.startDateTime, location.timeZone).parseLocalDate()
                // fullDay is checked first, so when fullDay and bothHalves are both set, only the
                // AllDay slot is added.
                when {
                    fullDay -> {
                        currentBookings.add(
                            LocalDateSlot(
                                bookedDate,
                                BookingType.AllDay,
                                null,
                                bookingPolicy.isWorkplace(),
                                group = group
                            )
                        )
                    }

                    // In both-halves mode a record marks the AllDay slot and each half as taken,
                    // so any candidate shape on that date is removed later.
                    bothHalves -> {
                        currentBookings.add(
                            LocalDateSlot(
                                bookedDate,
                                BookingType.AllDay,
                                null,
                                bookingPolicy.isWorkplace(),
                                group = group
                            )
                        )
                        currentBookings.add(
                            LocalDateSlot(
                                bookedDate,
                                BookingType.Morning,
                                null,
                                bookingPolicy.isWorkplace(),
                                group = group
                            )
                        )
                        currentBookings.add(
                            LocalDateSlot(
                                bookedDate,
                                BookingType.Evening,
                                null,
                                bookingPolicy.isWorkplace(),
                                group = group
                            )
                        )
                    }

                    else -> {
                        // In half-day mode the record marks both the morning and the evening of
                        // its date as taken.
                        currentBookings.add(
                            LocalDateSlot(
                                bookedDate,
                                BookingType.Morning,
                                null,
                                bookingPolicy.isWorkplace(),
                                group = group
                            )
                        )
                        currentBookings.add(
                            LocalDateSlot(
                                bookedDate,
                                BookingType.Evening,
                                null,
                                bookingPolicy.isWorkplace(),
                                group = group
                            )
                        )
                    }
                }
            }
        // Every candidate is built from the requested slots; when weekends are excluded, Saturday
        // and Sunday requests are dropped before any counting.
        var requested: Iterable<LocalDateSlot> = requestedBookings
        if (settings.excludeWeekends) {
            val weekendDays = listOf(DayOfWeek.SUNDAY, DayOfWeek.SATURDAY)
            requested = requestedBookings.filter {
                !weekendDays.contains(it.date.dayOfWeek)
            }
        }
        // Sorting by date makes first() the earliest requested date, which the limit counts use as
        // their anchor, and makes the LinkedHashSet below fill in date order.
        val bookedEvents: List<LocalDateSlot> = requested.toList().sortedBy { it.date }
        // The LinkedHashSet keeps insertion order, so firstOrNull at the end returns the earliest
        // added candidate, and equal slots are stored once.
        val bookingSlotsForPeriod = LinkedHashSet<LocalDateSlot>()

        // Only Booking and NorteVex items count toward limits; FixedFlexi dates are passed
        // separately to the distinct-date and distinct-week counts.
        val newBookings: List<LocalDateSlot> = items.filter {
            it.resourceType == ResourceType.Booking || it.resourceType == ResourceType.NorteVex
        }
        val fixedFlexiBookings: List<LocalDateSlot> =
            items.filter { it.resourceType == ResourceType.FixedFlexi }

        // Adds every requested slot as an all-day slot
        fun addAllDaySlots() {
            // Because copy keeps resourceType and the other fields, a morning and an evening
            // request on the same date collapse into one AllDay entry only when those fields also
            // match; group is set to null here, while the half-day path keeps the request's group.
            bookedEvents.map {
                bookingSlotsForPeriod.add(
                    it.copy(
                        type = BookingType.AllDay,
                        bookMultipleDeskAllowed = bookingPolicy.isWorkplace(),
                        group = null
                    )
                )
            }
        }

        // Splits every requested slot into morning and evening, keeping only the requested half unless it is all day
        fun addHalfDaySlots() {
            // Both halves are built with a null resourceType and the request's group. The date
            // test in the filter always holds, so the type decides: AllDay yields both halves,
            // Morning or Evening yields only that half, and any other type yields none.
            bookedEvents.map {
                bookingSlotsForPeriod.addAll(
                    setOf(
                        LocalDateSlot(
                            it.date,
                            BookingType.Morning,
                            null,
                            bookingPolicy.isWorkplace(),
                            group = it.group
                        ),
                        LocalDateSlot(
                            it.date,
                            BookingType.Evening,
                            null,
                            bookingPolicy.isWorkplace(),
                            group = it.group
                        )
                    ).let { set ->
                        if (it.type == BookingType.AllDay) set
                        else set.filter { singleItem ->
                            singleItem.date == it.date && singleItem.type == it.type
                        }
                    }
                )
            }
        }

        // Whether an existing booking falls on the slot (and its half, unless both halves are booked)
        fun matchesExisting(slot: LocalDateSlot, multipleDesks: Boolean): Boolean = items.any { item ->
            if (bothHalves) {
                // In both-halves mode any existing booking on the date counts, whatever its half;
                // for example, an existing Morning booking matches an Evening candidate.
                item.date == slot.date && item.bookMultipleDeskAllowed == multipleDesks
            } else {
                // Otherwise the date and the half must both match, and in both modes the booking's
                // multiple-desk flag must equal the requested one.
                item.date == slot.date && item.type == slot.type && item.bookMultipleDeskAllowed == multipleDesks
            }
        }

        // Drops slots on the start day that an existing single-desk booking already covers
        fun removeSingleDeskOverlaps() {
            // The focus date is startDate in both-halves mode and the date part of startTime
            // otherwise; only slots on that date are pruned, and slots on later dates pass
            // through.
            val focusDate = if (bothHalves) startDate else startTime.toLocalDate()
            // filter first copies the matching slots into a new list, so removing from the set
            // inside the loop does not disturb the iteration.
            bookingSlotsForPeriod.filter { it.date == focusDate }.map {
                if (matchesExisting(it, multipleDesks = false)) {
                    bookingSlotsForPeriod.remove(it)
                }
            }
        }

        // Keeps slots on the start day only where an existing booking allows multiple desks
        fun keepMultipleDeskOverlaps() {
            val focusDate = if (bothHalves) startDate else startTime.toLocalDate()
            bookingSlotsForPeriod.filter { it.date == focusDate }.map {
                // This is the inverse of removeSingleDeskOverlaps: a start-day slot survives only
                // if an existing booking on it allows multiple desks; for example, with no
                // existing booking on the start day, every start-day slot is removed.
                if (!matchesExisting(it, multipleDesks = true)) {
                    bookingSlotsForPeriod.remove(it)
                }
            }
        }

        // Limits are chosen in order: maxDays if it is positive, otherwise maxSlotsPerWeek if it
        // is positive, otherwise none; a zero or negative value turns that limit off.
        if (bookedEvents.isNotEmpty()) {
            val maxWeeks = settings.maxWeeks
            val maxDays = settings.maxDays
            val today = currentTime.toLocalDate()
            if (maxDays > 0) {
                val firstBookedDate = bookedEvents.first().date
                val itemDates = items.map { it.date }.toSet()
                val requestedDates = bookedEvents.map { it.date }.toSet()
                val fixedFlexiDates = fixedFlexiBookings.map { it.date }.toSet()
                // The daily branch continues only when countDistinctDates returns at most
                // settings.maxWeeks; when the count is larger, no slot is added at all.
                if (CommonUtils.countDistinctDates(
                        settings.availability,
                        today,
                        firstBookedDate,
                        itemDates,
                        requestedDates,
                        fixedFlexiDates,
                        settings.maxWeeks
                    ) <= maxWeeks
                ) {
                    // Counts bookings for the earliest requested date, from the existing Booking
                    // and NorteVex slots and the requests; the result is compared with maxDays to
                    // pick one of three outcomes.
                    val numberOfBookings = CommonUtils.countBookingsForDay(
                        bookedEvents.first().date,
                        newBookings,
                        bookedEvents.toList()
                    )
                    when {
                        // At exactly the limit, requests are added (whole, all-day or reduced to
                        // one half), then start-day slots already covered by a single-desk booking
                        // are dropped.
                        numberOfBookings == maxDays -> {
                            when {
                                fullDay -> addAllDaySlots()
                                bothHalves -> bookingSlotsForPeriod.addAll(bookedEvents)
                                else -> bookedEvents.map {
                                    if (it.date == startTime.toLocalDate()) {
                                        // hour runs from 0 to 23, so 12:00 onward counts as
                                        // afternoon; for example, a startTime of 13:00 gives
                                        // Evening and 09:30 gives Morning. These slots take the
                                        // constructor's group, not the request's.
                                        if (startTime.hour >= 12) {
                                            bookingSlotsForPeriod.add(
                                                LocalDateSlot(
                                                    it.date,
                                                    BookingType.Evening,
                                                    null,
                                                    bookingPolicy.isWorkplace(),
                                                    group = group
                                                )
                                            )
                                        } else {
                                            bookingSlotsForPeriod.add(
                                                LocalDateSlot(
                                                    it.date,
                                                    BookingType.Morning,
                                                    null,
                                                    bookingPolicy.isWorkplace(),
                                                    group = group
                                                )
                                            )
                                        }
                                    } else {
                                        // Requests on other dates keep their own type, so an
                                        // AllDay request stays AllDay even in half-day mode.
                                        bookingSlotsForPeriod.add(it)
                                    }
                                }
                            }
                            removeSingleDeskOverlaps()
                        }

                        // Over the limit, slots are still built, but keepMultipleDeskOverlaps then
                        // leaves start-day slots only where an existing booking allows multiple
                        // desks.
                        numberOfBookings > maxDays -> {
                            // If any request falls on a day other than today, both-halves mode
                            // splits requests into halves like half-day mode; only when every
                            // request is for today are both-halves requests added unchanged.
                            if (bookedEvents.any { it.date != today }) {
                                if (fullDay) addAllDaySlots() else addHalfDaySlots()
                            } else {
                                when {
                                    fullDay -> addAllDaySlots()
                                    bothHalves -> bookingSlotsForPeriod.addAll(bookedEvents)
                                    else -> addHalfDaySlots()
                                }
                            }
                            keepMultipleDeskOverlaps()
                        }

                        else -> {
                            when {
                                fullDay -> addAllDaySlots()
                                bothHalves -> bookingSlotsForPeriod.addAll(bookedEvents)
                                else -> addHalfDaySlots()
                            }
                            // Under the limit, only start-day slots covered by an existing
                            // single-desk booking are dropped; all others stay.
                            removeSingleDeskOverlaps()
                        }
                    }
                }
            } else if (settings.maxSlotsPerWeek > 0) {
                val maxSlotsPerWeek = settings.maxSlotsPerWeek
                val firstBookedDate = bookedEvents.first().date
                val itemDates = items.map { it.date }.toSet()
                val requestedDates = bookedEvents.map { it.date }.toSet()
                val fixedFlexiDates = fixedFlexiBookings.map { it.date }.toSet()
                // This is the same gate as the daily branch but uses countDistinctWeeks; the
                // result is still compared with maxWeeks.
                if (CommonUtils.countDistinctWeeks(
                        settings.availability,
                        today,
                        firstBookedDate,
                        itemDates,
                        requestedDates,
                        fixedFlexiDates,
                        settings.maxWeeks
                    ) <= maxWeeks
                ) {
                    // Counts bookings in the period of the earliest requested date, from the
                    // existing Booking and NorteVex slots and the requests, for comparison with
                    // maxSlotsPerWeek.
                    val numberOfBookings = CommonUtils.countBookingsForWeek(
                        bookedEvents.first().date,
                        newBookings,
                        bookedEvents.toList()
                    )
                    when {
                        numberOfBookings == maxSlotsPerWeek -> {
                            when {
                                fullDay -> addAllDaySlots()
                                bothHalves -> bookingSlotsForPeriod.addAll(bookedEvents)
                                else -> bookedEvents.map {
                                    if (it.date == startTime.toLocalDate()) {
                                        if (startTime.hour >= 12) {
                                            // Unlike the daily branch, the reduced start-day slots
                                            // here keep the request's group.
                                            bookingSlotsForPeriod.add(
                                                LocalDateSlot(
                                                    it.date,
                                                    BookingType.Evening,
                                                    null,
                                                    bookingPolicy.isWorkplace(),
                                                    group = it.group
                                                )
                                            )
                                        } else {
                                            bookingSlotsForPeriod.add(
                                                LocalDateSlot(
                                                    it.date,
                                                    BookingType.Morning,
                                                    null,
                                                    bookingPolicy.isWorkplace(),
                                                    group = it.group
                                                )
                                            )
                                        }
                                    } else {
                                        bookingSlotsForPeriod.add(it)
                                    }
                                }
                            }
                            removeSingleDeskOverlaps()
                        }

                        numberOfBookings > maxSlotsPerWeek -> {
                            // Over the weekly limit only requests made for today are still taken
                            if (bookedEvents.all { it.date == today }) {
                                // For example, two requests both dated today pass; if any request
                                // is for another day, nothing is added, and both-halves mode is
                                // split into halves here too.
                                if (fullDay) addAllDaySlots() else addHalfDaySlots()
                                keepMultipleDeskOverlaps()
                            }
                        }

                        else -> {
                            when {
                                fullDay -> addAllDaySlots()
                                bothHalves -> bookingSlotsForPeriod.addAll(bookedEvents)
                                else -> addHalfDaySlots()
                            }
                            removeSingleDeskOverlaps()
                        }
                    }
                }
            } else {
                // With no limit, every request becomes candidate slots, which are pruned only on
                // the start day.
                if (fullDay) addAllDaySlots() else addHalfDaySlots()
                removeSingleDeskOverlaps()
            }
        }
        // The first two arguments of ShowDeskBookingDates are the local dates of currentTime and
        // endTime.
        val min = currentTime.toLocalDate()
        val max = endTime.toLocalDate()

        // Each currentBookings entry is rebuilt with the candidate's own resourceType, desk flag,
        // workplace flag and group, so the test turns on date and type; for example, a Morning
        // entry added from an office record removes the Morning candidate on that date.
        val listTypes: MutableList<LocalDateSlot> =
            bookingSlotsForPeriod.filter { item ->
                currentBookings.map {
                    LocalDateSlot(
                        it.date,
                        it.type,
                        item.resourceType,
                        item.bookMultipleDeskAllowed,
                        item.isWorkplace,
                        item.group
                    )
                }.contains(item).not()
            }.filter { item ->
                if (fullDay) {
                    // In full-day mode each existing item counts as AllDay, so a Morning booking
                    // on a date removes that date's AllDay candidate.
                    items.map {
                        LocalDateSlot(
                            it.date,
                            BookingType.AllDay,
                            item.resourceType,
                            item.bookMultipleDeskAllowed,
                            item.isWorkplace,
                            item.group
                        )
                    }.contains(item).not()
                } else {
                    // Otherwise an existing item removes only the candidate with its own date and
                    // half.
                    items.map {
                        LocalDateSlot(
                            it.date,
                            it.type,
                            item.resourceType,
                            item.bookMultipleDeskAllowed,
                            item.isWorkplace,
                            item.group
                        )
                    }.contains(item).not()
                }
            }.toMutableList()
        // selectedSlotReservation is read from the unfiltered set, so it can be a slot that
        // listTypes dropped; weekdays is always Saturday and Sunday, whatever excludeWeekends
        // says.
        return ShowDeskBookingDates(
            min,
            max,
            settings,
            listTypes,
            selectedSlotReservation = bookingSlotsForPeriod.firstOrNull() ?: SampleData.emptyResourceReservation,
            period = currentBookings.toSet(),
            items = items.toList(),
            includeFlexi = includeFlexi,
            weekdays = setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY),
            userData = colleague,
            canAlsoBookForOther = options.canBookForOthers,
            country = country,
            location = location,
            otherBookings = otherBookings,
            extraBookings = extraBookings,
            workplaceBooking = bookingPolicy,
            group = group,
            floor = floor,
            bookedSlots = selectedBookings,
            alternatives = alternatives,
            preRequestedSuitableSpace = options.preventSpecificSpaceRequests,
            preBookedSpace = options.bookBestAvailable,
        )
    }

    /**
     * Lets an instance be passed wherever RxJava expects a Function, such as a map operator; it
     * adds nothing beyond buildBookingResult.
     */
    override fun apply(result: Pair<Collection<LocalDateSlot>, List<UserOfficeRecords>>): MainEvent {
        return buildBookingResult(result)
    }
}
