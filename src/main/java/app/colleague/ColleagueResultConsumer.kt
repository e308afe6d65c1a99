/*
 * Serves as one RxJava consumer for three jobs, and which job it does is fixed by the constructor
 * used. In search and calendar mode it takes a list diff: it clears a loading holder, gives new
 * data to an adapter and dispatches the diff to a RecyclerView. In booking-info mode it takes a
 * floor plan and stores it in the colleague's booking entry. It then re-renders the screen and may
 * push a view-or-book or view-only screen onto the presenter's stack.
 */
package app.colleague

import android.view.View
import com.ixrania.deskbooking.application.findcolleague.FragmentFindColleagues
import com.ixrania.deskbooking.application.main.CalendarAdapter
import com.ixrania.deskbooking.application.main.FragmentCalendar
import com.ixrania.deskbooking.application.main.FragmentFindColleague
import com.ixrania.deskbooking.application.main.ColleagueBookingsState
import com.ixrania.deskbooking.application.main.ViewAndBookViewState
import com.ixrania.deskbooking.application.main.ViewOnlyViewState
import com.ixrania.deskbooking.application.main.AndroidFindColleaguePresenter
import com.ixrania.deskbooking.presenter.BookingInfoState
import app.databinding.SpaceBookingBinding as ConfirmationPresenterFactory
import app.databinding.SearchListBinding2
import androidx.recyclerview.widget.DiffUtil.DiffResult as ListDiff
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import app.model.Booking
import app.model.BookingUniqueId
import app.model.Desk
import app.colleague.ColleagueAdapter as DeskListAdapter
import app.model.FloorPlan
import app.model.SampleData
import app.ui.state.ColleagueBookingInfo
import app.ui.state.ScreenMarker
import app.cells.base.CellItem
import app.cells.base.AdapterListUpdateCallback as RecyclerUpdateCallback
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList

/**
 * The five slots mean different things in each mode. In search mode they hold fragment, desk list,
 * binding, adapter and history list. In booking-info mode they hold presenter, bookings state,
 * booking info, booking and booking id. In calendar mode they hold fragment, header items, span
 * lookup, binding and adapter.
 */
class ColleagueResultConsumer private constructor(
    private val mode: Int,
    private val owner: Any?,
    private val source: Any?,
    private val primary: Any?,
    private val secondary: Any?,
    private val extra: Any?
) : Consumer<Any> {
    constructor(
        fragment: FragmentFindColleagues,
        deskList: List<*>,
        view: SearchListBinding2,
        adapter: DeskListAdapter,
        searchHistory: ArrayList<*>
    ) : this(SEARCH_RESULT_MODE, fragment, deskList, view, adapter, searchHistory)

    constructor(
        presenter: AndroidFindColleaguePresenter,
        colleagueBookingsState: ColleagueBookingsState,
        bookingUniqueId: BookingUniqueId,
        colleagueBookingInfo: ColleagueBookingInfo,
        colleagueBooking: Booking
    ) : this(
        BOOKING_INFO_MODE,
        presenter,
        colleagueBookingsState,
        colleagueBookingInfo,
        colleagueBooking,
        bookingUniqueId
    )

    constructor(
        fragment: FragmentCalendar,
        adapter: CalendarAdapter,
        headerItems: ArrayList<CellItem>,
        lookup: SpanSizeLookup,
        factory: ConfirmationPresenterFactory
    ) : this(CALENDAR_HEADER_MODE, fragment, headerItems, lookup, factory, adapter)

    /**
     * Any mode other than search takes the calendar branch.
     */
    fun handleResult(diff: ListDiff) {
        when (mode) {
            SEARCH_RESULT_MODE -> {
                (owner as FragmentFindColleagues).loadingHolder.update(null)
                // An empty desk list hides the result list and shows one message. Otherwise the
                // list is shown with a different message.
                if ((source as List<*>).isEmpty()) {
                    (primary as SearchListBinding2).resultList.visibility = View.GONE
                    primary.messageText.setText(2131952428)
                } else {
                    (primary as SearchListBinding2).resultList.visibility = View.VISIBLE
                    primary.messageText.setText(2131952570)
                }
                (secondary as DeskListAdapter).setData(extra as List<CellItem>)
                secondary.notifyDataSetChanged()
                diff.dispatchUpdatesTo(RecyclerUpdateCallback(primary.resultList, secondary))
            }
            else -> {
                (owner as FragmentCalendar).loadingState.update(null)
                val adapter = extra as CalendarAdapter
                adapter.setData(source as List<CellItem>)
                (primary as SpanSizeLookup).invalidateSpanIndexCache()
                diff.dispatchUpdatesTo(RecyclerUpdateCallback((secondary as ConfirmationPresenterFactory).recyclerView, adapter))
            }
        }
    }

    /**
     * Search and calendar results are handled the same way by `handleResult`. Only booking-info
     * mode expects a `FloorPlan`.
     */
    override fun accept(value: Any) {
        when (mode) {
            SEARCH_RESULT_MODE -> handleResult(value as ListDiff)
            BOOKING_INFO_MODE -> {
                val floorPlan = value as FloorPlan
                (owner as AndroidFindColleaguePresenter).run {
                    bookingDisposables.update(null)
                    (view as FragmentFindColleague?)?.hideProgress()

                    val info = source as ColleagueBookingsState
                    val bookingId = extra as BookingUniqueId
                    val bookingInfo = primary as ColleagueBookingInfo

                    // After both writes, the entry for this booking id holds the loaded floor plan
                    // with `isLoadingFloorPlan` set to false. Before the branch below, the top of
                    // `viewStack` is re-rendered only when it is a `ColleagueBookingsState`.
                    info.bookings[bookingId] = bookingInfo.copy(floorPlan = floorPlan)
                    info.bookings[bookingId] = bookingInfo.copy(floorPlan = floorPlan, isLoadingFloorPlan = false)

                    (viewStack.takeUnless { it.isEmpty() || it.peek() !is ColleagueBookingsState }
                        ?.peek() as? ColleagueBookingsState)?.let { renderState(it) }

                    // The branch follows the state of the booking info as it was before the floor
                    // plan was stored. Any other state stops after the re-render.
                    when (bookingInfo.state) {
                        // Goes on only when found desk records exist for this booking id. It
                        // builds an unselected desk from the booking's desk id and name, pushes a
                        // view-and-book screen and renders it.
                        BookingInfoState.ViewAndBook -> info.foundDesks[bookingId]?.let { existingRecords ->
                            val booking = secondary as Booking
                            val floor = booking.floor
                            val whiteDesk = Desk(booking.deskId, booking.deskName, false, false, isSelected = false)
                            viewStack.push(ViewAndBookViewState(info.colleague, existingRecords, floorPlan, floor, whiteDesk))
                            renderState(viewStack.peek() as ScreenMarker)
                        }
                        BookingInfoState.ViewOnly -> {
                            // With no found entry, the records count as empty, which leads to the
                            // first snackbar message when the floor plan is also the empty area.
                            val records = info.foundDesks[bookingId]?.desks ?: emptyList<Any>()
                            // Both checks compare with SampleData.emptyArea; the message chosen
                            // depends on whether any records exist.
                            if (floorPlan == SampleData.emptyArea && records.isEmpty()) {
                                (view as FragmentFindColleague?)?.showSnackbar(context.getString(2131952417))
                            } else if (floorPlan == SampleData.emptyArea) {
                                (view as FragmentFindColleague?)?.showSnackbar(context.getString(2131951982))
                            } else {
                                // Keeps the coordinates whose resource id is the booked desk's id.
                                // If none match, nothing is pushed. If some match, the pushed
                                // floor plan holds only a copy of the first match, so the
                                // view-only screen marks a single desk.
                                val activeCoordinates = floorPlan.coordinates.filter { it.resourceId == bookingInfo.booking.deskId }
                                activeCoordinates.takeIf { it.isNotEmpty() }?.run {
                                    val booking = secondary as Booking
                                    val floorPlan2 = floorPlan.copy(coordinates = listOf(first().copy()))
                                    viewStack.push(ViewOnlyViewState(info.colleague, booking, floorPlan2))
                                    renderState(viewStack.peek() as ScreenMarker)
                                }
                            }
                        }
                        else -> Unit
                    }
                }
            }
            else -> handleResult(value as ListDiff)
        }
    }

    companion object {
        /**
         * Handle search result for [FragmentFindColleagues]
         */
        private const val SEARCH_RESULT_MODE = 0

        /**
         * Handle floor plan result of a booking for [AndroidFindColleaguePresenter]
         */
        private const val BOOKING_INFO_MODE = 1

        /**
         * Handle list result for [FragmentCalendar]
         */
        private const val CALENDAR_HEADER_MODE = 2
    }
}
