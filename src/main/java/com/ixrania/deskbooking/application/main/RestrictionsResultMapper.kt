package com.ixrania.deskbooking.application.main

import app.model.GroupSettingsWithRestrictions
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.ZoneId

/**
 * Turns the group's stored booking restrictions into the date picker's settings, paired with the
 * zone ([kind] 2, the find-colleague date picker).
 */
class RestrictionsResultMapper(
    private val kind: Int,
    private val zoneId: ZoneId,
    private val presenter: AndroidFindColleaguePresenter,
    private val settings: SystemSettings,
) : Function<GroupSettingsWithRestrictions, Pair<ZoneId, CalendarSettings>> {
    override fun apply(rules: GroupSettingsWithRestrictions): Pair<ZoneId, CalendarSettings> =
        Pair(zoneId, presenter.resolveBookingRestrictions(rules, settings))
}
