/*
 * Realm-stored searchable attribute whose profileSectionID and wsTypeID are plain Int ids, not
 * Realm object links.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBRSearchableAttributes(
    var id: Int = 0,
    var fieldType: Int = 0,
    var isUserDefaultAttribute: Boolean = false,
    var label: String = "",
    var profileSectionID: Int = 0,
    var wsTypeID: Int = 0
) : RealmObject()
