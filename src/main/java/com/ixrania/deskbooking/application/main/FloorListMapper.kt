/*
 * Returns the floor list sorted through CommonUtils.sortedWithComparator, called with 21 as its
 * first argument.
 */
package com.ixrania.deskbooking.application.main

import app.support.CommonUtils
import io.reactivex.rxjava3.functions.Function

object FloorListMapper : Function<List<*>, List<*>> {
    @Throws(Throwable::class)
    override fun apply(floors: List<*>): List<*> {
        return CommonUtils.sortedWithComparator(21, floors)
    }
}
