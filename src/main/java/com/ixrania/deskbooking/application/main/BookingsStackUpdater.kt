/*
 * Merges a six-part update (booking info list, location, office records, bookings, team members,
 * floor-plan flag) into the presenter's view-state stack. It first walks the stack from the end
 * toward index 0 to find the nearest BookingsViewState. If one is found, that entry is replaced by
 * a copy holding the new data and rendered. When the booking shown before is still in the new
 * list, a copy with visibleBooking cleared is then stored without rendering. If none is found, a
 * new state is pushed and rendered.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple6
import app.model.Booking
import app.model.BookingUniqueId
import app.model.SampleData
import app.model.UserOfficeRecords
import app.ui.state.BookingInfo
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.TeamMember
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date

class BookingsStackUpdater(
    private val presenter: BookingsPresenter,
    private val date: Date
) : Consumer<NTuple6<*, *, *, *, *, *>> {

    /**
     * Tuple parts must be in this order: a wrong class in the first, fifth or sixth part throws
     * ClassCastException, but list element types are not checked at runtime.
     */
    override fun accept(
        t: NTuple6<*, *, *, *, *, *>
    ) {
        val bookingInfoList = t.first as List<BookingInfo>
        val location = t.second as Location?
        val officeRecords = t.third as List<UserOfficeRecords>?
        val bookings = t.fourth as List<Booking>?
        val members = t.fifth as List<TeamMember>
        val supportsFloorPlan = (t.sixth as Boolean)

        // The presenter's own stack is edited in place, so every write below is seen by the
        // presenter.
        val state = presenter.viewStateStack
        var result: Pair<Int, BookingsViewState>? = null
        if (state.isNotEmpty()) {
            // Starting the iterator at size makes previous() return elements from the last one
            // back to index 0. Example: [Bookings, Search, Bookings] yields index 2.
            val it = state.listIterator(state.size)
            val index = generateSequence {
                if (it.hasPrevious()) {
                    // previousIndex() must be read before previous() moves the cursor, or every
                    // index would be one too low.
                    it.previousIndex() to it.previous()
                } else {
                    null
                }
            }.find { (_, element) -> element is BookingsViewState }?.first ?: -1

            if (index >= 0) {
                result = index to state[index] as BookingsViewState
            }
        }

        if (result != null) {
            val result = result
            val currentIndex = result.first
            val current = result.second
            // Set only when the visible booking, matched by BookingUniqueId rather than by
            // identity, appears in the new list.
            var needsCleanup = false
            if (current.visibleBooking != null) {
                val uniqueId = BookingUniqueId(current.visibleBooking!!)
                val newIndex = bookingInfoList.indexOfFirst { BookingUniqueId(it.booking) == uniqueId }
                needsCleanup = newIndex != -1
                state[currentIndex] = current.copy(
                    bookingInfo = bookingInfoList,
                    teamMembers = members
                )
            }

            // A null location or null office records keep the current values, while booking info
            // and team members are always replaced.
            state[currentIndex] = current.copy(
                defaultLocation = location ?: current.defaultLocation,
                attendance = officeRecords ?: current.attendance,
                bookingInfo = bookingInfoList,
                teamMembers = members,
            )
            // Rendered while visibleBooking is still set.
            presenter.renderState(state[currentIndex])

            // The cleared copy is stored but not rendered, so only a later render from the stack
            // shows it. If the booking is missing from the new list, visibleBooking stays as it
            // was.
            if (needsCleanup) {
                state[currentIndex] = current.copy(
                    defaultLocation = location ?: current.defaultLocation,
                    attendance = officeRecords ?: current.attendance,
                    bookingInfo = bookingInfoList,
                    visibleBooking = null,
                    teamMembers = members
                )
            }
        } else {
            // With no bookings state on the stack, a new bookings state dated with the
            // constructor's date is pushed and rendered.
            state.push(
                BookingsViewState(
                    defaultLocation = location ?: SampleData.emptyLocation,
                    selectedRecord = officeRecords?.firstOrNull() ?: SampleData.emptyAttendanceRecord,
                    attendance = officeRecords ?: emptyList(),
                    bookingInfo = bookingInfoList,
                    start = date,
                    teamMembers = members,
                    norteVexRecords = presenter.norteVexRecords,
                    isMandateSetInOfficeSupported = false,
                    aIBookingEnabledForUser = false,
                )
            )
            // The pushed state uses the first office record as the selected one and falls back to
            // SampleData placeholders when the location or records are null; peek returns that
            // state for rendering.
            presenter.renderState(state.peek())
        }
    }
}
