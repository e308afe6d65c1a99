/*
 * UI event for clearing selected attributes, carrying the profile sections.
 */
package app.ui.state

import app.model.ProfileSectionsAndAttributes

data class OnClearSelectedAttributes(val profileSections: ProfileSectionsAndAttributes) : UiEvent()
