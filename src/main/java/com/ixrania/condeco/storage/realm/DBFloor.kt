/*
 * Realm floor record with a floor number and an optional DBWsType link.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBFloor(
    var id: String = "",
    var name: String = "",
    var floorNum: Int = 0,
    var wsType: DBWsType? = null
) : RealmObject()
