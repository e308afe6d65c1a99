/*
 * Immutable screen state for sending invites: chosen desks and colleagues, floor, title,
 * description, selected date, and whether several desks may be booked; equality and copy() cover
 * all seven.
 */
package app.desk.floorplan

import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import app.model.Desk
import org.threeten.bp.LocalDate

data class SendInvitesViewState(val selectedDesks: List<Desk>,
                                val selectedMembers: List<Colleague>,
                                val floor: Floor,
                                val title: String,
                                val description: String,
                                val selectedDate: LocalDate,
                                val canBookMultipleDesks: Boolean) : ScreenMarker
