/*
 * Gathers the app's booking, desk, location and session calls behind one object built from a
 * Context and an Injector. Most remote methods share one shape. When c_2.l(context) is false they
 * fail at once with NoNetworkException, either directly or through CommonUtils.noNetworkSingle.
 * Otherwise they take the session pair from CommonUtils.singleOrError2(this), pass it to a request
 * function built from the call's arguments, and wrap the result in toRetryingFlowable or
 * toCompletableRetrying, so errors go to a SyncActionMapper retry handler. Collaborators are built
 * lazily through indexed ProviderCallbacks and shared after first use.
 */
package app.session

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import android.content.Context
import app.booking.TeamRepository
import app.booking.TeamRepository as AccountRepository
import app.booking.RealmQueryMapper as BookingTimeMapper
import app.booking.RoomBookingRepository
import app.booking.ScopedLoader
import app.booking2.Injector
import app.booking2.ServiceModule
import app.filter.FilterRequestFunction
import app.groups.GroupBookingsFunction
import app.location.FloorMapFunction
import app.ui.listeners.TaggedFunctionAdapter as LocationRequestFunction
import app.model.Booking
import app.model.Desk
import app.model.RoomBooking
import app.model.FloorPlan
import app.model.GroupDeskSettings
import app.model.LocalDateSlot
import app.model.UserOfficeRecords
import app.model.SampleData
import app.prefs.AppPreferences
import app.search.MultiStepFunction
import app.support.CommonUtils
import com.bumptech.glide.c_2
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import app.model.Country2
import app.model.Floor2
import app.model.Location2
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.remote.okhttp3.BookingRepositoryTest2
import com.ixrania.condeco.remote.okhttp3.DeskBookingFunction
import com.ixrania.condeco.remote.okhttp3.RemoteRequestFunction as NameSearchFunction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import org.threeten.bp.LocalDate

/**
 * Within this class, context serves only the connectivity check before each remote call.
 * serviceModule supplies the settings repository, and it must really be a ServiceModule before
 * groupSettingsSource is first read, because of the cast there.
 */
class BookingRepository(
    val context: Context,
    val serviceModule: Injector
) {
    /**
     * Built on first access and shared afterwards, so every caller of getBookingsStream gets the
     * same stream of the session's preferences (mapObservable pairs them with their remote).
     */
    val bookingsObservable: Observable<Any> by lazy {
        // Although this is declared above sessionObservable, it runs only on first read, after the
        // constructor has set every lazy, so the declaration order does not matter. It hands out
        // the same instance that observeConfiguration returns.
        sessionObservable.value as Observable<Any>
    }
    /**
     * Each collaborator is a Kotlin lazy over a ProviderCallback that holds this repository and an
     * index choosing what to build. Kotlin's default lazy is synchronized, so concurrent first
     * reads build the object only once.
     */
    private val remoteStore = lazy(ProviderCallback(this, 3))
    /**
     * The cast runs on first read, so a provider of the wrong type fails with ClassCastException
     * there rather than at construction.
     */
    val service: SessionManager by lazy { ProviderCallback(this, 2).invoke() as SessionManager }
    /**
     * Read through getLocalStore, which cancelBookingsFrom casts to RoomBookingRepository.
     */
    private val roomBookingRepository = lazy(ProviderCallback(this, 1))
    /**
     * Exposed as the Lazy itself rather than its value, so a caller can test isInitialized()
     * without forcing the build.
     */
    val helperLazy = lazy(ProviderCallback(this, 0))
    /**
     * Backs both bookingsObservable and observeConfiguration, so every reader shares this single
     * instance.
     */
    private val sessionObservable = lazy(ProviderCallback(this, 4))
    /** The Realm store that saves the fetched group restrictions (ScopedLoader's save step). */
    val groupSettingsSource by lazy { (serviceModule as ServiceModule).createFloorRepository() }

    companion object {
        /**
         * Exposed as a static field for Java callers. The AtomicReference lets threads read and
         * swap the held value without a lock.
         */
        @JvmField
        val cachedInstance = AtomicReference<Any?>(null)

        /** [BookingRepository.retryOnSessionExpired] on [repository] (the retry mappers' form). */
        @JvmStatic
        fun retryOnSessionExpired(repository: BookingRepository, throwable: Throwable): Flowable<Any> =
            repository.retryOnSessionExpired(throwable)

        /** The [repository]'s session manager (its service), in the session-restore steps' form. */
        @JvmStatic
        fun sessionManager(repository: BookingRepository): SessionManager = repository.service
    }

    /**
     * Every caller gets the same observable. findFreeDesks, getFloorMap and fetchAvailableDesks
     * take its single element, while fetchGroupBookings takes only its first.
     */
    fun getBookingsStream(): Observable<Any> {
        return bookingsObservable
    }

    /** The stored preferences as the module's session observable gives them (read once, then replayed). */
    fun observeConfiguration(): Observable<Any> = sessionObservable.value as Observable<Any>

    /**
     * The untyped remote store. teamSource and cancelBookingsAfter cast it to TeamRepository, the
     * latter under the import alias AccountRepository.
     */
    fun getRemoteStore(): Any {
        return this.remoteStore.value
    }

    /** The settings repository that holds the team and day records (the remote store). */
    fun teamSource(): TeamRepository = remoteStore.value as TeamRepository

    /** Loads [colleague]'s bookings of the next 35 days (fetchBookingsInRange), completing once they are in. */
    fun syncBookings(colleague: Colleague): Completable =
        fetchBookingsInRange(colleague.id, LocalDate.now(), LocalDate.now().plusDays(35)).ignoreElement()

    /**
     * The self-certification status of the default location (TaggedFunctionAdapter kind 14, as
     * fetchLocation); the server gives the status of the current day, the [date] it is asked on.
     */
    fun updateSAgree(date: Date): Single<Any> {
        // The flatMap below expects the session value to be a Pair whose first element is
        // AppPreferences, and the cast fails otherwise.
        if (!c_2.l(context)) return CommonUtils.noNetworkSingle("error(...)")
        return toRetryingFlowable(
            CommonUtils.singleOrError2(this).flatMap { session ->
                val prefs = (session as Pair<*, *>).first as AppPreferences
                // With no default setting, or no location in it, SampleData.emptyLocation is sent,
                // so the request goes out instead of stopping on null.
                LocationRequestFunction(prefs.defaultSetting?.location ?: SampleData.emptyLocation, 14).apply(session) as Single<Any>
            }
        )
    }

    /**
     * The self-certification texts of location [locationId] from the server, stored before they
     * are emitted (NorteVexRequestFunction kind 1).
     */
    fun selfCertification(locationId: Int): Single<Any> {
        if (!c_2.l(context)) return CommonUtils.noNetworkSingle("error(...)")
        return toRetryingFlowable(
            CommonUtils.singleOrError2(this).flatMap { session ->
                val prefs = (session as Pair<*, *>).first as AppPreferences
                // Single.defer builds the request at subscription. Each resubscription by the
                // retry handler therefore reruns the supplier with the prefs and remote of the
                // fresh session value.
                Single.defer<Any>(SelfCertificationSupplier(prefs, session.second as state.AndroidRemote, locationId, this))
            }
        )
    }

    /**
     * Untyped like getRemoteStore. cancelBookingsFrom casts it to RoomBookingRepository and then
     * reads its dataSource and scheduler.
     */
    fun getLocalStore(): Any {
        return this.roomBookingRepository.value
    }


    fun mapObservable(
        bookingsObservable: Observable<Any>
    ): Observable<Any> {

        // withAndroidRemote depends on SyncActionMapper index 2 turning each value into a Pair of
        // Preferences and AndroidRemote. Its generic cast does not check that at runtime.
        return bookingsObservable.map(SyncActionMapper(this, 2))
    }

    /** The stored preferences, one value per session (getBookingsStream). */
    fun preferencesStream(): Observable<Any> = getBookingsStream()

    /** Each preferences value paired with the remote that its session calls (mapObservable). */
    @Suppress("UNCHECKED_CAST")
    fun withAndroidRemote(preferences: Observable<Any>): Observable<Pair<app.model.Preferences, state.AndroidRemote>> =
        mapObservable(preferences) as Observable<Pair<app.model.Preferences, state.AndroidRemote>>


    /**
     * By default this searches the whole day with no attribute filter. Unlike the Single calls, it
     * has no retry wrapper, so a SessionExpiredException reaches the subscriber.
     */
    fun findFreeDesks(
        floor: Floor,
        dates: Collection<LocalDate>,
        useAllDay: Boolean = true,
        locationKeyNeeded: Boolean = false,
        selectedAttributes: Collection<Any> = emptyList<Any>()
    ): Maybe<FloorPlan> {

        // When offline, this fails as a Maybe error at once, without subscribing to the bookings
        // stream.
        return if (!c_2.l(context)) {

            Maybe.error(NoNetworkException())
        } else {

            // singleElement waits for the stream to complete. It errors with
            // IllegalArgumentException if more than one value arrives, and completes empty if none
            // arrives, in which case FloorLoadFunction never runs.
            val bookingsList = getBookingsStream().singleElement()

            // locationKeyNeeded reaches FloorLoadFunction unchanged, under the name
            // mapSourceDates.
            val mapSourceDates = locationKeyNeeded



            val floorLoadFunction = FloorLoadFunction(this, floor, dates, useAllDay, mapSourceDates, selectedAttributes)


            // The cast is not checked at runtime, so FloorLoadFunction must really map the session
            // value to a Maybe of FloorPlan.
            bookingsList.flatMap(floorLoadFunction as Function<Any, Maybe<FloorPlan>>)


        }
    }

    fun getFloorMap(
        floor: Floor
    ): Maybe<List<Desk>> {
        return if (!c_2.l(context)) {

            Maybe.error(NoNetworkException())
        } else {

            // FloorMapFunction receives 16, this repository and the floor. Its input is the sole
            // value of the bookings stream.
            getBookingsStream().singleElement()
                .flatMap(FloorMapFunction(16, this, floor))
        }
    }

    fun fetchAvailableDesks(
        locationId: Int,
        floorId: Int,
        groupId: Int,
        dates: Collection<Date>,
        maxCount: Int,
        locationKeyNeeded: Boolean
    ): Maybe<MutableList<Desk>> {
        return if (!c_2.l(context)) {

            Maybe.error(NoNetworkException())
        } else {

            // All seven arguments go to BookingsFlow unchanged. The dates stay java.util.Date
            // here, unlike the LocalDate values in findFreeDesks.
            getBookingsStream().singleElement()

                .flatMap(BookingsFlow(this, locationId, floorId, groupId, dates, maxCount, locationKeyNeeded) as Function<Any, Maybe<MutableList<Desk>>>)


        }
    }

    /**
     * deskId has no default but comes after parameters that do, so Kotlin callers that skip the
     * defaults must pass it by name.
     */
    fun createBooking(
        bookingFor: Colleague,
        locationId: Int,
        groupId: Int,
        floorId: Int,
        freeDeskId: Int?,
        dates: Collection<Date>,
        selectedAttributes: Collection<Any> = emptyList<Any>(),
        recurrencePattern: Boolean = false,
        attributeList: Boolean = false,
        bookingPeriod: BookingPeriod = BookingPeriod.AllDay,

        deskId: Int,
        flexiOrFixedBookings: List<Int> = emptyList<Int>()

    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            // selectedAttributes is cast only at the collection level. Because of erasure, a wrong
            // element type surfaces only when DeskSearchFunction reads an element.
            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(DeskSearchFunction(locationId, groupId, floorId, deskId, bookingPeriod, bookingFor, freeDeskId, dates, selectedAttributes as Collection<app.model.SearchableAttributes>, flexiOrFixedBookings, attributeList, recurrencePattern) as Function<Any, Single<Any>>)
            )


        }
    }

    fun bookForTeam(
        locationId: Int,
        selectedTeamMembers: List<Any>

    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            // BookingRepositoryTest2 has several constructors. This one takes the members, the
            // location, this repository and 6, while fetchBookingsBetween uses dates, the location
            // and 5.
            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(BookingRepositoryTest2(selectedTeamMembers, locationId, this, 6))
            )


        }
    }

    /** The stored location [locationId] of country [countryId]; empty when it is not stored. */
    fun getLocation(countryId: Int, locationId: Int): Maybe<Location> =
        serviceModule.createSettingsRepository().observeLocations(countryId).firstElement()
            .flatMap { locations ->
                (locations as List<*>).filterIsInstance<Location>().firstOrNull { it.id == locationId }
                    ?.let { Maybe.just(it) } ?: Maybe.empty()
            }

    /** The stored desk settings of group [groupId]; empty when the group is not stored. */
    fun fetchGroup(countryId: Int, locationId: Int, groupId: Int): Maybe<GroupDeskSettings> =
        serviceModule.createSettingsRepository().loadGroupSettings(countryId, locationId, groupId)

    fun fetchGroupBookings(
        locationId: Int,
        groupId: Int,
        groupIds: List<Any>
    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            // take(1).singleOrError() uses the first value without waiting for completion. It
            // fails with NoSuchElementException if the stream completes empty, and this result has
            // no retry wrapper.
            getBookingsStream().take(1).singleOrError()
                .flatMap(
                    GroupBookingsFunction(
                        this,
                        locationId,
                        groupId,
                        groupIds

                    ) as Function<Any, Single<Any>>
                )



        }
    }

    fun bookTeamWithRecords(
        selectedTeamMembers: List<TeamMember>,
        locationId: Int,
        teamRecords: TeamRecords
    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            // Uses the ScopedLoader constructor that takes the team and its records.
            // fetchBookingsInRange uses the one that takes an id and a date range.
            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(ScopedLoader(selectedTeamMembers, locationId, this, teamRecords) as Function<Any, Single<Any>>)
            )
        }
    }

    /** Checks in to the booking's desk (ReleaseDeskMapper kind 0), with the scanned QR code if any. */
    fun cancelBooking(
        booking: Booking,
        qrCode: String = ""
    ): Completable = deskAction(booking, 0, qrCode)

    /** Deletes the booking on the server and from the stored bookings (ReleaseDeskMapper kind 1). */
    fun deleteBooking(booking: Booking): Completable = deskAction(booking, 1)

    /** Releases the booking's desk and drops the stored booking (ReleaseDeskMapper kind 2). */
    fun releaseBooking(booking: Booking): Completable = deskAction(booking, 2)

    /**
     * Shared by cancelBooking, deleteBooking and releaseBooking. Only cancelBooking can pass a
     * qrCode; the other two leave it at its default.
     */
    private fun deskAction(
        booking: Booking,
        kind: Int,
        qrCode: String = ""
    ): Completable {
        return if (!c_2.l(context)) {

            Completable.error(NoNetworkException())
        } else {

            // flatMapCompletable ends with the mapper's Completable. The retry handler then
            // resubscribes from the session step, so a retried action gets a fresh session value.
            toCompletableRetrying(
                CommonUtils.singleOrError2(this)
                    .flatMapCompletable(ReleaseDeskMapper(booking, this, kind, qrCode) as Function<Any, Completable>)
            )
        }
    }

    /**
     * Saves the default desk and room settings on the server, then in the local storage and the
     * preferences (SaveDefaultSettings); includeDesk and includeRoom say which of the two count.
     */
    fun persistDeskAndRoomSettings(
        includeDesk: Boolean,
        includeRoom: Boolean,
        country: Country,
        location: Location,
        group: Group,
        floor: Floor,
        rbCountry: Country2,
        rbLocation: Location2,
        rbFloor: Floor2
    ): Completable {
        if (!c_2.l(context)) return Completable.error(NoNetworkException())
        // These arguments do not follow the parameter order: location, group, floor, rbLocation,
        // the two flags, this, rbCountry, rbFloor, country. Check SaveDefaultSettings's
        // constructor before reordering them.
        val save = SaveDefaultSettings(location, group, floor, rbLocation, includeDesk, includeRoom, this, rbCountry, rbFloor, country)
        return toCompletableRetrying(CommonUtils.singleOrError2(this).flatMapCompletable(save as Function<Any, Completable>))
    }

    /**
     * syncBookings passes a colleague id here as groupId. Both are forwarded to ScopedLoader as
     * given, together with the start and end dates.
     */
    fun fetchBookingsInRange(
        groupId: Int,
        startDate: LocalDate,
        endDate: LocalDate
    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(ScopedLoader(groupId, startDate, endDate, this) as Function<Any, Single<Any>>)
            )


        }
    }

    fun fetchBookingsBetween(
        locationId: Int,
        startDate: LocalDate,
        endDate: LocalDate
    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            // This BookingRepositoryTest2 gets no repository reference, unlike the one in
            // bookForTeam.
            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(
                        BookingRepositoryTest2(
                            startDate,
                            endDate,
                            locationId,
                            5
                        )
                    )
            )


        }
    }

    fun fetchUserBookings(
        colleagueId: Int
    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            // The same NorteVexRequestFunction class serves fetchBookingById with index 2. Here it
            // gets the colleague id with index 3.
            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(NorteVexRequestFunction(colleagueId, this, 3) as Function<Any, Single<Any>>)
            )


        }
    }

    fun bookDesk(
        colleague: Colleague,
        desk: Desk,
        floor: Floor,
        startDates: List<LocalDateSlot>,
        colleagueId: Boolean
    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {
            // The Boolean colleagueId goes to DeskBookingFunction in fifth place, after floor.
            // startDates comes first.
            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(
                        DeskBookingFunction(
                            startDates,
                            colleague,
                            desk,
                            floor,
                            colleagueId,
                            this
                        ) as Function<Any, Single<Any>>
                    )
            )
        }
    }

    fun fetchAllBookings(): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(SyncActionMapper(this, 8) as Function<Any, Single<Any>>)
            )


        }
    }

    fun fetchBookingById(
        bookingId: Int
    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(NorteVexRequestFunction(bookingId, this, 2) as Function<Any, Single<Any>>)
            )


        }
    }

    fun fetchLocation(
        location: Location
    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            // updateSAgree builds the same LocationRequestFunction with 14, but from the default
            // location in the prefs instead of a given one.
            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(LocationRequestFunction(location, 14) as Function<Any, Single<Any>>)
            )
        }
    }

    /** Asks the server for the user's self-certification status at [locationId] (after its content is shown). */
    @Suppress("UNCHECKED_CAST")
    fun verifyBooking(locationId: Int): Single<Any> {
        return if (!c_2.l(context)) {
            CommonUtils.noNetworkSingle("error(...)")
        } else {
            toRetryingFlowable(
                CommonUtils.singleOrError2(this).flatMap {
                    // The generic cast is unchecked. The casts to AppPreferences and
                    // CondecoRemoteDataSource are the ones that verify the types and throw
                    // ClassCastException on a mismatch.
                    val (prefs, remote) = it as Pair<app.model.Preferences, state.AndroidRemote>
                    val preferences = prefs as app.prefs.AppPreferences
                    // With no SSO token or no access token, bearer is null and goes to
                    // getSelfCertificationStatus as null. For example, a token abc gives Bearer
                    // abc.
                    val bearer = preferences.ssoToken?.accessToken?.let { token -> "Bearer $token" }
                    (remote as com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource).mobileApi
                        .getSelfCertificationStatus(bearer, preferences.sessionGuid, locationId) as Single<Any>
                }
            )
        }
    }

    /** Loads the chosen site's details (fetchLocation). */
    fun selectSite(location: Location): Single<Any> = fetchLocation(location)

    fun fetchBookingsFromDate(
        startDate: Date
    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            // BookingPairMapper takes the date first and this with 1 here, and 0 in
            // fetchDayBookings. The cancel paths use another constructor that takes this first.
            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(BookingPairMapper(startDate, this, 1) as Function<Any, Single<Any>>)
            )


        }
    }

    /** Loads the bookings from [date] on and stores them in place of the old ones (fetchBookingsFromDate). */
    fun refreshBookings(date: Date): Single<Any> = fetchBookingsFromDate(date)

    fun fetchBookingsFrom(
        startDate: Date
    ): Completable {
        return if (!c_2.l(context)) {

            Completable.error(NoNetworkException())
        } else {

            // PairCompletableMapper receives null as its first argument here, with the start date,
            // this repository and 0.
            toCompletableRetrying(
                CommonUtils.singleOrError2(this)
                    .flatMapCompletable(PairCompletableMapper(null, startDate, this, 0) as Function<Any, Completable>)
            )
        }
    }

    fun fetchDayBookings(
        startDate: Date
    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            // The same mapper and argument order as fetchBookingsFromDate, but with index 0.
            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(BookingPairMapper(startDate, this, 0) as Function<Any, Single<Any>>)
            )


        }
    }

    fun loadFilteredBookings(
        groupId: Int? = null,
        pattern: Int? = null,
        query: String? = null
    ): Single<MutableList<Booking>> {
        return if (!c_2.l(context)) {

            Single.error(NoNetworkException())
        } else {

            // Only the server request is wrapped in the retry handler. The two later steps,
            // SyncActionMapper index 16 and the RecordsToObservable object, run once on its result
            // and are not retried. All three filters default to null.
            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(FilterRequestFunction(6, groupId, pattern, query, this) as Function<Any, Single<Any>>)
            )
                .flatMap(SyncActionMapper(this, 16) as Function<Any, Single<Any>>)
                .flatMap(RecordsToObservable as Function<Any, Single<MutableList<Booking>>>)

        }
    }

    /**
     * Unlike the remote calls, this has no connectivity check. With locationKeyNeeded false it
     * first clears the local store's cache; with true it goes straight to reading the stored
     * records.
     */
    fun cancelBookingsFrom(
        teamId: Collection<RoomBooking>,
        bookings: Date,
        locationKeyNeeded: Boolean
    ): Completable {
        // andThen subscribes to the read only after the clear completes. If the clear fails, no
        // record is read and that error ends the call.
        val remote: Completable = if (!locationKeyNeeded) {
            (getLocalStore() as RoomBookingRepository).clearCache()
        } else {
            Completable.complete()
        }

        val localStore = getLocalStore() as RoomBookingRepository
        // Each emission of the store's observe() becomes BookingTimeMapper index 4 output for the
        // date. The result completes only when this stream completes.
        val records = localStore.dataSource.observe()
            .map(BookingTimeMapper(bookings, 4))
            .subscribeOn(localStore.scheduler)
        // subscribeOn above puts the read on the store's own scheduler. BookingPairMapper index 3
        // yields an Observable per record, and each of its values goes to BookingSyncFunction
        // index 2 with teamId.
        return remote.andThen(
            records
                .flatMap(BookingPairMapper(this, bookings, 3) as Function<Any, Observable<Any>>)
                .flatMapCompletable(BookingSyncFunction(this, teamId, 2) as Function<Any, Completable>)
        )
    }
    /**
     * This mirrors cancelBookingsFrom on the remote store, with BookingTimeMapper 0,
     * BookingPairMapper 2 and BookingSyncFunction 1.
     */
    fun cancelBookingsAfter(
        bookingsId: Collection<Booking>,
        scheduleId: Date,
        locationKeyNeeded: Boolean
    ): Completable {
        val remote: Completable = if (!locationKeyNeeded) {
            (getRemoteStore() as AccountRepository).clearCache()
        } else {
            Completable.complete()
        }

        val accountRepository = getRemoteStore() as AccountRepository
        val records = accountRepository.dataSource.observe()
            .map(BookingTimeMapper(scheduleId, 0))
            .subscribeOn(accountRepository.scheduler)
        // flatMapSingle is used because BookingPairMapper index 2 gives one Single per record,
        // whereas index 3 in cancelBookingsFrom gives an Observable.
        val local: Completable = records
            .flatMapSingle(BookingPairMapper(this, scheduleId, 2) as Function<Any, Single<Any>>)
            .flatMapCompletable(BookingSyncFunction(this, bookingsId, 1) as Function<Any, Completable>)
        // The clear, when it runs, completes before the records are read, and any error in it
        // skips the read.
        return remote.andThen(local)
    }

    fun searchColleagues(
        name: String
    ): Single<Any> {
        return if (!c_2.l(context)) {

            CommonUtils.noNetworkSingle("error(...)")
        } else {

            // NameSearchFunction, the import alias of RemoteRequestFunction, gets the name as
            // typed with 4.
            toRetryingFlowable(
                CommonUtils.singleOrError2(this)
                    .flatMap(NameSearchFunction(name, 4) as Function<Any, Single<Any>>)
            )


        }
    }

    // Retries the source through the shared error handler
    fun <T : Any> withRetry(maybe: Maybe<T>): Maybe<T> {
        // retryWhen resubscribes each time the handler's Flowable emits, and ends with that
        // Flowable's error or completion. Nothing in this class calls this method.
        return maybe.retryWhen(SyncActionMapper(this, 15) as Function<Flowable<Throwable>, Flowable<Any>>)
    }

    fun toCompletableRetrying(completable: Completable): Completable {
        // Wraps every Completable call here, such as deskAction, persistDeskAndRoomSettings,
        // fetchBookingsFrom and saveUserOfficeBookings.
        return completable.retryWhen(SyncActionMapper(this, 13) as Function<Flowable<Throwable>, Flowable<Any>>)
    }

    fun <T : Any> toRetryingFlowable(single: Single<T>): Single<T> {
        // Despite its name, this returns the same Single wrapped with the index 11 handler, which
        // nearly every Single call here uses.
        return single.retryWhen(SyncActionMapper(this, 11) as Function<Flowable<Throwable>, Flowable<Any>>)
    }

    /** Forces a session renewal through SessionFlowableSupplier, as for an expired session, and gives its first result. */
    fun refreshSession(): Single<Any> =
        Flowable.defer(SessionFlowableSupplier(this, SessionExpiredException("", 0), true, false) as Supplier<Flowable<Any>>).firstOrError()

    // Expired sessions wait on the session stream from SessionFlowableSupplier; other errors pass through unchanged
    fun retryOnSessionExpired(throwable: Throwable): Flowable<Any> {
        // Only SessionExpiredException leads to a renewal. The companion's retryOnSessionExpired
        // forwards here for the retry mappers.
        return if (throwable is SessionExpiredException) {
            // Flowable.defer builds a new SessionFlowableSupplier stream for each subscription, so
            // each expiry gets its own renewal attempt, with the same flags as refreshSession.
            Flowable.defer(SessionFlowableSupplier(this, throwable, true, false) as Supplier<Flowable<Any>>)
        } else {
            // An error Flowable returned from a retryWhen handler stops the retries and passes
            // this same error on.
            Flowable.error(throwable)
        }
    }

    fun saveUserOfficeBookings(
        startDate: Date,
        userOfficeRecords: UserOfficeRecords,
        bookingInfo: Collection<Any>,
        numberOfWeeks: Int?
    ): Completable {
        return if (!c_2.l(context)) {

            Completable.error(NoNetworkException())
        } else {

            toCompletableRetrying(
                CommonUtils.singleOrError2(this).flatMapCompletable(
                    MultiStepFunction(
                        startDate,
                        userOfficeRecords,
                        numberOfWeeks,
                        bookingInfo,
                        this,
                        2
                    ) as Function<Any, Completable>
                )
            )

        }
    }
}
