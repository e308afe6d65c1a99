package A2

import android.net.Uri
import app.model.FloorPlan
import app.model.NorteVexRecords
import app.model.ResourceCoordinates
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.deskbooking.application.main.NorteVexViewState
import io.reactivex.rxjava3.functions.Function

/**
 * Builds the team day's floor-plan state from the stored state of the current user's desk (kind
 * 10): the plan's desks with that desk in its stored state, the team day, its reserved desks and
 * the plan image, shown only where [canShowFloorPlan] is true.
 */
class DeskStateMapper(
    val kind: Int,
    val records: NorteVexRecords,
    val desks: NorteVexReservedDesks,
    val floorPlan: FloorPlan,
    val canShowFloorPlan: Boolean?
) : Function<Any, Any> {
    override fun apply(deskState: Any): Any {
        val state = deskState as ResourceCoordinates
        val resources = floorPlan.coordinates.map { if (it.id == state.id) state else it }
        return NorteVexViewState(resources, records, desks, Uri.parse(floorPlan.path), false, canShowFloorPlan == true, emptyList())
    }
}
