/*
 * A single RxJava Function whose three untyped slots and userId take a different meaning per mode.
 * The secondary constructors fix that meaning for modes 1 and 2. apply dispatches on mode, and
 * modes 1 and 2 reach fetchRemote, which branches on mode again.
 */
package app.booking

import app.booking3.MultiStepFunction
import app.booking.LocationRepository2
import app.booking.LocationRepository2 as RealmGroupSettingsSource
import app.model.GroupSettingsWithRestrictions
import app.model.Preferences
import app.prefs.AppPreferences
import app.session.BookingRepository
import app.session.DefaultSettingUpdater
import app.session.SyncActionMapper
import app.ui.listeners.SwitchFunction
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.remote.okhttp3.ApiResponseMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonBookingsResponse
import com.ixrania.condeco.storage.realm.DBFloor
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Steps selected by [mode]: 0 looks up a floor in Realm, 1 sends team member ids,
 * 2 loads colleague bookings, any other value applies group settings.
 */
class ScopedLoader(
    val first: Any?,
    val second: Any?,
    val userId: Int,
    val third: Any?,
    val mode: Int,
) : Function<Any, Any> {

    /**
     * Mode 2 slots: first is the start date, second is the end date, third is the
     * BookingRepository.
     */
    constructor(
        userId: Int,
        startDate: LocalDate,
        endDate: LocalDate,
        bookingRepository: BookingRepository,
    ) : this(startDate, endDate, userId, bookingRepository, 2)

    /**
     * Mode 1 slots: first is the team members, second is the BookingRepository, third is the
     * TeamRecords.
     */
    constructor(
        teamMembers: List<TeamMember>,
        userId: Int,
        bookingRepository: BookingRepository,
        teamRecords: TeamRecords,
    ) : this(teamMembers, bookingRepository, userId, teamRecords, 1)

    /**
     * Only mode 1 takes the team branch, and every other mode takes the colleague-bookings branch.
     * The pair must hold AppPreferences first and CondecoRemoteDataSource second.
     */
    fun fetchRemote(pair: Pair<*, *>): SingleSource<*> {
        return when (mode) {
            1 -> {
                val (preferences, remote) = pair
                val appPrefs = preferences as AppPreferences
                val token = appPrefs.ssoToken
                val sessionGuid = appPrefs.sessionGuid
                // Every element of first must be a TeamMember. Completion of the team call becomes
                // true, feeds SwitchFunction mode 14 with the repository and records, and that
                // Completable is turned back into a Single of true.
                val userIds = (first as Iterable<*>).map { (it as TeamMember).userId }

                (remote as CondecoRemoteDataSource).teamMemberOperation(
                    token?.accessToken,
                    sessionGuid,
                    ArrayList(userIds),
                    userId,
                ).toSingleDefault(true)
                    .flatMapCompletable(SwitchFunction(14, second as BookingRepository, third as TeamRecords) as Function<Boolean, Completable>)
                    .toSingleDefault(true)
            }
            else -> {
                val (preferences, remote) = pair
                val appPrefs = preferences as AppPreferences
                val token = appPrefs.ssoToken
                val accessToken = token?.accessToken
                val sessionGuid = appPrefs.sessionGuid
                val startDate = first as LocalDate
                val endDate = second as LocalDate
                val dataSource = remote as CondecoRemoteDataSource

                // The pattern gives a two-digit day, a two-digit month and a four-digit year
                // separated by slashes. The fixed English locale keeps the text independent of the
                // device locale.
                val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
                // The ordered map mirrors the request arguments and is only handed to the two
                // ApiResponseMapper steps. It is not passed to the request itself.
                val params = LinkedHashMap<String, String>()
                params["accessToken"] = sessionGuid
                params["startDate"] = startDate.format(formatter)
                params["endDate"] = endDate.format(formatter)
                params["timeZoneID"] = "%22%22"
                params["userID"] = userId.toString()
                // Without an SSO token the authorization argument is null rather than an empty
                // Bearer value.
                val authorization = if (accessToken != null) "Bearer $accessToken" else null

                val colleagueBookings: Single<JsonBookingsResponse> = dataSource.mobileApi.getColleagueBookings(
                    authorization,
                    sessionGuid,
                    startDate.format(formatter),
                    endDate.format(formatter),
                    "%22%22",
                    userId,
                )
                // A successful response is mapped by ApiResponseMapper mode 13. Any error is
                // replaced by the Single built by mode 14, and the result is then flattened
                // through SyncActionMapper mode 5 with the repository.
                colleagueBookings
                    .map(ApiResponseMapper<JsonBookingsResponse, Any>(params, 13))
                    .onErrorResumeNext(ApiResponseMapper<Throwable, Single<Any>>(params, 14))
                    .flatMap(SyncActionMapper(third as BookingRepository, 5) as Function<Any, Single<Any>>)
            }
        }
    }

    override fun apply(input: Any): Any {
        return when (mode) {
            // Mode 0 slots: first is the location id, second is the workspace type id, third is
            // the repository, and userId serves as the floor number.
            0 -> {
                val realm = input as Realm
                val locationId = first as String
                val wsTypeId = second as String
                val repository = third as LocationRepository2
                realm.use { instance ->
                    val query = instance.where(DBFloor::class.java)
                    // The three conditions combine with AND on the same query, so a floor must
                    // match location, type and number together.
                    query.equalTo("wsType.location.id", locationId)
                    query.equalTo("wsType.id", wsTypeId)
                    query.equalTo("floorNum", userId)
                    val floor = query.findFirst()
                    // A missing floor yields Optional.absent(). The model is built before use
                    // closes the Realm.
                    Optional.fromNullable(if (floor != null) repository.toFloorModel(floor) else null)
                }
            }
            // Modes 1 and 2 both delegate, and fetchRemote chooses the branch by mode.
            1 -> fetchRemote(input as Pair<*, *>)
            2 -> fetchRemote(input as Pair<*, *>)
            else -> {
                // Slots here: first is the BookingRepository, second is a list of ints, third is
                // Preferences.
                val settings = input as GroupSettingsWithRestrictions
                val repository = first as BookingRepository
                val settingsSource = repository.groupSettingsSource
                val list = second as List<*>
                // An empty list gives firstId 0.
                val firstId = list.firstOrNull() as Int? ?: 0
                // The cast requires groupSettingsSource to be a LocationRepository2, which is
                // imported under this alias.
                val realmSource = settingsSource as RealmGroupSettingsSource

                // Only the first Realm snapshot is used. MultiStepFunction mode 1 runs on the
                // repository's scheduler.
                val completable = realmSource.api.observeRealm().firstElement()
                    .map(MultiStepFunction(firstId, userId, realmSource, settings, 1))
                    .ignoreElement()
                    .subscribeOn(realmSource.scheduler)
                val preferences = third as Preferences
                // The Realm step completes first, then DefaultSettingUpdater runs, and finally the
                // same settings object is emitted as a Single.
                completable.andThen(
                    Completable.fromCallable(DefaultSettingUpdater(preferences, userId, list as List<Int>, settings))
                        .andThen(Single.just(settings)),
                )
            }
        }
    }
}
