package com.ixrania.deskbooking.application.main

import androidx.fragment.app.Fragment

/**
 * What the calendar screen (FragmentCalendar) looks up among its hosts: the host screen and its
 * kind, 0 for find colleague (FragmentFindColleague), any other for the workspace search
 * (FragmentSearchWorkspace).
 */
interface CalendarFragmentKey

/** The calendar's host: type is the host kind, fragment the host screen. */
class CalendarCallback(val type: Int, val fragment: Fragment) : CalendarFragmentKey {
    val id: Int get() = type
}

/** The calendar's host key under the names its slot and selection listeners cast it to. */
typealias CalendarFragmentKeyImpl = CalendarCallback
typealias CalendarStateHolder = CalendarCallback
