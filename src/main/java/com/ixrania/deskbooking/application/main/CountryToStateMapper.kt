/*
 * Stateless RxJava mapper that wraps the given default Country, unchanged, in PreSelectOptions.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Country
import io.reactivex.rxjava3.functions.Function

internal object CountryToStateMapper : Function<Country, PreSelectOptions> {
    override fun apply(defaultCountry: Country): PreSelectOptions = PreSelectOptions(defaultCountry)
}
