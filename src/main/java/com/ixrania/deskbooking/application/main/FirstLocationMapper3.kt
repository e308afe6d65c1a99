/*
 * Maps a list of locations to its first element; an empty list throws IndexOutOfBoundsException.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.model.Location2

object FirstLocationMapper3 : Function<List<Location2>, Location2> {
    override fun apply(locations: List<Location2>): Location2 {
        return locations[0]
    }
}
