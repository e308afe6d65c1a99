/*
 * Pairs each reserved-desk result with desk records, filling in the records from the floor when
 * they are the empty sample record.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NorteVexReservedDesks
import io.reactivex.rxjava3.functions.Function
import app.model.SampleData
import app.model.NorteVexRecords
import kotlin.Pair

class ReservedDeskPairer(
    val deskInfo: NorteVexRecords,
    val floor: Floor,
    val label: String,
) : Function<NorteVexReservedDesks, Pair<NorteVexRecords, NorteVexReservedDesks>> {

    fun pairDesk(reservedDesk: NorteVexReservedDesks): Pair<NorteVexRecords, NorteVexReservedDesks> =
        Pair(deskInfo.let {
            // Only a record equal to the empty sample is rebuilt; any other record is passed on
            // unchanged.
            if (deskInfo == SampleData.emptyNorteVexRecord) {
                // Arguments are positional, so their order must match copy's parameters: country
                // id, label, floor id and name, building id and name, country name, region name,
                // region id.
                deskInfo.copy(
                    floor.building.region.country.id,
                    label,
                    floor.id,
                    floor.name,
                    floor.building.buildingId,
                    floor.building.name,
                    floor.building.region.country.name,
                    floor.building.region.name,
                    floor.building.region.id,
                )
            } else deskInfo
        }, reservedDesk)

    override fun apply(reservedDesk: NorteVexReservedDesks): Pair<NorteVexRecords, NorteVexReservedDesks> =
        pairDesk(reservedDesk)
}
