/*
 * UI event carrying a clicked calendar date slot and its selected flag.
 */
package app.ui.state

import app.model.LocalDateSlot

data class OnCalendarSlotClicked(val slot: LocalDateSlot, val selected: Boolean) : UiEvent()
