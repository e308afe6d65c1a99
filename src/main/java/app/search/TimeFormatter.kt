/*
 * Implements one Rx Function whose integer kind picks which of many unrelated mappings apply
 * performs, covering room search, desk booking, floor plans, login and SSO flows, device
 * unregistering and local Realm updates. The three stored values source, captured and extra change
 * meaning from kind to kind. Each branch casts them, and the incoming value, to the types it
 * expects, so a kind paired with the wrong arguments fails with a ClassCastException when apply
 * runs. Several kinds route through shared helper methods that branch on kind a second time. Most
 * results are Rx sources meant to be returned from flatMap-style operators, while a few branches
 * instead write preferences or Realm data and return a plain value.
 */
package app.search

import android.content.Context
import android.net.Uri
import api.BookingApi
import api.RoomApi
import app.ui.state.BookingInfo
import bookingdetails.DeskAction
import bookingdetails.DeskState
import bookingdetails.ScheduleState
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.InvalidUriException
import com.ixrania.condeco.domain.Model.FormsCredentials
import com.ixrania.condeco.domain.Model.Quadruple
import com.ixrania.condeco.domain.Model.SSOChallenge
import com.ixrania.condeco.domain.Model.SSOToken
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UniqueDeviceIdException
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.remote.okhttp3.DateMapper
import com.ixrania.condeco.remote.okhttp3.JsonDeviceRegisterResponse
import com.ixrania.condeco.remote.okhttp3.JsonLoginWithMagicLink
import com.ixrania.condeco.remote.okhttp3.JsonLoginWithMagicLinkResponse
import com.ixrania.condeco.remote.okhttp3.JsonSSOTokens
import com.ixrania.condeco.remote.okhttp3.JsonSystemInfo
import com.ixrania.condeco.remote.okhttp3.MagicLinkFunction
import com.ixrania.condeco.remote.okhttp3.RegisterResponseValidator
import com.ixrania.condeco.remote.okhttp3.RemoteClient
import com.ixrania.condeco.remote.okhttp3.ResponseFunction
import com.ixrania.condeco.remote.okhttp3.SystemInfoValidator
import com.ixrania.condeco.remote.okhttp3.UnregisterErrorHandler
import com.ixrania.condeco.sso.SSOApi
import com.ixrania.condeco.storage.realm.DBRCountry
import com.ixrania.condeco.storage.realm.DBRFloor
import com.ixrania.condeco.storage.realm.DBRFloorPlan
import com.ixrania.condeco.storage.realm.DBRGroup
import com.ixrania.condeco.storage.realm.DBRLocation
import com.ixrania.condeco.storage.realm.DBRWsType
import com.ixrania.deskbooking.application.main.MainMapper
import com.google.common.base.Optional
import config.DefaultApiProvider
import deskbooking.BookingsMapper
import deskbooking.DeskAdapterState
import deskbooking.DeskBookingViewModel
import deskbooking.DesksResultFunction
import deskview.DeskScheduleState
import deskview.DeskViewModel
import app.model.Booking
import entities.Defaults
import entities.FloorPlanListener
import entities.GroupSettingsListener
import app.model.Preferences
import app.model.Room
import app.model.RoomBooking
import entities.RoomSlot
import entities.TimePeriod
import entities.WorkspaceType
import floorplan.FloorPlanArgs
import floorplan.FloorPlanViewModel
import functions.CapturingFunction
import interactor.BookingFunction
import interactor.BookingInteractor
import interactor.DateRangeFunction
import interactor.IgnoreErrors
import interactor.LoginInteractor
import interactor.PreferencesFunction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import logging.EventLogger
import login.LoginErrorHandler
import login.LoginFragment
import login.LoginResultFunction
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.prefs.PreferenceStore
import realmext.RealmTransactions
import roombooking.BookingScheduleFunction
import roombooking.RoomBookingViewModel
import roombooking.RoomFunction
import roombooking.RoomSelection
import roombooking.SlotCacheFunction
import roomsearch.RoomRequest
import roomsearch.RoomSearchFunction
import roomsearch.RoomSearchInteractor
import roomsearch.SlotPredicates
import rx.IterableObservables
import rxutil.RxHelpers
import schedulers.AppSchedulers
import storage.FloorPlanTransaction
import storage.GroupSettingsTransaction
import storage.RealmLocalStore
import storage.RealmUpdate
import storage.RoomSlotMapper
import storage.RoomSlotRepository
import teamschedule.TeamScheduleViewModel
import util.DateUtils
import util.UrlUtils
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Rx mapping function shared by several screens; [kind] selects which mapping [apply] performs
 * and how [source], [captured] and [extra] are interpreted.
 */
class TimeFormatter(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?,
) : Function<Any, Any> {

    /**
     * Fixes kind 1 and reorders the arguments so the interactor becomes source, the view model
     * captured and the date extra, which is the layout branch 1 of apply reads back.
     */
    constructor(search: SearchViewModel, interactor: RoomSearchInteractor, date: Date) :
        this(1, interactor, search, date)

    /**
     * Serves two kinds. Kind 15 releases a booking on the server and then records it locally.
     * Every other caller, reached through kind 18, unregisters this installation from
     * notifications. Both receive a pair whose second element is the BookingApi.
     */
    fun unregisterDevice(pair: Pair<*, *>): CompletableSource {
        if (kind == 15) {
            val (rawPrefs, rawApi) = pair
            val prefs = rawPrefs as Preferences
            val api = rawApi as BookingApi
            val store = prefs as PreferenceStore
            // The access token is null when no SSO token is stored, and it is passed on unchanged
            // to the release call.
            val accessToken = store.ssoToken?.accessToken
            // This flag chooses below whether the booking as given is saved locally before the
            // ReadyToRelease copy is written.
            val reloadBookingData = store.settings.getBoolean("reload_booking_data")
            val sessionGuid = store.sessionGuid
            val booking = source as Booking
            val locationId = booking.floor.group.wsType.location.id
            val deviceId = captured as String
            val releaseRequest = (api as RemoteClient).releaseBooking(
                accessToken,
                sessionGuid,
                locationId,
                booking.id,
                deviceId,
            )

            // When reload_booking_data is false the booking is saved first. When it is true this
            // step is an empty Completable, so only the status copy is written. The three steps
            // are chained with andThen, so each starts only after the previous one completes, and
            // a failed remote release skips both local writes.
            val update = if (!reloadBookingData) {
                ((extra as BookingInteractor).localStore as RealmLocalStore).saveBooking(booking)
            } else {
                Completable.complete()
            }
            val localStore = (extra as BookingInteractor).localStore
            return releaseRequest.andThen(update).andThen(
                (localStore as RealmLocalStore).saveBookings(
                    listOf(booking.copy(status = BookingStatus.ReadyToRelease)),
                ),
            )
        }

        // In this branch source holds the nullable SSO token, captured the session GUID and extra
        // the installation id. The pair's first element is not read.
        val api = pair.second as BookingApi
        val accessToken = (source as SSOToken?)?.accessToken
        val sessionGuid = captured as String
        val installationId = extra as String
        val client = api as RemoteClient
        // The header carries the token with a Bearer prefix, so a token "abc" gives "Bearer abc".
        // A missing token gives a null header.
        val authorization = if (accessToken != null) "Bearer $accessToken" else null
        val response: Single<JsonDeviceRegisterResponse> =
            client.mobileApi.notificationUnRegister(authorization, sessionGuid, installationId)
        // The response is turned into a Completable by RegisterResponseValidator, and errors are
        // handed to UnregisterErrorHandler. Whatever error remains after that is passed to
        // IgnoreErrors on the next line.
        val unregister = response.flatMapCompletable(RegisterResponseValidator.INSTANCE).onErrorResumeNext(UnregisterErrorHandler.INSTANCE)
        return unregister.onErrorResumeNext(IgnoreErrors.INSTANCE)
    }

    /**
     * Kind 0 is the search screen and kind 3 the room booking screen. The two branches differ only
     * in the view model type expected in captured and in the marker passed to SettingsFunction.
     */
    fun observeUserPrefs(prefs: Preferences): ObservableSource<*> = when (kind) {
        0 -> run {
            val store = prefs as PreferenceStore
            val config = com.bumptech.glide.c_2.b(store.configuration)
            val tenant = source as Optional<*>
            val present = tenant.isPresent
            val displayOccupancy = config.displayOccupancy

            // With a tenant present, a single Quadruple of server URL, tenant value, occupancy
            // flag and user name is emitted after 500 ms. Rx's delay without an explicit scheduler
            // emits on the computation scheduler.
            if (present) {
                Observable.just(
                    Quadruple(
                        store.serverUrl,
                        tenant.get(),
                        displayOccupancy,
                        store.userName,
                    ),
                ).delay(500L, TimeUnit.MILLISECONDS)
            } else {
                (captured as SearchViewModel).settingsUpdates.flatMap(
                    SettingsFunction(extra as Room, store, displayOccupancy, 0),
                )
            }
        }

        else -> run {
            val store = prefs as PreferenceStore
            val config = com.bumptech.glide.c_2.b(store.configuration)
            val tenant = source as Optional<*>
            val present = tenant.isPresent
            val displayOccupancy = config.displayOccupancy

            if (present) {
                Observable.just(
                    Quadruple(
                        store.serverUrl,
                        tenant.get(),
                        displayOccupancy,
                        store.userName,
                    ),
                ).delay(500L, TimeUnit.MILLISECONDS)
            } else {
                (captured as RoomBookingViewModel).settingsUpdates.flatMap(
                    SettingsFunction(extra as Room, store, displayOccupancy, 1),
                )
            }
        }
    }

    /**
     * Kind 22 loads availability for the booking held in a DeskState. Every other kind reaching
     * here watches local bookings for one day on the desk booking screen.
     */
    fun loadDeskSlots(desks: List<*>): ObservableSource<*> = when (kind) {
        22 -> run {
            val viewModel = source as DeskViewModel
            val interactor = DeskViewModel.bookingInteractorOf(viewModel)
            val state = captured as DeskState
            val booking = state.booking
            val floor = booking.floor
            val zone = floor.group.wsType.location.timeZone
            // The availability date is the booking's start converted into the location's time
            // zone. For example, a start at 23:30 UTC at a location in UTC+2 yields the following
            // calendar day.
            val dates = listOf(DateMapper.toLocalDate(DateMapper.toZoned(booking.startDate, zone)))
            val current = state.booking
            // Today is taken in the location's zone, not the device's, so the isToday test agrees
            // with the date computed above.
            val isToday = LocalDate.now(ZoneId.of(current.floor.group.wsType.location.timeZone.id)) ==
                DateMapper.toLocalDate(
                    DateMapper.toZoned(current.startDate, current.floor.group.wsType.location.timeZone),
                )

            interactor.loadAvailability(
                floor = floor,
                dates = dates,
                isToday = isToday,
            ).i().map(CapturingFunction(15, state, extra as DeskAction, desks, viewModel))
        }

        else -> run {
            // captured holds a ZonedDateTime, but the day bounds below use the device's default
            // time zone rather than that value's zone. A time of 01:00 in UTC+9 is 16:00 of the
            // previous day in UTC, so on a UTC device the window covers the previous day.
            val viewModel = source as DeskBookingViewModel
            val localStore = viewModel.localStore
            val date = captured as ZonedDateTime
            val start = Date(date.toInstant().toEpochMilli())
            val startZone = TimeZone.getDefault()
            val from = DateUtils.startOfDay(start, startZone)
            val end = Date(date.toInstant().toEpochMilli())
            val endZone = TimeZone.getDefault()
            val to = DateUtils.endOfDay(end, endZone)

            (localStore as RealmLocalStore).observeBookings(from, to)
                .map(BookingsMapper.INSTANCE)
                .map(MainMapper(14, desks, extra as DeskAdapterState))
        }
    }

    /**
     * Kind 6 runs a room request for a booking. Kind 10, the other caller, loads team bookings for
     * a date range.
     */
    fun fetchBookings(pair: Pair<*, *>): ObservableSource<*> {
        return when (kind) {
            6 -> {
                val (rawPrefs, rawApi) = pair
                val prefs = rawPrefs as Preferences
                val api = rawApi as RoomApi
                val interactor = source as RoomSearchInteractor
                val context = interactor.context
                val booking = captured as RoomBooking
                val roomId = extra as String
                // The room request is built with the RoomApi from the pair, the booking from
                // captured and the room id from extra, and it is run with the given preferences.
                // Results pass through RoomSearchFunction with marker 6.
                RoomSearchInteractor.withPreferences(
                    interactor,
                    prefs,
                    context,
                    RoomRequest(api, booking, roomId, 1),
                ).flatMap(RoomSearchFunction(booking, interactor, 6))
            }

            else -> {
                // The pair holds the previously loaded bookings and a count. The count may be any
                // Number and is truncated by toInt, so 3.9 becomes 3.
                val (rawBookings, rawCount) = pair
                val bookings = rawBookings as List<*>
                val count = (rawCount as Number).toInt()
                val viewModel = source as TeamScheduleViewModel
                val interactor = viewModel.bookingInteractor
                val selfMember = Defaults.SELF_MEMBER
                val member = viewModel.member
                // When the viewed member is Defaults.SELF_MEMBER, the signed-in profile's userId
                // is used instead of the member's own id.
                val userId = if (member == selfMember) viewModel.profile.userId else member.id
                val from = captured as LocalDate
                val to = extra as LocalDate
                // The Single becomes an Observable so it can be flatMapped into
                // BookingScheduleFunction, which receives the range, the earlier bookings and the
                // count.
                interactor.teamBookings(userId, from, to).toObservable()
                    .flatMap(BookingScheduleFunction(viewModel, from, to, bookings, count, 1))
            }
        }
    }

    /**
     * Kinds 9, 12 and 13 have their own branches, and kind 14 takes the fallback. Each returns a
     * SingleSource built from the given preferences.
     */
    fun buildSingleRequest(prefs: Preferences): SingleSource<*> {
        return when (kind) {
            9 -> {
                val store = prefs as PreferenceStore
                val config = com.bumptech.glide.c_2.b(store.configuration)
                val viewModel = source as FloorPlanViewModel
                val interactor = viewModel.bookingInteractor.value as BookingInteractor
                val args = captured as FloorPlanArgs
                val colleague = args.colleague
                val floor = extra as Floor
                // The desk search takes the location, group and floor ids and the level from the
                // floor in extra, and the zone, periods and features currently selected in the
                // view model.
                val desks = interactor.findDesks(
                    colleague = colleague,
                    locationId = floor.group.wsType.location.id,
                    groupId = floor.group.id,
                    floorId = floor.id,
                    zone = viewModel.filter.zone,
                    periods = viewModel.selectedPeriods as Collection<*>,
                    features = viewModel.selectedFeatures as Collection<*>,
                    level = floor.level,
                )
                val showFloorPlan = config.showFloorPlan
                // The desk results are flatMapped with the showFloorPlan setting, the store, the
                // view model, the floor and the args, using marker 2.
                desks.flatMap(FloorDesksFunction(showFloorPlan, store, viewModel, floor, args, 2))
            }

            12 -> {
                val interactor = source as LoginInteractor
                val provider = interactor.apiProvider
                val store = prefs as PreferenceStore
                val serverUrl = store.serverUrl
                val mobileApi = (provider as DefaultApiProvider).mobileApi(serverUrl)
                // The client is built on a mobile API created for the stored server URL, not for a
                // URL supplied by the caller.
                val client = (interactor.apiProvider as DefaultApiProvider).client(mobileApi)

                // When the configuration restricts use to one device, the device id in captured
                // must equal the stored key_uuid. A mismatch yields UniqueDeviceIdException
                // without any network call.
                if (com.bumptech.glide.c_2.b(store.configuration).restrictToDevice &&
                    (captured as String) != store.settings.getString("key_uuid")
                ) {
                    Single.error<Any>(UniqueDeviceIdException())
                } else {
                    val magicLinkKey = extra as String
                    // Spaces are turned into '+', so a key whose '+' signs came back as spaces, as
                    // form URL decoding does, is sent with them restored. For example, "ab cd" is
                    // sent as "ab+cd".
                    val loginRequest = JsonLoginWithMagicLink(magicLinkKey.replace(" ", "+"))
                    val response: Single<JsonLoginWithMagicLinkResponse> =
                        client.mobileApi.loginWithMagicLink(loginRequest)
                    // Call errors go to MagicLinkFunction 0 and successes through
                    // MagicLinkFunction 1. The request runs on the IO scheduler, and the result is
                    // stored through PreferencesFunction with marker 0.
                    val checked = response.onErrorResumeNext(MagicLinkFunction(loginRequest, 0))
                    val login = checked.flatMap(MagicLinkFunction(loginRequest, 1))
                        .subscribeOn(AppSchedulers.IO)
                    login.map(PreferencesFunction(store, 0))
                }
            }

            // Kind 13 exchanges an SSO authorisation code for tokens. A missing stored challenge
            // throws here, and an exception thrown inside an Rx operator's function reaches the
            // stream as onError.
            13 -> run {
                val store = prefs as PreferenceStore
                val ssoChallenge = store.settings.getObject("sso_challenge") as SSOChallenge?
                    ?: throw IllegalStateException("SSO authentication is not expected")
                // The challenge is cleared and committed before the code is checked, so it can be
                // used only once. A repeated callback fails with IllegalStateException even if the
                // earlier exchange failed.
                store.putObject("sso_challenge", null)
                store.commit()

                // source is the redirect Uri. A redirect without a code query parameter fails with
                // ServerErrorException.
                val code = (source as Uri).getQueryParameter("code")
                    ?: throw ServerErrorException("Server hasn't returned code.", 0)

                val interactor = captured as LoginInteractor
                val redirectUri = extra as String

                // An exception while building the SSO API for the challenge's authority URL is
                // logged and rethrown as InvalidUriException.
                val api: SSOApi = try {
                    (interactor.apiProvider as DefaultApiProvider).ssoApi(ssoChallenge.authorityUrl)
                } catch (e: Exception) {
                    // The authorisation code and challenge are secrets and are not logged.
                    EventLogger.log(
                        message = "code :*** ssoChallenge ***",
                        step = "Step 3 provideSSOApi $e",
                        action = "Specified uri is invalid",
                        detail = redirectUri,
                        category = "SSO_LOGIN_PROCESS",
                    )
                    throw InvalidUriException(e)
                }

                EventLogger.log(
                    message = "code :*** ssoChallenge ***",
                    step = "Step 4 swapTokens",
                    action = "processSSOAuthorisation",
                    detail = redirectUri,
                    category = "SSO_LOGIN_PROCESS",
                )

                // The request uses the OAuth 2.0 authorization_code grant, with the challenge's
                // client id, the returned code and the same redirect URI.
                val tokens: Single<JsonSSOTokens> = api.swapTokens(
                    ssoChallenge.clientId,
                    "authorization_code",
                    code,
                    redirectUri,
                )
                // Exchange errors are handed to CapturingFunction 3 with the code, challenge,
                // redirect URI and interactor. Tokens that arrive are stored through
                // PreferencesFunction with marker 1.
                val exchanged = tokens.onErrorResumeNext(CapturingFunction(3, code, ssoChallenge, redirectUri, interactor))
                exchanged.map(PreferencesFunction(prefs, 1))
            }

            else -> run {
                // In this branch captured is a server URL typed by the caller. Any exception while
                // building an API for it is rethrown as InvalidUriException.
                val mobileApi = try {
                    ((source as LoginInteractor).apiProvider as DefaultApiProvider).mobileApi(captured as String)
                } catch (e: Exception) {
                    throw InvalidUriException(e)
                }
                val interactor = source as LoginInteractor
                val client = (interactor.apiProvider as DefaultApiProvider).client(mobileApi)
                val systemInfo: Single<JsonSystemInfo> = client.mobileApi.deskSystemInfo()
                // The system info response is validated by SystemInfoValidator, errors go to
                // ResponseFunction with marker 2, and the call is subscribed on the IO scheduler.
                val validated = systemInfo.map(SystemInfoValidator.INSTANCE)
                val mapped = validated.onErrorResumeNext(ResponseFunction(client, 2)).subscribeOn(AppSchedulers.IO)
                val serverUrl = captured as String
                val checked = io.reactivex.rxjava3.internal.operators.single.e_2(
                    mapped,
                    MainMapper(serverUrl, interactor),
                    1,
                )
                // The final value is mapped by CapturingFunction 4, which carries the server URL,
                // the Context from extra, the preferences and the interactor.
                checked.map(CapturingFunction(4, serverUrl, extra as Context, prefs, interactor))
            }
        }
    }

    /**
     * Kinds with no explicit case fall through to loadDeskSlots, which then takes its non-22
     * branch.
     */
    override fun apply(t: Any): Any = when (kind) {
        0 -> observeUserPrefs(t as Preferences)
        1 -> {
            // The triple holds a collection of ids and two Numbers truncated to Int. Each search
            // request from the view model is flatMapped through SearchResultsFunction.
            val (rawIds, rawFirst, rawSecond) = t as Triple<*, *, *>
            val ids = rawIds as Collection<*>
            val first = (rawFirst as Number).toInt()
            val second = (rawSecond as Number).toInt()
            val search = captured as SearchViewModel

            search.searchRequests.flatMap(
                SearchResultsFunction(source as RoomSearchInteractor, ids, extra as Date, first, second, search),
            )
        }

        2 -> {
            val rooms = t as Collection<*>
            val selection = source as RoomSelection
            // A room matches when the last '_'-separated part of its compound key parses to the
            // selected room's id, so "12_7_305" yields 305. A part that does not parse leaves id
            // at -1.
            val match = rooms.firstOrNull { item ->
                val compoundKey = (item as Room).compoundKey
                var id = -1
                try {
                    id = compoundKey.split('_').last().toInt()
                } catch (e: Exception) {
                }
                id == selection.room.id
            } as Room?
            val bookable = match?.bookable ?: false

            // bookable is false when no room matched. The Quadruple pairs the selection with the
            // collection in captured and the string in extra.
            Quadruple(selection, captured as Collection<*>, extra as String, bookable)
        }

        3 -> observeUserPrefs(t as Preferences)
        4 -> {
            t as RoomBooking
            val interactor = (source as RoomSearchInteractor).bookingInteractor.value as BookingInteractor
            val current = captured as RoomBooking
            val startDate = current.startDate
            val endDate = current.endDate
            // When c_2.l returns false for the interactor's context, the result is RxHelpers.error
            // and no request is made. Otherwise rooms are requested for the start and end dates of
            // the booking in captured.
            val rooms = if (!com.bumptech.glide.c_2.l(interactor.context)) {
                RxHelpers.error("error(...)")
            } else {
                interactor.withSession(
                    RxHelpers.preferences(interactor).flatMap(DateRangeFunction(startDate, endDate, interactor, 1)),
                )
            }

            // The room result is expanded into an Observable by RoomFunction 4, together with the
            // booking in extra and the current booking.
            rooms.flatMapObservable(RoomFunction(4, extra as RoomBooking, current))
        }

        5 -> {
            val room = t as Room
            val cache = source as HashMap<Any, Any>
            val slot = room.slot
            // The cache in source is keyed by a Pair of location id and resource id. Pair compares
            // by value, so a fresh Pair finds an existing entry.
            val cached = cache[Pair(slot.workspaceType.location.id, slot.resourceId)] as RoomSlot?

            val slots = if (cached != null) {
                // On a cache miss the slot is observed from Realm on the repository's scheduler.
                // doOnNext then passes each emission to SlotCacheFunction 0 together with the
                // cache, so later lookups can hit.
                Observable.just(Optional.of(cached))
            } else {
                val repository = (captured as RoomSearchInteractor).slotRepository.value as RoomSlotRepository
                val currentSlot = room.slot
                val locationId = currentSlot.workspaceType.location.id
                val wsTypeId = (extra as WorkspaceType).id
                repository.realmProvider.observe()
                    .map(RoomSlotMapper(locationId, wsTypeId, currentSlot.resourceId, repository, 0))
                    .subscribeOn(repository.scheduler)
                    .doOnNext(SlotCacheFunction(cache, 0))
            }

            // Absent Optionals are dropped, and each present slot is combined with the room by
            // SlotCacheFunction 1.
            slots.filter(SlotPredicates.IS_PRESENT).map(SlotCacheFunction(room, 1))
        }

        6, 10 -> fetchBookings(t as Pair<*, *>)
        7 -> {
            val realm = t as Realm
            val floor = source as Floor
            val listener = extra as FloorPlanListener

            // use closes the Realm when the block ends, even when it ends by throwing.
            realm.use {
                // A floor plan matches only when the floor id, group id and location id all agree.
                // When one is found it is updated by RealmUpdate 6 and returned.
                val floorPlanQuery = realm.where(DBRFloorPlan::class.java)
                floorPlanQuery.equalTo("floor.id", floor.id)
                floorPlanQuery.equalTo("floor.group.id", floor.group.id)
                floorPlanQuery.equalTo("floor.group.wsType.location.id", floor.group.wsType.location.id)
                val floorPlan: DBRFloorPlan? = floorPlanQuery.findFirst()
                if (floorPlan != null) {
                    RealmTransactions.execute(realm, RealmUpdate(6, floorPlan, listener))
                    floorPlan
                } else {
                    // Without a floor plan, the group is looked up by its id, workspace type id
                    // and location id, and then the floor inside that group. A missing floor skips
                    // the transaction, but the group is still returned.
                    val groupQuery = realm.where(DBRGroup::class.java)
                    groupQuery.equalTo("id", floor.group.id)
                    groupQuery.equalTo("wsType.id", floor.group.wsType.id)
                    groupQuery.equalTo("wsType.location.id", floor.group.wsType.location.id)
                    val group: DBRGroup? = groupQuery.findFirst()
                    if (group != null) {
                        val floorQuery = group.getFloors().where()
                        floorQuery.equalTo("id", floor.id)
                        val dbrFloor: DBRFloor? = floorQuery.findFirst()
                        if (dbrFloor != null) {
                            RealmTransactions.execute(realm, FloorPlanTransaction(dbrFloor, listener, floor, realm))
                        }
                        group
                    } else {
                        throw IllegalStateException("Floor information doesn't exist.")
                    }
                }
            }
        }

        8 -> {
            val realm = t as Realm
            val group = source as Group
            val listener = extra as GroupSettingsListener

            // Kind 8 walks from country to location to workspace type to group. Each step searches
            // only inside its parent, and a missing step throws IllegalArgumentException naming
            // the id.
            realm.use {
                val countryQuery = realm.where(DBRCountry::class.java)
                countryQuery.equalTo("id", group.wsType.location.country.id)
                val country: DBRCountry = countryQuery.findFirst()
                    ?: throw IllegalArgumentException(
                        "Country could not be found for id - " + group.wsType.location.country.id,
                    )

                val locationQuery = country.getLocations().where()
                locationQuery.equalTo("id", group.wsType.location.id)
                val location: DBRLocation = locationQuery.findFirst()
                    ?: throw IllegalArgumentException(
                        "Location could not be found for id - " + group.wsType.location.id,
                    )

                val wsTypeQuery = location.getWsTypes().where()
                wsTypeQuery.equalTo("id", group.wsType.id)
                val wsType: DBRWsType = wsTypeQuery.findFirst()
                    ?: throw IllegalArgumentException("Group could not be found for id - " + group.wsType.id)

                val groupQuery = wsType.getGroups().where()
                groupQuery.equalTo("id", group.id)
                val dbrGroup: DBRGroup = groupQuery.findFirst()
                    ?: throw IllegalArgumentException("Group could not be found for id - " + group.id)

                val groupSettings = dbrGroup.getGroupSettings()
                // Group settings that exist are updated by RealmUpdate 8. Otherwise
                // GroupSettingsTransaction 1 runs on the group. The country is returned in both
                // cases.
                if (groupSettings != null) {
                    RealmTransactions.execute(realm, RealmUpdate(8, groupSettings, listener))
                } else {
                    RealmTransactions.execute(realm, GroupSettingsTransaction(1, dbrGroup, realm, listener))
                }

                country
            }
        }

        9 -> buildSingleRequest(t as Preferences)
        11 -> {
            // The session GUID and the forms credentials are written with a single commit. The
            // GUID is returned unchanged so the chain can keep using it.
            val sessionGuid = t as String
            val prefs = source as Preferences
            val userName = captured as String
            val password = extra as String

            val store = prefs as PreferenceStore
            store.saveSessionGuid(sessionGuid)
            store.putObject("forms_credentials_desk", FormsCredentials(userName, password))
            store.commit()

            sessionGuid
        }

        12 -> buildSingleRequest(t as Preferences)
        13 -> buildSingleRequest(t as Preferences)
        14 -> buildSingleRequest(t as Preferences)
        15 -> unregisterDevice(t as Pair<*, *>)
        16 -> {
            val bookingInfo = t as BookingInfo
            val api = source as BookingApi
            val store = (captured as Preferences) as PreferenceStore
            val accessToken = store.ssoToken?.accessToken
            val sessionGuid = store.sessionGuid
            val booking = bookingInfo.booking
            val request = (api as RemoteClient).confirmBooking(accessToken, sessionGuid, booking)

            // The booking is saved locally only after the remote confirmation completes, so a
            // failed confirmation leaves local data untouched.
            request.andThen(
                ((extra as BookingInteractor).localStore as RealmLocalStore).saveBooking(bookingInfo.booking),
            )
        }

        17 -> {
            val teamsRecord = t as List<*>
            val prefs = source as Preferences
            val lastRefresh = captured as String

            val store = prefs as PreferenceStore
            // The refresh time is stored and committed before the team list is processed, so it is
            // recorded whether or not the later steps succeed.
            store.putString("key_last_auto_refresh", lastRefresh)
            store.commit()

            val interactor = extra as BookingInteractor
            // A non-empty list is processed item by item through BookingFunction 7. An empty list
            // clears the stored teams and then the team members. Both paths emit the list that
            // came in.
            if (teamsRecord.isNotEmpty()) {
                IterableObservables.from(teamsRecord)
                    .e(BookingFunction(interactor, 7))
                    .toSingleDefault(teamsRecord)
            } else {
                (interactor.localStore as RealmLocalStore).clearTeams()
                    .andThen((interactor.localStore as RealmLocalStore).clearTeamMembers())
                    .toSingleDefault(teamsRecord)
            }
        }

        18 -> unregisterDevice(t as Pair<*, *>)
        19 -> {
            val ssoToken = t as SSOToken
            val redirectUri = source as Uri
            // The authorisation code is a secret and is not logged.
            EventLogger.log(
                message = "host" + redirectUri.host + "code***",
                step = "Step 6 success",
                action = "processSSOAuthorisation",
                detail = redirectUri.scheme.toString(),
                category = "SSO_LOGIN_PROCESS",
            )

            val fragment = extra as LoginFragment
            // The SSO login is completed with the fragment's server URL after UrlUtils.normalize
            // and with both flags false. Errors go to LoginErrorHandler 6.
            fragment.loginInteractor
                .completeSsoLogin(ssoToken, UrlUtils.normalize(fragment.serverUrl), false, false)
                .onErrorResumeNext(LoginErrorHandler(fragment, 6))
        }

        20 -> {
            // t is only a Unit trigger. The login uses the fragment's server URL and the string in
            // captured, and errors go to LoginResultFunction with the string in extra.
            t as Unit
            val fragment = source as LoginFragment
            val interactor = fragment.loginInteractor
            val login = interactor.login(fragment.serverUrl, captured as String)

            login.onErrorResumeNext(LoginResultFunction(fragment, extra as String, 1))
        }

        21 -> {
            val prefs = t as Preferences
            val upn = source as String
            val aaid = captured as String
            val tenant = extra as String

            // The upn, aaid and tenant are stored, and is_register_for_intune is set to true, all
            // in one commit. The store itself is returned.
            val store = prefs as PreferenceStore
            store.putString("mam_upn", upn)
            store.putString("mam_aaid", aaid)
            store.putString("mam_tenant", tenant)
            store.putBoolean("is_register_for_intune", true)
            store.commit()
            store
        }

        22 -> loadDeskSlots(t as List<*>)
        23 -> {
            val (rawBookings, rawTeams) = t as Pair<*, *>
            val bookings = rawBookings as List<*>
            val teams = rawTeams as List<*>

            // The schedule state combines the data of the ScheduleState in source with the two
            // lists from the pair and the date range from captured to extra.
            DeskScheduleState(
                (source as ScheduleState).data,
                bookings,
                teams,
                captured as LocalDate,
                extra as LocalDate,
            )
        }

        24 -> {
            val (rawSettings, rawUserName, rawFlag, rawBookings) = t as Quadruple<*, *, *, *>
            val settings = rawSettings as SystemSettings
            val userName = rawUserName as String
            val flag = rawFlag as Boolean
            val bookings = rawBookings as List<*>
            val viewModel = source as DeskBookingViewModel
            val interactor = viewModel.bookingInteractor
            val colleague = Defaults.SELF_COLLEAGUE
            val floor = viewModel.floor
            val locationId = floor.group.wsType.location.id
            val groupId = floor.group.id
            val floorId = floor.id
            // For HalfDay the periods list in captured is searched, for example both a morning and
            // an afternoon period. Any other booking period searches only the single TimePeriod in
            // extra.
            val periods = if (settings.bookingPeriod == BookingPeriod.HalfDay) {
                captured as List<*>
            } else {
                listOf(extra as TimePeriod)
            }
            val bookingPeriod = settings.bookingPeriod
            val level = floor.level
            // Ids of bookings with type 0 are excluded from the search, and includeBooked is true,
            // so booked desks still come back. The results go to DesksResultFunction with the
            // bookings, user name, settings and flag.
            val existingBookingIds = bookings
                .filter { (it as Booking).type == 0 }
                .map { (it as Booking).id }

            val desks = interactor.findDesks(
                colleague = colleague,
                locationId = locationId,
                groupId = groupId,
                floorId = floorId,
                zone = null,
                periods = periods,
                includeBooked = true,
                bookingPeriod = bookingPeriod,
                level = level,
                excludedBookingIds = existingBookingIds,
            )
            desks.flatMapMaybe(DesksResultFunction(bookings, viewModel, userName, settings, flag))
        }

        else -> loadDeskSlots(t as List<*>)
    }
}
