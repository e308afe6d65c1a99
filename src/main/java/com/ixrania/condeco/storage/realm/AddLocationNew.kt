/*
 * Creates a location row with its time zone id, coordinates and self-certification flag. The row
 * is linked to its country and attached by adding it to that country's location list.
 */
package com.ixrania.condeco.storage.realm

import com.ixrania.condeco.domain.Location

class AddLocationNew(private val dbrCountry: DBRCountry, private val location: Location) : () -> Any {

    override fun invoke(): Boolean {
        val dbrLocation = DBRLocation().apply {
            id = location.id
            name = location.name
            timeZoneId = location.timeZone.id
            latitude = location.latitude
            longitude = location.longitude
            country = dbrCountry
            enableSelfCertification = location.enableSelfCertification
        }

        return dbrCountry.locations.add(dbrLocation)
    }
}
