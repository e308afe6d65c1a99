package app.search

import android.content.Context
import android.os.Parcelable
import app.booking2.ServiceModule
import app.model.Country2
import app.model.Defaults
import app.model.Floor2
import app.model.Location2
import app.model.Room
import app.model.RoomUnavailabilities
import app.model.SearchableAttribute
import app.model.WSType
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.domain.Model.SortBy
import io.reactivex.rxjava3.core.Observable
import mvp.BasePresenter
import rx.DisposableHolder
import java.util.Date

/**
 * Presenter of the create-booking screen: holds the search form (country, location, floors,
 * attributes, times, attendees), the last search result and one holder per kind of request. The
 * request steps (CreateBookingClickListener, CreateBookingCallback, the search consumers) read and
 * write this state and cast the view to FragmentCreateBooking.
 */
class CreateBookingPresenter(
    val context: Context,
    val component: ServiceModule,
    val wsType: WSType,
    val availabilities: List<Parcelable>,
    val unAvailabilities: List<Parcelable>,
    floors: List<Parcelable>,
    selectedFloor: Floor2,
    country: Country2,
    location: Location2,
    attributes: List<Parcelable>,
    val fromDate: Date,
    val toDate: Date,
    attendees: Int,
    val supportRoomInfo: Boolean,
    val sortBy: SortBy,
    val availableRoomCount: Int,
    val totalRoomCount: Int
) : BasePresenter<CreateBookingView>() {

    val injectorProvider = component
    /** The room order as a comparable key (MultiSortComparator kind 4). */
    val sortKey get() = sortBy.ordinal
    val analytics = component.createBookingRepository()
    val userRepository = component.createFloorRepository()
    val availabilityRepository = component.createLocationRepository()
    val repository = component.createAccountRepository()
    val roomRepository = component.createNorteVexRepository()
    /** The floor groups of a location (CountToObservableFunction loads them by location id). */
    val groupRepository get() = userRepository
    /** The Realm that the stored searchable attributes are read from (CreateBookingClickListener 1). */
    val localeRepository get() = userRepository
    /** The interactor that room searches run on (MultiStepFunction case 0). */
    val cachedSearch: Observable<Any> = Observable.just(analytics)
    /** The signed-in session's preferences, which the result pages and availability steps read. */
    val roomsObservable: Observable<Any> = component.sessionObservable()
    /** The same session preferences, as the sort dialogue reads them to store the new order. */
    val results: Observable<Any> get() = roomsObservable

    /** One holder per kind of request, so a new request of a kind ends only the previous one of that kind. */
    val searchSubscriptions = DisposableHolder(disposables)
    val searchSubscription = DisposableHolder(disposables)
    val availabilitySubscription = DisposableHolder(disposables)
    val observerSubscription = DisposableHolder(disposables)
    val filterSubscription = DisposableHolder(disposables)
    val loadSubscription = DisposableHolder(disposables)
    val floorSubscription = DisposableHolder(disposables)
    /** The room info request's holder (roomInfoSubscription), under the name its consumer and error step release it by. */
    val bookingSubscription get() = roomInfoSubscription
    val dialogSubscription = DisposableHolder(disposables)
    val roomInfoSubscription = DisposableHolder(disposables)
    val selectSubscription = DisposableHolder(disposables)

    var selectedCountry: Country2? = country
    var selectedLocation: Location2? = location
    /** The floors chosen for the search; the search form's floor row. None (the "any floor" floor) searches them all. */
    var cachedRooms: Collection<Floor2>? = listOf(selectedFloor).filter { it.id != Defaults.minFloor.id }
    /** The floors of the selected location, as last loaded. */
    var cachedPeriods: Collection<Floor2>? = floors.filterIsInstance<Floor2>()
    var selectedAttributes: List<SearchableAttribute>? = attributes.filterIsInstance<SearchableAttribute>()
    /** The number of attendees: rooms with a smaller capacity are left out. */
    var currentStep: Int = attendees
    var minStart: Date = fromDate
    var minEnd: Date = toDate
    var selectedRoom: Room? = null
    /** The screen's current state; a SearchResultViewState once rooms were found. */
    var viewState: Any? = null
    @set:JvmName("assignPageIndex")
    var pageIndex = 0

    val location: Location2? get() = selectedLocation
    val attributes: List<SearchableAttribute> get() = selectedAttributes ?: emptyList()
    val earliestStart: Date get() = minStart
    /** The state a booking starts from: the search result, or the room info opened over it. */
    val bookingState: Any? get() = viewState
    /** The interactor that a room booking runs on, the same one the searches use. */
    val bookingStream: Observable<Any> get() = cachedSearch

    /** The end of a search that starts at [start]: the form's booking length after it. */
    fun extendEndTime(start: Date): Date = Date(start.time + (minEnd.time - minStart.time))

    /** Keeps the search form's values and shows the form with them. */
    fun showSearchOptions(
        start: Date, end: Date, country: Country2?, location: Location2?, floors: Collection<Floor2>?,
        attributes: List<SearchableAttribute>?, attendees: Int, floorList: Collection<*>?
    ) {
        minStart = start
        minEnd = end
        selectedCountry = country
        selectedLocation = location
        cachedRooms = floors
        selectedAttributes = attributes
        currentStep = attendees
        cachedPeriods = floorList?.filterIsInstance<Floor2>()
        viewState = null
        (view as FragmentCreateBooking?)?.showSearchOptions(this)
    }

    /**
     * A room tapped in the results list: it becomes the selected room and, unless a request is
     * running, the title dialogue opens for it once the system settings are read.
     */
    fun selectRoom(room: Room) {
        selectedRoom = room
        if (searchSubscriptions.isActive()) return
        searchSubscriptions.replace(
            (component.createReleaseRepository().observeSystemSettings() as Observable<Any>)
                .flatMap(BookingFunction(this, 2) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
                .observeOn(schedulers.UiSchedulers.mainThread())
                .subscribe(BookingResultConsumer(this, room, 0), BookingResultConsumer(this, room, 1))
        )
    }

    /** Keeps the room the title dialogue books, with the favourite state the user toggled there. */
    fun updateRoomStatus(room: Room, favoured: Boolean) {
        selectedRoom = room.copy(favoured = favoured)
    }

    /** The room info last opened over the results; showRoomInfo makes it the screen's state. */
    var roomInfoState: RoomInfoViewState? = null

    fun showRoomInfo(state: RoomInfoViewState) {
        viewState = state
        (view as FragmentCreateBooking?)?.showRoomInfo(state)
    }

    fun renderSearchResults(state: SearchResultViewState) {
        viewState = state
        (view as FragmentCreateBooking?)?.showRooms(state)
    }

    /**
     * An attached screen shows the search result it was opened with, or the one it showed before
     * it was re-created; a room info opened over the results stays the state.
     */
    override fun attachView(view: CreateBookingView) {
        super.attachView(view)
        if (viewState == null) viewState = SearchResultViewState(
            availabilities.filterIsInstance<Room>(), unAvailabilities.filterIsInstance<RoomUnavailabilities>(),
            selectedLocation ?: return, attributes, cachedPeriods ?: emptyList(), fromDate, toDate, currentStep,
            supportRoomInfo, emptyList(), emptyList(), wsType, sortBy, availableRoomCount, totalRoomCount
        ).copy(country = selectedCountry ?: Defaults.emptyCountry, selectedFloor = cachedRooms?.firstOrNull() ?: Defaults.minFloor)
        (viewState as? SearchResultViewState)?.let { renderSearchResults(it) }
    }

    /** The attendee count that the form's field commits (FocusChangeHandler 0, EnterKeyListener 0). */
    fun setPageIndex(index: Int) {
        currentStep = index
    }

    fun loadNextPage() {
        pageIndex++
    }
}
