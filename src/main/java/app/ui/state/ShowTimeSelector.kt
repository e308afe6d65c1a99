/*
 * UI event carrying a dialogue id and the selected date for time selection.
 */
package app.ui.state

import java.util.Date

data class ShowTimeSelector(val dialogueId: String, val selectedDate: Date) : UiEvent()
