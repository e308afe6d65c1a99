/*
 * Turns calendar clicks into updates on whichever host fragment FragmentUtils finds for the
 * calendar by CalendarFragmentKey. A host id of 0 means a FragmentFindColleague: there
 * toggleDateSlot edits the newest CalendarViewState on its presenter's view stack in place and
 * renders it, while the morning and evening calls do nothing. Any other id means a
 * FragmentSearchWorkspace, whose presenter receives an OnCalendarSlotClicked action. The boolean
 * results of bookMorning and bookEvening report whether an action was dispatched.
 */
package com.ixrania.deskbooking.application.main

import app.cells.CalendarDateListener
import app.cells.base.CellCallback
import app.model.LocalDateSlot
import app.ui.state.OnCalendarSlotClicked
import utils.FragmentUtils
import com.ixrania.condeco.domain.model.BookingType
import org.threeten.bp.LocalDate

class CalendarSlotHandler(val calendar: FragmentCalendar) : CalendarDateListener,
    CellCallback {


    /**
     * Returns true only after dispatching a Morning slot for the date to a non-zero host. If no
     * key is found, or the host id is 0, it returns false with no side effect.
     */
    override fun bookMorning(date: LocalDate, selected: Boolean): Boolean {
        val result = when (val key = FragmentUtils.findByType(calendar, CalendarFragmentKey::class)) {
            is CalendarFragmentKey -> {
                // Any CalendarFragmentKey that is not a CalendarFragmentKeyImpl throws
                // ClassCastException here, and the same holds for the fragment and presenter casts
                // below.
                val host = key as CalendarFragmentKeyImpl
                when (host.id) {
                    0 -> false
                    else -> {
                        val fragmentSearchWorkspace = host.fragment as FragmentSearchWorkspace
                        val actionSink = fragmentSearchWorkspace.presenterProvider.get()
                        (actionSink as SearchWorkspacePresenter).dispatch(
                            OnCalendarSlotClicked(
                                LocalDateSlot(date, BookingType.Morning),
                                selected = selected
                            )
                        )
                        true
                    }
                }
            }
            else -> false
        }
        return result
    }

    /**
     * With no key found nothing happens; unlike the book methods, this one handles host 0 itself.
     */
    override fun toggleDateSlot(localDateSlot: LocalDateSlot, selected: Boolean) {
        when (val key = FragmentUtils.findByType(calendar, CalendarFragmentKey::class)) {
            is CalendarFragmentKey -> {
                val host = key as CalendarFragmentKeyImpl
                when (host.id) {
                    0 -> {
                        val fragmentFindColleague = host.fragment as FragmentFindColleague
                        val presenter =
                            fragmentFindColleague.presenter as AndroidFindColleaguePresenter
                        // Only the date is used on this path, so the slot's booking type does not
                        // affect the selection.
                        val date = localDateSlot.date
                        val stack = presenter.viewStack
                        // Most recent calendar state on the view-state stack, with its index
                        var found: Pair<Int, CalendarViewState>? = null
                        if (!stack.isEmpty()) {
                            // indexOfLast picks the most recently pushed calendar state; with
                            // none, found stays null and the click is ignored.
                            val index = stack.indexOfLast { it is CalendarViewState }
                            if (index >= 0) {
                                found = Pair(index, stack[index] as CalendarViewState)
                            }
                        }
                        if (found != null) {
                            val (index, calendarState) = found
                            // A selected date was already chosen, so the click removes it.
                            // Example: with selection {A, B}, clicking the selected B stores {A}
                            // at the same index and renders it. An empty selection skips both
                            // steps.
                            if (selected) {
                                if (!calendarState.selectedDates.isEmpty()) {
                                    stack[index] = calendarState.copy(selectedDates = calendarState.selectedDates - date)
                                    presenter.renderState(stack[index])
                                }
                            } else {
                                // The state takes the grown selection in its slot and is shown
                                // again.
                                stack[index] = calendarState.copy(selectedDates = calendarState.selectedDates + date)
                                presenter.renderState(stack[index])
                            }
                        }
                    }
                    else -> {
                        // Other hosts forward the slot unchanged; selected follows the current
                        // selection.
                        val fragmentSearchWorkspace = host.fragment as FragmentSearchWorkspace
                        val actionSink = fragmentSearchWorkspace.presenterProvider.get()
                        (actionSink as SearchWorkspacePresenter).dispatch(
                            OnCalendarSlotClicked(
                                localDateSlot,
                                selected = selected
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Same as bookMorning, but wraps the date in an Evening slot.
     */
    override fun bookEvening(date: LocalDate, selected: Boolean): Boolean {
        val result = when (val key = FragmentUtils.findByType(calendar, CalendarFragmentKey::class)) {
            is CalendarFragmentKey -> {
                val host = key as CalendarFragmentKeyImpl
                when (host.id) {
                    0 -> false
                    else -> {
                        val fragmentSearchWorkspace = host.fragment as FragmentSearchWorkspace
                        val actionSink = fragmentSearchWorkspace.presenterProvider.get()
                        (actionSink as SearchWorkspacePresenter).dispatch(
                            OnCalendarSlotClicked(
                                LocalDateSlot(date, BookingType.Evening),
                                selected = selected
                            )
                        )
                        true
                    }
                }
            }
            else -> false
        }
        return result
    }


}
