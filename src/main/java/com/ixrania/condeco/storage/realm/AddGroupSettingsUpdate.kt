/*
 * Overwrites the same ten fields that the creating action sets, in place on an existing group desk
 * settings row. The start times use the same TimeConverter conversion so that both actions store
 * matching formats.
 */
package com.ixrania.condeco.storage.realm

import model.GroupSettings
import data.TimeConverter

class AddGroupSettingsUpdate(
    private val dbrGroupSettings: DBRGroupDeskSettings,
    private val groupSettings: GroupSettings

) : () -> Any {

    override fun invoke() {
        // If the row is managed, these assignments must happen inside a Realm write transaction.
        dbrGroupSettings.apply {
            allDay = groupSettings.allDay

            autoCheckIn = groupSettings.autoCheckIn
            autoBump = groupSettings.autoBump
            checkInRequired = groupSettings.checkInRequired


            canBookForExternalUser = groupSettings.canBookForExternalUser
            canBookForOthers = groupSettings.canBookForOthers

            checkInPeriodPM = groupSettings.checkInPeriodPM
            checkInPeriodAM = groupSettings.checkInPeriodAM

            checkInStartTimeAM = TimeConverter.toTime(groupSettings.checkInStartTimeAM)
            checkInStartTimePM = TimeConverter.toTime(groupSettings.checkInStartTimePM)

        }
    }
}
