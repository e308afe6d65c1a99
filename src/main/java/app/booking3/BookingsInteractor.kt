package app.booking3

import android.content.Context
import app.booking.RoomBookingRepository
import app.booking2.Injector
import app.model.Booking
import app.model.Country2
import app.model.Preferences
import app.model.Room
import app.model.RoomBooking
import app.model.WSType
import app.ui.listeners.SwitchFunction
import com.bumptech.glide.c_2
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NoNetworkException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import state.BookingRemote

/**
 * Interactor which deals with the bookings on the client side.
 */
class BookingsInteractor(val context: Context, val injectorProvider: Injector) {

    val roomsApi = lazy { injectorProvider.createGroupRepository() }
    /** The stored rooms, read for the unavailabilities' zones (SwitchFunction 5). */
    val roomRepository = lazy { injectorProvider.roomRepository() }
    val serviceModule: Injector get() = injectorProvider
    val bookingsApi by lazy { injectorProvider.createNorteVexRepository() }
    val bookingRepository = lazy(RepositoryAccessor(this, 5))
    /**
     * Resolved on first access through loadSource(), and every operation below maps this same
     * source.
     */
    private val observableSource by lazy { injectorProvider.sessionObservable() }
    private val roomBookings = lazy(RepositoryAccessor(this, 2))

    /** The stored room bookings, which the booking steps save to and delete from. */
    @JvmName("roomBookingRepository")
    fun getBookingRepository(): RoomBookingRepository = roomBookings.value as RoomBookingRepository

    /**
     * Runs the request built by [function] and retries it through the session renewal.
     */
    fun <T : Any> executeWithSessionRenewal(
            prefs: Preferences,
            context: Context,
            function: (Preferences, Context) -> Observable<T>
    ): Observable<T> =
            Observable.defer { function(prefs, context) }
                    .retryWhen(SessionRetryFunction(this, prefs, context, 1) as io.reactivex.rxjava3.functions.Function<Observable<Throwable>, Observable<*>>)

    /**
     * Cancels the given booking (the booking screen's and the bookings list's confirmed cancellation).
     */
    fun saveBooking(booking: RoomBooking): Observable<Boolean> {
        // The check runs when saveBooking is called, not on subscribe. A false result returns an
        // Observable that only errors with NoNetworkException and never touches the source.
        return if (c_2.l(context))
            mapToDomain(loadSource()).flatMap(BookingPairFunction(this, booking) as io.reactivex.rxjava3.functions.Function<Any, Observable<Boolean>>)
        else Observable.error(NoNetworkException())
    }

    /**
     * Each preferences item of the source is paired with a room remote for its server, so the
     * call runs once per emission. An empty source completes the operation without calling it.
     */
    fun mapToDomain(observable: Observable<*>) =
            observable.map(RoomFetchMapper(this, 0))

    /** Ends the started booking early; emits the booking as stored with its new end. */
    fun cancelBooking(booking: RoomBooking): Observable<RoomBooking> {
        return if (c_2.l(context))
            mapToDomain(loadSource()).flatMap(BookingStepFunction(this, booking, 3) as io.reactivex.rxjava3.functions.Function<Any, Observable<RoomBooking>>)
        else Observable.error(NoNetworkException())
    }

    /** Extends the started booking; emits the booking as stored. */
    fun updateBooking(booking: RoomBooking): Observable<RoomBooking> {
        return if (c_2.l(context))
            mapToDomain(loadSource()).flatMap(BookingStepFunction(this, booking, 5) as io.reactivex.rxjava3.functions.Function<Any, Observable<RoomBooking>>)
        else Observable.error(NoNetworkException())
    }

    /**
     * Stores desk bookings whose state changed on the client (a push message marks the team's
     * bookings ready to release) in the local booking store.
     */
    fun updateBookings(bookings: Collection<*>): Completable =
            injectorProvider.createSettingsRepository().saveBookings(bookings as Collection<Booking>)

    fun loadSource() = observableSource

    /**
     * This follows the same gate as the other operations. The return type is inferred from the
     * flatMap branch, so changing the result of getAvailability changes this signature.
     */
    fun getRoomAvailability(rooms: Collection<Room>, forDate: Date, timezone: TimeZone) =
            if (c_2.l(context))
                mapToDomain(loadSource()).flatMap { withPrefs(this, (it as Pair<*, *>).first as Preferences, context, RoomAvailabilityCall(it.second as BookingRemote, rooms, forDate, timezone, this)) }
            else
                Observable.error(NoNetworkException())

    fun loadRoomBookings(room: Room): Observable<Any> {
        return if (c_2.l(context))
            mapToDomain(loadSource()).flatMap(SwitchFunction(6, this, room) as io.reactivex.rxjava3.functions.Function<Any, Observable<Any>>)
        else Observable.error(NoNetworkException())
    }

    /**
     * All filters are passed by name unchanged. Paging values are forwarded as given, with no
     * range check here.
     */
    fun searchWorkspaces(
            from: Date, to: Date, country: Country2,
            locations: Collection<Any?>,
            floorNumbers: Collection<Any?>,
            searchableAttributes: Collection<Any?>,
            page: Int, pageSize: Int,
            workSpaceTypes: WSType
    ): Observable<Any> {
        return if (c_2.l(context))
            mapToDomain(loadSource())
                    .flatMap(SearchPairFunction(locations as Collection<Int>, floorNumbers as Collection<Int>, workSpaceTypes, this,
                                searchableAttributes as Collection<String>, from, to, country, page, pageSize) as io.reactivex.rxjava3.functions.Function<Any, Observable<Any>>)
        else Observable.error(NoNetworkException())
    }

    fun checkInWithQrCode(booking: RoomBooking, qrCode: String): Observable<RoomBooking> {
        return if (c_2.l(context))
            mapToDomain(loadSource()).flatMap { withPrefs(this, (it as Pair<*, *>).first as Preferences, context, BookingStartCall(it.second as BookingRemote, booking, qrCode, 1)) }.map { booking }
        else Observable.error(NoNetworkException())
    }

    fun confirmBooking(booking: RoomBooking): Observable<RoomBooking> {
        return if (c_2.l(context))
            mapToDomain(loadSource()).flatMap(BookingPairFunction(this, booking, 1) as io.reactivex.rxjava3.functions.Function<Any, Observable<RoomBooking>>)
        else Observable.error(NoNetworkException())
    }

    /**
     * Runs [call] with the stored token and session guid, renewing the session when it expired.
     */
    fun deferWithRetry(prefs: Preferences, context: Context, call: (String?, String) -> Observable<*>): Observable<Any> =
            deferWithRetry(this, prefs, context, call)

    companion object {
        val instanceRef = AtomicReference<BookingsInteractor?>()

        /** The session renewal in progress, shared by every request that met an expired session. */
        val requestBuilder = AtomicReference<Observable<*>?>()

        /** The stored room bookings of [interactor]. */
        @JvmStatic
        fun getBookingRepository(interactor: BookingsInteractor): RoomBookingRepository = interactor.getBookingRepository()

        /**
         * The call reads the token and the session guid on each subscription, so a retry after
         * SessionRetryFunction renewed the session sends the new ones.
         */
        @JvmStatic
        fun deferWithRetry(interactor: BookingsInteractor, prefs: Preferences, context: Context,
                           call: (String?, String) -> Observable<*>): Observable<Any> =
                Observable.defer { call(prefs.ssoToken?.accessToken, prefs.sessionGuid) as Observable<Any> }
                        .retryWhen(SessionRetryFunction(interactor, prefs, context, 1) as
                                io.reactivex.rxjava3.functions.Function<Observable<Throwable>, Observable<*>>)

        /** [deferWithRetry] for a call that takes the token as given, a missing one as "". */
        @JvmStatic
        fun withPrefs(interactor: BookingsInteractor, prefs: Preferences, context: Context,
                      call: (String, String) -> Observable<*>): Observable<Any> =
                deferWithRetry(interactor, prefs, context) { token, guid -> call(token ?: "", guid) }
    }
}
