/*
 * Routes clicks from many unrelated views through one View.OnClickListener, picking a branch by
 * the integer kind fixed at construction and acting on the object held in target. Most branches
 * read a list cell's listener and bound model, return early when either is null, and pass an
 * action to a presenter found through FragmentUtils.findCallback, or to the listener itself. Other
 * branches drive dialog button messages, a toolbar, navigation menus and calendar views, some
 * through reflection on library members. Each kind casts target to one type, so the kind and
 * target supplied together must match or the cast throws.
 */
package app.handlers

import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import schedulers.IoScheduler
import app.search.SearchRoomViewHolder
import app.cells.AttendanceViewHolder
import app.cells.CellFloorChoiceViewHolder
import app.cells.ChoiceViewHolder
import app.cells.ColleagueBookingViewHolder
import app.cells.ColleagueViewHolder
import app.cells.ReserveDeskViewHolder
import app.cells.LoadingFailedViewHolder
import app.cells.SectionViewHolder
import app.cells.StatusViewHolder
import app.colleague.BookingClickListener
import app.colleague.ColleagueBookingsViewState
import app.colleague.ColleagueSchedulePresenter
import utils.FragmentUtils
import app.failures.BookingFailureCallback
import app.desk.floorplan.SoldeRixCallbacks
import app.listeners.choice.SingleChoiceListener
import schedulers.MainScheduler
import app.model.SampleData
import app.dispatch.CallbackDispatcher as BookingRequestCallback
import app.ui.state.OnAttributesSelected
import app.ui.state.OnBookingDetail
import app.ui.state.OnClearSelectedAttributes
import app.ui.state.OnRoomAttributeSelected
import app.colleagues.CreateTeamsPresenter
import app.listeners.choice.ChoiceListener
import com.ixrania.deskbooking.presenter.BookingInfoState
import com.ixrania.deskbooking.application.findcolleague.FragmentColleagueSchedule
import com.ixrania.deskbooking.application.main.AttributeSelectionCallback
import com.ixrania.deskbooking.application.main.BookingUtils
import com.ixrania.deskbooking.application.main.SearchWorkspacePresenter
import com.ixrania.deskbooking.application.main.SearchableAttributeCallback
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.internal.NavigationMenuItemView
import com.google.android.material.internal.NavigationMenuPresenter
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

class ClickHandler: View.OnClickListener {
    @JvmField
    var target: Any? = null
    val kind: Int
    /**
     * Leaves target null until it is assigned through the field.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(obj: Any?, i: Int) : this(i) {
        target = obj
    }
    /**
     * Only kind 0, kinds 16 and 17 and the calendar fallback look at view; every other kind
     * ignores which view was clicked.
     */
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val viewHolder = target as EmptyTeamFallback
                // Only the button that matches the clicked view and has a message gets a copy from
                // Message.obtain, so the stored message stays reusable for later clicks; a click
                // on none of them sends nothing here.
                val msg = if (view == viewHolder.positiveButton && viewHolder.positiveMessage != null) {
                    Message.obtain(viewHolder.positiveMessage)
                } else if (view == viewHolder.negativeButton && viewHolder.negativeMessage != null) {
                    Message.obtain(viewHolder.negativeMessage)
                } else if (view == viewHolder.neutralButton && viewHolder.neutralMessage != null) {
                    Message.obtain(viewHolder.neutralMessage)
                } else {
                    null
                }
                msg?.sendToTarget()
                val viewHolder2 = target as EmptyTeamFallback
                // After any button message, message what=1 carrying the dialog goes to the
                // holder's handler, whichever view was clicked.
                viewHolder2.handler.obtainMessage(1, viewHolder2.dialog).sendToTarget()
            }

            2 -> {
                (target as Toolbar).collapseActionView()
            }

            4 -> {
                val viewHolder = target as AttendanceViewHolder
                val action = viewHolder.listener ?: return
                val request = viewHolder.viewBinding.mViewModel ?: return
                // The click flips the row's state: a selected attribute sends false, an unselected
                // one sends true.
                val value = !request.selected
                val requestCode = request.choice
                (FragmentUtils.findCallback(action.fragment, SearchableAttributeCallback::class) as SearchableAttributeCallback?)?.let { callback ->
                    (callback.host.presenter as SearchWorkspacePresenter).onAction(
                        OnRoomAttributeSelected(requestCode, value)
                    )
                }
            }

            5 -> {
                val viewHolder = target as ColleagueViewHolder
                val request = viewHolder.binding.stateHolder ?: return
                // Both the bound stateHolder and the holder's state must be present; the colleague
                // comes from the binding, not from state.
                val viewHolder1 = viewHolder.state ?: return
                viewHolder1.onOptionSelected(request.colleague)
            }

            6 -> {
                val viewHolder = target as ColleagueBookingViewHolder
                val action = viewHolder.listener ?: return
                val request = viewHolder.binding.firstModel ?: return
                // Rows that are still pending and rows holding SampleData.emptyDeskBooking do nothing.
                if (request.state != BookingInfoState.Pending) {
                    val value = request.booking
                    if (value != SampleData.emptyDeskBooking) {
                        val bookingListener = action as BookingClickListener
                        when (bookingListener.host) {
                            is FragmentColleagueSchedule -> {
                                val fragment = bookingListener.host as FragmentColleagueSchedule
                                val presenter = fragment.presenter as ColleagueSchedulePresenter
                                // A presenter whose disposables are already disposed ignores the
                                // click before any state is changed.
                                if (presenter.disposables.isDisposed()) return
                                // Latest bookings state on the stack, with its position
                                val states = presenter.viewStates
                                // Example: for states [A, B, C] where only B is a
                                // ColleagueBookingsViewState, indexOfLast gives 1 and found
                                // becomes (1, B); with no such state found is null and the click
                                // stops here.
                                val found = if (states.isEmpty()) {
                                    null
                                } else {
                                    states.indexOfLast { it is ColleagueBookingsViewState }
                                        .takeIf { it >= 0 }
                                        ?.let { index -> index to (states[index] as ColleagueBookingsViewState) }
                                }
                                if (found != null) {
                                    val a = found.second
                                    // The booking is converted with both flags false and with its
                                    // floor's workspace type.
                                    val bookingItems = BookingUtils.buildBookingEntriesNoTeamDays(
                                        listOf(value), false, false, value.floor.group.wsType
                                    )
                                    // The selected booking is pushed as a new state before the
                                    // request chain is built.
                                    presenter.setState(a.copy(selectedBooking = value))
                                    val disposables = presenter.disposables
                                    val requests = presenter.requests.value
                                    val floor = value.floor
                                    // Each value from presenter.requests is mapped on the IO
                                    // scheduler by callback kind 2, given the floor, booking and
                                    // entries; results arrive on the main thread at callback kind
                                    // 1, given the earlier bookings state, and errors go to
                                    // BookingFailureCallback with the floor and that state. The
                                    // subscription is kept in presenter.disposables with the
                                    // presenter's other subscriptions.
                                    disposables.add(
                                        requests.flatMapSingle(BookingRequestCallback(2, presenter, floor, value, bookingItems) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.SingleSource<Any>>)
                                            .subscribeOn(IoScheduler.SCHEDULER)
                                            .observeOn(MainScheduler.get())
                                            .subscribe(
                                                BookingRequestCallback(1, presenter, a, value, bookingItems),
                                                BookingFailureCallback(2, presenter, floor, a)
                                            )
                                    )
                                }
                            }

                            else -> {
                                // Any host other than the colleague schedule is treated as a
                                // create-teams page.
                                val page = bookingListener.host as FragmentCreateTeams
                                (page.presenter as CreateTeamsPresenter).dispatch(OnBookingDetail(value))
                            }
                        }
                    }
                }
            }

            7 -> {
                val viewHolder = target as CellFloorChoiceViewHolder
                val action = viewHolder.listener ?: return
                val value = viewHolder.viewBinding.mModel ?: return
                val requestCode = value.floor
                val selected = value.selected
                // Both lookups start from the listener's fragment, so a fragment with no
                // SingleChoiceListener makes the whole click do nothing.
                val callback = action.fragment
                // Clicking the floor that is already selected skips onFloorSelected, but
                // onChoiceSelected runs either way.
                if (!selected) {
                    (FragmentUtils.findCallback(callback, SingleChoiceListener::class) as SingleChoiceListener?)
                        ?.onFloorSelected(requestCode)
                }
                (FragmentUtils.findCallback(callback, SingleChoiceListener::class) as SingleChoiceListener?)
                    ?.onChoiceSelected()
            }

            // The retry and status listeners are optional; when null, these clicks do nothing.
            8 -> {
                (target as LoadingFailedViewHolder).listener?.onRetry()
            }

            9 -> {
                (target as StatusViewHolder).listener?.onStatusClicked()
            }

            10 -> {
                val viewHolder = target as SectionViewHolder
                val action = viewHolder.listener ?: return
                val request = viewHolder.binding.viewModel ?: return
                // The section's attribute tells the search presenter which attribute's selections
                // to clear.
                val attribute = request.section.attribute
                val listener = action as ChoiceListener
                (FragmentUtils.findCallback(listener.fragment, AttributeSelectionCallback::class) as AttributeSelectionCallback?)?.let {
                    (it.host.presenter as SearchWorkspacePresenter).onAction(OnClearSelectedAttributes(attribute))
                }
            }

            11 -> {
                // The room row's action view (cell_search_room): its room's info.
                val viewHolder3 = target as SearchRoomViewHolder
                // A holder with no bound cell ignores the click; otherwise the room and
                // model.searchable are passed together.
                val model = viewHolder3.cell ?: return
                viewHolder3.listener?.onRoomInfoClicked(model.room, model.searchable)
            }

            12 -> {
                val viewHolder = target as ChoiceViewHolder
                val action = viewHolder.listener ?: return
                val request = viewHolder.viewBinding.viewModel ?: return
                // Same toggle as kind 4, but sent as OnAttributesSelected through
                // AttributeSelectionCallback: a choice showing selected sends false.
                val value = !request.selected
                val requestCode = request.choice
                (FragmentUtils.findCallback(action.fragment, AttributeSelectionCallback::class) as AttributeSelectionCallback?)?.let { presenter ->
                    (presenter.host.presenter as SearchWorkspacePresenter).onAction(
                        OnAttributesSelected(requestCode, value)
                    )
                }
            }

            13 -> {
                val viewHolder = target as ReserveDeskViewHolder
                val action = viewHolder.listener ?: return
                val item = viewHolder.binding.itemStateModel ?: return
                // The bound item's desk goes to onDeskClicked of the SoldeRixCallbacks found from
                // the listener's `this$0`.
                val requestCode = item.desk
                (FragmentUtils.findCallback(action.`this$0`, SoldeRixCallbacks::class) as SoldeRixCallbacks?)?.let {
                    it.onDeskClicked(requestCode)
                }
            }

            // getDeclaredMethod searches only MaterialCalendar itself and the call takes no
            // arguments; a missing method throws NoSuchMethodException.
            15 -> {
                // toggleVisibleSelector is package-private in the library.
                MaterialCalendar::class.java.getDeclaredMethod("toggleVisibleSelector").apply { isAccessible = true }.invoke(target)
            }

            16 -> {
                // setUpdateSuspended(true) here and setUpdateSuspended(false) below bracket the
                // item action and the checked-item change.
                val viewHolder1 = view as NavigationMenuItemView
                (target as NavigationMenuPresenter).setUpdateSuspended(true)
                val clickedItem = viewHolder1.itemData
                val viewHolder = target as NavigationMenuPresenter
                // The presenter's menu is package-private in the library.
                val menu = NavigationMenuPresenter::class.java.getDeclaredField("menu").apply { isAccessible = true }.get(viewHolder) as MenuBuilder
                // performItemAction with flags 0 runs the item through the menu and this
                // presenter; its result decides whether the item is checked.
                val success = menu.performItemAction(clickedItem, viewHolder, 0)
                // Example: a checkable item whose action succeeds becomes the checked item and the
                // menu view is refreshed; a non-checkable item, a null item or a failed action
                // changes neither.
                val shouldUpdate = if (clickedItem != null && clickedItem.isCheckable && success) {
                    (target as NavigationMenuPresenter).setCheckedItem(clickedItem)
                    true
                } else {
                    false
                }
                val parent = target as NavigationMenuPresenter
                parent.setUpdateSuspended(false)

                // The refresh runs only after updates are resumed.
                if (shouldUpdate) {
                    parent.updateMenuView(false)
                }
            }

            17 -> {
                val menuItem = (view as NavigationBarItemView).itemData
                (target as NavigationBarMenuView).let {
                    // When performItemAction returns false, the item is marked checked here
                    // instead.
                    // Its menu and presenter are private in the library.
                    val fields = NavigationBarMenuView::class.java.run { listOf(getDeclaredField("menu"), getDeclaredField("presenter")) }.onEach { f -> f.isAccessible = true }
                    // fields keeps listOf order, so index 0 is the menu and index 1 the presenter.
                    if (!(fields[0].get(it) as MenuBuilder).performItemAction(menuItem, fields[1].get(it) as MenuPresenter, 0)) menuItem?.setChecked(true)
                }
            }
            else -> {
                (target as MaterialCalendarView).let {
                    // Every kind without its own branch, such as 1, 3 or 14, lands here and needs
                    // a MaterialCalendarView as target.
                    val nextArrow: ImageView = it.t0
                    val previousArrow = it.f0
                    val pager: ViewPager = it.u0
                    // A click on t0 moves the pager one page forward and a click on f0 one page
                    // back, both animated; any other view is ignored.
                    when (view) {
                        nextArrow -> {
                            // Example: from currentItem 3 the pager is asked for page 4.
                            val nextPosition = pager.currentItem + 1
                            pager.setCurrentItem(nextPosition, true)
                        }

                        previousArrow -> {
                            val previousPosition = pager.currentItem - 1
                            pager.setCurrentItem(previousPosition, true)
                        }
                    }
                }
            }
        }
    }
}
