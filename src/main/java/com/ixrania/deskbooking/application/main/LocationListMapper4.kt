/*
 * Rx mapper that returns the locations ordered by CommonUtils.sortedWithComparator with selector
 * 25, cast back to List.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.functions.Function
import app.support.CommonUtils

object LocationListMapper4 : Function<List<Location>, List<Location>> {

    override fun apply(locations: List<Location>) = CommonUtils.sortedWithComparator(25, locations) as List<Location>
}
