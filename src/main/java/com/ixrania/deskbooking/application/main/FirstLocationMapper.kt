/*
 * Rx mapper that returns the first location; an empty list throws IndexOutOfBoundsException.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.functions.Function

object FirstLocationMapper : Function<List<Location>, Location> {
    override fun apply(locations: List<Location>): Location = locations[0]
}
