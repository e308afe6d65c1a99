/*
 * Realm flags per primary-key id marking an item favourited or recently booked; both default to
 * false.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBFavouriteAndRecents(
    @PrimaryKey var id: String = "",
    var favourited: Boolean = false,
    var recentlyBooked: Boolean = false
) : RealmObject()
