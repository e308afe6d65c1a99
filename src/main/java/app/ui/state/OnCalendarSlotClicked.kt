package app.ui.state

import app.model.LocalDateSlot
import app.ui.event.UiEvent

/**
 * A single event type for both values of selected on a slot.
 */
data class OnCalendarSlotClicked(val slot: LocalDateSlot, val selected: Boolean) : UiEvent()
