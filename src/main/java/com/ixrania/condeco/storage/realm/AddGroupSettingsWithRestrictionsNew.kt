/*
 * Creates a booking-restriction settings row for one group and location by copying period and slot
 * limits from the domain value. It inserts the row and returns the object it built.
 */
package com.ixrania.condeco.storage.realm

import io.realm.Realm
import app.model.GroupSettingsWithRestrictions

class AddGroupSettingsWithRestrictionsNew(
    private val groupId: Int,
    private val locationId: Int,
    private val groupSettingsWithRestrictions: GroupSettingsWithRestrictions,
    private val realm: Realm
) : () -> Any {

    override fun invoke(): DBRGroupSettingsWithRestrictions {
        val dbrGroupRestrictionSettings = DBRGroupSettingsWithRestrictions().apply {
            // The qualified this is needed because the row has properties with the same names as
            // the constructor parameters, so a plain groupId would assign the row's field to
            // itself.
            this.groupId = this@AddGroupSettingsWithRestrictionsNew.groupId
            this.locationId = this@AddGroupSettingsWithRestrictionsNew.locationId
            // The enum is stored by ordinal, so its first constant is saved as 0. Reordering the
            // enum's constants would change what already stored values mean.
            periodType = groupSettingsWithRestrictions.periodType.ordinal
            periodValue = groupSettingsWithRestrictions.periodValue
            canBookMultipleDesks = groupSettingsWithRestrictions.canBookMultipleDesks
            includeWeekEnds = groupSettingsWithRestrictions.includeWeekEnds
            hasRolloverWeekStarted = groupSettingsWithRestrictions.hasRolloverWeekStarted
            maxSelectableWeeks = groupSettingsWithRestrictions.maxSelectableWeeks
            maxSlotsPerWeek = groupSettingsWithRestrictions.maxSlotsPerWeek
            maxSlotsPerMonth = groupSettingsWithRestrictions.maxSlotsPerMonth
        }
        realm.insert(dbrGroupRestrictionSettings)
        // insert leaves the passed object unmanaged, so the returned object is a detached copy and
        // later changes to it are not saved.
        return dbrGroupRestrictionSettings
    }
}
