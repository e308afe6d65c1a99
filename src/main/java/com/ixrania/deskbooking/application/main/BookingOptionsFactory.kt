/*
 * Builds a Single of PreSelectOptions from the deepest selection given (group, else location, else
 * country). It then runs that selection through PreSelectMapper stages with levels 2, 1 and 0 in
 * that order, starting at the stage for the level below that selection. With no country given, the
 * first list from the repository's country stream seeds the chain. A SparseArray also maps a
 * layout id to the colleague cell factory.
 */
package com.ixrania.deskbooking.application.main

import android.util.SparseArray
import app.cells.ColleagueCellFactory
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.model.SampleData
import app.booking.TeamRepository

/**
 * The defaults are the SampleData empty values, which the checks below compare against to tell
 * that a level is unset; for example, a call with only a location runs mapper 1 and then mapper 0.
 */
fun loadBookingOptions(
    repository: TeamRepository,
    country: Country,
    location: Location = SampleData.emptyLocation,
    group: Group = SampleData.emptyGroup
): Single<PreSelectOptions> {
    val floor = SampleData.emptyFloor
    return if (floor != SampleData.emptyFloor) {
        Single.just(
            PreSelectOptions(
                country = floor.group.wsType.location.country,
                location = floor.group.wsType.location,
                group = floor.group,
                floor = floor
            )
        )
    } else {
        // Only the levels below the deepest given selection are filled in by the mappers
        val groupOptions = if (group != SampleData.emptyGroup) {
            Single.just(
                PreSelectOptions(
                    country = group.wsType.location.country,
                    location = group.wsType.location,
                    wsType = group.wsType,
                    group = group
                )
            )
        } else {
            val locationOptions = if (location != SampleData.emptyLocation) {
                Single.just(PreSelectOptions(country = location.country, location = location))
            } else {
                // take(1) then singleOrError turns the country stream into a Single of its first
                // emission. If the stream completes without one, the Single fails with
                // NoSuchElementException, and that error reaches the subscriber through every
                // later flatMap.
                val countryOptions = if (country == SampleData.emptyCountry) {
                    (repository.observeCountries() as Observable<List<Country>>)
                            .map(FirstCountryMapper)
                            .take(1L)
                            .singleOrError().map(CountryToStateMapper)
                } else {
                    Single.just(PreSelectOptions(country = country))
                }
                countryOptions.flatMap(PreSelectMapper(repository, 2) as Function<PreSelectOptions, Single<PreSelectOptions>>)
            }
            locationOptions.flatMap(PreSelectMapper(repository, 1) as Function<PreSelectOptions, Single<PreSelectOptions>>)
        }
        groupOptions.flatMap(PreSelectMapper(repository, 0) as Function<PreSelectOptions, Single<PreSelectOptions>>)
    }
}
private val bookingOptionsViewHolder = setOf(
    "booking_options",
    "progress",
    "book_for_choice",
    "country_choice",
    "location_choice",
    "group_choice",
    "floor_choice",
    "book_for_workspace",
    "dates_selection",
    "select_colleague",
    "message",
    "start_time",
    "end_time",
    "wsType",
    "bookings_room_options"
)
/** The colleague rows (ColleagueViewModel) under the view type their model gives (its layoutId). */
val BookingOptionsFactory = SparseArray<Any>().apply {
    put(app.R.layout.two_text, ColleagueCellFactory)
}
