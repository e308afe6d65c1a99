/*
 * Drives the booking edit screen by holding a draft of the edit (start, end, attendee count,
 * features, title, floors and selected room) and pushing it into the attached EditBookingView
 * through renderBooking. User actions arrive as override methods that check the input, update the
 * draft fields, and then either re-render or call fetchAndApply, which queries free rooms for the
 * current time window through sharedState. Network work runs as RxJava chains that deliver on the
 * Android main thread. Each kind of work is tracked in its own SubscriptionSlot, and its isActive
 * flag makes a repeated call return while that work is still in flight. Most handlers do nothing
 * until bookingParameters is set.
 */
package com.ixrania.condeco.application.home.editbooking

import android.content.Context
import android.net.Uri

import com.ixrania.condeco.R
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException

import common.BookingRequestFunction
import common.ContextualConsumer
import common.ContextualFunction

import bookingedit.BookingActionFunction
import bookingedit.BookingParameters
import bookingedit.CancelBookingConsumer
import bookingedit.FreeRoomsFunction
import bookingedit.PresenterConsumer
import bookingedit.PresenterFlagConsumer
import bookingedit.PresenterFunction
import bookingedit.RoomInfoConsumer
import bookingedit.RoomLookupFunction
import bookingedit.SaveBookingFunction
import bookingedit.StartBookingAction
import bookingedit.ViewErrorConsumer

import state.BookingEvent

import filtering.RoomFilter

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableObserveOn

import java.net.SocketTimeoutException
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import app.prefs.AppPreferences
import model.Booking2
import com.ixrania.condeco.domain.Floor
import app.model.Room
import model.RoomDefaults
import model.RoomFeature

import repository.FloorRepository
import repository.LocationRepository
import repository.RoomRepository
import repository.UserRepository

import mvp.BasePresenter
import app.ui.listeners.EditBookingView

import support.SubscriptionSlot
import support.cachedImageFileUri

import core.BookingRules
import app.booking2.InjectorProvider

import dates.roundedTo
import dates.slotAfter
import dates.timeoutAfter
import dates.truncatedToMinute

import time.addMillis

import logging.LogUtils

/**
 * readOnly turns off starting, ending, cancelling, deleting, editing and showEditor, and it is
 * also passed to renderEditor. siteId is only used by the initial load in attachView.
 */
class AndroidViewEditBookingPresenter(
        val context: Context,
        val injectorProvider: InjectorProvider,
        val siteId: Int,
        val readOnly: Boolean
) : BasePresenter<EditBookingView>() {
    companion object {
        /**
         * Log tag used when getErrorMessage logs a ServerErrorException.
         */
        private const val TAG = "AndroidVEBookingPresenter"
    }

    /**
     * Holds the loaded booking (params.booking) and its feature set (params.features). Most
     * handlers return early while this is null, so input given before the load finishes is
     * dropped.
     */
    var bookingParameters: BookingParameters? = null
    var isRecurring: Boolean = false
    /**
     * The draft start and end can be null. getBookingStart and getBookingEndLimit fill them in on
     * demand, and renderBooking draws nothing while either one is null.
     */
    var bookingStart: Date? = null
    var bookingEnd: Date? = null
    var attendeeCount: Int = 0
    /**
     * When this is null no feature choice has been made, and renderBooking then sends -1. An empty
     * choice sends 0 instead.
     */
    var selectedRoomFeatures: Collection<RoomFeature>? = null
    /**
     * When this is null, renderBooking falls back to booking.defaultTitle.
     */
    var bookingTitle: CharSequence? = null
    /**
     * When set, this room takes the place of the booked room in saveBooking, openRoom and the room
     * name drawn by renderBooking.
     */
    var selectedRoom: Room? = null
    var floors: Collection<Floor> = emptyList()
    var rooms: Collection<Floor> = emptyList()

    /**
     * Reads the same source as sharedState but without share or replay. onRoomClicked subscribes
     * to it for a single emission.
     */
    val bookingEvents: Observable<AppPreferences> =
            injectorProvider.observeDefaultStates()
    /**
     * These repositories are created once at construction. saveBooking and openRoom call
     * createRoomRepository again on each call instead of using them.
     */
    val floorRepository: FloorRepository =
            injectorProvider.createDeskAllocationRepository()
    val roomRepository: RoomRepository =
            injectorProvider.createTokenRepository()
    val userRepository: UserRepository =
            injectorProvider.createAccountRepository()
    val locationRepository: LocationRepository =
            injectorProvider.createAttributeRepository()

    var availableRooms: Collection<Room> = emptyList()
    /**
     * Length in minutes that onStartBooking uses to place the new end after a start change.
     */
    var durationMinutes: Int = 15

    /**
     * Starts equal to readOnly. When it is true, attachView renders the read view; when it is
     * false, attachView opens the editor. editBooking and enableEditMode set it to true, and
     * showEditor sets it to false.
     */
    var isEditing: Boolean = readOnly

    /**
     * On every attach, a booking that is already loaded is shown again straight away. The network
     * load only starts the first time, while nothing is loaded yet.
     */
    override fun attachView(view: EditBookingView) {
        super.attachView(view)

        // mustEdit is captured at attach time and handed to the load's success consumer, so a
        // later change to isEditing does not affect that consumer.
        val mustEdit = isEditing
        val params = bookingParameters
        if (params != null) {
            if (mustEdit) {
                renderBooking(params.booking)
            } else {
                view.showEditor(params.booking, isRecurring, params.features,
                                TimeZone.getDefault())
            }
        }
        // Load the booking when it has not been loaded yet
        if (params == null && !floorsSubscription.isActive) {
            // After getBooking(siteId), the three indexed PresenterFunction steps run one after
            // another. With no subscribeOn, the chain subscribes on the calling thread. The chain
            // uses floorsSubscription, so loadFloors is ignored until it completes.
            floorsSubscription.track(
                    locationRepository.getBooking(siteId)
                            .flatMap(PresenterFunction(this, 1))
                            .flatMap(PresenterFunction(this, 2))
                            .flatMap(PresenterFunction(this, 3))
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(PresenterFlagConsumer(this, mustEdit, 0),
                                       PresenterConsumer(this, 0))
            )
        }
    }

    /**
     * canStart is checked before canExtend, so a booking that qualifies for both is started. A
     * readOnly presenter, or an action already in flight, makes this call a no-op.
     */
    override fun startOrExtendBooking() {
        if (readOnly || actionSubscription.isActive) {
            return
        }
        val params = bookingParameters ?: return
        val booking = params.booking
        if (BookingRules.canStart(booking, params.features)) {
            // The progress dialog only appears for a booking that is not checked in. A checked-in
            // booking is started with no dialog.
            if (!booking.isCheckedIn) {
                val view = this.view ?: return
                view.showProgress(context.getString(R.string.please_wait_starting_booking), true)
            }
            val view = this.view
            if (view != null) {
                // view.startBooking is subscribed on the io scheduler, and CompletableObserveOn
                // moves its result to the main thread.
                val completable = view.startBooking(booking).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                val scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                actionSubscription.track(
                        CompletableObserveOn(completable, scheduler)
                                .subscribe(StartBookingAction(this, params, view),
                                           ViewErrorConsumer(this, view, 0))
                )
            }
        } else if (BookingRules.canExtend(booking, params.features)) {
            val view = this.view ?: return
            view.showProgress(context.getString(R.string.please_wait_extending_booking), true)
            // The extension reads the latest state replayed by sharedState. Success goes to
            // PresenterConsumer index 8 and failure to index 9.
            actionSubscription.track(
                    sharedState.flatMap(BookingActionFunction(params, 0))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(PresenterConsumer(this, 8), PresenterConsumer(this, 9))
            )
        }
    }

    /**
     * canEnd is checked before canCancel. The cancel branch only shows a message or a
     * confirmation; the request itself is sent later by cancelBooking.
     */
    override fun endOrCancelBooking() {
        if (readOnly || actionSubscription.isActive) {
            return
        }
        val params = bookingParameters ?: return
        val booking = params.booking
        if (BookingRules.canEnd(booking, params.features)) {
            val view = this.view ?: return
            view.showProgress(context.getString(R.string.please_wait_ending_booking), true)
            actionSubscription.track(
                    sharedState.flatMap(BookingActionFunction(params, 1))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(PresenterConsumer(this, 10), PresenterConsumer(this, 11))
            )
        } else if (BookingRules.canCancel(booking, params.features)) {
            // An attached service is checked first and status 10 second. Either one shows a
            // message and stops there.
            if (booking.hasAttachedService) {
                view?.showMessage(
                        context.getString(
                                R.string.dialog_message_when_cancel_booking_is_not_allowed_if_service_is_attached))
            } else if (booking.status == 10) {
                view?.showMessage(
                        context.getString(R.string.dialog_message_when_cancel_booking_is_not_allowed))
            } else {
                // A bookingStatus of 0 picks the delete_request text, and any other value picks
                // delete_booking.
                val message = when (booking.bookingStatus) {
                    0 -> context.getString(R.string.delete_request)
                    else -> context.getString(R.string.delete_booking)
                }
                view?.showDeleteConfirmation(message)
            }
        }
    }

    /**
     * A count equal to the current one is ignored. For example, with attendeeCount 4, a count of 0
     * shows the warning and re-renders with 4 still in place, while a count of 6 is stored and the
     * free rooms are fetched again.
     */
    override fun onAttendeesSelected(count: Int) {
        if (count == attendeeCount) {
            // Nothing changed
            return
        }
        val params = bookingParameters ?: return
        val booking = params.booking
        val view = this.view ?: return
        if (count <= 0) {
            view.showError(context.getString(R.string.warning_invalid_attendees))
            renderBooking(booking)
        } else {
            attendeeCount = count
            fetchAndApply {}
        }
    }

    override fun onStartBooking(start: Date) {
        // Truncating to the minute means a second pick inside the same minute, such as 10:07:12
        // and then 10:07:42, both becoming 10:07, is ignored.
        val now = start.truncatedToMinute()
        if (bookingStart == now) {
            // Nothing changed
            return
        }
        val params = bookingParameters ?: return
        val booking = params.booking
        // The current time rounded by roundedTo(15) is compared with the untruncated pick, and a
        // pick earlier than it is rejected before any field changes.
        val input = Date().roundedTo(15L)
        if (input.after(start)) {
            view?.showError(context.getString(R.string.warning_start_time_invalid))
            return
        }

        // The new end is the new start plus durationMinutes, passed through roundedTo(15), so a
        // start of 10:00 with the default 15 gives 10:15 before rounding. The old length of the
        // booking is discarded.
        val updatedEnd = Date(now.time + TimeUnit.MINUTES.toMillis(durationMinutes.toLong()))
                .roundedTo(15L)
        this.bookingEnd = updatedEnd
        this.bookingStart = now
        // Rendering happens before the refetch, so the picked times appear while the room query is
        // still running.
        renderBooking(booking)
        fetchAndApply {}
    }

    override fun showStartTimePicker() {
        val view = this.view ?: return
        // getBookingStart can replace a start that has passed and store the new value. The picker
        // opens in the booking's time zone, with the current time as its first argument.
        val endTime = getBookingStart()
        view.showStartPicker(Date(), endTime, getBookingTimezone())
    }

    /**
     * The end must be at least 15 minutes after the start. With a start of 10:00, an end of 10:10
     * is rejected because 10:15 is later than 10:10, while 10:15 is accepted because the
     * comparison is strict.
     */
    override fun onEndBooking(end: Date) {
        if (bookingEnd == end) {
            // Nothing changed
            return
        }
        val params = bookingParameters ?: return
        val booking = params.booking
        // The start comes from getBookingStart, so a stored start that has passed is replaced
        // before the check.
        val instant = getBookingStart().time
        if (TimeUnit.MINUTES.toMillis(15L) + instant > end.time) {
            view?.showError(context.getString(R.string.warning_end_time_invalid))
            return
        }
        this.bookingEnd = end

        renderBooking(booking)
        fetchAndApply {}
    }

    override fun showEndTimePicker() {
        val view = this.view ?: return
        // getBookingEndLimit can raise a stored end that is too early up to start plus 15 minutes,
        // and writes bookingEnd as it does so.
        view.showEndPicker(Date().truncatedToMinute(),
                           getBookingEndLimit(getBookingStart()),
                           getBookingTimezone())
    }

    /**
     * Opens the editor using the device time zone and sets isEditing to false, without the checks
     * that editBooking makes.
     */
    override fun showEditor() {
        if (readOnly) {
            return
        }
        val params = bookingParameters ?: return
        isEditing = false
        val view = this.view ?: return
        view.showEditor(params.booking, isRecurring, params.features, TimeZone.getDefault())
    }

    override fun saveBooking() {
        // An action already in flight makes this call return silently. A free-room query still
        // running from fetchAndApply instead shows a warning and refuses the save.
        if (actionSubscription.isActive) {
            return
        }
        if (bookingLoadSubscription.isActive) {
            view?.showError(context.getString(R.string.warning_wait_for_operation_complete))
            return
        }
        val params = bookingParameters ?: return
        val view = this.view ?: return
        view.showProgress(context.getString(R.string.updating_booking), true)
        // The key is either the selected room's id or floor code plus "_" plus booking id, so
        // floor code "L3" with id 42 gives "L3_42". openRoom, selectBookedRoom and onRoomClicked
        // use the same format.
        val roomKey = selectedRoom?.id ?: with(params.booking) {
            "${floor.code}_$id"
        }
        // The room is fetched with a fresh repository and then saved through SaveBookingFunction
        // index 0. The result goes to PresenterConsumer index 3 and an error to index 4.
        actionSubscription.track(
                injectorProvider.createRoomRepository().getRoom(roomKey)
                        .flatMap(SaveBookingFunction(this, params, 0))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(PresenterConsumer(this, 3), PresenterConsumer(this, 4))
        )
    }

    /**
     * dismissScreen, closeScreen, exitScreen and finishScreen all just close the view.
     */
    override fun dismissScreen() {
        view?.close()
    }

    /**
     * Redraws the stored draft without fetching anything again.
     */
    override fun refresh() {
        renderBooking(bookingParameters?.booking ?: return)
    }

    /**
     * Turns known failures into user-facing text. A ServerErrorException is logged and its message
     * is placed in a format string, and any other throwable gives null.
     */
    fun getErrorMessage(e: Throwable): String? = when (e) {
        is NoNetworkException -> {
            context.getString(R.string.error_no_network);
        }
        is ServerErrorException -> {
            LogUtils.e(TAG, "Server reported error", e)
            context.getString(R.string.error_server_fmt, e.message)
        }
        is SocketTimeoutException -> {
            context.getString(R.string.error_server_timeout);
        }
        else -> {
            null
        }
    }

    /**
     * Shares actionSubscription with start, end, save and cancel, so this is ignored while any of
     * those is running.
     */
    override fun openRoom(showDetails: Boolean, room: Room?) {
        if (actionSubscription.isActive) {
            return
        }
        // The selected room's id is used first and the compound booking key second. With neither
        // available the call returns.
        val roomId = room?.id ?: bookingParameters?.let {
            "${it.booking.floor.code}_${it.booking.id}"
        } ?: return
        val roomRepo = injectorProvider.createRoomRepository()
        // showDetails is passed both to RoomLookupFunction and to the success consumer, which uses
        // flag index 1.
        val observable = roomRepo.getRoom(roomId)
                .flatMap(RoomLookupFunction(roomRepo, showDetails, this))
        actionSubscription.track(
                observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(PresenterFlagConsumer(this, showDetails, 1),
                                   PresenterConsumer(this, 2))
        )
    }

    /**
     * This is a no-op while the initial load in attachView, or an earlier floor load, still holds
     * floorsSubscription.
     */
    override fun loadFloors() {
        if (floorsSubscription.isActive) {
            return
        }
        val params = bookingParameters ?: return
        val booking = params.booking
        val view = this.view ?: return
        view.showProgress(context.getString(R.string.loading_floors_list), true)
        val site = booking.floor.site
        val location = site.location
        // Floors are fetched by the booking site's country code, location code and site code. The
        // delay's third argument, true, holds errors back for the same 400 ms as results.
        floorsSubscription.track(
                floorRepository.getFloors(location.country.code, location.code, site.code)
                        .map(PresenterFunction(this, 4))
                        .delay(400, TimeUnit.MILLISECONDS, true)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(PresenterConsumer(this, 6), PresenterConsumer(this, 7))
        )
    }

    /**
     * The room is stored before the view check, so the choice is kept even with no view attached.
     * While an earlier lookup is in flight, the new room is not even stored. createMissing is true
     * from selectBookedRoom and false from onRoomSelected.
     */
    fun selectRoom(room: Room, createMissing: Boolean) {
        if (selectionSubscription.isActive) {
            return
        }
        selectedRoom = room
        val view = this.view ?: return
        view.showProgress(context.getString(R.string.getting_room_info), true)
        selectionSubscription.track(
                roomRepository.getRoomInfo(room.id)
                        .flatMap(ContextualFunction(this, room))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(RoomInfoConsumer(this, createMissing, room),
                                   PresenterConsumer(this, 5))
        )
    }

    /**
     * This is the single place where the draft reaches the view. The room name falls back to
     * booking.title. The time zone here is the device default, whereas the pickers use
     * getBookingTimezone.
     */
    fun renderBooking(booking: Booking2) {
        val view = this.view ?: return
        val start = bookingStart ?: return
        val end = bookingEnd ?: return
        val defaultTimeZone = TimeZone.getDefault()
        val bookingTitle = bookingTitle ?: booking.defaultTitle
        view.renderEditor(
                readOnly,
                defaultTimeZone,
                bookingTitle,
                booking.floor.site.location.country,
                booking.floor.site.location,
                floors.size,
                selectedRoom?.name ?: booking.title,
                selectedRoomFeatures?.size ?: -1,
                start,
                end,
                attendeeCount,
                rooms
        )
    }

    /**
     * Stores the room and redraws it without the room-info lookup that onRoomSelected runs.
     */
    override fun setSelectedRoom(room: Room) {
        val params = bookingParameters ?: return
        selectedRoom = room
        renderBooking(params.booking)
    }

    override fun onRoomSelected(room: Room) {
        selectRoom(room, false)
    }

    /**
     * Builds a placeholder room by copying RoomDefaults.emptyRoom with the compound booking key
     * and the booking title. createMissing is set to true.
     */
    override fun selectBookedRoom() {
        val params = bookingParameters ?: return
        val booking = params.booking
        selectRoom(RoomDefaults.emptyRoom.copy(id = "${booking.floor.code}_${booking.id}",
                                               name = booking.title), true)
    }

    override fun onFloorsSelected(floors: Collection<Floor>) {
        val params = bookingParameters ?: return
        val booking = params.booking
        // An empty selection becomes emptyList(), and any other selection is copied into a new
        // ArrayList.
        this.floors = if (floors.isEmpty()) {
            emptyList()
        } else {
            ArrayList(floors)
        }
        fetchAndApply { freeRooms ->
            // Keep the rooms whose compound key ends with the booked room id
            val requested = ArrayList<Room>()
            freeRooms.forEach { it ->
                val key = it.id
                // The last "_" segment is parsed as the id, so "L3_42" gives 42. A key with no "_"
                // is parsed whole, and a segment that is not a number gives -1.
                val rawLocationId = try {
                    Integer.parseInt(key.split('_').last())
                } catch (e: Exception) {
                    -1
                }
                if (rawLocationId == booking.id) {
                    requested.add(it)
                }
            }
            // The first match becomes the selected room, and when nothing matches the previous
            // selection is kept. showNoRooms is given true only when nothing matched.
            if (requested.isNotEmpty()) {
                selectedRoom = requested.first()
            }
            view?.showNoRooms(requested.isEmpty())
            renderBooking(booking)
        }
    }

    /**
     * The features are stored, redrawn, and then used again in a new free-room query.
     */
    override fun onRoomFeaturesSelected(collection: Collection<RoomFeature>) {
        val params = bookingParameters ?: return
        selectedRoomFeatures = collection
        renderBooking(params.booking)
        fetchAndApply {}
    }

    override fun setTitle(title: CharSequence) {
        val params = bookingParameters ?: return
        val booking = params.booking
        // The raw title is compared before the blank check, and a blank title such as "  " is
        // stored as booking.defaultTitle.
        if (title == bookingTitle) {
            return
        }
        bookingTitle = if (title.isBlank()) {
            booking.defaultTitle
        } else {
            title
        }
        renderBooking(booking)
    }

    override fun openImage() {
        val params = bookingParameters ?: return
        // Hands the booking's floor plan URI to the view to open.
        view?.openUri(params.booking.floorPlanUri)
    }

    override fun loadImage(imageUrl: String) {
        // Ignored while an earlier image load is in flight. Success goes to PresenterConsumer
        // index 12, and an error goes to ContextualConsumer together with the image URL.
        if (imageSubscription.isActive) {
            return
        }
        view?.showProgress(context.getString(R.string.loading_image), true)
        val disposable: Single<Uri> = cachedImageFileUri(context, imageUrl)
                .k(ContextualFunction(this, imageUrl))
        imageSubscription.track(
                disposable.timeoutAfter(1L)
                        .o(io.reactivex.schedulers.Schedulers.io())
                        .j(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(PresenterConsumer(this, 12),
                                   ContextualConsumer(this, imageUrl))
        )
    }

    /**
     * Writes this.bookingStart when it replaces the value. For example, at 10:07:30 today becomes
     * 10:07, so a stored 10:00, or even 10:07 (because after is strict), is replaced by
     * today.slotAfter(15), which is then stored and returned.
     */
    fun getBookingStart(): Date {
        val today = Date().truncatedToMinute()
        var bookingStart = bookingStart
        if (bookingStart == null || !bookingStart.after(today)) {
            bookingStart = null
        }
        if (bookingStart == null) {
            val date = today.slotAfter(15L)
            this.bookingStart = date
            return date
        }
        return bookingStart
    }

    /**
     * A stored end is kept if it is at least the start plus 15 minutes; otherwise that minimum is
     * stored and returned. With a start of 10:00, an end of 10:05 becomes 10:15 and an end of
     * 11:00 is kept.
     */
    fun getBookingEndLimit(bookingStart: Date): Date {
        val end = this.bookingEnd
        val min15 = TimeUnit.MINUTES.toMillis(15)
        val cleanEnd = if (end != null &&
                           end.time >= (bookingStart.time + min15)) end else null
        if (cleanEnd == null) {
            val date = Date(
                    bookingStart.time + min15)
            this.bookingEnd = date
            return date
        }
        return cleanEnd
    }

    /**
     * Any null along the booking, floor, site or location chain falls back to the device time
     * zone.
     */
    fun getBookingTimezone(): TimeZone {
        val params = bookingParameters
        return params?.booking?.floor?.site?.location?.timeZone
               ?: TimeZone.getDefault()
    }

    override fun closeScreen() {
        view?.close()
    }

    /**
     * The checks run in a fixed order: an attached service, then status 10 or 6, then a multi-room
     * booking, then a lock (which calls showLocked). The first one that fails shows its message
     * and stops, and only a booking that passes all of them enters edit mode.
     */
    override fun editBooking() {
        if (readOnly) {
            return
        }

        val params = bookingParameters ?: return
        val booking = params.booking

        if (booking.hasAttachedService) {
            view?.showMessage(
                    context.getString(
                            R.string.dialog_message_when_edit_booking_is_not_allowed_if_service_is_attached))
            return
        }

        if (booking.status == 10 || booking.status == 6) {
            view?.showMessage(
                    context.getString(R.string.dialog_message_when_edit_booking_is_not_allowed))
            return
        }

        if (booking.isMultiRoom) {
            view?.showMessage(context.getString(R.string.error_multiroom_edit_not_allowed))
            return
        }

        if (booking.isLocked) {
            view?.showLocked()
            return
        }

        isEditing = true
        renderBooking(booking)
    }

    /**
     * Runs the same service and status 10 checks as the cancel branch of endOrCancelBooking, but
     * without checking canEnd first. When canCancel is false, nothing is shown.
     */
    override fun deleteBooking() {
        if (readOnly) {
            return
        }
        if (actionSubscription.isActive) {
            return
        }
        val params = bookingParameters ?: return
        val booking = params.booking

        // Error if booking cannot be canceled/Deleted
        if (booking.hasAttachedService) {
            view?.showMessage(
                    context.getString(
                            R.string.dialog_message_when_cancel_booking_is_not_allowed_if_service_is_attached))
            return
        }

        if (booking.status == 10) {
            view?.showMessage(
                    context.getString(R.string.dialog_message_when_cancel_booking_is_not_allowed))
            return
        }

        if (BookingRules.canCancel(booking, params.features)) {
            // Ask for confirmation to cancel
            val message = when (booking.bookingStatus) {
                0 -> context.getString(R.string.delete_request)
                else -> context.getString(R.string.delete_booking)
            }
            view?.showDeleteConfirmation(message)
        }
    }

    /**
     * Sends the cancel request through sharedState using BookingRequestFunction index 1.
     * CancelBookingConsumer receives success as index 0 and failure as index 1.
     */
    override fun cancelBooking() {
        if (actionSubscription.isActive) {
            return
        }
        val params = bookingParameters ?: return
        val booking = params.booking
        val message = when (booking.bookingStatus) {
            0 -> context.getString(R.string.please_wait_canceling_request)
            else -> context.getString(R.string.please_wait_canceling_meeting)
        }
        view?.showProgress(message, true)
        // The progress text follows the same bookingStatus 0 rule as the confirmation message.
        actionSubscription.track(sharedState.flatMap(BookingRequestFunction(booking, 1))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CancelBookingConsumer(this, booking, 0),
                           CancelBookingConsumer(this, booking, 1)))
    }

    /**
     * Each slot guards one kind of work: bookingLoad for fetchAndApply, room for onRoomClicked,
     * action for start, end, save, open, delete and cancel, selection for selectRoom, and image
     * for loadImage. All of them are built on BasePresenter's disposables.
     */
    val bookingLoadSubscription = SubscriptionSlot(disposables)
    val roomSubscription = SubscriptionSlot(disposables)
    val actionSubscription = SubscriptionSlot(disposables)
    val selectionSubscription = SubscriptionSlot(disposables)
    val imageSubscription = SubscriptionSlot(disposables)

    /**
     * share() gives every flatMap below one upstream subscription, and replay(1) hands the latest
     * event to later subscribers, so start, end, cancel and free-room queries all see the same
     * state.
     */
    val sharedState: Observable<BookingEvent> =
            injectorProvider.observeDefaultStates()
                    .map(PresenterFunction(this, 0))
                    .share()
                    .replay(1)
                    .autoConnect()

    override fun exitScreen() {
        view?.close()
    }

    override fun finishScreen() {
        view?.close()
    }

    /**
     * Enters edit mode without the service, status, multi-room and lock checks that editBooking
     * makes.
     */
    override fun enableEditMode() {
        val params = bookingParameters ?: return
        isEditing = true
        renderBooking(params.booking)
    }

    /**
     * The room search opens immediately, and the list is filled in once the free-room query
     * returns. A second tap is ignored while the list subscription from an earlier tap is still
     * active.
     */
    override fun onRoomClicked() {
        if (roomSubscription.isActive) {
            return
        }
        val view = this.view ?: return
        view.showRoomSearch()
        fetchAndApply { foundRooms ->
            val params = bookingParameters ?: return@fetchAndApply
            val booking = params.booking
            val view = this.view ?: return@fetchAndApply
            val compoundRoomId = "${booking.floor.code}_${booking.id}"

            var availableRooms2: List<Room> = ArrayList()
            var requested: Room? = null
            // By default only rooms marked isAvailable are listed. When the booked room is among
            // the results, that filter is replaced by the RoomFilter result.
            availableRooms2 = foundRooms.filter {
                it.isAvailable
            }
            if (foundRooms.isNotEmpty()) {
                requested = foundRooms.firstOrNull {
                    it.id == compoundRoomId
                }
                if (requested != null) {
                    // Every found room except the booked one
                    val matched = RoomFilter.filter(foundRooms) { room -> room?.id != compoundRoomId }
                    availableRooms2 = matched.toList()
                }
            }

            // When the booked room is not among the results, a room is built from the booking's
            // compound key, title, attendeeLimit (passed twice), floor and roomType, with the
            // boolean flags as given.
            val room = requested ?: Room(compoundRoomId,
                                         false,
                                         false,
                                         true,
                                         false,
                                         booking.title,
                                         booking.attendeeLimit,
                                         booking.attendeeLimit,
                                         booking.floor,
                                         booking.roomType,
                                         false)
            val selected = room
            // Same 10 s start shift as fetchAndApply, with the end limit taken from the unshifted
            // start.
            val start = addMillis(getBookingStart(), 10000L)
            val end = getBookingEndLimit(getBookingStart())
            // showRooms runs on the first bookingEvents emission, with the start, end and lists
            // captured when this callback ran.
            roomSubscription.track(
                    bookingEvents.take(1)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ _ ->
                                           view.showRooms(

                                                   selected, availableRooms2, booking, start,
                                                   end)

                                       },
                                       ViewErrorConsumer(this, view, 1))
            )
        }
    }


    /**
     * Shared by the initial load in attachView and by loadFloors, so only one of them can run at a
     * time.
     */
    val floorsSubscription = SubscriptionSlot(disposables)

    /**
     * Does nothing without a loaded booking and an attached view. Both getBookingStart calls can
     * store corrected values, and the second call returns what the first one stored. For example,
     * a start of 10:00 with an end of 10:05 queries from 10:00:10 to 10:15 and stores 10:15 as
     * bookingEnd. The free rooms reach onReady through ContextualConsumer, and an error goes to
     * PresenterConsumer index 1.
     */
    fun fetchAndApply(onReady: (Collection<Room>) -> Unit) {
        val params = bookingParameters ?: return
        val booking = params.booking
        val view = this.view ?: return
        view.showLoading(true)
        // Start is pushed 10 s past the booking start, and the end limit is taken from the
        // unshifted start, so an end of exactly start + 15 min is kept.
        val start = addMillis(getBookingStart(), 10000L)
        val end = getBookingEndLimit(getBookingStart())
        bookingLoadSubscription.track(
                sharedState.flatMap(FreeRoomsFunction(start, end, booking, this))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ContextualConsumer(this, onReady), PresenterConsumer(this, 1))
        )
    }
}
