/*
 * Realm record naming a type, with an optional link to a location.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBWsType(
    var id: String = "",
    var name: String = "",
    var isWorkplace: Boolean = false,
    var location: DBLocation? = null,
) : RealmObject()
