/*
 * Realm object holding the reserved desks for one combination of norteVexId, location, floor
 * number and group.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject

open class DBRNorteVexReservedDeskRecords(
    var norteVexId: Int = 0,
    var locationId: Int = 0,
    var floorNum: Int = 0,
    var groupId: Int = 0,
    var reservedDeskList: RealmList<DBRNorteVexReservedDesk> = RealmList()
) : RealmObject()
