/*
 * Handles the floor picker for the who-is-in desk plan by editing the presenter's view stack and
 * rendering its top. Picking a floor rewrites the newest DeskViewState2 for that floor and starts
 * a request chain whose results go to ResultDispatcher and whose errors go to
 * WhoIsInResultHandler. Closing or dismissing the picker only drops the popup from a
 * DeskViewState2 on top. Stack edits happen on the calling thread, while the request runs on the
 * IO scheduler and reports on the main thread.
 */
package app.desk.whoisin

import app.listeners.choice.SingleChoiceListener
import app.model.Desk
import app.model.LocalDateSlot
import app.model.SampleData
import schedulers.IoScheduler
import schedulers.MainScheduler
import app.search.ResultDispatcher
import com.bumptech.glide.d_2
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan
import java.util.TimeZone
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class WhoIsInFloorListener(
    private val fragment: FragmentWhoIsInDeskPlan
) : SingleChoiceListener {

    override fun onFloorSelected(floor: Floor) {
        with(fragment.presenter) {
            if (viewStack.isNotEmpty()) {
                viewStack.peek()
            }
            render(viewStack.peek())
            // Taken once, in the device's default zone, and handed to deskStateFunction, so each
            // mapped state uses the same current time.
            val zonedDateTime = ZonedDateTime.now(ZoneId.of(TimeZone.getDefault().id))
            val allDaySlot = LocalDateSlot(date = LocalDate.now(), type = BookingType.AllDay, bookMultipleDeskAllowed = true)
            val morningSlot = LocalDateSlot(date = LocalDate.now(), type = BookingType.Morning, bookMultipleDeskAllowed = true)
            val eveningSlot = LocalDateSlot(date = LocalDate.now(), type = BookingType.Evening, bookMultipleDeskAllowed = true)
            // All three slots are for today; a half-day booking period sends the morning and
            // evening slots, and any other period sends only the all-day slot.
            val localCurrentSlotsList = listOf(morningSlot, eveningSlot)
            // Once loadingDisposables has been disposed, nothing is started or changed.
            if ( ! loadingDisposables.isDisposed) {
                // Last desk view state on the stack, together with its index
                val wisiDeskViewStateOptional = if (viewStack.isNotEmpty()) {
                    // The newest DeskViewState2 may sit below other states, so it is found by
                    // searching rather than by peeking.
                    val lastIndex = viewStack.indexOfLast { it is DeskViewState2 }
                    if (lastIndex >= 0) Pair(lastIndex, viewStack[lastIndex] as DeskViewState2) else null
                } else null
                wisiDeskViewStateOptional?.let { (index, currentViewState) ->
                    val indexToSet = index
                    // The new floor clears the desk selection and sets floorPlanLoading before the
                    // request, so the render below shows the new floor as loading.
                    viewStack[indexToSet] = currentViewState.copy(selectedFloor = floor, selectedDeskList = emptyList(), selectedResource = SampleData.emptyDeskStatus, floorPlanLoading = true)
                    render(viewStack.peek())
                    // Each slot date becomes a java.util.Date at the start of that day in the
                    // system zone.
                    val createBookingDisposable = bookingRepository.createBooking(bookingFor = SampleData.emptyColleague, locationId = floor.group.wsType.location.id, groupId = floor.group.id, floorId = floor.id, freeDeskId = null,
                                    dates = (if (currentViewState.systemSettings.bookingPeriod != BookingPeriod.HalfDay) listOf(allDaySlot) else localCurrentSlotsList).map { DateTimeUtils.toDate(it.date.atStartOfDay(ZoneId.systemDefault()).toInstant()) },
                                    recurrencePattern = true, attributeList = true, bookingPeriod = currentViewState.systemSettings.bookingPeriod,
                                    deskId = floor.floorNum, flexiOrFixedBookings = currentViewState.currentUserBookings.filter { (it as Desk).userId == -11 }.map { (it as Desk).id })
                            .flatMapObservable(deskStateFunction(currentViewState = currentViewState, zonedDateTime = zonedDateTime))
                    // Kept in loadingDisposables so that disposing that container cancels the
                    // chain; the request runs on the IO scheduler and both callbacks run on the
                    // main thread.
                    loadingDisposables.add(createBookingDisposable.flatMapMaybe {
                        executeRequest(found = it, floor = floor)
                    }.subscribeOn(IoScheduler.scheduler).observeOn(MainScheduler.mainThread()).subscribe(ResultDispatcher(presenter = this@with,
                                    viewState = currentViewState, floor = floor), WhoIsInResultHandler(presenter = this@with, kind = 2)))
                }
            }
        }
    }

    /**
     * Acts only when the top of the stack is a DeskViewState2. It writes a copy of that state without
     * its floor picker over the top entry and renders the top, which closes the picker. An empty stack or
     * any other top leaves the stack unchanged.
     */
    override fun onChoiceSelected() {
        fragment.presenter.apply {
            if (viewStack.isNotEmpty()) {
                viewStack.peek()
            }
            val currentViewState = viewStack.takeIf { it.isNotEmpty() }?.peek() as? DeskViewState2
            currentViewState?.let {
                viewStack[viewStack.lastIndex] = it.copy(popupViewState = d_2())
                render(viewStack.peek())
            }
        }
    }

    /** The picker went away (back, or a tap beside it): as its close button, the state drops it. */
    override fun onDismissed() = onChoiceSelected()
}
