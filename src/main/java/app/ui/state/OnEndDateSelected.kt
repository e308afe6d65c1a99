/*
 * UI event carrying the end date the user selected, as a java.util.Date.
 */
package app.ui.state


import java.util.Date

data class OnEndDateSelected(val selectedDate: Date) : UiEvent()
