/*
 * UI event pairing a searchable attribute with whether it is selected.
 */
package app.ui.state

import app.model.SearchableAttributes

data class OnAttributesSelected(val searchableAttribute: SearchableAttributes, val selected: Boolean) : UiEvent()
