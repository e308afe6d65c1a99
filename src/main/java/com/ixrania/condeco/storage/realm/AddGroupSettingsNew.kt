/*
 * Builds desk settings for a group from a GroupSettings value, converting both check-in start
 * times through TimeConverter. It then stores the settings and links them to the group, which must
 * happen inside a write transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.Realm
import model.GroupSettings
import data.TimeConverter

class AddGroupSettingsNew(
    private val dbrGroup: DBRGroup,
    private val realm: Realm,
    private val groupSettings: GroupSettings
) : () -> Any {

    override fun invoke() {
        val dbrGroupSettings = DBRGroupDeskSettings().apply {
            allDay = groupSettings.allDay

            autoBump = groupSettings.autoBump
            autoCheckIn = groupSettings.autoCheckIn
            checkInRequired = groupSettings.checkInRequired

            canBookForExternalUser = groupSettings.canBookForExternalUser
            canBookForOthers = groupSettings.canBookForOthers

            checkInPeriodPM = groupSettings.checkInPeriodPM
            checkInPeriodAM = groupSettings.checkInPeriodAM

            checkInStartTimeAM = TimeConverter.toTime(groupSettings.checkInStartTimeAM)
            checkInStartTimePM = TimeConverter.toTime(groupSettings.checkInStartTimePM)

        }


        // copyToRealm stores the settings and returns the managed copy, and that copy is what the
        // group's link points to. The local dbrGroupSettings object stays unmanaged.
        dbrGroup.groupSettings = realm.copyToRealm(dbrGroupSettings)
    }
}
