/*
 * Bundles one room's booking fields and general fields as Moshi reads them.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonRoom(@Json(name = "BookingData") val bookingData: JsonRoomBookingData, @Json(name = "GeneralData") val generalData: JsonRoomGeneralData)
