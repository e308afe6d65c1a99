/*
 * UI event carrying the term to search colleagues by.
 */
package app.ui.state


data class OnSearchColleague(val term: String) : UiEvent()
