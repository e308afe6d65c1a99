package roomlist

import app.cells.base.CellCallback
import app.model.Room

/**
 * What a room list's rows report to the screen that shows them: a tap on a room, a long press, the
 * info toggle with its new state, and the list scrolled to its end.
 */
interface RoomItemListener : CellCallback {
    fun onRoomClicked(room: Room)

    fun onRoomLongClicked(room: Room)

    fun onRoomInfoClicked(room: Room, isChecked: Boolean)

    fun onListEndReached()
}
