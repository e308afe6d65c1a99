/*
 * Returns a new list sorted by ItemComparator(4) and leaves the input list unchanged.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

object LocationSortMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return (t as List<Any>).sortedWith(ItemComparator(4))
    }
}
