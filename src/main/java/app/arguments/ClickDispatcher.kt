/*
 * Routes click events from many screens through one View.OnClickListener: the integer action picks
 * a branch, and that branch casts target to the type it expects. Most branches find a presenter or
 * listener next to the clicked view and pass the click on as a presenter action, a navigation
 * change or a listener callback. Other branches change the view directly, such as showing the
 * keyboard, toggling a cell, clearing an input or showing or hiding a password. Each instance is
 * built with a fixed target and action, so the pair chosen at construction decides what one click
 * does.
 */
package app.arguments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView

import app.databinding.IconTextBinding2
import app.databinding.ListScreenBinding
import app.cells.CellWeekAllDay
import app.listeners.choice.CheckedListener
import app.listeners.choice.SingleChoiceListener
import app.booking.model.DayCellViewHolder
import dialogue.DialogueHost
import utils.FragmentFinder
import schedulers.MainScheduler
import schedulers.IoScheduler
import app.search.BookingCreatedDialogueListener
import app.search.CreateBookingCallback as PresenterConsumer
import app.search.CreateBookingPresenter as SearchPresenter
import app.search.SearchResultViewState as SearchViewState
import app.search.SortByPreferenceUpdater as SortResults
import app.search.FilterResultConsumer as ViewStateConsumer
import app.ui.state.BookingPresenter
import app.ui.state.OnAddTeamMemberOperationAction
import app.ui.state.OnClearRecentColleagueAction
import app.nortevex.confirmation.NorteVexChoice
import app.nortevex.confirmation.NorteVexConfirmationPresenter
import app.colleagues.CreateTeamsPresenter
import textinput.ActionRunner
import textinput.ClearableInput
import textinput.PasswordField
import utils.FragmentUtils

import com.ixrania.condeco.application.dialogue.FragmentButtonsChoiceDialogue
import com.ixrania.condeco.domain.BookingFor
import com.ixrania.condeco.domain.Model.SortBy
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.desk.FragmentConfirmation
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.BookingConfirmationViewState
import com.ixrania.deskbooking.application.main.BookingsViewState
import com.ixrania.deskbooking.application.main.AndroidMainPresenter.TodayViewState
import com.ixrania.deskbooking.application.main.BookingsListHolder
import com.ixrania.deskbooking.application.main.CalendarSlotHandler
import com.ixrania.deskbooking.application.main.ColleagueBookingHolder
import com.ixrania.deskbooking.application.main.FragmentBookings
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.application.main.FragmentFindColleague
import com.ixrania.deskbooking.application.main.FragmentFindColleagueToBookFor
import com.ixrania.deskbooking.application.main.FragmentNoBookings
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.main.MainActivityNavigator2
import com.ixrania.deskbooking.application.main.RoomBookingViewHolder
import com.ixrania.deskbooking.application.main.SearchWorkspacePresenter
import com.ixrania.deskbooking.application.nortevex.FragmentNorteVexConfirmation
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import com.ixrania.deskbooking.fragments.FragmentChoice
import com.ixrania.deskbooking.fragments.FragmentSelector
import com.ixrania.deskbooking.fragments.FragmentSingleChoice
import com.google.android.material.datepicker.MaterialDatePicker

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import sdk.pendo.io.i1.m_2

/**
 * Holds the object a click acts on and the branch number that handles it. target is cast with an
 * unchecked `as`, so pairing an action with a target of another type throws ClassCastException
 * when the view is clicked, not when the listener is made.
 */
class ClickDispatcher(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val dialog = target as FragmentButtonsChoiceDialogue
                // The dialogue needs its arguments Bundle to read caller arguments; without one,
                // the click throws instead of dismissing.
                val arguments = dialog.arguments
                    ?: throw IllegalStateException("Create instance using one of the newInstance methods")

                // Bundle given as callerArgs
                val bundle = run {
                    var a: Parcelable? = null
                    // Any exception while reading leaves `a` null, so a dialogue opened without
                    // caller arguments still reaches the sort handling and the dismiss below.
                    try {
                        a = if (Build.VERSION.SDK_INT >= 33) {
                            m_2.b(arguments) as Parcelable?
                        } else {
                            // `as? Bundle` gives null when the stored Parcelable under
                            // "arg_caller_args" is some other type, rather than throwing.
                            arguments.getParcelable<Parcelable>("arg_caller_args") as? Bundle
                        }
                    } catch (ex: Exception) {
                        // no caller arguments passed, ignore
                    }
                    a as Bundle?
                }

                // A null tag becomes "" so the "sort_options" comparison below just fails and the
                // click only dismisses the dialogue.
                val callerTag = dialog.tag ?: ""

                // The parent fragment is listed before the activity as a candidate host; the
                // listener is then looked up on whichever host is returned.
                val dialogueHost = FragmentFinder.find(DialogueHost::class, listOf(dialog.parentFragment, dialog.activity)) as DialogueHost?

                dialogueHost?.let {
                    val listener = it.resolveByType(BookingCreatedDialogueListener::class) as BookingCreatedDialogueListener?
                    listener?.let { found ->
                        val id = v!!.id
                        // Only the sort options dialogue re-sorts results; with any other tag the
                        // click falls through to dismiss.
                        if (callerTag == "sort_options") {
                            // For example, a click on R.id.sortByNameDescending gives
                            // SortBy.NameDescending, and an id not listed here gives
                            // SortBy.Unspecified.
                            val sortBy = when (id) {
                                R.id.sortByBestMatch -> SortBy.BestMatch
                                R.id.sortByCapacityDescending -> SortBy.CapacityDescending
                                R.id.sortByCapacityAscending -> SortBy.CapacityAscending
                                R.id.sortByNameAscending -> SortBy.NameAscending
                                R.id.sortByNameDescending -> SortBy.NameDescending
                                else -> SortBy.Unspecified
                            }
                            val presenter = found.fragment.s.a() as SearchPresenter
                            val disposables = presenter.disposables
                            // With RxJava, adding to a disposed CompositeDisposable disposes the
                            // new observer at once, so no work is started once the presenter's
                            // subscriptions are cleared.
                            if (!disposables.isDisposed()) {
                                // If the presenter is not showing search results, there is nothing
                                // to re-sort and the click only dismisses.
                                val searchState = presenter.viewState as? SearchViewState
                                if (searchState != null) {
                                    // The sort choice is stored in a copy of the state, and that
                                    // copy is handed to the success consumer to be shown with the
                                    // sorted results.
                                    val newState = searchState.copy(sortBy = sortBy)
                                    // Re-sort the current results off the main thread, then show them with the new state
                                    val single = presenter.results.singleOrError()
                                    val sorted = single.map(SortResults(sortBy, 0)).subscribeOn(IoScheduler.instance)
                                    val observed = sorted.observeOn(MainScheduler.get())
                                    // ConsumerSingleObserver takes the success consumer first and
                                    // the error consumer second, so a failed sort goes to the
                                    // booking callback.
                                    val observer = ConsumerSingleObserver<Any>(ViewStateConsumer(presenter, newState, 1), PresenterConsumer(presenter, 19))
                                    observed.subscribe(observer)
                                    // Registering the observer with the presenter's disposables
                                    // lets the presenter cancel a sort still running when it
                                    // clears them.
                                    disposables.add(observer)
                                }
                            }
                        }
                    }
                }

                // Runs whether or not a host or listener was found, so the dialogue always closes
                // on a click in this branch.
                dialog.dismiss()
            }
            1 -> {
                val localBinding = target as ListScreenBinding
                // The label takes focus first because showSoftInput acts on the view that has
                // input focus.
                localBinding.navBar.label.requestFocus()
                val imm = v!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.let {
                    // SHOW_IMPLICIT asks for the keyboard without forcing it.
                    imm.showSoftInput(localBinding.navBar.label, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            2 -> {
                val dialog = target as FragmentConfirmation
                // The confirmation only changes navigation when a MainActivityNavigator2 is found
                // for it; otherwise the click does nothing.
                val mainActivity = FragmentUtils.findByType(dialog, MainActivityNavigator2::class) as MainActivityNavigator2?
                mainActivity?.let { ma ->
                    val tag = dialog.tag
                    val presenter = ma.activity.f.a() as AndroidMainPresenter
                    val currentStack = presenter.navigationStack

                    // The confirmation shown on top of the stack, if any
                    val currentNavigationStackItem: BookingConfirmationViewState? =
                        if (!currentStack.isEmpty() && currentStack.peek() is BookingConfirmationViewState) currentStack.peek() as BookingConfirmationViewState else null

                    // A room booking confirmation always returns to the bookings screen, whatever
                    // its hasToday flag says.
                    if (tag == "booking_room_confirmation") {
                        if (currentNavigationStackItem != null) {
                            // The confirmation's completion callback runs before its state is
                            // popped, while it is still the top of the stack.
                            currentNavigationStackItem.onComplete.onComplete()

                            // Remove top item (confirmation)
                            if (!currentStack.isEmpty() && currentStack.peek() is BookingConfirmationViewState) {
                                currentStack.pop()
                            }

                            // Peek at top item - might be missing if it was the first screen navigated to
                            val item = if (!currentStack.isEmpty() && currentStack.peek() is BookingsViewState) currentStack.peek() as BookingsViewState else null

                            // An existing BookingsViewState is shown again in place; a new one is
                            // pushed only when the stack has none on top.
                            if (item !== null) {
                                presenter.showViewState(item)
                            } else {
                                // Push new BookingsViewState
                                presenter.navigationStack.push(BookingsViewState())
                                // After the push, peek returns the state just pushed, so the new
                                // bookings state is the one shown.
                                presenter.showViewState(presenter.navigationStack.peek())
                            }
                        }
                    } else {
                        if (currentNavigationStackItem != null) {
                            currentNavigationStackItem.onComplete.onComplete()

                            // Remove top item (confirmation)
                            if (!currentStack.isEmpty() && currentStack.peek() is BookingConfirmationViewState) {
                                currentStack.pop()
                            }

                            // Desk confirmations go back to the today screen only when they have
                            // today and are not an alternate desk booking; all other cases go back
                            // to bookings.
                            if (currentNavigationStackItem.hasToday && !currentNavigationStackItem.isBookAlternateDesk) {
                                // Locate the most recent TodayViewState on the stack
                                val lastIndex = if (!(currentStack.isEmpty())) {
                                    // Walks the stack from its top toward its bottom. After
                                    // previous() returns an element, nextIndex() is that element's
                                    // index. For a stack of [Bookings, Today, X], X gives 2 and
                                    // Today gives 1, so index becomes 1.
                                    currentStack.listIterator(currentStack.size).let { iter ->
                                        var index = -1
                                        while (iter.hasPrevious()) {
                                            if (iter.previous() is TodayViewState) {
                                                index = iter.nextIndex()
                                                break
                                            }
                                        }
                                        // index stays -1 when no TodayViewState is found, which
                                        // yields null and leads to pushing a new one.
                                        if (index < 0) null else Pair(index, currentStack[index] as TodayViewState)
                                    }
                                } else {
                                    null
                                }

                                if (lastIndex !== null) {
                                    // The found state is shown but states above it stay on the
                                    // stack; only the confirmation was popped.
                                    presenter.showViewState(lastIndex.second)
                                } else {
                                    // Push new TodayViewState
                                    presenter.navigationStack.push(TodayViewState())
                                    presenter.showViewState(presenter.navigationStack.peek())
                                }
                            } else {
                                // Locate the most recent BookingsViewState on the stack
                                val lastIndex = if (!(currentStack.isEmpty())) {
                                    // The same backward search as above, this time for the most
                                    // recent BookingsViewState.
                                    currentStack.listIterator(currentStack.size).let { iter ->
                                        var index = -1
                                        while (iter.hasPrevious()) {
                                            if (iter.previous() is BookingsViewState) {
                                                index = iter.nextIndex()
                                                break
                                            }
                                        }
                                        if (index < 0) null else Pair(index, currentStack[index] as BookingsViewState)
                                    }
                                } else {
                                    null
                                }

                                if (lastIndex !== null) {
                                    presenter.showViewState(lastIndex.second)
                                } else {
                                    // Push new BookingsViewState
                                    presenter.navigationStack.push(BookingsViewState())
                                    presenter.showViewState(presenter.navigationStack.peek())
                                }
                            }
                        }
                    }
                }

            }
            3 -> {
                val dialog = target as FragmentBookingsList
                // With no BookingsListHolder found for the list, the click does nothing.
                val bookingHolder = FragmentUtils.findByType(dialog, BookingsListHolder::class) as BookingsListHolder?
                bookingHolder?.let { holder ->
                    val presenter = holder.holder.s.a() as BookingPresenter
                    // This button always books for the user, never for a colleague.
                    val bookingFor = BookingFor.Yourself
                    presenter.addBooking(bookingFor)
                }
            }
            4 -> {
                val dialog = target as FragmentFindColleagueToBookFor

                val bookingHolder = FragmentUtils.findByType(dialog, ColleagueBookingHolder::class) as ColleagueBookingHolder?
                if (bookingHolder !== null) {
                    val presenter = bookingHolder.holder.s.a() as SearchWorkspacePresenter
                    // The shared OnClearRecentColleagueAction instance is dispatched to clear the
                    // list of recent colleagues.
                    val action = OnClearRecentColleagueAction.instance
                    presenter.dispatch(action)
                }
            }

            5 -> {
                val dialog = target as FragmentNoBookings
                // Only the direct parent fragment is passed as a candidate, so the empty-bookings
                // view only acts when a FragmentBookings is found there.
                val parentFragment =
                    FragmentFinder.find(FragmentBookings::class, listOf(dialog.parentFragment)) as FragmentBookings?
                if (parentFragment != null) {
                    val presenter = parentFragment.s.a() as BookingPresenter
                    val bookingFor = BookingFor.Yourself
                    presenter.addBooking(bookingFor)
                }
            }

          6 -> {
                val dialog = target as MainActivity
                // The Colleague tab, shown, steps back through its own screens first, as the device's back does (BackPressCallback 1).
                val colleagueTab = dialog.supportFragmentManager.findFragmentByTag("find_colleague") as FragmentFindColleague?
                if (colleagueTab?.isHidden == false && colleagueTab.handleBackPressed()) return
                // Once the colleague tab has not handled the click, the fragment back stack is
                // cleared before the presenter moves to its previous screen.
                FragmentUtils.clearBackStack(dialog.supportFragmentManager, 0)
                val amp = (dialog.f.a() as AndroidMainPresenter)
                amp.showPreviousScreen()
            }
            7 -> {
                val dialog = target as RoomBookingViewHolder
                dialog.selectedItem?.let { item ->
                    if (dialog.bindingAdapterPosition != RecyclerView.NO_POSITION && !item.selected) {
                        dialog.onItemClick?.invoke(dialog.bindingAdapterPosition)
                    }
                }
            }
            8 -> {
                val dialog = target as DayCellViewHolder
                // The binding must be an IconTextBinding2; a null itemState, like an inactive day,
                // ignores the click.
                val calendarDayItem = (dialog.binding as IconTextBinding2).itemState

                if (calendarDayItem != null && calendarDayItem.isActive) {
                    val calendarPresenter = dialog.callback as CalendarSlotHandler?
                    val listener = calendarDayItem.clickListener

                    if (calendarPresenter != null) {
                        val enabled = calendarDayItem.enabled
                        val select = calendarDayItem.localDateSlot
                        // The date slot is toggled with the day's current selected flag in both
                        // cases; only an enabled day also forwards the click to the day's own
                        // listener.
                        if (enabled) {
                            calendarPresenter.toggleDateSlot(select, calendarDayItem.selected)
                            listener.onClick(v)
                        } else {
                            calendarPresenter.toggleDateSlot(select, calendarDayItem.selected)
                        }
                    } else {
                        // Without a CalendarSlotHandler callback, the day's own listener is the
                        // only handler.
                        listener.onClick(v)
                    }
                }

            }

            9 -> {
                val dialog = target as CellWeekAllDay
                // A disabled cell ignores clicks; otherwise the cell's selected flag flips and the
                // view's selected state is set to match, so the two stay in step.
                if (v!!.isEnabled) {
                    dialog.selected = !dialog.selected
                    v.isSelected = dialog.selected
                }
            }

            10 -> {
                val dialog = target as FragmentNorteVexConfirmation

                // Each click sends the shared NorteVexChoice instance to the confirmation
                // presenter.
                val presenter = dialog.s.a() as NorteVexConfirmationPresenter

                val action = NorteVexChoice.instance

                presenter.dispatch(action)

            }

            11 -> {
                val dialog = target as FragmentCreateTeams

                // Each click sends the shared OnAddTeamMemberOperationAction instance to the team
                // creation presenter.
                val presenter = dialog.s.a() as CreateTeamsPresenter

                val action = OnAddTeamMemberOperationAction.instance

                presenter.dispatch(action)

            }

            12 -> {
                val dialog = target as FragmentChoice

                // Host lookup uses the same parent-fragment-then-activity candidates as the button
                // choice dialogue.
                val dialogueHost = FragmentFinder.find(DialogueHost::class, listOf(dialog.parentFragment, dialog.activity)) as DialogueHost?

                val listener = dialogueHost?.resolveByType(CheckedListener::class) as CheckedListener?
                listener?.onDismissed()

                // The dialogue closes after the listener hears of the dismissal, and it closes
                // even when no host or listener is found.
                dialog.dismiss()
            }

            13 -> {
                // The click closes the selector dialogue.
                val dialog = target as FragmentSelector

                val dialogueHost = FragmentFinder.find(DialogueHost::class, listOf(dialog.parentFragment, dialog.activity)) as DialogueHost?
                val navigator = dialogueHost?.resolveByType(MainActivityNavigator2::class) as MainActivityNavigator2?

                dialog.dismiss()

            }
            14 -> {
                val dialog = target as FragmentSingleChoice

                // The listener is told a choice was made before the dialogue closes; with no
                // listener the click only dismisses.
                val dialogueHost = FragmentFinder.find(DialogueHost::class, listOf(dialog.parentFragment, dialog.activity)) as DialogueHost?
                val listener = dialogueHost?.resolveByType(SingleChoiceListener::class) as SingleChoiceListener?
                listener?.onChoiceSelected()

                dialog.dismiss()

            }

            15 -> {
                val dialog = target as MaterialDatePicker<*>
                dialog.selection
                throw NullPointerException()

            }

            16 -> {
                val dialog = target as ClearableInput
                dialog.editText?.let { editText ->
                    editText.text?.clear()
                    dialog.notifyChanged()
                }

            }

            17 -> {
                val dialog = target as ActionRunner
                // The click only runs the runner's action.
                dialog.runAction()
            }

            else -> {
                val dialog = target as PasswordField
                dialog.textView?.let { view ->
                    // Toggle between showing and hiding the password, keeping the cursor position
                    val selection = view.selectionEnd
                    // Removing PasswordTransformationMethod shows the plain text; setting the
                    // shared instance masks it again.
                    if (view.transformationMethod is PasswordTransformationMethod) {
                        view.transformationMethod = null
                    } else {
                        view.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    if (selection >= 0) {
                        view.setSelection(selection)
                    }

                    // The icon is updated after the transformation changes, so it matches whether
                    // the password is now shown or hidden.
                    dialog.updateIcon()
                }

            }

        }
    }
}
