/*
 * Turns booking actions from the bookings list into view-state changes, dialogs, screen navigation
 * and background requests, always reaching them through the presenter of the wrapped
 * FragmentBookings. Most actions first find the topmost BookingsViewState on the presenter's
 * view-state stack by index. Changed states are written back at that index or, for a QR-enabled
 * release, pushed as a new DeskRoomViewState and rendered. Release, cancel and delete stop early
 * once the presenter's disposables are disposed or ensureBookingCurrent rejects the booking.
 * Otherwise they show progress, run an interactor call on the io scheduler and pass its result, on
 * the main thread, to BookingsRefresher or BookingsCallback, keeping the subscription in the
 * shared disposables.
 */
package com.ixrania.deskbooking.application.main

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import schedulers.AppSchedulers
import app.booking.model.BookingActionListener
import com.ixrania.condeco.application.dialogue.FragmentAppIconDialogue
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import utils.findDependency
import utils.FragmentUtils
import extensions.showAlert
import app.booking3.BookingsInteractor
import kotlinx.coroutines.E_2
import schedulers.MainScheduler
import app.model.RoomBooking
import ui.showProgress
import java.util.concurrent.TimeUnit

/**
 * Keeps no state of its own. Each method reads bookingsFragment.presenter when it is called,
 * instead of holding a presenter captured earlier.
 */
class BookingActionHandler(
    val bookingsFragment: FragmentBookings
) : BookingActionListener {

    /**
     * Replaces the topmost BookingsViewState on the stack with a copy carrying the pop-up. The
     * copy is written back at the same index, so the stack depth is unchanged. If no such state is
     * on the stack, nothing happens.
     */
    override fun updateBookingState(booking: RoomBooking) {
        val presenter = bookingsFragment.presenter
        val viewStateStack = presenter.viewStateStack
        // Topmost bookings view state on the stack, with its position
        val topIndex = viewStateStack.indexOfLast { it is BookingsViewState }
        // indexOfLast returns -1 when no BookingsViewState is on the stack, which makes pair null.
        // For example, a stack of [BookingsViewState, DeskRoomViewState] gives index 0, the
        // element just below the top.
        val pair = if (topIndex >= 0) Pair(topIndex, viewStateStack[topIndex] as BookingsViewState) else null
        if (pair != null) {
            val realViewStateStack = presenter.viewStateStack
            val index = pair.first
            val currentBookingsViewState = pair.second
            val newState = currentBookingsViewState.copy(
                popUpViewState = BookingPopUpViewState(booking)
            )

            realViewStateStack[index] = newState
            // Renders the element that was just stored, so the pop-up shows without waiting for a
            // new state.
            presenter.renderState(realViewStateStack[index])
        }
    }

    override fun showBookingStatus(booking: RoomBooking) {

        val presenter = bookingsFragment.presenter

        // Multi-room is checked first, so a booking that is both multi-room and recurring gets the
        // multi-room dialog, not the recurrence warning.
        if (booking.isMultiRoom) {
            presenter.view?.apply {
                val message = presenter.context.getString(2131951977)
                this as FragmentBookings
                // The tag lookup stops a second copy of the dialog from being stacked when the
                // action fires again while one is showing.
                if (childFragmentManager.findFragmentByTag("error_fragment") == null) {
                    FragmentAppIconDialogue.newInstance(message, getString(android.R.string.ok), "", 2131230942)
                        .show(childFragmentManager, "error_fragment")
                }
            }
        } else if (booking.isRecurrence) {
            // A recurring booking is stored as selectedBooking in the topmost state, and the
            // warning is shown afterwards. If there is no BookingsViewState, neither step happens.
            val viewStateStack = presenter.viewStateStack
            val topIndex = viewStateStack.indexOfLast { it is BookingsViewState }
            val pair = if (topIndex >= 0) Pair(topIndex, viewStateStack[topIndex] as BookingsViewState) else null
            if (pair != null) {
                val realViewStateStack = presenter.viewStateStack
                val index = pair.first
                val currentBookingsViewState = pair.second
                val newState = currentBookingsViewState.copy(
                    selectedBooking = booking
                )
                // The new state is stored but not rendered, unlike in updateBookingState.
                realViewStateStack[index] = newState

                presenter.view?.apply {
                    this as FragmentBookings
                    if (childFragmentManager.findFragmentByTag("warning_fragment") == null) {
                        val dialogue = FragmentAppIconDialogue.newInstance(
                            getString(2131952765),
                            getString(2131952813),
                            getString(2131952403),
                            0
                        )
                        // setStyle only takes effect if it is called before the dialog is shown.
                        dialogue.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, 2132018044)
                        dialogue.show(childFragmentManager, "warning_fragment")
                    }
                }
            }
        } else {
            presenter.view?.apply {
                (this as FragmentBookings).showEditBooking(booking)
            }
        }
    }

    override fun showBookingForEdit(booking: RoomBooking) {
        val presenter = bookingsFragment.presenter
        presenter.view?.apply {
            this as FragmentBookings
            // If no AttendanceListener can be found, nothing happens and the edit screen is not
            // opened.
            val listener = findDependency(AttendanceListener::class) as AttendanceListener?
            if (listener != null) {

                val mainPresenter = listener.activity.presenterHolder.get() as AndroidMainPresenter

                mainPresenter.view?.apply {
                    this as MainActivity
                    val id = booking.id

                    val args = Bundle()
                    // The screen is opened by booking id with edit_only set to false.
                    args.putInt("booking_id", id)
                    args.putBoolean("edit_only", false)

                    val fragment = FragmentViewEditBooking().apply {
                        arguments = args
                    }
                    // Replacing android.R.id.content and adding the "view_bookings" back-stack
                    // entry lets Back return to the previous screen. commitAllowingStateLoss does
                    // not throw after state has been saved, but the transaction can then be lost.
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                        .replace(android.R.id.content, fragment, "view_bookings")
                        .addToBackStack("view_bookings")
                        .commitAllowingStateLoss()

                    // hide the toolbar
                    findViewById<Toolbar>(2131362910)?.isVisible = false

                    // Subtracting "view_bookings" from the screen tags keeps the fragment just
                    // added out of the removal.
                    FragmentUtils.removeFragments(supportFragmentManager, FragmentTags.screenTags - "view_bookings")
                }
            }

        }
    }

    override fun showErrorMessage(message: String) {
        val presenter = bookingsFragment.presenter

        presenter.view?.apply {
            this as FragmentBookings
            // Returns quietly when the fragment is detached, because the button text needs a
            // context.
            val ctx = context ?: return
            showAlert(
                message,
                childFragmentManager,
                ctx.getString(2131952443)
            )
        }
    }

    override fun releaseBooking(booking: RoomBooking) {
        val presenter = bookingsFragment.presenter

        val compositeDisposable = presenter.disposables
        // Adding to a disposed CompositeDisposable disposes the new subscription at once, so
        // returning here avoids starting a request that could never deliver its result.
        if (compositeDisposable.isDisposed) {
            return
        }
        // Stops when the presenter reports that the booking is not current. Anything
        // ensureBookingCurrent shows in that case is its own concern.
        if (presenter.ensureBookingCurrent(booking).not()) {
            return
        }

        // QR-enabled bookings make no network call here. A DeskRoomViewState for the booking is
        // pushed, which grows the stack by one, and the new top is rendered.
        if(booking.qrCodeEnabled) {
            val realViewStateStack = presenter.viewStateStack
            realViewStateStack.push(
                DeskRoomViewState(
                    null,
                    booking,
                )
            )
            presenter.renderState(presenter.viewStateStack.peek())
        } else {
            val viewStateStack = presenter.viewStateStack
            val topIndex = viewStateStack.indexOfLast { it is BookingsViewState }
            val pair = if (topIndex >= 0) Pair(topIndex, viewStateStack[topIndex] as BookingsViewState) else null
            if (pair != null) {
                val index = pair.first
                val currentBookingsViewState = pair.second

                // Returns before any progress is shown or any request is made if the view is gone.
                val view = presenter.view ?: return
                val message = presenter.context.getString(2131952474)

                view.showProgress(message)
                val bookingsInteracter = presenter.settingsStreamLazy.value as BookingsInteractor
                // Checks in with an empty QR code string, and the result is delayed by 500 ms
                // before mapping. The mode value 2 goes to both the mapper and the refresher, and
                // 6 goes to the error callback.
                compositeDisposable.add(
                    bookingsInteracter.checkInWithQrCode(booking, "")
                        .delay(
                            500L,
                            TimeUnit.MILLISECONDS
                        )
                        .map(BookingsResultMapper(currentBookingsViewState, presenter, 2))
                        .subscribeOn(AppSchedulers.io)
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(
                            BookingsRefresher(presenter, index, currentBookingsViewState, 2),
                            BookingsCallback(presenter, 6)
                        )
                )
            }
        }
    }

    override fun cancelBooking(booking: RoomBooking) {
        val presenter = bookingsFragment.presenter

        val compositeDisposable = presenter.disposables
        if (compositeDisposable.isDisposed) {
            return
        }
        // Uses the same guards and the same order as releaseBooking.
        if (presenter.ensureBookingCurrent(booking).not()) {
            return
        }

        val viewStateStack = presenter.viewStateStack
        val topIndex = viewStateStack.indexOfLast { it is BookingsViewState }
        val pair = if (topIndex >= 0) Pair(topIndex, viewStateStack[topIndex] as BookingsViewState) else null
        if (pair != null) {
            val index = pair.first
            val currentBookingsViewState = pair.second

            // The view is looked up only after a BookingsViewState is found, so no progress is
            // shown when there is nothing to update.
            val view = presenter.view ?: return
            val title = presenter.context.getString(2131952472)
            val message = presenter.context.getString(2131952148)

            (view as FragmentBookings).showProgress(title, message)
            val bookingsInteracter = presenter.settingsStreamLazy.value as BookingsInteractor
            // map { booking } replaces the cancel call's result with the booking itself, so
            // BookingsResultMapper receives the booking. Mode 0 goes to the mapper and the
            // refresher, and 3 goes to the error callback.
            compositeDisposable.add(
                bookingsInteracter.cancelBooking(booking).map { booking }
                    .map(BookingsResultMapper(currentBookingsViewState, presenter, 0))
                    .subscribeOn(AppSchedulers.io)
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(
                        BookingsRefresher(presenter, index, currentBookingsViewState, 0),
                        BookingsCallback(presenter, 3)
                    )
            )
        }
    }

    override fun deleteBooking(booking: RoomBooking) {
        val presenter = bookingsFragment.presenter
        val compositeDisposable = presenter.disposables
        if (compositeDisposable.isDisposed) {
            return
        }
        // Uses the same guards and the same order as releaseBooking and cancelBooking.
        if (presenter.ensureBookingCurrent(booking).not()) {
            return
        }

        val viewStateStack = presenter.viewStateStack
        val topIndex = viewStateStack.indexOfLast { it is BookingsViewState }
        val pair = if (topIndex >= 0) Pair(topIndex, viewStateStack[topIndex] as BookingsViewState) else null
        if (pair != null) {
            val index = pair.first
            val currentBookingsViewState = pair.second

            val view = presenter.view ?: return
            val message = presenter.context.getString(2131952473)

            // Unlike cancelBooking, this shows progress with a message only and no title.
            view.showProgress(message)

            val bookingsInteracter = presenter.settingsStreamLazy.value as BookingsInteractor
            // The delete action is sent as interactor.updateBooking(booking). Mode 1 goes to the
            // mapper and the refresher, and 4 goes to the error callback.
            compositeDisposable.add(
                bookingsInteracter.updateBooking(booking)
                    .map(BookingsResultMapper(currentBookingsViewState, presenter, 1))
                    .subscribeOn(AppSchedulers.io)
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(
                        BookingsRefresher(presenter, index, currentBookingsViewState, 1),
                        BookingsCallback(presenter, 4)
                    )
            )
        }
    }

    override fun openWayfinder(wayfinderUri: Uri) {
        val presenter = bookingsFragment.presenter
        // Both the view and the context must be present, otherwise the link is dropped silently.
        val view = presenter.view ?: return
        (view as FragmentBookings).let {
            val ctx = it.context ?: return
            val intent = Intent(Intent.ACTION_VIEW, wayfinderUri)

            // Open in an installed app that handles the link, otherwise in a custom tab
            try {
                val packageManager: PackageManager = ctx.packageManager
                // MATCH_DEFAULT_ONLY limits the query to activities that accept this implicit
                // ACTION_VIEW intent without an explicit component.
                val list: List<ResolveInfo> =
                    packageManager.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                if (list.isNotEmpty()) {
                    it.startActivity(intent)
                } else {
                    // Used only when no installed activity matched the query.
                    E_2.h(ctx, wayfinderUri)
                }
            } catch (e: Throwable) {
                // Any throwable from the query, startActivity or the fallback is turned into a
                // snackbar, so opening the link never crashes the screen.
                it.showSnackbar(ctx.getString(2131952406))
            }
        }
    }


}
