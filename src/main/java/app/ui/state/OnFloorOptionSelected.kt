/*
 * UI event carrying the Floor picked from the floor options.
 */
package app.ui.state


import com.ixrania.condeco.domain.Floor

data class OnFloorOptionSelected(val floor: Floor) : UiEvent()
