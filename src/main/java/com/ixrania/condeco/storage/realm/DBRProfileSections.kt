/*
 * Realm-stored profile section whose id and name group a RealmList of searchable attributes.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject

open class DBRProfileSections(
    var id: Int = 0,
    var name: String = "",
    var attributes: RealmList<DBRSearchableAttributes> = RealmList()
) : RealmObject()
