/*
 * Picks one group from the emitted list and loads system settings for it, then maps them through
 * ResultMapper together with the full list and the already selected groups. The pick falls back in
 * three steps: first the user's default group, if it sits in the target country and location; then
 * the first group in the list; and for an empty list, SampleData.emptyGroup.
 */
package com.ixrania.deskbooking.application.main

import app.booking.TeamRepository
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.functions.Function
import app.model.SampleData
import app.model.WSType2
import app.ui.state.Options
import app.ui.state.ScreenState

class GroupSelectionFunction(
    private val repository: SearchWorkspacePresenter,
    private val country: Country,
    private val location: Location,
    private val wsType: WSType2,
    private val targetCountry: Country,
    private val targetLocation: Location,
    private val viewState: ScreenState,
    private val selectedGroups: List<Group>
) : Function<Any, Any>{
    override fun apply(t: Any): Any {
        val groups = t as List<Group>
        val userGroup = groups.find { group ->
            group.wsType.location.country.id == targetCountry.id &&
                    group.wsType.location.id == targetLocation.id &&
                    (viewState as Options).defaultSetting.group.let { userDefaultGroup ->
                        userDefaultGroup != null && group.id == userDefaultGroup.id
                    }
        }
        val selectedGroup = userGroup ?: groups.firstOrNull()
            ?: SampleData.emptyGroup
        // Settings use the constructor's country, location and wsType, which can differ from the
        // target country and location used for matching.
        val settings = repository.service.loadSystemSettings(
            country.id, location.id, wsType.id,
            selectedGroup.id,
        )
        return settings.map(ResultMapper(
                9, groups,
                selectedGroup, selectedGroups
            ))
    }
}
