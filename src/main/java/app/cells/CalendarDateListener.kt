package app.cells

import app.model.LocalDateSlot
import org.threeten.bp.LocalDate

/**
 * Told of taps on the week calendar's days: a morning or evening half (true when the tap was
 * handled), or a whole slot to add or remove.
 */
interface CalendarDateListener {
    fun bookMorning(date: LocalDate, selected: Boolean): Boolean

    fun bookEvening(date: LocalDate, selected: Boolean): Boolean

    fun toggleDateSlot(localDateSlot: LocalDateSlot, selected: Boolean)
}
