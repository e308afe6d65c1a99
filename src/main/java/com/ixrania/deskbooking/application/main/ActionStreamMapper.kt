/*
 * Maps one action from the workspace search presenter's reactive chains to its next result. The
 * integer mode set at construction picks both the input type expected and the branch taken. apply
 * casts the action and hands it to a helper: modes 0, 2, 3, 7, 8 and 9 go to dispatchPair, and 10,
 * 11 and any other value go to preSelectSingle. Both helpers switch on the same mode again. All
 * branches read repositories, services, view events and the context from the shared presenter.
 * Mode 3 builds a second mapper in mode 2 for its inner step.
 */
package com.ixrania.deskbooking.application.main

import app.search.BookingMapper
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.remote.okhttp3.DateConversions
import com.ixrania.deskbooking.R
import data.BookingRepositoryImpl
import functions.ResultMapperAlt
import functions.RoomsRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.ixrania.deskbooking.application.main.SearchStateUpdater
import app.model.Defaults
import app.model.Preferences
import app.model.SampleData
import app.model.WSType
import app.ui.state.OnStartDateTimeSelected
import app.ui.state.Options
import presenter.PreSelectRoomAction
import presenter.SearchResultsState
import presenter.SearchWSViewState
import presenter.SelectedRoomWorkspaceTypeOption
import app.ui.listeners.ResultMapper
import schedulers.IoScheduler
import util.DateUtils
import java.util.Date
import java.util.TimeZone

// One stream step of the workspace search presenter, chosen by mode.
class ActionStreamMapper constructor(
    private val presenter: SearchWorkspacePresenter,
    private val mode: Int,
):
    Function<Any, Any> {
    /**
     * The input must match the mode's type, or this throws ClassCastException. For generic types
     * such as Triple or Tuple4, a wrong component type only fails later, when that component is
     * read.
     */
    override fun apply(
        action: Any
    ): Any {
        return when (mode) {
            0 -> dispatchPair(action as Pair<*, *>)
            1 -> mapRangeAction(action as OnStartDateTimeSelected)
            2 -> dispatchPair(action as Pair<*, *>)
            3 -> dispatchPair(action as Pair<*, *>)
            4 -> observeIntentForSingleDateSelection(action as Triple<SystemSettings, DefaultSetting, Boolean>)
            5 -> mapSystemSettingsAndDefaultSettingsWithPins(action as Tuple4<SystemSettings, DefaultSetting, Boolean, List<WSType>>)
            6 -> mapPreferences(action as SearchWSViewState)
            7 -> dispatchPair(action as Pair<*, *>)
            8 -> dispatchPair(action as Pair<*, *>)
            9 -> dispatchPair(action as Pair<*, *>)
            11 -> preSelectSingle(action as PreSelectRoomAction)
            10 -> preSelectSingle(action as PreSelectRoomAction)
            else -> preSelectSingle(action as PreSelectRoomAction)
        }
    }


    /**
     * Looks up the entity that a pre-select action names and tags the result for
     * PreSelectCountryMapper. Mode 11 looks up the country (code 3), mode 10 the workspace types
     * (code 2), and any other mode the location (code 4). When the action holds the matching empty
     * sentinel, a constant Single is returned and no repository is queried.
     */
    fun preSelectSingle(i: PreSelectRoomAction): Single<*> {
        return when (mode) {
            11 -> {
                val single = if (i.country == Defaults.emptyCountry) {
                    Single.just(Defaults.emptyLocation)
                } else {
                    // take(1).singleOrError() keeps only the first emission; if the repository
                    // stream completes without one, the Single fails with NoSuchElementException.
                    val single1 = presenter.countryRepository.observe(i.country.id).take(1).singleOrError()
                    single1.map(CountryResultMapper)
                }
                single.map(PreSelectCountryMapper(i, 3))
            }
            10 -> {
                val single = if (i.wsType == Defaults.emptyWSType) {
                    Single.just(emptyList<Any>())
                } else {
                    val repository = presenter.workspaceTypes
                    val location = i.location
                    repository.observe(
                        location.country.id,
                        location.id,
                        i.wsType.id
                    ).take(1).singleOrError()
                }
                single.map(PreSelectCountryMapper(i, 2))
            }
            else -> {
                val single = if (i.location == Defaults.emptyLocation) {
                    Single.just(emptyList<Any>())
                } else {
                    val repository = presenter.locationRepository
                    val location = i.location
                    repository.observe(location.country.id, location.id).take(1)
                        .singleOrError()
                }
                single.map(PreSelectCountryMapper(i, 4))

            }
        }


    }


    /**
     * Reads the pair's components as the mode requires. A component of the wrong type throws
     * ClassCastException at its cast.
     */
    fun dispatchPair(pair: Pair<*, *>): ObservableSource<*> {
        return when (mode) {
            // Reruns the mode-2 search on every booking change. switchMap drops the previous inner
            // search when a newer change arrives. onErrorReturn turns a failure into an event
            // instead of ending the stream. startWith emits SearchingEvent before any result.
            3 -> {
                val current = pair.first as SearchWSViewState?


                (presenter.bookingSource as BookingRepositoryImpl).observeChanges()
                    .flatMap(RxCallbackAdapter(2, presenter, current))
                    .switchMap(ActionStreamMapper(presenter, 2) as Function<Any, ObservableSource<Any>>)
                    .onErrorReturn(ErrorEventMapper)
                    .subscribeOn(IoScheduler.scheduler)
                    .startWith(Observable.just(SearchingEvent))
            }
            // Runs one workspace search using the filters in the results state. concatWith
            // guarantees that SearchingEvent comes first, followed by either the mapped result or
            // LoadingErrorHandler's replacement for a failure.
            7 -> {
                val preferences = pair.first as Preferences
                val res1 = pair.second as SearchResultsState

                val service = presenter.service
                val colleague = res1.colleague
                val locationId = res1.location.id
                val buildingId = res1.building.id
                val floor = res1.floor
                val floorId = floor.id
                val wsTypeId = res1.workspaceType.id
                val attributes = res1.attributes as Collection<*>
                val floorNumber = floor.number
                val fullRefreshAttempt = service.searchWorkspaces(
                    colleague,
                    locationId,
                    buildingId,
                    floorId,
                    wsTypeId,
                    attributes,
                    res1.selectedDates,
                    floorNumber = floorNumber
                )
                val mapped = fullRefreshAttempt.map(RxCallbackAdapter(3, res1, preferences))
                val single1 = mapped.onErrorReturn(LoadingErrorHandler(res1, presenter, 2))
                    .subscribeOn(IoScheduler.scheduler)
                val observable: Observable<Any> = Observable.just(SearchingEvent)
                Observable.wrap(observable).concatWith(single1.toObservable())

            }
            // Loads the selection for the option's workspace type and tags each result with
            // ResultMapperAlt code 7.
            8 -> {
                val option = pair.second as SelectedRoomWorkspaceTypeOption
                presenter.loadSelection(workspaceType = option.workspaceType)
                    .toObservable()
                    .map(
                        ResultMapperAlt(
                            option,
                            7
                        )
                    )
            }
            // The state must also be Options, or the cast below throws. The steps run in strict
            // sequence. Rooms are read once from the repository source on its scheduler. They pass
            // through CountryMapper, then GroupSelectionFunction, then SearchStateUpdater (code
            // 14). Each emitted state is then expanded by WsNorteVexBookingMapper.
            2 -> {
                val state = pair.first as SearchWSViewState?
                val list = pair.second as List<*>
                val options = state as Options
                val country = options.selectedCountry
                val colleague = SampleData.emptyColleague
                val defaultSetting = options.defaultSetting
                val defaultCountry = defaultSetting.country
                val location = defaultSetting.location
                // Falls back to SampleData.emptyLocation when the default setting has no location.
                val defaultLocation = location ?: SampleData.emptyLocation
                val repository = presenter.bookingSource as BookingRepositoryImpl
                val countryId = country.id
                val selectedLocation = options.selectedLocation
                val locationId = selectedLocation.id
                val wsType = options.tdSelectedWSType
                val wsTypeId = wsType.id
                // singleOrError fails with NoSuchElementException if the source completes empty,
                // and with IllegalArgumentException if it emits more than one item.
                val rooms = repository.source.observe().singleOrError().flatMap(RoomsRequest(countryId, locationId, wsTypeId, 2)).subscribeOn(repository.scheduler)
                val countries = rooms.map(CountryMapper)
                val groups = countries.flatMap(GroupSelectionFunction(
                        presenter,
                        country,
                        selectedLocation,
                        wsType,
                        defaultCountry,
                        defaultLocation,
                        state,
                        list
                    ))
                val observable = groups.flatMapObservable(SearchStateUpdater(
                        14,
                        options.apiVersion,
                        presenter,
                        selectedLocation,
                        options.systemSettings
                    ))
                observable.flatMap(
                    WsNorteVexBookingMapper(options,
                        presenter,
                        country,
                        selectedLocation,
                        wsType,
                        colleague,
                        options.tdSelectedAttributes,
                        options.groupDeskSettings,
                        defaultCountry,
                        defaultLocation,
                        state
                    )
                )


            }
            // Loads the selection for the selected workspace type and tags it with ResultMapper2
            // code 8.
            0 -> {
                val options = pair.first as Options
                presenter.loadSelection(workspaceType = options.selectedRbWorkspaceType).map(ResultMapper2(options, 8)).toObservable()
            }
            else -> {
                val preSelect = pair.first as PreSelectRoomAction
                val option = pair.second as SelectedRoomWorkspaceTypeOption
                val repository = presenter.workspaceRepository
                val compoundKey = option.workspaceType.compoundKey
                // the id is the last '_'-separated part of the key; -1 when it is not a number
                var id = -1
                try {
                    // For example, "desk_12" gives 12, and a key with no '_' such as "12" is
                    // parsed whole as 12.
                    id = compoundKey.split('_').last().toInt()
                } catch (e: Exception) {
                }
                // The id, including -1, is passed to the repository unchanged.
                repository.observe(id).map(RxCallbackAdapter(4, option, preSelect)).subscribeOn(IoScheduler.scheduler)
            }
        }
    }

    /**
     * Observes bookings in range for the default country and location, using location id 0 when
     * the default has none. Results are tagged with ResultMapper code 3.
     */
    private fun  observeIntentForSingleDateSelection(t: Triple<SystemSettings, DefaultSetting, Boolean>): Observable<*> {
        val (systemSettings, default, anywhere) = t
        val repository = presenter.bookingSource as BookingRepositoryImpl
        val countryId = default.country.id
        val location = default.location?.id ?: 0
        return repository.observeInRange(countryId, location)
            .map(ResultMapper(3, systemSettings, default, anywhere))
    }

    /**
     * With a default location, observes booking entries for the default workspace type, else the
     * first pin, else SampleData.emptyBuilding. Entries are mapped together with the presenter's
     * selected date, converted to a local date in the device's default time zone. Without a
     * default location, it emits a single SettingsResult with an empty set and reads no
     * repository.
     */
    private fun  mapSystemSettingsAndDefaultSettingsWithPins(t: Tuple4<SystemSettings, DefaultSetting, Boolean, List<WSType>>): Observable<*> {
        val (systemSettings, default, anywhere, pins) = t
        return if(default.location != null) {
            val zone = TimeZone.getDefault()
            val localDate = DateConversions.toLocalDate(DateConversions.atZone(presenter.selectedDate, zone))
            BookingUtils.observeBookingEntries(
                presenter.bookingSource, presenter.viewEvents,
                default.wsType ?: pins.firstOrNull() ?: SampleData.emptyBuilding
            ).map(BookingMapper(default, systemSettings, localDate, anywhere, pins, 6))
        } else
            Observable.just(
                SettingsResult(
                    default,
                    systemSettings,
                    emptySet<Any>(),
                    anywhere,
                    pins
                )
            )
    }

    /**
     * Pairs every later view event with the state captured at this call, through PrefsPairMapper2
     * code 3.
     */
    private fun  mapPreferences(state: SearchWSViewState): Observable<*> {
        return presenter.viewEvents.map(PrefsPairMapper2(state, 3))



    }

    /**
     * Compares the selected date shifted by DateUtils.adjust(1L) against the current time shifted
     * by adjust(15L). If the shifted current time is later, the message is invalid_date_selection;
     * otherwise it is start_date_selected. The event carries the unshifted selected date, the
     * shifted current time and that message.
     */
    private fun  mapRangeAction(action: OnStartDateTimeSelected): StartDateTimeSelected {
        val current = DateUtils.adjust(1L, action.selectedDate)
        val task = DateUtils.adjust(15L, Date())
        val itemMsg = if(task.after(current)) {
            presenter.context.getString(R.string.invalid_date_selection)
        } else {
            presenter.context.getString(R.string.start_date_selected)
        }
        return StartDateTimeSelected(action.selectedDate, task, itemMsg)
    }
}
