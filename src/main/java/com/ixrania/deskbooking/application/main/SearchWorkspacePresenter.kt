package com.ixrania.deskbooking.application.main

import android.content.Context
import app.booking.LocationRepository
import app.booking.ProfileSectionsLoader
import app.booking.SearchableAttributesLoader
import app.booking2.Injector
import app.model.DefaultSetting2
import app.model.Floor2
import com.ixrania.deskbooking.R
import app.model.Defaults
import app.model.Desk
import app.model.DeskAttribute
import app.desk.floorplan.BookingSummaries
import app.model.FloorPlan
import app.model.LocalDateSlot
import app.model.ProfileSectionsAndAttributes
import app.model.SampleData
import app.prefs.AppPreferences
import app.ui.state.OnAttributesSelected
import app.ui.state.OnBookBestAvailableAction
import app.booking3.DeskBookingFunction
import app.support.CommonUtils
import io.reactivex.rxjava3.functions.Function
import app.ui.state.OnBookForColleagueAction
import app.ui.state.OnBookForYourselfAction
import app.ui.state.OnColleagueSelected
import app.ui.state.OnSearchColleague
import app.ui.state.SelectBookFor
import app.ui.state.OnFindDesksClicked
import app.ui.state.OnFindDesksForTeamsClicked
import app.ui.state.OnFloorOptionSelected
import app.ui.state.OnFloorSelection
import app.ui.state.OnCalendarSlotClicked
import app.ui.state.ShowStartDateSelector
import app.ui.state.OnCountryOptionSelected
import app.ui.state.OnGroupOptionSelected
import app.ui.state.OnGroupSelection
import app.ui.state.OnLocationOptionSelected
import app.ui.state.SelectCountry
import app.ui.state.SelectLocation
import app.model.CountryOptionModel
import app.model.GroupOptionModel
import app.model.LocationOptionModel
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.ZoneId
import app.model.CheckableItem
import app.model.FloorOptionModel
import com.ixrania.condeco.domain.Floor
import com.ixrania.deskbooking.fragments.FragmentChoice
import com.ixrania.condeco.domain.TeamRecords
import app.ui.state.SearchRoom
import app.ui.state.SelectAttributes
import app.ui.state.UiEvent
import com.google.common.base.Optional
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Model.SortBy
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.deskbooking.fragments.FragmentBookColleagueDialog
import com.ixrania.deskbooking.fragments.FragmentMultiChoice
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import mvp.BasePresenter
import org.threeten.bp.LocalDate
import schedulers.IoScheduler
import schedulers.MainScheduler

/**
 * Presenter of the workspace search screen: takes the screen's events (dispatch, onAction) on one
 * subject and holds the repositories that the search steps read.
 */
class SearchWorkspacePresenter(
    val context: Context,
    val injector: Injector
) : BasePresenter<FragmentSearchWorkspace>() {

    /** Team reservations and settings (MultiStepFunction's single reservation step). */
    val service = injector.createSettingsRepository()

    /** Stored and remote bookings (MultiStepFunction's group bookings step). */
    val repository = injector.createPreferencesStore()

    /** Workspace searches and room availabilities, made on first use (AvailabilityFilter). */
    val workspaceSearchRepository = lazy { injector.createBookingRepository() }

    /** The stored system settings. */
    val systemSettingsRepository = lazy { injector.createReleaseRepository() }

    /** Stored locations (ResultMapper's location step). */
    val cacheSource = lazy { LocationRepository(context, injector.cache) }

    /** Every event of the screen, in the order the view sent them. */
    val viewEvents: PublishSubject<UiEvent> = PublishSubject.create()

    /**
     * A room search opens the create-booking screen, where the rooms are searched and booked, on
     * the stored room placement (country, location, floor and its workspace type) and the
     * location's stored floors. A placement without a floor (the settings' room default: all
     * floors, "All" on the server) searches every floor, of the location's room type.
     */
    override fun onStart() {
        disposables.add(viewEvents.ofType(SearchRoom::class.java)
            .switchMap { injector.createTeamRepository().observeData().take(1) }
            .switchMap { stored -> val placement = (stored as Optional<DefaultSetting2>).or(Defaults.emptyPlacement)
                injector.createFloorRepository().observeFloors(placement.location?.id.orEmpty()).take(1).map { placement to (it as List<Floor2>) } }
            .observeOn(MainScheduler.get())
            .subscribe { (placement, floors) ->
                val stored = placement.floor?.takeIf { it.id != Defaults.minFloor.id }
                val floor = stored ?: Floor2.withName(Defaults.minFloor, context.getString(R.string.floor_any))
                // The next quarter hour, as the form's start picker rounds (TimePickerSetListener): a minute on, as the rounding
                // drops the seconds and would give, in a quarter hour's first minute, that quarter hour, already begun.
                val start = app.util.BindingAdapters.roundToMinutes(15L, Date(System.currentTimeMillis() + 60000))
                (view?.activity as MainActivity?)?.showSearchResults(1, 0, 0, placement.country, floor, placement.location ?: Defaults.emptyLocation,
                    SortBy.Unspecified, (stored ?: floors.firstOrNull() ?: floor).wsType, "",
                    emptyList(), emptyList(), floors, emptyList(), start, Date(start.time + 3600000), false)
            })
    }

    fun dispatch(action: UiEvent) {
        viewEvents.onNext(action)
    }

    /** The same call as dispatch, as the pickers and attribute rows make it. */
    fun onAction(action: UiEvent) = dispatch(action)

    /** The attributes the desks are filtered by (the attribute rows' choice). */
    val selectedAttributes = mutableListOf<app.model.SearchableAttributes>()

    /** The colleague the desks are booked for (the book-for choice); null books for the signed-in user. */
    var bookFor: Colleague? = null

    /** The group the desks are searched in, on all its floors (the country, location or group choice); null searches the default one. */
    var selectedGroup: Group? = null

    /** The floor the desks are searched on (the floor choice); null searches the default floor. */
    var selectedFloor: Floor? = null

    /** The days (and halves) the desks are searched for (the calendar's choice): today, all day, until it is changed. */
    val selectedSlots = mutableListOf(LocalDateSlot(LocalDate.now(), BookingType.AllDay))

    /** The find-desks buttons search the default floor's desks for today; the result goes on the main screen's stack. */
    override fun attachView(view: FragmentSearchWorkspace) {
        super.attachView(view)
        // Book for: the choice of yourself or a colleague; a colleague is searched by name and chosen on the colleague search.
        viewDisposables.add(viewEvents.ofType(SelectBookFor::class.java).subscribe {
            val manager = this.view?.childFragmentManager ?: return@subscribe
            if (manager.findFragmentByTag("book_for_choice") == null) FragmentBookColleagueDialog().show(manager, "book_for_choice")
        })
        viewDisposables.add(viewEvents.ofType(OnBookForYourselfAction::class.java).subscribe { bookFor = null })
        viewDisposables.add(viewEvents.ofType(OnBookForColleagueAction::class.java).subscribe {
            val manager = this.view?.childFragmentManager ?: return@subscribe
            if (manager.findFragmentByTag(ColleagueSearchScreen.tag) == null) manager.beginTransaction()
                .add(android.R.id.content, FragmentFindColleagueToBookFor().apply { showColleagues(emptyList(), emptyList()) }, ColleagueSearchScreen.tag).commit()
        })
        viewDisposables.add(viewEvents.ofType(OnSearchColleague::class.java)
            .switchMapSingle { repository.searchColleagues(it.term).map { found -> found as List<Colleague> }.onErrorReturnItem(emptyList()).subscribeOn(IoScheduler.scheduler) }
            .observeOn(MainScheduler.get())
            .subscribe { found -> (this.view?.childFragmentManager?.findFragmentByTag(ColleagueSearchScreen.tag) as FragmentFindColleagueToBookFor?)?.showColleagues(emptyList(), found) })
        viewDisposables.add(viewEvents.ofType(OnColleagueSelected::class.java).subscribe { bookFor = it.colleague })
        viewDisposables.add(viewEvents.ofType(OnFindDesksClicked::class.java)
            .switchMapMaybe { findDesks().observeOn(MainScheduler.get())
                .doOnError { error -> (this.view?.activity as MainActivity?)?.showErrorMessage(error.localizedMessage ?: error.toString()) }.toMaybe().onErrorComplete() }
            .observeOn(MainScheduler.get())
            .subscribe({ showResult(it) }, { error -> (this.view?.activity as MainActivity?)?.showErrorMessage(error.localizedMessage ?: error.toString()) }))
        // The team-day option searches the same desks for the user's team (GetMyTeams): the result is the team day's desk choice for its members.
        viewDisposables.add(viewEvents.ofType(OnFindDesksForTeamsClicked::class.java)
            .switchMapMaybe { repository.fetchAllBookings().flatMap { teams -> findDesks().map { it.copy(isChooseNorteVexWorkspace = true, isMultiDeskSelectable = true,
                selectedMembers = (teams as List<*>).filterIsInstance<TeamRecords>().firstOrNull()?.teamMembers.orEmpty()) } }.observeOn(MainScheduler.get())
                .doOnError { error -> (this.view?.activity as MainActivity?)?.showErrorMessage(error.localizedMessage ?: error.toString()) }.toMaybe().onErrorComplete() }
            .observeOn(MainScheduler.get())
            .subscribe({ showResult(it) }, { error -> (this.view?.activity as MainActivity?)?.showErrorMessage(error.localizedMessage ?: error.toString()) }))
        // The floor button opens the choice of the searched group's stored floors; the chosen floor is searched from then on.
        viewDisposables.add(viewEvents.ofType(OnFloorSelection::class.java)
            .switchMap { val floor = searchedFloor(AppPreferences(context)); val location = floor.group.wsType.location
                service.observeFloors(location.country.id, location.id, floor.group.id).take(1).map { floors -> floor to floors as List<Floor> } }
            .observeOn(MainScheduler.get())
            .subscribe { (floor, floors) -> showFloors(floor, floors) })
        viewDisposables.add(viewEvents.ofType(OnFloorOptionSelected::class.java).subscribe { selectedFloor = it.floor })
        // The country and location buttons and the calendar's group row open the choice of the stored countries, the searched
        // country's locations or the searched location's groups of the searched workspace type. A chosen country (its first location) or location is searched
        // in its group of the searched workspace type, else its first; a chosen group in itself.
        viewDisposables.add(Observable.merge(viewEvents.ofType(SelectCountry::class.java), viewEvents.ofType(SelectLocation::class.java), viewEvents.ofType(OnGroupSelection::class.java))
            .switchMap { event -> val group = searchedFloor(AppPreferences(context)).group; val location = group.wsType.location
                when (event) {
                    is SelectCountry -> service.observeCountries().take(1).map { "country_choice" to (it as List<Country>).map { c -> CountryOptionModel(c.id == location.country.id, c.name, c) as CheckableItem } }
                    is SelectLocation -> service.observeLocations(location.country.id).take(1).map { "location_choice" to (it as List<Location>).map { l -> LocationOptionModel(l.id == location.id, l.name, l) as CheckableItem } }
                    else -> service.observeGroups(location.country.id, location.id).take(1).map { "group_choice" to (it as List<Group>).filter { g -> g.wsType.id == group.wsType.id }.map { g -> GroupOptionModel(g.id == group.id, g.name, g) as CheckableItem } }
                }.map { (tag, items) -> Triple(tag, location.name, items) } }
            .observeOn(MainScheduler.get())
            .subscribe { (tag, title, items) -> showChoice(tag, title, items) })
        viewDisposables.add(Observable.merge(viewEvents.ofType(OnCountryOptionSelected::class.java)
                .switchMap { service.observeLocations(it.country.id).take(1).flatMapIterable { locations -> (locations as List<Location>).take(1) } },
                viewEvents.ofType(OnLocationOptionSelected::class.java).map { it.location })
            .switchMap { location -> service.observeGroups(location.country.id, location.id).take(1).map { groups -> groups as List<Group> } }
            .mergeWith(viewEvents.ofType(OnGroupOptionSelected::class.java).map { listOf(it.group) })
            .filter { it.isNotEmpty() }
            .observeOn(MainScheduler.get())
            .subscribe { groups -> val wsType = searchedFloor(AppPreferences(context)).group.wsType.id
                selectedGroup = groups.firstOrNull { it.wsType.id == wsType } ?: groups.first()
                selectedFloor = null
                val calendar = this.view?.childFragmentManager?.findFragmentByTag("fragment_dates_selection") as FragmentCalendar?
                calendar?.calendarData?.let { data -> showCalendar(searchedFloor(AppPreferences(context)), data.isAllDay, data.bookBestAvailable) }
            })
        // The date button opens the calendar of the next two weeks over the form (whole days, or halves where the group books
        // them, and its best-available button where the group books one); a tapped day or half is added to the searched slots,
        // or taken off again, and the calendar shows the choice.
        viewDisposables.add(viewEvents.ofType(ShowStartDateSelector::class.java)
            .switchMapSingle { val floor = searchedFloor(AppPreferences(context)); val location = floor.group.wsType.location
                repository.fetchGroup(location.country.id, location.id, floor.group.id).map { it.isAllDay to it.bookBestAvailable }.defaultIfEmpty(true to false).map { floor to it } }
            .observeOn(MainScheduler.get())
            .subscribe { (floor, settings) -> showCalendar(floor, settings.first, settings.second) })
        viewDisposables.add(viewEvents.ofType(OnCalendarSlotClicked::class.java).subscribe {
            if (it.selected) selectedSlots.remove(it.slot) else selectedSlots.add(it.slot)
            val calendar = this.view?.childFragmentManager?.findFragmentByTag("fragment_dates_selection") as FragmentCalendar?
            calendar?.calendarData?.let { data -> showCalendar(data.selectedFloor, data.isAllDay, data.bookBestAvailable) }
        })
        // The best-available button books a free desk of the searched floor for the chosen days (BlindDeskBook, DeskBookingFunction 2),
        // from the floor and slots that TaggedFunction's quick book (OnQuickBookAction) hands on; a failure is an OnQuickBookFailure
        // (ErrorToStateMapper); multi-desk is the booking settings' (TaggedFunction 4's canBookMultipleDesks: without the
        // group's restrictions, the system settings'). The booking shows on the bookings tab.
        viewDisposables.add(viewEvents.ofType(OnBookBestAvailableAction::class.java)
            .switchMapSingle { CommonUtils.singleOrError2(repository).flatMap(DeskBookingFunction(selectedSlots.map { it.date }.distinct().sorted(),
                searchedFloor(AppPreferences(context)), AppPreferences(context).systemSettings?.isMultiDeskAllowed ?: false, repository, 2) as Function<Any, Single<Any>>).onErrorReturn(ErrorToStateMapper.instance).subscribeOn(IoScheduler.scheduler) }
            .observeOn(MainScheduler.get())
            .subscribe { result -> val activity = this.view?.activity as MainActivity? ?: return@subscribe
                if (result is OnQuickBookFailure) activity.showErrorMessage(result.error?.localizedMessage ?: result.error.toString())
                else (activity.screenProvider.get() as AndroidMainPresenter).run { refreshCurrentStatus(); showBookings() } })
        // The attributes button opens the attribute choice; a ticked or cleared row changes the choice and redraws it.
        viewDisposables.add(Observable.merge(viewEvents.ofType(SelectAttributes::class.java),
                viewEvents.ofType(OnAttributesSelected::class.java).doOnNext { selectAttribute(it) })
            .switchMapSingle { attributeOptions() }
            .observeOn(MainScheduler.get())
            .subscribe { showAttributes(it) })
    }

    /** The stored attributes of the searched workspace type, one choice section per profile section, the chosen ones ticked. */
    private fun attributeOptions(): Single<List<AttributeOptionModel>> {
        val setting = AppPreferences(context).defaultSetting ?: SampleData.defaultSetting
        val wsTypeId = (setting.floor?.group ?: setting.group ?: SampleData.emptyGroup).wsType.id
        val realm = service.realm
        return Single.zip(realm.observeRealm().firstOrError().flatMap(ProfileSectionsLoader),
            realm.observeRealm().firstOrError().flatMap(SearchableAttributesLoader)) { sections, attributes ->
            sections.map { section ->
                AttributeOptionModel(section.name, ProfileSectionsAndAttributes(section.id, section.name,
                    attributes.filter { it.profileSectionID == section.id && it.wsTypeId == wsTypeId }.toSet()), selectedAttributes.toSet())
            }
        }.subscribeOn(IoScheduler.scheduler)
    }

    /** A ticked attribute replaces the one of its profile section, unless the section takes several (field type 4); a cleared one leaves the choice. */
    private fun selectAttribute(action: OnAttributesSelected) {
        val attribute = action.searchableAttribute
        if (action.selected && attribute.fieldType != 4) selectedAttributes.removeAll { it.profileSectionID == attribute.profileSectionID }
        if (action.selected) selectedAttributes.add(attribute) else selectedAttributes.remove(attribute)
    }

    private fun showAttributes(options: List<AttributeOptionModel>) {
        val manager = view?.childFragmentManager ?: return
        (manager.findFragmentByTag("attributes") as FragmentMultiChoice?)?.setItems(options)
            ?: FragmentMultiChoice().apply { setItems(options) }.show(manager, "attributes")
    }

    private fun showChoice(tag: String, title: String, items: List<CheckableItem>) {
        val manager = view?.childFragmentManager ?: return
        (manager.findFragmentByTag(tag) as FragmentChoice?)?.setItems(items.iterator())
            ?: FragmentChoice.newInstance(2131558464, tag, title, null, false).apply { setItems(items.iterator()) }.show(manager, tag)
    }

    private fun showFloors(floor: Floor, floors: List<Floor>) =
        showChoice("floor_choice", floor.group.wsType.location.name, floors.map { FloorOptionModel(it == floor, it.name, it) as CheckableItem })

    private fun showCalendar(floor: Floor, allDay: Boolean, bestAvailable: Boolean) {
        val manager = view?.childFragmentManager ?: return
        val calendar = manager.findFragmentByTag("fragment_dates_selection") as FragmentCalendar?
            ?: FragmentCalendar().also { manager.beginTransaction().add(android.R.id.content, it, "fragment_dates_selection").commit() }
        val today = LocalDate.now()
        val location = floor.group.wsType.location
        calendar.setup(today, today.plusWeeks(2), DayOfWeek.MONDAY, true, selectedSlots.firstOrNull() ?: LocalDateSlot(today, BookingType.AllDay),
            selectedSlots.toList(), emptySet(), emptyList(), emptySet(), bookFor ?: SampleData.emptyColleague, location.country, location,
            listOf(floor.group), listOf(floor), SampleData.emptyResourceType, floor.group, floor, isAllDay = allDay, bookBestAvailable = bestAvailable)
    }

    /** The chosen floor, else every floor of the chosen group, else the default floor; without it, every floor of the default group ('Any floor'). */
    private fun searchedFloor(prefs: AppPreferences): Floor {
        val setting = prefs.defaultSetting ?: SampleData.defaultSetting
        val anyFloor = SampleData.emptyFloor.copy(name = context.getString(R.string.floor_any))
        return selectedFloor ?: selectedGroup?.let { anyFloor.copy(group = it) } ?: setting.floor ?: anyFloor.copy(group = setting.group ?: SampleData.emptyGroup)
    }

    private fun findDesks(): Single<BookDeskSearchResultViewState> {
        // Without a default floor, every floor of the default group is searched, and no floor plan is shown.
        val prefs = AppPreferences(context)
        val setting = prefs.defaultSetting ?: SampleData.defaultSetting
        // The result's desk is booked for the chosen colleague, or else for the signed-in user.
        val user = bookFor ?: Colleague(prefs.userId.toInt(), prefs.userFirstName + " " + prefs.userLastName, prefs.userEmail, Date())
        val floor = searchedFloor(prefs)
        val slots = selectedSlots.toList().ifEmpty { listOf(LocalDateSlot(LocalDate.now(), BookingType.AllDay)) }
        val days = slots.map { it.date }.distinct().sorted()
        val desks = repository.createBooking(bookFor ?: SampleData.emptyColleague, floor.group.wsType.location.id, floor.group.id, floor.id,
            floor.group.wsType.id, days.map { DateTimeUtils.toDate(it.atStartOfDay(ZoneId.systemDefault()).toInstant()) }, selectedAttributes.toList(), deskId = 0).map { it as List<Desk> }
        val floorPlan = (if (selectedFloor == null && (selectedGroup != null || setting.floor == null)) Maybe.just(SampleData.emptyArea) else repository.findFreeDesks(floor, days)).defaultIfEmpty(SampleData.emptyArea)
        return Single.zip(desks, floorPlan) { found: List<Desk>, plan: FloorPlan ->
            BookDeskSearchResultViewState(floor.name, user, found, floor, floor.group, plan, BookingSummaries.summarizeTimeSlots(context, slots),
                SampleData.emptyBooking, SampleData.emptyColleague, SampleData.emptyBooking, floor.group.wsType, false,
                selectedAttributes.map { DeskAttribute(it.id, it.label) }, isMultiDeskSelectable = false, isChooseNorteVexWorkspace = false, selectedMembers = emptyList<Any>(),
                selectedSlots = slots, norteVexId = Int.MIN_VALUE, inviteeNorteVexDeskList = emptyList<Any>(),
                norteVexTitle = "", norteVexRecords = SampleData.emptyNorteVexRecord, floors = listOf(floor), bookingPeriod = if (slots.all { it.type == BookingType.AllDay }) BookingPeriod.AllDay else BookingPeriod.HalfDay,
                supportsSeeWhoIsIn = false)
        }.subscribeOn(IoScheduler.scheduler)
    }

    private fun showResult(state: BookDeskSearchResultViewState) {
        val main = (view?.activity as MainActivity? ?: return).screenProvider.get() as AndroidMainPresenter
        main.navigationStack.push(state)
        main.showViewState(state)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
