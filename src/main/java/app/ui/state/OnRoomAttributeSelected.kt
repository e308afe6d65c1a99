/*
 * UI event reporting one searchable attribute switched on or off.
 */
package app.ui.state

import app.model.SearchableAttribute

data class OnRoomAttributeSelected(
    val searchableAttributes: SearchableAttribute,
    val isSelected: Boolean
) : UiEvent()
