/*
 * Adapts one object to many Rx callbacks: each instance is both a Function and a Consumer, and the
 * integer kind picks which branch apply, accept, onErrorSingle, onError and checkServerReply run.
 * The target supplies the object each branch works on. apply turns server replies into domain
 * objects or thrown exceptions, reads Realm tables into models, builds the self-certification
 * request chain, unpacks argument arrays for multi-argument functions, and casts or sorts. accept
 * caches floors, renders presenter view states into overlay containers, releases fragment
 * subscriptions on error, or runs an Action. A kind works only with the target type its branch
 * casts to, and a mismatched pair fails with ClassCastException when the callback fires, not when
 * the adapter is built.
 */
package app.ui.listeners

import analytics.sendApiFailureEvent
import android.support.v4.media.session.j_2
import androidx.appcompat.widget.Toolbar
import androidx.databinding.l_2
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.LoginInvalidException
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.remote.okhttp3.ApiResponseMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonDeleteBooking
import com.ixrania.condeco.remote.okhttp3.JsonEndBookingRequest
import com.ixrania.condeco.remote.okhttp3.JsonExtendBookingRequest
import com.ixrania.condeco.remote.okhttp3.JsonGlobalSettings
import com.ixrania.condeco.remote.okhttp3.JsonRoomAvailabilitiesResponse
import com.ixrania.condeco.remote.okhttp3.JsonServerReplyBase
import com.ixrania.condeco.remote.okhttp3.JsonStartBookingRequest
import com.ixrania.condeco.remote.okhttp3.JsonUpdateBooking
import com.ixrania.condeco.remote.okhttp3.formatError
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.condeco.storage.realm.DBSearchableAttribute
import com.ixrania.condeco.storage.realm.DBSystemSettings
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.desk.FragmentFloorPlan
import com.ixrania.deskbooking.application.findcolleague.FragmentColleagueBookings
import com.ixrania.deskbooking.application.findcolleague.FragmentColleagueSchedule
import com.ixrania.deskbooking.application.main.MainActivityHost as MainHost
import com.ixrania.deskbooking.application.main.PreSelectRoomOptions
import com.ixrania.deskbooking.application.nortevex.FragmentNorteVexConfirmation
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import com.ixrania.deskbooking.desk.FragmentDeskPlan
import com.ixrania.deskbooking.desk.FragmentWhoIsInDeskPlan
import com.ixrania.deskbooking.fragments.FragmentMultiChoice
import com.ixrania.deskbooking.fragments.FragmentMultiChoices
import com.ixrania.deskbooking.fragments.FragmentSingleChoice
import com.ixrania.messaging.MyFirebaseMessagingService
import com.google.common.base.Optional

import app.colleagues.CreateTeamsPresenter
import app.databinding.TextInputBindingBase
import app.databinding.ProgressListBindingBase
import app.ui.state.ColleagueBookingsViewState
import app.databinding.FrameBinding3
import app.databinding.IconTextBinding
import app.databinding.RecyclerCardBinding
import app.databinding.DialogButtonFrameBinding
import app.databinding.LoadingTextBinding
import app.databinding.RefreshListBindingBase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.functions.Function6
import io.reactivex.rxjava3.functions.Function7
import io.reactivex.rxjava3.functions.Function8
import io.reactivex.rxjava3.functions.Function9
import io.realm.Realm

import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects

import app.model.AuthInfo
import app.model.Defaults
import app.model.Floor2
import com.ixrania.condeco.domain.Floor
import app.logging.AppLogger
import app.model.GroupInfo
import app.model.Location2
import app.model.Preferences
import app.model.Room
import app.model.RoomBooking
import app.model.RoomUnavailabilities
import app.model.SampleData
import app.model.SearchableAttribute
import app.model.SelfCertificationStatusData
import app.model.SsoAuthInfo
import app.model.SystemInfo
import app.model.SystemSettings2
import app.model.UnavailablePeriod

import org.threeten.bp.LocalDate

import app.prefs.AppPreferences
import mvp.BasePresenter
import app.booking3.BookingsInteractor
import app.booking.LocationRepository2

import retrofit2.HttpException

import app.security.PackageSignatureVerifier
import app.session.SessionRenewFunction

import app.nortevex.confirmation.AttendanceAcceptedState
import app.nortevex.confirmation.ShowConfirmationNorteVexViewState
import app.nortevex.confirmation.NorteVexAcceptState
import app.nortevex.confirmation.NorteVexConfirmationPresenter
import app.nortevex.confirmation.NorteVexDeclinedState
import app.nortevex.confirmation.NorteVexViewState

import app.ui.state.TeamMemberOperationExecuted
import app.ui.state.TeamAction
import app.ui.state.FindColleagueViewState
import app.ui.state.NoMatchesTeamViewState
import app.ui.state.NoTeamCreatedViewState
import app.ui.state.ShowProgressViewState
import app.ui.state.ShowTeamsViewState
import app.ui.state.TeamsResultViewState
import app.ui.state.TeamsViewState
import app.ui.state.OverlayHost

import helpers.HostLookup.findHost
import util.notifyChanged

/**
 * Rx function and consumer whose behaviour is chosen by [kind]; [target] is the object the
 * chosen behaviour works on.
 */
class TaggedFunctionAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    Function<Any, Any>, Consumer<Any> {
    /**
     * The value is whatever the upstream emits, and each branch casts it to the type it needs. The
     * same kind number means something else in accept. For example, kind 0 saves a booking here
     * but caches a floor there.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            // Kind 0: value is the interactor and target is the booking, so the result is whatever
            // saveBooking returns for that booking.
            0 -> (value as BookingsInteractor).saveBooking(target as RoomBooking)
            1 -> {
                // Kind 1 copies the room field by field and replaces only its floor with the one
                // in the Optional. Guava's Optional.get throws IllegalStateException when the
                // floor is absent, so this kind expects a present floor.
                val floor = value as Optional<Floor2>
                val room = target as Room
                Room(
                    room.id, room.favoured, room.recentlyBooked, room.available, room.managed, room.name,
                    room.capacity, room.maxCapacity, floor.get(), room.wsTypeId, room.isBestMatch
                )
            }
            // These kinds return true or throw. checkServerReply uses the same kind value to
            // choose the endpoint, the request type and the error mapping: 2 cancels, 3 ends, 4
            // extends, 6 starts and 7 updates a booking.
            2, 3, 4, 6, 7 -> checkServerReply(value as JsonServerReplyBase)
            5 -> {
                // Kind 5 converts a room availability reply. target is used only through toString,
                // as the request text in the failure event.
                val res = value as JsonRoomAvailabilitiesResponse
                // A failed reply is reported and thrown before the list is read, so this branch
                // returns nothing built from an unsuccessful response.
                if (!res.success) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/RoomBookings/RoomAvailability", target.toString(), res.error
                            .errorCode.toString(), res.error.errorDescription
                            .toString()
                    )
                    val err = res.error.errorDescription
                    // The exception carries the server's description, or the fixed message when
                    // the server sent none.
                    throw ServerErrorException(err ?: "Failed to get availabilities.", 0)
                }
                // A successful reply with no availability list gives an empty list rather than an
                // error.
                val availabilities = res.roomAvailabilities
                if (availabilities != null) {
                    availabilities.map {
                        // Every entry gets Defaults.defaultDesk as its meeting room, and each
                        // period keeps its own start and end.
                        RoomUnavailabilities(
                            roomId = it.roomId,
                            room = Defaults.defaultDesk,
                            unavailablePeriods = it.availabilityPeriods.map { period ->
                                UnavailablePeriod(period.start, period.end)
                            },
                            businessDayStart = it.businessHours.start,
                            businessDayEnd = it.businessHours.end
                        )
                    }
                } else {
                    emptyList<RoomUnavailabilities>()
                }
            }
            // Kind 8 returns an error SingleSource instead of throwing, so it is meant for an
            // error-resume operator. onErrorSingle picks the endpoint to report by the same kind.
            8, 10 -> onErrorSingle(value as Throwable)
            9 -> {
                // Kind 9 turns the global settings reply into SystemInfo. Only error code 100 is
                // accepted; any other code is reported and thrown before the settings are read.
                val reply = value as JsonGlobalSettings
                if (reply.error.errorCode != 100) {
                    // This endpoint's failure event has no request text, hence the empty second
                    // argument.
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/Configuration/GetGlobalSettings", "", reply.error.errorCode
                            .toString(), reply.error.errorDescription.toString()
                    )
                    // formatError combines the fixed text with the reply's error to build the
                    // exception message.
                    val err = formatError(
                        "Server failed to return global settings",
                        reply.error
                    )
                    throw ServerErrorException(err)
                } else {
                    // Everything inside the try lands in the catch below and is rethrown as the
                    // generic parse failure. That includes a ClassCastException on target and the
                    // incomplete-SSO exception.
                    try {
                        // target must be a j_2 for this kind. Its i method is applied to the two
                        // string constants to build cipher2, which then processes each field read
                        // from the reply.
                        val cipher = target as j_2
                        // Second cipher built from the key and IV stored encrypted in the app.
                        val cipher2 = j_2(
                            cipher.i("Rv4nnT9Ni00prLokbhT/3m6PP6/kA1bjsoK4p9I8P2BH5BG/V+qDNodaRJhw4EbM"),
                            cipher.i("j2ElkxFAeqQzY9lJOhuWlCVncatpeS9EeMffvEg/Pik=")
                        )
                        // Lowercasing with Locale.ENGLISH keeps the match independent of the
                        // device's default locale. For example, "SSO" becomes "sso" and takes the
                        // SSO branch.
                        val connectionType = cipher2.i(reply.connectionType)
                            .lowercase(Locale.ENGLISH)
                        val authInfo: AuthInfo = when (connectionType) {
                            "sso" -> {
                                // The client id and the OAuth URL are required. Without either,
                                // the branch throws, and the catch below turns that into the
                                // generic parse failure.
                                val clientId = reply.pingOAuthClientId
                                val oAuthUrl = reply.pingOAuthUrl
                                if (clientId == null || oAuthUrl == null) {
                                    throw InvalidServerResponseException("Server returned incomplete sso settings.")
                                }
                                // Optional settings enter the map only when the server sent them,
                                // so an absent setting leaves its key absent.
                                val attributeMap = HashMap<String, String>()
                                val idpAdapterId = reply.pingOAuthIdpAdapterId
                                if (idpAdapterId != null) {
                                    attributeMap["idp"] = cipher2.i(idpAdapterId)
                                }
                                val scopes = reply.pingOAuthScopes
                                if (scopes != null) {
                                    attributeMap["scope"] = cipher2.i(scopes)
                                }
                                val pingAdapterId = reply.pingAdapterId
                                if (pingAdapterId != null) {
                                    attributeMap["PingAdapterID"] = cipher2.i(pingAdapterId)
                                }
                                val authMode = reply.authenticationMode
                                // AuthenticationMode is written on every SSO path, so every
                                // SsoAuthInfo map built here carries that key.
                                attributeMap["AuthenticationMode"] = cipher2.i(authMode)
                                // The client id and URL also go through cipher2.i before
                                // SsoAuthInfo is built, and the attribute map is passed as its
                                // third argument.
                                SsoAuthInfo(cipher2.i(clientId), cipher2.i(oAuthUrl), attributeMap)
                            }
                            else -> {
                                PackageSignatureVerifier()
                            }
                        }
                        // The two leading strings are empty and the flag is false; only authInfo
                        // depends on the reply.
                        SystemInfo(
                            "",
                            "",
                            authInfo,
                            false,
                        )
                    } catch (e: Exception) {
                        // The failure event reuses the reply's own error code and description.
                        // Because this branch runs only after code 100 was accepted, the reported
                        // code is 100.
                        val errorCode =
                            reply.error.errorCode.toString()
                        val toString = reply.error.errorDescription.toString()
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/Configuration/GetGlobalSettings",
                            "",
                            errorCode,
                            toString
                        )
                        // The new exception's cause is the caught exception's cause when it has
                        // one, otherwise the exception itself, so one wrapping layer is dropped.
                        throw InvalidServerResponseException(
                            "Could not parse server returned response.",
                            e.cause ?: e
                        )
                    }
                }
            }
            10 -> {
                // A failed SendMagicLink is reported with its request and passed on unchanged.
                val error = value as Throwable
                sendApiFailureEvent(
                    "/MobileAPI/MobileService.svc/User/SendMagicLink",
                    target.toString(),
                    error.cause.toString(),
                    error.message.toString()
                )
                Single.error<Any>(error)
            }
            11 -> {
                // Kind 11: realm.use closes the Realm when the block ends, so every floor is
                // turned into a model inside the block. Realm objects cannot be read after their
                // Realm is closed.
                val realm = value as Realm
                realm.use {
                    val realmResults = it.where(DBFloor::class.java).findAll()
                    // mapNotNull builds a new list and drops floors that toFloorModel maps to
                    // null. The returned list therefore does not refer back to the live
                    // RealmResults.
                    realmResults.mapNotNull { dbFloor ->
                        (target as LocationRepository2).toFloorModel(dbFloor)
                    }.toList()
                }
            }
            12 -> {
                // Kind 12 reads every searchable attribute. An empty table returns an empty list
                // before any mapping, and null entries are skipped.
                val realm = value as Realm
                realm.use {
                    val realmResults = it.where(DBSearchableAttribute::class.java).findAll()
                    if (realmResults.isEmpty()) {
                        emptyList<SearchableAttribute>()
                    } else {
                        realmResults.mapNotNull { attribute ->
                            if (attribute == null) {
                                null
                            } else {
                                SearchableAttribute(
                                    attribute.id,
                                    attribute.displayName,
                                    attribute.abbreviation,
                                    attribute.wsTypeID
                                )
                            }
                        }.toList()
                    }
                }
            }
            13 -> {
                val realm = value as Realm
                realm.use {
                    // Kind 13 reads only the first settings row. No row gives Optional.absent();
                    // otherwise the three settings are copied into SystemSettings2 before the
                    // Realm closes.
                    val settings = it.where(DBSystemSettings::class.java).findFirst()
                    val systemSettings = if (settings == null) {
                        null
                    } else {
                        SystemSettings2(
                            settings.defaultNumAttendees,
                            settings.requiresMeetingTitle,
                            settings.roomBookingAllowed
                        )
                    }
                    Optional.fromNullable(systemSettings)
                }
            }
            14 -> {
                // Kind 14: value pairs the preferences with the remote data source, and target is
                // the location whose self-certification status is wanted. The preferences must be
                // AppPreferences, or the cast on the next line fails.
                val (preferences, remoteDataSource) = value as Pair<Preferences, CondecoRemoteDataSource>
                val appPreferences = preferences as AppPreferences
                val accessToken = appPreferences.ssoToken?.accessToken
                val location = target as Location
                val single: Single<*>
                // There are three outcomes. The empty sample location, or a location with
                // self-certification off, gets the empty status without a call. A status stored as
                // certified today gets a Certified value dated now. Anything else asks the server.
                if (location == SampleData.emptyLocation || !location.enableSelfCertification) {
                    single = Single.just(SampleData.emptySelfCertification)
                } else {
                    // The stored value has the form "<date>|<status>".
                    if (LocalDate.now().formatLocalDate() == appPreferences.selfCertified.substringBefore("|")
                        && appPreferences.selfCertified.substringAfter("|") == "Certified"
                    ) {
                        // Example: a stored "<today>|Certified" whose date part equals today's
                        // formatted date skips the network. A past date or any other status falls
                        // through to the request. A value without "|" also falls through, because
                        // both substring calls then return the whole string.
                        single = Single.just(
                            SelfCertificationStatusData(
                                status = SelfCertificationStatus.Certified,
                                selfCertificationDate = Date(),
                            )
                        )
                    } else {
                        // The same session guid goes to the API call and into params under
                        // accessToken, and both ApiResponseMapper stages receive those params.
                        val sessionGuid = appPreferences.sessionGuid
                        val castSource = remoteDataSource as CondecoRemoteDataSource
                        val params = LinkedHashMap<String, String>()
                        params["accessToken"] = sessionGuid
                        params["locationID"] = location.toString()
                        // With no stored SSO token the authorization value is null; otherwise the
                        // token is prefixed, so "abc" becomes "Bearer abc".
                        val authToken = accessToken?.let { "Bearer $it" }
                        val certificationStatus =
                            castSource.mobileApi.getSelfCertificationStatus(authToken, sessionGuid, location.id)
                        // Each operator takes the previous single as its source, so
                        // SessionRenewFunction wraps both ApiResponseMapper stages. Reordering
                        // these lines changes that nesting.
                        val mapped = certificationStatus.map(ApiResponseMapper<Any, Any>(params, 22))
                        // Errors from the request or from the first mapper are handed to the
                        // second ApiResponseMapper, which supplies the replacement SingleSource.
                        val resumed = mapped.onErrorResumeNext(ApiResponseMapper<Throwable, SingleSource<Any>>(params, 23))
                        // Each value that gets past both stages is passed to SessionRenewFunction,
                        // and the Single it returns is what this chain emits.
                        single = resumed.flatMap(SessionRenewFunction(appPreferences, 5) as Function<Any, SingleSource<Any>>)
                    }
                }
                // Every path yields a Single rather than a status, so this kind fits a
                // flatMap-style operator.
                single
            }
            // Kind 15 keeps the target's country and floor and swaps in the emitted location.
            15 -> PreSelectRoomOptions(
                (target as PreSelectRoomOptions).country,
                value as Location2,
                target.floor
            )
            16 -> {
                // Marks the colleagues who already belong to the team.
                val teams = target as ShowTeamsViewState
                // The existing team members and the members selected so far are combined, so both
                // count as already in the team. A member in both lists does no harm, because the
                // check only needs one match.
                val teamMembers: MutableList<TeamMember> = teams.teamRecords.teamMembers.toMutableList()
                teamMembers.addAll(teams.addSelectedTeamMembers)
                val result = value as List<TeamMember>

                // Example: team [A, B] and result [B, C] give [B with isHideDeskAndWorkStatus set
                // to true, C unchanged]. Matching is by userId only, and the order of the result
                // is kept.
                result.map { member ->
                    val alreadyMember = teamMembers.any {
                        it.userId == member.userId
                    }
                    if (alreadyMember) {
                        // copy leaves the emitted member untouched and returns a changed instance.
                        member.copy(isHideDeskAndWorkStatus = true)
                    } else {
                        member
                    }
                }
            }
            // Kind 17 pairs the group with the sample's empty working hours and the emitted
            // floors.
            17 -> GroupInfo(
                (target as Group?)!!, SampleData.emptyWorkingHours,
                value as List<Floor>
            )
            // Kind 18 passes the emitted bookings to the service's interactor and returns what
            // updateBookings returns.
            18 -> ((target as MyFirebaseMessagingService).bookingsInteractor as BookingsInteractor)
                .updateBookings(value as Collection<*>)
            19 -> {
                // Kinds 19 to 26 unpack an array of 2 to 9 values into the target function of that
                // arity. A wrong length is rejected before the call; for example, kind 20 given
                // two values throws "Array of size 3 expected but got 2".
                val obj = value as Array<Any?>
                if (obj.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + obj.size)
                }
                (target as BiFunction<Any?, Any?, Any>).apply(obj[0], obj[1])
            }
            // Kind 20 needs exactly three values, for a Function3.
            20 -> {
                val obj = value as Array<Any?>
                if (obj.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got " + obj.size)
                }
                (target as Function3<Any?, Any?, Any?, Any>)
                    .apply(
                        obj[0],
                        obj[1],
                        obj[2]
                    )
            }
            // Kind 21 needs exactly four values, for a Function4.
            21 -> {
                val obj = value as Array<Any?>
                if (obj.size != 4) {
                    throw IllegalArgumentException("Array of size 4 expected but got " + obj.size)
                }
                (target as Function4<Any?, Any?, Any?, Any?, Any>)
                    .apply(
                        obj[0],
                        obj[1],
                        obj[2],
                        obj[3]
                    )
            }
            // Kind 22 needs exactly five values, for a Function5.
            22 -> {
                val obj = value as Array<Any?>
                if (obj.size != 5) {
                    throw IllegalArgumentException("Array of size 5 expected but got " + obj.size)
                }
                (target as Function5<Any?, Any?, Any?, Any?, Any?, Any>)
                    .apply(
                        obj[0],
                        obj[1],
                        obj[2],
                        obj[3],
                        obj[4]
                    )
            }
            // Kind 23 needs exactly six values, for a Function6.
            23 -> {
                val obj = value as Array<Any?>
                if (obj.size != 6) {
                    throw IllegalArgumentException("Array of size 6 expected but got " + obj.size)
                }
                (target as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any>)
                    .apply(
                        obj[0],
                        obj[1],
                        obj[2],
                        obj[3],
                        obj[4],
                        obj[5]
                    )
            }
            // Kind 24 needs exactly seven values, for a Function7.
            24 -> {
                val obj = value as Array<Any?>
                if (obj.size != 7) {
                    throw IllegalArgumentException("Array of size 7 expected but got " + obj.size)
                }
                (target as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>)
                    .apply(
                        obj.get(0),
                        obj.get(1),
                        obj.get(2),
                        obj.get(3),
                        obj.get(4),
                        obj.get(5),
                        obj.get(6)
                    )
            }
            // Kind 25 needs exactly eight values, for a Function8.
            25 -> {
                val obj = value as Array<Any?>
                if (obj.size != 8) {
                    throw IllegalArgumentException("Array of size 8 expected but got " + obj.size)
                }
                (target as Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>)
                    .apply(
                        obj.get(0),
                        obj.get(1),
                        obj.get(2),
                        obj.get(3),
                        obj.get(4),
                        obj.get(5),
                        obj.get(6),
                        obj.get(7)
                    )
            }
            // Kind 26 needs exactly nine values, for a Function9, the largest arity handled here.
            26 -> {
                val obj = value as Array<Any?>
                if (obj.size != 9) {
                    throw IllegalArgumentException("Array of size 9 expected but got " + obj.size)
                }
                (target as Function9<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>)
                    .apply(
                        obj.get(0),
                        obj.get(1),
                        obj.get(2),
                        obj.get(3),
                        obj.get(4),
                        obj.get(5),
                        obj.get(6),
                        obj.get(7),
                        obj.get(8)
                    )
            }
            // Kind 27 checks the value against the target Class and returns it unchanged.
            // Class.cast throws ClassCastException when the value is not an instance.
            27 -> (target as Class<*>).cast(value)
            else -> {
                // Any other kind sorts the emitted list in place with the target comparator and
                // returns the same list instance, so the list must be mutable. Collections.sort is
                // stable, so equal items keep their order.
                val items = value as MutableList<Any?>
                Collections.sort(items, target as Comparator<Any?>)
                items
            }
        }
    }

    /**
     * Kinds 0, 4 and 5 handle emitted values, and the error kinds release a fragment subscription
     * through onError. Any other kind ignores value and runs target as an Action.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val floorOptional = value as Optional<Floor2>
                if (floorOptional.isPresent()) {
                    val floor = floorOptional.get()
                    // Floors are keyed by location id and floor number. A later floor with the
                    // same key replaces the earlier one, and an absent Optional leaves the map
                    // untouched.
                    val key = Pair(floor.wsType.location.id, floor.floorNum)
                    (target as HashMap<Pair<Any?, Any?>, Floor2>)
                        .put(key, floor)
                }
            }
            // value must be a Throwable. onError does not read it and uses kind to pick the
            // fragment.
            1, 2, 3 -> onError(value as Throwable)
            4 -> {
                // Kind 4 renders a NorteVex view state. Nothing is drawn while the presenter has
                // no view, or when the state is not a ShowConfirmationNorteVexViewState.
                val viewState = value as NorteVexViewState
                Objects.toString(viewState)
                val view = (target as NorteVexConfirmationPresenter).view
                if (view != null) {
                    val confirmation = view as FragmentNorteVexConfirmation
                    if (viewState is ShowConfirmationNorteVexViewState) {
                        val mainHolder = confirmation.mainOverlay
                        // When the main overlay already shows the main container, its inner holder
                        // is reused. An existing confirmation frame is rebound; otherwise a new
                        // frame is created, bound and shown. Without the main container,
                        // everything is built from scratch in the else branch.
                        if (mainHolder.hasTag("view_main_container")) {
                            val holder = FragmentNorteVexConfirmation.hostFromFrame(mainHolder.binding)
                            if (holder != null) {
                                if (holder.hasTag("view_confirmation_team")) {
                                    // The safe cast skips rebinding, instead of throwing, when the
                                    // stored binding has a different type.
                                    val binding = holder.binding as? DialogButtonFrameBinding
                                    if (binding != null) {
                                        confirmation.bindButtons(binding, viewState)
                                    }
                                } else {
                                    val binding = confirmation.createActionFrame(viewState)
                                    confirmation.bindButtons(binding, viewState)
                                    holder.showContent(binding, "view_confirmation_team", null)
                                }
                            }
                        } else {
                            val binding = confirmation.createActionFrame(viewState)
                            confirmation.bindButtons(binding, viewState)
                            val containerHolder = OverlayHost()
                            // The root is made clickable, so it consumes touches rather than
                            // passing them to views beneath it. The container holder is attached
                            // to the inner container and also stored on the root under a tag key.
                            val container = (l_2.h(confirmation.inflater, R.layout.view_main_container, null, false, null) as FrameBinding3).apply {
                                root.isClickable = true
                                containerHolder.setContainer(this.container)
                                root.setTag(2131362829, containerHolder)
                            }
                            // The frame is registered with containerHolder under the same tag that
                            // the reuse branch above checks for, then added to the container's
                            // view tree.
                            containerHolder.replaceContent(binding, "view_confirmation_team")
                            container.container.addView(binding.root)
                            mainHolder.showContent(container, "view_main_container", null)
                        }
                        // The sub overlay is handled after the main one and picks its card by the
                        // sub state: attendance accepted, accept or declined. Any other sub state
                        // leaves the sub overlay as it is.
                        val subViewState = viewState.subViewState
                        val confirmationHolder = confirmation.subOverlay
                        if (subViewState is AttendanceAcceptedState) {
                            if (confirmationHolder.hasTag("view_confirmation_team")) {
                                val holder = FragmentNorteVexConfirmation.hostFromButtonFrame(confirmationHolder.binding)
                                if (holder != null) {
                                    // Only the attendance result is rebound when it is already
                                    // shown. The accept and declined cards below are created once
                                    // and then left alone while their tag stays current.
                                    if (holder.hasTag("view_attendance_result")) {
                                        val binding = holder.binding as? RecyclerCardBinding
                                        if (binding != null) {
                                            confirmation.bindInvitesList(binding, viewState)
                                        }
                                    } else {
                                        val binding = confirmation.createInvitesResult(viewState)
                                        confirmation.bindInvitesList(binding, viewState)
                                        holder.showContent(binding, "view_attendance_result", null)
                                    }
                                }
                            } else {
                                val binding = confirmation.createInvitesResult(viewState)
                                confirmation.bindInvitesList(binding, viewState)
                                // createOverlayPair returns a container and its holder. The card
                                // is registered with the holder and added to the container's
                                // button frame before the container is shown.
                                val (container, containerHolder) = confirmation.createOverlayPair()
                                containerHolder.replaceContent(binding, "view_attendance_result")
                                container.buttonFrame.addView(binding.root)
                                confirmationHolder.showContent(container, "view_confirmation_team", null)
                            }
                        } else if (subViewState is NorteVexAcceptState) {
                            if (confirmationHolder.hasTag("view_confirmation_team")) {
                                val holder = FragmentNorteVexConfirmation.hostFromButtonFrame(confirmationHolder.binding)
                                // An accept card that is already shown is not rebuilt, so later
                                // states with the same sub state do not refresh it.
                                if (holder != null && !holder.hasTag("view_team_day_accept")) {
                                    holder.showContent(
                                        confirmation.createBookedDeskCard(viewState),
                                        "view_team_day_accept",
                                        null
                                    )
                                }
                            } else {
                                val binding = confirmation.createBookedDeskCard(viewState)
                                val (container, containerHolder) = confirmation.createOverlayPair()
                                containerHolder.replaceContent(binding, "view_team_day_accept")
                                container.buttonFrame.addView(binding.root)
                                confirmationHolder.showContent(container, "view_confirmation_team", null)
                            }
                        } else if (subViewState is NorteVexDeclinedState) {
                            if (confirmationHolder.hasTag("view_confirmation_team")) {
                                val holder = FragmentNorteVexConfirmation.hostFromButtonFrame(confirmationHolder.binding)
                                // The declined card follows the same create-once rule as the
                                // accept card, under its own tag.
                                if (holder != null && !holder.hasTag("view_team_day_declined")) {
                                    holder.showContent(
                                        confirmation.createNoResponseCard(viewState),
                                        "view_team_day_declined",
                                        null
                                    )
                                }
                            } else {
                                val binding = confirmation.createNoResponseCard(viewState)
                                val (container, containerHolder) = confirmation.createOverlayPair()
                                containerHolder.replaceContent(binding, "view_team_day_declined")
                                container.buttonFrame.addView(binding.root)
                                confirmationHolder.showContent(container, "view_confirmation_team", null)
                            }
                        }
                    }
                }
            }
            5 -> {
                // Kind 5 renders a teams view state into the attached fragment's main and sub
                // containers. Other state types do nothing.
                val viewState = value as TeamsViewState
                Objects.toString(viewState)
                // The view is cast to TeamAction and then to FragmentCreateTeams, so only
                // that fragment can be attached here.
                val view = (target as BasePresenter<*>).view as TeamAction?
                if (view != null) {
                    // The view is read from the presenter on each emission, so a state that
                    // arrives after the view is detached is dropped.
                    val teams = view as FragmentCreateTeams
                    val mainHolder = teams.mainContainerHolder
                    if (viewState is ShowTeamsViewState) {
                        // After a team member change, the presenter is told the operation was
                        // handled. When a MainHost is found, its teamsChanges are also notified;
                        // without a host, that step is skipped and rendering continues.
                        if (viewState.isTeamMemberOperationExecuted) {
                            (teams.presenter as CreateTeamsPresenter).dispatch(TeamMemberOperationExecuted.INSTANCE)
                            val host = findHost(teams, MainHost::class)
                            if (host != null) {
                                notifyChanged(host.component.teamsChanges.get())
                            }
                        }
                        teams.setActivityTitle(viewState.title)
                        // When the main container is up, the search field and team header are
                        // rebound, or created, inside its inner holder. Otherwise a new main
                        // container is inflated with a fresh search field.
                        if (mainHolder.hasTag("view_main_container")) {
                            val holder = FragmentCreateTeams.findContainerHolder(mainHolder.binding)
                            if (holder != null) {
                                val selectedTeam = viewState.selectedTeam
                                val teamName = viewState.teamName
                                if (holder.hasTag("view_sub_container_team")) {
                                    // The safe cast skips rebinding, instead of throwing, when the
                                    // holder contains a different binding type.
                                    val binding = holder.binding as? TextInputBindingBase
                                    if (binding != null) {
                                        teams.bindSearchField(binding, viewState)
                                        teams.bindTeamHeader(teamName, binding.root, selectedTeam)
                                    }
                                } else {
                                    val binding = teams.createSearchBinding()
                                    teams.bindSearchField(binding, viewState)
                                    teams.bindTeamHeader(teamName, binding.root, selectedTeam)
                                    holder.showContent(binding, "view_sub_container_team", null)
                                }
                            }
                            // Hides the toolbar action item.
                            val toolbar = teams.requireActivity().findViewById<Toolbar>(2131362910)
                            if (toolbar != null) {
                                val menu = toolbar.menu
                                if (menu != null) {
                                    menu.findItem(2131361855).isVisible = false
                                }
                            }
                        } else {
                            // Both paths hide the same toolbar menu item. The toolbar is looked up
                            // through the activity, and the item is touched only when both the
                            // toolbar and its menu exist.
                            val toolbar = teams.requireActivity().findViewById<Toolbar>(2131362910)
                            if (toolbar != null) {
                                val menu = toolbar.menu
                                if (menu != null) {
                                    menu.findItem(2131361855).isVisible = false
                                }
                            }
                            val binding = teams.createSearchBinding()
                            teams.bindSearchField(binding, viewState)
                            val (container, containerHolder) = teams.inflateViewContainer()
                            containerHolder.replaceContent(binding, "view_sub_container_team")
                            container.container.addView(binding.root)
                            mainHolder.showContent(container, "view_main_container", null)
                        }
                        // The sub container shows one of four list states. NoTeamCreatedViewState
                        // and any unrecognised state both fall back to showNoTeamsState.
                        val listState = viewState.subViewState
                        if (listState is NoTeamCreatedViewState) {
                            teams.showNoTeamsState()
                        } else {
                            val teamsHolder = teams.subContainerHolder
                            if (listState is NoMatchesTeamViewState) {
                                // Each list state follows the same three-way pattern as the main
                                // container. It rebinds when the sub container already shows this
                                // tag, creates and shows the view inside it when it shows another
                                // tag, or builds a new sub container when none is shown.
                                if (teamsHolder.hasTag("view_sub_container_team")) {
                                    val holder = FragmentCreateTeams.findSubContainerHolder(teamsHolder.binding)
                                    if (holder != null) {
                                        if (holder.hasTag("view_no_matches")) {
                                            val binding = holder.binding as? IconTextBinding
                                            if (binding != null) {
                                                binding.tvLabel.setText(2131951853)
                                            }
                                        } else {
                                            val binding = teams.inflateEmptyImageBinding()
                                            binding.tvLabel.setText(2131951853)
                                            holder.showContent(binding, "view_no_matches", null)
                                        }
                                    }
                                } else {
                                    val binding = teams.inflateEmptyImageBinding()
                                    binding.tvLabel.setText(2131951853)
                                    val (container, containerHolder) = teams.createSubContainer()
                                    containerHolder.replaceContent(binding, "view_no_matches")
                                    container.container.addView(binding.root)
                                    teamsHolder.showContent(container, "view_sub_container_team", null)
                                }
                            } else if (listState is ShowProgressViewState) {
                                if (teamsHolder.hasTag("view_sub_container_team")) {
                                    val holder = FragmentCreateTeams.findSubContainerHolder(teamsHolder.binding)
                                    if (holder != null) {
                                        if (holder.hasTag("view_avl_loading")) {
                                            val binding = holder.binding as? LoadingTextBinding
                                            if (binding != null) {
                                                // The loading message is taken from the state on
                                                // every render, including when the existing view is
                                                // reused.
                                                binding.loadingText.text = listState.loadingMsg
                                                binding.loadingIndicator.c()
                                            }
                                        } else {
                                            val binding = teams.inflateLoadingBinding()
                                            binding.loadingText.text = listState.loadingMsg
                                            binding.loadingIndicator.c()
                                            holder.showContent(binding, "view_avl_loading", null)
                                        }
                                    }
                                } else {
                                    val binding = teams.inflateLoadingBinding()
                                    binding.loadingText.text = listState.loadingMsg
                                    binding.loadingIndicator.c()
                                    val (container, containerHolder) = teams.createSubContainer()
                                    containerHolder.replaceContent(binding, "view_avl_loading")
                                    container.container.addView(binding.root)
                                    teamsHolder.showContent(container, "view_sub_container_team", null)
                                }
                            } else if (listState is TeamsResultViewState) {
                                // TeamsResultViewState and FindColleagueViewState use the same
                                // binding type and binders but different tags. Switching between
                                // them therefore replaces the list view instead of rebinding it.
                                if (teamsHolder.hasTag("view_sub_container_team")) {
                                    val holder = FragmentCreateTeams.findSubContainerHolder(teamsHolder.binding)
                                    if (holder != null) {
                                        if (holder.hasTag("view_teams_result")) {
                                            val binding = holder.binding as? RefreshListBindingBase
                                            if (binding != null) {
                                                teams.bindTeamsList(binding, viewState)
                                                teams.bindToolbarAction(binding, viewState)
                                            }
                                        } else {
                                            val binding = teams.createRefreshList()
                                            teams.bindTeamsList(binding, viewState)
                                            teams.bindToolbarAction(binding, viewState)
                                            holder.showContent(binding, "view_teams_result", null)
                                        }
                                    }
                                } else {
                                    val binding = teams.createRefreshList()
                                    teams.bindTeamsList(binding, viewState)
                                    teams.bindToolbarAction(binding, viewState)
                                    val (container, containerHolder) = teams.createSubContainer()
                                    containerHolder.replaceContent(binding, "view_teams_result")
                                    container.container.addView(binding.root)
                                    teamsHolder.showContent(container, "view_sub_container_team", null)
                                }
                            } else if (listState is FindColleagueViewState) {
                                if (teamsHolder.hasTag("view_sub_container_team")) {
                                    val holder = FragmentCreateTeams.findSubContainerHolder(teamsHolder.binding)
                                    if (holder != null) {
                                        if (holder.hasTag("view_colleague")) {
                                            val binding = holder.binding as? RefreshListBindingBase
                                            if (binding != null) {
                                                teams.bindTeamsList(binding, viewState)
                                                teams.bindToolbarAction(binding, viewState)
                                            }
                                        } else {
                                            val binding = teams.createRefreshList()
                                            teams.bindTeamsList(binding, viewState)
                                            teams.bindToolbarAction(binding, viewState)
                                            holder.showContent(binding, "view_colleague", null)
                                        }
                                    }
                                } else {
                                    val binding = teams.createRefreshList()
                                    teams.bindTeamsList(binding, viewState)
                                    teams.bindToolbarAction(binding, viewState)
                                    val (container, containerHolder) = teams.createSubContainer()
                                    containerHolder.replaceContent(binding, "view_colleague")
                                    container.container.addView(binding.root)
                                    teamsHolder.showContent(container, "view_sub_container_team", null)
                                }
                            } else {
                                teams.showNoTeamsState()
                            }
                        }
                    } else if (viewState is ColleagueBookingsViewState) {
                        // Colleague bookings repeat the notification and title steps, but fill the
                        // main container with a team list row instead of the search field.
                        if (viewState.isTeamMemberOperationExecuted) {
                            (teams.presenter as CreateTeamsPresenter).dispatch(TeamMemberOperationExecuted.INSTANCE)
                            val host = findHost(teams, MainHost::class)
                            if (host != null) {
                                notifyChanged(host.component.teamsChanges.get())
                            }
                        }
                        teams.setActivityTitle(viewState.title)
                        if (mainHolder.hasTag("view_main_container")) {
                            val holder = FragmentCreateTeams.findContainerHolder(mainHolder.binding)
                            if (holder != null) {
                                if (holder.hasTag("view_sub_container_colleague")) {
                                    val binding = holder.binding as? ProgressListBindingBase
                                    if (binding != null) {
                                        teams.bindTeamRow(binding, viewState)
                                    }
                                } else {
                                    // The team list factory takes the view state, unlike the
                                    // search field factory.
                                    val binding = teams.inflateTeamListBinding(viewState)
                                    teams.bindTeamRow(binding, viewState)
                                    holder.showContent(binding, "view_sub_container_colleague", null)
                                }
                            }
                            val toolbar = teams.requireActivity().findViewById<Toolbar>(2131362910)
                            if (toolbar != null) {
                                val menu = toolbar.menu
                                if (menu != null) {
                                    menu.findItem(2131361855).isVisible = false
                                }
                            }
                        } else {
                            val toolbar = teams.requireActivity().findViewById<Toolbar>(2131362910)
                            if (toolbar != null) {
                                val menu = toolbar.menu
                                if (menu != null) {
                                    menu.findItem(2131361855).isVisible = false
                                }
                            }
                            val binding = teams.inflateTeamListBinding(viewState)
                            teams.bindTeamRow(binding, viewState)
                            val (container, containerHolder) = teams.inflateViewContainer()
                            containerHolder.replaceContent(binding, "view_sub_container_colleague")
                            container.container.addView(binding.root)
                            mainHolder.showContent(container, "view_main_container", null)
                        }
                        // Colleague mode is set on every ColleagueBookingsViewState, including when
                        // existing views are reused.
                        teams.setMainNavigationEnabled(true)
                    }
                }
            }
            // Kinds 6 to 10 also release a fragment subscription through onError.
            6, 7, 8, 9, 10 -> onError(value as Throwable)
            else -> (target as Action).run()
        }
    }

    /**
     * Reports a failed authentication request and converts it into an error Single. Kind 8 reports
     * the login endpoint and any other kind the magic link endpoint. An HTTP 400 becomes
     * LoginInvalidException; any other error passes through unchanged, so a 401 HttpException is
     * re-emitted as itself.
     */
    fun onErrorSingle(throwable: Throwable): SingleSource<*> {
        return when (kind) {
            8 -> {
                // Debug log call without arguments.
                Objects.toString(throwable)
                AppLogger.flush()
                // target's toString identifies the request. The cause and message are turned into
                // strings, so a missing one is sent as the text "null".
                sendApiFailureEvent(
                    "/LoginAPI/auth/authenticateusersecure", target.toString(), throwable.cause
                        .toString(), throwable.message
                        .toString()
                )
                // Returning Single.error instead of throwing lets an error-resume caller put this
                // error back into the stream.
                if (throwable is HttpException && throwable.code() == 400) Single.error<Any>(
                    LoginInvalidException()
                ) else Single.error<Any>(throwable)
            }
            else -> {
                Objects.toString(throwable)
                AppLogger.flush()
                sendApiFailureEvent(
                    "/MobileAPI/MobileService.svc/User/SendMagicLink",
                    target.toString(),
                    throwable.cause.toString(),
                    throwable.message.toString()
                )
                if (throwable is HttpException && throwable.code() == 400) Single.error<Any>(
                    LoginInvalidException()
                ) else Single.error<Any>(throwable)
            }
        }
    }

    /**
     * Releases the load subscription that the fragment chosen by kind holds; the throwable itself
     * is not read. Any kind without its own entry, 10 included, is treated as FragmentSingleChoice.
     */
    fun onError(throwable: Throwable) {
        // accept routes kinds 1, 2, 3 and 6 to 10 here, so each of those kinds must be built with
        // the matching fragment as target. Each branch passes null to a different holder field.
        when (kind) {
            1 -> (target as FragmentFloorPlan).disposableHolder.replace(null)
            2 -> (target as FragmentColleagueBookings).subscriptions.update(null)
            3 -> (target as FragmentColleagueSchedule).loadingHolder.update(null)
            6 -> (target as FragmentDeskPlan).disposables.replace(null)
            7 -> (target as FragmentWhoIsInDeskPlan).disposableHolder.replace(null)
            8 -> (target as FragmentMultiChoice).subscriptionHolder.value.replace(null)
            9 -> (target as FragmentMultiChoices).subscriptionHolder.replace(null)
            else -> (target as FragmentSingleChoice).progressController.update(null)
        }
    }

    /**
     * Returns true for a successful reply; otherwise it reports the failure and throws. kind picks
     * the endpoint, the request type target must have, and the error code mapping. The result is
     * always true when the call returns, so only the absence of an exception carries information.
     */
    @Throws(ServerErrorException::class, SessionExpiredException::class)
    fun checkServerReply(reply: JsonServerReplyBase): Boolean {

        when (kind) {
            2 -> {
                if (!reply.success) {
                    // The request is cast only on failure, so a wrong target type goes unnoticed
                    // until a reply fails.
                    val request = target as JsonDeleteBooking

                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/RoomBookings/DeleteRoomBookingWithBody", request.toString(), reply.error
                            .errorCode.toString(), reply.error.errorDescription
                            .toString()
                    )
                    // Here only -111 is mapped to session expiry. Every other failure code, 400
                    // included, becomes ServerErrorException.
                    if (reply.error.errorCode == -111) {
                        throw SessionExpiredException(
                            "Session has expired during booking cancellation. " + reply.error
                                .errorDescription
                        )
                    }
                    val err = reply.error.errorDescription
                    throw ServerErrorException(err ?: "Failed to cancel the booking.", 0)
                }
            }
            3 -> {
                if (!reply.success) {
                    val request = target as JsonEndBookingRequest
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/RoomBookings/End", request.toString(), reply.error
                            .errorCode.toString(), reply.error.errorDescription
                            .toString()
                    )
                    // Example: code 400 with description "bad time" throws
                    // IllegalArgumentException whose cause is ServerErrorException("bad time", 0).
                    // With no description, the cause is null.
                    when (reply.error.errorCode) {
                        -111 -> throw SessionExpiredException(
                            "Session has expired during booking update. " + reply
                                .error.errorDescription
                        )
                        400 -> throw IllegalArgumentException(
                            "One of the end booking parameters is invalid",
                            reply.error.errorDescription?.let { ServerErrorException(it, 0) }
                        )
                        else -> throw ServerErrorException(
                            reply.error.errorDescription
                                ?: "Failed to end the booking.",
                            0
                        )
                    }
                }
            }
            4 -> {
                if (!reply.success) {
                    val request = target as JsonExtendBookingRequest
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/RoomBookings/Extend", request.toString(), reply.error
                            .errorCode.toString(), reply.error.errorDescription
                            .toString()
                    )
                    // Extending a booking uses the same code mapping as ending one, with its own
                    // endpoint and messages.
                    when (reply.error.errorCode) {
                        -111 -> throw SessionExpiredException(
                            "Session has expired during booking update. " + reply
                                .error.errorDescription
                        )
                        400 -> throw IllegalArgumentException(
                            "One of the extend booking parameters is invalid",
                            reply.error.errorDescription?.let { ServerErrorException(it, 0) }
                        )
                        else -> throw ServerErrorException(
                            reply.error.errorDescription
                                ?: "Failed to extend the booking.",
                            0
                        )
                    }
                }
            }
            6 -> {
                if (!reply.success) {
                    val request = target as JsonStartBookingRequest
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/RoomBookings/Start", request.toString(), reply.error
                            .errorCode.toString(), reply.error.errorDescription
                            .toString()
                    )
                    // Starting a booking uses the same code mapping as ending one, with its own
                    // endpoint and messages.
                    when (reply.error.errorCode) {
                        -111 -> throw SessionExpiredException(
                            "Session has expired during booking update. " + reply
                                .error.errorDescription
                        )
                        400 -> throw IllegalArgumentException(
                            "One of the start booking parameters is invalid.",
                            reply.error.errorDescription?.let { ServerErrorException(it, 0) }
                        )
                        else -> throw ServerErrorException(
                            reply.error.errorDescription
                                ?: "Failed to start the booking.",
                            0
                        )
                    }
                }
            }
            else -> {
                // Kind 7, and any kind not listed, treats target as the update request. Its
                // mapping uses -522 for invalid parameters and -122 for session expiry, instead of
                // 400 and -111.
                if (!reply.success) {
                    val request = target as JsonUpdateBooking
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/RoomBookings/Update", request.toString(), reply.error
                            .errorCode.toString(), reply.error.errorDescription
                            .toString()
                    )
                    when (reply.error.errorCode) {
                        -522 -> throw IllegalArgumentException(
                            "One of the specified booking update parameters is invalid",
                            reply.error.errorDescription?.let { ServerErrorException(it, 0) }
                        )
                        -122 -> throw SessionExpiredException(
                            "Session has expired during booking update. " + reply
                                .error.errorDescription
                        )
                        else -> throw ServerErrorException(
                            reply.error.errorDescription ?: "Failed to update the booking.",
                            0
                        )
                    }
                }
            }
        }
        // Reached only when success is true, since every failure branch above throws.
        return true
    }
}
