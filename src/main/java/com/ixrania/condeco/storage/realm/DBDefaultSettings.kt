/*
 * Realm record of default country, location and floor links, each nullable.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBDefaultSettings(
    var country: DBCountry? = null,
    var location: DBLocation? = null,
    var floor: DBFloor? = null
) : RealmObject()
