/*
 * Implements one RxJava Function whose behaviour is chosen by the mode field, so a single class
 * serves several steps of desk and room booking. Mode 2 sends a blind desk booking request and
 * maps the reply with a nested mode 1 instance, which turns server codes into exceptions or
 * Booking objects; successful results then go to SyncActionMapper. Mode 0 updates two milestone
 * counters in the preferences and continues into RoomBookingsFunction. Mode 3 bundles its inputs
 * into a tuple, and any other mode, which the third constructor sets, looks up free desks for the
 * selected floor and dates. The untyped fields any, booking and toSave hold different types per
 * mode, and each branch casts them, so a constructor must be paired with the mode whose casts
 * match.
 */
package app.booking3

import android.os.Parcelable
import analytics.sendApiFailureEvent
import analytics.sendLoginEvent
import app.model.Booking
import app.model.Desk
import app.model.LocalDateSlot
import app.model.Preferences
import app.model.Room
import app.model.RoomBooking
import app.model.SampleData
import app.prefs.AppPreferences
import app.session.BookingRepository
import app.session.SyncActionMapper
import app.ui.state.BookingDatesViewState
import com.ixrania.condeco.domain.AlreadyWsTypeBookedException
import com.ixrania.condeco.domain.DeskAlreadyBookedException
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.FullyBookedException
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.MaxWeekSelectableExceededException
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.NoMoreAllowanceForMonthException
import com.ixrania.condeco.domain.NoMoreAllowanceForWeekException
import com.ixrania.condeco.domain.NotSelfCertifiedException
import com.ixrania.condeco.domain.PermissionNotAllowedForNorteVexBookingException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.UserNotAuthorisedException
import com.ixrania.condeco.domain.WorkRemotelyBookedException
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.DeskWSType
import com.ixrania.condeco.remote.okhttp3.ApiResponseMapper
import com.ixrania.condeco.remote.okhttp3.CondecoRemoteDataSource
import com.ixrania.condeco.remote.okhttp3.JsonBlindDeskBookModel
import com.ixrania.condeco.remote.okhttp3.JsonBlindDeskRequestModel
import com.ixrania.condeco.remote.okhttp3.JsonCreateDeskBookingResponse
import com.ixrania.condeco.remote.okhttp3.JsonError
import com.ixrania.condeco.remote.okhttp3.formatError
import com.ixrania.condeco.remote.okhttp3.parseBookingDate
import com.ixrania.condeco.remote.okhttp3.parseLocalDate
import com.ixrania.deskbooking.application.main.FloorPlanDeskFilter
import com.ixrania.deskbooking.application.main.SearchWorkspacePresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import state.AndroidRemote

/*
 * Shared function; mode selects what apply() does with the captured values.
 */
class DeskBookingFunction : Function<Any, Any> {

    /**
     * Chooses the branch in apply(). Values 0 to 3 have their own branches, and every other value
     * falls to the free-desk lookup.
     */
    val mode: Int
    /**
     * Holds AppPreferences in modes 0 and 4, the request parameter map in mode 1, the list of
     * start dates in mode 2 and a list in mode 3. A wrong type only shows up as a
     * ClassCastException inside apply().
     */
    val any: Any?
    val booking: Any?
    val toSave: Any?
    val bookParking: Boolean

    /**
     * BookingPairFunction2 uses this constructor with mode 0, passing the Room as booking and the
     * BookingsInteractor as toSave.
     */
    constructor(any: Any?, booking: Parcelable, toSave: Any?, bookParking: Boolean, mode: Int) {
        this.mode = mode
        this.any = any
        this.booking = booking
        this.toSave = toSave
        this.bookParking = bookParking
    }

    /**
     * The parameter order differs from the first constructor: bookParking comes before toSave.
     * Mode 2 uses it to build its mode 1 mapper, with the floor as booking and the start dates as
     * toSave.
     */
    constructor(any: Any?, booking: Floor, bookParking: Boolean, toSave: Any?, mode: Int) {
        this.mode = mode
        this.any = any
        this.booking = booking
        this.bookParking = bookParking
        this.toSave = toSave
    }

    /**
     * The mode is fixed at 4, so this instance always reaches the else branch of apply(). The
     * presenter and the view state are stored in the generic booking and toSave fields.
     */
    constructor(
        bookParking: Boolean,
        appPreferences: AppPreferences,
        presenter: SearchWorkspacePresenter,
        state: BookingDatesViewState,
    ) {
        this.mode = 4
        this.bookParking = bookParking
        this.any = appPreferences
        this.booking = presenter
        this.toSave = state
    }

    /**
     * The return type depends on the mode: an Observable in mode 0, a list of Booking in mode 1, a
     * Single chain in mode 2, an NTuple5 in mode 3 and a Single or a mapped stream otherwise.
     */
    override fun apply(input: Any): Any {
        return when (mode) {
            0 -> {
                // In mode 0 the input is the RoomBooking emitted by the deferred
                // CreateBookingFunction step.
                val roomBooking = input as RoomBooking
                val appPreferences = any as AppPreferences

                // Counts bookings up to five, then cycles the second counter from 1 to 10
                var bookingCount = appPreferences.firstMilestone.toInt()
                // Both counters are stored as strings, so toInt() throws if a stored value is not
                // numeric.
                val bookingCycle = appPreferences.secondMilestone.toInt()
                var nextCycle = 1
                // Example: first 3, second 7 becomes first 4, second 7. First 5, second 7 becomes
                // second 8, and first 5, second 10 wraps to second 1. Once first reaches 5 it
                // stays there.
                if (bookingCount >= 5) {
                    if (bookingCycle != 10) {
                        nextCycle = bookingCycle + 1
                    }
                } else {
                    bookingCount++
                    nextCycle = bookingCycle
                }
                // Both counters are written before applyEdits() is called once.
                appPreferences.firstMilestone = bookingCount.toString()
                appPreferences.secondMilestone = nextCycle.toString()
                appPreferences.applyEdits()

                // In mode 0 the booking field holds the Room supplied by the first constructor.
                val room = booking as Room
                // The room's floor replaces the one on the incoming booking before it is
                // passed on.
                val updatedBooking = roomBooking.copy(floor = room.floor)
                // The toggle only changes the mode handed to RoomBookingsFunction.
                if (appPreferences.preferences.getBoolean("key_mandate_to_set_in_office")) {
                    // The Observable built here is the value of the when and so of apply().
                    // BookingPairFunction2 flatMaps into it, which means nothing runs until that
                    // outer chain is subscribed.
                    val interactor = toSave as BookingsInteractor
                    Observable.just(room)
                        .flatMap(RoomBookingsFunction(interactor, room, bookParking, updatedBooking, 0))
                } else {
                    // This branch is the same as the one above except for the RoomBookingsFunction
                    // mode, which is 1 here instead of 0.
                    val interactor = toSave as BookingsInteractor
                    Observable.just(room)
                        .flatMap(RoomBookingsFunction(interactor, room, bookParking, updatedBooking, 1))
                }
            }

            1 -> {
                // In mode 1 the input is the server reply from blindDeskBook in mode 2, and the
                // any field holds that request's parameter map.
                val response = input as JsonCreateDeskBookingResponse
                // The map is only turned into a string for analytics events, so key order follows
                // the LinkedHashMap built in mode 2.
                val params = any as Map<*, *>

                // This message is shared by the 605 case and the fallback case.
                val errorMessage = "Server failed to book a desk"

                // Every reply except server codes 0 and 100 is reported as an API failure
                if (response.jsonServerError?.errorCode != formattedError && response.jsonServerError?.errorCode != 0) {
                    // Reporting happens before the code is checked, so codes that throw below are
                    // reported first. When jsonServerError is null, both comparisons hold, so the
                    // event is sent and the when then falls to its else branch.
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/BlindBookDesK",
                        params.toString(),
                        response.error?.errorCode.toString(),
                        response.error?.errorDescription.toString()
                    )
                }

                // Only jsonServerError.errorCode chooses the outcome. The error field is used only
                // in the analytics event above.
                when (response.jsonServerError?.errorCode) {

                    // The !! here cannot fail, because matching 703 means jsonServerError was not
                    // null. The same holds for every numbered case below.
                    703 -> throw FullyBookedException(
                        formatError(
                            "Desk spaces are no longer available.",
                            JsonError(
                                response.jsonServerError!!.errorCode,
                                response.jsonServerError!!.errorDescription
                            )
                        )
                    )

                    202 -> {
                        throw UserNotAuthorisedException(
                            formatError(
                                "User not authorized to book a desk",
                                JsonError(
                                    response.jsonServerError!!.errorCode,
                                    response.jsonServerError!!.errorDescription
                                )
                            )
                        )
                    }

                    605 -> {
                        throw SessionExpiredException(
                            formatError(
                                errorMessage,
                                JsonError(
                                    response.jsonServerError!!.errorCode,
                                    response.jsonServerError!!.errorDescription
                                )
                            )
                        )
                    }

                    615 -> {
                        throw DeskAlreadyBookedException(
                            formatError(
                                "Requested desk has already been booked.",
                                JsonError(
                                    response.jsonServerError!!.errorCode,
                                    response.jsonServerError!!.errorDescription
                                )
                            )
                        )
                    }

                    616 -> {
                        throw WorkRemotelyBookedException(
                            formatError(
                                "Desk cannot be booked as you are set to “work remotely” by an administrator for selective dates.",
                                JsonError(
                                    response.jsonServerError!!.errorCode,
                                    response.jsonServerError!!.errorDescription
                                )
                            )
                        )
                    }

                    412 -> {
                        throw PermissionNotAllowedForNorteVexBookingException(
                            formatError(
                                "You do not have permission to book this desk",
                                JsonError(
                                    response.jsonServerError!!.errorCode,
                                    response.jsonServerError!!.errorDescription
                                )
                            )
                        )
                    }

                    // Unlike the cases above, this exception carries no server text.
                    415 -> throw MaxWeekSelectableExceededException()

                    // These allowance and certification exceptions carry the raw server
                    // description, or an empty string when it is null, not a formatError message.
                    417 -> throw NoMoreAllowanceForWeekException(
                        response.jsonServerError!!.errorDescription ?: ""
                    )

                    416 -> throw NoMoreAllowanceForMonthException(response.jsonServerError!!.errorDescription ?: "")

                    406 -> throw NotSelfCertifiedException(response.jsonServerError!!.errorDescription ?: "")

                    // Success. The created bookings become Booking objects, or an empty list when
                    // there are none.
                    0 -> {
                        if (response.createdBookings.isEmpty()) {
                            // An empty success list is logged as a login event, tagged with
                            // loginError, and not as an API failure.
                            sendLoginEvent(
                                "/MobileAPI/DeskBookingService.svc/BlindBookDesK",
                                params.toString(),
                                "List is empty",
                                "bookDesk",
                                errorType = loginError
                            )
                            // Returning an empty list instead of throwing lets the chain go on to
                            // the sync step with no bookings.
                            emptyList<Booking>()
                        } else {
                            // In mode 1 booking holds the Floor and toSave the list given by the
                            // mode 2 constructor.
                            val floor = booking as Floor
                            // Any element that is not a LocalDateSlot is dropped, so a list with
                            // no slots leaves Morning types unchanged.
                            val slots = (toSave as List<*>).filterIsInstance<LocalDateSlot>()
                            response.createdBookings.map { item ->
                                val localDate = parseLocalDate(item.bookingStart)

                                // Only a Morning type is refined: it is replaced by the type of
                                // the selected slot with the same date, if one exists.
                                val baseBT = BookingType.toBookingType(item.bookingType)
                                val bt = if (baseBT == BookingType.Morning) {
                                    slots.firstOrNull { it.date == localDate }?.type ?: baseBT
                                } else baseBT

                                // Ordinals 1 and 2 get a half-day window, 0 and 3 the whole day
                                val (bookingStart, bookingEnd) =
                                    when (bt.ordinal) {
                                        // The time suffixes turn the plain start date into full
                                        // start and end strings, which parseBookingDate then
                                        // reads. Ordinal 1 ends at midday.
                                        1 -> {
                                            val bookingStart = item.bookingStart + " 00:00 AM"
                                            val bookingEnd = item.bookingStart + " 12:00 PM"
                                            Pair(bookingStart, bookingEnd)
                                        }

                                        // Ordinal 2 runs from midday to the end of the booking's
                                        // start day.
                                        2 -> {
                                            val bookingStart = item.bookingStart + " 12:00 PM"
                                            val bookingEnd = item.bookingStart + " 23:59 PM"
                                            Pair(bookingStart, bookingEnd)
                                        }

                                        // Every booking window starts and ends on the same date,
                                        // taken from item.bookingStart.
                                        0, 3 -> {
                                            val bookingStart = item.bookingStart + " 00:00 AM"
                                            val bookingEnd = item.bookingStart + " 23:59 PM"
                                            Pair(bookingStart, bookingEnd)
                                        }

                                        else -> throw NoWhenBranchMatchedException()
                                    }

                                // The floor id and name from the server replace those of the
                                // requested floor when present, and the requested floor supplies
                                // any that are missing.
                                val area = floor.copy(
                                    id = item.floorId ?: floor.id,
                                    name = item.floorName ?: floor.name
                                )

                                // Fallbacks here: resource id -1, an empty resource name, the
                                // floor id as text when the area name is blank, and bookParking
                                // when bookMultipleDesk is null.
                                Booking(
                                    item.id,
                                    item.resourceId ?: -1,
                                    item.resourceName ?: "",
                                    parseBookingDate(bookingStart),
                                    parseBookingDate(bookingEnd),
                                    bookingStart,
                                    bookingEnd,
                                    bt,
                                    BookingStatus.toBookingStatus(item.bookingStatus),
                                    area,
                                    null,
                                    floor.group.wsType.id,
                                    item.qrCodeEnabled == true,
                                    area.name.ifBlank { floor.id.toString() },
                                    floor.group.wsType.location.name,
                                    floor.group.name,
                                    floor.group.wsType.name,
                                    item.bookMultipleDesk ?: bookParking,
                                    DeskWSType.Bookable
                                )
                            }
                        }
                    }

                    // Handled like the allowance cases, with only the server description or an
                    // empty string.
                    614 -> {
                        throw AlreadyWsTypeBookedException(response.jsonServerError!!.errorDescription ?: "")
                    }

                    else ->
                        throw ServerErrorException(
                            formatError(
                                errorMessage,
                                JsonError(
                                    response.jsonServerError?.errorCode ?: 123,
                                    response.jsonServerError?.errorDescription ?: errorMessage
                                )
                            )
                        )
                }
            }

            2 -> {
                // In mode 2 the input pairs the preferences with the remote; both are then cast to
                // concrete types.
                val pair: Pair<Preferences, AndroidRemote> = input as Pair<Preferences, AndroidRemote>
                val appPreferences = pair.first as AppPreferences

                // When there is no SSO token, idp is null and no Authorization value is sent (see
                // bearer below).
                val idp = appPreferences.ssoToken?.accessToken
                val sessionDeviceToken = appPreferences.sessionGuid

                // In mode 2 the any field holds the selected start dates.
                val startDates = any as List<LocalDate>
                val floor = booking as Floor
                val target = pair.second as CondecoRemoteDataSource

                // Example: two selected dates are joined as "dd/MM/yyyy,dd/MM/yyyy", and the
                // English locale keeps the digits in ASCII.
                val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
                val startDate = startDates.joinToString(",") { formatter.format(it) }

                // These parameters are not sent to the server. They are passed on to the mode 1
                // mapper and to ApiResponseMapper for their events.
                val params = LinkedHashMap<String, String>()
                // The parameter named accessToken holds the session GUID, while the SSO token goes
                // only into the bearer header.
                params["accessToken"] = sessionDeviceToken
                params["locationID"] = floor.group.wsType.location.id.toString()
                params["groupID"] = floor.group.id.toString()
                params["floorID"] = floor.id.toString()
                params["startDate"] = startDate

                // The model repeats the same ids as params and adds the country id and the
                // workspace type id.
                val model = JsonBlindDeskBookModel(
                    sessionDeviceToken,
                    floor.group.wsType.location.country.id,
                    floor.group.wsType.location.id,
                    floor.group.id,
                    floor.id,
                    startDate,
                    floor.group.wsType.id
                )
                val request = JsonBlindDeskRequestModel(model)
                // The header value is null when there is no token, so the request is sent without
                // a bearer prefix.
                val bearer = if (idp != null) "Bearer $idp" else null

                // The response is mapped by mode 1, failures go through ApiResponseMapper mode 0,
                // and only successful results are saved to the store.
                target.mobileApi.blindDeskBook(bearer, request)
                    .map(DeskBookingFunction(params, floor, bookParking, startDates, 1))
                    .onErrorResumeNext(ApiResponseMapper<Throwable, Single<Any>>(params, 0))
                    .flatMap(SyncActionMapper(toSave as BookingRepository, 1) as Function<Any, Single<Any>>)
            }

            3 -> {
                val norteVexRecords = input as List<*>
                // The NTuple5 order is the any list, the Location, the toSave list, the input
                // records, then bookParking.
                Model.NTuple5(any as List<*>, booking as Location, toSave as List<*>, norteVexRecords, bookParking)
            }

            else -> {
                // In this branch the input is a list of desks, later cast to List<Desk> for the
                // filter.
                val desks = input as List<*>
                // With no desks, the empty floor plan is returned at once unless parking is
                // requested and the floor plan is enabled.
                if (desks.isEmpty() && (!bookParking || !(any as AppPreferences).isFloorPlanEnabled())) {
                    // Built with Single.just, so the caller gets a result without a repository
                    // call.
                    Single.just(Triple(desks, SampleData.emptyArea, bookParking))
                } else {
                    val presenter = booking as SearchWorkspacePresenter
                    val repository = presenter.repository
                    val state = toSave as BookingDatesViewState
                    val floor = state.selectedFloor
                    val slots = state.selectedSlots as Iterable<LocalDateSlot>
                    // Dates are sorted ascending before the lookup, whatever order the slots were
                    // selected in.
                    val dates = slots.map { it.date }.sorted()
                    // Whether one of the selected dates is today
                    val includesToday = slots.any {
                        // "Today" is worked out in the device's default time zone, and it is
                        // recomputed for each slot checked.
                        it.date == LocalDate.now(ZoneId.of(TimeZone.getDefault().id))
                    }
                    // When the lookup emits nothing, the empty area is used, so
                    // FloorPlanDeskFilter always gets an area to filter.
                    repository.findFreeDesks(floor, dates, locationKeyNeeded = includesToday)
                        .defaultIfEmpty(SampleData.emptyArea)
                        .map(FloorPlanDeskFilter(bookParking, any as Preferences, state, desks as List<Desk>, presenter))
                }
            }
        }
    }

    companion object {
        /**
         * Passed as errorType when a successful booking reply contains no created bookings.
         */
        const val loginError = "MissingBooking"
        /**
         * A server code not reported as an API failure, besides the success code 0.
         */
        const val formattedError = 100
    }
}
