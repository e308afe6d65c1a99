/*
 * Overwrites the period and slot limits of an existing restriction settings row in place. The
 * group and location ids that identify the row are not touched.
 */
package com.ixrania.condeco.storage.realm

import app.model.GroupSettingsWithRestrictions

class AddGroupSettingsWithRestrictionsUpdate(
    private val dbrGroupRestrictionSettings: DBRGroupSettingsWithRestrictions,
    private val groupSettingsWithRestrictions: GroupSettingsWithRestrictions

) : () -> Any {

    override fun invoke() {
        dbrGroupRestrictionSettings.apply {
            // The period type is stored as the enum ordinal, matching the creating action, so both
            // depend on the enum keeping its constant order.
            periodType = groupSettingsWithRestrictions.periodType.ordinal
            periodValue = groupSettingsWithRestrictions.periodValue
            canBookMultipleDesks = groupSettingsWithRestrictions.canBookMultipleDesks
            includeWeekEnds = groupSettingsWithRestrictions.includeWeekEnds
            hasRolloverWeekStarted = groupSettingsWithRestrictions.hasRolloverWeekStarted
            maxSelectableWeeks = groupSettingsWithRestrictions.maxSelectableWeeks
            maxSlotsPerWeek = groupSettingsWithRestrictions.maxSlotsPerWeek
            maxSlotsPerMonth = groupSettingsWithRestrictions.maxSlotsPerMonth
        }
    }
}
