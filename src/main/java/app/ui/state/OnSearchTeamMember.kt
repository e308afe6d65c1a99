/*
 * UI event carrying the name text for a team member search.
 */
package app.ui.state


data class OnSearchTeamMember(val name: String) : UiEvent()
