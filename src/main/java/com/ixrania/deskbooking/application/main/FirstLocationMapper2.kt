/*
 * An RxJava Function that maps a list of locations to its first entry, through one shared
 * instance. An empty list throws IndexOutOfBoundsException.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.functions.Function

class FirstLocationMapper2 : Function<List<Location>, Location> {
    override fun apply(locations: List<Location>): Location {
        return locations[0]
    }

    companion object {
        val instance = FirstLocationMapper2()
    }
}
