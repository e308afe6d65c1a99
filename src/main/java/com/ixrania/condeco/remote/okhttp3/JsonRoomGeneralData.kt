package com.ixrania.condeco.remote.okhttp3

data class JsonRoomGeneralData(
    val CountryID: Int,
    val FloorNum: Int,
    val LocationID: Int,
    val MeetingTitle: String,
    val NumAttending: Int,
    val FloorName: String?,
    val LocationName: String?
)
