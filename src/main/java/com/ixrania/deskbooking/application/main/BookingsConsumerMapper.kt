/*
 * Links a booking screen's Rx pipeline to its presenter: apply turns its input into an Observable
 * of bookings plus context, and accept takes a tuple and writes it into the presenter's view-state
 * stack. mode picks the desk path (0) or the room path (any other value), and accept casts its
 * input to the shape of its own mode's branch. Both accept paths look for the BookingsViewState
 * nearest the top of presenter.viewStateStack, then either replace it with an updated copy or push
 * a new one, and render the result.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple5
import app.booking.RoomBookingRepository
import app.booking.TeamRepository
import com.bumptech.glide.c_2
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.model.Booking
import app.model.Location2
import app.model.RoomBooking
import app.model.SampleData
import app.model.SelfCertificationStatusData
import app.prefs.SessionPrefs
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * date is both the query start and the start written into view states; mode is read on each call
 * and never changed.
 */
class BookingsConsumerMapper(
    val presenter: BookingsPresenter,
    val date: Date,
    val mode: Int
) : Function<Any, Any>, Consumer<Any> {

    /**
     * Mode 0 expects SessionPrefs. Other modes expect a NTuple5 of settings, AI flag, location,
     * attendee name and previous-bookings flag. A wrong type throws ClassCastException.
     */
    override fun apply(prefs: Any) = when (mode) {
        // With desk booking allowed, bookings from date are observed and each emission is mapped
        // by ResultMapperFunction; otherwise a single Triple of an empty list, a location and the
        // AI flag is emitted.
        0 -> {
            val c = prefs as SessionPrefs
            val settings = c.systemSettings
            // A null systemSettings takes the same branch as desk booking being disallowed.
            if (settings != null && settings.deskBookingAllowed) {
                (presenter.calendarService as TeamRepository)
                    .observeBookingsFrom(date)
                    .map(ResultMapperFunction(c, 0))
            } else {
                val list = emptyList<Any>()
                var location: Location? = c.defaultSetting?.location
                // A missing defaultSetting and a null location on it both fall back to
                // SampleData.emptyLocation, so the Triple never carries a null location.
                if (location == null) {
                    location = SampleData.emptyLocation
                }
                val aiBookingEnabled = c.isAiBookingEnabled()
                Observable.just(
                    Triple(list, location, aiBookingEnabled)
                )
            }
        }
        else -> {
            // Only the location component may be null; a null in a Boolean or String slot fails at
            // its non-null cast.
            val g = prefs as NTuple5<*, *, *, *, *>
            val settings = g.first as SystemSettings
            val isAiBookingEnabled = g.second as Boolean
            val location = g.third as Location?
            val selectedAttendeeName = g.fourth as String
            val prevBookings = g.fifth as Boolean
            // The window end is date plus 35 × 86,400,000 = 3,024,000,000 ms, counted in fixed
            // milliseconds. With AI booking off, an empty NTuple5 in the shape accept
            // destructures is emitted instead.
            if (isAiBookingEnabled) {
                // bookings for the next 35 days
                (presenter.roomLookup.value as RoomBookingRepository)
                    .getBookingsBetween(
                        date,
                        Date(date.time + TimeUnit.DAYS.toMillis(35L))
                    )
                    .map(
                        BookingRequestMapper(
                            settings,
                            location,
                            selectedAttendeeName,
                            prevBookings,
                            1
                        )
                    )
            } else {
                val list = emptyList<Any>()
                Observable.just(
                    NTuple5(list, settings, location, selectedAttendeeName, prevBookings)
                )
            }
        }
    }

    /**
     * Mode 0 expects a SevenValueTuple and other modes a NTuple5, matching what apply's
     * pipelines produce.
     */
    override fun accept(prefs: Any) {
        when (mode) {
            0 -> {
                // Components are expected in the order list, Location,
                // SelfCertificationStatusData, String, Location2, SystemSettings, Boolean; the
                // destructured names do not follow those types, so the casts below show what each
                // slot holds.
                val (bookings, location, zone, selectedLocation, location2, systemSettings, allowFlag) =
                    prefs as SevenValueTuple<*, *, *, *, *, *, *>
                val bookingsRows = bookings as List<*>
                val floorPlan = location as Location
                val rows = zone as SelfCertificationStatusData
                val selectedName = selectedLocation as String
                val mappedLocation = location2 as Location2
                val defaultSetting = systemSettings as SystemSettings
                val allow = allowFlag as Boolean
                val features = c_2.b(selectedName)
                // When isBookingEnabled is false on the result for selectedName, accept returns
                // without touching the stack or rendering.
                if (c_2.b(selectedName).isBookingEnabled) {
                    // -1 marks that no BookingsViewState was found.
                    var index = -1
                    // Walks down from the top, so the BookingsViewState nearest the top is
                    // chosen. After previous(), nextIndex() is that element's index.
                    val i = presenter.viewStateStack.listIterator(presenter.viewStateStack.size)
                    while (i.hasPrevious()) {
                        if (i.previous() is BookingsViewState) {
                            index = i.nextIndex()
                            break
                        }
                    }

                    // Example: on a stack of three whose top is another state and whose index 1 is
                    // a BookingsViewState, index is 1, so that entry is updated in place and the
                    // top stays above it.
                    val p = if (index >= 0) index to (presenter.viewStateStack[index] as BookingsViewState) else null
                    // isAnyCapacityEnabled is stored as isMandateSetInOfficeSupported in both the
                    // copy and the new state.
                    val team = features.isAnyCapacityEnabled
                    if (p != null) {
                        val (i, s3) = p
                        // copy changes only the named fields; room bookings, norteVexRecords and
                        // every other field keep the found state's values.
                        val vs = s3.copy(
                            start = date,
                            groupSettingsWithRestrictions = defaultSetting,
                            selfCertificationStatus = rows,
                            apiVersion = selectedName,
                            defaultLocation = floorPlan,
                            defaultRoomLocation = mappedLocation,
                            isMandateSetInOfficeSupported = team,
                            aIBookingEnabledForUser = allow
                        )
                        presenter.viewStateStack[i] = vs
                        // The rendered state is the updated slot, which need not be the top of the
                        // stack.
                        presenter.renderState(presenter.viewStateStack[i])
                    } else {
                        // With no BookingsViewState on the stack, a new one is pushed and the top
                        // is rendered.
                        presenter.viewStateStack.push(
                            BookingsViewState(
                                start = date,
                                norteVexRecords = presenter.norteVexRecords,
                                groupSettingsWithRestrictions = defaultSetting,
                                selfCertificationStatus = rows,
                                apiVersion = selectedName,
                                defaultLocation = floorPlan,
                                defaultRoomLocation = mappedLocation,
                                isMandateSetInOfficeSupported = team,
                                aIBookingEnabledForUser = allow
                            )
                        )
                        // peek returns the state just pushed, so that is what gets rendered.
                        presenter.renderState(presenter.viewStateStack.peek())
                    }
                }
            }
            else -> {
                // On the room path the components are bookings, SystemSettings, a nullable
                // Location, the attendee name and the flag written as aIBookingEnabledForUser.
                val (bookings, systemSettings, userId, selectedAttendeeName, prevBookings) = prefs as NTuple5<*, *, *, *, *>
                val bookingsList = bookings as Collection<*>
                val settings = systemSettings as SystemSettings
                val location = userId as Location?
                val selectedName = selectedAttendeeName as String
                val prevFlag = prevBookings as Boolean
                var index = -1
                // This is the same top-down search as on the desk path, with -1 again meaning none
                // was found.
                val it = presenter.viewStateStack.listIterator(presenter.viewStateStack.size)
                while (it.hasPrevious()) {
                    if ((it.previous() as Any) is BookingsViewState) {
                        index = it.nextIndex()
                        break
                    }
                }

                val p = if (index >= 0) index to (presenter.viewStateStack[index] as BookingsViewState) else null
                if (p != null) {
                    val (bi, prev) = p
                    // The cast to Collection<RoomBooking> is unchecked because of type erasure, so
                    // wrong element types surface only when elements are read. A null location
                    // keeps the old defaultLocation, and group settings are not updated on this
                    // path.
                    val vs = prev.copy(roomBookings = bookingsList as Collection<RoomBooking>, apiVersion = selectedName, defaultLocation = location ?: prev.defaultLocation, aIBookingEnabledForUser = prevFlag)
                    presenter.viewStateStack[bi] = vs
                    presenter.renderState(presenter.viewStateStack[bi])
                } else {
                    // A fresh state always gets isMandateSetInOfficeSupported true and leaves team bookings
                    // at the constructor default.
                    presenter.viewStateStack.push(BookingsViewState(roomBookings = bookingsList as Collection<RoomBooking>, start = date, norteVexRecords = presenter.norteVexRecords, groupSettingsWithRestrictions = settings, apiVersion = selectedName, defaultLocation = location ?: SampleData.emptyLocation, isMandateSetInOfficeSupported = true, aIBookingEnabledForUser = prevFlag))
                    // As on the desk path, peek renders the state just pushed.
                    presenter.renderState(presenter.viewStateStack.peek())
                }
            }
        }
    }
}
