/*
 * Realm record for a group that ties its wsType, its floors and one optional settings object
 * together.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject

open class DBRGroup(
    var id: Int = 0,
    var name: String = "",
    var wsType: DBRWsType? = null,
    var floors: RealmList<DBRFloor> = RealmList(),
    var groupSettings: DBRGroupDeskSettings? = null
) : RealmObject()
