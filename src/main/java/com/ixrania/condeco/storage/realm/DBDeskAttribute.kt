/*
 * Realm desk attribute pairing an int id with a name, with no key.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBDeskAttribute(
    var id: Int = 0,
    var name: String = ""
) : RealmObject()
