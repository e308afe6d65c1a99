/*
 * Presenter for editing a room booking: it keeps the booking parameters, a default time window,
 * the selected room and the cached slot and conflict lists, and drives an EditBookingView that it
 * casts to FragmentViewEditBooking. attachView starts loading, and user actions such as reload,
 * onAttendeeCountChanged and selectRoom either redraw the form through updateView or go through
 * validateAndSubmit, which reuses cached slots or requests rooms from cachedBookingStream. Each
 * asynchronous task keeps its stream in its own DisposableHolder over the shared disposables,
 * replaced on each new request. Several entry points check isRunning on a holder to skip
 * overlapping work. mapErrorToMessage turns known exceptions into user-facing strings.
 */
package app.ui.listeners

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import app.R
import analytics.logError
import app.arguments.DispatchingEditorActionListener
import app.booking2.Injector
import app.booking2.ServiceModule
import app.databinding.DialogSlotBinding
import app.model.Floor2
import app.model.Room
import app.model.RoomBooking
import app.model.RoomInfo
import mvp.MvpView
import rx.DisposableHolder
import schedulers.IoScheduler
import schedulers.MainScheduler
import app.search.BookingResultConsumer2
import app.search.EnterKeyListener
import app.ui.listeners.EditBookingPresenter
import app.ui.listeners.EditBookingView
import app.ui.listeners.EditTextFocusListener as FocusListener
import app.ui.filters.MaxLengthFilter
import utils.FragmentUtils
import app.util.BindingAdapters
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.domain.DateFallOutsideOfBusinessHourException
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.remote.okhttp3.ResponseMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.net.SocketTimeoutException
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * bookingId is read only by the load chain in attachView that runs when no parameters are set;
 * isReadOnly makes showBookingDetails a no-op and picks the back-arrow icon in updateView.
 */
class BookingEditPresenter(val appContext: Context, injector: ServiceModule,
                           val bookingId: Int, val isReadOnly: Boolean)
    : EditBookingPresenter() {

    /**
     * Stored as Injector; setFavourite casts it back to ServiceModule to create its repository.
     */
    val injector: Injector = injector

    val bookingSource = injector.sessionObservable()
    val bookingRepository = injector.createFloorRepository()
    private val floorRepository = injector.createGroupRepository()
    val attributeRepository = injector.createSearchRepository()
    private val availabilityRepository = injector.createRoomRepository()
    /**
     * isRunning is checked on floorSubscription by attachView, roomListSubscription by
     * setFavourite, refreshSubscription by reload and saveSubscription by loadRoomDetails, so a
     * request in flight blocks a second one of the same kind.
     */
    val floorSubscription = DisposableHolder(disposables)
    val roomSubscription = DisposableHolder(disposables)
    val refreshSubscription = DisposableHolder(disposables)
    private val roomListSubscription = DisposableHolder(disposables)
    val saveSubscription = DisposableHolder(disposables)
    val imageSubscription = DisposableHolder(disposables)
    private val conflictSubscription = DisposableHolder(disposables)
    /**
     * Only its size is used, as the capacity in updateView, which falls back to -1 while this is
     * null.
     */
    var previousSlots: Collection<*>? = null
    var titleOverride: CharSequence? = null
    var selectedRoom: Room? = null
    var pendingRoom: Room? = null
    /**
     * Set by validateAndSubmit; while isLoading is true, reload returns without starting another
     * request.
     */
    var isLoading = false
    var isLoaded = false
    var isAllDay = false
    /**
     * Reset by reload(1); validateAndSubmit treats the cached result as complete when
     * conflicts.size equals selectedEndIndex.
     */
    var selectedStartIndex = 0
    var selectedEndIndex = 0
    var parameters: BookingParameters? = null
    var use24HourFormat = false
    /**
     * Written by getDefaultStartTime and getDefaultEndTime; updateView draws nothing until both
     * are non-null.
     */
    var defaultFrom: Date? = null
    var defaultTo: Date? = null
    var attendeeCount = 0
    /**
     * share().cache() makes the session mapping run once and replays its result to every later
     * validateAndSubmit subscription.
     */
    val cachedBookingStream = injector.sessionObservable().map(BookingCallback(this, 0)).share().cache()
    var roomList: Collection<*> = emptyList<Any>()
    var floors: Collection<*> = emptyList<Any>()
    var selectedFloors: Collection<*> = emptyList<Any>()
    var selectedAttributes: Collection<*> = emptyList<Any>()
    var conflicts: Collection<*> = emptyList<Any>()
    var defaultDuration = 15
    var slots: Collection<*> = emptyList<Any>()
    var currentPage = 1
    var isEditMode = isReadOnly

    override fun attachView(view: MvpView) {
        val editBookingView = view as EditBookingView
        super.attachView(editBookingView)
        val isEdit = isEditMode
        val params = parameters
        // With parameters already known, the session stream is mapped and consumed on the main
        // thread; otherwise the booking is loaded once, skipped if that load is still running.
        if (params != null) {
            val disposable = bookingSource.map(PrefsMapper)
                .observeOn(MainScheduler.get())
                .subscribe(BookingResultConsumer2(this, isEdit, params, editBookingView, 1), BookingCallback(this, 4))
            floorSubscription.replace(disposable)
        } else if (!floorSubscription.isRunning) {
            // Observes the realm, maps it for bookingId, runs on the repository's io scheduler,
            // passes through three BookingCallback stages in order and delivers on the main
            // thread.
            val flatMap = availabilityRepository.realmManager.observeRealm()
                .map(ResponseMapper(bookingId, 1, availabilityRepository))
                .subscribeOn(availabilityRepository.ioScheduler)
                .flatMap(BookingCallback(this, 1) as Function<Any, Observable<Any>>)
                .flatMap(BookingCallback(this, 2) as Function<Any, Observable<Any>>)
                .flatMap(BookingCallback(this, 3) as Function<Any, Observable<Any>>)
                .observeOn(MainScheduler.get())
            floorSubscription.replace(flatMap.subscribe(BookingLoadConsumer(this, isEdit, 0), BookingCallback(this, 5)))
        }
    }

    override fun onAttendeeCountChanged(count: Int) {
        if (count == attendeeCount) return
        val params = parameters ?: return
        val booking = params.booking
        val editBookingView = view as? EditBookingView ?: return

        // A count of zero or less is rejected: attendeeCount keeps its old value and the form is
        // redrawn. For example, with 4 stored, 0 shows a toast and keeps 4, while 6 is stored and
        // submitted with isGroupBooking 1.
        if (count <= 0) {
            val message = appContext.getString(R.string.viewbooken_edit_message_change_participants)
            (editBookingView as FragmentViewEditBooking).showToast(message)
            updateView(booking)
            return
        }
        attendeeCount = count
        validateAndSubmit(1, RoomBookingSaveFunction(this, 1))
    }

    override fun setFavourite(roomId: String?, favoured: Boolean) {
        // Ignored while an earlier favourite change is still being saved.
        if (roomListSubscription.isRunning) return
        val selectedRoomId = roomId
        val roomId: String
        if (selectedRoomId == null) {
            // Without a room id, derive it from the booking's floor and room
            val params = parameters ?: return
            val floor = params.booking.floor
            val roomIdInBooking = params.booking.roomId
            // For example, floor id "F3" and room id 7 give "F3_7".
            roomId = floor.id + "_" + roomIdInBooking
        } else {
            roomId = selectedRoomId
        }
        val norteVexRepository = (injector as ServiceModule).createNorteVexRepository()
        val flatMap = norteVexRepository
            .findRoomById(roomId)
            .flatMap(ResultMapper(norteVexRepository, favoured, this) as Function<Any, Observable<Any>>)
        // Kept in roomListSubscription so the isRunning check above sees this request until it
        // finishes.
        val disposable = flatMap.subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .subscribe(BookingLoadConsumer(this, favoured, 1), BookingCallback(this, 6))
        roomListSubscription.replace(disposable)
    }

    override fun showBookingDetails() {
        if (isReadOnly) return
        val params = parameters ?: return
        // The flag is cleared before the view check, so it changes even when no view is attached.
        isEditMode = false
        val view = view as? EditBookingView ?: return
        val timeZone = TimeZone.getDefault()
        val fragmentView = view as FragmentViewEditBooking
        fragmentView.showBookingDetails(params.booking, use24HourFormat, params.features, timeZone, params.userEmail)
    }

    override fun reload(message: Int) {
        // Message 1 is a full reset: the loading flags, conflicts, slots, pending room, page and
        // slot indices all return to their initial values before the request is made.
        if (message == 1) {
            isLoading = false
            isLoaded = false
            isAllDay = false
            conflicts = emptyList<Any>()
            slots = emptyList<Any>()
            pendingRoom = null
            currentPage = 1
            selectedStartIndex = 0
            selectedEndIndex = 0
        }
        // A reload that arrives while a load is in flight is dropped, not queued.
        if (isLoading || refreshSubscription.isRunning) return
        val view = view as? EditBookingView ?: return
        // When the options form is on screen, its title is hidden with INVISIBLE, which keeps its
        // layout space, while the reload runs.
        if ((view as FragmentViewEditBooking).isBindingTagged("binding_update_options")) {
            val dialogSlotBinding = view.currentBinding as? DialogSlotBinding
            if (dialogSlotBinding != null) {
                dialogSlotBinding.titleText.visibility = View.INVISIBLE
            }
        }
        validateAndSubmit(message, RoomBookingSaveFunction(this, message))
    }

    override fun selectRoom(room: Room) {
        // The pending room search is disposed before the parameters check, so it is cancelled even
        // when the method returns early.
        roomSubscription.get()?.dispose()
        val params = parameters ?: return
        val booking = params.booking
        // Clearing conflicts and slots makes the next validateAndSubmit fetch fresh results;
        // roomList becomes the one floor of the chosen room, so updateView shows a selected count
        // of 1.
        conflicts = emptyList<Any>()
        slots = emptyList<Any>()
        selectedRoom = room
        roomList = listOf(room.floor)
        updateView(booking)
    }

    fun getTimeZone(): TimeZone {
        // Any null along the booking, floor, type or location chain falls back to the device time
        // zone.
        return parameters?.booking?.floor?.wsType?.location?.timeZone ?: TimeZone.getDefault()
    }

    fun getDefaultEndTime(date: Date): Date {
        // The end time is kept only while it lies at least 15 minutes after the start
        val interval = TimeUnit.MINUTES.toMillis(15L)
        val savedEndDate = defaultTo
        // For example, with a 10:00 start a saved end of 10:10 is too close and becomes 10:15,
        // while a saved 11:00 is kept.
        val endTime = if (savedEndDate != null && savedEndDate.time >= date.time + interval) savedEndDate else null
        val result = endTime ?: Date(date.time + interval)
        defaultTo = result
        return result
    }

    /**
     * A saved start is reused only while it is after the reference time; otherwise the reference time
     * is rounded up to the next booking slot and the result is saved.
     */
    fun getDefaultStartTime(): Date {
        val today = BindingAdapters.roundToMinutes(1L, Date())
        val savedStartDate = defaultFrom
        // A saved start equal to the reference time is not after it and is replaced.
        val startTime = if (savedStartDate != null && savedStartDate.after(today)) savedStartDate else null
        val result = startTime ?: BindingAdapters.roundToMinutes(15L, today)
        defaultFrom = result
        return result
    }

    /**
     * Requires parameters and an attached view and returns silently without either. Calling it
     * always refreshes defaultFrom and defaultTo before any request is made.
     */
    fun validateAndSubmit(isGroupBooking: Int, function: Function1<Triple<Collection<*>, Int, Int>, Unit>) {
        val params = parameters ?: return
        val booking = params.booking
        val view = view as? EditBookingView ?: return
        (view as FragmentViewEditBooking).setLoadingVisible(true)
        val startTime = BindingAdapters.roundToMinutes(1L, getDefaultStartTime())
        val endTime = getDefaultEndTime(startTime)

        // Reuse path: with 3 conflicts and selectedEndIndex 3, the callback gets the cached slots
        // and indices at once with no request; with selectedEndIndex 2 a new request is made.
        if (conflicts.isNotEmpty() && conflicts.size == selectedEndIndex) {
            isLoading = false
            isLoaded = true
            function.invoke(Triple(slots, selectedStartIndex, selectedEndIndex))
        } else {
            // Slots already held are shown straight away with isLoading true while the new request
            // runs.
            if (slots.isNotEmpty()) {
                isLoading = true
                isLoaded = false
                val room = pendingRoom
                val slots = slots
                val roomList = roomList
                val location = booking.floor.wsType.location
                val timeZone = TimeZone.getDefault()
                val isAllDay = isAllDay
                val isLoading = isLoading
                val isLoaded = isLoaded
                (view as FragmentViewEditBooking).showFoundRooms(room, slots as Collection<Room>, roomList, location, startTime, endTime, timeZone, isAllDay, isGroupBooking, isLoading, isLoaded)
            }
            // Both the result handler and the error handler receive the same callback; the stream
            // is kept in roomSubscription so selectRoom can dispose it.
            val disposable = cachedBookingStream
                .flatMap(NorteVexBookingFunction(startTime, endTime, booking, this, isGroupBooking, 0) as Function<Any, Observable<Triple<Collection<Room>, Int, Int>>>)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.get())
                .subscribe(EditBookingResultHandler(this, function), EditBookingErrorHandler(this, function))
            roomSubscription.replace(disposable)
        }
    }

    fun loadRoomDetails(room: Room, isCommonEvent: Boolean, isSearchLoad: Boolean) {
        // Ignored while a previous room-details load is still running; selectedRoom is updated
        // before the view check, so the selection is kept even without a view.
        if (saveSubscription.isRunning) return
        selectedRoom = room
        val view = view as? EditBookingView ?: return
        (view as FragmentViewEditBooking).showProgress(appContext.getString(R.string.loading), true)
        val disposable = floorRepository.observeRoom(room.id)
            .flatMap(SwitchFunction(3, this, room) as Function<Any, Observable<Any>>)
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .subscribe(RoomInfoConsumer(this, isCommonEvent, room, isSearchLoad), BookingCallback(this, 12))
        saveSubscription.replace(disposable)
    }

    /**
     * Redraws the booking form from the presenter's current state. The title override wins over
     * the booking's meeting title, and the selected room's name wins over the booking's room name.
     */
    fun updateView(booking: RoomBooking) {
        val view = view as? EditBookingView ?: return
        // Nothing is drawn until both default times have been computed, for example by
        // validateAndSubmit.
        val timeFrom = defaultFrom ?: return
        val timeTo = defaultTo ?: return
        val timeZone = TimeZone.getDefault()
        val title = titleOverride ?: booking.meetingTitle
        val roomName = selectedRoom?.name ?: booking.roomName
        val isReadOnly = isReadOnly
        val location = booking.floor.wsType.location
        val country = location.country
        val roomListSize = roomList.size
        val previousSlotCount = previousSlots?.size ?: -1
        val attendeeCount = attendeeCount
        val floors = floors
        val source = booking.bookingSource
        val currentTime = BindingAdapters.roundToMinutes(1L, Date())
        val fragment = view as FragmentViewEditBooking

        // The first call builds and shows the form. Later calls update the existing DateRangeCalendar and
        // notify only the fields that changed.
        if (!fragment.isBindingTagged("binding_update_options")) {
            val ctx = fragment.activity ?: fragment.context ?: return
            val toolbarBinding = fragment.toolbarBinding
            if (toolbarBinding != null) {
                val toolbar = toolbarBinding.toolbar
                toolbar.setTitle(R.string.viewbooken_general_title)
                toolbar.menu.clear()
                toolbar.navigationIcon = FragmentUtils.getDrawableCompat(ctx, if (isReadOnly) R.drawable.ic_arrow_back else R.drawable.ic_close)
                toolbar.setNavigationOnClickListener(EditBookingClickListener(isReadOnly, fragment, 0))
            }
            val layoutInflater = fragment.layoutInflater
            val binding = DialogSlotBinding.inflate(layoutInflater)

            fragment.activity?.window?.setSoftInputMode(16)

            val state = DateRangeCalendar(ctx, timeZone, country, location, roomListSize, previousSlotCount, currentTime, timeFrom, timeTo,
                attendeeCount, floors, source)
            state.title = title
            state.roomName = roomName

            binding.viewModel = state
            binding.dataModel = BookingHolder(binding, fragment)

            val firstOptionTitle = binding.firstOptionRow.editText
            firstOptionTitle.inputType = InputType.TYPE_CLASS_NUMBER
            firstOptionTitle.imeOptions = EditorInfo.IME_ACTION_DONE
            firstOptionTitle.setOnEditorActionListener(EnterKeyListener(firstOptionTitle, binding, fragment, 1))
            firstOptionTitle.onFocusChangeListener = FocusListener(firstOptionTitle, fragment)
            firstOptionTitle.setSelectAllOnFocus(true)
            // Limits the numeric field to 4 characters, together with MaxLengthFilter.
            firstOptionTitle.filters = arrayOf(android.text.InputFilter.LengthFilter(4), MaxLengthFilter())

            val secondOptionTitle = binding.secondOptionRow.editText
            secondOptionTitle.inputType = InputType.TYPE_CLASS_TEXT
            secondOptionTitle.imeOptions = EditorInfo.IME_ACTION_DONE
            secondOptionTitle.setOnEditorActionListener(DispatchingEditorActionListener(binding, 1))
            secondOptionTitle.onFocusChangeListener = FocusListener(fragment, secondOptionTitle)

            binding.sixthEditRow.view.setBackgroundResource(R.drawable.background_secondary)
            binding.firstEditRow.view.setBackgroundResource(R.drawable.background_secondary)
            binding.fourthEditRow.view.setBackgroundResource(R.drawable.background_secondary)
            // INVISIBLE hides the three row containers but keeps their layout space.
            binding.fourthEditRow.container.visibility = View.INVISIBLE
            binding.firstEditRow.container.visibility = View.INVISIBLE
            binding.sixthEditRow.container.visibility = View.INVISIBLE

            fragment.showBinding(binding, "binding_update_options", androidx.activity.e_2(binding, 2))
        } else {
            // Update existing form state
            val currentBinding = fragment.currentBinding as? DialogSlotBinding
            val state = currentBinding?.viewModel
            if (state != null) {
                // Most fields are notified only when their value changed; the title and the
                // attendee count are set and notified on every call.
                if (state.country != country) {
                    state.country = country
                    state.notifyPropertyChanged(51)
                }
                state.setLocation(location)
                if (state.roomName != roomName) {
                    state.roomName = roomName
                    state.notifyPropertyChanged(125)
                }
                state.title = title
                state.notifyPropertyChanged(25)
                if (state.selectedCount != roomListSize) {
                    state.selectedCount = roomListSize
                    state.notifyPropertyChanged(75)
                }
                if (state.currentTime != currentTime) {
                    state.currentTime = currentTime
                    state.notifyPropertyChanged(129)
                    state.notifyPropertyChanged(72)
                }
                if (state.timeFrom != timeFrom) {
                    state.timeFrom = timeFrom
                    state.notifyPropertyChanged(129)
                }
                if (state.timeTo != timeTo) {
                    state.timeTo = timeTo
                    state.notifyPropertyChanged(72)
                }
                if (state.capacity != previousSlotCount) {
                    state.capacity = previousSlotCount
                    state.notifyPropertyChanged(122)
                    state.notifyPropertyChanged(123)
                }
                state.count = attendeeCount
                state.notifyPropertyChanged(14)
                if (state.floors != floors) {
                    state.floors = floors as Collection<Floor2>
                    state.notifyPropertyChanged(75)
                }
            }
        }
    }

    companion object {
        private const val UNSET_VALUE = 0

        @JvmStatic
        fun mapErrorToMessage(presenter: BookingEditPresenter, throwable: Throwable?): String? {
            val context = presenter.appContext
            return when (throwable) {
                is NoNetworkException -> context.getString(R.string.error_connection_no_network)
                is ServerErrorException -> {
                    logError("AndroidVEBookingPresenter", "Server reported error", throwable)
                    context.getString(R.string.error_connection_generic, throwable.message)
                }
                is DateFallOutsideOfBusinessHourException -> context.getString(R.string.viewbooken_general_message_check_business_hours)
                is SocketTimeoutException -> context.getString(R.string.viewbooken_edit_message_time_exceeded)
                else -> null
            }
        }
    }
}
