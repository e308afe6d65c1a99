/*
 * UI event carrying the country chosen from a country option.
 */
package app.ui.state

import com.ixrania.condeco.domain.Country

data class OnCountryOptionSelected(
    val country: Country
) : UiEvent()
