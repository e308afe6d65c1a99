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
        dbrGroupSettingsWithRestrictions.setGroupId(groupId)
        dbrGroupSettingsWithRestrictions.setLocationId(locationId)
        // The period type is stored as its enum ordinal, so reordering or inserting enum constants
        // changes the meaning of records already stored.
        dbrGroupSettingsWithRestrictions.setPeriodType(groupSettingsWithRestrictions.getPeriodType().ordinal)
        dbrGroupSettingsWithRestrictions.setPeriodValue(groupSettingsWithRestrictions.getPeriodValue())
        dbrGroupSettingsWithRestrictions.setCanBookMultipleDesks(groupSettingsWithRestrictions.getCanBookMultipleDesks())
        dbrGroupSettingsWithRestrictions.setIncludeWeekEnds(groupSettingsWithRestrictions.getIncludeWeekEnds())
        dbrGroupSettingsWithRestrictions.setHasRolloverWeekStarted(groupSettingsWithRestrictions.getHasRolloverWeekStarted())
        dbrGroupSettingsWithRestrictions.setMaxSelectableWeeks(groupSettingsWithRestrictions.getMaxSelectableWeeks())
        dbrGroupSettingsWithRestrictions.setMaxSlotsPerWeek(groupSettingsWithRestrictions.getMaxSlotsPerWeek())
        dbrGroupSettingsWithRestrictions.setMaxSlotsPerMonth(groupSettingsWithRestrictions.getMaxSlotsPerMonth())

        // Every call builds a new record from groupId and locationId. No existing record for that
        // pair is looked up first.
        realm.G(dbrGroupSettingsWithRestrictions)

        // Returns the instance built here, not the value returned by realm.G.
        return dbrGroupSettingsWithRestrictions
    }
}
