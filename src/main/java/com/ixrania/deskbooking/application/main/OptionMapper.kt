/*
 * Stateless mapper that builds a CountrySelected from a PreSelectOption by copying its country,
 * location and workspace types.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.PreSelectOption

internal object OptionMapper: Function<PreSelectOption, CountrySelected>
{
	override fun apply(option: PreSelectOption) = CountrySelected (option.country, option.location, option.wsTypes)
}
