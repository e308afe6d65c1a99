/*
 * Turns a Floor into an option item, flagged as selected when it matches the reference floor.
 */
package app.desk.floorplan

import app.model.FloorOptionModel
import app.booking.selection.FloorOptionModel as FloorSettingsOption
import com.ixrania.condeco.domain.Floor

class FloorItemMapper(
    val reference: Floor,
    val kind: Int
) : (Floor) -> Any {
    /**
     * Kind 0 matches floors by equals; every other kind matches by id only.
     */
    override fun invoke(floor: Floor): Any = when (kind) {
        0 -> FloorOptionModel(floor == reference, floor.name, floor)
        else -> FloorSettingsOption(floor.id == reference.id, floor.name, floor)
    }
}
