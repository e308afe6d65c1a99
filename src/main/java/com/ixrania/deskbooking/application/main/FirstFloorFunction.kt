/*
 * RxJava mapping step that reduces a list of floors to its first element; an empty list throws
 * IndexOutOfBoundsException.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.functions.Function

internal object FirstFloorFunction : Function<List<Floor>, Floor> {
    override fun apply(floors: List<Floor>): Floor {
        return floors[0]
    }
}
