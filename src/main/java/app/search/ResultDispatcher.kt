/*
 * Routes the results of asynchronous calls from several presenters and a geofence service to a
 * handler chosen by the integer mode fixed at construction. The untyped target, extra and payload
 * fields are cast differently in each mode, so every caller must pass the types its mode expects,
 * or a ClassCastException is thrown when the result arrives. accept sends errors (modes 2, 5 and
 * 9) to onError3 and lists (modes 3, 6 and 10) to onListResult, and handles the other modes
 * itself. Most handlers clear the caller's subscription slot, rewrite that caller's view-state
 * stack and render the new top; the geofence handlers instead log events, post notifications and
 * finish a CompletableSubject.
 */
package app.search

import android.net.Uri
import app.analytics.ActionCallback
import analytics.*
import app.arguments.DispatchingClickListener
import app.booking.selection.AndroidSettingsPresenter
import app.booking.selection.SettingFloorViewState
import app.broadcast.BookingBroadcasts
import app.colleague.ColleagueSchedulePresenter
import app.colleague.ScheduleViewState
import app.search.CreateBookingView
import app.databinding.ImageViewerBinding2
import app.desk.whoisin.DeskKeyMapper
import app.desk.whoisin.DeskViewState2 as DeskViewState
import app.desk.whoisin.floorId
import app.desk.whoisin.FloorSelectorViewState as GroupsState
import app.desk.whoisin.WhoIsInPresenter
import app.dialogs.StartupDialogs
import app.geofence.BookingSummary
import app.geofence.GeofenceConsumer
import app.prefs.AppPreferences
import app.model.Booking
import app.booking2.BookingRules
import app.model.Desk
import app.model.GroupInfo
import app.model.bookedBy
import app.model.floorId
import app.model.FloorPlan
import app.model.Room
import app.model.RoomBooking
import app.model.SampleData
import schedulers.IoScheduler
import schedulers.MainScheduler
import app.session.BookingRepository
import app.startup.AndroidStartupPresenter
import app.startup.ProgressViewState
import app.startup.ServerViewState
import app.startup.StartupStateAction as StartupAction
import app.startup.StartupCallback
import app.util.BindingAdapters
import utils.FragmentUtils
import app.ui.state.BookingInfo
import app.view.StartupView
import app.support.CommonUtils as ResourceHelper
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.domain.AlreadyWsTypeBookedException
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.GeoFenceBooking
import com.ixrania.condeco.domain.locationName
import com.ixrania.condeco.domain.resourceName
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.domain.model.CheckInStatus
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.BookRoomResultViewState
import com.ixrania.deskbooking.application.main.BookingConfirmationViewState
import com.ixrania.deskbooking.application.main.IntervalSchedule
import com.ixrania.deskbooking.application.main.MainActivityHost
import com.ixrania.deskbooking.application.main.MainConsumer
import com.ixrania.deskbooking.application.main.MainMapper
import com.ixrania.deskbooking.application.main.NewBookingsViewState
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import com.ixrania.deskbooking.geofence.GeoFenceTransitionsJobIntentService
import com.davemorrissey.labs.subscaleview.ImageSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.realm.exceptions.RealmError
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException
import java.net.SocketTimeoutException
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException

/**
 * Consumer shared by several presenters; [mode] selects which result handler runs.
 */
class ResultDispatcher(
    val mode: Int,
    val target: Any?,
    val extra: Any?,
    val payload: Any?,
) : Consumer<Any?> {

    /** Mode 8: the floor plan, image and desks loaded for [floor] of the who-is-in [viewState]. */
    constructor(presenter: WhoIsInPresenter, viewState: DeskViewState, floor: Floor) : this(8, presenter, viewState, floor)

    /**
     * Handles failures for modes 2 and 5. Every other mode, 9 included, falls through to the
     * geofence branch, so a new error mode must be added before the else. Each branch casts target
     * to its own presenter or service type.
     */
    fun onError3(error: Throwable) {
        when (mode) {
            2 -> {
                val presenter = target as ColleagueSchedulePresenter
                // Empties the presenter's output slot before the view state is rebuilt.
                presenter.outputWrapper().replace(null)
                // Only this exception type gets a user-facing message. Its empty booking takes its
                // floor from extra, or keeps the default empty booking's floor when extra is null.
                if (error is AlreadyWsTypeBookedException) {
                    val emptyBooking = SampleData.emptyDeskBooking.copy(floor = extra as Floor? ?: SampleData.emptyDeskBooking.floor)
                    val resources = presenter.context.resources
                    // The message comes from the presenter's own error mapping, resolved against
                    // its context resources.
                    val mappedError = ColleagueSchedulePresenter.mapErrorToMessage(presenter, resources, error)
                    presenter.setState(
                        ScheduleViewState.copyOf(
                            payload as ScheduleViewState, null, null, 0, null, null, false, false, null,
                            mappedError, emptyBooking, false, 47103
                        )
                    )
                } else {
                    // Any other error leaves the message null and restores the plain empty desk
                    // booking.
                    presenter.setState(
                        ScheduleViewState.copyOf(
                            payload as ScheduleViewState, null, null, 0, null, null, false, false, null,
                            null, SampleData.emptyDeskBooking, false, 49151
                        )
                    )
                }
            }
            5 -> {
                val presenter = target as AndroidStartupPresenter
                val stack = presenter.viewStateStack
                // A progress state is dropped only when one is on top, so an empty stack or any
                // other top is left untouched.
                if (!stack.isEmpty() && stack.peek() is ProgressViewState) {
                    stack.pop() as ProgressViewState
                }
                // Clears the in-flight SSO request slot before anything is re-rendered.
                presenter.ssoRequest.replace(null)
                // Re-renders whatever is now on top. On an empty stack a new ServerViewState is
                // pushed and rendered, so this path never leaves the screen without a state.
                if (!presenter.viewStateStack.isEmpty()) {
                    presenter.renderViewState(presenter.viewStateStack.peek())
                } else {
                    presenter.renderViewState(presenter.viewStateStack.push(ServerViewState("", false)))
                }
                // extra must be the SSO callback Uri. Only its host, wrapped between fixed
                // markers, and its scheme go into the event.
                val uri = extra as Uri
                val host = uri.host
                // The SSO code itself is kept out of analytics events
                sendLoginEvent(
                    null,
                    "host" + host + "code",
                    "Step 8 Error $error",
                    "onSSOUriReceived",
                    null,
                    uri.scheme.toString(),
                    "SSO_LOGIN_PROCESS"
                )
                val startup = presenter.view as StartupView?
                if (startup != null) {
                    // Any of the three Realm error types opens the main screen. Handling does not
                    // return here, so the message and dialog logic below still runs for the same
                    // error.
                    if (error is RealmError) {
                        (startup as DeskStartupActivity).openMainScreen()
                    } else if (error is RealmException) {
                        (startup as DeskStartupActivity).openMainScreen()
                    } else if (error is RealmFileException) {
                        (startup as DeskStartupActivity).openMainScreen()
                    }
                }
                // The message is picked by error type, in this order: timeout, TLS handshake,
                // IllegalStateException, and then the presenter's general mapping with the
                // offline-mode text as its default.
                val errorView = presenter.view as StartupView?
                if (errorView != null) {
                    val context = presenter.context
                    val message: String
                    if (error is SocketTimeoutException) {
                        // Only a timeout sends this second analytics event, tagged as step 9.
                        sendLoginEvent(
                            null,
                            "host" + uri.host + "code",
                            "Step 9 Error $error",
                            "SocketTimeoutException",
                            null,
                            uri.scheme.toString(),
                            "SSO_LOGIN_PROCESS"
                        )
                        message = context.getString(R.string.text_failed_to_contact_server)
                    } else if (error is SSLHandshakeException) {
                        message = context.getString(R.string.failed_to_establish_secure_connection)
                    } else if (error is IllegalStateException) {
                        // IllegalStateException shows the offline-mode text directly, without
                        // consulting getErrorMessage.
                        message = context.getString(R.string.activity_offline_mode_message)
                    } else {
                        val defaultMessage = context.getString(R.string.activity_offline_mode_message)
                        message = presenter.getErrorMessage(error, defaultMessage)
                        // This is an identity comparison: the error is logged only when
                        // getErrorMessage returns the same default string instance it was given.
                        if (message === defaultMessage) {
                            logError("AndroidStartupPresenter", "Failed to finish sso authorisation.", error)
                        }
                    }
                    // A profile mismatch shows a titled dialog tagged fragment_profile_mismatch,
                    // and the message chosen above is not used. All other errors show that message
                    // inline through showError.
                    if (error is ProfileMismatchException) {
                        val mismatchView = presenter.view as StartupView?
                        if (mismatchView != null) {
                            val title = context.getString(R.string.label_login_failed)
                            val text = ResourceHelper.getStringResource(
                                title, "getString(...)", context,
                                R.string.profile_mismatch_dialog_message, "getString(...)"
                            )
                            (mismatchView as DeskStartupActivity).showErrorDialog(title, text, "fragment_profile_mismatch")
                        }
                    } else {
                        (errorView as DeskStartupActivity).showError(message)
                    }
                }
            }
            else -> {
                // Reached for every mode other than 2 and 5, when the geofence check-in call
                // fails.
                val service = target as GeoFenceTransitionsJobIntentService
                sendUserEventWithDefaults(
                    api = "/MobileAPI/DeskBookingService.svc/CheckIn",
                    message = "API Failure " + error.message + " " + error.cause,
                    title = "Geofence CheckInAPI old"
                )
                val message = error.message
                // extra must be a BookingInfo. Its booking id, desk name and desk id go into the
                // user event.
                val info = extra as BookingInfo
                val bookingId = info.booking.id
                val booking = info.booking
                // After logging, the CompletableSubject in payload is errored, so anything waiting
                // on it receives the same failure.
                service.logUserEvent(
                    "Geofence Booking checked in",
                    "Failed  error " + message + " ID " + bookingId + " " + booking.deskName + " " + booking.deskId,
                    ""
                )
                (payload as io.reactivex.rxjava3.subjects.CompletableSubject).onError(error)
            }
        }
    }

    /**
     * Entry point for RxJava emissions. The type of value depends on mode: a RoomBooking for 0, an
     * ImageSource for 1, Throwables for 2, 5 and 9, lists for 3, 6 and 10, AppPreferences for 4,
     * an IntervalSchedule for 7, a Triple for 8, and a Pair for any other mode.
     */
    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                val booking = value as RoomBooking
                val presenter = target as CreateBookingPresenter
                // Clears the filter subscription slot. The new booking is then broadcast as a
                // one-item collection before any view work, so the broadcast is sent even when the
                // view is gone.
                presenter.filterSubscription.replace(null)
                val bookings: Collection<RoomBooking> = listOf(booking)
                val context = presenter.context
                BookingBroadcasts.notifyBookings(context, "action_bookings_added", bookings, "AndroidCreateBookingPresenter")
                // View work runs only while the presenter still has a view. extra must hold the
                // BookingParams and payload the booked Room.
                val view = presenter.view as CreateBookingView?
                if (view != null) {
                    val params = extra as BookingParams
                    val room = payload as Room
                    val fragment = view as FragmentCreateBooking
                    fragment.showProgress("", false)
                    val floor = room.floor
                    // params.wsType, from and to are asserted non-null here, so a BookingParams
                    // missing any of them throws NullPointerException.
                    val announcement = context.getString(
                        R.string.successfully_booked_screen_reader,
                        params.wsType!!.name,
                        room.name,
                        floor.wsType.location.name,
                        BindingAdapters.floorLabel(floor, context),
                        FragmentUtils.formatDate("hh:mm aa", params.from!!),
                        FragmentUtils.formatDate("hh:mm aa", params.to!!),
                        FragmentUtils.formatDate("EEEE, d MMM", params.to!!)
                    )
                    val wsType = floor.wsType.name
                    val location = floor.wsType.location.name ?: ""
                    val floorLabel = BindingAdapters.floorLabel(floor, context)
                    // The confirmation times come from the UTC times on the returned booking, not
                    // from the requested params.
                    val from = booking.timeFromUtc
                    val roomName = room.name
                    val to = booking.timeToUtc
                    // Navigation happens only if findHost returns a MainActivityHost. Otherwise
                    // the booking is still broadcast, but no confirmation screen is pushed.
                    val host = FragmentUtils.findHost(fragment, MainActivityHost::class) as MainActivityHost?
                    if (host != null) {
                        val mainPresenter = host.component.presenterProvider.get() as AndroidMainPresenter
                        // Replace any booking result screens with the confirmation screen
                        mainPresenter.onBeforeNavigation()
                        val stack = mainPresenter.viewStack
                        // When a result screen is on top, its roomBooked completable is completed
                        // before that screen is popped.
                        val resultState = if (!stack.isEmpty() && stack.peek() is BookRoomResultViewState) {
                            stack.peek() as BookRoomResultViewState
                        } else {
                            null
                        }
                        if (resultState != null) {
                            resultState.roomBooked.onComplete()
                            if (!stack.isEmpty() && stack.peek() is BookRoomResultViewState) {
                                stack.pop() as BookRoomResultViewState
                            }
                        }
                        // Up to two stacked result screens, and then one NewBookingsViewState, are
                        // removed. For example, [NewBookings, Result, Result] is empty before the
                        // push, and [Other, Result] becomes [Other].
                        if (!stack.isEmpty() && stack.peek() is BookRoomResultViewState) {
                            stack.pop() as BookRoomResultViewState
                        }
                        if (!stack.isEmpty() && stack.peek() is NewBookingsViewState) {
                            stack.pop() as NewBookingsViewState
                        }
                        // The confirmation becomes the new top and is rendered at once.
                        stack.push(
                            BookingConfirmationViewState(
                                "booking_room_confirmation", wsType, roomName, location, floorLabel,
                                from = from, to = to
                            )
                        )
                        mainPresenter.render(stack.peek())
                        val bookingsDisposable = mainPresenter.bookingsDisposable
                        // Bookings are reloaded only while the holder is not disposed. One
                        // emission is mapped on the IO scheduler, delayed by 200 ms and delivered
                        // on the main thread to the success and error MainConsumers; the observer
                        // is then kept in the holder.
                        if (!bookingsDisposable.value.isDisposed) {
                            val holder = bookingsDisposable.value
                            val single = mainPresenter.observeBookings().singleOrError()
                            val delayed = single.map(MainMapper)
                                .subscribeOn(IoScheduler.SCHEDULER)
                                .delay(200L, TimeUnit.MILLISECONDS)
                            val observed = delayed.observeOn(MainScheduler.get())
                            val observer = ConsumerSingleObserver(MainConsumer(mainPresenter, 18), MainConsumer(mainPresenter, 19))
                            observed.subscribe(observer)
                            holder.replace(observer)
                        }
                    }
                }
            }
            1 -> {
                val source = value as ImageSource
                val fragment = target as FragmentViewEditBooking
                // Mode 1 shows an image loaded for the view/edit fragment in its own binding,
                // shown under the tag image. The fragment's disposable slot is cleared first.
                fragment.disposables3.replace(null)
                val layoutInflater = fragment.layoutInflater
                val inflate = androidx.databinding.l_2.h(layoutInflater, R.layout.image_viewer, null, false, null) as ImageViewerBinding2
                inflate.imageView.setImage(source)
                fragment.showBinding(inflate, "image", ActionCallback(15))
                val toolbarBinding = fragment.toolbarBinding
                // Without a toolbar binding, the image still shows, but the navigation icon and
                // click handler are left unchanged. extra must be the FragmentActivity used to
                // load the icon, and payload the Room, or null, that is handed to the click
                // listener.
                if (toolbarBinding != null) {
                    val activity = extra as androidx.fragment.app.FragmentActivity
                    val room = payload as Room?
                    val drawable = FragmentUtils.getDrawable(activity, 2131230805)
                    val toolbar = toolbarBinding.toolbar
                    toolbar.navigationIcon = drawable
                    toolbar.setNavigationOnClickListener(DispatchingClickListener(4, fragment, room))
                }
            }
            2 -> onError3(value as Throwable)
            3 -> onListResult(value as List<*>)
            4 -> {
                val settings = value as AppPreferences
                // The SSO exchange is attempted only when firstMilestone is empty. For any other
                // value, the code skips straight to clearing helpLazy below.
                if (settings.firstMilestone.length == 0) {
                    val presenter = target as AndroidStartupPresenter
                    val secret = extra as String?
                    val url = payload as String?
                    val context = presenter.context
                    if (!com.bumptech.glide.c_2.l(context)) {
                        val startup = presenter.view as StartupView?
                        if (startup != null) {
                            (startup as DeskStartupActivity).showError(context.getString(R.string.no_internet_text))
                        }
                    } else if (!presenter.ssoRequest.isDisposed) {
                        // Runs only if the SSO slot is not disposed. A null or blank secret
                        // becomes a ServerErrorException, so it takes the same dialog path as a
                        // failure caught below.
                        try {
                            if (secret == null || secret.isBlank()) {
                                throw ServerErrorException("Server hasn't returned code.", 0)
                            }
                            val stack = presenter.viewStateStack
                            val loadingText = context.getString(R.string.label_loading)
                            // A progress state is pushed and rendered before the request is
                            // subscribed.
                            presenter.renderViewState(stack.push(ProgressViewState(loadingText)))
                            val request = presenter.ssoRequest
                            val session = presenter.sessionManager()
                            val single = session.observeSession().singleOrError()
                            // The session is read once and flat-mapped with the url and secret,
                            // then turned into a Completable through StartupCallback. The work
                            // runs on IO and completion is observed on main, with the observer
                            // stored in ssoRequest.
                            val flatMapped = single.flatMap(DispatchFunction(12, session, url, secret))
                            val subscribed = flatMapped.flatMapCompletable(StartupCallback(presenter, 0)).subscribeOn(IoScheduler.SCHEDULER)
                            val completable = subscribed.observeOn(MainScheduler.get())
                            val observer = CallbackCompletableObserver(StartupCallback(presenter, 3), StartupAction(presenter, 3))
                            completable.subscribe(observer)
                            request.replace(observer)
                        } catch (exc: ServerErrorException) {
                            // On failure, the current top is re-rendered if there is one, and a
                            // dialog is shown whose title is the login-failed label followed by
                            // the hyphen string.
                            if (!presenter.viewStateStack.isEmpty()) {
                                presenter.renderViewState(presenter.viewStateStack.peek())
                            }
                            val startup = presenter.view as StartupView?
                            if (startup != null) {
                                val title = context.getString(R.string.label_login_failed) + context.getString(R.string.hyphen)
                                val message = context.getString(R.string.text_message_mobile_sso_failed)
                                StartupDialogs.showErrorDialog(startup, title, message)
                            }
                        }
                    }
                }
                // Runs for every AppPreferences value, whether or not the SSO branch ran.
                val presenter = target as AndroidStartupPresenter
                presenter.helpLazy.value.replace(null)
            }
            5 -> onError3(value as Throwable)
            6 -> onListResult(value as List<*>)
            7 -> {
                // Mode 7 unpacks the IntervalSchedule's seven slots by position. floorId arrives
                // as a String and is parsed with toInt, which throws NumberFormatException for
                // non-numeric text.
                val seven = value as IntervalSchedule
                val settings = seven.first as SystemSettings
                val floorPlan = seven.second as FloorPlan?
                val imageUri = seven.third as Uri?
                val desks = seven.fourth as List<*>
                val floorId = seven.fifth as String
                val teams = seven.sixth as List<*>
                val isViewDeleted = seven.seventh as Boolean
                val presenter = target as WhoIsInPresenter
                val stack = presenter.viewStack
                // Searches from the top of the stack for the last DeskViewState. After previous(),
                // nextIndex() is the index of the element just returned. For example, in [A, Desk,
                // B], previous() gives B first, then Desk with nextIndex 1, so index is 1.
                var found: Pair<Int, DeskViewState>? = null
                if (!stack.isEmpty()) {
                    var index = -1
                    val iter = stack.listIterator(stack.size)
                    while (iter.hasPrevious()) {
                        if (iter.previous() is DeskViewState) {
                            index = iter.nextIndex()
                            break
                        }
                    }
                    // If the stack holds no DeskViewState, nothing is updated, but
                    // refreshSubscription is still cleared below.
                    if (index >= 0) {
                        found = Pair(index, stack[index] as DeskViewState)
                    }
                }
                if (found != null) {
                    val halfDayRules = extra as BookingRules?
                    val fullDayRules = payload as BookingRules?
                    val (index, state) = found
                    // Desks on the selected floor nobody has booked, plus those marked -11
                    val matching = desks.filter { item ->
                        val desk = item as Desk
                        // By operator precedence the -11 test stands alone, so those desks pass
                        // even when booked or on another floor. Every other desk needs a null or
                        // blank bookedBy and a floorId equal to the parsed id.
                        val bookedBy = desk.bookedBy
                        (bookedBy == null || bookedBy.isBlank()) && desk.floorId == floorId.toInt() || desk.floorId == -11
                    }
                    // The filtered desks are merged into the found state's desks by mergeDesks.
                    // The unfiltered desks list is also stored in the copy.
                    val merged = WhoIsInPresenter.mergeDesks(presenter, state.desks, matching)
                    val parsedFloorId = floorId.toInt()
                    // Only the first TeamRecords is read, and an empty teams list gives no
                    // members.
                    val records = teams.firstOrNull() as TeamRecords?
                    val members = records?.teamMembers ?: emptyList()
                    // The half-day rules from extra are used when the settings' period is HalfDay,
                    // and the rules from payload otherwise. Either may be null.
                    val updated = DeskViewState.copyOf(
                        state, floorPlan, null, merged, null, null, parsedFloorId, imageUri, false, desks, members,
                        settings, if (settings.bookingPeriod == BookingPeriod.HalfDay) halfDayRules else fullDayRules,
                        isViewDeleted, null, 16666
                    )
                    // The found entry is replaced at its own index, so a DeskViewState lying below
                    // other states is updated without reordering the stack.
                    presenter.viewStack[index] = updated
                    presenter.editAttendanceViewState(updated)
                }
                presenter.refreshSubscription.replace(null)
            }
            8 -> {
                // In mode 8, built by the secondary constructor, the Triple holds the floor plan,
                // its image Uri and the desks. The floor plan subscription slot is cleared first.
                val triple = value as Triple<*, *, *>
                val floorPlan = triple.first as FloorPlan
                val uri = triple.second as Uri
                val desks = triple.third as List<*>
                val presenter = target as WhoIsInPresenter
                presenter.floorPlanSubscription.replace(null)
                val state = extra as DeskViewState
                // Uses the same precedence as mode 7, but matches against the floorId of the view
                // state in extra rather than a parsed string.
                val matching = desks.filter { item ->
                    val desk = item as Desk
                    val bookedBy = desk.bookedBy
                    (bookedBy == null || bookedBy.isBlank()) && desk.floorId == state.floorId || desk.floorId == -11
                }
                // The merge uses the desks of the state passed in extra, while the copy below is
                // based on the DeskViewState found on the stack.
                val merged = WhoIsInPresenter.mergeDesks(presenter, state.desks, matching)
                val stack = presenter.viewStack
                var found: Pair<Int, DeskViewState>? = null
                if (!stack.isEmpty()) {
                    var index = -1
                    val iter = stack.listIterator(stack.size)
                    while (iter.hasPrevious()) {
                        if (iter.previous() is DeskViewState) {
                            index = iter.nextIndex()
                            break
                        }
                    }
                    if (index >= 0) {
                        found = Pair(index, stack[index] as DeskViewState)
                    }
                }
                if (found != null) {
                    // payload supplies the Floor stored in the new state. It may be null.
                    val floor = payload as Floor?
                    val index = found.first
                    stack[index] = DeskViewState.copyOf(
                        found.second, floorPlan, floor, merged, null, null, 0, uri, false, desks,
                        null, null, null, false, null, 32056
                    )
                    presenter.editAttendanceViewState(stack[index])
                }
            }
            9 -> onError3(value as Throwable)
            10 -> onListResult(value as List<*>)
            else -> {
                // Any mode outside 0 to 10 lands here. value is a Pair of user name and campaign
                // id. The user id and name are set before the Geofence Logs event is sent with
                // target and extra as its strings.
                val details = value as Pair<*, *>
                val userName = details.first as String?
                val campaignId = details.second as String?
                setUser(campaignId)
                setUName(userName)
                sendTitledEvent("Geofence Logs", target as String?, campaignId, extra as String?)
                payload as GeoFenceTransitionsJobIntentService
            }
        }
    }

    /**
     * Handles list results: mode 3 for settings floors, mode 6 for who-is-in groups, and every
     * other mode, 10 included, for geofence check-in bookings.
     */
    fun onListResult(list: List<*>) {
        when (mode) {
            3 -> {
                val presenter = target as AndroidSettingsPresenter
                // Pushes a floor-picker state built from the list, the Floor in extra and the name
                // of the Location in payload, then renders it. The list cast is unchecked, so a
                // wrong element type fails only when that element is read.
                presenter.updateDisposables.replace(null)
                val stack = presenter.screenStack
                stack.push(SettingFloorViewState(list as List<Floor>, extra as Floor, (payload as Location).name))
                presenter.renderState(stack.peek())
            }
            6 -> {
                val presenter = target as WhoIsInPresenter
                presenter.errorDisposables.replace(null)
                val stack = presenter.viewStack
                // Acts only when a DeskViewState is on top. That entry is replaced rather than
                // pushed, so the stack depth stays the same, and the copy carries a groups
                // selector built from the Location, the group list and the Floor.
                val desk = if (!stack.isEmpty() && stack.peek() is DeskViewState) stack.peek() as DeskViewState else null
                if (desk != null) {
                    val location = extra as Location
                    val floor = payload as Floor
                    stack[stack.size - 1] = DeskViewState.copyOf(
                        desk, null, null, null, null, null, 0, null, false, null, null, null, null,
                        false, GroupsState(location, list as Collection<GroupInfo>, floor), 16383
                    )
                    presenter.editAttendanceViewState(stack.peek())
                }
            }
            else -> {
                // The check-in call succeeded. Bookings are split into CheckedIn and NotCheckedIn,
                // and bookings with any other status get no notification.
                val service = target as GeoFenceTransitionsJobIntentService
                sendUserEventWithDefaults(
                    api = "MobileAPI/DeskBookingService.svc/GeoFencingCheckIn", message = "API success",
                    title = "Geofence Checkin API"
                )
                val checkedIn = list.filter { (it as GeoFenceBooking).checkInStatus == CheckInStatus.CheckedIn }
                val checkedInSummaries = checkedIn.map {
                    val booking = it as GeoFenceBooking
                    BookingSummary(booking.resourceName, booking.locationName)
                }
                val notCheckedIn = list.filter { (it as GeoFenceBooking).checkInStatus == CheckInStatus.NotCheckedIn }
                val notCheckedInSummaries = notCheckedIn.map {
                    val booking = it as GeoFenceBooking
                    BookingSummary(booking.resourceName, booking.locationName)
                }
                // Posts one notification per status group. Its text joins every summary in that
                // group with commas, and its id is the id of the first booking with that status.
                // For example, two checked-in bookings and one not checked in give two
                // notifications, the first listing two summaries.
                if (list.any { (it as GeoFenceBooking).checkInStatus == CheckInStatus.CheckedIn }) {
                    // The same string resource is formatted twice: once for the analytics event,
                    // with extra as its details, and once for the notification.
                    val logText = service.getString(2131951656, checkedInSummaries.joinToString(", ", transform = DeskKeyMapper(4) as (BookingSummary) -> CharSequence))
                    sendUserEventWithDefaults(
                        message = logText, details = extra as String?,
                        title = "Geofence Notification triggered"
                    )
                    val title = service.getString(2131951657)
                    val text = service.getString(2131951656, checkedInSummaries.joinToString(", ", transform = DeskKeyMapper(5) as (BookingSummary) -> CharSequence))
                    val booking = list.first { (it as GeoFenceBooking).checkInStatus == CheckInStatus.CheckedIn } as GeoFenceBooking
                    service.showNotification(booking.bookingId, title, text)
                }
                if (list.any { (it as GeoFenceBooking).checkInStatus == CheckInStatus.NotCheckedIn }) {
                    val logText = service.getString(2131952734, notCheckedInSummaries.joinToString(", ", transform = DeskKeyMapper(6) as (BookingSummary) -> CharSequence))
                    sendUserEventWithDefaults(
                        message = logText, details = extra as String?,
                        title = "Geofence Notification triggered"
                    )
                    val title = service.getString(2131952437)
                    val text = service.getString(2131952734, notCheckedInSummaries.joinToString(", ", transform = DeskKeyMapper(7) as (BookingSummary) -> CharSequence))
                    val booking = list.first { (it as GeoFenceBooking).checkInStatus == CheckInStatus.NotCheckedIn } as GeoFenceBooking
                    service.showNotification(booking.bookingId, title, text)
                }
                // Bookings are refreshed only if at least one check-in succeeded, and the observer
                // is kept on the service as bookingsObserver. The payload subject is then
                // completed in every case, as soon as the refresh has been started rather than
                // finished.
                if (!checkedInSummaries.isEmpty()) {
                    val request = (service.bookingRepository.value as BookingRepository)
                        .refreshBookings(Date())
                        .subscribeOn(IoScheduler.SCHEDULER)
                    val observed = request.observeOn(MainScheduler.get())
                    val observer = ConsumerSingleObserver(GeofenceConsumer(service, 4), GeofenceConsumer(service, 5))
                    observed.subscribe(observer)
                    service.bookingsObserver = observer
                }
                (payload as io.reactivex.rxjava3.subjects.CompletableSubject).onComplete()
            }
        }
    }
}
