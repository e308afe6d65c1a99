/*
 * Rx mapping function that copies a PreSelectOption with one field replaced: type 0 sets wsTypes
 * from the emitted list, and any other type sets location. A null emission throws.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.functions.Function
import app.model.WSType
import app.ui.state.PreSelectOption

class ViewStateUpdater(
    val preSelectOption: PreSelectOption,
    val type: Int,
) : Function<Any, Any> {
    override fun apply(any: Any): Any {
        return when (type) {
            0 -> {
                preSelectOption.copy(wsTypes = (any as List<WSType>?)!!)
            }

            else -> {
                preSelectOption.copy(location = (any as Location?)!!)
            }
        }
    }
}
