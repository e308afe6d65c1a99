/*
 * Sorts room item lists inside an Rx chain by passing them to CommonUtils.sortedWithComparator
 * with the fixed argument 23.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.support.CommonUtils

object LocationListMapper2 : Function<List<RoomItem>, List<RoomItem>> {
    override fun apply(locations: List<RoomItem>): List<RoomItem> =
        CommonUtils.sortedWithComparator(23, locations)
}
