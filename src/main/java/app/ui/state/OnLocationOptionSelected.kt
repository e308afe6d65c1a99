/*
 * UI event carrying the Location picked from the location options.
 */
package app.ui.state


import com.ixrania.condeco.domain.Location

data class OnLocationOptionSelected(val location: Location) : UiEvent()
