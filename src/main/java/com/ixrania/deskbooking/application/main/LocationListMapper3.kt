/*
 * Sorts a list of possibly null locations with CommonUtils.sortedWithComparator and casts the
 * result back to a list, which throws if the helper returns anything else.
 */
package com.ixrania.deskbooking.application.main

import app.support.CommonUtils
import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.functions.Function

object LocationListMapper3 : Function<List<Location?>, List<Location?>> {

    override fun apply(locations: List<Location?>): List<Location?> {
        return CommonUtils.sortedWithComparator(24, locations) as List<Location?>
    }
}
