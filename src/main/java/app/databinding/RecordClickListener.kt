/*
 * Handles clicks for a day-cell item and chooses its action by kId: 0 asks the BookingsPresenter
 * to select the record's user. Any other value starts a preferences-based request whose result is
 * delivered on the main scheduler. Both branches cast owner to DayCellViewHolder, read its
 * listener and bound view model, and locate the BookingsListHolder above the router's bookings
 * list; a missing piece ends the click without action. AttendanceItemBinding creates instances
 * with kId 0 for its action button and 1 for its title, and resets owner on every bind.
 */
package app.databinding

import android.view.View

import com.ixrania.deskbooking.application.main.BookingsCallback
import com.ixrania.deskbooking.application.main.BookingsListHolder
import com.ixrania.deskbooking.application.main.BookingsListRouter
import com.ixrania.deskbooking.application.main.BookingsPresenter
import com.ixrania.deskbooking.application.main.PreferencesTripleMapper
import com.ixrania.deskbooking.application.main.RxCallbackAdapter

import app.cells.BookingListState
import app.cells.DayCellViewHolder
import schedulers.MainScheduler
import schedulers.AppSchedulers
import rx.DisposableHolder as SubscriptionHolder
import utils.FragmentFinder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class RecordClickListener constructor(val kId: Int) : View.OnClickListener {
    /**
     * Set by the binding before each attach; it must be a DayCellViewHolder at click time or the
     * cast throws.
     */
    var owner: BookingListState? = null

    override fun onClick(view: View) {
        when (kId) {
            0 -> {
                val holder = owner as DayCellViewHolder
                val listener = holder.listener ?: return
                val model = holder.viewBinding.viewModel ?: return
                val router = listener as BookingsListRouter
                val records = model.attendance
                // A null parent returns without any action.
                val bookingsHolder =
                    FragmentFinder.findParent(router.bookingsList, BookingsListHolder::class) as BookingsListHolder? ?: return
                val presenter = bookingsHolder.holder.s.a() as BookingsPresenter
                presenter.selectUser(records.userId)
            }
            else -> {
                val holder = owner as DayCellViewHolder
                val listener = holder.listener ?: return
                val model = holder.viewBinding.viewModel ?: return
                val router = listener as BookingsListRouter
                val records = model.attendance
                val bookingsHolder =
                    FragmentFinder.findParent(router.bookingsList, BookingsListHolder::class) as BookingsListHolder? ?: return
                val presenter = bookingsHolder.holder.s.a() as BookingsPresenter
                // The guard belongs to the presenter rather than to this listener, so it is shared
                // by everything that uses that presenter. The work runs on
                // AppSchedulers.background and results arrive on MainScheduler. RxCallbackAdapter,
                // built with the presenter and the clicked record, receives each value, and
                // BookingsCallback(presenter, 7) receives the error.
                val requestGuard = presenter.statusDisposablesLazy
                // Only one request runs at a time.
                if (!(requestGuard.value as SubscriptionHolder).isActive()) {
                    (requestGuard.value as SubscriptionHolder).set(
                        presenter.preferences().map(PreferencesTripleMapper.mapper)
                            .flatMap(BookingsCallback(presenter, 8) as Function<Any, Observable<Any>>)
                            .subscribeOn(AppSchedulers.background).observeOn(MainScheduler.get())
                            .subscribe(RxCallbackAdapter(3, presenter, records), BookingsCallback(presenter, 7))
                    )
                }
            }
        }
    }

}
