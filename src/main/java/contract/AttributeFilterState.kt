package contract

import app.model.DeskAttribute

/** The desk attributes the user has picked as a filter. */
data class AttributeFilterState(val selected: List<DeskAttribute>)
