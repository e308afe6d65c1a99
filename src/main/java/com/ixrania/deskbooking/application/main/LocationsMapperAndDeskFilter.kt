/*
 * One class fills two Rx roles: as a Function it passes a location list to
 * CommonUtils.mapIterable, and as a Predicate it filters screen states. The companion keeps one
 * instance per role.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.model.WorkSpaceType
import app.model.Location2
import app.ui.state.Options
import app.ui.state.ScreenState
import app.support.CommonUtils
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class LocationsMapperAndDeskFilter : Function<List<Location2>, Any>,
    Predicate<ScreenState> {
        companion object {
            val LOCATIONS_MAPPER = LocationsMapperAndDeskFilter()
            val DESK_FILTER = LocationsMapperAndDeskFilter()
        }
    override fun apply(locations: List<Location2>): Any {
        return CommonUtils.mapIterable(16, locations)
    }

    override fun test(state: ScreenState): Boolean {
        // Only an Options state with Desk selected and no search running passes; any other
        // ScreenState subtype gives false.
        return state is Options && state.selectedBookingType == WorkSpaceType.Desk && !state.isSearching
    }
}
