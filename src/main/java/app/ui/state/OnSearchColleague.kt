package app.ui.state

import app.ui.event.UiEvent

/**
 * UI event carrying the search term exactly as given; no trimming here.
 */
data class OnSearchColleague(val term: String) : UiEvent()
