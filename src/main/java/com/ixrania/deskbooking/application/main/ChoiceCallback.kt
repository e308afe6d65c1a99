/*
 * Reacts to choices made in the today-bookings screen's pickers by acting on that fragment's
 * AndroidTodayBookingPresenter. Floor picks and attendance changes edit the presenter's viewStates
 * stack and then show its new top. Settings, country and room-country picks start streams on the
 * io scheduler, deliver them on the main thread and hand them to PresenterStreamHandler instances
 * chosen by index. Each stream is stored in one of the presenter's tasks and starts only when that
 * task is not disposed. Choice events are routed by tag and act only on models that are checked.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.model.AttendanceType
import app.listeners.choice.CheckedListener
import app.listeners.choice.SingleChoiceListener
import schedulers.MainScheduler
import app.model.CheckableItem
import app.model.CountryOptionModel
import app.model.LocationOptionModel
import app.model.RoomCountryOptionModel
import app.model.RoomLocationOptionModel
import app.booking.CountryRepository
import schedulers.AppSchedulers

class ChoiceCallback(val fragment: FragmentTodayBookings) : CheckedListener, SingleChoiceListener {
/**
 * Replaces a FloorSelectorViewState on top of the stack with a SeeWhoIsInViewState for the picked
 * floor, carrying over its self-certification data; any other top, or an empty stack, leaves
 * everything unchanged.
 */
override fun onFloorSelected(floor: Floor) {
    with(fragment.s.a() as AndroidTodayBookingPresenter) {
        val stack = viewStates
        val peek = if (stack.isNotEmpty() && stack.peek() is FloorSelectorViewState) stack.pop() as FloorSelectorViewState else null
        if (peek != null) {
            stack += SeeWhoIsInViewState(floor, peek.selfCertificationStatusData)
            showViewState(stack.peek())
        }
    }
}

override fun onDismissed() {

}

/**
 * Removes a FloorSelectorViewState from the top of the stack, if one is there, and shows no other
 * state.
 */
override fun onChoiceSelected() {
    with(fragment.s.a() as AndroidTodayBookingPresenter) {
        val stack = viewStates
        val peek = if (stack.isNotEmpty() && stack.peek() is FloorSelectorViewState) stack.pop() as FloorSelectorViewState else null
    }
}

override fun onChecked(model: CheckableItem, tag: String) {

    when (tag) {
        "status_choice" -> when {
            // WorkStatus is matched by its declaration order
            model is StatusChangeOptionModel && model.isChecked -> when (model.workStatus.ordinal) {
                // Ordinal 1 and any ordinal above 5 have no branch here, so those statuses do
                // nothing.
                0 -> (fragment.s.a() as AndroidTodayBookingPresenter).addBookingForYourself()
                2 -> (fragment.s.a() as AndroidTodayBookingPresenter).changeAttendance(AttendanceType.WorkingFromHome)
                3 -> (fragment.s.a() as AndroidTodayBookingPresenter).changeAttendance(AttendanceType.NotWorking)
                // Pushes an attendance change to PresentInOffice, preferring a
                // WorkFromHomeViewState on top and otherwise a BookingsViewState2, and copies that
                // state's self-certification data; the earlier state stays underneath because it
                // is only peeked. Nothing happens if neither state is on top or if attendanceTask
                // is disposed.
                4 -> with(fragment.s.a() as AndroidTodayBookingPresenter) {
                    val type = AttendanceType.PresentInOffice
                    val stack = viewStates
                    val workFromHome = if (stack.isNotEmpty() && stack.peek() is WorkFromHomeViewState) stack.peek() as WorkFromHomeViewState else null
                    val task = attendanceTask
                    if (workFromHome != null) {
                        if (!task.isDisposed) {
                            stack += AttendanceChangeViewState(type, workFromHome.selfCertificationStatusData)
                            showViewState(stack.peek())
                        }
                    } else {
                        val bookings = if (stack.isNotEmpty() && stack.peek() is BookingsViewState2) stack.peek() as BookingsViewState2 else null
                        if (bookings != null && !task.isDisposed) {
                            stack += AttendanceChangeViewState(type, bookings.selfCertificationStatusData)
                            showViewState(stack.peek())
                        }
                    }
                }
                // Reduces the preferences to the desk-booking-permitted and AI-booking flags and
                // chains further work through handler 0; handler 0 also takes the results and
                // handler 1 takes the errors.
                5 -> with(fragment.s.a() as AndroidTodayBookingPresenter) {
                    val task = settingsTask
                    if (!task.isDisposed) task.set(
                            preferencesObservable.value
                                    .map(SettingsFlagsMapper.PREFS_MAPPER)
                                    .flatMap(PresenterStreamHandler(this, 0))
                                    .subscribeOn(AppSchedulers.io)
                                    .observeOn(MainScheduler.get())
                                    .subscribe(PresenterStreamHandler(this, 0), PresenterStreamHandler(this, 1)))
                }
            }
        }
        "country_choice" -> when {
            model is CountryOptionModel && model.isChecked -> {
                val settingId = model.country
                with(fragment.s.a() as AndroidTodayBookingPresenter) {
                    val task = cancelTask
                    // Fetches the country's details and its locations together and combines them
                    // with CountrySettingsZipper once both have emitted; results go to handler 8
                    // and errors to handler 9.
                    if (!task.isDisposed) task.set(
                            (locationRepository() as CountryRepository).getCountryDetails(settingId.id.toString())
                                    .zipWith(bookingsRepository.observeLocations(settingId.id), CountrySettingsZipper.ZIPPER)
                                    .subscribeOn(AppSchedulers.io)
                                    .observeOn(MainScheduler.get())
                                    .subscribe(PresenterStreamHandler(this, 8), PresenterStreamHandler(this, 9)))
                }
            }
            // Loads the country's offices, sorts them with LocationSortMapper and passes them to
            // handler 10, or passes errors to handler 11.
            model is RoomCountryOptionModel && model.isChecked -> {
                val settingId = model.country
                with(fragment.s.a() as AndroidTodayBookingPresenter) {
                    val task = cancelTask
                    // Room offices are looked up by the country's key, its string id.
                    if (!task.isDisposed) task.set(
                            (locationRepository() as CountryRepository).getOffices(settingId.id)
                                    .map(LocationSortMapper)
                                    .subscribeOn(AppSchedulers.io)
                                    .observeOn(MainScheduler.get())
                                    .subscribe(PresenterStreamHandler(this, 10), PresenterStreamHandler(this, 11)))
                }
            }
        }
        "location_choice" -> when {
            model is LocationOptionModel && model.isChecked -> {
                (fragment.s.a() as AndroidTodayBookingPresenter).presentInOffice(model.location.id)
            }
            model is RoomLocationOptionModel && model.isChecked -> {
                val optionModel = model.location
                // For example, "3_17" yields 17, an id without '_' is parsed whole, and a last
                // part that is not a number, as in "3_x", yields -1, which is still passed on.
                val id = optionModel.id

                // The numeric id is the last '_'-separated part of the compound key
                val split = id.split('_').last().toIntOrNull() ?: -1
                (fragment.s.a() as AndroidTodayBookingPresenter).presentInOffice(split)

            }
        }
    }
    }
}
