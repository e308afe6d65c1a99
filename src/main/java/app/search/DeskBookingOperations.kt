package app.search

import app.booking.ScopedLoader
import app.booking2.ServiceModule
import app.booking3.BookingsInteractor
import app.desk.floorplan.DeskViewState
import app.model.Room
import app.model.SampleData
import app.model.Booking
import app.model.UserOfficeRecords
import app.colleagues.ColleaguesViewResults
import app.colleagues.CreateTeamsPresenter
import app.ui.state.OnBookingDetail
import app.ui.state.OnCellClicked
import com.ixrania.condeco.domain.location
import org.threeten.bp.DateTimeUtils
import app.model.WSType
import app.session.BookingRepository
import app.storage.RealmTransactions
import com.ixrania.condeco.domain.Floor
import org.threeten.bp.LocalDate
import app.model.RoomInfo
import app.prefs.AppPreferences
import app.ui.listeners.BookingEditPresenter
import app.ui.listeners.BookingParameters
import app.ui.listeners.TaggedFunctionAdapter
import com.google.common.base.Optional
import com.ixrania.condeco.domain.Model
import app.model.RoomBooking
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource
import app.booking3.Page
import java.util.Date

/**
 * Merged step of several streams: kind picks the branch, and first, second and third hold that
 * branch's arguments in the order its casts expect.
 */
class DeskBookingOperations(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (kind) {
        // Room search (MultiStepFunction 0): the page's rooms with their availability, sorted as the
        // stored preferences ask (SortedDeskLoader), as RoomSearchConsumer takes them.
        0 -> {
            val presenter = first as CreateBookingPresenter
            val (rooms, availableCount, totalCount) = t as Page<Room>
            presenter.roomsObservable.flatMap(
                SortedDeskLoader(second as BookingsInteractor, rooms, third as Date, availableCount, totalCount, presenter) as Function<Any, ObservableSource<SearchViewOptions>>
            )
        }
        // Edit booking load: the stored favourite rooms tell whether the booked room is one of them.
        2 -> {
            val parameters = first as BookingParameters
            val booking = parameters.booking
            val key = booking.floor.id + "_" + booking.roomId
            val favoured = (t as Collection<Room>).any { it.id == key }
            Model.Quadruple(parameters, second as Collection<*>, third as String, favoured)
        }
        // Room details for the edit-booking screen: the stored details, else loaded from the server.
        3 -> {
            val roomInfo = first as Optional<RoomInfo>
            val presenter = second as BookingEditPresenter
            val room = third as Room
            val preferences = t as AppPreferences
            if (roomInfo.isPresent) {
                Observable.just(Model.Quadruple(preferences.serverUrl, roomInfo.get(), true, preferences.userEmail))
            } else {
                AvailabilityLoader(room, preferences, true, 0)
                    .loadBookings((presenter.injector as ServiceModule).createBookingRepository())
            }
        }
        // Extended room booking (BookingStepFunction 4): the server sets the new end, so the user's
        // bookings are loaded again from the booking's start; the booking as the server now has it
        // is stored and handed on as the one the screen shows (the stored copy where it is missing).
        4 -> {
            val interactor = first as BookingsInteractor
            val request = second as RoomBooking
            (interactor.serviceModule as ServiceModule).createPreferencesStore().refreshBookings(request.timeFromUtc).toObservable()
                .map { data -> (data as app.model.BookingData).roomBookings.firstOrNull { it.id == request.id } ?: third as RoomBooking }
                .flatMap { booking -> interactor.getBookingRepository().saveRoomBooking(booking).map { booking } }
        }
        // Room search results: the room with its floor as stored for the searched workspace type,
        // each floor read once per search through the shared map.
        5 -> {
            val room = t as Room
            val wsType = third as WSType
            val repository = (second as BookingsInteractor).serviceModule.createFloorRepository()
            val floor = (first as MutableMap<Any?, Any?>).getOrPut(room.floor.floorNum) {
                repository.api.observeRealm().firstElement()
                    .map(ScopedLoader(wsType.location.id, wsType.id, room.floor.floorNum, repository, 0))
                    .subscribeOn(repository.scheduler)
                    .toObservable()
                    .cache()
            } as Observable<Any>
            floor.map(TaggedFunctionAdapter(room, 1))
        }
        // Forms sign-in (MultiStepFunction 1): the user name and password are kept as the forms
        // credentials, which sign in again when the session expires; the session token goes on.
        11 -> {
            val preferences = first as AppPreferences
            preferences.setSerializable("forms_credentials_desk", Model.FormsCredentials(second as String, third as String))
            preferences.applyChanges()
            t
        }
        // Floor plan save (TeamRepository.saveFloorPlan): the plan kept with its stored floor, in one write.
        7 -> (t as io.realm.Realm).use { realm ->
            val floor = first as Floor
            realm.where(com.ixrania.condeco.storage.realm.DBRFloor::class.java).equalTo("id", floor.id).findFirst()?.let { dbrFloor ->
                app.storage.RealmTransactions.execute(realm, app.booking.FloorPlanSaveTask(dbrFloor, third as app.model.FloorPlan, floor, realm))
            }
            realm
        }
        // Desk plan floor change (SelectionListener): the chosen floor's plan for the state's days,
        // with the state's floors, as DeskBookingConsumer's else branch takes them.
        9 -> {
            val state = second as DeskViewState
            val floor = third as Floor
            val dates = state.selectedSlots.map { it.date }.ifEmpty { listOf(LocalDate.now()) }
            (t as BookingRepository).findFreeDesks(floor, dates)
                .defaultIfEmpty(SampleData.emptyArea)
                .map { Pair(state.floors.toList(), it) }
        }
        // Desks found near a colleague's booking (teams screen): the plan of the booking's floor on
        // its day, paired with the desks, as DeskListState takes them.
        22 -> {
            val booking = (second as OnBookingDetail).booking
            val day = DateTimeUtils.toInstant(booking.start).atZone(DateTimeUtils.toZoneId(booking.floor.location().timeZone)).toLocalDate()
            CreateTeamsPresenter.bookingInteractor(first as CreateTeamsPresenter).findFreeDesks(booking.floor, listOf(day))
                .defaultIfEmpty(SampleData.emptyArea)
                .map { Pair(t, it) }
                .toObservable()
        }
        // A team member's schedule (teams screen): the bookings and office records that
        // DeskListStateMapper paired, between the two dates.
        23 -> {
            val (bookings, records) = t as Pair<*, *>
            ColleaguesViewResults((first as OnCellClicked).selectedTeamMember, records as List<UserOfficeRecords>,
                bookings as List<Booking>, second as LocalDate, third as LocalDate)
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
