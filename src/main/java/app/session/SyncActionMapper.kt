/*
 * Packs many small RxJava steps of booking and session sync into one Function class and picks the
 * step by `$kind`. apply dispatches between them. Some kinds build the preferences-and-remote
 * pair, save downloaded bookings or records, or refresh a booking from the local realm. Others
 * load teams or refresh the session. List kinds go through processList, and retry kinds go through
 * handleRetries and then retryOrLogout. Several branches create more SyncActionMapper instances
 * with other kinds, such as kind 5 using kind 4 for each booking and kind 11 using kind 10 for
 * each error, so these numbers are coupled and must change together.
 */
package app.session

import analytics.logEvent
import app.booking.BookingUpdater
import app.booking.RoomBookingRepository
import app.booking.TeamRepository
import app.booking2.BookingDataSupplier
import app.booking2.ServiceModule
import app.mapping.BookingMatcher
import app.data.mapping.RealmTask as TeamDeskMapper
import app.model.Booking
import app.model.BookingData
import app.model.NorteVexRecords
import app.model.SampleData as BookingDefaults
import app.model.Preferences
import app.prefs.AppPreferences
import rxutil.RxIterables
import state.AndroidRemote
import app.teams.TeamsResponseMapper
import app.util.RxZip
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.remote.okhttp3.ApiResponseMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonGetMyTeamsResponse
import com.ixrania.condeco.remote.okhttp3.MobileApi
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * `$kind` picks the branch in apply and in the helper methods; each helper is reached from apply
 * only with the kinds its own branches test, or else it falls into its else branch.
 */
class SyncActionMapper(val `owner`: BookingRepository, val `$kind`: Int) :
    Function<Any, Any> {

  /** Pairs each error with an attempt number and hands it to [retryOrLogout]. */
  fun handleRetries(flowable: Flowable<Throwable>): Flowable<*> {
    val owner = this.`owner`
    return when {
      `$kind` == 11 -> {
        // range emits 1, 2 and 3, which retryOrLogout reads as the attempt number, so no more than
        // three errors get paired.
        val attempts = Flowable.range(1, 3)
        RxZip.zip(flowable, attempts).flatMap(SyncActionMapper(owner, 10) as Function<Any, Flowable<Any>>)
      }
      `$kind` == 13 -> {
        val attempts = Flowable.range(1, 3)
        RxZip.zip(flowable, attempts).flatMap(SyncActionMapper(owner, 12) as Function<Any, Flowable<Any>>)
      }
      else -> {
        val attempts = Flowable.range(1, 3)
        RxZip.zip(flowable, attempts).flatMap(SyncActionMapper(owner, 14) as Function<Any, Flowable<Any>>)
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun apply(t: Any): Any {
    val owner = this.`owner`
    return when {
      `$kind` == 0 -> processList(t as List<Any>)
      `$kind` == 1 -> processList(t as List<Any>)
      `$kind` == 2 -> {
        val preferences = t as Preferences
        val prefs = preferences as AppPreferences
        // An empty guid fails this step with SessionExpiredException before any API or remote is
        // created.
        if (prefs.sessionGuid.length == 0) {
          throw SessionExpiredException("Session guid not set", 0)
        }
        val serviceModule = owner.serviceModule
        val serverUrl = prefs.serverUrl
        val api: MobileApi = (serviceModule as ServiceModule).provideMobileApi(serverUrl)
        // The resulting Pair is the input that kind 8 and ReleaseDeskMapper destructure.
        val remote = (owner.serviceModule as ServiceModule).createDeskRepository(api)
        Pair(prefs, remote)
      }
      `$kind` == 3 -> {
        val bookingData = t as BookingData
        val store = owner.getRemoteStore()
        val deskBookings = bookingData.deskBookings
        // Desk bookings are saved first and room bookings after them; a failure in either save
        // ends the Single with that error.
        val saved = (store as TeamRepository).saveBookings(deskBookings)
            .andThen((owner.getLocalStore() as RoomBookingRepository).saveRoomBookings(bookingData.roomBookings))
        val supplier = BookingDataSupplier(bookingData, 2)
        saved.toSingle(supplier)
      }
      `$kind` == 4 -> {
        val booking = t as Booking
        val store = owner.getRemoteStore()
        val regionId = booking.floor.group.wsType.location.country.id
        val locationId = booking.floor.group.wsType.location.id
        val teamRepository = store as TeamRepository
        // firstElement takes only the current realm emission, so the lookup does not keep
        // following later realm changes.
        val firstBookings = teamRepository.realm.observeRealm().firstElement()
        val bookingId = booking.bookingId
        val matcher = BookingMatcher(regionId, locationId, bookingId, 3)
        val found = firstBookings.flatMap(matcher).subscribeOn(teamRepository.scheduler)
        val fallback = Maybe.just(BookingDefaults.emptyDeskBooking)
        // When no stored booking matches, the empty default desk booking is used, so with no error
        // this Maybe always emits a value for BookingUpdater.
        val withFallback = found.switchIfEmpty(fallback)
        val updater = BookingUpdater(booking, 1)
        withFallback.map(updater)
      }
      `$kind` == 5 -> processList(t as List<Any>)
      `$kind` == 6 -> {
        val desks = t as NorteVexReservedDesks
        val teamRepository = owner.getRemoteStore() as TeamRepository
        val saved = teamRepository.realm.observeRealm()
            .map(TeamDeskMapper(6, desks, teamRepository))
            .ignoreElements()
            .subscribeOn(teamRepository.scheduler)
        // The desks are written through the realm mapper and its values are discarded; the same
        // desks object is emitted once writing completes.
        saved.andThen(Single.just(desks))
      }
      `$kind` == 7 -> {
        val records = t as TeamRecords
        (owner.getRemoteStore() as TeamRepository).saveTeamRecords(records)
      }
      `$kind` == 8 -> {
        val (preferences, remote) = t as Pair<Preferences, AndroidRemote>
        // For example, a time of 10:47:35 becomes 11:17:35 and is truncated to 11:17, which the
        // pattern formats as the date followed by "11:17".
        val time = LocalDateTime.now().plusMinutes(30L).truncatedTo(ChronoUnit.MINUTES)
        val formattedTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(time)
        val prefs = preferences as AppPreferences
        val token = prefs.ssoToken
        val accessToken: String? = if (token != null) {
          token.accessToken
        } else {
          null
        }
        val sessionGuid = prefs.sessionGuid
        val teamsEnabled = com.bumptech.glide.c_2.b(prefs.apiVersion).hasTeams
        val dataSource = remote as CondecoRemoteDataSource
        val params = LinkedHashMap<String, String>()
        params["userlongId"] = sessionGuid
        val teams: Single<*>
        // When hasTeams is false, no teams request is made and an empty list goes to the teams
        // mapper.
        if (!teamsEnabled) {
          teams = Single.just(emptyList<Any>())
        } else {
          val authorization = if (accessToken != null) "Bearer " + accessToken else null
          val myTeams: Single<JsonGetMyTeamsResponse> = dataSource.mobileApi.getMyTeams(authorization, sessionGuid)
          val responseMapper = ApiResponseMapper<JsonGetMyTeamsResponse, Any>(params, 18)
          val mapped = myTeams.map(responseMapper)
          val errorMapper = ApiResponseMapper<Throwable, SingleSource<Any>>(params, 19)
          // Errors from the teams request or its response mapper go to the error mapper, and the
          // chain continues with the source that mapper returns.
          teams = mapped.onErrorResumeNext(errorMapper as Function<Throwable, SingleSource<Any>>)
        }
        val teamsMapper = TeamsResponseMapper(17, prefs, formattedTime, owner)
        teams.flatMap(teamsMapper)
      }
      `$kind` == 9 -> {
        val error = SessionExpiredException("", 0)
        val errorSupplier = SessionFlowableSupplier(owner, error, true, false) as io.reactivex.rxjava3.functions.Supplier<Flowable<Any>>
        // defer calls the supplier again for each subscription, so each resubscription gets a
        // fresh source.
        val deferred = Flowable.defer(errorSupplier)
        val upstream = deferred.firstOrError()
        val completableMapper = CompletableMapper
        val mapped = upstream.flatMapCompletable(completableMapper)
        owner.toCompletableRetrying(mapped)
      }
      // Kinds 10, 12 and 14 receive the error and attempt pairs that kinds 11, 13 and 15 build in
      // handleRetries.
      `$kind` == 10 -> retryOrLogout(t as Pair<Throwable, Int>)
      `$kind` == 11 -> handleRetries(t as Flowable<Throwable>)
      `$kind` == 12 -> retryOrLogout(t as Pair<Throwable, Int>)
      `$kind` == 13 -> handleRetries(t as Flowable<Throwable>)
      `$kind` == 14 -> retryOrLogout(t as Pair<Throwable, Int>)
      `$kind` == 15 -> handleRetries(t as Flowable<Throwable>)
      `$kind` == 16 -> processList(t as List<Any>)
      else -> {
        // Any kind not matched above, such as 17, refreshes the session and maps its result with
        // the shared SessionResultMapper.
        val session = owner.refreshSession()
        val resultMapper = SessionResultMapper.INSTANCE
        session.map(resultMapper)
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  fun processList(list: List<Any>): SingleSource<*> {
    val owner = this.`owner`
    return when {
      // Kinds 0 and 1 are identical: they save the bookings and then emit the same list through
      // ListSupplier.
      `$kind` == 0 -> {
        val store = owner.getRemoteStore()
        val saved = (store as TeamRepository).saveBookings(list as Collection<Booking>)
        val supplier = ListSupplier(0, list)
        saved.toSingle(supplier)
      }
      `$kind` == 1 -> {
        val store = owner.getRemoteStore()
        val saved = (store as TeamRepository).saveBookings(list as Collection<Booking>)
        val supplier = ListSupplier(1, list)
        saved.toSingle(supplier)
      }
      `$kind` == 5 -> {
        // An empty list emits an empty result at once, without building the per-booking pipeline.
        if (list.isEmpty()) {
          Single.just(emptyList<Any>())
        } else {
          // Each booking is refreshed by kind 4. Because that always emits, three bookings give a
          // list of three. flatMapMaybe may finish them out of input order.
          RxIterables.toObservable(list)
              .flatMapMaybe(SyncActionMapper(owner, 4) as Function<Any, MaybeSource<Any>>)
              .toList()
        }
      }
      else -> {
        // Kind 16 saves the NorteVex records and then emits the input list.
        val store = owner.getRemoteStore()
        (store as TeamRepository).saveNorteVexRecords(list as Collection<NorteVexRecords>).andThen(Single.just(list))
      }
    }
  }

  /** Retries while fewer than three attempts were made, then logs the user out. */
  fun retryOrLogout(pair: Pair<Throwable, Int>): Flowable<*> {
    val owner = this.`owner`
    return when {
      `$kind` == 10 -> {
        val (error, attempt) = pair
        // Attempts 1 and 2 ask the owner to retry. Attempt 3 logs a LogOutEvent and emits the
        // error instead, which ends the flow that handleRetries returns.
        if (attempt < 3) {
          BookingRepository.retryOnSessionExpired(owner, error)
        } else {
          logEvent(message = "User logged out", eventName = "LogOutEvent")
          Flowable.error(error)
        }
      }
      `$kind` == 12 -> {
        val (error, attempt) = pair
        if (attempt < 3) {
          BookingRepository.retryOnSessionExpired(owner, error)
        } else {
          logEvent(message = "User logged out", eventName = "LogOutEvent")
          Flowable.error(error)
        }
      }
      else -> {
        val (error, attempt) = pair
        if (attempt < 3) {
          BookingRepository.retryOnSessionExpired(owner, error)
        } else {
          logEvent(message = "User logged out", eventName = "LogOutEvent")
          Flowable.error(error)
        }
      }
    }
  }
}
