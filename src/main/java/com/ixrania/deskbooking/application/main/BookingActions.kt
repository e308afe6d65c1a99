/*
 * Starts the book-near-colleague flow on the main presenter's navigation stack, or hands a booking
 * to the presenter's confirmation screen. startBookingNearColleague first looks for a
 * BookDeskNearByColleagueViewState already on the stack. If one is found, it returns a deferred
 * Completable and leaves the stack as it is. Otherwise it builds a new state from the caller's
 * floor, desks and colleague, pushes it, shows it and returns a deferred Completable tied to that
 * state.
 */
package com.ixrania.deskbooking.application.main

import app.booking2.ViewStateSupplier
import app.model.Booking
import app.model.Desk
import app.model.FloorPlan
import app.model.SampleData
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

class BookingActions(val activity: MainActivity) {

    fun startBookingNearColleague(
        colleague: Colleague,
        colleagueDesk: Desk,
        floor: Floor,
        floorPlan: FloorPlan,
        title: String,
        timeTitle: String,
        desks: List<Desk>,
        startDates: List<*>,
        isHybrid: Boolean
    ): Completable {
        // The holder's value is cast to AndroidMainPresenter, so a presenter of any other type
        // throws ClassCastException here.
        val presenter = activity.presenterHolder.get() as AndroidMainPresenter
        val stack = presenter.navigationStack
        // A near-colleague state already on the stack is reused instead of pushing a new one.
        if (!stack.isEmpty()) {
            // Starting the iterator at stack.size walks the list view backwards from its last
            // element and stops at the first near-colleague state it meets.
            val iterator = stack.listIterator(stack.size)
            while (iterator.hasPrevious()) {
                if (iterator.previous() is BookDeskNearByColleagueViewState) {
                    if (iterator.nextIndex() >= 0) {
                        // Completable.defer runs the supplier only on subscription, and this
                        // branch neither pushes nor shows a new state.
                        return Completable.defer(PresenterSubjectSupplier(presenter, 5))
                    }
                    break
                }
            }
        }
        if (!stack.isEmpty()) {
            if (stack.peek() is BookDeskNearByColleagueViewState) {
                stack.pop()
            }
        }
        // The preselected desk is the entry in desks whose id equals colleagueDesk.id, or
        // SampleData.emptyBooking if none matches; for example, desk ids [3, 7] with colleague
        // desk 7 selects desk 7.
        val state = BookDeskNearByColleagueViewState(
            title,
            SampleData.emptyColleague,
            desks,
            floor,
            floor.group,
            floorPlan,
            timeTitle,
            desks.firstOrNull { it.id == colleagueDesk.id } ?: SampleData.emptyBooking,
            colleague,
            colleagueDesk,
            floor.group.wsType,
            false,
            emptyList<Any>(),
            io.reactivex.rxjava3.subjects.CompletableSubject.create(),
            false,
            false,
            emptyList(),
            startDates,
            Int.MIN_VALUE,
            emptyList(),
            "",
            SampleData.emptyNorteVexRecord,
            emptyList(),
            BookingPeriod.AllDay,
            false,
            isHybrid
        )
        // The new state is pushed and shown before returning, and the deferred ViewStateSupplier
        // runs only when the caller subscribes.
        stack.push(state)
        presenter.showViewState(state)
        return Completable.defer(ViewStateSupplier(state, 8) as Supplier<Completable>)
    }

    /**
     * Only booking, colleague and floorPlan come from the caller, while working hours,
     * self-certification and the final string are always the empty defaults.
     */
    fun updateBooking(
        colleague: Colleague,
        booking: Booking,
        floorPlan: FloorPlan
    ): Completable = (activity.presenterHolder.get() as AndroidMainPresenter)
        .showBookingConfirmation(
            booking,
            colleague,
            floorPlan,
            SampleData.emptyWorkingHours,
            SampleData.emptySelfCertification,
            ""
        )
}
