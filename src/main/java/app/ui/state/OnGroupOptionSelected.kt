/*
 * UI event carrying the Group picked from the group options.
 */
package app.ui.state


import com.ixrania.condeco.domain.Group

data class OnGroupOptionSelected(val group: Group) : UiEvent()
