/*
 * Stores one floor plan in Realm: its floor, a path string, and the positioned resource entries on
 * it.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject

open class DBRFloorPlan(
        var floor: DBRFloor? = null,
        var path: String = "",
        var floorNumber: Int = 0,
        var coordinates: RealmList<DBRFloorResources> = RealmList()
) : RealmObject()
