/*
 * Handles clicks on the edit-booking screen, with the `action` integer fixed at construction
 * choosing the behaviour. Each branch works on a BookingEditPresenter and the booking in its
 * `parameters`, then either updates the FragmentViewEditBooking view directly or starts an Rx
 * pipeline. Pipelines run on `IoScheduler.io`, deliver on `MainScheduler.mainThread()`, and are
 * added to `presenter.disposables` so they are disposed along with the presenter's other
 * subscriptions. Branches that need a booking, a view or a context return silently when it is
 * null.
 */
package app.ui.listeners

import android.content.Intent
import android.os.Build
import android.text.format.DateUtils
import android.view.View
import app.actions.PresenterAction
import app.booking2.BookingRules
import helpers.HostLookup
import mvp.MainPresenter
import schedulers.MainScheduler
import app.model.Defaults
import app.model.Room
import app.model.SampleData
import app.resolver.ActivityResolver
import schedulers.IoScheduler
import app.search.PackageQueryFlags
import app.support.CommonUtils
import app.ui.listeners.EditBookingPresenter
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.BookingsRefresher2
import com.microsoft.intune.mam.client.content.pm.PackageManagementBehaviorTiramisu
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver

/**
 * `action` selects the branch: 0 through 4 each have their own case, and any other value falls to
 * the wayfinder branch.
 */
class BookingActionClickListener(
    val fragment: FragmentViewEditBooking,
    val action: Int
) : View.OnClickListener {
    /**
     * The clicked `view` is ignored, so the behaviour depends only on `action`.
     */
    override fun onClick(view: View?) {
        when (action) {
            // When the presenter has no view, the safe call makes this branch do nothing.
            0 -> {
                val presenter = fragment.s.a() as EditBookingPresenter as BookingEditPresenter
                (presenter.view as FragmentViewEditBooking?)?.notifyBookingChanged()
            }
            1 -> {
                val presenter = fragment.s.a() as EditBookingPresenter as BookingEditPresenter

                // The current room subscription, if any, is disposed before `conflicts` and
                // `slots` are cleared below.
                val disposable = presenter.roomSubscription.get()
                if (disposable != null) disposable.dispose()

                // With no booking, the branch stops after disposal and leaves `conflicts` and
                // `slots` as they were.
                val booking = presenter.parameters?.booking ?: return

                // Rooms whose compound key ends in "_<roomId>" of the booked room
                val sameRoom = presenter.conflicts.filter { room ->
                    val roomId = try {
                        (room as Room).id.split('_').last().toInt()
                    } catch (e: Exception) {
                        -1
                    }
                    // An id such as "3_12" yields 12. "abc", or an element that is not a Room,
                    // throws and maps to -1, so it matches only a booking whose roomId is -1.
                    roomId == booking.roomId
                }

                // `sameRoom` must be computed before this point, because filtering the emptied
                // list would always give nothing.
                presenter.conflicts = emptyList<Any>()
                presenter.slots = emptyList<Any>()

                // The view is redrawn after both lists are emptied. Its options are shown only
                // when none of the cleared conflicts was for the booked room.
                presenter.updateView(booking)

                (presenter.view as FragmentViewEditBooking?)?.setOptionsVisible(sameRoom.isEmpty())
            }
            // Nothing starts when the presenter is read-only, when `disposables` already reports
            // disposed, or when there are no parameters.
            2 -> {
                val presenter = fragment.s.a() as EditBookingPresenter as BookingEditPresenter
                if (presenter.isReadOnly) return
                val disposables = presenter.disposables
                if (disposables.isDisposed) return

                val state = presenter.parameters ?: return
                val booking = state.booking
                val features = state.features
                val context = presenter.appContext

                // The guest check comes first, so the checked-out path runs only for bookings that
                // are not guest bookings. A booking matching neither does nothing.
                if (BookingRules.isGuestBooking(booking, features)) {
                    val qrCodeEnabled = booking.qrCodeEnabled
                    // A progress indicator is shown only on the path where the QR code is
                    // disabled.
                    if (!qrCodeEnabled) {
                        val progressView = presenter.view as FragmentViewEditBooking? ?: return
                        progressView.showProgress(context.getString(2131952474), true)
                    }

                    val bookingView = presenter.view as FragmentViewEditBooking? ?: return
                    val editFragment = bookingView as FragmentViewEditBooking

                    // Without a BookingsRefresher2 host, no MainPresenter call is made.
                    // `qrCodeEnabled` chooses between `openQrScanner` and `submitScannedBooking`,
                    // and both receive `SampleData.emptyDeskBooking` together with the booking.
                    val refresher = HostLookup.findHost(editFragment, BookingsRefresher2::class) as BookingsRefresher2?
                    val completable: Completable = if (refresher != null) {
                        val mainPresenter = refresher.activity.f.a() as MainPresenter
                        if (qrCodeEnabled) {
                            (mainPresenter as AndroidMainPresenter).openQrScanner(SampleData.emptyDeskBooking, booking)
                        } else {
                            (mainPresenter as AndroidMainPresenter).submitScannedBooking(SampleData.emptyDeskBooking, booking, "")
                        }
                    } else {
                        // Without a host, the completable fails at once and the error reaches
                        // PresenterErrorCallback.
                        Completable.error(NotImplementedError())
                    }

                    // The work runs on the IO scheduler, and its result is observed on the main
                    // thread so the callbacks can touch the view.
                    val subscribed = completable.subscribeOn(IoScheduler.io)
                    val observed: Completable = subscribed.observeOn(MainScheduler.mainThread())
                    // CallbackCompletableObserver takes the error consumer first and the
                    // completion action second. It is itself a Disposable, which is why it can be
                    // added to `disposables`.
                    val observer = CallbackCompletableObserver(
                        PresenterErrorCallback(presenter, bookingView, 0),
                        PresenterAction(1, presenter, state, bookingView)
                    )
                    observed.subscribe(observer)
                    disposables.add(observer)
                } else if (BookingRules.isCheckedOut(booking, features)) {
                    val bookingView = presenter.view as FragmentViewEditBooking? ?: return
                    bookingView.showProgress(context.getString(2131952473), true)
                    // Each item of the cached booking stream is flat-mapped through
                    // BookingFetchMapper in mode 1. BookingCallback modes 0 and 1 receive the
                    // success and error signals.
                    disposables.add(
                        presenter.cachedBookingStream
                            .flatMap(BookingFetchMapper(state, 1) as Function<Any, Observable<Any>>)
                            .subscribeOn(IoScheduler.io)
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(BookingCallback(presenter, 0), BookingCallback(presenter, 1))
                    )
                }
            }
            // Same guards as action 2. The awaiting-check-in test takes precedence over the
            // cancellation path for active bookings.
            3 -> {
                val presenter = fragment.s.a() as EditBookingPresenter as BookingEditPresenter
                if (presenter.isReadOnly) return
                val disposables = presenter.disposables
                if (disposables.isDisposed) return

                val state = presenter.parameters ?: return
                val booking = state.booking
                val features = state.features
                val context = presenter.appContext

                if (BookingRules.isAwaitingCheckIn(booking, features)) {
                    val bookingView = presenter.view as FragmentViewEditBooking? ?: return
                    bookingView.showProgress(context.getString(2131952472), true)
                    // Mirrors the checked-out pipeline but uses mapper mode 3 with callback modes
                    // 2 and 3.
                    disposables.add(
                        presenter.cachedBookingStream
                            .flatMap(BookingFetchMapper(state, 3) as Function<Any, Observable<Any>>)
                            .subscribeOn(IoScheduler.io)
                            .observeOn(MainScheduler.mainThread())
                            .subscribe(BookingCallback(presenter, 2), BookingCallback(presenter, 3))
                    )
                } else if (BookingRules.isActiveBooking(booking, features)) {
                    when {
                        // These checks, in this order, match the cancel path of
                        // MenuItemClickListener: service-attached shows an error, and source 10
                        // without editMiniSyncBooking shows a message. Only otherwise is a
                        // confirmation offered.
                        booking.isServiceAttached -> (presenter.view as FragmentViewEditBooking?)?.showError(context.getString(2131951904))
                        booking.bookingSource == 10 && !booking.editMiniSyncBooking ->
                            (presenter.view as FragmentViewEditBooking?)?.showMessage(context.getString(2131951903))
                        else -> {
                            // A bookingStatus of 0 picks one title, and any other status picks the
                            // other.
                            val title = when (booking.bookingStatus) {
                                0 -> context.getString(2131951888)
                                else -> context.getString(2131951884)
                            }
                            val bookingView = presenter.view as FragmentViewEditBooking? ?: return
                            // The formatted text built from wsTypeName and roomName is passed both
                            // into CommonUtils.getStringResource and as the third argument.
                            val confirmation = context.getString(2131952153, booking.wsTypeName, booking.roomName)
                            bookingView.showCancelConfirmation(
                                title,
                                CommonUtils.getStringResource(confirmation, "getString(...)", context, 2131952155, "getString(...)"),
                                confirmation
                            )
                        }
                    }
                }
            }
            4 -> {
                val presenter = fragment.s.a() as EditBookingPresenter as BookingEditPresenter
                val booking = presenter.parameters?.booking ?: return
                // The id joins floor id and roomId with "_": floor id 3 and roomId 12 give "3_12",
                // the same compound shape that action 1 parses. The desk is marked unavailable.
                val desk = Defaults.defaultDesk.copy(
                    id = StringBuilder().append(booking.floor.id).append("_").append(booking.roomId).toString(),
                    available = false,
                    name = booking.roomName,
                    floor = booking.floor
                )
                // isSearchLoad is true only when the booking's start falls on today in the device's
                // time zone, as DateUtils.isToday checks.
                presenter.loadRoomDetails(desk, isCommonEvent = true, isSearchLoad = DateUtils.isToday(booking.timeFromUtc.time))
            }
            else -> {
                val presenter = fragment.s.a() as EditBookingPresenter as BookingEditPresenter
                val booking = presenter.parameters?.booking ?: return
                // This branch needs both an attached view and its context. It returns if either is
                // missing.
                val bookingView = presenter.view as FragmentViewEditBooking? ?: return
                val androidView = bookingView as FragmentViewEditBooking

                val uri = booking.wayfinderUri
                val context = androidView.context ?: return

                // The ACTION_VIEW intent targets the booking's wayfinder uri.
                val intent = Intent("android.intent.action.VIEW", uri)

                try {
                    // On API 33 and above, activities are queried through the Tiramisu
                    // package-management behaviour with PackageQueryFlags.defaultFlags(). Older
                    // releases pass the int flag directly.
                    val queryResult = if (Build.VERSION.SDK_INT >= 33) {
                        val packageManager = context.packageManager
                        val flags = PackageQueryFlags.defaultFlags()
                        (ActivityResolver.tiramisuBehavior.get() as PackageManagementBehaviorTiramisu)
                            .queryIntentActivities(packageManager, intent, flags)
                    } else {
                        ActivityResolver.queryIntentActivities(
                            context.packageManager,
                            intent,
                            65536 // PackageManager.MATCH_DEFAULT_ONLY
                        )
                    }

                    // `startActivity` is called only when at least one activity resolves the
                    // intent. An empty result hands the context and uri to `E_2.h` instead.
                    if (queryResult.isNotEmpty()) {
                        androidView.startActivity(intent)
                    } else {
                        kotlinx.coroutines.E_2.h(context, uri)
                    }
                } catch (e: Throwable) {
                    // Any Throwable from the query, from startActivity or from the fallback is
                    // caught and shown as an error, so it never escapes onClick.
                    androidView.showError(context.getString(2131952406))
                }
            }
        }
    }
}
