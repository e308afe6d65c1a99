/*
 * Chooses one of several Rx pipeline steps by caseIndex and runs it in apply, casting the five
 * untyped constructor arguments and the incoming data to whatever that case needs. Case 0 searches
 * workspaces and then chains DeskBookingOperations. Case 1 builds an encrypted login request,
 * recovers from its errors and maps the user. Case 2 updates an attendance record, may process
 * same-day bookings, and then refetches bookings. Case 3 picks a group and fetches a reservation.
 * Case 5 builds the floor-settings tuple and may create a new instance with case 4 to do so.
 * Arguments of the wrong type throw ClassCastException at the cast.
 */
package app.search

import io.reactivex.rxjava3.core.Completable
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.remote.okhttp3.ApiErrorMapper
import com.ixrania.condeco.remote.okhttp3.AuthenticateUserMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonUserAuthentication
import com.ixrania.condeco.remote.okhttp3.formatDateOnly
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.BookingUtils
import com.ixrania.deskbooking.application.main.ResultMapper
import com.ixrania.deskbooking.application.main.SearchWorkspacePresenter
import com.ixrania.deskbooking.application.main.Tuple4
import app.dispatch.CallbackDispatcher
import reactive.RxUtils as RxExtensions
import app.ui.listeners.TaggedFunctionAdapter
import app.model.Booking
import app.model.Country2
import app.model.GroupDeskSettings
import app.model.GroupSettingsWithRestrictions
import app.model.Location2
import app.model.Preferences
import app.model.SampleData
import app.model.UserOfficeRecords
import app.model.WSType2
import app.prefs.AppPreferences
import schedulers.IoScheduler
import app.booking2.ServiceModule
import app.session.BookingRepository
import app.session.SessionManager
import app.booking3.BookingsInteractor
import app.ui.state.BookingDatesViewStateSettings as FloorSettings
import app.ui.state.Options
import app.util.DateUtils
import app.util.StringUtils
import android.content.Context
import android.support.v4.media.session.j_2
import com.bumptech.glide.c_2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.CompletableSource
import com.ixrania.condeco.domain.isEnabled
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone

/**
 * The constructor arguments are never reassigned, so one instance can be applied to many emissions
 * with the same inputs.
 */
class MultiStepFunction(

    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val caseIndex :Int

) : Function<Any, Any> {

    /**
     * Builds booking settings from the restrictions and the SystemSettings in firstArg, then packs
     * them with desk types, custom fields and group. The fifth element is cast to
     * GroupDeskSettings in case 4 (as case 5 passes data.fourth) and to a List otherwise.
     */
    fun createTuple(groupSettingsWithRestrictions: GroupSettingsWithRestrictions): Model.NTuple5<*, *, *, *, *> {
        val settings: FloorSettings = BookingUtils.createBookingSettings(
            groupSettingsWithRestrictions,
            firstArg as SystemSettings
        )
        val deskTypes = secondArg as List<*>
        val customFields: List<*> = thirdArg as List<*>
        val group = fourthArg as Group

        return when(caseIndex){
           "4".toInt() -> Model.NTuple5(settings, deskTypes, customFields, group, fifthArg as GroupDeskSettings)
            else ->   Model.NTuple5(settings, deskTypes, customFields, group, fifthArg as List<*>)
        }


    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(data:Any): Any {
        return when (caseIndex) {
            "0".toInt() -> { //searchWorkspaces
                val interactor = data as BookingsInteractor
                // Only the search uses the normalized start date; DeskBookingOperations below
                // receives the raw firstArg date.
                val dateFrom: Date = DateUtils.normalizeDate(firstArg as Date)
                val dateTo: Date = secondArg as Date
                val country = thirdArg as Country2
                val location = listOf(fourthArg as Location2)
                val stateValues = fifthArg as CreateBookingPresenter
                val wsTypes = stateValues.cachedRooms
                val bookingType = stateValues.currentStep
                val attributes = stateValues.attributes
                val multiCity = 1
                val wsType = stateValues.wsType
                // Every search result goes through DeskBookingOperations in mode 0, which also
                // gets the presenter state and the interactor.
                return interactor.searchWorkspaces(
                    dateFrom,
                    dateTo,
                    country,
                    location,
                    wsTypes.orEmpty(),
                    attributes,
                    bookingType,
                    multiCity,
                    wsType
                )
                    .flatMap(
                        DeskBookingOperations(0,
                            stateValues,
                            interactor,
                            firstArg as Date
                        ) as Function<Any, ObservableSource<Any>>
                    )
            }
            "1".toInt() -> {
                val preferences = data as Preferences
                // Builds a mobile API client for the server URL stored in preferences, then a
                // remote data source on top of it.
                val appComponent = (firstArg as SessionManager).injector
                val customServiceUrl = (preferences as AppPreferences).serverUrl
                val restClient = (appComponent as ServiceModule).provideMobileApi(customServiceUrl)
                val remote = (appComponent as ServiceModule).createDeskRepository(restClient)
                val email = secondArg as String
                val password = thirdArg as String
                // The URL key is the server URL with the package-name string stripped from its
                // start, then sanitized; the version key comes from the stored app_version.
                val url = StringUtils.sanitize(
                    customServiceUrl.removePrefix((fourthArg as Context).getString(R.string.app_package_name)),
                    true
                )
                val version = StringUtils.sanitize(preferences.preferences.getString("app_version"), false)
                val features = c_2.b(preferences.apiVersion)
                val nonModernKey = fifthArg as String
                // take(16) returns the whole string when fifthArg is shorter than 16 characters.
                val deviceKey = nonModernKey.take(16)
                // The password cipher is keyed either by server url and app version or by a key decrypted from built-in values
                var encryptedPassword = ""
                if (features.usesUrlKey) {
                    val cipher = j_2(url, version)
                    encryptedPassword = cipher.k(password)
                } else {
                    // The two results of i become the constructor arguments of a second cipher,
                    // and only that second cipher encrypts the password.
                    val nonModernCipher = j_2(
                        nonModernKey,
                        deviceKey
                    )
                    val encryptedKey =
                        nonModernCipher.i("Rv4nnT9Ni00prLokbhT/3m6PP6/kA1bjsoK4p9I8P2BH5BG/V+qDNodaRJhw4EbM")
                    val encryptedIV =
                        nonModernCipher.i("j2ElkxFAeqQzY9lJOhuWlCVncatpeS9EeMffvEg/Pik=")
                    val modernCipher = j_2(encryptedKey, encryptedIV)
                    encryptedPassword = modernCipher.k(password)
                }


                // Only the encrypted password is sent; the plain password is used again only in
                // the final map.
                val userAuth = JsonUserAuthentication(email, encryptedPassword, 1, 3, 1)
                val deskAuthenticateUserSecure = remote.mobileApi.deskAuthenticateUserSecure(userAuth)
                val newMapper = TaggedFunctionAdapter(userAuth, 8)
                // A failed request resumes with the TaggedFunctionAdapter (mode 8, holding the
                // request), so the error becomes another Single and does not reach the subscriber
                // directly.
                val map = (deskAuthenticateUserSecure as Single<Any>).onErrorResumeNext(newMapper as Function<Throwable, SingleSource<Any>>)
                val authUserMapper = AuthenticateUserMapper as Function<Any, SingleSource<Any>>
                // The work is subscribed on the IO scheduler, and the final DeskBookingOperations
                // (mode 11) receives preferences, email and the plain password.
                return map.flatMap(authUserMapper)
                    .subscribeOn(IoScheduler.scheduler)
                    .map(DeskBookingOperations(11, preferences, email, password))
            }
            "2".toInt() -> {
                val pair = data as Pair<*,*>
                val prefs = pair.first as AppPreferences
                val deskRepository = pair.second as CondecoRemoteDataSource
                val jwt = prefs.ssoToken
                // A Bearer header is sent only when an SSO access token exists; otherwise null is
                // passed.
                val jwts = jwt?.accessToken
                val sessionId = prefs.sessionGuid
                val date =  firstArg as Date
                val attendanceRecord = secondArg as UserOfficeRecords
                val attendanceId = attendanceRecord.attendanceType.ordinal
                val locationId = thirdArg as Int?
                val bookings = fifthArg as BookingRepository
                val tz = TimeZone.getDefault()
                // Both dateFrom and dateTill are the same calendar day in the default time zone,
                // each with T00:00:00 appended.
                val dateFrom: String = formatDateOnly(date, tz) + "T00:00:00"
                val dateTillTz = TimeZone.getDefault()
                val dateTill: String = formatDateOnly(date, dateTillTz) + "T00:00:00"
                // The map keeps insertion order and is passed only to ApiErrorMapper, in mode 9
                // for the response and mode 10 for errors. A null locationId becomes the text
                // "null" through string concatenation.
                val fields: MutableMap<String, String> = LinkedHashMap()
                fields["accessToken"] = sessionId
                fields["startDate"] = dateFrom
                fields["endDate"] = dateTill
                fields["attendenceType"] = "" + attendanceId
                fields["LocationId"] = "" + locationId

                // Because of andThen, each stage starts only after the previous one completes: the
                // update, then the booking updates, then the refetch from date. An error skips
                // every later stage.
                return deskRepository.mobileApi.updateAttendanceRecord(
                            jwts?.let { "Bearer " + it }, sessionId, dateFrom, dateTill, attendanceId, locationId).flatMapCompletable(ApiErrorMapper(fields, 9)).onErrorResumeNext(ApiErrorMapper(fields, 10))
                    .andThen(
                        // The first attendance type needs no booking updates
                        if (attendanceRecord.attendanceType.ordinal == 0) {
                            Completable.complete()
                        } else {
                            // This branch is evaluated when apply runs, not when the chain is
                            // subscribed, so the bookings filtered here are those in fourthArg at
                            // that moment.
                            val bookingSettings = fourthArg as Iterable<*>
                            RxExtensions.toObservable(
                                bookingSettings
                                    .filter {
                                        // Keeps bookings that have no userExtra, whose location is
                                        // enabled, and whose end date matches the record start
                                        // date in the default zone. Each kept booking becomes a
                                        // Completable from CallbackDispatcher mode 7, and
                                        // flatMapCompletable completes once all of them complete.
                                        it as Booking
                                        it.userExtra == null && it.floor.group.wsType.location.isEnabled
                                        && formatDateOnly(it.end, TimeZone.getDefault()) == formatDateOnly(attendanceRecord.startDateTime, TimeZone.getDefault())
                                    }
                            ).flatMapCompletable(CallbackDispatcher(7, deskRepository, jwts, prefs, bookings) as Function<Any, CompletableSource>)
                        }
                    )
                    .andThen(bookings.fetchBookingsFrom(date))
            }
            "3".toInt() -> {
            val availableGroupsSettings = data as List<Pair<Group,GroupDeskSettings>>

            //Picking the selected group if available, else the first one
            val groups = availableGroupsSettings.map { it.first }
            val settings = firstArg as Options
            // For example, with available group ids 3 and 5 and a selected id of 7, group 3 is
            // chosen. With no groups at all, the empty sample group is used.
            val selectedGroup: Group = when {
                groups.any { it.id == settings.selectedGroup.id } -> {
                    settings.selectedGroup
                }
                groups.isNotEmpty() -> {
                    groups.first()
                }
                else -> {
                    SampleData.emptyGroup
                }
            }

            // Takes the settings paired with the chosen group, or empty working hours when no pair
            // matches, as with the empty group.
            val selectedGroupSettings =
                availableGroupsSettings.filter { it.first.id == selectedGroup.id }.map { it.second }.firstOrNull() ?:
                SampleData.emptyWorkingHours
            val period =secondArg as SearchWorkspacePresenter
            SearchWorkspacePresenter.DEFAULT_INDEX
            // Fetches one reservation for the country, location, workspace-type and group ids, and
            // ResultMapper mode 7 adds the group list, the chosen group and its settings.
            period.service.fetchSingleReservation((thirdArg as Country).id, (fourthArg as Location).id, (fifthArg as WSType2).id, selectedGroup.id)
                .map(ResultMapper(7,groups,selectedGroup,selectedGroupSettings))
            }
            "4".toInt()-> { //fetchFloorSettings
                createTuple(data as GroupSettingsWithRestrictions)
            }
            "5".toInt() -> { //fetchGroupSettings
                // This local data hides the parameter. The tuple holds desks, custom fields, the
                // selected group and its GroupDeskSettings.
                val data = data as Tuple4<*, *, *, *>

                val desks = data.first as List<*>
                val customFields = data.second as List<*>
                val selectedGroup = data.third as Group
                // Group bookings are fetched only when the feature set derived from firstArg
                // supports group settings and a real group is selected.
                if (c_2.b(firstArg as String).supportsGroupSettings &&  selectedGroup != SampleData.emptyGroup){
                    val period= secondArg as SearchWorkspacePresenter
                    SearchWorkspacePresenter.DEFAULT_INDEX
                    period.repository.fetchGroupBookings(
                        (if((thirdArg as Colleague) == SampleData.emptyColleague) -1 else thirdArg.id),
                        (fourthArg as Location).id,
                         listOf(selectedGroup.id))
                                .map(MultiStepFunction(fifthArg as SystemSettings, desks, customFields,selectedGroup, data.fourth as GroupDeskSettings, 4))
                                .toObservable()
                } else {
                    // Without group settings, empty period settings are used and the fourth tuple
                    // element is passed through without a cast.
                    return Observable.just(Model.NTuple5(BookingUtils.createBookingSettings(SampleData.emptyPeriodSettings, fifthArg as SystemSettings),
                            desks,
                            customFields,
                            selectedGroup,
                            data.fourth))
                }
            }
            else -> {
                // Same as case 4, except that fifthArg must be a List.
                createTuple(data as GroupSettingsWithRestrictions)
            }
        }
    }
}
