/*
 * Immutable screen state grouping selected desks, title, team members, floor, selected slots and a
 * progress flag; as a data class, equality and copy() cover all six.
 */
package app.desk.floorplan

import app.model.LocalDateSlot
import app.model.Desk
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor

data class NorteVexTitleViewState(
        val selectedDesks: List<Desk>,
        val title: String,
        val teamMembers: List<Colleague>,
        val floor: Floor,
        val selectedSlots: List<LocalDateSlot>,
        val isProgress: Boolean) : ScreenMarker
