/*
 * Maps a pre-selected option to a LocationSelected event carrying its country, location and work
 * space types.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.model.WSType
import app.ui.state.PreSelectOption

/**
 *  CREATE MODEL FROM OPTION
 */
internal class OptionToModelMapper {
    companion object {
        val instance = Function<PreSelectOption, Any> { option ->
            return@Function LocationSelected(option.country, option.location, option.wsTypes as List<WSType>)
        }
    }
}
