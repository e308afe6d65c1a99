package app.booking

import app.model.Country2
import app.model.DefaultSetting2
import app.model.Floor2
import app.model.Location2
import app.model.WSType
import com.ixrania.condeco.storage.realm.DBCountry
import com.ixrania.condeco.storage.realm.DBDefaultSettings
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.condeco.storage.realm.DBLocation
import java.util.TimeZone

/**
 * Returns null when any link in the floor's wsType, location or country chain is null, so a
 * partial model is never built.
 */
internal fun DBFloor.toFloor2(): Floor2? {
    val type = wsType ?: return null
    val location = type.location?.toLocation2() ?: return null
    return Floor2(
        id = id,
        name = name,
        floorNum = floorNum,
        wsType = WSType(
            id = type.id,
            name = type.name,
            isWorkplace = type.isWorkplace,
            location = location,
        ),
    )
}

/** Null when the stored location has no country. */
internal fun DBLocation.toLocation2(): Location2? {
    val country = country ?: return null
    return Location2(
        id = id,
        name = name,
        timeZone = TimeZone.getTimeZone(timezone),
        country = country.toCountry2(),
        assetURL = assetURL,
    )
}

internal fun DBCountry.toCountry2(): Country2 = Country2(id, name)

/**
 * The stored default placement. Null without a country; a location or floor that is not stored
 * whole stays null.
 */
internal fun DBDefaultSettings.toDefaultSetting2(): DefaultSetting2? {
    val country = country ?: return null
    return DefaultSetting2(country.toCountry2(), location?.toLocation2(), floor?.toFloor2())
}
