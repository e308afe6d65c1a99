package app.session

import app.model.Floor2
import app.booking.selection.RoomFloorOptionModel

/**
 * Variant 0 tells whether a [Floor2] has the id of [reference]. Any other variant pairs the floor with a
 * [RoomFloorOptionModel] that is selected when the floor id equals the number after the last '_' of the
 * reference's compound key.
 */
class FloorFilterFunction(val reference: Floor2, val variant: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any = when (variant) {
        0 -> (value as Floor2).id == reference.id
        else -> {
            val floor    = value as Floor2
            var presetFloorId = -1
            try {
                presetFloorId = reference.id.split('_').last().toInt()
            } catch (e: Exception) {
            }
            val selectedFloor = floor.id == presetFloorId.toString()
            val floorNum = floor.floorNum.toString()
            RoomFloorOptionModel(selectedFloor, floorNum, floor)
        }
    }

}
