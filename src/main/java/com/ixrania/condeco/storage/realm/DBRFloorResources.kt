/*
 * Holds one resource on a floor plan in Realm, with its x/y position, status, attributes and
 * wsType fields.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject

/**
 * The status field defaults to 1, while the other numeric fields default to 0.
 */
open class DBRFloorResources(
        var id: Int = 0,
        var xPos: Int = 0,
        var yPos: Int = 0,
        var status: Int = 1,
        var name: String = "",
        var attributes: RealmList<DBDeskAttribute> = RealmList(),
        var isWorkplace: Boolean = false,
        var wsTypeId: Int = 0,
        var wsTypeName: String = "",
        var isBestMatch: Boolean = false
) : RealmObject()
