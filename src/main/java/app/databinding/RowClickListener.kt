/*
 * Each instance keeps a fixed action code. A click walks from the row's holder to its router, then
 * the bookings list holder, then the presenter. Accept and decline push a new view state onto the
 * presenter's stack and render the new top. Any other code asks the fragment's attendance listener
 * for the floor plan. If any link along the way is missing, the click does nothing.
 */
package app.databinding

import android.view.View
import app.cells.InviteViewHolder
import app.cells.InvitationRowActions
import app.model.SampleData
import com.ixrania.deskbooking.application.main.AttendanceListener
import com.ixrania.deskbooking.application.main.BookingsListHolder
import com.ixrania.deskbooking.application.main.BookingsListRouter
import com.ixrania.deskbooking.application.main.BookingsPresenter
import com.ixrania.deskbooking.application.main.FragmentBookings
import com.ixrania.deskbooking.application.main.NorteVexAcceptViewState
import com.ixrania.deskbooking.application.main.NorteVexDeclinedViewState
import utils.FragmentUtils

/**
 * A team-day invitation row's clicks: action 0 accepts the invitation, 1 declines it, and any other
 * value opens the team day's floor plan. The handler must be an InviteViewHolder.
 */
class RowClickListener(@JvmField val action: Int) : View.OnClickListener {
    /**
     * This must be set to an InviteViewHolder before a click, because onClick casts it without
     * checking.
     */
    @JvmField
    var handler: InvitationRowActions? = null

    override fun onClick(view: View) {
        val holder = handler as InviteViewHolder
        // A row without its list's listener or its team day does nothing.
        val router = holder.listener as BookingsListRouter? ?: return
        val records = holder.viewBinding.primaryModel?.norteVexRecords ?: return
        val bookingsHolder = FragmentUtils.resolveByType(router.bookingsList, BookingsListHolder::class) ?: return
        val presenter = bookingsHolder.holder.s.a() as BookingsPresenter
        // After the composite is disposed, nothing is pushed or subscribed. A subscription added
        // to a disposed composite would be disposed at once.
        if (presenter.bookingDisposables.isDisposed) return
        when (action) {
            // The push comes before peek(), so the rendered state is the one just built from the
            // row's records and the empty sample desk.
            0 -> with(presenter.viewStateStack) {
                push(NorteVexAcceptViewState(records, SampleData.emptyNorteVexDesk))
                presenter.renderState(peek())
            }
            1 -> with(presenter.viewStateStack) {
                push(NorteVexDeclinedViewState(records))
                presenter.renderState(peek())
            }
            else -> {
                val fragment = presenter.view as FragmentBookings? ?: return
                val listener = FragmentUtils.findOfType(fragment, AttendanceListener::class) ?: return
                // The floor plan subscription joins bookingDisposables, so disposing the
                // presenter's composite stops it too.
                presenter.bookingDisposables.add(
                    listener.showNorteVexFloorPlan(records, true, SampleData.emptyNorteVexDesk).subscribe()
                )
            }
        }
    }
}
