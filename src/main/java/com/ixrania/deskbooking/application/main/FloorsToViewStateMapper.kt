/*
 * Turns a list of floors into a room preselection option whose first two arguments are null and
 * whose floor collection is the list sorted through a CommonUtils helper.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.functions.Function
import app.ui.state.PreSelectRoomOption
import app.support.CommonUtils

object FloorsToViewStateMapper : Function<List<Floor>, PreSelectRoomOption> {
    override fun apply(floors: List<Floor>): PreSelectRoomOption {
        return PreSelectRoomOption(null, null,
            CommonUtils.sortedWithComparator(27, floors) as Collection<Floor>, 15)
    }
}
