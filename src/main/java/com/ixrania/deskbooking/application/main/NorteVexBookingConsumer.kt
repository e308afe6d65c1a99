/*
 * Turns loaded team-day data into navigation: from the reserved desks it builds desk models and a
 * single all-day slot, then pushes and shows either a desk selection or a booking details screen.
 * The presenter's team-day progress is cleared first, and the completion subject completes after
 * navigation.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.ResourceType
import com.ixrania.condeco.domain.NorteVexDeskStatus
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.application.main.NTuple5 as Tuple5
import app.format.TimeFormatter as BookingTimesFormatter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.CompletableSubject
import app.model.LocalDateSlot as BookingTime
import model.Capacity
import app.model.Desk
import app.model.SampleData as EmptyModels
import app.model.GroupDeskSettings as GroupManager
import org.threeten.bp.LocalDate

/**
 * Opens the team-day desk selection or the booking details screen once the team-day desks are loaded.
 */
class NorteVexBookingConsumer(
    val presenter: AndroidMainPresenter,
    val date: LocalDate,
    val floor: Floor,
    val slots: List<*>,
    val employeeId: Int,
    val comment: String,
    val quickBook: Boolean,
    val completion: CompletableSubject,
    val selectedCapacity: Capacity,
) : Consumer<Tuple5<Capacity, NorteVexReservedDesks, GroupManager, Floor, Boolean>> {
    override fun accept(result: Tuple5<Capacity, NorteVexReservedDesks, GroupManager, Floor, Boolean>) {
        val (capacity, reservedDesks, groupManager, freeSpots, canBookMultipleDesk) = result
        // Progress is cleared even when no view is attached.
        presenter.norteVexProgress.update(null)

        // With no view, the method returns before navigation and completion is never signalled.
        val view = presenter.view ?: return
        // Team-day bookings cover the whole day, so one AllDay slot for the chosen date is used
        // for formatting and for the screens.
        val bookingTimes = listOf(
            BookingTime(date, BookingType.AllDay, ResourceType.NorteVex, false),
        )
        // A desk is preselected only when its status is Reserved; the floor plan id comes from the
        // given floor when no capacity was selected, otherwise from the loaded capacity.
        val norteVexDesks = reservedDesks.norteVexDesks.map {
            Desk(
                id = it.deskId,
                name = it.deskName,
                isSelected = it.status == NorteVexDeskStatus.Reserved,
                floorPlanId = if (selectedCapacity == Capacity.empty) floor.id else capacity.floorId,
            )
        }
        // True when at least one desk is not Booked; with an empty desk list both flags are false
        // and the outer else branch is taken.
        val hasBookedItem = reservedDesks.norteVexDesks.any { it.status != NorteVexDeskStatus.Booked }
        val hasReservedItem = reservedDesks.norteVexDesks.any { it.status == NorteVexDeskStatus.Reserved }
        val bookingTimesText = BookingTimesFormatter.formatTimes(presenter.context, bookingTimes)
        // When the given floor is the empty placeholder, the floor delivered with the result is
        // used instead, and its group feeds the screens.
        val actualFloor = floor.takeIf { it != EmptyModels.emptyFloor } ?: freeSpots

        // Some non-Booked desk with none Reserved opens desk selection; a Reserved desk opens
        // booking details; otherwise desk selection opens with the flag set, using the resolved
        // floor's group.
        if (hasBookedItem) {
            // Example: statuses [Reserved] make both flags true and open booking details, while
            // [Booked, Booked] leaves hasBookedItem false and opens desk selection with the flag
            // true.
            if (!hasReservedItem) {
                val screen = DeskSelectionScreen(
                    bookingTimesText,
                    norteVexDesks,
                    actualFloor,
                    actualFloor.group,
                    groupManager,
                    bookingTimes,
                    slots,
                    bookingTimes,
                    employeeId,
                    reservedDesks.norteVexDesks,
                    comment,
                    capacity,
                    false,
                    quickBook,
                )
                (view as MainActivity).hideProgress()
                // Pushing before showing keeps the navigation stack's top in step with the screen
                // on display.
                presenter.navigationStack.push(screen)
                presenter.showScreen(screen)
            } else {
                (view as MainActivity).hideProgress()
                val screen = BookingDetailsScreen(
                    bookingTimesText,
                    EmptyModels.emptyColleague,
                    norteVexDesks,
                    actualFloor,
                    actualFloor.group,
                    groupManager,
                    bookingTimesText,
                    EmptyModels.emptyBooking,
                    EmptyModels.emptyColleague,
                    EmptyModels.emptyBooking,
                    groupManager,
                    quickBook,
                    emptyList<Any>(),
                    isNorteVex = true,
                    slots = slots,
                    bookingTimes = bookingTimes,
                    employeeId = employeeId,
                    reservedDesks = reservedDesks.norteVexDesks,
                    comment = comment,
                    capacity = capacity,
                    attendees = emptyList<Any>(),
                    bookingPeriod = BookingPeriod.AllDay,
                    isEditing = false,
                    canBookMultipleDesk = canBookMultipleDesk,
                )
                presenter.navigationStack.push(screen)
                presenter.showScreen(screen)
            }
        } else {
            (view as MainActivity).hideProgress()
            val screen = DeskSelectionScreen(
                bookingTimesText,
                norteVexDesks,
                actualFloor,
                actualFloor.group,
                groupManager,
                bookingTimes,
                slots,
                bookingTimes,
                employeeId,
                reservedDesks.norteVexDesks,
                comment,
                capacity,
                true,
                quickBook,
            )
            presenter.navigationStack.push(screen)
            presenter.showScreen(screen)
        }
        // Reached on all three branches, so subscribers waiting on completion resume only after
        // the new screen was shown.
        completion.onComplete()
    }
}
