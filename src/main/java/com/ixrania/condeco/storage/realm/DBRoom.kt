/*
 * Realm room model keyed by string id, with an optional floor link; wsTypeId holds a plain integer
 * rather than a Realm link.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBRoom(
    @PrimaryKey var id: String = "",
    var managed: Boolean = false,
    var name: String = "",
    var capacity: Int = 0,
    var maxCapacity: Int = 0,
    var floor: DBFloor? = null,
    var wsTypeId: Int = 0,
    var isBestMatch: Boolean = false
) : RealmObject()
