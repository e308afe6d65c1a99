/*
 * A Realm row for one pre-selectable attribute, linked to a profile section and a ws type by id.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

/**
 * Both links are kept as plain ints, not as Realm object references.
 */
open class DBRPreSelectableAttributes(
    open var id: Int = 0,
    open var fieldType: Int = 0,
    open var isUserDefaultAttribute: Boolean = false,
    open var label: String = "",
    open var profileSectionID: Int = 0,
    open var wsTypeID: Int = 0
) : RealmObject()
