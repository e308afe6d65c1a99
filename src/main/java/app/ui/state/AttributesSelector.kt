/*
 * Popup state listing searchable attributes and the set to start with selected.
 */
package app.ui.state

import app.model.SearchableAttribute
import app.ui.popup.PopupViewState

data class AttributesSelector(
    val attributes: Collection<SearchableAttribute>,
    val initialPreset: Set<SearchableAttribute>
) : PopupViewState()
