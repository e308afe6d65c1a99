/*
 * Popup state listing countries together with the one currently selected.
 */
package app.ui.state

import com.ixrania.condeco.domain.Country
import app.ui.popup.PopupViewState

data class CountrySelector(
    val countries: Collection<Country>,
    val selectedCountry: Country,
) : PopupViewState()
