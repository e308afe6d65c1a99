/*
 * Maps one emitted value to the next step of several booking and desk pipelines, with the branch
 * chosen by kind. Each constructor only stores six values, and apply casts them to the types its
 * branch expects, so a caller must pass values that match the kind or a ClassCastException
 * follows. Kind 0 starts a booking request, kind 1 checks a bookings response and builds
 * BookingData, kinds 2 and 3 look up free desks through buildDeskSingle, and the remaining kinds
 * bundle the stored values with the input into tuples.
 */
package app.search

import android.net.Uri
import android.os.Parcelable
import analytics.sendApiFailureEvent
import analytics.sendLoginEvent
import analytics.setJwtPref
import analytics.setJwtUserName
import analytics.setUName
import app.booking3.BookingPairFunction2
import app.booking3.BookingsInteractor
import app.booking3.ValueMapper
import app.desk.floorplan.DeskViewState
import app.desk.floorplan.FloorFilter
import solderix.SelectDeskPresenter
import app.colleague.ColleagueSchedulePresenter
import app.model.BookingData
import app.model.Defaults
import app.model.Desk
import app.model.DefaultSetting2
import app.model.FloorPlan
import app.model.LocalDateSlot
import app.model.Preferences
import app.model.Room
import app.model.RoomBooking
import app.model.SampleData
import app.model.SelfCertificationStatusData
import mvp.BasePresenter
import app.prefs.AppPreferences
import app.session.BookingRepository
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.remote.okhttp3.JsonBooking
import com.ixrania.condeco.remote.okhttp3.JsonBookingsData
import com.ixrania.condeco.remote.okhttp3.extractEmail
import com.ixrania.condeco.remote.okhttp3.extractUsername
import com.ixrania.condeco.remote.okhttp3.formatServerError
import com.ixrania.condeco.remote.okhttp3.toBooking
import com.ixrania.condeco.domain.Model.NTuple5
import com.ixrania.condeco.domain.Model.NTuple6
import com.google.common.base.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import java.util.TimeZone

class BookingMapper : Function<Any, Any> {

    /**
     * These slots are untyped, and what each holds depends on kind; apply and buildDeskSingle cast
     * them separately in each branch.
     */
    private val source: Any?
    private val context: Any?
    private val location: Any?
    private val extra: Any?
    private val flag: Boolean
    /**
     * kind picks the branch in apply, and inside buildDeskSingle it decides between the kind 2
     * path and the other path.
     */
    private val kind: Int

    /**
     * This overload takes flag fourth and extra fifth, while the next one swaps those two
     * positions, so the argument order must match the overload being called.
     */
    constructor(source: Any?, context: Any?, location: Any?, flag: Boolean, extra: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.context = context
        this.location = location
        this.flag = flag
        this.extra = extra
    }

    /**
     * Same storage as the first constructor, except that context must be a Parcelable.
     */
    constructor(source: Any?, context: Parcelable?, location: Any?, extra: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.source = source
        this.context = context
        this.location = location
        this.extra = extra
        this.flag = flag
    }

    /**
     * This typed overload puts flag first and narrows source to Preferences, context to a
     * BasePresenter and location to a Floor.
     */
    constructor(flag: Boolean, source: Preferences?, context: BasePresenter<*>?,
                location: Floor?, extra: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.source = source
        this.context = context
        this.location = location
        this.extra = extra
    }

    // Without desks to look up, the empty area is emitted directly.
    fun buildDeskSingle(desks: List<*>): SingleSource<*> = if (desks.isEmpty() && (!flag || !(source as AppPreferences).isRtoEnabled)) {
        // The short path is taken when desks is empty and either flag is false or RTO is off. When
        // flag is true, source must be AppPreferences. Kind 2 emits a Pair, and every other kind
        // emits a Triple that also carries flag.
        if (kind == 2) {
            Single.just(Pair(desks, SampleData.emptyArea))
        } else {
            Single.just(Triple(desks, SampleData.emptyArea, flag))
        }
    } else when (kind) {
        // Kind 2 searches the SelectDeskPresenter's repository for the floor. It passes the
        // selected slot dates sorted ascending and a today flag that is set when any slot falls on
        // the current date in the device's default zone.
        2 -> {
            val p = context as SelectDeskPresenter
            val repository = p.deskRepository as BookingRepository
            val floor = location as Floor
            val state = extra as DeskViewState
            // If the search completes empty, defaultIfEmpty emits SampleData.emptyArea, so
            // FloorFilter still gets an item; only this branch filters by the presenter's selected
            // attributes.
            repository.findFreeDesks(
                            floor,
                            state.selectedSlots.map { it.date }.sorted(),
                            state.selectedSlots.any { it.date == LocalDate.now(ZoneId.of(TimeZone.getDefault().id)) },
                            selectedAttributes = p.selectedAttributes as Collection<Any>
                    ).defaultIfEmpty(SampleData.emptyArea).map(FloorFilter(flag, source as Preferences, floor, desks as List<Desk>, 0))
        }
        else -> {
            // Every other kind uses the ColleagueSchedulePresenter's deskService. Here extra is
            // the slot list itself and no attribute filter is applied, and FloorFilter gets mode 1
            // instead of the 0 used in kind 2.
            val p = context as ColleagueSchedulePresenter
            val repository = p.deskService
            val floor = location as Floor
            val state = extra as List<LocalDateSlot>
            repository.findFreeDesks(
                            floor,
                            state.map { it.date }.sorted(),
                            state.any { it.date == LocalDate.now(ZoneId.of(TimeZone.getDefault().id)) }
                    ).defaultIfEmpty(SampleData.emptyArea).map(FloorFilter(flag, source as Preferences, floor, desks as List<Desk>, 1))
        }
    }

    override fun apply(obj: Any) = when (this.kind) {
        // Kind 0 needs from, to and wsType set on the BookingParams, or the !! casts throw
        // NullPointerException.
        0 -> {
            val interactor = obj as BookingsInteractor
            // source must be a SearchResultViewState, whose from, to, wsTypes and attendees become
            // the BookingParams.
            val request = (source as SearchResultViewState).let { BookingParams(it.from, it.to, it.wsTypes, it.attendees) }
            val startDate = request.from!!
            val room = context as Room
            // A blank or whitespace-only subject in location falls back to a string resource, read
            // through the context of the CreateBookingPresenter held in extra.
            val subject = (location as CharSequence).takeIf { it.isNotBlank() }?.toString()
                    ?: (extra as CreateBookingPresenter).context.getString(2131952098)
            val endDate = request.to!!
            val wsType = request.wsType!!

            // When c_2.l returns false for the interactor's context, the stream fails with
            // NoNetworkException and nothing is loaded. Otherwise the mapped source is flat-mapped
            // through BookingPairFunction2 with the room, both dates, the subject, the count,
            // wsType and flag.
            if (com.bumptech.glide.c_2.l(interactor.context)) {
                interactor.mapToDomain(interactor.loadSource())
                        .flatMap(BookingPairFunction2(
                                interactor,
                                room,
                                startDate,
                                endDate,
                                subject,
                                request.count,
                                wsType,
                                flag) as Function<Any, Observable<Any>>)
            } else {
                Observable.error<Any>(NoNetworkException())
            }
        }
        // Kind 1 checks a JsonBookingsData response. On failure it reports the API failure with
        // the string form of the map in source, then throws, so downstream gets an error instead
        // of BookingData.
        1 -> {
            val response = obj as JsonBookingsData
            if (response.success.not()) {
                sendApiFailureEvent("/MobileAPI/MobileService.svc/MyBookings/ListV2",
                        (source as Map<*, *>).toString(),
                        response.error.errorCode.toString(),
                        response.error.errorDescription.toString())
                // Error code -131 becomes SessionExpiredException and any other code becomes
                // ServerErrorException, both carrying the formatted server error.
                if (response.error.errorCode == -131) {
                    throw SessionExpiredException(formatServerError(
                            "Server failed to return user bookings", response.error))
                } else {
                    throw ServerErrorException(formatServerError(
                            "Server failed to return user bookings", response.error))
                }
            } else {
                // A null or blank uName skips the profile checks. Otherwise the trimmed name is
                // stored and then checked against three identities in order: the user name
                // extracted from location when flag is true, the email extracted from location,
                // and the forms credential user name. The first mismatch stores the names, sends a
                // ProfileMismatch login event and throws ProfileMismatchException.
                response.uName?.trim()?.let { uName ->
                    val rUserName = location as String?
                    val formsCredentials = extra as Model.FormsCredentials?
                    if (uName.isNotEmpty()) {
                        setUName(uName)
                        val sUserName = rUserName?.let(::extractUsername)?.trim() ?: ""
                        val sEmail = rUserName?.let(::extractEmail)?.trim() ?: ""
                        // When location is null, sUserName is empty and every string contains the
                        // empty string, so this check passes even with flag true.
                        if (flag && !uName.contains(sUserName)) {
                            setUName(uName)
                            setJwtUserName(sUserName)
                            sendLoginEvent(
                                    authType = "user profile mismatched",
                                    flowType = "listV2 API",
                                    setUname = uName,
                                    loginSuccess = "ProfileMismatch")
                            throw ProfileMismatchException()
                        } else if (sEmail.isNotEmpty() && rUserName != null && !uName.contains(sEmail)) {
                            setJwtUserName(sEmail)
                            setUName(uName)
                            sendLoginEvent(
                                    authType = "user profile mismatched",
                                    flowType = "listV2 API",
                                    setUname = uName,
                                    loginSuccess = "ProfileMismatch")
                            throw ProfileMismatchException()
                        } else if (formsCredentials?.userNameValue.isNullOrBlank().not() &&
                                uName.contains(formsCredentials?.userNameValue?.trim() ?: "").not()) {
                            // Unlike the other two mismatch branches, this one stores sUserName
                            // through setJwtPref rather than setJwtUserName.
                            setJwtPref(sUserName)
                            setUName(uName)
                            sendLoginEvent(
                                    authType = "user profile mismatched",
                                    flowType = "listV2 API",
                                    setUname = uName,
                                    loginSuccess = "ProfileMismatch")
                            throw ProfileMismatchException()
                        }
                    }
                }

                val roomBookings = response.roomBookings
                val editMiniSyncBooking = response.editMiniSyncBooking
                // A null roomBookings gives an empty list. Otherwise Guava's transform returns a
                // lazy view, so each booking is mapped by ValueMapper mode 3 when read. The flag
                // is true only when editMiniSyncBooking is exactly true, so null counts as false.
                val rooms = if (roomBookings != null) {
                    com.google.common.collect.Collections2.transform(roomBookings, ValueMapper(editMiniSyncBooking == true, 3)) as Collection<RoomBooking>
                } else {
                    emptyList<RoomBooking>()
                }

                // Null and empty desk bookings both become an empty list, and the response's
                // untrimmed uName is what is stored here.
                BookingData(
                        rooms,
                        response.deskBookings?.takeIf(Collection<*>::isNotEmpty)?.map(JsonBooking::toBooking) ?: emptyList(),
                        response.uName
                )
            }
        }
        // Kinds 2 and 3 share buildDeskSingle, which then tells them apart by kind.
        2 -> {
            val desks = obj as List<*>
            buildDeskSingle(desks)
        }
        3 -> {
            val desks = obj as List<*>
            buildDeskSingle(desks)
        }
        // Only the first team's members are used; with no teams, the fifth element is an empty
        // list.
        4 -> {
            val teams = obj as List<TeamRecords>
            NTuple6(
                    source as List<*>,
                    context as Location,
                    location as List<*>,
                    extra as List<*>,
                    teams.firstOrNull()?.teamMembers ?: emptyList(),
                    flag)
        }
        // An absent Optional and a present setting with a null location both give
        // Defaults.emptyLocation.
        5 -> {
            val setting = obj as Optional<DefaultSetting2>
            NTuple6(
                    source as Location,
                    context as SelfCertificationStatusData,
                    location as String,
                    if (setting.isPresent) {
                        setting.get().location ?: Defaults.emptyLocation
                    } else {
                        Defaults.emptyLocation
                    },
                    extra as SystemSettings,
                    flag)
        }
        6 -> {
            val setting = source as DefaultSetting
            val date = location as LocalDate
            // For today, the incoming set of days is passed on as is. For any other date it is
            // replaced by one all-day slot for that date, grouped by the setting's group or
            // SampleData.emptyGroup when that is null.
            val days = if (date == LocalDate.now(ZoneId.of(TimeZone.getDefault().id))) {
                obj as Set<*>
            } else {
                setOf(LocalDateSlot(date, BookingType.AllDay, group = setting.group ?: SampleData.emptyGroup))
            }
            NTuple5(
                    setting,
                    context as SystemSettings,
                    days,
                    flag,
                    extra as List<*>)
        }
        else -> {
            // location is copied with toList, so later changes to the passed list don't reach the
            // emitted NTuple6.
            val uri = obj as Uri
            // Every kind outside 0 to 6 lands here, so the input must then be a Uri.
            NTuple6(
                    source as SystemSettings,
                    context as FloorPlan,
                    uri,
                    (location as List<*>).toList(),
                    extra as String,
                    flag)
        }
    }

}
