/*
 * Realm location with timezone, asset URL and optional country link; unlike DBCountry, it has no
 * primary key.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBLocation(
    var id: String = "",
    var name: String = "",
    var timezone: String = "",
    var country: DBCountry? = null,
    var assetURL: String = ""
) : RealmObject()
