/*
 * RxJava function that puts a selected value into a copy of the given PreSelectOptions, with the
 * constructor's type choosing which field the value replaces.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.functions.Function

class DefaultSelectionMapper(
    private val state: PreSelectOptions,
    private val type: Int,
) : Function<Any, PreSelectOptions> {

    /**
     * Type 0 sets floor, 1 sets group, and any other type sets location. The input must be of that
     * domain class or the cast throws, and the held state is never changed.
     */
    override fun apply(it: Any): PreSelectOptions = when (type) {
        0 -> state.copy(floor = it as Floor)
        1 -> state.copy(group = it as Group)
        else -> state.copy(location = it as Location)
    }
}
