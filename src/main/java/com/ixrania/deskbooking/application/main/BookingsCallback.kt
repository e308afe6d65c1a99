/*
 * Runs one step of the bookings presenter's reactive chains, with the integer action choosing the
 * step. apply builds the next Observable or Maybe from an upstream value, accept handles a result
 * or an error, and onError updates the view for a failed operation. Steps chain by creating new
 * instances with other codes: action 5 flat-maps into action 4, and action 2 runs action 1 for
 * each list element. Branches share the presenter's disposable holders, which they clear with
 * set(null), and its viewStates stack, which they pop and re-render by peeking.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model.NTuple5
import bookingdesk.DeskResultMapper
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.ServerVersionOutdatedException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.remote.okhttp3.DeskBookingFunction
import com.ixrania.condeco.remote.okhttp3.SearchErrorHandler
import io.reactivex.rxjava3.core.Observable
import app.model.SampleData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.headerview.pager.ItemMapper
import analytics.Logger
import app.search.BookingMapper
import app.model.Booking
import app.model.building
import app.model.FloorPlan
import app.model.Prefs
import app.model.SelfCertificationStatusData
import app.prefs.SessionPrefs
import reactive.RxUtils
import app.booking.CountryListQuery
import results.ActionResult
import com.ixrania.deskbooking.application.main.RepeatVisitToggledEvent as InitialViewState
import java.util.concurrent.CancellationException

/**
 * Shared Rx callback of the bookings presenter; [action] selects the step it performs.
 */
class BookingsCallback(
    val presenter: BookingsPresenter,
    val action: Int,
) : Function<Any, Any>, Consumer<Any> {

    /**
     * Most branches first clear the presenter holder of the failed subscription and then update
     * the view. Branches 2, 5 and 12 clear no holder. When no view is attached, only the holder
     * clearing, logging and stack changes take effect.
     */
    fun onError(error: Throwable) {
        when (action) {
            1 -> {
                // Clears the same country holder that accept clears on success, so the holder ends
                // up empty whether the lookup succeeds or fails.
                presenter.teamDisposables.value.set(null)
                Logger.error("FragmentBookings", "Failed to read country", error)
            }
            2 -> {
                // make sure there is always a state to render
                if (presenter.viewStates.isEmpty()) {
                    presenter.viewStates.push(InitialViewState(false))
                    presenter.render(presenter.viewStates.peek())
                }
                // Session-expired and suspended-account errors force a logout tagged with this
                // step's name. Any other error goes to the presenter's shared error display.
                presenter.view?.let { view ->
                    if (error !is SessionExpiredException && error !is AccountSuspendedException) {
                        BookingsPresenter.showError(presenter, error)
                    } else {
                        view.forceLogout("onAttach")
                    }
                }
            }
            // Actions 3, 4 and 6 follow one pattern. Each clears the booking-action holder, hides
            // progress and shows a message built from the error and that action's string resource.
            // For an expired session or an outdated server it then forces a logout tagged with the
            // operation.
            3 -> {
                presenter.bookingActionDisposables.set(null)
                presenter.view?.let { view ->
                    view.hideProgress()
                    val context = presenter.context
                    val message = context.getString(2131951955)
                    // The message is shown before the logout checks, so it also appears for errors
                    // that then force a logout.
                    view.showMessage(com.bumptech.glide.c_2.e(context, error, message))
                    if (error is SessionExpiredException) {
                        view.forceLogout("onBookingEnd")
                    } else if (error is ServerVersionOutdatedException) {
                        view.forceLogout("onBookingEnd")
                    }
                }
            }
            4 -> {
                presenter.bookingActionDisposables.set(null)
                presenter.view?.let { view ->
                    view.hideProgress()
                    val context = presenter.context
                    val message = context.getString(2131951956)
                    view.showMessage(com.bumptech.glide.c_2.e(context, error, message))
                    if (error is SessionExpiredException) {
                        view.forceLogout("onBookingExtend ")
                    } else if (error is ServerVersionOutdatedException) {
                        view.forceLogout("onBookingExtend ")
                    }
                }
            }
            5 -> {
                presenter.view?.let { view ->
                    view.hideProgress()
                    if (error !is SessionExpiredException && error !is AccountSuspendedException) {
                        BookingsPresenter.showError(presenter, error)
                    } else {
                        view.forceLogout("onBookingFloorPlanClicked")
                    }
                }
            }
            6 -> {
                presenter.bookingActionDisposables.set(null)
                presenter.view?.let { view ->
                    view.hideProgress()
                    val context = presenter.context
                    val message = context.getString(2131951958)
                    view.showMessage(com.bumptech.glide.c_2.e(context, error, message))
                    if (error is SessionExpiredException) {
                        view.forceLogout("onBookingStart")
                    } else if (error is ServerVersionOutdatedException) {
                        view.forceLogout("onBookingStart")
                    }
                }
            }
            // A failed floor-plan load only frees its holder. Nothing is logged or shown.
            7 -> {
                presenter.floorPlanDisposables.value.set(null)
            }
            // Actions 9 and 11 are handled identically.
            9 -> {
                presenter.locationDisposables.set(null)
                Logger.error("FragmentBookings", "Failed to read location", error)
            }
            11 -> {
                presenter.locationDisposables.set(null)
                Logger.error("FragmentBookings", "Failed to read location", error)
            }
            12 -> {
                presenter.view?.let { view ->
                    view.hideProgress()
                    if (error !is SessionExpiredException && error !is AccountSuspendedException) {
                        BookingsPresenter.showError(presenter, error)
                    } else {
                        view.forceLogout("onShowNorteVexFloorPlanDetails")
                    }
                }
            }
            // Actions 13, 14 and 18 free the holder and pop the top state only when it has the
            // expected type, so an unrelated state on top is never removed. No render call follows
            // the pop.
            13 -> {
                presenter.norteVexDisposables.set(null)
                val stack = presenter.viewStates
                if (!stack.isEmpty() && stack.peek() is NorteVexDeclinedViewState) {
                    // The cast result is discarded. The pop alone removes the state.
                    stack.pop() as NorteVexDeclinedViewState
                }
            }
            14 -> {
                presenter.norteVexDisposables.set(null)
                val stack = presenter.viewStates
                if (!stack.isEmpty() && stack.peek() is NorteVexAcceptViewState) {
                    stack.pop() as NorteVexAcceptViewState
                }
            }
            15 -> {
                presenter.detailDisposables.set(null)
                // Only cancellation or NotImplementedError roll back the view-only state. Other
                // errors leave the stack and screen unchanged.
                if (error is CancellationException || error is NotImplementedError) {
                    val stack = presenter.viewStates
                    var popped: ViewOnlyViewState2? = null
                    if (!stack.isEmpty() && stack.peek() is ViewOnlyViewState2) {
                        popped = stack.pop() as ViewOnlyViewState2
                    }
                    // show the previous state again once the view-only state is gone
                    if (popped != null) {
                        presenter.render(presenter.viewStates.peek())
                    }
                }
            }
            16 -> {
                presenter.detailDisposables.set(null)
                if (error is CancellationException || error is NotImplementedError) {
                    val stack = presenter.viewStates
                    var popped: NorteVexDetailViewState? = null
                    if (!stack.isEmpty() && stack.peek() is NorteVexDetailViewState) {
                        popped = stack.pop() as NorteVexDetailViewState
                    }
                    // show the previous state again once the detail state is gone
                    if (popped != null) {
                        presenter.render(presenter.viewStates.peek())
                    }
                }
            }
            // Actions 17 and 19 pop their pending state like 18 does, but they also show the
            // error.
            17 -> {
                presenter.norteVexDisposables.set(null)
                val stack = presenter.viewStates
                if (!stack.isEmpty() && stack.peek() is DeletingBookingViewState) {
                    stack.pop() as DeletingBookingViewState
                }
                BookingsPresenter.showError(presenter, error)
            }
            18 -> {
                presenter.norteVexDisposables.set(null)
                val stack = presenter.viewStates
                if (!stack.isEmpty() && stack.peek() is DeskRoomViewState) {
                    stack.pop() as DeskRoomViewState
                }
            }
            19 -> {
                presenter.norteVexDisposables.set(null)
                val stack = presenter.viewStates
                if (!stack.isEmpty() && stack.peek() is ReleaseBookingViewState) {
                    stack.pop() as ReleaseBookingViewState
                }
                BookingsPresenter.showError(presenter, error)
            }
            else -> {
                // This branch covers every code not listed above when onError is called directly.
                presenter.bookingActionDisposables.set(null)
                Logger.error("FragmentBookings", "Failed to get preferences.", error)
            }
        }
    }

    /**
     * Maps an upstream value to the next stage. Each branch casts its input to the type that its
     * caller emits, so the wrong input type throws ClassCastException.
     */
    override fun apply(t: Any): Any {
        return when(action) {
            // For example, true yields Triple(deskCountries, roomCountries, true). accept 0 then
            // builds its dialog from the first list. false yields Triple(emptyList, roomCountries,
            // false), and accept 0 then uses the second list.
            0 -> {
                val deskAllowed = t as Boolean
                val observable: Observable<*>
                if (deskAllowed) {
                    val deskCountries = presenter.calendarService.observeCountries()
                    val lookup = presenter.lookupStage.value
                    val countries = lookup.source.observe().map(CountryListQuery)
                        .subscribeOn(lookup.scheduler)
                    // zipWith pairs desk and room country emissions one to one, and the result
                    // completes when either source completes.
                    observable = deskCountries.zipWith(countries) { desk, room -> Triple(desk, room, true) }
                } else {
                    // When desks are not allowed, only room countries are loaded and no desk
                    // countries are fetched.
                    observable = presenter.lookupStage.value.countries().map { Triple(emptyList<Any>(), it, false) }
                }
                observable
            }
            // The country, location and group ids all come from the booking's floor chain. The
            // first desk fetched for them is mapped together with the booking. When the returned
            // Maybe is empty, this element is dropped from the list that loadFloorsForLocation
            // collects.
            1 -> {
                val booking = t as Booking
                val calendarService = presenter.calendarService
                val countryId = booking.floor.group.building.location.country.id
                val floor = booking.floor
                val locationId = floor.group.building.location.id
                val groupId = floor.group.id
                val desk = calendarService.fetchFirstByIds(countryId, locationId, groupId)
                val mapper = DeskResultMapper(booking, 0)
                desk.map(mapper)
            }
            // Actions 2 and 8 both delegate here. loadFloorsForLocation has a branch only for 2,
            // so action 8 takes its else path.
            2 -> {
                loadFloorsForLocation(t as Triple<*, *, *>)
            }
            3 -> {
                val tuple = t as Model.NTuple5<*, *, *, *, *>
                val firstList = tuple.component1() as List<*>? ?: emptyList<Any?>()
                val location = tuple.component2() as Location
                val secondList = tuple.component3() as List<*>
                val thirdList = tuple.component4() as List<*>
                // The location and fifth element are cast to non-null types, so a null there
                // throws; a missing first list is taken as empty.
                val enabled = tuple.component5() as Boolean
                // Only the first desk is used. Its Maybe emits whatever DeskBookingFunction
                // returns for that desk together with the five tuple values.
                val desk = presenter.calendarService.fetchFirstDesk()
                val function = DeskBookingFunction(presenter, firstList, location, secondList, thirdList, enabled)
                desk.flatMap(function as Function<Any, Maybe<Any>>)
            }
            // Reached through action 5's flatMap. The tuple order must be location, status data,
            // booking id, settings and flag. Each cancelLookup emission is mapped with
            // BookingMapper over these values.
            4 -> {
                val g = t as NTuple5<*, *, *, *, *>
                val location = g.first as Location?
                val selfCertificationStatusData = g.second as SelfCertificationStatusData
                val bookingId = g.third as String?
                val settings = g.fourth as SystemSettings?
                val deviceConfigurationLocationAuth = g.fifth as Boolean
                presenter.cancelLookup.value.map(BookingMapper(location, selfCertificationStatusData, bookingId, settings, deviceConfigurationLocationAuth, 5))
            }
            5 -> {
                // The cast to SessionPrefs throws for any other Prefs implementation. The output
                // of ResultMapperFunction must be the NTuple5 that action 4 reads.
                val prefs = t as Prefs
                (prefs as SessionPrefs).selfCertifiedObservable
                    .map(ResultMapperFunction(prefs, 1))
                    .flatMap(BookingsCallback(presenter, 4) as Function<Any, Observable<Any>>)
            }
            6 -> {
                // Here the tuple order is settings, nullable location, card id and auth flag. Each
                // system-settings emission is mapped with these values.
                val groupedTypes = t as Model.Quadruple<*, *, *, *>
                val systemWide = groupedTypes.component1() as SystemSettings
                val location = groupedTypes.component2() as Location?
                val cardId = groupedTypes.component3() as String
                val hasAuth = groupedTypes.component4() as Boolean
                presenter.statusLookup.value.observeSystemSettings().map(
                    BookingRequestMapper(
                        systemWide,
                        location,
                        cardId,
                        hasAuth,
                        0
                    )
                )
            }
            7 -> {
                // Each emission of the date observable is mapped by the shared mapper and then
                // paired with this floor plan.
                val floorPlan = t as FloorPlan
                presenter.dateObservable.map(PrefsStateMapper.FUNCTION_INSTANCE as Function<Any, Any>).map(PairingMapper(floorPlan, 0))
            }
            8 -> {
                loadFloorsForLocation(t as Triple<*, *, *>)
            }
            else -> {
                // Every code without its own branch expects a Pair of a floor plan and its
                // reserved desks. These are resolved against the first desk fetched.
                val pair = t as Pair<*, *>
                val floorPlan = pair.first as FloorPlan
                val desks = pair.second as NorteVexReservedDesks
                val desk = presenter.calendarService.fetchFirstDesk()
                val mapper = ResultMapper(presenter, floorPlan, desks) as Function<Any, Maybe<Any>>
                desk.flatMap(mapper)
            }
        }
    }

    /**
     * Only codes 0, 8, 10 and 20 handle results. Every other code treats the value as a Throwable
     * for onError, so a non-Throwable value under those codes throws ClassCastException.
     */
    override fun accept(value: Any) {
        when(action) {
            0 -> {
                val triple = value as Triple<*, *, *>
                val uniqueCountries = triple.first as List<*>
                val preselectedCountry = triple.second as List<*>
                val autodiscover = triple.third as Boolean

                // The holder is cleared before either dialog is shown, whichever list is used.
                presenter.teamDisposables.value.set(null)
                if (autodiscover) {
                    presenter.view?.showChoiceDialog(
                        uniqueCountries.asSequence().map(ItemMapper(20)).iterator(),
                        "country_choice",
                        "", false
                    )
                } else {
                    presenter.view?.showChoiceDialog(
                        preselectedCountry.asSequence().map(ItemMapper(18)).iterator(),
                        "country_choice",
                        "", false
                    )
                }
            }
            // 8 and 10 share showLocations, which separates only code 8 from the rest.
            8, 10 -> showLocations(value as List<*>)
            20 -> {
                // Only the type is checked. The result's content does not affect the success
                // message.
                value as ActionResult
                presenter.bookingActionDisposables.set(null)
                presenter.view?.let { view ->
                    val message = presenter.context.getString(2131951935)
                    view.showMessage(message)
                }
            }
            else -> onError(value as Throwable)
        }
    }

    /**
     * Both branches free the location holder and open the same "location_choice" dialog. Only the
     * ItemMapper argument differs between them.
     */
    fun showLocations(locations: List<*>) {
        when (action) {
            8 -> {
                presenter.locationDisposables.set(null)
                presenter.view?.showChoiceDialog(
                    locations.asSequence().map(ItemMapper(19)).iterator(),
                    "location_choice",
                    "", false
                )
            }
            else -> {
                presenter.locationDisposables.set(null)
                presenter.view?.showChoiceDialog(
                    locations.asSequence().map(ItemMapper(17)).iterator(),
                    "location_choice",
                    "", false
                )
            }
        }
    }

    /**
     * Builds the stage for actions 2 and 8 from an upstream Triple. The element types expected in
     * the Triple differ by branch.
     */
    fun loadFloorsForLocation(triple: Triple<*, *, *>): ObservableSource<*> {
        return when(action) {
            2 -> {
                val locations = triple.first as List<*>
                val selectedLocation = triple.second as Location?
                val authFlag = triple.third as Boolean?
                val deviceConfigurationLocationAuth: Boolean = authFlag!!

                // For example, with three elements where one finds no desk, the two remaining
                // results are collected into one list. SearchErrorHandler then receives that list,
                // with SampleData.emptyLocation standing in when no location is selected.
                if (locations.isNotEmpty()) {
                    RxUtils.toObservable(locations)
                        .flatMapMaybe(BookingsCallback(
                            presenter,
                            1
                        ) as Function<Any, Maybe<Any>>)
                        .toList()
                        .toObservable()
                        .flatMap(SearchErrorHandler(
                            selectedLocation ?: SampleData.emptyLocation,
                            deviceConfigurationLocationAuth
                        ) as Function<Any, Observable<Any>>)
                } else {
                    // The empty case skips all fetching and emits at once. It keeps the selected
                    // location as given, even when it is null.
                    Observable.just(Triple(emptyList<Any>(), selectedLocation, authFlag))
                }
            }
            else -> {
                // Action 8 expects a Triple of a DefaultSetting and two Booleans. These go to
                // QuadrupleMapper for each cancelLookup emission.
                val setting = triple.first as DefaultSetting
                val groupedTypes = triple.second as Boolean
                val booking = triple.third as Boolean
                presenter.cancelLookup.value.map(QuadrupleMapper(setting, groupedTypes, booking) as Function<Any, Any>)
            }
        }
    }
}
