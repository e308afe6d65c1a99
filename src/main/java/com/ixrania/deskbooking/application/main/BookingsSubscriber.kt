/*
 * Rebuilds the booking screen's view-state stack each time a new booking search state arrives,
 * then starts loading details for a room's floor or for the location. The handler reads the
 * presenter's shared stack and edits it in place. Depending on what the stack holds, it pushes a
 * new state, replaces an existing work-from-home or bookings state, or pops short-lived states
 * first. After the stack is updated it shows a state through the presenter. It then subscribes the
 * detail lookup on a background scheduler, handles results on the main scheduler, and registers
 * the subscription with the presenter's lifecycle disposables.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import schedulers.MainScheduler
import app.model.Booking
import model.BookingSettings
import app.model.BookingUniqueId
import model.DefaultBookingSettings
import model.NoWorkingLocation
import app.ui.state.ViewState
import schedulers.AppSchedulers

/**
 * Consumer that applies each emitted BookingSearchState to the presenter's view states; it holds
 * no state of its own and reads or writes everything through the presenter.
 */
class BookingsSubscriber(val presenter: AndroidTodayBookingPresenter) : Consumer<BookingSearchState> {

    /**
     * Runs once per emitted search state: it first settles the view-state stack and the displayed
     * state, and only then starts the floor or location detail lookup.
     */
    override fun accept(it: BookingSearchState) {
        // Destructuring is positional, so these names must follow the component order of
        // BookingSearchState; reordering that type would silently assign values to the wrong names
        // here.
        val (featureConfig, locationFilteredStatuses, roomsRemaining, bookingTypes, systemSettings, userInfo, systemSettingsOpt, bookings, amenities, location, selfCertificationStatus, overbookingApprovals, allBookings, hybridWorkingEnabled) = it
        // Kept as a var because some branches replace it with an empty list when room booking is
        // not allowed, before building a state from it.
        var mutableBookings = bookings

        val announcementsFeature = com.bumptech.glide.c_2.b(featureConfig)
        // With no location-filtered statuses this is false whatever the feature config says;
        // otherwise the config's flag is used.
        val rtoShowEnabled =
            if (locationFilteredStatuses.isEmpty()) false else com.bumptech.glide.c_2.b(featureConfig).rtoShowEnabled
        val systemSettingsFeature = com.bumptech.glide.c_2.b(featureConfig)

        val multiDeskEnabled = announcementsFeature.multiDeskEnabled
        val seeWhoIsInEnabled = systemSettingsFeature.seeWhoIsInEnabled
        // An absent Optional falls back to DefaultBookingSettings, so roomBookingAllowed can
        // always be read below.
        val systemSettingValue: BookingSettings =
            if (systemSettingsOpt.isPresent) systemSettingsOpt.get() else DefaultBookingSettings
        // The presenter's stack is mutated in place by push, pop and indexed assignment, so every
        // change below is visible to the presenter.
        val viewStates = presenter.viewStates

        // The first filtered status is the working location; an empty list gives
        // NoWorkingLocation.
        val workingLocation = locationFilteredStatuses.firstOrNull() ?: NoWorkingLocation

        // Three cases: an empty stack with no rooms remaining pushes a work-from-home state; a
        // non-empty stack is updated in place; an empty stack with rooms remaining pushes a
        // bookings state.
        if (viewStates.isEmpty() && roomsRemaining.isEmpty()) {

            var remainingDailyRoomsLimit: Int

            remainingDailyRoomsLimit =
                0

            // When room booking is allowed the limit is the number of bookings not yet ended, e.g.
            // 3 bookings with 1 ended gives 2; otherwise it stays 0.
            if (systemSettingValue.roomBookingAllowed) {
                remainingDailyRoomsLimit =
                    mutableBookings.count { booking -> !booking.isEnded }
            }

            // Counts amenities whose floor has its account settings enabled, e.g. 5 amenities with
            // 2 enabled floors gives 2; the same count is rebuilt in every branch below.
            val amenitiesFilterEnabled: Int = amenities.filter { amenity ->
                amenity.floor.info
                    .flatbookAccountSettings.enabled
            }.size

            viewStates.push(
                WorkFromHomeViewState(
                    workingLocation,
                    userInfo,
                    rtoShowEnabled,
                    systemSettings,
                    systemSettingValue,
                    remainingDailyRoomsLimit,
                    amenitiesFilterEnabled,
                    selfCertificationStatus,
                    location,
                    multiDeskEnabled,
                    overbookingApprovals,
                    seeWhoIsInEnabled,
                    hybridWorkingEnabled
                )
            )

            // The top of the stack is the state pushed just above.
            presenter.showViewState(viewStates.peek() as ViewState)
        } else if (viewStates.isNotEmpty()) {

            // Short-lived overlay states are removed from the top in this order, each only if it
            // is on top after the previous step. For example, [Bookings, Release, SeeWhoIsIn]
            // loses SeeWhoIsIn, then the Deleting check fails, then Release is popped.
            if (viewStates.isNotEmpty() && viewStates.peek() is SeeWhoIsInViewState) {
                viewStates.pop()
            }

            if (viewStates.isNotEmpty() && viewStates.peek() is DeletingBookingViewState) {
                viewStates.pop()
            }

            if (viewStates.isNotEmpty() && viewStates.peek() is ReleaseBookingViewState) {
                viewStates.pop()
            }

            // Finds the BookingsViewState with the highest index; -1 means there is none and the
            // work-from-home path below is taken.
            val index =
                viewStates.indexOfLast { viewState -> viewState is BookingsViewState }

            if (index >= 0) {

                val viewState = viewStates[index] as BookingsViewState

                // Identity is checked before the slot is replaced, because afterwards the old
                // object is no longer in the stack.
                val isTop = viewStates.peek() === viewState

                // With no rooms remaining, the bookings state is replaced by a work-from-home
                // state, using the same limit rule of non-ended bookings or 0.
                if (roomsRemaining.isEmpty()) {

                    var remainingDailyBookingsLimit: Int
                    if (!systemSettingValue.roomBookingAllowed) {
                        remainingDailyBookingsLimit =
                            0
                    } else {
                        remainingDailyBookingsLimit =
                            mutableBookings.count { booking -> !booking.isEnded }
                    }

                    val filterEnabled: Int = amenities.filter { amenity ->
                        amenity.floor.info
                            .flatbookAccountSettings.enabled
                    }.size

                    viewStates[index] = WorkFromHomeViewState(
                        workingLocation,
                        userInfo,
                        rtoShowEnabled,
                        systemSettings,
                        systemSettingValue,
                        remainingDailyBookingsLimit,
                        filterEnabled,
                        selfCertificationStatus,
                        location,
                        multiDeskEnabled,
                        overbookingApprovals,
                        seeWhoIsInEnabled,
                        hybridWorkingEnabled
                    )

                    // Shows whatever is on top, whether or not the replaced slot is the top one.
                    presenter.showViewState(viewStates.peek() as ViewState)
                } else {

                    // Otherwise the bookings state is refreshed, and any booking it is currently
                    // showing is checked against the new booking list.
                    val visibleBooking = viewState.visibleBooking

                    val visibleBookingAlreadyExists: Boolean

                    if (visibleBooking != null) {

                        val bookingUniqueId =
                            BookingUniqueId(visibleBooking)

                        // Matching uses BookingUniqueId equality, so a booking is found even when
                        // the instances differ.
                        visibleBookingAlreadyExists =
                            bookingTypes.any { bookingAndSpace ->
                                BookingUniqueId(bookingAndSpace.booking) == bookingUniqueId
                            }

                        val roomBookings =
                            if (systemSettingValue.roomBookingAllowed) mutableBookings else emptyList()

                        val num_filters: Int = amenities.filter { amenity ->
                            amenity.floor.info
                                .flatbookAccountSettings.enabled
                        }.size

                        viewStates[index] = viewState.copy(
                            bookingTypes = bookingTypes,
                            bookings = roomBookings,
                            workingLocation = workingLocation,
                            selfCertificationStatus = selfCertificationStatus,
                            amenitiesCount = num_filters,
                            amenities = amenities,
                            location = location,
                            systemSettings = systemSettings,
                            multiDeskEnabled = multiDeskEnabled,
                            seeWhoIsInEnabled = seeWhoIsInEnabled,
                            hybridWorkingEnabled = hybridWorkingEnabled
                        )
                    } else {
                        visibleBookingAlreadyExists = false
                    }

                    // Room bookings are passed only when room booking is allowed; otherwise the
                    // state gets an empty list.
                    val roomBookings =
                        if (systemSettingValue.roomBookingAllowed) mutableBookings else emptyList()

                    val filterCount: Int = amenities.filter { amenityDescription ->
                        amenityDescription.floor.info
                            .flatbookAccountSettings.enabled
                    }.size

                    // A full refresh copied from the original state, which also updates userInfo,
                    // rtoShowEnabled and allBookings.
                    viewStates[index] = viewState.copy(
                        bookingTypes = bookingTypes,
                        bookings = roomBookings,
                        workingLocation = workingLocation,
                        userInfo = userInfo,
                        rtoShowEnabled = rtoShowEnabled,
                        systemSettings = systemSettings,
                        selfCertificationStatus = selfCertificationStatus,
                        amenitiesCount = filterCount,
                        amenities = amenities,
                        location = location,
                        multiDeskEnabled = multiDeskEnabled,
                        seeWhoIsInEnabled = seeWhoIsInEnabled,
                        allBookings = allBookings,
                        hybridWorkingEnabled = hybridWorkingEnabled
                    )

                    // A refreshed state that is not on top is stored but not shown, so it appears
                    // only when the states above it are removed.
                    if (isTop) {
                        presenter.showViewState(viewStates.peek() as ViewState)
                    }

                    // Once the visible booking appears in the new list, the slot is replaced again
                    // with visibleBooking cleared. This happens after the show above, so the state
                    // just shown still holds the booking.
                    if (visibleBookingAlreadyExists) {

                        // Same rule as elsewhere: without room booking the stored bookings become
                        // an empty list.
                        if (!systemSettingValue.roomBookingAllowed) {
                            mutableBookings = emptyList()
                        }
                        val approvedCount: Int = amenities.filter { amenity ->
                            amenity.floor.info
                                .flatbookAccountSettings.enabled
                        }.size
                        viewStates[index] = viewState.copy(
                            bookingTypes = bookingTypes,
                            bookings = mutableBookings,
                            visibleBooking = null,
                            workingLocation = workingLocation,
                            userInfo = userInfo,
                            rtoShowEnabled = rtoShowEnabled,
                            systemSettings = systemSettings,
                            selfCertificationStatus = selfCertificationStatus,
                            amenitiesCount = approvedCount,
                            amenities = amenities,
                            location = location,
                            multiDeskEnabled = multiDeskEnabled,
                            seeWhoIsInEnabled = seeWhoIsInEnabled,
                            allBookings = allBookings,
                            hybridWorkingEnabled = hybridWorkingEnabled
                        )
                    }
                }
            } else {

                // With no bookings state in the stack, the work-from-home state with the highest
                // index is updated instead; if there is none, the stack is left as it is.
                val workFromHomeIndex: Int =
                    viewStates.indexOfLast { viewState -> viewState is WorkFromHomeViewState }

                if (workFromHomeIndex >= 0) {

                    val workFromHomeViewState =
                        viewStates[workFromHomeIndex] as WorkFromHomeViewState

                    // A non-empty booking list turns the work-from-home slot into a bookings
                    // state; an empty one refreshes it as work-from-home.
                    if (bookingTypes.isNotEmpty()) {

                        // Recorded before the slot is replaced, because the comparison needs the
                        // old object.
                        val workFromHomeWasOnTop =
                            viewStates.peek() == workFromHomeViewState

                        val bookingFromService: Booking? =
                            presenter.pendingBooking

                        // True only when the presenter holds a pending booking whose
                        // BookingUniqueId matches one in bookingTypes; with no pending booking it
                        // is false.
                        val presenterPendingBooking: Boolean =
                            if (bookingFromService != null) {
                                val pendingBookingId = BookingUniqueId(bookingFromService)
                                bookingTypes.any { bookingAndSpace ->
                                    BookingUniqueId(bookingAndSpace.booking) == pendingBookingId
                                }
                            } else {
                                false
                            }

                        val roomBookings =
                            if (systemSettingValue.roomBookingAllowed) mutableBookings else emptyList()

                        val pendingBooking =
                            presenter.pendingBooking

                        val homeFilterCount: Int = amenities.filter { amenity ->
                            amenity.floor.info
                                .flatbookAccountSettings.enabled
                        }.size

                        // The pending booking is carried into the new state, and the overbooking
                        // approvals are converted with toInt() for this constructor.
                        viewStates[workFromHomeIndex] = BookingsViewState(
                            bookingTypes,
                            roomBookings,
                            pendingBooking,
                            workingLocation,
                            userInfo,
                            rtoShowEnabled,
                            selfCertificationStatus,
                            homeFilterCount,
                            amenities,
                            location,
                            systemSettings,
                            multiDeskEnabled,
                            overbookingApprovals.toInt(),
                            seeWhoIsInEnabled,
                            allBookings,
                            hybridWorkingEnabled
                        )

                        // Cleared only after both reads above, so the pending booking is handed to
                        // exactly one new bookings state.
                        presenter.pendingBooking = null

                        // Shown only when the work-from-home state was on top; otherwise the new
                        // state waits lower in the stack.
                        if (workFromHomeWasOnTop) {
                            presenter.showViewState(viewStates[workFromHomeIndex] as ViewState)
                        }

                        // If the pending booking already appears in the list, the slot is rebuilt
                        // with a null pending booking; this replacement is not shown here.
                        if (presenterPendingBooking) {

                            if (!systemSettingValue.roomBookingAllowed) {
                                mutableBookings = emptyList()
                            }

                            val filterCount: Int = amenities.filter { amenity ->
                                amenity.floor.info.flatbookAccountSettings.enabled
                            }.size

                            viewStates[workFromHomeIndex] = BookingsViewState(
                                bookingTypes,
                                mutableBookings,
                                null,
                                workingLocation,
                                userInfo,
                                rtoShowEnabled,
                                selfCertificationStatus,
                                filterCount,
                                amenities,
                                location,
                                systemSettings,
                                multiDeskEnabled,
                                overbookingApprovals.toInt(),
                                seeWhoIsInEnabled,
                                allBookings,
                                hybridWorkingEnabled
                            )
                        }
                    } else {

                        // The booking list is empty, so the slot stays work-from-home, and its
                        // limit is recomputed as non-ended bookings or 0 without room booking.
                        var dailyBookingLimit: Int
                        if (!systemSettingValue.roomBookingAllowed) {
                            dailyBookingLimit = 0
                        } else {
                            dailyBookingLimit =
                                mutableBookings.count { booking -> !booking.isEnded }
                        }

                        val amenitiesFilter: Int = amenities.filter { amenity ->
                            amenity.floor.info
                                .flatbookAccountSettings.enabled
                        }.size

                        viewStates[workFromHomeIndex] = WorkFromHomeViewState(
                            workingLocation,
                            userInfo,
                            rtoShowEnabled,
                            systemSettings,
                            systemSettingValue,
                            dailyBookingLimit,
                            amenitiesFilter,
                            selfCertificationStatus,
                            location,
                            multiDeskEnabled,
                            overbookingApprovals,
                            seeWhoIsInEnabled,
                            hybridWorkingEnabled
                        )

                        // Shows the top of the stack, which may be a state above the updated slot.
                        presenter.showViewState(viewStates.peek() as ViewState)
                    }
                }
            }
        } else {

            if (viewStates.isNotEmpty() && viewStates.peek() is SeeWhoIsInViewState) {
                viewStates.pop()
            }

            // This path is reached with an empty stack and at least one remaining room; without
            // room booking the bookings list is emptied first.
            if (!systemSettingValue.roomBookingAllowed) {
                mutableBookings = emptyList()
            }

            val pendingBooking =
                presenter.pendingBooking

            val filterCount: Int = amenities.filter { amenity ->
                amenity.floor.info
                    .flatbookAccountSettings.enabled
            }.size

            // Pushes a new bookings state carrying the presenter's pending booking as read above.
            viewStates.push(
                BookingsViewState(
                    bookingTypes,
                    mutableBookings,
                    pendingBooking,
                    workingLocation,
                    userInfo,
                    rtoShowEnabled,
                    selfCertificationStatus,
                    filterCount,
                    amenities,
                    location,
                    systemSettings,
                    multiDeskEnabled,
                    overbookingApprovals.toInt(),
                    seeWhoIsInEnabled,
                    allBookings,
                    hybridWorkingEnabled
                )
            )

            presenter.showViewState(viewStates.peek() as ViewState)
        }

        val lazyDisposable = presenter.lifecycleDisposables

        // Once the lifecycle disposables are disposed, no new lookup is started; the stack updates
        // above still stand.
        if (lazyDisposable.value.isDisposed()) {
            return
        }

        val currentDisposable =
            lazyDisposable.value

        // Loads the details of the first remaining room's floor, or of the location when no rooms remain.
        val result: Observable<*> =
            if (roomsRemaining.isNotEmpty()) {

                // The branch guarantees the list is non-empty, so first() cannot throw here; only
                // the first remaining room's floor is fetched.
                val floorDetails =
                    presenter.bookingRepository.fetchFloorDetails(roomsRemaining.first().floor)

                // The floor details are turned into an observable and each emitted item into a
                // Single, both through TodayBookingFunction with the presenter.
                floorDetails.flatMapObservable(TodayBookingFunction(5, roomsRemaining, presenter)).flatMapSingle(TodayBookingFunction(6, presenter, location))

            } else {
                val locationDetails =
                    presenter.bookingRepository.fetchLocationDetails(location)

                // Without remaining rooms, the location's details are mapped into an observable by
                // LocationDetailsMapper.
                locationDetails.flatMapObservable(LocationDetailsMapper)
            }

        // The lookup runs on the background scheduler and its results are delivered on the main
        // scheduler; the two callbacks receive items and errors.
        val disposable =
            result.subscribeOn(AppSchedulers.background)
                .observeOn(
                    MainScheduler.get()
                ).subscribe(
                    TodayBookingsCallback(presenter, 3),
                    TodayBookingsCallback(presenter, 4)
                )

        // Registering the subscription lets the presenter dispose it together with its other
        // lifecycle subscriptions.
        currentDisposable.add(disposable)
    }
}
