/*
 * Floor plan reply whose plan may be null and whose CallResponse status is non-null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonFloorPlanReply(
    @Json(name = "FloorPlan") val floorPlan: JsonFloorPlan?,
    @Json(name = "CallResponse") val error: JsonError
)
