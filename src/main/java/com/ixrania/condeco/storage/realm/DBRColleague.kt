/*
 * Stores a colleague as a Realm object with an optional access time and no primary key.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject
import java.util.Date

open class DBRColleague(
    open var userId : Int = 0,
    open var name : String = "",
    open var email : String = "",
    open var accessTime : Date? = null
): RealmObject()
