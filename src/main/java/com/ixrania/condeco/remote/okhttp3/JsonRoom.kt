package com.ixrania.condeco.remote.okhttp3

data class JsonRoom(val BookingData: JsonRoomBookingData, val GeneralData: JsonRoomGeneralData)
