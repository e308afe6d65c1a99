/*
 * Updates an existing location's name, time zone id and self-certification flag in place. Its
 * latitude, longitude, id and country link keep their stored values.
 */
package com.ixrania.condeco.storage.realm

import com.ixrania.condeco.domain.Location

class AddLocationUpdate(
    private val dbrLocation: DBRLocation,
    private val location: Location

) : () -> Any {

    override fun invoke() {
        dbrLocation.apply {
            name = location.name
            timeZoneId = location.timeZone.id
            enableSelfCertification = location.enableSelfCertification
        }
    }
}
