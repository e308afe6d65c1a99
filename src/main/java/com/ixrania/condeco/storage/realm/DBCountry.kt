/*
 * Realm country record; id is the primary key, so it must be unique.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBCountry(
    @PrimaryKey var id: String = "",
    var name: String = ""
) : RealmObject()
