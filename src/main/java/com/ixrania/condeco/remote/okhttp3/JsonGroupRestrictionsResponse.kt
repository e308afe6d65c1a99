/*
 * Moshi model of a group's booking restrictions; unlike its sibling models, most of its JSON keys
 * are camelCase.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Keys bookMultipleDesk and isRollOverWeekStarted map to renamed Booleans; only slotsPerWeek and
 * slotsPerMonth are nullable, so either may be null.
 */
data class JsonGroupRestrictionsResponse(
    @Json(name = "CallResponse")
    val error: JsonError,
    @Json(name = "advancePeriodUnit")
    val advancePeriodUnit: Int,
    @Json(name = "advancePeriodValue")
    val advancePeriodValue: Int,
    @Json(name = "bookMultipleDesk")
    val canBookMultipleDesks: Boolean,
    @Json(name = "includeWeekend")
    val includeWeekend: Boolean,
    @Json(name = "isRollOverWeekStarted")
    val hasRollOverWeekStarted: Boolean,
    @Json(name = "maximumSelectableWeeks")
    val maximumSelectableWeeks: Int,
    @Json(name = "slotsPerWeek")
    val slotsPerWeek: Int?,
    @Json(name = "slotsPerMonth")
    val slotsPerMonth: Int?
)
