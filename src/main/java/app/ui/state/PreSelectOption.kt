/*
 * Holds a country to preselect, with an optional location and workspace types that default to
 * empty.
 */
package app.ui.state

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Location

import app.model.SampleData

data class PreSelectOption(
    val country: Country,
    val location: Location = SampleData.emptyLocation,
    val wsTypes: Collection<Any> = emptyList()
)
