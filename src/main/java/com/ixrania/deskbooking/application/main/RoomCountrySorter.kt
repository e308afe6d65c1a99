/*
 * Puts room countries, sorted with ItemComparator(1), into the second slot of a pair whose first
 * slot is always empty.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.Pair

internal class RoomCountrySorter {
    companion object {
        val instance = Function { roomCountries: List<Any> ->
            Pair(
                emptyList<Any>(), roomCountries.sortedWith(ItemComparator(1))
            )
        }
    }
}
