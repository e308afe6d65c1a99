/*
 * Realm record of a searchable attribute; with no primary key, duplicate ids can coexist.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBSearchableAttribute(
    var id: String = "",
    var displayName: String = "",
    var abbreviation: String = "",
    var wsTypeID: Int = 0
) : RealmObject()
