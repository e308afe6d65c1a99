package app.model

/**
 * Services and features are star-projected, so elements must be cast before use.
 */
data class RoomInfo(
    val id: String,
    val room: Room,
    val roomServices: Collection<*>,
    val setup: String,
    val roomFeatures: Collection<*>,
    val roomImages: String,
    val floorPlan: String
) {
    /** The room whose booking the info's prompt describes. */
    val details: Room get() = room
}
