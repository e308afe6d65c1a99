/*
 * Routes the main screen's listener callbacks to the presenter that activity.screenProvider
 * supplies, cast to AndroidMainPresenter on every call. Most methods edit
 * presenter.navigationStack by pushing a view state, popping overlays or replacing an entry with a
 * copy, and then call showViewState with the top entry. Each screen-opening method returns a
 * Completable deferred to a subject on the state it pushed, so the caller's chain ends when that
 * screen completes the subject. dismissOverlays and dismissScanner complete those subjects before
 * popping. Desk choices near a colleague also open a bottom-sheet time picker, and same-day
 * choices on workplace floors trigger a team-day reload.
 */
package com.ixrania.deskbooking.application.main

import android.os.Bundle

import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.BookDeskFloorPlanViewState
import com.ixrania.deskbooking.application.main.BookDeskNearByColleagueViewState
import com.ixrania.deskbooking.application.main.BookDeskSearchResultViewState
import com.ixrania.deskbooking.application.main.DeleteBookingViewState
import com.ixrania.deskbooking.application.main.MainViewState
import com.ixrania.deskbooking.application.main.ReleaseBookingViewState
import com.ixrania.deskbooking.application.main.ScannerViewState
import com.ixrania.deskbooking.application.main.SeeColleagueScheduleViewState
import com.ixrania.deskbooking.application.main.SeeWhoIsInFloorPlanViewState
import com.ixrania.deskbooking.application.main.ShowNorteVexFloorPlanViewState
import com.ixrania.deskbooking.application.main.NorteVexAcceptViewState2
import com.ixrania.deskbooking.fragments.FragmentSelector

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import java.util.Date

import app.model.Booking
import app.model.FloorPlan
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import io.reactivex.rxjava3.subjects.CompletableSubject
import app.model.Desk
import app.model.LocalDateSlot
import app.model.RoomBooking
import app.model.SampleData
import app.model.SelfCertificationStatusData
import app.model.Preferences
import app.ui.state.BookingInfo
import androidx.fragment.app.DialogFragment
import app.model.NorteVexRecords

import app.listeners.choice.BookingTypeOption

import org.threeten.bp.LocalDate

import schedulers.AppSchedulers

import schedulers.UiSchedulers

import utils.FragmentUtils

/**
 * Holds no state of its own: every method fetches the presenter afresh from
 * activity.screenProvider and casts it, so a provider returning any other type throws
 * ClassCastException at the cast.
 */
internal class MainScreenController(override val activity: MainActivity) : AttendanceListener, ColleagueScheduleNavigator, DeskDetailsListener {

    override fun setSelectedDate(date: Date) {
        (activity.screenProvider.get() as AndroidMainPresenter).also {
            // Pop everything above the main view state
            var mainState: MainViewState? = null
            // Pops from the top until a MainViewState is on top. If the stack holds none, every
            // entry is popped, mainState stays null and nothing is shown.
            while (!it.navigationStack.isEmpty()) {
                val top = it.navigationStack.peek()
                if (top is MainViewState) {
                    mainState = top
                    break
                }
                it.navigationStack.pop()
            }
            // The copy is written at lastIndex, the slot the loop stopped on. Example: [Main,
            // SearchResult, FloorPlan] loses two entries and becomes [Main(selectedTab = 2, args =
            // date)].
            mainState?.let { state ->
                it.navigationStack[it.navigationStack.lastIndex] = state.copy(
                    selectedTab = 2,
                    args = date
                )
                it.showViewState(it.navigationStack.peek())
            }
        }

    }

    fun dismissOverlays() {
        // Fragments are cleared before the stack check, so they go even when the stack holds only
        // its root.
        FragmentUtils.clearFragments(activity.supportFragmentManager, 0)
        (activity.screenProvider.get() as AndroidMainPresenter).also {
            // With one entry or none nothing is popped, so the root state always stays.
            if (it.navigationStack.size > 1) {
                // Complete and pop SeeColleagueSchedule, SeeWhoIsInFloorPlan, BookDeskFloorPlan and ShowNorteVexFloorPlan states lying on top
                val colleagueSchedule = if (!it.navigationStack.isEmpty() && it.navigationStack.peek() is SeeColleagueScheduleViewState) {
                    it.navigationStack.peek() as SeeColleagueScheduleViewState
                } else null
                if (colleagueSchedule != null) {
                    // Completing bookingViewed ends the Completable returned by
                    // showColleagueSchedule. The type is checked again afterwards so that only a
                    // state of that type still on top is popped once onComplete's subscribers have
                    // run.
                    colleagueSchedule.bookingViewed.onComplete()
                    if (!it.navigationStack.isEmpty() && it.navigationStack.peek() is SeeColleagueScheduleViewState) {
                        it.navigationStack.pop()
                    }
                }
                val whoIsIn = if (!it.navigationStack.isEmpty() && it.navigationStack.peek() is SeeWhoIsInFloorPlanViewState) {
                    it.navigationStack.peek() as SeeWhoIsInFloorPlanViewState
                } else null
                if (whoIsIn != null) {
                    whoIsIn.bookingViewed.onComplete()
                    if (!it.navigationStack.isEmpty() && it.navigationStack.peek() is SeeWhoIsInFloorPlanViewState) {
                        it.navigationStack.pop()
                    }
                }
                val floorPlan = if (!it.navigationStack.isEmpty() && it.navigationStack.peek() is BookDeskFloorPlanViewState) {
                    it.navigationStack.peek() as BookDeskFloorPlanViewState
                } else null
                if (floorPlan != null) {
                    floorPlan.bookingViewed.onComplete()
                    if (!it.navigationStack.isEmpty() && it.navigationStack.peek() is BookDeskFloorPlanViewState) {
                        it.navigationStack.pop()
                    }
                }
                val norteVexFloorPlan = if (!it.navigationStack.isEmpty() && it.navigationStack.peek() is ShowNorteVexFloorPlanViewState) {
                    it.navigationStack.peek() as ShowNorteVexFloorPlanViewState
                } else null
                if (norteVexFloorPlan != null) {
                    norteVexFloorPlan.bookingViewed.onComplete()
                    if (!it.navigationStack.isEmpty() && it.navigationStack.peek() is ShowNorteVexFloorPlanViewState) {
                        it.navigationStack.pop()
                    }
                }

                it.showViewState(it.navigationStack.peek())
            }
        }
    }

    fun dismissScanner() {
        FragmentUtils.clearFragments(activity.supportFragmentManager, 0)
        (activity.screenProvider.get() as AndroidMainPresenter).also {
            if (it.navigationStack.size > 1) {
                // Dismiss scanner
                var scanner: ScannerViewState? = null
                if (!it.navigationStack.isEmpty()) {
                    // Searches the whole stack, not just the top, for the newest scanner state.
                    val index = it.navigationStack.indexOfLast { state -> state is ScannerViewState }
                    if (index >= 0) {
                        scanner = it.navigationStack[index] as ScannerViewState
                    }
                }
                // A scanner found below the top still gets bookingPermission completed, but only a
                // scanner on top is popped.
                scanner?.bookingPermission?.onComplete()
                if (!it.navigationStack.isEmpty() && it.navigationStack.peek() is ScannerViewState) {
                    it.navigationStack.pop()
                }
                it.showViewState(it.navigationStack.peek())
            }
        }
    }

    fun onAttendanceChanged(attendanceType: AttendanceType) {
        // Only PresentInOffice starts the self-certification check. Every other attendance type
        // does nothing here.
        if (attendanceType == AttendanceType.PresentInOffice) {
            (activity.screenProvider.get() as AndroidMainPresenter).also {
                // Skips the work once either loader has been disposed. The subscription is added
                // to alertLoader, so disposing it cancels the pending check.
                if (!it.alertLoader.isDisposed && !it.selfCertLoader.isDisposed) {
                    // singleOrError fails, through onError, unless viewStream emits exactly one
                    // item before completing. That item is cast to Preferences and paired with the
                    // presenter's selectedDate as read at that moment.
                    it.alertLoader.add(
                        it.viewStream.singleOrError()
                            .map { view -> Pair(view as Preferences, it.selectedDate) }
                            .subscribeOn(AppSchedulers.io)
                            .observeOn(UiSchedulers.mainThread())
                            .subscribe({ (settings, selectedDate) ->
                                it.checkSelfCertification(settings, selectedDate)
                            }, it::onError)
                    )
                }
            }
        }
    }

    override fun submitBooking(deskBooking: Booking, roomBooking: RoomBooking): Completable {
        // Submitting a booking does not book directly. It opens the QR scanner flow, and the
        // returned Completable is the scanner's.
        return ((activity.screenProvider.get()) as AndroidMainPresenter).openQrScanner(
            deskBooking,
            roomBooking
        )
    }

    override fun bookWithQrCode(deskBooking: Booking, roomBooking: RoomBooking, scannedQrCode: String): Completable {
        return (activity.screenProvider.get() as AndroidMainPresenter).submitScannedBooking(deskBooking, roomBooking, scannedQrCode)
    }

    override fun showDeleteBooking(booking: Booking): Completable {
        val presenter = activity.screenProvider.get() as AndroidMainPresenter
        val stack = presenter.navigationStack
        // If a delete screen is already anywhere on the stack, none is pushed. The caller gets a
        // Completable that only ends when viewStream completes, and viewStream's items are
        // ignored.
        if (stack.any { it is DeleteBookingViewState }) {
            return Completable.defer { presenter.viewStream.ignoreElements() }
        }
        val floorPlan = if (!stack.isEmpty() && stack.peek() is BookDeskFloorPlanViewState) {
            stack.peek() as BookDeskFloorPlanViewState
        } else null
        // A floor plan on top has its bookingViewed completed but stays on the stack under the
        // delete screen.
        floorPlan?.bookingViewed?.onComplete()
        if (!stack.isEmpty() && stack.peek() is DeleteBookingViewState) {
            stack.pop()
        }
        val deleteBooking = DeleteBookingViewState(booking, emptyList<BookingInfo>())
        stack.push(deleteBooking)
        presenter.showViewState(stack.peek())
        // defer subscribes to bookingDelete only when the caller subscribes, and it reads the
        // state pushed by this call.
        return Completable.defer { deleteBooking.bookingDelete }
    }

    /** Desks near the colleague, on the main stack; the subject ends once one was booked. */
    override fun showDeskSelection(
        colleague: Colleague, colleagueDesk: Desk, floor: Floor, floorPlan: FloorPlan, title: String, timeTitle: String,
        availableDesks: List<Any>, selectedSlots: List<LocalDateSlot>, allAvailable: Boolean
    ): Completable {
        val presenter = activity.screenProvider.get() as AndroidMainPresenter
        // Only Desk entries of availableDesks are kept; filterIsInstance drops the rest. A fresh
        // CompletableSubject is created for each call.
        val state = BookDeskNearByColleagueViewState(title, SampleData.emptyColleague, availableDesks.filterIsInstance<Desk>(), floor,
            floor.group, floorPlan, timeTitle, SampleData.emptyBooking, colleague, colleagueDesk, floor.group.wsType, false,
            emptyList<Any>(), CompletableSubject.create(), allAvailable, false, emptyList(), selectedSlots, Int.MIN_VALUE,
            emptyList(), "", SampleData.emptyNorteVexRecord, listOf(floor), BookingPeriod.AllDay, false, false)
        // No duplicate check here: each call pushes another near-colleague state.
        presenter.navigationStack.push(state)
        presenter.showViewState(state)
        return Completable.defer { state.deskBooked }
    }

    /** The booked desk's floor plan, as the bookings screen's desk confirmation shows it. */
    override fun showBookedDesk(colleague: Colleague, booking: Booking, floorPlan: FloorPlan): Completable =
        (activity.screenProvider.get() as AndroidMainPresenter).showBookingConfirmation(booking, colleague, floorPlan,
            SampleData.emptyWorkingHours, SampleData.emptySelfCertification, "")

    override fun showNorteVexRecords(norteVexRecords: NorteVexRecords): Completable {
        val presenter = activity.screenProvider.get() as AndroidMainPresenter
        val stack = presenter.navigationStack
        // Same guard as the delete screen. A declined screen already on the stack makes this call
        // push nothing and wait on viewStream completion.
        if (stack.any { it is NorteVexDeclinedViewState }) {
            return Completable.defer { presenter.viewStream.ignoreElements() }
        }
        val norteVexDeclined = NorteVexDeclinedViewState(norteVexRecords)
        stack.push(norteVexDeclined)
        presenter.showViewState(stack.peek())
        return Completable.defer { norteVexDeclined.norteVexDeclined }
    }

    override fun showNorteVexFloorPlan(norteVexRecords: NorteVexRecords,
                             existing: Boolean,
                             currentUserBookedTeamDesk: NorteVexDesk): Completable {
        val presenter = activity.screenProvider.get() as AndroidMainPresenter
        val stack = presenter.navigationStack
        if (stack.any { it is NorteVexAcceptViewState2 }) {
            return Completable.defer { presenter.viewStream.ignoreElements() }
        }
        // The team-day floor plan on top is read but stays on the stack beneath the accept screen.
        val norteVexFloorPlan = if (!stack.isEmpty() && stack.peek() is ShowNorteVexFloorPlanViewState) {
            stack.peek() as ShowNorteVexFloorPlanViewState
        } else null
        // The floor from a team-day floor plan on top is reused. Otherwise SampleData.emptyArea is
        // used.
        val floorPlan = norteVexFloorPlan?.floorPlan ?: SampleData.emptyArea
        // existing is passed on as isNorteVexDetailView.
        val accepting = NorteVexAcceptViewState2(norteVexRecords, isNorteVexDetailView = existing, currentUserBookedTeamDesk = currentUserBookedTeamDesk, floorPlan = floorPlan)
        stack.push(accepting)
        presenter.showViewState(stack.peek())
        return Completable.defer { accepting.norteVexAccept }
    }

    fun showColleagueSchedule(teamMember: TeamMember, userDesk: Desk): Completable {
        val presenter = activity.screenProvider.get() as AndroidMainPresenter
        val colleagueSchedule = SeeColleagueScheduleViewState(teamMember, userDesk)
        // Pushed without a duplicate check. Its bookingViewed is completed by dismissOverlays when
        // the schedule is on top.
        presenter.navigationStack.push(colleagueSchedule)
        presenter.showViewState(presenter.navigationStack.peek())
        return Completable.defer { colleagueSchedule.bookingViewed }
    }

    /** The who-is-in floor plan of [floor] on the main stack; it ends when the plan is left (dismissOverlays), or fails on close. */
    fun showWhoIsIn(floor: Floor, selfCertificationStatus: SelfCertificationStatusData): Completable {
        val presenter = activity.screenProvider.get() as AndroidMainPresenter
        // The who-is-in state starts with an empty booking, an empty list and an empty colleague,
        // and is given a new CompletableSubject.
        val whoIsIn = SeeWhoIsInFloorPlanViewState(floor, SampleData.emptyBooking, emptyList(), SampleData.emptyColleague,
            selfCertificationStatus, CompletableSubject.create())
        presenter.navigationStack.push(whoIsIn)
        presenter.showViewState(presenter.navigationStack.peek())
        return Completable.defer(DeferredFloorPlanAction(whoIsIn, 0))
    }

    fun openUrl(url: String) {
        (activity.screenProvider.get() as AndroidMainPresenter).openUrl(url)
        Completable.complete()
    }

    override fun showReleaseBooking(booking: Booking): Completable {
        val presenter = activity.screenProvider.get() as AndroidMainPresenter
        val releaseBooking = ReleaseBookingViewState(booking)
        val stack = presenter.navigationStack
        // Only a release screen on top counts. One lower in the stack does not stop a new push.
        val current = if (!stack.isEmpty() && stack.peek() is ReleaseBookingViewState) {
            stack.peek() as ReleaseBookingViewState
        } else null
        if (current == null) {
            stack.push(releaseBooking)
            presenter.showViewState(stack.peek())
        }
        // When a release screen was already on top, nothing is pushed and the caller waits on that
        // screen's bookingRelease. Two calls in a row both wait on the first screen, which still
        // shows the first booking.
        return Completable.defer { (current ?: releaseBooking).bookingRelease }
    }

    fun updateWhoIsInFloorPlan(position: Int, desk: Desk, floor: Floor, slot: LocalDateSlot) {
        (activity.screenProvider.get() as AndroidMainPresenter).let { p ->
            val stack = p.navigationStack
            // Finds the newest who-is-in state anywhere on the stack. Without one the method does
            // nothing.
            val last = if (stack.isEmpty()) null else stack.indexOfLast { it is SeeWhoIsInFloorPlanViewState }.let { index ->
                if (index >= 0) Pair(index, stack[index] as SeeWhoIsInFloorPlanViewState) else null
            }
            if (last != null) {
                val index = last.first
                val lastViewState = last.second
                // The state keeps only the chosen slot. position is passed as the first argument
                // of the empty colleague's copy.
                val updated = lastViewState.copy(
                    selectedFloor = floor,
                    selectedDesk = desk,
                    selectedSlots = listOf(slot),
                    colleagueUser = SampleData.emptyColleague.copy(position)
                )
                p.navigationStack[index] = updated
                // Dates are compared by their formatted strings, so any slot whose date formats
                // the same as today's counts.
                val today = updated.selectedSlots.any {
                    it.date.formatLocalDate() == LocalDate.now().formatLocalDate()
                }
                // Same-day slots on workplace floors reload team-day desks for the slot's date.
                // All other cases fall through to refreshTodayBookings.
                if (today && floor.group.wsType.isWorkplace) {
                    p.norteVexLoader.add(
                        p.viewStream.flatMap {
                            p.norteVexInteractor().loadNorteVexDesks(floor.group.wsType.location.country.id, floor.group.id, floor.id, listOf(slot.date), floor.group.wsType.id, true).toObservable()
                        }
                            .subscribeOn(AppSchedulers.io)
                            .observeOn(UiSchedulers.mainThread())
                            .subscribe({
                                p.refreshColleagueBooking(it, desk, lastViewState)
                            }, p::onError)
                    )
                    // Returns so that refreshTodayBookings is not also run after the team-day load
                    // starts.
                    return
                }
                p.refreshTodayBookings()
            }
        }
    }

    /**
     * A desk of the newest search result was chosen on its list or floor plan: it becomes the result's desk and is booked.
     * On the desks near a colleague, the chosen desk goes on to its time choice (bookDeskNearColleague).
     */
    override fun showDeskDetails(desk: Desk, floor: Floor) {
        val p = activity.screenProvider.get() as AndroidMainPresenter
        // Only a near-colleague state on top diverts the choice. A search result is looked for
        // anywhere in the stack.
        if (p.navigationStack.lastOrNull() is BookDeskNearByColleagueViewState) return bookDeskNearColleague(desk, floor)
        val index = p.navigationStack.indexOfLast { it is BookDeskSearchResultViewState }
        if (index < 0) return
        // The stack entry is replaced before submitNearbyBooking is called, so the stack already
        // holds the chosen desk and floor when it runs.
        p.navigationStack[index] = (p.navigationStack[index] as BookDeskSearchResultViewState).copy(floor = floor, selectedDesk = desk)
        p.submitNearbyBooking()
    }

    override fun bookDeskNearColleague(desk: Desk, floor: Floor) {
        (activity.screenProvider.get() as AndroidMainPresenter).let { p ->
            val stack = p.navigationStack
            // Finds the newest near-colleague state anywhere on the stack. Without one the
            // search-result branch below runs instead.
            val last = if (stack.isEmpty()) null else stack.indexOfLast { it is BookDeskNearByColleagueViewState }.let { index ->
                if (index >= 0) Pair(index, stack[index] as BookDeskNearByColleagueViewState) else null
            }
            if (last != null) {
                val index = last.first
                val lastViewState = last.second
                p.navigationStack[index] = lastViewState.copy(
                    floor = floor,
                    selectedDesk = desk
                )
                // With no view, only the stack update above happens and no time picker opens.
                p.view?.also { supportFragmentManager ->
                    val instantDesk by lazy {
                        // lazy means this is built only when the colleague's desk has BookingType
                        // None. It takes the first selected slot's type, or AllDay when there are
                        // no slots. Example: first slot Morning gives a Morning copy.
                        lastViewState.colleagueDesk.copy(bookingType = (lastViewState.selectedSlots.firstOrNull() as LocalDateSlot?)?.type
                            ?: BookingType.AllDay)
                    }
                    val currentDesk =
                        if (lastViewState.colleagueDesk.bookingType == BookingType.None) instantDesk else lastViewState.colleagueDesk
                    // The view is cast to MainActivity so that its strings and fragment manager
                    // can be used.
                    supportFragmentManager as MainActivity
                    // Add new bottom sheet fragment option available for booking time option
                    if (supportFragmentManager.supportFragmentManager.findFragmentByTag("fragment_colleague_time_choice") == null) {
                        // Four options: morning, Evening with the afternoon label, all day, and
                        // None with the cancel label, passed to the selector as an iterator.
                        val timeList = listOf(
                            BookingType.Morning to supportFragmentManager.getString(R.string.STRING_MORNING),
                            BookingType.Evening to supportFragmentManager.getString(R.string.STRING_AFTERNOON),
                            BookingType.AllDay to
                                    supportFragmentManager.getString(R.string.STRING_ALL_DAY),
                            BookingType.None to
                                    supportFragmentManager.getString(R.string.STRING_CANCEL),
                        )
                            .map { BookingTypeOption(it.second, it.first) }
                            .iterator()
                        val fragmentManager = supportFragmentManager.supportFragmentManager
                        // None maps to the all-day label, the same as AllDay.
                        val timeSlotToBook = when(currentDesk.bookingType) {
                            BookingType.Morning ->  supportFragmentManager.getString(R.string.STRING_MORNING)
                            BookingType.Evening -> supportFragmentManager.getString(R.string.STRING_AFTERNOON)
                            BookingType.AllDay -> supportFragmentManager.getString(R.string.STRING_ALL_DAY)
                            BookingType.None -> supportFragmentManager.getString(R.string.STRING_ALL_DAY)
                        }
                        // The header is filled with the colleague's name, the current desk's name,
                        // its time label and the newly chosen desk's name, and is passed under the
                        // is_subtitle key.
                        val headerText =supportFragmentManager.getString(R.string.STRING_CHANGE_BOOKED_SEAT, lastViewState.colleague.name, currentDesk.name, timeSlotToBook, desk.name)
                        val existingFragment = fragmentManager.findFragmentByTag("fragment_colleague_time_choice") as? FragmentSelector
                        if (existingFragment != null) {
                            existingFragment.setItems(timeList)
                        } else {
                            val bundle = Bundle()
                            bundle.putInt("layout_id", R.layout.fragment_bottom_sheet_selector_list)
                            bundle.putInt("cell_layout_id", R.layout.item_selectable_time)
                            bundle.putString("tag", "fragment_colleague_time_choice")
                            bundle.putBoolean("is_multi_choice", false)
                            bundle.putString("is_subtitle", headerText)
                            val listFragment = FragmentSelector()
                            listFragment.arguments = bundle
                            listFragment.setItems(timeList)
                            listFragment.setStyle(DialogFragment.STYLE_NORMAL, 2132018042)
                            // Not cancelable, so back or an outside tap does not dismiss it. The
                            // user has to pick one of the four options, Cancel included.
                            listFragment.isCancelable = false
                            listFragment.show(
                                fragmentManager,
                                "fragment_colleague_time_choice"
                            )
                        }
                    }
                }
            } else {
                // Used only when no near-colleague state exists. Finds the newest search result
                // anywhere on the stack, and nothing happens if there is none.
                val peekSearch = if (stack.isEmpty()) null else stack.indexOfLast { it is BookDeskSearchResultViewState }.let { searchIndex ->
                    if (searchIndex >= 0) Pair(searchIndex, stack[searchIndex] as BookDeskSearchResultViewState) else null
                }
                if (peekSearch != null) {
                    val index = peekSearch.first
                    val lastSearchViewState = peekSearch.second
                    p.navigationStack[index] = lastSearchViewState.copy(
                        floor = floor,
                        selectedDesk = desk
                    )
                    // Unlike updateWhoIsInFloorPlan, this compares LocalDate values directly.
                    // Every selected slot is cast to LocalDateSlot, and a slot of any other type
                    // throws.
                    val today = lastSearchViewState.selectedSlots.any {
                        (it as LocalDateSlot).date == LocalDate.now()
                    }
                    // The team-day refresh applies only when the search was made for
                    // SampleData.emptyColleague.
                    if (lastSearchViewState.user == SampleData.emptyColleague && today && floor.group.wsType.isWorkplace) {
                        p.norteVexLoader.add(
                            p.viewStream.flatMap {
                                if(it is BookDeskSearchResultViewState) return@flatMap Observable.just(it.norteVexRecords)
                                Observable.empty()
                            }
                                .subscribeOn(AppSchedulers.io)
                                .observeOn(UiSchedulers.mainThread())
                                .subscribe({
                                    p.refreshColleagueBooking(it, desk, lastSearchViewState)
                                }, p::onError)
                        )
                    } else {
                        // Searches for other colleagues, other days or non-workplace floors only
                        // refresh today's bookings.
                        p.refreshTodayBookings()
                    }
                }
            }
        }
    }
}
