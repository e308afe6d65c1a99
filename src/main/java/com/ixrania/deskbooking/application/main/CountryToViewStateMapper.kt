/*
 * Wraps a country in a PreSelectOption state, returned as Any so it can sit among other state
 * types.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Country
import io.reactivex.rxjava3.functions.Function
import app.ui.state.PreSelectOption

object CountryToViewStateMapper : Function<Country,Any> {
  override fun apply(defaultCountry: Country): Any {
    return PreSelectOption(
        country = defaultCountry
    )
  }
}
