/*
 * Builds one DBRGroupSettingsWithRestrictions from the group id, location id and restriction
 * settings, passes it to realm.G, and returns the object it built. Each call creates a fresh
 * record object.
 */
package app.booking

import app.model.GroupSettingsWithRestrictions
import com.ixrania.condeco.storage.realm.DBRGroupSettingsWithRestrictions
import io.realm.Realm

/**
 * Stores the booking restrictions of a group at a location and returns the stored record.
 */
class GroupRestrictionsCreator(
    val groupId: Int,
    val locationId: Int,
    val groupSettingsWithRestrictions: GroupSettingsWithRestrictions,
    val realm: Realm
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        val dbrGroupSettingsWithRestrictions = DBRGroupSettingsWithRestrictions()
        dbrGroupSettingsWithRestrictions.groupId = groupId
        dbrGroupSettingsWithRestrictions.locationId = locationId
        // The period type is stored as its enum ordinal, so the third constant is stored as 2;
        // reordering the enum would change the meaning of stored values.
        dbrGroupSettingsWithRestrictions.periodType = groupSettingsWithRestrictions.periodType.ordinal
        dbrGroupSettingsWithRestrictions.periodValue = groupSettingsWithRestrictions.periodValue
        dbrGroupSettingsWithRestrictions.canBookMultipleDesks = groupSettingsWithRestrictions.canBookMultipleDesks
        dbrGroupSettingsWithRestrictions.includeWeekEnds = groupSettingsWithRestrictions.includeWeekEnds
        dbrGroupSettingsWithRestrictions.hasRolloverWeekStarted = groupSettingsWithRestrictions.hasRolloverWeekStarted
        dbrGroupSettingsWithRestrictions.maxSelectableWeeks = groupSettingsWithRestrictions.maxSelectableWeeks
        dbrGroupSettingsWithRestrictions.maxSlotsPerWeek = groupSettingsWithRestrictions.maxSlotsPerWeek
        dbrGroupSettingsWithRestrictions.maxSlotsPerMonth = groupSettingsWithRestrictions.maxSlotsPerMonth

        realm.G(dbrGroupSettingsWithRestrictions)

        // Returns the object built above; any result of realm.G is not used.
        return dbrGroupSettingsWithRestrictions
    }
}
