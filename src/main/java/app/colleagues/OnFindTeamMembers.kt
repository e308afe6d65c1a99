/*
 * View state that holds a search's found colleagues as an untyped List<Any>.
 */
package app.colleagues

data class OnFindTeamMembers(val foundColleagues: List<Any>) : ColleaguesViewState()
