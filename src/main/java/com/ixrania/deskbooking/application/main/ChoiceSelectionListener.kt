/*
 * Routes check and dismiss events from choice dialogs to one of two presenters, picked by kind.
 * With kind 0 the fragment must be a FragmentBookings. There, status picks add a booking, change
 * attendance or subscribe to settings, location picks mark the user present in an office, and
 * country picks load that country's locations. Any other kind expects a FragmentSearchWorkspace
 * and turns each pick into an action dispatched to its SearchWorkspacePresenter. The fragment is
 * cast on every event, so a kind that does not match the fragment throws ClassCastException.
 * Unchecked items and unknown tags are ignored.
 */
package com.ixrania.deskbooking.application.main

import app.listeners.choice.CheckedListener
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.domain.BookingFor
import app.model.CheckableItem
import app.model.CountryOptionModel
import app.model.FloorOptionModel
import app.model.GroupOptionModel
import app.model.LocationOptionModel
import app.model.RoomCountryOptionModel
import app.model.RoomFloorOptionModel
import app.model.RoomLocationOptionModel
import net.grandcentrix.thirtyinch.TiFragment
import app.booking.TeamRepository as LocationsRepositoryImpl
import app.prefs.AppPreferences
import com.ixrania.deskbooking.application.main.BookingsCallback as BookingsPresenterAction
import schedulers.AppSchedulers
import app.ui.state.BookingPresenter as BookingsContract
import app.ui.state.OnCountryOptionSelected
import app.ui.state.OnDialogDismissedAction
import app.ui.state.OnFloorOptionSelected
import app.ui.state.OnGroupOptionSelected
import app.ui.state.OnLocationOptionSelected
import app.ui.state.OnRoomCountryOptionSelected
import app.ui.state.OnRoomFloorOptionSelected
import app.ui.state.OnRoomLocationOptionSelected
import schedulers.MainScheduler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * kind picks the branch and so which fragment type is assumed; it is fixed at construction and
 * never checked against the fragment.
 */
class ChoiceSelectionListener(val fragment: TiFragment<*, *>, val kind: Int) : CheckedListener {

    /**
     * Only the search workspace reacts to a dismissed dialog; for kind 0 the dismissal is dropped.
     */
    override fun onDismissed() {
        when (kind) {
            0 -> {
            }
            else -> {
                // The dismissal is forwarded as the shared OnDialogDismissedAction instance, so
                // the presenter gets the same object each time.
                val presenter = (fragment as FragmentSearchWorkspace).presenter
                (presenter as SearchWorkspacePresenter).dispatch(
                    OnDialogDismissedAction.instance
                )
            }
        }
    }

    /**
     * tag names the dialog the item came from; the same tag, such as location_choice, leads to
     * different handling under each kind.
     */
    override fun onChecked(
        model: CheckableItem,
        tag: String
    ) {
        when(kind) {
            0 -> {
                when (tag) {
                    "status_choice" -> {
                        // Events for unchecked items arrive too and are skipped, so only a newly
                        // checked status acts.
                        if (model.isChecked) {
                            when (model) {
                                is StatusChangeOptionModel -> {
                                    // The status is matched by enum position, not by name:
                                    // ordinals 0, 2, 3, 4 and 5 act, while 1 and any other value
                                    // fall through with no effect. Reordering the enum changes
                                    // which action runs.
                                    when (model.workStatus.ordinal) {
                                        0 -> {
                                            // Starts a booking for the user themself through the
                                            // BookingPresenter contract rather than the concrete
                                            // BookingsPresenter.
                                            val presenter = (fragment as FragmentBookings).presenter as BookingsContract
                                            presenter.addBooking(BookingFor.Yourself)
                                        }
                                        // Ordinals 2 and 3 send the matching attendance type
                                        // straight to the presenter, with no pending check here.
                                        2 -> {
                                            ((fragment as FragmentBookings).presenter as BookingsPresenter).updateAttendance(
                                                AttendanceType.WorkingFromHome
                                            )
                                        }
                                        3 -> {
                                            ((fragment as FragmentBookings).presenter as BookingsPresenter).updateAttendance(
                                                AttendanceType.NotWorking
                                            )
                                        }
                                        // Ordinal 4 does not call updateAttendance; it pushes an
                                        // update state built from the latest bookings state. The
                                        // actionDisposables check makes a tap do nothing while an
                                        // earlier action is still pending.
                                        4 -> {
                                            val presenter = (fragment as FragmentBookings).presenter as BookingsPresenter
                                            val type = AttendanceType.PresentInOffice
                                            if (!presenter.actionDisposables.isPending()) {
                                                val stack = presenter.viewStates()
                                                var pair: Pair<Int, BookingsViewState>? = null
                                                if (!stack.isEmpty()) {
                                                    // Find the most recent bookings state on the stack
                                                    var index = -1
                                                    // The iterator starts past the last element and
                                                    // walks backwards, so the first match is the topmost
                                                    // BookingsViewState. After previous() returns an
                                                    // item, nextIndex() is that item's index: for a
                                                    // stack [A, Bookings, C], C is skipped, the Bookings
                                                    // state matches and index becomes 1.
                                                    val iterator = stack.listIterator(stack.size)
                                                    while (iterator.hasPrevious()) {
                                                        if (iterator.previous() is BookingsViewState) {
                                                            index = iterator.nextIndex()
                                                            break
                                                        }
                                                    }
                                                    // index stays -1 when no BookingsViewState is on the
                                                    // stack, and then nothing is pushed or rendered.
                                                    if (index >= 0) {
                                                        pair = Pair(index, stack[index] as BookingsViewState)
                                                    }
                                                }
                                                if (pair != null) {
                                                    val bookingsState = pair.second
                                                    // The new state saves the selected record as
                                                    // PresentInOffice at the default location.
                                                    // peek() then returns this state, so it is the one
                                                    // displayed.
                                                    presenter.viewStates().push(
                                                        UpdateRecordViewState2(
                                                            bookingsState.selectedRecord.copy(attendanceType = type),
                                                            bookingsState.defaultLocation.id
                                                        )
                                                    )
                                                    presenter.renderState(presenter.viewStates().peek())
                                                }
                                            }
                                        }
                                        // Ordinal 5 casts each dateObservable emission to
                                        // AppPreferences and switches to its systemSettings
                                        // stream, so switchMap drops the previous inner stream
                                        // when a new emission arrives; only deskBookingAllowed is
                                        // kept from each settings value.
                                        5 -> {
                                            val presenter = (fragment as FragmentBookings).presenter as BookingsPresenter
                                            // The request starts only when none is pending in
                                            // teamDisposables, so repeated taps while it runs are
                                            // ignored.
                                            if (!presenter.teamDisposables.value.isPending()) {
                                                // The flag goes through BookingsPresenterAction code
                                                // 0 as the flatMap function. Work runs on the io
                                                // scheduler and results come back on the main
                                                // scheduler, where code 0 handles values and code 1
                                                // handles errors. set stores the subscription so the
                                                // pending check above can see it.
                                                presenter.teamDisposables.value.set(
                                                    presenter.dateObservable.switchMap { (it as AppPreferences).systemSettings() }.map { it.deskBookingAllowed }
                                                        .flatMap(BookingsPresenterAction(presenter, 0) as Function<Any, Observable<Any>>)
                                                        .subscribeOn(AppSchedulers.io).observeOn(MainScheduler.get())
                                                        .subscribe(BookingsPresenterAction(presenter, 0), BookingsPresenterAction(presenter, 1))
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "location_choice" -> {
                        // Location picks mark the user present in the chosen office; plain
                        // locations pass their numeric id directly.
                        if (model.isChecked) {
                            when (model) {
                                is LocationOptionModel -> {
                                    (fragment as FragmentBookings).presenter.let { it as BookingsPresenter }
                                        .markPresentInOffice(model.location.id)
                                }
                                is RoomLocationOptionModel -> {
                                    val presenter = (fragment as FragmentBookings).presenter as BookingsPresenter
                                    // The location id is the part after the last underscore of the compound key
                                    presenter.markPresentInOffice(model.location.id.split("_").last().toIntOrNull() ?: -1)
                                }
                            }
                        }
                    }
                    "country_choice" -> {
                        if (model.isChecked) {
                            when (model) {
                                is CountryOptionModel -> {
                                    val presenter = (fragment as FragmentBookings).presenter as BookingsPresenter
                                    val country = model.country
                                    // Skipped while a location request is pending, so a second
                                    // country tap during loading is dropped.
                                    if (!presenter.locationDisposables.isPending()) {
                                        val request = presenter.locationDisposables
                                        val source = presenter.teamSource()
                                        val countryId = country.id
                                        // zipWith pairs the first location result with the first
                                        // country-details result through CountryLocationsZipper
                                        // and emits only once both have arrived. Code 8 receives
                                        // the combined value, and an error from either source
                                        // reaches code 9. The details lookup takes the id
                                        // converted to a string, while the locations lookup takes
                                        // it as it is.
                                        request.set(
                                            (source as LocationsRepositoryImpl).observeLocations(countryId)
                                                .zipWith(
                                                    presenter.roomLocationsRepository.value.getCountryDetails(country.id.toString()),
                                                    CountryLocationsZipper
                                                )
                                                .subscribeOn(AppSchedulers.io).observeOn(MainScheduler.get())
                                                .subscribe(BookingsPresenterAction(presenter, 8), BookingsPresenterAction(presenter, 9))
                                        )
                                    }
                                }
                                is RoomCountryOptionModel -> {
                                    val presenter = (fragment as FragmentBookings).presenter as BookingsPresenter
                                    val country = model.country
                                    // Shares locationDisposables with the plain country branch, so
                                    // a pending lookup of either kind blocks both.
                                    if (!presenter.locationDisposables.isPending()) {
                                        // This lookup uses the room country's string id. Codes 10
                                        // and 11 handle success and error.
                                        presenter.locationDisposables.set(
                                            presenter.roomLocationsRepository.value.getOffices(country.id)
                                                .subscribeOn(AppSchedulers.io)
                                                .observeOn(MainScheduler.get())
                                                .subscribe(BookingsPresenterAction(presenter, 10), BookingsPresenterAction(presenter, 11))
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Search workspace picks are not acted on here: each checked item of the expected
                // model type is wrapped in an action and dispatched, and other model types or
                // unchecked items are ignored.
                when (tag) {
                    "floor_choice" -> {
                        // Both the check state and the model type must match; a FloorOptionModel
                        // under another tag is not handled here.
                        if (model.isChecked && model is FloorOptionModel) {
                            val presenter = (fragment as FragmentSearchWorkspace).presenter
                            (presenter as SearchWorkspacePresenter).dispatch(
                                OnFloorOptionSelected(
                                    model.floor
                                )
                            )
                        }
                    }
                    "group_choice" -> {
                        if (model.isChecked && model is GroupOptionModel) {
                            val presenter = (fragment as FragmentSearchWorkspace).presenter
                            (presenter as SearchWorkspacePresenter).dispatch(
                                OnGroupOptionSelected(
                                    model.group
                                )
                            )
                        }
                    }
                    "location_choice" -> {
                        // Plain and room locations become different actions, so the presenter
                        // receives the two location kinds separately.
                        if (model.isChecked) {
                            when (model) {
                                is LocationOptionModel -> {
                                    val presenter = (fragment as FragmentSearchWorkspace).presenter
                                    (presenter as SearchWorkspacePresenter).dispatch(
                                        OnLocationOptionSelected(
                                            model.location
                                        )
                                    )
                                }
                                is RoomLocationOptionModel -> {
                                    val presenter = (fragment as FragmentSearchWorkspace).presenter
                                    (presenter as SearchWorkspacePresenter).dispatch(
                                        OnRoomLocationOptionSelected(
                                            model.location
                                        )
                                    )
                                }
                            }
                        }
                    }
                    "room_floor_choice" -> {
                        // Room floors use their own action, separate from the floor pick above.
                        if (model.isChecked && model is RoomFloorOptionModel) {
                            val presenter = (fragment as FragmentSearchWorkspace).presenter
                            (presenter as SearchWorkspacePresenter).dispatch(
                                OnRoomFloorOptionSelected(
                                    model.floor
                                )
                            )
                        }
                    }
                    "country_choice" -> {
                        // As with locations, the plain and room country models map to separate
                        // actions.
                        if (model.isChecked) {
                            when (model) {
                                is CountryOptionModel -> {
                                    val presenter = (fragment as FragmentSearchWorkspace).presenter
                                    (presenter as SearchWorkspacePresenter).dispatch(
                                        OnCountryOptionSelected(
                                            model.country
                                        )
                                    )
                                }
                                is RoomCountryOptionModel -> {
                                    val presenter = (fragment as FragmentSearchWorkspace).presenter
                                    (presenter as SearchWorkspacePresenter).dispatch(
                                        OnRoomCountryOptionSelected(
                                            model.country
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
