/*
 * Pairs each bookings value it receives with a BookingOverviewData built from the constructor's
 * fixed values. A new data object is made for every emission, but its contents are always the
 * values given at construction.
 */
package com.ixrania.deskbooking.application.main

import app.model.SelfCertificationStatusData
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function

/** The bookings loaded for the overview, paired with the rest of the overview's data. */
class OverviewResultMapper(
    val userId: String,
    val countries: List<*>,
    val locations: List<*>,
    val settings: SystemSettings,
    val groups: List<*>,
    val floors: List<*>,
    val selfCertification: SelfCertificationStatusData,
    val upn: String,
    val aadId: String,
    val isNorteVexEnabled: Boolean
) : Function<Any, Pair<BookingOverviewData, Any>> {
    /**
     * The bookings value is not cast and becomes the pair's second item as it is.
     */
    override fun apply(bookings: Any) = Pair(
        BookingOverviewData(userId, countries, locations, settings, groups, floors, selfCertification, upn, aadId, isNorteVexEnabled),
        bookings
    )
}
