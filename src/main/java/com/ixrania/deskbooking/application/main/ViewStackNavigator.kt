/*
 * Clears finished booking result screens from the presenter's navigation stack, then routes to a
 * tab by calling the presenter. The stack is read through the activity's actor, which must hold an
 * AndroidMainPresenter or the cast throws. Result states are removed from the top in a fixed
 * order, and each one's subject is completed before it is popped. The tab index then selects a
 * presenter call. What index 3 does, and whether index 4 does anything, depends on the past,
 * current-week and recurring flags.
 */
package com.ixrania.deskbooking.application.main

import java.util.Date

class ViewStackNavigator(val activity: MainActivity) {
    fun navigate(
        tabItem: Int,
        relativeDay: Date,
        isRecurringBooking: Boolean,
        isDayInPast: Boolean,
        inCurrentWeek: Boolean
    ) {

        // This is the presenter's navigation stack, and every peek and pop below changes it
        // directly.
        val actorIndicated = activity.let {
            it.actor.get().let {
                val indexed = it as AndroidMainPresenter
                indexed.navigationStack
            }
        }

        // Only the top is inspected, so a room result with another state above it stays in place.
        val bookRoomResultViewState: BookRoomResultViewState? =
            if (!actorIndicated.isEmpty() && actorIndicated.peek() is BookRoomResultViewState) {
                actorIndicated.peek() as BookRoomResultViewState
            } else {
                null
            }
        if (bookRoomResultViewState != null) {
            bookRoomResultViewState.roomBooked.onComplete()
            // The repeated check means the pop happens only if the top is still of that type after
            // onComplete returns.
            if (!actorIndicated.isEmpty() && actorIndicated.peek() is BookRoomResultViewState) {
                actorIndicated.pop()
            }
        }
        // A self-certification state has no subject to complete and is simply popped when on top,
        // so order matters. With a top-down stack of room result, self-cert, desk result, all
        // three are removed. With room result, desk result, self-cert, the self-cert stays,
        // because it is checked before the desk result is popped.
        if (!actorIndicated.isEmpty() && actorIndicated.peek() is SelfCertificationMainViewState) {
            actorIndicated.pop()
        }
        val bookDeskSearchResultViewState: BookDeskSearchResultViewState? =
            if (!actorIndicated.isEmpty() && actorIndicated.peek() is BookDeskSearchResultViewState) {
                actorIndicated.peek() as BookDeskSearchResultViewState
            } else {
                null
            }
        if (bookDeskSearchResultViewState != null) {
            bookDeskSearchResultViewState.deskBooked.onComplete()
            if (!actorIndicated.isEmpty() && actorIndicated.peek() is BookDeskSearchResultViewState) {
                actorIndicated.pop()
            }
        }


        val bookDeskNearByColleagueViewState: BookDeskNearByColleagueViewState? =
            if (!actorIndicated.isEmpty() && actorIndicated.peek() is BookDeskNearByColleagueViewState) {
                actorIndicated.peek() as BookDeskNearByColleagueViewState
            } else {
                null
            }
        if (bookDeskNearByColleagueViewState != null) {
            bookDeskNearByColleagueViewState.deskBooked.onComplete()
            if (!actorIndicated.isEmpty() && actorIndicated.peek() is BookDeskNearByColleagueViewState) {
                actorIndicated.pop()
            }
        }

        val actor = activity.actor

        // The branches differ only in tabs 3 and 4. Past days outside the current week that are
        // not recurring close the floor plan on 3 and ignore 4. Other past days and recurring
        // bookings refresh on 3 and close on 4. All remaining cases close on 3 and ignore 4.
        if (isDayInPast) {
            if (!inCurrentWeek && !isRecurringBooking) {
                // Tab indexes outside the handled range fall through to else and do nothing,
                // though the stack has already been trimmed.
                when (tabItem) {
                    0 -> {
                        actor.let {
                            (it.get() as AndroidMainPresenter).showToday()
                        }
                    }
                    1 -> actor.let {
                        (it.get() as AndroidMainPresenter).showBookings()
                    }
                    2 -> actor.let {
                        (it.get() as AndroidMainPresenter).openNewBookings(relativeDay)
                    }
                    3 -> actor.let {
                        (it.get() as AndroidMainPresenter).closeFloorPlan()
                    }
                    else -> Unit
                }
            } else {
                when (tabItem) {
                    0 -> {
                        actor.let { presenter ->
                            presenter.get() as AndroidMainPresenter
                        }.showToday()
                    }
                    1 -> {
                        actor.let { bookingsViewed ->
                            bookingsViewed.get() as AndroidMainPresenter
                        }.showBookings()
                    }
                    2 -> {
                        actor.let {
                            (it.get() as AndroidMainPresenter).openNewBookings(relativeDay)
                        }
                    }
                    // e.g. tab 3 on a past day in the current week calls closeFloorPlanAndRefresh,
                    // while tab 3 on a day not in the past and not recurring calls closeFloorPlan.
                    3 -> {
                        actor.let {
                            (it.get() as AndroidMainPresenter).closeFloorPlanAndRefresh()
                        }
                    }
                    4 -> {
                        actor.let {
                            (it.get() as AndroidMainPresenter).closeFloorPlan()
                        }
                    }
                    else -> Unit
                }
            }
        } else if (isRecurringBooking) {
            // inCurrentWeek is not read here; for days not in the past only the recurring flag
            // picks the branch.
            when (tabItem) {
                0 -> {
                    actor.let {
                        (it.get() as AndroidMainPresenter).showToday()
                    }
                }
                1 -> {
                    actor.let {
                        (it.get() as AndroidMainPresenter).showBookings()
                    }
                }
                2 -> {
                    actor.let {
                        (it.get() as AndroidMainPresenter).openNewBookings(relativeDay)
                    }
                }
                3 -> {
                    actor.let {
                        (it.get() as AndroidMainPresenter).closeFloorPlanAndRefresh()
                    }
                }
                4 -> {
                    actor.let {
                        (it.get() as AndroidMainPresenter).closeFloorPlan()
                    }
                }
                else -> Unit
            }
        } else {
            when (tabItem) {
                0 -> {
                    actor.let {
                        (it.get() as AndroidMainPresenter).showToday()
                    }
                }
                1 -> {
                    actor.let {
                        (it.get() as AndroidMainPresenter).showBookings()
                    }
                }
                2 -> {
                    actor.let {
                        (it.get() as AndroidMainPresenter).openNewBookings(relativeDay)
                    }
                }
                3 -> {
                    actor.let {
                        (it.get() as AndroidMainPresenter).closeFloorPlan()
                    }
                }
                else -> Unit
            }
        }
    }
}
