/*
 * Action that carries the selected date, norteVexId, floor plan and floor when a workspace is
 * chosen.
 */
package app.nortevex.confirmation

import app.model.FloorPlan
import com.ixrania.condeco.domain.Floor
import org.threeten.bp.LocalDate

data class OnChooseNorteVexWorkspace(
    val selectedDate: LocalDate,
    val norteVexId: Int,
    val floorPlan: FloorPlan,
    val selectedFloor: Floor
) : NorteVexAction()
