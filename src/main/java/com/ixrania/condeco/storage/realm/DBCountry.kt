package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

/**
 * Realm needs an open class with a no-argument constructor, hence every default.
 */
open class DBCountry(
    var id: String = "",
    var name: String = ""
) : RealmObject()
