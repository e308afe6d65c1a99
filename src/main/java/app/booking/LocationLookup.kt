/*
 * Looks up one stored location by country id and location id, converts it into a domain Location
 * with its country and time zone, and closes the Realm afterwards. A missing row, or a row without
 * a country, yields SampleData.emptyLocation, so the Maybe always emits a value and never
 * completes empty.
 */
package app.booking

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.storage.realm.DBRLocation
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import app.model.SampleData
import java.util.TimeZone

class LocationLookup(private val countryId: Int, private val locationId: Int) :
    Function<Realm, Maybe<Location>> {
    override fun apply(realm: Realm): Maybe<Location> {
        return realm.use { realm: Realm ->
            val dbrLocation = realm.where(DBRLocation::class.java).apply {
                // Both filters are applied to the same query, so a row must match the country and
                // the location.
                e("country.id", countryId)
                e("id", locationId)
            }.i() as DBRLocation?
            if (dbrLocation != null) {
                val countryInfo = dbrLocation.country
                if (countryInfo != null) {
                    // TimeZone.getTimeZone returns GMT for an id it does not recognise, so an
                    // unknown timeZoneId does not fail the lookup.
                    Maybe.just(
                        Location(
                            id = dbrLocation.id,
                            name = dbrLocation.name,
                            timeZone = TimeZone.getTimeZone(dbrLocation.timeZoneId),
                            country = Country(countryInfo.id, countryInfo.name),
                            latitude = dbrLocation.latitude,
                            longitude = dbrLocation.longitude,
                            enableSelfCertification = dbrLocation.enableSelfCertification,
                            assetURL = dbrLocation.assetURL
                        )
                    )
                } else {
                    Maybe.just(SampleData.emptyLocation)
                }
            } else {
                Maybe.just(SampleData.emptyLocation)
            }
        }
    }
}
