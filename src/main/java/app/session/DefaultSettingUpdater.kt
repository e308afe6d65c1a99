package app.session

import io.reactivex.rxjava3.core.Completable
import app.model.GroupSettingsWithRestrictions
import app.model.Preferences
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Period
import java.util.concurrent.Callable

/**
 * Writes the fetched period restrictions into systemSettings only for the default setting's
 * location and group. Otherwise it returns a completed Completable and changes nothing.
 */
class DefaultSettingUpdater(
                            val prefs: Preferences,
                            val locationId: Int,
                            val groupIds: List<Int>,
                            val restrictionGetter: GroupSettingsWithRestrictions
) : Callable<Any> {
    override fun call(): Any {
        val semanticPrefs = prefs as AppPreferences
        // The size check comes first, so first() never runs on an empty list.
        if (semanticPrefs.defaultSetting?.location?.id == locationId &&
            groupIds.size == 1 &&
            semanticPrefs.defaultSetting?.group?.id == groupIds.first()
        ) {
            // The period kind that is not in use is reset to zero
            if (restrictionGetter.periodType == Period.Day) {
                // ?.copy leaves a null systemSettings null.
                semanticPrefs.systemSettings = semanticPrefs
                    .systemSettings
                    ?.copy(
                        includeWeekends = restrictionGetter.includeWeekEnds,
                        numberOfDays = restrictionGetter.periodValue,
                        numberOfWeeks = 0
                    )
            }
            else {
                semanticPrefs.systemSettings = semanticPrefs
                    .systemSettings
                    ?.copy(
                        includeWeekends = restrictionGetter.includeWeekEnds,
                        numberOfDays = 0,
                        numberOfWeeks = restrictionGetter.periodValue
                    )

            }
            // Runs once after either assignment, before the preferences object is returned.
            semanticPrefs.applyEdits()
            return semanticPrefs
        }
        return Completable.complete()
    }
}
