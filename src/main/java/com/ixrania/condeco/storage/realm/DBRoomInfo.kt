/*
 * Realm record of a room's details, services, features and images, keyed by its string id.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every parameter has a default, which gives Realm the no-argument constructor it needs.
 */
open class DBRoomInfo(
    @PrimaryKey var id: String = "",
    var room: DBRoom? = null,
    var roomServices: RealmList<String> = RealmList(),
    var setup: String = "",
    var roomFeatures: RealmList<String> = RealmList(),
    var roomImages: String = "",
    var floorPlan: String = "",
    var wsTypeId: Int = 0,
    var isBestMatch: Boolean = false,
    ) : RealmObject()
