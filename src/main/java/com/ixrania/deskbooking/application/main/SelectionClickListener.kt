/*
 * Turns a click into a presenter event chosen by the integer action code: 0 finds desks, 1 books
 * the best available, 2 opens group selection, and any other value opens floor selection. Every
 * branch looks up a CalendarFragmentKey listener for the calendar fragment through
 * FragmentUtils.findListener and casts it to CalendarStateHolder. It dispatches only when the
 * holder's id is not 0. The holder's fragment is cast to FragmentSearchWorkspace, and the result
 * of s.a() on it is cast to SearchWorkspacePresenter, which receives the event. Only code 0 reads
 * the calendar's data, to choose between team and individual desk search.
 */
package com.ixrania.deskbooking.application.main

import android.view.View
import app.ui.state.OnBookBestAvailableAction
import app.ui.state.OnFindDesksClicked
import app.ui.state.OnFindDesksForTeamsClicked as OnFindTeamDesksAction
import app.ui.state.OnFloorSelection
import app.ui.state.OnGroupSelection
import utils.FragmentUtils

/**
 * The action code is fixed per instance, so each listener keeps one branch for its whole lifetime.
 */
class SelectionClickListener(
    private val calendar: FragmentCalendar,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // A null lookup result makes the click a no-op, and the same holds in every
                // branch.
                val key = FragmentUtils.findListener(
                    calendar,
                    CalendarFragmentKey::class
                ) as CalendarFragmentKey?
                if (key != null) {
                    val data = calendar.calendarData
                    var z = false
                    if (data != null) {
                        val teamRecords = data.teamRecords
                        if (teamRecords != null) {
                            // isEmpty().xor(true) negates isEmpty: 2 team records give false xor
                            // true = true, and an empty list gives true xor true = false. Null
                            // data or null records leave z false.
                            z = teamRecords.isEmpty().xor(true)
                        }
                    }

                    // Unchecked cast: a key that is not a CalendarStateHolder throws
                    // ClassCastException.
                    val holder = key as CalendarStateHolder
                    when (holder.id) {
                        // An id of 0 dispatches nothing.
                        0 -> {
                        }
                        else -> {
                            val fragment = holder.fragment
                            // A true z sends the team search event, and otherwise the plain
                            // find-desks event is sent.
                            if (z) {
                                val index =
                                    (fragment as FragmentSearchWorkspace).s.a()
                                (index as SearchWorkspacePresenter).dispatch(OnFindTeamDesksAction.INSTANCE)
                            } else {
                                val index =
                                    (fragment as FragmentSearchWorkspace).s.a()
                                (index as SearchWorkspacePresenter).dispatch(OnFindDesksClicked.INSTANCE)
                            }
                        }
                    }
                }
            }
            1 -> {
                val key = FragmentUtils.findListener(
                    calendar,
                    CalendarFragmentKey::class
                ) as CalendarFragmentKey?
                if (key != null) {
                    val holder = key as CalendarStateHolder
                    when (holder.id) {
                        0 -> {
                        }
                        else -> {
                            val index =
                                (holder.fragment as FragmentSearchWorkspace).s.a() as SearchWorkspacePresenter
                            index.dispatch(OnBookBestAvailableAction.instance)
                        }
                    }
                }
            }
            2 -> {
                val key = FragmentUtils.findListener(
                    calendar,
                    CalendarFragmentKey::class
                ) as CalendarFragmentKey?
                if (key != null) {
                    val holder = key as CalendarStateHolder
                    when (holder.id) {
                        0 -> {
                        }
                        else -> {
                            val index =
                                (holder.fragment as FragmentSearchWorkspace).s.a() as SearchWorkspacePresenter
                            index.dispatch(OnGroupSelection.INSTANCE)
                        }
                    }
                }
            }
            else -> {
                val key = FragmentUtils.findListener(
                    calendar,
                    CalendarFragmentKey::class
                ) as CalendarFragmentKey?
                if (key != null) {
                    val holder = key as CalendarStateHolder
                    when (holder.id) {
                        0 -> {
                        }
                        else -> {
                            val index =
                                (holder.fragment as FragmentSearchWorkspace).s.a() as SearchWorkspacePresenter
                            index.dispatch(OnFloorSelection.INSTANCE)
                        }
                    }
                }
            }
        }
    }
}
