/*
 * Fills in a default pick for one level of a cascading country, location, group and floor
 * selection. The variant set at construction chooses the level. Variant 0 resolves a floor from
 * the group, 1 a group from the location and 2 a location from the country. Any other value goes
 * through preSelectWithLocation. Each path reads only the first emission of a repository stream
 * and passes the result, with the input, to DefaultSelectionMapper or ViewStateUpdater. An empty
 * parent skips the query and uses the matching empty sample value.
 */
package com.ixrania.deskbooking.application.main

import app.booking.GroupsObservableFunction
import app.booking.TeamRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.model.SampleData
import app.booking.TeamRepository as AccountSource
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Location
import com.ixrania.deskbooking.application.main.FirstFloorFunction as FIRST_FLOOR
import app.ui.state.PreSelectOption

class PreSelectMapper(
    accountSource: AccountSource,
    val variant: Int
) : Function<Any, Any> {
    /**
     * AccountSource is an import alias of TeamRepository, so the casts to TeamRepository below
     * always succeed.
     */
    val accountSource: AccountSource = accountSource

    /**
     * Reached from apply only for variants 0 to 2. Called directly with any other variant, it
     * takes the country-to-location branch.
     */
    fun preSelect(options: PreSelectOptions): Single<PreSelectOptions> {
        return when (variant) {
            0 -> {
                val single = if (options.group == SampleData.emptyGroup) {
                    Single.just(SampleData.emptyFloor)
                } else {
                    val countryId = options.group.wsType.location.country.byTag()
                    val locationId = options.group.wsType.location.id
                    val groupId = options.group.id
                    val repository = accountSource as TeamRepository
                    // take(1) then singleOrError turns the live stream into a Single, which errors
                    // if the stream completes without emitting. Only this branch subscribes on the
                    // repository's own scheduler.
                    repository.source.observe()
                        .flatMap(GroupsObservableFunction(countryId, locationId, groupId, repository))
                        .subscribeOn(repository.scheduler)
                        .take(1)
                        .singleOrError()
                        .map(FIRST_FLOOR)
                }
                // The looked-up floor and the empty sample both go through the same
                // DefaultSelectionMapper step, tagged with this branch's number.
                single.map(DefaultSelectionMapper(options, 0))
            }
            1 -> {
                // Without a chosen location, no query is made. Otherwise the first group list is
                // passed through GroupListMapper and then FirstGroupMapper.
                val single = if (options.location == SampleData.emptyLocation) {
                    Single.just(SampleData.emptyGroup)
                } else {
                    (accountSource as TeamRepository)
                        .observeGroups(
                            options.country.byTag(),
                            options.location.id
                        )
                        .take(1)
                        .singleOrError().map(GroupListMapper).map(FirstGroupMapper)
                }
                single.map(DefaultSelectionMapper(options, 1))
            }
            else -> {
                val single = if (options.country == SampleData.emptyCountry) {
                    Single.just(SampleData.emptyLocation)
                } else {
                    (accountSource as TeamRepository)
                        .observeLocations(options.country.byTag())
                        .take(1)
                        .singleOrError().map(FirstLocationMapper as Function<Any, Location>)
                }
                single.map(DefaultSelectionMapper(options, 2))
            }
        }
    }

    /**
     * Used by apply for every variant outside 0 to 2. Variant 3 loads data for the chosen
     * location, and any other value resolves a location from the country.
     */
    fun preSelectWithLocation(option: PreSelectOption): Single<PreSelectOption> =
        when (variant) {
            3 -> {
                val single = if (option.location == SampleData.emptyLocation) {
                    // The empty list takes the place of the lookup result when no location is
                    // chosen, so ViewStateUpdater still runs.
                    Single.just(emptyList<Any>())
                } else {
                    (accountSource as TeamRepository)
                        .observeForLocation(
                            option.country.byTag(),
                            option.location.id
                        )
                        .take(1)
                        .singleOrError()
                }
                single.map(ViewStateUpdater(option, 0)) as Single<PreSelectOption>
            }
            else -> {
                val single = if (option.country == SampleData.emptyCountry) {
                    Single.just(SampleData.emptyLocation)
                } else {
                    (accountSource as TeamRepository)
                        .observeLocations(option.country.byTag())
                        .take(1)
                        .singleOrError().map(FirstLocationMapper2.instance as Function<Any, Location>)
                }
                single.map(ViewStateUpdater(option, 1)) as Single<PreSelectOption>
            }
        }


    /**
     * Returns the Single typed as Any. The argument must be PreSelectOptions for variants 0 to 2
     * and PreSelectOption otherwise, or the cast throws ClassCastException.
     */
    override fun apply(options: Any): Any =
        when (variant) {
            0,
            1,
            2 -> preSelect(
                options as PreSelectOptions
            )
            else -> preSelectWithLocation(
                options as PreSelectOption
            )
        }
}

/** The country's id, as the repository's location and group lookups take it. */
private fun Country.byTag(): Int = id
