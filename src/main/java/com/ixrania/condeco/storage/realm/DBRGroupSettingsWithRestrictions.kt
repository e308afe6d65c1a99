/*
 * Stores one group's booking restrictions for a location in Realm as plain fields with no logic.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

/**
 * Defaults on every parameter give Realm its no-argument constructor, and open members let its
 * proxies override them.
 */
open class DBRGroupSettingsWithRestrictions(
    open var groupId: Int = 0,
    open var locationId: Int = 0,
    // 0 stands for Period.Day
    open var periodType: Int = 0,
    open var periodValue: Int = 0,
    open var canBookMultipleDesks: Boolean = false,
    open var includeWeekEnds: Boolean = false,
    open var hasRolloverWeekStarted: Boolean = false,
    open var maxSelectableWeeks: Int = 0,
    open var maxSlotsPerWeek: Int = 0,
    open var maxSlotsPerMonth: Int = 0
) : RealmObject()
