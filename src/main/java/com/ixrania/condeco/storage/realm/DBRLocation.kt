/*
 * A Realm row for one location, holding coordinates as strings, a time zone id, an optional
 * country link and wsTypes.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject

/**
 * wsTypes defaults to an empty unmanaged RealmList, and country stays null until it is set.
 */
open class DBRLocation(
    open var id: Int = 0,
    open var name: String = "",
    open var latitude: String = "",
    open var longitude: String = "",
    open var timeZoneId: String = "",
    open var country: DBRCountry? = null,
    open var enableSelfCertification: Boolean = false,
    open var wsTypes: RealmList<DBRWsType> = RealmList(),
    open var assetURL: String = ""
) : RealmObject()
