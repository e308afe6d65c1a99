/*
 * Data class for what the room info screen shows; RoomImageLoader reads its room, and
 * previousState holds another state of the same base type.
 */
package app.search

import app.model.Room
import app.model.RoomInfo

data class RoomInfoViewState(val room: Room, val roomInfoView: RoomInfo, val serverUri: String,
                        val supportsFavourites: Boolean, val previousState: com.microsoft.intune.mam.a_2, val userEmail:String,
                        val isToday: Boolean) : com.microsoft.intune.mam.a_2() {

}
