/*
 * Stores a country as a Realm object keyed by id, with a to-many link to its DBRLocation objects.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBRCountry(

    @PrimaryKey open var id : Int = 0,
    open var name: String = "",

    open var locations : RealmList<DBRLocation> = RealmList()
): RealmObject()
