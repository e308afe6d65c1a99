/*
 * Drives the desk plan screen from a stack of view states. The bottom entry describes the booked
 * desk on the floor plan, and the top entry is the one rendered. On the first attach it pushes
 * that root. When the booked desk has coordinates on the plan, it also loads the plan file off the
 * main thread and lets UriSelectionConsumer write the result into the root. Rendering a delete,
 * check-in or check-out state asks the fragment's AttendanceListener for that action's Completable
 * and subscribes to it; the error and completion callbacks pop the state again. showError turns
 * failures into snackbar messages or drops them.
 */
package app.desk.whoisin

import android.content.Context
import android.net.Uri
import analytics.logError
import app.support.CommonUtils
import rx.DisposableHolder
import utils.FragmentUtils
import schedulers.MainScheduler
import app.model.Booking
import com.ixrania.condeco.domain.model.BookingStatus
import app.model.Defaults
import app.model.FloorPlan
import app.model.GroupDeskSettings
import app.model.SelfCertificationStatusData
import mvp.BasePresenter
import repository.TeamMemberRepository
import schedulers.IoScheduler
import rx.DisposableBag
import app.ui.state.ErrorReadActionType
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.AttendanceListener
import com.ixrania.deskbooking.desk.FragmentDeskPlan
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Stack
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException

class DeskPlanPresenter(
    val context: Context,
    val colleague: Colleague,
    val floorPlan: FloorPlan,
    val booking: Booking,
    val groupSettings: GroupDeskSettings,
    val selfCertificationStatus: SelfCertificationStatusData,
    val userEmail: String
) : BasePresenter<ErrorReadActionType>() {
    /**
     * subscriptions holds the floor plan load and is disposed in onDestroy; bookingDisposables
     * holds the latest booking action observer, each new action replacing the one held.
     */
    val subscriptions = DisposableBag()
    /**
     * Index ROOT_INDEX holds the DeskViewState pushed on the first attach, and action states sit
     * above it. Callbacks pop only action states, so the root stays at the bottom for the
     * presenter's lifetime.
     */
    val viewStack = Stack<ScreenMarker>()
    /**
     * Backed by BasePresenter's disposables rather than by subscriptions, the bag that onDestroy
     * disposes explicitly.
     */
    val bookingDisposables = DisposableHolder(disposables)

    override fun attachView(view: ErrorReadActionType) {
        super.attachView(view)
        // An empty stack means this is the first attach. Any later attach only re-renders the top
        // entry, so state survives the view being recreated.
        if (viewStack.isEmpty()) {
            // deskId is converted to Long to compare with coordinate ids. A match means the booked
            // desk is drawn on this plan, so the plan file is worth loading.
            val selected = floorPlan.coordinates.find { it.id == booking.deskId.toLong() }
            if (selected != null) {
                // The root starts with Uri.EMPTY and both flags true. The load's consumers later
                // rewrite this entry with the file uri, or with Uri.EMPTY on failure.
                viewStack.push(
                    DeskViewState(
                        Uri.EMPTY,
                        booking,
                        colleague,
                        groupSettings,
                        selfCertificationStatus,
                        userEmail,
                        floorPlan.coordinates,
                        true,
                        true
                    )
                )
                showViewState(viewStack.peek())
                // Tied to subscriptions, so a load still in flight outlives a detach (its result waits on the
                // stack for the next attach) and ends with the presenter.
                val disposableHolder = DisposableHolder(subscriptions)
                val prepare = TeamMemberRepository
                    .loadFloorPlan(context, floorPlan.path)
                    .delay(150L, TimeUnit.MILLISECONDS)
                    .subscribeOn(IoScheduler.instance)
                val single = prepare.observeOn(MainScheduler.mainThread())
                // Success goes to mode 0 and failure to mode 1. Both share disposableHolder and
                // clear it when they run.
                val observer = ConsumerSingleObserver(
                    UriSelectionConsumer(disposableHolder, this, 0),
                    UriSelectionConsumer(disposableHolder, this, 1)
                )
                single.subscribe(observer)
                // The observer is stored after subscribe; whichever consumer runs later clears it
                // with replace(null).
                disposableHolder.replace(observer)
                return
            }
            // No coordinate matches the booked desk, so the root is pushed with both flags false
            // and no file load starts.
            viewStack.push(
                DeskViewState(
                    Uri.EMPTY,
                    booking,
                    colleague,
                    groupSettings,
                    selfCertificationStatus,
                    userEmail,
                    floorPlan.coordinates,
                    false,
                    false
                )
            )
            showViewState(viewStack.peek())
        } else {
            showViewState(viewStack.peek())
        }
    }

    /**
     * The floor plan load ends with the presenter, not at a detach: like viewStack, its result waits for
     * the next attach.
     */
    override fun onDestroy() {
        subscriptions.dispose()
        super.onDestroy()
    }

    /**
     * Without an attached view nothing happens, and the state waits on the stack for attachView to
     * render it. Rendering an action state starts that action, so rendering the same top again, as
     * attachView and the load consumers do, subscribes once more and replaces the held observer.
     */
    fun showViewState(viewState: ScreenMarker) {
        val view = this.view
        if (view != null) {
            when (viewState) {
                is DeskViewState -> {
                    (view as FragmentDeskPlan).updateView(
                        viewState.floorPlanFileUri,
                        viewState.booking,
                        viewState.colleague,
                        viewState.groupSettings,
                        viewState.selfCertificationStatusData,
                        viewState.userEmail,
                        viewState.deskResources,
                        viewState.floorPlanLoading,
                        viewState.canShowFloorPlan
                    )
                }
                is DeletingBookingViewState -> {
                    val bookingValue = viewState.booking
                    val plan = view as FragmentDeskPlan
                    // Without an AttendanceListener, the Completable from
                    // CommonUtils.notImplementedCompletable is subscribed in its place, with the
                    // same callbacks.
                    val listener = FragmentUtils.findListener(plan, AttendanceListener::class) as AttendanceListener?
                    val completable = listener?.showDeleteBooking(bookingValue)
                        ?: CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                    val observed: Completable = completable.observeOn(MainScheduler.mainThread())
                    // Mode 0 takes the delete branch of BookingActionErrorConsumer; completion
                    // goes to BookingErrorAction mode 0.
                    val observer = CallbackCompletableObserver(
                        BookingActionErrorConsumer(this, 0),
                        BookingErrorAction(this, 0)
                    )
                    observed.subscribe(observer)
                    bookingDisposables.replace(observer)
                }
                is CheckInBookingViewState -> {
                    val bookingValue = viewState.booking
                    val plan = view as FragmentDeskPlan
                    // The listener method called depends on isQRScanSupported. Both calls receive
                    // Defaults.defaultResource, and bookWithQrCode also gets an empty code.
                    val completable: Completable
                    if (bookingValue.isQRScanSupported) {
                        val listener = FragmentUtils.findListener(plan, AttendanceListener::class) as AttendanceListener?
                        completable = listener?.submitBooking(bookingValue, Defaults.defaultResource)
                            ?: CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                    } else {
                        val listener = FragmentUtils.findListener(plan, AttendanceListener::class) as AttendanceListener?
                        completable = listener?.bookWithQrCode(bookingValue, Defaults.defaultResource, "")
                            ?: CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                    }
                    val observed: Completable = completable.observeOn(MainScheduler.mainThread())
                    // Errors reach mode 1, which pops this check-in state and only logs a
                    // PermissionDeniedException. A check-in without the scanner has checked the
                    // booking in once it completes (the scanner's completes however it is left),
                    // so the root then shows it checked in, as the stored booking reads.
                    val observer = CallbackCompletableObserver(
                        BookingActionErrorConsumer(this, 1),
                        Action {
                            // The callback clears the holder, then pops only a check-in state that
                            // is still on top, like the error path does.
                            bookingDisposables.replace(null); if (viewStack.isNotEmpty() && viewStack.peek() is CheckInBookingViewState) viewStack.pop()
                            val root = viewStack.firstOrNull() as? DeskViewState
                            if (root != null && !bookingValue.isQRScanSupported) {
                                // The root is replaced with a copy whose booking status is
                                // ReadyToRelease. The top is then rendered, which is the root
                                // unless another state was pushed above it.
                                viewStack[ROOT_INDEX] = root.copy(booking = root.booking.copy(status = BookingStatus.ReadyToRelease))
                                showViewState(viewStack.peek())
                            }
                        }
                    )
                    observed.subscribe(observer)
                    bookingDisposables.replace(observer)
                }
                is CheckOutBookingViewState -> {
                    val bookingValue = viewState.booking
                    val plan = view as FragmentDeskPlan
                    val listener = FragmentUtils.findListener(plan, AttendanceListener::class) as AttendanceListener?
                    val completable = listener?.showReleaseBooking(bookingValue)
                        ?: CommonUtils.notImplementedCompletable(null, 1, null, "error(...)")
                    val observed: Completable = completable.observeOn(MainScheduler.mainThread())
                    // Mode 2 falls into the check-out branch of BookingActionErrorConsumer;
                    // completion goes to BookingErrorAction mode 1.
                    val observer = CallbackCompletableObserver(
                        BookingActionErrorConsumer(this, 2),
                        BookingErrorAction(this, 1)
                    )
                    observed.subscribe(observer)
                    bookingDisposables.replace(observer)
                }
            }
        }
    }

    companion object {
        /**
         * Stack position of the root DeskViewState, read and rewritten by UriSelectionConsumer and
         * the check-in completion callback.
         */
        const val ROOT_INDEX: Int = 0

        @JvmStatic
        fun showError(planPresenter: DeskPlanPresenter, throwable: Throwable) {
            // It returns silently with no view, for a cancellation, and for an expired session or
            // suspended account. Connection and timeout failures get fixed messages.
            val view = planPresenter.view ?: return
            val context = planPresenter.context
            when (throwable) {
                is CancellationException -> return
                is SessionExpiredException,
                is AccountSuspendedException -> return
                is NoNetworkException,
                is UnknownHostException,
                is ConnectException -> {
                    val message = context.getString(R.string.error_no_connection)
                    (view as FragmentDeskPlan).showSnackbar(message)
                }
                is SocketTimeoutException,
                is SSLHandshakeException -> {
                    val message = context.getString(R.string.error_long_response)
                    (view as FragmentDeskPlan).showSnackbar(message)
                }
                is ServerErrorException -> {
                    // Server failures are logged before the generic server message is shown.
                    logError("FragmentDeskPan", "Invalid server reply.", throwable)
                    val message = context.getString(R.string.error_server_generic)
                    (view as FragmentDeskPlan).showSnackbar(message)
                }
                else -> {
                    logError("FragmentDeskPan", "Unsupported error", throwable)
                    // Example: an IllegalStateException with message "x" is logged as unsupported,
                    // then shown as error_unknown formatted with "x".
                    val message = context.getString(R.string.error_unknown, throwable.message)
                    (view as FragmentDeskPlan).showSnackbar(message)
                }
            }
        }
    }
}
