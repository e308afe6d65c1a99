/*
 * Describes one room's details; JsonRoomInfoResponse carries a collection of these under
 * RoomInformation.
 */
package com.ixrania.condeco.remote.okhttp3

data class JsonRoomInfo(
    val roomName: String,
    val roomService: Collection<String>,
    val setup: String,
    val roomFeatures: Collection<String>,
    val roomImages: String,
    val floorPlan: String
)
