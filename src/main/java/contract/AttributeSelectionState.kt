package contract

import app.model.DeskAttribute

/** The desk attributes offered for the chosen workspace type. */
data class AttributeSelectionState(val attributes: List<DeskAttribute>)
