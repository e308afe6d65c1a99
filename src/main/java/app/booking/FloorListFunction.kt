/*
 * Reads from Realm every floor that matches a country, location, workspace type and group id, and
 * converts each one into a Floor domain object with its Group, WSType2, Location and Country
 * nested inside. The query runs at once when apply is called, not on subscription. The Realm is
 * closed as soon as the list is built, so the returned Single carries only plain values copied out
 * of the database.
 */
package app.booking

import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.storage.realm.DBRFloor
import app.model.WSType2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import java.util.TimeZone

class FloorListFunction(val countryId: Int, val locationId: Int, val wsTypeId: Int, val groupId: Int) : Function<Realm, Single<List<Floor>>> {

    override fun apply(realm: Realm): Single<List<Floor>> {
        // use closes the Realm when the block ends or throws, so every read of a DBRFloor field
        // must happen inside this block.
        return realm.use {
            val query = realm.where(DBRFloor::class.java)
            query.equalTo("group.wsType.location.country.id", countryId)
            query.equalTo("group.wsType.location.id", locationId)
            query.equalTo("group.wsType.id", wsTypeId)
            query.equalTo("group.id", groupId)
            query.c()
            val results = query.findAll()
            val list = ArrayList<Floor>()
            for (dbFloor in results) {
                // A floor with a null group, workspace type, location or country link is skipped
                // rather than failing the whole list, so the result can hold fewer floors than the
                // query matched.
                val dbGroup = dbFloor.group ?: continue
                val wsType = dbGroup.wsType ?: continue
                val dbLocation = wsType.location ?: continue
                val dbCountry = dbLocation.country ?: continue
                // TimeZone.getTimeZone falls back to GMT when the stored time zone id is not
                // recognised.
                val floor = Floor(dbFloor.id, dbFloor.name, dbFloor.floorNum,
                        Group(
                                dbGroup.id,
                                dbGroup.name,
                                WSType2(
                                        wsType.id,
                                        wsType.name,
                                        wsType.isWorkplace,
                                        Location(
                                                dbLocation.id,
                                                dbLocation.name,
                                                TimeZone.getTimeZone(dbLocation.timeZoneId),
                                                Country(
                                                        dbCountry.id,
                                                        dbCountry.name
                                                ),
                                                dbLocation.latitude,
                                                dbLocation.longitude,
                                                dbLocation.enableSelfCertification,
                                                dbLocation.assetURL
                                        )
                                )
                        )
                )
                list.add(floor)
            }
            // No matches, or only incomplete rows, gives a Single of an empty list rather than an
            // error.
            Single.just(list.toList())
        }
    }
}
