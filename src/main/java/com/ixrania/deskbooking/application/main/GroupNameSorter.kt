/*
 * Sorts groups with a SortComparator built on case-insensitive string order, returning a new list.
 */
package com.ixrania.deskbooking.application.main

import app.ui.listeners.SortComparator
import io.reactivex.rxjava3.functions.Function

internal class GroupNameSorter {
    companion object {
        val instance = Function { groups: List<Any> ->
            groups.sortedWith(SortComparator(String.CASE_INSENSITIVE_ORDER, 1))
        }
    }
}
