/*
 * Holds the country, location and workspace type to preselect for a room, plus lists of types and
 * floors; every field has an empty default, so it can be built with no arguments.
 */
package app.ui.state

import app.model.Country2
import app.model.Location2
import app.model.WSType
import app.model.Defaults

data class PreSelectRoomOption(
    val country: Country2 = Defaults.emptyCountry,
    val location: Location2 = Defaults.emptyLocation,
    val wsType: WSType = Defaults.emptyWSType,
    val wsTypes: Collection<WSType> = emptyList(),
    val floors: Collection<Any> = emptyList()
)
