/*
 * Handles a date tap on the bookings screen. It toggles the team date on the newest
 * BookingsViewState in the presenter's view-state stack, stores the copy at the same index, and
 * renders it.
 */
package com.ixrania.deskbooking.application.main

import app.cells.BookingActionListener

class BookingsDateListener(
        private val bookingsFragment: FragmentBookings
) : BookingActionListener {

    override fun onDateSelected(
            date: String
    ) { with(bookingsFragment) {
            // forward action to presenter

            with(
                    presenterHolder.get()
                            as BookingsPresenter
            ) {
                // replace the last bookings state, if there is one

                var tuple: Pair<Int, BookingsViewState>? = null

                if (viewStateStack.isNotEmpty()) {

                    // Starting the iterator at size makes previous() walk from the newest entry
                    // backwards.
                    val iterator = viewStateStack.listIterator(viewStateStack.size)

                    var lastIndex = -1

                    while (iterator.hasPrevious()) {

                        if (iterator.previous() is BookingsViewState) {

                            // Right after previous() returns the element at index i, nextIndex()
                            // is i. So for a stack [A, B (bookings state), C], the walk passes C
                            // and stops at B with lastIndex 1.
                            lastIndex = iterator.nextIndex()

                            break
                        }
                    }

                    tuple = if (lastIndex >= 0) {

                        lastIndex to (viewStateStack[lastIndex] as BookingsViewState)
                    } else null
                }

                // With no BookingsViewState in the stack, nothing is changed or rendered.
                if (tuple != null) {
                    val (index, state) = tuple
                    viewStateStack[index] =
                            state.copy(
                                    teamDateSelected = if(state.teamDateSelected == date) "" else date
                            )
                    renderState(viewStateStack[index])
                }
            }
        }
    }
}
