/*
 * Handles taps on a booking row by mapping the numeric action given at construction to one of
 * three flows. Each flow starts from the host view holder, reads the booking from its bound view
 * model, finds the BookingsListHolder through the listener's bookingsList and takes its
 * BookingsPresenter. Action 0 shows progress and loads free desks for the booking's date off the
 * main thread, then hands them to FragmentBookings. Every other action pushes a new view state
 * onto the presenter's stack and renders the top of it.
 */
package app.databinding

import android.view.View
import app.cells.BookingEmployee
import app.cells.BookingRtoViewHolder
import utils.FragmentUtils
import schedulers.MainScheduler
import schedulers.IoScheduler
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.remote.okhttp3.formatDateOnly
import com.ixrania.condeco.remote.okhttp3.parseLocalDate
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.BookingsListHolder
import com.ixrania.deskbooking.application.main.BookingsPresenter
import com.ixrania.deskbooking.application.main.CheckInBookingViewState as CheckInBookingViewState2
import com.ixrania.deskbooking.application.main.DeletingBookingViewState as DeletingBookingViewState2
import com.ixrania.deskbooking.application.main.DeskRoomViewState
import com.ixrania.deskbooking.application.main.FragmentBookings
import com.ixrania.deskbooking.application.main.ReleaseBookingViewState as ReleaseBookingViewState3
import com.ixrania.deskbooking.application.main.ViewOnlyViewState2
import io.reactivex.rxjava3.disposables.Disposable
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * One instance serves a single action; host must be assigned before the first click.
 */
class BookingClickListener2(@JvmField val action: Int) : View.OnClickListener {
    /**
     * Must hold a BookingRtoViewHolder when a click arrives, since every branch casts it without a
     * check; null or any other type makes the cast throw.
     */
    @JvmField
    var host: BookingEmployee? = null

    /**
     * Each early return below leaves onClick itself, because the enclosing let, apply and with
     * blocks are inline lambdas.
     */
    override fun onClick(view: View) {
        // 0 loads free desks and 1 starts deletion; any other value, negatives included, falls to
        // the release or check-in branch.
        when (action) {
            0 -> {
                (host as BookingRtoViewHolder).let { vh ->
                    vh.listener?.apply {
                        // A holder with no bound view model, or a listener that is null, ignores
                        // the click.
                        vh.viewBinding.viewModel?.let { model ->
                            val booking = model.booking
                            val groupSetting = model.groupSettings
                            val selfCertificationStatus = model.selfCertificationStatus
                            // If no BookingsListHolder can be resolved from the listener's
                            // bookingsList, nothing happens.
                            FragmentUtils.resolveByType(bookingsList, BookingsListHolder::class)?.let {
                                val presenter = it.holder.s.a() as BookingsPresenter
                                // Ignore the click while a view-only state is on the stack
                                val isViewOnlyState = presenter.viewStateStack.any { state ->
                                    state is ViewOnlyViewState2
                                }
                                if (isViewOnlyState) return
                                presenter.view?.apply {
                                    val context = presenter.context
                                    val progressMessage =
                                        context.getString(R.string.loading_free_desks)
                                    val progressDescription =
                                        context.getString(R.string.desc_progress)
                                    (this as FragmentBookings).showProgress(
                                        progressMessage,
                                        progressDescription
                                    )
                                    // The date is taken from the booking start rendered in the
                                    // location's time zone, so a late-evening start elsewhere
                                    // still lands on the location's local day.
                                    val times = booking.start
                                    val floor = booking.floor
                                    // Only one date is queried: the booking's own day.
                                    val dates = listOf(
                                        parseLocalDate(times
                                            .formatDateOnly(
                                                floor.group.wsType.location.timeZone
                                            ))
                                    )
                                    // The third argument is true only when that day equals today
                                    // in the location's zone, for example a booking that starts
                                    // later today there.
                                    val freeDesksListForDates = presenter.bookingRepository.findFreeDesks(
                                        floor,
                                        dates,
                                        dates.contains(
                                            LocalDate.now(
                                                ZoneId.of(floor.group.wsType.location.timeZone.id)
                                            )
                                        )
                                    ).toObservable()
                                        .flatMap {
                                            // Each raw result is expanded by the presenter into
                                            // the list that is finally displayed.
                                            presenter.collectFreeDesks(it)
                                        }
                                    // The lookup runs on the IO scheduler and results come back on
                                    // the main thread, where touching the view is allowed.
                                    val disposable: Disposable =
                                        freeDesksListForDates.subscribeOn(
                                            IoScheduler.scheduler
                                        )
                                            .observeOn(MainScheduler.mainThread())
                                            .subscribe({
                                                (presenter.view as? FragmentBookings)?.displayFreeDesks(
                                                    it,
                                                    booking,
                                                    groupSetting,
                                                    selfCertificationStatus
                                                )
                                            }, {
                                                // Any failure in the lookup or in collectFreeDesks
                                                // goes to the presenter instead of reaching the
                                                // subscriber unhandled.
                                                presenter.handleError(it)
                                            })
                                    // Keeping the subscription in presenter.disposables ties it to
                                    // the presenter instead of leaving it untracked.
                                    presenter.disposables.add(disposable)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                (host as BookingRtoViewHolder).let { vh ->
                    vh.listener?.apply {
                        vh.viewBinding.viewModel?.let { model ->
                            val booking = model.booking
                            FragmentUtils.resolveByType(bookingsList, BookingsListHolder::class)?.let {
                                val presenter = it.holder.s.a() as BookingsPresenter
                                // While the presenter's booking subscriptions are disposed, the
                                // click is ignored and no state is pushed.
                                if (presenter.bookingDisposables.isDisposed) return
                                with(presenter.viewStateStack) {
                                    push(DeletingBookingViewState2(booking))
                                    // peek returns the state just pushed, so the presenter renders
                                    // the new top of the stack.
                                    presenter.renderState(peek())
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (host as BookingRtoViewHolder).let { vh ->
                    vh.listener?.apply {
                        vh.viewBinding.viewModel?.let { model ->
                            val booking = model.booking
                            val status = booking.status
                            // Only ReadyToRelease and ReadyToCheckIn react; a booking in any other
                            // status ignores the click.
                            if (status == BookingStatus.ReadyToRelease) {
                                FragmentUtils.resolveByType(bookingsList, BookingsListHolder::class)?.let {
                                    val presenter = it.holder.s.a() as BookingsPresenter
                                    // The same disposed check as in the delete branch applies
                                    // here.
                                    if (presenter.bookingDisposables.isDisposed) return
                                    with(presenter.viewStateStack) {
                                        push(ReleaseBookingViewState3(booking))
                                        presenter.renderState(peek())
                                    }
                                }
                            } else if (status == BookingStatus.ReadyToCheckIn) {
                                FragmentUtils.resolveByType(bookingsList, BookingsListHolder::class)?.let {
                                    val presenter = it.holder.s.a() as BookingsPresenter
                                    if (presenter.bookingDisposables.isDisposed) return
                                    with(presenter.viewStateStack) {
                                        // Bookings that support QR scanning open the desk or room
                                        // state with no second value; the rest go straight to the
                                        // check-in state.
                                        if (booking.isQRScanSupported) {
                                            push(DeskRoomViewState(booking, null))
                                            presenter.renderState(peek())
                                        } else {
                                            push(CheckInBookingViewState2(booking))
                                            presenter.renderState(peek())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
