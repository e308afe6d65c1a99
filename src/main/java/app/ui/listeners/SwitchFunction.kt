/*
 * Works as one RxJava Function whose behaviour is picked by the integer kind, with captured and
 * extra holding the values bound when each instance was built. apply casts its input and those two
 * fields to the types the chosen kind expects and returns either a plain value or an Rx source for
 * use inside map, flatMap or onErrorResumeNext chains. Several kinds hand off to helper methods
 * (prefsToSource, bookedSlots, roomsToObservable, tokenRequest, errorToSingle) that switch on kind
 * again, so each helper reaches its intended branch only through the matching apply case. Some
 * branches build further SwitchFunction instances (kind 0 from kind 1, kind 28 from the default
 * bookedSlots branch). A kind paired with the wrong captured, extra or input types fails with
 * ClassCastException at the casts.
 */
package app.ui.listeners

import A2.DeskStateMapper
import app.data.mapping.RealmTask
import app.model.BookingData
import app.model.SampleData as EmptyValues
import app.model.Floor2
import app.model.FloorPlan
import app.model.LoginInfo
import app.model.Preferences
import app.model.Room
import app.model.RoomBooking
import app.model.RoomInfo
import app.model.RoomUnavailabilities
import app.model.SampleData
import app.model.SelfCertificationData
import app.model.SearchableAttribute
import app.model.SsoAuthInfo
import app.model.NorteVexRecords
import app.model.WSType
import state.AndroidRemote
import state.BookingRemote
import data.realm.RealmQueryFunction
import app.startup.AndroidStartupPresenter
import app.booking.FloorPlanFunction
import app.booking.RealmWriteFunction
import app.booking.RoomMapper
import app.booking.TeamRepository
import app.util.DateUtils
import schedulers.AppSchedulers
import com.ixrania.deskbooking.application.main.MainActivity
import app.prefs.AppPreferences
import app.session.BookingRepository
import U1.DateChangedEvent
import app.session.FloorBookingMaybeMapper
import app.session.PredicateAdapter
import app.session.SameFloorCheck
import app.session.SessionManager
import app.session.StoreValueFunction as SessionRenewFunction
import app.ui.listeners.TaggedFunctionAdapter as IndexedMapper
import app.session.SsoErrorFunction
import android.content.Context
import android.net.Uri
import com.bumptech.glide.c_2
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.InvalidUriException
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.NoTeamFoundException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonRoomInfoResponse
import com.ixrania.condeco.remote.okhttp3.JsonRoomRequest
import com.ixrania.condeco.remote.okhttp3.JsonSSOTokenRenew
import com.ixrania.condeco.remote.okhttp3.JsonSendMagicLinkEmail
import com.ixrania.condeco.remote.okhttp3.JsonSendMagicLinkResponse
import com.ixrania.condeco.remote.okhttp3.MagicLinkRefreshMapper
import com.ixrania.condeco.remote.okhttp3.RemoteRequestFunction
import com.ixrania.condeco.remote.okhttp3.toLocalDate
import com.ixrania.condeco.remote.okhttp3.toZonedDateTime
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.BookingsPresenter
import com.ixrania.deskbooking.application.main.PairWithUserRecordsMapper
import com.ixrania.deskbooking.application.main.PairingMapper
import com.ixrania.deskbooking.application.main.SearchWorkspacePresenter
import com.ixrania.deskbooking.application.main.SelfCertificationMainViewState
import com.google.common.base.Optional
import app.ui.state.FilterOption
import mvp.MainView
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import com.google.android.gms.tasks.Task
import analytics.logEvent
import analytics.logServerError
import app.support.CommonUtils
import app.booking2.Injector
import app.search.DeskBookingOperations
import app.booking3.BookingDataMapper
import app.booking3.BookingStartCall
import app.booking3.BookingsInteractor
import app.booking3.MultiStepFunction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * One instance serves one step of a chain: kind chooses the branch, and captured and extra are
 * read only through casts inside that branch, so their meaning differs per kind.
 */
class SwitchFunction(
    val kind: Int,
    val captured: Any?,
    val extra: Any?,
) : Function<Any, Any> {
    /**
     * Binds kind 1 with the booking as captured and the presenter as extra, the order that the
     * kind 1 branch of prefsToSource casts them back in.
     */
    constructor(presenter: BookingEditPresenter, remote: RoomBooking) : this(1, remote, presenter)

    /**
     * Reached from apply for kinds 1 and 17 only; kind 1 takes the first branch and kind 17 falls
     * into else, which performs a fresh login.
     */
    fun prefsToSource(prefs: Preferences): ObservableSource<*> = when (kind) {
        1 -> {
            val appPreferences = prefs as AppPreferences
            // When c_2.b for the API version reports hyperPoolEnabled, the bookings come from the
            // attribute repository's realm on its scheduler, and every emitted collection goes
            // through a kind 0 SwitchFunction that builds the same Triple as the branch below.
            if (c_2.b(appPreferences.apiVersion).hyperPoolEnabled) {
                val repository = (extra as BookingEditPresenter).attributeRepository
                val source = repository.realmProvider.observeRealm()
                    .map(IndexedMapper(repository, 12))
                    .subscribeOn(repository.scheduler)
                val booking = captured as RoomBooking
                source.map(SwitchFunction(0, booking, appPreferences))
            } else {
                val booking = captured as RoomBooking
                val securePrefs = appPreferences.preferences
                // Reading the stored length can throw, so any exception falls back to 30, the same
                // value used when the key is absent.
                val bookingLength = try {
                    securePrefs.prefs.getInt("default_booking_length", 30)
                } catch (e: Exception) {
                    30
                }
                appPreferences.preferences.getStringOrDefault("default_view", "List All")
                val features = c_2.b(appPreferences.apiVersion)
                val state = BookingParameters(booking, bookingLength, features, appPreferences.userEmail)
                // Emits once with an empty list in the middle slot, so subscribers get the same
                // Triple shape of (parameters, bookings, email) as the realm path produces.
                Observable.just(Triple(state, emptyList<Any>(), appPreferences.userEmail))
            }
        }

        else -> {
            // Kind 17 path: logs in again with an SSO token if one is stored, otherwise with forms
            // credentials, otherwise fails with the Throwable held in captured.
            val appPreferences = prefs as AppPreferences
            val observable: Observable<*>? = if (appPreferences.ssoToken != null) {
                val token = appPreferences.ssoToken
                if (token != null) {
                    val repository = extra as BookingRepository
                    // The Completable from loginWithSso becomes a one-item Observable of true or
                    // false, true only when the token's access token is non-blank; login errors go
                    // to SsoErrorFunction with index 6.
                    BookingRepository.sessionManager(repository)
                        .loginWithSso(token, Locale.getDefault().toLanguageTag(), false, false)
                        .toSingleDefault(token.accessToken.isNotBlank())
                        .toObservable()
                        .onErrorResumeNext(SsoErrorFunction(appPreferences, 6))
                } else {
                    null
                }
            } else if (appPreferences.formsCredentials != null) {
                val repository = extra as BookingRepository
                val sessionManager = BookingRepository.sessionManager(repository)
                val loginToken = appPreferences.loginToken()
                val zone = TimeZone.getDefault()
                // The forms path passes the stored login token, device time zone and language tag,
                // and reports whether that login token is non-blank; errors are routed through
                // SsoErrorFunction with index 7.
                sessionManager.loginWithSessionGuid("", loginToken, zone, Locale.getDefault().toLanguageTag(), false)
                    .toSingleDefault(appPreferences.loginToken().isNotBlank())
                    .toObservable()
                    .onErrorResumeNext(SsoErrorFunction(appPreferences, 7))
            } else {
                Observable.error<Any>(captured as Throwable)
            }
            // The inner null branch yields null, so this fallback makes sure an Observable is
            // always returned.
            observable ?: Observable.error<Any>(captured as Throwable)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (kind) {
        // Built only by the kind 1 hyperPool path, with the booking as captured and AppPreferences
        // as extra; t is the collection loaded from realm and ends up in the Triple's middle slot.
        0 -> {
            val bookings = t as Collection<*>
            val booking = captured as RoomBooking
            val appPreferences = extra as AppPreferences
            val securePrefs = appPreferences.preferences
            val bookingLength = try {
                securePrefs.prefs.getInt("default_booking_length", 30)
            } catch (e: Exception) {
                30
            }
            appPreferences.preferences.getStringOrDefault("default_view", "List All")
            val features = c_2.b(appPreferences.apiVersion)
            val state = BookingParameters(booking, bookingLength, features, appPreferences.userEmail)
            Triple(state, bookings, appPreferences.userEmail)
        }

        1 -> prefsToSource(t as Preferences)

        2 -> errorToSingle(t as Throwable)

        // Each emission of the presenter's bookingSource is flat-mapped through
        // DeskBookingOperations, which receives the room info, presenter and room, so one
        // room-info value can start several inner streams.
        3 -> {
            val roomInfo = t as Optional<RoomInfo>
            val presenter = captured as BookingEditPresenter
            val updates = presenter.bookingSource
            val room = extra as Room
            updates.flatMap(DeskBookingOperations(3, roomInfo, presenter, room) as Function<Any, Observable<Any>>)
        }

        // When the loaded data holds bookings, the one whose id equals extra's id is returned, and
        // first throws NoSuchElementException if none matches; an empty list falls back to the
        // booking in captured.
        4 -> {
            val bookingData = t as BookingData
            val booking: RoomBooking = if (bookingData.bookings.isNotEmpty()) {
                val selected = extra as RoomBooking
                (bookingData.bookings as Iterable<RoomBooking>).first { it.id == selected.id }
            } else {
                captured as RoomBooking
            }
            Observable.just(booking)
        }

        5 -> bookedSlots(t as Collection<*>)

        6 -> {
            // t pairs preferences with a remote; the remote goes into a BookingStartCall together
            // with the room and interactor, and withPrefs runs it with the interactor's context.
            val (prefs, remote) = t as Pair<*, *>
            val interactor = captured as BookingsInteractor
            val context = interactor.context
            val room = extra as Room
            BookingsInteractor.withPrefs(
                interactor,
                prefs as Preferences,
                context,
                BookingStartCall(remote as BookingRemote, room, interactor, 0),
            )
        }

        7 -> roomsToObservable(t as Triple<*, *, *>)

        8 -> {
            // Unlike the login calls in prefsToSource, this one passes true as the third flag; the
            // resulting Single holds true only when the access token is non-blank.
            val token = t as Model.SSOToken
            (captured as SessionManager)
                .loginWithSso(token, Locale.getDefault().toLanguageTag(), true, false)
                .toSingleDefault(token.accessToken.isNotBlank())
        }

        9 -> {
            // A failed response is logged against the RoomInfo endpoint with the request's text,
            // and then thrown as ServerErrorException with the server's description or a default
            // message.
            val response = t as JsonRoomInfoResponse
            if (!response.success) {
                logServerError(
                    "/MobileAPI/MobileService.svc/RoomBookings/RoomInfo",
                    (captured as JsonRoomRequest).toString(),
                    response.error.errorCode.toString(),
                    response.error.errorDescription.toString(),
                )
                throw ServerErrorException(
                    response.error.errorDescription ?: "Failed to get room information.",
                    0,
                )
            }
            // Only the first roomInformation entry is used; an empty list throws the same default
            // error, so a RoomInfo is always built from real server data.
            val info = response.roomInformation.firstOrNull()
                ?: throw ServerErrorException("Failed to get room information.", 0)
            val room = extra as Room
            RoomInfo(
                room.compoundKey,
                room,
                info.roomService,
                info.setup,
                info.roomFeatures,
                info.roomImages,
                info.floorPlan,
            )
        }

        // Builds the browser authorization URI for SSO and stores an SSOChallenge carrying a fresh
        // random state before returning it, so the same state is saved locally and sent in the
        // URI.
        10 -> {
            val prefs = t as Preferences
            val state = UUID.randomUUID().toString()
            val info = captured as SsoAuthInfo
            val ssoUrl = info.ssoUrl
            val redirectUri = extra as String
            val clientId = info.clientId
            val parameters = info.parameters
            val builder = Uri.parse("$ssoUrl/as/authorization.oauth2").buildUpon()
            builder.appendQueryParameter("response_type", "code")
            builder.appendQueryParameter("client_id", clientId)
            builder.appendQueryParameter("redirect_uri", redirectUri)
            builder.appendQueryParameter("prompt", "login")
            builder.appendQueryParameter("state", state)
            builder.appendQueryParameter("ssoUrl", ssoUrl)
            // Provider-specific parameters come after the fixed ones; keys and values go through
            // toString, and a null value stays null.
            for ((key, value) in parameters) {
                builder.appendQueryParameter(key.toString(), value?.toString())
            }
            val url = builder.toString()
            val challenge = Model.SSOChallenge(info.ssoUrl, clientId, state)
            val appPreferences = prefs as AppPreferences
            // applyChanges runs before the URI is returned, so the challenge is already stored by
            // the time any caller opens the URI.
            appPreferences.setSerializable("sso_challenge", challenge)
            appPreferences.applyChanges()
            Uri.parse(url)
        }

        11 -> {
            // The stored token is copied with only its first field replaced by the renewed access
            // token, or an empty string when none came back, then saved and returned.
            val refresh = t as JsonSSOTokenRenew
            val token = captured as Model.SSOToken
            val renewed = token.copy(refresh.accessToken ?: "")
            val appPreferences = extra as AppPreferences
            appPreferences.ssoToken = renewed
            appPreferences.applyChanges()
            renewed
        }

        // Syncs login data into the local stores. remaining starts as an empty Completable, so a
        // missing default location or system settings adds nothing to the chain, and andThen makes
        // each write start only after the previous one completes.
        12 -> {
            val savedFloors = t as List<Floor2>
            var remaining: Completable = CompletableEmpty.INSTANCE
            // With no floors saved yet there is nothing to delete, so the chain starts directly
            // with saving the login floors.
            if (savedFloors.isEmpty()) {
                val sessionManager = captured as SessionManager
                val floorRepository = sessionManager.floorRepository.value
                val loginInfo = extra as LoginInfo
                val saveFloors = floorRepository.saveFloors(loginInfo.floors)
                val saveAttributes = sessionManager.attributeRepository.value.updateSearchableAttributes(loginInfo.searchableAttributes as Collection<SearchableAttribute>)
                val settingsRepository = sessionManager.settingsRepository
                val clearSettings = settingsRepository.value.syncSystemSettings()
                val locationRepository = sessionManager.locationRepository
                val clearLocations = locationRepository.value.clearData()
                val settings = loginInfo.systemSettings
                val location = loginInfo.defaultSetting
                // When both a default location and system settings are present, the location is
                // saved first and the settings update follows.
                if (location != null) {
                    val saveLocation = locationRepository.value.saveDefaultSettings(location)
                    if (settings != null) {
                        remaining = settingsRepository.value.updateSystemSettings(settings)
                    }
                    remaining = saveLocation.andThen(remaining)
                } else if (settings != null) {
                    remaining = settingsRepository.value.updateSystemSettings(settings)
                }
                saveFloors.andThen(saveAttributes.andThen(clearSettings.andThen(clearLocations.andThen(remaining))))
            } else {
                // The LinkedHashSet drops duplicates and keeps the saved order before matching
                // floors are filtered out.
                val floors = LinkedHashSet<Floor2>()
                for (floor in savedFloors) {
                    floors.add(floor)
                }
                val loginInfo = extra as LoginInfo
                // Keep only the saved floors that are no longer part of the login data.
                for (floor in loginInfo.floors) {
                    val check = SameFloorCheck(floor, 0)
                    floors.removeIf(PredicateAdapter(0, check))
                }
                val sessionManager = captured as SessionManager
                val floorRepository = sessionManager.floorRepository.value
                val iterator = floors.iterator()
                // remaining is still the empty Completable at this point, so when every saved
                // floor is still in the login data the delete step does nothing.
                val deleteFloors: Completable = if (!iterator.hasNext()) {
                    remaining
                } else {
                    // The stale floors are handed to RealmWriteFunction through the iterator
                    // inside an opened database; ignoreElements turns this into a Completable on
                    // the floor repository's scheduler.
                    floorRepository.database.open()
                        .map(RealmWriteFunction(iterator, 2))
                        .ignoreElements()
                        .subscribeOn(floorRepository.scheduler)
                }
                val saveFloors = sessionManager.floorRepository.value.saveFloors(loginInfo.floors)
                val saveAttributes = sessionManager.attributeRepository.value.updateSearchableAttributes(loginInfo.searchableAttributes as Collection<SearchableAttribute>)
                val settingsRepository = sessionManager.settingsRepository
                val clearSettings = settingsRepository.value.syncSystemSettings()
                val locationRepository = sessionManager.locationRepository
                val clearLocations = locationRepository.value.clearData()
                val settings = loginInfo.systemSettings
                val location = loginInfo.defaultSetting
                if (location != null) {
                    val saveLocation = locationRepository.value.saveDefaultSettings(location)
                    if (settings != null) {
                        remaining = settingsRepository.value.updateSystemSettings(settings)
                    }
                    remaining = saveLocation.andThen(remaining)
                } else if (settings != null) {
                    remaining = settingsRepository.value.updateSystemSettings(settings)
                }
                // Stale floors are deleted before the login floors are saved, and the rest of the
                // chain follows the same order as the empty case.
                deleteFloors.andThen(saveFloors.andThen(saveAttributes.andThen(clearSettings.andThen(clearLocations.andThen(remaining)))))
            }
        }

        13 -> tokenRequest(t as Preferences)

        14 -> {
            // Saves the team records held in extra through the repository's team source; t itself
            // is not read.
            val repository = captured as BookingRepository
            val teamSource = repository.teamSource()
            val records = extra as TeamRecords
            (teamSource as TeamRepository).saveTeamRecords(records)
        }

        // Lists bookings between the Date in captured and the Date in extra; the access token is
        // null when no SSO token is stored, and the other credentials and flags come from the same
        // preferences.
        15 -> {
            val (prefs, remote) = t as Pair<*, *>
            val appPreferences = prefs as AppPreferences
            val token = appPreferences.ssoToken
            (remote as CondecoRemoteDataSource).listBookings(
                token?.accessToken,
                appPreferences.loginToken(),
                captured as Date,
                extra as Date,
                c_2.b(appPreferences.apiVersion).allDayEnabled,
                appPreferences.isPasswordLessAuth(),
                appPreferences.formsCredentials,
                true,
            )
        }

        // When floor plans are enabled, a plan already saved for the floor wins; switchIfEmpty
        // subscribes to the remote chain only if that lookup completes empty.
        16 -> {
            val appPreferences = t as AppPreferences
            if (c_2.b(appPreferences.apiVersion).floorPlanEnabled) {
                val repository = captured as BookingRepository
                val teamSource = repository.teamSource()
                val floor = extra as Floor
                val savedPlan = (teamSource as TeamRepository).fetchFirstOnFloor(floor)
                // The remote chain takes the first item of the bookings stream, turns it into a
                // floor plan, wraps that in the repository's retry, and then passes the plan to
                // FloorBookingMaybeMapper.
                val teams = repository.mapObservable(repository.getBookingsStream()).singleElement()
                val teamPlan = teams.flatMap(FloorPlanFunction(floor, 1) as Function<Any, Maybe<FloorPlan>>)
                val sessionPlan = repository.withRetry(teamPlan)
                val bookedPlan = sessionPlan.flatMap(FloorBookingMaybeMapper(appPreferences, repository, floor, 0) as Function<FloorPlan, Maybe<FloorPlan>>)
                savedPlan.switchIfEmpty(bookedPlan)
            } else {
                // With floor plans off, the placeholder noFloorBooking is emitted instead of
                // completing empty.
                Maybe.just(EmptyValues.noFloorBooking)
            }
        }

        17 -> prefsToSource(t as Preferences)

        18 -> errorToSingle(t as Throwable)

        // Loads the records for the norteVexId in extra and pairs each result with the floor plan
        // that arrived as t.
        19 -> {
            val floorPlan = t as FloorPlan
            val presenter = captured as SearchWorkspacePresenter
            val teamRecords = presenter.repository.fetchUserBookings((extra as NorteVexRecords).norteVexId)
            teamRecords.map(PairingMapper(floorPlan, 1))
        }

        // Only the first TeamRecords entry supplies members; an empty list gives an empty member
        // list rather than an error.
        20 -> {
            val teamsRecords = t as List<TeamRecords>
            val floorPlan = captured as FloorPlan
            val desks = extra as NorteVexReservedDesks
            val members = teamsRecords.firstOrNull()?.members() ?: emptyList<Any>()
            Triple(floorPlan, desks, members)
        }

        // Puts the values in the (records, desks, floorPlan) order that the kind 22 branch of
        // roomsToObservable destructures.
        21 -> {
            val floorPlan = t as FloorPlan
            val records = captured as NorteVexRecords
            val desks = extra as NorteVexReservedDesks
            Triple(records, desks, floorPlan)
        }

        22 -> roomsToObservable(t as Triple<*, *, *>)

        // Pushes a DateChangedEvent for the Date in extra onto the view model's events and ignores
        // t; Unit is returned so the step can still sit in a map.
        23 -> {
            val presenter = captured as AndroidMainPresenter
            val viewModel = presenter.viewModel()
            val date = extra as Date
            viewModel.events.onNext(DateChangedEvent(date))
            Unit
        }

        24 -> {
            val data = t as SelfCertificationData
            // Only the noSelfCertification placeholder triggers the reload. The message is shown
            // only while a view is attached, and the data is then reloaded for the booking's location.
            if (data != EmptyValues.noSelfCertification) {
                // Any value other than the placeholder passes through unchanged as a Single.
                Single.just(data)
            } else {
                val presenter = captured as AndroidMainPresenter
                val view = presenter.view as MainView?
                if (view != null) {
                    val message = presenter.context.getString(2131952171)
                    (view as MainActivity).showSnackbar(message)
                }
                presenter.repository().selfCertification((extra as SelfCertificationMainViewState).locationID)
            }
        }

        25 -> tokenRequest(t as Preferences)

        // Observes bookings from the start of the day of the Date in extra and pairs each emission
        // with the bookings list that arrived as t, using mapper index 6.
        26 -> {
            val bookings = t as List<*>
            val presenter = captured as BookingsPresenter
            val teamSource = presenter.teamSource()
            val date = extra as Date
            val dayStart = DateUtils.normalizeDate(date)
            (teamSource as TeamRepository).observeBookingsFrom(dayStart).map(PairWithUserRecordsMapper(bookings, 6))
        }

        27 -> bookedSlots(t as Collection<*>)

        28 -> {
            // Built by the default bookedSlots branch with the workspace types as captured and the
            // incoming collection as extra, so the Triple is (types, collection, option).
            val option = t as FilterOption
            val second = captured as Collection<*>
            val first = extra as Collection<*>
            Triple(second, first, option)
        }

        else -> bookedSlots(t as Collection<*>)
    }

    @Suppress("UNCHECKED_CAST")
    fun bookedSlots(collection: Collection<*>): ObservableSource<*> = when (kind) {
        5 -> {
            val rooms = extra as Collection<Room>
            // Each unavailability is matched to its room by id, and that room's floor location
            // time zone is used, or the device default when there is no match.
            val unavailabilities = (collection as Iterable<RoomUnavailabilities>).map { unavailability ->
                // Room ids are the last "_"-separated part of the compound key.
                val room = rooms.firstOrNull { candidate ->
                    val roomId = try {
                        // For a compound key such as "12_3_45" the id is 45; a key whose last part
                        // is not an integer counts as -1.
                        candidate.compoundKey.split('_').last().toInt()
                    } catch (e: Exception) {
                        -1
                    }
                    roomId == unavailability.roomId
                }
                val zone = room?.floor?.wsType?.location?.timeZone ?: TimeZone.getDefault()
                Calendar.getInstance(zone, Locale.getDefault()).time = unavailability.start
                Calendar.getInstance(zone, Locale.getDefault()).time = unavailability.end
                RoomUnavailabilities(
                    unavailability.roomId,
                    unavailability.room,
                    unavailability.slots,
                    unavailability.start,
                    unavailability.end,
                )
            }
            // Rooms are loaded from the room repository's database on its scheduler, and
            // BookingDataMapper combines each loaded result with the unavailability list built
            // above.
            val roomRepository = (captured as BookingsInteractor).roomRepository.value
            val source = roomRepository.database.open()
                .map(RoomMapper(roomRepository, 1))
                .subscribeOn(roomRepository.scheduler)
            source.map(BookingDataMapper(0, unavailabilities))
        }

        // For the current user, bookings are observed from the start of today; any other
        // colleague's bookings are fetched for a fixed window starting today.
        27 -> {
            val colleague = captured as Colleague
            if (colleague == EmptyValues.currentUser) {
                val presenter = extra as BookingsPresenter
                val teamSource = presenter.teamSource()
                val dayStart = DateUtils.normalizeDate(Date())
                (teamSource as TeamRepository).observeBookingsFrom(dayStart)
                    .map(PairWithUserRecordsMapper(collection, 0))
            } else {
                val now = Date()
                val zone = TimeZone.getDefault()
                val from = toLocalDate(toZonedDateTime(now, zone))
                // 35 days is 3,024,000,000 ms added to now, so the range runs from today's local
                // date to the local date 35 days later in the device time zone.
                val until = TimeUnit.DAYS.toMillis(35L) + now.time
                val to = toLocalDate(toZonedDateTime(Date(until), zone))
                val presenter = extra as BookingsPresenter
                presenter.repository().fetchBookingsInRange(colleague.id, from, to).toObservable()
                    .map(PairWithUserRecordsMapper(collection, 1) as Function<Any, Any>)
            }
        }

        else -> {
            // Searches workspaces for the first type and maps each result to a kind 28 Triple that
            // carries the types, the incoming collection and the search option.
            val presenter = captured as BookingsPresenter
            val types = extra as Collection<*>
            // Only the first workspace type is searched. An empty collection falls back to
            // SampleData.emptyResourceType.
            val type = types.firstOrNull() as WSType?
            presenter.searchWorkspaces(type = type ?: SampleData.emptyResourceType).toObservable()
                .map(SwitchFunction(28, types, collection))
        }
    }

    /**
     * Reached for kinds 7 and 22; kind 7 takes the first branch and kind 22 falls into else with
     * the Triple built by kind 21.
     */
    fun roomsToObservable(triple: Triple<*, *, *>): ObservableSource<*> = when (kind) {
        7 -> {
            val (rooms, start, end) = triple
            val startValue = (start as Number).toInt()
            val endValue = (end as Number).toInt()
            // An empty room list returns (empty, 0, 0) at once without opening the database.
            if ((rooms as Collection<*>).isEmpty()) {
                Observable.just(Triple(emptyList<Any>(), 0, 0))
            } else {
                val interactor = captured as BookingsInteractor
                val roomRepository = (interactor.serviceModule as Injector).roomRepository()
                val source = roomRepository.database.open()
                    .map(RealmTask(19, rooms, roomRepository))
                    .subscribeOn(roomRepository.scheduler)
                // The repository scheduler set just above is the one the database work runs on,
                // because in RxJava the subscribeOn nearest the source takes effect; results are
                // then delivered on the main thread to MultiStepFunction with the start and end
                // values and the WSType in extra.
                source.subscribeOn(AppSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(MultiStepFunction(startValue, endValue, interactor, extra as WSType, 0) as Function<Any, ObservableSource<Any>>)
            }
        }

        else -> {
            // Looks up the status of the record's desk for its day; defaultIfEmpty substitutes
            // noDeskState, so DeskStateMapper always gets a value along with the desks, floor plan
            // and the nullable Boolean in extra.
            val (records, desks, floorPlan) = triple
            val dayRecords = records as NorteVexRecords
            val presenter = captured as AndroidMainPresenter
            val teamSource = presenter.teamSource()
            (teamSource as TeamRepository).deskStatus(dayRecords.deskId, dayRecords.day).toObservable()
                .defaultIfEmpty(EmptyValues.noDeskState)
                .map(
                    DeskStateMapper(
                        10,
                        dayRecords,
                        desks as NorteVexReservedDesks,
                        floorPlan as FloorPlan,
                        extra as Boolean?,
                    ),
                )
        }
    }

    /**
     * Reached for kinds 13 and 25; kind 13 sends a magic-link email and kind 25 falls into else to
     * register the push token.
     */
    fun tokenRequest(prefs: Preferences): SingleSource<*> = when (kind) {
        13 -> {
            val sessionManager = captured as SessionManager
            val appPreferences = prefs as AppPreferences
            // The API is built for the stored base URL, and the request carries the email from
            // extra and the value stored under key_uuid.
            val api = (sessionManager.serviceModule as Injector).mobileApi(appPreferences.baseUrl())
            val remote = (sessionManager.serviceModule as Injector).createDeskRepository(api)
            val email = extra as String
            val uniqueId = appPreferences.securePrefs().getValue("key_uuid")
            val request = JsonSendMagicLinkEmail(email, uniqueId)
            val single: Single<JsonSendMagicLinkResponse> = remote.mobileApi.sendMagicLink(request)
            // Errors from sendMagicLink go to IndexedMapper with the request, and successful
            // responses pass through MagicLinkRefreshMapper on the io scheduler before
            // SessionRenewFunction maps the result with the preferences and email.
            val checked = single.onErrorResumeNext(IndexedMapper(request, 10) as Function<Throwable, Single<JsonSendMagicLinkResponse>>)
            val mapped = checked.flatMap(MagicLinkRefreshMapper).subscribeOn(AppSchedulers.io)
            mapped.map(SessionRenewFunction(appPreferences, email, 0))
        }

        else -> {
            // captured is a Task whose result is read as the push token, so it must already have
            // completed successfully.
            val task = captured as Task<*>
            logEvent(message = "FCM TOKEN received", category = "Notification")
            val appPreferences = prefs as AppPreferences
            // Registers only when c_2.b for the API version reports pushNotificationsEnabled and
            // either no installation id is stored yet or the stored token differs from the new
            // one; otherwise it returns Single.just("error") without any network call.
            if (c_2.b(appPreferences.apiVersion).pushNotificationsEnabled &&
                (appPreferences.securePrefs().getString("key_installation_id", "").length == 0 ||
                    appPreferences.securePrefs().getString("key_fcm_token", "") != task.getResult())
            ) {
                val presenter = extra as AndroidMainPresenter
                val repository = presenter.repository()
                val fcmToken = task.getResult() as String
                // When c_2.l on the repository context returns false, the no-network Single is
                // returned instead of the registration request.
                if (!c_2.l(repository.context)) {
                    CommonUtils.noNetworkSingle("error(...)")
                } else {
                    // The registration Single is flat-mapped into a request carrying the push
                    // token, and the repository's retrying wrapper runs it.
                    val registration = CommonUtils.singleOrError2(repository)
                    val request = registration.flatMap(RemoteRequestFunction(fcmToken, 7) as Function<Any, SingleSource<Any>>)
                    repository.toRetryingFlowable(request)
                }
            } else {
                Single.just("error")
            }
        }
    }

    /**
     * Used as an error handler; kind 2 takes the first branch and kind 18 falls into else, and any
     * error not handled here is passed on unchanged.
     */
    fun errorToSingle(e1: Throwable): SingleSource<*> = when (kind) {
        2 -> {
            // Only InvalidUriException is recovered from, by fetching server info with the
            // presenter's context and the string in extra.
            if (e1 is InvalidUriException) {
                (captured as AndroidStartupPresenter).interactor.fetchServerInfo((captured as AndroidStartupPresenter).context, extra as String)
            } else {
                Single.error<Any>(e1)
            }
        }

        else -> {
            // For NoTeamFoundException with a known team id, the team is removed from the team
            // realm through RealmQueryFunction on the team scheduler, and the original error is
            // then emitted again, so the caller still sees the failure.
            if (e1 is NoTeamFoundException) {
                val teamId = captured as Int?
                if (teamId != null) {
                    val repository = extra as BookingRepository
                    val teamRepository = repository.teamSource() as TeamRepository
                    val deleteTeam = teamRepository.realm.observeRealm()
                        .map(RealmQueryFunction(teamId, 0))
                        .ignoreElements()
                        .subscribeOn(teamRepository.scheduler)
                    deleteTeam.andThen(Single.error<Any>(e1))
                } else {
                    Single.error<Any>(e1)
                }
            } else {
                Single.error<Any>(e1)
            }
        }
    }
}
