/*
 * Realm model with an optional location link and a group list; without a primary key, duplicate
 * ids can coexist.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject

open class DBRWsType(
    var id: Int = 0,
    var name: String = "",
    var isWorkplace: Boolean = false,
    var location: DBRLocation? = null,
    var groups: RealmList<DBRGroup> = RealmList()
) : RealmObject()
