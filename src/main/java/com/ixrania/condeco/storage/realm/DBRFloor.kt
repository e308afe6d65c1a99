/*
 * Stores a numbered floor as a Realm object with a nullable link to a DBRGroup.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBRFloor(
    open var id : Int = 0,
    open var name : String = "",
    open var group: DBRGroup? = null,
    open var floorNum : Int = 0
) : RealmObject()
